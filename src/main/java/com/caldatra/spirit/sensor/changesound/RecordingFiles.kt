package com.caldatra.spirit.sensor.changesound

import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.File

/** Path of a new recording in the app's record folder; the extension follows the service's format. */
fun createRecordFileFromFragment(fragment: Fragment, type: Int): String {
    val dir = File(fragment.requireContext().getExternalFilesDir(null), "record")
    dir.mkdirs()
    val extension = if (type == 0) "m4a" else "amr"
    return File(dir, "record_" + System.currentTimeMillis() + "." + extension).absolutePath
}

fun showToastFromFragment(fragment: Fragment, msg: String) {
    val context = fragment.context ?: return
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
