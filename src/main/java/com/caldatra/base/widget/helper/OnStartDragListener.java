/*
 * Receives the RecyclerView view holder of the single row concerned.
 */
package com.caldatra.base.widget.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 开始拖动某一项时回调
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
