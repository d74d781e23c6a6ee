/*
 * Shows one product's detail page: it reads the product, shop and invite identifiers from the
 * launching Intent, then fetches data in a fixed chain of network calls whose results come back as
 * GoodsHandler messages. The product response (SEND_GOOD_INFO_MSG) fills prices, share reward,
 * pictures, like and favorite state. Group products then load their group list (125), both paths
 * then load the shop (123), and the shop message loads the shop's other goods
 * (SEND_GOODS_LIST_MSG), whose arrival finally reveals the scroll content and bottom bar. Buy,
 * group and cart buttons record a buy mode in mBuyStatus and open the specification picker, and
 * the chosen SKU comes back through the GoodsOperationLinstener callbacks registered in onResume.
 * Favorite and like toggles update the cached product object and repaint through their own
 * messages, while pull-to-refresh clears the lists and restarts the whole chain.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.home.GroupListActivity;
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.other.OneKeyActivity;
import com.dorrator.activity.shoppingCart.ShoppingCartActivity;
import com.dorrator.bean.home.detail.GoodDetailBean;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.home.detail.GoodsInfoWithBLOBs;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.GroupList;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.home.detail.StatementVo;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.callback.GoodsOperationLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AfterSaleActivity;
import com.dorrator.dialog.GetRedPacketActivity;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.Utils;
import com.dorrator.widget.CustomScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener, specification-picker callback and refresh listener; the views
 * and adapters it fills, such as mTvRmb, mWebView and mGroupGoodsAdapter, are inherited from
 * GoodsDetailBaseActivity.
 */
public class GoodsDetailActivity extends GoodsDetailBaseActivity implements CustomScrollView.ScrollViewListener, GoodsOperationLinstener, IRefreshListener {
    /**
     * Named codes for the product detail and shop goods list results; the other codes handled by
     * GoodsHandler are literals: 123 shop info, 125 group list, 1001 toast text, 1011 like done,
     * 1012 favorite done, 1110 re-login and 1003 periodic group list redraw.
     */
    private static final int SEND_GOOD_INFO_MSG = 122;
    private static final int SEND_GOODS_LIST_MSG = 124;
    private String TAG = GoodsDetailActivity.class.getSimpleName();
    /**
     * Set to null in onDestroy; the success callbacks check it for null before posting, so their
     * results are dropped once the page is gone.
     */
    private GoodsHandler mGoodsHandler = new GoodsHandler(this);
    /**
     * Statement heading from the last product response; shown in mTvContent and also passed as the
     * content of the order item built in goodsImmBuy.
     */
    private String mHeading;
    /**
     * Last parsed product response, set in showGoodInfo; the like and favorite clicks return early
     * while it is null, and handler cases 1011 and 1012 repaint from it.
     */
    private GoodDetailBean mBean;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * 商品ID
     */
    private String mGoodsId;
    /**
     * Buy mode chosen by the last button: -1 for a plain selection, 1 for buying alone, 2 for a
     * group order. startSelectSpecification passes it to the picker and goodsImmBuy reads it again
     * when the SKU comes back, so each button sets it before opening the picker.
     */
    private int mBuyStatus = -1;
    /**
     * Product object from the detail response, stored inside the network callback; shareGoods does
     * nothing until it is set.
     */
    private GoodsInfoWithBLOBs mGoodsInfoWithBLOBs;
    /**
     * Product thumbnail URL set in showGoodInfo and passed to the picker as img_url, just as
     * mStore is passed as store.
     */
    protected String mGoodPic;
    protected String mStore;
    /**团购灰色价*/
    protected String mGroupGrayPrice;
    /**红色价格*/
    protected String mRedPricee;
    /**
     * Built from the product's attribute list in showGoodInfo; until the first product response
     * arrives it is null and startSelectSpecification opens nothing.
     */
    private SpecificationList mSpecificationList;
    /**
     * 商品是否是团购商品
     */
    private int mBeGroup;
    /**
     * Task receive id from the Intent, replaced by an empty string when absent so it can be
     * appended to share links and tested with TextUtils.isEmpty before adding to the cart.
     */
    private String mReceiveId;
    private String mShopID;
    /**
     * Invite number from the Intent, likewise normalized to an empty string in initGoodsData.
     */
    private String mUserInviteNum;
    /**限购数量*/
    private int mLimitBuy;
    /**
     * Share reward label computed in showGoodInfo, such as "¥3.0" or "¥2.0起"; empty when there is
     * no reward, and sent to ShareActivity only while the reward view is visible.
     */
    private String mSharePrice;

    @Override
    protected int getContentResourceId() {
        return R.layout.goods_detail_activity_layout;
    }

