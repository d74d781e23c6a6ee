/*
 * Shows the screen that follows a payment. The top of the grid carries a header chosen by the
 * "type" extra, and below it sits a grid of goods loaded page by page from the mall goods-list
 * endpoint. init picks the header and requests the first page, then attaches the adapter and the
 * load-more and item-click listeners. Each successful response appends to mRecommentList and posts
 * message 1005, whose handler passes that list to the adapter. The fields mPage, isLoading and
 * isFinish are shared by init, the load-more listener and the network callbacks. onDestroy calls
 * clearData, which nulls the handler, list and adapter so late callbacks stop early.
 */
package com.dorrator.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.mine.gif.MyGiftBagActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.MyGridViewHeadFoot;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletionPaymentActivity extends BaseTitleActivity implements View.OnClickListener {

    //获得TAG
    private String TAG = CompletionPaymentActivity.class.getSimpleName();


    @BindView(R.id.gv)
    MyGridViewHeadFoot mGv;
    private CompletionPaymentAdapter mPaymentAdapter;
    /**
     * Value of the "type" extra, default 0. Values 0 and 2 select the order header and any other
     * value the gb header; onClick also forwards it and uses it to choose between the order list
     * and the gift bag screen.
     */
    private int mType;
    private TextView mTvCount;

    @Override
    protected String getTitleMess() {
        return "";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.completion_payment_activity_layout;
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The list must exist before queryLastGoods, whose success callback appends only when
        // mRecommentList is non-null.
        mRecommentList = new ArrayList<>();
        mType = getIntent().getIntExtra("type", 0);
        // For example, type 0 or 2 shows the "mess" extra in the order header, while type 1
        // inflates gb_completion_payment_head_layout instead.
        if (mType == 0 || mType == 2) {
            String mess = getIntent().getStringExtra("mess");
            mGv.addHeaderView(initNoGBHeadView(mess));
        } else {
            mGv.addHeaderView(initGBHeadView());
        }
        // The first page is requested before the adapter is created; message 1005 checks
        // mPaymentAdapter for null before filling it.
        queryLastGoods(mPage, mSize);

        mPaymentAdapter = new CompletionPaymentAdapter(getApplicationContext(), R.layout.completion_payment_item_layout);
        mGv.setAdapter(mPaymentAdapter);
        //刷新的监听
        mGv.setRefreshListener(new MyGridViewHeadFoot.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Both flags are checked here and again inside queryLastGoods, so reaching the end
                // while a page is loading, or after the last page, sends nothing.
                if (!isFinish && !isLoading) {
                    queryLastGoods(mPage, mSize);
                }
            }
        });

        //点击事件
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodBean bean = mRecommentList.get(position);
                //点击条目跳转
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "");
            }
        });
    }

    private View initGBHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.gb_completion_payment_head_layout, null);
        view.findViewById(R.id.tv_invite).setOnClickListener(this);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        // The count is fixed text, with the number coloured red through Html.fromHtml.
        mTvCount.setText(Html.fromHtml("<font color='#D82D11'>2</font>开团"));

        return view;
    }

    private View initNoGBHeadView(String mess) {
        View view = LayoutInflater.from(this).inflate(R.layout.completion_payment_head_layout, null);
        view.findViewById(R.id.tv_go_home).setOnClickListener(this);
        view.findViewById(R.id.tv_see_order).setOnClickListener(this);
        TextView tvMess = (TextView) view.findViewById(R.id.tv_mess);
        // A missing or empty "mess" extra leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mess)) {
            tvMess.setText(mess);
        }
        return view;
    }

    // 为了分页请求，每页多少行数据
    private int mSize = 10;
    //总的页
    private int mTotal = 0;
    //一页
    private int mPage = 1;
    //是否结束
    private boolean isFinish = false;
    //是否正在加载数据
    private boolean isLoading = false;
    //推荐
    private List<GoodBean> mRecommentList;

    /**
     * 查询最新发布商品
     *
     * @param page page
     * @param size size
     */
    private void queryLastGoods(int page, int size) {

        // Prevents overlapping requests. Every callback, including failure and re-login, clears
        // isLoading, so a failed page can be requested again.
        if (isLoading) {
            return;
        }

        if (isFinish) {
            return;
        }
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        // Page and size go as strings in the JSON body; both callers pass mPage and mSize.
        params.put("page", page + "");
        params.put("size", size + "");

        OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String error_code, String error_message) {
                isLoading = false;
                LogUtil.i(TAG, "queryLastGoods onFailure: " + error_message);
            }

            @Override
            public void onResponseSuccessful(String responseInfo) {
                isLoading = false;
                if (responseInfo == null) {
                    return;
                }
                LogUtil.i(TAG, " queryLastGoods onResponse: " + responseInfo);

                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(responseInfo);
                if (mRecommentList != null) {
                    if (goodsList != null) {
                        // mPage starts at 1 and grows by one for each parsed response. If
                        // getPages() returns 3, the third response makes mPage 4, which exceeds 3
                        // and sets isFinish; if it returns 0, the first response already ends
                        // paging. A failure leaves mPage unchanged, so the next load-more asks for
                        // the same page.
                        mTotal = goodsList.getPages();
                        mPage = mPage + 1;
                        if (mPage > mTotal) {
                            isFinish = true;
                        }
                        if (goodsList.getList() != null) {
                            mRecommentList.addAll(goodsList.getList());
                        }
                    }
                }
                // mHandler is null after clearData, so a response that arrives after onDestroy
                // posts nothing.
                if (mHandler != null) {
                    //去判定适配器是否为空
                    mHandler.sendEmptyMessage(1005);
                }
            }

            @Override
            public void onReLogin() {
                isLoading = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Initialised with the field so it exists before init sends the first request.
     */
    private Handler mHandler = new CompletionHandler(this);

    /**
     * Static, so it holds no implicit reference to the activity; it reaches the activity's fields
     * through the instance passed to hadleMsg.
     */
    static class CompletionHandler extends ActivityBaseHandler {
        public CompletionHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            CompletionPaymentActivity completionPaymentActivity = (CompletionPaymentActivity) activity;
            switch (msg.what) {
                case 1005://去加载适配器是否存在
                    // With no adapter yet or an empty list, the message changes nothing.
                    if (completionPaymentActivity.mPaymentAdapter != null) {
                        //去更新列表
                        if (completionPaymentActivity.mRecommentList != null && completionPaymentActivity.mRecommentList.size() > 0) {
                            completionPaymentActivity.mPaymentAdapter.addDataList(completionPaymentActivity.mRecommentList);
                        }
                    }
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens MainActivity with type 0 without finishing this screen.
            case R.id.tv_go_home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_see_order:
                // If the launching intent carries an order id, the order detail opens with that id
                // and the current type. Without one, type 0 goes to the full order list and any
                // other type to the gift bag screen.
                String orderID = getIntent().getStringExtra("orderID");
                if (!TextUtils.isEmpty(orderID)) {
                    Intent intent_1 = new Intent(getApplicationContext(), SendGoodsDetailActivity.class);
                    intent_1.putExtra("type", mType);
                    intent_1.putExtra("orderID", orderID);
                    startActivity(intent_1);
                } else {
                    //跳转到全部订单界面
                    if (mType == 0) {
                        Intent it_order = new Intent(getApplicationContext(), MyOrderActivity.class);
                        startActivity(it_order);
                    } else {
                        Intent it_order = new Intent(getApplicationContext(), MyGiftBagActivity.class);
                        startActivity(it_order);
                    }
                }

                break;
        }
    }

    /**
     * Removing queued messages and nulling mHandler stops a pending 1005 from reaching the
     * released grid, and nulling mRecommentList makes a late success callback skip its append.
     */
    private void clearData() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mGv != null) {
            mGv.setRefreshListener(null);
            mGv = null;
        }
        if (mRecommentList != null) {
            mRecommentList.clear();
            mRecommentList = null;
        }
        if (mPaymentAdapter != null) {
            mPaymentAdapter = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }
}
