/*
 * Lists the apps held by the ShareAppUtils singleton in a vertical RecyclerView, with a layout
 * animation picked from a stored preference. When the shared list is empty, showAppList is skipped
 * and the RecyclerView gets no adapter or layout manager.
 */
package com.caldatra.spirit.app

import androidx.recyclerview.widget.LinearLayoutManager
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AppListViewAdapter
import com.caldatra.base.model.AppEntity
import com.caldatra.base.utils.GridViewAnimation
import com.caldatra.base.utils.ShareAppUtils
import com.caldatra.base.utils.sp.SharePreAnimationUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAppStoreLayoutBinding
import com.caldatra.base.R as BaseR

class AppStoreActivity: BaseVBActivity<ActivityAppStoreLayoutBinding>(R.layout.activity_app_store_layout) {

    private val appListAdapter = AppListViewAdapter()
    override fun initView() {
        binding.commonTitleBlack.titleTv.setText(BaseR.string.app_store)
        initTitle()
        // The list is read through the singleton twice, first for the size check and then to pass
        // it on.
        if (ShareAppUtils.getInstance().appList.size !=0 ){
            val appList = ShareAppUtils.getInstance().appList
            showAppList(appList)
        }
    }

    /**
     * The data is set before the adapter is attached, so the first layout already shows the full
     * list and plays the layout animation over it.
     */
    private fun showAppList(list: List<AppEntity>){
        appListAdapter.setData(list)
        appListAdapter.notifyDataSetChanged()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // SharePreAnimationUtils gives the stored animation choice, which GridViewAnimation turns
        // into the controller that runs when the items are first laid out.
        val anim = SharePreAnimationUtils.getAnim(this)
        binding.recyclerView.layoutAnimation = GridViewAnimation.getFastAnimationController(anim)
        binding.recyclerView.adapter = appListAdapter
    }
}
