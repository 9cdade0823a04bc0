/*
 * Plays the user's part at a runtime permission prompt under Robolectric. It finds the permission
 * request the activity started, grants the named permissions to the application when asked to, and
 * sends the matching per-permission results back to the activity. The main looper is then idled so
 * the activity's result callback runs.
 */
package com.caldatra.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Answers the permission request that [activity] made, as the user would at the system prompt. */
fun answerPermissionRequest(activity: Activity, granted: Boolean) {
    ShadowLooper.idleMainLooper()
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.action)
    val names = shadowOf(activity).lastRequestedPermission.requestedPermissions
    // Granting on the application first makes later permission checks agree with the result that
    // is sent below.
    if (granted) shadowOf(activity.application).grantPermissions(*names)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    ShadowLooper.idleMainLooper()
}
