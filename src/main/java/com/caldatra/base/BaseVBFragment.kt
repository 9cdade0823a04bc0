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
 * initListener(), initObserver() and initData() once the view exists.
 */
open class BaseVBFragment<VB : ViewDataBinding?>(private val layoutId: Int) : Fragment() {
    @Suppress("UNCHECKED_CAST")
    var binding: VB = null as VB
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as VB
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
