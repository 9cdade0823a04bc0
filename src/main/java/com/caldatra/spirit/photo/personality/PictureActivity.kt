/*
 * Sets up a tabbed gallery screen. Six Picture fragments are handed to AvatarPagerAdapter as
 * ViewPager2 pages, and TabLayoutMediator names each tab by looking up its page position in a
 * titles list. Everything is built in initView, after the status bar, title and back button calls.
 */
package com.caldatra.spirit.photo.personality

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AvatarPagerAdapter
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAvatarBinding
import com.caldatra.spirit.photo.personality.fragment.Picture1Fragment
import com.caldatra.spirit.photo.personality.fragment.Picture2Fragment
import com.caldatra.spirit.photo.personality.fragment.Picture3Fragment
import com.caldatra.spirit.photo.personality.fragment.Picture4Fragment
import com.caldatra.spirit.photo.personality.fragment.Picture5Fragment
import com.caldatra.spirit.photo.personality.fragment.Picture6Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@Route(path = "/spirit/PictureActivity")
class PictureActivity : BaseVBActivity<ActivityAvatarBinding>(R.layout.activity_avatar) {
    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        // All six pages fit within the offscreen limit of 6, so none is destroyed when the user
        // moves between tabs.
        binding.viewPager.offscreenPageLimit = 6
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(Picture1Fragment())
        fragments.add(Picture2Fragment())
        fragments.add(Picture3Fragment())
        fragments.add(Picture4Fragment())
        fragments.add(Picture5Fragment())
        fragments.add(Picture6Fragment())
        val adapter = AvatarPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // 设置tab标题
        val titles: MutableList<String> = ArrayList()
        titles.add("唯美")
        titles.add("可爱")
        titles.add("文字")
        titles.add("欧美")
        titles.add("情侣")
        titles.add("动漫")
        titles.add("明星")
        // The mediator reads one title for each tab it creates, using that tab's page position, so
        // a label lands on the fragment added at the same index. The adapter must already be set
        // when attach() runs.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }
}
