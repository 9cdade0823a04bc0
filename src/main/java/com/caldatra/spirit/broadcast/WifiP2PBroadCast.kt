/*
 * Hands Wi-Fi Direct events to the activity, which receives the peer list and the connection info
 * through the manager's callbacks. With a null manager, or for any other action, nothing happens.
 */
package com.caldatra.spirit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import com.caldatra.spirit.network.WifiDetectActivity

/**
 * Wi-Fi 直连广播：对端列表变化时请求对端列表，连接变化时请求连接信息，结果交给页面
 */
class WifiP2PBroadCast(
    private val manager: WifiP2pManager?,
    private val channel: WifiP2pManager.Channel?,
    private val activity: WifiDetectActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The activity is passed as the listener, so the answer arrives on it asynchronously.
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> manager?.requestPeers(channel, activity)
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> manager?.requestConnectionInfo(channel, activity)
        }
    }
}
