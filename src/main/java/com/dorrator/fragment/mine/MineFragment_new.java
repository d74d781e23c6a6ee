/*
 * Shows the signed-in user's "mine" page and routes taps on its entries to other screens. The page
 * holds the profile, a role badge and, for VIP users, sales and estimate figures. Each time the
 * page becomes visible, resumes, gets an activity result or is pulled down, loadUserData fetches
 * fresh user info over HTTP. Its callback stores the user in the application and posts a message
 * to MineHandler, which ends the loading and refresh indicators on the main thread and redraws
 * through showUserInfo. The isVip flag and the location fields decide where shared entries lead
 * and what extras they carry. Class-based starts pass through static advice methods that drop
 * repeated taps.
 */
package com.dorrator.fragment.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.home.offline.DistrOrderActivity;
import com.dorrator.activity.mine.EarningsActivity;
import com.dorrator.activity.mine.MyCollectionActivity;
import com.dorrator.activity.mine.PerformanceCenterActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.activity.mine.UpgradeVipActivity;
import com.dorrator.activity.mine.WalletActivity;
import com.dorrator.activity.mine.adv.AdvPromotionHomeActivity;
import com.dorrator.activity.mine.gif.MyGiftBagActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.task.TaskListActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LoadUserInfoSuccessLinstener;
import com.dorrator.callback.LocationChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as listener for three sources: DataUtil's user-info updates, the pull-to-refresh layout and
 * location changes; all three are registered in init and released in onDestroy.
 */
public class MineFragment_new extends BaseFragment implements LoadUserInfoSuccessLinstener, IRefreshListener, LocationChangeLinstener {

    /**
     * Created with the fragment; onDestroy empties its queue and sets it to null, which is why
     * every network callback checks for null before posting.
     */
    private MineHandler mMainHandler = new MineHandler(this);

