/*
 * Holds app-wide shared state and helpers in one object: sDataUtil is created when the class loads
 * and getInstance returns it, so every screen that stores a listener, location value or keyword
 * here sees whatever the last caller stored. Most members are getter and setter pairs over a
 * single listener slot, so a later set replaces the earlier listener. The user-info and UseFb
 * channels instead keep lists and call every registered listener. Around that state sit helpers
 * for price ranges, text masks and checks, dp and sp conversion, Handler messages, region lookup
 * and Intent launches. changeUrl rewrites the static base-address fields in HttpContants from an
 * environment index it saves to, or reads from, SpUtil.
 */
package com.dorrator.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.PkmbApplication;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.home.offline.DistrGoodsDetailActivity;
import com.dorrator.activity.home.offline.DistributionShopActivity;
import com.dorrator.activity.mine.order.CheckLogisticsActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.adapter.other.ClassifyRightItemAdapter;
import com.dorrator.adapter.recommend.CheapRecommentThreeAdapter;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.AdvCancelInvoiceApplyLinstener;
import com.dorrator.callback.AdvCartChangeLinstener;
import com.dorrator.callback.AdvDevChangeLinstener;
import com.dorrator.callback.AdvPriceShortLinstener;
import com.dorrator.callback.AdvertisingUserChangeLinstener;
import com.dorrator.callback.CreateTeamSuccessLinstener;
import com.dorrator.callback.DistrAddressLinstener;
import com.dorrator.callback.DistrCartChangeLinstener;
import com.dorrator.callback.DistrMakeOrderSuccessfulLinstener;
import com.dorrator.callback.DistrShopCartEditLinstener;
import com.dorrator.callback.DownloadCompleteLinstener;
import com.dorrator.callback.EarningSelectTimeLinstener;
import com.dorrator.callback.GetTaskLinstener;
import com.dorrator.callback.GoodsOperationLinstener;
import com.dorrator.callback.HideEtLinstener;
import com.dorrator.callback.HideOrShowStatusBarLinstener;
import com.dorrator.callback.InputPayPasswordLinstener;
import com.dorrator.callback.LoadUserInfoSuccessLinstener;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.callback.LocationChangeLinstener;
import com.dorrator.callback.LocationFailureLinsetener;
import com.dorrator.callback.LogoutLinstener;
import com.dorrator.callback.ModifyLinstener;
import com.dorrator.callback.NavItemSearchLinstener;
import com.dorrator.callback.NotifiLoactionChangLinstener;
import com.dorrator.callback.NotifiyQueryTeamLinstener;
import com.dorrator.callback.OnLatesRefreshTwoClickLinsenter;
import com.dorrator.callback.OnLatestRefreshClickLinsenter;
import com.dorrator.callback.OnMineRefreshClickLinsenter;
import com.dorrator.callback.OnMineRefreshTwoClickLinsenter;
import com.dorrator.callback.OnRecomGoodShopLinstener;
import com.dorrator.callback.OnRecommentLinstener;
import com.dorrator.callback.OrderDetailOperateLinstener;
import com.dorrator.callback.OrderManageLinstener;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.callback.PlayVideoLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.callback.RecommentPersonLinstener;
import com.dorrator.callback.SelectRankTypeLinstener;
import com.dorrator.callback.SendHairSuccessfulLinstener;
import com.dorrator.callback.ShoppingCartChangeLinstener;
import com.dorrator.callback.SnatchAddressClickLinsenter;
import com.dorrator.callback.SnatchRefreshOnClickLinsenter;
import com.dorrator.callback.SnatchRefreshTwoClickLinsenter;
import com.dorrator.callback.SquDataChangeLinstener;
import com.dorrator.callback.SwitchUserTaskLinstenter;
import com.dorrator.callback.UseFbLinsetener;
import com.dorrator.callback.UserAddressManageLinstener;
import com.dorrator.callback.UserTicketLinstener;
import com.dorrator.callback.onUpgradeVipChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.PromptActivity;
import com.dorrator.dialog.WXConsultActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataUtil {


    /**
     * Each single-listener field from here down holds at most one callback at a time; its setter
     * overwrites the previous one and nothing here clears it, so a screen that registers itself
     * stays referenced until a caller sets the slot to null or to another listener.
     */
    private GetTaskLinstener mGetTaskLinstener;
    private SelectRankTypeLinstener mSelectRankTypeLinstener;
    private ClassifyRightItemAdapter.onRightChildItemClickLinstener mOnRightItemClickLinstener;

    private OnLatestRefreshClickLinsenter onLatestRefreshClickLinsenter;
    private OnLatesRefreshTwoClickLinsenter onLatesRefreshTwoClickLinsenter;
    private OnMineRefreshClickLinsenter onMineRefreshClickLinsenter;
    private OnMineRefreshTwoClickLinsenter onMineRefreshTwoClickLinsenter;
    /**
     * Built eagerly during class initialization, which the JVM runs exactly once, so getInstance
     * needs no locking and never returns null.
     */
    private static DataUtil sDataUtil = new DataUtil();
    private ModifyLinstener mModifyLinstener;
    private OnRecommentLinstener.onPKRecommentSuccessLinstener mOnPKRecommentSuccessLinstener;

    /**
     * city and defaultAddress start as null, while the area and coordinate strings below start as
     * empty strings, so readers of getCity and getDefaultAddress must handle null.
     */
    private String city;
    private String defaultAddress;
    /**
     * 区域id
     */
    private String mAreaID = "";
    /**
     * 纬度
     */
    private String mLatitude = "";
    /**
     * 经度
     */
    private String mLongitude = "";

    /**
     * Both search keywords start as null and are only stored and returned here, never checked or
     * trimmed.
     */
    private String mKeyWord;
    private String mAdvKeyword;
    private boolean isFellowed = false;
    /**
     * isUp starts true and isFellowed false; no method here reads either flag except its own
     * getter.
     */
    private boolean isUp = true;

    /**
     * Null until the first showToast call, then kept for the life of the process; because it is
     * built from the application context, keeping it in this long-lived object holds no Activity.
     */
    private Toast mToast;
    private UserAddressManageLinstener mUserAddressManageLinstener;
    /**
     * Created only by the private constructor, so objects made through the public constructors
     * keep it null, and onAddLoadUserInfo, onRemoveLoadUserInfo and onResponseLoadUserInfo then
     * silently do nothing on them.
     */
    private List<LoadUserInfoSuccessLinstener> mUserInfoSuccessLinstenerList;

    private CreateTeamSuccessLinstener mCreateTeamSuccessLinstener;
    private NotifiyQueryTeamLinstener mNotifiyQueryTeamLinstener;
    /**
     * Defaults to 0 until setSelectEarningTimeType is called; only stored and returned here, with
     * no range check.
     */
    private int mSelectEarningTimeType;
    /**
     * 日历 收益选择开始时间 和结束时间
     */
    private String mSelectEaringStartTime = "";
    private String mSelectEaringEndTime = "";
    private PlayVideoLinstener mPlayVideoLinstener;
    private SwitchUserTaskLinstenter.SwitchAllTaskLinstener mSwitchAllTaskLinstener;
    private SwitchUserTaskLinstenter.SwitchCompletedTaskLinstener mSwitchCompletedTaskLinstener;
    private SwitchUserTaskLinstenter.SwitchFinishedTaskLinstener mSwitchFinishedTaskLinstener;
    private SwitchUserTaskLinstenter.SwitchLoadingTaskLinstener mSwitchLoadingTaskLinstener;
    private SwitchUserTaskLinstenter.SwitchUnpaidTaskLinstener mSwitchUnpaidTaskLinstener;
    private SnatchRefreshOnClickLinsenter snatchRefreshOnClickLinsenter;
    private SnatchRefreshTwoClickLinsenter snatchRefreshTwoClickLinsenter;
    private NavItemSearchLinstener mNavItemSearchLinstener;

    private GoodsOperationLinstener mGoodsOperationLinstener;
    private LogoutLinstener mLogoutLinstener;
    private OrderManageLinstener mOrderManageLinstener;
    private OrderManageLinstener.OrderAddAddressLinstener mOrderAddAddressLinstener;
    private SnatchAddressClickLinsenter mSnatchAddressClickLinsenter;
    private PromptLinstener mPromptLinstener;
    private LoadingLinstener mLoadingLinstener;
    private OrderDetailOperateLinstener mOrderDetailOperateLinstener;
    private PayOperationLinstener mPayOperationLinstener;
    private EarningSelectTimeLinstener mEarningSelectTimeLinstener;

    private CheapRecommentThreeAdapter.onClickTabLinstener mOnClickTabLinstener;
    private UserTicketLinstener mUserTicketLinstener;
    /**
     * Created by a field initializer, which runs for every constructor, and never reassigned in
     * this class, so the null checks in the UseFb methods always pass.
     */
    private List<UseFbLinsetener> mUseFbLinseteners = new ArrayList<>();

    private SendHairSuccessfulLinstener mSendHairSuccessfulLinstener;

    private SquDataChangeLinstener mSquDataChangeLinstener;

    /**
     * Null until setWaitOrderList is called; the getter hands back the same list object the setter
     * received.
     */
    private ArrayList<MultiItemEntity> mWaitOrderList;

    private ShoppingCartChangeLinstener mShoppingCartChangeLinstener;

    private RecommentPersonLinstener mRecommentPersonLinstener;

    private DistrCartChangeLinstener mDistrAddCartLinstener;
    private onUpgradeVipChangeLinstener mOnUpgradeVipChangeLinstener;
    private DistrAddressLinstener mDistrAddressLinstener;

    private InputPayPasswordLinstener mInputPayPasswordLinstener;
    private DistrMakeOrderSuccessfulLinstener.DistrShopInfoChangeLinstener mDistrShopInfoChangeLinstener;
    private DistrMakeOrderSuccessfulLinstener.DistrShoppingCartChangLinstener mDistrShoppingCartChangLinstener;
    private HideOrShowStatusBarLinstener mHideOrShowStatusBarLinstener;
    private DistrShopCartEditLinstener mDistrShopCartEditLinstener;

    private NotifiLoactionChangLinstener mNotifiLoactionChangLinstener;
    private DownloadCompleteLinstener mDownloadCompleteLinstener;
    private LocationChangeLinstener mLocationChangeLinstener;
    private OnRecomGoodShopLinstener mOnRecomGoodShopLinstener;
    private HideEtLinstener mHideEtLinstener;



    private LocationFailureLinsetener mLocationFailureLinsetener;

    private AdvDevChangeLinstener mAdvDevChangeLinstener;
    private AdvCartChangeLinstener mAdvCartChangeLinstener;
    private AdvCancelInvoiceApplyLinstener mAdvCancelInvoiceApplyLinstener;
    /**
     * Has the same type as mAdvDevChangeLinstener but is a separate slot with its own getter and
     * setter, so registering through one leaves the other unchanged.
     */
    private AdvDevChangeLinstener mAdvSearPintChangeLinseter;
    private AdvDevChangeLinstener.AdvSearchChangeLinstener mAdvSearchChangeLinstener;
    private AdvPriceShortLinstener mAdvPriceShortLinstener;
    private AdvertisingUserChangeLinstener mAdvertisingUserChangeLinstener;

    /**
     * Starts as an empty string rather than null, so getAdvCityID returns "" until a city id is
     * set.
     */
    private String mAdvCityID="";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getAreaID() {
        return mAreaID;
    }

    public void setAreaID(String mAreaID) {
        this.mAreaID = mAreaID;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public void setAdvKeyword(String mAdvKeyword) {
        this.mAdvKeyword = mAdvKeyword;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public String getAdvKeyword() {
        return mAdvKeyword;
    }

    /**
     * Returns the user held by the application object; when that is null it opens LoginActivity
     * and still returns null, so every caller must check the result and stop. The intent has no
     * NEW_TASK flag, so context should be an Activity, and the launch is not for result, so the
     * caller is not told when login finishes.
     */
    public static UserBean judgeUser(Context context) {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // startActivity 调用由 AspectUtil 切面织入，快速重复点击时跳过
            context.startActivity(intent);
        }
        return user;
    }

    /**
     * Both objects are shared by every getSpannableText call: the builder is cleared and refilled
     * each time and the same span object is attached again, so a returned builder changes on the
     * next call and must be used before then.
     */
    ForegroundColorSpan what = new ForegroundColorSpan(0);
    SpannableStringBuilder span = new SpannableStringBuilder();

    /**
     * Private, so outside code reaches the shared object through getInstance; it is the only
     * constructor that creates the user-info listener list.
     */
    private DataUtil() {
        mUserInfoSuccessLinstenerList = new ArrayList<>();
    }

    public static DataUtil getInstance() {
        return sDataUtil;
    }

    /**
     * Writes value followed by unit into the shared builder and spans only the value part: value
     * "12" with unit "km" gives "12km" with the span over indices 0 to 2. value must not be null,
     * since its length sets the span end.
     */
    public SpannableStringBuilder getSpannableText(String value, String unit) {
        span.clear();
        span.append(value).append(unit);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the spanned range takes the span
        // and text inserted at its end does not.
        span.setSpan(what, 0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    public ArrayList<String> getTestDatas() {
        ArrayList<String> list = new ArrayList<>();

        list.add("ddddd");
        list.add("ddddd");
        list.add("ddddd");
        list.add("ddddd");
        list.add("ddddd");

        return list;
    }

    /**
     * Splits on the decimal point: "12.50" gives {"12", "50"} and "12" gives {"12"}. The backslash
     * escape is needed because split takes a regular expression, where a bare dot matches any
     * character. "12." gives {"12"} because split drops trailing empty strings, and a null price
     * throws.
     */
    public String[] cutOutPrice(String price) {
        if (price.contains(".")) {
            return price.split("\\.");
        }
        return new String[]{price};
    }

    public GetTaskLinstener getGetTaskLinstener() {
        return mGetTaskLinstener;
    }

    public void setGetTaskLinstener(GetTaskLinstener getTaskLinstener) {
        mGetTaskLinstener = getTaskLinstener;
    }

    public SelectRankTypeLinstener getSelectRankTypeLinstener() {
        return mSelectRankTypeLinstener;
    }

    public void setSelectRankTypeLinstener(SelectRankTypeLinstener selectRankTypeLinstener) {
        mSelectRankTypeLinstener = selectRankTypeLinstener;
    }

    /**
     * Each public constructor builds a new object, separate from the shared instance, and sets
     * only the refresh listeners it receives; every other field keeps its initializer value, and
     * the user-info list stays null.
     */
    public DataUtil(OnLatestRefreshClickLinsenter onLatestRefreshClickLinsenter, OnLatesRefreshTwoClickLinsenter onLatesRefreshTwoClickLinsenter) {
        this.onLatestRefreshClickLinsenter = onLatestRefreshClickLinsenter;
        this.onLatesRefreshTwoClickLinsenter = onLatesRefreshTwoClickLinsenter;
    }

    /**
     * Same pattern as the constructor above, filling the two Mine refresh slots instead of the
     * Latest ones.
     */
    public DataUtil(OnMineRefreshClickLinsenter onMineRefreshClickLinsenter, OnMineRefreshTwoClickLinsenter onMineRefreshTwoClickLinsenter) {
        this.onMineRefreshClickLinsenter = onMineRefreshClickLinsenter;
        this.onMineRefreshTwoClickLinsenter = onMineRefreshTwoClickLinsenter;
    }

    /**
     * Sets only the second Snatch refresh listener; the first Snatch refresh field has no setter
     * here and stays null.
     */
    public DataUtil(SnatchRefreshTwoClickLinsenter snatchRefreshTwoClickLinsenter) {
        this.snatchRefreshTwoClickLinsenter = snatchRefreshTwoClickLinsenter;
    }

    public OnMineRefreshClickLinsenter getOnMineRefreshClickLinsenter() {
        return onMineRefreshClickLinsenter;
    }

    public void setOnMineRefreshClickLinsenter(OnMineRefreshClickLinsenter onMineRefreshClickLinsenter) {
        this.onMineRefreshClickLinsenter = onMineRefreshClickLinsenter;
    }

    public OnMineRefreshTwoClickLinsenter getOnMineRefreshTwoClickLinsenter() {
        return onMineRefreshTwoClickLinsenter;
    }

    public void setOnMineRefreshTwoClickLinsenter(OnMineRefreshTwoClickLinsenter onMineRefreshTwoClickLinsenter) {
        this.onMineRefreshTwoClickLinsenter = onMineRefreshTwoClickLinsenter;
    }

    public OnLatestRefreshClickLinsenter getOnLatestRefreshClickLinsenter() {
        return onLatestRefreshClickLinsenter;
    }

    public void setOnLatestRefreshClickLinsenter(OnLatestRefreshClickLinsenter onLatestRefreshClickLinsenter) {
        this.onLatestRefreshClickLinsenter = onLatestRefreshClickLinsenter;
    }

    public OnLatesRefreshTwoClickLinsenter getOnLatesRefreshTwoClickLinsenter() {
        return onLatesRefreshTwoClickLinsenter;
    }

    public void setOnLatesRefreshTwoClickLinsenter(OnLatesRefreshTwoClickLinsenter onLatesRefreshTwoClickLinsenter) {
        this.onLatesRefreshTwoClickLinsenter = onLatesRefreshTwoClickLinsenter;
    }

    /**
     * 复制文字到剪切板
     *
     * @param context
     * @param orderID
     */
    public void copyData(Context context, TextView orderID) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", orderID.getText().toString());

        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The confirmation goes through the shared toast, so it replaces any message already on
        // screen instead of queuing behind it.
        showToast(context, "复制成功！");
    }

    /***
     * dp转换px
     * @param dpValue
     * @return
     */
    public static int getDpValue(float dpValue, Context context) {
        // applyDimension multiplies by the display density and the cast truncates: 1.5dp at
        // density 3 gives 4.5, which becomes 4, whereas dip2px rounds the same input to 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Lint's ShowToast check flags a makeText result that is not shown in the same expression;
     * here show() is called once after either branch, so the warning is suppressed.
     */
    @SuppressLint("ShowToast")
    public void showToast(Context context, String msg) {
        // One Toast is reused, so a new message replaces the text on screen instead of queuing
        // behind the last one. It is built with the application context of the first call, and the centre
        // gravity is set only then; later contexts are not used. Any exception is logged and
        // swallowed.
        try {
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null", so the log call
            // never receives a null message.
            LogUtil.e("showToast", e.getMessage() + "");
        }
    }


    public ClassifyRightItemAdapter.onRightChildItemClickLinstener getOnRightItemClickLinstener() {
        return mOnRightItemClickLinstener;
    }

    public void setOnRightItemClickLinstener(ClassifyRightItemAdapter.onRightChildItemClickLinstener onRightItemClickLinstener) {
        mOnRightItemClickLinstener = onRightItemClickLinstener;
    }

    /***
     * sp转换px
     * @param spValue
     * @return
     */
    public static int getSpValue(int spValue, Context context) {
        // Uses the scaled density, which includes the user's font-size setting, and truncates:
        // 14sp at a scaled density of 2.625 gives 36.75, which becomes 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no platform dimen has that name, and getDimensionPixelSize
        // then throws Resources.NotFoundException rather than returning 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Builds a vlayout single-item helper; count, padding and margins are applied as given, with
     * no checks on negative values.
     */
    public SingleLayoutHelper initSingleLayout(int count, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginRight, int marginTOp, int marginBottom) {
        SingleLayoutHelper sg = new SingleLayoutHelper();
        sg.setItemCount(count);
        sg.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The parameters list margins as left, right, top, bottom, while setMargin takes left,
        // top, right, bottom, so the arguments are reordered here; padding passes through in the
        // order it arrives.
        sg.setMargin(marginLeft, marginTOp, marginRight, marginBottom);
        return sg;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1.5dp at
        // density 3 gives 4.5 + 0.5 = 5. For negative input the cast truncates toward zero, so
        // -1.5dp at density 3 gives -4.
        return (int) (dpValue * scale + 0.5f);
    }

    // 网格布局
    public GridLayoutHelper initGridLayout(int column, int count, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginRight, int marginTOp, int marginBottom, int wVercor, int hVercor) {
        // column fixes how many spans a row has; the span lookup below then decides how many of
        // those spans each position uses.
        GridLayoutHelper grid = new GridLayoutHelper(column);
        grid.setItemCount(count);
        grid.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Same reordering as in initSingleLayout: the margin parameters arrive as left, right,
        // top, bottom and setMargin wants left, top, right, bottom.
        grid.setMargin(marginLeft, marginTOp, marginRight, marginBottom);
        grid.setVGap(wVercor);
        grid.setHGap(hVercor);
        grid.setAutoExpand(false);
        grid.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 1 and 2 take 3 spans and every later position takes 1; with column
                // 3, each of the first three items fills a whole row and items from position 3 on
                // sit three to a row.
                if (position > 2) {
                    return 1;
                }
                return 3;
            }
        });
        return grid;
    }

    /**
     * Puts msg in the Message obj under SEND_TOAST_CONTENT_MSG, so a background thread can have
     * the handler's thread show it; a null handler drops the call without error.
     */
    public void sendToastMsg(Handler handler, String msg) {
        if (handler != null) {
            Message theMsg = handler.obtainMessage(Contants.SEND_TOAST_CONTENT_MSG);
            theMsg.obj = msg;
            handler.sendMessage(theMsg);
        }
    }

    public void sendLoadedFinishMsg(Handler handler, int which) {
        if (handler != null) {
            // The what code is the literal 1006 rather than a Contants field, so the receiving
            // handler must test for that number; which travels in arg1.
            Message theMsg = handler.obtainMessage(1006);
            theMsg.arg1 = which;
            handler.sendMessage(theMsg);
        }
    }


    /**
     * Static, unlike the neighbouring senders, and sends an empty message carrying only
     * SHOW_LOAD_FAILURE_MSG.
     */
    public static void sendLoadFailed(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(Contants.SHOW_LOAD_FAILURE_MSG);
        }
    }

    /**
     * The list goes into a Bundle under the key "list" through putParcelableArrayList, so every
     * element must be Parcelable; the raw ArrayList type means the compiler does not check that.
     */
    public void sendRefreshData(Handler handler, ArrayList list) {
        if (handler != null) {
            Message theMsg = handler.obtainMessage(Contants.SEND_REFRESH_MSG);
            Bundle bun = new Bundle();
            bun.putParcelableArrayList("list", list);
            theMsg.setData(bun);
            handler.sendMessage(theMsg);
        }
    }

    public void sendRefreshData(Handler handler) {
        if (handler != null) {
            // This overload carries no data and uses the literal what code 1003, so it is a
            // separate message from SEND_REFRESH_MSG unless that constant has the same value.
            Message theMsg = handler.obtainMessage(1003);
            handler.sendMessage(theMsg);
        }
    }


    /**
     * Treats null, "" and the text "null" in any letter case as empty: "NULL" gives true, while "
     * " gives false because whitespace is not trimmed.
     */
    public static boolean isEmpty(String string) {
        return TextUtils.isEmpty(string) ? true : string.toLowerCase().equals("null") ? true : false;
    }

    public ModifyLinstener getModifyLinstener() {
        return mModifyLinstener;
    }

    public void setModifyLinstener(ModifyLinstener modifyLinstener) {
        mModifyLinstener = modifyLinstener;
    }

    public void setOnPKRecommentSuccessLinstener(OnRecommentLinstener.onPKRecommentSuccessLinstener onPKRecommentSuccessLinstener) {
        mOnPKRecommentSuccessLinstener = onPKRecommentSuccessLinstener;
    }

    public OnRecommentLinstener.onPKRecommentSuccessLinstener getOnPKRecommentSuccessLinstener() {
        return mOnPKRecommentSuccessLinstener;
    }

    /**
     * Calls every registered listener in registration order on the caller's thread. A listener
     * must not add or remove itself from inside onRefreshUserInfo, since changing the list during
     * this for-each loop throws ConcurrentModificationException.
     */
    public void onResponseLoadUserInfo() {
        if (mUserInfoSuccessLinstenerList != null) {
            for (LoadUserInfoSuccessLinstener linstener : mUserInfoSuccessLinstenerList) {
                linstener.onRefreshUserInfo();
            }
        }
    }

    /**
     * ArrayList allows duplicates, so a listener added twice is called twice per notification.
     */
    public void onAddLoadUserInfo(LoadUserInfoSuccessLinstener linstener) {
        if (mUserInfoSuccessLinstenerList != null)
            mUserInfoSuccessLinstenerList.add(linstener);
    }

    /**
     * remove deletes only the first occurrence of the listener, so one added twice needs two
     * removals.
     */
    public void onRemoveLoadUserInfo(LoadUserInfoSuccessLinstener linstener) {
        if (mUserInfoSuccessLinstenerList != null)
            mUserInfoSuccessLinstenerList.remove(linstener);
    }

    public boolean isFellowed() {
        return isFellowed;
    }

    public void setFellowed(boolean fellowed) {
        isFellowed = fellowed;

    }

    public UserAddressManageLinstener getUserAddressManageLinstener() {
        return mUserAddressManageLinstener;
    }

    public void setUserAddressManageLinstener(UserAddressManageLinstener userAddressManageLinstener) {
        mUserAddressManageLinstener = userAddressManageLinstener;
    }

    /**
     * Linear search by exact, case-sensitive getExtName match, returning the first hit; a null
     * list, an empty or "null" region, or no match all give null. An element whose getExtName
     * returns null throws on equals.
     */
    public RegionBean getProvince(String region, List<RegionBean> list) {
        if (list == null || DataUtil.isEmpty(region))
            return null;
        for (RegionBean bean : list) {
            if (bean.getExtName().equals(region)) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Same lookup as getProvince over city entries; it overloads the no-argument getCity getter,
     * which returns the stored city string instead.
     */
    public CityBean getCity(String region, List<CityBean> list) {
        if (list == null || DataUtil.isEmpty(region))
            return null;

        for (CityBean bean : list) {
            if (bean.getExtName().equals(region)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Same lookup as getProvince over area entries, with the list as the first argument rather
     * than the second.
     */
    public AreaBean getArea(List<AreaBean> allArea, String region) {
        if (allArea == null || DataUtil.isEmpty(region))
            return null;
        for (AreaBean bean : allArea) {
            if (bean.getExtName().equals(region)) {
                return bean;
            }
        }


        return null;
    }


    /**
     * Requests all given permissions in one call; RxPermissions' request emits one combined
     * Boolean that is true only when every permission is granted. Errors and completion are
     * ignored and the Disposable is not kept.
     */
    public void requestPermissions(FragmentActivity activity, String mesg, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Boolean bol) {
                // On full grant the picture library's cache directory is deleted; on any denial
                // mesg is shown with a new Toast rather than the shared one.
                if (bol) {
                    PictureFileUtils.deleteCacheDirFile(activity);
                } else {
                    Toast.makeText(activity, mesg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public CreateTeamSuccessLinstener getCreateTeamSuccessLinstener() {
        return mCreateTeamSuccessLinstener;
    }

    public void setCreateTeamSuccessLinstener(CreateTeamSuccessLinstener createTeamSuccessLinstener) {
        mCreateTeamSuccessLinstener = createTeamSuccessLinstener;
    }

    public NotifiyQueryTeamLinstener getNotifiyQueryTeamLinstener() {
        return mNotifiyQueryTeamLinstener;
    }

    public void setNotifiyQueryTeamLinstener(NotifiyQueryTeamLinstener notifiyQueryTeamLinstener) {
        mNotifiyQueryTeamLinstener = notifiyQueryTeamLinstener;
    }


    public PlayVideoLinstener getPlayVideoLinstener() {
        return mPlayVideoLinstener;
    }

    public void setPlayVideoLinstener(PlayVideoLinstener playVideoLinstener) {
        mPlayVideoLinstener = playVideoLinstener;
    }

    public SwitchUserTaskLinstenter.SwitchAllTaskLinstener getSwitchAllTaskLinstener() {
        return mSwitchAllTaskLinstener;
    }

    public void setSwitchAllTaskLinstener(SwitchUserTaskLinstenter.SwitchAllTaskLinstener switchAllTaskLinstener) {
        mSwitchAllTaskLinstener = switchAllTaskLinstener;
    }

    public SwitchUserTaskLinstenter.SwitchCompletedTaskLinstener getSwitchCompletedTaskLinstener() {
        return mSwitchCompletedTaskLinstener;
    }

    public void setSwitchCompletedTaskLinstener(SwitchUserTaskLinstenter.SwitchCompletedTaskLinstener switchCompletedTaskLinstener) {
        mSwitchCompletedTaskLinstener = switchCompletedTaskLinstener;
    }

    public SwitchUserTaskLinstenter.SwitchLoadingTaskLinstener getSwitchLoadingTaskLinstener() {
        return mSwitchLoadingTaskLinstener;
    }

    public void setSwitchLoadingTaskLinstener(SwitchUserTaskLinstenter.SwitchLoadingTaskLinstener switchLoadingTaskLinstener) {
        mSwitchLoadingTaskLinstener = switchLoadingTaskLinstener;
    }

    public SwitchUserTaskLinstenter.SwitchUnpaidTaskLinstener getSwitchUnpaidTaskLinstener() {
        return mSwitchUnpaidTaskLinstener;
    }

    public void setSwitchUnpaidTaskLinstener(SwitchUserTaskLinstenter.SwitchUnpaidTaskLinstener switchUnpaidTaskLinstener) {
        mSwitchUnpaidTaskLinstener = switchUnpaidTaskLinstener;
    }

    public SwitchUserTaskLinstenter.SwitchFinishedTaskLinstener getSwitchFinishedTaskLinstener() {
        return mSwitchFinishedTaskLinstener;
    }

    public void setSwitchFinishedTaskLinstener(SwitchUserTaskLinstenter.SwitchFinishedTaskLinstener switchFinishedTaskLinstener) {
        mSwitchFinishedTaskLinstener = switchFinishedTaskLinstener;
    }

    public SnatchRefreshTwoClickLinsenter getSnatchRefreshTwoClickLinsenter() {
        return snatchRefreshTwoClickLinsenter;
    }

    public void setSnatchRefreshTwoClickLinsenter(SnatchRefreshTwoClickLinsenter snatchRefreshTwoClickLinsenter) {
        this.snatchRefreshTwoClickLinsenter = snatchRefreshTwoClickLinsenter;
    }

    /**
     * Routes type to one tab listener by which: 0 all, 1 unpaid, 2 loading, 3 completed, 4
     * finished. Any other value, or an unset listener for that tab, does nothing.
     */
    public void responseSwitchTask(int which, String type) {
        switch (which) {
            case 0:
                if (mSwitchAllTaskLinstener != null)
                    mSwitchAllTaskLinstener.onSwitchAllTask(type);
                break;
            case 1:
                if (mSwitchUnpaidTaskLinstener != null)
                    mSwitchUnpaidTaskLinstener.onSwitchUnpaidTask(type);
                break;
            case 2:
                if (mSwitchLoadingTaskLinstener != null)
                    mSwitchLoadingTaskLinstener.onSwitchLoadingTask(type);
                break;
            case 3:
                if (mSwitchCompletedTaskLinstener != null)
                    mSwitchCompletedTaskLinstener.onSwitchCompletedTask(type);
                break;
            case 4:
                if (mSwitchFinishedTaskLinstener != null)
                    mSwitchFinishedTaskLinstener.onSwitchFinishTask(type);
                break;
        }
    }

    /**
     * Finds the lowest and highest reward across the list, read from getSaleReward when formType
     * is 0 and from getSaleRewardGroup for any other value. A null list returns null, while an
     * empty list returns {"0.0"}.
     */
    public static String[] getRewardRange(List<GoodsAttrList> list, int formType) {
        if (list == null)
            return null;

        double min = 0;
        double max = 0;
        for (GoodsAttrList attrList : list) {
            double reward = 0;
            if (formType == 0) {
                reward = attrList.getSaleReward();
            } else {
                reward = attrList.getSaleRewardGroup();
            }
            // getSmall and getBig treat a running value of 0 as unset, so the next reward replaces
            // it: rewards {0, 5, 8} step min through 0, 5, 5 and max through 0, 5, 8.
            min = getSmall(min, reward);
            max = getBig(max, reward);

        }

        // Numbers become text by concatenation, so 5 shows as "5.0". Equal ends give one element,
        // and the {0, 5, 8} trace above gives {"5.0", "8.0"}.
        if (min == max) {
            return new String[]{min + ""};
        }
        // Reached when min is 0 but max is not: rewards {5, 0} leave min at 0 and max at 5, so
        // only {"5.0"} is returned.
        if (min == 0) {
            return new String[]{max + ""};
        }

        return new String[]{min + "", max + ""};
    }

    /**
     * @param list
     * @param formType    原本是否是拼团
     * @param enablePrice 是否需要拼团价格
     * @return
     */
    public static double[] getPricee(List<GoodsAttrList> list, int formType, boolean enablePrice) {
        // Returns the lowest and highest price of the list, or one value when they match. A null
        // or empty list gives {0.0}, since with no elements min and max both stay 0.
        if (list == null)
            return new double[]{0.00};

        double min = 0.00;
        double max = 0.00;
        double price = 0;
        boolean first = true;

        for (GoodsAttrList attrList : list) {
            // formType 0 reads getGoodsPrice when enablePrice is set and getBasePrice otherwise;
            // any other formType reads getGroupPrice when enablePrice is set and getGoodsPrice
            // otherwise.
            if (formType == 0) {
                price = enablePrice ? attrList.getGoodsPrice() : attrList.getBasePrice();
            } else {
                price = enablePrice ? attrList.getGroupPrice() : attrList.getGoodsPrice();
            }
            // The first flag seeds min with the first price, so a real price of 0 can be the
            // minimum here, unlike in getRewardRange.
            min = first ? price : Math.min(min, price);
            first = false;

            // max still goes through getBig, where 0 counts as unset: prices {0, 10} give max 0
            // and then 10.
            max = getBig(max, price);

        }

        // Prices {30, 50, 30} give {30.0, 50.0}, and a single price or all-equal prices give one
        // element, which is the shape getPreferentialPrice branches on.
        if (min == max) {
            return new double[]{min};
        }

        return new double[]{min, max};
    }

    /**
     * 获取规格轮播图
     *
     * @param list
     * @return
     */
    public static List<String> getSpecificationImgs(List<GoodsAttrList> list) {
        // Returns a new list on every call, with one picture per attribute in list order, null
        // pictures included; a null list gives an empty list, never null.
        ArrayList<String> imgs = new ArrayList<>();

        if (list == null)
            return imgs;

        for (GoodsAttrList attrList : list) {
            imgs.add(attrList.getPicture());
        }
        return imgs;
    }

    public GoodsOperationLinstener getGoodsOperationLinstener() {
        return mGoodsOperationLinstener;
    }

    public void setGoodsOperationLinstener(GoodsOperationLinstener goodsOperationLinstener) {
        mGoodsOperationLinstener = goodsOperationLinstener;
    }

    /**
     * 售价与买价之差，无差价时返回空串
     *
     * @param buyPriceStart
     * @param salePriceStart
     * @return
     */

    public String getPreferentialPrice(double[] buyPriceStart, double[] salePriceStart) {
        // Both arrays are shaped like getPricee results: one element for a single price, two for a
        // range. Only the length of salePriceStart decides which case applies. buyPriceStart must
        // have at least as many elements, or the read of index 1 throws. Sale {30, 50} with buy
        // {20, 45} gives "¥10.00-¥5.00"; sale {30} with buy {30} gives "".
        double priceStart = salePriceStart[0] - buyPriceStart[0];

        String price = "";

        // A first difference of zero or less returns "" even when the upper difference is
        // positive: sale {30, 50} with buy {30, 40} gives "".
        if (priceStart <= 0) {
            return price;
        }

        if (salePriceStart.length == 1) {
            // The difference is shown with two decimals, so 10 prints as "10.00" and
            // 0.3 - 0.1 prints as "0.20".
            price = "¥" + String.format(Locale.US, "%.2f", priceStart);
            return price;
        }
        double priceEnd = salePriceStart[1] - buyPriceStart[1];

        // Likewise a non-positive upper difference discards a positive lower one: sale {30, 50}
        // with buy {20, 50} gives "".
        if (priceEnd <= 0) {
            return price;
        }


        price = "¥" + String.format(Locale.US, "%.2f", priceStart) + "-" + "¥" + String.format(Locale.US, "%.2f", priceEnd);

        return price;
    }

    /**
     * Clears the user in memory first and then in local storage, and opens LoginActivity with
     * isRelogin set to true for a result, so the calling activity gets that result in
     * onActivityResult under request code 0x37.
     */
    public void startReloginActivity(Activity activity) {
        PkmbApplication.getInstance().putUser(null);
        UserLocalData.clearUser(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isRelogin", true);
        activity.startActivityForResult(intent, 0x37);
    }

    /**
     * Sends only SEND_USER_RELOGIN_MSG with no data, so the handler's thread can run the relogin
     * flow; a null handler drops the call.
     */
    public void sendReLoginMsg(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(Contants.SEND_USER_RELOGIN_MSG);
        }
    }

    public LogoutLinstener getLogoutLinstener() {
        return mLogoutLinstener;
    }

    public void setLogoutLinstener(LogoutLinstener logoutLinstener) {
        mLogoutLinstener = logoutLinstener;
    }

    /**
     * matches() requires the whole string to be 6 to 20 letters, digits or underscores: "abc_123"
     * passes, while "abc12" (five characters) and "abc 123" (a space) fail. A null pw throws.
     */
    public static boolean checkPw(String pw) {
        if (pw.matches("^[a-zA-Z0-9_]{6,20}+$")) {
            return true;
        }
        return false;
    }

    public static boolean checkPayPsw(String lastEtText) {
        // Requires exactly six characters, each a digit or underscore: "123456" and "12_456" pass,
        // while "12345" and "1234567" fail. A null argument throws.
        if (lastEtText.matches("^[0-9_]{6}+$")) {
            return true;
        }
        return false;
    }

    public OrderManageLinstener getOrderManageLinstener() {
        return mOrderManageLinstener;
    }

    public void setOrderManageLinstener(OrderManageLinstener orderManageLinstener) {
        mOrderManageLinstener = orderManageLinstener;
    }

    public SnatchAddressClickLinsenter getSnatchAddressClickLinsenter() {
        return mSnatchAddressClickLinsenter;
    }
    public void setSnatchAddressClickLinsenter(SnatchAddressClickLinsenter snatchAddressClickLinsenter) {
        mSnatchAddressClickLinsenter = snatchAddressClickLinsenter;
    }


    /**
     * Extras use the detail screen's keys, not the parameter names: supplyId goes under "shopID",
     * shopId under "receiveId" and orderId under "userInviteNum". NEW_TASK lets a non-Activity
     * context start it.
     */
    public void startGoodsDetail(Context context, String supplyId, String goodsId, String shopId, String orderId){
    	Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("shopID", supplyId);
		intent.putExtra("receiveId", shopId);
		intent.putExtra("userInviteNum", orderId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same key mapping as startGoodsDetail, adds goodType, latitude, longitude and
     * areaId, and puts endAddrId under the key "distance".
     */
    public void startDistrGoodsDetail(Context context, String supplyId, String goodsId, String shopId, String orderId,String goodType,String startLatitude,String startLongitude,String endAddrId,String areaId){
        Intent intent = new Intent(context, DistrGoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("shopID", supplyId);
        intent.putExtra("receiveId", shopId);
        intent.putExtra("userInviteNum", orderId);
        intent.putExtra("goodType", goodType);
        intent.putExtra("latitude", startLatitude);
        intent.putExtra("longitude", startLongitude);
        intent.putExtra("distance", endAddrId);
        intent.putExtra("areaId", areaId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the shop screen with the shop and location extras only; as in startDistrGoodsDetail,
     * endAddrId is stored under "distance".
     */
    public void startDistrShopInfo(Context context,String supplyId,String goodType,String startLatitude,String startLongitude,String endAddrId,String areaId){
        Intent intent = new Intent(context, DistributionShopActivity.class);
        intent.putExtra("shopID", supplyId);
        intent.putExtra("goodType", goodType);
        intent.putExtra("areaId", areaId);
        intent.putExtra("latitude", startLatitude);
        intent.putExtra("longitude", startLongitude);
        intent.putExtra("distance", endAddrId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public PromptLinstener getPromptLinstener() {
        return mPromptLinstener;
    }

    public void setPromptLinstener(PromptLinstener promptLinstener) {
        mPromptLinstener = promptLinstener;
    }

    public LoadingLinstener getLoadingLinstener() {
        return mLoadingLinstener;
    }

    public void setLoadingLinstener(LoadingLinstener loadingLinstener) {
        mLoadingLinstener = loadingLinstener;
    }

    /**
     * which 1 reports loading finished and any other value reports loading started; with no
     * listener set nothing happens.
     */
    public void responseLoading(int which) {
        if (mLoadingLinstener != null) {
            if (which == 1)
                mLoadingLinstener.onLoadedFinish();
            else
                mLoadingLinstener.onLoading();
        }
    }
    /**
     * Sends SEND_LOADING_ERROR_MSG with which in arg1 so the handler can tell which load failed; a
     * null handler drops the call.
     */
    public void sendLoadError(Handler handler, int which) {
        if (handler != null) {
            Message theMsg = handler.obtainMessage(Contants.SEND_LOADING_ERROR_MSG);
            theMsg.arg1 = which;
            handler.sendMessage(theMsg);
        }
    }

/**
 * The text goes under the key "mess"; NEW_TASK lets any Context start the prompt, and SINGLE_TOP
 * sends a second prompt to an existing top PromptActivity through onNewIntent instead of stacking
 * a new one.
 */
public static void startPrompt(Context context,String  text){
        
        Intent intent = new Intent(context, PromptActivity.class);
        intent.putExtra("mess", text);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

/**
 * The int parameter orderId goes under "type" and the string userInviteNum under "img_url", with
 * the same flags as startPrompt.
 */
public static void sweepVerification(Context context,String  userInviteNum,int orderId) {
        Intent intent = new Intent(context, WXConsultActivity.class);
        intent.putExtra("type", orderId);
        intent.putExtra("img_url", userInviteNum);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public OrderDetailOperateLinstener getOrderDetailOperateLinstener() {
        return mOrderDetailOperateLinstener;
    }

    public void setOrderDetailOperateLinstener(OrderDetailOperateLinstener orderDetailOperateLinstener) {
        mOrderDetailOperateLinstener = orderDetailOperateLinstener;
    }

    public PayOperationLinstener getPayOperationLinstener() {
        return mPayOperationLinstener;
    }

    public void setPayOperationLinstener(PayOperationLinstener payOperationLinstener) {
        mPayOperationLinstener = payOperationLinstener;
    }

/**
 * which goes under "type" and orderID under "orderID"; the flags match startPrompt, so a
 * non-Activity context can open the logistics screen.
 */
public static void checkLogistics(Context context, int which, String orderID) {
      Intent intent = new Intent(context, CheckLogisticsActivity.class);
      intent.putExtra("type", which);
      intent.putExtra("orderID", orderID);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
  }

    public EarningSelectTimeLinstener getEarningSelectTimeLinstener() {
        return mEarningSelectTimeLinstener;
    }

    public void setEarningSelectTimeLinstener(EarningSelectTimeLinstener earningSelectTimeLinstener) {
        mEarningSelectTimeLinstener = earningSelectTimeLinstener;
    }

    public int getSelectEarningTimeType() {
        return mSelectEarningTimeType;
    }

    public void setSelectEarningTimeType(int selectEarningTimeType) {
        mSelectEarningTimeType = selectEarningTimeType;
    }

    public String getSelectEaringStartTime() {
        return mSelectEaringStartTime;
    }

    public void setSelectEaringStartTime(String selectEaringStartTime) {
        mSelectEaringStartTime = selectEaringStartTime;
    }

    public String getSelectEaringEndTime() {
        return mSelectEaringEndTime;
    }

    public void setSelectEaringEndTime(String selectEaringEndTime) {
        mSelectEaringEndTime = selectEaringEndTime;
    }

    /**
     * Keeps the first three characters, puts four asterisks, then keeps everything from index 7:
     * "12345678901" gives "123****8901" and a seven-character string gives "abc****". Fewer than
     * seven characters throws StringIndexOutOfBoundsException, and null throws.
     */
    public static String getEncryptionPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    public OrderManageLinstener.OrderAddAddressLinstener getOrderAddAddressLinstener() {
        return mOrderAddAddressLinstener;
    }

    public void setOrderAddAddressLinstener(OrderManageLinstener.OrderAddAddressLinstener orderAddAddressLinstener) {
        mOrderAddAddressLinstener = orderAddAddressLinstener;
    }

    public NavItemSearchLinstener getNavItemSearchLinstener() {
        return mNavItemSearchLinstener;
    }

    public void setNavItemSearchLinstener(NavItemSearchLinstener navItemSearchLinstener) {
        mNavItemSearchLinstener = navItemSearchLinstener;
    }

    /**
     * True for null or a list with no elements. A bare null literal matches both isEmpty overloads
     * and does not compile, so a null argument needs a cast or a typed variable.
     */
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public void setOnClickTabLinstener(CheapRecommentThreeAdapter.onClickTabLinstener onClickTabLinstener) {
        mOnClickTabLinstener = onClickTabLinstener;
    }

    public CheapRecommentThreeAdapter.onClickTabLinstener getOnClickTabLinstener() {
        return mOnClickTabLinstener;
    }

    public UserTicketLinstener getUserTicketLinstener() {
        return mUserTicketLinstener;
    }

    public void setUserTicketLinstener(UserTicketLinstener userTicketLinstener) {
        mUserTicketLinstener = userTicketLinstener;
    }

    /**
     * Like the user-info list, this one allows duplicates, and remove drops only the first
     * occurrence.
     */
    public void addUseFbLinstener(UseFbLinsetener linsetener) {
        if (mUseFbLinseteners != null) {
            mUseFbLinseteners.add(linsetener);
        }
    }

    public void removeUseFbLinstener(UseFbLinsetener linsetener) {
        if (mUseFbLinseteners != null) {
            mUseFbLinseteners.remove(linsetener);
        }
    }

    /**
     * Passes num to every registered listener in order; listeners must not add or remove
     * themselves during the callback, or the for-each loop throws ConcurrentModificationException.
     */
    public void resposnUseFbChange(int num) {
        if (mUseFbLinseteners != null && mUseFbLinseteners.size() > 0) {
            for (UseFbLinsetener linsetener : mUseFbLinseteners) {
                linsetener.onUseFb(num);
            }
        }
    }

    public SendHairSuccessfulLinstener getSendHairSuccessfulLinstener() {
        return mSendHairSuccessfulLinstener;
    }

    public void setSendHairSuccessfulLinstener(SendHairSuccessfulLinstener sendHairSuccessfulLinstener) {
        mSendHairSuccessfulLinstener = sendHairSuccessfulLinstener;
    }

    public SquDataChangeLinstener getSquDataChangeLinstener() {
        return mSquDataChangeLinstener;
    }

    public void setSquDataChangeLinstener(SquDataChangeLinstener squDataChangeLinstener) {
        mSquDataChangeLinstener = squDataChangeLinstener;
    }

    /**
     * Returns the same list object that was set, not a copy, so changes made through either
     * reference are seen by both.
     */
    public ArrayList<MultiItemEntity> getWaitOrderList() {
        return mWaitOrderList;
    }

    public void setWaitOrderList(ArrayList<MultiItemEntity> waitOrderList) {
        mWaitOrderList = waitOrderList;
    }

    public ShoppingCartChangeLinstener getShoppingCartChangeLinstener() {
        return mShoppingCartChangeLinstener;
    }

    public void setShoppingCartChangeLinstener(ShoppingCartChangeLinstener shoppingCartChangeLinstener) {
        mShoppingCartChangeLinstener = shoppingCartChangeLinstener;
    }

    public RecommentPersonLinstener getRecommentPersonLinstener() {
        return mRecommentPersonLinstener;
    }

    public void setRecommentPersonLinstener(RecommentPersonLinstener recommentPersonLinstener) {
        mRecommentPersonLinstener = recommentPersonLinstener;
    }

    public DistrCartChangeLinstener getDistrAddCartLinstener() {
        return mDistrAddCartLinstener;
    }

    public void setDistrAddCartLinstener(DistrCartChangeLinstener distrAddCartLinstener) {
        mDistrAddCartLinstener = distrAddCartLinstener;
    }

    public DistrAddressLinstener getDistrAddressLinstener() {
        return mDistrAddressLinstener;
    }

    public void setDistrAddressLinstener(DistrAddressLinstener distrAddressLinstener) {
        mDistrAddressLinstener = distrAddressLinstener;
    }

    public InputPayPasswordLinstener getInputPayPasswordLinstener() {
        return mInputPayPasswordLinstener;
    }

    public void setInputPayPasswordLinstener(InputPayPasswordLinstener inputPayPasswordLinstener) {
        mInputPayPasswordLinstener = inputPayPasswordLinstener;
    }

    public DistrMakeOrderSuccessfulLinstener.DistrShopInfoChangeLinstener getDistrShopInfoChangeLinstener() {
        return mDistrShopInfoChangeLinstener;
    }

    public void setDistrShopInfoChangeLinstener(DistrMakeOrderSuccessfulLinstener.DistrShopInfoChangeLinstener distrShopInfoChangeLinstener) {
        mDistrShopInfoChangeLinstener = distrShopInfoChangeLinstener;
    }

    public DistrMakeOrderSuccessfulLinstener.DistrShoppingCartChangLinstener getDistrShoppingCartChangLinstener() {
        return mDistrShoppingCartChangLinstener;
    }

    public void setDistrShoppingCartChangLinstener(DistrMakeOrderSuccessfulLinstener.DistrShoppingCartChangLinstener distrShoppingCartChangLinstener) {
        mDistrShoppingCartChangLinstener = distrShoppingCartChangLinstener;
    }

    public HideOrShowStatusBarLinstener getHideOrShowStatusBarLinstener() {
        return mHideOrShowStatusBarLinstener;
    }

    public void setHideOrShowStatusBarLinstener(HideOrShowStatusBarLinstener hideOrShowStatusBarLinstener) {
        mHideOrShowStatusBarLinstener = hideOrShowStatusBarLinstener;
    }

    public DistrShopCartEditLinstener getDistrShopCartEditLinstener() {
        return mDistrShopCartEditLinstener;
    }

    public void setDistrShopCartEditLinstener(DistrShopCartEditLinstener distrShopCartEditLinstener) {
        mDistrShopCartEditLinstener = distrShopCartEditLinstener;
    }

    public NotifiLoactionChangLinstener getNotifiLoactionChangLinstener() {
        return mNotifiLoactionChangLinstener;
    }

    public void setNotifiLoactionChangLinstener(NotifiLoactionChangLinstener notifiLoactionChangLinstener) {
        mNotifiLoactionChangLinstener = notifiLoactionChangLinstener;
    }

    public DownloadCompleteLinstener getDownloadCompleteCallBack() {
        return mDownloadCompleteLinstener;
    }

    public void setDownloadCompleteCallBack(DownloadCompleteLinstener downloadCompleteCallBack) {
        mDownloadCompleteLinstener = downloadCompleteCallBack;
    }

    /**
     * Holds the last environment index applied by changeUrl; it starts at 0 and only changeUrl
     * reads or writes it.
     */
    private int urlType = 0;

    /**
     * With isSet true, position is saved through SpUtil and applied; with isSet false, position is
     * ignored and the saved index is applied.
     */
    public void changeUrl(Context context, int position, boolean isSet) {
        if (isSet) {
            SpUtil.getInstance().saveUrl(context, position);
            urlType = position;
        } else {
            urlType = SpUtil.getInstance().getUrlType(context);
        }
        Log.i("HomeFragment_1_5_1", "changeUrl: "+urlType + "   " + position + "   " + isSet);
        // Each case from 0 to 6 overwrites the static address fields in HttpContants, which every
        // reader of those fields then sees; an index outside 0 to 6 changes nothing, so the
        // earlier values stay.
        switch (urlType) {
            case 0://线上
                HttpContants.REQUEST_USER_BASE_HEADER_URL="https://admin.mall-prod.example";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="https://admin.mall-prod.example";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="https://admin.mall-prod.example";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "https://www.mall-prod.example/app_web_view";
                HttpContants.WEB_RECHARGE_URL = "https://www.mall-prod.example/app_web_view/#/webViewCommon?page=/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "https://www.mall-prod.example/app_web_view/#/integral/loading?integralType=integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "https://www.mall-prod.example/app_web_view/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "https://www.mall-prod.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            case 1://测试
                HttpContants.REQUEST_USER_BASE_HEADER_URL="https://test.mall-app.example";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="https://test.mall-app.example";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="https://test.mall-app.example";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "http://test.mall-app.example/mb-webview/";
                HttpContants.WEB_RECHARGE_URL = "http://test.mall-app.example/mb-webview/#/webViewCommon?page=/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://test.mall-app.example/mb-webview/#/integral/integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "http://test.mall-app.example/mb-webview/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "http://test.mall-app.example/mb-webview/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            case 2:
                HttpContants.REQUEST_USER_BASE_HEADER_URL="http://192.168.31.62:8080";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="http://192.168.31.62:8082";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="http://192.168.31.62:8081";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "https://app.mall-app.example/app_web_view";
                HttpContants.WEB_RECHARGE_URL = "http://192.168.31.35:8086/app_web_view/#/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://app.mall-app.example/app_web_view/#/integral/integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "http://192.168.31.36:8086/app_web_view/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "http://192.168.31.35:8086/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            case 3://开发
                HttpContants.REQUEST_USER_BASE_HEADER_URL="http://192.168.31.63:8080";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="http://192.168.31.63:8082";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="http://192.168.31.63:8081";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "http://app.mall-app.example/test_app_web_view/";
                HttpContants.WEB_RECHARGE_URL = "http://app.mall-app.example/app_web_view/#/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://app.mall-app.example/app_web_view/#/integral/integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            case 4://线上
                HttpContants.REQUEST_USER_BASE_HEADER_URL="https://app.mall-app.example";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="https://app.mall-app.example";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="https://app.mall-app.example";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "http://192.168.31.36:8086/app_web_view";
                HttpContants.WEB_RECHARGE_URL = "http://192.168.31.36:8086/app_web_view/#/integral/loading?integralType=recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://192.168.31.36:8086/app_web_view/#/integral/loading?integralType=integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            case 5://开发
                HttpContants.REQUEST_USER_BASE_HEADER_URL="http://192.168.31.63:8080";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="http://192.168.31.63:8082";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="http://192.168.31.63:8081";//order
                HttpContants.WEB_OFFLINE_ORDER_URL = "http://192.168.31.22:8086/app_web_view/";
                HttpContants.WEB_RECHARGE_URL = "http://app.mall-app.example/app_web_view/#/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://app.mall-app.example/app_web_view/#/integral/integralList";
                HttpContants.WEB_SEE_EARNINGS_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=referralIncome";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";
                break;
            // This case does not set WEB_OFFLINE_ORDER_URL, so that field keeps whatever the
            // previous environment or its initializer left.
            case 6://开发
                HttpContants.REQUEST_USER_BASE_HEADER_URL="http://192.168.31.6:8080";//user
                HttpContants.REQUEST_MALL_BASE_HEADER_URL="http://192.168.31.6:8082";//mall
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL="http://192.168.31.6:8081";//order
                HttpContants.WEB_RECHARGE_URL = "http://app.mall-app.example/app_web_view/#/integral/recharge";
                HttpContants.WEB_SEE_DETAIL_URL = "http://app.mall-app.example/app_web_view/#/integral/integralList";
                HttpContants.WEB_ADV_PONIT_NOTICE_URL ="http://app.mall-app.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=" ;
                HttpContants.WEB_SEE_EARNINGS_URL = "http://app.mall-app.example/app_web_view/#/webViewCommon?page=referralIncome";
                break;
        }

    }

    public LocationChangeLinstener getLocationChangeLinstener() {
        return mLocationChangeLinstener;
    }

    public void setLocationChangeLinstener(LocationChangeLinstener locationChangeLinstener) {
        mLocationChangeLinstener = locationChangeLinstener;
    }

    public OnRecomGoodShopLinstener getOnRecomGoodShopLinstener() {
        return mOnRecomGoodShopLinstener;
    }

    public void setOnRecomGoodShopLinstener(OnRecomGoodShopLinstener onRecomGoodShopLinstener) {
        mOnRecomGoodShopLinstener = onRecomGoodShopLinstener;
    }

    public HideEtLinstener getHideEtLinstener() {
        return mHideEtLinstener;
    }

    public void setHideEtLinstener(HideEtLinstener hideEtLinstener) {
        mHideEtLinstener = hideEtLinstener;
    }


    public LocationFailureLinsetener getLocationFailureLinsetener() {
        return mLocationFailureLinsetener;
    }

    public void setLocationFailureLinsetener(LocationFailureLinsetener locationFailureLinsetener) {
        mLocationFailureLinsetener = locationFailureLinsetener;
    }

    public AdvDevChangeLinstener getAdvDevChangeLinstener() {
        return mAdvDevChangeLinstener;
    }

    public void setAdvDevChangeLinstener(AdvDevChangeLinstener advDevChangeLinstener) {
        mAdvDevChangeLinstener = advDevChangeLinstener;
    }

    public AdvCartChangeLinstener getAdvCartChangeLinstener() {
        return mAdvCartChangeLinstener;
    }

    public void setAdvCartChangeLinstener(AdvCartChangeLinstener advCartChangeLinstener) {
        mAdvCartChangeLinstener = advCartChangeLinstener;
    }

    public AdvCancelInvoiceApplyLinstener getAdvCancelInvoiceApplyLinstener() {
        return mAdvCancelInvoiceApplyLinstener;
    }

    public void setAdvCancelInvoiceApplyLinstener(AdvCancelInvoiceApplyLinstener advCancelInvoiceApplyLinstener) {
        mAdvCancelInvoiceApplyLinstener = advCancelInvoiceApplyLinstener;
    }

    public AdvDevChangeLinstener getAdvSearPintChangeLinseter() {
        return mAdvSearPintChangeLinseter;
    }

    public void setAdvSearPintChangeLinseter(AdvDevChangeLinstener advSearPintChangeLinseter) {
        mAdvSearPintChangeLinseter = advSearPintChangeLinseter;
    }

    public AdvDevChangeLinstener.AdvSearchChangeLinstener getAdvSearchChangeLinstener() {
        return mAdvSearchChangeLinstener;
    }

    public void setAdvSearchChangeLinstener(AdvDevChangeLinstener.AdvSearchChangeLinstener advSearchChangeLinstener) {
        mAdvSearchChangeLinstener = advSearchChangeLinstener;
    }

    public AdvPriceShortLinstener getAdvPriceShortLinstener() {
        return mAdvPriceShortLinstener;
    }

    public void setAdvPriceShortLinstener(AdvPriceShortLinstener advPriceShortLinstener) {
        mAdvPriceShortLinstener = advPriceShortLinstener;
    }

    public String getAdvCityID() {
        return mAdvCityID;
    }

    public onUpgradeVipChangeLinstener getOnUpgradeVipChangeLinstener() {
        return mOnUpgradeVipChangeLinstener;
    }

    public void setOnUpgradeVipChangeLinstener(onUpgradeVipChangeLinstener onUpgradeVipChangeLinstener) {
        mOnUpgradeVipChangeLinstener = onUpgradeVipChangeLinstener;
    }

    /**
     * Stored as given, so passing null makes getAdvCityID return null instead of the initial "".
     */
    public void setAdvCityID(String advCityID) {
        mAdvCityID =advCityID;

    }

    public AdvertisingUserChangeLinstener getAdvertisingUserChangeLinstener() {
        return mAdvertisingUserChangeLinstener;
    }

    public void setAdvertisingUserChangeLinstener(AdvertisingUserChangeLinstener advertisingUserChangeLinstener) {
        mAdvertisingUserChangeLinstener = advertisingUserChangeLinstener;
    }

    /**
     * Returns price when max is 0 or below price, otherwise max; a max of 0 counts as unset, so
     * getBig(0, -3) gives -3 and getBig(5, 0) keeps 5.
     */
    private static double getBig(double max, double price) {
        if (max == 0 || max - price < 0) {
            max = price;
        }
        return max;
    }

    /**
     * Returns price when min is 0 or price is lower; a min of 0 counts as unset, so getSmall(0, 7)
     * gives 7, and getSmall(4, 0) gives 0, after which the next call takes whatever price comes.
     */
    private static double getSmall(double min, double price) {
        if (min == 0 || price - min < 0) {
            min = price;
        }
        return min;
    }

    /**
     * Maps a scroll offset to alpha by dividing by 400: dy 200 gives 0.5, dy 360 stays at 0.9
     * because it is not above 0.9, and dy 361 or more gives 1. Negative dy gives a negative
     * result, since there is no lower clamp.
     */
    public float getAlph(int dy) {

        float alph = dy / 400f;
        if (alph > 0.9) {
            alph = 1f;
        }

        return alph;
    }
    /**
     * Compares the two prices with exact double equality, so values that differ only by rounding,
     * such as 0.1 + 0.2 against 0.3, fall into the higher or lower branch rather than the equal
     * one.
     */
    public String getEvaluate(double buyPrice, double salePrice) {
        if (buyPrice > salePrice) {

            return "高";
        } else if (buyPrice == salePrice) {

            return "平";
        } else {

            return "低";
        }
    }
}
