package listener

/** The picture board's scale changed. */
interface OnScaleRatioChangeListener {
    fun onScaleRatioChanged()
}
