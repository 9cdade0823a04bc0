/*
 * Posts typed events on the default EventBus, one method per event type: update progress,
 * calendar, clean tools, main black and tab refresh; only subscribers registered on that default
 * bus receive them.
 */
package com.caldatra.base.event

import org.greenrobot.eventbus.EventBus as EventDispatcher

/**
 * 通知事件驱动
 */
object EventUtils {
    const val CHANGE_VIEW_PAGER = "CHANGE_VIEW_PAGER"

    private val TAG = EventUtils::class.java.simpleName

    /**
     * 通知更新
     */
    fun refresUpdate(radio: Int) {
        // Uses the radio-only constructor, leaving total and download at zero.
        EventDispatcher.getDefault().post(UpdateEvent<Any>(radio))
    }

    /**
     * 通知日历事件
     */
    fun refreshCalendarEvent(time: Int, count: Int, type: Int) {
        EventDispatcher.getDefault().post(CalendarEvent<Any>(time, count, type))

    }

    fun refreshCleanToolsEvent(count: Int) {
        EventDispatcher.getDefault()
                .post(CleanTools(count))
    }

    fun refreshMainBlackEvent(nums: Int) {
        EventDispatcher.getDefault().post(MainBlackEvent(nums))
    }

    fun tabRefresh(index: Int) {
        EventDispatcher.getDefault().post(TabRefreshEvent(index))
    }
}
