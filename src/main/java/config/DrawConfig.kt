package config

/** Settings of the annotation board: the shape being drawn and whether the hint stays shown. */
object DrawConfig {
    const val STATUS_DEFAULT = 0
    const val STATUS_LINE = 1
    const val STATUS_TRIANGLE = 2
    const val STATUS_RECT = 3
    const val STATUS_CIRCLE = 4
    const val STATUS_TEXT = 5

    @JvmField
    var hintEnabled = false

    @JvmField
    var currentStatus = STATUS_DEFAULT
}
