/*
 * Binds each AppEntity to a list_view_app_item row: name and version go into their text views, and
 * a tap on the row hands the app's name and url to CommonWebViewOnlyActivity.start.
 */
package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.activity.CommonWebViewOnlyActivity;
import com.caldatra.base.model.AppEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Recommended apps: name and version; a tap opens the app's download address in the web view.
 */
public class AppListViewAdapter extends BaseQuickAdapter<AppEntity, BaseViewHolder> {

    public AppListViewAdapter() {
        super(R.layout.list_view_app_item);
    }

    @Override
    public void convert(BaseViewHolder holder, final AppEntity app) {
        TextView nameView = holder.getView(R.id.name_tv);
        nameView.setText(app.getName());
        TextView versionView = holder.getView(R.id.version_tv);
        versionView.setText(app.getVersion());
        // The listener is set again on every bind, so a recycled row opens the app it now shows.
        holder.getView(R.id.root_view).setOnClickListener(view ->
                CommonWebViewOnlyActivity.Companion.start(getContext(), app.getName(), app.getUrl()));
    }
}
