/*
 * Measures the frame rate on the calling thread by keeping one Choreographer frame callback
 * registered for every frame. Each frame's gap from the previous frame goes to FpsCalculator. A
 * report carrying the rate goes to ReportSender when the feature is enabled, the rate is known
 * (not -1), and the rate is below SdkState.fpsThreshold.
 */
package monitor;

import android.view.Choreographer;

import com.pgyer.pgyersdk.pgyerenum.Features;

import app.updater.SdkState;

import app.report.model.ErrorInfo;
import app.report.model.ReportData;
import app.report.model.ReportPayload;

import app.util.Logger;
import app.util.ReportFactory;
import app.util.JsonUtils;
import app.util.FpsCalculator;

import app.report.ReportSender;

public class BlockDetector {

    public static String TAG = "SDK_BlockDetectByChoreographer";

    public static String getTag(){
        return TAG;
    }

    /**
     * Choreographer.getInstance is per thread and needs a Looper, so call this on a looper thread.
     * Each call starts a separate callback chain that repeats on every frame.
     */
    public static void startFrameMonitor() {
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            public long lastFrameNanos = 0;
            public float frameDiffMs = 0;
            @Override
            public void doFrame(long frameNanos) {
                // The first frame only records its timestamp. For example, frames at 1,000,000,000
                // ns and 1,016,666,667 ns give a gap of about 16.67 ms on the second frame.
                if (lastFrameNanos != 0) {
                    frameDiffMs = (float) (frameNanos - lastFrameNanos) / 1000000;
                }
                lastFrameNanos = frameNanos;
                if (frameDiffMs != 0) {
                    // FPS
                    FpsCalculator.addFrameInterval(frameDiffMs);
                    float framesPerSecond = FpsCalculator.getFps();
                    if (SdkState.isFeatureEnabled(Features.APP_PAGE_CATON)
                            && framesPerSecond != -1
                            && framesPerSecond < SdkState.fpsThreshold){
                        //上报FPS，每秒的帧数
                        Logger.d("diffMs-----333------>", framesPerSecond + "");
                        ReportData reportData = new ReportData();
                        reportData.setMessage(1281);
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setFps(framesPerSecond);
                        reportData.setDetail(errorInfo);

                        ReportPayload payload = ReportFactory.createPayload(1280, reportData);
                        Logger.d(getTag(), "生成一条APP页面卡顿数据：" + JsonUtils.toJson(payload));
                        ReportSender.getInstance().send(payload);
                    }
                }
                // Re-posting the same object keeps lastFrameNanos from one frame to the next;
                // without it the callback would run only once.
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }
}
