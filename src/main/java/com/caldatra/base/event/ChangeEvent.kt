package com.caldatra.base.event

/**
 * 按索引切换页面的事件，可带一个数据
 */
class ChangeEvent<T>(var index: Int, var data: T? = null)
