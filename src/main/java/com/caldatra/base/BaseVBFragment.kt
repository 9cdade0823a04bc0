package com.caldatra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment base with data binding: inflates layoutId into [binding], then calls initView(),
 * initListener(), initObserver() and initData() once the view exists. The view is made once per
 * instance and given back when a pager attaches the page again, so these run once per instance.
 */
open class BaseVBFragment<VB : ViewDataBinding?>(private val layoutId: Int) : Fragment() {
    @Suppress("UNCHECKED_CAST")
    var binding: VB = null as VB
        protected set
    private var initialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as VB
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initialized) return
        initialized = true
        initView()
        initListener()
        initObserver()
        initData()
    }

    open fun initView() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun initData() {}
}
