/*
 * Shows VIP gift products in a paged grid and lets the user open a product's detail or share an
 * invite link. queryVipGif posts the page and size to the product-list endpoint. A parsed success
 * advances mPage, stores the page count in mTotal and passes the list in message 1005 to
 * VipHandler, which appends it to the adapter. Failures and re-login results go to the same
 * handler through DataUtil helpers. More loading starts when the grid stops with its last item
 * visible. isLoading blocks overlapping requests, and onDestroy cancels the open call and empties
 * the handler.
 */
package com.dorrator.activity.mine.gif;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.VipAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.VipGitList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.MyGridViewHeadFoot;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//升级vip
public class VipActivity extends BaseTitleActivity implements VipAdapter.onSelectGoodsLinstener, View.OnClickListener {

    private String TAG = VipActivity.class.getSimpleName();
    @BindView(R.id.rl_loading)
    View mLoadView;
    @BindView(R.id.ll_load_failed)
    LinearLayout mLoadFailedView;
    @BindView(R.id.gv)
    MyGridViewHeadFoot mGridView;
    @BindView(R.id.iv_title_icon)
    ImageView mIvShare;


    /**
     * A static nested handler holds no implicit reference to the activity; it is handed the
     * activity in hadleMsg.
     */
    private Handler mHandler = new VipHandler(this);
    /**
     * mPage is the next page to request. mTotal starts at 1 so the first request passes the mPage
     * > mTotal check.
     */
    private int mPage = 1;
    private int mTotal = 1;
    /**
     * Set while a request is open and reset in every callback, so scroll and retry cannot start a
     * second request.
     */
    private boolean isLoading = false;


    /**
     * Updated on each onScroll so the idle check can compare against the last item.
     */
    private int mTotalItemCount = 0;

    private VipAdapter mVipAdapter;

