/*
 * Shows the sensor list held in SensorUtils.wikiArrayList as a four-column grid of circle items,
 * built once in initView; initData and initListener do nothing.
 */
package com.caldatra.ink.fragment.third

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentEightFragmentBinding
import com.caldatra.ink.R

class EightFragment:BaseVBFragment<FragmentEightFragmentBinding>(R.layout.fragment_eight_fragment){
    val TAG = EightFragment::class.java.simpleName
    lateinit var wikiList : ArrayList<SensorEntity>
    lateinit var adapter : SensorCircleListViewAdapter
    override fun initView() {
        // Nothing here copies the list: the field is the same object that wikiArrayList returns
        // from the SensorUtils singleton.
        wikiList = SensorUtils.getInstance().wikiArrayList
        adapter = SensorCircleListViewAdapter()
        adapter.setList(wikiList)
        // Four spans per row, so ten sensors would lay out as rows of 4, 4 and 2.
        val manager = GridLayoutManager(context,4)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {

    }

}
