/*
 * Hosts a two-page ViewPager under two title tabs: type_1 stands for page 0 (MineIndexFragment)
 * and type_2 for page 1 (IndexFragmentIndex). Page changes are passed on through
 * EventUtils.tabRefresh, while EventBus events can switch the page or restyle the tabs. Tab clicks
 * and TabRefreshEvent apply the same styling. The selected tab gets gery_90_bg text and
 * select_title_bg, and the other tab gets gery_60_bg text and trans. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.caldatra.ink.fragment.main

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.event.ChangeEvent
import com.caldatra.base.event.EventUtils
import com.caldatra.base.event.TabChangeEvent
import com.caldatra.base.event.TabRefreshEvent
import com.caldatra.base.viewpager.FragmentViewPagerAdapter
import com.caldatra.databinding.FragmentHomePageBinding
import com.caldatra.ink.R
import com.caldatra.ink.fragment.second.IndexFragmentIndex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageFragment : BaseVBFragment<FragmentHomePageBinding>(R.layout.fragment_home_page),
    View.OnClickListener {

    companion object

    private var hostContext: Context? = null

    private val fragments: ArrayList<Fragment> = ArrayList()

    private val homeFragment = IndexFragmentIndex()

    private val mineFragment = MineIndexFragment()

    private var pagerAdapter: FragmentViewPagerAdapter? = null

    override fun initView() {

        // EventBus throws if a subscriber registers twice, so this check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        hostContext = activity

        // The order of adding sets the page indices: mineFragment is page 0 and homeFragment is
        // page 1, which matches the tab handlers below.
        fragments.add(mineFragment)
        fragments.add(homeFragment)

        pagerAdapter = FragmentViewPagerAdapter(this.childFragmentManager, fragments)

        binding.viewPager.adapter = pagerAdapter

        // With only two pages, a limit of one keeps both fragments alive while either is shown.
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Fires on swipes and on currentItem changes made by clicks or events, so each path
            // reports the new position outward.
            override fun onPageSelected(position: Int) {

                refreshTab(position)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Reports position 0 at start, and the styling set just below marks type_1 as selected to
        // match.
        refreshTab(0)

        binding.viewPager.currentItem = 0

        binding.type1.setTextColor(resources.getColor(R.color.gery_90_bg))

        binding.type2.setTextColor(resources.getColor(R.color.gery_60_bg))

        binding.type1.setBackgroundResource(R.mipmap.select_title_bg)

        binding.type2.setBackgroundResource(R.mipmap.trans)

        binding.type1.setOnClickListener(this)

        binding.type2.setOnClickListener(this)

    }

    override fun initData() {

    }

    private fun refreshTab(position: Int) {

        //对外发送消息
        EventUtils.tabRefresh(position)

    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

        // A click sets both the page and the styling directly. The page change also reaches
        // refreshTab through onPageSelected.
        when (v?.id) {

            R.id.type_1 -> {

                binding.viewPager.currentItem = 0

                binding.type1.setTextColor(resources.getColor(R.color.gery_90_bg))

                binding.type2.setTextColor(resources.getColor(R.color.gery_60_bg))

                binding.type1.setBackgroundResource(R.mipmap.select_title_bg)

                binding.type2.setBackgroundResource(R.mipmap.trans)
            }

            R.id.type_2 -> {

                binding.viewPager.currentItem = 1

                binding.type1.setTextColor(resources.getColor(R.color.gery_60_bg))

                binding.type2.setTextColor(resources.getColor(R.color.gery_90_bg))

                binding.type1.setBackgroundResource(R.mipmap.trans)

                binding.type2.setBackgroundResource(R.mipmap.select_title_bg)
            }

        }

    }

    /*

     * 收到切换页面的事件后更新viewPager

     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TabChangeEvent) {

        // Only index 0 selects the first page; any other value, such as 2 or -1, selects page 1.
        if (event.index == 0) {

            binding.viewPager.currentItem = 0

        } else {

            binding.viewPager.currentItem = 1

        }

    }

    override fun onResume() {
        super.onResume()

    }

    /*

     * 更新顶部标签样式

     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TabRefreshEvent) {

        // Same rule as page switching: index 0 highlights type_1, and every other index highlights
        // type_2.
        if (event.index == 0) {

            binding.type1.setTextColor(resources.getColor(R.color.gery_90_bg))

            binding.type2.setTextColor(resources.getColor(R.color.gery_60_bg))

            binding.type1.setBackgroundResource(R.mipmap.select_title_bg)

            binding.type2.setBackgroundResource(R.mipmap.trans)

        } else {

            binding.type1.setTextColor(resources.getColor(R.color.gery_60_bg))

            binding.type2.setTextColor(resources.getColor(R.color.gery_90_bg))

            binding.type1.setBackgroundResource(R.mipmap.trans)

            binding.type2.setBackgroundResource(R.mipmap.select_title_bg)

        }

    }

    /*

     * 根据事件中的索引切换页面

     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeEvent<*>) {

        // The index is used as it is. ViewPager clamps out-of-range values, so index 5 lands on
        // page 1 and -1 on page 0.
        binding.viewPager.currentItem = event.index

    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView. If the fragment stayed registered, events
        // would keep reaching it after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
