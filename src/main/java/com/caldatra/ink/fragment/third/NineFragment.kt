/*
 * Shows the sensor list held in SensorUtils.otherArrayList as a four-column grid of circle items,
 * set up once in initView; initData and initListener are empty.
 */
package com.caldatra.ink.fragment.third

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentNineFragmentBinding
import com.caldatra.ink.R

class NineFragment:BaseVBFragment<FragmentNineFragmentBinding>(R.layout.fragment_nine_fragment){
    val TAG = NineFragment::class.java.simpleName
    lateinit var otherList : ArrayList<SensorEntity>
    lateinit var adapter : SensorCircleListViewAdapter
    override fun initView() {
        // The field refers to the object that otherArrayList returns from the singleton; no copy
        // is made here.
        otherList = SensorUtils.getInstance().otherArrayList
        adapter = SensorCircleListViewAdapter()
        adapter.setList(otherList)
        // With four spans, six sensors take one full row of 4 and a second row of 2.
        val manager = GridLayoutManager(context,4)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {

    }

}
