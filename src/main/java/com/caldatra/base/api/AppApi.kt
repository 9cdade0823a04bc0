/*
 * Retrofit GET endpoints for apps, app live data, adverts and games; each emits an untyped RxJava
 * Observable, leaving callers to interpret the response.
 */
package com.caldatra.base.api

import io.reactivex.Observable as RxObservable

import retrofit2.http.GET

interface AppApi {

    /**
     * 拿取应用列表
     */
    @GET("/api/getApp")
    fun getAppList(): RxObservable<Any>

    /**
     * 拿取应用直播
     */
    @GET("/api/getAppLive")
    fun getAppLive(): RxObservable<Any>

    /**
     * 拿取广告列表
     */
    @GET("/api/getAdvertise")
    fun getAdvertiseList(): RxObservable<Any>

    /**
     * 拿取游戏列表
     */
    @GET("/api/getGames")
    fun getGameList(): RxObservable<Any>
}
