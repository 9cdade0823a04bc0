/*
 * Base screen that the app's activities extend: on create it makes the status bar transparent and
 * runs integrity checks (a native MD5 check, emulator and hook probes, and a comparison of the
 * signing certificate's SHA-1 with a native verify code), each calling SystemUtils.checkAppProcess
 * on failure. The same signature checks run again on every orientation request and an
 * AppCheckUtils flag is checked on resume. It also provides shared UI helpers for back, title and
 * favorite buttons, and a lazily created loading dialog. The favorite state lives in a list kept
 * by ShareMyToolUtils and keyed by the entity from SensorUtils.
 */
package com.caldatra.base;

import app.image.ImageLoader2;
import app.net.CallCacheUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatra.base.model.SensorEntity;
import com.caldatra.base.utils.AppCheckUtils;
import com.caldatra.base.utils.EmulatorUtils;
import com.caldatra.base.utils.HarmonyUtils;
import com.caldatra.base.utils.HookUtil;
import com.caldatra.base.utils.SafeUtils;
import com.caldatra.base.utils.SensorUtils;
import com.caldatra.base.utils.ShareMyToolUtils;
import com.caldatra.base.utils.SystemUtils;
import com.caldatra.base.utils.TextUtil;
import com.caldatra.base.widget.color.ColorImageView;
import com.caldatra.base.widget.utils.LogUtils;
import com.caldatra.base.widget.view.LoadingDialog;
import com.caldatra.verify.VerifyUtil;
import com.blankj.utilcode.util.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;

import config.EmulatorFlags;
import config.VerifyConfig;

