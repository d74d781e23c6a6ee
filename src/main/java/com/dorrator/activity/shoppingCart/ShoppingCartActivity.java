/*
 * Shows the user's shopping cart as one flat, expandable list of shop headers, their goods and a
 * footer for each shop, and lets the user select, change quantity, change specification, delete
 * and check out goods. Each network call for loading, editing and deleting runs through an
 * OkHttpUtils callback that posts a Message to the static ShoppingCartHandler, and the handler
 * updates the list, the totals bar and the loading views. Cart loading is paged through
 * mCurrentPage, mTotalPage and the isRefresh flag. Once the cart pages run out, a second paged
 * list of recommended goods fills a grid below it. Before an edit, the code records the item's
 * position, original specification name and quantity, so later footer adjustments and rollback on
 * failure can use them.
 */
package com.dorrator.activity.shoppingCart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.adapter.shoppingCart.ShoppingCartAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.QueryShopCartbean;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShopingCartInfoBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.callback.ShoppingCartChangeLinstener;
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
import com.dorrator.widget.FullyLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        ShoppingCartChangeLinstener,IRefreshListener {

    private String TAG = ShoppingCartActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_select)
    CheckBox mCbSelect;
    @BindView(R.id.cb_select_del)
    CheckBox mCbSelectDel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.tv_submit_del)
    TextView mTvSubmitDel;
    @BindView(R.id.loading_view)
    LinearLayout mLoadViewTwo;

    @BindView(R.id.ll_submit)
    LinearLayout mLLSubmit;
    @BindView(R.id.ll_submit_del)
    LinearLayout mLLSubmitDel;
    @BindView(R.id.tv_title1)
    TextView mTvRightTitle;
    @BindView(R.id.swipe_refresh)
    RefreshRelativeLayout mRefreshLayout;

    @BindView(R.id.ll_guess)
    View mGuessView;
    @BindView(R.id.rl)
    View mTopView;

    private View mFootView;
    private CompletionPaymentAdapter mCompletionPaymentAdapter;
    @BindView(R.id.gv)
    GridView mGv;


    private QueryShopCartbean mQueryShopCartbean;

    /**
     * Created when the activity is constructed. The network callbacks post to it and check it for
     * null first, because onDestroy sets it to null.
     */
    private Handler mHandler = new ShoppingCartHandler(this);
    /**
     * Static nested class, so it holds no implicit reference to the outer activity. It gets the
     * activity as a parameter of hadleMsg and casts it back.
     */
    static class ShoppingCartHandler extends ActivityBaseHandler {

        public ShoppingCartHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) activity;
            switch (msg.what) {
                case LOAD_SHOPPING_CART_LIST_SUCCESSFUL_MSG:
                    // msg.obj is the parsed cart page. A null result clears the list and resets
                    // the total, the count and the select-all box to zero.
                    ShopingCartInfoBean cartResult = (ShopingCartInfoBean) msg.obj;

                    if (cartResult != null) {
                        if (cartResult.getList() != null && shoppingCartActivity.mAdapter != null&&shoppingCartActivity.mData!=null) {
                            // A refresh replaces the list instead of appending to it: mData is
                            // cleared and the totals bar is reset before page one is added. Later
                            // pages are appended.
                            if (shoppingCartActivity.isRefresh) {
                                shoppingCartActivity.mData.clear();
                                shoppingCartActivity.mTvTotalMoney.setText("合计：¥ 0.00 ");
                                shoppingCartActivity.mTvSubmit.setText("结算 (0)");
                                shoppingCartActivity.mCbSelect.setChecked(false);
                            }
                            shoppingCartActivity.mData.addAll(cartResult.getList());
                            shoppingCartActivity.mAdapter.notifyDataSetChanged();
                            // Expanding after the add places each header's goods in mData directly
                            // after the header. The index arithmetic in checkout and in the footer
                            // updates depends on that layout.
                            shoppingCartActivity.mAdapter.expandAll();
                        }
                    }else{

                        if (shoppingCartActivity.mAdapter != null&&shoppingCartActivity.mData!=null) {
                            shoppingCartActivity.mData.clear();
                            shoppingCartActivity.mAdapter.notifyDataSetChanged();
                        }
                        shoppingCartActivity.mTvTotalMoney.setText("合计：¥ 0.00 ");
                        shoppingCartActivity.mTvSubmit.setText("结算 (0)");
                        shoppingCartActivity.mCbSelect.setChecked(false);

                    }
                    // After a refresh, load-more is switched back on, since the recommended-goods
                    // branch may have turned it off.
                    if(shoppingCartActivity.isRefresh){
                        shoppingCartActivity.mRefreshLayout.setNegativeEnable(true);
                        
                    }
                    shoppingCartActivity.isRefresh = false;
                    // mCurrentPage already holds the next page to request, so it goes past
                    // mTotalPage once the last page is in. For example, pages = 1 with
                    // mCurrentPage = 2 shows the recommended grid and fetches its first page. An
                    // empty cart that reports 0 pages takes the same branch.
                    if(shoppingCartActivity. mTotalPage<shoppingCartActivity.mCurrentPage) {
                        shoppingCartActivity.mGuessView.setVisibility(View.VISIBLE);
                        shoppingCartActivity.queryLastGoods();
                    }else{
                        loadComplete(shoppingCartActivity);
                    }
                    break;
                case UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG:
                    // A quantity edit succeeded: the list is redrawn, the bottom bar is
                    // recomputed, and the shop footer is adjusted by the quantity change.
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    shoppingCartActivity.mAdapter.notifyDataSetChanged();
                    shoppingCartActivity.setTotal();
                    shoppingCartActivity.updateTotalPrice();
                    break;
                case DELETE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG:
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity, "删除成功！");
                    // A successful delete reloads both lists from page one, and the loading view
                    // stays visible until that reload completes.
                    shoppingCartActivity.isRefresh = true;
                    shoppingCartActivity.isGoodRefresh = true;
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.VISIBLE);
                    shoppingCartActivity.queryShoppingCart();
                    break;
                case SEND_EDIT_ATTRID_SUCCESSFUL_MSG:
                    // msg.obj is the goods price from before the specification change, boxed as a
                    // Double by editGoodAttrID. It is needed to take the old line amount out of
                    // the shop footer.
                    if (msg.obj instanceof Double) {
                        shoppingCartActivity.updateShopPrice((Double) msg.obj);
                    }
                    if (shoppingCartActivity.mAdapter != null) {
                        shoppingCartActivity.mAdapter.notifyDataSetChanged();
                    }
                    shoppingCartActivity.setTotal();
                    shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // When arg1 is 1001, the code editCartGoods passes to sendLoadError on failure,
                // this puts back the specification name and quantity that were saved before the
                // edit. Without it, the quantity changed locally before the request would remain.
                case 1292:
                    // 编辑商品失败时恢复原规格和数量
                    if (msg.arg1 == 1001) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) shoppingCartActivity.mAdapter.getItem(shoppingCartActivity.modityCartGoodsPosition);
                        cartGoodsBean.setAttrInputName(shoppingCartActivity.modifyCartGoodsAttrInputName);
                        cartGoodsBean.setAttrNum(shoppingCartActivity.modityCartGoodsAttrNum);
                    }
                    break;
                case 1005:

                    // Page of recommended goods posted by queryLastGoods. It may be null when
                    // parsing fails.
                    GoodsList goodsList =  (GoodsList)msg.obj;

                    if(goodsList!=null&&goodsList.getList()!=null&&shoppingCartActivity.mCompletionPaymentAdapter!=null){
                        // isGoodRefresh chooses addDataList for the first page after a refresh and
                        // addNewList for the pages after it.
                        if(shoppingCartActivity.isGoodRefresh){
                            shoppingCartActivity.mCompletionPaymentAdapter.addDataList(goodsList.getList());
                        }else{
                            shoppingCartActivity.mCompletionPaymentAdapter.addNewList(goodsList.getList());
                        }
                    }

                    shoppingCartActivity.isGoodRefresh = false;
                    // mGoodsPage has already moved past the page just loaded, so exceeding
                    // mGoodsTotal means there are no more recommended pages. Load-more stays off
                    // until the next cart refresh turns it back on.
                    if(shoppingCartActivity.mGoodsPage> shoppingCartActivity.mGoodsTotal){
                        shoppingCartActivity.mRefreshLayout.setNegativeEnable(false);
                    }
                    loadComplete(shoppingCartActivity);

                    break;
                case 1110:
                    loadComplete(shoppingCartActivity);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1001:
                    loadComplete(shoppingCartActivity);
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Message codes for the network callbacks. They must stay distinct from the literal codes
     * 1005, 1292, 1110 and 1001 that the handler also switches on.
     */
    private static final int LOAD_SHOPPING_CART_LIST_SUCCESSFUL_MSG = 1211;
    private static final int UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1212;
    private static final int DELETE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1213;
    private static final int SEND_EDIT_ATTRID_SUCCESSFUL_MSG = 1215;

    private ShoppingCartAdapter mAdapter;
    /**
     * Adapter data: for each shop, a ShoppingCartItemBean header of type 0, then its CartGoodsBean
     * items of type 1, then a ShoppingCartItemBottomBean footer. With n goods, the footer sits at
     * header index + n + 1; for example, a header at 0 with two goods puts the footer at 3.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();


    /**
     * 编辑商品的prosition
     */
    private int modityCartGoodsPosition = -1;
    /**
     * 编辑商品时储存原规格名称
     */
    private String modifyCartGoodsAttrInputName = "";
    /**
     * 编辑商品时储存原件的数量
     */
    private int modityCartGoodsAttrNum = 0;

    /**
     * 是否需要刷新
     */
    private boolean mIsChage = true;
    /**
     * The next cart page to request. It is reset to 1 on a refresh and incremented after each
     * successful load, so it is 2 after the first page.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported with the last cart response. It is compared with mCurrentPage to decide
     * when the cart is exhausted.
     */
    private int mTotalPage = 1;

    /**
     * Same paging scheme as above, for the recommended goods list.
     */
    private int mGoodsPage = 1;
    private int mGoodsTotal = 1;

    /**
     * When true, the next cart load requests page 1 and replaces the list. The handler clears it
     * after each load.
     */
    private boolean isRefresh = true;
    /**
     * When true, the next recommended load requests page 1 and the handler uses addDataList. It is
     * cleared after each response, failure or re-login.
     */
    private boolean isGoodRefresh = true;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mTvRightTitle.setOnClickListener(this);
        findViewById(R.id.cb_select).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.cb_select_del).setOnClickListener(this);
        findViewById(R.id.tv_submit_del).setOnClickListener(this);
        ShowViewtil.setRefreshLayout(true, true,mRefreshLayout,false);
        mRefreshLayout.addRefreshListener(this);
        // Holds types ["0"]. queryShoppingCart only checks that this bean exists and builds its
        // own request parameters.
        mQueryShopCartbean = new QueryShopCartbean();
        ArrayList<String> types = new ArrayList<>();
        types.add("0");
        mQueryShopCartbean.setTypes(types);
        // The adapter is built over mData itself, so adapter positions index mData directly.
        // Adding to or clearing mData and then notifying is how the list changes.
        mAdapter = new ShoppingCartAdapter(mData);
        mAdapter.expandAll(); // 展开所有项
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        mTvTitle.setText("购物车");
        mTvRightTitle.setSelected(false);
        mTvRightTitle.setText("管理");
        // Registers this instance with ActivityUtils. onDestroy clears that registration.
        ActivityUtils.getInstance().setShoppingCartActivity(this);

        mCompletionPaymentAdapter = new CompletionPaymentAdapter(this.getApplicationContext(), R.layout.completion_payment_item_layout);
        mGv.setAdapter(mCompletionPaymentAdapter);
        mGuessView.setVisibility(View.GONE);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail page of a recommended item with its shop and goods ids. It
                // passes empty strings for the receive and invite fields that cart goods supply.
                GoodBean goodBean = (GoodBean) mCompletionPaymentAdapter.getDataList().get(position);
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(),"","");
            }
        });
    }
    private View initFootView() {
        if (mFootView == null) {
            mFootView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.order_buttom_layout, null);
            mGv = mFootView.findViewById(R.id.gv);
            mCompletionPaymentAdapter = new CompletionPaymentAdapter(this.getApplicationContext(), R.layout.completion_payment_item_layout);
            mGv.setAdapter(mCompletionPaymentAdapter);
        }
        return mFootView;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mIsChage starts true, so the first resume loads the cart. A successful load clears it,
        // so coming back reloads only after onShoppingCartChange has set it again.
        if (mIsChage) {
            isRefresh = true;
            isGoodRefresh = true;
            mLoadViewTwo.setVisibility(View.VISIBLE);
            queryShoppingCart();
        }
        // Registers for cart-change notifications on every resume. onDestroy unregisters.
        DataUtil.getInstance().setShoppingCartChangeLinstener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_title1:
                // The selected state of the right title marks manage (delete) mode. Leaving that
                // mode copies the delete bar's select-all into the checkout bar and recomputes the
                // totals; entering it copies the other way.
                if (mTvRightTitle.isSelected()) {
                    mTvRightTitle.setSelected(false);
                    mTvRightTitle.setText("管理");
                    mLLSubmit.setVisibility(View.VISIBLE);
                    mLLSubmitDel.setVisibility(View.GONE);
                    mCbSelect.setChecked(mCbSelectDel.isChecked());
                    setTotal();
                } else {
                    mTvRightTitle.setSelected(true);
                    mTvRightTitle.setText("完成");
                    mLLSubmit.setVisibility(View.GONE);
                    mLLSubmitDel.setVisibility(View.VISIBLE);
                    mCbSelectDel.setChecked(mCbSelect.isChecked());
                }
                break;
            case R.id.cb_select:
                // Applies the select-all state to every header and goods item. Other item types,
                // such as the shop footers, are skipped. setTotal then refreshes the total and the
                // count.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity entity = mAdapter.getData().get(i);
                    if (entity.getItemType() == 0) {
                        ((ShoppingCartItemBean) entity).setCheck(mCbSelect.isChecked());
                    } else if (entity.getItemType() == 1) {
                        ((CartGoodsBean) entity).setCheck(mCbSelect.isChecked());
                    }

                }
                mAdapter.notifyDataSetChanged();
                setTotal();
                break;
            case R.id.tv_submit: //结算
                // With an empty cart there is nothing to check out, so this returns without a
                // toast.
                if (mAdapter == null || mData == null || mData.size() == 0) {
                    return;
                }
                // For each shop with at least one checked item, list collects a new header holding
                // only the checked goods, followed by a copy of that shop's footer carrying the
                // totals of the selection.
                ArrayList<MultiItemEntity> list = new ArrayList<>();
                int index;
                for (int i = 0; i < mData.size(); i++) {
                    MultiItemEntity item = mData.get(i);
                    if (item.getItemType() == 0) {
                        ShoppingCartItemBean cartItem = (ShoppingCartItemBean) item;
                        double totalMoney = 0;
                        int totalCount = 0;
                        ShoppingCartItemBean itemTemp = null;
                        for (CartGoodsBean cartGoods : cartItem.getSubItems()) {
                            if (cartGoods.isCheck()) {
                                if (itemTemp == null) {
                                    itemTemp = new ShoppingCartItemBean(cartItem.getShopId(), cartItem.getShopName(), cartItem.getOrderType());
                                }
                                // The count here sums quantities, unlike setTotal, which counts
                                // lines. For example, checked lines of 3 × 10.0 and 1 × 5.5 give a
                                // count of 4 and a total of 35.5.
                                totalCount += cartGoods.getAttrNum();
                                totalMoney += (cartGoods.getAttrNum() * cartGoods.getPrice());
                                itemTemp.addSubItem(cartGoods);
                            }
                        }
                        if (itemTemp != null) {
                            // The footer follows the header's goods, so with the header at i and 2
                            // goods it is read from i + 3. The totals are written to the clone,
                            // not to the footer shown in the cart.
                            index = cartItem.getSubItems().size();
                            ShoppingCartItemBottomBean bottom = (ShoppingCartItemBottomBean) mData.get(i + index + 1);
                            ShoppingCartItemBottomBean bottomBean = bottom.clone();
                            bottomBean.setTotalMoney(totalMoney);
                            bottomBean.setTotalCount(totalCount);
                            list.add(itemTemp);
                            list.add(bottomBean);
                        }
                    }
                }


                if (list.size() == 0) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还没有选择商品哦~");
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), MakeOrderActivity.class);
                // The order list is handed over through DataUtil, not in the Intent. The extra
                // "type" of 2 is passed alongside it.
                DataUtil.getInstance().setWaitOrderList(list);
                intent.putExtra("type", 2);
                // 连续点击由 AspectUtil 切面过滤
                startActivity(intent);

                break;
            case R.id.cb_select_del:
                // Same propagation as the checkout select-all, but without recomputing totals,
                // since the totals bar is hidden in delete mode.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity entity = mAdapter.getData().get(i);
                    if (entity.getItemType() == 0) {
                        ((ShoppingCartItemBean) entity).setCheck(mCbSelectDel.isChecked());
                    } else if (entity.getItemType() == 1) {
                        ((CartGoodsBean) entity).setCheck(mCbSelectDel.isChecked());
                    }

                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit_del:
                // Collects the attrId of every checked goods line, because the delete request
                // identifies items by attrId.
                List<String> cartId = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiItemEntity entity = mAdapter.getData().get(i);
                    if (entity.getItemType() == 1) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) entity;
                        if (cartGoodsBean.isCheck()) {
                            cartId.add(cartGoodsBean.getAttrId());
                        }
                    }

                }
                if (cartId.size() > 0) {
                    deleteCartGoods(cartId);
                } else {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请选择商品！");
                }
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter at position. Because the adapter wraps mData,
        // mData.get(position) in the cases below refers to the same item.
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        switch (view.getId()) {
            // Shop checkbox: the state is read from the rendered CheckBox and copied to all of
            // that shop's goods, then select-all and the totals are updated.
            case R.id.cb_select_top:
                ShoppingCartItemBean itemTemp = (ShoppingCartItemBean) item;
                CheckBox cbMeTemp = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.cb_select_top);
                itemTemp.setCheck(cbMeTemp.isChecked());
                LogUtil.i(TAG, "onItemChildClick: 店铺，，，，，，，，，，" + cbMeTemp);
                for (int i = 0; i < itemTemp.getSubItems().size(); i++) {
                    itemTemp.getSubItems().get(i).setCheck(cbMeTemp.isChecked());
                }

                mAdapter.notifyDataSetChanged();
                setAllCheck();
                setTotal();
                break;
            case R.id.cb_select:
                // Goods checkbox: the header becomes checked only if all its goods are checked.
                // The loop stops at the first unchecked item, and a shop with no goods ends up
                // unchecked.
                if (item.getItemType() == 1) {
                    CheckBox cbChile = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.cb_select);
                    ((CartGoodsBean) item).setCheck(cbChile.isChecked());
                    ShoppingCartItemBean top = (ShoppingCartItemBean) adapter.getItem(adapter.getParentPosition(item));
                    boolean isPoCheck = false;
                    for (int i = 0; i < top.getSubItems().size(); i++) {
                        isPoCheck = top.getSubItems().get(i).isCheck();
                        if (!isPoCheck) {
                            break;
                        }
                    }

                    top.setCheck(isPoCheck);

                }

                mAdapter.notifyDataSetChanged();
                setAllCheck();
                setTotal();

                break;
            case R.id.ll_goods:
                if (mData == null || mAdapter == null) {
                    return;
                }
                // Opens the goods detail page using the shop id of the parent header, found
                // through getParentPosition.
                CartGoodsBean goodsBean = (CartGoodsBean) mData.get(position);
                int parentIndex = mAdapter.getParentPosition(goodsBean);
                ShoppingCartItemBean cartItem = (ShoppingCartItemBean) mData.get(parentIndex);
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), cartItem.getShopId(), goodsBean.getGoodsId(),goodsBean.getReceiveId(), goodsBean.getInviteNumber());
                break;
            case R.id.ll_go_to_shop: //进入店铺
                ShoppingCartItemBean shopingCartItemBean = (ShoppingCartItemBean) item;
                Intent shopIntent = new Intent(getApplicationContext(), MerchantsShopActivity.class);
                shopIntent.putExtra("shopID", shopingCartItemBean.getShopId());
                // 连续点击由 AspectUtil 切面过滤
                startActivity(shopIntent);
                break;
            // Specification change: the position, the original specification name and the quantity
            // are saved. Then the picker opens with the current goods data, and its result comes
            // back as request 621.
            case R.id.ll_goods_attr: //商品规格
                LogUtil.i(TAG, "position-->" + position + "-->goods");
                modityCartGoodsPosition = position;
                if (item.getItemType() == 1) {

                    CartGoodsBean modifyCartGoodsBean = (CartGoodsBean) item;
                    modifyCartGoodsAttrInputName = modifyCartGoodsBean.getAttrInputName();
                    modityCartGoodsAttrNum = modifyCartGoodsBean.getAttrNum();
                    Intent intent = new Intent(getApplicationContext(), ChangeSpecificationActivity.class);

                    intent.putExtra("goodsId", modifyCartGoodsBean.getGoodsId());
                    intent.putExtra("store", modifyCartGoodsBean.getStore());
                    intent.putExtra("img_url", modifyCartGoodsBean.getGoodsThumb());
                    intent.putExtra("attrId", modifyCartGoodsBean.getAttrId());
                    intent.putExtra("price", modifyCartGoodsBean.getPrice());
                    intent.putExtra("mess", modifyCartGoodsBean.getAttrInputName());
                    startActivityForResult(intent, 621);

                }
                break;
            // Opens the quantity editor. Only the position is saved here; the original values are
            // captured in onActivityResult before the new quantity is applied.
            case R.id.tv_goods_number: //商品数量编辑
                modityCartGoodsPosition = position;
                Intent intentTemp = new Intent(getApplicationContext(), EditShopCatNumActivity.class);
                startActivityForResult(intentTemp, 90);
                break;
            // Decrement: above 1, the quantity drops locally and is sent as an edit. At 1, the
            // line is deleted instead, so a quantity never reaches 0. The original values are
            // saved first for the footer change and for rollback.
            case R.id.tv_goods_number_del:
                LogUtil.i(TAG, "position-->" + position + "-->del");
                modityCartGoodsPosition = position;
                if (item.getItemType() == 1) {
                    CartGoodsBean itemGoodTemp = (CartGoodsBean) item;
                    if (itemGoodTemp.getAttrNum() > 1) {
                        modifyCartGoodsAttrInputName = itemGoodTemp.getAttrInputName();
                        modityCartGoodsAttrNum = itemGoodTemp.getAttrNum();
                        itemGoodTemp.setAttrNum(itemGoodTemp.getAttrNum() - 1);
                        editCartGoods(itemGoodTemp);
                    } else {
                        List<String> goodNum = new ArrayList<>();
                        goodNum.add(itemGoodTemp.getAttrId());
                        deleteCartGoods(goodNum);
                    }
                }


                break;
            // Increment: the original values are saved, then the quantity goes up by one locally
            // and the whole bean is sent. No upper limit is checked here.
            case R.id.tv_goods_number_add:
                LogUtil.i(TAG, "position-->" + position + "-->add");
                modityCartGoodsPosition = position;
                if (item.getItemType() == 1) {
                    CartGoodsBean addGoodTemp = (CartGoodsBean) item;
                    modifyCartGoodsAttrInputName = addGoodTemp.getAttrInputName();
                    modityCartGoodsAttrNum = addGoodTemp.getAttrNum();
                    addGoodTemp.setAttrNum(addGoodTemp.getAttrNum() + 1);
                    editCartGoods(addGoodTemp);
                }
                break;
        }
    }


    /**
     * Select-all is true only when every shop header is checked. It starts false and the loop
     * stops at the first unchecked header, so a cart without headers leaves both boxes unchecked.
     * Both boxes are set so that switching modes shows the same state.
     */
    private void setAllCheck() {
        boolean isAllCheck = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity entity = mAdapter.getData().get(i);
            if (entity.getItemType() == 0) {
                ShoppingCartItemBean itemAll = (ShoppingCartItemBean) entity;
                isAllCheck = itemAll.isCheck();
                if (!isAllCheck) {
                    break;
                }
            }
        }
        mCbSelect.setChecked(isAllCheck);
        mCbSelectDel.setChecked(isAllCheck);

    }


    /**
     * 重新计算列表数量跟合计
     */
    private void setTotal() {
        // Sums price × quantity of the checked goods in a float. count counts checked lines, not
        // units.
        float totalMoney = 0;
        int count = 0;
        MultiItemEntity item;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            item = mAdapter.getData().get(i);
            if (item.getItemType() == 1) {
                CartGoodsBean goodBeanTemp = (CartGoodsBean) item;
                if (goodBeanTemp.isCheck()) {
                    count++;
                    totalMoney = (float) (totalMoney + (goodBeanTemp.getPrice() * goodBeanTemp.getAttrNum()));
                }
            }

        }
        BigDecimal price;
        // Converting through String.valueOf of the float, then rounding HALF_UP to two places,
        // gives the displayed amount. For example, 19.9 × 2 + 5 becomes 44.8 and is shown as
        // "44.80".
        price = new BigDecimal(String.valueOf(totalMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvTotalMoney.setText("合计：¥ " + price.toString());
        mTvSubmit.setText("结算 (" + count + ")");
    }

    /**
     * 获取购物车数据
     */
    private void queryShoppingCart() {
        DataUtil dataUtil = DataUtil.getInstance();
        UserBean userBean = dataUtil.judgeUser(this);
        // Without a user or a query bean, only the refresh indicators and the loading view are
        // closed.
        if (userBean == null || mQueryShopCartbean == null) {
            loadComplete(this);
            return;
        }
        // A refresh always asks for page 1; otherwise the stored next page is used.
        int page = 1;
        if(!isRefresh){
            page = mCurrentPage;
        }

        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/getCartList";
        HashMap<String, String> params = new HashMap<>();
        // The request always asks for type 0 and pages of 10 items.
        params.put("type", "0");
        params.put("page", page + "");
        params.put("size", "10");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorMsg, String str) {
                // Failure posts a load error with code 0 and a toast message. When errorMsg is
                // empty, the generic network message string is used instead of str.
                DataUtil.getInstance().sendLoadError(mHandler, 0);
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : str);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // A successful load clears the reload-on-resume flag.
                mIsChage = false;
                LogUtil.i(TAG, "onResponseSuccessful:------------> " + result);
                ShopingCartInfoBean shopingCartInfoBean = GetJsonDataUtil.getShopCatList(result);

                // The page counters are updated here, before the message is posted, so the handler
                // compares the already advanced mCurrentPage with mTotalPage.
                if(isRefresh){
                    mCurrentPage = 1;
                }
                mCurrentPage++;
                if(shopingCartInfoBean!=null){
                    mTotalPage = shopingCartInfoBean.getPages();
                }

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOAD_SHOPPING_CART_LIST_SUCCESSFUL_MSG);
                    message.obj = shopingCartInfoBean;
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
     * 编辑购物车商品
     */
    private void editCartGoods(CartGoodsBean carGoodsBean) {
        DataUtil dataUtil = DataUtil.getInstance();
        UserBean userBean = dataUtil.judgeUser(this);
        if (userBean == null) {
            return;
        }

        mLoadViewTwo.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/editCart";
        // The body is the whole CartGoodsBean serialized by Gson, so it already carries the
        // quantity the caller changed. On failure, code 1001 goes to sendLoadError.
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, GetJsonDataUtil.getGson().toJson(carGoodsBean), url, this, new NetCallback() {
            @Override
            public void onFailure(String errorMsg, String str) {
                DataUtil.getInstance().sendLoadError(mHandler, 1001);
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : str);
            }

            @Override
            public void onResponseSuccessful(String result) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 删除购物车中商品
     */
    private void deleteCartGoods(List<String> cartId) {
        // A null list is ignored. Both callers pass at least one id.
        if (cartId == null) {
            return;
        }
        DataUtil dataUtil = DataUtil.getInstance();
        UserBean userBean = dataUtil.judgeUser(this);
        if (userBean == null) {
            return;
        }

        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, List<String>> paramsMap = new HashMap<>();
        // The body is a JSON object with a single attrIdList array of the selected attrIds.
        paramsMap.put("attrIdList", cartId);

        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/removeCart";
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, GetJsonDataUtil.getGson().toJson(paramsMap), url, this, new NetCallback() {
            @Override
            public void onFailure(String errorMsg, String str) {
                DataUtil.getInstance().sendLoadError(mHandler, 0);
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : str);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // A null response body posts nothing, so the list is not reloaded.
                if (result == null) {
                    return;
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(DELETE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG);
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
     * Called through the listener registered with DataUtil. It marks the cart as changed and
     * reloads both lists from page one, with the loading view shown.
     */
    @Override
    public void onShoppingCartChange() {
        mIsChage = true;
        isRefresh = true;
        isGoodRefresh = true;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryShoppingCart();
    }

    /**
     * Pull-down refresh reloads both lists from page one without showing the loading view.
     */
    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        isGoodRefresh = true;
        queryShoppingCart();
    }

    /**
     * Load-more continues cart paging until the cart is exhausted, then requests the next
     * recommended page.
     */
    @Override
    public void onNegativeRefresh() {
        if(mTotalPage<mCurrentPage) {
            queryLastGoods();
        }else {
            queryShoppingCart();
        }
    }

    /**
     * Static so the handler can call it with the activity. It ends both refresh directions and
     * hides the loading view.
     */
    private static void loadComplete(ShoppingCartActivity shoppingCartActivity){
        shoppingCartActivity.mRefreshLayout.negativeRefreshComplete();
        shoppingCartActivity.mRefreshLayout.positiveRefreshComplete();
        shoppingCartActivity.mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * Adjusts the shop footer by the change instead of summing the shop again. For example, price
     * 10 and quantity 2 → 3 adds 1 to the count and changes the money by −20 + 30. This relies on
     * modityCartGoodsAttrNum still holding the quantity from before the edit.
     */
    private void updateTotalPrice(){
        if (modityCartGoodsPosition > -1 && mData != null && mData.size() > modityCartGoodsPosition) {
            if (mAdapter != null) {
                CartGoodsBean newItme = (CartGoodsBean) mAdapter.getItem(modityCartGoodsPosition);
                int parentIndex = mAdapter.getParentPosition(newItme);
                ShoppingCartItemBean topItem = (ShoppingCartItemBean) mData.get(parentIndex);
                parentIndex += topItem.getSubItems().size() + 1;
                ShoppingCartItemBottomBean bottem = (ShoppingCartItemBottomBean) mData.get(parentIndex);
                bottem.setTotalCount(bottem.getTotalCount() - modityCartGoodsAttrNum + newItme.getAttrNum());
                bottem.setTotalMoney(bottem.getTotalMoney() - newItme.getPrice() * modityCartGoodsAttrNum + newItme.getPrice() * newItme.getAttrNum());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same footer adjustment for a price change at an unchanged quantity. For example, quantity 3
     * with price 10 → 12 changes the money by −30 + 36.
     */
    private void updateShopPrice(double oldPrice) {
        if (modityCartGoodsPosition > -1 && mData != null && mData.size() > modityCartGoodsPosition && mAdapter != null) {
            CartGoodsBean newItme = (CartGoodsBean) mAdapter.getItem(modityCartGoodsPosition);
            int parentIndex = mAdapter.getParentPosition(newItme);
            ShoppingCartItemBean topItem = (ShoppingCartItemBean) mData.get(parentIndex);
            ShoppingCartItemBottomBean bottem = (ShoppingCartItemBottomBean) mData.get(parentIndex + topItem.getSubItems().size() + 1);
            bottem.setTotalMoney(bottem.getTotalMoney() - oldPrice * newItme.getAttrNum() + newItme.getPrice() * newItme.getAttrNum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 90 with result 4501 returns the new quantity in the extra "position". Only a
        // positive value that differs from the current quantity triggers an edit, and the original
        // values are saved before the bean changes.
        if (requestCode == 90) {
            if (resultCode == 4501) {

                int num = data.getIntExtra("position", 0);
                if (num > 0) {
                    CartGoodsBean goodBean = (CartGoodsBean) mData.get(modityCartGoodsPosition);
                    modifyCartGoodsAttrInputName = goodBean.getAttrInputName();
                    modityCartGoodsAttrNum = goodBean.getAttrNum();
                    if(modityCartGoodsAttrNum!=num) {
                        goodBean.setAttrNum(num);
                        editCartGoods(goodBean);
                    }
                }
            }
        } else if (requestCode == 621) {
            // Request 621 with result 500 returns the new specification's attrId, its name under
            // "mess" and its price. If the attrId equals the current one, nothing is sent.
            if (resultCode == 500) {
                String attrId = data.getStringExtra("attrId");
                String attrPrice =  data.getStringExtra("mess");
                double price = data.getDoubleExtra("price", 0);
                if (mData != null && mData.size() > modityCartGoodsPosition) {
                    CartGoodsBean goodBean = (CartGoodsBean) mData.get(modityCartGoodsPosition);
                    if(goodBean.getAttrId().equals(attrId)){
                        return;
                    }
                    editGoodAttrID(attrId,attrPrice,goodBean,price);
                }
            }
        }
    }

    private void editGoodAttrID(String attrID,String mess, CartGoodsBean bean,double price) {
        DataUtil dataUtil = DataUtil.getInstance();
        UserBean userBean = dataUtil.judgeUser(this.getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Form parameters: the new attrId together with the goods' current goods id, cart id and
        // quantity.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("attrId",attrID);
        parames.put("goodsId",bean.getGoodsId());
        parames.put("cartId",bean.getCartId());
        parames.put("attrNum",bean.getAttrNum()+"");
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/editCart";
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, parames, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorMsg, String str) {
                // Failure only shows a toast. The bean has not been changed yet, so nothing needs
                // restoring.
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : str);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // The local bean is changed only after the server accepts the edit. The old price
                // is read first so the footer can remove the old line amount.
                if(mData!=null){
                    double oldPrice = bean.getPrice();
                    bean.setAttrId(attrID);
                    bean.setAttrInputName(mess);
                    bean.setPrice(price);
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(SEND_EDIT_ATTRID_SUCCESSFUL_MSG);
                        msg.obj = oldPrice;
                        mHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }


    /**
     * Unregisters the change listener, cancels the requests tagged with this activity and clears
     * the ActivityUtils reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setShoppingCartChangeLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        ActivityUtils.getInstance().setShoppingCartActivity(null);
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            // With mHandler set to null, any callback that still arrives skips posting its
            // message.
            mHandler = null;
        }
    }


    /**
     * Recommended goods are requested without the user headers. A refresh asks for page 1;
     * otherwise mGoodsPage is used.
     */
    private void queryLastGoods(){

        int page = mGoodsPage;
        if(isGoodRefresh){
            page = 1;
        }

        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList";
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        OkHttpUtils.getInstance().postJson(params, url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorMsg, String str) {
                // Failure clears isGoodRefresh and posts a toast. It does not call loadComplete
                // directly.
                isGoodRefresh = false;
                LogUtil.i(TAG, "queryLastGoods onFailure: " + str);
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : str);

            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, " queryLastGoods onResponse: " + result);

                GoodsList mGoodsList = GetJsonDataUtil.getPromotionGoods(result);

                if (mGoodsList != null) {
                    // mGoodsTotal and mGoodsPage are updated with the same reset-then-increment
                    // scheme as the cart pages, before the page is posted as message 1005.
                    mGoodsTotal = mGoodsList.getPages();
                }
                if(isGoodRefresh){
                    mGoodsPage = 1;
                }
                mGoodsPage++;
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: mGoodsTotal " + mGoodsTotal+"  mGoodsPage "+mGoodsPage);

                if (mHandler != null) {

                    Message msg = mHandler.obtainMessage(1005);
                    msg.obj = mGoodsList;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                isGoodRefresh = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });


    }

}
