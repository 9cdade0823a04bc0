package com.caldatra.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * As BaseVBActivity, but the orientation is left to the screen (clock, LED, protractor, game and
 * wiki pages turn or set it themselves).
 */
open class BaseVBNoSensorActivity<VB : ViewDataBinding?>(private val layoutId: Int) : BaseActivity() {
    @Suppress("UNCHECKED_CAST")
    var binding: VB = null as VB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId) as VB
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}
}
