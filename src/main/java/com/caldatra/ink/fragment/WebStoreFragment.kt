/*
 * Shows the web-store games from SensorUtils in a two-column grid and opens the about screen
 * through ARouter when the about button is tapped. initView copies the games into the fragment's
 * own list, then wires the adapter, the layout manager and the button listener.
 */
package com.caldatra.ink.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.model.GameEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.ink.R
import com.caldatra.ink.adapter.WebStoreListViewAdapter
import com.caldatra.spirit.databinding.FragmentWebStoreFragmentBinding

class WebStoreFragment:BaseVBFragment<FragmentWebStoreFragmentBinding>(R.layout.fragment_web_store_fragment) {

    fun openAboutUs(view: View){
        ARouter.getInstance().build("/spirit/AboutUsActivity").navigation()
    }
    private val TAG = WebStoreFragment::class.java.simpleName
    /**
     * A separate list filled by addAll, so if initView ran again the same games would be appended
     * a second time.
     */
    private var gameList = ArrayList<GameEntity>()
    private lateinit var adapter: WebStoreListViewAdapter

    override fun initView() {
        gameList.addAll(SensorUtils.getInstance().webStoreArrayList)

        adapter = WebStoreListViewAdapter()
        adapter.setData(gameList)

        // Two columns per row, so five games give three rows, the last holding one item.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter

        binding!!.aboutButton.setOnClickListener { view -> openAboutUs(view) }
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
