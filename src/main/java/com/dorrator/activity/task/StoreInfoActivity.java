/*
 * Shows a shop's detail page. init reads the "shopID" extra, and queryShopDetail requests the shop
 * through OkHttpUtils. The network callbacks never touch views directly; they post messages to the
 * static StoreHandler. hadleMsg turns message 123 into a showShopInfo call, which fills the text
 * views and the read-only seek bars from the parsed ShopBean. The other handled codes hide the
 * loading overlay, and two of them then start relogin or show a toast. mHandler is the only
 * channel between the callbacks and the UI; onDestroy empties its queue and nulls it.
 */
package com.dorrator.activity.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.ShopDimension;
import com.dorrator.bean.home.detail.ShopType;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

public class StoreInfoActivity extends BaseActivity {
   private String TAG = StoreInfoActivity.class.getSimpleName();
   @BindView(R.id.tv_title)
   TextView mTvTitle;
   @BindView(R.id.sb_attitude)
   SeekBar mSbAttitude;
   @BindView(R.id.sb_logistics)
   SeekBar mSbLogistics;
   @BindView(R.id.sb_describe)
   SeekBar mSbDescribe;
   @BindView(R.id.tv_store_name)
   TextView mTvStoreName;
   @BindView(R.id.tv_shop_role)
   TextView mTvStoreRole;
   @BindView(R.id.tv_fans_count)
   TextView mTvFansNum;
   @BindView(R.id.tv_feedback)
   TextView mTvFeedBack;
   @BindView(R.id.tv_hight_describe_count)
   TextView mTvDesCount;
   @BindView(R.id.tv_attitude_count)
   TextView mTvAttCount;
   @BindView(R.id.tv_logistics_count)
   TextView mTvLogCount;
   @BindView(R.id.tv_describe)
   TextView mTvDescribe;
   @BindView(R.id.tv_attitude)
   TextView mTvAttitude;
   @BindView(R.id.tv_logistics)
   TextView mTvLogistics;
   @BindView(R.id.tv_phone_number)
   TextView mTvSerPhone;
   @BindView(R.id.tv_time)
   TextView mTvTime;
   @BindView(R.id.tv_monthly_sales)
   TextView mTvMSales;
   @BindView(R.id.tv_total)
   TextView mTvToatl;
   @BindView(R.id.iv_store_icon)
   ImageView mIvStoreIcon;
   @BindView(R.id.loading_view)
   View mLoaingView;
   @BindView(R.id.view_loading)
   View mViewLoading;
   @BindView(R.id.rl)
   View mTopView;


