/*
 * Shows a dialog in which the user picks a GPUImage filter and sets a strength slider, and maps
 * slider values onto filter settings. showDialog builds a 0..100 SeekBar and a single-choice list
 * taken from entries. Each pick creates a new filter through its factory and passes it to
 * onFilterChosen, while each slider move passes the raw value to onAdjust. The caller is expected
 * to turn that value into a setting with FilterAdjuster built around the current filter. The last
 * dialog shown is kept so that cleanup can dismiss it.
 */
package jp.co.cyberagent.android.gpuimage.util

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.SeekBar
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter

/**
 * The filter gallery of the magic-filter screen (not part of the GPUImage library): a dialog with a
 * strength slider and the list of filters; the chosen filter and the slider's value go to the listener.
 */
class GPUImageFilterTools {
    /**
     * Holds only the dialog from the latest showDialog call, for cleanup.
     */
    private var dialog: AlertDialog? = null

    /** Chosen filter and slider value (0..100). */
    interface OnFilterChosenListener {
        /**
         * Receives the slider's raw progress, 0..100, on every change.
         */
        fun onAdjust(value: Int)
        /**
         * Receives a fresh filter instance on every pick, including picking the same entry again.
         */
        fun onFilterChosen(filter: GPUImageFilter)
    }

    /**
     * Stores a factory rather than a filter, so each pick yields a new object that holds no
     * settings from an earlier pick.
     */
    private class Entry(val name: String, val create: () -> GPUImageFilter)

    /**
     * The order matters: the checked argument of showDialog and the which index of the click
     * handler both index into this list, so 0 is the plain, unfiltered entry.
     */
    private val entries = listOf(
        Entry("原图") { GPUImageFilter() },
        Entry("对比度") { GPUImageContrastFilter(2.0f) },
        Entry("亮度") { GPUImageBrightnessFilter(0.3f) },
        Entry("饱和度") { GPUImageSaturationFilter(1.5f) },
        Entry("黑白") { GPUImageGrayscaleFilter() },
        Entry("怀旧") { GPUImageSepiaToneFilter() },
        Entry("反色") { GPUImageColorInvertFilter() },
        Entry("伽马") { GPUImageGammaFilter(2.0f) },
        Entry("锐化") { GPUImageSharpenFilter() },
        Entry("色调") { GPUImageHueFilter(90f) },
        Entry("像素化") { GPUImagePixelationFilter() },
        Entry("色阶") { GPUImagePosterizeFilter() },
        Entry("浮雕") { GPUImageEmbossFilter() },
        Entry("素描") { GPUImageSketchFilter() },
        Entry("卡通") { GPUImageToonFilter() },
        Entry("高斯模糊") { GPUImageGaussianBlurFilter() },
    )

    /** Shows the gallery; checked is the entry marked at first. */
    fun showDialog(context: Context, listener: OnFilterChosenListener, checked: Int) {
        val slider = SeekBar(context)
        slider.max = 100
        // Progress is set before the change listener is attached, so the starting value of 50 is
        // not reported through onAdjust.
        slider.progress = 50
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Reports every change, whether it comes from the user or not, because fromUser is
            // ignored.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = listener.onAdjust(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val box = LinearLayout(context)
        box.addView(slider, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // A single-choice list leaves the dialog open on each pick, so the user can try several
        // filters; the positive button has no handler and just closes the dialog.
        dialog = AlertDialog.Builder(context)
            .setTitle("选择滤镜")
            .setView(box)
            .setSingleChoiceItems(entries.map { it.name }.toTypedArray(), checked) { _, which ->
                listener.onFilterChosen(entries[which].create())
            }
            .setPositiveButton("确定", null)
            .show()
    }

    /**
     * Can be called repeatedly or before any dialog is shown; the null check makes each of those
     * calls do nothing.
     */
    fun cleanup() {
        dialog?.dismiss()
        dialog = null
    }

    /** Maps a slider value 0..100 onto the filter's own setting, for filters that have one. */
    class FilterAdjuster(private val filter: GPUImageFilter?) {
        /**
         * Linear map: percent 50 on -1..1 gives -1 + 2 * 0.5 = 0, and percent 0 or 100 gives the
         * range's ends.
         */
        private fun range(percent: Int, start: Float, end: Float) = start + (end - start) * percent / 100f

        /**
         * Filters not matched below, and a null filter, are left unchanged, so the slider has no
         * effect on them.
         */
        fun adjust(percent: Int) {
            when (val f = filter) {
                is GPUImageContrastFilter -> f.setContrast(range(percent, 0f, 4f))
                is GPUImageBrightnessFilter -> f.setBrightness(range(percent, -1f, 1f))
                is GPUImageSaturationFilter -> f.setSaturation(range(percent, 0f, 2f))
                is GPUImageSepiaToneFilter -> f.setIntensity(range(percent, 0f, 2f))
                is GPUImageGammaFilter -> f.setGamma(range(percent, 0f, 3f))
                is GPUImageSharpenFilter -> f.setSharpness(range(percent, -4f, 4f))
                is GPUImageHueFilter -> f.setHue(range(percent, 0f, 360f))
                is GPUImagePixelationFilter -> f.setPixel(range(percent, 1f, 100f))
                is GPUImagePosterizeFilter -> f.setColorLevels(range(percent, 1f, 50f).toInt())
                is GPUImageEmbossFilter -> f.setIntensity(range(percent, 0f, 4f))
                is GPUImageGaussianBlurFilter -> f.setBlurSize(range(percent, 0f, 1f))
            }
        }
    }
}
