package com.caldatra.base.event

/**
 * 切换页面事件：index 为要显示的页
 */
class TabChangeEvent(var index: Int)
