/*
 * Opens a bottom sheet listing choices chosen by the "type" extra and returns the tapped one
 * through setResult. Types 0 to 2 show fixed lists of strings. Type 3 turns on pull-to-refresh and
 * fetches shipping companies from the server. The network callbacks post messages to a handler,
 * which updates the adapter and ends the refresh on the main thread. onDestroy cancels requests
 * tagged with this activity and discards the handler, so late responses are dropped.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.home.SelectRefundReasonAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.ShippingBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class RefundSelectReasonActivity extends BaseDialogActivity implements ISingleRefreshListener {
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private int mType;
    /**
     * The handler is created with the activity, and its hadleMsg receives the activity to cast
     * back; onDestroy sets this field to null, and the callbacks check for that.
     */
    private Handler mHandler = new RefundSelectHandler(this);
    private SelectRefundReasonAdapter mSelectRefundReasonAdapter;

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected int setRootResID() {
        return R.layout.refund_select_reason_dialog_layout;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setHeight() {
        // setHeight also sets the window gravity, so the sheet sits at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        // The sheet is half the display height; for example 1920 px gives 960.
        return (int) (mDisplay.getHeight() * 0.5);
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth();
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mType = getIntent().getIntExtra("type", 0);
        // Both pull directions start disabled; only type 3 turns the positive direction back on.
        mRefreshRelativeLayout.setNegativeEnable(false);
        mRefreshRelativeLayout.setPositiveEnable(false);
        // For type 3, or any value outside 0..3, the adapter starts with a null list; for type 3
        // the handler's 1002 case fills it.
        ArrayList<String> list = null;
//        0为物态态，1为退款原因，2为退货原因
        if (mType == 0) {
            mTvTitle.setText("货物状态");
            list = new ArrayList<>();
            list.add("未收到");
            list.add("已收到");

        } else if (mType == 1) {
            mTvTitle.setText("退款原因");
            list = new ArrayList<>();
            list.add("拍错/多拍/不想要");
            list.add("地址电话信息填写错误");
            list.add("协商一致退款");
            list.add("缺货");
            list.add("未按约定时间发货");
            list.add("其他");
        } else if (mType == 2) {
            list = new ArrayList<>();
            mTvTitle.setText("退货原因");
            list.add("七天无理由退货");
            list.add("商品成分描述不符");
            list.add("质量问题");
            list.add("材质不符");
            list.add("颜色/款式/型号等描述不符");
            list.add("包裹破损");
            list.add("卖家发错货");
            list.add("假冒品牌");
            list.add("其他");
        } else if (mType == 3) {
            mTvTitle.setText("物流公司");
            // The refresher is configured and the listener added before startPositiveRefresh, so
            // onRefresh, which sends the request, receives this refresh.
            mRefreshRelativeLayout.setPositiveEnable(true);
            mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
            mRefreshRelativeLayout.setPositiveOverlayUsed(false);
            mRefreshRelativeLayout.addPositiveRefreshListener(this);
            mRefreshRelativeLayout.startPositiveRefresh();
        }

        mSelectRefundReasonAdapter = new SelectRefundReasonAdapter(list, getApplicationContext(), R.layout.tack_price_item_layout);
        mLv.setAdapter(mSelectRefundReasonAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                String mess = "";
                // Result codes are 100 for type 0, 200 for type 1, 300 for type 2 and 400 for type
                // 3. Any other type leaves 0, the value of RESULT_CANCELED, with an empty "mess".
                int resultCode = 0;
                ShippingBean shippingBean = null;
                if (mType == 0) {
                    mess = (String) mSelectRefundReasonAdapter.getDataList().get(position);
                    resultCode = 100;
                } else if (mType == 2) {
                    mess = (String) mSelectRefundReasonAdapter.getDataList().get(position);
                    resultCode = 300;
                } else if (mType == 1) {
                    mess = (String) mSelectRefundReasonAdapter.getDataList().get(position);
                    resultCode = 200;
                } else if (mType == 3) {
                    // Only type 3 rows are ShippingBean objects; the other types hold Strings, so
                    // the cast must match mType.
                    shippingBean = (ShippingBean) mSelectRefundReasonAdapter.getDataList().get(position);
                    resultCode = 400;
                }
                // The caller reads "bean" for the 400 result and "mess" for the others.
                if (mType == 3)
                    intent.putExtra("bean", shippingBean);
                else
                    intent.putExtra("mess", mess);
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    private void queryLogicsCompanits() {
        // Without a logged-in user the sheet closes and sends no request.
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null) {
            finish();
            return;
        }
        // The request is tagged with this activity so that onDestroy can cancel it with
        // cannelRequestTag.
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/shipping/shippingList", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String info) {
                        // An empty error code shows the generic unstable-network string; otherwise
                        // the server's info text is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : info);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        ArrayList<ShippingBean> mList = GetJsonDataUtil.getParseList(response, ShippingBean.class);
                        // mHandler is null after onDestroy, so a response that arrives late is
                        // parsed but dropped.
                        if (mHandler != null) {
                            // Message 1002 carries the parsed list to the main thread, where the
                            // handler swaps it into the adapter.
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = mList;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onRefresh() {
        queryLogicsCompanits();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling tagged requests and removing queued messages keeps hadleMsg from running on a
        // destroyed activity.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            // The listener is removed so the refresh layout no longer references this activity.
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
            mRefreshRelativeLayout = null;
        }
    }

    static class RefundSelectHandler extends ActivityBaseHandler {
        public RefundSelectHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // Each case checks mRefreshRelativeLayout for null because onDestroy clears it.
            RefundSelectReasonActivity refundSelectReasonActivity = (RefundSelectReasonActivity) activity;
            switch (msg.what) {
                // toast message
                case 1001:
                    // The toast is shown and the refresh indicator ended, so a failed load does
                    // not keep spinning.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    if (refundSelectReasonActivity.mRefreshRelativeLayout != null)
                        refundSelectReasonActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // re-login required
                case 1110:
                    // The refresh is ended before the re-login screen opens.
                    if (refundSelectReasonActivity.mRefreshRelativeLayout != null)
                        refundSelectReasonActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // shipping list loaded
                case 1002:
                    // This cast relies on the 1002 message always carrying the list built in
                    // onResponseSuccessful.
                    List<ShippingBean> list = (List<ShippingBean>) msg.obj;
                    if (refundSelectReasonActivity.mSelectRefundReasonAdapter != null) {
                        // The server list replaces the adapter's data, which started as null for
                        // type 3.
                        refundSelectReasonActivity.mSelectRefundReasonAdapter.setDataList(list);
                    }
                    if (refundSelectReasonActivity.mRefreshRelativeLayout != null)
                        refundSelectReasonActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;

            }
        }
    }
}
