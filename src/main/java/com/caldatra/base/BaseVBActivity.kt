package com.caldatra.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Screen base with data binding: sets layoutId as content, keeps the binding in [binding], holds
 * the screen in portrait, then calls initView() and initData().
 */
open class BaseVBActivity<VB : ViewDataBinding?>(private val layoutId: Int) : BaseActivity() {
    @Suppress("UNCHECKED_CAST")
    var binding: VB = null as VB
        protected set

    /** The layout's view with id toolbar, null if it has none. */
    val toolbar: View?
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId) as VB
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}
}
