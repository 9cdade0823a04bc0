/*
 * An IntentService that, when created, gets the shared RetrofitHolder instance and builds an
 * AppApi client from it, keeping both in fields. onBind returns null, so clients can't bind to it
 * and can only reach it through start commands.
 */
package com.caldatra.spirit.okhttp

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.caldatra.base.api.AppApi
import app.network.RetrofitHolder

/**
 * The suppression covers IntentService, which the platform deprecates.
 */
@Suppress("DEPRECATION")
class DataService : IntentService("") {
    private var context: Context? = null
    private var serviceManager: RetrofitHolder? = null
    private var appApi: AppApi? = null

    override fun onCreate() {
        super.onCreate()
        context = this
        serviceManager = RetrofitHolder.getInstance()
        appApi = serviceManager?.create(AppApi::class.java)
    }

    override fun onHandleIntent(intent: Intent?) {

    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        private val tag: String = DataService::class.java.simpleName
    }
}
