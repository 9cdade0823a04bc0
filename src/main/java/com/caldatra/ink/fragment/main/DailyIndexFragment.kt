/*
 * Lists the sensor entries from SensorUtils.arrayList2 in a four-column grid of circle items, with
 * all setup done in initView.
 */
package com.caldatra.ink.fragment.main

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentIndexDailyBinding
import com.caldatra.ink.R

class DailyIndexFragment: BaseVBFragment<FragmentIndexDailyBinding>(R.layout.fragment_index_daily) {

    private lateinit var sensorList: ArrayList<SensorEntity>
    private lateinit var adapter: SensorCircleListViewAdapter

    override fun initView() {
        // This field refers to the same list object that SensorUtils returns, and the fragment
        // makes no copy before handing it to the adapter.
        sensorList = SensorUtils.getInstance().arrayList2
        adapter = SensorCircleListViewAdapter()
        adapter.setData(sensorList)

        // Four columns, so eight sensors fill exactly two rows.
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
