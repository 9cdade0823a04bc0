/*
 * Binds Wi-Fi ScanResult entries to rows of item_wifi_scan_layout for a BaseQuickAdapter list.
 * Each row shows the network name and, in the second text view, the BSSID.
 */
package com.caldatra.spirit.adapter

import android.net.wifi.ScanResult
import android.text.TextUtils
import android.widget.TextView
import com.caldatra.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WifiListViewAdapter : BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.item_wifi_scan_layout) {

    override fun convert(viewHolder: BaseViewHolder, bean: ScanResult) {
        val pkgTv = viewHolder.getView<TextView>(R.id.nameTv)
        val classTv = viewHolder.getView<TextView>(R.id.ipTv)
        // The BSSID goes into the view with the id ipTv.
        classTv.text = bean.BSSID
        // An empty or null SSID, as hidden networks report it, is shown as a fixed "hidden wifi"
        // label so the row is never blank.
        if (TextUtils.isEmpty(bean.SSID))
        {
            pkgTv.text = "隐藏wifi"
        }else{
            pkgTv.text = bean.SSID
        }
    }

}
