/*
 * Shows a paged three-column grid of uploadable materials, tracks the one the user picks, and
 * returns it to the calling activity. init sizes the grid items from the screen width, wires the
 * adapter's selection callback and the pull-to-refresh layout, then requests the first page.
 * queryMaterials builds the list URL from screen type, page and page size and posts it; the
 * network callback updates the paging counters and forwards results or errors as messages to
 * MaterialHandler, which fills the adapter and ends the refresh animations. mCurrentPage,
 * mTotalPage and isRefresh are shared by the request, its callback and the handler, so the order
 * in which each one changes them decides whether a page replaces or appends.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvMaterialVerticalAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.bean.mine.adv.MaterialList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvExplainActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

/**
 * <p>
 * 选择上传内容
 */
public class AdvSelectUploadContentActivity extends BaseActivity implements IRefreshListener {
    private static final String TAG = AdvSelectUploadContentActivity.class.getSimpleName();
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Receives results from the network callback as messages; set to null in onDestroy, after
     * which onResponseSuccessful skips sending.
     */
    private Handler mHandler = new MaterialHandler(this);
    /**
     * Next page to request, starting at 1; advanced only by a successful response.
     */
    private int mCurrentPage = 1;//当前页数
    /**
     * Page count from the last parsed response; starting at 1 lets the first request through the
     * end-of-list check.
     */
    private int mTotalPage = 1;//总页数
    /**
     * True when the next successful page should replace the list rather than be appended to it.
     */
    private boolean isRefresh = true;//是否刷新
    private AdvMaterialVerticalAdapter mAdapter;
    /**
     * The material currently selected, or null; tv_submit returns nothing while it is null.
     */
    private MaterialBean mSelectBean;
    /**
     * Number of items asked for per page, sent as the last URL path segment.
     */
    private int mSize = 18;
    /**
     * Value of the attrType extra, defaulting to 0, sent as the first path segment of the list
     * URL.
     */
    private int mScreenType = 0;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_select_upload_content_activity_layout;
    }

    @Override
    protected void init() {
        mTvTitle.setText("请选择上传内容");
        mTvTitle1.setText("规格说明");
        initLoadFailedView();
        initLoadTwoView();
        ShowViewtil.goWithBangs(this, mTopView);//适配全面屏
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mScreenType = getIntent().getIntExtra("attrType", 0);
        float dimen = getResources().getDimension(R.dimen.dp_48);
        //获取屏幕宽度
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Item width is the screen width less dp_48, split over three columns; a 1080 px screen
        // with dp_48 at 144 px gives (1080 - 144) / 3 = 312 px per item.
        int itemW = (int) ((width - dimen) / (float) 3);
        mAdapter = new AdvMaterialVerticalAdapter(getApplicationContext(), itemW);
        mRlv.setAdapter(mAdapter);
        mRlv.setItemAnimator(null);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mRlv.setLayoutManager(layoutManager);
        //选中类型
        mAdapter.setOnMaterialLinstener(new AdvMaterialVerticalAdapter.onMaterialLinstener() {
            @Override
            public void onSelectMaterial(int position, MaterialBean bean) {
                // The submit button is highlighted only on the change from nothing selected to
                // selected, and greyed again whenever the reported bean is deselected.
                if (bean.isSelect()) {
                    if (mSelectBean == null) {
                        mTvSubmit.setBackgroundResource(R.color.color_FDBA1C);
                    }
                    mSelectBean = bean;
                } else {
                    mSelectBean = null;
                    mTvSubmit.setBackgroundResource(R.color.color_eeeeee);
                }
            }
        });
        // Pull-down resets to page 1 through onPositiveRefresh; pull-up loads the next page
        // through onNegativeRefresh.
        mRefreshRelativeLayout.addRefreshListener(this);
        //请求地址
        queryMaterials();
    }

    /**
     * 查询素材列表
     */
    private void queryMaterials() {
        //得到本地信息
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // With no stored user there is no id or token for the request, so the failure view is
        // shown and both refresh indicators are stopped.
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        //判断是否到底
        if (mCurrentPage > mTotalPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // With screen type 2, page 3 and size 18 the path ends in
        // /order/adscreen/media/listPage/2/3/18.
        StringBuilder sb = new StringBuilder(HttpContants.REQUEST_ORDER_BASE_HEADER_URL);
        sb.append("/order/adscreen/media/listPage/");
        sb.append(mScreenType);
        sb.append("/");
        sb.append(mCurrentPage);
        sb.append("/");
        sb.append(mSize);
        String url = sb.toString();
        // The activity is the request tag, which onDestroy uses to cancel calls still pending; the
        // body argument is null.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null
                , url, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String message) {
                        // A failed first page leaves isRefresh true so a retry replaces the list;
                        // a failure on a later page sets it false so a retry appends.
                        isRefresh = mCurrentPage == 1;
                        // When code is empty the generic unstable-network text is shown; otherwise
                        // the server's message.
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryMaterials  onResponseSuccessful: " + result);
                        MaterialList materialList = GetJsonDataUtil.getMaterialList(result);
                        if (materialList != null) {
                            // A response that fails to parse keeps the previous page count.
                            mTotalPage = materialList.getPages();//总页数
                        }
                        // The counter advances even when parsing failed, so the next load asks for
                        // the following page; it changes here, before the handler runs its
                        // last-page check.
                        mCurrentPage++;
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = materialList;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // The next successful page after a re-login prompt is appended rather than
                        // replacing the list.
                        isRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    @OnClick({R.id.tv_title1, R.id.ll_back, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title1://规格说明
                Intent intent = new Intent(getApplicationContext(), AdvExplainActivity.class);
                AdvSelectUploadContentActivity.this.startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submitting without a selection only shows a toast and keeps the screen open.
                if (mSelectBean == null) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还未选中素材~");
                    return;
                }
                Intent it = new Intent();
                it.putExtra("img_url", mSelectBean.getMediaUrl());
                it.putExtra("id", mSelectBean.getId());
                it.putExtra("type", mSelectBean.getMediaType());
                it.putExtra("duration", mSelectBean.getDuration());
                //获取视频的总时长
                long durationTime = mSelectBean.getDurationTime();
                it.putExtra("width", mSelectBean.getW());
                it.putExtra("high", mSelectBean.getH());
                LogUtil.i(TAG, "getVideoInfo onClick: " + mSelectBean.getW() + "   " + mSelectBean.getH());
                it.putExtra("durationTime", durationTime);
                // The caller receives result code 780 with extras keyed img_url, id, type,
                // duration, width, high and durationTime.
                AdvSelectUploadContentActivity.this.setResult(780, it);
                AdvSelectUploadContentActivity.this.finish();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPositiveRefresh() {
        // Resets paging so the first response replaces the list, and re-enables pull-up, which the
        // handler turns off after the last page.
        isRefresh = true;
        mTotalPage = 1;
        mCurrentPage = 1;
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryMaterials();//重新请求
    }

    /**
     * 上拉加载
     */
    @Override
    public void onNegativeRefresh() {
        // mCurrentPage already points at the next unloaded page, and isRefresh is false after any
        // successful load, so the results are appended.
        queryMaterials();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity and drops queued messages so pending results
        // are not delivered after the screen is destroyed.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Turns messages from the network callback into UI updates on the activity that
     * ActivityBaseHandler passes in.
     */
    static class MaterialHandler extends ActivityBaseHandler {

        public MaterialHandler(Activity mActivity) {
            super(mActivity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvSelectUploadContentActivity activity1 = (AdvSelectUploadContentActivity) activity;
            switch (msg.what) {
                // The toast text travels in msg.obj.
                case 1001://toastMsg
                    String mMsg = (String) msg.obj;
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), mMsg);
                    break;
                // Codes 1006 and 1110 both show the failure view and stop refreshing; only 1006
                // checks the views for null first.
                case 1006://显示网络异常
                    if (activity1.mLoadViewTwo != null && activity1.mLoadFailedView != null) {
                        activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                        activity1.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    if (activity1.mRefreshRelativeLayout != null) {
                        activity1.mRefreshRelativeLayout.positiveRefreshComplete();
                        activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    }
                    break;
                case 1110://显示网络异常
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    activity1.mRefreshRelativeLayout.positiveRefreshComplete();
                    activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1002://请求数据成功
                    // May be null when the response did not parse, in which case the adapter is
                    // left unchanged.
                    MaterialList materialList = (MaterialList) msg.obj;
                    if (activity1.mRefreshRelativeLayout != null) {
                        activity1.mRefreshRelativeLayout.positiveRefreshComplete();
                        activity1.mRefreshRelativeLayout.negativeRefreshComplete();
                    }
                    if (activity1.mLoadViewTwo != null) {
                        activity1.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    if (activity1.mAdapter != null && materialList != null) {
                        // A refresh replaces the adapter data; any other load appends the page.
                        if (activity1.isRefresh) {
                            activity1.mAdapter.setDataList(materialList.getList());
                        } else {
                            activity1.mAdapter.addNewList(materialList.getList());
                        }
                    }
                    // Cleared after each result so later loads append until the next pull-down
                    // sets it again.
                    activity1.isRefresh = false;
                    // With 3 pages, loading page 3 leaves mCurrentPage at 4, which exceeds 3, so
                    // pull-up stays off until onPositiveRefresh re-enables it.
                    if (activity1.mCurrentPage > activity1.mTotalPage) {//最后一页
                        activity1.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    if (activity1.mLoadViewTwo != null) {
                        activity1.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
