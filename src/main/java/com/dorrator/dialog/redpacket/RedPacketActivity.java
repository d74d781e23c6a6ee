/*
 * Shows the red packets passed in the intent extra "list" one at a time. The closed face shows the
 * first packet's title and maximum amount. Tapping submit calls the useRedPacket endpoint for that
 * packet. On success, the handler removes the packet from the list and switches to the opened face
 * with its real amount. Another tap closes the dialog if the list is empty, or shows the next
 * packet closed. Network callbacks reach the UI only through RedPacketHandler messages. onDestroy
 * cancels requests tagged with this activity and drops the handler and the list.
 */
package com.dorrator.dialog.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.bean.home.RedPacketBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;

/**
 * 领取红包dialog Activity 【RedPacketActivity】
 */
public class RedPacketActivity extends BaseDialogActivity {
    private static final String TAG = "RedPacketActivity";
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_red_price)
    TextView mTvRedPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    @BindView(R.id.iv)
    ImageView mIv;

    @BindView(R.id.ll_loading_two)
    View mLoadView;                 //加载中View

    /**
     * Wraps the yuan sign in five small tags, so Html.fromHtml draws it much smaller than the
     * amount in front of it. For example, "88" plus UNIT shows 88 followed by a tiny 元.
     */
    private static final String UNIT = "<small><small><small><small><small>元</small></small></small></small></small>";
    private Handler mHandler = new RedPacketHandler(this);
    /**
     * Packets still to be opened. Index 0 is the current one, and it is removed only after a
     * successful open.
     */
    private ArrayList<RedPacketBean> mList;
    /**
     * Decides whether a tap on submit opens the current packet or moves on to the next one.
     */
    private boolean mIsOpen = false;                //是否已拆开

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // 90% of the display width, for example 972 pixels on a 1080-pixel screen.
        return (int) (mDisplay.getWidth() * 0.9);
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
    protected int setRootResID() {
        return R.layout.red_packet_dialog_activity;
    }

    @Override
    protected void initData() {
        Log.i(TAG, "initData: loadRedPacket ");
        Intent mIntent = getIntent();
        // The caller must pass a non-empty list, because showRedPack reads index 0 right away.
        mList = mIntent.getParcelableArrayListExtra("list");
        showRedPack();
    }

    /**
     * 展示红包 点击拆开后再次调用
     */
    private void showRedPack() {
        // Index 0 is always the unopened packet, because the handler removes each packet once it
        // is opened.
        RedPacketBean bean = mList.get(0);
        mTvTitle.setText(bean.getTitle());
        String str = bean.getMaxMoney() + UNIT;
        mTvPrice.setText(Html.fromHtml(str));
    }

    @Override
    protected void initView() {
        mTvRedPrice.setText(Html.fromHtml("100" + UNIT));
    }

    @OnClick({R.id.ll_close, R.id.iv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.iv_submit:
                // When opened, the current packet is already gone from the list, so size 0 means
                // none remain.
                if (mIsOpen) {
                    //已拆开
                    if (mList.size() == 0) {
                        //返回
                        finish();
                        return;
                    } else {
                        //继续拆
                        showUI(false);
                        showRedPack();
                        return;
                    }
                }
                // mIsOpen stays false until the request succeeds, so after a failure the next tap
                // tries again.
                opeanRedPacket();
                break;
        }
    }

    /**
     * 拆开红包
     */
    private void opeanRedPacket() {
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        // With no user, the method returns before showing the loading view or sending anything.
        if (bean == null) return;
        mLoadView.setVisibility(View.VISIBLE);
        // Uses the same head element that the success message later removes.
        String packetListId = mList.get(0).getPacketListId();
        OkHttpUtils.getInstance()
                .requestGetWayAddHeader(bean.getUserId(),bean.getToken(),Contants.APP_VERSION,HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/useRedPacket/" + packetListId, this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String msg) {
                        // An empty error code gets a generic unstable-network message. Otherwise
                        // the message from the callback is shown.
                        if ("".equals(error)) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, msg);

                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        // mHandler is null after onDestroy, so a late response is ignored.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(RedPacketActivity.SEND_OPEN_RED_PACKET_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * 展示页面效果
     *
     * @param isOpen 是否已拆开
     */
    private void showUI(boolean isOpen) {
        // Set first, because onClick uses this flag to choose its branch.
        mIsOpen = isOpen;
        if (isOpen) {
            mTvPrice.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvRedPrice.setVisibility(View.VISIBLE);
            mIvSubmit.setImageResource(R.drawable.red_bag_window_btn_dete_n);
            mIv.setImageResource(R.drawable.red_bag_window_open_bg);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            mTvRedPrice.setVisibility(View.GONE);
            mIvSubmit.setImageResource(R.drawable.red_bag_window_btn_receive_n);
            mIv.setImageResource(R.drawable.red_bag_window_receive_bg);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so its callbacks do not post to a destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Drops pending messages, so the handler does not touch views after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    /**
     * Sent on a successful open. The handler also handles 1110 for relogin and 1001 for toasts.
     */
    public static final int SEND_OPEN_RED_PACKET_MSG = 1115;

    /**
     * Static, so it holds no implicit reference to the activity, which it receives as a parameter
     * in hadleMsg.
     */
    static class RedPacketHandler extends ActivityBaseHandler {
        public RedPacketHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            RedPacketActivity activity1 = (RedPacketActivity) activity;
            switch (msg.what) {
                case 1110:
                    //重新登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    // Every branch hides the loading view, so the dialog never stays stuck in the
                    // loading state.
                    activity1.mLoadView.setVisibility(View.GONE);
                    break;
                case SEND_OPEN_RED_PACKET_MSG:
                    // Guards against an empty list or one already dropped by onDestroy.
                    if (activity1.mList != null && activity1.mList.size() > 0) {
                        RedPacketBean bean = activity1.mList.get(0);
                        // Removed before showUI, so the next tap sees the new size and knows
                        // whether any packets remain.
                        activity1.mList.remove(0);
                        activity1.showUI(true);
                        // Shows the amount actually received, not the maximum shown on the closed
                        // face.
                        String str = bean.getPacketMoney() + UNIT;
                        activity1.mTvRedPrice.setText(Html.fromHtml(str));
                    }
                    activity1.mLoadView.setVisibility(View.GONE);
                    break;
                case 1001:
                    //提示消息
                    DataUtil.getInstance().showToast(activity1.getApplicationContext(), (String) msg.obj);
                    activity1.mLoadView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
