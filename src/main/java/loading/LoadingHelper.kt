package loading

/** The picture tools' loading state; the screens dismiss their own loading dialog, nothing else is shown. */
object LoadingHelper {
    fun hide() {}
}
