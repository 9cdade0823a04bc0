/*
 * Shows the SensorUtils arrayList5 entries in a single four-column grid through a
 * SensorCircleListViewAdapter, set up once in initView.
 */
package com.caldatra.ink.fragment.second

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentSixFragmentBinding
import com.caldatra.ink.R

class SixFragmentIndex : BaseVBFragment<FragmentSixFragmentBinding>(R.layout.fragment_six_fragment) {
    private lateinit var entities: ArrayList<SensorEntity>
    private lateinit var adapter: SensorCircleListViewAdapter

    override fun initObserver() {
    }

    override fun initView() {
        // This holds the singleton's own list reference, not a separate copy made here.
        entities = SensorUtils.getInstance().arrayList5
        adapter = SensorCircleListViewAdapter()
        adapter.setNewInstance(entities)
        // Four columns here, unlike the three-column grids on the index and search screens.
        val layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {

    }
}
