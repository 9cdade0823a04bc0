/*
 * Builds a six-page swipeable screen with a tab strip. Six fragments become ViewPager2 pages
 * through AvatarPagerAdapter, and TabLayoutMediator labels each tab from a titles list. Everything
 * is set up once in initView. Pages and titles are paired only by index, so reordering one list
 * means reordering the other.
 */
package com.caldatra.spirit.photo.personality

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AvatarPagerAdapter
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAvatarBinding
import com.caldatra.spirit.photo.personality.fragment.Avatar1Fragment
import com.caldatra.spirit.photo.personality.fragment.Avatar2Fragment
import com.caldatra.spirit.photo.personality.fragment.Avatar3Fragment
import com.caldatra.spirit.photo.personality.fragment.Avatar4Fragment
import com.caldatra.spirit.photo.personality.fragment.Avatar5Fragment
import com.caldatra.spirit.photo.personality.fragment.Avatar6Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@Route(path = "/spirit/AvatarActivity")
class AvatarActivity : BaseVBActivity<ActivityAvatarBinding>(R.layout.activity_avatar) {
    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        // With six pages, a limit of 6 on each side keeps every page's fragment alive once it is
        // created, so switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 6
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(Avatar1Fragment())
        fragments.add(Avatar2Fragment())
        fragments.add(Avatar3Fragment())
        fragments.add(Avatar4Fragment())
        fragments.add(Avatar5Fragment())
        fragments.add(Avatar6Fragment())
        val adapter = AvatarPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // 设置tab标题
        val titles: MutableList<String> = ArrayList()
        titles.add("情侣")
        titles.add("男生")
        titles.add("女生")
        titles.add("卡通动漫")
        titles.add("风景静物")
        titles.add("微信")
        // TabLayoutMediator.attach() fails when the ViewPager2 has no adapter yet, so the adapter
        // must be set above this call.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }
}
