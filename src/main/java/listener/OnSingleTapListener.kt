package listener

/** Single tap on a picture board, at (x, y) in the view. */
interface OnSingleTapListener {
    fun onSingleTap(x: Float, y: Float)
}
