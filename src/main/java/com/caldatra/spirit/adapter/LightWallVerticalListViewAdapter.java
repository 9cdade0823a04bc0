/*
 * Binds each item of a vertical wallpaper list into one image view and picks which URL to load
 * from a stored preference. When the saved "imageType" value equals "0", the alternate image URL
 * is loaded without a thumbnail. Any other value, including the empty default, loads the main URL
 * with a one-tenth thumbnail shown first.
 */
package com.caldatra.spirit.adapter;

import android.view.View;

import com.caldatra.base.R;
import com.caldatra.base.bean.wall.LightCategoryVerticalRes;
import com.caldatra.base.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

public class LightWallVerticalListViewAdapter extends BaseQuickAdapter<LightCategoryVerticalRes.VerticalBean, BaseViewHolder> {

    public LightWallVerticalListViewAdapter() {
        super(R.layout.item_wallpaper_detail_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, LightCategoryVerticalRes.VerticalBean item) {
        if (item == null) {
            return;
        }
        View viewById = helper.getView(R.id.root_view);
        // The image view is looked up inside root_view rather than directly through the holder.
        ShapeableImageView tp1 = viewById.findViewById(R.id.tp1);

        // The preference is read on every bind, so a change takes effect for rows bound afterward
        // but not for rows already on screen.
        Object imageType = SPUtil.get("imageType", "");
        if (imageType.equals("0")) {
            Glide.with(getContext()).load(item.getAlternateImageUrl()).centerCrop()
                    .priority(Priority.IMMEDIATE).into(tp1);
        } else {
            Glide.with(getContext()).load(item.getImageUrl()).thumbnail(0.1F).centerCrop()
                    .priority(Priority.IMMEDIATE).into(tp1);
        }
    }
}
