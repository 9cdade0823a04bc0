/*
 * Application subclass that stores itself in a static field for global access, then runs
 * environment checks that may call SystemUtils.checkAppProcess. The hook checks run only when the
 * Harmony version reads "-1", and the emulator checks only when EmulatorFlags.isEnabled is false.
 * After the image loader, route tables and SDK are set up, a final AppCheckUtils check runs.
 */
package com.caldatra.base

import app.image.ImageLoader2
import app.updater.SdkInitializer
import com.caldatra.base.utils.AppCheckUtils
import com.caldatra.base.utils.EmulatorUtils
import com.caldatra.base.utils.HarmonyUtils
import com.caldatra.base.utils.HookUtil
import com.caldatra.base.utils.SafeUtils
import com.caldatra.base.utils.SystemUtils
import config.EmulatorFlags
import org.litepal.LitePalApplication

class LeanCloudApp: LitePalApplication() {

    companion object {
        lateinit var app: LeanCloudApp

        @JvmStatic
        fun getInstance():LeanCloudApp{
            return app
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance returns this instance during the calls below; reading it before
        // onCreate throws, since the field is lateinit.
        app = this
        if (HarmonyUtils.getHarmonyOsVersion().equals("-1")) {
            if (!HookUtil.isHook(this)) {
                SystemUtils.checkAppProcess(this)
            }
            if (SafeUtils.isHook(this)) {
                SystemUtils.checkAppProcess(this)
            }
        }

        if (!EmulatorFlags.isEnabled) {
            if (EmulatorUtils.checkEmulator(this)) {
                SystemUtils.checkAppProcess(this)
            }
            if (EmulatorUtils.isEmulator) {
                SystemUtils.checkAppProcess(this)
            }
        }

        ImageLoader2.instance.configure()
        RouteTables.init(this)
        SdkInitializer.InitBuilder().setContext(this).init()

        if(AppCheckUtils.getInstance().getCheck() == 1){
            SystemUtils.checkAppProcess(this)
        }
    }

}
