/*
 * Shows the signed-in user's profile page: nickname, grade, statistics, order badges and, for
 * graded users, sales and earnings. The cached user from PkmbApplication is drawn first.
 * loadUserData then fetches a fresh copy on resume, when the fragment is shown again and on
 * pull-to-refresh. The network callback stores the new UserBean in the application and posts a
 * message to MineHandler, which ends the loading indicators and redraws on the main thread.
 * Location values arrive from DataUtil and are passed to the collection and offline-order screens.
 * Every screen change goes through startActivityLogin, which drops rapid repeat taps.
 */
package com.dorrator.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.Html;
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
import com.dorrator.activity.mine.InformationActivity;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.activity.mine.MyCollectionActivity;
import com.dorrator.activity.mine.PerformanceCenterActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.activity.mine.WalletActivity;
import com.dorrator.activity.mine.adv.AdvPromotionHomeActivity;
import com.dorrator.activity.mine.balance.BalanceActivity;
import com.dorrator.activity.mine.gif.MyGiftBagActivity;
import com.dorrator.activity.mine.gif.VipActivity;
import com.dorrator.activity.mine.order.GroupBookingOrderActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.task.TaskListActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.callback.LoadUserInfoSuccessLinstener;
import com.dorrator.callback.LocationChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.WXConsultActivity;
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

/**
 * 个人主页
 */
