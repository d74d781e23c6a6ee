/*
 * Shows one tab of the user's order list, for normal or group orders, paging orders from the
 * server into an expandable list of title, goods and bottom rows. For normal orders it appends a
 * grid of recommended goods once the last order page is loaded. Button taps on the rows lead to
 * paying, cancelling, confirming receipt, extending receipt, deleting, logistics, sharing or
 * verification. Cancelling, confirming, extending and deleting first open a prompt, and onConfirm
 * then acts on the code that startPrompt saved. Every network callback posts a Message to
 * OrderHandler, which changes the list, the loading view and the refresh layout. Payment runs
 * onSelectPay, an optional password step, getToken and gotoPay, then balance, Alipay or WeChat,
 * and finishes with REQUEST_SUCCESS; the selected order is kept in shared fields so later
 * callbacks can update or remove its rows.
 */
package com.dorrator.fragment.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.exception.SystemException;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.adapter.order.MyAllOrderAdapter;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.OrderBottomBean;
import com.dorrator.bean.order.OrderContentBean;
import com.dorrator.bean.order.OrderList;
import com.dorrator.bean.order.OrderTitleBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.OrderDetailOperateLinstener;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectPayTypeActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.offline.DistRelationShopActivity;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单Item界面
 */

public class MyAllOrderItemFragment extends VPBaseFragment implements PayOperationLinstener, OrderDetailOperateLinstener, IWXAPIEventHandler,
        ISingleRefreshListener, PromptLinstener {

    private static final String TAG = MyAllOrderItemFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private RefreshRelativeLayout mRefreshRelativeLayout;
    //列表操作handler
    private Handler mOrderHandler = new OrderHandler(this);

    /**
     * Receives the results that the network callbacks and the Alipay thread post, and applies them
     * to the fragment's views and data. Being static, it reaches the fragment only through the
     * Fragment handed to handleMsg, so it never holds an implicit outer reference.
     */
    static class OrderHandler extends FragmentBaseHandler {
        public OrderHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            // The handler is built with this fragment in the field initializer, so the cast
            // matches the fragment that created it.
            MyAllOrderItemFragment myAllOrderItemFragment = (MyAllOrderItemFragment) fragment;
            switch (msg.what) {
                case HTTP_FAILURE_WHAT:
                    DataUtil.getInstance().showToast(fragment.getContext(), (String) msg.obj);
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    break;
                // msg.obj is the page's entity list from loadData1, or null when parsing gave no
                // list; a null or empty page adds nothing but still runs the footer and refresh
                // steps below.
                case HTTP_RESPONSE_WHAT://加载订单
                    List<MultiItemEntity> lists = (List<MultiItemEntity>) msg.obj;
                    if (lists != null && lists.size() > 0) {
                        if (myAllOrderItemFragment.mAllOrderAdapter != null && myAllOrderItemFragment.mData != null) {
                            // Pending countdown ticks are removed before one is scheduled again,
                            // so each new page does not start a second one-second loop on top of
                            // the running one.
                            if (myAllOrderItemFragment.mOrderHandler != null)
                                myAllOrderItemFragment.mOrderHandler.removeMessages(SEND_END_TIME);
                            myAllOrderItemFragment.mData.addAll(lists);
                            myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();
                            myAllOrderItemFragment.mAllOrderAdapter.expandAll();
                            // Only tab 0 (all) and tab 1 (pending payment) redraw every second,
                            // since those are the tabs whose rows show a payment countdown.
                            if (myAllOrderItemFragment.mPostion == 1 || myAllOrderItemFragment.mPostion == 0) {//全部、待付款 定时刷新倒计时
                                if (myAllOrderItemFragment.mOrderHandler != null&&myAllOrderItemFragment.mData!=null&&myAllOrderItemFragment.mData.size()!=0)
                                    myAllOrderItemFragment.mOrderHandler.sendEmptyMessageDelayed(SEND_END_TIME, SEND_END_TIME_DEL);
                            }
                        }

                    }
                    // isAddFoot is set by loadData1 once the last page of normal orders has
                    // arrived. The old footer is removed before a new one is added so the
                    // recommended grid appears once, and the first page of goods is then
                    // requested.
                    if(myAllOrderItemFragment.isAddFoot&&myAllOrderItemFragment.mAllOrderAdapter!=null){
                        LinearLayout layout = myAllOrderItemFragment.mAllOrderAdapter.getFooterLayout();
                        if(layout!=null&&layout.getChildCount() > 0){
                            myAllOrderItemFragment.mAllOrderAdapter.removeAllFooterView();
                        }
                        View view = myAllOrderItemFragment.initFootView();
                        myAllOrderItemFragment.mAllOrderAdapter.addFooterView(view);
                        myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();
                        myAllOrderItemFragment.queryLastGoods();
                    }
                    if (myAllOrderItemFragment.isReload) {
                        myAllOrderItemFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(FINISH);
                    }
                    // When the footer was just added the refresh is left running; the SEND_GOODS
                    // or LOAD_ERROR_WHAT message from queryLastGoods completes it.
                    if(!myAllOrderItemFragment.isAddFoot)
                        myAllOrderItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    myAllOrderItemFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                    break;
                // Re-posts itself every SEND_END_TIME_DEL ms while the list has rows, so each pass
                // redraws the countdown text. The chain stops by itself once the list is empty or
                // the adapter is gone, and onDestroy removes any pending tick.
                case SEND_END_TIME://刷新倒计时
                    if (myAllOrderItemFragment.mAllOrderAdapter != null && myAllOrderItemFragment.mData != null && myAllOrderItemFragment.mData.size() != 0) {
                        myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();
                        if (myAllOrderItemFragment.mOrderHandler != null)
                            myAllOrderItemFragment.mOrderHandler.sendEmptyMessageDelayed(SEND_END_TIME, SEND_END_TIME_DEL);
                    }
                    break;
                // Sent through sendLoadError by the order and goods requests; the refresh is ended
                // so the user can pull again, and a pending reload's START is paired with FINISH.
                case LOAD_ERROR_WHAT://加载出错
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (myAllOrderItemFragment.isReload) {
                        myAllOrderItemFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(FINISH);
                    }
                    break;
                // reloadData1 empties the goods adapter with addDataList(null), so when it holds
                // no goods the grid gets the adapter again before the new page is added to it.
                case SEND_GOODS://請求推荐商品成功
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    final GoodsList goodsList = (GoodsList) msg.obj;
                    if (goodsList != null && goodsList.getList() != null) {
                        if (myAllOrderItemFragment.mCompletionPaymentAdapter != null) {
                            if (myAllOrderItemFragment.mCompletionPaymentAdapter.getDataList() == null || myAllOrderItemFragment.mCompletionPaymentAdapter.getDataList().size() == 0)
                                myAllOrderItemFragment.mGv.setAdapter(myAllOrderItemFragment.mCompletionPaymentAdapter);
                            myAllOrderItemFragment.mCompletionPaymentAdapter.addNewList(goodsList.getList());
                        }
                    }
                    break;
                // Reached from the balance response in gotoPay, from an Alipay status of 9000 and
                // from a WeChat errCode of 0. The list is updated first, then the completion
                // screen opens.
                case REQUEST_SUCCESS://支付成功
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.showPaySuccessfulUI(myAllOrderItemFragment);
                    myAllOrderItemFragment.startActivity(new Intent(myAllOrderItemFragment.getActivity(), CompletionPaymentActivity.class));
                    break;
                case REQUEST_UNDONE://退出登陆
                    LogUtil.i(TAG, "handleMsg:重新登陆。。。。。。 ");
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(myAllOrderItemFragment.getActivity());
                    break;
                // msg.obj is the map that PayTask.payV2 returned on the worker thread in
                // gotoAlipay. Only resultStatus 9000 counts as paid; any other value is reported
                // as a cancelled payment.
                case HANDLER_ALIPAY_FLAG://支付宝的回调
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    if (TextUtils.equals(map.get("resultStatus"), "9000")) {
                        if (myAllOrderItemFragment.mOrderHandler != null)
                            myAllOrderItemFragment.mOrderHandler.sendEmptyMessage(REQUEST_SUCCESS);
                    } else {
                        DataUtil.getInstance().showToast(myAllOrderItemFragment.getContext().getApplicationContext(), "您取消了支付");
                        myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                // Posted by pay() 800 ms after the urge-shipment button is tapped, so the loading
                // view shows for that time before the notice.
                case SEND_PUSH_MSG://催发货
                    DataUtil.getInstance().showToast(myAllOrderItemFragment.getContext(), "已通知卖家发货");
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    break;
                // Posted by cancalOrder after the server accepts a cancel; the rows are removed
                // only on the pending-payment tab, and other tabs just redraw with status 2.
                case REQUEST_DELETE_ORDER://取消订单成功
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.showCancelOrComfirmUI(myAllOrderItemFragment, POSITION_UN_PAY);
                    break;
                // msg.obj holds the same entity objects found in mData (title, goods, bottom), so
                // removeAll drops exactly that order's rows.
                case REQUEST_DELETE_ORDER_SUCCESS://删除订单成功
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    List<MultiItemEntity> enters = (List<MultiItemEntity>) msg.obj;
                    if (myAllOrderItemFragment.mAllOrderAdapter != null &&
                            myAllOrderItemFragment.mData != null && myAllOrderItemFragment.mData.size() > 0 && enters != null) {
                        myAllOrderItemFragment.mData.removeAll(enters);
                        myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();
                    }
                    break;
                // Posted by confirmOrder; rows leave the to-receive tab (3), and elsewhere they
                // redraw with status 4.
                case REQUEST_CONFIRM_ORDER://确认收货成功
                    myAllOrderItemFragment.mLoadingView.setVisibility(View.GONE);
                    myAllOrderItemFragment.showCancelOrComfirmUI(myAllOrderItemFragment, POSITION_UN_RECEIVE);
                    break;
            }
        }
    }

    /**
     * Countdown redraw period in milliseconds, used as the delay of every SEND_END_TIME message.
     */
    private static final int SEND_END_TIME_DEL = 1000;//倒计时刷新间隔
    private static final int SEND_END_TIME = 1003;//刷新倒计时
    private static final int HANDLER_ALIPAY_FLAG = 1;
    private static final int HTTP_RESPONSE_WHAT = 114;//订单列表
    private static final int HTTP_FAILURE_WHAT = 1001;//提示消息
    private static final int SEND_GOODS = 1005;//推荐商品
    private static final int LOAD_ERROR_WHAT = 1292;//加载出错
    private static final int REQUEST_SUCCESS = 139;//支付成功
    private static final int REQUEST_UNDONE = 1110;//登录失效。。。。
    private static final int SEND_PUSH_MSG = 1121;//催单
    /**
     * Codes that onOrderDetailOperate receives from the order detail screen. startPrompt uses the
     * same 0, 1 and 4 for cancel, confirm and delete, and 2 for extending receipt.
     */
    private static final int ORDER_OPERATION_CANCEL = 0;//取消
    private static final int ORDER_OPERATION_CONFIRM = 1;//确认收货
    private static final int ORDER_OPERATION_PAY = 3;//支付成功
    private static final int ORDER_OPERATION_DELECT = 4;//删除
    /**
     * Tab indexes compared with mPostion in showCancelOrComfirmUI to decide whether an order
     * leaves the current tab.
     */
    private static final int POSITION_UN_PAY = 1;//待付款
    private static final int POSITION_UN_RECEIVE = 3;//待收货
    private static final int REQUEST_DELETE_ORDER = 1122;//取消成功
    private static final int REQUEST_CONFIRM_ORDER = 1124;//确认成功
    private static final int REQUEST_DELETE_ORDER_SUCCESS = 1123;//删除成功
    /**
     * Mode arguments to DataUtil.sweepVerification: the first for showing an exchange code, the
     * second for the shop's QR code.
     */
    private static final int CREATE_EXCHANGE = 401;
    private static final int SWEEP_VERIFCATION = 404;
    private static final int ORDER_TYPE_GROUP = 1;
    /**
     * START and FINISH go to responseLoading around a reload; NET_FAILURE and RE_LOGIN go to
     * sendLoadError.
     */
    private static final int START = 0;
    private static final int FINISH = 1;
    private static final int NET_FAILURE = 0;
    private static final int RE_LOGIN = 1;

    private View mLoadingView;
    private View mEmptyView;

    @Override
    protected void initView() {

    }

    @Override
    protected View initRootView() {
        // Registers the fragment as the refresh layout's negative-refresh listener, so each pull,
        // and each startNegativeRefresh call, reaches onRefresh.
        View view = View.inflate(getContext(), R.layout.order_all_fragment_layout, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rlv);
        mLoadingView = view.findViewById(R.id.ll_loading_two);
        mRefreshRelativeLayout = (RefreshRelativeLayout) view.findViewById(R.id.refresh_layout);
        ShowViewtil.setRefreshLayout(false, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addNegativeRefreshListener(this);
        mViewButton = view.findViewById(R.id.rl_bottom);
        return view;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Created lazily in gotoWXPay and detached and cleared in onDestroy.
     */
    private IWXAPI iwxapi;

    private static final String TAG1 = "iwxapi";

    /**
     * An errCode of 0 posts REQUEST_SUCCESS. Any other code hides the loading view and is shown as
     * a cancelled payment.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i(TAG1, "微信支付回调");
        if (baseResp.errCode != 0) {//支付失败
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getContext().getApplicationContext(), "您取消了支付");

        } else {//成功
            if (mOrderHandler != null) mOrderHandler.sendEmptyMessage(REQUEST_SUCCESS);
        }
    }

    //订单适配器
    private MyAllOrderAdapter mAllOrderAdapter;
    /**
     * Flat list shared with the adapter. Each order takes a title row, its goods rows (the title's
     * subItems) and then one bottom row, so the code finds the bottom at parentPosition + 1 +
     * subItems.size(). For example, a title at 5 with two goods has goods at 6 and 7 and its
     * bottom at 8.
     */
    private List<MultiItemEntity> mData;
    //当前操作的订单（标题、商品、底部）
    private List<MultiItemEntity> mOperationLists;
    /**
     * Tab index from the arguments, 0 to 4; initData turns it into the status, groupStatus or
     * isAfterSale filter.
     */
    private int mPostion;//所在标签页的位置
    /**
     * 订单类型(0.普通订单；1.团购订单)
     */
    private int mType;
    /**
     * 支付方式
     */
    private int mPaymentModeBeanType = -1;
    /**
     * Page size for both the order list and the recommended goods.
     */
    private int mSize = 10;
    /**
     * Next order page to request; starts at 1, goes up after each successful response and is reset
     * by reloadData1.
     */
    private int mPage = 1;
    private int mTotalPages = 1;

    /**
     * The last order list request, kept so reloadData1 and onDestroy can cancel it.
     */
    private Call mCall;
    private View mFootView;
    private GridView mGv;
    @Override
    protected void loadData() {
        mRefreshRelativeLayout.startNegativeRefresh();
    }

    /**
     * Maps the tab to the request filters. For normal orders tab 1 gives status 0, tab 2 status 1
     * and tab 3 status 3; for group orders the same tabs give groupStatus 0, 1 and 2. Tab 0 leaves
     * every filter at -1, and tab 4 sets isAfterSale to 0, which switches loadData1 to the dispute
     * list.
     */
    @Override protected void initData() {
        mOperationLists = new ArrayList<>();
        mPostion = getArguments().getInt("position");
        mType = getArguments().getInt("type");
        LogUtil.i(TAG, "initData: ......" + mPostion);
        switch (mPostion) {
            case 0:
                break;
            case 1:
                if (mType == 0) status = 0;
                else groupStatus = 0;
                break;
            case 2:
                if (mType == 0) status = 1;
                else groupStatus = 1;
                break;
            case 3:
                if (mType == 0) status = 3;
                else groupStatus = 2;
                break;
            case 4:
                isAfterSale = 0;
                break;
        }
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The flag is true only on the after-sale tab.
        mAllOrderAdapter = new MyAllOrderAdapter(mData, isAfterSale != -1 ? true : false);
        mRecyclerView.setAdapter(mAllOrderAdapter);
        mAllOrderAdapter.expandAll();
        initLinstener(mAllOrderAdapter, mData);
    }

    /**
     * 初始化监听器
     *
     * @param myAllOrderAdapter
     * @param data
     */
    private void initLinstener(final MyAllOrderAdapter myAllOrderAdapter, final List<MultiItemEntity> data) {
        // The click position is an adapter position and indexes mData directly, because the
        // adapter was built on that same list.
        myAllOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_see_detail://查看详情
                    case R.id.ll_goods://跳转详情
                        startOrderDeatil(adapter, position, data);
                        break;
                    case R.id.rl_delete://删除订单
                        // Code 4 makes onConfirm call delectOrder once the user agrees.
                        startPrompt(position, "是否删除订单？",4);
                        break;
                    case R.id.tv_go_to_pay://去支付、再次购买、催发货、确认收货、评价、邀请好友
                        pay(view, data, position, adapter);
                        break;
                    case R.id.tv_cancel://取消订单、查看物流、扫码核销
                        cancel(view, data, position, adapter);
                        break;
                    case R.id.tv_relation://联系卖家、延长收货
                        relationAndExtend(((TextView) view), data, position, adapter);
                        break;
                    case R.id.tv1://扫码核销
                        sweepVerification(data, position, adapter);
                        break;
                    case R.id.tv_relation_after://申请售后的联系卖家
                        // The after-sale contact button sits on a bottom row, so the item at the
                        // click position is cast to OrderBottomBean.
                        OrderBottomBean bean = (OrderBottomBean) mData.get(position);
                        if (DataUtil.isEmpty(bean.getShopPhone())) {
                            DataUtil.getInstance().showToast(getContext(), "目前没有商家联系电话");
                            break;
                        }
                        Intent intent1 = new Intent(getContext(), DistRelationShopActivity.class);
                        intent1.putExtra("phoneNumber", bean.getShopPhone());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * 跳转详情
     *
     * @param adapter
     * @param position
     * @param data
     */
    private void startOrderDeatil(BaseQuickAdapter adapter, int position, List<MultiItemEntity> data) {
        Intent intent = new Intent(getContext(), SendGoodsDetailActivity.class);
        MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
        int parentPosition = adapter.getParentPosition(entity);
        OrderTitleBean bean = (OrderTitleBean) data.get(parentPosition);
        intent.putExtra("orderID", bean.getOrderId());
        mOperationLists.clear();
        mOperationLists.add(bean);
        List<OrderContentBean> list = bean.getSubItems();
        mOperationLists.addAll(list);
        //拿到这个订单的下标 再加上 子item 再下一个就是 底部
        entity = (MultiItemEntity) adapter.getItem(parentPosition + 1 + bean.getSubItems().size());
        mOperationLists.add((OrderBottomBean) entity);
        mSelectOperationOrder = bean;
        // The same bottom-row index as the entity above; showPaySuccessfulUI uses it to set the
        // bottom row's status.
        mSelectBottomPosition = parentPosition + 1 + bean.getSubItems().size();
        startActivity(intent);
    }

    /**
     * 删除订单  之后---底部删除ui---子订单ui---父订单 ui
     *
     * @param data
     * @param position
     * @param adapter
     */
    private void delectOrder(final List<MultiItemEntity> data, int position, final BaseQuickAdapter adapter) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        final int parentPosition = adapter.getParentPosition(adapter.getItem(position));
        final OrderTitleBean bean = (OrderTitleBean) data.get(parentPosition);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderDelete/" + bean.getOrderId(),
                this, new NetCallback() {
                    @Override public void onFailure(String call, String msg) {
                        LogUtil.i(TAG, "删除订单 onFailure: " + msg);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, call.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override public void onResponseSuccessful(String call) {
                        LogUtil.i(TAG, "删除订单 onResponseSuccessful: " + call);
                        // The title was cast from mData before the request was sent, so this test
                        // guards only the callback.
                        if (bean == null) return;
                        //移除---底部删除ui---子订单ui---父订单 ui
                        List<MultiItemEntity> temp = new ArrayList<>();
                        temp.add(bean);
                        List<OrderContentBean> list = bean.getSubItems();
                        if (list != null) {
                            temp.addAll(list);
                            // Finds the bottom row with the layout rule on mData: parent + 1 +
                            // number of goods.
                            MultiItemEntity entity = data.get(parentPosition + 1 + bean.getSubItems().size());
                            temp.add(entity);
                        }
                        if (mOrderHandler != null) {
                            // The rows are removed on the handler side through
                            // REQUEST_DELETE_ORDER_SUCCESS rather than inside the network
                            // callback.
                            Message message = mOrderHandler.obtainMessage(REQUEST_DELETE_ORDER_SUCCESS);
                            message.obj = temp;
                            mOrderHandler.sendMessage(message);
                        }
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                        LogUtil.i(TAG, "删除订单 onReLogin: ");
                    }
                });
    }

    /**
     * Order chosen for payment; set by gotoPayOrder or startOrderDeatil and cleared by
     * showPaySuccessfulUI.
     */
    private OrderTitleBean mSelectOperationOrder = null;
    /**
     * Index of the chosen order's bottom row in mData, or -1 before any order is chosen.
     */
    private int mSelectBottomPosition = -1;

    //去支付、再次购买、催发货、确认收货、评价、邀请好友
    private void pay(View view, List<MultiItemEntity> data, int position, BaseQuickAdapter adapter) {
        String text = ((TextView) view).getText().toString();
        if (text.equals("去支付")) {
            gotoPayOrder(data, position, adapter);
        } else if (text.equals(" 催发货 ")) {
            // No request is sent; the notice is shown once the delayed SEND_PUSH_MSG is handled.
            if (mOrderHandler != null) mOrderHandler.sendEmptyMessageDelayed(SEND_PUSH_MSG, 800);
            mLoadingView.setVisibility(View.VISIBLE);
        } else if (text.equals("确认收货")) {
            // Code 1 makes onConfirm call confirmOrder.
            startPrompt(position,"是否确认收货？",1);
        } else if (text.equals("评价")) {
            DataUtil.getInstance().showToast(getContext(), "功能正在开发，敬请期待");
        } else if (text.equals("邀请好友")) {
            UserBean bean = DataUtil.getInstance().judgeUser(getContext());
            if (bean == null) return;
            Intent intent = new Intent(getContext(), ShareActivity.class);
            intent.putExtra("isShowPoster", 0);
            // The invite button sits on the bottom row, so position - 1 is the order's last goods
            // row, whose price, name, picture and id fill the share screen.
            OrderContentBean orderInfoVo = (OrderContentBean) adapter.getItem(position - 1);
            intent.putExtra("goodsPrice", orderInfoVo.getPrice());
            intent.putExtra("title", orderInfoVo.getGoodsName());
            intent.putExtra("description", orderInfoVo.getGoodsName());
            intent.putExtra("thumbString", orderInfoVo.getPicture());
            intent.putExtra("goodsId", orderInfoVo.getGoodsId());
            // The share link is the user's group URL followed by the goodsId, inviteNum and an
            // empty receiveId parameter.
            intent.putExtra("urlString", bean.getGroupUrl() + "&goodsId=" + orderInfoVo.getGoodsId() + "&inviteNum=" + bean.getInviteNumber() + "&receiveId=");
            startActivity(intent);
        } else if (text.equals("再次购买")) {
            // Re-buying uses the same path as viewing the order detail.
            startOrderDeatil(adapter, position, data);
        }
    }

    /**
     * 去支付
     *
     * @param data
     * @param position
     * @param adapter
     */
    private void gotoPayOrder(List<MultiItemEntity> data, int position, BaseQuickAdapter adapter) {
        // The button's item is the bottom row; its parent is the order's title row.
        int parentPosition = adapter.getParentPosition(adapter.getItem(position));
        OrderTitleBean bean = (OrderTitleBean) data.get(parentPosition);
        mSelectOperationOrder = bean;
        mSelectBottomPosition = parentPosition + 1 + mSelectOperationOrder.getSubItems().size();
        // Only on the pending-payment tab are the rows recorded, so showPaySuccessfulUI can remove
        // the paid order from this tab.
        if (mPostion == 1) {
            if (mOperationLists != null) {
                mOperationLists.clear();
                mOperationLists.add(bean);
                mOperationLists.addAll(bean.getSubItems());
                mOperationLists.add((MultiItemEntity) adapter.getItem(position));
            }
        }
        //选择 支付方式
        DataUtil.getInstance().setPayOperationLinstener(this);
        startActivity(new Intent(getContext().getApplicationContext(), SelectPayTypeActivity.class));
    }

    ///取消、查看物流、扫码核销
    private void cancel(View view, final List<MultiItemEntity> data, final int position, final BaseQuickAdapter adapter) {
        String text = ((TextView) view).getText().toString();
        // Each of the three labels shares this button; any other label does nothing.
        if (text.equals("查看物流")) {
            MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
            int parentPosition = adapter.getParentPosition(entity);
            OrderTitleBean bean = (OrderTitleBean) data.get(parentPosition);
            DataUtil.checkLogistics(getContext(), 0, bean.getOrderId());
        } else if (text.equals("扫码核销")) {
            sweepVerification(data, position, adapter);
        } else if (text.equals("取消订单")) {
            // ORDER_OPERATION_CANCEL is 0, the code onConfirm maps to cancalOrder.
            startPrompt(position, "是否取消订单？", ORDER_OPERATION_CANCEL);
        }
    }

    /**
     * Saved by startPrompt and read by onConfirm; opening a second prompt replaces both values.
     */
    private int mClickPostion;
    private int mOperationType;

    /**
     * Registers this fragment as the prompt listener before showing the prompt, so the answer
     * comes back to onConfirm or onCanncel.
     */
    private void startPrompt(int position, String text, int operationType) {
        mClickPostion = position;
        mOperationType = operationType;
        DataUtil.getInstance().setPromptLinstener(this);
        DataUtil.startPrompt(getActivity(), text);
    }

    //取消订单
    private void cancalOrder(final List<MultiItemEntity> data, final int position, final BaseQuickAdapter adapter) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        OrderTitleBean cancelBean = (OrderTitleBean) data.get(adapter.getParentPosition(adapter.getItem(position)));
        final OrderTitleBean bean1 = cancelBean;
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderCancel/" + bean1.getOrderId(),
                this, new NetCallback() {
                    @Override public void onFailure(String call, String msg) {
                        LogUtil.i(TAG, "取消订单 onFailure: " + msg);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, call.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override public void onResponseSuccessful(String call) {
                        LogUtil.i(TAG, "取消订单 onResponseSuccessful: " + call);
                        // mOperationLists is null after onDestroy, so a late response changes
                        // nothing.
                        if (bean1 == null || mOperationLists == null) return;
                        // Status 2 marks a cancelled order. Both the title row and the bottom row
                        // hold a status, and the existing note says both must change for the row
                        // to redraw.
                        bean1.setStatus(2);
                        //底部的 bean 也要设置状态，否则不会刷新
                        OrderBottomBean bean = (OrderBottomBean) adapter.getItem(position);
                        bean.setStatus(2);
                        // The rows are recorded here so that REQUEST_DELETE_ORDER can remove them
                        // on the pending-payment tab.
                        mOperationLists.clear();
                        mOperationLists.add(bean1);
                        mOperationLists.addAll(bean1.getSubItems());
                        mOperationLists.add(bean);
                        if (mOrderHandler != null) mOrderHandler.sendEmptyMessage(REQUEST_DELETE_ORDER);
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                        LogUtil.i(TAG, "取消订单 onReLogin: ");
                    }
                });
    }

    /**
     * 让卖家核销券
     *
     * @param data
     * @param position
     * @param adapter
     */
    private void sweepVerification(List<MultiItemEntity> data, int position, BaseQuickAdapter adapter) {
        // Finds the order's bottom row with the layout rule: for a title at 5 with two goods the
        // bottom is at 5 + 2 + 1 = 8, and its exchange code is shown.
        int parentPosition = adapter.getParentPosition(adapter.getItem(position));
        OrderBottomBean bottomBean = ((OrderBottomBean) data.get(((OrderTitleBean) data.get(parentPosition)).getSubItems().size() + 1 + parentPosition));
        LogUtil.i(TAG, "cancel: " + bottomBean.getExchangeCode());//卖家核销券
        DataUtil.sweepVerification(getContext(), bottomBean.getExchangeCode(), CREATE_EXCHANGE);
    }

    //beforeSale   联系卖家、延长收货
    private void relationAndExtend(final TextView textView, final List<MultiItemEntity> data, final int position, final BaseQuickAdapter adapter) {
        String text = textView.getText().toString();
        if (text.equals("联系卖家")) {
            MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
            int parentPosition = adapter.getParentPosition(entity);
            OrderTitleBean bean = (OrderTitleBean) data.get(parentPosition);
            DataUtil.getInstance();
            DataUtil.sweepVerification(getContext(), bean.getShopQrCode(), SWEEP_VERIFCATION);
        } else if (text.equals("延长收货")) {
            startPrompt(position, "是否延长收货？", 2);
        }
    }

    //延长收货
    private void extendOrder(List<MultiItemEntity> data, int position, BaseQuickAdapter adapter) {
        OrderTitleBean bean = (OrderTitleBean) data.get(adapter.getParentPosition(adapter.getItem(position)));
        LogUtil.i(TAG, "延长收货: " + bean.getOrderId());
        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderExtend/" + bean.getOrderId(),
                this, new NetCallback() {
                    @Override public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "onFailure: 延长收货 " + s1);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s.equals("") ? "网络不好" : s1);
                    }

                    @Override public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "onResponseSuccessful: 延长收货" + s);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, "延长收货成功！");
                    }

                    @Override public void onReLogin() {
                        LogUtil.i(TAG, "onReLogin:延长收货 ");
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * Every request in this class is started with the fragment itself as an argument, and
     * cannelRequestTag(this) is given the same object. The handler is then cleared and set to
     * null, which is why each callback checks mOrderHandler before posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mOperationLists != null) {
            mOperationLists.clear();
            mOperationLists = null;
        }
        if (mOrderHandler != null) {
            mOrderHandler.removeCallbacksAndMessages(null);
            mOrderHandler = null;
        }
        mAllOrderAdapter = null;
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        // The static WeChat field is cleared only while it still points at this fragment, so
        // another fragment's later registration is kept.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.removeNegativeRefreshListener(this);
        if(mCompletionPaymentAdapter!=null){
            mCompletionPaymentAdapter.setOnClickGoodLinstener(null);
            mCompletionPaymentAdapter.addDataList(null);
        }
    }

    //选择支付方式的 监听器
    @Override
    public void onSelectPay(PaymentModeBean bean) {
        mPaymentModeBeanType = bean.getType();
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) return;
        // A balance payment by a user with no payment password first opens the set-password screen
        // with request code 100; onActivityResult goes on to the password input when it returns
        // 100.
        if (userBean.getIsSetPayPassword() == 0 && mPaymentModeBeanType == 3) {//余额 设置支付密码
            Intent intent = new Intent(getContext().getApplicationContext(), SetPayPasswordActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 100);
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        if (mPaymentModeBeanType == 3) {
            Intent intent = new Intent(getActivity().getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        } else if (mPaymentModeBeanType == 1) {
            // The third-party methods send an empty password, which gotoPay leaves unencrypted.
            getToken("");
        } else if (mPaymentModeBeanType == 2) {
            getToken("");
        }
    }

    //输入支付密码的 回调
    @Override public void onInputPassword(String payPassword) {
        // The listener is released before the key request, so a second password input cannot start
        // another payment.
        DataUtil.getInstance().setPayOperationLinstener(null);
        if (mSelectOperationOrder == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }
        getToken(payPassword);
    }

    @Override public void onUserCannelIntPsw() {
        DataUtil.getInstance().setPayOperationLinstener(null);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 获取key
     *
     * @param payPassword
     */
    private void getToken(final String payPassword) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override public void onFailure(String s, String s1) {
                // An empty first argument from the callback means no server message, so the
                // generic network text is shown.
                if (s.equals("")) {
                    s1 = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mOrderHandler, s1);
                LogUtil.e(TAG, "获取密钥 " + s1);
            }

            @Override public void onResponseSuccessful(String s) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  ");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // optString yields "" for a missing field. A JSON error stops the flow
                    // with a message, which also hides the loading view.
                    String token = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    gotoPay(token, userKey, payPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mOrderHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
            }
        });
    }

    /**
     * 支付订单
     *
     * @param string
     */
    private void gotoPay(String string, String userKey, String payPassword) {
        if (mSelectOperationOrder == null) {
            DataUtil.getInstance().sendToastMsg(mOrderHandler, "没有选择待操作订单");
            return;
        }
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mOrderHandler, "用户未登录");
            return;
        }
        String psw = "";
        String key = string;
        // Only a non-empty password is encrypted; with Alipay or WeChat psw stays the empty
        // string.
        if (!payPassword.equals("")) {
            try {
                psw = AESUtil.aesEncode(payPassword, key);
            } catch (SystemException e) {
                e.printStackTrace();
                psw = null;
            }
            // psw is null only when encryption threw, and then the payment stops here.
            if (psw == null) {
                DataUtil.getInstance().showToast(getContext(), "支付出现未知错误！");
                mLoadingView.setVisibility(View.GONE);
                return;
            }
        }
        List<String> list = new ArrayList<>();
        list.add(mSelectOperationOrder.getOrderId());
        // The payment type is sent as a string, for example "3" for balance.
        PayOrderBean bean = new PayOrderBean(psw, mPaymentModeBeanType + "", userKey, list);
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                GetJsonDataUtil.getGson().toJson(bean), HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder",
                this, new NetCallback() {
                    @Override public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "onFailure:gotoPay  " + s1);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : s1);
                    }

                    @Override public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + s);
                        // Balance is paid once the server answers; Alipay and WeChat instead parse
                        // signed order data from the response and hand it to their SDK.
                        if (mPaymentModeBeanType == 3) {
                            if (mOrderHandler != null) mOrderHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else if (mPaymentModeBeanType == 1) {
                            PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(s, PayInfoBean.class);
                            if (payInfoBean == null || payInfoBean.getAliUnifiedOrderVo() == null)
                                DataUtil.getInstance().sendToastMsg(mOrderHandler, "调起支付宝支付异常");
                            else gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                        } else if (mPaymentModeBeanType == 2) {
                            PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(s, PayInfoBean.class);
                            if (payInfoBean == null || payInfoBean.getWxUnifiedOrderVo() == null)
                                DataUtil.getInstance().sendToastMsg(mOrderHandler, "调起微信支付异常");
                            else gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                        }
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void gotoAlipay(final PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                if (mOrderHandler != null) {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);//中间有延迟！！！！
                    Message msg = new Message();
                    msg.what = HANDLER_ALIPAY_FLAG;
                    msg.obj = result;
                    // The handler is copied into a local before use, because onDestroy can set the
                    // field to null while payV2 is still blocking.
                    Handler handler = mOrderHandler;
                    if (handler != null) handler.sendMessage(msg);
                }
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * 微信支付
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Stores this fragment in WXPayEntryActivity's static field before sending the request;
        // onDestroy clears it again.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null)
            iwxapi = WXAPIFactory.createWXAPI(getContext().getApplicationContext(), "WX_APP_ID_PLACEHOLDER", true);
        PayReq request = new PayReq();
        // Every PayReq field is copied unchanged from the server's unified-order response.
        request.appId = wxUnifiedOrderVo.getAppid();
        request.partnerId = wxUnifiedOrderVo.getPartnerid();
        request.prepayId = wxUnifiedOrderVo.getPrepayid();
        request.nonceStr = wxUnifiedOrderVo.getNoncestr();
        request.timeStamp = wxUnifiedOrderVo.getTimeStamp();
        request.packageValue = wxUnifiedOrderVo.getPackageStr();
        request.sign = wxUnifiedOrderVo.getSign();
        iwxapi.sendReq(request);// 调起微信支付
    }

    /**
     * 确认收货
     *
     * @param data
     * @param position
     */
    private void confirmOrder(final List<MultiItemEntity> data, final int position, final MyAllOrderAdapter adapter) {
        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        OrderTitleBean bean = (OrderTitleBean) data.get(adapter.getParentPosition(adapter.getItem(position)));
        final OrderTitleBean bean1 = bean;
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/orderReceiver/" + bean1.getOrderId(),
                this, new NetCallback() {
                    @Override public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "确定收货 onFailure: " + s1);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s.equals("") ? "网路不好" : s1);
                    }

                    @Override public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "确定收货 onResponseSuccessful: " + s);
                        if (bean1 == null) return;
                        bean1.setStatus(4);
                        OrderBottomBean bean2 = (OrderBottomBean) adapter.getItem(position);
                        bean2.setStatus(4);
                        // The rows are recorded only on the to-receive tab, the only tab where
                        // showCancelOrComfirmUI removes them.
                        if (mPostion == 3 && mOperationLists != null) {//订单列表 --确认收货
                            mOperationLists.clear();
                            mOperationLists.add(bean1);
                            mOperationLists.addAll(bean1.getSubItems());
                            mOperationLists.add(bean2);
                        }
                        if (mOrderHandler != null) mOrderHandler.sendEmptyMessage(REQUEST_CONFIRM_ORDER);
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                        LogUtil.i(TAG, "确定收货 onReLogin: ");
                    }
                });
    }

    @Override //订单详情相关操作
    public void onOrderDetailOperate(int operation) {
        if (mOperationLists == null || mOperationLists.size() < 2 || mData == null || mData.size() == 0 || mAllOrderAdapter == null)
            return;
        switch (operation) {
            case ORDER_OPERATION_PAY://支付成功
                showPaySuccessfulUI(this);
                break;
            case ORDER_OPERATION_CANCEL://取消
                ((OrderTitleBean) mOperationLists.get(0)).setStatus(2);
                ((OrderBottomBean) mOperationLists.get(mOperationLists.size() - 1)).setStatus(2);
                showCancelOrComfirmUI(this, POSITION_UN_PAY);
                break;
            case ORDER_OPERATION_CONFIRM://确认
                ((OrderTitleBean) mOperationLists.get(0)).setStatus(4);
                ((OrderBottomBean) mOperationLists.get(mOperationLists.size() - 1)).setStatus(4);
                showCancelOrComfirmUI(this, POSITION_UN_RECEIVE);
                break;
            case ORDER_OPERATION_DELECT://删除
                // Removes the recorded rows, which are the same objects held in mData.
                mData.removeAll(mOperationLists);
                mAllOrderAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 操作支付成功后修改索引的UI
     *
     * @param myAllOrderItemFragment
     */
    private void showPaySuccessfulUI(MyAllOrderItemFragment myAllOrderItemFragment) {
        if (myAllOrderItemFragment.mSelectOperationOrder == null || myAllOrderItemFragment.mData == null || myAllOrderItemFragment.mAllOrderAdapter == null)
            return;
        if (myAllOrderItemFragment.mPostion == 1) {//待付款
            if (myAllOrderItemFragment.mData != null && myAllOrderItemFragment.mOperationLists != null) {
                myAllOrderItemFragment.mData.removeAll(myAllOrderItemFragment.mOperationLists);
                myAllOrderItemFragment.mOperationLists.clear();
            }
        } else {
            // mSelectBottomPosition is the index computed in gotoPayOrder or startOrderDeatil.
            myAllOrderItemFragment.mSelectOperationOrder.setStatus(1);
            ((OrderBottomBean) myAllOrderItemFragment.mData.get(myAllOrderItemFragment.mSelectBottomPosition)).setStatus(1);
        }
        myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();
        // The selection is cleared so a repeated success message does not apply to the same order
        // again.
        myAllOrderItemFragment.mSelectOperationOrder = null;
    }

    /**
     * 操作取消订单或确认收货后修改索引的UI
     *
     * @param myAllOrderItemFragment
     */
    private void showCancelOrComfirmUI(MyAllOrderItemFragment myAllOrderItemFragment, int type) {
        if (myAllOrderItemFragment.mAllOrderAdapter == null) return;
        if (myAllOrderItemFragment.mPostion == type) {//当前标签页---移除
            if (myAllOrderItemFragment.mOperationLists != null) {
                if (myAllOrderItemFragment.mData != null) {
                    myAllOrderItemFragment.mData.removeAll(myAllOrderItemFragment.mOperationLists);
                    myAllOrderItemFragment.mOperationLists.clear();
                }
            }
        }
        myAllOrderItemFragment.mAllOrderAdapter.notifyDataSetChanged();//其他--修改订单状态
    }

    /**
     * Each time the tab becomes visible it registers for detail-screen results. The first
     * visibility only clears isFirst, and later ones reload the tab from page 1.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DataUtil.getInstance().setOrderDetailOperateLinstener(this);
            if (isFirst) {
                isFirst = false;
            } else reloadData1();
        }
    }

    /**
     * isReload starts true so the first load, like every reload, is wrapped in responseLoading
     * START and FINISH.
     */
    private boolean isFirst = true;
    private boolean isReload = true;
    /**
     * A value of -1 in any of these three filters means the field is left out of the request.
     */
    private int isAfterSale = -1;
    private int status = -1;//订单状态
    private int groupStatus = -1;//团购订单状态
    /**
     * True once the last page of normal orders is loaded; onRefresh then pages the recommended
     * goods instead of orders.
     */
    boolean isAddFoot = false;

    //切换 界面
    private void reloadData1() {
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(true);
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        mPage = 1;
        mTotalPages = 1;
        isReload = true;
        mGoodsPage = 1;
        mGoodsTotal = 1;
        if(mAllOrderAdapter!=null){
            mAllOrderAdapter.removeFooterView(mFootView);
        }
        if(mCompletionPaymentAdapter!=null){
            mCompletionPaymentAdapter.addDataList(null);
        }
        isAddFoot = false;
        if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
        if (mData != null) mData.clear();
        if (mAllOrderAdapter != null) mAllOrderAdapter.notifyDataSetChanged();
        mRefreshRelativeLayout.startNegativeRefresh();
    }

    //上拉加载
    @Override public void onRefresh() {
        if(mType == 0){
            if(isAddFoot){
                queryLastGoods();
            }else {
                loadData1();
            }
        }else {
            loadData1();
        }
    }

    //精选商品
    private CompletionPaymentAdapter mCompletionPaymentAdapter;
    private int mGoodsPage = 1;
    private int mGoodsTotal = 1;
    /**
     * The footer and its goods adapter are created only on the first call and reused after. Its
     * empty view is visible only when the tab has no orders.
     */
    private View initFootView(){
        if(mFootView == null){
            mFootView = LayoutInflater.from(getContext()).inflate(R.layout.online_order_recom_layout, null);
            mGv = (GridView) mFootView.findViewById(R.id.gv);
            mCompletionPaymentAdapter = new CompletionPaymentAdapter(getContext(), R.layout.completion_payment_item_layout);
            mGv.setAdapter(mCompletionPaymentAdapter);
            mCompletionPaymentAdapter.setOnClickGoodLinstener(new CompletionPaymentAdapter.onClickGoodLinstener() {
                @Override
                public void onClickGood(GoodBean bean) {
                    DataUtil.getInstance().startGoodsDetail(getContext(), bean.getShopId(), bean.getGoodsId(), "", "");
                }
            });
            mEmptyView = mFootView.findViewById(R.id.rl_empty);
        }
        if (mData == null || mData.size() == 0) mEmptyView.setVisibility(View.VISIBLE);//显示 空白页面
        else mEmptyView.setVisibility(View.GONE);
        return mFootView;
    }
    View mViewButton;
    //多个布局的 联合显示
    private void loadData1() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        LogUtil.i(TAG, "loadData1: ..........." + mPostion);
        if (isReload){
            DataUtil.getInstance().responseLoading(START);
        }
        String url=HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getAllOrderList";
        Map<String, Object> objectMap = new HashMap<>();
        if (status != -1) objectMap.put("status", status + "");
        if (isAfterSale != -1) url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/getDisputeList";
        List<String> orderTypes = new ArrayList<>();
        if (mType == ORDER_TYPE_GROUP) {//团购
            orderTypes.add("1");
            objectMap.put("orderTypes", orderTypes);
        } else {//普通
            orderTypes.add("0");
            objectMap.put("orderTypes", orderTypes);
        }
        if (groupStatus != -1) objectMap.put("groupStatus", groupStatus + "");
        objectMap.put("size", mSize + "");
        objectMap.put("page",mPage+ "");
        String paramsObject = GetJsonDataUtil.getGson().toJson(objectMap);
        LogUtil.i(TAG, "loadData1: " +paramsObject+ "     url  " + url);
        // The call is kept in mCall so reloadData1 and onDestroy can cancel it.
        mCall = OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                paramsObject, url, this, new NetCallback() {
                    @Override public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "queryOrder onFailure: " + s1);
                        DataUtil.getInstance().sendLoadError(mOrderHandler, NET_FAILURE);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : s1);
                    }

                    @Override public void onResponseSuccessful(String s) {
                        LogUtil.i(TAG, "queryOrder onResponseSuccessful: " + s);
                        if (s == null) return;
                        OrderList list = null;
                        if (isAfterSale != -1) {
                            list = GetJsonDataUtil.getAfterSaleOrderList(s);
                        } else {
                            list = GetJsonDataUtil.getOrderList(s);
                        }
                        if (mOrderHandler != null) {
                            if (list != null) {
                                mTotalPages=list.getPages();
                                // The last page is reached when total <= pageNum * mSize. With 23
                                // orders, page 2 gives 23 <= 20, false; page 3 gives 23 <= 30, so
                                // the goods footer is added.
                                if(mType == 0&&list.getTotal()<=(list.getPageNum()*mSize))//已加载到最后一页
                                    isAddFoot = true;
                            }
                            // mPage goes up even when the body could not be parsed, so the next
                            // pull asks for the following page.
                            mPage++;
                            Message message = mOrderHandler.obtainMessage(HTTP_RESPONSE_WHAT);
                            message.obj = list != null ? list.getData() : null;
                            mOrderHandler.sendMessage(message);
                        }
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendLoadError(mOrderHandler, RE_LOGIN);
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * Loads the next page of recommended goods. mGoodsTotal starts at 1, so the first call always
     * runs. With two pages in total, mGoodsPage reaches 3 after two responses, and the next pull
     * ends the refresh and turns pulling off.
     */
    private void queryLastGoods() {
        if (mGoodsPage > mGoodsTotal) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", mGoodsPage + "");
        params.put("size", mSize + "");
        OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",
                Contants.APP_VERSION, this, new NetCallback() {
                    @Override public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "queryLastGoods onFailure: " + s1);
                        DataUtil.getInstance().sendLoadError(mOrderHandler, NET_FAILURE);
                        DataUtil.getInstance().sendToastMsg(mOrderHandler, s.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : s1);
                    }

                    @Override public void onResponseSuccessful(String s) {
                        if (s == null) return;
                        LogUtil.i(TAG, " queryLastGoods onResponse: " + s);
                        GoodsList goodList = GetJsonDataUtil.getPromotionGoods(s);
                        if (goodList != null) {
                            // The page counter moves only when the body parsed; a null list is
                            // still posted, and SEND_GOODS ignores it.
                            mGoodsTotal = goodList.getPages();
                            mGoodsPage++;
                        }
                        LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: mGoodsTotal "+mGoodsTotal+"  mGoodsPage "+mGoodsPage);
                        if (mOrderHandler != null) {
                            Message message = mOrderHandler.obtainMessage(SEND_GOODS);
                            message.obj = goodList;
                            mOrderHandler.sendMessage(message);
                        }
                    }

                    @Override public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mOrderHandler);
                    }
                });
    }

    /**
     * Runs the action saved by startPrompt on the saved row: 0 cancels, 1 confirms receipt, 2
     * extends receipt and 4 deletes. Any other code does nothing, and the prompt listener is
     * released either way.
     */
    @Override //确定
    public void onConfirm() {
        if (mOperationType == 0) cancalOrder(mData, mClickPostion, mAllOrderAdapter);//取消订单
        else if (mOperationType == 1)
            confirmOrder(mData, mClickPostion, mAllOrderAdapter);//确认收货
        else if (mOperationType == 2) extendOrder(mData, mClickPostion, mAllOrderAdapter); //延长收货
        else if (mOperationType == 4) delectOrder(mData, mClickPostion, mAllOrderAdapter); //删除订单
        DataUtil.getInstance().setPromptLinstener(null);
    }

    @Override //取消
    public void onCanncel() {
        DataUtil.getInstance().setPromptLinstener(null);
    }

    /**
     * Request and result code 100 mean the payment password was just set, so the balance payment
     * goes on to the password input.
     */
    @Override //设置支付密码后返回
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            mLoadingView.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getActivity().getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        }
    }
}
