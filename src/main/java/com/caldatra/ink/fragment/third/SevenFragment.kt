/*
 * Shows the sensor list held in SensorUtils.arrayList6 as a four-column grid of circle items,
 * wired up once in initView; initData and initListener are empty.
 */
package com.caldatra.ink.fragment.third

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentSevenFragmentBinding
import com.caldatra.ink.R

class SevenFragment:BaseVBFragment<FragmentSevenFragmentBinding>(R.layout.fragment_seven_fragment){
     val TAG = SevenFragment::class.java.simpleName
    lateinit var sensorList : ArrayList<SensorEntity>
    lateinit var adapter : SensorCircleListViewAdapter
    override fun initView() {
        // The field refers to the object that arrayList6 returns from the singleton; no copy is
        // made here.
        sensorList = SensorUtils.getInstance().arrayList6
        adapter = SensorCircleListViewAdapter()
        adapter.setList(sensorList)
        // Four items per row, so nine sensors fill two rows of 4 and a last row of 1.
        val manager = GridLayoutManager(context,4)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
