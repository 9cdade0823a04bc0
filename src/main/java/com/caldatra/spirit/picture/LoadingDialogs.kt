package com.caldatra.spirit.picture

import android.app.Activity
import com.caldatra.base.BaseActivity
import com.caldatra.base.widget.view.LoadingDialog

/** Shows the base's loading dialog (the base has only dismissLoadingDialog()). */
fun BaseActivity.showLoadingDialog(owner: Activity) {
    if (loadingDialog == null) loadingDialog = LoadingDialog(owner)
    loadingDialog.show()
}
