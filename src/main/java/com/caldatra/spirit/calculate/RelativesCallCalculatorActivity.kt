package com.caldatra.spirit.calculate

import com.alibaba.android.arouter.facade.annotation.Route

/** 亲戚称呼转换: the same job as 亲戚称呼查询, on the path its list entry names. */
@Route(path = "/spirit/RelativesCallCalculatorActivity")
class RelativesCallCalculatorActivity : RelativeActivity()