public class MineFragment extends BaseFragment implements LoadUserInfoSuccessLinstener, IRefreshListener, LocationChangeLinstener {
    @BindView(R.id.img_head)
    ImageView mIvHeadIcon;
    @BindView(R.id.txt_user_user_id)
    TextView mTvUserID;
    @BindView(R.id.img_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.txt_user_user_grand)
    TextView mTvGrand;
    @BindView(R.id.txt_invote_code)
    TextView mTvInvitationCode;
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_attention_count)
    TextView mTvAttentionCount;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_monthly_sales)
    TextView mTvMothlySales;
    @BindView(R.id.tv_earnings)
    TextView mTvEarning;
    @BindView(R.id.tv_estimated_earnings_today)
    TextView mTvEstimatedEarningsToday;
    @BindView(R.id.tv_estimate_earnings_month)
    TextView mTvEstimateEarningsMonth;
    @BindView(R.id.tv_reward_money_total)
    TextView mTvRewardMoneyTotal;
    /**
     * mMiddleView and mMiddle1View are shown only to users whose role grade is not 0; mShowXXView
     * and mShowXXView1 are their opposite and show only for grade 0.
     */
    @BindView(R.id.ll_middle)
    View mMiddleView;
    @BindView(R.id.ll_middle1)
    View mMiddle1View;
    @BindView(R.id.iv_normal)
    ImageView mIvNormal;
    @BindView(R.id.tv_day_sales)
    TextView mTvDaySales;
    /**
     * Title bar whose visibility and background alpha follow the scroll position set up in init.
     */
    @BindView(R.id.rl_top)
    View mRlTopView;
    @BindView(R.id.rl)
    View mRlView;
    @BindView(R.id.ll_show_xx)
    View mShowXXView;
    @BindView(R.id.ll_show_xx1)
    View mShowXXView1;
    @BindView(R.id.srv)
    CustomScrollView mCustomScrollView;
    /**
     * The earnings and invite rows are hidden for grade 0 users and shown for every other grade.
     */
    @BindView(R.id.rl_earnings)
    View mEarningView;
    @BindView(R.id.rl_invite)
    View mInviteView;
    /**
     * Order badges: each one is hidden when its count is 0 and otherwise shows the number.
     */
    @BindView(R.id.tv_wait_comment_count)
    TextView mTvWaitCommentCount;
    @BindView(R.id.tv_receiving_count)
    TextView mTvReceivingCount;
    @BindView(R.id.tv_pay_count)
    TextView mTvPayCount;
    @BindView(R.id.tv_send_count)
    TextView mTvSendCount;
    @BindView(R.id.tv_recommend_count)
    TextView mTvRecommendCount;

    /**
     * Only the positive (pull-down) direction is enabled; init turns the negative side off.
     */
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    /**
     * Created with the fragment and set to null in onDestroy, which is why the network callbacks
     * check it for null before posting.
     */
    private MineHandler mMainHandler = new MineHandler(this);
    private String TAG = MineFragment.class.getSimpleName();
    /**
     * Set when the customer-service screen is opened, so that the next onResume skips one reload.
     */
    boolean isService = false;

    /**
     * Moves network results onto the handler's thread: each case hides the loading overlay and
     * completes both refresh directions before doing its own work.
     */
    class MineHandler extends FragmentBaseHandler {

        public MineHandler(Fragment f) {
            super(f);
        }

        @Override
        protected void handleMsg(Message msg, Fragment f) {
            MineFragment fragment = (MineFragment) f;
            switch (msg.what) {
                // Success: the callback has already stored the new user in the application, so the
                // view is redrawn from there instead of from the message.
                case 1004:
                    fragment.mLoadTwoView.setVisibility(View.GONE);
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    fragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    fragment.showUserInfo(PkmbApplication.getApplication().getUser_2());
                    break;
                // Session is no longer valid: stop the indicators and open the relogin screen
                // through DataUtil.
                case 1110:
                    fragment.mLoadTwoView.setVisibility(View.GONE);
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    fragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                // Failure: only the indicators are stopped, so the previous profile stays on
                // screen.
                case 1292:
                    fragment.mLoadTwoView.setVisibility(View.GONE);
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    fragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void init() {
        //适配刘海屏
        ShowViewtil.goWithBangs(getActivity(), mRlTopView);
        // initTwoLoad runs before the first showUserInfo and before any loadUserData call uses
        // mLoadTwoView.
        ShowViewtil.goWithBangs(getActivity(), mRlView);
        initTwoLoad();
        showUserInfo(PkmbApplication.getInstance().getUser_2());
        // Registers this fragment so that onRefreshUserInfo is called when user info is reloaded
        // elsewhere; onDestroy removes it.
        DataUtil.getInstance().onAddLoadUserInfo(this);

        ViewGroup.LayoutParams layoutParams = mRlView.getLayoutParams();
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        // Scroll distance over which the bar fades in: mRlView's height minus the status bar
        // height minus a fixed 104 px. For example, 600 − 72 − 104 = 424.
        final int height = layoutParams.height - statusBarHeight - 104;
        mCustomScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Within that distance the bar stays hidden for y < 40 and its color is blended
                // from fully transparent 0 to the target color by y/height. At y = 212 with height
                // 424 the scale is 0.5, so the alpha and channels are halfway.
                if (y <= height) {
                    if (y < 40) {
                        mRlTopView.setVisibility(View.GONE);
                    } else {
                        mRlTopView.setVisibility(View.VISIBLE);
                    }
                    float scale = (float) y / height;
                    int color = ContextCompat.getColor(getContext(), R.color.color_D82D11);
                    int i = ColorUtils.blendARGB(0, color, scale);
                    mRlTopView.setBackgroundColor(i);
                } else {
                    mRlTopView.setVisibility(View.VISIBLE);
                    int defaultColor = ContextCompat.getColor(getContext(), R.color.color_D82D11);
                    int i = ColorUtils.blendARGB(0, defaultColor, 1);
                    mRlTopView.setBackgroundColor(i);
                }
            }
        });
        // Pull-down refresh shows text, uses no overlay and calls onPositiveRefresh; the negative
        // direction is disabled, so onNegativeRefresh stays empty.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(true));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.setNegativeEnable(false);

        // Seeds location from DataUtil's cached values, then listens for changes through
        // onLocationChange.
        mAdCode = DataUtil.getInstance().getAreaID();
        longtitude = DataUtil.getInstance().getLongitude();
        latitude = DataUtil.getInstance().getLatitude();
        DataUtil.getInstance().setLocationChangeLinstener(this);
    }

    /**
     * Fills every profile view from the bean; a null bean means no signed-in user and sends the
     * user to the login screen instead.
     */
    private void showUserInfo(UserBean bean) {
        if (bean != null) {
            LogUtil.i(TAG, bean.toString());
            UserStatisticBean userStatistic = bean.getUserStatistic();
            // Without statistics the fan, follow and like counts keep whatever text they had.
            if (userStatistic != null) {
                mTvFansCount.setText(ShowViewtil.getConuntString(userStatistic.getFollowedNum(), ""));
                mTvAttentionCount.setText(ShowViewtil.getConuntString(userStatistic.getFollowNum(), ""));
                mTvLikeCount.setText(ShowViewtil.getConuntString(userStatistic.getLoveNum(), ""));
            }
            mTvUserID.setText(bean.getNickName());
            mTvGrand.setText(bean.getRoleName());
            mTvInvitationCode.setText(bean.getInviteNumber());
            // Sex 0 shows the male icon and any other value shows the female icon.
            mIvUserSex.setImageResource(bean.getSex() == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
            // Grades 0, 1 and 2 each have their own badge; any other value falls through to the
            // last icon.
            if (bean.getRoleGrade() == 0) {
                mIvGrade.setImageResource(R.drawable.xin_xiu);
            } else if (bean.getRoleGrade() == 1) {
                mIvGrade.setImageResource(R.drawable.common_icon_vip_screenguest);
            } else if (bean.getRoleGrade() == 2) {
                mIvGrade.setImageResource(R.drawable.common_icon_vip_screenman);
            } else {
                mIvGrade.setImageResource(R.drawable.common_icon_vipscreenof);
            }
            GlideUtils.portrait(getContext(), bean.getHeadPortrait(), mIvHeadIcon);
            // Grade 0 gets the plain layout, and any other grade gets the sales and earnings
            // block. mIvNormal is only hidden by this method and is never made visible here.
            if (bean.getRoleGrade() == 0) {
                mEarningView.setVisibility(View.GONE);
                mInviteView.setVisibility(View.GONE);
                mShowXXView.setVisibility(View.VISIBLE);
                mShowXXView1.setVisibility(View.VISIBLE);
                mMiddleView.setVisibility(View.GONE);
                mMiddle1View.setVisibility(View.GONE);

            } else {
                mMiddle1View.setVisibility(View.VISIBLE);
                mMiddleView.setVisibility(View.VISIBLE);
                mShowXXView.setVisibility(View.GONE);
                mShowXXView1.setVisibility(View.GONE);
                mEarningView.setVisibility(View.VISIBLE);
                mInviteView.setVisibility(View.VISIBLE);
                mIvNormal.setVisibility(View.GONE);
                mTvMothlySales.setText(bean.getSaleMoneyMonth());
                mTvDaySales.setText(bean.getSaleMoneyDay());
                // Concatenating "" yields a String, so setText shows the value rather than
                // treating an int as a resource id.
                mTvEarning.setText(bean.getMoney() + "");
                mTvEstimatedEarningsToday.setText(bean.getEstimateMoneyDay() + "");
                mTvEstimateEarningsMonth.setText(bean.getEstimateMoneyMonth() + "");
                mTvRewardMoneyTotal.setText(bean.getRewardMoneyTotal());
            }

            // For example, waitSendOrderNum = 3 shows "3" on the send badge, and 0 hides it.
            if (bean.getWaitSendOrderNum() == 0) {
                mTvSendCount.setVisibility(View.GONE);
            } else {
                mTvSendCount.setText(bean.getWaitSendOrderNum() + "");
                mTvSendCount.setVisibility(View.VISIBLE);
            }
            if (bean.getWaitPayOrderNum() == 0) {
                mTvPayCount.setVisibility(View.GONE);
            } else {
                mTvPayCount.setVisibility(View.VISIBLE);
                mTvPayCount.setText(bean.getWaitPayOrderNum() + "");
            }
            if (bean.getWaitReceiveOrderNum() == 0) {
                mTvReceivingCount.setVisibility(View.GONE);
            } else {
                mTvReceivingCount.setText(bean.getWaitReceiveOrderNum() + "");
                mTvReceivingCount.setVisibility(View.VISIBLE);
            }

            // The after-sale count drives the badge on the wait-comment entry.
            if (bean.getAfterSaleOrderNum() == 0) {
                mTvWaitCommentCount.setVisibility(View.GONE);
            } else {
                mTvWaitCommentCount.setText(bean.getAfterSaleOrderNum() + "");
                mTvWaitCommentCount.setVisibility(View.VISIBLE);
            }
            // The color int is inserted in decimal into a font tag around the share count. A count
            // of 12 gives 共推荐, then a colored 12, then 款商品.
            mTvRecommendCount.setText(Html.fromHtml("共推荐<font color=" + getResources().getColor(R.color.color_D82D11) + ">" + bean.getGoodsShareNum() + "</font>款商品"));
        } else {
            Context context = getContext();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // The login screen opens through the same repeat-tap guard as every other screen
            // change.
            startActivityLogin(context, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume: ");
        // Coming back from customer service clears the flag and skips exactly one reload.
        if (isService) {
            isService = false;
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        loadUserData();
    }

    /**
     * hide/show transactions do not trigger onResume, so becoming visible here starts its own
     * reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新显示时刷新用户信息
            mLoadTwoView.setVisibility(View.VISIBLE);
            loadUserData();
        }
    }

    /**
     * The in-flight request, kept so that a new load or a pull-to-refresh can cancel it first.
     */
    private Call mCall;

    /**
     * With no cached user it just hides the loader. Otherwise it sends a GET for this user id with
     * id, token and app version in the headers, and reports through MineHandler.
     */
    private void loadUserData() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mLoadTwoView.setVisibility(View.GONE);
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserInfo/" + user.getUserId();
        OkHttpUtils.getInstance().cannelRequest(mCall);//清除上次的请求
        mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorNo, String strMsg) {
                LogUtil.i(TAG, " 获取用户信息 onFailure " + strMsg);
                // The handler is null once onDestroy has run, so a late result is dropped.
                if (mMainHandler != null) {
                    mMainHandler.sendEmptyMessage(1292);
                }
            }

            @Override
            public void onResponseSuccessful(String strMsg) {
                if (strMsg == null) {
                    if (mMainHandler != null)
                        mMainHandler.sendEmptyMessage(1292);

                } else {
                    // The id and token of the cached user are copied onto the parsed bean, so the
                    // stored user keeps the session values this request used.
                    UserBean bean = GetJsonDataUtil.getUser(strMsg);
                    bean.setToken(user.getToken());
                    bean.setUserId(user.getUserId());
                    // The bean is stored before the message is posted because case 1004 reads the
                    // user back from the application.
                    PkmbApplication.getInstance().putUser(bean);
                    if (mMainHandler != null)
                        mMainHandler.sendEmptyMessage(1004);
                }
            }

            @Override
            public void onReLogin() {
                // Hands the handler to DataUtil, which posts the relogin handling to it.
                DataUtil.getInstance().sendReLoginMsg(mMainHandler);
            }
        });
    }


    /**
     * Several ids share one target. MyOrderActivity gets a tab "position": online 0, pay 1, send
     * 2, receiving 3, wait-evaluate 4, and rl_order passes none.
     */
    @OnClick({R.id.rl_order, R.id.ll_estimate_earnings_month,
            R.id.rl_collect, R.id.rl_footprint, R.id.rl_service, R.id.rl_wallet, R.id.rl_send,
            R.id.rl_team, R.id.ll_setting, R.id.rl_receiving, R.id.rl_earnings, R.id.ll_information,
            R.id.rl_address, R.id.ll_wait_evaluate, R.id.ll_estimated_earnings_today, R.id.ll_reward_money_total,
            R.id.rl_invite, R.id.rl_upgrade_vip, R.id.ll_copy,
            R.id.rl_pay, R.id.rl_offline_order, R.id.ll_setting1, R.id.iv_normal, R.id.ll_balance,
            R.id.rl_my_store, R.id.rl_gif, R.id.rl_performance, R.id.rl_ping_tuan,
            R.id.rl_online_order, R.id.rl_collect1, R.id.rl_pao_ping,
            R.id.rl_wallet_xx, R.id.rl_recomment_xx, R.id.rl_recomment
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wallet:
            case R.id.rl_wallet_xx:
                //钱包
                startActivity(WalletActivity.class);
                break;
            case R.id.rl_invite:
            case R.id.rl_upgrade_vip:
            case R.id.iv_normal:
                //升级vip
                startActivity(VipActivity.class);
                break;
            case R.id.ll_wait_evaluate:
                //我的订单
                startActivityPosition(MyOrderActivity.class, 4);
                break;
            case R.id.rl_address:
                //收货地址
                startActivity(ManageAddressManageActivity.class);
                break;
            case R.id.ll_information:
                //个人信息
                startActivity(new Intent(getActivity(),InformationActivity.class));
                break;
            case R.id.rl_earnings:
            case R.id.ll_reward_money_total:
            case R.id.ll_estimated_earnings_today:
            case R.id.ll_estimate_earnings_month:
                //收益
                startActivity(EarningsActivity.class);
                break;
            case R.id.rl_receiving:
                //我的订单
                startActivityPosition(MyOrderActivity.class, 3);
                break;
            case R.id.rl_team:
            case R.id.rl_my_store:
            case R.id.rl_footprint:
                // These entries only show a "not open yet" toast.
                DataUtil.getInstance().showToast(getContext(), "暂未开放");
                break;
            case R.id.rl_service:
                //在线客服
                isService = true;
                Intent intent = new Intent(getActivity().getApplicationContext(), WXConsultActivity.class);
                // The service screen is started directly, without the repeat-tap guard, with an
                // int "type" of 403.
                intent.putExtra("type", 403);
                startActivity(intent);
                break;
            case R.id.rl_send:
                //我的订单
                startActivityPosition(MyOrderActivity.class, 2);
                break;
            case R.id.ll_setting:
            case R.id.ll_setting1:
                //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_collect1:
            case R.id.rl_collect:
                //收藏
                Intent collectIntent = new Intent(getContext(), MyCollectionActivity.class);
                collectIntent.putExtra("latitude",latitude);
                collectIntent.putExtra("longitude",longtitude);
                collectIntent.putExtra("areaId", mAdCode);
                startActivity(collectIntent);
                break;
            case R.id.rl_order:
                //我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.rl_online_order:
                //我的订单
                startActivityPosition(MyOrderActivity.class, 0);
                break;
            case R.id.rl_pao_ping:
                //跑评集合
                startActivity(TaskListActivity.class);
                break;
            case R.id.rl_pay:
                //我的订单
                startActivityPosition(MyOrderActivity.class, 1);
                break;
            case R.id.rl_offline_order:
                //线下订单
                startOrderInfo("2");

                break;
            case R.id.rl_ping_tuan_xx:
            case R.id.rl_ping_tuan:
                //拼团
                startActivity(GroupBookingOrderActivity.class);
                break;
            case R.id.rl_recomment_xx:
            case R.id.rl_recomment:
                //推荐好评
                startActivity(AdvPromotionHomeActivity.class);
                break;
            case R.id.ll_copy:
                //复制
                DataUtil.getInstance().copyData(getContext(), mTvInvitationCode);
                break;
            case R.id.rl_gif:
                //跳到礼包中心
                startActivity(MyGiftBagActivity.class);
                break;
            case R.id.rl_performance:
                //业绩中心
                startActivity(PerformanceCenterActivity.class);
                break;
            case R.id.ll_balance:
                //余额
                startActivity(BalanceActivity.class);
                break;
        }
    }

    /**
     * Opens the order screen in list mode. The order-specific extras are empty strings, type is
     * "2", and the current location and area id are passed along.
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
     * Does nothing when the fragment has no context, for example once it is detached.
     */
    private void startActivity(Class activity) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(getActivity(), activity);
            startActivityLogin(context, intent);
        }
    }

    /**
     * Like startActivity, plus an int "position" extra for the tab to open; the intent is built
     * first and dropped if the context is null.
     */
    private void startActivityPosition(Class activity, int position) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("position", position);
        Context context = getContext();
        if (context != null) {
            startActivityLogin(context, intent);
        }
    }

    // 防止重复点击：短时间内的重复跳转被忽略
    private void startActivityLogin(Context context, Intent intent) {
        // The log tag comes from AspectUtil's aspect instance; the two log lines mark the entry
        // point and a start that passed the guard.
        String aspectTag = AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(AspectUtil.aspectOf());
        LogUtil.i(aspectTag, "onStartBefore: 1111111111111");
        // Any Throwable from the check or from startActivity, such as an unknown activity, is
        // printed instead of crashing the page.
        try {
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(aspectTag, "onStartBefore: 00000000000000");
                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Forwards to the superclass only; this fragment handles no results itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listener callback registered in init: redraws from the cached user without a network call.
     */
    @Override
    public void onRefreshUserInfo() {
        showUserInfo(PkmbApplication.getApplication().getUser_2());
    }

    /**
     * Pending messages are cleared and the handler is nulled, so in-flight callbacks find null and
     * post nothing. The listeners are removed so this fragment is not called after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        // Undoes the two registrations made in init.
        DataUtil.getInstance().onRemoveLoadUserInfo(this);
        DataUtil.getInstance().setLocationChangeLinstener(null);
    }

    /**
     * Cancels the current load first. When judgeUser returns null the spinner is stopped at once
     * and no request is sent; otherwise it reloads like onResume.
     */
    @Override
    public void onPositiveRefresh() {
        OkHttpUtils.getInstance().cannelRequest(mCall);//清除上次的请求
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

    /**
     * Empty until init copies DataUtil's cached location, and then updated by onLocationChange.
     */
    private String mAdCode = "";
    private String longtitude = "";
    private String latitude = "";

    @Override
    public void onLocationChange(String latitude, String longtitude, String ad_code) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.mAdCode = ad_code;
    }
}