    @BindView(R.id.txt_user_user_grand)
    TextView mTvGrand;
    @BindView(R.id.txt_user_user_id)
    TextView mTvUserID;
    @BindView(R.id.txt_invote_code_new)
    TextView mTvInvitationCode;
    @BindView(R.id.ll_copy)
    View ll_copy;
    @BindView(R.id.mine_ll_setting)
    View ll_setting;
    @BindView(R.id.mine_ljsy_button)
    View mine_ljsy_button;
    @BindView(R.id.mine_jrqb_button)
    ImageView mine_jrqb_button;

    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.img_head)
    ImageView mIvHeadIcon;
    @BindView(R.id.mine_ljsy)
    TextView mTvRewardMoneyTotal;

    @BindView(R.id.rl_top)
    View mRlTopView;
    @BindView(R.id.rl)
    View mRlView;
    @BindView(R.id.srv)
    CustomScrollView mCustomScrollView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    @BindView(R.id.mine_vip_first_iv)
    ImageView mine_vip_first_iv;
    @BindView(R.id.mine_vip_first_text)
    TextView mine_vip_first_text;

    @BindView(R.id.mine_vip_second_iv)
    ImageView mine_vip_second_iv;
    @BindView(R.id.mine_vip_second_text)
    TextView mine_vip_second_text;

    @BindView(R.id.mine_vip_third_iv)
    ImageView mine_vip_third_iv;
    @BindView(R.id.mine_vip_third_text)
    TextView mine_vip_third_text;
    @BindView(R.id.mine_vip_third_ll)
    View mine_vip_third_ll;

    @BindView(R.id.mine_vip_fourth_iv)
    ImageView mine_vip_fourth_iv;
    @BindView(R.id.mine_vip_fourth_text)
    TextView mine_vip_fourth_text;
    @BindView(R.id.mine_vip_fourth_ll)
    View mine_vip_fourth_ll;


    @BindView(R.id.mine_byxs)
    TextView mine_byxs; //本月销售
    @BindView(R.id.mine_jrxs)
    TextView mine_jrxs; //当日销售

    @BindView(R.id.mine_byyj)
    TextView mine_byyj; //本月预计
    @BindView(R.id.mine_jryj)
    TextView mine_jryj; //今日预计

    @BindView(R.id.mine_third_iv)
    ImageView mine_third_iv;
    @BindView(R.id.mine_third_text)
    TextView mine_third_text;
    @BindView(R.id.mine_third_ll)
    View mine_third_ll;
    @BindView(R.id.mine_forth_ll)
    View mine_forth_ll;

    @BindView(R.id.mine_forth_iv)
    ImageView mine_forth_iv;
    @BindView(R.id.mine_forth_text)
    TextView mine_forth_text;

    @BindView(R.id.mine_on_off_line2)
    View mine_on_off_line2;
    @BindView(R.id.vip_imageview_ll)
    View vip_imageview_ll;


    @BindView(R.id.mine_vip_show_ll)
    View mine_vip_show_ll;
    @BindView(R.id.mine_vip_second_ll)
    View mine_vip_second_ll;

    @BindView(R.id.mine_online_order_ll)
    View mine_online_order_ll;

    @BindView(R.id.mine_online_order_iv)
    ImageView mine_online_order_iv;  //在线订单

    @BindView(R.id.mine_offline_order_iv)
    ImageView mine_offline_order_iv;

    private  static JoinPoint.StaticPart startLoginJoinPoint=null; //登录不确定class跳转

    private  static JoinPoint.StaticPart startClassJoinPoint=null; //确定class跳转

    private  static JoinPoint.StaticPart startPositionJoinPoint=null; //带数据包的跳转

    private String TAG = MineFragment_new.class.getSimpleName();
    /**
     * When true, the next onResume skips its reload and clears the flag, so one set skips exactly
     * one resume.
     */
    boolean isService = false;
    /**
     * These three hold the last known area code and coordinates, seeded in init from DataUtil and
     * replaced by onLocationChange; they stay empty strings until then and are passed as intent
     * extras as they are.
     */
    private String mAdCode = "";
    private String longtitude = "";
    private String latitude = "";
    /**
     * Mirrors the last user drawn by showUserInfo: false for role grade 0, true for any other
     * grade; onClick reads it to choose targets.
     */
    private boolean isVip = false;
    static {
        initJoinPoints();
    }

    /**
     * Builds the three static join-point parts once, when the class loads; each describes a call
     * to Context.startActivity(Intent) and is combined with a fresh join point at each start
     * before being handed to the matching advice method.
     */
    private static void initJoinPoints(){

        Factory factory=new Factory("MineFragment_new.java",MineFragment_new.class);

        startLoginJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 315);
        startClassJoinPoint=factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 454);
        startPositionJoinPoint=factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 462);

    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_mine_layout_new;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change back to visible does anything: the loading view is shown and data
        // reloaded, while hiding leaves the page as it is.
        if (!hidden) {
            mLoadTwoView.setVisibility(View.VISIBLE);
            loadUserData(); //请求用户信息
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: ");
        // The flag is consumed here, so a set flag costs one skipped reload and the resume after
        // that loads again.
        if (isService) {
            isService = false;
        } else {
            mLoadTwoView.setVisibility(View.VISIBLE);
            loadUserData();
        }
    }

    /**
     * The user-info request in flight; it is cancelled before each new request and at the start of
     * a pull-down refresh, so callbacks come from the latest request.
     */
    private Call mCall;

    /**
     * Fetches the current user's info by id and reports the outcome to mMainHandler: 1004 after
     * storing a fresh user, 1292 on failure or a null body. Re-login is handed to DataUtil.
     * Redrawing and hiding the indicators happen in the handler, not here.
     */
    private void loadUserData() {
        final UserBean user = PkmbApplication.getInstance().getUser_2();
        // With no signed-in user no request starts, so the loading view must be hidden here or
        // nothing would ever hide it.
        if (user == null) {
            mLoadTwoView.setVisibility(View.GONE);
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        // The user id is appended as the last path segment of the user-info URL.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserInfo/" + user.getUserId();
        OkHttpUtils.getInstance().cannelRequest(mCall);
        // The user id, token and app version go with the GET through requestGetWayAddHeader; the
        // returned call is kept so the next request can cancel it.
        mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                LogUtil.i(TAG, " 获取用户信息 onFailure " + message);
                // 1292 only ends the indicators; whatever user is on screen stays as it was.
                if (mMainHandler != null)
                    mMainHandler.sendEmptyMessage(1292);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (response == null) {
                    if (mMainHandler != null)
                        mMainHandler.sendEmptyMessage(1292);
                    return;
                }
                // Token and user id are copied from the cached user onto the parsed bean before it
                // replaces the cached one, so the stored user keeps them whatever the response
                // carries.
                UserBean userBean = GetJsonDataUtil.getUser(response);
                userBean.setToken(user.getToken());
                userBean.setUserId(user.getUserId());
                PkmbApplication.getInstance().putUser(userBean);
                if (mMainHandler != null)
                    mMainHandler.sendEmptyMessage(1004);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mMainHandler);
            }
        });
    }

    @Override
    protected void init() {
        // Both top views go through ShowViewtil before mRlView's layout height is read below.
        ShowViewtil.goWithBangs(getActivity(), mRlTopView);
        ShowViewtil.goWithBangs(getActivity(), mRlView);
        initTwoLoad();
        // Draws the cached user at once, before any reply arrives; with no cached user this opens
        // the login screen.
        showUserInfo(PkmbApplication.getInstance().getUser_2());
        DataUtil.getInstance().onAddLoadUserInfo(this);
        ViewGroup.LayoutParams layoutParams = mRlView.getLayoutParams();
        // The status bar height is looked up by its system resource name in the "android" package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int height0 = getResources().getDimensionPixelSize(resourceId);//获取手机屏幕状态栏高度
        // Scroll distance at which the title bar becomes fully colored; for example, a 600 px
        // header with a 60 px status bar gives 600 - 60 - 104 = 436.
        final int height = layoutParams.height - height0 - 104;//滑动阀值
        mCustomScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Inside the threshold the bar fades in: with height 436, y = 218 gives scale 0.5,
                // a half blend from transparent (0) to the red color. Below y = 40 the bar is
                // hidden entirely.
                if (y <= height) {   //设置标题的背景颜色
                    if (y < 40) {
                        mRlTopView.setVisibility(View.GONE);
                    } else {
                        mRlTopView.setVisibility(View.VISIBLE);
                    }
                    float scale = (float) y / height;
                    mRlTopView.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.color_D82D11), scale));
                } else {    //滑动到banner下面设置普通颜色
                    // Past the threshold the bar stays visible with the full color, so fast flings
                    // that skip values still end fully opaque.
                    mRlTopView.setVisibility(View.VISIBLE);
                    mRlTopView.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.color_D82D11), 1f));
                }
            }
        });
        // Only pull-down refresh is used; the negative direction is disabled, which is why
        // onNegativeRefresh is empty.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(true));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.setNegativeEnable(false);
        // Seeds location from DataUtil, then registers for later changes, which arrive in
        // onLocationChange.
        mAdCode = DataUtil.getInstance().getAreaID();
        longtitude = DataUtil.getInstance().getLongitude();
        latitude = DataUtil.getInstance().getLatitude();
        DataUtil.getInstance().setLocationChangeLinstener(this);
    }

    /**
     * Draws the given user, or opens the login screen when it is null. Role grade picks both the
     * badge and the layout: grade 0 gets the common layout, any other grade the VIP layout plus
     * reward, sales and estimate figures.
     */
    private void showUserInfo(UserBean userBean) {
        if (userBean != null) {
            LogUtil.i(TAG, userBean.toString());
            mTvUserID.setText(userBean.getNickName());
            mTvGrand.setText(userBean.getRoleName());
            mTvInvitationCode.setText(userBean.getInviteNumber());
            // Grades 0, 1 and 2 each have their own badge; any other value, negative included,
            // falls to the default image.
            switch (userBean.getRoleGrade()) {
                case 0:
                    mIvGrade.setImageResource(R.drawable.my_vip_xx);
                    break;
                case 1:
                    mIvGrade.setImageResource(R.drawable.common_icon_vip_screenguest);
                    break;
                case 2:
                    mIvGrade.setImageResource(R.drawable.common_icon_vip_screenman);
                    break;
                default:
                    mIvGrade.setImageResource(R.drawable.common_icon_vipscreenof);
                    break;
            }
            if (userBean.getRoleGrade() == 0) {
                isVip = false;
                CommomUI();  //普通
            } else {
                VipUI(); //否则是vip
                isVip = true;
                mTvRewardMoneyTotal.setText(userBean.getRewardMoneyTotal());
                mine_jrxs.setText(userBean.getSaleMoneyDay());
                mine_byxs.setText(userBean.getSaleMoneyMonth());
                // Appending "" turns the estimate values into text for setText.
                mine_jryj.setText(userBean.getEstimateMoneyDay() + "");
                mine_byyj.setText(userBean.getEstimateMoneyMonth() + "");
            }
            GlideUtils.portrait(getContext(), userBean.getHeadPortrait(), mIvHeadIcon);
        } else {
            // 未登录时跳转登录界面
            Context context = getContext();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            JoinPoint joinPoint= Factory.makeJP(startLoginJoinPoint,this,context,intent);
            adviceStartActivityLogin(this,context, intent,joinPoint,AspectUtil.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }


    /**
     * Shows the sales panel and its divider, hides the upgrade entry, and relabels the third and
     * fourth entries as gift bag and running screen so their icons and text match the targets
     * onClick picks for VIP users.
     */
    private void VipUI() {
        mine_vip_show_ll.setVisibility(View.VISIBLE);
        mine_on_off_line2.setVisibility(View.VISIBLE);
        vip_imageview_ll.setVisibility(View.GONE);

        mine_third_iv.setImageResource(R.drawable.my_gift_bag);
        mine_third_text.setText("我的礼包");
        mine_forth_iv.setImageResource(R.drawable.my_running_screen);
        mine_forth_text.setText("我的跑屏");
    }

    /**
     * The reverse of VipUI: hides the sales panel, shows the upgrade entry and labels the third
     * and fourth entries as advertising and wallet, matching onClick's non-VIP targets.
     */
    private void CommomUI() {
        mine_vip_show_ll.setVisibility(View.GONE);
        mine_on_off_line2.setVisibility(View.GONE);
        vip_imageview_ll.setVisibility(View.VISIBLE);
        mine_third_iv.setImageResource(R.drawable.my_advertising);
        mine_third_text.setText("广告推广");
        mine_forth_iv.setImageResource(R.drawable.my_wallet);
        mine_forth_text.setText("我的钱包");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reloads user info, whatever the request and result codes.
        loadUserData();
    }

    @OnClick({R.id.txt_user_user_grand,R.id.mine_ljsy_button,R.id.ll_copy, R.id.mine_third_ll, R.id.mine_forth_ll, R.id.mine_ll_setting, R.id.mine_jrqb_ll, R.id.mine_vip_first_ll, R.id.mine_vip_second_ll, R.id.mine_vip_third_iv, R.id.mine_vip_fourth_ll,R.id.mine_online_order_ll,R.id.mine_offline_order_ll,R.id.vip_imageview_ll})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_copy:
                // Copies the invite code as currently displayed, not a value from the user bean,
                // then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getContext().CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", mTvInvitationCode.getText()));
                DataUtil.getInstance().showToast(getContext(), "复制成功");
                break;
            case R.id.txt_user_user_grand:
                startActivity(SettingActivity.class);
                break;
            case R.id.mine_vip_first_ll:
                if (isVip) {
                    startActivity(PerformanceCenterActivity.class); //业绩中心
                } else {
                    // Non-VIP users open the collection screen with the current coordinates and
                    // area code as extras.
                    Intent intent = new Intent(getContext(), MyCollectionActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longtitude);
                    intent.putExtra("areaId", mAdCode);
                    startActivity(intent);
                }
                break;
            case R.id.mine_vip_second_ll:
                startActivity(WalletActivity.class);
                break;
            case R.id.mine_vip_third_iv:
                startActivity(AdvPromotionHomeActivity.class);
                break;
            case R.id.mine_vip_fourth_ll:
                Intent intent = new Intent(getContext(), MyCollectionActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);
                intent.putExtra("areaId", mAdCode);
                startActivity(intent);
                break;
            case R.id.mine_ljsy_button:
                startActivity(EarningsActivity.class);
                break;
            case R.id.mine_third_ll:
                if (isVip) {
                    startActivity(MyGiftBagActivity.class);
                } else {
                    startActivity(AdvPromotionHomeActivity.class);
                }
                break;
            case R.id.mine_forth_ll:
                if (isVip) {
                    startActivity(TaskListActivity.class);
                } else {
                    startActivity(WalletActivity.class);
                }
                break;
            case R.id.mine_ll_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.mine_jrqb_ll:
                startActivity(WalletActivity.class);
                break;
            case R.id.mine_online_order_ll:
                // Position 0 is passed as the "position" extra to the order screen.
                startActivityPosition(MyOrderActivity.class, 0);
                break;
            case R.id.mine_offline_order_ll:
                // Offline orders open DistrOrderActivity with good type "2".
                startOrderInfo("2");
                break;
            case R.id.vip_imageview_ll:
                startActivity(UpgradeVipActivity.class); //升级vipactivity
                break;

        }
    }

    /**
     * Opens DistrOrderActivity with type "2", the given good type, empty order id, prices and
     * distance, and the current coordinates and area code.
     */
    private void startOrderInfo(String goodType) {
        Intent intent = new Intent(getContext(), DistrOrderActivity.class);
        intent.putExtra("orderId", "");
        intent.putExtra("goodType", goodType);
        intent.putExtra("type", "2");
        intent.putExtra("price", "");
        intent.putExtra("packPrice", "");
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longtitude);
        intent.putExtra("distance", "");
        intent.putExtra("areaId", mAdCode);
        startActivity(intent);
    }


    /**
     * Starts the given activity through the repeated-tap guard. A null context means the fragment
     * is detached, and then nothing starts.
     */
    private void startActivity(Class mClass) {

        Context context = getContext();
        if(context!=null) {
            Intent intent = new Intent(this.getActivity(), mClass);
            JoinPoint joinPoint= Factory.makeJP(startClassJoinPoint,this,context, intent);
            adviceStartActivityClass(this,context, intent,joinPoint,AspectUtil.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

    }

    /*
  * 带装配的位置参数
  * */

    private void startActivityPosition(Class mClass, int positon) {
        // Adds the position as the "position" extra and starts through the same guard as
        // startActivity(Class); the intent is built first but only used when a context exists.
        Intent intent = new Intent(this.getActivity(), mClass);
        intent.putExtra("position", positon);
        Context context = getContext();
        if(context!=null){
            JoinPoint joinPoint= Factory.makeJP(startPositionJoinPoint,this,context, intent);
            adviceStartActivityPosition(this,context, intent,joinPoint,AspectUtil.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    @Override
    public void onRefreshUserInfo() {
        // Called through DataUtil when user info changes elsewhere; redraws from the application's
        // current user.
        showUserInfo(PkmbApplication.getApplication().getUser_2());
    }

    /**
     * Inner handler that receives the messages posted by loadUserData and acts on the fragment
     * that FragmentBaseHandler passes in.
     */
    class MineHandler extends FragmentBaseHandler {
        public MineHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            MineFragment_new mineFragment = (MineFragment_new) fragment;
            switch (msg.what) {
                // Success: ends both refresh directions and the loading view, then redraws from
                // the user just stored.
                case 1004:
                    mineFragment.mLoadTwoView.setVisibility(View.GONE);
                    mineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    mineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    mineFragment.showUserInfo(PkmbApplication.getApplication().getUser_2());
                    break;
                // Failure: ends the indicators only.
                case 1292:
                    mineFragment.mLoadTwoView.setVisibility(View.GONE);
                    mineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    mineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // Ends the indicators, then hands the host activity to DataUtil to start the
                // re-login screen.
                case 1110:
                    mineFragment.mLoadTwoView.setVisibility(View.GONE);
                    mineFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    mineFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(mineFragment.getActivity());
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages and nulling the handler together keeps late network callbacks
        // from posting to a destroyed fragment.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        // The refresh layout may be null here, so it is checked before the listener is removed.
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        // Unregisters from the user-info and location sources so DataUtil stops calling this
        // fragment.
        DataUtil.getInstance().onRemoveLoadUserInfo(this);
        DataUtil.getInstance().setLocationChangeLinstener(null);
    }

    @Override
    public void onPositiveRefresh() {
        // Cancels any request in flight before deciding whether to load again.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        // When judgeUser returns null, the pull-down spinner is completed at once, because no
        // request will end it.
        if (DataUtil.getInstance().judgeUser(getContext()) == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        loadUserData();
    }

    @Override
    public void onNegativeRefresh() {

    }

    @Override
    public void onLocationChange(String latitude, String longtitude, String adCode) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.mAdCode = adCode;
    }

    /*
     * 忽略重复点击后再跳转
     * */

    private static final void adviceStartActivityLogin(MineFragment_new fragment,
                                                         Context context, Intent intent, JoinPoint joinPoint,
                                                         AspectUtil aspectUtil, ProceedingJoinPoint pjp) {

        // Logs a marker with AspectUtil's tag on entry, then again just before starting.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            // When AspectUtil reports a repeated tap, the call is dropped silently and no activity
            // starts.
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                performStartFromLogin(fragment,context, intent,pjp);
            }
        }catch (Throwable throwable){
            // Any throwable from the start is printed and swallowed, so a failed start does not
            // reach the tap handler.
            throwable.printStackTrace();
        }
    }

    /**
     * Starts the login intent on the given context; only context and intent are read.
     */
    private static final void  performStartFromLogin(MineFragment_new fragment,Context context,Intent intent, JoinPoint joinPoint){
            context.startActivity(intent);
    }

    /*
    * 忽略重复点击后再跳转
    * */

    private static final void  adviceStartActivityClass(MineFragment_new fragment,
                                                          Context context, Intent intent,
                                                          JoinPoint joinPoint,AspectUtil aspectUtil, ProceedingJoinPoint pjp) {

        // Same guard as the login path, used for class-based starts from startActivity(Class).
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try{
            // A repeated tap within AspectUtil's window starts nothing.
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                performStartFromClass(fragment,context, intent,pjp);
            }
        }catch (Throwable throwable){
            // Errors are printed and not rethrown.
            throwable.printStackTrace();
        }
    }

    /**
     * Starts the intent on the given context.
     */
    private static final void performStartFromClass(MineFragment_new fragment,Context context,Intent intent, JoinPoint joinPoint){
            context.startActivity(intent);
    }

    /*
      * 忽略重复点击后再跳转
      * */

    private static final void  adviceStartActivityPosition(MineFragment_new fragment,
                                                             Context context, Intent intent,
                                                             JoinPoint joinPoint,AspectUtil aspectUtil, ProceedingJoinPoint pjp) {

        // Same guard again, used by startActivityPosition so intents carrying a position are also
        // filtered.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try{
        // A repeated tap is dropped here as in the other two paths.
        if (!AspectUtil.isDoubleClick()) {
            LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
            performStartFromPosition(fragment,context, intent,pjp);
        }
        }catch (Throwable throwable){
            // Errors are printed and not rethrown.
            throwable.printStackTrace();
        }
    }

    /**
     * Starts the intent, extras included, on the given context.
     */
    private static final void performStartFromPosition(MineFragment_new fragment,Context context,Intent intent, JoinPoint joinPoint){
            context.startActivity(intent);
    }

}
