/*
 * Shows the detail screen for one goods item and lets the user share it, like it, favorite it, buy
 * it at once or add it to the cart. Loading is a chain of network requests. The goods detail
 * response is posted to the handler, and showGoodInfo fills the views and requests the shop info.
 * The shop response stores mShopBean and requests the shop's goods list. That last response
 * reveals the content and hides the loader. Callbacks reach the UI only through mHandler, which
 * onDestroy clears and nulls. The spec picker's result comes back through onActivityResult and
 * leads to either a direct order or a cart request.
 */
package com.dorrator.activity.home.offline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mbg.library.ISingleRefreshListener;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodDetailBean;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.home.detail.GoodsInfoWithBLOBs;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.offline.DistrMoreSelectActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds data loading, click actions and result handling on top of the views and fields of
 * DistrGoodsDetailBaseActivity. As the single refresh listener, a pull-down reruns the whole load
 * chain through onRefresh.
 */
public class DistrGoodsDetailActivity extends DistrGoodsDetailBaseActivity implements ISingleRefreshListener {

    /**
     * Every callback UI update goes through this handler. onDestroy sets it to null, and the
     * callbacks that build messages themselves check for null, so their late responses are
     * dropped.
     */
    protected Handler mHandler = new DistrDetailHandler(this);
    /**
     * Set straight from the goods detail response. shareGoods and goodsImmBuy both do nothing
     * while it is still null.
     */
    private GoodsInfoWithBLOBs mGoodsInfoWithBLOBs;
    /**
     * The case labels in DistrDetailHandler.hadleMsg must match these what codes.
     */
    private static final int SEND_GOOD_INFO_MSG = 122;
    private static final int SEND_GOODS_LIST_MSG = 124;
    private static final int SEND_ADD_CART_SUCCESSFUL_MSG = 125;
    private static final String TAG = DistrGoodsDetailActivity.class.getSimpleName();
    /**
     * Becomes true only after an add-to-cart request succeeds. Both back paths then set result
     * 1560 before finishing.
     */
    private boolean isAddCart = false;
    /**
     * Copied from the goods detail in showGoodInfo and passed onto the CartGoodsBean built for a
     * direct purchase. The defaults apply only if the user buys before the detail has loaded.
     */
    private double mPackPrice = 0.0;
    private int mPackPriceNum = 1;

    @Override
    protected void initData() {
        // The listener is registered before the first query, so a pull-down at any later time
        // reruns onRefresh.
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        queryGoodsDetail(mGoodsId);
    }

    /**
     * @des share goods
     */
    private void shareGoods() {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }

        if (mGoodsInfoWithBLOBs == null || mShopBean == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("isShowPoster", 1);
        intent.putExtra("posterType", 1);
        intent.putExtra("shopName", mShopBean.getShopName());
        // A beGroup of 0 sends the original price. Any other value sends the original group price.
        if (mGoodsInfoWithBLOBs.getBeGroup() == 0) {
            intent.putExtra("goodsPrice", mGoodsInfoWithBLOBs.getOriginalPrice());
        } else {
            intent.putExtra("goodsPrice", mGoodsInfoWithBLOBs.getOriginalGroupPrice());
        }

        intent.putExtra("title", mGoodsInfoWithBLOBs.getGoodsName());
        intent.putExtra("description", mGoodsInfoWithBLOBs.getGoodsName());
        intent.putExtra("thumbString", mGoodsInfoWithBLOBs.getGoodsThumb());
        intent.putExtra("goodType", mGoodsType);
        intent.putExtra("goodsId", mGoodsId);
        // Goods type "2" builds the link from the user's express URL, and every other type uses
        // the pick-up URL. The goods id, invite number, receive id, goods type and shop id are
        // then appended, each after an "&".
        if (mGoodsType.equals("2")) {
            intent.putExtra("urlString", user.getExpressUrl() + "&goodsId=" + mGoodsInfoWithBLOBs.getGoodsId() + "&inviteNum=" + user.getInviteNumber() + "&receiveId=" + mReceiveId + "&goodType=" + mGoodsInfoWithBLOBs.getGoodType() + "&shopId=" + mShopId);
        } else {
            intent.putExtra("urlString", user.getPickUpUrl() + "&goodsId=" + mGoodsInfoWithBLOBs.getGoodsId() + "&inviteNum=" + user.getInviteNumber() + "&receiveId=" + mReceiveId + "&goodType=" + mGoodsInfoWithBLOBs.getGoodType() + "&shopId=" + mShopId);
        }
        startActivity(intent);

    }

