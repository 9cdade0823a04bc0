/*
 * Builds one row per item in the constructor, since the content view is set there. A tap reports
 * the item's id to whatever listener is set by then and closes the dialog. An empty list gives a
 * dialog with no rows.
 */
package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatra.base.R;

import java.util.List;

import app.listener.ValueCallback2;
import app.menu.IconItem;

/** List of drawing kinds (icon, title, subtitle); tapping one hands its id to the listener and closes. */
public class DrawListDialog extends Dialog {
    private ValueCallback2 listener;

    public DrawListDialog(Context context, List<IconItem> items) {
        super(context);
        setContentView(R.layout.draw_type_list_layout);
        LinearLayout list = findViewById(R.id.draw_list);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (IconItem item : items) {
            // Inflating against the list with attach false picks up its layout params; the row is
            // added explicitly below.
            View row = inflater.inflate(R.layout.draw_type_item_list, list, false);
            ((ImageView) row.findViewById(R.id.draw_item_icon)).setImageResource(item.getIconRes());
            ((TextView) row.findViewById(R.id.draw_item_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.draw_item_subtitle)).setText(item.getSubtitle());
            row.setOnClickListener(v -> {
                // The listener is called first, then the dialog is dismissed; with no listener a
                // tap only closes.
                if (listener != null) listener.onValue(item.getId());
                dismiss();
            });
            list.addView(row);
        }
    }

    public void setOnSelectDrawListener(ValueCallback2 listener) {
        this.listener = listener;
    }
}
