package com.caldatra.base.model

import java.io.Serializable

/**
 * 应用列表中的一项：应用名、版本号（如 "1.2.0"）与下载地址
 */
class AppEntity(var name: String = "", var version: String? = null, var url: String? = null) : Serializable
