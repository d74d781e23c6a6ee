/*
 * Lists ad orders for one status tab in a paged, pull-to-refresh RecyclerView and sends taps on
 * them to detail, upload and invoice screens. A pull down resets paging and asks for page 1, and a
 * pull up asks for the next page. The network callbacks only post to mHandler, whose handleMsg
 * updates the list, shows a toast or the load-failed view, or starts login. mCurrentPage,
 * mTotalPage and isRefresh carry the paging state between calls. The invoice screens report back
 * through a listener held by DataUtil, which this fragment registers when it opens them and clears
 * in onDestroy.
 */
package com.dorrator.fragment.mine.adv;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvInvoiceDetailActivity;
import com.dorrator.activity.mine.adv.AdvInvoiceInfoActivity;
import com.dorrator.activity.mine.adv.AdvOrderDetailActivity;
import com.dorrator.activity.mine.adv.AdvUploadActivity;
import com.dorrator.adapter.mine.adv.AdvOrderAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.order.AdvOrderBottomBean;
import com.dorrator.bean.mine.adv.order.AdvOrderContentBean;
import com.dorrator.bean.mine.adv.order.AdvOrderList;
import com.dorrator.bean.mine.adv.order.AdvOrderTitleBean;
import com.dorrator.callback.AdvCancelInvoiceApplyLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of "我的广告": the ad orders of a status, 10 a page, each as a header (dates, status),
 * its ad points and a footer (paid amount, change ad, place again, invoice). Argument "position"
 * is the tab: 0 全部, 1 待审核, 2 未开始, 3 播放中, 4 已结束, 5 审核失败.
 */
public class AdvOrderItemFragment extends VPBaseFragment implements IRefreshListener, AdvCancelInvoiceApplyLinstener {

    private static final String TAG = AdvOrderItemFragment.class.getSimpleName();
    private static final int SEND_ORDER_LIST_MSG = 1002;
    /** order status sent for each tab ("" = all): 2 审核中, 4 待播放, 5 播放中, 6 已结束, 3 审核失败 */
    private static final String[] STATUS = {"", "2", "4", "5", "6", "3"};

    private RecyclerView mRlv;
    private RefreshRelativeLayout mRefreshRelativeLayout;
    private View mEmptyView;
    private View mLoadFailedView;

    private int mPosition;
    /** next page to request */
    private int mCurrentPage = 1;
    /**
     * Page count from the last response, starting at 1 so the first query passes the page check in
     * queryOrders.
     */
    private int mTotalPage = 1;
    private int mSize = 10;
    /**
     * True until a response reaches showOrders; while it is set, queries ask for page 1 and the
     * result replaces the list instead of being appended.
     */
    private boolean isRefresh = true;
    private AdvOrderAdapter mAdapter;
    private Handler mHandler = new AdvOrderHandler(this);
    /** footer whose invoice was opened last; the invoice screens report back on it */
    private AdvOrderBottomBean mSelectBottom;

    @Override
    protected View initRootView() {
        return View.inflate(getContext(), R.layout.adv_order_item_fragment_layout, null);
    }

