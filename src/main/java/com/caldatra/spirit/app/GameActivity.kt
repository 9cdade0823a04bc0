/*
 * Shows the games held by the shared SensorUtils instance in a two-column grid: initView takes
 * that list, gives it to a new GameListViewAdapter, then attaches a GridLayoutManager and the
 * adapter to the binding's RecyclerView.
 */
package com.caldatra.spirit.app

import androidx.recyclerview.widget.GridLayoutManager

import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.GameListViewAdapter
import com.caldatra.base.model.GameEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGameLayoutBinding

class GameActivity : BaseVBActivity<ActivityGameLayoutBinding>(R.layout.activity_game_layout) {
    private val TAG = GameActivity::class.java.simpleName
    private lateinit var gameAdapter : GameListViewAdapter
    private var games = ArrayList<GameEntity>()
    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        // Replaces the empty starting list, and the adapter is built after this so that it
        // receives the loaded games.
        games = SensorUtils.getInstance().gameArrayList
        gameAdapter = GameListViewAdapter()
        gameAdapter.setGameList(games)
        val mLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager=mLayoutManager
        binding.recyclerView.adapter = gameAdapter
    }
}
