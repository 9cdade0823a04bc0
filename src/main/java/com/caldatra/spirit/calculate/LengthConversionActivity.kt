package com.caldatra.spirit.calculate

import com.alibaba.android.arouter.facade.annotation.Route

/** 长度单位转换: factors in metres. */
@Route(path = "/spirit/LengthConversionActivity")
class LengthConversionActivity : UnitConversionActivity(
    arrayOf("千米", "米", "分米", "厘米", "毫米", "微米", "纳米", "海里", "英里", "码", "英尺", "英寸", "里", "丈", "尺", "寸"),
    arrayOf("km", "m", "dm", "cm", "mm", "μm", "nm", "nmi", "mi", "yd", "ft", "in", "li", "zhang", "chi", "cun"),
    arrayOf("1000", "1", "0.1", "0.01", "0.001", "1E-6", "1E-9", "1852", "1609.344", "0.9144", "0.3048", "0.0254",
        "500", "3.33333333333333333333", "0.33333333333333333333", "0.03333333333333333333")
)
