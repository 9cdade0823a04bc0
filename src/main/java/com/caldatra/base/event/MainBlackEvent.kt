package com.caldatra.base.event

/**
 * 主页黑色遮罩事件：state 为 1 时显示遮罩
 */
class MainBlackEvent(var state: Int)
