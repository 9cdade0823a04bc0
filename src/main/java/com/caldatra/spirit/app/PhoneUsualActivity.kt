/*
 * Shows a fixed directory of phone numbers, grouped by category, in an expandable list. Tapping an
 * entry copies its number, and the user can dial it after confirming in a dialog and granting the
 * call permission. initData fills two parallel static lists through addGroup. initView hands those
 * same list objects to the adapter, and the child-click listener reads them by group and child
 * position. Copying always happens on a tap, while dialing only follows the confirm button, then
 * checkPermissionAndCall, then dialPhone.
 */
package com.caldatra.spirit.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R as BaseR
import com.caldatra.base.bean.CommonPhoneBean
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.widget.listener.OnCommonDialogListener
import com.caldatra.base.widget.view.CommonDialog
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityUsualPhoneBinding
import java.nio.charset.Charset
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import adapter.PhoneExpandableAdapter

/**
 * Registered under this route path so ARouter navigation to the path can open this screen without
 * referring to the class directly.
 */
@Route(path = "/spirit/PhoneUsualActivity")
class PhoneUsualActivity : BaseVBActivity<ActivityUsualPhoneBinding>(R.layout.activity_usual_phone) {


    /**
     * Parallel lists: groupNames[i] is the header of group i and groupChildren[i] holds its
     * entries, so both must grow together, as addGroup does. Being in the companion object, they
     * are shared by every instance of this activity.
     */
    companion object {
        var groupNames: MutableList<String> = arrayListOf()
        var groupChildren: MutableList<List<CommonPhoneBean>> = arrayListOf()
    }

    val charset: Charset = Charset.forName("UTF-8")


    /**
     * Built in initView over the very same list objects as the companion lists, so it reads
     * whatever addGroup puts into them; null before initView.
     */
    private var adapter: PhoneExpandableAdapter? = null
    /**
     * Created on the first child tap and reused for later taps, with only its text and listener
     * replaced.
     */
    private var dialog: CommonDialog? = null


