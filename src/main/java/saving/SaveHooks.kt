package saving

/** Called after a picture tool saved its file; nothing else in the app waits for it. */
object SaveHooks {
    fun onSaved() {}
}
