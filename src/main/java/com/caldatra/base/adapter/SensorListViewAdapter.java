/*
 * Binds a plain text list of tools and opens the chosen tool on tap. Each row shows only the name,
 * on a blue background for cloud tools and another drawable otherwise. The label is not blanked
 * for hidden tools, but tapping one only shows a toast. A visible tool is stored in SensorUtils,
 * then opened as a local asset page or through its ARouter route.
 */
package com.caldatra.base.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldatra.base.R;
import com.caldatra.base.activity.WikiFullWebViewActivity;
import com.caldatra.base.activity.WikiWebViewActivity;
import com.caldatra.base.model.SensorEntity;
import com.caldatra.base.utils.SensorUtils;
import com.caldatra.base.utils.ToastUitls;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SensorListViewAdapter extends BaseQuickAdapter<SensorEntity, BaseViewHolder> {


    public SensorListViewAdapter() {
        super(R.layout.list_view_sensor_item);
    }

    @Override
    public void convert(BaseViewHolder holder, final SensorEntity sensor) {
        final TextView textView = holder.getView(R.id.textView);
        textView.setText(sensor.getName());

        getItemPosition(sensor);

        // Cloud flag 1 picks the blue rounded background; any other value picks the other
        // drawable.
        if (sensor.getCloud()==1 ) {
            textView.setBackgroundResource(R.drawable.corners_rectange_blue);

        } else {
            textView.setBackgroundResource(R.drawable.corners_rectange_color0);

        }


        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the visible flag only gates the tap; the name is still shown for a hidden
                // tool.
                if (sensor.getVisible() == 0) {
                    ToastUitls.showShortToast(getContext(),"功能暂时不可用");
                } else {
                    SensorUtils.getInstance().setSensorEntity(sensor);
                    // Pages need info longer than 10 characters. Setting 1 uses the wiki folder.
                    // Setting 2 uses the other folder, opening full screen above id 1000 and
                    // normally up to it.
                    if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 1 && sensor.getInfo().length() > 10) {
                        String url = "file:///android_asset/wiki/" + sensor.getInfo();
                        WikiWebViewActivity.Companion.start(getContext(), sensor.getName(), url,sensor.getDirection());
                    } else if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 2 && sensor.getInfo().length() > 10 && sensor.getId() > 1000) {
                        String url = "file:///android_asset/other/" + sensor.getInfo();
                        WikiFullWebViewActivity.Companion.start(getContext(), sensor.getName(), url,sensor.getDirection());

                    } else if (!sensor.getInfo().isEmpty() && sensor.getSetting() == 2 && sensor.getInfo().length() > 10 && sensor.getId() <= 1000) {
                        String url = "file:///android_asset/other/" + sensor.getInfo();
                        WikiWebViewActivity.Companion.start(getContext(), sensor.getName(), url,sensor.getDirection());

                    } else {
                        // A null route with no matching page rule shows the failure toast, the
                        // same toast used when navigation throws.
                        if (sensor.getAroute() == null) {
                            ToastUitls.showShortToast(getContext(), "打开失败，建议卸载重装");
                        }else{
                            try {
                                ARouter.getInstance().build(sensor.getAroute()).navigation();
                            }catch (Exception e){
                                ToastUitls.showShortToast(getContext(), "打开失败，建议卸载重装");
                            }
                        }

                    }
                }
            }
        });

    }

}
