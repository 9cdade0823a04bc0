/*
 * Serializable download-progress event carrying a percentage plus optional total and downloaded
 * counts.
 */
package com.caldatra.base.event

import java.io.Serializable

/**
 * 描述：通知更新监听事件
 */
class UpdateEvent<T> : Serializable {

    // 下载进度
    var radio: Int = 0
    private var total: Int = 0
    private var download: Int = 0


    constructor(total: Int, download: Int) {
        // Integer percentage, e.g. 30 of 120 gives 25; total must be nonzero or this division
        // throws.
        this.radio = download * 100 / total
        this.total = total
        this.download = download
    }

    constructor(radio: Int) {
        this.radio = radio
    }

    constructor(radio: Int, total: Int, download: Int) {
        this.radio = radio
        this.total = total
        this.download = download
    }
}
