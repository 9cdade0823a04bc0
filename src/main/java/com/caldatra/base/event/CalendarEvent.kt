package com.caldatra.base.event

/**
 * 日历事件
 */
class CalendarEvent<T>(var time: Int, var count: Int, var type: Int)
