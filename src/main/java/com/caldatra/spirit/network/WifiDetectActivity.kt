/*
 * Runs a Wi-Fi Direct session and a one-shot TCP reply server. initView fills the filter with four
 * P2P actions and gets the manager and channel. Each onResume hands them, with this activity as
 * listener, to a new WifiP2PBroadCast receiver and starts discovery; onPause unregisters that
 * receiver. Peer lists and connection info come back through the two listener callbacks. When a
 * formed group reports this device as owner, a background task accepts one client on port 8988,
 * reads a line and writes a fixed reply; the shared listeningSocket lets onDestroy close a
 * listener still waiting.
 */
package com.caldatra.spirit.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener
import android.net.wifi.p2p.WifiP2pManager.PeerListListener
import android.os.AsyncTask
import android.util.Log
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.broadcast.WifiP2PBroadCast
import com.caldatra.spirit.databinding.ActivityWifiDetectBinding
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ServerSocket
import java.net.Socket

class WifiDetectActivity : BaseVBActivity<ActivityWifiDetectBinding>(R.layout.activity_wifi_detect),
        ConnectionInfoListener, PeerListListener {

    companion object {
        /**
         * Volatile because the background task writes it while onDestroy reads it on the main
         * thread; as a companion field it is shared by every instance of the activity.
         */
        @Volatile
        private var listeningSocket: ServerSocket? = null
    }

    internal var channel: Channel? = null
    internal var manager: WifiP2pManager? = null
    internal var connectionInfo: WifiP2pInfo? = null
    internal var intentFilter: IntentFilter? = null
    internal var p2pReceiver: BroadcastReceiver? = null
    internal var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Stays null until the first connection info arrives.
     */
    internal var isGroupOwner: Boolean? = null
    /**
     * Stays null when the owner address lookup throws.
     */
    internal var groupOwnerAddress: String? = null

    internal val actionFilter = IntentFilter()
    /**
     * Replaced wholesale on every peer list rather than merged.
     */
    internal val peers: MutableList<WifiP2pDevice> = ArrayList()
    internal val deviceNames = HashMap<String, String>()

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        actionFilter.run {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }

        // The nullable cast gives a null manager, and so a null channel, when the service is
        // absent; the safe calls below then do nothing.
        manager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
        channel = manager?.initialize(this, mainLooper, null)

    }

    internal fun discoverPeers() {
        // Both outcomes are ignored here; found peers come back later through the peers-changed
        // broadcast registered in onResume.
        manager?.discoverPeers(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
            }
        })
    }

    override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
        Log.e("test", "..onConnectionInfoAvailable..")
        this.connectionInfo = wifiP2pInfo
        try{
            // groupOwnerAddress can be null before a group forms, so hostAddress throws; the catch
            // leaves the field as it was.
            this.groupOwnerAddress = wifiP2pInfo.groupOwnerAddress.hostAddress
        }catch (e:Exception){
            Log.e("test", "Owner Info null")
        }
        // Only the group owner serves; a client device skips the server and only records its role.
        if (this.connectionInfo!!.groupFormed && this.connectionInfo!!.isGroupOwner) {
            Log.e("test", "GOT INFORMATION FROM PEERS..")
            // Each qualifying callback starts another task, and every one binds the same port.
            ServerReplyTask("").execute()
        }
        isGroupOwner = wifiP2pInfo.isGroupOwner
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            listeningSocket?.close()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so P2P broadcasts reach this activity only
        // while it is in the foreground.
        unregisterReceiver(broadcastReceiver)
    }

    override fun onPeersAvailable(peerList: WifiP2pDeviceList) {
        Log.e("test", "NUMBER OF PEERS AVAILABLE: ----- " + peerList.getDeviceList().size)
        peers.clear()
        peers.addAll(peerList.deviceList)
        // Fills a name array that parallels peers by index; three devices give three names,
        // peers[0] through peers[2].
        val iPpeer = arrayOfNulls<String>(peerList.getDeviceList().size)
        for (i in iPpeer.indices) {
            iPpeer[i] = peers[i].deviceName.toString()
        }

    }

    override fun onResume() {
        super.onResume()

        // A fresh receiver is built on each resume and gets this activity as the listener for peer
        // and connection callbacks.
        broadcastReceiver = WifiP2PBroadCast(manager, channel, this)

        this.registerReceiver(broadcastReceiver, actionFilter)

        //检测可用设备
        discoverPeers()

    }

    /**
     * A nested class, not inner, so it holds no activity reference; the only state it shares is
     * the companion's listeningSocket.
     */
    class ServerReplyTask(statusText: String) : AsyncTask<Any, Any, Any>() {

        override fun doInBackground(vararg params: Any): Any? {

            val socket: Socket
            try {
                // use closes the server socket once accept returns, so each task serves exactly
                // one client; if the port is already bound, the constructor throws and the task
                // logs and returns.
                socket = ServerSocket(8988).use { serverSocket ->
                    listeningSocket = serverSocket
                    serverSocket.accept()
                }
            } catch (e: Exception) {
                Log.e("test", "SERVER to CLIENT message sending exception: " + e.message)
                return null
            }

            try {
                val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                // Blocks until a newline arrives; a client that closes first yields null, which
                // fails the non-null type and lands in the catch below.
                val incomingString: String = reader.readLine()
                Log.e("test", "Message received from client is " + incomingString)
                val writer = BufferedWriter(OutputStreamWriter(socket.getOutputStream()))
                val sendMessage = "Return message from Server.."
                // No line terminator is written, so a line-reading client sees the reply end only
                // when the socket closes.
                writer.write(sendMessage)

                Log.e("test", "Message sent to the client is " + sendMessage)

                writer.flush()

            } catch (e: Exception) {
                Log.e("test", "SERVER to CLIENT message sending exception: " + e.message)
            } finally {
                try {
                    // Closing the socket also closes the reader and writer built on its streams.
                    socket.close()
                } catch (e: Exception) {
                }

            }

            return null
        }

        override fun onPostExecute(result: Any?) {
        }
    }

}
