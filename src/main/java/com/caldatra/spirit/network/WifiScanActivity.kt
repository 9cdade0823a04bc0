/*
 * Scans nearby Wi-Fi access points and lists them. initView asks for permission and starts a scan
 * once every permission is granted, and the scan button starts further scans. ScanResultReceiver
 * is registered only between onResume and onPause. It reads the scan results, keys the 802.11mc
 * responders by BSSID, and shows them on the UI thread. Tapping a row opens an SslConfig dialog
 * for that result, which onDestroy dismisses.
 */
package com.caldatra.spirit.network

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.adapter.WifiListViewAdapter
import com.caldatra.spirit.databinding.ActivityWifiScanBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import dialog.SslConfig

class WifiScanActivity : BaseVBActivity<ActivityWifiScanBinding>(R.layout.activity_wifi_scan) {

    companion object {

    }

    /**
     * Null when the service is unavailable; every use goes through a safe call.
     */
    private var wifiManager: WifiManager? = null

    /**
     * Keeps only the most recent dialog, so onDestroy can dismiss it.
     */
    private var dialog: SslConfig? = null

    /**
     * One instance for the activity's life, so the same object is registered and unregistered.
     */
    private val scanReceiver  = ScanResultReceiver()

    private val adapter:WifiListViewAdapter = WifiListViewAdapter()

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager?
        PermissionsUtils.getWifiState(this).request(object :PermissionCallback{
            override fun onDenied(
                permissions: MutableList<String>,
                all: Boolean
            ) {
                super.onDenied(permissions, all)
                ToastUitls.showShortToast(this@WifiScanActivity,"操作需要位置权限")
            }

            override fun onGranted(
                permissions: MutableList<String>,
                all: Boolean
            ) {
                // A partial grant counts as denial: a toast appears and no scan starts.
                if(!all){
                    ToastUitls.showShortToast(this@WifiScanActivity,"操作需要位置权限")
                    return
                }
                wifiManager?.startScan()
            }
        })
        binding.scanButton.setOnClickListener{
            wifiManager?.startScan()
        }
        // Without fine location the startup scan is skipped, and the permission callback above
        // starts one after a grant.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        wifiManager?.startScan()
    }

    /**
     * Keeps only results that report 802.11mc responder support; a repeated BSSID keeps the later
     * entry, so five results with two responders give two entries.
     */
    private fun filterMcResponders(originList: List<ScanResult>): MutableMap<String, ScanResult> {
        val map: MutableMap<String, ScanResult> = HashMap()
        for (i in originList.indices) {
            if (originList[i].is80211mcResponder) {
                map[originList[i].BSSID] = originList[i]
            }
        }
        return map
    }

    private fun showResults(list:List<ScanResult>,map:Map<String,ScanResult>){
        // The header shows the total number of access points found.
        binding.resultText.text = String.format("发现%d个WiFi热点", list.size, map.size)
        // The adapter and layout manager are set again on every delivered scan.
        adapter.setNewInstance(list)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter.addChildClickViewIds(R.id.root_view)
        // The listener is replaced on each scan and captures the current list, so position indexes
        // the latest results.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            runOnUiThread {
                dialog = SslConfig(this@WifiScanActivity, list[position])
                dialog!!.show()
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive its activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(scanReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(scanReceiver, filter)
    }

    inner class ScanResultReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Reading scan results needs location permission; without it the receiver returns and
            // the list on screen stays as it was.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val list = wifiManager?.scanResults
            if (list != null) {
                val m80211mcMap = filterMcResponders(list)
                runOnUiThread { showResults(list, m80211mcMap) }
            }
        }
    }
}
