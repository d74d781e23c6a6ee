/*
 * Shows a paged, pull-to-refresh list of gift-voucher product orders; the "type" argument picks
 * which filter is sent with each page request. loadData posts a request whose callbacks never
 * touch views directly; they post message codes to AllGifOrderHandler, which appends rows and
 * stops the refresh indicators. Paging state (mCurrentPage, mTotalPages, isLoading, isReload) is
 * shared by loadData, the callbacks, the handler and reloadData. Confirming receipt runs
 * onConfirmGoods, then the prompt's onConfirm, then confirmOrder, then message 1124, then
 * updateConfirmUI. All of these act on the order held in mGifOrderBean.
 */
package com.dorrator.fragment.mine.gif;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.mine.gif.VipActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.adapter.other.GifBagAdapter;
import com.dorrator.bean.mine.GifOrderList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.OrderDetailOperateLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 礼券订单
 */
public class GifTotalItemFragment extends VPBaseFragment implements GifBagAdapter.onClickChildLinstener,
        OrderDetailOperateLinstener,
        PromptLinstener,
        IRefreshListener {
    private String TAG = GifTotalItemFragment.class.getSimpleName();

    /**
     * All network results reach the UI through this handler. onDestroy sets it to null, so every
     * callback checks for null before posting.
     */
    private Handler mHandler = new AllGifOrderHandler(this);
    private GifBagAdapter mGifBagAdapter;

    /**
     * mCurrentPage is the next 1-based page to request, and mTotalPages is the server's pages
     * value. With pages=3, the third success leaves mCurrentPage=4, which is greater than 3, so no
     * further request is sent.
     */
    private int mTotalPages = 1;
    private int mCurrentPage = 1;
    /**
     * Blocks a second request while one is in flight. Every callback clears it, and so does
     * reloadData.
     */
    private boolean isLoading = false;


    /**
     * Kept so that reloadData and onDestroy can cancel the running page request.
     */
    private Call mCall;

    /**
     * The value -1 means the filter is left out of the request parameters.
     */
    private int isExchangeUsed = -1;
    private int status = -1;

    /**
     * True for the first load and for each reload. loadData then calls responseLoading(0), and the
     * first handled result (1005, 1110 or 1001) calls responseLoading(1) and clears the flag.
     */
    private boolean isReload = true;

    private ListView mLv;
    RefreshRelativeLayout mRefreshRelativeLayout;

    @Override
    protected View initRootView() {
        View view = View.inflate(getContext(), R.layout.gif_item_fragment_layout, null);

        mLv = (ListView) view.findViewById(R.id.lv);
        mRefreshRelativeLayout = (RefreshRelativeLayout) view.findViewById(R.id.refresh_layout);

        mGifBagAdapter = new GifBagAdapter(getContext(), R.layout.gift_bag_item_layout);
        mLv.setAdapter(mGifBagAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SendGoodsDetailActivity.class);
                // The clicked order is stored in mGifOrderBean so that onOrderDetailOperate can
                // update that same row when the detail screen reports a result.
                mGifOrderBean = (GifOrderList.GifOrderBean) mGifBagAdapter.getDataList().get(position);
                intent.putExtra("orderID", mGifOrderBean.getProductOrderId());
                // Type 2 is the value onCheckLogistics also passes for gift-voucher orders.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);

        return view;
    }

    /**
     * The tab index taken from the "type" argument. updateConfirmUI also checks it for tab 3.
     */
    private int mPostion;

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle; otherwise getArguments returns
        // null here.
        mPostion = arguments.getInt("type");

        // Tab 1 sends isExchangeUsed=0, and tabs 2, 3 and 4 send status 1, 3 and 4. Any other
        // value leaves both at -1, so no filter is sent.
        switch (mPostion) {
            case 1:
                isExchangeUsed = 0;
                break;
            case 2:
                status = 1;
                break;
            case 3:
                status = 3;
                break;
            case 4:
                status = 4;
                break;
            default:
                break;
        }
        mGifBagAdapter.setOnClickChildLinstener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // With no logged-in user, only the refresh indicators are stopped.
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            loadCompelete(this);
            return;
        }

        // Past the last page, both indicators are closed without a request.
        if (mCurrentPage > mTotalPages) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }

        // A request is already running, and its handled result will close the indicators.
        if (isLoading) {
            return;
        }
        if (isReload) {
            DataUtil.getInstance().responseLoading(0);
        }
        isLoading = true;
        // For example, tab 2 on its first load sends status=1, size=10 and page=1.
        HashMap<String, String> params = new HashMap<>();
        if (isExchangeUsed != -1) {
            params.put("isExchangeUsed", isExchangeUsed + "");
        }
        if (status != -1) {
            params.put("status", status + "");
        }
        params.put("size", "10");
        params.put("page", mCurrentPage + "");

        // The request is tagged with this fragment, so cannelRequestTag(this) in onDestroy can
        // cancel it.
        mCall = OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/getProductOrderList",
                        this, new NetCallback<String>() {
                            @Override
                            public void onFailure(String errorCode, final String msg) {
                                // An empty errorCode shows the generic unstable-network string;
                                // otherwise the server message is shown.
                                isLoading = false;
                                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getResources().
                                        getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {
                                Log.i(TAG, "loadData onResponseSuccessful: " + response);
                                isLoading = false;
                                // A null response still posts 1005 with no list, so the handler
                                // can stop the indicators.
                                if (response == null) {
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(1005);
                                    }
                                    return;
                                }
                                GifOrderList gifOrderList = GetJsonDataUtil.getParesBean(response, GifOrderList.class);
                                if (gifOrderList != null) {
                                    // The page only advances on a parsed result. After a failure,
                                    // the next pull-up asks for the same page again.
                                    mTotalPages = gifOrderList.getPages();
                                    mCurrentPage++;
                                    if (mHandler != null) {
                                        Message message = mHandler.obtainMessage(1005);
                                        message.obj = gifOrderList.getList();
                                        mHandler.sendMessage(message);
                                    }
                                } else if (mHandler != null) {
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

    @Override
    public void onVerification(final GifOrderList.GifOrderBean gifOrderBean) {
        // Passes the order's exchange code and the value 401 unchanged to
        // DataUtil.sweepVerification.
        DataUtil.sweepVerification(getContext().getApplicationContext(), gifOrderBean.getExchangeCode(), 401);
    }


    @Override
    public void onExchangeGif(GifOrderList.GifOrderBean gifOrderBean) {
        startActivity(new Intent(getContext(), VipActivity.class));
    }


    /**
     * The order last clicked or being confirmed. Item clicks, onConfirmGoods, confirmOrder,
     * onOrderDetailOperate and updateConfirmUI all read or write it.
     */
    private GifOrderList.GifOrderBean mGifOrderBean;

    @Override
    public void onPushDelivery(final GifOrderList.GifOrderBean gifOrderBean) {
//       发货
    }

    @Override
    public void onCheckLogistics(GifOrderList.GifOrderBean gifOrderBean) {
        //      2礼券查询物流信息
        DataUtil.checkLogistics(getContext(), 2, gifOrderBean.getProductOrderId());
    }

    @Override
    public void onShare(GifOrderList.GifOrderBean gifOrderBean) {
        // Shares the gift page with the user's invite number, as VipActivity's share does.
        UserBean bean = DataUtil.getInstance().judgeUser(getContext());
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra("title", gifOrderBean.getProductName());
        intent.putExtra("description", gifOrderBean.getProductName());
        intent.putExtra("thumbString", gifOrderBean.getProductPicture());
        // The invite number is added with "&", appended directly to productIndexUrl.
        intent.putExtra("urlString", bean.getProductIndexUrl() + "&inviteNum=" + bean.getInviteNumber());
        startActivity(intent);
    }


    @Override
    public void onConfirmGoods(GifOrderList.GifOrderBean gifOrderBean) {
        // Operation type 1 marks a receipt confirmation; onConfirm acts only on this value. The
        // fragment registers as the prompt listener so the dialog's answer comes back here.
        mOperationType = 1;
        mGifOrderBean = gifOrderBean;
        mOrderID = gifOrderBean.getProductOrderId();
        DataUtil.getInstance().setPromptLinstener(this);
        DataUtil.startPrompt(getActivity(), "是否确认收货？");
    }

    /**
     * Appended to the receiver endpoint path by confirmOrder.
     */
    private String mOrderID = "";
    private int mOperationType;

    /**
     * Posts with no body parameters to the order-receiver endpoint for mOrderID. On success it
     * marks the order as status 4 and posts 1124 so the list is redrawn.
     */
    private void confirmOrder() {

        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            return;
        }


        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/productOrderReceiver/" + mOrderID,
                        this, new NetCallback<String>() {
                            @Override
                            public void onFailure(String errorCode, final String msg) {
                                LogUtil.i(TAG, "确定订单 onFailure: " + msg);
                                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? "网路不好" : msg);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {
                                LogUtil.i(TAG, "确定订单 onResponseSuccessful: " + response);
                                // Status 4 is the same value the tab 4 filter uses.
                                mGifOrderBean.setStatus(4);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(1124);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                                LogUtil.i(TAG, "取消订单 onReLogin: ");
                            }
                        });
    }

    @Override
    public void onOrderDetailOperate(int resultCode) {
        // Result code 1 is treated like a confirmed receipt: status 4, then a redraw. Other codes
        // change nothing.
        if (mGifOrderBean == null) {
            return;
        }

        if (resultCode == 1) {
            mGifOrderBean.setStatus(4);
            updateConfirmUI(GifTotalItemFragment.this);
        }
    }

    @Override
    public void onConfirm() {
        // The listener is cleared on both confirm and cancel, so later prompts do not call back
        // into this fragment.
        DataUtil.getInstance().setPromptLinstener(null);
        if (mOperationType == 1) {
            confirmOrder();
        }
    }

    @Override
    public void onCanncel() {
        DataUtil.getInstance().setPromptLinstener(null);
    }

    @Override
    public void onPositiveRefresh() {
        // Pulling down restarts from page 1, and pulling up requests the next page.
        reloadData();
    }

    @Override
    public void onNegativeRefresh() {
        loadData();
    }

    /**
     * The handler is static and receives the fragment from FragmentBaseHandler, so it holds no
     * implicit reference to the outer instance.
     */
    static class AllGifOrderHandler extends FragmentBaseHandler {

        public AllGifOrderHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            GifTotalItemFragment gifBaseFragment = (GifTotalItemFragment) fragment;
            switch (msg.what) {
                case 1005:

                    if (gifBaseFragment.isReload) {
                        gifBaseFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }

                    // The list is null when the response was null or could not be parsed.
                    List<GifOrderList.GifOrderBean> olist = (List<GifOrderList.GifOrderBean>) msg.obj;

                    if (olist != null && olist.size() > 0) {
                        gifBaseFragment.mGifBagAdapter.addNewList(olist);
                    }
                    loadCompelete(gifBaseFragment);

                    Log.i("GifTotalItemFragment", "handleMsg: " + gifBaseFragment.mCurrentPage + "   " + gifBaseFragment.mTotalPages);
                    // For example, with mCurrentPage=4 and mTotalPages=3, load-more is turned off
                    // until reloadData turns it back on.
                    if (gifBaseFragment.mCurrentPage > gifBaseFragment.mTotalPages) {
                        gifBaseFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                // Stops loading and opens the re-login screen.
                case 1110:
                    if (gifBaseFragment.isReload) {
                        gifBaseFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    loadCompelete(gifBaseFragment);
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());

                    break;

                // Stops loading and shows the text carried in msg.obj.
                case 1001:
                    if (gifBaseFragment.isReload) {
                        gifBaseFragment.isReload = false;
                        DataUtil.getInstance().responseLoading(1);
                    }
                    loadCompelete(gifBaseFragment);
                    DataUtil.getInstance().showToast(fragment.getContext(), (String) msg.obj);
                    break;

                case 1124://确定收货 的ui
                    updateConfirmUI(gifBaseFragment);
                    break;

                default:
                    break;
            }
        }

    }

    private static void loadCompelete(GifTotalItemFragment gifBaseFragment) {
        RefreshRelativeLayout rrl = gifBaseFragment.mRefreshRelativeLayout;
        rrl.negativeRefreshComplete();
        rrl.positiveRefreshComplete();
    }

    /**
     * On tab 3 (the status-3 filter), a confirmed order now has status 4 and no longer matches, so
     * that bean is removed from the list. Other tabs only redraw to show the new status.
     */
    private static void updateConfirmUI(GifTotalItemFragment gifBaseFragment) {
        if (gifBaseFragment.mGifBagAdapter != null) {

            if (gifBaseFragment.mPostion == 3 && gifBaseFragment.mGifOrderBean != null) {
                List<GifOrderList.GifOrderBean> dataList = gifBaseFragment.mGifBagAdapter.getDataList();
                if (dataList != null) {
                    dataList.remove(gifBaseFragment.mGifOrderBean);
                }
            }
            gifBaseFragment.mGifBagAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels tagged requests first and mCall below, so no callback starts new UI work.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Drops queued messages. The handler is then nulled, which the callbacks check before
            // posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mGifBagAdapter.setOnClickChildLinstener(null);
        OkHttpUtils.getInstance().cannelRequest(mCall);

        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        mGifOrderBean = null;
        mCall = null;
    }

    /**
     * The first visible-hint call only clears this flag; each later one reloads from page 1.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the visible tab is registered, so detail-screen results reach the fragment
            // whose list is on screen.
            DataUtil.getInstance().setOrderDetailOperateLinstener(this);
            LogUtil.i(TAG, "setUserVisibleHint: " + mPostion);
            if (isFirst) {
                isFirst = false;
            } else {
                reloadData();
            }

        }
    }

    /**
     * Resets paging to page 1 and cancels the pending call. It also clears isLoading, because
     * otherwise loadData would return early. It passes null to the adapter's addDataList and
     * re-enables load-more, which the handler turns off after the last page.
     */
    private void reloadData() {
        isReload = true;
        LogUtil.i(TAG, "setUserVisibleHint: 重新加载数据" + mPostion);
        mTotalPages = 1;
        mCurrentPage = 1;
        if (mCall != null) {
            OkHttpUtils.getInstance().cannelRequest(mCall);
            mCall = null;
        }
        isLoading = false;
        mGifBagAdapter.addDataList(null);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(true);
        }
        loadData();
    }
}
