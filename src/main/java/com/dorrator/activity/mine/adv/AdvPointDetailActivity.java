/*
 * Shows the details of one advertising screen point and a paged list of its devices, and lets the
 * user add the point to the cart or remove it. Loading runs as a chain. A cart listing supplies
 * the selected count, and its handler message starts the detail request. The detail message then
 * starts the first page of devices, so each step depends on state the previous step stored
 * (mCount, mDevDetailBean, mEquipmentGId). Network callbacks mostly store results in fields and
 * post messages, and AdvDetailHandler changes the views. A search bar filters the devices already
 * loaded by MAC or name, without a new request.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvDeviceAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvDevDetailBean;
import com.dorrator.bean.mine.adv.AdvDevList;
import com.dorrator.bean.mine.adv.PonitBean;
import com.dorrator.bean.mine.adv.PonitList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class AdvPointDetailActivity extends BaseActivity implements IRefreshListener {

    private static final String TAG = AdvPointDetailActivity.class.getSimpleName();


    /**
     * Message codes for AdvDetailHandler. The handler also reacts to the codes 1001, 1002, 1006,
     * 1110 and 457, which are written as literals.
     */
    private static final int SEND_QUERY_DEV_LIST_MSG = 0x1C7;
    private static final int SEND_QUERY_DEV_DETAIL_MSG = 0x1C8;
    /**
     * Posted with a 500 ms delay to slide the search bar out. sendSeadMsg removes any pending copy
     * first, so repeated taps queue only one.
     */
    private static final int SEND_DELAY_REFRESH_SEARCH_MSG = 5124;
    private static final int SEND_SELECT_SCREEN_MSG = 1990;

    @BindView(R.id.banner_goods_pic)
    Banner mBanner;
    @BindView(R.id.sv)
    CustomScrollView mScrollView;
    @BindView(R.id.ll_top)
    View mTopView;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_lab)
    TextView mTvLab;
    @BindView(R.id.tv_title)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_lab_1)
    TextView mTvLab1;
    @BindView(R.id.tv_today_count)
    TextView mTvTodayCount;
    @BindView(R.id.tv_day_count)
    TextView mTvDayCount;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.iv_point)
    ImageView mIvPoint;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearchIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_clear)
    LinearLayout mLlClear;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;


    /**
     * Detail of the current point, null until queyDevDetail succeeds. A non-empty cartId means the
     * point is in the cart, and select and remove keep it in step with the button.
     */
    private AdvDevDetailBean mDevDetailBean;
    /**
     * Read from the "type" extra, default 0. When it is 1 and the select button was tapped,
     * closing returns result code 180.
     */
    private int mType;
    /**
     * Every device loaded so far across all pages, unfiltered. Search filters from this copy, and
     * clearing the search puts it back into the adapter.
     */
    ArrayList<PonitBean> mPonitBeans = new ArrayList<>();
    private AdvDeviceAdapter mAdapter;
    /**
     * mTotal is the page count from the server and mCurrentPage the next page to ask for. Both
     * start at 1 so the first queryDevList call goes through. Example: after page 3 of 3 arrives,
     * mCurrentPage is 4, which exceeds mTotal and stops further loading.
     */
    private int mTotal = 1;
    private int mCurrentPage = 1;
    /**
     * Set to null in onDestroy. Callbacks test it before posting, so replies that arrive after
     * that are dropped.
     */
    private AdvDetailHandler mHandler = new AdvDetailHandler(this);

    /**
     * True when the next device page should replace the list instead of being appended. It is
     * cleared once that page arrives.
     */
    private boolean isRefresh = true;
    /**
     * Taken from the "adScreenPointId" extra and used as the path of the detail request.
     */
    private String mScreenID;
    /**
     * Value shown in the select-count badge. It is loaded from the cart total, then raised or
     * lowered by one on each successful select or remove.
     */
    private int mCount = 0;
    /**
     * Copied from the detail id and used in the device page request, so queryDevList only makes
     * sense after the detail has loaded.
     */
    private String mEquipmentGId;
    private String mPonitBeanId;
    private int mLoadCount = 0;
    /**
     * Set on any tap of the select button, even before its request succeeds.
     */
    boolean isChange = false;
    /**
     * Guards the search bar's slide-out. It is true from the tap that schedules the slide-out
     * until the animation ends, so taps in that time don't schedule it again.
     */
    private boolean isExecuteAnimation = false;
    //点位动画效果资源
    private Animation mInAnimation;
    private Animation mOutAnimation;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_goods_detail_activity_layout;
    }


    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        ActivityUtils.getInstance().setAdvPointDetailActivity(this);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        initLoadingView(true);
        initLoadTwoView();
        mType = getIntent().getIntExtra("type", 0);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(false);
        ActivityUtils.getInstance().addActivity(this);
        initAnimation();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row while the search bar is open closes it. The keyboard hides at
                // once, and the slide-out starts 500 ms later through the handler.
                if (mRlSearch.getVisibility() == View.VISIBLE && !isExecuteAnimation) {
                    isExecuteAnimation = true;
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                    sendSeadMsg();
                }
            }
        });
        // Must be read before querySelectDevList below, whose chain ends in a detail request built
        // from this id.
        mScreenID = getIntent().getStringExtra("adScreenPointId");
        //Banner控件的高度 减去控件距离顶部的距离（状态栏高度+top节点高度）
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        // Scroll distance over which the top bar fades from transparent to white. Example: a 600
        // px banner with a 72 px status bar gives 450 - 72 - 104 = 274 px. The value is only
        // meaningful when the layout gives the banner a fixed pixel height.
        int height = (int) (layoutParams.height * 0.75 - statusBarHeight - 104);
        int limit = height;
        mScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                int height = y;
                if (height <= limit) {
                    // Blends from fully transparent (0) toward white by y / limit. At y = 137 with
                    // limit 274 the ratio is 0.5, which gives a half-transparent white.
                    mTopView.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getApplicationContext(), R.color.white), (float) height / limit));
                } else {
                    // A ratio of 1 returns the second color, so past the limit the bar is solid
                    // white.
                    mTopView.setBackgroundColor(ColorUtils.blendARGB(ContextCompat.getColor(getApplicationContext(), R.color.white1), ContextCompat.getColor(getApplicationContext(), R.color.white), 1f));
                }
            }
        });
        mRefreshRelativeLayout.addRefreshListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text.
                if (s.length() == 0) {
                    mLlClear.setVisibility(View.GONE);
                } else {
                    mLlClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the load chain: cart total, then detail, then the first device page.
        querySelectDevList();
    }

    /**
     * Loads the slide-in and slide-out animations. Only the slide-out gets a listener, because its
     * end is what hides the search bar.
     */
    private void initAnimation() {
        mInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
        mOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out);
        mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isExecuteAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar is hidden only once the slide-out ends, so the animation stays visible.
                // The search icon returns and isExecuteAnimation is released at the same time.
                mRlSearch.setVisibility(View.GONE);
                mLlSearchIcon.setVisibility(View.VISIBLE);
                isExecuteAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Schedules the slide-out 500 ms ahead. Removing pending copies first means quick repeated
     * taps still produce one animation. It does nothing once onDestroy has cleared the handler.
     */
    private void sendSeadMsg() {
        if (null != mHandler) {
            mHandler.removeMessages(SEND_DELAY_REFRESH_SEARCH_MSG);
            mHandler.sendEmptyMessageDelayed(SEND_DELAY_REFRESH_SEARCH_MSG, 500);
        }
    }

    /**
     * Filters the loaded devices by the trimmed query. A device matches when its MAC or its name
     * contains the query as a case-sensitive substring; for example, "A1" keeps a device whose MAC
     * is "00A1FF". An empty query shows a new copy of all devices. When nothing matches, the
     * adapter keeps what it showed before.
     */
    private void changePointData() {
        String name = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mAdapter.setDataList(new ArrayList<>(mPonitBeans));
        } else {
            ArrayList<PonitBean> list = new ArrayList<>();
            for (PonitBean bean : mPonitBeans) {
                if (bean.getMac().contains(name) || bean.getName().contains(name)) {
                    list.add(bean);
                }
            }
            if (list.size() > 0) mAdapter.setDataList(list);
        }
    }

    /**
     * Requests page 1, size 1, of the cart listing, and only the total from the reply is used, to
     * set mCount. When there is no logged-in user, the failure view shows directly and no request
     * is sent.
     */
    private void querySelectDevList() {
        mLoadCount = 0;
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/listPage/" + "1" + "/" + "1";
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // An empty error code falls back to the generic unstable-network text. Otherwise
                // the server's message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "querySelectDevList  onResponseSuccessful: " + response);
                AdvDevList bean = GetJsonDataUtil.getParesBean(response, AdvDevList.class);
                if (mHandler != null) {
                    // A reply that fails to parse counts as zero selected, which hides the badge.
                    mCount = bean == null ? 0 : bean.getTotal();
                    mHandler.sendEmptyMessage(SEND_QUERY_DEV_LIST_MSG);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.sendLoadFailed(mHandler);
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    /**
     * Loads the next page of 10 devices for the point. It returns without a request when
     * mCurrentPage has passed mTotal, so a load-more pull after the last page sends nothing.
     */
    private void queryDevList() {
        mLoadCount = 2;
        if (mCurrentPage > mTotal) {
            return;
        }
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/point/equipment/listPage/" + mEquipmentGId + "/" + mCurrentPage + "/" + 10;
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.sendLoadFailed(mHandler);
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryDevList   onResponseSuccessful: " + response);
                // The page counter advances on any successful reply, even if parsing fails, so
                // that page is not asked for again.
                mCurrentPage++;
                PonitList bean = GetJsonDataUtil.getParesBean(response, PonitList.class);
                if (bean != null) {
                    // mTotal changes only when parsing succeeds. Otherwise the previous page count
                    // stays.
                    mTotal = bean.getPages();
                }
                if (mHandler != null) {
                    // Code 1002 hands the parsed page, possibly null, to the handler.
                    Message message = mHandler.obtainMessage(1002);
                    message.obj = bean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    @OnClick({R.id.ll_search, R.id.tv_immediately, R.id.rl_add, R.id.tv_select, R.id.ll_top, R.id.tv_search, R.id.ll_clear, R.id.ll_back, R.id.ll_load_failed, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
            case R.id.ll_2:
            case R.id.ll_3:
            case R.id.ll_4:
            case R.id.ll_5:
            // ll_1 to ll_5 and the top bar act like list rows: a tap closes an open search bar.
            case R.id.ll_top:
                if (mRlSearch.getVisibility() == View.VISIBLE && !isExecuteAnimation) {
                    isExecuteAnimation = true;
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                    sendSeadMsg();
                }
                break;
            // Opening has no animation guard. The bar is made visible before the slide-in starts
            // so the animation can be seen.
            case R.id.ll_search:
                mLlSearchIcon.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                mRlSearch.startAnimation(mInAnimation);
                break;
            // Retry resets paging and restarts the whole chain from the cart total.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                isRefresh = true;
                mCurrentPage = 1;
                mTotal = 1;
                querySelectDevList();
                break;
            case R.id.ll_back:
                // Result 180 is set only when the screen was opened with type 1 and the select
                // button was tapped. onKeyDown does the same for the back key.
                if (mType == 1 && isChange) {
                    setResult(180);
                }
                finish();
                break;
            case R.id.ll_clear:
                mEtSearch.setText("");
                // Clearing the text also restores the full list at once, without waiting for a
                // search tap.
                mAdapter.setDataList(new ArrayList<>(mPonitBeans));
                break;
            case R.id.tv_search:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                changePointData();
                break;
            case R.id.tv_select:
                isChange = true;
                // The button text decides the action. "选投" means not yet selected, so the point is
                // saved to the cart; any other text removes it.
                if (mTvSelect.getText().toString().equals("选投")) {
                    selectDevice();
                } else {
                    removeDev();
                }
                break;
            case R.id.rl_add:
                Intent intent = new Intent(getApplicationContext(), AdvSelectPointActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_immediately:
                // Nothing happens until the detail has loaded.
                if (mDevDetailBean == null) {
                    return;
                }
                ArrayList<AdvDevBean> list = new ArrayList<>();
                // Passes only this point to the upload screen, as a one-item parcelable list under
                // "list".
                list.add(new AdvDevBean(mDevDetailBean.getId(), mDevDetailBean.getEquipmentCount(), mDevDetailBean.getCartId(), mDevDetailBean
                        .getPicPath(), mDevDetailBean.getAttrName(), mDevDetailBean.getAttrType(), Double.valueOf(mDevDetailBean.getUnitPrice()), mDevDetailBean.getPointName()));
                Intent immediateIntent = new Intent(getApplicationContext(), AdvUploadActivity.class);
                immediateIntent.putParcelableArrayListExtra("list", list);
                startActivity(immediateIntent);
                break;
        }
    }

    /**
     * Carries out the UI side of each network result, and the load chain continues from here. The
     * cart-total message shows the badge and starts the detail request. The detail message renders
     * the page and requests the first device page.
     */
    static class AdvDetailHandler extends ActivityBaseHandler {

        public AdvDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvPointDetailActivity detailActivity = (AdvPointDetailActivity) activity;
            switch (msg.what) {
                case SEND_QUERY_DEV_LIST_MSG:
                    showSelectCount(detailActivity);
                    detailActivity.queyDevDetail();
                    break;
                case SEND_QUERY_DEV_DETAIL_MSG:

                    //查询广告点位
                    if (detailActivity.mDevDetailBean == null) {
                        DataUtil.sendLoadFailed(detailActivity.mHandler);
                        return;
                    }
                    detailActivity.showDetail();
                    detailActivity.queryDevList();
                    break;
                // 1110 hides both loading views, shows the failure view and opens the login
                // screen.
                case 1110:
                    detailActivity.mLoadView.setVisibility(View.GONE);
                    detailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    detailActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // 1001 carries a String in obj and shows it as a toast.
                case 1001:
                    detailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // 1006 ends any pull in progress in either direction and shows the failure view.
                case 1006:
                    detailActivity.mLoadView.setVisibility(View.GONE);
                    detailActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    detailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    detailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // After a successful select, obj is the new cartId. It is passed with true to each
                // of the two change listeners held by DataUtil, when one is set.
                case SEND_SELECT_SCREEN_MSG:
                    detailActivity.mTvSelect.setText("已选投");
                    showSelectCount(detailActivity);
                    detailActivity.setSelect(true);
                    if (DataUtil.getInstance().getAdvDevChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvDevChangeLinstener().onDveChange(true, (String) msg.obj, false);
                    }
                    if (DataUtil.getInstance().getAdvSearPintChangeLinseter() != null) {
                        DataUtil.getInstance().getAdvSearPintChangeLinseter().onDveChange(true, (String) msg.obj, false);
                    }
                    detailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // After a successful remove, obj is the cartId that was removed. It is passed with
                // false to the same listeners.
                case 457:
                    detailActivity.mTvSelect.setText("选投");
                    detailActivity.setSelect(false);
                    if (DataUtil.getInstance().getAdvDevChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvDevChangeLinstener().onDveChange(false, (String) msg.obj, false);
                    }
                    if (DataUtil.getInstance().getAdvSearPintChangeLinseter() != null) {
                        DataUtil.getInstance().getAdvSearPintChangeLinseter().onDveChange(false, (String) msg.obj, false);
                    }
                    showSelectCount(detailActivity);
                    detailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // On a refresh, the page replaces the adapter's list and mPonitBeans is emptied
                // first. Later pages are appended instead. Either way the page is added to
                // mPonitBeans, so search sees every loaded device. Without an adapter the page is
                // dropped, but the pull is still completed.
                case 1002:
                    detailActivity.mLoadView.setVisibility(View.GONE);
                    if (detailActivity.mAdapter != null) {
                        PonitList obj = (PonitList) msg.obj;
                        if (obj != null) {
                            ArrayList<PonitBean> list = obj.getList();
                            if (list != null) {
                                if (detailActivity.isRefresh) {
                                    detailActivity.isRefresh = false;
                                    detailActivity.mPonitBeans.clear();
                                    detailActivity.mAdapter.setDataList(list);
                                } else {
                                    detailActivity.mAdapter.addNewList(list);
                                }
                                detailActivity.mPonitBeans.addAll(list);
                            }
                        }
                    }
                    detailActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    detailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    // Load-more is switched off once the next page number passes the page count.
                    // onPositiveRefresh switches it back on.
                    if (detailActivity.mCurrentPage > detailActivity.mTotal) {
                        detailActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;

                case SEND_DELAY_REFRESH_SEARCH_MSG:
                    // The tap already set the flag; it stays true until the slide-out listener
                    // clears it.
                    detailActivity.isExecuteAnimation = true;
                    detailActivity.mRlSearch.startAnimation(detailActivity.mOutAnimation);
                    break;
            }
        }
    }

    /**
     * Switches the button background and the pin icon between the selected and unselected looks.
     * Callers set the button text themselves.
     */
    private void setSelect(boolean isSelect) {
        if (isSelect) {
            mTvSelect.setBackgroundResource(R.drawable.adv_alph_yellow_20_size_bg);
            mIvPoint.setImageResource(R.drawable.icon_place_n_red);
        } else {
            mTvSelect.setBackgroundResource(R.drawable.adv_20_size_yellow_bg);
            mIvPoint.setImageResource(R.drawable.icon_place_n);
        }
    }


    /**
     * 移除广告
     */
    private void removeDev() {
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Uses the current cartId, so it relies on a loaded detail that has a cart entry.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/remove/" + mDevDetailBean.getCartId();
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // The cartId is read before it is cleared, so the handler can report which entry
                // was removed. Clearing it keeps the bean in step with the unselected button.
                String cartId = "";
                if (mDevDetailBean != null) {
                    cartId = mDevDetailBean.getCartId();
                    mDevDetailBean.setCartId("");
                }
                // Failures leave mCount, the cartId and the button unchanged; they only send a
                // toast message.
                mCount--;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(457);
                    message.obj = cartId;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    /**
     * 选择广告
     */
    private void selectDevice() {
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Saves the point to the cart by the detail id that showDetail stored in mPonitBeanId.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/save/" + mPonitBeanId;
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String cartId) {
                // The whole response body is taken as the new cartId, both here and in the
                // message.
                mCount++;
                if (mDevDetailBean != null) {
                    mDevDetailBean.setCartId(cartId);
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_SELECT_SCREEN_MSG);
                    message.obj = cartId;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });


    }

    private void queyDevDetail() {
        mLoadCount = 1;
        DataUtil.getInstance();
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        // The detail is fetched by the screen point id from the intent.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/details/" + mScreenID;
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queyDevDetail  onResponseSuccessful: " + response);
                // A reply that fails to parse leaves mDevDetailBean null, and the handler treats
                // that as a failure.
                mDevDetailBean = GetJsonDataUtil.getParesBean(response, AdvDevDetailBean.class);
                if (mDevDetailBean != null) {
                    mEquipmentGId = mDevDetailBean.getId();
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_QUERY_DEV_DETAIL_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.sendLoadFailed(mHandler);
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }


    /**
     * Hides the badge at zero and otherwise shows mCount as text. It runs after the initial load
     * and after each select and remove.
     */
    private static void showSelectCount(AdvPointDetailActivity activity) {
        if (activity.mCount == 0) {
            activity.mTvSelectCount.setVisibility(View.GONE);
            return;
        }
        activity.mTvSelectCount.setText(activity.mCount + "");
        activity.mTvSelectCount.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity. The handler is then emptied and
        // dropped, so a reply that still arrives posts nothing.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        ActivityUtils.getInstance().removeActivity(this);
        ActivityUtils.getInstance().setAdvPointDetailActivity(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Pending animations are cancelled so their listener can't touch views after destruction.
        if (null != mInAnimation) {
            mInAnimation.cancel();
            mInAnimation = null;
        }
        if (null != mOutAnimation) {
            mOutAnimation.cancel();
            mOutAnimation = null;
        }
    }

    @Override
    public void onPositiveRefresh() {//下拉刷新
        isRefresh = true;
        mCurrentPage = 1;
        mTotal = 1;
        if (mAdapter != null) {
            mAdapter.addDataList(null);
            mPonitBeans.clear();
        }
        mRefreshRelativeLayout.setNegativeEnable(true);
        querySelectDevList();
    }

    @Override
    public void onNegativeRefresh() {//加载更多
        queryDevList();
    }

    /**
     * Renders the detail and creates a new adapter, so the device list starts empty each time the
     * chain reaches this point.
     */
    private void showDetail() {
        // The detail id becomes the id sent by the cart save request.
        mPonitBeanId = mDevDetailBean.getId();
        mTvPrice.setText(Html.fromHtml("<small>¥</small><strong>" + mDevDetailBean.getUnitPrice() + "</small></strong>"));
        mAdapter = new AdvDeviceAdapter(getApplicationContext(), R.layout.adv_dev_item_layout);
        // A non-empty cartId means the point is already in the cart, so the button starts in its
        // selected state.
        if (!TextUtils.isEmpty(mDevDetailBean.getCartId())) {
            mTvSelect.setText("已选投");
            setSelect(true);
        } else {
            mTvSelect.setText("选投");
            setSelect(false);
        }
        mLv.setAdapter(mAdapter);
        mTvInfo.setText(mDevDetailBean.getDescText());
        mTvExplain.setText("为了节约您投放广告时的审核时间，请仔细阅读投放说明：\n" + mDevDetailBean.getDescription());
        if (mDevDetailBean.getPicPath() != null) {
            mBanner.update(mDevDetailBean.getPicPath());
        }
        mTvName.setText(mDevDetailBean.getPointName());
        mTvLab.setText(mDevDetailBean.getEquipmentCount() + "台");
        // Attribute types 1 and 3 show as portrait (竖屏). Every other value shows as landscape
        // (横屏).
        mTvLab1.setText(mDevDetailBean.getAttrType() == 1 || mDevDetailBean.getAttrType() == 3 ? "竖屏" : "横屏");

        mTvTodayCount.setText(mDevDetailBean.getTimesWatchedTotal());
        mTvDayCount.setText(mDevDetailBean.getTimesWatchedAvg());
        // Province, city, area and point name are joined without separators.
        mTvAddress.setText(mDevDetailBean.getProvinceName() + mDevDetailBean.getCityName() + mDevDetailBean.getAreaName() + mDevDetailBean.getPointName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the back button, including result 180, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mType == 1 && isChange) {
                setResult(180);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
