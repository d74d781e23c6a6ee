/*
 * Shows the delivery shopping cart and a recommended-goods grid below it. Cart pages come from the
 * order service and land in mData as one flat list: a shop header (item type 0), its goods rows
 * (type 1), then that shop's footer bean. Every network callback posts a numbered message to
 * ShoppingCartHandler, which updates the views and chains further loads. The flags isRefresh,
 * isGoodRefresh and isUserOpreate are set before a request and read by both the callbacks and the
 * handler to decide between replacing and appending. Checkout hands the selected goods to
 * DistrMakeOrderActivity through DataUtil. Edits and deletes go to the server first and update the
 * local rows afterwards.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.DistrGuessLikeAdapter;
import com.dorrator.adapter.shoppingCart.ShoppingCartAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShopingCartInfoBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.callback.DistrMakeOrderSuccessfulLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ChangeSpecificationActivity;
import com.dorrator.dialog.EditShopCatNumActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 纯配送购物车
 *
 */
public class DistrShoppingCartActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, IRefreshListener, DistrMakeOrderSuccessfulLinstener.DistrShoppingCartChangLinstener {

    private String TAG = DistrShoppingCartActivity.class.getSimpleName();
    /**
     * Every network callback posts its result here. It is nulled in onDestroy, so callbacks check
     * it for null before posting.
     */
    private Handler mHandler = new ShoppingCartHandler(this);
    private ShoppingCartAdapter mAdapter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title1)
    TextView mTvRightTitle;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.loading_view)
    LinearLayout mLoadViewTwo;
    @BindView(R.id.swipe_refresh)
    RefreshRelativeLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_select)
    CheckBox mCbSelect;
    @BindView(R.id.cb_select_del)
    CheckBox mCbSelectDel;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_submit_del)
    TextView mTvSubmitDel;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.ll_submit)
    LinearLayout mLLSubmit;
    @BindView(R.id.ll_submit_del)
    LinearLayout mLLSubmitDel;
    @BindView(R.id.rl)
    View mTopView;
    private DistrGuessLikeAdapter mGuessLikeAdapter;
    @BindView(R.id.gv)
    GridView mGv;
    @BindView(R.id.ll_guess)
    View mGuessView;
    /**
     * Backing list shared with mAdapter. After expandAll each header is followed by its goods rows
     * and then its footer, and the index arithmetic in checkout and the price updates depends on
     * that order.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * These three are snapshots taken before a quantity or spec edit. updateTotalPrice subtracts
     * the old quantity using them, and message 1292 restores a row from them.
     */
    private int modityCartGoodsPosition = -1;              //正在修改的购物车商品信息的Item 下标
    private String modifyCartGoodsAttrInputName = "";      //正在修改的购物车商品信息的属性名称
    private int modityCartGoodsAttrNum = 0;                //正在修改的购物车商品信息的属性数量
    /**
     * Handler code whose arg1 chooses between retrying the refresh (0) and showing the load-failed
     * view (anything else).
     */
    private static final int SEND_USER_OPEATE_MSG = 154;
    private boolean mIsChage = true;
    /**
     * Next cart page to request. Each success increments it, so once it exceeds mTotalPage the
     * cart is exhausted. With 2 pages, the first refresh leaves 2 and loading page 2 leaves 3,
     * which is greater than 2.
     */
    private int mCurrentPage = 1;                          //默认购物车的起始请求页为1
    private int mTotalPage = 1;                            //购物车的总页数，非-1
    private int mGoodsPage = 1;                            //商品的起始请求页为1
    private int mGoodsTotal = 1;                           //商品的总页数，非-1
    private boolean isRefresh = true;                      //购物车头部刷新，默认true
    private boolean isGoodRefresh = true;                  //商品头部刷新，默认true
    /**
     * Extras from the starting intent, forwarded to goods detail, shop info, checkout and the
     * recommendation query.
     */
    private String mGoodType;
    private String mLatitude;
    private String mLongitude;
    protected String mDinstance;
    private String mAreaID;
    @Override
    protected int getContentResourceId() {
        return R.layout.activity_distr_shopping_cart;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        // Registers this instance globally; onDestroy clears the registration.
        ActivityUtils.getInstance().setDistrShoppingCartActivity(this);
        mGoodType=getIntent().getStringExtra("goodType");
        mLatitude=getIntent().getStringExtra("latitude");
        mLongitude=getIntent().getStringExtra("longitude");
        mDinstance=getIntent().getStringExtra("distance");
        findViewById(R.id.ll_back).setOnClickListener(this);
        mTvRightTitle.setOnClickListener(this);
        findViewById(R.id.cb_select).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.cb_select_del).setOnClickListener(this);
        findViewById(R.id.tv_submit_del).setOnClickListener(this);
        ShowViewtil.setRefreshLayout(true, true, mRefreshLayout, false);
        // Pull-down calls onPositiveRefresh and pull-up calls onNegativeRefresh.
        mRefreshLayout.addRefreshListener(this);
        mAreaID=getIntent().getStringExtra("areaId");
        mAdapter = new ShoppingCartAdapter(mData);
        // Expanding puts each shop's goods directly after its header in mData, which the
        // header-plus-count footer lookups rely on.
        mAdapter.expandAll();
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // The screen starts in checkout mode. The title toggle switches to manage (delete) mode.
        mTvRightTitle.setSelected(false);
        mTvRightTitle.setText("管理");
        mGuessLikeAdapter = new DistrGuessLikeAdapter(getApplicationContext(), R.layout.distr_guess_like_item_layout);
        mGv.setAdapter(mGuessLikeAdapter);
        // The recommendation grid stays hidden until the 1211 handler finds no more cart pages.
        mGuessView.setVisibility(View.GONE);
        mGuessLikeAdapter.setDistrGuessLikeLinstener(new DistrGuessLikeAdapter.DistrGuessLikeLinstener() {
            @Override
            public void onAddCart(int position, GoodBean bean) {
            }

            @Override
            public void onClikcItem(int position, GoodBean bean) {
                // Opens goods detail with the screen's location and type. The empty strings fill
                // parameters this screen has no value for.
                DataUtil.getInstance().startDistrGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "", mGoodType, mLatitude,
                        mLongitude, "", mAreaID);
            }
        });
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        // First load: isRefresh starts true, so page 1 is requested and replaces the list.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryShoppingCart();
    }

    /**
     * 操作失败
     *
     * @param operate 0 重新刷新 其他 显示加载失败页
     */
    public void sendQueryFailure(int operate) {
        // After onDestroy the handler is null and the request is dropped.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(SEND_USER_OPEATE_MSG);
            msg.arg1 = operate;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置购物车变化监听器
        DataUtil.getInstance().setDistrShoppingCartChangLinstener(this);
    }

    /**
     * True when a reload was triggered by a user action (a cart change, a delete or a retry).
     * Failures then show the load-failed view. The 1005 handler clears it.
     */
    private boolean isUserOpreate;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.cb_select:
                //全选
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    MultiItemEntity itemEntity = mAdapter.getData().get(j);
                    if (itemEntity.getItemType() == 0) {
                        ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) itemEntity;
                        shoppingCartItemBean.setCheck(mCbSelect.isChecked());
                    } else if (itemEntity.getItemType() == 1) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                        cartGoodsBean.setCheck(mCbSelect.isChecked());
                    }
                }
                mAdapter.notifyDataSetChanged();
                setTotal();
                break;
            case R.id.cb_select_del:
                //全选管理
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    MultiItemEntity itemEntity = mAdapter.getData().get(j);
                    if (itemEntity.getItemType() == 0) {
                        ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) itemEntity;
                        shoppingCartItemBean.setCheck(mCbSelectDel.isChecked());
                    } else if (itemEntity.getItemType() == 1) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                        cartGoodsBean.setCheck(mCbSelectDel.isChecked());
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                //结算
                if (mAdapter == null || mData == null || mData.size() == 0) {
                    return;
                }
                ArrayList<MultiItemEntity> waitOrderList = new ArrayList<>();
                // Only headers drive the loop. Each one collects its own checked goods and reads
                // its footer.
                for (int j = 0; j < mData.size(); j++) {
                    MultiItemEntity itemEntity = mData.get(j);
                    if (itemEntity.getItemType() == 0) {
                        //取出头布局
                        ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) itemEntity;
                        ShoppingCartItemBean toShoppingCartBean = null;
                        int totalCount = 0;
                        double totalMoney = 0;
                        List<CartGoodsBean> cartItems = shoppingCartItemBean.getSubItems();
                        for (int k = 0; k < cartItems.size(); k++) {
                            CartGoodsBean cartBean = cartItems.get(k);
                            if (cartBean.isCheck()) {
                                //判断是否被选中
                                if (toShoppingCartBean == null) {
                                    // The header copy is created lazily, so a shop with no checked
                                    // goods adds nothing to the order list.
                                    toShoppingCartBean = new ShoppingCartItemBean(shoppingCartItemBean.getShopId(),
                                            shoppingCartItemBean.getShopName(), shoppingCartItemBean.getOrderType(),
                                            shoppingCartItemBean.getAddress(), shoppingCartItemBean.getShopPhone(), shoppingCartItemBean.getArea(),shoppingCartItemBean.getCity(),shoppingCartItemBean.getProvince());
                                }
                                totalCount += cartBean.getAttrNum();
                                // Money per row is quantity times price: 2 units at 9.5 add 19.0.
                                // totalCount adds units, not rows.
                                totalMoney += cartBean.getAttrNum() * cartBean.getPrice();
                                //将子item添加到头item 中
                                toShoppingCartBean.addSubItem(cartBean);
                            }
                        }
                        if (toShoppingCartBean != null) {
                            //取出尾布局数据填充
                            ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(j + shoppingCartItemBean.getSubItems().size() + 1);
                            //克隆
                            ShoppingCartItemBottomBean bean = bottomBean.clone();
                            bean.setTotalMoney(totalMoney);
                            bean.setTotalCount(totalCount);
                            //将头和尾添加List中
                            waitOrderList.add(toShoppingCartBean);
                            waitOrderList.add(bean);
                        }
                    }
                }

                if (waitOrderList.size() == 0) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还没有选择商品哦~");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), DistrMakeOrderActivity.class);
                intent.putExtra("goodType",mGoodType);
                LogUtil.i(TAG, "init: 测试----------"+mGoodType);
                intent.putExtra("latitude",mLatitude);
                intent.putExtra("longitude",mLongitude);
                intent.putExtra("distance",mDinstance);
                intent.putExtra("areaId",mAreaID);
                // The list travels through the DataUtil singleton, not the intent. Type 2 is
                // passed to the order screen alongside it.
                DataUtil.getInstance().setWaitOrderList(waitOrderList);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_submit_del:
                //管理删除操作
                Set<String> storeList = new HashSet<>();
                List<String> attrNames = new ArrayList<>();
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    MultiItemEntity itemEntity = mAdapter.getData().get(j);
                    if (itemEntity.getItemType() == 1) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                        if (cartGoodsBean.isCheck()) {
                            storeList.add(cartGoodsBean.getShopID());
                            attrNames.add(cartGoodsBean.getAttrId());
                        }
                    }
                }
                if (attrNames.size() > 0) {
                    List<String> storeIds = new ArrayList<>();
                    // Copied into a list because deleteCartGoods takes List arguments.
                    storeIds.addAll(storeList);
                    deleteCartGoods(attrNames, storeIds);
                } else {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请选择商品！");
                }
                break;
            case R.id.tv_title1:
                //管理重点击
                if (mTvRightTitle.isSelected()) {
                    //完成-->管理
                    mTvRightTitle.setSelected(false);
                    mTvRightTitle.setText("管理");
                    mLLSubmit.setVisibility(View.VISIBLE);
                    mLLSubmitDel.setVisibility(View.GONE);
                    mCbSelect.setChecked(mCbSelectDel.isChecked());
                    setTotal();
                } else {
                    //管理-->完成
                    mTvRightTitle.setSelected(true);
                    mTvRightTitle.setText("完成");
                    mLLSubmit.setVisibility(View.GONE);
                    mLLSubmitDel.setVisibility(View.VISIBLE);
                    // Entering manage mode carries the checkout select-all state over to the
                    // delete bar.
                    mCbSelectDel.setChecked(mCbSelect.isChecked());
                }
                break;
            case R.id.ll_load_failed:
                // Retry: hides the failure page, shows the loading overlay and starts the layout's
                // top refresh.
                mLoadFailedView.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                mRefreshLayout.startPositiveRefresh();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity itemEntity = (MultiItemEntity) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.cb_select_top://头布局复选框
                ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) itemEntity;
                // Reads the header checkbox as the click left it, then pushes that state down to
                // every goods row of the shop.
                CheckBox cbSelectReturn = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.cb_select_top);
                shoppingCartItemBean.setCheck(cbSelectReturn.isChecked());
                for (int k = 0; k < shoppingCartItemBean.getSubItems().size(); k++) {
                    CartGoodsBean cartGoodsBean = shoppingCartItemBean.getSubItems().get(k);
                    cartGoodsBean.setCheck(cbSelectReturn.isChecked());
                }
                mAdapter.notifyDataSetChanged();
                // Recomputes select-all before the totals, since one shop's change can complete or
                // break the full selection.
                setAllCheck();
                setTotal();
                break;
            case R.id.cb_select://商品复选框
                if (itemEntity.getItemType() == 1) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                    // The row takes the box's state as the click left it.
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.cb_select);
                    cartGoodsBean.setCheck(checkBox.isChecked());
                    LogUtil.i(TAG, "onItemChildClick: shangpinf  ,,,,,,,,, "+checkBox);
                    // The header's position is found from the child bean, because headers and
                    // goods share one flat list.
                    int groupPosition = adapter.getParentPosition(cartGoodsBean);
                    ShoppingCartItemBean shoppingCartBean = (ShoppingCartItemBean) adapter.getItem(groupPosition);
                    // 选中状态判断
                    boolean groupChecked = false;
                    for (int k = 0; k < shoppingCartBean.getSubItems().size(); k++) {
                        CartGoodsBean bean = shoppingCartBean.getSubItems().get(k);
                        groupChecked = bean.isCheck();
                        if (!groupChecked) {
                            break;
                        }
                    }
                    shoppingCartBean.setCheck(groupChecked);

                }
                mAdapter.notifyDataSetChanged();
                setAllCheck();
                setTotal();
                break;
            case R.id.ll_go_to_shop:
                //进入到店铺
                ShoppingCartItemBean shoppingCartItemBean1 = (ShoppingCartItemBean) itemEntity;
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), shoppingCartItemBean1.getShopId(),mGoodType,mLatitude,mLongitude,mDinstance,mAreaID);
                break;
            case R.id.ll_goods:
                //进入到商品详情
                if (mData == null || mAdapter == null) {
                    return;
                }
                // Reads from mData, which is the list the adapter displays, so the position maps
                // to the same row.
                CartGoodsBean goodsBean = (CartGoodsBean) mData.get(position);
                int groupPosition = mAdapter.getParentPosition(goodsBean);
                ShoppingCartItemBean shoppingCartItemBean2 = (ShoppingCartItemBean) mData.get(groupPosition);
                DataUtil.getInstance().startDistrGoodsDetail(getApplicationContext(), shoppingCartItemBean2.getShopId(), goodsBean.getGoodsId(), "", "", mGoodType, mLatitude,mLongitude,
                        "", mAreaID);
                break;
            case R.id.ll_goods_attr:
                //进入到商品规格选择页
                LogUtil.i(TAG, "position-->" + position + "-->" + "goods");
                // Stored so onActivityResult knows which row the spec picker was opened for.
                modityCartGoodsPosition = position;
                if (itemEntity.getItemType() == 1) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                    // Snapshot of the spec name and quantity before the change.
                    modifyCartGoodsAttrInputName = cartGoodsBean.getAttrInputName();
                    modityCartGoodsAttrNum = cartGoodsBean.getAttrNum();
                    Intent intentStart = new Intent(getApplicationContext(), ChangeSpecificationActivity.class);
                    intentStart.putExtra("goodsId", cartGoodsBean.getGoodsId());
                    intentStart.putExtra("store", cartGoodsBean.getStore());
                    intentStart.putExtra("img_url", cartGoodsBean.getGoodsThumb());
                    intentStart.putExtra("attrId", cartGoodsBean.getAttrId());
                    intentStart.putExtra("price", cartGoodsBean.getPrice());
                    intentStart.putExtra("mess", cartGoodsBean.getAttrInputName());
                    // Request 621 comes back with result 500 and the chosen attrId, spec text and
                    // price.
                    startActivityForResult(intentStart, 621);
                }
                break;
            case R.id.tv_goods_number_del:
                //减号
                LogUtil.i(TAG, "position-->" + position + "-->" + "del");
                modityCartGoodsPosition = position;
                if (itemEntity.getItemType() == 1) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                    // Above 1 the minus button decrements and saves. At quantity 1 it deletes the
                    // row instead of going to 0.
                    if (cartGoodsBean.getAttrNum() > 1) {
                        modifyCartGoodsAttrInputName = cartGoodsBean.getAttrInputName();
                        modityCartGoodsAttrNum = cartGoodsBean.getAttrNum();
                        // The row changes locally before the server answers. The snapshot above
                        // allows restoring it if the edit fails.
                        cartGoodsBean.setAttrNum(cartGoodsBean.getAttrNum() - 1);
                        editCartGoods(cartGoodsBean);
                    } else {
                        List<String> attrNames = new ArrayList<>();
                        List<String> storeList = new ArrayList<>();
                        attrNames.add(cartGoodsBean.getAttrId());
                        storeList.add(cartGoodsBean.getShopID());
                        deleteCartGoods(attrNames, storeList);
                    }
                }
                break;
            case R.id.tv_goods_number:
                // Opens the quantity editor. Its result (request 90, result 4501) is handled in
                // onActivityResult.
                modityCartGoodsPosition = position;
                Intent intent = new Intent(getApplicationContext(), EditShopCatNumActivity.class);
                startActivityForResult(intent, 90);
                break;
            case R.id.tv_goods_number_add:
                //加号
                LogUtil.i(TAG, "position-->" + position + "-->" + "add");
                modityCartGoodsPosition = position;
                if (itemEntity.getItemType() == 1) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) itemEntity;
                    modifyCartGoodsAttrInputName = cartGoodsBean.getAttrInputName();
                    modityCartGoodsAttrNum = cartGoodsBean.getAttrNum();
                    // The quantity increases locally and is then sent to the server. The old value
                    // is kept in the snapshot first.
                    cartGoodsBean.setAttrNum(cartGoodsBean.getAttrNum() + 1);
                    editCartGoods(cartGoodsBean);
                }
                break;
        }
    }

    /**
     * 判断全选状态
     */
    private void setAllCheck() {
        // Only headers are inspected, and the loop stops at the first unchecked one. An empty cart
        // leaves both select-all boxes unchecked.
        MultiItemEntity itemEntity;
        boolean allChecked = false;
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            itemEntity = mAdapter.getData().get(j);
            if (itemEntity.getItemType() == 0) {
                ShoppingCartItemBean shoppingCartItemBean = (ShoppingCartItemBean) itemEntity;
                allChecked = shoppingCartItemBean.isCheck();
                if (!allChecked) break;
            }
        }
        mCbSelect.setChecked(allChecked);
        mCbSelectDel.setChecked(allChecked);
    }

    /**
     * 设置底部价格
     */
    private void setTotal() {
        MultiItemEntity itemEntity;
        CartGoodsBean cartGoodsBean;
        // totalCount counts checked rows, not units. Rows with quantity 3 at 3.5 and quantity 1 at
        // 4 give count 2 and money 11.0.
        float totalMoney = 0;
        int totalCount = 0;
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            itemEntity = mAdapter.getData().get(j);
            if (itemEntity.getItemType() == 1) {
                cartGoodsBean = (CartGoodsBean) itemEntity;
                if (cartGoodsBean.isCheck()) {
                    totalCount += 1;
                    totalMoney = (float) (totalMoney + cartGoodsBean.getPrice() * cartGoodsBean.getAttrNum());
                }
            }
        }
        // The float is converted through its string form and rounded half-up to two places, so
        // 12.345 shows as 12.35.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalMoney));
        BigDecimal totalMoney1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvTotalMoney.setText("合计：¥ " + totalMoney1.toString());
        mTvSubmit.setText("结算 (" + totalCount + ")");
    }

    /**
     * 获取购物车信息
     */
    private void queryShoppingCart() {
        UserBean user = DataUtil.getInstance().judgeUser(DistrShoppingCartActivity.this);
        // Without a user only the refresh indicators and the overlay are stopped.
        if (user == null) {
            loadComplete();
            return;
        }
        int page = 1;
        // A refresh always asks for page 1. Loading more asks for mCurrentPage, with pages of 10.
        if (!isRefresh) page = mCurrentPage;
        String shopCartUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/getCartList";
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put("type", mGoodType);
        LogUtil.i(TAG, "购物车  queryCartInfos: "+mGoodType );
        parmsMap.put("page", page + "");
        parmsMap.put("size", "10");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION
                , parmsMap, shopCartUrl, this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        mIsChage = false;
                        LogUtil.i(TAG, " queryShoppingCart onResponseSuccessful:------------> " + result);
                        ShopingCartInfoBean bean = GetJsonDataUtil.getShopCatList(result);
                        // A refresh resets the counter before the increment, so it ends at 2 and
                        // the next load asks for page 2.
                        if (isRefresh) {
                            mCurrentPage = 1;
                        }
                        mCurrentPage++;
                        if (bean != null) {
                            // mTotalPage keeps its old value when the response cannot be parsed.
                            mTotalPage = bean.getPages();
                        }
                        if (mHandler != null) {
                            // The parsed page, possibly null, goes to the 1211 handler. A null
                            // bean empties the list.
                            Message msg = mHandler.obtainMessage(1211);
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(String error, String resultMsg) {
                        // An empty error string gets the generic unstable-network text. Otherwise
                        // the server's message is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? DistrShoppingCartActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : resultMsg);
                        // Only user-triggered reloads switch to the load-failed view. Background
                        // loads just show the toast.
                        if (isUserOpreate) {
                            sendQueryFailure(1);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        if (isUserOpreate) {
                            sendQueryFailure(1);
                        }
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }


    /**
     * 编辑购物车
     */
    private void editCartGoods(CartGoodsBean goodsBean) {
        UserBean user = DataUtil.getInstance().judgeUser(DistrShoppingCartActivity.this);
        if (user == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String editCartUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/editCart";
        // The whole bean, already holding the new quantity, is sent as the JSON body.
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                GetJsonDataUtil.getGson().toJson(goodsBean), editCartUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String resultMsg) {
                        DataUtil.getInstance().sendLoadError(mHandler, 1001);
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? DistrShoppingCartActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : resultMsg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        if (mHandler != null) {
                            // 1212 redraws the rows, recomputes the bottom totals and corrects the
                            // shop footer.
                            mHandler.sendEmptyMessage(1212);
                        }
                    }
                });
    }

    /**
     * 删除购物车
     *
     * @param attributeNames 数量项的名称
     * @param shops 商品所属店铺ID
     */
    private void deleteCartGoods(List<String> attributeNames, List<String> shops) {
        if (attributeNames == null)
            return;
        UserBean user = DataUtil.getInstance().judgeUser(DistrShoppingCartActivity.this);
        if (user == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, Object> parms = new HashMap<>();
        // Only attribute IDs are sent. The shop IDs are kept for the success message, which tells
        // the shop screen its cart changed.
        parms.put("attrIdList", attributeNames);
        String editCartUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/removeCart";
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                GetJsonDataUtil.getGson().toJson(parms), editCartUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String resultMsg) {
                        DataUtil.getInstance().sendLoadError(mHandler, 0);
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? DistrShoppingCartActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : resultMsg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(1213);
                            msg.obj = shops;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void onShoppingCartChange() {
        // Called by other screens through DataUtil. It resets every paging flag so page 1 replaces
        // both lists.
        LogUtil.i(TAG, "onShoppingCartChange: ");
        mIsChage = true;
        isRefresh = true;
        isGoodRefresh = true;
        isUserOpreate = true;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        //更新购物车信息
        queryShoppingCart();
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-down restarts paging for both the cart and the recommendations.
        isRefresh = true;
        isGoodRefresh = true;
        //刷新购物车信息
        queryShoppingCart();
    }

    @Override
    public void onNegativeRefresh() {
        // Pull-up continues the recommendations once the cart pages are used up. Otherwise it
        // loads the next cart page.
        if (mTotalPage < mCurrentPage) {
            queryLastGoods();
        } else {
            queryShoppingCart();
        }

    }

    /**
     * 刷新隐藏操作
     */
    private void loadComplete() {
        // Ends both refresh directions and hides the overlay, whichever load was running.
        mRefreshLayout.negativeRefreshComplete();
        mRefreshLayout.positiveRefreshComplete();
        mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * 更新店铺购物车总价
     */
    private void updateTotalPrice() {
        // Adjusts the shop footer by the difference between the snapshot and the new quantity. At
        // price 5, going from 2 to 3 adds 1 to the count and -10 + 15 = 5 to the money.
        if (modityCartGoodsPosition > -1 && mData != null && mData.size() > modityCartGoodsPosition && mAdapter != null) {
            CartGoodsBean goodsBean = (CartGoodsBean) mAdapter.getItem(modityCartGoodsPosition);
            int parentPosition = mAdapter.getParentPosition(goodsBean);
            ShoppingCartItemBean shopCatBean = (ShoppingCartItemBean) mData.get(parentPosition);
            int bootomIndex = parentPosition + shopCatBean.getSubItems().size() + 1;
            ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(bootomIndex);
            bottomBean.setTotalCount(bottomBean.getTotalCount() - modityCartGoodsAttrNum + goodsBean.getAttrNum());
            bottomBean.setTotalMoney(bottomBean.getTotalMoney() - goodsBean.getPrice() * modityCartGoodsAttrNum + goodsBean.getPrice() * goodsBean.getAttrNum());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a spec change the quantity stays the same and only the unit price is swapped. Quantity
     * 2 moving from 8 to 10 adds 4. The 1215 handler redraws afterwards.
     */
    private void updateShopPrice(double oldPrice) {
        if (modityCartGoodsPosition > -1 && mData != null && mData.size() > modityCartGoodsPosition && mAdapter != null) {
            CartGoodsBean goodsBean = (CartGoodsBean) mAdapter.getItem(modityCartGoodsPosition);
            int parentPosition = mAdapter.getParentPosition(goodsBean);
            ShoppingCartItemBean shopCatBean = (ShoppingCartItemBean) mData.get(parentPosition);
            ShoppingCartItemBottomBean bottomBean = (ShoppingCartItemBottomBean) mData.get(parentPosition + shopCatBean.getSubItems().size() + 1);
            bottomBean.setTotalMoney(bottomBean.getTotalMoney() - oldPrice * goodsBean.getAttrNum() + goodsBean.getPrice() * goodsBean.getAttrNum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "position" extra carries the new quantity. A value of 0 or less is ignored, and an
        // unchanged quantity sends no request.
        if (requestCode == 90) {
            if (resultCode == 4501) {
                int atrrNum = data.getIntExtra("position", 0);
                if (atrrNum > 0) {
                    // The snapshot is taken here because this path does not pass through the
                    // row-click branch that normally sets it.
                    CartGoodsBean goodsBean = (CartGoodsBean) mData.get(modityCartGoodsPosition);
                    modifyCartGoodsAttrInputName = goodsBean.getAttrInputName();
                    modityCartGoodsAttrNum = goodsBean.getAttrNum();
                    if (modityCartGoodsAttrNum != atrrNum) {
                        goodsBean.setAttrNum(atrrNum);
                        editCartGoods(goodsBean);
                    }
                }
            }
        } else if (requestCode == 621 && resultCode == 500) {
            String attrId = data.getStringExtra("attrId");
            String mess = data.getStringExtra("mess");
            double price = data.getDoubleExtra("price", 0);
            // The stored row index must still fit the current list. Picking the spec the row
            // already has sends nothing.
            if (mData == null || mData.size() <= modityCartGoodsPosition) {
                return;
            }
            CartGoodsBean goodsBean = (CartGoodsBean) mData.get(modityCartGoodsPosition);
            if (goodsBean.getAttrId().equals(attrId)) {
                return;
            }
            editGoodAttrID(attrId, mess, goodsBean, price);
        }
    }

    /**
     * 修改购物车的属性
     *
     * @param attrId 切换后的属性ID
     */
    private void editGoodAttrID(final String attrId, final String mess, final CartGoodsBean cartGoodsBean, final double price) {
        // Sends the new attrId with the row's goods ID, cart ID and current quantity as a form
        // map. The bean changes only after the server accepts.
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String editCartUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/editCart";
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put("attrId", attrId);
        parmsMap.put("goodsId", cartGoodsBean.getGoodsId());
        parmsMap.put("cartId", cartGoodsBean.getCartId());
        parmsMap.put("attrNum", cartGoodsBean.getAttrNum() + "");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION
                , parmsMap, editCartUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String resultMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? DistrShoppingCartActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : resultMsg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        if (mData != null) {
                            // The old price is read before the overwrite and passed to the 1215
                            // handler, so updateShopPrice can subtract it.
                            double oldPrice = cartGoodsBean.getPrice();
                            cartGoodsBean.setAttrId(attrId);
                            cartGoodsBean.setAttrInputName(mess);
                            cartGoodsBean.setPrice(price);
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(1215);
                                msg.obj = oldPrice;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });
    }


    /**
     * Runs on the thread the handler was created on, which is where this activity's views are
     * updated. hadleMsg receives the activity from ActivityBaseHandler.
     */
    static class ShoppingCartHandler extends ActivityBaseHandler {

        public ShoppingCartHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistrShoppingCartActivity shoppingCartActivity = (DistrShoppingCartActivity) activity;
            switch (msg.what) {
                case 1211:
                    //购物车数据加载成功
                    ShopingCartInfoBean bean = (ShopingCartInfoBean) msg.obj;

                    if (bean != null) {
                        if (bean.getList() != null && shoppingCartActivity.mAdapter != null && shoppingCartActivity.mData != null) {
                            // A refresh clears the old rows and resets the bottom bar and
                            // select-all. Loading more appends instead.
                            if (shoppingCartActivity.isRefresh) {
                                shoppingCartActivity.mData.clear();
                                shoppingCartActivity.mTvTotalMoney.setText("合计：¥ 0.0 ");
                                shoppingCartActivity.mTvSubmit.setText("结算 (" + 0 + ")");
                                shoppingCartActivity.mCbSelect.setChecked(false);
                            }
                            shoppingCartActivity.mData.addAll(bean.getList());
                            shoppingCartActivity.mAdapter.notifyDataSetChanged();
                            // Re-expanded after adding rows so newly loaded goods follow their
                            // headers.
                            shoppingCartActivity.mAdapter.expandAll();
                        }
                    } else {
                        // A response that cannot be parsed empties the cart display.
                        if (shoppingCartActivity.mAdapter != null && shoppingCartActivity.mData != null) {
                            shoppingCartActivity.mData.clear();
                            shoppingCartActivity.mAdapter.notifyDataSetChanged();
                        }
                        shoppingCartActivity.mTvTotalMoney.setText("合计：¥ 0.0 ");
                        shoppingCartActivity.mTvSubmit.setText("结算 (" + 0 + ")");
                        shoppingCartActivity.mCbSelect.setChecked(false);
                    }
                    if (shoppingCartActivity.isRefresh) {
                        // Pull-up is re-enabled after each refresh, since the 1005 handler may
                        // have disabled it.
                        shoppingCartActivity.mRefreshLayout.setNegativeEnable(true);
                    }
                    // Later loads append until something sets isRefresh again.
                    shoppingCartActivity.isRefresh = false;
                    // With no cart pages left, the grid is shown and recommendations are fetched.
                    // Otherwise loading stops here.
                    if (shoppingCartActivity.mTotalPage < shoppingCartActivity.mCurrentPage) {
                        //推荐商品
                        shoppingCartActivity.mGuessView.setVisibility(View.VISIBLE);
                        shoppingCartActivity.queryLastGoods();
                    } else {
                        shoppingCartActivity.loadComplete();
                    }
                    break;
                case 1001:
                    //提示信息
                    shoppingCartActivity.loadComplete();
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
                case 1110:
                    //重新登录
                    shoppingCartActivity.loadComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;

                case 1213:
                    //删除购物车 刷新
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity, "删除成功！");
                    shoppingCartActivity.isRefresh = true;
                    shoppingCartActivity.isGoodRefresh = true;
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.VISIBLE);
                    shoppingCartActivity.isUserOpreate = true;
                    shoppingCartActivity.queryShoppingCart();
                    shoppingCartActivity.mCbSelect.setChecked(false);
                    shoppingCartActivity.mCbSelectDel.setChecked(false);
                    // The shop IDs from deleteCartGoods reach the shop-info listener, when one is
                    // registered.
                    List<String> storeList = (List<String>) msg.obj;
                    if (storeList != null) {
                        //购物车发送改变
                        if (DataUtil.getInstance().getDistrShopInfoChangeLinstener() != null) {
                            DataUtil.getInstance().getDistrShopInfoChangeLinstener().onShoppingCartChange(storeList);
                        }
                    }
                    break;
                case 1005:
                    //购物车底部商品的信息
                    GoodsList bean1 = (GoodsList) msg.obj;
                    if (bean1 != null && bean1.getList() != null && shoppingCartActivity.mGuessLikeAdapter != null) {
                        // During a refresh the list is passed to addDataList, otherwise to
                        // addNewList.
                        if (shoppingCartActivity.isGoodRefresh) {
                            shoppingCartActivity.mGuessLikeAdapter.addDataList(bean1.getList());
                        } else {
                            shoppingCartActivity.mGuessLikeAdapter.addNewList(bean1.getList());
                        }
                    }
                    shoppingCartActivity.isGoodRefresh = false;
                    // Both flags are cleared once recommendations arrive. Pull-up is disabled when
                    // mGoodsPage has passed the last page.
                    shoppingCartActivity.isUserOpreate = false;
                    if (shoppingCartActivity.mGoodsPage > shoppingCartActivity.mGoodsTotal) {
                        shoppingCartActivity.mRefreshLayout.setNegativeEnable(false);
                    }
                    shoppingCartActivity.loadComplete();
                    break;
                case 1212:
                    // Follows a successful quantity edit. The bottom totals and the shop footer
                    // are recomputed from the updated row.
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    shoppingCartActivity.mAdapter.notifyDataSetChanged();
                    shoppingCartActivity.setTotal();
                    //更新店铺总价
                    shoppingCartActivity.updateTotalPrice();
                    break;
                case 1215:
                    //修改属性
                    if (msg.obj instanceof Double) {
                        shoppingCartActivity.updateShopPrice((Double) msg.obj);
                    }
                    if (shoppingCartActivity.mAdapter != null) {
                        shoppingCartActivity.mAdapter.notifyDataSetChanged();
                    }
                    shoppingCartActivity.setTotal();
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1292:
                    //编辑失败，还原正在修改的商品信息
                    if (msg.arg1 == 1001) {
                        CartGoodsBean goodsBean = (CartGoodsBean) shoppingCartActivity.mAdapter.getItem(shoppingCartActivity.modityCartGoodsPosition);
                        goodsBean.setAttrInputName(shoppingCartActivity.modifyCartGoodsAttrInputName);
                        goodsBean.setAttrNum(shoppingCartActivity.modityCartGoodsAttrNum);
                    }
                    break;
                case SEND_USER_OPEATE_MSG:
                    // 0 retries through the top refresh as a user action. Other values show the
                    // load-failed view.
                    if (msg.arg1 == 0) {
                        shoppingCartActivity.isUserOpreate = true;
                        shoppingCartActivity.mRefreshLayout.startPositiveRefresh();
                    } else {
                        shoppingCartActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

    /**
     * 获取热点商品信息
     */
    private void queryLastGoods() {
        int page = 1;
        // A refresh asks for page 1, otherwise mGoodsPage. The query sends location and goods type
        // and no user credentials.
        if (isGoodRefresh) {
            page = 1;
        } else {
            page = mGoodsPage;
        }
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put("page", page + "");
        parmsMap.put("size", "10");
        parmsMap.put("latitude", mLatitude);
        parmsMap.put("longitude", mLongitude);
        parmsMap.put("goodType", mGoodType);
        LogUtil.i(TAG, "queryLastGoods: mLatitude  "+mLatitude+"  mLongitude  "+mLongitude+" mGoodType   "+mGoodType);
        OkHttpUtils.getInstance().postJson(parmsMap, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String error, String resultMsg) {
                // After a failure the next request uses mGoodsPage instead of restarting at 1.
                isGoodRefresh = false;
                LogUtil.i(TAG, "queryLastGoods onFailure: " + resultMsg);
                DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? DistrShoppingCartActivity.this.getString(R.string.the_network_is_unstable_please_try_again_later) : resultMsg);
            }

            @Override
            public void onReLogin() {
                isGoodRefresh = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, " queryLastGoods onResponse: " + result);
                GoodsList bean = GetJsonDataUtil.getPromotionGoods(result);
                if (bean != null) {
                    mGoodsTotal = bean.getPages();
                }
                // Same counter scheme as the cart: a refresh resets to 1 before the increment, so
                // the next page is 2.
                if (isGoodRefresh) {
                    mGoodsPage = 1;
                }
                mGoodsPage++;
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: mGoodsTotal " + mGoodsTotal + "  mGoodsPage " + mGoodsPage);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(1005);
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the global hooks and cancels requests tagged with this activity. Nulling the
        // handler makes late callbacks skip posting.
        DataUtil.getInstance().setDistrShoppingCartChangLinstener(null);
        ActivityUtils.getInstance().setDistrShoppingCartActivity(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
