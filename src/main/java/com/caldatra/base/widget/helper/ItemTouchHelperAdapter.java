/*
 * SimpleItemTouchHelperCallback passes binding-adapter positions; returning true from onItemMove
 * accepts the move.
 */
package com.caldatra.base.widget.helper;

/**
 * 由适配器实现：拖动换位与滑动移除
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
