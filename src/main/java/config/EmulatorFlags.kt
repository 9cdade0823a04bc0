package config

import com.caldatra.base.utils.EmulatorUtils

/**
 * Build switches around the emulator checks (one class for the imports config.EmulatorFlags and
 * device.EmulatorFlags). This build allows no emulator: the start checks always run.
 */
object EmulatorFlags {
    /** true would skip the emulator checks of BaseActivity (Java reads the field). */
    const val enabled = false

    /** The same switch under the name the Kotlin callers read. */
    val isEnabled: Boolean
        get() = enabled

    /** Whether this device looks like an emulator (see EmulatorUtils.isEmulator). */
    val isEmulator: Boolean
        get() = EmulatorUtils.isEmulator

    /** Debug build: full HTTP logging. Off in this build. */
    const val DEBUG = false
}
