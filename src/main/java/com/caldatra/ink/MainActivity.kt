/*
 * Hosts the main screen: a four-page ViewPager switched by four tab buttons, a title bar that
 * follows the selected page, and start-up checks for the user agreement and for newer app
 * versions. initData runs once. It builds the pager, selects page 0, registers for EventBus
 * events, fills in stored defaults and requests a line of text that onPoem shows. Update checks go
 * through two SdkInitializer callbacks that share updateInfo, so only the first successful result
 * can open a dialog. Failures fall back to the cached app list, and appListChecked limits that to
 * one scan. currentTab is the shared state that onClick sets and updateTitle reads to choose the
 * title and underline.
 */
package com.caldatra.ink

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.callback.UpdateCheckListener
import app.callback.UpdateListener
import app.model.CheckSoftModel
import app.network.ApiHttpUtils
import app.network.PoemListener
import app.updater.SdkInitializer
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.activity.CommonWebViewOnlyActivity
import com.caldatra.base.event.MainBlackEvent
import com.caldatra.base.model.AppEntity
import com.caldatra.base.utils.AgreeAppUtils
import com.caldatra.base.utils.IgnoreUpdateAppUtils
import com.caldatra.base.utils.ManifestUtils
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.ShareAppUtils
import com.caldatra.base.utils.SharePojieUtils
import com.caldatra.base.utils.UpdateUtils
import com.caldatra.base.utils.ShareThemeUtils
import com.caldatra.base.viewpager.FragmentViewPagerAdapter
import com.caldatra.base.widget.dialogue.ApreementDialogue
import com.caldatra.base.widget.dialogue.IgnoreUpdateDialogue
import com.caldatra.base.widget.listener.OnCommonDialogListener
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.base.widget.view.PgyerUpdateDialog
import com.caldatra.base.widget.view.UpdateDialog
import com.caldatra.databinding.ActivityMainBinding
import com.caldatra.ink.fragment.WebStoreFragment
import com.caldatra.ink.fragment.main.MineIndexFragment
import com.caldatra.ink.fragment.second.IndexFragmentIndex
import com.caldatra.ink.utils.ToolUtils
import com.caldatra.ink.fragment.GameFragment
import com.baidu.mobstat.StatService
import config.EmulatorFlags
import config.VerifyConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

/**
 * Reachable through ARouter by this path as well as by an explicit intent.
 */