    private int mSize = 10;
    private View mFootView;
    /**
     * Kept only so onDestroy can cancel the request.
     */
    private Call mCall;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // Retry requests the same page again, because mPage only advances after a parsed
                // success.
                mLoadFailedView.setVisibility(View.GONE);
                queryVipGif();
                break;
            case R.id.ll_share:
                share();
                break;
        }
    }

    private void share() {
        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            return;
        }
        // Appends the user's invite number as a query parameter to the product index URL.
        String urlString = bean.getProductIndexUrl() + "&inviteNum="+bean.getInviteNumber();
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("isShowPoster", 0);
        intent.putExtra("goodsPrice", "");
        intent.putExtra("title", "礼包首页分享");
        intent.putExtra("description", "礼包首页分享");
        intent.putExtra("thumbString", "");
        intent.putExtra("urlString", urlString);
        startActivity(intent);
    }

    @Override
    protected void init() {
        mIvShare.setImageResource(R.drawable.share_white);
        mLoadFailedView.setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);


        // This footer shows while any page loads and is hidden once the last page has arrived.
        mFootView = View.inflate(getApplicationContext(), R.layout.loading_layout, null);
        mGridView.addHeaderView(initHeadView());
        mGridView.addFooterView(mFootView);
        mVipAdapter = new VipAdapter(getApplicationContext(), R.layout.vip_gv_item_layout);


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startGifDetail(position);
            }
        });

        mGridView.setAdapter(mVipAdapter);

        mVipAdapter.setOnSelectGoodsLinstener(this);
        //发送滑动事件，如果当前listview向上滑动到了底部显示自动加载更多
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!isLoading) {
                    // Loads only when scrolling has stopped on the final item. Example:
                    // totalItemCount 12 needs last visible position 11.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && view.getLastVisiblePosition() == mTotalItemCount - 1) {
                        queryVipGif();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mTotalItemCount = totalItemCount;
            }
        });

        queryVipGif();

    }

    private void startGifDetail(int position) {
        Intent intent = new Intent(getApplicationContext(), GiftDetailActivity.class);
        intent.putExtra("goodsId", ((VipGitList.VipGifBean) mVipAdapter.getDataList().get(position)).getProductId());
        startActivity(intent);
    }

    private void queryVipGif() {
        if (isLoading) {
            return;
        }
        // Example: pages 3 and three pages loaded gives mPage 4, which is greater than 3, so a
        // toast shows and no request is sent.
        if (mPage > mTotal) {
            DataUtil.getInstance().showToast(getApplicationContext(), "已经没有更多数据了");
            return;
        }

        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        // With no user, the failure view appears and isLoading stays false, so tapping it can try
        // again.
        if (bean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            mLoadView.setVisibility(View.GONE);
            return;
        }

        isLoading = true;

        // The full-screen loader is shown only for the first page; later pages show only the
        // footer.
        if (mPage == 1) {
            mLoadView.setVisibility(View.VISIBLE);
        }
        mFootView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + mPage);
        map.put("size", "" + mSize);

        mCall = OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/getProductList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, "onFailure: " + message);
                isLoading = false;
                // An empty code gets the generic unstable-network text; otherwise the server's
                // message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponseSuccessful: " + response);
                isLoading = false;
                if (response == null) {
                    return;
                }
                VipGitList paresBean = GetJsonDataUtil.getParesBean(response, VipGitList.class);
                if (paresBean != null) {
                    // mTotal takes the server's page count, and mPage then points at the next
                    // page.
                    mTotal = paresBean.getPages();
                    mPage++;
                    // mHandler is null after onDestroy, so a late response is dropped.
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(1005);
                        msg.obj = paresBean.getList();
                        mHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onReLogin() {
                isLoading = false;
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is cancelled before the handler is cleared, so fewer callbacks arrive after
        // destroy.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        if (mHandler != null) {
            // Removes queued messages so none reach views after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mVipAdapter != null) {
            mVipAdapter.setOnSelectGoodsLinstener(null);
        }
        if (mGridView != null) {
            mGridView.setOnScrollListener(null);
            mGridView.setOnItemClickListener(null);
            mGridView = null;
        }
        mCall = null;
    }

    @Override
    protected String getTitleMess() {
        return "升级VIP";
    }

    private View initHeadView() {
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.vip_head_layout, null);
        TextView tv = (TextView) headView.findViewById(R.id.tv_1);
        // The nested big tags enlarge the digit by two steps.
        tv.setText(Html.fromHtml("邀请您成为示例平台VIP   尊享<big><big>5</big></big>大权益"));
        return headView;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.vip_activity_layout;
    }

    @Override
    public void onSelectGif(int position, VipGitList.VipGifBean bean) {
        //选择礼包
        startGifDetail(position);
    }

    static class VipHandler extends ActivityBaseHandler {

        public VipHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity ativity) {
            VipActivity vipActivity = (VipActivity) ativity;
            switch (msg.what) {
                case 1005:
                    // Hides the footer once the last page is in. Example: pages 2; after the
                    // second load mPage is 3, which is greater than 2.
                    if (vipActivity.mTotal < vipActivity.mPage) {
                        vipActivity.mFootView.setVisibility(View.GONE);
                    }
                    List<VipGitList.VipGifBean> obj = (List<VipGitList.VipGifBean>) msg.obj;
                    if (vipActivity.mVipAdapter != null && obj != null) {
                        vipActivity.mVipAdapter.addNewList(obj);
                    }
                    vipActivity.mLoadView.setVisibility(View.GONE);
                    break;
                // 1001 shows the failure view and uses msg.obj as the toast text.
                case 1001:
                    vipActivity.mLoadView.setVisibility(View.GONE);
                    vipActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    vipActivity.mFootView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(ativity.getApplicationContext(), (String) msg.obj);
                    break;
                // 1110 shows the failure view and opens the re-login screen.
                case 1110:
                    vipActivity.mLoadView.setVisibility(View.GONE);
                    vipActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    vipActivity.mFootView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(ativity);
                    break;
            }
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
