/*
 * Copies each progress value from the discrete seekbar into the shared PolyfunKey.pc field,
 * whether the change came from the user or from code.
 */
package com.caldatra.spirit.picture

import com.caldatra.base.utils.lowpoly.PolyfunKey
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class PcSeekBarListener : DiscreteSeekBar.OnProgressChangeListener {
    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
    override fun onProgressChanged(seekBar: DiscreteSeekBar, pc: Int, fromUser: Boolean) {
        PolyfunKey.pc = pc
    }

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
