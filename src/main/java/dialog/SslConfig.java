package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldatra.spirit.R;

/**
 * Wi-Fi 热点详情弹窗：名称、BSSID、加密方式、信号强度与频率
 */
public class SslConfig extends Dialog {

    public SslConfig(Activity activity, ScanResult result) {
        super(activity);
        View view = View.inflate(activity, R.layout.wifi_detail_dialog_layout, null);
        setContentView(view);
        TextView name = view.findViewById(R.id.wifi_name);
        TextView detail = view.findViewById(R.id.wifi_detail);
        name.setText(TextUtils.isEmpty(result.SSID) ? "隐藏wifi" : result.SSID);
        detail.setText("BSSID：" + result.BSSID
                + "\n加密方式：" + result.capabilities
                + "\n信号强度：" + result.level + " dBm"
                + "\n频率：" + result.frequency + " MHz");
    }
}
