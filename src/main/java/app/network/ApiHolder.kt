/*
 * Builds two API service proxies once, on first access to this object; either stays null if its
 * factory yields null.
 */
package app.network

import com.caldatra.base.api.AppApi
import service.ServiceLocator
import service.ServiceType

object ApiHolder {

    val appApi: AppApi? = RetrofitHolder.getInstance()?.create(AppApi::class.java)
    val serviceLocatorApi: ServiceType? =
        ServiceLocator.Factory.getInstance()?.create(ServiceType::class.java)

}
