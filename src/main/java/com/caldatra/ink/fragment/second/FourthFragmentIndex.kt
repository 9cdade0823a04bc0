/*
 * Shows the sensors from SensorUtils.arrayList3 in a four-column grid of circle items. The
 * listener and data hooks are empty, so all setup happens in initView.
 */
package com.caldatra.ink.fragment.second

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentFourthIndexBinding
import com.caldatra.ink.R

class FourthFragmentIndex: BaseVBFragment<FragmentFourthIndexBinding>(R.layout.fragment_fourth_index) {
    private var context: Context? = null
    private lateinit var sensorList: ArrayList<SensorEntity>
    private lateinit var adapter: SensorCircleListViewAdapter

    override fun initView() {

        // The fragment keeps the same list object that SensorUtils returns instead of copying it
        // before passing it to the adapter.
        sensorList = SensorUtils.getInstance().arrayList3
        adapter = SensorCircleListViewAdapter()
        adapter.setData(sensorList)

        // Four columns, so six sensors lay out as one full row of four and a second row of two.
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