    private int isFavorite;
    /**
     * Created while the activity is constructed and handed this activity. It is set to null in
     * onDestroy, so callbacks that run after that point can see null here.
     */
    private Handler mHandler = new StoreHandler(this);

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.store_info_activity_layout;
    }

    @Override
    protected void init() {
        mTvTitle.setText("店铺详情");
        ShowViewtil.goWithBangs(this,mTopView);
        // The request is started last, after the title and top bar are set. The two loading views
        // stay visible until a handler message reaches hindLoading.
        queryShopDetail(getIntent().getStringExtra("shopID"));
    }

    /**
     * Reached only from handler message 123, with the bean parsed by onResponseSuccessful. It
     * hides the loading views first. The three score texts are filled only when getShopDimension
     * is non-null, and the three comparison texts also need getShopType to be non-null.
     */
    private void showShopInfo(ShopBean shopBean) {
        hindLoading(this);
        isFavorite = shopBean.getIsFavorite();
        initSb(shopBean);
        mTvStoreName.setText(shopBean.getShopName());
        mTvStoreRole.setText(shopBean.getShopRole());
        mTvFansNum.setText(getString(R.string.fans_count)+shopBean.getFansNum());
        // The sales counts go through ShowViewtil.getConuntString with a unit suffix, and the
        // result is appended to the localized label string.
        mTvMSales.setText(getString(R.string.monthly_sales)+ShowViewtil.getConuntString(shopBean.getSaleMonth(),"件"));
        mTvToatl.setText(getString(R.string.total_sales)+ShowViewtil.getConuntString(shopBean.getSaleAll(),"件"));
        mTvFeedBack.setText("店铺好评率"+shopBean.getPraiseRate());
        ShopDimension shopDimension = shopBean.getShopDimension();
        if(shopDimension != null){
            double detail = shopDimension.getDetail();
            // Concatenating with "" prints the double in Java's default form, so 4.8 shows as
            // "4.8" and 5 shows as "5.0".
            mTvDesCount.setText(""+detail);
            double sever = shopDimension.getSever();
            mTvAttCount.setText(""+sever);
            double express = shopDimension.getExpress();
            mTvLogCount.setText(""+express);
            ShopType shopType = shopBean.getShopType();
            // The logo is requested only when a dimension object is present, because this call
            // sits inside the dimension check.
            GlideUtils.portrait(getApplicationContext(),shopBean.getShopLogo(),mIvStoreIcon);
            if(shopType != null){
                double detailPoint = shopType.getDetailPoint();
                // Each comparison passes the relative difference from the shop type's reference
                // point to getDescribe. For example, a detail score of 4.8 against a detailPoint
                // of 4.0 gives (4.8 - 4.0) / 4.0 = 0.2.
                mTvDescribe.setText(ShowViewtil.getDescribe((detail-detailPoint)/detailPoint));
                double serverPoint = shopType.getServerPoint();
                mTvAttitude.setText(ShowViewtil.getDescribe((sever-serverPoint)/serverPoint));
                double expressPoint = shopType.getExpressPoint();
                mTvLogistics.setText(ShowViewtil.getDescribe((express-expressPoint)/expressPoint));
            }
        }
        mTvSerPhone.setText(shopBean.getShopPhone());
        mTvTime.setText(shopBean.getCreateTime());
    }

    /**
     * All three bars are made read-only before the null check, so they stay inert even when the
     * bean has no dimension. Scores are multiplied by ten and truncated to int progress, so a
     * service score of 4.86 becomes progress 48.
     */
    private void initSb(ShopBean shopBean) {
        setSbNotSlip(mSbAttitude);
        setSbNotSlip(mSbDescribe);
        setSbNotSlip(mSbLogistics);
        ShopDimension shopDimension = shopBean.getShopDimension();
        if(shopDimension == null) return;
        mSbAttitude.setProgress((int) (shopDimension.getSever()*10));
        mSbDescribe.setProgress((int) (shopDimension.getDetail()*10));
        mSbLogistics.setProgress((int) (shopDimension.getExpress()*10));
    }

    /**
     * Turning off focus, clicks and the enabled state together leaves the bar as a display the
     * user cannot drag.
     */
    private void setSbNotSlip(SeekBar seekBar) {
        seekBar.setFocusable(false);
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
    }


    /**
     * The binding class attaches debounced listeners to both ids and forwards the clicked view
     * here; the switch chooses the action by that view's id.
     */
    @OnClick({R.id.ll_attention, R.id.ll_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_attention:
                goToAttentionStore();
                break;

            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Being static, it holds no implicit reference to the activity. It receives the activity as a
     * parameter of hadleMsg and casts it back to StoreInfoActivity. Because of the casts below,
     * message 123 must carry a ShopBean and 1001 a String.
     */
    static class StoreHandler extends ActivityBaseHandler{

        public StoreHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            StoreInfoActivity context = (StoreInfoActivity) activity;
            switch (msg.what) {
                case 123:
                   context.showShopInfo((ShopBean)msg.obj);
                    break;
                case 1110:
                    // Every handled case except 123 calls hindLoading first, so the overlay does
                    // not stay over the page. Case 123 hides it inside showShopInfo instead.
                    context.hindLoading(context);
                    DataUtil.getInstance().startReloginActivity(context);
                    break;
                case 1292://关闭页面加载动画
                    context.hindLoading(context);
                    break;
                case 1001:
                    context.hindLoading(context);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
            }

        }
    }

    /**
     * Hides both loading views. It acts on the instance passed in, which lets the static handler
     * call it on the activity it was given.
     */
    private void hindLoading(StoreInfoActivity storeInfoActivity) {
        storeInfoActivity.mLoaingView.setVisibility(View.GONE);
        storeInfoActivity.mViewLoading.setVisibility(View.GONE);
    }
    /**
     * removeCallbacksAndMessages(null) drops every queued message, including a pending
     * showShopInfo. Nulling the field makes a late success callback skip posting.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void goToAttentionStore() {

    }

    /**
     * 查询店铺详情
     */
    private void queryShopDetail(String shopID) {

        // judgeUser supplies the user id and token sent as request headers. When it returns null,
        // no request is made and the method returns.
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if(user == null) return;
        // The shopID is appended directly to the shop-info path under the mall base address.
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(),user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfo/"+shopID, this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, "queryShopDetail onFailure: " + message);
                // An empty code is reported through sendLoadError with 0, and any other code shows
                // the server message as a toast. Both go through mHandler, so the view work
                // happens in hadleMsg.
                if (code.equals("")) {
                    DataUtil.getInstance().sendLoadError(mHandler, 0);
                } else {
                    DataUtil.getInstance().sendToastMsg(mHandler, message);
                }
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryShopDetail onResponse: " + result);
                // A null body is ignored. Otherwise the JSON is parsed to a ShopBean and posted as
                // message 123, unless onDestroy has already nulled mHandler.
                if (result == null) return;
                ShopBean bean = GetJsonDataUtil.getShopInfo(result);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(123);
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
}
