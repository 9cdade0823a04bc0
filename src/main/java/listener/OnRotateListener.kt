package listener

/** The picture board turned or flipped its picture. */
interface OnRotateListener {
    fun onRotate()
}
