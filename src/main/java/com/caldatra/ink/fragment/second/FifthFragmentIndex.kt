/*
 * Shows the sensors from SensorUtils.arrayList4 in a four-column grid of circle items, with all
 * setup done in initView.
 */
package com.caldatra.ink.fragment.second

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentFifthIndexBinding
import com.caldatra.ink.R

class FifthFragmentIndex: BaseVBFragment<FragmentFifthIndexBinding>(R.layout.fragment_fifth_index) {
    private lateinit var sensorList: ArrayList<SensorEntity>
    private lateinit var adapter: SensorCircleListViewAdapter

    override fun initView() {

        // This field refers to the same list object that SensorUtils returns, and the fragment
        // makes no copy before handing it to the adapter.
        sensorList = SensorUtils.getInstance().arrayList4
        adapter = SensorCircleListViewAdapter()
        adapter.setData(sensorList)

        // Four columns, so ten sensors give three rows, the last holding two.
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