    /**
     * 查询商品详情信息
     *
     * @param goodsId
     */
    private void queryGoodsDetail(String goodsId) {
        // Without a logged-in user nothing is requested, so both refresh indicators are completed
        // and the loading view hidden here; otherwise a pull-down refresh would keep spinning.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        LogUtil.i(TAG, "queryGoodsDetail: GoodsInfoWithBLOBs " + goodsId);

        // inviteNumber and taskReceiveId were already normalized to empty strings in
        // initGoodsData, so both keys are sent even when the Intent had no value.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsInfoId", goodsId);
        params.put("inviteNumber", mUserInviteNum);
        params.put("taskReceiveId", mReceiveId);
        // The activity is passed as the request tag, as in every request in this class, which lets
        // onDestroy cancel all of them with cannelRequestTag(this).
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfo", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.i(TAG, "请求商品信息失败 onFailure: " + errorMsg);
                // An empty error code is treated as a network problem and replaced by the generic
                // unstable-network text; any other code shows the server's own message.
                DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                LogUtil.i(TAG, "请求商品信息成功 onResponse: " + responseInfo);
                // A null body posts nothing, so none of the later requests in the chain start.
                if (responseInfo == null) return;
                GoodDetailBean bean = GetJsonDataUtil.getGoodsDetailInfo(responseInfo);

                // The product object is kept right away for sharing, while the whole bean is
                // posted as SEND_GOOD_INFO_MSG for showGoodInfo to render.
                mGoodsInfoWithBLOBs = bean.getGoodsInfoWithBLOBs();
                LogUtil.i(TAG, "onResponseSuccessful:请求商品信息成功  " + bean.toString());
                if (mGoodsHandler != null) {
                    Message message = mGoodsHandler.obtainMessage(SEND_GOOD_INFO_MSG);
                    message.obj = bean;
                    mGoodsHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
            }
        });
    }

    /**
     * Start of loading: reads the Intent extras, configures the refresh layout, shows the loading
     * view and starts the request chain with the product query.
     */
    @Override
    void initGoodsData() {
        initLoadTwoView();
        // Draws the original price with a strike-through line.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mReceiveId = getIntent().getStringExtra("receiveId");
        // Normalizing null to an empty string keeps later concatenation from writing the text
        // "null" into share links.
        mReceiveId=mReceiveId==null?"":mReceiveId;
        mGoodsId = getIntent().getStringExtra("goodsId");
        mShopID = getIntent().getStringExtra("shopID");
        mUserInviteNum = getIntent().getStringExtra("userInviteNum");
        if (DataUtil.isEmpty(mUserInviteNum)) {
            mUserInviteNum = "";
        }
        // Only the pull-down (positive) refresher is active; the negative side is disabled, which
        // is why onNegativeRefresh is empty.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.setNegativeEnable(false);
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryGoodsDetail(mGoodsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the shared DataUtil instance on every resume, so picker
        // results for adding to the cart or buying reach the most recently resumed detail page.
        DataUtil.getInstance().setGoodsOperationLinstener(this);
    }

    /**
     * Fetches the first page of the product's group orders, two per page, and posts the parsed
     * GroupList as message 125; showGoodInfo calls it only for group products.
     */
    private void queryGroupInfo(String goodsId) {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("goodsId", goodsId);
            params.put("page", "1");
            params.put("size", "2");
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getOrderGroupList", this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                    LogUtil.i(TAG, "queryGroupInfo onFailure: " + errorMsg);
                }

                @Override
                public void onResponseSuccessful(String responseInfo) {
                    LogUtil.i(TAG, "queryGroupInfo onResponseSuccessful: " + responseInfo);
                    if (responseInfo == null) return;
                    GroupList groupList = GetJsonDataUtil.getParesBean(responseInfo, GroupList.class);
                    if (mGoodsHandler != null) {
                        // 团购列表
                        Message message = mGoodsHandler.obtainMessage(125);
                        message.obj = groupList;
                        mGoodsHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
                }
            });
        } else {
            // Without a user a toast message is posted instead, and the chain stops here.
            DataUtil.getInstance().sendToastMsg(mGoodsHandler, "用户未登录");
        }
    }

    /**
     * 查询商品列表
     *
     * @param shopID
     */
    private void queryGoodsList(String shopID) {
        // Loads six goods of the same shop (page 1, goodType "0") for the recommendation list; it
        // is started only from the shop info message, making it the last request of the chain.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", "1");
            params.put("size", "6");
            params.put("shopId", shopID);
            params.put("goodType","0");
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                    LogUtil.i(TAG, "queryGoodsList onFailure: " + errorMsg);
                }

                @Override
                public void onResponseSuccessful(String responseInfo) {
                    LogUtil.i(TAG, "queryGoodsList onResponse: " + responseInfo);
                    if (responseInfo == null) return;
                    GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(responseInfo);
                    if (mGoodsHandler != null) {
                        Message message = mGoodsHandler.obtainMessage(SEND_GOODS_LIST_MSG);
                        Bundle bundle = new Bundle();
                        // The list travels in the message Bundle under "list" rather than in
                        // msg.obj; a null parse result puts a null list there.
                        bundle.putParcelableArrayList("list", goodsList != null ? goodsList.getList() : null);
                        message.setData(bundle);
                        mGoodsHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
                }
            });
        } else {
            DataUtil.getInstance().sendToastMsg(mGoodsHandler, "用户未登录");
        }

    }

    /**
     * 查询商品店铺详情信息
     *
     * @param shopID
     */
    private void queryShopDetail(String shopID) {
        // Shop info is fetched by GET with the shop id appended to the path, and the parsed
        // ShopBean is posted as message 123.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mGoodsHandler, "用户未登录");
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfo/" + shopID, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.i(TAG, "queryShopDetail onFailure: " + errorMsg);
                DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                LogUtil.i(TAG, "queryShopDetail onResponse: " + responseInfo);
                if (responseInfo == null) return;
                ShopBean shopBean = GetJsonDataUtil.getShopInfo(responseInfo);
                if (mGoodsHandler != null) {
                    // 店铺信息
                    Message message = mGoodsHandler.obtainMessage(123);
                    message.obj = shopBean;
                    mGoodsHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Receives every posted result and does the view updates; it casts the activity held by
     * ActivityBaseHandler back to GoodsDetailActivity, so it is only built with this activity.
     */
    public static class GoodsHandler extends ActivityBaseHandler {
        public GoodsHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) mActivity;
            switch (msg.what) {
                case SEND_GOOD_INFO_MSG:
                    // Product detail: fills the page and starts either the group list or the shop
                    // request.
                    goodsDetailActivity.showGoodInfo(msg, goodsDetailActivity);

                    break;
                // 店铺信息
                case 123:
                    // Shop info: the goods list request is started before the shop is shown, so
                    // this step always starts the final request.
                    goodsDetailActivity.queryGoodsList(goodsDetailActivity.mShopID);
                    goodsDetailActivity.showShopInfo(msg,goodsDetailActivity);
                    break;
                case SEND_GOODS_LIST_MSG:
                    // Last step of the chain: ends the pull-down refresh, reveals the content that
                    // onPositiveRefresh hid, fills the recommendation list, hides the loading view
                    // and calls initListeners, which therefore runs again after every refresh.
                    goodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    goodsDetailActivity.mCustomScrollView.setVisibility(View.VISIBLE);
                    goodsDetailActivity.mBottomView.setVisibility(View.VISIBLE);
                    goodsDetailActivity.showGoodsList(msg, goodsDetailActivity);
                    goodsDetailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    goodsDetailActivity.initListeners();
                    break;
                // 团购列表
                case 125:
                    // Group list: shown first, with this handler passed along, then the shop
                    // request continues the chain for group products.
                    goodsDetailActivity.showGroupList(msg, goodsDetailActivity, this);
                    goodsDetailActivity.queryShopDetail(goodsDetailActivity.mShopID);
                    break;
                // 提示信息
                case 1001:
                    // Toast message: obj is the text; the refresh and loading view are also ended
                    // here, so any failure posted this way stops both indicators.
                    goodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    String msg1 = (String) msg.obj;
                    goodsDetailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(goodsDetailActivity.getApplicationContext(), msg1);
                    break;
                // 收藏完成
                case 1012:
                    // Favorite done: the icon follows the isFavorite value already flipped in
                    // gotoCollection's callback, grey for 0 and red otherwise.
                    if (goodsDetailActivity.mBean != null && goodsDetailActivity.mBean.getGoodsInfoWithBLOBs() != null) {
                        GoodsInfoWithBLOBs goodsInfoWithBLOBss = goodsDetailActivity.mBean.getGoodsInfoWithBLOBs();
                        if (goodsInfoWithBLOBss.getIsFavorite() == 0) {
                            goodsDetailActivity.mIvCollect.setImageResource(R.drawable.favorite_grey);
                        } else {
                            goodsDetailActivity.mIvCollect.setImageResource(R.drawable.collection_red);
                        }
                    }
                    goodsDetailActivity.mLoadViewTwo.setVisibility(View.GONE);

                    break;
                // 点赞完成
                case 1011:
                    // Like done: count and icon are redrawn from values gotoLove's callback
                    // already changed; a count of 8 shows "8人点赞过".
                    if (goodsDetailActivity.mBean != null && goodsDetailActivity.mBean.getGoodsInfoWithBLOBs() != null) {
                        GoodsInfoWithBLOBs goodsInfoWithBLOBs = goodsDetailActivity.mBean.getGoodsInfoWithBLOBs();
                        goodsDetailActivity.mTvLoveCount.setText(goodsInfoWithBLOBs.getLoveNum() + "人点赞过");

                        if (goodsInfoWithBLOBs.getIsLove() == 0) {
                            goodsDetailActivity.mIvLove.setImageResource(R.drawable.commodity_icon_like_normal);
                        } else {
                            goodsDetailActivity.mIvLove.setImageResource(R.drawable.commodity_icon_like_selected);

                        }
                    }
                    goodsDetailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // 重新登录
                case 1110:
                    // Re-login: clears the loading and refresh state before DataUtil starts the
                    // re-login screen for this activity.
                    goodsDetailActivity.mLoadViewTwo.setVisibility(View.GONE);
                    goodsDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(mActivity);
                    break;
                // 定时刷新团购列表
                case 1003:
                    // Redraws the group list adapter, then posts itself again after 1000 ms, so
                    // once started it repeats every second until onDestroy removes all messages.
                    if (goodsDetailActivity.mGroupGoodsAdapter != null) {
                        goodsDetailActivity.mGroupGoodsAdapter.notifyDataSetChanged();
                    }
                    sendEmptyMessageDelayed(1003, 1000);
                    break;
            }
        }
    }

    /**
     * One switch over the clicked view's id; several ids share a case, for example the three more
     * buttons all open the share screen.
     */
    @OnClick({2131296822, 2131296821, 2131296823, 2131296838, 2131296877, 2131296849, 2131296884, 2131296919,
            2131296918, 2131296920, 2131297234, 2131296873, 2131296955, 2131296953, 2131296819, 2131296871, 2131297745,
            2131297775, 2131298017, 2131298041, 2131296952, 2131296912, 2131296968, 2131296973, 2131296747, 2131296874,
            2131296963, 2131296954, 2131297980, 2131297582, 2131296872, 2131296908, 2131296837})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_store_icon:
            case R.id.ll_merchant:
                showShopDetail();
                break;
            // ll_back does not leave the page: it makes the title background opaque and shows the
            // detail title, while ll_back1 and ll_back2 close the activity.
            case R.id.ll_back:
                mIvAplh.setAlpha(1F);
                showDetailTitle(true);

                break;
            case R.id.ll_back1:
            case R.id.ll_back2:
                finish();
                break;
            case R.id.ll_more:
                shareGoods();
                break;
            case R.id.ll_more1:
            case R.id.ll_more2:
                shareGoods();
                break;
            // Opens the shop page only once shop info has arrived; before message 123 the click
            // does nothing.
            case R.id.tv_all_goods:
            case R.id.tv_stroll:

                if (mShopBean != null) {
                    Intent startStore = new Intent(getApplicationContext(), MerchantsShopActivity.class);

                    startStore.putExtra("shopID", mShopBean.getShopId());
                    startActivity(startStore);
                }
                break;
            // The four comment tabs all go through showSwitchCommentMsg with the tab's own text
            // view.
            case R.id.tv_latest_msg:
                showSwitchCommentMsg(mTvLastMsg);
                break;
            case R.id.tv_img_msg:
                showSwitchCommentMsg(mTvImgMsg);
                break;
            case R.id.tv_video_msg:
                showSwitchCommentMsg(mTvVideoMsg);
                break;
            case R.id.tv_total_msg:
                showSwitchCommentMsg(mTvTotalMsg);
                break;
            case R.id.ll_select:
                // -1 marks a plain specification choice with no alone or group mode.
                mBuyStatus = -1;
                startSelectSpecification();
                break;

            case R.id.ll_shopping_cart:
                ActivityUtils.getInstance().finishShoppingCartActivity();
                Intent shopCart = new Intent(getApplicationContext(), ShoppingCartActivity.class);
                startActivity(shopCart);
                break;
            case R.id.ll_goods:
                // Each tab attaches this activity as scroll listener again, because the hair ring
                // tab detaches it.
                mCustomScrollView.setScrollViewListener(this);
                mIvAplh.setAlpha(1F);
                mCustomScrollView.fullScroll(ScrollView.FOCUS_UP);
                setTitleGone();
                hindHairView();


                break;
            case R.id.ll_comment:
                mCustomScrollView.setScrollViewListener(this);
                hindHairView();

                setTextViewColor(false, true, false, false);
                // Scroll targets come from offsets held by the base class: the comment section
                // starts at commentHeightQD and the detail section at commentHeightQD plus
                // commentHeight.
                mCustomScrollView.smoothScrollTo(0, commentHeightQD);//滚动到某个位子
                break;
            case R.id.ll_details:
                mCustomScrollView.setScrollViewListener(this);
                hindHairView();
                mIvAplh.setAlpha(1F);
                mCustomScrollView.smoothScrollTo(0, commentHeightQD + commentHeight);//滚动到某个位子
                setTextViewColor(false, false, true, false);
                break;
            case R.id.ll_hair_ring:
                mIvAplh.setAlpha(1F);
                // Detaches the scroll listener while the hair ring view is shown, so scroll
                // callbacks stop until another tab is chosen.
                mCustomScrollView.setScrollViewListener(null);
                showHairRing();
                setTextViewColor(false, false, false, true);
                break;
            case R.id.ll_get:
                Intent intent = new Intent(getApplicationContext(), GetRedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_go:
                Intent oneKeyIntent = new Intent(getApplicationContext(), OneKeyActivity.class);
                startActivity(oneKeyIntent);
                break;
            //拼单
            case R.id.ll_gb_rmb:
                // 2 marks a group order: the picker gets mRedPricee and goodsImmBuy uses the SKU's
                // group price.
                mBuyStatus = 2;
                startSelectSpecification();
                break;
            //查看所有拼单
            case R.id.ll_gb_see_total:
                Intent intent1 = new Intent(getApplicationContext(), GroupListActivity.class);
                intent1.putExtra("goodsId",mGoodsId);
                startActivity(intent1);
                break;
            case R.id.ll_small_store:
                DataUtil.getInstance().showToast(getApplicationContext(), "功能尚未开发");
                break;
            case R.id.ll_see_total2:
                if (mShopBean != null) {
                    Intent startStore2 = new Intent(getApplicationContext(), MerchantsShopActivity.class);

                    startStore2.putExtra("shopID", mShopBean.getShopId());
                    startActivity(startStore2);
                }
                break;
            case R.id.ll_share:
                // The button shares only when its label reads "分享赚"; with any other label it opens
                // the picker in plain mode.
                String text = mTvBuy.getText().toString();
                if (!text.equals("分享赚")) {
                    mBuyStatus = -1;
                    startSelectSpecification();
                    return;
                }
                shareGoods();
                break;
            //单独购
            case R.id.ll_alone:
                // Only the label "单独购" selects mode 1; the self-purchase string and every other
                // label both fall back to -1.
                String aloneText = mTvAlone.getText().toString();
                if (aloneText.equals(getString(R.string.since_the_purchase_province))) {
                    mBuyStatus = -1;
                    startSelectSpecification();
                } else if (aloneText.equals("单独购")) {
                    mBuyStatus = 1;
                    startSelectSpecification();
                } else {
                    mBuyStatus = -1;
                    startSelectSpecification();
                }
                break;
            case R.id.ll_collect:
                // The like and favorite toggles need the product response; before it arrives the
                // click is ignored.
                if (mBean == null) return;
                gotoCollection();

                break;
            case R.id.ll_love:
                if (mBean == null) return;
                gotoLove();
                break;
            case R.id.rl_after_sale:
                Intent afterSale = new Intent(getApplicationContext(), AfterSaleActivity.class);
                startActivity(afterSale);
                break;
        }

    }

    /**
     * 查看商店详情信息
     */
    private void showShopDetail() {
        // Requires shop info; opens the store info page for a result with request code 200.
        if (mShopBean == null) return;
        Intent storeInfo = new Intent(getApplicationContext(), StoreInfoActivity.class);
        storeInfo.putExtra("shopID", mShopBean.getShopId());
        startActivityForResult(storeInfo, 200);


    }

    /**
     * 商品收藏
     */
    private void gotoCollection() {
        // Toggles the favorite state: isFavorite 0 sends 1 (add) without a favorite id, while
        // isFavorite 1 sends 0 (remove) together with userFavoriteId, both with type "1" and the
        // goods id as workid.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null || mBean == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.logon_failure));
            return;
        }

        final GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();

        if (goodsInfoWithBLOBs == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "参数错误");
            return;
        }

        // The loading view shown here is hidden by message 1012 or by the toast and re-login
        // cases.
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        int collection = goodsInfoWithBLOBs.getIsFavorite() == 0 ? 1 : 0;
        params.put("isFavorite", "" + collection);
        params.put("type", "1");
        if (collection == 0) {
            params.put("userFavoriteId", goodsInfoWithBLOBs.getFavoriteId());
        }
        params.put("workid", goodsInfoWithBLOBs.getGoodsId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                // The local flag is flipped only after the server succeeds, and message 1012
                // repaints the icon; on failure the old state stays.
                goodsInfoWithBLOBs.setIsFavorite(collection);

                if (mGoodsHandler != null) {
                    // 收藏完成
                    mGoodsHandler.sendEmptyMessage(1012);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
            }
        });
    }

    /**
     * 商品点赞
     */
    private void gotoLove() {
        // Toggles the like state; mBean is not checked here because the ll_love click case already
        // returns when it is null.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.logon_failure));
            return;
        }
        final GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();

        if (goodsInfoWithBLOBs == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "参数错误");
            return;
        }

        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsInfoWithBLOBs.getGoodsId());
        // type 1 likes and 0 unlikes, chosen as the opposite of the current isLove.
        final int type = goodsInfoWithBLOBs.getIsLove() == 0 ? 1 : 0;
        params.put("type", type + "");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/goodsLove", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                // The count is adjusted locally instead of reloading the product: liking at 7
                // gives 8, unliking at 8 gives 7.
                long lovenum = goodsInfoWithBLOBs.getLoveNum();
                lovenum = type == 1 ? ++lovenum : --lovenum;
                goodsInfoWithBLOBs.setLoveNum(lovenum);
                goodsInfoWithBLOBs.setIsLove(type);
                if (mGoodsHandler != null) {
                    // 点赞完成
                    mGoodsHandler.sendEmptyMessage(1011);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
            }
        });
    }

    /**
     * Opens ShareActivity with poster type 2 and the product's name, thumbnail, price and link;
     * nothing happens without a user or before the product response.
     */
    private void shareGoods() {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) return;
        if ( mGoodsInfoWithBLOBs == null) {
            return;
        }
        Intent mIntentShare = new Intent(getApplicationContext(), ShareActivity.class);
        mIntentShare.putExtra("isShowPoster",1);
        mIntentShare.putExtra("posterType",2);
        mIntentShare.putExtra("goodsId",mGoodsId);
        // Non-group products share the original price; group products share the original group
        // price.
        if (mGoodsInfoWithBLOBs.getBeGroup()==0){
            mIntentShare.putExtra("goodsPrice",mGoodsInfoWithBLOBs.getOriginalPrice());
        }else {
            mIntentShare.putExtra("goodsPrice",mGoodsInfoWithBLOBs.getOriginalGroupPrice());
        }
        mIntentShare.putExtra("shopName",mTvStoreName.getText().toString());
        // The reward label and type 1 are sent only while the share reward view is visible;
        // otherwise sharePrice is empty and no type extra is added.
        if (mTvShareRmb.getVisibility()==View.VISIBLE){
            mIntentShare.putExtra("sharePrice",mSharePrice);
            mIntentShare.putExtra("type",1);
        }else {
            mIntentShare.putExtra("sharePrice","");
        }

        mIntentShare.putExtra("title", mGoodsInfoWithBLOBs.getGoodsName());
        mIntentShare.putExtra("description", mGoodsInfoWithBLOBs.getGoodsName());
        mIntentShare.putExtra("thumbString", mGoodsInfoWithBLOBs.getGoodsThumb());
        // The link base is the user's goods URL or group URL, with goodsId, inviteNum and
        // receiveId appended as query parameters; receiveId is empty when the page was opened
        // without one.
        if (mGoodsInfoWithBLOBs.getBeGroup() == 0) {
            mIntentShare.putExtra("urlString", user.getGoodsUrl() + "&goodsId=" + mGoodsInfoWithBLOBs.getGoodsId() + "&inviteNum=" + user.getInviteNumber() + "&receiveId=" + mReceiveId);
        } else {
            mIntentShare.putExtra("urlString", user.getGroupUrl() + "&goodsId=" + mGoodsInfoWithBLOBs.getGoodsId() + "&inviteNum=" + user.getInviteNumber() + "&receiveId=" + mReceiveId);
        }
        startActivity(mIntentShare);
    }


    /**
     * 启动规格选择窗口
     */
    private void startSelectSpecification() {
        // Does nothing until mSpecificationList exists; otherwise passes the spec list, price,
        // store, picture, buy mode and group flag to the picker.
        if (mSpecificationList != null) {
            Intent ssIntent = new Intent(getApplicationContext(), SelectSpecificationActivity.class);
            ssIntent.putExtra("list", mSpecificationList);
            // Non-group products always show mRedPricee; group products show it only in mode 2 and
            // mGroupGrayPrice otherwise, so a group product opened with mode 1 shows the gray
            // price.
            if (mBeGroup==0){
                ssIntent.putExtra("price", mRedPricee);
            }else {
                if (mBuyStatus==2){
                    ssIntent.putExtra("price",mRedPricee);
                }else{
                    ssIntent.putExtra("price",mGroupGrayPrice);
                }
            }
            LogUtil.i(TAG, "onClick:mRedPricee  "+mRedPricee+" mGroupGrayPrice  "+mGroupGrayPrice+"  mBuyStatus  "+mBuyStatus+"   mBeGroup "+mBeGroup);
            ssIntent.putExtra("store", mStore);
            LogUtil.i(TAG, "startSelectSpecification: " + mStore);
            ssIntent.putExtra("img_url", mGoodPic);
            ssIntent.putExtra("order_stauts", mBuyStatus);
            ssIntent.putExtra("beGroup", mBeGroup);
            ssIntent.putExtra("isDefaultSpec",false);
            startActivity(ssIntent);
        }
    }

    private void haveHairRing() {
        mLvHairRing.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: clear queued messages and drop the handler, cancel the requests tagged
        // with this activity, unregister the refresh listener, then stop and destroy the WebView.
        super.onDestroy();
        if (mGoodsHandler != null) {
            // Removing all callbacks also ends the self-repeating 1003 redraw loop.
            mGoodsHandler.removeCallbacksAndMessages(null);
            mGoodsHandler = null;
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }
        // WebView teardown is wrapped so an exception there cannot escape onDestroy.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.clearHistory();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }

        } catch (Exception e) {
        }


    }

    /**
     * 加入购物车
     */
    @Override
    public void goodsAddShoppingCart(SpecificationSku sku, int number) {
        // Listener callback with a SKU and quantity: adds it to the cart with type "0" and the
        // user id, sending receiveId and userInviteNum only when they are non-empty.
        UserBean user = DataUtil.judgeUser(getApplicationContext());

        LogUtil.i(TAG, "goodsAddShoppingCat: " + sku.toString() + "   " + number);
        if (user != null) {
            mLoadViewTwo.setVisibility(View.VISIBLE);
            ActivityUtils.getInstance().finishShoppingCartActivity();
            Map<String, Object> params = new HashMap<>();
            params.put("attrId", sku.getAttrId());
            params.put("goodsId", sku.getGoodsId());
            params.put("attrNum", number + "");
            params.put("type", "0");
            params.put("userId", user.getUserId());
            if (!TextUtils.isEmpty(mReceiveId)){
                params.put("receiveId", mReceiveId);
            }
            if (!TextUtils.isEmpty(mUserInviteNum)){
                params.put("userInviteNum", mUserInviteNum);
            }
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/addCart", this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DataUtil.getInstance().sendToastMsg(mGoodsHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);

                }

                @Override
                public void onResponseSuccessful(String responseInfo) {
                    // Success only posts a toast message; no page data changes.
                    DataUtil.getInstance().sendToastMsg(mGoodsHandler, "加入购物车成功！");

                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mGoodsHandler);
                }
            });
        }
    }

    /**
     * 立即购买
     */
    @Override
    public void goodsImmBuy(SpecificationSku sku, int number) {
        // Builds a one-shop, one-item order list for MakeOrderActivity instead of going through
        // the cart; it needs shop info, so it does nothing before message 123 has been handled.
        if (mShopBean == null) {
            LogUtil.e(TAG, "goodsImmBuy:---------> 商店信息为获取到");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MakeOrderActivity.class);

        double price;
        double sharePrice = 0;
        int beGroup = 0;//单独购

        // Modes -1 and 1 use the SKU's goods price with type 0; mode 2 uses the group price with
        // type 1 and marks the item beGroup 1. A unit price of 10.0 with quantity 3 gives a total
        // of 30.0, while sharePrice keeps the unit price 10.0.
        if (mBuyStatus == -1 || mBuyStatus == 1) {
            price = sku.getGoodsPrice() * number;
            sharePrice = sku.getGoodsPrice();
            intent.putExtra("type", 0);//单独购

        } else {

            LogUtil.i(TAG, "goodsImmBuy: 。。。。。。。。。。。。。。。！！！！");
            price = sku.getGroupPrice() * number;
            sharePrice = sku.getGroupPrice();
            beGroup = 1;
            intent.putExtra("type", 1);//团购
        }

        LogUtil.i(TAG, mBuyStatus + "    goodsImmBuy: queryLogisticsFee  shopid  " + mShopBean.getShopId());
        // Order list shape: a shop header item (type value 3) holding the goods item, followed by
        // a bottom item with quantity, total price and shop id.
        ArrayList list = new ArrayList<>();
        ShoppingCartItemBean shoppingCartItemBean = new ShoppingCartItemBean(mShopBean.getShopId(), mShopBean.getShopName(), 3);
        StringBuilder stringBuilder = new StringBuilder();
        List<String> specificationList = sku.getList();
        if (specificationList != null) {
            // Joins the SKU's specification values with semicolons and none after the last, so
            // [red, XL] becomes "red;XL"; a null list gives an empty string.
            for (int i = 0; i < specificationList.size(); i++) {
                String s = specificationList.get(i);
                if (i == specificationList.size() - 1) {
                    stringBuilder.append(s);
                } else {
                    stringBuilder.append(s).append(";");
                }
            }
        }
        CartGoodsBean cartGoodsBean = new CartGoodsBean(sku.getAttrId(), stringBuilder.toString(), "", number, "", mGoodsId, mTvGoodsTitle.getText().toString(), sku.getPicture(), mUserInviteNum, sharePrice,mReceiveId);
        cartGoodsBean.setContent(mHeading);
        cartGoodsBean.setStore(sku.getStore());
        cartGoodsBean.setBeGroup(beGroup);
        shoppingCartItemBean.addSubItem(cartGoodsBean);
        list.add(shoppingCartItemBean);
        list.add(new ShoppingCartItemBottomBean(number, price, mShopID));
        // The list goes to the shared DataUtil instance rather than into the Intent, and is set
        // before the order screen is started.
        DataUtil.getInstance().setWaitOrderList(list);
        startActivity(intent);
    }

    @Override
    public void goodsSumbitGroup(SpecificationSku sku, int number) {

    }

    /**
     * Pull-down refresh: clears the group, specification and recommendation lists, hides content
     * and bottom bar, then restarts the chain with the product query; the goods list message shows
     * them again.
     */
    @Override
    public void onPositiveRefresh() {
        if (mGroupGoodsAdapter!=null){
            mGroupGoodsAdapter.addDataList(null);
        }
        if (mSpecificationAdapter!=null){
            mSpecificationAdapter.setDataList(null);
        }
        if (mStoreRecommendAdapter!=null){
            mStoreRecommendAdapter.setLists(null);
        }
        mCustomScrollView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);

        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean==null){
            // Without a user a toast message is posted, and its handler case ends the refresh.
            DataUtil.getInstance().sendToastMsg(mGoodsHandler, "用户未登录");
        }else {
            queryGoodsDetail(mGoodsId);
        }

    }

    @Override
    public void onNegativeRefresh() {

    }

    /**
     * 详情
     *
     * @param msg
     * @param goodsDetailActivity
     */
    private void showGoodInfo(Message msg, GoodsDetailActivity goodsDetailActivity) {
        // Fills the page from a product response: picks the next request by the group flag,
        // computes the displayed, original and share prices, chooses bottom labels by the user's
        // role grade, then fills banner, specification images, like, favorite and the HTML detail.
        mBean = (GoodDetailBean) msg.obj;
        GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();
        showCommentAndAsk(mBean);

        if (goodsInfoWithBLOBs != null) {

            mTvGoodsTitle.setText(goodsInfoWithBLOBs.getGoodsName());
            mBeGroup = goodsInfoWithBLOBs.getBeGroup();
            showShopingCatView(mBeGroup);
            // Group products hide the specification row and load the group list first, whose
            // message then loads the shop; other products go straight to the shop.
            if (mBeGroup == 1) {
                mSpecificationView.setVisibility(View.GONE);
                queryGroupInfo(mGoodsId);
            } else {
                queryShopDetail(mShopID);
            }

            goodsDetailActivity.mTvMonthlySales.setText("月销售量" + goodsInfoWithBLOBs.getMonthSellNum());

            List<GoodsAttrList> goodsAttrList = goodsInfoWithBLOBs.getGoodsAttrList();
            mLimitBuy = goodsInfoWithBLOBs.getLimitBuy();
            mSpecificationList = getSpecificationList(goodsAttrList);

            // getPricee here gives one price or a two-value range: {12.5, 30.0} shows
            // "¥12.5-¥30.0" and {12.5} shows "¥12.5". mRedPricee takes the first value in both
            // cases.
            double[] prices = DataUtil.getPricee(goodsAttrList, mBeGroup, true);
            String priStr = "";
            if (prices.length == 1) {
                priStr += prices[0];
            } else if (prices.length == 2) {
                priStr = prices[0] + "-" + "\u00A5" + prices[1];
            }

            mRedPricee = prices[0]+ "";
            mStore=goodsInfoWithBLOBs.getStore();
            goodsDetailActivity.mTvRmb.setText("\u00A5" + priStr);

            // The same call with false gives the original price shown after "价格"; for group
            // products its first value becomes the gray price used by the picker.
            double[] normalPrice = DataUtil.getPricee(goodsAttrList, mBeGroup, false);
            String normalPriceStr = "";
            if (normalPrice.length == 1) {
                normalPriceStr += normalPrice[0];
            } else if (normalPrice.length == 2) {
                normalPriceStr = normalPrice[0] + "-" + "\u00A5" + normalPrice[1];
            }

            if (mBeGroup == 1) {
                mGroupGrayPrice = normalPrice[0] + "";
            }

            goodsDetailActivity.mTvOriginalPrice.setText("价格 \u00A5" + normalPriceStr);
            UserBean user = PkmbApplication.getInstance().getUser_2();
            //分享金额范围
            String[] range = DataUtil.getRewardRange(goodsAttrList, mBeGroup);
            String rangeStrr = "";
            boolean isHideShareRmb = false;
            mSharePrice="";
            // Reward label: one nonzero value such as "3.0" gives "¥3.0", a single zero gives
            // none, and several values give the first with 起, such as "¥2.0起".
            if (range != null) {
                //如果reward范围只有一个
                if (range.length == 1) {
                    if (Double.valueOf(range[0]) == 0) {
                        mSharePrice="";
                    } else {
                        rangeStrr = "\u00A5" + range[0];
                        mSharePrice="\u00A5" + range[0];
                    }
                } else {
                    //如果reward范围有多个
                    rangeStrr = "\u00A5" + range[0] + "起";
                    mSharePrice="\u00A5" + range[0] + "起";
                }
            }

            // The share badge is hidden when there is no range, when the single value is the
            // string "0.0", or when the first two values are both "0.0"; otherwise it reads "分享赚"
            // plus the label.
            if (range == null || (range.length == 1 && range[0].equals("0.0")) || (range.length > 1 && range[0].equals("0.0") && range[1].equals("0.0"))) {
                goodsDetailActivity.mTvShareRmb.setVisibility(View.GONE);
                isHideShareRmb = true;

            } else {
                goodsDetailActivity.mTvShareRmb.setVisibility(View.VISIBLE);
                goodsDetailActivity.mTvShareRmb.setText("分享赚" + rangeStrr);
            }
            if (user != null) {
                // Role grade 0 never sees the share badge; for group products its alone and
                // group-share labels show the first original and first current prices.
                if (user.getRoleGrade() == 0) {
                    if (mBeGroup == 1) {
                        mTvAlonePrice.setText("\u00A5" + normalPrice[0]);
                        mTvGbSharePrice.setText("\u00A5" + prices[0]);
                    }
                    goodsDetailActivity.mTvShareRmb.setVisibility(View.GONE);

                } else if (mBeGroup == 0) {
                    // Non-zero grade on a normal product: without a reward showXinXiuBottonUi
                    // rebuilds the bottom bar, with one both bottom price labels show the reward
                    // label.
                    if (isHideShareRmb) {
                        showXinXiuBottonUi(mBeGroup);
                    } else {
                        goodsDetailActivity.mTvAlonePrice.setText(mSharePrice);

                        if (prices.length > 0 && normalPrice.length > 0) {
                            goodsDetailActivity.mTvGbSharePrice.setText(mSharePrice);
                        }
                    }
                } else {//新秀以上的团购价格
                    // Non-zero grade on a group product: first original price for buying alone,
                    // first current price as group price, and the group share label hidden.
                    LogUtil.i(TAG, "showGoodInfo:新秀以上的团购价格 ");
                    mTvAlonePrice.setText("\u00A5" + normalPrice[0]);
                    mTvGroupPrice.setText("\u00A5" + prices[0]);
                    goodsDetailActivity.mTvGbSharePrice.setVisibility(View.GONE);
                }
            }


            ArrayList<String> goodsPictureVoList = mBean.getGoodsPictureVoList();

            // The banner is only filled when the response has at least one picture.
            if (goodsPictureVoList != null && goodsPictureVoList.size() > 0) {
                setBannerData(goodsPictureVoList, goodsDetailActivity);
            }
            mGoodPic = goodsInfoWithBLOBs.getGoodsThumb();
            if (goodsDetailActivity.mSpecificationAdapter != null && goodsDetailActivity.mGridLayoutManager != null) {

                // Shows at most the first four specification images with the grid span set to that
                // count, while the text counts them all: six images show four in four columns and
                // read "共6种规格可选".
                List<String> list1 = DataUtil.getSpecificationImgs(goodsAttrList);
                List<String> list = list1.size() > 4 ? list1.subList(0, 4) : list1;

                goodsDetailActivity.mGridLayoutManager.setSpanCount(list.size());
                goodsDetailActivity.mSpecificationAdapter.setDataList(list);
                goodsDetailActivity.mTvSpecificationCount.setText("共" + list1.size() + "种规格可选");
            }

            goodsDetailActivity.mTvLoveCount.setText(goodsInfoWithBLOBs.getLoveNum() + "人点赞过");
            if (goodsInfoWithBLOBs.getIsLove() == 0) {
                mIvLove.setImageResource(R.drawable.commodity_icon_like_normal);
            } else {
                mIvLove.setImageResource(R.drawable.commodity_icon_like_selected);

            }
            if (goodsInfoWithBLOBs.getIsFavorite() == 0) {
                goodsDetailActivity.mIvCollect.setImageResource(R.drawable.favorite_grey);
            } else {
                goodsDetailActivity.mIvCollect.setImageResource(R.drawable.collection_red);
            }
            String goodsContent = goodsInfoWithBLOBs.getGoodsContent();//商品详情数据
            // The HTML detail is loaded from a string after Utils.getNewContent, with no base URL,
            // and only when content exists and the WebView is still present.
            if (!DataUtil.isEmpty(goodsContent) && goodsDetailActivity.mWebView != null) {
                mWebView.loadDataWithBaseURL(null, Utils.getNewContent(goodsContent), "text/html", "utf-8", null);
            }

        }
        // The statement is read even when the product object is missing; its heading also becomes
        // the content of items built in goodsImmBuy.
        StatementVo statementVo = mBean.getStatementVo();
        if (statementVo != null) {
            mHeading = statementVo.getHeading();
            goodsDetailActivity.mTvContent.setText(mHeading);
        }
    }


}
