/*
 * Shows the user's sensors from SensorUtils.mineArrayList in a three-column grid whose items can
 * be dragged through an ItemTouchHelper. initView builds the adapter, the grid and the touch
 * helper. onResume re-reads the list, asks the adapter to redraw, and switches between the grid
 * and an empty-state layout depending on whether the list has any items.
 */
package com.caldatra.ink.fragment.main

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.MineGridRecyclerAdapterInk
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.widget.helper.OnStartDragListener
import com.caldatra.base.widget.helper.SimpleItemTouchHelperCallback
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.databinding.FragmentIndexMineBinding
import com.caldatra.ink.R

class MineIndexFragment: BaseVBFragment<FragmentIndexMineBinding>(R.layout.fragment_index_mine),
    OnStartDragListener {

    companion object {
        private val TAG = MineIndexFragment::class.java.simpleName
    }

    private var context: Context? = null
    private lateinit var mineList: ArrayList<SensorEntity>
    private var adapter: MineGridRecyclerAdapterInk? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun initView() {

        mineList = SensorUtils.getInstance().mineArrayList
        // Along with the list, the adapter is given this fragment as its OnStartDragListener.
        adapter = MineGridRecyclerAdapterInk(this, mineList)

        val spanCount = 3 // 3 columns
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, spanCount)

        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.isNestedScrollingEnabled = true
        // A fixed size lets the RecyclerView skip remeasuring itself when only item contents
        // change.
        binding!!.recyclerView.setHasFixedSize(true)

        // Drag and swipe gestures reach the adapter through this callback, and attaching the
        // helper makes it listen for touches on the grid.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)

        itemTouchHelper = ItemTouchHelper(callback)

        itemTouchHelper!!.attachToRecyclerView(binding!!.recyclerView)
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val arrayList = SensorUtils.getInstance().mineArrayList
        // Only this field is reassigned; the adapter is not handed the list again here, so
        // notifyDataSetChanged redraws from whatever list the adapter already holds.
        mineList = arrayList

        LogUtils.d(TAG, "arrayList ${arrayList.size}")
        adapter?.notifyDataSetChanged()

        // A size of 0 shows the empty layout and hides the grid; any other size does the reverse,
        // so exactly one of the two views is visible.
        if (mineList.size == 0) {
            binding!!.includeEmpty.emptyLayout.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        }
        else{
            binding!!.includeEmpty.emptyLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        }

    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {

    }
}