@Route(path = "/app/MainActivity")
class MainActivity : BaseVBActivity<ActivityMainBinding>(R.layout.activity_main), ApreementDialogue.OnBtnClickListener,
    View.OnClickListener, PoemListener {
    companion object {
        /**
         * Log tag for this activity's LogUtils calls.
         */
        val TAG = MainActivity::class.java.simpleName
    }

    private lateinit var  pagerAdapter: FragmentViewPagerAdapter
    /**
     * Index of the selected pager page, 0 to 3; onClick writes it and updateTitle reads it, and
     * any other value leaves the title unchanged.
     */
    private  var currentTab = 0
    /**
     * Kept so onClick(btnPosition) and onDestroy can dismiss the agreement dialog; it stays null
     * when the user has already agreed or on the emulator branch.
     */
    private var agreementDialog: ApreementDialogue? = null
    /**
     * First update model received from either SDK callback; once it is set, later successes are
     * ignored and failure fallbacks are skipped.
     */
    private var updateInfo: CheckSoftModel? = null
    /**
     * Set on the first checkAppUpdates call so the cached-list scan runs at most once, even when
     * both SDK failure callbacks fire.
     */
    private var appListChecked = false
    override fun initData() {
        // The status bar margin and pager are set up before currentItem is assigned further down,
        // because selecting a page needs the adapter in place.
        setStatusBarMargin(this)
        setupViewPager()
        StatService.start(this)
        // 首次启动默认显示 首页
        if (!EmulatorFlags.isEmulator) {
            // Update checks and the agreement dialog are started only on this branch; both
            // branches still select page 0 with its underline.
            fetchAppData()
            currentTab = 0
            binding.radioMainLine.visibility = View.VISIBLE
            // agree stays 0 until the user accepts; button 3 in onClick(btnPosition) stores 1, so
            // until then the dialog appears on every start.
            if (AgreeAppUtils.getInstance().agree == 0) {
                agreementDialog = ApreementDialogue(this)
                agreementDialog?.setOnBtnClickListener(this)
                agreementDialog?.show()
            }
        } else {
            currentTab = 0
            binding.radioMainLine.visibility = View.VISIBLE
        }
        binding.viewPager.currentItem = currentTab
        // 注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        placeholder()
        // Channel values are read from manifest placeholders only while nothing is stored, so a
        // stored value is kept on later launches.
        if (SharePojieUtils.getInstance().channel.isEmpty()) {
            SharePojieUtils.getInstance().channel = ManifestUtils.getApplicationPlaceholders(this, SharePojieUtils.channel)
        }
        if (SharePojieUtils.getInstance().channelUrl.isEmpty()) {
            SharePojieUtils.getInstance().channelUrl = ManifestUtils.getApplicationPlaceholders(this, SharePojieUtils.channelUrl)
        }
        // On first run the icon colour defaults to blue.
        if (ShareThemeUtils.getIconColor(this).isEmpty()) {
            ShareThemeUtils.setIconColor(this,"blue")
        }
        // The result arrives later through onPoem, which puts the text into tabContent.
        ApiHttpUtils.requestPoem(this,this)
    }
    private fun placeholder() {
    }

    override fun onPoem(str: String) {
        binding.tabContent.text = str
    }

    // 检测应用更新
    private fun checkAppUpdates(appList: List<AppEntity>) {
        // Guarded because both failure callbacks in fetchAppData can reach this method.
        if (appListChecked) return
        appListChecked = true
        // Each entry whose name contains the app_name string is compared; other entries are
        // skipped.
        for (i in appList.indices) {
            val appName = appList[i].name
            if (appName.contains(getString(R.string.app_name))) {
                var version = appList[i].version
                // Short versions are padded: "2" becomes "2.0.0" and a two-character "12" becomes
                // "12.0"; longer strings are kept as they are.
                if (version != null && version.length == 1) {
                    version = "$version.0.0"
                }
                if (version != null && version.length == 2) {
                    version = "$version.0"
                }
                var appVersion: Array<String>? = null
                if (version != null) {
                    // Splits on dots or slashes, so "1.4/2" gives ["1","4","2"]; a null version
                    // leaves appVersion null and the entry is skipped.
                    appVersion = version.split(Regex("[/.]")).toTypedArray()
                }
                val nativeVersion = IgnoreUpdateAppUtils.getInstance().version
                val version2: Array<String> =
                    nativeVersion.split(Regex("[/.]")).toTypedArray()
                // The remote parts go first and the locally stored version second; the dialog
                // opens only when UpdateUtils.isUpdate returns true and the entry has a URL.
                if (appVersion != null && UpdateUtils.isUpdate(appVersion, version2)) {
                    val downloadLink: String? = appList[i].url
                    if (downloadLink != null) {
                        showUpdateDialog(downloadLink)
                    }
                }
            }
        }
    }

    /**
     * The order of this list sets the pager indices: 0 mine, 1 second, 2 web store, 3 game.
     */
    private val fragments = mutableListOf<Fragment>()
    private val mineFragment = MineIndexFragment()
    private val secondFragment = IndexFragmentIndex()
    private val webStoreFragment = WebStoreFragment()
    private val gameFragment = GameFragment()
    private fun setupViewPager() {
        fragments.add(mineFragment)
        fragments.add(secondFragment)
        fragments.add(webStoreFragment)
        fragments.add(gameFragment)
        pagerAdapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1

        // All four tab buttons share onClick(view), which maps their ids to pages.
        binding.radioMain.setOnClickListener(this)
        binding.radioThird.setOnClickListener(this)
        binding.radioMine.setOnClickListener(this)
        binding.radioSecond.setOnClickListener(this)
    }

    /**
     * 更新顶部标题
     */
    private fun updateTitle() {
        // Each branch hides the three underlines that do not belong to the tab. It keeps the one
        // onClick made visible: 0 radioMainLine, 1 radioThirdLine, 2 radioMineLine, 3
        // radioSecondLine.
        when (currentTab) {
            0 -> {
                binding.tabTitle.text = "我的工具箱"
                binding.radioThirdLine.visibility = View.INVISIBLE
                binding.radioMineLine.visibility = View.INVISIBLE
                binding.radioSecondLine.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tabTitle.text = "全部工具箱"
                binding.radioMainLine.visibility = View.INVISIBLE
                binding.radioMineLine.visibility = View.INVISIBLE
                binding.radioSecondLine.visibility = View.INVISIBLE
            }
            2 -> {
                binding.tabTitle.text = "水墨导航站"
                binding.radioMainLine.visibility = View.INVISIBLE
                binding.radioThirdLine.visibility = View.INVISIBLE
                binding.radioSecondLine.visibility = View.INVISIBLE
            }
            3 -> {
                binding.tabTitle.text = "游戏工具箱"
                binding.radioMainLine.visibility = View.INVISIBLE
                binding.radioThirdLine.visibility = View.INVISIBLE
                binding.radioMineLine.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }

    private fun showUpdateDialog(downloadLink: String) {
        // Confirming opens the download link in the in-app web view; cancelling does nothing
        // further here.
        val updateDialog = UpdateDialog(this, "发现新版本，是否更新?", "确定", "取消")
        updateDialog.setCommonDialogListener(object :
            OnCommonDialogListener {
            override fun selectCancel() {}
            override fun selectSure() {
                CommonWebViewOnlyActivity.start(this@MainActivity, getString(R.string.app_name), downloadLink)
            }
        })
        updateDialog.show()
    }

    private fun checkSoftModel(checkSoftModel: CheckSoftModel) {
        LogUtils.d(TAG, "checkSoftModel" + updateInfo)
        // Skipped when the stored version string already equals the server's forceUpdateVersion.
        if (!IgnoreUpdateAppUtils.getInstance().version.equals(checkSoftModel.forceUpdateVersion)) {
            val versionName = checkSoftModel.forceUpdateVersion
            // Brackets are stripped before splitting on dots, so "[1.2.3]" becomes ["1","2","3"].
            // Server parts go first and local parts second, the same order checkAppUpdates uses.
            val versionOld = versionName.replace("[", "").replace("]", "").split(Regex("\\.")).toTypedArray()
            val nativeVersion = IgnoreUpdateAppUtils.getInstance().version
            val versionNew = nativeVersion.replace("[", "").replace("]", "").split(Regex("\\.")).toTypedArray()
            if (UpdateUtils.isUpdate(versionOld, versionNew)) {
                val dialog = PgyerUpdateDialog(this,
                    checkSoftModel.forceUpdateVersion,
                    checkSoftModel.buildBuildVersion,
                    checkSoftModel.forceUpdateVersionNo,
                    checkSoftModel.isNeedForceUpdate)

                dialog.setCommonDialogListener(object : OnCommonDialogListener {
                    override fun selectCancel() {
                        // Declining opens a second dialog built with the offered version.
                        val updateDialog = IgnoreUpdateDialogue(this@MainActivity, checkSoftModel.forceUpdateVersion)
                        updateDialog.show()
                    }
                    override fun selectSure() {
                        CommonWebViewOnlyActivity.start(this@MainActivity, getString(R.string.app_name), checkSoftModel.downloadURL)
                    }
                })
                dialog.show()
            }
        }
    }

    private fun fetchAppData() {
        SdkInitializer.checkForUpdateCallback(this, object : UpdateListener {
            override fun onUpdateSuccess(model: CheckSoftModel) {
                // Only the first successful model is used, whichever of the two checks answers
                // first.
                if (updateInfo != null) return
                updateInfo = model
                 updateInfo?.let { checkSoftModel(it) }
            }

            override fun onUpdateFailed(error: String?) {
                // Falls back to the cached app list only while no success has been recorded; an
                // empty list does nothing.
                if (updateInfo == null) {
                    val appList = ShareAppUtils.getInstance().getAppList()
                    if (appList.isNotEmpty()) {
                        checkAppUpdates(appList)
                    }
                }
            }

            override fun onUpdateMessage(message: String) {}
        })
        // A second check runs alongside the callback registered above, and its results pass
        // through the same updateInfo guard and fallback.
        SdkInitializer.checkForUpdate(this, object : UpdateCheckListener {
            override fun onCheckFailed(error: String) {
                if (updateInfo == null) {
                    val appList = ShareAppUtils.getInstance().getAppList()
                    if (!appList.isEmpty()) {
                        checkAppUpdates(appList)
                    }
                }
            }

            override fun onCheckSuccess(model: CheckSoftModel) {
                if (updateInfo != null) return
                updateInfo = model
                updateInfo?.let { checkSoftModel(it) }
            }
        })
    }

    /**
     * 设置状态栏的高度
     * @param context
     */
    private fun setStatusBarMargin(context: Context) {
        // The casts assume status_bar is a LinearLayoutCompat inside a ConstraintLayout; any other
        // layout throws ClassCastException.
        val statusBar = (findViewById<View>(R.id.status_bar) as LinearLayoutCompat)

        val lp: ConstraintLayout.LayoutParams =
            statusBar.layoutParams as ConstraintLayout.LayoutParams

        // The top margin equals the status bar height, so the content starts below it.
        lp.setMargins(0, VerifyConfig.getStatusBarHeight(context), 0, 0)
        // Reassigning layoutParams makes the view lay out again with the changed margin.
        statusBar.layoutParams = lp
    }

    override fun onClick(view: View) {
        LogUtils.d(TAG, "xxxxx" + view.id)
        when (view.id) {
            R.id.radio_main -> {
                // Pages switch without animation; the clicked tab's underline is shown here and
                // updateTitle hides the rest.
                binding.viewPager.setCurrentItem(0, false)
                binding.radioMainLine.visibility = View.VISIBLE
                currentTab = 0
                updateTitle()
            }
            R.id.radio_mine -> {
                // radio_mine opens page 3, the game page, and uses radioSecondLine as its
                // underline.
                binding.viewPager.setCurrentItem(3, false)
                currentTab = 3
                binding.radioSecondLine.visibility = View.VISIBLE
                updateTitle()
            }
            R.id.radio_second -> {
                // radio_second opens page 1 with radioThirdLine; radio_third below opens page 2
                // with radioMineLine.
                binding.viewPager.setCurrentItem(1, false)
                currentTab = 1
                binding.radioThirdLine.visibility = View.VISIBLE
                updateTitle()
            }
            R.id.radio_third -> {
                binding.viewPager.setCurrentItem(2, false)
                currentTab = 2
                binding.radioMineLine.visibility = View.VISIBLE
                updateTitle()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the bus holds no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (agreementDialog != null) {
            if (agreementDialog?.isShowing == true) {
                agreementDialog?.dismiss()
            }
        }
    }

    /**
     * Delivered on the main thread, so the view can be changed directly; state 1 shows the
     * blackGround overlay and any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainBlackEvent) {
        if (event.state == 1) {
            binding.blackGround.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Any overlay shown by onEvent is cleared each time the activity comes back to the
        // foreground, and the title is refreshed from currentTab.
        binding.blackGround.visibility = View.GONE
        updateTitle()
        // ToolUtils.setList runs only while SensorUtils's arrayList1 is empty.
        if (SensorUtils.getInstance().arrayList1.isEmpty()) {
            ToolUtils.setList()
        }
    }

    /**
     * Button callback from the agreement dialog: 3 records agreement and closes the dialog, 4
     * finishes the activity, and other positions are ignored.
     */
    override fun onClick(btnPosition: Int) {
        when (btnPosition) {
            3 -> {
                // Storing 1 stops initData from showing the dialog on later starts.
                AgreeAppUtils.getInstance().setAgree(1)
                if (agreementDialog != null) {
                    agreementDialog?.dismiss()
                }
            }
            4 -> {
                finish()
            }
            else -> {}
        }
    }
}
