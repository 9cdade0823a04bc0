package com.caldatra.base

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts ARouter with the route tables that arouter-compiler wrote for this build (module name
 * "ink", see pom.xml) and for arouter-api itself. An Android build's arouter-register step makes
 * LogisticsCenter.loadRouterMap() call register(name) for each such class; here the app makes
 * those calls before ARouter.init, so no dex file has to be scanned. A table that is not in the
 * build is skipped.
 */
object RouteTables {
    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$"
    private val names = listOf(
        "${ROUTES}Root\$\$arouterapi", "${ROUTES}Providers\$\$arouterapi",
        "${ROUTES}Root\$\$ink", "${ROUTES}Providers\$\$ink", "${ROUTES}Interceptors\$\$ink"
    )

    fun init(app: Application) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // only the tables in the build: register would log a missing one through ARouter.logger,
        // which ARouter.init sets only later
        names.filter { runCatching { Class.forName(it) }.isSuccess }.forEach { register.invoke(null, it) }
        ARouter.init(app)
    }
}