    @OnClick({R.id.ll_share, R.id.ll_back1, R.id.iv_more_1, R.id.tv_click_comment, R.id.tv_click_good, R.id.tv_click_detail,
            R.id.ll_add_shopingcat, R.id.ll_see_total2, R.id.ll_shop, R.id.ll_love, R.id.tv_buy, R.id.tv_alone, R.id.ll_select, R.id.ll_collect,
            R.id.ll_more1, R.id.ll_more2, R.id.iv_back1, R.id.iv_share})
    void onClick(View view) {
        // Several ids share one case, so the same action is reachable from two header variants.
        // Tapping any of the three "more" views behaves the same way.
        switch (view.getId()) {
            case R.id.iv_back1:
            case R.id.ll_back1://返回
                // The result code is set only when a cart add succeeded during this visit.
                // onKeyDown repeats the same rule for the hardware back key.
                if (isAddCart) {
                    LogUtil.i(TAG, "onClick: .................");
                    setResult(1560);
                }
                finish();
                break;
            case R.id.iv_share:
            case R.id.ll_share://分享
                shareGoods();
                break;
            case R.id.ll_more1://更多
            case R.id.ll_more2:
            case R.id.iv_more_1:
                // dp_40 is converted to pixels and cut to an int, then passed as the "y" extra to
                // the more-options screen.
                startMore((int) getResources().getDimension(R.dimen.dp_40));
                break;
            case R.id.tv_click_good://点击商品
                // Each tab tap registers this activity as the scroll listener again before
                // scrolling programmatically. The goods tab jumps to the top and hides the title.
                mSv.setScrollViewListener(this);
                mSv.fullScroll(View.FOCUS_UP);
                setTitleGone();
                break;
            case R.id.tv_click_comment://点击评论
                mSv.setScrollViewListener(this);
                setTextViewColor(false, true, false);
                // The comment section starts commentHeightQD pixels down. The detail tab scrolls
                // past it by commentHeight: for example, 800 plus 600 scrolls to 1400.
                mSv.smoothScrollTo(0, commentHeightQD);
                break;
            case R.id.tv_click_detail://点击详情
                mSv.setScrollViewListener(this);
                setTextViewColor(false, false, true);
                mSv.smoothScrollTo(0, commentHeightQD + commentHeight);
                break;
            case R.id.ll_add_shopingcat://购物车
                // Any open cart screen is closed through ActivityUtils before a new one is started
                // with the goods type, location, distance and area extras.
                ActivityUtils.getInstance().finishDistrShoppingCartActivity();
                Intent intent = new Intent(getApplicationContext(), DistrShoppingCartActivity.class);
                LogUtil.i(TAG, "onClick: 购物车   " + mGoodsType);
                intent.putExtra("goodType", mGoodsType);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("distance", mDinstance);
                intent.putExtra("areaId", mAreaID);
                startActivity(intent);
                break;
            case R.id.ll_see_total2://查看更多
            case R.id.ll_shop:
                // The "see more" view and the shop view both open the shop info screen with the
                // same location extras.
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), mShopId, mGoodsType, mLatitude, mLongitude, mDinstance, mAreaID);
                break;
            case R.id.ll_love://喜欢
                gotoLove();
                break;
            case R.id.tv_buy:
                // The action depends on the label that showGoodInfo set. For a role-0 user, or
                // when the share reward is hidden, this button buys through spec mode 1. Otherwise
                // it carries the share label and opens sharing.
                if (mTvBuy.getText().toString().contains("分享赚")) {
                    shareGoods();
                    return;
                }
                startSelectSpecification(1);
                break;
            case R.id.tv_alone:
                // This button shows the add-to-cart label only in the plain-label case, where it
                // opens spec mode 2. When it shows the self-buy label it opens mode -1, as
                // ll_select does.
                if (mTvAlone.getText().toString().contains("加入购物车")) {
                    startSelectSpecification(2);
                    return;
                }
                startSelectSpecification(-1);
                break;
            case R.id.ll_select:
                startSelectSpecification(-1);
                break;
            case R.id.ll_collect://收藏
                gotoCollection();
                break;
        }
    }

    /**
     * y is a pixel offset that DistrMoreSelectActivity receives as the "y" extra.
     */
    private void startMore(int y) {
        Intent intent = new Intent(getApplicationContext(), DistrMoreSelectActivity.class);
        intent.putExtra("y", y);
        startActivity(intent);
    }

    /**
     * @des  收藏
     */
    private void gotoCollection() {
        // The logged-in check and the mBean check share one toast. A missing goods object inside
        // mBean gives a separate parameter-error toast.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null || mBean == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.logon_failure));
            return;
        }

        final GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();
        if (goodsInfoWithBLOBs == null) {
            DataUtil.getInstance().showToast(getApplicationContext(), "参数错误");
            return;
        }

        // The loader is shown before the request. The 1012 handler case hides it on success.
        mLoadViewTwo.setVisibility(View.VISIBLE);

        HashMap<String, String> map = new HashMap<>();
        // The request asks for the opposite state: isFavorite 0 sends 1 to add the favorite, and
        // any other value sends 0 to remove it.
        final int collection = goodsInfoWithBLOBs.getIsFavorite() == 0 ? 1 : 0;

        map.put("isFavorite", "" + collection);
        map.put("type", "1");
        map.put("userFavoriteId", goodsInfoWithBLOBs.getGoodsId());

        // When removing a favorite, the goods id set just above is overwritten with the stored
        // favorite id. Adding a favorite sends the goods id in both userFavoriteId and workid.
        if (collection == 0) {
            map.put("userFavoriteId", goodsInfoWithBLOBs.getFavoriteId());
        }

        map.put("workid", goodsInfoWithBLOBs.getGoodsId());

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String error) {
                        // An empty failure code means no server answer was available, so the
                        // generic network-unstable string is shown. Otherwise the server's error
                        // text is shown. Every request in this class uses the same rule.
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        //收藏
                        goodsInfoWithBLOBs.setIsFavorite(collection);
                        // The local flag is changed first, so the 1012 case that follows reads the
                        // new state when it redraws the favorite label.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1012);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * This is the first request of the load chain. It sends the goods id together with the invite
     * number, task receive id and goods type.
     */
    private void queryGoodsDetail(String goodsInfoID) {
        LogUtil.i(TAG, "queryGoodsDetail: GoodsInfoWithBLOBs " + goodsInfoID);
        final UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsInfoId", goodsInfoID);
        map.put("inviteNumber", mUserInviteNum);
        map.put("taskReceiveId", mReceiveId);
        map.put("goodType", mGoodsType);

        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfo", this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String error) {
                        LogUtil.i(TAG, "请求商品信息失败 onFailure: " + error);
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "请求商品信息成功 onResponse: " + result);
                        // The parsed bean is stored here for sharing and buying. It also travels
                        // in msg.obj to SEND_GOOD_INFO_MSG, where showGoodInfo keeps it as mBean
                        // and continues the chain.
                        GoodDetailBean bean = GetJsonDataUtil.getGoodsDetailInfo(result);
                        mGoodsInfoWithBLOBs = bean.getGoodsInfoWithBLOBs();
                        LogUtil.i(TAG, "onResponseSuccessful:请求商品信息成功  " + bean.toString());
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_GOOD_INFO_MSG);
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The spec thumbnails and the shop recommendations are cleared, and the content and bottom
        // bar are hidden. These stay hidden until SEND_GOODS_LIST_MSG arrives at the end of the
        // reloaded chain.
        if (mSpecificationAdapter != null) {
            mSpecificationAdapter.setDataList(null);
        }

        if (mShopRecommendAdapter != null) {
            mShopRecommendAdapter.setLists(null);
        }

        mSv.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);

        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        // When no user is logged in, only the toast is sent and no query runs.
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        queryGoodsDetail(mGoodsId);
    }

    /**
     * This is the last request of the chain, started from queryShopInfo's success. It fetches the
     * first page of six goods from the same shop and type.
     */
    private void queryGoodsList() {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());

        if (user != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("size", "6");
            map.put("shopId", mShopId);
            map.put("goodType", "" + mGoodsType);

            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                    map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
                        @Override
                        public void onFailure(String code, String error) {
                            LogUtil.i(TAG, "queryGoodsList onFailure: " + error);
                            DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            LogUtil.i(TAG, "queryGoodsList onResponse: " + result);
                            // A null body returns without posting a message, so
                            // SEND_GOODS_LIST_MSG is not sent for this response.
                            if (result == null) {
                                return;
                            }
                            GoodsList bean = GetJsonDataUtil.getPromotionGoods(result);
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(SEND_GOODS_LIST_MSG);
                                Bundle bundle = new Bundle();
                                // If parsing gives no bean, a null list is put under "list". The
                                // SEND_GOODS_LIST_MSG case still runs, so the content is shown
                                // either way.
                                bundle.putParcelableArrayList("list", bean != null ? bean.getList() : null);
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        } else {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the handler is nulled, so already queued UI updates
        // cannot reach the destroyed views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Each request in this class passes the activity as its tag, so this single call cancels
        // all of them that are still running.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
            mRefreshRelativeLayout = null;
        }
        // The WebView is stopped and cleared before destroy, and its client is removed. Any
        // exception during this teardown is swallowed so the rest of onDestroy is not affected.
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
        } catch (Exception ex) {
        }

    }

    @SuppressLint("HandlerLeak")
    static class DistrDetailHandler extends ActivityBaseHandler {

        public DistrDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistrGoodsDetailActivity context = (DistrGoodsDetailActivity) activity;
            switch (msg.what) {
                case SEND_GOOD_INFO_MSG:
                    context.showGoodInfo(msg, context);
                    break;
                case SEND_GOODS_LIST_MSG:
                    // This is the final step of the load chain. The refresh completes, the content
                    // and bottom bar appear, the loader hides, and initListeners runs only once
                    // the data is on screen.
                    context.mRefreshRelativeLayout.positiveRefreshComplete();
                    context.mSv.setVisibility(View.VISIBLE);
                    context.mBottomView.setVisibility(View.VISIBLE);
                    context.showGoodsList(msg, context);
                    context.mLoadViewTwo.setVisibility(View.GONE);
                    context.initListeners();
                    break;
                case 1012:
                    // This case redraws the favorite label from the flag that gotoCollection's
                    // callback already changed.
                    if (context.mBean != null && context.mBean.getGoodsInfoWithBLOBs() != null) {
                        if (context.mBean.getGoodsInfoWithBLOBs().getIsFavorite() == 0) {
                            context.mTvCollect.setText("收藏");
                        } else {
                            context.mTvCollect.setText("已收藏");
                        }
                    }
                    context.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1011:
                    // This case redraws the like count and icon from the values that gotoLove's
                    // callback already changed.
                    if (context.mBean != null && context.mBean.getGoodsInfoWithBLOBs() != null) {
                        GoodsInfoWithBLOBs goodsInfoWithBLOBs1 = context.mBean.getGoodsInfoWithBLOBs();
                        context.mTvLoveCount.setText(goodsInfoWithBLOBs1.getLoveNum() + "人点赞过");
                        if (goodsInfoWithBLOBs1.getIsLove() == 0) {
                            context.mIvLove.setImageResource(R.drawable.commodity_icon_like_normal);
                        } else {
                            context.mIvLove.setImageResource(R.drawable.commodity_icon_like_selected);
                        }
                    }
                    context.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Besides opening the login screen, this case ends the loader and the refresh so
                // neither stays visible.
                case 1110: //relogin
                    context.mLoadViewTwo.setVisibility(View.GONE);
                    context.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // msg.obj must be the String error text. The case completes the refresh, hides the
                // loader and shows the text as a toast.
                case 1001:
                    context.mRefreshRelativeLayout.positiveRefreshComplete();
                    String error = (String) msg.obj;
                    context.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(context.getApplicationContext(), error);
                    break;
            }
        }
    }

    /**
     * Fills every goods view from msg.obj. While doing so it starts queryShopInfo, the next
     * request of the chain. If the bean holds no goods object, only the comment and ask section is
     * shown.
     */
    protected void showGoodInfo(Message msg, DistrGoodsDetailActivity context) {
        mBean = (GoodDetailBean) msg.obj;
        GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();
        showCommentAndAsk(mBean);
        if (goodsInfoWithBLOBs != null) {
            mTvGoodsTitle.setText(goodsInfoWithBLOBs.getGoodsName());
            context.queryShopInfo();
            context.mTvMonthlySales.setText("月销售量" + goodsInfoWithBLOBs.getMonthSellNum());
            List<GoodsAttrList> goodsAttrList = goodsInfoWithBLOBs.getGoodsAttrList();
            this.mLimitBuy = goodsInfoWithBLOBs.getLimitBuy();
            this.mSpecificationList = GetJsonDataUtil.getSpecification(goodsAttrList);
            String pricee = "";
            String originalPricee = "";
            String sharePrice = "";
            String rmb = "";
            boolean isHideShareRmb = false;
            // getPricee returns one price or a low and high pair. A pair like 9.9 and 19.9 becomes
            // "9.9-¥19.9", shown as "¥ 9.9-¥19.9" with a small first sign. mRedPricee always keeps
            // the first value.
            double[] price = DataUtil.getInstance().getPricee(goodsAttrList, 0, true);
            if (price.length == 1) {
                pricee = price[0] + "";
            } else if (price.length == 2) {
                pricee = price[0] + "-" + "¥" + price[1];
            }
            mRedPricee = price[0] + "";
            this.mStore = goodsInfoWithBLOBs.getStore();
            context.mTvRmb.setText(Html.fromHtml("<small><small>¥ </small></small>" + pricee));

            // The same lookup with false gives the original price, which is shown struck through
            // with the same range format.
            double[] p = DataUtil.getInstance().getPricee(goodsAttrList, 0, false);
            if (p.length == 1) {
                originalPricee = p[0] + "";
            } else if (p.length == 2) {
                originalPricee = p[0] + "-" + "¥" + p[1];
            }

            context.mTvOriginalPrice.setText(Html.fromHtml("价格 ¥<s>" + originalPricee + "</s>"));
            PkmbApplication app = PkmbApplication.getInstance();
            UserBean user = null;
            user = app.getUser_2();
            // With more than one reward value, the label shows the first value with the "from"
            // suffix. A single value is shown as is, unless it parses to zero, which leaves both
            // labels empty.
            String[] range = DataUtil.getInstance().getRewardRange(goodsAttrList, 0);
            if (range != null) {
                if (range.length != 1) {
                    sharePrice = "¥" + range[0] + "起";
                    rmb = "¥" + range[0] + "起";
                } else {
                    sharePrice = "¥" + range[0];
                    rmb = "¥" + range[0];
                    if (Double.valueOf(range[0]) == 0) {
                        sharePrice = "";
                        rmb = "";
                    }

                }
            }

            // Here && binds tighter than ||. The share label is hidden when there is no range,
            // when a single value is "0.0", or when the first two values are both "0.0"; isHideShareRmb
            // then forces the plain buy labels below.
            if (range == null || range.length == 1 && range[0].equals("0.0") || range.length > 1 && range[0].equals("0.0") && range[1].equals("0.0")) {
                context.mTvShareRmb.setVisibility(View.GONE);
                isHideShareRmb = true;
            } else {
                context.mTvShareRmb.setVisibility(View.VISIBLE);
                context.mTvShareRmb.setText("分享赚" + sharePrice);
            }

            // The buy and cart labels are set only when getUser_2 returns a user. Role grade 0 or
            // a hidden reward gives the plain labels, and role 0 also hides the share label.
            // Otherwise the share and self-buy labels are shown, with the reward on a second line
            // when there is one.
            if (user != null) {
                mUserRoleGrade = user.getRoleGrade();
                if (mUserRoleGrade == 0 || isHideShareRmb) {
                    mTvBuy.setText("立即购买");
                    mTvAlone.setText("加入购物车");
                    if (mUserRoleGrade == 0) {
                        context.mTvShareRmb.setVisibility(View.GONE);
                    }
                } else {
                    if (rmb.equals("")) {
                        mTvAlone.setText("自购省");
                        mTvBuy.setText("分享赚");
                    } else {
                        mTvAlone.setText("自购省" + "\n" + rmb);
                        mTvBuy.setText("分享赚" + "\n" + rmb);
                    }
                }
            }

            ArrayList<String> pictures = mBean.getGoodsPictureVoList();
            // The banner is updated only when at least one picture came back.
            if (pictures != null && pictures.size() > 0) {

                setBannerData(pictures, context);
            }

            this.mGoodPic = goodsInfoWithBLOBs.getGoodsThumb();

            // At most four spec images are shown, and the span count equals the number shown so
            // they fill one row. For example, six images show four in four columns, while the
            // count label reports six.
            if (context.mSpecificationAdapter != null && context.mGridLayoutManager != null) {
                List<String> images = DataUtil.getInstance().getSpecificationImgs(goodsAttrList);

                List<String> showSpecification;
                if (images.size() > 4) {
                    showSpecification = images.subList(0, 4);
                } else {
                    showSpecification = images;
                }
                context.mGridLayoutManager.setSpanCount(showSpecification.size());
                context.mSpecificationAdapter.setDataList(showSpecification);
                context.mTvSpecificationCount.setText("共" + images.size() + "种规格可选");
            }
            context.mTvLoveCount.setText(goodsInfoWithBLOBs.getLoveNum() + "人点赞过");
            if (goodsInfoWithBLOBs.getIsLove() == 0) {
                mIvLove.setImageResource(R.drawable.commodity_icon_like_normal);
            } else {
                mIvLove.setImageResource(R.drawable.commodity_icon_like_selected);
            }
            if (goodsInfoWithBLOBs.getIsFavorite() == 0) {
                context.mTvCollect.setText("收藏");
            } else {
                context.mTvCollect.setText("已收藏");
            }
            //加载商品上方详情
            String goodsContent = goodsInfoWithBLOBs.getGoodsContent();
            // Non-empty HTML content is passed through Utils.getNewContent and loaded with a null
            // base URL.
            if (!DataUtil.isEmpty(goodsContent)) {
                if (context.mWebView != null) {
                    mWebView.loadDataWithBaseURL(null, Utils.getNewContent(goodsContent), "text/html", "utf-8", null);
                }
            }
            // These are kept so that goodsImmBuy can copy them onto the order item.
            this.mPackPrice = goodsInfoWithBLOBs.getPackPrice();
            this.mPackPriceNum = goodsInfoWithBLOBs.getPackPriceNum();
        }
    }

    /**
     * This is the middle request of the chain, a GET with the shop id in the path. On success it
     * stores mShopBean, which share and buy-now need, and then calls queryGoodsList.
     */
    private void queryShopInfo() {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfo/" + mShopId, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String error) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        mShopBean = GetJsonDataUtil.getShopInfo(result);
                        queryGoodsList();

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1231 returning result 1222 with data is handled. A missing count defaults
        // to 1, and a missing status defaults to 1, which means buy now. Any other status adds to
        // the cart.
        if (requestCode == 1231 && resultCode == 1222 && data != null) {
            SpecificationSku sku = data.getParcelableExtra("bean");
            int count = data.getIntExtra("count", 1);
            int status = data.getIntExtra("status", 1);//1:立即购买   2:添加到购物车
            LogUtil.i(TAG, "onActivityResult: " + status);
            if (status == 1) {
                goodsImmBuy(count, sku);
            } else {
                addCart(sku, count);
            }

        }
    }

    /**
     * Does nothing until both the shop and the goods detail have loaded. The order list is handed
     * over through DataUtil.setWaitOrderList, not through the intent.
     */
    private void goodsImmBuy(int count, SpecificationSku sku) {
        LogUtil.i(TAG, "goodsImmBuy: ............");
        if (mShopBean != null && mGoodsInfoWithBLOBs != null) {

            Intent intent = new Intent(getApplicationContext(), DistrMakeOrderActivity.class);
            ArrayList<MultiItemEntity> list = new ArrayList<>();
            // This is the shop header row, created with type 3. The goods bean below becomes its
            // only sub-item.
            ShoppingCartItemBean cartItemBean = new ShoppingCartItemBean(mShopBean.getShopId(), mShopBean.getShopName(), 3);
            List<String> specification = sku.getList();
            String content = "";
            String sp = "";
            if (specification != null) {
                // The spec values are joined twice, with ";" for the content and "+" for the
                // display text. For example, Red and XL give "Red;XL" and "Red+XL", with no
                // separator after the last value.
                for (int y = 0; y < specification.size(); y++) {
                    if (y == specification.size() - 1) {
                        content = content + specification.get(y);
                        sp = sp + specification.get(y);
                    } else {
                        content = content + specification.get(y) + ";";
                        sp = sp + specification.get(y) + "+";
                    }
                }
            }
            CartGoodsBean bean = new CartGoodsBean(sku.getAttrId(), content, sp, count, "",
                    mGoodsId, mTvGoodsTitle.getText().toString(), sku.getPicture(), mUserInviteNum, sku.getGoodsPrice(), mReceiveId);
            bean.setPackPrice(mPackPrice);
            bean.setPackPriceNum(mPackPriceNum);
            bean.setStore(sku.getStore());
            bean.setIsOneAttr(mGoodsInfoWithBLOBs.getIsOneAttr());
            double price = sku.getGoodsPrice();
            cartItemBean.addSubItem(bean);
            list.add(cartItemBean);

            // The bottom row carries the count and total. For example, 3 items at 12.5 give 37.5.
            list.add(new ShoppingCartItemBottomBean(count, count * price, mShopId));

            DataUtil.getInstance().setWaitOrderList(list);
            intent.putExtra("type", 0);
            intent.putExtra("shopID", mShopId);
            intent.putExtra("areaId", mAreaID);
            intent.putExtra("goodType", mGoodsType);
            intent.putExtra("longitude", mLongitude);
            intent.putExtra("latitude", mLatitude);
            intent.putExtra("distance", mDinstance);
            intent.putExtra("phone", mShopBean.getShopPhone());
            intent.putExtra("address", mShopBean.getAddress());

            startActivity(intent);
        }
    }

    /**
     * receiveId and userInviteNum are sent only when non-empty. Any open cart screen is closed
     * before the request. Nothing happens when no user is logged in.
     */
    private void addCart(SpecificationSku sku, int count) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        LogUtil.i(TAG, "goodsAddShoppingCat: " + sku.toString() + "   " + count);
        if (userBean != null) {
            ActivityUtils.getInstance().finishDistrShoppingCartActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("attrId", sku.getAttrId());
            map.put("goodsId", sku.getGoodsId());
            map.put("attrNum", count + "");
            map.put("type", mGoodsType + "");
            if (!TextUtils.isEmpty(mReceiveId)) {
                map.put("receiveId", mReceiveId);
            }
            if (!TextUtils.isEmpty(mUserInviteNum)) {
                map.put("userInviteNum", mUserInviteNum);//用户分享code
            }

            map.put("userId", userBean.getUserId());

            mLoadViewTwo.setVisibility(View.VISIBLE);
            LogUtil.i(TAG, "addCart: 购物车   " + mGoodsType);
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/addCart", this, new NetCallback() {
                @Override
                public void onFailure(String code, String error) {
                    DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    // This flag makes both back paths set result 1560 when the screen is left.
                    isAddCart = true;
                    DataUtil.getInstance().sendToastMsg(mHandler, "加入购物车成功！");
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled, and it follows the same result rule as the
        // back buttons. The event is consumed by returning true, and other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isAddCart) {
                LogUtil.i(TAG, "onKeyDown: ..................");
                setResult(1560);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * @des  点赞
     */
    private void gotoLove() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {// 用户未登录
            DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.logon_failure));
            return;
        }
        // mBean is read without a null check here, unlike in gotoCollection.
        final GoodsInfoWithBLOBs goodsInfoWithBLOBs = mBean.getGoodsInfoWithBLOBs();
        if (goodsInfoWithBLOBs == null) {
            //  error
            DataUtil.getInstance().showToast(getApplicationContext(), "参数错误");
            return;
        }

        mLoadViewTwo.setVisibility(View.VISIBLE);

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsInfoWithBLOBs.getGoodsId());
        // The like state is toggled: isLove 0 sends type 1 to like, and any other value sends 0 to
        // unlike.
        final int type = goodsInfoWithBLOBs.getIsLove() == 0 ? 1 : 0;
        map.put("type", "" + type);// 0:取消点赞 1:点赞
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/goodsLove", this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String error) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // 更改点赞状态
                        long goodsLove = goodsInfoWithBLOBs.getLoveNum();
                        // The local count is adjusted by one instead of being reloaded. For
                        // example, 10 likes with isLove 0 become 11 and isLove becomes 1.
                        if (type == 1) {
                            // 点赞数量+1
                            goodsLove += 1;
                        } else {
                            // 点赞数量-1
                            goodsLove -= 1;
                        }
                        // Both values are written before the 1011 message, so the handler redraws
                        // the new count and icon.
                        goodsInfoWithBLOBs.setLoveNum(goodsLove);
                        goodsInfoWithBLOBs.setIsLove(type);

                        // 发送更新消息
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1011);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }


}
