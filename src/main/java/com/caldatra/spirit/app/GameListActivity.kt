/*
 * Shows the game list stored in the shared ShareAppUtils instance in a three-column animated grid,
 * and can be opened by its ARouter path. initView calls showGameList only when that list is
 * non-empty, and with an empty list no layout manager or adapter is set, so the grid stays blank.
 */
package com.caldatra.spirit.app

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.GameOldListViewAdapter
import com.caldatra.base.model.GameEntity
import com.caldatra.base.utils.GridViewAnimation
import com.caldatra.base.utils.ShareAppUtils
import com.caldatra.base.utils.sp.SharePreAnimationUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGameListLayoutBinding

@Route(path = "/spirit/GameListActivity")
class GameListActivity : BaseVBActivity<ActivityGameListLayoutBinding>(R.layout.activity_game_list_layout) {
    val adapter = GameOldListViewAdapter()
    override fun initView() {
        initTitle()
        setupStatusBar()
        if(ShareAppUtils.getInstance().gameList.size!=0){
            showGameList(ShareAppUtils.getInstance().gameList)
        }
    }
    fun showGameList(list: List<GameEntity>) {
        adapter.setData(list)
        adapter.notifyDataSetChanged()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        val anim = SharePreAnimationUtils.getAnim(this)
        // The animation comes from a stored preference and is attached before the adapter, so it
        // applies as the items are first laid out.
        binding.recyclerView.layoutAnimation = GridViewAnimation.getFastestAnimationController(anim)
        binding.recyclerView.adapter = adapter
    }
}
