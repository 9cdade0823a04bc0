/*
 * Lists the sensors from SensorUtils.arrayList1 in a four-column circle grid, reusing the same
 * layout and binding as the daily index screen.
 */
package com.caldatra.ink.fragment.main

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.databinding.FragmentIndexDailyBinding
import com.caldatra.ink.R

class SensorIndexFragment: BaseVBFragment<FragmentIndexDailyBinding>(R.layout.fragment_index_daily) {

    /**
     * This field is nullable, so if SensorUtils returns no list the log line below prints null for
     * the size.
     */
    private var sensorList: List<SensorEntity>? = null
    private lateinit var adapter: SensorCircleListViewAdapter
    private var TAG = "SensorIndexFragment"

    override fun initView() {
        sensorList  = SensorUtils.getInstance().arrayList1
        LogUtils.d(TAG, "arrayList ${sensorList?.size}")

        adapter = SensorCircleListViewAdapter()
        // The list goes to the adapter as the same reference, without a copy made in this
        // fragment.
        adapter.setData(sensorList)

        // Four columns, so nine sensors give three rows, the last holding one.
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
