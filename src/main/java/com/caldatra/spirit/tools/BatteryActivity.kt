/*
 * Displays live battery details. A receiver for ACTION_BATTERY_CHANGED, registered in initView,
 * writes level, scale, voltage, temperature, technology, status, health and plug type into the
 * binding's text views. It also stores level and scale in fields and posts message 0 to
 * barHandler, which sizes the level bar and percentage from those fields. Separately, while the
 * activity is resumed, a RefreshThread posts message 1 once a second to timeHandler, which
 * rewrites the time since boot. onResume starts that thread through startRefresh, and onPause
 * clears the shared `running` flag and interrupts it.
 */
package com.caldatra.spirit.tools

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityBatteryBinding

@Route(path = "/spirit/BatteryActivity")
class BatteryActivity : BaseVBActivity<ActivityBatteryBinding>(R.layout.activity_battery) {
    /**
     * scale and level are written by the receiver and read by barHandler. Locals with the same
     * names inside onReceive shadow them for the text fields.
     */
    private var scale = 0
    private var level = 0
    private var barWidth = 0.0
    private var percent = 0
    override fun initView() {
        // The receiver is unregistered in onDestroy.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        setupStatusBar()
        initTitle()
    }

    // 电池状态变化的广播接收器
    private var batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // These assignments go to the fields. A missing "scale" extra falls back to 100
                // here.
                level = intent.getIntExtra("level", 0)
                scale = intent.getIntExtra("scale", 100)
                // The message is queued on the main looper, so the bar update runs after this
                // onReceive returns and reads the field values just set.
                barHandler.sendEmptyMessage(0)

