/*
 * Flashlight screen. A button toggles the torch through TorchUtils, and an SOS switch opens a
 * StrobeDialog whose chosen rate starts a thread that blinks the torch. Phones without a camera
 * flash fall back to full screen brightness. The volatile flag strobe stops the blinking; it is
 * cleared when the switch is unchecked, when the dialog closes or when the activity is destroyed.
 * Torch on/off lives in TorchUtils.IS_TORCH_ON, which onResume reads to repaint the button. The
 * button disables the SOS switch while the torch is on, and strobing disables the button.
 */
package com.caldatra.spirit.sensor

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.TorchUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityFlashLightBinding
import widget.StrobeDialog

@Route(path = "/spirit/FlashLightActivity")
class FlashLightActivity :
    BaseVBActivity<ActivityFlashLightBinding>(R.layout.activity_flash_light) {
    private var dialog: StrobeDialog? = null
    private var hasFlash = false
    /**
     * Volatile so the strobe thread sees writes made on the UI thread.
     */
    @Volatile
    private var strobe = false
    private var thread: Thread? = null

    /**
     * Despite its name, hz is the off-time in milliseconds, computed by startStrobe.
     */
    inner class strobeThread(private val hz: Int) : Thread() {
        fun showError(activity: FlashLightActivity, e: Exception) {
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT)
                .show()
        }

        override fun run() {
            try {
                // Each cycle keeps the torch off for hz ms and then on for 30 ms. The flag is
                // checked only at the start of a cycle, so stopping can lag by up to one cycle.
                while (strobe) {
                    // frontToggle is read on every cycle, so changing it during a strobe changes
                    // which flash blinks.
                    TorchUtils.closeFlash(binding.frontToggle.isChecked)
                    SystemClock.sleep(hz.toLong())
                    TorchUtils.openFlash(this@FlashLightActivity,
                        binding.frontToggle.isChecked)
                    SystemClock.sleep(30)
                }
                // After the loop ends normally, the torch is left off.
                TorchUtils.closeFlash(binding.frontToggle.isChecked)
            } catch (e: Exception) {
                // Any exception ends the strobe, and its message is shown as a toast posted to the
                // UI thread.
                runOnUiThread { showError(this@FlashLightActivity, e) }
            }
        }
    }

    override fun initView() {
        setupStatusBar()
        // A result of -1 from frontFlashLightId means there is no front flash, so the front switch
        // is hidden.
        if (TorchUtils.frontFlashLightId() == -1) {
            binding.switchFront.visibility = View.INVISIBLE
            hasFlash = false
        } else {
            binding.switchFront.visibility = View.VISIBLE
            hasFlash = true
        }

        // Without the flash feature, both torch controls are hidden and the screen itself becomes
        // the light.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(this, "你的手机没有闪光灯!\n  启用屏幕手电模式!",
                Toast.LENGTH_SHORT)
                .show()
            binding.btnSwitch.visibility = View.INVISIBLE
            binding.switchSos.visibility = View.INVISIBLE
            setMaxBrightness()
        }
        else {
            binding.btnSwitch.setOnClickListener({
                if (!TorchUtils.IS_TORCH_ON) {
                    TorchUtils.openFlash(this, binding.frontToggle.isChecked)
                    binding.btnSwitch.setBackgroundResource(R.drawable.button_on)
                    binding.switchSos.isEnabled = false
                } else {
                    TorchUtils.closeFlash(binding.frontToggle.isChecked)
                    binding.btnSwitch.setBackgroundResource(R.drawable.button_off)
                    binding.switchSos.isEnabled = true
                }
                TorchUtils.IS_TORCH_ON = !TorchUtils.IS_TORCH_ON
            })
            // Checking the switch only opens the dialog. Blinking starts when the dialog reports a
            // rate, and unchecking clears the flag that the thread polls.
            binding.switchSos.setOnCheckedChangeListener { _, isChecked ->

                if (isChecked) {
                    dialog = StrobeDialog(this@FlashLightActivity)
                    dialog!!.setOnCloseListener { dismissDialog() }
                    dialog?.setOnStrobeListener { hz -> startStrobe(hz) }
                    dialog?.show()
                } else {
                    strobe = false
                    binding.btnSwitch.isEnabled = true
                }
            }
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        // Unchecking the switch fires its listener again, which also re-enables the torch button.
        binding.switchSos.isChecked = false
        strobe = false
    }

    private fun startStrobe(hz: Int) {
        strobe = true
        // Example: hz 0 gives 1000 - 100 = 900 ms off per cycle, and hz 5 gives 400 ms; a higher
        // hz means faster blinking.
        thread = strobeThread(1000 - (hz + 1) * 100)
        thread!!.start()
        binding.btnSwitch.isEnabled = false
        // The dialog is dismissed without unchecking the switch, so the switch stays on while the
        // strobe runs.
        dialog?.dismiss()
    }

    private fun setMaxBrightness() {
        val lp = window.attributes
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = lp
    }

    override fun onDestroy() {
        // Clearing the flag lets a running strobe thread leave its loop and turn the torch off.
        strobe = false
        super.onDestroy()
        // Broadcasts an app-widget update action when the screen is destroyed.
        val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        sendBroadcast(updateIntent)
    }

    override fun onResume() {
        super.onResume()
        // The torch state is read from TorchUtils rather than from the activity, so the button
        // image follows that shared flag.
        if (TorchUtils.IS_TORCH_ON) {
            binding.btnSwitch.setBackgroundResource(R.drawable.button_on)
        }
        else {
            binding.btnSwitch.setBackgroundResource(R.drawable.button_off)
        }
    }

}
