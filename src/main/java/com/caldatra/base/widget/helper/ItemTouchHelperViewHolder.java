/*
 * SimpleItemTouchHelperCallback calls onItemClear after the library has reset the item view.
 */
package com.caldatra.base.widget.helper;

/**
 * 由 ViewHolder 实现：被选中拖动时与放开时
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