                // 获取电池状态信息
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)

                val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)

                // This local shadows the field. EXTRA_SCALE is the same "scale" key, but its
                // fallback here is 0 rather than 100.
                val level = intent.getIntExtra("level", 0)

                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)

                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)

                val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

                // Temperature arrives in tenths of a degree Celsius; for example, 315 is shown as
                // 31.5℃.
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)

                val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)

                binding.batteryLevel.text = level.toString() + ""
                binding.batteryMaxLevel.text = scale.toString() + ""
                binding.batteryVoltage.text = voltage.toString() + "mV"
                binding.batteryTemperature.text =
                    (temperature.toFloat() / 10).toString().toString() + "℃"
                binding.batteryTechnology.text = technology.toString() + ""
                // Shows time since boot.
                binding.batteryUseTime.text = formatElapsed(SystemClock.elapsedRealtime())

                // 对充电状态的显示
                when (status) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> binding.batteryStatus.text =
                        resources.getString(R.string.BatteryInfo_status_CHARGING)

                    BatteryManager.BATTERY_STATUS_DISCHARGING -> binding.batteryStatus.text =
                        resources.getString(R.string.BatteryInfo_status_DISCHARGING)

                    BatteryManager.BATTERY_STATUS_NOT_CHARGING -> binding.batteryStatus.text =
                        resources.getString(R.string.BatteryInfo_status_NOT_CHARGING)

                    BatteryManager.BATTERY_STATUS_FULL -> binding.batteryStatus.text =
                        resources.getString(R.string.BatteryInfo_status_FULL)

                    BatteryManager.BATTERY_STATUS_UNKNOWN ->
                        binding.batteryStatus.text =
                            resources.getString(R.string.BatteryInfo_status_UNKNOWN)
                }

                // 对电池健康的显示
                when (health) {
                    BatteryManager.BATTERY_HEALTH_DEAD -> binding.batteryHealth.text =
                        resources.getString(R.string.BatteryInfo_health_DEAD)

                    BatteryManager.BATTERY_HEALTH_GOOD -> binding.batteryHealth.text =
                        resources.getString(R.string.BatteryInfo_health_GOOD)

                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> binding.batteryHealth.text =
                        resources.getString(R.string.BatteryInfo_health_OVERHEAT)

                    BatteryManager.BATTERY_HEALTH_UNKNOWN ->
                        binding.batteryHealth.text =
                            resources.getString(R.string.BatteryInfo_health_UNKOWN)

                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ->                         //显示电压过大
                        binding.batteryHealth.text =
                            resources.getString(R.string.BatteryInfo_health_VOLTAGE)

                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ->                         //地球人不识的电池故障
                        binding.batteryHealth.text =
                            resources.getString(R.string.BatteryInfo_health_UNSPECIFIED_FAILURE)
                }

                // 对充电模式的显示
                when (plugged) {
                    BatteryManager.BATTERY_PLUGGED_AC -> binding.batteryChargeMethod.text =
                        resources.getString(R.string.BatteryInfo_plugged_AC)

                    BatteryManager.BATTERY_PLUGGED_USB -> binding.batteryChargeMethod.text =
                        resources.getString(R.string.BatteryInfo_plugged_USB)

                    else -> binding.batteryChargeMethod.text = ""
                }

            }
        }
    }

    // 格式化使用时间
    fun formatElapsed(useTime: Long): String {
        var hours = 0L
        var minutes = 0L
        var seconds = 0L
        var remainder = useTime / 1000
        hours = remainder / (60 * 60)
        minutes = ((remainder - hours * 3600) / 60)
        seconds = (remainder - hours * 3600 - minutes * 60)
        val sh: String
        val sm: String
        val ss: String
        sh = if (hours < 10) "0$hours" else hours.toString()
        sm = if (minutes < 10) "0$minutes" else minutes.toString()
        ss = if (seconds < 10) "0$seconds" else seconds.toString()
        return "$sh:$sm:$ss"
    }

    // 进度条处理
    @SuppressLint("HandlerLeak")
    var barHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // The bar's full length is 87% of the accumulateTime view's width. Before layout
                // that width is 0, so the bar gets width 0.
                barWidth = binding.accumulateTime.width.toDouble() * 0.87

                // Integer division truncates; level 45 with scale 100 gives 45, and level 2 with
                // scale 3 gives 66.
                percent = level * 100 / scale

                binding.levelInfo.text = percent.toString() + "%"

                val linearParams =
                    binding.levelBar.layoutParams as RelativeLayout.LayoutParams

                // With a 400 px container, barWidth is 348. Level 45 of 100 then gives 156.6,
                // which truncates to 156 px.
                linearParams.width = (level * barWidth / scale).toInt()

                binding.levelBar.layoutParams = linearParams
            }
        }
    }

    companion object {
        /**
         * Held in the companion, so the flag is shared across instances. It is the RefreshThread
         * loop condition.
         */
        var running = false

        fun isRunning(): Boolean {
            return running
        }
    }

    // 更新电池使用时间的Handler
    @SuppressLint("HandlerLeak")
    var timeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                binding.batteryUseTime.text = formatElapsed(SystemClock.elapsedRealtime())
            }
            super.handleMessage(msg)
        }
    }
    private var refreshThread: RefreshThread? = null

    inner class RefreshThread : Thread() {
        override fun run() {
            // The flag is checked once per pass. An interrupt during sleep only cuts that sleep
            // short, so one more message 1 can be sent before the loop sees false and exits.
            while (isRunning()) {
                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                val msg = Message()
                msg.what = 1

                timeHandler.sendMessage(msg)
            }
        }
    }

    /**
     * Starts a thread only when given null. onResume passes the current field, and onPause nulls
     * it, so each resume starts one fresh thread.
     */
    fun startRefresh(refresh: Thread?) {
        if (refresh == null) {
            running = true
            refreshThread = RefreshThread()
            refreshThread!!.start()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 keeps a held back key from finishing twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        startRefresh(refreshThread)
        super.onResume()
    }

    override fun onPause() {
        // The flag is cleared before the interrupt, so the woken thread finds `running` false on
        // its next check and leaves the loop.
        running = false
        refreshThread?.interrupt()
        refreshThread = null
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(batteryReceiver)
        super.onDestroy()
    }
}
