/*
 * Collects the text and display settings for an LED-style banner and opens one of two full-screen
 * activities to show it. The scroll container's visibility is the only record of the chosen mode:
 * the mode buttons toggle it, and the start button reads it to choose between Led1Activity with
 * speed and Led2Activity without. Each colour is kept as a hex string. The confirm button of its
 * picker writes the string, and the picker parses it back with Color.parseColor the next time it
 * opens. Size and speed are read straight from the seek bars at launch rather than stored.
 */
package com.caldatra.spirit.normal

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.spirit.databinding.ActivityLedScreenBinding
import com.caldatra.spirit.tools.Led1Activity
import com.caldatra.spirit.tools.Led2Activity
import com.flask.colorpicker.ColorPickerView

@Route(path = "/spirit/LedScreenActivity")
class LedScreenActivity :
    BaseVBActivity<ActivityLedScreenBinding>(com.caldatra.spirit.R.layout.activity_led_screen) {

    /**
     * Held in "#AARRGGBB" form, so it can seed Color.parseColor in the picker and be sent
     * unchanged as the "bjys" extra.
     */
    var backgroundColor: String = "#FF000000"
    /**
     * Only the text picker's confirm button changes it, and it is sent as the "wzys" extra.
     */
    var textColor: String = "#FFFFFFFF"

    override fun initView() {
        initTitle()
        setupStatusBar()

        // Choosing static mode hides the scroll container, and the start button treats that hidden
        // state as static mode. The blue and grey styling is swapped only as a visual cue.
        binding.staticModeButton.setOnClickListener {
            //切换到固定模式
            TransitionManager.beginDelayedTransition(
                binding.ledContainer,
                Slide(Gravity.END)
            )
            binding.scrollContainer.visibility = View.GONE
            binding.staticModeButton.setBackgroundResource(R.drawable.corners_5_blue_line)
            binding.staticModeButton.setTextColor(resources.getColor(R.color.svg_blue))
            binding.scrollModeButton.setBackgroundResource(R.drawable.corners_5_gery_line)
            binding.scrollModeButton.setTextColor(resources.getColor(R.color.svg_gery))
        }

        binding.scrollModeButton.setOnClickListener {
            // Slides in from START, the opposite edge of the static transition, so the two modes
            // animate in mirror directions.
            TransitionManager.beginDelayedTransition(
                binding.ledContainer,
                Slide(Gravity.START)
            )
            binding.scrollContainer.visibility = View.VISIBLE
            binding.staticModeButton.setBackgroundResource(R.drawable.corners_5_gery_line)
            binding.staticModeButton.setTextColor(resources.getColor(R.color.svg_gery))
            binding.scrollModeButton.setBackgroundResource(R.drawable.corners_5_blue_line)
            binding.scrollModeButton.setTextColor(resources.getColor(R.color.svg_blue))
        }

        //选择背景颜色
        binding.backgroundColorButton.setOnClickListener {showBackgroundColorPicker(it)}

        //选择文字颜色
        binding.textColorButton.setOnClickListener {showTextColorPicker(it)}

        //启动跑马灯
        binding.startButton.setOnClickListener {
            // Only a truly empty field is rejected; text made only of spaces passes and is
            // launched as is.
            if (TextUtils.isEmpty(binding.contentEdit.text.toString())){
                binding.contentLayout.error = "请输入文本内容"
                binding.contentLayout.isErrorEnabled = true
            }else{
                // Scroll mode sends speed ("sd") as well as size; static mode below sends size
                // ("dx") but no speed.
                if (binding.scrollContainer.visibility == View.VISIBLE){
                    //滚动模式
                    val intent = Intent(this,Led1Activity::class.java)
                    intent.putExtra("nr",binding.contentEdit.text.toString())
                    intent.putExtra("bjys",backgroundColor)
                    intent.putExtra("wzys",textColor)
                    intent.putExtra("sd",binding.speedSeekBar.progress)
                    intent.putExtra("dx",binding.sizeSeekBar.progress)
                    startActivity(intent)
                }else {
                    //固定模式
                    val intent = Intent(this,Led2Activity::class.java)
                    intent.putExtra("nr",binding.contentEdit.text.toString())
                    intent.putExtra("bjys",backgroundColor)
                    intent.putExtra("wzys",textColor)
                    intent.putExtra("dx",binding.sizeSeekBar.progress)
                    startActivity(intent)
                }
            }
        }

        //输入框文本内容监听
        binding.contentEdit.addTextChangedListener(object : TextWatcher{
            // Clears the error as soon as any edit begins, so the message from an empty start
            // attempt does not linger once typing starts.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.contentLayout.isErrorEnabled=false
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

    }

    /**
     * The dialog opens on the current background colour with an alpha slider. Selecting on the
     * wheel does nothing by itself; only the confirm button stores the colour and repaints the
     * swatch, and cancelling keeps the previous value.
     */
    private fun showBackgroundColorPicker(v: View) {
        ColorPickerDialogBuilder
            .with(v.context)
            .setTitle("背景颜色")
            .initialColor(Color.parseColor(backgroundColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener {  }
            .setPositiveButton(
                "确定"
            ) { dialog, which, allColors ->
                // keep all eight hex digits so low alpha values still parse
                backgroundColor = String.format("#%08x", which)
                // A failure to repaint the swatch is ignored, but the new colour string has
                // already been saved.
                try {
                    binding.backgroundColorCard.setCardBackgroundColor(which)
                }catch (_:Exception){

                }

            }
            .setNegativeButton(
                "取消"
            ) { dialog, which -> }
            .showColorEdit(true)
            .showAlphaSlider(true)
            .setColorEditTextColor(resources.getColor(com.caldatra.spirit.R.color.editTextColor))
            .build()
            .apply {
                // The buttons are looked up only after show(), because an AlertDialog creates them
                // during show; the null-safe calls skip any button that is missing.
                show()
                getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(
                        this@LedScreenActivity,
                        R.color.svg_blue
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(
                        this@LedScreenActivity,
                        R.color.svg_blue
                    )
                )
            }
    }

    /**
     * Works like the background picker, but the alpha slider is hidden. The hex string is built
     * with Integer.toHexString, which gives no fixed width.
     */
    private fun showTextColorPicker(v: View) {
        ColorPickerDialogBuilder
            .with(v.context)
            .setTitle("文字颜色")
            .initialColor(Color.parseColor(textColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener {  }
            .setPositiveButton(
                "确定"
            ) { dialog, which, allColors ->
                textColor = "#"+Integer.toHexString(which)
                // Errors from repainting the swatch are swallowed, so textColor keeps the new
                // value even if the card is not updated.
                try {
                    binding.textColorCard.setCardBackgroundColor(which)
                }catch (_:Exception){

                }
            }
            .setNegativeButton(
                "取消"
            ) { dialog, which -> }
            .showColorEdit(true)
            .showAlphaSlider(false)
            .setColorEditTextColor(resources.getColor(com.caldatra.spirit.R.color.editTextColor))
            .build()
            .apply {
                show()
                getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(
                        this@LedScreenActivity,
                        R.color.svg_blue
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(
                        this@LedScreenActivity,
                        R.color.svg_blue
                    )
                )
            }
    }
}
