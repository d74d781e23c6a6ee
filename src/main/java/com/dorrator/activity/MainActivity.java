/*
 * Hosts a three-tab screen (home, advertising, mine) in a FragmentTabHost and coordinates user
 * info, red packet and version requests. The red packet and version callbacks do not touch the UI
 * themselves; they post their results as messages to MainHandler, whose hadleMsg switches on the
 * message code to open red packets, show toasts or an update dialog, or start relogin. init builds
 * the tabs, refreshes user info and schedules message 1000 to load red packets 500 ms later. The
 * version check starts only after permission request 14 comes back fully granted. The activity is
 * the DataUtil logout listener from init until onDestroy.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.AppVersionBean;
import com.dorrator.bean.Tab;
import com.dorrator.bean.home.RedPacketBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LogoutLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.UpDateDialog;
import com.dorrator.dialog.redpacket.RedPacketActivity;
import com.dorrator.fragment.advertising.AdvertisingFragment;
import com.dorrator.fragment.home.home_1_5_2.HomeFragment_1_5_2;
import com.dorrator.fragment.mine.MineFragment_new;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.UserLocalData;
import com.dorrator.utils.Utils;
import com.dorrator.widget.FragmentTabHost;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements LogoutLinstener {

    private FragmentTabHost mTabhost;

    private LayoutInflater mInflater;
    /**
     * Lets the first loadUserData call without a cached user return quietly, while any later call
     * without a user, such as one from onInvalidLogin, opens the relogin screen.
     */
    private boolean isFirst = true;

    /**
     * Created with the activity, so it exists before init. Codes used: 1000 load red packets, 1001
     * toast, 1002 show red packets, 1004 reload user info, 1110 relogin, and SEND_VERSION_MSG.
     */
    private MainHandler mMainHandler = new MainHandler(this);
    private static final String TAG = MainActivity.class.getSimpleName();
    private List<Tab> mTabs = new ArrayList<>();

    private static final int SEND_VERSION_MSG = 10000;


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A "type" extra of 0, or a missing one (default 0), selects tab 0; type 5 selects tab 2; any
     * other value leaves the current tab unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            if (type == 0) {
                mTabhost.setCurrentTab(0);
            } else if (type == 5)
                mTabhost.setCurrentTab(2);
        }
    }


    @Override
    protected void init() {
        initTab();
        getIntent().getBooleanExtra("queryUserInfo", false);
        loadUserData();
        // Delayed message 1000 makes MainHandler call loadRedPacket after 500 ms.
        if (mMainHandler != null)
            mMainHandler.sendEmptyMessageDelayed(1000, 500);
        // Registers for onLogoutChange and onInvalidLogin; onDestroy unregisters by passing null.
        DataUtil.getInstance().setLogoutLinstener(this);
    }

    /**
     * Recomputed on every result for request 14; true when at least one permission in that result
     * was refused.
     */
    boolean hasePermissionDismiss = false;//有权限没有通过


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult: adadadadasda");
        // Only request 14 is handled, and an empty grantResults array does nothing: no toast and
        // no version request.
        if (requestCode == 14) {
            if (grantResults.length > 0) {
                hasePermissionDismiss = false;
                //如果有权限没有被允许
                for (int i = 0; i < grantResults.length; i++) {
                    // -1 is PackageManager.PERMISSION_DENIED; for example {0, -1} sets the flag,
                    // so the toast shows and no version request is sent.
                    if (grantResults[i] == -1) {
                        hasePermissionDismiss = true;
                    }
                }
                if (hasePermissionDismiss) {//如果有没有被允许的权限
                    DataUtil.getInstance().showToast(getApplicationContext(), "您的获取存储权限未允许，请打开设置开启权限");
                } else {
                    getVersino();
                }
            }

        }
    }

    //获取版本信息
    private void getVersino() {
        // The version endpoint is posted an empty JSON body.
        HashMap<String, String> taskMap = new HashMap<>();
        OkHttpUtils.getInstance().postJson(taskMap, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getVersion", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "getVersino onResponseSuccessful: " + json);
                if (mMainHandler != null) {
                    // The parsed bean may be null; the SEND_VERSION_MSG case checks for that on
                    // the main thread.
                    AppVersionBean lastBean = GetJsonDataUtil.getParesBean(json, AppVersionBean.class);
                    Message msg = mMainHandler.obtainMessage(SEND_VERSION_MSG);
                    msg.obj = lastBean;
                    mMainHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onReLogin() {

            }
        });

    }

    /**
     * Reads the cached user; with none it only decides, via isFirst, whether to force relogin.
     * Otherwise it GETs that user's info with the id and token as headers and stores the refreshed
     * bean.
     */
    private void loadUserData() {
        UserBean user = PkmbApplication.getInstance().getUser_2();

        if (user == null) {
            if (!isFirst) {
                DataUtil.getInstance().startReloginActivity(this);
            }
            isFirst = false;
            return;
        }
        isFirst = false;

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserInfo/" + user.getUserId();
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String json) {
                if (json == null)
                    return;
                UserBean bean = GetJsonDataUtil.getUser(json);
                // The response bean gets the cached token and userId, so storing it with putUser
                // keeps the credentials.
                bean.setToken(user.getToken());
                bean.setUserId(user.getUserId());
                PkmbApplication.getInstance().putUser(bean);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onReLogin() {
                // Hands the handler to DataUtil so the relogin signal is delivered on the main
                // thread.
                DataUtil.getInstance().sendReLoginMsg(mMainHandler);
            }
        });
    }


    /**
     * The order of mTabs fixes the indices 0 home, 1 advertising, 2 mine that onNewIntent, the
     * click listeners and onResume rely on.
     */
    private void initTab() {
        Tab mainTab = new Tab(HomeFragment_1_5_2.class, R.string.home, R.drawable.selector_icon_home);
        Tab mallTab = new Tab(AdvertisingFragment.class, R.string.advertising, R.drawable.selector_icon_adv);
        Tab mineTab = new Tab(MineFragment_new.class, R.string.mine, R.drawable.selector_icon_mine);

        mTabs.add(mainTab);
        mTabs.add(mallTab);
        mTabs.add(mineTab);

        mInflater = LayoutInflater.from(this);
        mTabhost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        // setup must run before addTab so the host knows its fragment manager and content
        // container.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (Tab tab : mTabs) {
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        mTabhost.setCurrentTab(0);
        TextView needCount = (TextView) mTabhost.getTabWidget().getChildAt(1).findViewById(R.id.txt_indicator);

        for (int i = 0; i < mTabs.size(); i++) {
            final int finalI = i;
            // Replaces the default tab switching: the status bar flag is true for tabs 0 and 1 and
            // false for tab 2, set even when no switch happens. Without a cached user, a click
            // opens LoginActivity instead of changing tabs.
            mTabhost.getTabWidget().getChildTabViewAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: .........." + finalI);
                    if (finalI != 2) {
                        setStatusBar(true);
                    } else {
                        setStatusBar(false);
                    }
                    if (PkmbApplication.getInstance().getUser_2() == null) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else
                        mTabhost.setCurrentTab(finalI);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only tabs 0 and 1 restore the status bar style here; tab 2 keeps whatever was last set.
        if (mTabhost.getCurrentTab() == 0 || mTabhost.getCurrentTab() == 1) {
            setStatusBar(true);
        }
    }

    private View buildIndicator(Tab tab) {
        // Inflated without a parent because the tab widget attaches it as the indicator.
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView image = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        image.setImageResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starting at 0 makes the first back press always show the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
            // is 1500 ms later, so the activity finishes. A press at 12500 ms instead would show
            // the toast again. Both branches consume the key by returning true.
            if ((currentTime - exitTime) > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                DataUtil.getInstance().showToast(getApplicationContext(), "再点一次退出程序");
                // 将系统当前的时间赋值给exitTime
                exitTime = currentTime;
            } else {
                // 否则退出程序
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // Saves the in-memory user as JSON so it survives the activity.
        if (user != null)
            UserLocalData.putUser(this, GetJsonDataUtil.getGson().toJson(user));
        // Clears the listener so DataUtil no longer calls back into this destroyed activity.
        DataUtil.getInstance().setLogoutLinstener(null);
    }

    @Override
    public void onLogoutChange() {
        // Returns to the home tab when the login state changes.
        mTabhost.setCurrentTab(0);
    }

    /**
     * Reloads user info. Removing pending 1000 messages before posting a new one leaves a single
     * red packet load 500 ms from now, even if this runs repeatedly.
     */
    @Override
    public void onInvalidLogin() {
        //请求用户信息
        loadUserData();
        if (mMainHandler != null)
            mMainHandler.removeMessages(1000);
        if (mMainHandler != null)
            mMainHandler.sendEmptyMessageDelayed(1000, 500);
    }

    public static class MainHandler extends ActivityBaseHandler {

        public MainHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity baseAc) {
            MainActivity activity = (MainActivity) baseAc;
            switch (msg.what) {
                case 1000:
                    activity.loadRedPacket();
                    break;
                case 1001://错误提示
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002://红包啦！！！
                    // The list comes from loadRedPacket's 1002 message; a null or empty list opens
                    // nothing.
                    List<RedPacketBean> list = (List<RedPacketBean>) msg.obj;
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(activity.getApplicationContext(), RedPacketActivity.class);
                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                        activity.startActivity(intent);
                    }
                    break;
                case 1004://重新获取用户信息
                    DataUtil.getInstance().onResponseLoadUserInfo();
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(baseAc);
                    break;
                //版本升级
                case SEND_VERSION_MSG:
                    AppVersionBean bean = (AppVersionBean) msg.obj;
                    if (bean != null) {
                        int appVersion = Utils.getVersionCode(baseAc.getApplicationContext());
                        LogUtil.i(TAG, appVersion + "---->hadleMsg: " + bean.toString());
                        // Example: an installed versionCode of 12 and a server versionNum of 13
                        // lead to the dialog; equal or lower server numbers do nothing.
                        if (appVersion < bean.getVersionNum()) {
                            // The global URL is assigned before the empty check, and an empty URL
                            // ends handling without showing any dialog.
                            Contants.APK_URL = bean.getAndroidUrl();
                            if (DataUtil.isEmpty(Contants.APK_URL)) {
                                return;
                            }
                            // An isUpdate of 1 marks the update as forced; any other value makes
                            // it optional. Both globals are set before the dialog is shown.
                            Contants.IS_FORCED_UPDATING = bean.getIsUpdate() == 1;
                            new UpDateDialog().show(activity.getSupportFragmentManager(), "updateDialog");
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Returns without a request when DataUtil.judgeUser finds no user. On success the parsed list
     * goes to the main thread as message 1002.
     */
    private void loadRedPacket() {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null)
            return;
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserRedPacketList", this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String json) {
                List<RedPacketBean> list = GetJsonDataUtil.getParseList(json, RedPacketBean.class);
                LogUtil.i(TAG, "loadRedPacket onResponseSuccessful: " + json);
                if (mMainHandler != null) {
                    Message msg = mMainHandler.obtainMessage(1002);
                    msg.obj = list;
                    mMainHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onReLogin() {


            }
        });
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