    @Override
    protected void initView() {
        mRlv = (RecyclerView) mRootView.findViewById(R.id.rlv);
        mRefreshRelativeLayout = (RefreshRelativeLayout) mRootView.findViewById(R.id.refresh_layout);
        mEmptyView = mRootView.findViewById(R.id.ll_empty);
        mLoadFailedView = mRootView.findViewById(R.id.ll_load_failed);
        // Tapping the failure view hides it and reloads through the refresh layout, the same path
        // as a pull down.
        mLoadFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadFailedView.setVisibility(View.GONE);
                mRefreshRelativeLayout.startPositiveRefresh();
            }
        });
        // A missing bundle or a value outside 0..5 falls back to the all-orders tab, so 7 becomes
        // 0 and STATUS[mPosition] stays in range.
        mPosition = getArguments() == null ? 0 : getArguments().getInt("position");
        if (mPosition < 0 || mPosition >= STATUS.length) {
            mPosition = 0;
        }
        mAdapter = new AdvOrderAdapter(new ArrayList<MultiItemEntity>());
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(mAdapter);
        ShowViewtil.closeDefaultAnimator(mRlv);
        // Taps on child views of a row go to onOrderClick with that row's adapter position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onOrderClick(view.getId(), position);
            }
        });
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // Loads through the refresh layout, the same entry as a pull down, rather than calling
        // queryOrders directly.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        mCurrentPage = 1;
        mTotalPage = 1;
        // Turns pull-up loading back on, because showOrders turns it off once the last page has
        // been read.
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryOrders();
    }

    @Override
    public void onNegativeRefresh() {
        // Keeps the paging state and asks for mCurrentPage, but if the last refresh never reached
        // showOrders, isRefresh is still set and this asks for page 1 again.
        queryOrders();
    }

    private void queryOrders() {
        UserBean userBean = DataUtil.judgeUser(getContext());
        // Without a user no request is sent, but the refresh indicators are still stopped.
        if (userBean == null) {
            loadComplete();
            return;
        }
        // All pages are read, so the indicator stops without a request; with 3 pages, mCurrentPage
        // is 4 after the third page and any further pull up ends here.
        if (mCurrentPage > mTotalPage) {
            loadComplete();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // For example, after a refresh and one load-more, mCurrentPage is 3 and this sends page=3
        // with size=10.
        params.put("page", (isRefresh ? 1 : mCurrentPage) + "");
        params.put("size", mSize + "");
        // The all tab has an empty status, so no status key is sent.
        if (!STATUS[mPosition].equals("")) {
            params.put("status", STATUS[mPosition]);
        }
        // The request is tagged with this fragment so onDestroy can cancel it.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/listPageOrderAndDetails",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // An empty error code shows the generic unstable-network string; any other
                        // code shows the returned message.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryOrders onResponseSuccessful: " + result);
                        AdvOrderList orderList = GetJsonDataUtil.getAdvOrderList(result);
                        // mHandler is null after onDestroy, so a late response is dropped here.
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_ORDER_LIST_MSG);
                            msg.obj = orderList;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Stops both the pull-down and pull-up indicators because either one may have started the
     * query, and every outcome of a query ends here.
     */
    private void loadComplete() {
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    private void showOrders(AdvOrderList orderList) {
        loadComplete();
        if (orderList != null) {
            // The total is read from each response, so a changed page count takes effect at the
            // next check.
            mTotalPage = orderList.getPages();
            List<MultiItemEntity> data = orderList.getData() == null ? new ArrayList<MultiItemEntity>() : orderList.getData();
            if (isRefresh) {
                // A copy goes to the adapter, so later appends change only the adapter's list and
                // not the parsed response; mCurrentPage becomes 2 because page 1 was just shown.
                mAdapter.setNewData(new ArrayList<>(data));
                mCurrentPage = 2;
            } else {
                mAdapter.getData().addAll(data);
                mCurrentPage++;
            }
            // the points of each order sit under its header
            mAdapter.expandAll();
            mAdapter.notifyDataSetChanged();
        }
        // Cleared even when the response did not parse, so later pulls up request mCurrentPage
        // instead of page 1.
        isRefresh = false;
        // For example, an empty tab reporting 0 pages gives mCurrentPage 2 > 0, so pull up is
        // turned off at once.
        if (mCurrentPage > mTotalPage) {
            mRefreshRelativeLayout.setNegativeEnable(false);
        }
        // Judged on the whole list, so an empty extra page leaves the earlier rows showing.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** the header of the order that the row at position belongs to */
    private AdvOrderTitleBean findTitle(int position) {
        List<MultiItemEntity> data = mAdapter.getData();
        // Scans back from the tapped row, clamped to the last index, to the nearest header; a
        // negative position or an empty list gives null.
        for (int i = Math.min(position, data.size() - 1); i >= 0; i--) {
            if (data.get(i) instanceof AdvOrderTitleBean) {
                return (AdvOrderTitleBean) data.get(i);
            }
        }
        return null;
    }

    /** the ad points of an order as the upload screen takes them */
    private static ArrayList<AdvDevBean> toDevList(AdvOrderTitleBean title) {
        ArrayList<AdvDevBean> list = new ArrayList<>();
        // An order with no points gives an empty list instead of null.
        if (title.getSubItems() == null) {
            return list;
        }
        for (AdvOrderContentBean content : title.getSubItems()) {
            ArrayList<String> imgs = null;
            // Only a non-empty image URL is passed, as a one-item list; otherwise imgs stays null.
            if (content.getImageUrl() != null && !content.getImageUrl().equals("")) {
                imgs = new ArrayList<>();
                imgs.add(content.getImageUrl());
            }
            double unitPrice = 0;
            // A non-numeric or null price is logged and left at 0, so "12.50" gives 12.5 but ""
            // gives 0.
            try {
                unitPrice = Double.valueOf(content.getUnitPrice());
            } catch (NumberFormatException | NullPointerException e) {
                LogUtil.e(TAG, "toDevList: unitPrice " + content.getUnitPrice());
            }
            AdvDevBean devBean = new AdvDevBean(content.getAdScreenPointId(), content.getEquipmentCount(), content.getId(),
                    imgs, content.getAttrName(), content.getAttrType(), unitPrice, content.getPointName());
            devBean.setMediaID(content.getMediaId());
            devBean.setDay(content.getDay());
            devBean.setSecond(content.getSecond());
            list.add(devBean);
        }
        return list;
    }

    private void onOrderClick(int viewId, int position) {
        MultiItemEntity item = mAdapter.getItem(position);
        AdvOrderTitleBean title = findTitle(position);
        // A tap whose row or owning header cannot be found does nothing.
        if (item == null || title == null) {
            return;
        }
        Intent intent;
        switch (viewId) {
            case R.id.ll_content:// 订单详情
                intent = new Intent(getContext(), AdvOrderDetailActivity.class);
                intent.putExtra("id", title.getId());
                // Request code 7777 marks the screens whose return reloads the list in
                // onActivityResult.
                startActivityForResult(intent, 7777);
                break;
            // Changing and placing again open the same upload screen with the order's points, but
            // only changing waits for a result, so placing again does not reload the list on
            // return.
            case R.id.tv_change:// 更换广告
                intent = new Intent(getContext(), AdvUploadActivity.class);
                intent.putParcelableArrayListExtra("list", toDevList(title));
                intent.putExtra("type", 1);
                intent.putExtra("orderId", title.getId());
                startActivityForResult(intent, 7777);
                break;
            case R.id.tv_put:// 再次投放
                intent = new Intent(getContext(), AdvUploadActivity.class);
                intent.putParcelableArrayListExtra("list", toDevList(title));
                intent.putExtra("type", 6);
                intent.putExtra("industryId", title.getIndustryId());
                startActivity(intent);
                break;
            case R.id.tv_apply:// 申请 / 查看发票
                // Only a footer row carries invoice data, so this id tapped on any other row is
                // ignored.
                if (!(item instanceof AdvOrderBottomBean)) {
                    return;
                }
                // Remembered so onApplyInvoice and onCancelApply can update this footer once the
                // invoice screen reports back through DataUtil's listener.
                mSelectBottom = (AdvOrderBottomBean) item;
                DataUtil.getInstance().setAdvCancelInvoiceApplyLinstener(this);
                // Invoice status 0 opens the apply screen with the order id and paid amount; any
                // other status opens the existing invoice by its id.
                if (mSelectBottom.getInvoiceStatus() == 0) {
                    intent = new Intent(getContext(), AdvInvoiceInfoActivity.class);
                    intent.putExtra("orderId", mSelectBottom.getOrderID());
                    intent.putExtra("price", mSelectBottom.getPayPrice());
                    intent.putExtra("enterType", 8);
                } else {
                    intent = new Intent(getContext(), AdvInvoiceDetailActivity.class);
                    intent.putExtra("invoiceId", mSelectBottom.getInvoiceId());
                    intent.putExtra("enterType", 8);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onApplyInvoice(String invoiceId) {
        // Marks the remembered footer as having an invoice and redraws; nothing happens if no
        // footer has been opened.
        if (mSelectBottom != null && mAdapter != null) {
            mSelectBottom.setInvoiceStatus(1);
            mSelectBottom.setInvoiceId(invoiceId);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelApply(String invoiceId) {
        if (mSelectBottom != null && mAdapter != null) {
            // Back to status 0 with an empty id, so the next tap opens the apply screen again.
            mSelectBottom.setInvoiceStatus(0);
            mSelectBottom.setInvoiceId("");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // an ad changed or the order seen in detail: reload the list
        if (requestCode == 7777 && mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.startPositiveRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared listener only if it is still this fragment, leaving any later
        // registration in place.
        if (DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener() == this) {
            DataUtil.getInstance().setAdvCancelInvoiceApplyLinstener(null);
        }
        // Cancels the requests tagged with this fragment in queryOrders.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Drops pending messages and nulls the handler so a late success callback skips
            // posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Turns posted messages into calls on the fragment given to the constructor, and the network
     * callbacks reach the views only through it.
     */
    static class AdvOrderHandler extends FragmentBaseHandler {

        public AdvOrderHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            AdvOrderItemFragment orderFragment = (AdvOrderItemFragment) fragment;
            switch (msg.what) {
                case SEND_ORDER_LIST_MSG:
                    orderFragment.showOrders((AdvOrderList) msg.obj);
                    break;
                case 1001:
                    // The toast text arrives in msg.obj, and the indicators stop afterwards.
                    DataUtil.getInstance().showToast(orderFragment.getContext().getApplicationContext(), (String) msg.obj);
                    orderFragment.loadComplete();
                    break;
                case 1006:
                    orderFragment.loadComplete();
                    // The failure view shows only when nothing is listed, so a failed load-more
                    // keeps the earlier rows.
                    if (orderFragment.mAdapter.getData().isEmpty()) {
                        orderFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1110:
                    orderFragment.loadComplete();
                    // Stops the indicators, then passes the hosting activity to
                    // startReloginActivity.
                    DataUtil.getInstance().startReloginActivity(orderFragment.getActivity());
                    break;
            }
        }
    }
}
