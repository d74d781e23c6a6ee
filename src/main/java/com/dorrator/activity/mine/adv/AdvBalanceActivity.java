/*
 * Runs the checkout screen for an advertising order. It loads the user, then the devices at each
 * chosen screen location, then the discount tiers for users other than platform users. The user
 * picks devices and a date range, the selection is priced, an order is saved and then paid for.
 * Network callbacks never touch views; they post numbered messages to AdvBalanceHandler, which
 * moves the load chain from user info through an optional prior-selection lookup to the device
 * list and the discounts. Selection state lives in the AdvDevBean list shared with
 * AdvBalanceAdapter, and changeAdapterData reprices it whenever that state or the dates change.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvBalanceAdapter;
import com.dorrator.adapter.mine.adv.AdvDiscountAdapter;
import com.dorrator.adapter.mine.adv.AdvExclusiveDiscountAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvDiscountBean;
import com.dorrator.bean.mine.adv.AdvDiscountList;
import com.dorrator.bean.mine.adv.AdvOrderBean;
import com.dorrator.bean.mine.adv.AdvPayBean;
import com.dorrator.bean.mine.adv.AdvSelectPointBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.InputPayPasswordLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectEarningItemActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.adv.AdvAgreementActivity;
import com.dorrator.dialog.adv.AdvCalendarActivity;
import com.dorrator.dialog.adv.AdvPayCompleteActivity;
import com.dorrator.dialog.adv.AdvSelectPayTypeActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.dorrator.widget.CustomScrollView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 广告下单
 */
