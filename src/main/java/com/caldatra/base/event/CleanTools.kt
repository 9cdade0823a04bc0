package com.caldatra.base.event

/**
 * 清理工具箱事件：count 为清理的数量
 */
class CleanTools(var count: Int)
