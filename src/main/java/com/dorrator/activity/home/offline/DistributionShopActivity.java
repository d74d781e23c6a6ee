/*
 * Shows one shop: its header, discount labels, goods grouped by category beside a linked category
 * list, a keyword search panel, a picture tab and a bottom bar with cart totals. Loading runs as a
 * chain: shop info, then the shipping fee for some delivery types, then full-reduction discounts,
 * then the cart, then categories, then goods. Each network callback posts its result to mHandler,
 * whose DistrShopInfoHandler fills the views and starts the next request. cartLists is the cart
 * state that add, subtract, cart-dialog and specification callbacks change before setTotalPrice
 * rebuilds the totals, and loadCount records the stage that the retry view resumes.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.PictureBrowseActivity;
import com.dorrator.activity.task.DiscountsActivity;
import com.dorrator.adapter.home.h1_5.DistrShopLabAdapter;
import com.dorrator.adapter.home.offline.shop.DistrShopTypeAdapter;
import com.dorrator.adapter.home.offline.shop.ShopGoodsTypeAdapter;
import com.dorrator.adapter.home.offline.shop.ShopIconAdapter;
import com.dorrator.adapter.home.offline.shop.ShopSearchGoodsAdapter;
import com.dorrator.adapter.home.offline_shop.ShopGoodAdapter;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.home.offline.CartList;
import com.dorrator.bean.home.offline.CategroyGoodBean;
import com.dorrator.bean.home.offline.FullActivityListVo;
import com.dorrator.bean.home.offline.ShopCategoryBean;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.DistrCartChangeLinstener;
import com.dorrator.callback.DistrMakeOrderSuccessfulLinstener;
import com.dorrator.callback.onShopGoodsLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.offline.DistRelationShopActivity;
import com.dorrator.dialog.offline.DistrShopCartDialogAcitivity;
import com.dorrator.dialog.offline.DistrShopInfoActivity;
import com.dorrator.dialog.offline.SelectDistrSpecificationActivity;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.ExpandLayout;
import com.dorrator.widget.FlowLayout;
import com.dorrator.widget.SuperRecycler;
import com.dorrator.widget.ViewPager2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//商家
public class DistributionShopActivity extends BaseActivity implements IRefreshListener, ShopGoodsTypeAdapter.onSelectTypeLinstener, onShopGoodsLinstener,
        ShopIconAdapter.onSelectIconLinstener, DistrCartChangeLinstener, DistrMakeOrderSuccessfulLinstener.DistrShopInfoChangeLinstener {

    @BindView(R.id.rl_top)
    View mViewTop;
    @BindView(R.id.iv_shop_icon)
    ImageView mIvShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_shop_cart)
    ImageView mIvShopCart;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_packing_price)
    TextView mTvPackPrice;
    @BindView(R.id.tv_shipping_fee)
    TextView mTvShippingFee;
    @BindView(R.id.tv_send_pee)
    TextView mTvSendPee;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_bottom)
    View mBottomView;
    @BindView(R.id.rl_offline_top)
    View mRlSearchTop;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_shop)
    View mShopView;
    @BindView(R.id.tv_sys)
    TextView mTvSys;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;
    @BindView(R.id.ll_expand)
    View mExpandView;
    @BindView(R.id.ll_expand_1)
    View mExpandView1;
    @BindView(R.id.view1)
    View mView2;
    @BindView(R.id.ll_shadow)
    View mShadowView;
    /**
     * Discount panel. Its collapsed height is computed in initExpandData, and it is toggled by the
     * expand control and by touches on the card and divider.
     */
    @BindView(R.id.ex_layout)
    ExpandLayout mExpandLayout;
    @BindView(R.id.tv_close_shop)
    TextView mTvCloseShop;
    /**
     * Holds the platform discounts as "满x减y" labels: at most three while collapsed, all of them
     * while expanded.
     */
    @BindView(R.id.flow)
    FlowLayout mFlowLayout;
    /**
     * Cleared by initExpandData when the shop has neither shop nor platform discounts. After that
     * the expand control and the touch listeners no longer toggle mExpandLayout.
     */
    private boolean isChangeExpand = true;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * True while a search request should return page 1 and replace the results. The search handler
     * case and the search failure callbacks reset it to false.
     */
    private boolean mIsSearchRefresh;
    @BindView(R.id.rl_show)
    View mShowView;

    /**
     * Launch parameters from the Intent. Both go into the shop info, cart and goods requests, so
     * an absent extra reaches the server as null.
     */
    private String mShopId, mGoodType;
    private ShopGoodsTypeAdapter mSelectAdapter;
    private ShopGoodAdapter mShopGoodsAdapter;
    private ShopSearchGoodsAdapter mShopSearchGoodsAdapter;
    private ShopBean mShopBean;
    private static final String TAG = DistributionShopActivity.class.getSimpleName();
    /**
     * Receives the results that the network callbacks post, and hands them to DistrShopInfoHandler
     * for view updates and the next stage.
     */
    private Handler mHandler = new DistrShopInfoHandler(this);
    private DistrShopLabAdapter mLabAdapter;
    @BindView(R.id.gv)
    RecyclerView mLayRlv;
    @BindView(R.id.ll_search)
    View mSearchView;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Category list from queryGoodsType. queryShopGoods passes it to the goods parser.
     */
    private ArrayList<ShopCategoryBean> mShopCategoryBeans;
    private int mSelectTabPosition = 0;
    /**
     * Next goods page to request. A successful load leaves it at 2 or more, because it is reset to
     * 1 on refresh and then incremented.
     */
    private int mCurrentPage = 1;
    /**
     * Page limit compared with mCurrentPage. This class only ever sets it to 1, so after any
     * successful goods load mCurrentPage is greater than it.
     */
    private long mTotal = 1;
    /**
     * When true, the next goods result replaces the adapter contents instead of being appended,
     * and page 1 is requested.
     */
    private boolean mIsRefresh;
    /**
     * Search paging. mSearchCurrentPage is the next page to ask for, and mSearchTotalPage holds
     * the "pages" value from the last search response.
     */
    private int mSearchCurrentPage = 1;
    private long mSearchTotalPage = 1;
    protected String mLatitude;
    protected String mLongitude;
    private boolean isLoadShopInfo = false;
    private ShopGoodsFragment mShopGoodsFragment;
    private DistrShopTypeAdapter mLeftAdapter;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager2 mVp;
    @BindView(R.id.ll_search_content)
    View mSearchContentView;
    /**
     * Packaging total, rounded to two decimals, as last computed by setTotalPrice. It is passed to
     * the cart dialog and compared against the total when checking the minimum order.
     */
    private String mPackPriceString;
    protected String mDinstance;
    /**
     * Number of units in cartLists with a positive count, as of the last setTotalPrice. gotoPay
     * refuses to start an order while it is 0.
     */
    private int totalCount = 0;
    @BindView(R.id.rl_add_address)
    View mAddressView;
    /**
     * Current search keyword. It is set only from a non-blank editor entry and is cleared by
     * goBackInfo.
     */
    private String mKeyword = "";
    private String mCategroyID = "";
    /**
     * The good whose specification picker is open. onAddSubCart needs it because the picker
     * reports only the chosen SKU.
     */
    private GoodBean mSelectGoodBean1;
    private String mAreaID;

    @BindView(R.id.lv_search_goods)
    ListView mLvSearchGoods;
    @BindView(R.id.refresh_layout1)
    RefreshRelativeLayout mSearchRefreshView;

    @BindView(R.id.rl_pay_outside)
    View mPayOutsideView;

    /**
     * Stage number of the last request started: 0 cart, 1 goods, 2 shop info, 4 categories, 5
     * pictures, 6 shipping fee, 7 discounts. The retry click uses it to choose what to reload.
     */
    private int loadCount = 2;

    /**
     * Local copy of this shop's cart entries. It is replaced by the cart query and by cart-dialog
     * callbacks, and changed in place by addCart and onAddSubCart. setTotalPrice computes the
     * totals from it.
     */
    private List<CartList.CartBean> cartLists = new ArrayList<>();
    /**
     * Handles of the running goods and search requests. They are kept so that a newer request, a
     * category switch or leaving search mode can cancel them.
     */
    private Call mCall;
    private Call mSeacrchCall;
    /**
     * Discounts from queryFullActivityInfo, split by type: type 0 goes into mPlatformListVos and
     * any other type into mShopListVos. Each result is appended to what is already there.
     */
    private ArrayList<FullActivityListVo> mShopListVos = new ArrayList<>();
    private ArrayList<FullActivityListVo> mPlatformListVos = new ArrayList<>();
    /**
     * Shop pictures from queryShopIcons. While this is null or empty, selecting the picture tab
     * triggers a new query.
     */
    private ArrayList<ShowImgBean> mList;
    /**
     * Phone number from the shop info. The contact view does nothing while it is empty.
     */
    private String mShopPhone;
    private ShopIconAdapter mShowShopImgAdapter;
    // 发送消息的标记
    public static final int SEND_QUERY_SHOP_GOODS_TYPE_MSG = 1101;
    /**
     * Besides these named codes, the literals 123, 1001, 1002, 1006, 1012, 1110 and 1201 are also
     * handled by DistrShopInfoHandler, so a new code must avoid all of them.
     */
    public static final int SEND_QUERY_SHOPPING_CART_MSG = 1100;
    public static final int SEND_SHOW_IMGS_MSG = 1111;
    public static final int SEND_QUERY_FULL_ACTIVITY_MSG = 1105;
    public static final int SEND_QUERY_SHOP_EXPRESS_PRICE_MSG = 1104;
    public static final int SEND_REFRESH_SEARCH_DATA_MSG = 1233;


    @Override
    protected void init() {

        ShowViewtil.goWithBangs(this,mViewTop);
        ShowViewtil.goWithBangs(this,mRlSearchTop);
        // All launch data arrives as string extras. Latitude and longitude are used for the
        // shipping fee and are passed on to the cart, order and detail screens.
        mShopId = getIntent().getStringExtra("shopID");
        mGoodType = getIntent().getStringExtra("goodType");
        mLatitude = getIntent().getStringExtra("latitude");
        mLongitude = getIntent().getStringExtra("longitude");
        mDinstance = getIntent().getStringExtra("distance");
        mAreaID = getIntent().getStringExtra("areaId");
        // Placeholder amount until setTotalPrice runs after the cart stage.
        mTvTotal.setText("¥0.0");
        initLoadTwoView();
        mTvGoodsCount.setVisibility(View.GONE);
        // ACTION_DOWN on the divider collapses an expanded discount panel when toggling is
        // allowed. Returning false lets the touch continue to the view. The card below uses the
        // same rule.
        mView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if (isChangeExpand && mExpandLayout.isExpand()){
                        mExpandLayout.toggleExpand();
                    }
                }
                return false;
            }
        });
        mCardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if (isChangeExpand && mExpandLayout.isExpand()){
                        mExpandLayout.toggleExpand();
                    }
                }
                return false;
            }
        });
        // Search results have their own refresh layout. Pull-down sets mIsSearchRefresh, so page 1
        // replaces the list. Pull-up leaves the flag clear, so mSearchCurrentPage is requested and
        // appended.
        ShowViewtil.setRefreshLayout(true, true, mSearchRefreshView, false);
        mSearchRefreshView.addRefreshListener(new IRefreshListener() {
            @Override
            public void onPositiveRefresh() {
                mIsSearchRefresh = true;
                querySearchShopGoods();
            }

            @Override
            public void onNegativeRefresh() {
                querySearchShopGoods();
            }
        });
        //商品类型
        ArrayList<String> list = new ArrayList<>();
        list.add("商品");
        list.add("商家");
        mTvAddress.setText("");
        mTvShopName.setText("");
        mTvTime.setText("门市时间：");
        // Selector adapter for goods and shop. Its onSelection callback in this class only logs.
        mSelectAdapter = new ShopGoodsTypeAdapter(list, getApplicationContext());
        mSelectAdapter.setOnSelectTypeLinstener(this);

        // Both goods adapters report to this activity as onShopGoodsLinstener. Add, subtract,
        // specification and item taps from the category list and from the search list therefore
        // reach the same methods.
        mShopGoodsAdapter = new ShopGoodAdapter(getApplicationContext());
        mShopSearchGoodsAdapter = new ShopSearchGoodsAdapter(getApplicationContext(), R.layout.shop_goods_item_layout);
        mShowShopImgAdapter = new ShopIconAdapter(getApplicationContext());
        mShowShopImgAdapter.setOnSelectIconLinstener(this);
        mLvSearchGoods.setAdapter(mShopSearchGoodsAdapter);
        mShopGoodsAdapter.setOnShopGoodsLinstener(this);
        mShopSearchGoodsAdapter.setOnShopGoodsLinstener(this);


        // Registered with ActivityUtils here and removed in onDestroy.
        ActivityUtils.getInstance().addActivity(this);
        // The overlay stays up until the load chain delivers goods or a stage fails.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mLoadFailedView = findViewById(R.id.ll_load_failed);

        // A search starts only on an ENTER key-down event; actions that arrive without a KeyEvent
        // are ignored. Every path returns false, so the editor's default handling still runs.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mEtSearch.getText().toString().trim();
                    // A blank entry shows a toast and closes the keyboard, leaving mKeyword and
                    // the current results unchanged.
                    if (DataUtil.isEmpty(trim)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "关键字不能为空");
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                        return false;
                    }
                    // A new keyword is treated as a refresh, so its first page replaces the
                    // results of an earlier search.
                    mIsSearchRefresh = true;
                    mKeyword = trim;
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    querySearchShopGoods();
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                }
                return false;
            }
        });
        mLeftAdapter = new DistrShopTypeAdapter( getApplicationContext());
        // Tapping a category scrolls the goods list to it. Every earlier category contributes its
        // goods plus one row, then one more is added for the chosen category. Example: earlier
        // blocks of 3 and 2 goods give (3+1)+(2+1)+1 = 8. Matching is by category name, and
        // earlier entries with a null list add nothing.
        mLeftAdapter.setOnSelectGoodsTypeLinstener(new DistrShopTypeAdapter.onSelectGoodsTypeLinstener() {
            @Override
            public void onSelectGoodType(int position, ShopCategoryBean shopCategoryBean) {
                mLeftAdapter.setSelectPostion(position);
                mLeftAdapter.notifyDataSetChanged();
                int sizes = 0;
                List<CategroyGoodBean> dataList = mShopGoodsAdapter.getDataList();
                for (CategroyGoodBean bean : dataList) {
                    ArrayList<GoodBean> list1 = bean.getList();
                    if (bean.getCategoryName().equals(shopCategoryBean.getCategoryName())){
                        sizes+=1;
                        break;
                    }else {
                        if (list1!=null){
                            sizes += list1.size()+1;
                        }
                    }
                }
                // scrollToPositionWithOffset with offset 0 puts the target row at the top of the
                // list instead of only bringing it into view.
                mShopGoodsFragment.mLv.scrollToPosition(sizes);
                ((LinearLayoutManager) mShopGoodsFragment.mLv.getLayoutManager()).scrollToPositionWithOffset(sizes, 0);
            }
        });
        // Page 0 holds the goods fragment and page 1 the picture fragment. The page listener below
        // relies on that order.
        ArrayList<String> platformList = new ArrayList<>();
        platformList.add("商品");
        platformList.add("商家");
        ArrayList fragments = new ArrayList<>();
        mShopGoodsFragment = new ShopGoodsFragment();
        mShopGoodsFragment.setLeftAdapter(mLeftAdapter);
        mShopGoodsFragment.setShopActivity(this);
        mShopGoodsFragment.setShopGoodsAdapter(mShopGoodsAdapter);
        fragments.add(mShopGoodsFragment);
        IconFragment mIconFragment = new IconFragment();
        mIconFragment.setShowShopImgAdapter(mShowShopImgAdapter);
        fragments.add(mIconFragment);
        mVp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(),fragments,platformList));
        // The offscreen limit equals the page count, so both fragments stay alive and the adapters
        // injected above keep their views while the user switches tabs.
        mVp.setOffscreenPageLimit(fragments.size());
        mTab.setupWithViewPager(mVp);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pictures load lazily, the first time page 1 is shown. After a successful load,
                // later visits reuse mList.
                if (position == 1 && (mList==null||mList.size()==0)){
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    queryShopIcons();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mLabAdapter = new DistrShopLabAdapter(getApplicationContext());
        mLayRlv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mLayRlv.setAdapter(mLabAdapter);
        // Expanded: all shop discounts go to mLabAdapter and all platform discounts become flow
        // labels. Collapsed: only the first three of each are shown. Lists of three or fewer are
        // left as the discount handler set them, because they are already complete.
        mExpandLayout.setOnToggleExpandListener(new ExpandLayout.OnToggleExpandListener() {
            @Override
            public void onToggleExpand(boolean expand) {
                if (expand){
                    mView2.setVisibility(View.VISIBLE);
                    mExpandView1.setVisibility(View.VISIBLE);
                    mExpandView.setVisibility(View.GONE);
                    if (mShopListVos!=null&&mShopListVos.size()>3){
                        if (mLabAdapter!=null){
                            mLabAdapter.setDataList(mShopListVos);
                        }
                    }
                    if (mPlatformListVos!=null&&mPlatformListVos.size()>3){
                        mFlowLayout.removeAll();
                        for (FullActivityListVo platformListVo : mPlatformListVos) {
                            mFlowLayout.addContent("满"+platformListVo.getFull()+"减"+platformListVo.getReduction());
                        }
                    }
                }else {
                    mView2.setVisibility(View.GONE);
                    mExpandView.setVisibility(View.VISIBLE);
                    mExpandView1.setVisibility(View.GONE);
                    if (mShopListVos!=null&&mShopListVos.size()>3){
                        // subList returns a view backed by mShopListVos, so the adapter sees the
                        // first three entries of the live list.
                        List<FullActivityListVo> fullActivityListVos = mShopListVos.subList(0, 3);
                        if (mLabAdapter!=null){
                            mLabAdapter.setDataList(fullActivityListVos);
                        }
                    }
                    if (mPlatformListVos != null&& mPlatformListVos.size()>3){
                        List<FullActivityListVo> platformListVos = mPlatformListVos.subList(0, 3);
                        mFlowLayout.removeAll();
                        for (FullActivityListVo platformListVo : platformListVos) {
                            mFlowLayout.addContent("满"+platformListVo.getFull()+"减"+platformListVo.getReduction());
                        }
                    }
                }
            }
        });
        // Starts the load chain. Every later stage is started from the handler or from a callback.
        queryShopInfo();
    }

    /**
     * Stage 0. Loads this shop's cart for the current goodType, one page of up to 200 entries,
     * then posts SEND_QUERY_SHOPPING_CART_MSG so the handler queries categories and computes
     * totals.
     */
    private void queryCartInfos() {
        loadCount = 0;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // Without a logged-in user the chain stops here and only the load-failed message is
        // posted.
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mGoodType);
        params.put("page", "1");
        params.put("size", "200");
        params.put("shopId", mShopId);
        String u = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/getCartList";
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                // An empty short error shows the generic network message; otherwise the full error
                // text is shown. The other requests follow the same pattern.
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryCartInfos  onResponseSuccessful: " + response);
                CartList distrCartDialogData = GetJsonDataUtil.getDistrCartDialogData(response);
                // cartLists is replaced only when the response parses into a non-null list;
                // otherwise the old entries stay. The message is sent either way, possibly with a
                // null object, so the chain continues.
                if (distrCartDialogData!=null){
                    if (distrCartDialogData.getCartLists()!=null){
                        cartLists = distrCartDialogData.getCartLists();
                    }
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_QUERY_SHOPPING_CART_MSG);
                    message.obj = distrCartDialogData;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search panel through goBackInfo and consumes the key. Only
        // when the panel is hidden does the key reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mSearchContentView.getVisibility() == View.VISIBLE) {
                goBackInfo();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.distribution_shop_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and cleared in onDestroy. This keeps DataUtil's
        // shop-info-change listener pointing at the visible instance.
        DataUtil.getInstance().setDistrShopInfoChangeLinstener(this);
    }

    /**
     * Stage 2. Sends a GET with the shop id and goodType in the path. The parsed ShopBean goes to
     * message 123, which fills the header and decides whether the shipping fee is needed.
     */
    private void queryShopInfo() {
        loadCount = 2;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfo/" + mShopId + "/" + mGoodType;
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                mIsRefresh = false;
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // A null body posts nothing, so no later stage starts from this call.
                if (response == null) {
                    return;
                }
                LogUtil.i(TAG, "queryShopInfo onResponseSuccessful: " + response);
                ShopBean shopInfo = GetJsonDataUtil.getShopInfo(response);
                if (mHandler != null) {
                    Message obtain = mHandler.obtainMessage(123);
                    obtain.obj = shopInfo;
                    mHandler.sendMessage(obtain);
                }
            }

            @Override
            public void onReLogin() {
                mIsRefresh = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    /**
     * Stage 1. Requests up to 200 goods of the shop grouped by category, then posts the category
     * list and the goods groups to the handler.
     */
    private void queryShopGoods() {
        loadCount = 1;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        // A refresh asks for page 1. Otherwise the request continues from mCurrentPage.
        int page;
        if (mIsRefresh) {
            page = 1;
        } else {
            page = mCurrentPage;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "200");
        params.put("shopId", mShopId);

        params.put("goodType", mGoodType);
        //0、就是所有商品1、按分类分组
        params.put("isCategory", "1");
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList";
        mCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                mIsRefresh = false;
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                // Failures show the retry view only when isUserOpreate was set by a user action,
                // such as a return from goods detail or a cart change. Otherwise only the toast
                // appears.
                if (isUserOpreate)
                    DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryShopGoods   onResponseSuccessful: " + response);
                // After a refresh the counter restarts at 1 and is then advanced, so it names the
                // next page to fetch. A refresh therefore leaves it at 2.
                if (mIsRefresh) {
                    mCurrentPage = 1;
                }
                mCurrentPage++;

                // The parser receives the field mShopCategoryBeans from queryGoodsType. The local
                // list declared next shadows that field and collects the entries for the left
                // category list.
                List<CategroyGoodBean> cateGroyGoods1 = GetJsonDataUtil.getCateGroyGoods(mShopCategoryBeans, response);
                ArrayList<ShopCategoryBean> mShopCategoryBeans = new ArrayList<>();
                ArrayList<CategroyGoodBean> removes = new ArrayList<>();
                // Categories with no goods are dropped from both lists. A category that has goods
                // but an empty name keeps its goods but gets no left-list entry.
                for (CategroyGoodBean categroyGoodBean : cateGroyGoods1) {
                    if (categroyGoodBean.getList() == null || categroyGoodBean.getList().size() <= 0) {
                        removes.add(categroyGoodBean);
                        continue;
                    }
                    if (!categroyGoodBean.getCategoryName().equals("")){
                        mShopCategoryBeans.add(new ShopCategoryBean(categroyGoodBean.getCategoryId(),categroyGoodBean.getCategoryName(),categroyGoodBean.getRemark()));
                    }
                }
                cateGroyGoods1.removeAll(removes);

                // The category message is posted before the goods message, so the handler fills
                // the left list and header first.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_QUERY_SHOP_GOODS_TYPE_MSG);
                    message.obj = mShopCategoryBeans;
                    mHandler.sendMessage(message);
                }

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1002);
                    message.obj = cateGroyGoods1;
                    mHandler.sendMessage(message);
                }


            }

            @Override
            public void onReLogin() {
                mIsRefresh = false;
                if (isUserOpreate)
                    DataUtil.sendLoadFailed(mHandler);
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPositiveRefresh() {

        // Pull-down switches to the previous category instead of reloading; at the first category
        // it does nothing. Otherwise it cancels the running goods request and any undelivered 1002
        // result, selects the previous entry, clears the list, resets paging and queries again.
        // Example: selection 2 becomes 1.
        int selectPostion = mLeftAdapter.getSelectPostion();
        if (selectPostion==0){
            return;
        }
        selectPostion-=1;
        OkHttpUtils.getInstance().cannelRequest(mCall);
        if (mHandler != null)
            mHandler.removeMessages(1002);
        mLeftAdapter.setSelectPostion(selectPostion);
        mLeftAdapter.notifyDataSetChanged();
        List<ShopCategoryBean> dataList = mLeftAdapter.getDataList();
        ShopCategoryBean shopCategoryBean = dataList.get(selectPostion);
        mCategroyID = shopCategoryBean.getCategoryId();
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mTotal = 1;
        mCurrentPage = 1;
        mShopGoodsAdapter.addDataList(null);
        queryShopGoods();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onNegativeRefresh() {
        // Once any goods load has succeeded, mCurrentPage is at least 2 and mTotal is 1, so
        // pull-up selects the next category and reloads. Past the last category it stops. Before a
        // first success it retries the current page instead.
        if (mCurrentPage>mTotal){
            int selectPostion = mLeftAdapter.getSelectPostion();
            selectPostion+=1;
            if (selectPostion>=mLeftAdapter.getDataList().size()){
                return;
            }
            OkHttpUtils.getInstance().cannelRequest(mCall);
            if (mHandler != null)
            mHandler.removeMessages(1002);
            mLeftAdapter.setSelectPostion(selectPostion);
            mLeftAdapter.notifyDataSetChanged();
            List<ShopCategoryBean> dataList = mLeftAdapter.getDataList();
            ShopCategoryBean shopCategoryBean = dataList.get(selectPostion);
            mCategroyID = shopCategoryBean.getCategoryId();
            mLoadViewTwo.setVisibility(View.VISIBLE);
            mTotal = 1;
            mCurrentPage = 1;
            mShopGoodsAdapter.addDataList(null);
            queryShopGoods();
        }else {
            queryShopGoods();
        }
    }

    /**
     * Single click handler for header, search, cart and footer views. Several actions are skipped
     * while the loading overlay is visible or while shop info is missing.
     */
    @OnClick({R.id.ll_msg, R.id.iv_shop_cart, R.id.ll_back1, R.id.ll_search_keyword, R.id.iv_pay, R.id.ll_collect, R.id.ll_back
            , R.id.ll_shopping_cart, R.id.tv_submit, R.id.tv_address, R.id.ll_load_failed,R.id.iv_relation,R.id.ll_expand,R.id.ll_go_home})
    void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.ll_back1:
                goBackInfo();
                break;
            case R.id.ll_collect:
                // Skipped while the overlay is visible, so a second favorite toggle cannot start
                // before the first one finishes.
                if (mLoadViewTwo.getVisibility() == View.VISIBLE) {
                    return;
                }
                gotoCollection();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_pay:
                if (!DataUtil.isEmpty(mShopId)) {
                    intent = new Intent(getApplicationContext(), DiscountsActivity.class);
                    intent.putExtra("shopID", mShopId);
                    startActivity(intent);
                }

                break;
            case R.id.ll_shopping_cart:
                ActivityUtils.getInstance().finishDistrShoppingCartActivity();
                intent = new Intent(getApplicationContext(), DistrShoppingCartActivity.class);
                intent.putExtra("goodType", mGoodType);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("distance", mDinstance);
                intent.putExtra("areaId", mAreaID);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // openStatus 1 is handled as closed in setTotalPrice. Paying therefore needs
                // loaded shop info and an open shop.
                if (mShopBean!=null&&mShopBean.getOpenStatus()!=1){
                    gotoPay();
                }
                break;
            case R.id.tv_address:
                if (mShopBean == null) {
                    return;
                }
                intent = new Intent(getApplicationContext(), ShowShopLocationActitity.class);
                intent.putExtra("latitude", mShopBean.getLatitude());
                intent.putExtra("longitude", mShopBean.getLongitude());
                startActivity(intent);
                break;
            // The retry view restarts the stage recorded in loadCount. Stages that continue the
            // chain from their results also bring back the later stages, so the load resumes from
            // the point of failure.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                if (loadCount == 0) {
                    queryCartInfos();
                } else
                if (loadCount == 1) {
                    queryShopGoods();
                } else
                if (loadCount == 2) {
                    queryShopInfo();
                } else
                if (loadCount == 4) {
                    queryGoodsType();
                } else
                if (loadCount == 5) {
                    queryShopIcons();
                }
                        else if (loadCount==6){
                            queryShippingFee();
                }else if (loadCount==7){
                    queryFullActivityInfo();
                }
                break;
            case R.id.iv_shop_cart:
                ShopBean shopBean = this.mShopBean;
                // A closed shop or missing shop info keeps the cart dialog closed.
                if (shopBean == null ||shopBean.getOpenStatus()==1){
                    return;
                }
                // Registers this activity with DataUtil as the add-cart listener, the same
                // registration onSelectSpecification makes. onDestroy clears it.
                DataUtil.getInstance().setDistrAddCartLinstener(this);
                // The shadow covers the page while the dialog is open. onActivityResult hides it
                // again for request 1212.
                mShadowView.setVisibility(View.VISIBLE);
                intent = new Intent(getApplicationContext(), DistrShopCartDialogAcitivity.class);
                intent.putExtra("goodType", mGoodType);
                intent.putExtra("shopId", mShopId);
                // The dialog receives the amounts as displayed strings, including the "¥" prefix.
                intent.putExtra("price", mTvTotal.getText().toString());
                intent.putExtra("count", mTvGoodsCount.getText().toString());
                intent.putExtra("packPrice", mPackPriceString);
                intent.putExtra("openStatus", mShopBean.getOpenStatus());
                intent.putExtra("startTime", mShopBean.getOpenStartTime());
                intent.putExtra("endTime", mShopBean.getOpenEndTime());
                intent.putExtra("sendExpressPrice", mShopBean.getSendExpressPrice());
                startActivityForResult(intent, 1212);
                break;
            case R.id.ll_search_keyword:
                if (mLoadViewTwo.getVisibility() == View.VISIBLE) {
                    return;
                }
                mSearchContentView.setVisibility(View.VISIBLE);
                if (mTotal==0){
                    mBottomView.setVisibility(View.GONE);
                    //暂无数据
                }else {
                    mBottomView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_go_home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_relation:
                if(TextUtils.isEmpty(mShopPhone)){
                    return;
                }
                intent = new Intent(getApplicationContext(), DistRelationShopActivity.class);
                intent.putExtra("phoneNumber",mShopPhone);
                startActivity(intent);
                break;
            case R.id.ll_expand:
                // After initExpandData finds no discounts, this control is inert.
                if (isChangeExpand){
                    mExpandLayout.toggleExpand();
                }
                break;
        }
    }

    private void startShopInfo() {
        if (TextUtils.isEmpty(mShopPhone)||mShopBean==null){
            return;
        }
        Intent intent = new Intent(getApplicationContext(), DistrShopInfoActivity.class);
        intent.putExtra("phoneNumber",mShopPhone);
        intent.putExtra("img_url",mShopBean.getShopLogo());
        intent.putExtra("address",mTvAddress.getText().toString());
        intent.putExtra("endTime",mTvTime.getText().toString());
        intent.putExtra("shopName", mTvShopName.getText().toString());
        intent.putExtra("sendExpressPrice", mTvSendPee.getText().toString());
        intent.putExtra("price", mTvShippingFee.getText().toString());
        intent.putParcelableArrayListExtra("bean",mShopListVos);
        intent.putParcelableArrayListExtra("list",mPlatformListVos);
        startActivity(intent);
    }

    /**
     * Requires at least one counted unit. totalCount comes from the last setTotalPrice run, so it
     * reflects cartLists as of the last recalculation.
     */
    private void gotoPay() {
        if (totalCount==0){
            DataUtil.getInstance().showToast(getApplicationContext(), "您还未选择商品哦~");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), DistrMakeOrderActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("shopID", mShopId);
        intent.putExtra("areaId", mAreaID);
        intent.putExtra("goodType", mGoodType);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("distance", mDinstance);
        intent.putExtra("phone", mShopPhone);
        intent.putExtra("address", mTvAddress.getText().toString());
        startActivity(intent);
    }

    /**
     * Leaves search mode. The running search is cancelled and any undelivered search result is
     * removed, so a late response cannot refill the hidden list. The bottom bar is restored and
     * the search adapter emptied.
     */
    private void goBackInfo() {
        mEtSearch.setText("");
        mKeyword = "";
        OkHttpUtils.getInstance().cannelRequest(mSeacrchCall);
        if (mHandler != null)
            mHandler.removeMessages(SEND_REFRESH_SEARCH_DATA_MSG);
        mSearchContentView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.VISIBLE);
        if (mShopSearchGoodsAdapter != null) {
            mShopSearchGoodsAdapter.addDataList(null);
        }
    }

    /**
     * Toggles the favorite flag of the loaded shop. Nothing happens without shop info or a
     * logged-in user.
     */
    private void gotoCollection() {
        if (mShopBean == null) {
            return;
        }
        DataUtil dataUtil = DataUtil.getInstance();
        UserBean userBean = dataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite";
        HashMap<String, String> params = new HashMap<>();
        // isFavorite 0 sends 1 (add); any other value sends 0 (remove). goodType "2" uses favorite
        // type 7 and every other goodType uses 6.
        int collection = mShopBean.getIsFavorite() == 0 ? 1 : 0;
        params.put("isFavorite", "" + collection);
        params.put("type", mGoodType.equals("2") ? "7" : "6");
        params.put("userFavoriteId", mShopBean.getShopId());
//    0 取消收藏 1收藏
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // The local bean takes the requested state only after success. Message 1012 then
                // redraws the icon from it and hides the overlay.
                if (mShopBean != null) {
                    mShopBean.setIsFavorite(collection);
                }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class passes this activity as its tag, so this cancels all that
        // are still pending. The DataUtil listeners are cleared so the singleton no longer refers
        // to this screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setDistrShopInfoChangeLinstener(null);
        mSelectGoodBean1 = null;
        if (mSelectAdapter != null) {
            mSelectAdapter.clearData();
            mSelectAdapter = null;
        }
        if (mShopGoodsAdapter != null) {
            mShopGoodsAdapter.onDestory();
            mShopGoodsAdapter.setOnShopGoodsLinstener(null);
            mShopGoodsAdapter = null;
        }
        DataUtil.getInstance().setDistrAddCartLinstener(null);
        ActivityUtils.getInstance().removeActivity(this);
    }

    @Override
    public void onSelection(int position, String s) {
        LogUtil.i(TAG, "onSelection: 选择商品还是商家");
    }

    /**
     * Goods with several specifications open a picker. The tapped good is kept in mSelectGoodBean1
     * so that onAddSubCart can update its count, pack price and name.
     */
    @Override
    public void onSelectSpecification(GoodBean goodBean, int position) {
        DataUtil dataUtil = DataUtil.getInstance();
        dataUtil.setDistrAddCartLinstener(this);
        mSelectGoodBean1 = goodBean;
        Intent intent = new Intent(getApplicationContext(), SelectDistrSpecificationActivity.class);
        intent.putExtra("goodsId", goodBean.getGoodsId());
        intent.putExtra("name", goodBean.getGoodsName());
        intent.putExtra("type", mGoodType);
        startActivity(intent);
    }

    @Override
    public void onAddCount(GoodBean goodBean, int mOriginalCount) {
        LogUtil.i(TAG, "onAddCount: 增加数据");
        // Adds one unit at the good's original price. A specification not yet in cartLists
        // therefore gets a new entry.
        addCart(goodBean,goodBean.getAttrId(), goodBean.getGoodsId(), 1, goodBean.getOriginalPrice(),goodBean.getPackPrice(),goodBean.getPackPriceNum(),goodBean.getGoodsName());
    }

    private boolean isUserOpreate;

    /**
     * Sends a count delta for one specification to the cart service. On success it updates the
     * good's count, the matching cartLists entry by attrId and, while search is open, the same
     * good in the category list. It then posts 1201 so the handler refreshes both lists and the
     * totals.
     */
    private void addCart(GoodBean goodBean,String attrId, String goodsID, int count, double originalPrice,double packPrice,int packPriceNum,String goodsName) {

        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("attrId", attrId);
        params.put("attrNum", "" + count);
        params.put("goodsId", goodsID);
        params.put("userId", userBean.getUserId());
        params.put("type", mGoodType);
        String u = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/addCart";
        LogUtil.i(TAG, "购物车  addCart: getAttrId " + attrId + "   getGoodsId  " + goodsID + "   count  " + count + " mGoodType  " + mGoodType + "  mShopId " + mShopId);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                LogUtil.i(TAG, "onFailure: " + errorAll);
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
            }

            @Override
            public void onResponseSuccessful(String response) {

                LogUtil.i(TAG, "onResponseSuccessful: " + response);
                // The new count is the delta added to the current one. Example: a good showing 2
                // with count -1 becomes 1.
                int add_subCount = count;
                add_subCount += goodBean.getAttrNum();
                goodBean.setAttrNum(add_subCount);
                if (cartLists != null) {
                    LogUtil.i(TAG, "onResponseSuccessful: ..........出口");
                    boolean hasSame = false;
                    for (CartList.CartBean cartBean : cartLists) {
                        if (cartBean.getAttrId().equals(attrId)) {
                            LogUtil.i(TAG, "onResponseSuccessful:存在！！！");
                            cartBean.setAttrNum(cartBean.getAttrNum() + count);
                            hasSame = true;
                            break;
                        }
                    }
                    // A new entry starts at 1, which matches the +1 that onAddCount sends. A
                    // subtraction passes -1 as the price, so for an attrId that is not in
                    // cartLists nothing is created.
                    if (!hasSame) {
                        if (originalPrice!=-1) {
                            CartList.CartBean cartBean = new CartList.CartBean();
                            cartBean.setAttrNum(1);
                            cartBean.setGoodsPrice(originalPrice);
                            cartBean.setAttrId(attrId);
                            cartBean.setGoodsId(goodsID);
                            cartBean.setPackPrice(packPrice);
                            cartBean.setGoodsName(goodsName);
                            cartBean.setPackPriceNum(packPriceNum);
                            cartLists.add(cartBean);
                        }
                    }
                }

                if (mSearchContentView.getVisibility() == View.VISIBLE
                        && mShopGoodsAdapter != null && mShopGoodsAdapter.getDataList() != null) {
                    List<CategroyGoodBean> dataList = mShopGoodsAdapter.getDataList();
                    for (CategroyGoodBean categroyGoodBean : dataList) {
                        List<GoodBean> list = categroyGoodBean.getList();
                        for (GoodBean bean : list) {
                            if (bean.getGoodsId().equals(goodBean.getGoodsId())) {
                                bean.setAttrNum(add_subCount);
                                break;
                            }
                        }
                    }
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1201);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }


    @Override
    public void onSubCount(GoodBean goodBean, int mOriginalCount) {

        // -1 in the price position marks the call as a subtraction.
        addCart(goodBean,goodBean.getAttrId(), goodBean.getGoodsId(), -1, -1,goodBean.getPackPrice(),goodBean.getPackPriceNum(),goodBean.getGoodsName());
    }

    @Override
    public void onClickitem(GoodBean goodBean, int position) {
        Intent intent = new Intent(getApplicationContext(), DistrGoodsDetailActivity.class);
        intent.putExtra("goodsId", goodBean.getGoodsId());
        intent.putExtra("shopID", mShopId);
        intent.putExtra("receiveId", "");
        intent.putExtra("userInviteNum", "");
        intent.putExtra("goodType", mGoodType);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("distance", mDinstance);
        // Request 1570. If the detail screen returns 1560, onActivityResult reloads everything
        // from the cart stage.
        startActivityForResult(intent, 1570);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 90) {
            if (resultCode == 4501) {
                int index = data.getIntExtra("position", 0);
            }

        } else if (requestCode == 1212) {
            // The cart dialog for request 1212 has closed, so the page shadow is removed.
            mShadowView.setVisibility(View.GONE);
        }else if (requestCode==1570&&resultCode==1560){
            // Full reload after the detail screen. Paging is reset, mIsRefresh makes the next
            // goods result replace the list, isUserOpreate lets failures show the retry view, and
            // the chain restarts at the cart stage.
            mCurrentPage = 1;
            mTotal = 1;
            mIsRefresh = true;
            isUserOpreate = true;
            mTvGoodsCount.setVisibility(View.GONE);
            mLoadViewTwo.setVisibility(View.VISIBLE);
            queryCartInfos();
        }

    }

    @Override
    public void onSelectIcon(int position) {
        // Opens the picture browser on the tapped index, passing the whole mList as the preview
        // list.
        Intent intent = new Intent(getApplicationContext(), PictureBrowseActivity.class);
        intent.putExtra("previewSelectList", mList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Called back by the specification picker after a SKU count changes. It applies the same local
     * updates as a successful addCart, with num as the delta, but refreshes the adapters directly
     * instead of through message 1201. It returns early if onSelectSpecification recorded no good.
     */
    @Override
    public void onAddSubCart(SpecificationSku specificationSku, int num) {
        LogUtil.i(TAG, "onAddSubCart: 。。。。。。。。。。。。。。。。");
        GoodBean mSelectGoodBean1 = this.mSelectGoodBean1;
        if (mSelectGoodBean1 == null) return;
        int add_subCount = num;
        add_subCount += mSelectGoodBean1.getAttrNum();
        mSelectGoodBean1.setAttrNum(add_subCount);
        if (cartLists != null) {
            boolean hasSame = false;

            for (CartList.CartBean cartBean : cartLists) {
                if (cartBean.getAttrId().equals(specificationSku.getAttrId())) {
                    cartBean.setAttrNum(cartBean.getAttrNum() + num);
                    hasSame = true;
                    break;
                }
            }
            if (!hasSame) {
                // A price of -1 skips creating an entry; any other price creates one with count 1
                // for the chosen SKU.
                if (specificationSku.getGoodsPrice()!=-1) {
                    CartList.CartBean cartBean = new CartList.CartBean();
                    cartBean.setAttrNum(1);
                    cartBean.setGoodsPrice(specificationSku.getGoodsPrice());
                    cartBean.setAttrId(specificationSku.getAttrId());
                    cartBean.setGoodsId(specificationSku.getGoodsId());
                    cartBean.setPackPrice(mSelectGoodBean1.getPackPrice());
                    cartBean.setGoodsName(mSelectGoodBean1.getGoodsName());
                    cartBean.setPackPriceNum(mSelectGoodBean1.getPackPriceNum());
                    cartLists.add(cartBean);
                }
            }
        }

        if (mSearchContentView.getVisibility() == View.VISIBLE
                && mShopGoodsAdapter != null && mShopGoodsAdapter.getDataList() != null) {
            List<CategroyGoodBean> dataList = mShopGoodsAdapter.getDataList();
            for (CategroyGoodBean categroyGoodBean : dataList) {
                if (categroyGoodBean==null||categroyGoodBean.getList()==null){
                    continue;
                }
                List<GoodBean> list = categroyGoodBean.getList();
                for (GoodBean bean : list) {
                    if (bean.getGoodsId().equals(mSelectGoodBean1.getGoodsId())) {
                        bean.setAttrNum(add_subCount);
                        break;
                    }
                }
            }
        }
        if (mShopGoodsAdapter != null) {
            mShopGoodsAdapter.notifyDataSetChanged();
            setTotalPrice();
        }
        if (mSearchContentView.getVisibility() == View.VISIBLE&&mShopSearchGoodsAdapter!=null) {
            mShopSearchGoodsAdapter.notifyDataSetChanged();
        }
        mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * Cart-dialog callback. A non-null list from the dialog replaces cartLists, and num is an
     * absolute count, not a delta.
     */
    @Override
    public void onSubGoods(String attrId, int num, List<CartList.CartBean> cartBeanList) {
        if (cartBeanList != null) cartLists = cartBeanList;
        changeData(attrId, num);
    }

    /**
     * Sets num as the count on the first good in each category whose goodsId equals the passed
     * value, and on the matching search result while search is open. It then redraws both lists
     * and recomputes totals. Example: num 0 clears that good's count.
     */
    private void changeData(String attrId, int num) {
        if (mShopGoodsAdapter != null && mShopGoodsAdapter.getDataList() != null) {
            List<CategroyGoodBean> dataList = mShopGoodsAdapter.getDataList();
            for (CategroyGoodBean categroyGoodBean : dataList) {
                if (categroyGoodBean==null||categroyGoodBean.getList()==null){
                    continue;
                }
                List<GoodBean> list = categroyGoodBean.getList();
                for (GoodBean bean : list) {
                    if (bean.getGoodsId().equals(attrId)) {
                        bean.setAttrNum(num);
                        break;
                    }
                }
            }
            mShopGoodsAdapter.notifyDataSetChanged();
            setTotalPrice();
        }
        if (mSearchContentView.getVisibility() == View.VISIBLE) {
            if (mShopSearchGoodsAdapter!=null&&mShopSearchGoodsAdapter.getDataList()!=null){
                List<GoodBean> dataList1 = mShopSearchGoodsAdapter.getDataList();
                for (GoodBean goodBean : dataList1) {
                    if (goodBean.getGoodsId().equals(attrId)){
                        goodBean.setAttrNum(num);
                        break;
                    }
                }
                mShopSearchGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAddGoods(String attrId, int num, List<CartList.CartBean> cartBeanList) {
        if (cartBeanList != null) cartLists = cartBeanList;
        changeData(attrId, num);
    }

    @Override
    public void onEditeGoods(String attrId, int num, List<CartList.CartBean> cartBeanList) {
        // Count edits in the dialog only replace the cart list and recompute the totals; the goods
        // lists keep their counts.
        if (cartBeanList != null) cartLists = cartBeanList;
        setTotalPrice();
    }

    @Override
    public void onPayGood() {
        // The dialog's pay button runs the same item-count check as the bottom bar.
        gotoPay();
    }

    @Override
    public void onShoppingCartChange(List<String> shopIds) {
        // Receives the ids of shops whose cart changed elsewhere. For this shop, goods and totals
        // are cleared and the chain restarts at the cart stage. mIsRefresh stays false, so the
        // next goods result is appended to the emptied adapter.
        if (shopIds == null || mShopId == null) return;
        for (String shopId : shopIds) {
            if (shopId.equals(mShopId)) {
                mShopGoodsAdapter.addDataList(null);
                mCurrentPage = 1;
                mTotal = 1;
                mIsRefresh = false;
                isUserOpreate = true;
                mTvTotal.setText("¥0");
                totalCount = 0;
                mTvGoodsCount.setText(""+totalCount);
                mTvGoodsCount.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                queryCartInfos();
                break;
            }
        }
    }

    /**
     * Shop card. Its measured height in initExpandData defines how far mExpandLayout collapses,
     * and touching it collapses an expanded panel.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    /**
     * 参数一表示：商家券是否存在
     * 参数二表示：平台券是否存在
     * @param isShop
     * @param isSys
     */
    private void initExpandData(boolean isShop,boolean isSys) {
        // Without platform coupons, mTvSys is emptied and its vertical margins are zeroed so that
        // it adds nothing to the measurement below.
        if (!isSys){
            mTvSys.setText("");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvSys.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            mTvSys.setLayoutParams(layoutParams);
        }
        mAddressView.setVisibility(View.VISIBLE);
        // measure(0, 0) passes UNSPECIFIED specs, giving each view its natural height before
        // layout.
        mShowView.measure(0,0);
        mAddressView.setVisibility(View.VISIBLE);
        mCardView.measure(0,0);
        mAddressView.measure(0,0);
        int measuredHeight = mCardView.getMeasuredHeight();
        int expandHeight = 0;
        // Collapsed height = card height − address row height − a fixed allowance that depends on
        // which kinds exist: dp_95 for both, dp_105 for shop only, dp_120 for platform only.
        // Example: card 600 px, address 100 px, allowance 190 px gives 310 px.
        if (isShop&&isSys){
            LogUtil.i(TAG, "initExpandData:  quanbu");
            expandHeight = (int) (measuredHeight-mAddressView.getMeasuredHeight()-getResources().getDimension(R.dimen.dp_95));
        }else if (isShop){
            LogUtil.i(TAG, "initExpandData: isShop");
            expandHeight = (int) (measuredHeight-mAddressView.getMeasuredHeight()-getResources().getDimension(R.dimen.dp_105));
        }else if (isSys){
            LogUtil.i(TAG, "initExpandData: isSys");
            expandHeight = (int) (measuredHeight-mAddressView.getMeasuredHeight()-getResources().getDimension(R.dimen.dp_120));
        }else {
            // With neither kind there is nothing to expand. Toggling is disabled, both expand
            // views are hidden, and initExpand is skipped.
            isChangeExpand = false;
            LogUtil.i(TAG, "initExpandData: doumei ");
            mExpandView.setVisibility(View.GONE);
            mExpandView1.setVisibility(View.GONE);
            return;
        }
        mExpandLayout.initExpand(false, expandHeight);
    }


    /**
     * 满减
     */
    private void queryFullActivityInfo() {
        // Stage 7. Fetches the shop's full-reduction discounts. The parsed list goes to
        // SEND_QUERY_FULL_ACTIVITY_MSG, which sets up the discount panel and starts the cart
        // stage.
        loadCount = 7;
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getlistFullActivity";
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "onResponseSuccessful:queryFullActivityInfo " + result);
                ArrayList<FullActivityListVo> parseList = GetJsonDataUtil.getParseList(result, FullActivityListVo.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_QUERY_FULL_ACTIVITY_MSG);
                    message.obj = parseList;
                    mHandler.sendMessage(message);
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
     * 查询配送费
     */
    private void queryShippingFee() {
        // Stage 6. Asks for the delivery fee from the user's coordinates to this shop. The raw
        // response string goes to SEND_QUERY_SHOP_EXPRESS_PRICE_MSG, which reads it as a number.
        loadCount = 6;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", mLatitude);
        params.put("longitude", mLongitude);
        params.put("shopId", mShopId);
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopExpressPrice";
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                LogUtil.i(TAG, "queryShippingFee onFailure: ");
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryShippingFee  onResponseSuccessful: " + response);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_QUERY_SHOP_EXPRESS_PRICE_MSG);
                    message.obj = response;
                    mHandler.sendMessage(message);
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
     * Horizontal strip of shop pictures. The activity injects the adapter before the pager is set
     * up, and SEND_SHOW_IMGS_MSG fills it later.
     */
    public static class IconFragment extends BaseFragment{

        private ShopIconAdapter mShowShopImgAdapter;
        @BindView(R.id.rlv_shop_icon)
        RecyclerView mRlvShopIcon;
        public void setShowShopImgAdapter(ShopIconAdapter showShopImgAdapter) {
            mShowShopImgAdapter = showShopImgAdapter;
        }

        @Override
        protected int getContentResourceId() {
            return R.layout.distr_shop_icon_fragment_layout;
        }

        @Override
        protected void init() {
            mRlvShopIcon.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            mRlvShopIcon.setAdapter(mShowShopImgAdapter);
            mRlvShopIcon.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(5,getContext()),0,0,0,0,0));
        }
    }
    /**
     * Two-pane goods page: category list on the left, grouped goods on the right. It loads nothing
     * itself and only shows adapters owned by the activity, which must be injected before init
     * runs.
     */
    public static class ShopGoodsFragment extends BaseFragment{

        private DistributionShopActivity mShopActivity;
        private DistrShopTypeAdapter mLeftAdapter;
        private ShopGoodAdapter mShopGoodsAdapter;
        @BindView(R.id.lv_type)
        RecyclerView mLvType;
        @BindView(R.id.lv_goods)
        SuperRecycler mLv;
        @BindView(R.id.tv_type)
        TextView mTvType;


        public void setShopActivity(DistributionShopActivity shopActivity) {
            mShopActivity = shopActivity;
        }

        public void setLeftAdapter(DistrShopTypeAdapter leftAdapter) {
            mLeftAdapter = leftAdapter;
        }

        public void setShopGoodsAdapter(ShopGoodAdapter shopGoodsAdapter) {
            mShopGoodsAdapter = shopGoodsAdapter;
        }

        /**
         * Category index last shown in mTvType. Header and left-list updates happen only when the
         * first visible row belongs to a different category.
         */
        protected int parPos = 0;

        @Override
        protected void init() {
            mLv.setAdapter(mShopGoodsAdapter);
            mLvType.setAdapter(mLeftAdapter);
            // Keeps the header and the left selection in step with scrolling. The adapter maps the
            // first visible row to its category index, and a value of -1 or an index out of range
            // is ignored.
            mLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mShopGoodsAdapter == null) return;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager))
                        return;
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    int parentPosition = mShopGoodsAdapter.getParentPosition(firstVisibleItemPosition);
                    if (parentPosition > -1 && parPos != parentPosition) {
                        if (mShopGoodsAdapter.getDataList() == null || mShopGoodsAdapter.getDataList().size() <= parentPosition)
                            return;
                        CategroyGoodBean categroyGoodBean = mShopGoodsAdapter.getDataList().get(parentPosition);
                        parPos = parentPosition;
                        String categoryName = categroyGoodBean.getCategoryName();
                        mTvType.setText(categoryName);
                        if (mLeftAdapter!=null){
                            mLeftAdapter.setSelectPostion(parentPosition);
                            mLeftAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }

        @Override
        protected int getContentResourceId() {
            return R.layout.distr_goods_fragment;
        }
    }

    /**
     * Runs a keyword search in this shop, ten goods per page. An empty keyword shows a toast and
     * stops both refresh animations so the layout does not stay in a refreshing state.
     */
    private void querySearchShopGoods() {
        if (TextUtils.isEmpty(mKeyword)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "关键字不能为空");
            mSearchRefreshView.positiveRefreshComplete();
            mSearchRefreshView.negativeRefreshComplete();
            return;
        }
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        int page;
        if (mIsSearchRefresh) {
            page = 1;
        } else {
            page = mSearchCurrentPage;
        }
        // Only the newest search counts. The previous call is cancelled and its undelivered
        // results are removed before the new request starts.
        OkHttpUtils.getInstance().cannelRequest(mSeacrchCall);
        if (mHandler != null)
            mHandler.removeMessages(SEND_REFRESH_SEARCH_DATA_MSG);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "10");
        params.put("shopId", mShopId);
        params.put("goodType", mGoodType);
        params.put("goodsName", mKeyword);
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList";
        mSeacrchCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                mIsSearchRefresh = false;
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "querySearchShopGoods   onResponseSuccessful: " + response);
                GoodsList promotionGoods = GetJsonDataUtil.getPromotionGoods(response);
                // Page counters follow the goods pattern. Example: with pages 3, after the first
                // page the counter is 2, and after the third it is 4, above 3, so the handler
                // disables load-more.
                if (mIsSearchRefresh) {
                    mSearchCurrentPage = 1;
                }
                mSearchCurrentPage++;
                if (promotionGoods!=null){
                    mSearchTotalPage = promotionGoods.getPages();
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_REFRESH_SEARCH_DATA_MSG);
                    message.obj = promotionGoods;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                mIsSearchRefresh = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Stage 5. Fetches the shop pictures into mList. Unlike the other stages, a failure here posts
     * only a toast and no load-failed message.
     */
    private void queryShopIcons() {
        loadCount = 5;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        String u = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopPicture/" + mShopId;
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, u, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
            }

            @Override
            public void onResponseSuccessful(String response) {
                mList = GetJsonDataUtil.getShopShowImgs(response);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_SHOW_IMGS_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Stage 4. Fetches the shop's categories into mShopCategoryBeans for the goods parser. The
     * goods query then starts directly from this callback rather than through the handler.
     */
    private void queryGoodsType() {
        loadCount = 4;
        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        String u1 = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsAttrCartList/" + mShopId;
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),Contants.APP_VERSION, u1, this, new NetCallback() {
            @Override
            public void onFailure(String mistake, String errorAll) {
                DataUtil.getInstance().sendToastMsg(mHandler, mistake.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorAll);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                mShopCategoryBeans = GetJsonDataUtil.getParseList( response,ShopCategoryBean.class);


                //查询商品
                queryShopGoods();
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    /**
     * Loads the next goods page while mCurrentPage <= mTotal. With mTotal at 1, that holds only
     * until the first successful goods load.
     */
    public void onScrButton() {
        if (mCurrentPage <= mTotal) {
            mLoadViewTwo.setVisibility(View.VISIBLE);
            queryShopGoods();
        }
    }


    /**
     * Turns posted results into view updates and starts the next stage of the chain. Every case
     * reaches the activity through the activity reference passed to ActivityBaseHandler.
     */
    static class DistrShopInfoHandler extends ActivityBaseHandler {
        public DistrShopInfoHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            DistributionShopActivity spikeActivity = (DistributionShopActivity) activity;
            switch (msg.what) {
                // Goods result. Clears isUserOpreate, replaces the list on a refresh and otherwise
                // appends, then clears mIsRefresh and hides the overlay.
                case 1002:
                    spikeActivity.isUserOpreate = false;
                    ArrayList<CategroyGoodBean> categroyGoodBeans = (ArrayList<CategroyGoodBean>) msg.obj;
                    if (categroyGoodBeans!=null&&spikeActivity.mShopGoodsAdapter!=null){
                        if (spikeActivity.mIsRefresh){
                            spikeActivity.mShopGoodsAdapter.addDataList(categroyGoodBeans);
                        }else {
                            spikeActivity.mShopGoodsAdapter.addNewList(categroyGoodBeans);
                        }
                    }
                    spikeActivity.mIsRefresh = false;
                    spikeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1001:
                    loadComplete(spikeActivity);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;

                // Shop info. Fills icon, banner, address, name, opening time, phone, favorite icon
                // and the minimum-order text, then continues the chain.
                case 123:
                    spikeActivity.mShopBean = (ShopBean) msg.obj;
                    if (spikeActivity.mShopBean != null) {
                        LogUtil.i(TAG, "hadleMsg: " + spikeActivity.mShopBean.toString());
                        GlideUtils.portrait(activity.getApplicationContext(), spikeActivity.mShopBean.getShopLogo(), spikeActivity.mIvShopIcon);
                        GlideUtils.portrait(activity.getApplicationContext(), spikeActivity.mShopBean.getShopSigns(), spikeActivity.mIvBanner);
                        spikeActivity.mTvAddress.setText(spikeActivity.mShopBean.getAddress());
                        spikeActivity.mTvShopName.setText(spikeActivity.mShopBean.getShopName());
                        String time = "门市时间：" + spikeActivity.mShopBean.getOpenStartTime() + "-" + spikeActivity.mShopBean.getOpenEndTime();
                        // The second opening range is appended only when both its start and end
                        // are non-empty. Example: "门市时间：09:00-12:00,14:00-20:00".
                        if (spikeActivity.mShopBean.getOpenStartTime1() != null && !spikeActivity.mShopBean.getOpenStartTime1().equals("") && spikeActivity.mShopBean.getOpenEndTime1() != null && !spikeActivity.mShopBean.getOpenEndTime1().equals("")) {
                            time = time + "," + spikeActivity.mShopBean.getOpenStartTime1() + "-" + spikeActivity.mShopBean.getOpenEndTime1();
                        }
                        spikeActivity.mTvTime.setText(time);
                        spikeActivity.mShopPhone = spikeActivity.mShopBean.getShopPhone();
                        showShopCollection(spikeActivity);
                        // expressPriceType 0 with a goodType other than "3" fetches the shipping
                        // fee, which then continues to discounts. Otherwise delivery is shown as
                        // free and discounts load immediately.
                        spikeActivity.mTvSendPee.setText("满" + spikeActivity.mShopBean.getSendExpressPrice() + "元起送");
                        //是否包邮 0不包邮 1包邮
                        if (spikeActivity.mShopBean.getExpressPriceType() == 0&&!spikeActivity.mGoodType.equals("3")) {
                            //不包邮，查配送费
                            spikeActivity.queryShippingFee();
                        } else {
                            //包邮
                            spikeActivity.mTvShippingFee.setText("免配送费");
                            spikeActivity.queryFullActivityInfo();
                        }
                    }else {
                        // Without shop info the header stays blank, but the chain still continues
                        // to the discount stage.
                        spikeActivity.queryFullActivityInfo();
                    }

                    break;
                case SEND_QUERY_SHOP_GOODS_TYPE_MSG:
                    List<ShopCategoryBean> mShopCategoryBeans = (List<ShopCategoryBean>) msg.obj;
                    // The categories are added to the left list, and the first one becomes the
                    // current category and the fragment header, if that view exists yet.
                    if (spikeActivity.mLeftAdapter != null && mShopCategoryBeans != null&&mShopCategoryBeans.size()>0) {
                        spikeActivity.mLeftAdapter.addNLists(mShopCategoryBeans);
                        ShopCategoryBean categoryBean = mShopCategoryBeans.get(0);
                        spikeActivity.mCategroyID = categoryBean.getCategoryId();
                        if (spikeActivity.mShopGoodsFragment!=null&&spikeActivity.mShopGoodsFragment.mTvType!=null){
                            spikeActivity.mShopGoodsFragment.mTvType.setText(categoryBean.getCategoryName());
                        }

                    }
                    break;
                case SEND_QUERY_SHOPPING_CART_MSG:
                    // cartLists was already set in the network callback, so the totals can be
                    // computed now while the categories load.
                    spikeActivity.queryGoodsType();
                    spikeActivity.setTotalPrice();

                    break;
                case SEND_QUERY_FULL_ACTIVITY_MSG:
                    // Discounts are split by type and appended to the activity lists. Only the
                    // first three of each are shown until the panel is expanded.
                    boolean isShop = false;
                    boolean isSys = false;
                    List<FullActivityListVo> fullActivityListVos = (List<FullActivityListVo>) msg.obj;
                    if (fullActivityListVos != null && fullActivityListVos.size() > 0) {
                        for (FullActivityListVo vo : fullActivityListVos) {
                            if (vo.getType() == 0) {
                                spikeActivity.mPlatformListVos.add(vo);
                            } else {
                                spikeActivity.mShopListVos.add(vo);
                            }
                        }
                        List<FullActivityListVo> mShopListVos1 = spikeActivity.mShopListVos.size() > 3 ? spikeActivity.mShopListVos.subList(0,3) : spikeActivity.mShopListVos;
                        if (spikeActivity.mLabAdapter != null) {
                            spikeActivity.mLabAdapter.setDataList(mShopListVos1);
                        }
                        if (spikeActivity.mShopListVos.size() > 0) {
                            isShop = true;
                            spikeActivity.mLayRlv.setVisibility(View.VISIBLE);
                        }else {
                            spikeActivity.mLayRlv.setVisibility(View.GONE);
                        }
                        if (spikeActivity.mFlowLayout != null && spikeActivity.mPlatformListVos != null && spikeActivity.mPlatformListVos.size() > 0) {
                            List<FullActivityListVo> fullActivityListVos2 = spikeActivity.mPlatformListVos.size() > 3 ? spikeActivity.mPlatformListVos.subList(0,3) : spikeActivity.mPlatformListVos;
                            for (FullActivityListVo vo : fullActivityListVos2) {
                                spikeActivity.mFlowLayout.addContent("满"+vo.getFull()+"减"+vo.getReduction());
                            }
                            isSys= true;
                        }
                    }
                    // The expand height depends on which kinds were found. The chain then moves on
                    // to the cart stage.
                    spikeActivity.initExpandData(isShop,isSys);

                    //查询购物车信息
                    spikeActivity.queryCartInfos();
                    break;
                case SEND_QUERY_SHOP_EXPRESS_PRICE_MSG:
                    String mFreeTem = (String) msg.obj;
                    // An empty fee counts as 0, and a fee of 0 shows free delivery. Example: "5"
                    // is shown as "配送费¥5".
                    if (DataUtil.isEmpty(mFreeTem)) {
                        mFreeTem = "0";
                    }
                    double free = Double.valueOf(mFreeTem);
                    if (free == 0) {
                        spikeActivity.mTvShippingFee.setText("免配送费");
                    } else {
                        spikeActivity.mTvShippingFee.setText("配送费¥" + mFreeTem);
                    }
                    spikeActivity.queryFullActivityInfo();
                    break;
                case 1012:

                    showShopCollection(spikeActivity);
                    loadComplete(spikeActivity);
                    break;
                case 1110:
                    loadComplete(spikeActivity);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Sent after a successful addCart. Redraws the goods list, recomputes totals,
                // redraws search results while they are visible, and hides the overlay.
                case 1201:
                    if (spikeActivity.mShopGoodsAdapter != null) {
                        spikeActivity.mShopGoodsAdapter.notifyDataSetChanged();
                        spikeActivity.setTotalPrice();
                    }
                    if (spikeActivity.mSearchContentView.getVisibility() == View.VISIBLE) {
                        if (spikeActivity.mShopSearchGoodsAdapter != null) {
                            spikeActivity.mShopSearchGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                    spikeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case SEND_SHOW_IMGS_MSG:
                    if (spikeActivity.mShowShopImgAdapter != null) {
                        spikeActivity.mShowShopImgAdapter.addList(spikeActivity.mList);
                    }
                    spikeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1006:
                    loadComplete(spikeActivity);
                    spikeActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // A refresh replaces the search results and re-enables load-more; a later page is
                // appended. Once the next page would exceed the total, load-more is switched off.
                // Both refresh animations are always ended.
                case SEND_REFRESH_SEARCH_DATA_MSG:
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (goodsList != null && goodsList.getList() != null && spikeActivity.mShopSearchGoodsAdapter != null) {
                        if (spikeActivity.mIsSearchRefresh) {
                            spikeActivity.mShopSearchGoodsAdapter.addDataList(goodsList.getList());
                            spikeActivity.mSearchRefreshView.setNegativeEnable(true);
                        } else {
                            spikeActivity.mShopSearchGoodsAdapter.addNewList(goodsList.getList());
                        }
                        spikeActivity.setTotalPrice();
                    }

                    if (spikeActivity.mSearchCurrentPage > spikeActivity.mSearchTotalPage) {
                        spikeActivity.mSearchRefreshView.positiveRefreshComplete();
                        spikeActivity.mSearchRefreshView.negativeRefreshComplete();
                        spikeActivity.mSearchRefreshView.setNegativeEnable(false);
                    }
                    spikeActivity.mIsSearchRefresh = false;
                    spikeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    spikeActivity.mSearchRefreshView.positiveRefreshComplete();
                    spikeActivity.mSearchRefreshView.negativeRefreshComplete();

                    break;
            }
        }

        private static void loadComplete(DistributionShopActivity spikeActivity) {
            spikeActivity.mLoadViewTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Expects mShopBean to be non-null. Both callers run only after shop info exists.
     */
    private static void showShopCollection(DistributionShopActivity spikeActivity) {
        if (spikeActivity.mShopBean.getIsFavorite() == 1) {
            spikeActivity.mIvCollection.setImageResource(R.drawable.nav_collection_red);
        } else {
            spikeActivity.mIvCollection.setImageResource(R.drawable.nav_collection_n);
        }
    }

    /**
     * 计算总价
     */
    private void setTotalPrice() {
        // Recomputes the item count, goods total and packaging total from cartLists, then updates
        // the bottom bar. Entries with a count of zero or less are skipped. Without mShopBean (shop
        // info not parsed) the shop counts as open with no minimum order. It is called again
        // after every cart change from this screen, the cart dialog or the specification dialog.
        if (cartLists != null) {
            double packpieces = 0;
            double freight = 0;
            totalCount = 0;
            if (cartLists != null) {
                for (CartList.CartBean cartBean : cartLists) {
                    if (cartBean.getAttrNum()>0){
                        totalCount +=  cartBean.getAttrNum();
                        freight += cartBean.getAttrNum() * cartBean.getGoodsPrice();
                        // Packaging is charged per started group of packPriceNum items. For
                        // example, 5 items with packPriceNum 2 and packPrice 1.5 give ceil(2.5) =
                        // 3 groups, so 4.5. A packPriceNum of 0 (none sent) means no packaging
                        // cost.
                        packpieces += cartBean.getPackPriceNum() > 0 ? (int) Math.ceil((cartBean.getAttrNum() / cartBean.getPackPriceNum())) * cartBean.getPackPrice() : 0;
                    }
                }
            }
            double total = freight + packpieces;
            // Going through String.valueOf keeps the decimal digits as printed. For example,
            // 12.345 becomes "12.345" and rounds half-up to 12.35, whereas the binary double
            // passed to BigDecimal directly would round to 12.34.
            String totalS = String.valueOf(total);
            BigDecimal totalValue = new BigDecimal(totalS).setScale(2, BigDecimal.ROUND_HALF_UP);
            String packpiecesS = String.valueOf(packpieces);
            BigDecimal packpiecesValue = new BigDecimal(packpiecesS).setScale(2, BigDecimal.ROUND_HALF_UP);
            String string = totalValue.toString();

            mTvTotal.setText("¥" + string);
            mTvGoodsCount.setText(""+totalCount);
            // Stored for the cart dialog and for the minimum-order check below.
            mPackPriceString = packpiecesValue.toString();
            mTvPackPrice.setText("含包装费 ¥" + mPackPriceString);

            //如果打烊
            if (mShopBean!=null&&mShopBean.getOpenStatus()==1){
                showCloseShopStatus();
            }else {
                // Minimum order amount, left at 0 for goodType "3" or when the value cannot be
                // parsed.
                double sendExpressPrice = 0;
                if (!mGoodType.equals("3")){
                    try{
                        sendExpressPrice = Double.valueOf(mShopBean.getSendExpressPrice());
                    }catch (Exception e){
                        sendExpressPrice = 0;
                    }
                }
                // Empty cart. With no minimum the submit button is shown, grayed; otherwise the
                // bar shows the minimum amount in place of the button.
                if (totalCount==0){
                    if (sendExpressPrice==0){
                        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_lef_white_bg);
                        mTvCloseShop.setVisibility(View.GONE);
                        mTvSubmit.setVisibility(View.VISIBLE);
                    }else {
                        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_close_lef_white_bg);
                        mTvCloseShop.setVisibility(View.VISIBLE);
                        mTvSubmit.setVisibility(View.GONE);
                        mTvCloseShop.setText("¥"+mShopBean.getSendExpressPrice()+"元起送");
                    }
                    mTvGoodsCount.setVisibility(View.GONE);
                    mTvSubmit.setBackgroundResource(R.drawable.distr_shop_pay_right_gray_bg);
                    mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n_gray);
                }else {
                    // Goods value = rounded total − rounded packaging, so packaging never counts
                    // toward the minimum order.
                    Double total1 = Double.valueOf(string);
                    Double packpiecesValue1 = Double.valueOf(mPackPriceString);
                    Double v = total1 - packpiecesValue1;
                    if (v>=sendExpressPrice){
                        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_lef_white_bg);
                        mTvCloseShop.setVisibility(View.GONE);
                        mTvSubmit.setVisibility(View.VISIBLE);
                    }else {
                        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_close_lef_white_bg);
                        mTvCloseShop.setVisibility(View.VISIBLE);
                        mTvSubmit.setVisibility(View.GONE);
                        double v1 = sendExpressPrice - v;
                        // Shows the shortfall with trailing zeros stripped. Example: minimum 20
                        // and goods 15.5 give "差4.5元起送"; a shortfall of 5.00 shows as "5".
                        mTvCloseShop.setText("差"+BigDecimal.valueOf(v1).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()+"元起送");
                    }
                    mTvGoodsCount.setVisibility(View.VISIBLE);
                    mTvSubmit.setBackgroundResource(R.drawable.distr_shop_pay_right_red_bg);
                    mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n);
                }
            }


            // Passes the same count, total and packaging strings to a cart-edit listener, if one
            // is registered, so that it stays in step with this bar.
            if (DataUtil.getInstance().getDistrShopCartEditLinstener() != null) {
                DataUtil.getInstance().getDistrShopCartEditLinstener().onGoodDataChange(mTvGoodsCount.getText().toString(), mTvTotal.getText().toString(), mPackPriceString);
            }
        }
    }

    /**
     * Closed-shop bar. Submit reads "已打烊" and packaging shows zero. The total slot shows the
     * minimum order, or "¥0.0" when the minimum is 0 or cannot be parsed. totalCount keeps its
     * computed value.
     */
    private void showCloseShopStatus() {
        mPayOutsideView.setBackgroundResource(R.drawable.distr_shop_pay_lef_white_bg);
        mTvSubmit.setVisibility(View.VISIBLE);
        mTvSubmit.setText("已打烊");
        mTvCloseShop.setVisibility(View.GONE);
        if (totalCount==0){
            mTvGoodsCount.setVisibility(View.GONE);
        }
        double sendExpressPriceFree = 0;
        try{
            sendExpressPriceFree = Double.valueOf(mShopBean.getSendExpressPrice());
        }catch (Exception e){
            sendExpressPriceFree = 0;
        }
        mIvShopCart.setImageResource(R.drawable.merchant_btn_shop_n_gray);
        mTvPackPrice.setText("含包装费 ¥0.0");
        if (sendExpressPriceFree==0){
            mTvTotal.setText("¥0.0");
        }else {
            mTvTotal.setText("¥"+mShopBean.getSendExpressPrice()+"元起送");
        }
    }
}
