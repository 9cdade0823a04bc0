package com.caldatra.base.event

/**
 * 顶部标签刷新事件：index 为当前页
 */
class TabRefreshEvent(var index: Int)
