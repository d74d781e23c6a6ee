/*
 * Shows the user's cart of selected ad screen points as a paged list and lets the user tick rows.
 * Ticked rows are then either removed from the cart on the server or passed on to
 * AdvUploadActivity. The network callbacks post their results to AdvSelectDeviceHandler, which
 * updates the adapter, the select-all checkbox, the empty view and the refresh layout.
 * mCurrentPage, mTotalPage and mIsRefresh are shared by queryDevList, refreshData and the handler,
 * and they decide whether a response replaces the list or extends it. The title button switches
 * between browse and edit modes, and the label of tv_next decides whether it uploads or deletes.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvSelectDevAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvDevList;
import com.dorrator.callback.AdvCartChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选点屏
 */
public class AdvSelectPointActivity extends BaseActivity implements
        IRefreshListener, AdvSelectDevAdapter.onSelectDevLinstener, AdvCartChangeLinstener {

    private static final String TAG = AdvSelectPointActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;

    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl_top)
    View mTopView;

    private AdvSelectDevAdapter mAdvSelectDevAdapter;
    /**
     * Next page to request, counted from 1. It is incremented after each successful response, so
     * it ends up one past the last loaded page.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last response; queryDevList stops requesting once mCurrentPage exceeds
     * it.
     */
    private int mTotalPage = 1;
    /**
     * Receives results from the network callbacks. onDestroy sets it to null, and the success
     * callbacks check for that before posting.
     */
    private Handler mHandler = new AdvSelectDeviceHandler(this);

    /**
     * True while the next list result should replace the list rather than append to it. The
     * handler clears it after every list result, and failures clear it too.
     */
    private boolean mIsRefresh = true;

    /**
     * Row positions, stored as strings, of rows ticked one at a time. Its size is compared with
     * the list size to decide when the select-all box turns on.
     */
    private List<String> mStrings = new ArrayList<>();
    /**
     * Page size sent in the list URL.
     */
    private int mSize = 30;
    /**
     * Count shown in the select-all label. It is tracked apart from mStrings and is changed by
     * ticks, select-all, page appends and deletions.
     */
    private int mSelectCount = 0;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_select_device_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        initLoadTwoView();
        // Registers for cart changes so that onAdvCartChange reloads the list; onDestroy
        // unregisters.
        DataUtil.getInstance().setAdvCartChangeLinstener(this);
        ShowViewtil.goWithBangs(this, mTopView);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mTvTitle.setText("已选点屏");
        mTvTitle1.setText("编辑");
        mAdvSelectDevAdapter = new AdvSelectDevAdapter(getApplicationContext(), R.layout.adv_select_dev_item_layout);
        mLv.setAdapter(mAdvSelectDevAdapter);
        mAdvSelectDevAdapter.setOnSelectDevLinstener(this);
        mRefreshRelativeLayout.addRefreshListener(this);
        // The first page is requested only after the adapter and refresh listener exist, because
        // the handler writes the result into the adapter.
        queryDevList();

        // CompoundButton toggles its checked state before calling this listener, so isChecked
        // already holds the new state. Checked ticks every loaded row and records each position;
        // unchecked clears every row.
        mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdvDevBean> dataList = mAdvSelectDevAdapter.getDataList();
                if (dataList == null) {
                    return;
                }
                mStrings.clear();
                if (mCb.isChecked()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        AdvDevBean advDevBean = dataList.get(i);
                        advDevBean.setSelect(true);
                        // With three rows loaded, this records "0", "1" and "2" and sets the count
                        // to 3.
                        mStrings.add("" + i);
                    }
                    mSelectCount = dataList.size();
                    mAdvSelectDevAdapter.notifyDataSetChanged();
                } else {
                    mSelectCount = 0;
                    for (AdvDevBean advDevBean : dataList) {
                        advDevBean.setSelect(false);
                    }
                    mAdvSelectDevAdapter.notifyDataSetChanged();
                }
                mCb.setText("全选(已选" + mSelectCount + ")");
            }
        });
    }

    /**
     * Requests page mCurrentPage of mSize rows, for example listPage/1/30 on the first load. When
     * no user is found or every page is already loaded, it only ends both refresh animations, so a
     * pull gesture does not keep spinning.
     */
    private void queryDevList() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null || mCurrentPage > mTotalPage) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/listPage/" + mCurrentPage + "/" + mSize, this, new NetCallback() {
                    @Override
                    public void onFailure(String msg, String serverMsg) {
                        mIsRefresh = false;
                        // An empty msg selects the local network-unstable string; any other msg
                        // shows serverMsg instead.
                        DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : serverMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryDevList  onResponseSuccessful: " + result);
                        AdvDevList advDevList = GetJsonDataUtil.getParesBean(result, AdvDevList.class);
                        // This is advanced even when parsing yields null, so the next request asks
                        // for the following page.
                        mCurrentPage++;
                        if (advDevList != null) {
                            // Example: a first load reporting 3 pages sets mCurrentPage to 2 and
                            // mTotalPage to 3. After the third page loads, mCurrentPage is 4, so
                            // the early return in queryDevList and the handler's load-more disable
                            // both take effect.
                            mTotalPage = advDevList.getPages();
                        }
                        if (mHandler != null) {
                            // The parsed list is handed to the handler as message 1002 instead of
                            // being applied to views here.
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = advDevList;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        mIsRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onPositiveRefresh() {
        refreshData();
    }

    /**
     * Restarts paging at page 1 in replace mode and re-enables the load-more that the last page
     * disabled. It also resets the ticked positions, count and select-all label before requesting.
     */
    private void refreshData() {
        mIsRefresh = true;
        mTotalPage = 1;
        mCurrentPage = 1;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mRefreshRelativeLayout.setNegativeEnable(true);
        if (mAdvSelectDevAdapter != null) {
            mAdvSelectDevAdapter.addDataList(null);
        }
        mCb.setChecked(false);
        mStrings.clear();
        mSelectCount = 0;
        mCb.setText("全选(已选" + mSelectCount + ")");
        queryDevList();
    }

    @Override
    public void onNegativeRefresh() {
        // Load more requests mCurrentPage, which the previous success has already advanced.
        queryDevList();
    }


    @Override
    public void onItemClick(int position, AdvDevBean mAdvDevBean) {
        ActivityUtils.getInstance().finishAdvGoodDetailActivity();
        Intent intent = new Intent(getApplicationContext(), AdvPointDetailActivity.class);
        intent.putExtra("adScreenPointId", mAdvDevBean.getAdScreenPointId());
        intent.putExtra("type", 1);
        // The result comes back through onActivityResult, which reloads only when resultCode is
        // 180.
        startActivityForResult(intent, 180);
    }

    @Override
    public void onSelectChecke(int position, AdvDevBean mAdvDevBean, boolean isChecked) {
        if (isChecked) {
            mStrings.add("" + position);
            if (mStrings.size() == mAdvSelectDevAdapter.getDataList().size()) {
                mCb.setChecked(true);
            }
            mSelectCount++;
        } else {
            mStrings.remove("" + position);
            mCb.setChecked(false);
            mSelectCount--;
            if (mSelectCount < 0) {
                mSelectCount = 0;
            }
        }
        mCb.setText("全选(已选" + mSelectCount + ")");
    }

    @OnClick({R.id.ll_back, R.id.tv_next, R.id.tv_title1})
    void onClick(View view) {
        // The edit mode is stored only in the label text. tv_title1 swaps both labels, and tv_next
        // compares its own label to choose between upload and delete, so the strings set here must
        // match those comparisons.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_title1:
                if (mTvTitle1.getText().toString().equals("编辑")) {
                    mTvTitle1.setText("完成");
                    mTvNext.setText("删除");
                } else {
                    mTvTitle1.setText("编辑");
                    mTvNext.setText("立即投放");
                }
                break;
            case R.id.tv_next:
                if (mTvNext.getText().toString().equals("立即投放")) {
                    startNext();
                } else {
                    deleteDev();
                }
                break;
        }
    }

    /**
     * 删除设备
     */
    private void deleteDev() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        // Collects the ticked rows and joins their ids with commas. For example, ticked ids 5 and
        // 9 build "5,9," and become "5,9" once the trailing comma is removed below.
        final List<AdvDevBean> dataList = mAdvSelectDevAdapter.getDataList();
        final ArrayList<AdvDevBean> mAdvDevBeans = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (AdvDevBean advDevBean : dataList) {
            if (advDevBean.isSelect()) {
                mAdvDevBeans.add(advDevBean);
                builder.append(advDevBean.getId());
                builder.append(",");
            }
        }
        if (mAdvDevBeans.size() == 0) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您还未选中设备哦~");
            return;
        }
        // Reached only when at least one id was appended, so the builder always ends with a comma
        // here.
        builder.deleteCharAt(builder.toString().length() - 1);

        mLoadViewTwo.setVisibility(View.VISIBLE);
        // The id list travels in the URL path; the request body is null.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/cart/remove/" + builder.toString();
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null, url, this, new NetCallback() {
                    @Override
                    public void onFailure(String msg, String serverMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : serverMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        Log.i(TAG, "removeDev  onResponseSuccessful: " + result);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(457);
                            // The message carries the same bean objects taken from dataList, so
                            // the handler's removeAll matches those instances.
                            message.obj = mAdvDevBeans;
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
     * Passes only the ticked rows to AdvUploadActivity as a parcelable list. With none ticked, it
     * shows a toast and stays on this page.
     */
    private void startNext() {
        List<AdvDevBean> dataList = mAdvSelectDevAdapter.getDataList();
        final ArrayList<AdvDevBean> mAdvDevBeans = new ArrayList<>();
        for (AdvDevBean advDevBean : dataList) {
            if (advDevBean.isSelect()) {
                mAdvDevBeans.add(advDevBean);
            }
        }
        if (mAdvDevBeans.size() == 0) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您还未选中设备哦~");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), AdvUploadActivity.class);
        intent.putParcelableArrayListExtra("list", mAdvDevBeans);
        // Guard against double clicks before starting the next page
        AspectUtil aspectOf = AspectUtil.aspectOf();
        // Reads the logging tag from the AspectUtil instance.
        String aspectTag = AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectOf);
        LogUtil.i(aspectTag, "onStartBefore: 1111111111111");
        try {
            // The page opens only when isDoubleClick reports false. Any throwable is printed
            // rather than propagated.
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(aspectTag, "onStartBefore: 00000000000000");
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * hadleMsg receives the activity and casts it to AdvSelectPointActivity, so this handler
     * serves only that activity.
     */
    static class AdvSelectDeviceHandler extends ActivityBaseHandler {

        public AdvSelectDeviceHandler(Activity activityContext) {
            super(activityContext);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvSelectPointActivity mActivity = (AdvSelectPointActivity) activity;
            switch (msg.what) {
                // List result. In replace mode the page becomes the whole list; otherwise it is
                // appended. If select-all is on, appended rows arrive ticked and their number is
                // added to the count. A null parse skips the list and empty-view updates but still
                // ends refreshing.
                case 1002:
                    AdvDevList advDevList = (AdvDevList) msg.obj;
                    Log.i(TAG, "hadleMsg:----------> " + mActivity.mIsRefresh);
                    if (advDevList != null) {
                        if (mActivity.mIsRefresh) {
                            mActivity.mAdvSelectDevAdapter.addDataList(advDevList.getList());
                        } else {
                            List<AdvDevBean> list = advDevList.getList();

                            if (mActivity.mCb.isChecked()) {
                                for (AdvDevBean advDevBean : list) {
                                    advDevBean.setSelect(true);
                                }
                                mActivity.mSelectCount += list.size();
                                mActivity.mCb.setText("全选(已选" + mActivity.mSelectCount + ")");
                            }
                            mActivity.mAdvSelectDevAdapter.addNewList(list);
                        }
                        if (mActivity.mAdvSelectDevAdapter != null
                                && mActivity.mAdvSelectDevAdapter.getDataList() != null
                                && mActivity.mAdvSelectDevAdapter.getDataList().size() > 0) {
                            mActivity.mEmptyView.setVisibility(View.GONE);
                        } else {
                            mActivity.mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Cleared after every list result so that later pages append.
                    mActivity.mIsRefresh = false;
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    mActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    // Disables load-more once the last page is in; refreshData turns it back on.
                    if (mActivity.mCurrentPage > mActivity.mTotalPage) {
                        mActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Stops the refresh animations and loading view before opening the re-login page.
                case 1110:
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    mActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Stops the loading indicators, then shows the error text carried in msg.obj.
                case 1001:
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    mActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    break;
                // Delete result: removes the deleted rows, clears the position list, subtracts the
                // deleted count and unticks select-all. It then notifies the device-change and
                // search-point listeners, when they are registered, so other pages can update.
                case 457:
                    ArrayList<AdvDevBean> mAdvDevBeans = (ArrayList<AdvDevBean>) msg.obj;
                    if (mActivity.mAdvSelectDevAdapter != null) {
                        List<AdvDevBean> dataList = mActivity.mAdvSelectDevAdapter.getDataList();
                        if (dataList != null) {
                            dataList.removeAll(mAdvDevBeans);
                            mActivity.mStrings.clear();
                            mActivity.mSelectCount -= mAdvDevBeans.size();
                            if (dataList.size() == 0) {
                                mActivity.mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        mActivity.mAdvSelectDevAdapter.notifyDataSetChanged();
                    }
                    if (mActivity.mCb.isChecked()) {
                        mActivity.mCb.setChecked(false);
                    }
                    mActivity.mCb.setText("全选(已选" + mActivity.mSelectCount + ")");

                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    if (DataUtil.getInstance().getAdvDevChangeLinstener() != null) {
                        DataUtil.getInstance().getAdvDevChangeLinstener().onDveChange(false, "", false);
                    }
                    if (DataUtil.getInstance().getAdvSearPintChangeLinseter() != null) {
                        DataUtil.getInstance().getAdvSearPintChangeLinseter().onDveChange(false, "", false);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and dropping pending messages stops this activity from reacting after
        // destruction, and nulling mHandler makes late success callbacks skip their posts.
        DataUtil.getInstance().setAdvCartChangeLinstener(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads only when resultCode is 180; any other result, including a cancel, leaves the
        // list as it is.
        if (resultCode == 180) {
            refreshData();
        }
    }

    /**
     * Any cart change reported through DataUtil reloads the list from page 1.
     */
    @Override
    public void onAdvCartChange() {
        refreshData();
    }
}
