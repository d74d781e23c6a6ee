/*
 * Application subclass that holds process-wide state: a static reference to itself and to the
 * application context, a WeChat API handle, a location service, a vibrator, the current user and a
 * pending Intent. onCreate fills these in and restores the saved user, so other code reads them
 * through getInstance or getApplication afterwards. The user is kept in memory and changed through
 * putUser and clearUser, while UserLocalData holds the token. jumpToTargetActivity starts a stored
 * Intent, and getResources keeps the font scale at most 1.
 */
package com.dorrator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.service.LocationService;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.UserLocalData;
import com.dorrator.utils.Utils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PkmbApplication extends Application {
    private UserBean user;
    private Intent intent;
    private static IWXAPI iwxapi;
    public static Context sContext;
    public LocationService locationService;
    public Vibrator mVibrator;

    public static PkmbApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The version code is converted to its decimal string form, e.g. version code 12 gives
        // "12".
        Contants.APP_VERSION = "" + Utils.getVersionCode(getApplicationContext());
        MultiDex.install(this);
        DataUtil.getInstance().changeUrl(getApplicationContext(), -1, false);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // mInstance is only assigned here, so getInstance and getApplication return null until
        // onCreate has run.
        mInstance = this;
        sContext = getApplicationContext();
        initUser();
        Utils.init(this);
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        //设置坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * Loads the saved user from UserLocalData; user stays null when none is returned.
     */
    private void initUser() {
        user = UserLocalData.getUser(this);
        if (user != null) {
            Log.i(":test ", "initUser:userid  " + user.getUserId());
        }
    }

    public UserBean getUser_2() {
        return user;
    }

    /**
     * Keeps the user in memory but hands only the token to UserLocalData.
     */
    public void putUser(UserBean user, String token) {
        this.user = user;
        UserLocalData.putUser(this, token);
    }

    public void putUser(UserBean user) {
        this.user = user;
    }

    /**
     * Drops the in-memory user and clears both the stored user and the stored token.
     */
    public void clearUser() {
        user = null;
        UserLocalData.clearUser(this);
        UserLocalData.clearToken(this);
    }

    public String getToken() {
        return UserLocalData.getToken(this);
    }

    public void putIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    private static PkmbApplication mInstance;

    public void jumpToTargetActivity(Context context) {
        //由AspectUtil切面拦截，防止重复点击
            context.startActivity(intent);
        // Cleared after launching, so each stored intent is started once.
        intent = null;
    }
    public static PkmbApplication getApplication() {
        return mInstance;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // A font scale above 1 is clamped to 1, e.g. 1.3 becomes 1.0, so larger system fonts do
        // not enlarge the layouts; scales at or below 1 pass through unchanged.
        if (configuration.fontScale > 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