public class AdvBalanceActivity extends BaseActivity implements InputPayPasswordLinstener, IWXAPIEventHandler {
    /**
     * Message code posted when the order save succeeds; the handler then notifies the change
     * listeners and opens the pay-type chooser.
     */
    private static final int SEND_MAKE_ORDER_SUCCESS_MSG = 774;
    private AdvBalanceAdapter mAdapter;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rlv)
    RecyclerView mRlvDistr;
    private AdvExclusiveDiscountAdapter mExclusiveDisAdapter;
    @BindView(R.id.tv3)
    TextView mTvTotalPrice;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_box)
    TextView mTvBox;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /**
     * Screen locations passed in by the caller. Each AdvDevBean holds its device list, selection
     * flag, select count and computed price, and this is the state that pricing and order building
     * read.
     */
    ArrayList<AdvDevBean> mList;
    @BindView(R.id.et_inv)
    EditText mEt;
    @BindView(R.id.et_user)
    EditText mEtUser;

    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.rl_bottom)
    View mBottomView;
    /**
     * True while a row's search box in the adapter is open, so tapping the invite field can close
     * it first.
     */
    private boolean isShowAdapterEt = false;
    @BindView(R.id.ll_agreement)
    View mAgreementView;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_discount)
    ListView mLvDiscount;
    @BindView(R.id.ll_discount_out)
    View mDiscountOutView;

    @BindView(R.id.ll_inv)
    View mInvView;

    @BindView(R.id.ll_user)
    View mUserView;

    @BindView(R.id.tv_discount)
    TextView mTvDistcount;
    private AdvDiscountAdapter mMaxDiscountAdapter;
    private SoftKeyBoardListener mSoftKeyBoardListener;

    @BindView(R.id.ll_max_discount)
    View mMaxDiscount;
    @BindView(R.id.ll_exclusive_discount)
    View mExclusiveDiscount;
    /**
     * Comma-joined getId() values of mList, built in init and used as the path suffix in
     * queryDetailPoint.
     */
    private String mPutIDs = "";

    private boolean isExecuteAnimation = false;
    private int mType;
    /**
     * Set by the discount message only when at least one tier arrived. It gates the discount part
     * of changeAdapterData, which also needs both discount adapters, and those exist only for
     * non-platform users.
     */
    boolean mHaveDiscount = false;

    /**
     * Ad durations in seconds for the four screen formats, read from the duration extra;
     * changeAdapterData charges each in 15-second blocks.
     */
    private int mVerDuration = 0;
    private int mHorDuration = 0;
    private int mVer1Duration = 0;
    private int mHor1Duration = 0;


    @Override
    protected int getContentResourceId() {
        return R.layout.adv_balance_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    private EditText mEtSearch;
    private LinearLayout mSearchView;
    private RelativeLayout mRlEt;

    /**
     * Bound to this activity through ActivityBaseHandler. onDestroy nulls it, and the network
     * callbacks check it before posting, so late results are dropped.
     */
    private Handler mHandler = new AdvBalanceHandler(this);

    /**
     * Reads the intent extras and wires the device-selection callbacks. It sets the platform or
     * non-platform layout, builds the id strings for the requests and starts the load chain with
     * loadUserData.
     */
    @Override
    protected void init() {

        // Content and bottom bar stay hidden until the last step of the load chain shows them.
        mSv.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);

        UserBean user = DataUtil.judgeUser(getApplicationContext());
        mEt.setCursorVisible(false);
        mEtUser.setCursorVisible(false);
        mType = getIntent().getIntExtra("type", 0);
        // Without a logged-in user the screen closes at once and nothing below runs.
        if (user == null) {
            finish();
            return;
        }
        // The duration extra must hold at least four entries: index 0 horizontal, 1 vertical, 2
        // large horizontal, 3 large vertical, matching the attrType branches in changeAdapterData.
        int[] durations = getIntent().getIntArrayExtra("duration");
        mHorDuration = durations[0];
        mVerDuration = durations[1];
        mHor1Duration = durations[2];
        mVer1Duration = durations[3];


        ShowViewtil.goWithBangs(this, mTopView);
        mTvTitle.setText("结算");
        initLoadingView(true);
        initLoadTwoView();
        // Hides both text cursors whenever the soft keyboard closes; onClick shows a cursor again
        // when its field is tapped.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                mEt.setCursorVisible(false);
                mEtUser.setCursorVisible(false);
            }
        });

        // The location list arrives as a parcelable extra; the loop below, pricing and order
        // building all iterate it directly.
        mList = getIntent().getParcelableArrayListExtra("list");
        mAdapter = new AdvBalanceAdapter(getApplicationContext(), R.layout.adv_balance_item_layout);
        // The adapter takes the durations in the order large vertical, vertical, large horizontal,
        // horizontal, which differs from the order of the extra.
        mAdapter.setDuration(mVer1Duration,mVerDuration,mHor1Duration,mHorDuration);
        mAdapter.setOnSelectPointLinstener(new AdvBalanceAdapter.onSelectPointLinstener() {
            // Toggles one device and moves the location's count by one. Outside search mode the
            // location is fully selected when the count equals its device list size. In search
            // mode the flag instead shows whether every device in the filtered sub list is
            // selected. Example: 4 devices with 3 selected; tapping the fourth gives count 4 and
            // the flag true.
            @Override
            public void onSelectPoint(AdvDevBean bean, AdvSelectPointBean point) {
                int selectCount = bean.getSelectCount();
                if (point.isSelect()) {
                    point.setSelect(false);
                    selectCount--;
                } else {
                    point.setSelect(true);
                    selectCount++;
                }

                List<AdvSelectPointBean> devList = bean.getDevList();

                if (devList != null && !bean.isSearch()) {
                    if (selectCount == devList.size()) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }

                if (bean.isSearch()) {

                    List<AdvSelectPointBean> subList = bean.getSubList();
                    if (subList != null) {
                        boolean selectAll = true;
                        for (AdvSelectPointBean advSelectPointBean : subList) {
                            if (!advSelectPointBean.isSelect()) {
                                selectAll = false;
                                break;
                            }
                        }
                        bean.setSelect(selectAll);
                    }
                }


                bean.setSelectCount(selectCount);
                // Repricing runs after every toggle, which also clears any saved order id.
                mAdapter.notifyDataSetChanged();
                changeAdapterData();


            }

            // Sets the location count for a select-all toggle: the sub list size in search mode,
            // the full device list size otherwise, and 0 when deselecting or when the list is
            // null. This method sets only the count, then reprices.
            @Override
            public void onSelectAll(AdvDevBean bean, boolean isSelect) {
                if (bean.isSearch()) {
                    List<AdvSelectPointBean> subList = bean.getSubList();
                    if (subList != null) {
                        if (isSelect) {
                            bean.setSelectCount(subList.size());
                        } else {
                            bean.setSelectCount(0);
                        }
                    }
                } else {

                    List<AdvSelectPointBean> devList = bean.getDevList();
                    bean.setSelectCount(isSelect ? devList != null ? devList.size() : 0 : 0);


                }


                mAdapter.notifyDataSetChanged();
                changeAdapterData();
            }

            // Makes the tapped row's search box the active one. The previous row gets its search
            // layout shown, its edit layout hidden and its editor listener removed. The new views
            // are then remembered so onHideEt can tear them down.
            @Override
            public void onSearchEtShow(EditText et, AdvDevBean devBean, int position, LinearLayout searchLayout, RelativeLayout etLayout) {
                isShowAdapterEt = true;

                if (mEtSearch != null) {
                    mEtSearch.setOnEditorActionListener(null);
                }
                if (mSearchView != null) {
                    mSearchView.setVisibility(View.VISIBLE);
                }

                if (mRlEt != null) {
                    mRlEt.setVisibility(View.GONE);
                }
                mEtSearch = et;
                mSearchView = searchLayout;
                mRlEt = etLayout;

                mAdapter.setSelectPostion(position);

                mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Reacts only to the Enter key's down event, so one press filters once;
                        // other editor actions fall through. The filtering follows the same rules
                        // as onSearchPoint.
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            String trim = et.getText().toString().trim();

                            List<AdvSelectPointBean> devList = devBean.getDevList();
                            if (devList == null) {
                                return false;
                            }

                            // Empty text leaves search mode. If a filter was active, the count and
                            // the all-selected flag are rebuilt from the full device list and the
                            // sub list is dropped before repricing.
                            if (TextUtils.isEmpty(trim)) {
                                devBean.setSearch(false);

                                if (devBean.getSubList() != null) {
                                    int mm = 0;
                                    boolean isAll = true;
                                    for (AdvSelectPointBean pointBean : devList) {
                                        if (pointBean.isSelect()) {
                                            mm++;
                                        } else {
                                            isAll = false;
                                        }

                                    }

                                    mAdapter.hideEdit();
                                    isShowAdapterEt = false;
                                    devBean.setSelect(isAll);
                                    devBean.setSelectCount(mm);
                                    devBean.setSubList(null);
                                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), et);

                                    changeAdapterData();
                                } else {
                                    mAdapter.hideEdit();
                                }
                                ShowViewtil.hideSoftKeyboard(getApplicationContext(), et);
                            } else {
                                // Keeps devices whose MAC or name contains the text. Example: text
                                // A1 over A1-x (selected), A12 (not selected) and B3 gives a sub
                                // list of two, count 1 and all-selected false.
                                boolean isAll = true;
                                ArrayList<AdvSelectPointBean> list = new ArrayList<>();
                                int mm = 0;

                                for (AdvSelectPointBean pointBean : devList) {
                                    String mac = pointBean.getMac();
                                    String name = pointBean.getName();
                                    if (mac.contains(trim) || name.contains(trim)) {
                                        list.add(pointBean);
                                        if (pointBean.isSelect()) {
                                            mm++;
                                        } else {
                                            isAll = false;
                                        }
                                    }
                                }

                                // With no match only the toast appears; the location keeps its
                                // previous search state and counts.
                                if (list.size() > 0) {

                                    devBean.setSearch(true);
                                    devBean.setSelectCount(mm);
                                    devBean.setSelect(isAll);
                                    devBean.setSubList(list);

                                    changeAdapterData();
                                } else {
                                    DataUtil.getInstance().showToast(getApplicationContext(), "未搜索到相关设备");
                                }
                            }
                            ShowViewtil.hideSoftKeyboard(getApplicationContext(), et);


                        }
                        // Returning false leaves the key event to the default handling.
                        return false;
                    }
                });
            }

            // Handles the row's search action with the same rules as the Enter-key path. The
            // keyboard is hidden in every case except a null device list, which returns early.
            @Override
            public void onSearchPoint(EditText et, AdvDevBean bean) {
                String trim = et.getText().toString().trim();

                List<AdvSelectPointBean> devList = bean.getDevList();
                if (devList == null) {
                    return;
                }

                if (TextUtils.isEmpty(trim)) {
                    bean.setSearch(false);

                    if (bean.getSubList() != null) {
                        int mm = 0;
                        boolean isAll = true;
                        for (AdvSelectPointBean pointBean : devList) {
                            if (pointBean.isSelect()) {
                                mm++;
                            } else {
                                isAll = false;
                            }
                        }

                        mAdapter.hideEdit();
                        isShowAdapterEt = false;
                        bean.setSelect(isAll);
                        bean.setSelectCount(mm);
                        bean.setSubList(null);
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(), et);

                        changeAdapterData();
                    } else {
                        mAdapter.hideEdit();
                    }
                } else {
                    boolean isAll = true;
                    ArrayList<AdvSelectPointBean> list = new ArrayList<>();
                    int mm = 0;

                    for (AdvSelectPointBean pointBean : devList) {
                        String mac = pointBean.getMac();
                        String name = pointBean.getName();
                        if (mac.contains(trim) || name.contains(trim)) {
                            list.add(pointBean);
                            if (pointBean.isSelect()) {
                                mm++;
                            } else {
                                isAll = false;
                            }
                        }
                    }

                    if (list.size() > 0) {

                        bean.setSearch(true);
                        bean.setSelectCount(mm);
                        bean.setSelect(isAll);
                        bean.setSubList(list);
                        changeAdapterData();
                    } else {
                        DataUtil.getInstance().showToast(getApplicationContext(), "未搜索到相关设备");
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), et);

            }

            // Touching outside a row closes any open search box.
            @Override
            public void onTouchOutsize() {
                onHideEt();
            }
        });
        // User type 2 is the platform user. That user gets no per-row total and a confirm label on
        // the pay button, and sees no agreement box or discount section. Only other users get the
        // discount adapters, so both stay null for platform users.
        isPlatformUser = user.getUserType() == 2;
        if (isPlatformUser) {
            mAdapter.setShowTotalPrice(false);
            mTvPay.setText("确认投放");
            mAgreementView.setVisibility(View.GONE);
        } else {
            //增加协议结算提示
            mTvBox.setText(Html.fromHtml("您已阅读并同意：<font color=#FDB70F>《广告服务协议》</font>"));
            mMaxDiscountAdapter = new AdvDiscountAdapter(getApplicationContext(), R.layout.lv_discount_item_layout);
            mLvDiscount.setAdapter(mMaxDiscountAdapter);
            mDiscountOutView.setVisibility(View.VISIBLE);


            mExclusiveDisAdapter = new AdvExclusiveDiscountAdapter(getApplicationContext());
            mExclusiveDisAdapter.setHasStableIds(true);
            mRlvDistr.setAdapter(mExclusiveDisAdapter);
        }

        // Builds the comma-joined lists without a trailing comma. Three locations give a,b,c in
        // mIds from getAdScreenPointId() and in mPutIDs from getId(); an empty list leaves both
        // strings empty.
        for (int i = 0; i < mList.size(); i++) {
            AdvDevBean advDevBean = mList.get(i);
            if (i == mList.size() - 1) {
                mIds = mIds + advDevBean.getAdScreenPointId();
                mPutIDs = mPutIDs + advDevBean.getId();


            } else {
                mIds = mIds + advDevBean.getAdScreenPointId() + ",";
                mPutIDs = mPutIDs + advDevBean.getId() + ",";
            }
        }


        // Starts the load chain; the user info result then chooses between queryDetailPoint and
        // queryDevList.
        loadUserData();


        mLv.setAdapter(mAdapter);
        mIndustryId = getIntent().getStringExtra("industryId");
        mHorID = getIntent().getStringExtra("mediaIdHorizontal");
        mVerID = getIntent().getStringExtra("mediaIdVertical");
        mHorID1 = getIntent().getStringExtra("mediaIdHorizontal_1");
        mVerID1 = getIntent().getStringExtra("mediaIdVertical_1");


        // Registers this activity to receive the password typed in InputPayPasswordActivity;
        // onDestroy clears it.
        DataUtil.getInstance().setInputPayPasswordLinstener(this);
    }

    /**
     * Fetches the devices for all locations in one request keyed by mIds and posts them as message
     * 125 for merging into mList. It records step 0 in mLoadCount so the retry button can repeat
     * it.
     */
    private void queryDevList() {
        UserBean user = DataUtil.judgeUser(this.getApplicationContext());
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadCount = 0;
        mLoadView.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, "queryDevList: " + mIds);
        // The ids travel in the URL path and the request body is null.
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL +
                "/order/adscreen/point/equipment/list/" + mIds, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                Log.i(TAG, "onFailure: queryDevList ");
                // An empty error code gets the generic unstable-network text; otherwise the server
                // message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);

                DataUtil.sendLoadFailed(mHandler);

            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "queryDevList onResponseSuccessful: " + data);

                ArrayList<AdvSelectPointBean> advSelectPointBeans = GetJsonDataUtil.getParseList(data, AdvSelectPointBean.class);
                if (mHandler != null) {

                    Message msg = mHandler.obtainMessage(125);
                    msg.obj = advSelectPointBeans;

                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);

                DataUtil.sendLoadFailed(mHandler);

            }
        });

    }



    /**
     * Comma-joined ad screen point ids of mList, used as the path suffix of the device-list
     * request.
     */
    private String mIds = "";

    /**
     * Handles the taps bound by Butter Knife: retry, closing search boxes, back, field focus, the
     * date picker, the agreement link and the pay button.
     */
    @OnClick({R.id.et_inv, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_top, R.id.rl_content, R.id.ll, R.id.ll_inv, R.id.tv_pay, R.id.ll_back, R.id.tv_box, R.id.ll_load_failed})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_box:
                startActivity((new Intent(getApplicationContext(), AdvAgreementActivity.class)));
                break;
            // Retries the step recorded in mLoadCount: 0 the device list, 5 the prior selection, 8
            // user info, and any other value (queryDiscount sets 1) the discount list.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                mLoadView.setVisibility(View.VISIBLE);
                if (mLoadCount == 0) {
                    queryDevList();
                } else if (mLoadCount == 5) {
                    queryDetailPoint();
                } else if (mLoadCount == 8) {
                    loadUserData();
                } else {
                    queryDiscount();
                }

                break;
            // Taps on the background areas close any open row search box.
            case R.id.rl_top:
            case R.id.rl_content:
            case R.id.ll_inv:
            case R.id.ll:
                onHideEt();

                break;
            case R.id.ll_back:
                finish();
                break;
            // Closes a row search box first so only one field takes input, then shows the cursor.
            case R.id.et_inv:
                onHideEt();
                if (isShowAdapterEt) {
                    mAdapter.hideEdit();
                    isShowAdapterEt = false;
                }
                mEt.setCursorVisible(true);
                break;
            case R.id.et_user:
                onHideEt();
                if (isShowAdapterEt) {
                    mAdapter.hideEdit();
                    isShowAdapterEt = false;
                }
                mEtUser.setCursorVisible(true);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Opens the range calendar with request code 1899; it returns both dates under
                // result code 1899.
                onHideEt();
                startActivityForResult(new Intent(getApplicationContext(), AdvCalendarActivity.class), 1899);
                break;
            case R.id.tv_pay:
                String s = mTvPay.getText().toString();
                // This label is set only for platform users. They see no agreement box, so the
                // order is saved once both dates are set.
                if (s.equals("确认投放")) {
                    boolean b = judgeTime();
                    if (b) {
                        return;
                    }
                    makeOrder();
                } else {
                    if (!mCb.isChecked()) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您未勾选协议哦~");
                        return;
                    }
                    // On this path only the agreement box is checked here; makeOrder itself checks
                    // the dates.
                    makeOrder();
                }
                break;
        }
    }

    /**
     * Tears down the active row search: it hides the keyboard, removes the editor listener and
     * forgets the remembered views. The adapter is told to hide its edit box even when no search
     * was open.
     */
    private void onHideEt() {

        if (mEtSearch != null) {
            ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
            mEtSearch.setOnEditorActionListener(null);
            mEtSearch = null;
        }
        mSearchView = null;
        mRlEt = null;
        mAdapter.hideEdit();
    }

    /**
     * Holds the saved order id once makeOrder succeeds. While it is non-empty, makeOrder skips
     * saving and goes straight to the pay-type chooser. changeAdapterData clears it on any change,
     * so a changed selection gets a new order.
     */
    private List<String> mOrderIDs;

    private String mIndustryId;

    /**
     * Media ids per screen format from the intent; makeOrder puts the one matching each location's
     * attrType into that location's detail line.
     */
    private String mHorID;
    private String mHorID1;
    private String mVerID;
    private String mVerID1;

    /**
     * Saves the order, or reuses the saved one. A filled phone field must pass Utils.isPhoneNum,
     * and an empty one is allowed. Both dates must be set and each location needs at least one
     * selected device. On success the response body becomes the order id and
     * SEND_MAKE_ORDER_SUCCESS_MSG is posted.
     */
    private void makeOrder() {
        String s = mEtUser.getText().toString().trim();
        if (!DataUtil.isEmpty(s)) {

            boolean phoneNum = Utils.isPhoneNum(s, getApplicationContext());
            if (!phoneNum) {
                return;
            }
        }

        // An order already saved for this selection goes straight to paying.
        if (mOrderIDs != null && mOrderIDs.size() > 0) {
            Intent intent = new Intent(getApplicationContext(), AdvSelectPayTypeActivity.class);
            startActivityForResult(intent, 200);
            return;
        }
        boolean b = judgeTime();
        if (b) {
            return;
        }


        DataUtil instance = DataUtil.getInstance();

        UserBean user = instance.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        // Joins the date parts as the year followed by a two-digit month and a two-digit day:
        // parts Y, 3 and 7 give Y0307. Integer.valueOf later turns each string into a request
        // field.
        String startTime = mStarttimes[0] + getzeroTime(mStarttimes[1]) + getzeroTime(mStarttimes[2]);
        String endTime = mEndtimes[0] + getzeroTime(mEndtimes[1]) + getzeroTime(mEndtimes[2]);

        ArrayList<AdvOrderBean.DetailsListBean> listBeans = new ArrayList<>();
        // bs[i] turns true when location i has a selected device. A location whose device list is
        // null or empty stays false and blocks the order.
        boolean[] bs = new boolean[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            AdvDevBean advDevBean = mList.get(i);
            String id = advDevBean.getId();

            AdvOrderBean.DetailsListBean detailsListBean = new AdvOrderBean.DetailsListBean(advDevBean.getAdScreenPointId(), id);

            // attrType picks the media id: 1 the vertical id, 0 the horizontal id, 2 the _1
            // horizontal id, and any other value the _1 vertical id.
            if (advDevBean.getAttrType() == 1) {
                detailsListBean.setMediaId(mVerID);
            } else if (advDevBean.getAttrType() == 0) {
                detailsListBean.setMediaId(mHorID);
            } else if (advDevBean.getAttrType() == 2) {

                detailsListBean.setMediaId(mHorID1);
            } else {
                detailsListBean.setMediaId(mVerID1);
            }

            List<AdvSelectPointBean> devList = advDevBean.getDevList();
            if (devList != null && devList.size() > 0) {
                ArrayList<String> macs = new ArrayList<>();
                for (AdvSelectPointBean pointBean : devList) {
                    if (pointBean.isSelect()) {
                        bs[i] = true;
                        macs.add(pointBean.getMac());
                    }
                }
                // Only the MACs of selected devices are sent.
                detailsListBean.setMacList(macs);

            }
            listBeans.add(detailsListBean);


        }
        for (boolean b1 : bs) {
            if (!b1) {
                DataUtil.getInstance().showToast(getApplicationContext(), "您有投放地点未选择广告播放设备哦~");
                return;
            }
        }
        // The blocking overlay shows during the save; the success message hides it.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String invCode = mEt.getText().toString().trim();
        AdvOrderBean advOrderBean = new AdvOrderBean(Integer.valueOf(endTime), mIndustryId, Integer.valueOf(startTime), listBeans, invCode, s);
        String json = GetJsonDataUtil.getGson().toJson(advOrderBean);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/save", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                LogUtil.i(TAG, "makeOrder   onFailure: " + msg);

                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) :
                        msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                // A fresh list replaces any earlier one, holding the response body as the single
                // order id.
                mOrderIDs = new ArrayList<>();
                if (user != null) {
                    // Stores the invite code on the cached user object.
                    user.setInviteAdUserId(invCode);
                }
                mOrderIDs.add(data);
                LogUtil.i(TAG, "makeOrder  onResponseSuccessful: " + data);

                if (mHandler != null) {

                    Message msg = mHandler.obtainMessage(SEND_MAKE_ORDER_SUCCESS_MSG);

                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                LogUtil.i(TAG, "onReLogin: makeOrder");
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Returns true after a toast when either date label still shows its default text, which tells
     * the caller to stop. It returns false when both dates were chosen. It reads the labels, not
     * mStarttimes and mEndtimes.
     */
    private boolean judgeTime() {
        String charSequence = mTvStartTime.getText().toString().trim();
        if (charSequence.equals("开始日期")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择开始时间！");
            return true;
        }
        charSequence = mTvEndTime.getText().toString().trim();
        if (charSequence.equals("结束日期")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择结束时间！");
            return true;
        }
        return false;
    }

    /**
     * Left-pads a one-character part with 0: 3 becomes 03, and 12 stays 12.
     */
    private String getzeroTime(String time) {
        return time.length() == 1 ? "0" + time : time;
    }

    /**
     * Date parts from a calendar result split on '-' as year, month and day; both arrays must be
     * set before pricing or ordering.
     */
    private String[] mStarttimes = null;
    private String[] mEndtimes = null;

    /**
     * Opens the single-date picker with selectType 5, passing the type and request code 400 for
     * type 0 or 300 for any other type.
     */
    private void startActivity(int type) {
        Intent intent = new Intent(getApplicationContext(), SelectEarningItemActivity.class);
        int requestCode;
        if (type == 0) {
            requestCode = 400;
        } else {
            requestCode = 300;
        }

        intent.putExtra("selectType", 5);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches on resultCode: each screen opened from here returns its own result code, and that
     * code picks the branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // A single start date is rejected with a toast when an end date is already set and
            // earlier. Otherwise it is stored and shown, and prices are recomputed.
            case 400:
                String message = data.getStringExtra("mess");
                String[] strings = getTime(message);
                String simpleMsg = strings[0] + "年" + strings[1] + "月" + strings[2] + "日";
                String charSequence = mTvEndTime.getText().toString();


                boolean b;
                if (charSequence.equals("结束日期")) {
                    b = true;
                } else {
                    b = compareTime(simpleMsg, charSequence, "开始时间不能大于结束时间");
                }
                if (!b) {
                    return;
                }
                mStarttimes = strings;

                mTvStartTime.setText(simpleMsg);
                changeAdapterData();

                break;
            // A single end date, checked the same way against an already-set start date.
            case 300:
                String message1 = data.getStringExtra("mess");
                String[] strings1 = getTime(message1);
                String simpleMsg1 = strings1[0] + "年" + strings1[1] + "月" + strings1[2] + "日";
                String charSequence2 = mTvStartTime.getText().toString();
                boolean b1;
                if (charSequence2.equals("开始日期")) {
                    b1 = true;
                } else {
                    b1 = compareTime(charSequence2, simpleMsg1, "开始时间不能大于结束时间");
                }
                if (!b1) {
                    return;
                }
                mEndtimes = strings1;
                mTvEndTime.setText(simpleMsg1);
                changeAdapterData();
                break;
            // After the pay password has been set, the password entry screen opens so the payment
            // continues.
            case 100:

                mLoadViewTwo.setVisibility(View.VISIBLE);

                Intent intent1 = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                startActivity(intent1);

                break;
            // The pay-type chooser returned its choice, and startPay continues by type.
            case 200:
                mPayType = data.getIntExtra("type", -1);
                startPay(this);
                break;
            case 900:
                finish();
                break;
            // The calendar returns both dates at once; they are stored without the order check
            // done for single dates.
            case 1899:
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                String[] times = getTime(startTime);
                String msg = times[0] + "年" + times[1] + "月" + times[2] + "日";
                mStarttimes = times;
                mTvStartTime.setText(msg);
                String[] times2 = getTime(endTime);
                String msg2 = times2[0] + "年" + times2[1] + "月" + times2[2] + "日";
                mEndtimes = times2;
                mTvEndTime.setText(msg2);
                changeAdapterData();

                break;
            // The paying screen reported a cancel, so the overlay is hidden shortly after.
            case 8888:
                cancelPay();
                break;
        }

    }

    /**
     * Pay type from the chooser, -1 until one is chosen. Types 3 and 5 need the pay password, 2
     * goes to WeChat and 1 to Alipay.
     */
    private int mPayType = -1;

    /**
     * Starts payment for mPayType with the overlay shown. Types 3 and 5 open the set-password
     * screen (whose result 100 then opens password entry) or go straight to password entry. The
     * password comes back through onUserInputPassword. Types 1 and 2 call gotoPay with empty
     * strings, so no password is encrypted.
     */
    private void startPay(Activity activity) {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        if (mPayType == 3 || mPayType == 5) {
            if (user.getIsSetPayPassword() == 0) {
                Intent intent = new Intent(activity.getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
            } else {

                Intent intent1 = new Intent(activity.getApplicationContext(), InputPayPasswordActivity.class);
                activity.startActivity(intent1);
            }
        } else if (mPayType == 2) {
            gotoPay("", "", "");
        } else if (mPayType == 1) {
            gotoPay("", "", "");
        }
    }

    /**
     * Fetches a one-time key pair for a password payment and passes tokenKey, userKey and the
     * typed password to gotoPay. A body that is not a JSON object gives an error toast. Missing
     * fields become empty strings through optString, and an empty tokenKey then skips encryption
     * in gotoPay.
     */
    private void getToken(String payPsw) {
        DataUtil instance = DataUtil.getInstance();
        UserBean user = instance.judgeUser(this.getApplicationContext());
        if (user == null) {
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                if (errorCode.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mHandler, msg);

                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String data) {


                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String token = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    gotoPay(token, userKey, payPsw);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, "支付出现未知错误！");
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Sends the pay request for the ids in mOrderIDs. A non-empty key means a password payment:
     * the password is AES-encoded with it, and an empty result, including one left by a thrown
     * exception, stops with a toast. On success, types 3 and 5 finish at once with message 139,
     * while types 2 and 1 parse PayInfoBean and hand its order data to the payment SDK.
     */
    private void gotoPay(String key, String userKey, String payPsw) {
        DataUtil instance = DataUtil.getInstance();

        UserBean user = instance.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }

        String s = "";
        if (!key.equals("")) {
            try {
                s = AESUtil.aesEncode(payPsw, key);
            } catch (SystemException e) {
                e.printStackTrace();
            }


            if (s.equals("")) {
                mLoadViewTwo.setVisibility(View.GONE);
                DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
                return;
            }

        }
        AdvPayBean advPayBean = new AdvPayBean(0, s, mPayType, userKey, 0, mOrderIDs);


        String json = GetJsonDataUtil.getGson().toJson(advPayBean);
        LogUtil.i(TAG, "gotoPay: payType " + mPayType);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/pay", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) :msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + data);
                if (mPayType == 3 || mPayType == 5) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(139);
                    }


                } else if (mPayType == 2) {//微信支付

                    PayInfoBean bean = GetJsonDataUtil.getGson().fromJson(data, PayInfoBean.class);
                    gotoWXPay(bean.getWxUnifiedOrderVo());

                } else if (mPayType == 1) {//支付宝支付
                    PayInfoBean bean = GetJsonDataUtil.getGson().fromJson(data, PayInfoBean.class);
                    gotoAlipay(bean.getAliUnifiedOrderVo());


                }


            }

            @Override
            public void onReLogin() {

                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Runs PayTask.payV2 on a new thread, since it blocks until the Alipay flow ends, then posts
     * the result map as message 1.
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean orderVoBean) {
        final String orderInfo = orderVoBean.getAliPayBody();   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (mHandler != null) {
                    PayTask alipay = new PayTask(AdvBalanceActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The handler is copied into a local and checked again because onDestroy may
                    // null it while payV2 is blocking.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI iwxapi;

    /**
     * Registers this activity as the receiver of the WeChat result and creates the API once. It
     * then sends a PayReq built from the server's signed fields; the outcome returns through
     * onResp.
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean signParams) {
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", true);
        }

        PayReq req = new PayReq();
        req.appId = signParams.getAppid();
        req.partnerId = signParams.getPartnerid();
        req.prepayId = signParams.getPrepayid();
        req.nonceStr = signParams.getNoncestr();
        req.timeStamp = signParams.getTimeStamp();
        req.packageValue = signParams.getPackageStr();
        req.sign = signParams.getSign();

        iwxapi.sendReq(req);

    }


    /**
     * Reprices the whole selection and refreshes the list. It first clears mOrderIDs, so any
     * change after saving forces a new order. It returns before pricing until both dates are
     * chosen. Each location costs unit price × days × selected devices × 15-second blocks, rounded
     * half-up to cents. The rounded row prices are summed, then the discounts apply.
     */
    private void changeAdapterData() {

        if (mOrderIDs != null) {
            mOrderIDs.clear();
        }
        if (mEndtimes == null || mStarttimes == null) {
            return;
        }

        String charSequence = mTvStartTime.getText().toString();
        String charSequence2 = mTvEndTime.getText().toString();
        try {
            long start = mSp.parse(charSequence).getTime();
            // Inclusive day count from the displayed labels: dates three days apart give 3 + 1 =
            // 4, and equal dates give 1.
            long end = (mSp.parse(charSequence2).getTime() - start) / 86400000 + 1;


            double totalP = 0;
            int totalCount = 0;

            for (AdvDevBean advDevBean : mList) {
                int size;
                // In search mode the full devList is counted. Selected devices hidden by the
                // filter still add to the price and to totalCount, as makeOrder orders them.
                if (advDevBean.isSearch()) {

                    List<AdvSelectPointBean> subList = advDevBean.getDevList();
                    if (subList != null) {
                        size = 0;
                        for (AdvSelectPointBean pointBean : subList) {
                            if (pointBean.isSelect()) {
                                size++;
                            }
                        }
                    } else {
                        size = 0;
                    }
                } else {
                    // Outside search mode the stored select count is used.
                    size = advDevBean.getSelectCount();
                }
                totalCount += size;

                double unitPrice = advDevBean.getUnitPrice();
                // 时长按每15秒计费，时长为0时不加倍
                double multiplication = 1;
                if (advDevBean.getAttrType() == 0) {//横版
                    if (mHorDuration != 0) {
                        // Example: 20 seconds gives ceil(20 / 15) = 2 blocks, and 15 seconds gives
                        // 1.
                        multiplication = Math.ceil((double) mHorDuration / 15);
                    }
                } else if (advDevBean.getAttrType()== 1) {//竖版
                    if (mVerDuration != 0) {
                        multiplication = Math.ceil((double) mVerDuration / 15);
                    }
                } else if (advDevBean.getAttrType()== 2) {//大横版
                    if (mHor1Duration != 0) {
                        multiplication = Math.ceil((double) mHor1Duration / 15);
                    }
                } else {//大竖版
                    if (mVer1Duration != 0) {
                        multiplication = Math.ceil((double) mVer1Duration / 15);
                    }
                }
                // Example: unit price 1.5 for 4 days on 3 devices with 2 blocks gives 36.0, stored
                // as 36.00. The product passes through String.valueOf, so BigDecimal rounds the
                // printed form of the double.
                String roundingP = String.valueOf(unitPrice * end * size * multiplication);


                String decimal = new BigDecimal(roundingP).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                advDevBean.setTotalPrice(decimal);
                advDevBean.setDay(end);

                // The total adds the already rounded row prices.
                totalP += Double.valueOf(decimal);

            }

            double discount = 1;

            if (mHaveDiscount) {
                if (mList != null && mList.size() > 0) {


                    // maxDiscount and expression are price multipliers, and discount and
                    // discountExpression their shown 折 values; 1 means no tier applies. A
                    // getDiscount() of 85 yields multiplier 0.85 and label 8.5.
                    double maxDiscount = 1;
                    double expression = 1;
                    double discountExpression = 1;
                    List<AdvDiscountBean> data = mMaxDiscountAdapter.getDataList();
                    List<AdvDiscountBean> list = mExclusiveDisAdapter.getList();


                    // Exclusive tiers go by day count: among the tiers whose intervalMin is at
                    // most the number of days, the lowest multiplier wins.
                    if (list != null && list.size() > 0) {
                        for (AdvDiscountBean advDiscountBean : list) {
                            long min = advDiscountBean.getIntervalMin();
                            if (end >= min) {
                                double d = advDiscountBean.getDiscount() / 100d;
                                double d2 = advDiscountBean.getDiscount() / 10d;
                                if (expression > d) {
                                    expression = d;
                                    discountExpression = d2;
                                }
                            }

                        }
                    }


                    // Quantity tiers go by the total of selected devices, again keeping the lowest
                    // multiplier among the tiers reached; with no device selected, none applies.
                    if (data != null && data.size() > 0 && totalCount > 0) {
                        for (AdvDiscountBean advDiscountBean : data) {
                            if (totalCount >= advDiscountBean.getIntervalMin()) {

                                double d = advDiscountBean.getDiscount() / 100d;
                                double d2 = advDiscountBean.getDiscount() / 10d;
                                if (maxDiscount > d) {
                                    maxDiscount = d;
                                    discount = d2;
                                }
                            }
                        }


                    }
                    // The quantity discount is applied and rounded first, then the exclusive one:
                    // 100.00 with 0.9 and then 0.95 gives 90.00 and then 85.50.
                    if (maxDiscount != 1) {
                        String string = String.valueOf(totalP * maxDiscount);
                        totalP = Double.valueOf(new BigDecimal(string).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                    if (expression != 1) {
                        String string = String.valueOf(totalP * expression);
                        totalP = Double.valueOf(new BigDecimal(string).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                    // The note lists the exclusive offer first and the quantity offer second,
                    // joined by a full-width comma.
                    if (maxDiscount != 1 || expression != 1) {
                        mTvDistcount.setVisibility(View.VISIBLE);


                        String charSequence3 = "";
                        if (expression != 1) {
                            charSequence3 = "专享" + discountExpression + "折优惠";
                        }
                        if (maxDiscount != 1) {
                            if (expression != 1) {
                                charSequence3 += "，";
                            }
                            charSequence3 = charSequence3 + "满减" + discount + "折优惠";
                        }
                        mTvDistcount.setText(charSequence3);
                    } else {
                        mTvDistcount.setVisibility(View.GONE);
                    }
                }
            }

            // The total prints from a double, so a rounded 85.50 shows as 85.5.
            mTvTotalPrice.setText("合计  实付金额：\u00a5" + totalP);

            // The adapter gets the same mList objects, which now hold the price and day count for
            // each row.
            mAdapter.addDataList(mList);

            mTvPay.setBackgroundResource(R.drawable.adv_20_size_yellow_bg);

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs each posted result on the main thread against the owning activity that
     * ActivityBaseHandler passes in, reaching its private fields directly. Each case is one step
     * of loading, ordering or paying.
     */
    static class AdvBalanceHandler extends ActivityBaseHandler {


        public AdvBalanceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvBalanceActivity advBalanceActivity = (AdvBalanceActivity) activity;
            switch (msg.what) {
                // Shows the toast text carried in msg.obj and drops the blocking overlay.
                case 1001:
                    advBalanceActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // Payment finished. The device-change listener is told, with its last flag true
                // only for pay type 5, and the completion screen opens with request code 990.
                case 139:
                    if (DataUtil.getInstance().getAdvDevChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvDevChangeLinstener().onDveChange(false, "", advBalanceActivity.mPayType == 5);
                    }
                    activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdvPayCompleteActivity.class), 990);


                    break;
                // The user is cached. An existing invite id hides the invite field and adVip 0
                // hides the user field. Type 6 then looks up the prior selection first; other
                // types go straight to the device list.
                case 1004:
                    UserBean user2 = PkmbApplication.getInstance().getUser_2();
                    if (!TextUtils.isEmpty(user2.getInviteAdUserId())) {
                        advBalanceActivity.mInvView.setVisibility(View.GONE);
                    }

                    if (user2.getAdVip() == 0) {
                        advBalanceActivity.mUserView.setVisibility(View.GONE);
                    }
                    if (advBalanceActivity.mType == 6) {
                        advBalanceActivity.queryDetailPoint();
                    } else {
                        advBalanceActivity.queryDevList();
                    }
                    break;
                // A load step failed: the loading view goes off and the retry view comes on.
                case 1006:
                    advBalanceActivity.mLoadView.setVisibility(View.GONE);
                    advBalanceActivity.mLoadFailedView.setVisibility(View.VISIBLE);

                    break;
                // Order saved. The three registered change listeners are notified and the overlay
                // drops. finishAllActivity then runs, and the pay-type chooser opens with request
                // code 200.
                case SEND_MAKE_ORDER_SUCCESS_MSG:
                    if (DataUtil.getInstance().getAdvDevChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvDevChangeLinstener().onDveChange(false, "", false);
                    }
                    if (DataUtil.getInstance().getAdvSearPintChangeLinseter() != null) {
                        DataUtil.getInstance().getAdvSearPintChangeLinseter().onDveChange(false, "", false);
                    }

                    if (DataUtil.getInstance().getAdvCartChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvCartChangeLinstener().onAdvCartChange();
                    }

                    advBalanceActivity.mLoadViewTwo.setVisibility(View.GONE);
                    ActivityUtils.getInstance().finishAllActivity();
                    advBalanceActivity.startActivityForResult(new Intent(advBalanceActivity.getApplicationContext(), AdvSelectPayTypeActivity.class), 200);
                    break;
                // Session expired: the overlay goes off and the re-login screen starts.
                case 1110:
                    advBalanceActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Alipay result map posted by gotoAlipay; any status other than the success status
                // cancels.
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultMap.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (advBalanceActivity.mHandler != null) {

                            advBalanceActivity.mHandler.sendEmptyMessage(139);
                        }


                    } else {
                        advBalanceActivity.cancelPay();

                    }
                    break;

                //查询广告投放点
                case 125:
                    // Merges the fetched devices into mList by matching adScreenPointId. Each
                    // device goes into its location's devList, which is created on first use.
                    ArrayList<AdvSelectPointBean> advSelectPointBeans = (ArrayList<AdvSelectPointBean>) msg.obj;
                    if (advBalanceActivity.mList != null) {

                        if (advBalanceActivity.mType == 6 && advBalanceActivity.mSelectPoints != null) {//是二次投放
                            // A device starts selected only when its MAC is in mSelectPoints.
                            // Afterwards each location's count is its number of selected devices,
                            // and it is flagged fully selected when all are.
                            for (AdvSelectPointBean advSelectPointBean : advSelectPointBeans) {
                                for (AdvDevBean advDevBean1 : advBalanceActivity.mList) {
                                    if (advSelectPointBean.getAdScreenPointId().equals(advDevBean1.getAdScreenPointId())) {
                                        for (AdvSelectPointBean advSelectPointBean1 : advBalanceActivity.mSelectPoints) {
                                            if (advSelectPointBean1.getMac().equals(advSelectPointBean.getMac())) {
                                                advSelectPointBean.setSelect(true);
                                                break;
                                            }
                                        }
                                        List<AdvSelectPointBean> devList = advDevBean1.getDevList();
                                        if (devList == null) {
                                            devList = new ArrayList<>();

                                            advDevBean1.setDevList(devList);
                                        }
                                        devList.add(advSelectPointBean);
                                    }
                                }
                            }

                            for (AdvDevBean advDevBean1 : advBalanceActivity.mList) {
                                List<AdvSelectPointBean> devList = advDevBean1.getDevList();
                                int size = 0;
                                if (devList != null) {
                                    for (AdvSelectPointBean pointBean : devList) {
                                        if (pointBean.isSelect()) {
                                            size++;
                                        }
                                    }
                                    if (size == devList.size()) {
                                        advDevBean1.setSelect(true);
                                    }
                                }
                                advDevBean1.setSelectCount(size);
                            }

                        } else {
                            // First placement: every fetched device is selected and the count
                            // becomes the device list size. Each location in mList is flagged
                            // selected once any device is returned, matched or not.
                            for (AdvSelectPointBean advSelectPointBean : advSelectPointBeans) {
                                for (AdvDevBean advDevBean1 : advBalanceActivity.mList) {
                                    advDevBean1.setSelect(true);
                                    if (advSelectPointBean.getAdScreenPointId().equals(advDevBean1.getAdScreenPointId())) {

                                        List<AdvSelectPointBean> devList = advDevBean1.getDevList();

                                        if (devList == null) {
                                            devList = new ArrayList<>();
                                            advDevBean1.setDevList(devList);
                                        }
                                        devList.add(advSelectPointBean);
                                        advDevBean1.setSelectCount(devList.size());
                                    }
                                }
                                advSelectPointBean.setSelect(true);

                            }
                        }
                        advBalanceActivity.mAdapter.addDataList(advBalanceActivity.mList);

                    }

                    // Platform users end the chain here and see the content; other users continue
                    // with the discount list.
                    if (advBalanceActivity.isPlatformUser) {
                        advBalanceActivity.mSv.setVisibility(View.VISIBLE);
                        advBalanceActivity.mBottomView.setVisibility(View.VISIBLE);
                        advBalanceActivity.mLoadView.setVisibility(View.GONE);
                    } else {
                        advBalanceActivity.queryDiscount();
                    }
                    break;

                case 1002:
                    // Type 0 groups become the exclusive, day-based tiers and type 1 groups the
                    // quantity tiers; other types and empty groups are ignored. The branch needs
                    // mMaxDiscountAdapter, so it runs only for non-platform users.
                    List<AdvDiscountList> discountLists = (List<AdvDiscountList>) msg.obj;
                    if (discountLists != null && advBalanceActivity.mMaxDiscountAdapter != null) {
                        List<AdvDiscountBean> dataList = new ArrayList<>();
                        List<AdvDiscountBean> exclusiveDiscount = new ArrayList<>();
                        for (AdvDiscountList advDiscountList : discountLists) {
                            List<AdvDiscountBean> adScreenOrderDiscountVo = advDiscountList.getAdScreenOrderDiscountVo();
                            if (adScreenOrderDiscountVo != null && adScreenOrderDiscountVo.size() > 0) {
                                if (advDiscountList.getType() == 0) {
                                    exclusiveDiscount.addAll(advDiscountList.getAdScreenOrderDiscountVo());
                                } else if (advDiscountList.getType() == 1) {
                                    dataList.addAll(advDiscountList.getAdScreenOrderDiscountVo());
                                }
                            }
                        }

                        if (dataList.size() > 0 || exclusiveDiscount.size() > 0) {
                            advBalanceActivity.mHaveDiscount = true;
                        } else {
                            advBalanceActivity.mDiscountOutView.setVisibility(View.GONE);
                        }

                        if (exclusiveDiscount.size() > 0) {
                            advBalanceActivity.mExclusiveDiscount.setVisibility(View.VISIBLE);


                            // More than two exclusive tiers are laid out in a two-column grid;
                            // otherwise they use one column.
                            if (exclusiveDiscount.size() > 2) {
                                advBalanceActivity.mRlvDistr.setLayoutManager(new GridLayoutManager(advBalanceActivity.getApplicationContext(), 2));
                            } else {
                                advBalanceActivity.mRlvDistr.setLayoutManager(new LinearLayoutManager(advBalanceActivity.getApplicationContext()));
                            }
                            advBalanceActivity.mExclusiveDisAdapter.setList(exclusiveDiscount);

                        } else {
                            advBalanceActivity.mExclusiveDiscount.setVisibility(View.GONE);

                        }

                        if (dataList.size() > 0) {
                            advBalanceActivity.mMaxDiscount.setVisibility(View.VISIBLE);

                            advBalanceActivity.mMaxDiscountAdapter.setDataList(dataList);

                        } else {

                            advBalanceActivity.mMaxDiscount.setVisibility(View.GONE);

                        }
                    }
                    // For other users content becomes visible only after the discount step, even
                    // when no discount list arrived.
                    advBalanceActivity.mSv.setVisibility(View.VISIBLE);
                    advBalanceActivity.mBottomView.setVisibility(View.VISIBLE);

                    advBalanceActivity.mLoadView.setVisibility(View.GONE);
                    break;
                // The prior selection is stored in mSelectPoints, so the device list loads next
                // and case 125 can mark those devices.
                case 165:
                    advBalanceActivity.queryDevList();
                    break;
                // Posted with a delay by cancelPay: drops the overlay after a cancelled payment.
                case 441:
                    advBalanceActivity.mLoadViewTwo.setVisibility(View.GONE);

                    break;
            }
        }
    }


    /**
     * Returns false with the given toast when the end date is earlier than the start; equal dates
     * pass. Both strings must follow mSp's format, and a parse failure returns true.
     */
    private boolean compareTime(String startTime, String endTime, String msg) {
        try {
            Date parse = mSp.parse(startTime);
            Date parse1 = mSp.parse(endTime);
            if (parse1.before(parse)) {
                DataUtil.getInstance().showToast(getApplicationContext(), msg);
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Parses the text of the date labels as year 年, month 月, day 日, for pricing and date checks.
     */
    SimpleDateFormat mSp = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Splits a calendar result on '-'; callers read indexes 0 to 2 as year, month and day.
     */
    private String[] getTime(String timeStr) {

        return timeStr.split("-");
    }

    /**
     * Any nonzero errCode is treated as a cancel.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode != 0) {
            cancelPay();
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(139);//微信支付成功
            }
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Set in init from user type 2. It picks the layout and decides which step shows the content.
     */
    private boolean isPlatformUser;

    @Override
    public void onUserInputPassword(String password) {
        inputPayPsw(password);
    }

    /**
     * Shows the overlay and fetches the key only when an order id exists.
     */
    private void inputPayPsw(String psw) {

        mLoadViewTwo.setVisibility(View.VISIBLE);
        if (mOrderIDs != null && mOrderIDs.size() > 0) {
            getToken(psw);

        }

    }

    @Override
    public void onUserCancel() {
        cancelPay();
    }

    /**
     * Hides the overlay through message 441 after 200 ms rather than at once.
     */
    private void cancelPay() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(441, 200);
        }

    }

    /**
     * Releases everything tied to this activity: the password listener, the WeChat receiver (only
     * if it is still this one), requests tagged with this, pending messages, the handler and the
     * keyboard listener. With mHandler null, callbacks that arrive later post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setInputPayPasswordLinstener(null);
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mSoftKeyBoardListener != null) {

            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }


    /**
     * Load step that last ran, read by the retry button: 0 device list, 1 discounts, 5 prior
     * selection, 8 user info.
     */
    private int mLoadCount = 0;

    private static final String TAG = AdvBalanceActivity.class.getSimpleName();

    /**
     * Loads the discount groups and posts them as message 1002; failure and re-login also take the
     * load-failed path.
     */
    public void queryDiscount() {
        UserBean user = DataUtil.judgeUser(this.getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadCount = 1;
        mLoadView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/discount/discountList", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        LogUtil.i(TAG, "queryDiscount  onResponseSuccessful: " + data);
                        List<AdvDiscountList> advDiscountLists = GetJsonDataUtil.getParseList(data, AdvDiscountList.class);
                        if (mHandler != null) {

                            Message msg = mHandler.obtainMessage(1002);
                            msg.obj = advDiscountLists;

                            mHandler.sendMessage(msg);
                        }


                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * First load step: it refreshes the cached user from the server and posts 1004. The parsed
     * user is given the local token and id explicitly. Without a cached user it shows the retry
     * view and asks for a re-login.
     */
    private void loadUserData() {
        mLoadCount = 8;
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            mLoadView.setVisibility(View.GONE);
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }

        mLoadView.setVisibility(View.VISIBLE);

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserInfo/" + user.getUserId();
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                LogUtil.i(TAG, " 获取用户信息 onFailure " + msg);

                DataUtil.sendLoadFailed(mHandler);


            }

            @Override
            public void onResponseSuccessful(String data) {

                // A null body counts as a failure.
                if (data == null) {

                    DataUtil.sendLoadFailed(mHandler);

                    return;
                }

                UserBean userBean = GetJsonDataUtil.getUser(data);
                userBean.setToken(user.getToken());
                userBean.setUserId(user.getUserId());

                PkmbApplication.getInstance().putUser(userBean);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1004);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);

            }
        });


    }

    /**
     * Type 6 step: fetches the devices of the existing placement by mPutIDs, stores them in
     * mSelectPoints and posts 165 so the full device list loads next.
     */
    private void queryDetailPoint() {
        mLoadCount = 5;
        UserBean user = DataUtil.judgeUser(this.getApplicationContext());
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/listDetailsEquipment/" + mPutIDs, this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        Log.i(TAG, "onFailure: queryDetailPoint");

                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        Log.i(TAG, "onResponseSuccessful: queryDetailPoint  " + data);

                        ArrayList<AdvSelectPointBean> advSelectPointBeans = GetJsonDataUtil.getParseList(data, AdvSelectPointBean.class);
                        if (mHandler != null) {
                            // mSelectPoints is set before the message so case 125 finds it.
                            mSelectPoints = advSelectPointBeans;
                            mHandler.sendEmptyMessage(165);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });

    }

    /**
     * Devices of the earlier placement; case 125 preselects each fetched device whose MAC appears
     * here.
     */
    ArrayList<AdvSelectPointBean> mSelectPoints;

}
