/*
 * Lets the user pick an icon colour or a background theme from twelve option views, and clear the
 * tools kept by ShareMyToolUtils. Every option forwards its click to onViewClicked. That method
 * maps options one to seven to a colour name for setIconColor, and options eight to twelve to
 * background codes 0 to 4 for setBackgroundTheme. Both setters store the choice through
 * ShareThemeUtils. setIconColor also calls resume on the icon and toolbar views so they redraw
 * with the new colour.
 */
package com.caldatra.spirit.app

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ShareMyToolUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.ShareThemeUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPlaySettingBinding

@Route(path = "/spirit/ThemeSettingActivity")
class ThemeSettingActivity :
    BaseVBActivity<ActivityPlaySettingBinding>(R.layout.activity_play_setting) {
    private val className = ThemeSettingActivity::class.java.simpleName

    override fun initView() {
        binding.themeOption1.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption2.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption3.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption4.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption5.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption6.setOnClickListener {
            onViewClicked(it)
        }

        binding.themeOption7.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption8.setOnClickListener {
            onViewClicked(it)
        }

        binding.themeOption9.setOnClickListener {
            onViewClicked(it)
        }

        binding.themeOption10.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption11.setOnClickListener {
            onViewClicked(it)
        }
        binding.themeOption12.setOnClickListener {
            onViewClicked(it)
        }
        setupStatusBar()
        // Reads the stored colour and runs it back through setIconColor, so the on-screen views
        // match the saved choice when the page opens; this also stores the same value again.
        setIconColor(ShareThemeUtils.getIconColor(this))
        initTitle()
        binding.toolbar.toolbarTitle.visibility = View.VISIBLE
        // title is the activity's own title, shown in the toolbar text view made visible just
        // above.
        binding.toolbar.toolbarTitle.text = title
        binding.clearToolsButton.setOnClickListener {
            ShareMyToolUtils.clearTools()
            ToastUitls.showShortToast(this,"我的工具箱清理成功")
        }
    }

    private fun setBackgroundTheme(code: Int) {
        // The background view is set to white whichever code was picked, and only then is the code
        // saved.
        binding.backgroundView.setBackgroundColor(resources.getColor(com.caldatra.base.R.color.white))
        ShareThemeUtils.setBackground(this, code)
    }

    fun setIconColor(code: String) {
        ShareThemeUtils.setIconColor(this, code)
        // These views are resumed after the new colour is stored, so they can pick it up from
        // ShareThemeUtils.
        binding.iconView.resume()
        binding.toolbar.toolbarIcon.resume()
        binding.toolbar.toolbarTitle.resume()
    }

    /**
     * Views are told apart by id, and a click on an unlisted id does nothing. For example,
     * theme_option9 stores background code 1 and theme_option6 stores the colour "light_blue".
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.theme_option1 -> {
                setIconColor("blue")
            }
            R.id.theme_option2 -> {
                setIconColor("gold")
            }
            R.id.theme_option3 -> {
                setIconColor("red")
            }
            R.id.theme_option4 -> {
                setIconColor("white")
            }
            R.id.theme_option5 -> {
                setIconColor("green")
            }
            R.id.theme_option6 -> {
                setIconColor("light_blue")
            }
            R.id.theme_option7 -> {
                setIconColor("orange")
            }
            R.id.theme_option8 -> {
                setBackgroundTheme(0)
            }
            R.id.theme_option9 -> {
                setBackgroundTheme(1)
            }
            R.id.theme_option10 -> {
                setBackgroundTheme(2)
            }
            R.id.theme_option11 -> {
                setBackgroundTheme(3)
            }
            R.id.theme_option12 -> {
                setBackgroundTheme(4)
            }
        }
    }
}
