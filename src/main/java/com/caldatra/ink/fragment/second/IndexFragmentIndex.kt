/*
 * Builds a screen of eight collapsible three-column sensor grids plus a search entry point.
 * setupRecyclerViews fills each grid with its own adapter and one list from the SensorUtils
 * singleton, then wires every clickable container to a handler. Containers 2 to 9 each flip the
 * visibility of one grid, and container1 routes to the search screen. initView must run first so
 * that the lateinit adapters and listeners exist, and it also registers a soft-keyboard listener
 * that records keyboard state and restores the title views when the keyboard closes.
 */
package com.caldatra.ink.fragment.second

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapterInk
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.SoftKeyBoardListener
import com.caldatra.databinding.FragmentIndexLayoutBinding
import com.caldatra.ink.R

class IndexFragmentIndex : BaseVBFragment<FragmentIndexLayoutBinding>(R.layout.fragment_index_layout) {

    /**
     * Written only by the keyboard listener in initView: true when the keyboard shows, false when
     * it hides.
     */
    private var keyboardShown = false

    override fun initObserver() {
    }
    /**
     * These adapters are assigned only in setupRecyclerViews, so reading one before initView has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var circleAdapter1: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter2: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter3: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter4: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter5: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter6: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter7: SensorCircleListViewAdapterInk
    private lateinit var circleAdapter8: SensorCircleListViewAdapterInk

    companion object {
        @JvmField
        var sensorNames: MutableList<String> = mutableListOf()
        @JvmField
        var sensorGroups: MutableList<List<SensorEntity>> = mutableListOf()
    }

    /**
     * Each block uses the same steps: make a 3-column GridLayoutManager, make a fresh adapter,
     * pass one SensorUtils list to setNewInstance, then attach both to the matching RecyclerView,
     * so each grid keeps its own adapter and manager.
     */
    private fun setupRecyclerViews() {
        val layoutManager1 = GridLayoutManager(activity, 3)
        circleAdapter1 = SensorCircleListViewAdapterInk()
        circleAdapter1.setNewInstance(SensorUtils.getInstance().arrayList1)
        binding.recyclerView1.layoutManager = layoutManager1
        binding.recyclerView1.adapter = circleAdapter1

        val layoutManager12 = GridLayoutManager(activity, 3)
        circleAdapter2 = SensorCircleListViewAdapterInk()
        circleAdapter2.setNewInstance(SensorUtils.getInstance().arrayList2)
        binding.recyclerView2.layoutManager = layoutManager12
        binding.recyclerView2.adapter = circleAdapter2

        val layoutManager2 = GridLayoutManager(activity, 3)
        circleAdapter3 = SensorCircleListViewAdapterInk()
        circleAdapter3.setNewInstance(SensorUtils.getInstance().arrayList3)
        binding.recyclerView3.layoutManager = layoutManager2
        binding.recyclerView3.adapter = circleAdapter3

        val layoutManager22 = GridLayoutManager(activity, 3)
        circleAdapter4 = SensorCircleListViewAdapterInk()
        circleAdapter4.setNewInstance(SensorUtils.getInstance().arrayList4)
        binding.recyclerView4.layoutManager = layoutManager22
        binding.recyclerView4.adapter = circleAdapter4

        // The adapter numbering crosses over here: circleAdapter6 backs recyclerView5 with
        // arrayList5, and in the next block circleAdapter5 backs recyclerView6 with arrayList6, so
        // match by the binding view, not by the field name.
        val layoutManager3 = GridLayoutManager(activity, 3)
        circleAdapter6 = SensorCircleListViewAdapterInk()
        circleAdapter6.setNewInstance(SensorUtils.getInstance().arrayList5)
        binding.recyclerView5.layoutManager = layoutManager3
        binding.recyclerView5.adapter = circleAdapter6

        val layoutManager4 = GridLayoutManager(activity, 3)
        circleAdapter5 = SensorCircleListViewAdapterInk()
        circleAdapter5.setNewInstance(SensorUtils.getInstance().arrayList6)
        binding.recyclerView6.layoutManager = layoutManager4
        binding.recyclerView6.adapter = circleAdapter5

        val layoutManager5 = GridLayoutManager(activity, 3)
        circleAdapter7 = SensorCircleListViewAdapterInk()
        circleAdapter7.setNewInstance(SensorUtils.getInstance().wikiArrayList)
        binding.recyclerView7.layoutManager = layoutManager5
        binding.recyclerView7.adapter = circleAdapter7

        val layoutManager7 = GridLayoutManager(activity, 3)
        circleAdapter8 = SensorCircleListViewAdapterInk()
        circleAdapter8.setNewInstance(SensorUtils.getInstance().otherArrayList)
        binding.recyclerView8.layoutManager = layoutManager7
        binding.recyclerView8.adapter = circleAdapter8

        // 设置点击监听器来控制容器中的recyclerView是否展示结果
        binding.container2.setOnClickListener { v: View -> toggleRecyclerView1(v) }
        binding.container3.setOnClickListener { v: View -> toggleRecyclerView2(v) }
        binding.container4.setOnClickListener { v: View -> toggleRecyclerView3(v) }
        binding.container5.setOnClickListener { v: View -> toggleRecyclerView4(v) }
        binding.container6.setOnClickListener { v: View -> toggleRecyclerView5(v) }
        binding.container7.setOnClickListener { v: View -> toggleRecyclerView6(v) }
        binding.container8.setOnClickListener { v: View -> toggleRecyclerView7(v) }
        binding.container9.setOnClickListener { v: View -> toggleRecyclerView8(v) }

        // Giving titleText2 an empty listener makes it take its own taps and do nothing with them.
        binding.titleText2.setOnClickListener { v: View -> ignoreClick(v) }
        binding.container1.setOnClickListener { v: View -> openSearch(v) }
    }

