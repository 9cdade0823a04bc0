package common

/** The picture board finished taking a new picture; count is how many pictures it has shown. */
interface OnDecodeListener {
    fun onDecoded(count: Int)
}
