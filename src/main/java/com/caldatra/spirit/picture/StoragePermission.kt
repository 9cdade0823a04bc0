package com.caldatra.spirit.picture

import android.app.Activity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

/** Runs action once the storage permission is granted, as the other picture tools ask for it. */
fun Activity.withStorage(action: () -> Unit) {
    PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            if (all) action() else ToastUitls.showShortToast(this@withStorage, "图片操作需要读写权限")
        }

        override fun onDenied(permissions: MutableList<String>, neverAsk: Boolean) {
            super.onDenied(permissions, neverAsk)
            ToastUitls.showShortToast(this@withStorage, "图片操作需要读写权限")
        }
    })
}
