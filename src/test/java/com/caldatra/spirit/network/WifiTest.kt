/*
 * Checks the Wi-Fi scan screen, the Wi-Fi Direct peer list and the location-permission refusal
 * under Robolectric. Scan results are seeded into the shadow WifiManager, and the scan-results
 * broadcast is then sent so the activity reads them. start builds each activity with the answering
 * verifier installed before setup, then drains the main looper. The Wi-Fi Direct test feeds a peer
 * list straight into the listener callback instead of running discovery.
 */
package com.caldatra.spirit.network

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.os.Parcel
import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The Wi-Fi scan lists what WifiManager found; a tap shows the hotspot's details. */
@RunWith(RobolectricTestRunner::class)
class WifiTest {
    /**
     * A getter rather than a stored value, so every use reads the application of the current
     * test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PassedChecks.signApp()
    }

    private fun start(): WifiScanActivity {
        val controller = Robolectric.buildActivity(WifiScanActivity::class.java)
        // Installed on the unstarted activity, so the verifier is already in place when setup runs
        // create and resume.
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        // Idling the main looper runs work the activity posted while it started, before the test
        // inspects it.
        return controller.setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * ScanResult fields are public, so a hotspot can be built directly. Only SSID and BSSID differ
     * between the hotspots used here.
     */
    private fun hotspot(ssid: String, bssid: String) = ScanResult().apply {
        SSID = ssid
        BSSID = bssid
        capabilities = "[WPA2-PSK-CCMP][ESS]"
        level = -50
        frequency = 2437
    }

    @Test
    fun scanListsTheHotspotsAndATapShowsDetails() {
        // Granted before start, so the screen scans instead of asking for permission as in
        // withoutLocationItAsksForIt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The second hotspot has an empty SSID, which the list is expected to show under a
        // placeholder name.
        shadowOf(wifi).setScanResults(listOf(hotspot("Home", "aa:bb:cc:dd:ee:01"), hotspot("", "aa:bb:cc:dd:ee:02")))
        val activity = start()
        // The activity reads scan results only when this broadcast arrives. The following idle
        // delivers it on the main thread.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        ShadowLooper.idleMainLooper()

        assertEquals("发现2个WiFi热点", activity.binding.resultText.text.toString())
        val list = activity.binding.recyclerView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // An empty SSID is shown as "隐藏wifi", while the BSSID below is shown unchanged.
        assertEquals("隐藏wifi", second.findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals("aa:bb:cc:dd:ee:02", second.findViewById<TextView>(R.id.ipTv).text.toString())

        // Tapping a row's root view opens a dialog for that hotspot. The dialog is shown only
        // after the looper is idled.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.root_view).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Home", dialog.findViewById<TextView>(R.id.wifi_name).text.toString())
    }

    @Test
    fun wifiDirectKeepsThePeersItIsGiven() {
        val controller = Robolectric.buildActivity(WifiDetectActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        // created only: the resume step's peer discovery needs the system's Wi-Fi Direct service
        val activity = controller.create().get()
        // A WifiP2pDeviceList holding chosen devices is built by parcelling: a count of 1, then
        // one device, then a rewind to position 0 so CREATOR reads from the start.
        val parcel = Parcel.obtain()
        parcel.writeInt(1)
        parcel.writeParcelable(WifiP2pDevice().apply { deviceName = "Phone"; deviceAddress = "02:00:00:00:00:01" }, 0)
        parcel.setDataPosition(0)

        activity.onPeersAvailable(WifiP2pDeviceList.CREATOR.createFromParcel(parcel))
        // The peers handed to the callback are kept in their given order, checked here by device
        // name.
        assertEquals(listOf("Phone"), activity.peers.map { it.deviceName })
    }

    @Test
    fun withoutLocationItAsksForIt() {
        // Denying the permission request of a freshly started scan screen shows the
        // location-permission toast.
        answerPermissionRequest(start(), false)
        assertEquals("操作需要位置权限", ShadowToast.getTextOfLatestToast())
    }
}