public class BaseActivity extends AppCompatActivity{
    public static final String TAG = "BaseActivity";
    /**
     * Mirrors whether the current sensor is in the saved tools list; set by initFavoriteButton and
     * toggleFavorite.
     */
    public boolean favorite = false;
    /**
     * Self reference assigned in onCreate and cleared by onBackPressed; the signature and native
     * checks read it as their Context.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;
    public VerifyUtil verifyUtil = new VerifyUtil();

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // onCreate calls this method too, so the checks run here and again in onCreate; activity
        // must already be set, which onCreate does before calling it.
        checkMd5Code();
        checkVerifyCode(getAppSignatureSha1(activity));
        // On API 26 with a translucent or floating window the request is dropped, because super is
        // never called.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
    /**
     * 当运行系统是Android 8.0 且运行的系统是透明显示的，解除方向锁定
     */
    @SuppressLint("WrongConstant")
    public final boolean unlockOrientation() {
        try {
            // Reaches the hidden mActivityInfo field and sets screenOrientation to -1, the
            // unspecified value, so the system sees no locked orientation; any reflection failure
            // returns false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo lockedOrient = (ActivityInfo) field.get(this);
            lockedOrient.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isTranslucentWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0 以下不需要处理
            return false;
        }
        boolean isTranslucent = false;
        try {
            // Loads the internal Window styleable array, resolves it against this activity's
            // theme, then calls the hidden static isTranslucentOrFloating; if any step throws, the
            // result stays false.
            Class<?> c = Class.forName("com.android.internal.R$styleable");
            Field field = c.getField("Window");
            int[] ints = (int[]) field.get(null);
            TypedArray tArray = obtainStyledAttributes(ints);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (boolean) method.invoke(null, tArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Density is adapted from width using 375, only on the main thread; the final call fetches
        // the resources from super again.
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityBaseOnWidth(resources, 375);
        }
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "BaseActivity onBackPressed");
        // Cancels all pending calls tracked by CallCacheUtils, then finishes through the stored
        // reference instead of calling super; once activity is null a later call only cancels
        // calls again.
        CallCacheUtils.Companion.cancelAll();
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the orientation is unlocked before the framework applies
        // it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setupStatusBar();
        checkMd5Code();
        // Emulator probes run only when EmulatorFlags.enabled is false; either probe reporting an
        // emulator calls checkAppProcess.
        if (!EmulatorFlags.enabled) {
            if (EmulatorUtils.Companion.checkEmulator(this)) {
                SystemUtils.Companion.checkAppProcess(this);
            }
            if (EmulatorUtils.Companion.isEmulator()) {
                SystemUtils.Companion.checkAppProcess(this);
            }
        }
        // The hook probes run only when the Harmony version string is this same "-1" instance.
        if (HarmonyUtils.Companion.getHarmonyOsVersion() == "-1") {
            if (!HookUtil.Companion.isHook(this)) {
                SystemUtils.Companion.checkAppProcess(this);
            }
            if (SafeUtils.Companion.isHook(this)) {
                SystemUtils.Companion.checkAppProcess(this);
            }
        }
        checkVerifyCode(getAppSignatureSha1(activity));
    }
    public void checkMd5Code(){// MD5 校验
        // Passes if the native result starts with the first 9 characters of the app key, so the
        // key must have at least 9 characters or substring throws; the MD5 is only logged on
        // failure.
        String s = verifyUtil.getMd5FromC(activity, VerifyConfig.getAppKey(this), VerifyConfig.getAppSecret(this));
        if(!s.startsWith(VerifyConfig.getAppKey(this).substring(0,9))){
            SystemUtils.Companion.checkAppProcess(this);
            LogUtils.d(TAG, "verifyMd5Code= "+getAppSignatureMd5());
        }
    }
    public String getAppSignatureSha1(Context context) {
        try {
            // Uses the first certificate. Each byte is masked to 0..255, printed as uppercase hex,
            // padded to two digits and followed by a colon; for example 0x0A becomes "0A:". A
            // 20-byte SHA-1 gives 59 characters after the trailing colon is cut. Returns null if
            // the package or algorithm is missing.
            Signature[] mSignature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] rawCert = mSignature[0].toByteArray();
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(rawCert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < sha1.length; i++) {
                String appendString = Integer.toHexString(0xFF & sha1[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            // 去掉末尾的冒号
            return hexString.toString().substring(0, hexString.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAppSignatureMd5() {
        String sign = "";
        try {
            // Returns "" if the package info cannot be found; otherwise 32 lowercase hex
            // characters from md5Hex.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            byte[] signatureBytes = signature.toByteArray();
            sign = md5Hex(signatureBytes);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sign;
    }
    public final String md5Hex(byte[] src) {
        StringBuffer result = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            byte[] bys = messageDigest.digest(src);
            // Each byte is masked to 0..255 and single-digit values are zero padded, so 0x05 gives
            // "05" and 0xAB gives "ab", with no separators; if MD5 is unavailable the result is
            // "".
            for (int i = 0; i < bys.length; i++) {
                if (Integer.toHexString(0xFF & bys[i]).length() == 1) {
                    result.append("0").append(Integer.toHexString(0xFF & bys[i]));
                } else {
                    result.append(Integer.toHexString(0xFF & bys[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public final void checkVerifyCode(String sign) {
        // Strips the colons so the 40-character uppercase SHA-1 hex can be compared exactly with
        // the native verify code; any mismatch calls checkAppProcess.
        sign = sign.replace(":", "").trim();
        String s = verifyUtil.getVerifyCodeFromC(activity, VerifyConfig.getAppKey(this), VerifyConfig.getAppSecret(this));
        if (!sign.equals(s)) {
            SystemUtils.Companion.checkAppProcess(this);
        }
    }
    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        // Dismisses any visible dialog and clears the image memory cache before the framework
        // teardown.
        ImageLoader2.Companion.clearMemory();
        doNothing();
        super.onDestroy();
    }

    public final void doNothing() {

    }
    public void initBackButton(){
        // Requires the layout to contain back_btn; clicks go through this class's onBackPressed.
        findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    public void initFavoriteButton(){
        // Requires right_btn in the layout. The icon's drawable name, not the favorite field, is
        // what toggleFavorite later reads to decide the direction.
        favorite = isInMyTools();
        ColorImageView imageView = findViewById(R.id.right_btn);
        imageView.resume(true);
        imageView.setVisibility(View.VISIBLE);
        if (favorite) {
            imageView.setColorDrawable("favorite");
        } else {
            imageView.setColorDrawable("favorite_border");
        }
        imageView.setOnClickListener(v-> toggleFavorite(imageView,v));
    }
    public void setupStatusBar(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);          // 意思就是清除透明标志
        View decor = getWindow().getDecorView();
        // The second setSystemUiVisibility call below sets the final flags, fullscreen layout with
        // dark status bar text, over this first option.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  // 意思就是绘制系统状态栏的背景
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  // 设置页面背景全屏显示，状态栏不遮挡页面背景
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  // 状态栏文字黑色
        );
    }
    public void initTitle(){
        TextView mTitleTV = findViewById(R.id.title_tv);
        mTitleTV.setVisibility(View.VISIBLE);
        // Shows the activity title and requires title_tv in the layout.
        mTitleTV.setText(getTitle());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of a press goes to onBackPressed and is consumed;
                // repeats from a held key go to super.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toggleFavorite(ColorImageView imageView,View v){
        // Flips by drawable name: "favorite" switches to the border icon and removes the entry;
        // any other name switches to "favorite" and adds it.
        if (imageView.getColorDrawable().equals("favorite")) {
            imageView.setColorDrawable("favorite_border");
            favorite = false;
            removeFromMyTools();
        } else {
            favorite = true;
            imageView.setColorDrawable("favorite");
            addToMyTools();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // If AppCheckUtils reports 1, checkAppProcess runs each time the screen resumes.
        if(AppCheckUtils.getInstance().getCheck() == 1)
            SystemUtils.Companion.checkAppProcess(this);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * add current sensor to my tools
     */
    public void addToMyTools() {
        // Appends the current sensor without checking for duplicates and writes the whole list
        // back; toggleFavorite only calls it when the icon is not "favorite".
        List<SensorEntity> entities = ShareMyToolUtils.getInstance().getMyTools();
        entities.add(SensorUtils.getInstance().getSensorEntity());
        ShareMyToolUtils.getInstance().setMyTools(entities);
    }

    /**
     * check current sensor stored in my tools
     */
    public boolean isInMyTools() {
        List<SensorEntity> list = ShareMyToolUtils.getInstance().getMyTools();
        SensorEntity entity = SensorUtils.getInstance().getSensorEntity();
        // A null entity or empty name counts as not stored.
        if (entity == null) return false;
        if (TextUtil.isEmpty(entity.getName())) return false;

        SensorEntity findStore = null;
        // check data whether exsists in 'store'
        for (int i = 0; i < list.size(); i++) {
            // Matches an entry by name ignoring case, or by aroute when the current aroute is not
            // null; one match is enough to return true.
            if (entity.getName().equalsIgnoreCase(list.get(i).getName()) ||
                    (entity.getAroute() != null && entity.getAroute().equalsIgnoreCase(list.get(i).getAroute())) ) {

                findStore = entity;
            }
        }

        // if has store
        if (findStore != null) {
            return true;
        } else {
            return false;
        }
    }
    public void removeFromMyTools() {
        List<SensorEntity> list = ShareMyToolUtils.getInstance().getMyTools();
        SensorEntity entity = SensorUtils.getInstance().getSensorEntity();

        // check item null empty
        if (entity == null) return;
        if (TextUtil.isEmpty(entity.getName())) return;
        // Unlike isInMyTools, removal needs a non-null aroute, so an entity without one is never
        // removed.
        if (entity.getAroute() == null) return;

        SensorEntity findStore = null;
        // check data whether exsists in 'store'
        for (int i = 0; i < list.size(); i++) {
            if (entity.getName().equalsIgnoreCase(list.get(i).getName()) ||
                    entity.getAroute().equalsIgnoreCase(list.get(i).getAroute()) ) {

                // Keeps the last matching entry, so with two matches only the later one is
                // removed; the list is written back even when nothing matched.
                findStore = list.get(i);
            }
        }
        // if has store
        if (findStore != null) {
            list.remove(findStore);
        }
        ShareMyToolUtils.getInstance().setMyTools(list);
    }

    public void showLoadingDialog(Activity owner) {
        // The dialog is built once with the first owner passed; later calls reuse it whatever
        // owner they give.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(owner);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