    private fun ignoreClick(view: View) {
    }

    /**
     * Navigates by the ARouter path string alone; the clicked view is not used.
     */
    private fun openSearch(view: View) {
        ARouter.getInstance().build("/spirit/SearchActivity").navigation()
    }

    /**
     * Any state other than VISIBLE counts as hidden, so VISIBLE becomes GONE, while GONE or
     * INVISIBLE becomes VISIBLE; two taps in a row return the grid to its first state.
     */
    private fun toggleRecyclerView1(view: View) {
        if (binding.recyclerView1.visibility == View.VISIBLE) {
            binding.recyclerView1.visibility = View.GONE
        } else {
            binding.recyclerView1.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView2(view: View) {
        if (binding.recyclerView2.visibility == View.VISIBLE) {
            binding.recyclerView2.visibility = View.GONE
        } else {
            binding.recyclerView2.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView7(view: View) {
        if (binding.recyclerView7.visibility == View.VISIBLE) {
            binding.recyclerView7.visibility = View.GONE
        } else {
            binding.recyclerView7.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView4(view: View) {
        if (binding.recyclerView4.visibility == View.VISIBLE) {
            binding.recyclerView4.visibility = View.GONE
        } else {
            binding.recyclerView4.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView3(view: View) {
        if (binding.recyclerView3.visibility == View.VISIBLE) {
            binding.recyclerView3.visibility = View.GONE
        } else {
            binding.recyclerView3.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView5(view: View) {
        if (binding.recyclerView5.visibility == View.VISIBLE) {
            binding.recyclerView5.visibility = View.GONE
        } else {
            binding.recyclerView5.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView6(view: View) {
        if (binding.recyclerView6.visibility == View.VISIBLE) {
            binding.recyclerView6.visibility = View.GONE
        } else {
            binding.recyclerView6.visibility = View.VISIBLE
        }
    }

    private fun toggleRecyclerView8(view: View) {
        if (binding.recyclerView8.visibility == View.VISIBLE) {
            binding.recyclerView8.visibility = View.GONE
        } else {
            binding.recyclerView8.visibility = View.VISIBLE
        }
    }

    /**
     * The grids and click handlers are set up before the keyboard listener is registered, so the
     * binding views are already wired when the first keyboard event arrives.
     */
    override fun initView() {
        setupRecyclerViews()

        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardShown = true
            }

            // On every keyboard hide the title is reset to titleText2 shown and titleText3 gone,
            // whatever they were before.
            override fun keyBoardHide(height: Int) {
                keyboardShown = false
                binding.titleText2.visibility = View.VISIBLE
                binding.titleText3.visibility = View.GONE
            }
        })
    }

    override fun initData() {
    }
}
