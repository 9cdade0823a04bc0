/*
 * Reuses the avatar screen's layout binding and pager adapter to show six Pager fragments as
 * ViewPager2 pages, with TabLayoutMediator naming each tab from the titles list at the same index.
 */
package com.caldatra.spirit.photo.personality

import androidx.fragment.app.Fragment

import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AvatarPagerAdapter
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAvatarBinding
import com.caldatra.spirit.photo.personality.fragment.Pager1Fragment
import com.caldatra.spirit.photo.personality.fragment.Pager2Fragment
import com.caldatra.spirit.photo.personality.fragment.Pager3Fragment
import com.caldatra.spirit.photo.personality.fragment.Pager4Fragment
import com.caldatra.spirit.photo.personality.fragment.Pager5Fragment
import com.caldatra.spirit.photo.personality.fragment.Pager6Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PaperActivity : BaseVBActivity<ActivityAvatarBinding>(R.layout.activity_avatar) {
    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        // Six pages with a side limit of 6 means no page ever falls outside the retained window,
        // so each fragment keeps its state across tab switches.
        binding.viewPager.offscreenPageLimit = 6
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(Pager1Fragment())
        fragments.add(Pager2Fragment())
        fragments.add(Pager3Fragment())
        fragments.add(Pager4Fragment())
        fragments.add(Pager5Fragment())
        fragments.add(Pager6Fragment())
        val adapter = AvatarPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // 设置tab标题
        val titles: MutableList<String> = ArrayList()
        titles.add("卡通动漫")
        titles.add("明星美女")
        titles.add("风景静物")
        titles.add("影视体育")
        titles.add("汽车")
        titles.add("唯美")
        // The lambda runs once per tab position during attach. titles[position] labels the
        // fragment added at that same index, so position 4 gets the fifth title. attach() requires
        // the adapter set above.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }
}
