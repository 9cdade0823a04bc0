/*
 * Binds wallpaper entries into a vertical photo list. Each card shows the entry's tags as text and
 * loads its image with Glide, choosing the thumbnail URL or the full URL from a saved preference.
 */
package com.caldatra.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.bean.wall.WallpagerVerticalRes;
import com.caldatra.base.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;

public class WallpaperVerticalListViewAdapter extends BaseQuickAdapter<WallpagerVerticalRes.VerticalBean, BaseViewHolder> {


    public WallpaperVerticalListViewAdapter() {
        super(R.layout.item_photo_vertical_view_layout);
    }


    @Override
    public void convert( BaseViewHolder baseViewHolder, WallpagerVerticalRes.VerticalBean verticalBean) {
        // A null entry returns before any view is touched.
        if(verticalBean==null){
            return;
        }

        MaterialCardView materialCardView=baseViewHolder.getView(R.id.cardview1);

        TextView text=baseViewHolder.getView(R.id.txt1);
        ImageView imageView=baseViewHolder.getView(R.id.tp1);

        // INVISIBLE rather than GONE keeps the label's space in the card layout when there are no
        // tags.
        if(verticalBean.getTags().size()==0){
            text.setVisibility(View.INVISIBLE);
        }else{
            // The list's toString form is shown, so tags a and b read as "[a, b]".
            text.setText(verticalBean.getTags().toString());
            text.setVisibility(View.VISIBLE);

        }
        // Only a stored "0" selects the thumbnail URL; an unset preference defaults to "" and so
        // loads the full URL.
        if(SPUtil.get("imageType","").equals("0")){
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the main request
            // loads, and IMMEDIATE gives this load the highest Glide priority.
            Glide.with(getContext())
                    .load(verticalBean.getThumbUrl())
                    .thumbnail(0.1f)
                    .fitCenter()
                    .priority(Priority.IMMEDIATE)  // 设置优先级
                    .into(imageView);
        } else{
            Glide.with(getContext())
                    .load(verticalBean.getFullUrl())
                    .thumbnail(0.1f)
                    .fitCenter()
                    .priority(Priority.IMMEDIATE)  // 设置优先级
                    .into(imageView);
        }

    }
}
