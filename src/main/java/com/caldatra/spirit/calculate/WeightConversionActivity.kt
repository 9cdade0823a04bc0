package com.caldatra.spirit.calculate

import com.alibaba.android.arouter.facade.annotation.Route

/** 重量单位转换: factors in grams. */
@Route(path = "/spirit/WeightConversionActivity")
class WeightConversionActivity : UnitConversionActivity(
    arrayOf("千克", "克", "毫克", "微克", "吨", "公担", "斤", "两", "钱", "磅", "盎司", "克拉", "英石"),
    arrayOf("kg", "g", "mg", "μg", "t", "q", "jin", "liang", "qian", "lb", "oz", "ct", "st"),
    arrayOf("1000", "1", "0.001", "1E-6", "1000000", "100000", "500", "50", "5", "453.59237", "28.349523125", "0.2",
        "6350.29318")
)
