/*
 * Serializable sensor entry whose constructor type argument is stored only as direction, with an
 * optional route and pinyin name.
 */
package com.caldatra.base.model

import java.io.Serializable

class SensorEntity(var id: Int, var resourceId: Int, var name: String,
                   var aroute: String? = null, type: Int, var visible: Int,
                   var helpPath: String,
                   var cloud: Int, var setting: Int, var info: String) : Serializable {
    var direction: Int = type
    var pinYinName: String? = null
}
