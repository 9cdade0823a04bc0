/*
 * Fills each list_view_sensor_permission_item row from a SensorEntity: getName goes to
 * permission_name and getInfo to permission_info. The rows get no click listener, so the list only
 * displays.
 */
package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.model.SensorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Permission list rows: the tool's name and its info text. */
public class SensorPermissionListViewAdapter extends BaseQuickAdapter<SensorEntity, BaseViewHolder> {

    public SensorPermissionListViewAdapter() {
        super(R.layout.list_view_sensor_permission_item);
    }

    @Override
    public void convert(BaseViewHolder holder, SensorEntity sensor) {
        TextView name = holder.getView(R.id.permission_name);
        name.setText(sensor.getName());
        TextView info = holder.getView(R.id.permission_info);
        info.setText(sensor.getInfo());
    }
}
