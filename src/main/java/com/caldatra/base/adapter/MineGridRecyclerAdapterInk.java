/*
 * Binds the user's own tool list into a grid whose cells can be dragged to reorder, and opens each
 * tool when tapped. onBindViewHolder picks an icon from the SensorUtils bitmap map, colours the
 * cell background by the cloud flag, and wires a click listener and a touch listener on the cell
 * root. A touch-down hands the holder to the OnStartDragListener. The ItemTouchHelperAdapter
 * callbacks then swap or remove entries in the shared list, and each swap writes the whole list
 * back through ShareMyToolUtils.
 */
package com.caldatra.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldatra.base.R;
import com.caldatra.base.activity.WikiFullWebViewActivity;
import com.caldatra.base.activity.WikiWebViewActivity;
import com.caldatra.base.model.SensorEntity;
import com.caldatra.base.utils.SensorUtils;
import com.caldatra.base.utils.ShareMyToolUtils;
import com.caldatra.base.utils.ToastUitls;
import com.caldatra.base.widget.helper.ItemTouchHelperAdapter;
import com.caldatra.base.widget.helper.ItemTouchHelperViewHolder;
import com.caldatra.base.widget.helper.OnStartDragListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Collections;
import java.util.List;

public class MineGridRecyclerAdapterInk extends RecyclerView.Adapter<MineGridRecyclerAdapterInk.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The caller's list itself is kept, not a copy, so swaps and removals made here change the
     * list the caller holds.
     */
    public final List<SensorEntity> sensorList;
    public final OnStartDragListener dragListener;
    public String tag = MineGridRecyclerAdapterInk.class.getSimpleName();
    public MineGridRecyclerAdapterInk(OnStartDragListener dragListener, List<SensorEntity> sensorList) {
        this.dragListener = dragListener;
        this.sensorList = sensorList;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_sensor_mine_item_ink, parent, false);
        return new MineGridRecyclerAdapterInk.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {


        final SensorEntity sensor = sensorList.get(position);
        AppCompatImageView imageView = holder.imageView;

        ImageView imageViewBg = holder.imageViewBg;
        // Stays null when the map has no entry for the chosen key, and then no image is set on
        // this cell.
        Integer resourceId = null;

        // Wiki pages are keyed by name, other tools by route, tools without a route by help path
        if(sensor.getAroute()!=null){
            // Both wiki page routes are shared by many tools, so their icons are looked up by tool
            // name instead of by route.
            if(sensor.getAroute().equals("/base/WikiWebViewActivity")||sensor.getAroute().equals("/base/WikiFullWebViewActivity")){
                resourceId =   SensorUtils.getInstance().getBitmapHash().get(sensor.getName());
            }else {
                resourceId =   SensorUtils.getInstance().getBitmapHash().get(sensor.getAroute());
            }

        }else{
            resourceId =   SensorUtils.getInstance().getBitmapHash().get(sensor.getHelpPath());
        }

        if (resourceId != null) {

            imageView.setImageResource(resourceId);
        }


        // Cloud flag 1 gives the blue rounded background; any other value, including 0, gives the
        // grey one.
        if (sensor.getCloud()==1 ) {
            imageViewBg.setImageResource(R.drawable.corners_rectange_color_blue);
        } else {
            imageViewBg.setImageResource(R.drawable.corners_rectange_color_gery);
        }

        holder.textView.setText(sensor.getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped entity is stored in the SensorUtils singleton before any branch runs,
                // so it is set even when opening later fails.
                SensorUtils.getInstance().setSensorEntity(sensor);

                // Branches are tried in order and the first match wins; a length above 10 already
                // implies a non-empty info. For example, setting 2, id 1500 and an 11-character
                // info reach the second branch and open WikiFullWebViewActivity on the other asset
                // folder, while the same values with id 1000 reach the third branch and open
                // WikiWebViewActivity.
                if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 1 && sensor.getInfo().length() > 10) {
                    String url = "file:///android_asset/wiki/" + sensor.getInfo();
                    WikiWebViewActivity.Companion.start(view.getContext(), sensor.getName(), url,sensor.getDirection());
                } else if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 2 && sensor.getInfo().length() > 10 && sensor.getId() > 1000) {
                    String url = "file:///android_asset/other/" + sensor.getInfo();
                    WikiFullWebViewActivity.Companion.start(view.getContext(), sensor.getName(), url,sensor.getDirection());

                } else if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 2 && sensor.getInfo().length() > 10 && sensor.getId() <= 1000) {
                    String url = "file:///android_asset/other/" + sensor.getInfo();
                    WikiWebViewActivity.Companion.start(view.getContext(), sensor.getName(), url,sensor.getDirection());
                }else{
                    // Reached when no page branch matched.
                    if (sensor.getAroute() == null) {
                        ToastUitls.showShortToast(view.getContext(), "打开失败，建议卸载重装");
                    }else{
                        // Any exception from building or navigating the route is caught and ends
                        // in the same failure toast as a missing route.
                        try {
                            ARouter.getInstance().build(sensor.getAroute()).navigation();

                        }catch (Exception e){
                            ToastUitls.showShortToast(view.getContext(), "打开失败，建议卸载重装");
                        }
                    }

                }
            }
        });
        holder.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the down event starts a drag, so a drag begins as soon as the cell is
                // pressed.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the click listener still
                // receives taps.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return sensorList.size();
    }


    @Override
    public void onItemDismiss(int position) {
        // The entry is removed from the shared list first, then only that position is notified so
        // just that cell animates out.
        sensorList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges only the two given slots; a move from 2 to 3 exchanges the
        // items at positions 2 and 3.
        Collections.swap(sensorList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Persist the new order
        ShareMyToolUtils.getInstance().setMyTools(sensorList);
        // Returning true reports the move as accepted.
        return true;
    }



    /**
     * Looks up the four views of the item layout once, and switches the cell background while the
     * cell is selected.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final ConstraintLayout rootView;
        public final ShapeableImageView imageView;
        public final TextView textView;
        public final ImageView imageViewBg;
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.image_view);
            imageViewBg = itemView.findViewById(R.id.image_view_bg);
        }

        @Override
        public void onItemClear() {
            // Undoes the highlight set in onItemSelected by making the background transparent.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.drawable.corners_green_rectange);
        }
    }


}
