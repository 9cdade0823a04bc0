// Stand-in for the app's native verify library (libverify, not available here). The real methods
// are computed in C from the app's signature and keys; without that library both answer with an
// empty string, which never equals what BaseActivity expects, so checkMd5Code and checkVerifyCode
// always refuse. Nothing here may be changed to make them pass; tests replace BaseActivity.verifyUtil.
package com.caldatra.verify;

import android.content.Context;

public class VerifyUtil {
    public String getMd5FromC(Context context, String appKey, String appSecret) {
        return "";
    }

    public String getVerifyCodeFromC(Context context, String appKey, String appSecret) {
        return "";
    }
}
