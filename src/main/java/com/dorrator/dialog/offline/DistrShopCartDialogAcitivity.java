/*
 * Shows one shop's shopping cart as a dialog pinned to the bottom of the screen, and lets the user
 * change item counts, remove items, swap an item's spec and go on to pay. initData reads the shop,
 * goods type, totals, open status and minimum-order amount from the starting intent, draws the
 * price and submit bar, then loads cart pages from the order service. Each row action posts an
 * edit or remove request. On success it sends a Message to DistrShopCartHandler, which updates the
 * list and passes the change to the add-cart listener held by DataUtil. New totals come back
 * through onGoodDataChange, which redraws the bar. mIsRefrsh, mCurrentPage and mTotalPage are
 * shared between the request callbacks and the handler to drive paging.
 */
package com.dorrator.dialog.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.home.offline.DistrShopCartAdapter;
import com.dorrator.bean.home.offline.CartList;
import com.dorrator.bean.home.offline.CartList.CartBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.DistrShopCartEditLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.dialog.ChangeSpecificationActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistrShopCartDialogAcitivity extends BaseDialogActivity implements IRefreshListener, DistrShopCartAdapter.onClickChildLinstener, DistrShopCartEditLinstener {
    private static final String TAG = DistrShopCartDialogAcitivity.class.getSimpleName();
    /**
     * These views are annotated for ButterKnife binding to ids in the layout returned by
     * setRootResID.
     */
    @BindView(R.id.iv_shop_cart)
    ImageView mIvShopCart;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.ll_loading_two)
    View mLoadingTwo;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_packing_price)
    TextView mTvPackPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_goods_count1)
    TextView mTvGoodsCount1;
    @BindView(R.id.rl_pay_outside)
    View mPayOutsideView;
    @BindView(R.id.tv_close_shop)
    TextView mTvCloseShop;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private DistrShopCartAdapter mAdapter;
    private String mGoodsType;
    /**
     * Message code for a successful edit or removal: arg1 carries the edit kind (0 add, 1
     * subtract, 2 spec change) and obj the changed CartBean.
     */
    private static final int UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1212;
    private static final int DELETE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1213;
    /**
     * 1 switches the bar to the closed look and blocks submitting; it is 0 when the intent has no
     * extra.
     */
    private int mOpenStatus;
    private String mStartTime;
    private String mEndTime;
    /**
     * Minimum order amount as the raw intent string; setTotalPrice parses it and also prints it
     * unchanged in the empty-cart label.
     */
    private String mSendPrie;
    /**
     * Row whose spec picker is open; set by onSelectSpec, and read and cleared by
     * onActivityResult.
     */
    private CartBean mSelectBean;
    /**
     * Next page to request for load-more; it is reset and incremented after each successful list
     * response.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the server; once mCurrentPage exceeds it, the handler turns load-more
     * off.
     */
    private int mTotalPage = 1;

    @Override
    protected int setRootResID() {
        return R.layout.distr_shop_cart_dialog_layout;
    }


    @Override
    protected float setAlph() {
        return 0.99f;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setHeight() {
        // Dialog height is 60% of the display height.
        return (int) (mDisplay.getHeight() * 0.6);
    }

    @Override
    protected int setWidth() {
        // Gravity is set here as a side effect of the width query, so the window sits at the
        // bottom edge.
        this.getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
    }


    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    /**
     * True means the next query is a pull-down reload from page 1. It starts true so the first
     * load from initData is a reload. The handler's 1002 case and the failure and relogin
     * callbacks clear it.
     */
    private boolean mIsRefrsh = true;
    private String mShopID = "";

    /**
     * The intent extras must be read before setTotalPrice runs, because it reads mGoodsType,
     * mOpenStatus and mSendPrie. The list stays empty until the first query's 1002 message
     * arrives.
     */
    @Override
    protected void initData() {
        mGoodsType = getIntent().getStringExtra("goodType");
        mShopID = getIntent().getStringExtra("shopId");
        String price = getIntent().getStringExtra("price");
        String packPrice = getIntent().getStringExtra("packPrice");
        String count = getIntent().getStringExtra("count");
        mOpenStatus = getIntent().getIntExtra("openStatus", 0);
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        mSendPrie = getIntent().getStringExtra("sendExpressPrice");
        // Kept so the submit button's closed-shop path knows the current item count.
        mGoodCount = count;
        setTotalPrice(price, packPrice, count);
        mAdapter = new DistrShopCartAdapter(getApplicationContext(), R.layout.distr_shop_cart_item_layout);
        mLv.setAdapter(mAdapter);
        mAdapter.setOnClickChildLinstener(this);
        mLoadingTwo.setVisibility(View.VISIBLE);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // Registers this activity so onGoodDataChange receives new totals. Each exit path sets it
        // back to null.
        DataUtil.getInstance().setDistrShopCartEditLinstener(this);
        queryCartInfos();
    }

    @Override
    protected void initView() {
        mTvGoodsCount.setText("");
    }

    /**
     * Back only clears the listener and closes. Submit while closed only redraws the closed look.
     * Otherwise it tells the add-cart listener to pay and closes the dialog.
     */
    @OnClick({R.id.ll_back, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                DataUtil.getInstance().setDistrShopCartEditLinstener(null);
                finish();
                break;
            case R.id.tv_submit:
                //提交订单
                if (mOpenStatus == 1) {//表示打烊了
                    showCloseShopStatus(mGoodCount);
                } else {
                    //提交订单
                    if (DataUtil.getInstance().getDistrAddCartLinstener() != null) {
                        DataUtil.getInstance().getDistrAddCartLinstener().onPayGood();
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the listener is cleared before finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            DataUtil.getInstance().setDistrShopCartEditLinstener(null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without a logged-in user the dialog just closes. The request asks for up to 100 items of
     * mGoodsType for mShopID, and the request is tagged with this activity so onDestroy can cancel
     * it.
     */
    private void queryCartInfos() {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (null == user) {
            finish();
            return;
        }
        // For example, the first load sends page 1. Its success sets mCurrentPage to 1 and then 2.
        // If the server reports one page, 2 > 1 and the handler turns load-more off.
        int page = mIsRefrsh ? 1 : mCurrentPage;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", mGoodsType);
        map.put("page", page + "");
        map.put("size", "100");
        map.put("shopId", mShopID);
        LogUtil.i(TAG, "购物车 queryCartInfos: " + mGoodsType + "    " + mShopID);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/getCartList", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errHint) {
                mIsRefrsh = false;
                // An empty error code falls back to the generic unstable-network text; otherwise
                // the server's hint is shown.
                DataUtil.getInstance().sendToastMsg(mCartHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errHint);
            }

            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "queryCartInfos  onResponseSuccessful: " + json);
                CartList distrCartDialogData = GetJsonDataUtil.getDistrCartDialogData(json);
                // Page counters are updated here in the callback, and the list update goes through
                // the handler. If parsing returns null, the page still advances and mTotalPage
                // keeps its old value.
                if (mIsRefrsh) {
                    mCurrentPage = 1;
                }
                mCurrentPage++;
                if (null != distrCartDialogData) {
                    mTotalPage = distrCartDialogData.getPages();
                }
                if (mCartHandler != null) {
                    Message msg = mCartHandler.obtainMessage(1002);
                    msg.obj = distrCartDialogData;
                    mCartHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                mIsRefrsh = false;
                DataUtil.getInstance().sendReLoginMsg(mCartHandler);
            }
        });
    }

    @Override
    public void onPositiveRefresh() {
        mIsRefrsh = true;
        queryCartInfos();
    }

    @Override
    public void onNegativeRefresh() {
        queryCartInfos();
    }

    @Override
    public void onAddGoodCount(CartBean cartBean, int position) {
        int goodCount = cartBean.getAttrNum();
        editCartGoods(cartBean, 0, cartBean.getAttrId(), ++goodCount, "", cartBean.getGoodsPrice());
    }

    @Override
    public void onSubGoodCount(CartBean cartBean, int position) {
        int goodCount = cartBean.getAttrNum();
        if (goodCount == 1) {
            //删除
            LogUtil.i(TAG, "onSubGoodCount: 移除");
            delectCartGoods(cartBean);
        } else {
            editCartGoods(cartBean, 1, cartBean.getAttrId(), --goodCount, "", cartBean.getGoodsPrice());
        }
    }

    /**
     * Posts the JSON {"attrIdList":[attrId]}. On success attrNum becomes 0 and the bean is sent as
     * type 1, so the handler drops the row and reports a subtraction with count 0. Without a user
     * it only shows a toast.
     */
    private void delectCartGoods(CartBean cartBean) {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (null == user) {
            DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.the_network_is_unstable_please_try_again_later));
            return;
        }
        mLoadingTwo.setVisibility(View.VISIBLE);
        List<String> ids = new ArrayList<>();
        ids.add(cartBean.getAttrId());
        HashMap<String, List<String>> map = new HashMap<>();
        map.put("attrIdList", ids);
        String json = GetJsonDataUtil.getGson().toJson(map);
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/removeCart", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errHint) {
                DataUtil.getInstance().sendToastMsg(mCartHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errHint);
            }

            @Override
            public void onResponseSuccessful(String json) {
                if (mCartHandler != null) {
                    // The bean is changed only when a handler exists to receive it.
                    cartBean.setAttrNum(0);
                    Message msg = mCartHandler.obtainMessage(UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG);
                    msg.arg1 = 1;
                    msg.obj = cartBean;
                    mCartHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mCartHandler);
            }
        });
    }

    @Override
    public void onSelectSpec(CartBean cartBean, int position) {
        //跳到选规格页
        mSelectBean = cartBean;
        Intent intent = new Intent(getApplicationContext(), ChangeSpecificationActivity.class);
        intent.putExtra("goodsId", cartBean.getGoodsId());
        intent.putExtra("store", cartBean.getStore());
        intent.putExtra("img_url", cartBean.getGoodsThumb());
        intent.putExtra("attrId", cartBean.getAttrId());
        intent.putExtra("price", cartBean.getGoodsPrice());
        intent.putExtra("mess", cartBean.getAttrInputName());
        startActivityForResult(intent, 621);
    }

    /**
     * Attr id recorded before a spec change and after each successful edit.
     */
    private String mOldAttrID = "";

    /**
     * type is 0 add, 1 subtract or 2 spec change. mess and price are applied locally only for type
     * 2. The request sends the new count and attr id with the row's cartId and goodsId.
     */
    private void editCartGoods(final CartBean cartBean, final int type, final String attrId, final int goodCount, final String mess, final double price) {
        UserBean user = DataUtil.getInstance().judgeUser(DistrShopCartDialogAcitivity.this);
        if (null == user) {
            return;
        }
        mLoadingTwo.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/editCart";
        HashMap<String, String> map = new HashMap<>();
        map.put("attrNum", goodCount + "");
        map.put("attrId", attrId);
        map.put("cartId", cartBean.getCartId());
        map.put("goodsId", cartBean.getGoodsId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, DistrShopCartDialogAcitivity.this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errHint) {
                // The handler's 1001 case stops the refresh and loading indicators and shows the
                // String in obj as a toast.
                DataUtil.getInstance().sendLoadError(mCartHandler, 1001);
                DataUtil.getInstance().sendToastMsg(mCartHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errHint);
            }

            @Override
            public void onResponseSuccessful(String json) {
                mOldAttrID = cartBean.getAttrId();
                Log.i(TAG, "onResponseSuccessful: --------->" + mOldAttrID);
                if (mCartHandler != null) {
                    cartBean.setAttrNum(goodCount);
                    if (type == 2) {
                        //修改商品规格
                        cartBean.setAttrInputName(mess);
                        cartBean.setGoodsPrice(price);
                        cartBean.setAttrId(attrId);
                    }
                    Message msg = mCartHandler.obtainMessage(UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG);
                    msg.arg1 = type;
                    msg.obj = cartBean;
                    mCartHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mCartHandler);
            }
        });
    }

    private String mGoodCount = "0";

    /**
     * Computes the amount still needed to reach the minimum order. For example, with price "¥15",
     * packPrice "2" and minimum "20", payPrice is 13 and the label reads "差7元起送". With price
     * "¥15.3", the gap is the double 6.699999999999999, which is rounded HALF_UP to 6.70 and then
     * stripped to "6.7".
     */
    private void setTotalPrice(String price, String packPrice, String totalCount) {
        mTvGoodsCount1.setText(totalCount);
        double sendPrice = 0.00;
        if (mOpenStatus == 1) {
            showCloseShopStatus(totalCount);
        } else {
            // Goods type "3" keeps sendPrice at 0, so no minimum applies. A null or unparsable
            // minimum is caught and treated as 0.
            if (!mGoodsType.equals("3")) {
                try {
                    sendPrice = Double.valueOf(mSendPrie);
                } catch (Exception e) {
                    sendPrice = 0.00;
                }
            }
            // An empty cart grays the button and icon. The minimum label shows only when a minimum
            // exists.
            if (totalCount.equals("0")) {
                if (sendPrice == 0) {
                    mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_lef_white_bg);
                    mTvCloseShop.setVisibility(View.GONE);
                    mTvSubmit.setVisibility(View.VISIBLE);
                } else {
                    mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_close_lef_white_bg);
                    mTvCloseShop.setVisibility(View.VISIBLE);
                    mTvSubmit.setVisibility(View.GONE);
                    mTvCloseShop.setText("¥" + mSendPrie + "元起送");
                }
                mTvGoodsCount1.setVisibility(View.GONE);
                mTvSubmit.setBackgroundResource(R.drawable.distr_shop_pay_right_gray_bg);
                mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n_gray);
            } else {
                // The "¥" prefix is stripped and the packing fee subtracted, so the minimum is
                // compared with the goods amount alone.
                Double payPrice = Double.valueOf(price.replace("¥", "")) - Double.valueOf(packPrice);
                if (payPrice >= sendPrice) {
                    mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_lef_white_bg);
                    mTvCloseShop.setVisibility(View.GONE);
                    mTvSubmit.setVisibility(View.VISIBLE);
                } else {
                    mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_close_lef_white_bg);
                    mTvCloseShop.setVisibility(View.VISIBLE);
                    mTvSubmit.setVisibility(View.GONE);
                    Double aDouble = sendPrice - payPrice;
                    mTvCloseShop.setText("差" + BigDecimal.valueOf(aDouble).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "元起送");
                }
                mTvGoodsCount1.setVisibility(View.VISIBLE);
                mTvSubmit.setBackgroundResource(R.drawable.distr_shop_pay_right_red_bg);
                mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n);
            }
        }
        // Total and packing fee are written in every branch, including the closed one.
        mTvTotal.setText(price);
        mTvPackPrice.setText("含包装费 ¥" + packPrice);
    }


    /**
     * Hides submit and shows the closed label without setting its text. The mTvGoodsCount badge is
     * shown only when the count is not "0".
     */
    private void showCloseShopStatus(String totalCount) {
        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_close_lef_white_bg);
        mTvSubmit.setVisibility(View.GONE);
        mTvCloseShop.setVisibility(View.VISIBLE);
        if (totalCount.equals("0")) {
            mTvGoodsCount.setVisibility(View.GONE);
        } else {
            mTvGoodsCount.setVisibility(View.VISIBLE);
        }
        mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n_gray);
    }

    /**
     * 选取规格成功，改变购物车详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 621 returning result code 500. If no row is selected or the same
        // attr id comes back, nothing is sent. Otherwise a type 2 edit keeps the row's count, and
        // mSelectBean is cleared so a later result cannot reuse it.
        if (requestCode == 621 && resultCode == 500) {
            String attrId = data.getStringExtra("attrId");
            String mess = data.getStringExtra("mess");
            double price = data.getDoubleExtra("price", 0);
            if (mSelectBean == null) {

                return;
            }
            if (mSelectBean.getAttrId().equals(attrId)) {

                return;
            }
            LogUtil.i(TAG, "onActivityResult: " + attrId + "  dads  " + mSelectBean.getAttrId());
            mOldAttrID = mSelectBean.getAttrId();
            editCartGoods(mSelectBean, 2, attrId, mSelectBean.getAttrNum(), mess, price);
            mSelectBean = null;
        }
    }

    @Override
    public void onGoodDataChange(String totalCount, String totalPrice, String packPrice) {
        mGoodCount = totalCount;
        setTotalPrice(totalPrice, packPrice, totalCount);
    }

    @Override
    protected void onDestroy() {
        DataUtil.getInstance().setDistrShopCartEditLinstener(null);
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mCartHandler != null) {
            mCartHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Applies each network result to the dialog's views and fields, which it reaches through the
     * activity cast to this class.
     */
    static class DistrShopCartHandler extends ActivityBaseHandler {

        public DistrShopCartHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistrShopCartDialogAcitivity dialogAcitivity = (DistrShopCartDialogAcitivity) activity;
            switch (msg.what) {
                case 1001:
                    loadComplete(dialogAcitivity);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // A count of 0 removes the bean from the adapter's list. The change is then passed
                // to the add-cart listener by edit kind, with the goods id, new count and the
                // whole list.
                case UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG:
                    int updateType = msg.arg1;
                    CartBean updateCartBean = (CartBean) msg.obj;
                    if (dialogAcitivity.mAdapter != null) {
                        if (updateCartBean.getAttrNum() == 0) {
                            if (dialogAcitivity.mAdapter.getDataList() != null) {
                                dialogAcitivity.mAdapter.getDataList().remove(updateCartBean);
                                dialogAcitivity.mAdapter.notifyDataSetChanged();
                            }
                        }
                        dialogAcitivity.mAdapter.notifyDataSetChanged();
                    }
                    if (updateType == 0) {
                        //增加数量

                        if (DataUtil.getInstance().getDistrAddCartLinstener() != null) {
                            DataUtil.getInstance().getDistrAddCartLinstener().onAddGoods(updateCartBean.getGoodsId(), updateCartBean.getAttrNum(), dialogAcitivity.mAdapter.getDataList());
                        }

                    } else if (updateType == 1) {
                        //减少数量
                        if (DataUtil.getInstance().getDistrAddCartLinstener() != null) {
                            DataUtil.getInstance().getDistrAddCartLinstener().onSubGoods(updateCartBean.getGoodsId(), updateCartBean.getAttrNum(), dialogAcitivity.mAdapter.getDataList());
                        }

                    } else if (updateType == 2) {
                        //修改规格
                        if (DataUtil.getInstance().getDistrAddCartLinstener() != null) {
                            DataUtil.getInstance().getDistrAddCartLinstener().onEditeGoods(updateCartBean.getGoodsId(), updateCartBean.getAttrNum(), dialogAcitivity.mAdapter.getDataList());
                        }

                    }
                    dialogAcitivity.mLoadingTwo.setVisibility(View.GONE);
                    break;
                case 1002:
                    // A reload uses addDataList and turns load-more back on; a later page uses
                    // addNewList. The header then sums attrNum over the list, so rows with 2 and 3
                    // give "（共5件商品）".
                    CartList cartList = (CartList) msg.obj;
                    if (null != cartList && null != cartList.getCartLists() && null != dialogAcitivity.mAdapter) {
                        if (dialogAcitivity.mIsRefrsh) {
                            dialogAcitivity.mAdapter.addDataList(cartList.getCartLists());
                            dialogAcitivity.mRefreshRelativeLayout.setNegativeEnable(true);
                        } else {
                            dialogAcitivity.mAdapter.addNewList(cartList.getCartLists());
                        }
                        List<CartBean> dataList = dialogAcitivity.mAdapter.getDataList();
                        if (null != dataList) {
                            int goodCount = 0;
                            for (CartBean cartBean : dataList) {
                                goodCount += cartBean.getAttrNum();
                            }
                            dialogAcitivity.mTvGoodsCount.setText("（共" + goodCount + "件商品）");
                        } else {
                            dialogAcitivity.mTvGoodsCount.setText("（共0件商品）");
                        }
                    }
                    // Cleared so later load-more requests use mCurrentPage, and the page check
                    // then decides whether load-more stays enabled.
                    dialogAcitivity.mIsRefrsh = false;
                    if (dialogAcitivity.mCurrentPage > dialogAcitivity.mTotalPage) {
                        loadComplete(dialogAcitivity);
                        dialogAcitivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    loadComplete(dialogAcitivity);
                    break;
                case 1110:
                    // Opens the relogin screen and stops the loading indicators.
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadComplete(dialogAcitivity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ends both refresh animations and hides the loading overlay.
     */
    private static void loadComplete(DistrShopCartDialogAcitivity dialogAcitivity) {
        dialogAcitivity.mRefreshRelativeLayout.negativeRefreshComplete();
        dialogAcitivity.mRefreshRelativeLayout.positiveRefreshComplete();
        dialogAcitivity.mLoadingTwo.setVisibility(View.GONE);
    }

    /**
     * Field initializers run while the object is constructed, so the handler exists before any
     * lifecycle method such as initData is called.
     */
    private DistrShopCartHandler mCartHandler = new DistrShopCartHandler(this);

}
