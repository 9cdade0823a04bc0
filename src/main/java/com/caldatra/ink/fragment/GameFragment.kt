/*
 * Shows the games from SensorUtils' gameList1 followed by gameList6 in a two-column grid, all
 * built in initView.
 */
package com.caldatra.ink.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.GameListViewAdapterInk
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.databinding.FragmentGameFragmentBinding
import com.caldatra.ink.R

class GameFragment : BaseVBFragment<FragmentGameFragmentBinding>(R.layout.fragment_game_fragment) {

    private val tag = GameFragment::class.java.simpleName

    /**
     * Holds both lists merged in order. addAll appends, so each further initView call would add
     * the entries again.
     */
    private var gameList = ArrayList<SensorEntity>()

    private lateinit var gameAdapter: GameListViewAdapterInk

    override fun initView() {

        gameList.addAll(SensorUtils.getInstance().gameList1)

        gameList.addAll(SensorUtils.getInstance().gameList6)

        gameAdapter = GameListViewAdapterInk()

        // The adapter receives the merged list before it is attached to the RecyclerView below.
        gameAdapter.setNewInstance(gameList)

        val layoutManager = GridLayoutManager(context, 2)

        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = gameAdapter

    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
