package config

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.caldatra.base.R

/**
 * App keys and small app facts (one class for the imports config.VerifyConfig, device.VerifyConfig,
 * app.config.VerifyConfig and toast.VerifyConfig). The keys are string resources of base_values.xml.
 */
object VerifyConfig {
    @JvmStatic
    fun getAppKey(context: Context): String = context.getString(R.string.verify_app_key)

    @JvmStatic
    fun getAppSecret(context: Context): String = context.getString(R.string.verify_app_secret)

    /** Sent as the x-clientid header of every API request. */
    @JvmStatic
    fun getClientId(context: Context): String = context.getString(R.string.verify_client_id)

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** versionName of the installed package, "" when the package manager does not know it. */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** versionCode of the installed package, 0 when the package manager does not know it. */
    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