    override fun initData() {

        // the lists are shared across instances; start from empty
        groupNames.clear()
        groupChildren.clear()

        // Groups are shown in the order they are added here. No duplicate check is made: 95598,
        // for example, is listed in three groups, and each occurrence stays a separate entry.
        addGroup(
            "公众电话、紧急电话", arrayListOf(
                CommonPhoneBean("民警、 匪警", "110"),
                CommonPhoneBean("火灾、火警", "119"),
                CommonPhoneBean("交通事故、交警", "122"),
                CommonPhoneBean("急救中心", "120"),
                CommonPhoneBean("天气预报", "121"),
                CommonPhoneBean("公安短信报警", "12110"),
                CommonPhoneBean("森林火警", "95119"),
                CommonPhoneBean("号码查询", "114"),
                CommonPhoneBean("声讯服务", "160"),
                CommonPhoneBean("北京时间", "117"),
                CommonPhoneBean("邮政特快专递", "11185"),
                CommonPhoneBean("长途话费查询", "170"),
                CommonPhoneBean("电话报装", "189"),
                CommonPhoneBean("邮政编码查询", "184"),
                CommonPhoneBean("国际长途查询", "106"),
                CommonPhoneBean("国际受话人付费电话", "108"),
                CommonPhoneBean("国际长途挂号台", "115"),
                CommonPhoneBean("水上救援电话", "12395"),
                CommonPhoneBean("民航信息查询", "2580"),
                CommonPhoneBean("铁路信息查询", "2585"),
                CommonPhoneBean("气象综合信息", "221")
            )
        )

        addGroup(
            "快递物流业服务电话", arrayListOf(
                CommonPhoneBean("EMS特快专递", "11183"),
                CommonPhoneBean("顺丰快递电话", "400-811-1111"),
                CommonPhoneBean("圆通快递电话", "021-69777888"),
                CommonPhoneBean("中通快递电话", "400-827-02138"),
                CommonPhoneBean("申通快递电话", "400-889-5543"),
                CommonPhoneBean("宅急递客服电话", "400-6789-000"),
                CommonPhoneBean("德邦物流电话", "400-830-5555"),
                CommonPhoneBean("汇通快运电话", "021-62963636"),
                CommonPhoneBean("邮政包裹/挂号信", "11185"),
                CommonPhoneBean("联邦快递电话", "400-889-1888"),
                CommonPhoneBean("民航快递电话", "400-817-4008"),
                CommonPhoneBean("UPS快递电话", "400-820-8388"),
                CommonPhoneBean("韵达快递电话", "400-821-6789"),
                CommonPhoneBean("天天快递电话", "400-820-8198"),
                CommonPhoneBean("中铁快运电话", "95572")
            )
        )

        addGroup(
            "中央党政部门公众服务电话、公益团体服务电话", arrayListOf(
                CommonPhoneBean("文化部", "95598"),
                CommonPhoneBean("建设部", "010-58934114"),
                CommonPhoneBean("民政部", "010-58160600"),
                CommonPhoneBean("外交部", "010-65961114"),
                CommonPhoneBean("教育部", "010-66096114"),
                CommonPhoneBean("劳动部", "010-84201114"),
                CommonPhoneBean("水利部", "010-63202114"),
                CommonPhoneBean("财政部", "010-68551114"),
                CommonPhoneBean("农业部", "010-64193366"),
                CommonPhoneBean("交通部", "010-65292114"),
                CommonPhoneBean("海关总署", "010-65194114"),
                CommonPhoneBean("红十字会", "95598"),
                CommonPhoneBean("中华慈善总会", "010-66083260"),
                CommonPhoneBean("壹基金", "021-52504617"),
                CommonPhoneBean("中国扶贫基金会", "010-82872688"),
                CommonPhoneBean("中国青少年发展基金会", "010-64035547")
            )
        )

        addGroup(
            "全国国家机构监督、投诉、抢修、举报电话", arrayListOf(
                CommonPhoneBean("消费维权投诉电话", "12315"),
                CommonPhoneBean("物价举报投诉电话", "12358"),
                CommonPhoneBean("地税纳税服务热线", "12366"),
                CommonPhoneBean("劳动和社会保障局", "12333"),
                CommonPhoneBean("技术监督局质量投诉", "12365"),
                CommonPhoneBean("机构编制违法举报", "12310"),
                CommonPhoneBean("环保局监督电话", "12369"),
                CommonPhoneBean("供电抢修服务电话", "95598"),
                CommonPhoneBean("国家烟草局投诉电话", "96300"),
                CommonPhoneBean("城建服务热线电话", "12319"),
                CommonPhoneBean("政府公益服务接入网", "12345"),
                CommonPhoneBean("全国法律服务热线", "12348"),
                CommonPhoneBean("全国文化市场举报", "12318"),
                CommonPhoneBean("全国纪检监察举报", "12388"),
                CommonPhoneBean("公共卫生环境投诉", "12320"),
                CommonPhoneBean("偷税漏税举报热线", "96102")
            )
        )

        addGroup(
            "全国通信机构服务电话号码", arrayListOf(
                CommonPhoneBean("中国电信服务电话", "10000"),
                CommonPhoneBean("中国移动服务电话", "10086"),
                CommonPhoneBean("中国联通服务电话", "10010"),
                CommonPhoneBean("中国网通服务电话", "10060"),
                CommonPhoneBean("中国铁通服务电话", "10050"),
                CommonPhoneBean("中国电信IP号码", "17900"),
                CommonPhoneBean("中国移动IP号码", "17951"),
                CommonPhoneBean("中国联通客服", "10010")
            )
        )

        addGroup(
            "全国银行客户服务电话号码", arrayListOf(
                CommonPhoneBean("中国银行服务电话", "95566"),
                CommonPhoneBean("工商银行服务电话", "95588"),
                CommonPhoneBean("建设银行服务电话", "95533"),
                CommonPhoneBean("农业银行服务电话", "95599"),
                CommonPhoneBean("交通银行服务电话", "95559"),
                CommonPhoneBean("光大银行服务电话", "95595"),
                CommonPhoneBean("邮政储蓄服务电话", "95580"),
                CommonPhoneBean("民生银行服务电话", "95568"),
                CommonPhoneBean("广东银联服务电话", "95516"),
                CommonPhoneBean("广东发展银行服务电话", "95508"),
                CommonPhoneBean("深圳发展银行服务电话", "95501"),
                CommonPhoneBean("上海浦东发展银行电话", "95528"),
                CommonPhoneBean("招商银行客户服务电话", "95555"),
                CommonPhoneBean("华夏银行客户服务电话", "95577"),
                CommonPhoneBean("汇丰银行客户服务电话", "800-830-2880"),
                CommonPhoneBean("花旗银行客户服务电话", "800-830-1880"),
                CommonPhoneBean("东亚银行客户服务电话", "800-830-3811"),
                CommonPhoneBean("上海银行客户服务电话", "021-962888"),
                CommonPhoneBean("兴业银行服务电话", "95561"),
                CommonPhoneBean("中信银行服务电话", "95558"),
                CommonPhoneBean("北京银行客户服务电话", "010-96169")
            )
        )

        addGroup(
            "全国保险公司服务电话号码", arrayListOf(
                CommonPhoneBean("中国人寿保险", "95519"),
                CommonPhoneBean("太平洋保险", "95500"),
                CommonPhoneBean("平安保险", "95511"),
                CommonPhoneBean("太平人寿保险", "95589"),
                CommonPhoneBean("中国人保保险", "95518"),
                CommonPhoneBean("天安保险", "65229000"),
                CommonPhoneBean("大众保险", "96012345"),
                CommonPhoneBean("华泰财险", "95509"),
                CommonPhoneBean("中华联合保险", "95585"),
                CommonPhoneBean("华安财险", "95556"),
                CommonPhoneBean("中国大地保险", "95590"),
                CommonPhoneBean("安邦财险", "95569"),
                CommonPhoneBean("泰康人寿保险", "95522"),
                CommonPhoneBean("新华人寿保险", "95567"),
                CommonPhoneBean("信诚人寿保险", "65588598")
            )
        )


        // Expands every group so all numbers are visible without tapping headers. This only
        // happens if adapter is already set when initData runs; otherwise the let block is skipped
        // and no group is expanded here.
        adapter?.let {
            for (i in 0 until it.groupCount) {
                binding.expandableListView.expandGroup(i)
            }
        }

        // groupPosition and childPosition index straight into groupChildren. For example, a tap on
        // the second entry of the first group resolves to groupChildren[0][1], the fire number
        // 119.
        binding.expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (dialog == null) {
                dialog = CommonDialog(this, "是否拨打 " + groupChildren[groupPosition][childPosition].code + " ?", "确定", "取消")
            } else {
                dialog?.contentStr = "是否拨打 " + groupChildren[groupPosition][childPosition].code + " ?"
            }
            // The listener is set again on every tap so that selectSure captures this tap's
            // positions; keeping the earlier listener would dial the previously tapped number.
            dialog?.setCommonDialogListener(object : OnCommonDialogListener {
                override fun selectSure() {
                    checkPermissionAndCall(groupChildren[groupPosition][childPosition].code)
                }

                // Cancelling only closes the dialog; the number has already been copied to the
                // clipboard.
                override fun selectCancel() {
                }

            })
            dialog?.show()
            // The copy is made right after the dialog is shown and does not depend on which button
            // is later pressed.
            val cmb =
                v.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    "clipboard",
                    groupChildren[groupPosition][childPosition].code
                )
            )
            ToastUitls.showShortToast(this@PhoneUsualActivity, "已复制号码到剪切板")
            // Returning false reports the child click as not consumed to the ExpandableListView.
            return@setOnChildClickListener false
        }

    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        // The adapter keeps references to the companion lists rather than copies, which is why
        // later additions through addGroup reach it.
        adapter = PhoneExpandableAdapter(this, groupNames, groupChildren)
        binding.expandableListView.setAdapter(adapter)
        // Passing null removes the default expand/collapse arrow from the group rows.
        binding.expandableListView.setGroupIndicator(null)
    }

    /**
     * ACTION_CALL starts the call directly, without the dialer waiting for the user, and it needs
     * the CALL_PHONE permission, so this is only reached from onGranted. The number goes in
     * unchanged, e.g. "400-811-1111" becomes the URI tel:400-811-1111.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Appends the name and a new list holding the same entries at matching indexes. For example,
     * with six groups present, a seventh call puts its name at groupNames[6] and its entries at
     * groupChildren[6]. The caller's list is copied element by element, so later changes to it do
     * not reach groupChildren.
     */
    private fun addGroup(g: String, c: List<CommonPhoneBean>) {
        groupNames.add(g)
        val list: MutableList<CommonPhoneBean> = arrayListOf()
        for (temp in c) {
            list.add(temp)
        }
        groupChildren.add(list)
    }

    /**
     * Asks for the call permission through PermissionsUtils. The number is dialed only when every
     * requested permission is granted; a denial or partial grant shows a toast instead.
     */
    private fun checkPermissionAndCall(phone: String) {

        PermissionsUtils.getCallPhone(this).request(object : PermissionCallback {
            override fun onDenied(permissions: MutableList<String>, all: Boolean) {
                super.onDenied(permissions, all)
                ToastUitls.showShortToast(this@PhoneUsualActivity, "本操作需要电话权限")
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // all is false when only some of the requested permissions were granted, which is
                // treated the same as a denial.
                if (!all) {
                    ToastUitls.showShortToast(this@PhoneUsualActivity, "本操作需要电话权限")
                } else {
                    dialPhone(phone)
                }
            }
        })
    }

    /**
     * Finds the title view by an id from the base module's layout and casts it to TextView, so the
     * layout must give that id to a TextView or the cast throws. It then shows the activity's
     * title there.
     */
    override fun initTitle() {
        val title = findViewById<View>(BaseR.id.title_tv)
        val titleView: TextView = title as TextView
        titleView.visibility = View.VISIBLE
        titleView.text = getTitle()

    }

    /**
     * A dialog still showing is dismissed before the activity is destroyed so its window does not
     * stay attached to a finished activity.
     */
    override fun onDestroy() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Only the first back key event (repeatCount 0) triggers onBackPressed and is consumed.
     * Repeats from a held key, and every other key, go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
