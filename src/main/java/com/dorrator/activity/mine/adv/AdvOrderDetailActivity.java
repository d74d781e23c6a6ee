/*
 * Shows one advertising-screen order, built from three chained requests whose results reach the UI
 * through AdvOrderDetailHandler. queryOrderDetail loads the order and fills mList, mIDs and
 * mMediaIds. Message 1002 renders the order and calls queryMediaUrl, whose material list fills the
 * four preview slots and then calls queryDetailPoint. That call attaches device entries to the
 * adapter rows, and message 125 finally reveals the scroll view. Each step reads fields written by
 * the step before, so the order matters, and a pull-to-refresh runs the whole chain again from the
 * first request.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.PictureBrowseActivity;
import com.dorrator.activity.VideoBrowseAcitivity;
import com.dorrator.adapter.mine.adv.AdvOrderDetailAdapter;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvOrderDetail;
import com.dorrator.bean.mine.adv.AdvSelectPointBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdvOrderDetailActivity extends BaseActivity implements ISingleRefreshListener {

    private static final String TAG = AdvOrderDetailActivity.class.getSimpleName();

    /**
     * Message code for the material-list result. It only has to differ from the other codes the
     * handler switches on (1001, 1002, 1006, 125, 1110).
     */
    private static final int SEND_QUERY_MATERIAL_MSG = 477;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change)
    View mTvChange;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    private AdvOrderDetailAdapter mAdapter;

    @BindView(R.id.tv_cause)
    TextView mTvCause;
    @BindView(R.id.rl_cause)
    View mCauseView;
    @BindView(R.id.rl_remark)
    View mRemarkView;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.rl_pay_time)
    View mPayTimeView;
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;
    @BindView(R.id.rl_audit_time)
    View mAuditTimeView;
    @BindView(R.id.tv_day_count)
    TextView mTvDayCount;
    @BindView(R.id.tv_today_count)
    TextView mTvTodayCount;
    @BindView(R.id.rl_change)
    View mChangeView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.rl_horizontal)
    View mHorView;
    @BindView(R.id.rl_horizontal1)
    View mHorView1;
    @BindView(R.id.iv_horizontal)
    ImageView mIvHorizontal;
    @BindView(R.id.iv_vertical)
    ImageView mIvVeritical;
    @BindView(R.id.iv_horizontal1)
    ImageView mIvHorizontal1;
    @BindView(R.id.iv_vertical1)
    ImageView mIvVeritical1;
    @BindView(R.id.rl_vertical)
    View mVerView;
    @BindView(R.id.rl_vertical_1)
    View mVerView1;
    @BindView(R.id.tv_horizontal_time)
    TextView mTvhorizontalTime;
    @BindView(R.id.tv_vertical_time)
    TextView mTvVerTime;
    @BindView(R.id.tv_vertical1_time)
    TextView mTvVerTime1;
    @BindView(R.id.tv_horizontal1_time)
    TextView mTvHorTime1;
    /**
     * URLs of the four preview slots, written by the material handler. Until then they hold "" and
     * the type fields below hold 0, so an early tap opens the video browser with an empty path.
     */
    private String mVerUrl = "";
    private String mHorUrl = "";
    private String mVerUrl1 = "";
    private String mHorUrl1 = "";
    /**
     * Media type of each slot. A value of 1 opens the picture browser in startBrowse; any other
     * value, including the default 0, opens the video browser.
     */
    private int mVerType, mHorType, mVerType1, mHorType1;

    /**
     * Set to null in onDestroy. Every network callback checks it before posting, so a late
     * response after the activity is destroyed sends nothing.
     */
    private Handler mHandler = new AdvOrderDetailHandler(this);

    /**
     * Last order rendered by showOrderDetail, or null if the response parsed to null. The invoice
     * button and onActivityResult read and change its invoice fields.
     */
    AdvOrderDetail mAdvOrderDetail;
    private String mOrderID;

    /**
     * One AdvDevBean per detail row. It is rebuilt on every successful order fetch and handed to
     * AdvUploadActivity by the change button.
     */
    private ArrayList<AdvDevBean> mList = new ArrayList<>();
    /**
     * Comma-joined detail ids with no trailing comma, used as the path suffix in queryDetailPoint.
     * It is reset to "" at the start of every successful response.
     */
    private String mIDs = "";
    /**
     * Always holds at most the one shared mShowImgBean, refilled on each picture tap before it is
     * passed to PictureBrowseActivity.
     */
    private ArrayList<ShowImgBean> mImgs = new ArrayList<>();
    /**
     * Comma-joined media ids of the rows, appended to the material-list URL in queryMediaUrl.
     */
    private String mMediaIds = "";
    private ShowImgBean mShowImgBean = new ShowImgBean();

    /**
     * Prepares the screen and starts the load chain. The scroll view stays invisible until
     * showPoint runs at the end of the chain. The order id comes from the "id" extra and must be
     * read before queryOrderDetail, which puts it into the URL. The refresh listener is registered
     * last, so pulling down simply calls queryOrderDetail again.
     */
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        ActivityUtils.getInstance().setAdvOrderDetailActivity(this);
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mTvTitle.setText("订单详情");
        mSv.setVisibility(View.INVISIBLE);
        mAdapter = new AdvOrderDetailAdapter(getApplicationContext(), R.layout.adv_order_item_layout);
        mLv.setAdapter(mAdapter);
        mOrderID = getIntent().getStringExtra("id");
        queryOrderDetail();

        mRefreshRelativeLayout.addPositiveRefreshListener(this);
    }

    /**
     * Second step of the chain, called from the handler after the order has been rendered, so
     * mMediaIds is already set. On success it posts the parsed MaterialBean list under
     * SEND_QUERY_MATERIAL_MSG. On failure it posts a toast and a load failure and does not go on
     * to queryDetailPoint. With no logged-in user it returns before showing the loading view.
     */
    private void queryMediaUrl() {


        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) return;

        mLoadViewTwo.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/list/" + mMediaIds, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // An empty error code means no server message came back, so the generic
                        // unstable-network string is shown instead of errorMsg.
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        Log.i(TAG, "queryMediaUrl onResponseSuccessful: " + json);
                        // Passed on as is, even when null. The handler skips slot filling for a
                        // null list but still calls queryDetailPoint.
                        ArrayList<MaterialBean> mList = GetJsonDataUtil.getParseList(json, MaterialBean.class);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_QUERY_MATERIAL_MSG);
                            msg.obj = mList;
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
     * First step of the chain. It fetches the order by mOrderID and, on the network thread, builds
     * mList, mIDs and mMediaIds before posting message 1002 with the parsed order. A missing user
     * ends the pull-to-refresh at once so the spinner does not hang. A response that parses to
     * null is still posted, which clears mAdvOrderDetail in showOrderDetail.
     */
    private void queryOrderDetail() {

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }

        mLoadViewTwo.setVisibility(View.VISIBLE);

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/details/" + mOrderID, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        LogUtil.i(TAG, "queryOrderDetailon   Failure: " + errorMsg);
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        LogUtil.i(TAG, "queryOrderDetail onResponseSuccessful: " + json);
                        AdvOrderDetail advOrderDetail = GetJsonDataUtil.getParesBean(json, AdvOrderDetail.class);
                        // Cleared before anything else, so a null order or null row list leaves
                        // mIDs empty. mMediaIds is not touched in that case and keeps its previous
                        // value.
                        mIDs = "";

                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(1002);
                            msg.obj = advOrderDetail;
                            // The field list is rebuilt only when both the order and its row list
                            // are present; otherwise the message is sent with mList left
                            // unchanged.
                            List<AdvOrderDetail.AdvOrderDetailBean> list = advOrderDetail != null ? advOrderDetail.getList() : null;
                            if (advOrderDetail != null && list != null) {
                                if (mList == null) mList = new ArrayList<>();
                                else mList.clear();
                                mIDs = "";
                                Map<String, String> ids = new HashMap<>();
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    // A local list, separate from the mImgs field. It stays null
                                    // when a row has no image URL, so AdvDevBean receives either
                                    // null or a single-URL list.
                                    ArrayList<String> mImgs = null;
                                    AdvOrderDetail.AdvOrderDetailBean advOrderDetailBean = list.get(i);
                                    String imgUrl = advOrderDetailBean.getImageUrl();
                                    if (imgUrl != null && !imgUrl.equals("")) {
                                        mImgs = new ArrayList<>();
                                        mImgs.add(imgUrl);
                                    }
                                    AdvDevBean advDevBean = new AdvDevBean(advOrderDetailBean.getAdScreenPointId(),
                                            advOrderDetailBean.getEquipmentCount(),
                                            advOrderDetailBean.getId(), mImgs, advOrderDetailBean.getAttrName(),
                                            advOrderDetailBean.getAttrType(),
                                            Double.valueOf(advOrderDetailBean.getUnitPrice()),
                                            advOrderDetailBean.getPointName());
                                    advDevBean.setMediaID(advOrderDetailBean.getMediaId());
                                    Log.i(TAG, "onResponseSuccessful: shuju---------------> " + advOrderDetailBean.getMediaId());
                                    sb.append(advOrderDetailBean.getMediaId()).append(",");
                                    ids.put(advOrderDetailBean.getMediaId(), advOrderDetailBean.getMediaId());
                                    mList.add(advDevBean);
                                    // Detail ids are joined without a trailing comma by checking
                                    // for the last index. For example, ids 11, 12, 13 give
                                    // "11,12,13". A single row gives just "11".
                                    if (i == list.size() - 1) {
                                        mIDs += advOrderDetailBean.getId();
                                    } else {
                                        mIDs += (advOrderDetailBean.getId() + ",");
                                    }
                                }
                                String s = sb.toString();
                                mMediaIds = s.isEmpty() ? "" : s.substring(0, s.length() - 1);
                                Log.i(TAG, "onResponseSuccessful: 数据   ------------>" + mMediaIds);

                            }
                            // The message is sent only after mIDs and mMediaIds are filled,
                            // because the handler's 1002 case starts queryMediaUrl, which reads
                            // mMediaIds.
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        LogUtil.i(TAG, "queryOrderDetail  onReLogin: ");
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        // On a session expiry it posts both the relogin message and a load
                        // failure, so the loading view and refresh state are reset as well.
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * Each preview image maps to a startBrowse slot: iv_vertical is 1, iv_vertical1 is 2,
     * iv_horizontal is 3 and iv_horizontal1 is 4. The change button opens the upload screen with
     * the current rows. The invoice button branches on the cached invoice status.
     */
    @OnClick({R.id.ll_back, R.id.tv_change, R.id.tv_apply, R.id.iv_vertical,
            R.id.iv_horizontal, R.id.iv_vertical1, R.id.iv_horizontal1
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vertical: {
                startBrowse(1);
            }
            break;
            case R.id.iv_horizontal: {
                startBrowse(3);
            }
            break;
            case R.id.iv_vertical1: {
                startBrowse(2);
            }
            break;
            case R.id.iv_horizontal1: {
                startBrowse(4);
            }
            break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_change: {
                // Sends mList as a parcelable list with type 1 and the order id, using request
                // code 7777.
                Intent intent1 = new Intent(getApplicationContext(), AdvUploadActivity.class);
                intent1.putParcelableArrayListExtra("list", mList);
                intent1.putExtra("type", 1);
                intent1.putExtra("orderId", mOrderID);
                startActivityForResult(intent1, 7777);
            }
            break;
            case R.id.tv_apply: {
                // Does nothing until an order has been rendered, because the invoice branch needs
                // the order's id, price and invoice fields.
                if (mAdvOrderDetail == null) return;
                // Status 0 opens the apply-for-invoice screen (request 8888). Any other status
                // opens the invoice detail screen by invoice id (request 9999). The button label
                // elsewhere uses status 3 only for "查看发票".
                if (mAdvOrderDetail.getInvoiceStatus() == 0) {
                    //我要申请
                    Intent intent1 = new Intent(getApplicationContext(), AdvInvoiceInfoActivity.class);
                    intent1.putExtra("orderId", mAdvOrderDetail.getId());
                    intent1.putExtra("price", mAdvOrderDetail.getTotalPrice());
                    intent1.putExtra("enterType", 8);
                    startActivityForResult(intent1, 8888);
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), AdvInvoiceDetailActivity.class);
                    intent1.putExtra("invoiceId", mAdvOrderDetail.getInvoiceId());
                    intent1.putExtra("enterType", 8);
                    startActivityForResult(intent1, 9999);
                }
            }
        }
    }

    /**
     * Resolves a slot number to the URL and media type stored by the material handler, then starts
     * the matching browser. Slot numbers outside 1–4 leave the path "" and the type 0, which takes
     * the video branch.
     */
    private void startBrowse(int i) {
        String mPath = "";
        int type = 0;
        switch (i) {
            case 1:
                mPath = mVerUrl;
                type = mVerType;
                break;
            case 2:
                mPath = mVerUrl1;
                type = mVerType1;
                break;
            case 3:
                mPath = mHorUrl;
                type = mHorType;
                break;
            case 4:
                mPath = mHorUrl1;
                type = mHorType1;
                break;
        }
        Intent intent;
        if (type == 1) {
            // The list and the bean are reused on every tap. Clearing first keeps exactly one
            // picture in the list handed to the browser.
            mImgs.clear();
            mShowImgBean.setImg(mPath);
            mImgs.add(mShowImgBean);
            intent = new Intent(getApplicationContext(), PictureBrowseActivity.class);
            intent.putExtra("previewSelectList", mImgs);
            intent.putExtra("type", 3);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_path", mPath);
            intent = new Intent(getApplicationContext(), VideoBrowseAcitivity.class);
            intent.putExtra("type", 3);
            intent.putExtras(bundle);
        }
        // Instead of calling startActivity directly, it builds a join point for the startActivity
        // call and passes it through the AspectUtil around advice below. That advice drops the
        // launch when AspectUtil.isDoubleClick reports a repeated tap.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, intent);
        startActivity_aroundBody1$advice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Pull-to-refresh restarts the full three-request chain from the order detail.
     */
    @Override
    public void onRefresh() {
        queryOrderDetail();
    }

    /**
     * Last step of the chain, run for message 125 after device entries have been merged into the
     * adapter rows. It redraws the list, ends the refresh and shows the content that init hid.
     */
    private static void showPoint(AdvOrderDetailActivity activity) {
        if (activity.mAdapter != null) {
            activity.mAdapter.notifyDataSetChanged();
        }
        activity.mRefreshRelativeLayout.positiveRefreshComplete();
        activity.mSv.setVisibility(View.VISIBLE);
        activity.mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * Third step, called from the material handler. It fetches device entries for every detail id
     * in mIDs. With no user it ends the pull-to-refresh through negativeRefreshComplete, unlike
     * queryOrderDetail, which uses the positive side.
     */
    private void queryDetailPoint() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/listDetailsEquipment/" + mIDs;
        Log.i(TAG, "queryDetailPoint: " + url);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, null,
                url, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        Log.i(TAG, "onResponseSuccessful:queryDetailPoint    " + json);
                        ArrayList<AdvSelectPointBean> parseList = GetJsonDataUtil.getParseList(json, AdvSelectPointBean.class);
                        // A null parse result, a null field list or a destroyed handler ends the
                        // chain here without sending 125. In that case the scroll view stays in
                        // whatever state it was in, and a live handler receives a load failure.
                        if (parseList == null || mList == null || mHandler == null) {
                            if (mHandler != null) DataUtil.sendLoadFailed(mHandler);
                            return;
                        }
                        // Each device is matched to the adapter rows by pointId and appended to
                        // every row with that id. The device list is created on first use. For
                        // example, two rows with pointId A and two devices with pointId A leave
                        // each row holding both devices. This walk runs on the network callback
                        // thread, before 125 triggers notifyDataSetChanged.
                        if (mAdapter != null && mAdapter.getDataList() != null) {
                            List<AdvOrderDetail.AdvOrderDetailBean> list = mAdapter.getDataList();
                            for (AdvOrderDetail.AdvOrderDetailBean be : list) {
                                for (AdvSelectPointBean be1 : parseList) {
                                    if (be.getPointId().equals(be1.getPointId())) {
                                        List<AdvSelectPointBean> devList = be.getDevList();
                                        if (devList == null) {
                                            devList = new ArrayList<>();
                                            be.setDevList(devList);
                                        }
                                        devList.add(be1);
                                    }
                                }
                            }
                        }
                        // Sent even when the adapter has no data, so the screen is still revealed.
                        mHandler.sendEmptyMessage(125);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * Renders the order posted with message 1002 on the main thread. It stores the order first, so
     * a null order clears mAdvOrderDetail and returns early. Only ParseException from the day
     * count is caught; it skips the remaining views but leaves queryMediaUrl to run afterwards.
     */
    private static void showOrderDetail(Message msg, AdvOrderDetailActivity activity) {
        try {
            AdvOrderDetail obj = (AdvOrderDetail) msg.obj;
            activity.mAdvOrderDetail = obj;
            if (obj == null) return;

            String start = obj.getStart();
            // An empty discount or the literal "0" hides the discount text. Any other value is
            // shown after the "已优惠¥" prefix.
            if (TextUtils.isEmpty(obj.getDiscountPrice()) || obj.getDiscountPrice().equals("0")) {
                activity.mTvDiscount.setVisibility(View.GONE);
            } else {
                activity.mTvDiscount.setText("已优惠¥" + obj.getDiscountPrice());
            }
            String starttime = "";
            // Only an 8-character value is formatted. Characters 4–5 become the month and 6–7 the
            // day, so a value shaped YYYYMMDD becomes "MM月DD日". The first four characters are
            // extracted but not used. Any other length leaves that side of the range empty.
            if (start.length() == 8) {
                String startHour = start.substring(0, 4);
                String startM = start.substring(4, 6);
                String startD = start.substring(6);
                starttime = startM + "月" + startD + "日";
            }

            String endTime = "";
            String end = obj.getEnd();
            if (end.length() == 8) {
                String endtime1 = end.substring(0, 4);
                String endtime2 = end.substring(4, 6);
                String endTime3 = end.substring(6);
                endTime = endtime2 + "月" + endTime3 + "日";
            }
            activity.mTvTime.setText(starttime + "至" + endTime);

            // The label depends on both status and modify status; see getStatus.
            activity.mTvStatus.setText(activity.getStatus(obj.getStatus(), obj.getModifyStatus()));

            activity.mTvPrice.setText("实付金额：¥" + obj.getPayPrice());
            String payTime = obj.getPayTime();
            // A null or empty pay time hides the whole pay-time row rather than showing a blank
            // value.
            if (payTime == null || payTime.equals("")) {
                activity.mPayTimeView.setVisibility(View.GONE);
            } else {
                activity.mTvPayTime.setText(payTime);
            }
            activity.mTvOrderSn.setText(obj.getOrderSn());
            activity.mTvCreateTime.setText(obj.getCreateTime());

            List<AdvOrderDetail.AdvOrderDetailBean> list = obj.getList();
            //日均播放条数和总播放条数
            activity.mTvDayCount.setText(obj.getTimesWatchedAvg());
            activity.mTvTodayCount.setText(obj.getTimesWatchedTotal());

            long day = 0;
            if (!start.equals("0") && !end.equals("0")) {
                // Inclusive day count: both strings are parsed with the shared formatter and the
                // millisecond gap is divided by 86,400,000. For example, an end three days after
                // the start gives 1 + 3 = 4. If either value is "0", day stays 0.
                day = 1 + (DateUtil.getInstance().getSp1().parse(end).getTime() - DateUtil.getInstance().getSp1().parse(start).getTime()) / (1000 * 60 * 60 * 24L);
            }
            // Every row gets the same day count before being handed to the adapter. A null row
            // list leaves the adapter untouched.
            if (list != null) {
                for (AdvOrderDetail.AdvOrderDetailBean bean : list) {
                    bean.setDay(day);
                }
                activity.mAdapter.addDataList(obj.getList());
            }
            // Status 3 shows the cause row, but the modify-status block below runs later and sets
            // the cause row again. Its result is the one that stays.
            if (obj.getStatus() == 3) {
                activity.mCauseView.setVisibility(View.VISIBLE);
                String cause = obj.getCause();
                if (cause == null) {
                    cause = "";
                }
                activity.mTvCause.setText(cause);
            } else {
                activity.mCauseView.setVisibility(View.GONE);
            }

            // Audit time is visible only for statuses 3, 4, 5 and 6.
            if (obj.getStatus() == 3 || obj.getStatus() == 4 || obj.getStatus() == 5 || obj.getStatus() == 6) {
                activity.mTvAuditTime.setVisibility(View.VISIBLE);
            } else {
                activity.mTvAuditTime.setVisibility(View.GONE);
            }

            if (obj.getInvoiceStatus() == 3) {
                //已生成发票
                activity.mTvApply.setText("查看发票");
            } else {
                activity.mTvApply.setText("申请发票");
            }
            // Modify status 2 shows the modify remark and modify cause, each tagged "(更换广告)". Any
            // other value shows the plain remark and cause. A null or empty text hides its row in
            // both branches.
            if (obj.getModifyStatus() != 2) {
                if (obj.getRemark() == null || obj.getRemark().equals("")) {
                    activity.mRemarkView.setVisibility(View.GONE);
                } else {
                    activity.mRemarkView.setVisibility(View.VISIBLE);
                    activity.mTvRemark.setText(obj.getRemark());
                }
                if (obj.getCause() == null || obj.getCause().equals("")) {
                    activity.mCauseView.setVisibility(View.GONE);
                } else {
                    activity.mCauseView.setVisibility(View.VISIBLE);
                    activity.mTvCause.setText(obj.getCause());
                }
            } else {
                if (obj.getModifyRemark() == null || obj.getModifyRemark().equals("")) {
                    activity.mRemarkView.setVisibility(View.GONE);
                } else {
                    activity.mRemarkView.setVisibility(View.VISIBLE);
                    activity.mTvRemark.setText(obj.getModifyRemark() + "(更换广告)");
                }
                if (obj.getModifyCause() == null || obj.getModifyCause().equals("")) {
                    activity.mCauseView.setVisibility(View.GONE);
                } else {
                    activity.mCauseView.setVisibility(View.VISIBLE);
                    activity.mTvCause.setText(obj.getModifyCause() + "(更换广告)");
                }
            }
            // The change container is shown for statuses 2, 4, 5 and 6. Inside it, the change
            // button appears only for 2, 4 and 5. The apply button ends up visible for 4, 5 and 6
            // and hidden for 2 and every other status.
            if (obj.getStatus() == 4 || obj.getStatus() == 5 || obj.getStatus() == 2 || obj.getStatus() == 6) {
                activity.mChangeView.setVisibility(View.VISIBLE);
            } else {
                activity.mChangeView.setVisibility(View.GONE);
            }
            if (obj.getStatus() == 4 || obj.getStatus() == 5 || obj.getStatus() == 2) {
                activity.mTvChange.setVisibility(View.VISIBLE);
                activity.mTvApply.setVisibility(View.VISIBLE);
                if (obj.getStatus() == 2) {
                    activity.mTvApply.setVisibility(View.GONE);
                } else {
                    activity.mTvApply.setVisibility(View.VISIBLE);
                }
            } else {
                activity.mTvChange.setVisibility(View.GONE);
                if (obj.getStatus() == 6) {
                    activity.mTvApply.setVisibility(View.VISIBLE);
                } else {
                    activity.mTvApply.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            // The parse failure is only printed. Views set before the failing line keep their new
            // values.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_order_detail_activity_layout;
    }

    /**
     * 订单状态对应的显示文字，状态 1~6 中 modifyApply 为 1 时均显示待审核
     */
    private String getStatus(int status, int modifyApply) {
        switch (status) {
            case 1:
                if (modifyApply == 1) {
                    return "待审核";
                } else {
                    return "待付款";
                }
            case 2:
                return "待审核";
            case 3:
                if (modifyApply == 1) {
                    return "待审核";
                } else {
                    return "审核失败";
                }
            case 4:
                if (modifyApply == 1) {
                    return "待审核";
                } else {
                    return "待播放";
                }
            case 5:
                if (modifyApply == 1) {
                    return "待审核";
                } else {
                    return "播放中";
                }
            case 6:
                if (modifyApply == 1) {
                    return "待审核";
                } else {
                    return "已结束";
                }
        }
        // Any status outside 1–6 gives an empty label.
        return "";
    }

    /**
     * Cancels requests tagged with this activity, clears the registration made in init, then drops
     * queued messages and nulls the handler. Callbacks that are still running then see a null
     * handler and post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        ActivityUtils.getInstance().setAdvOrderDetailActivity(null);
        if (mHandler == null) return;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Static description of the startActivity call used in startBrowse. It is filled once by the
     * static initializer, so it is ready before any tap.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AdvOrderDetailActivity.java", AdvOrderDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.mine.adv.AdvOrderDetailActivity", "android.content.Intent", "intent", "", "void"), 380);
    }

    /**
     * Switches on the result code, not the request code. Only the cached order changes here; the
     * button label is not redrawn, but the next tap on tv_apply reads the updated invoice status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Only an order still at invoice status 0 moves to 1. It takes the new invoice id from
            // the result intent, so the next tap opens the invoice detail instead of the apply
            // screen.
            case 8888:
                if (mAdvOrderDetail != null && mAdvOrderDetail.getInvoiceStatus() == 0) {
                    mAdvOrderDetail.setInvoiceStatus(1);
                    mAdvOrderDetail.setInvoiceId(data.getStringExtra("invoiceId"));
                }
                break;
            case 9999://发票详情返回
                // Resets the cached invoice to status 0 with an empty id, so the next tap opens
                // the apply screen again.
                if (mAdvOrderDetail != null) {
                    mAdvOrderDetail.setInvoiceStatus(0);
                    mAdvOrderDetail.setInvoiceId("");
                }
                break;
        }
    }

    /**
     * Runs every UI update of the load chain on the main thread. It casts the activity handed in
     * by ActivityBaseHandler back to this class to reach its private fields and methods.
     */
    static class AdvOrderDetailHandler extends ActivityBaseHandler {

        public AdvOrderDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvOrderDetailActivity advOrderDetailActivity = (AdvOrderDetailActivity) activity;
            switch (msg.what) {
                // Renders the order, then starts the material request. Keeping this order means
                // mMediaIds has already been set by the order callback.
                case 1002:
                    showOrderDetail(msg, advOrderDetailActivity);
                    advOrderDetailActivity.queryMediaUrl();
                    break;
                // Shows the string carried in msg.obj as a toast.
                case 1001: {
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                }
                break;
                // Common failure path: ends the pull-to-refresh and hides the loading view. The
                // scroll view keeps its current visibility.
                case 1006: {
                    advOrderDetailActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    advOrderDetailActivity.mLoadViewTwo.setVisibility(View.GONE);
                }
                break;
                case 125: {
                    showPoint(advOrderDetailActivity);
                }
                break;
                // Opens the relogin screen when the session has expired.
                case 1110: {
                    DataUtil.getInstance().startReloginActivity(activity);
                }
                break;
                // Fills the preview slots from the material list. attrType 0 is the first
                // horizontal slot, 1 the first vertical, 2 the second horizontal and 3 the second
                // vertical; other values are ignored. A later entry with the same attrType
                // overwrites the earlier one.
                case SEND_QUERY_MATERIAL_MSG://素材
                {
                    ArrayList<MaterialBean> list = (ArrayList<MaterialBean>) msg.obj;
                    if (list != null) {
                        for (MaterialBean mb : list) {
                            int attrType = mb.getAttrType();
                            String powerPic = mb.getMediaUrl();
                            Log.i(TAG, "hadleMsg: " + mb.toString());
                            if (attrType == 0) {
                                Log.i(TAG, "hadleMsg: ...............1111111111");
                                //判定类型
                                advOrderDetailActivity.mHorType = mb.getMediaType();
                                advOrderDetailActivity.mHorUrl = mb.getMediaUrl();
                                // Media type 1 loads the URL as a picture and hides the duration
                                // label. Any other type shows a video thumbnail and a duration,
                                // read from the URL by Utils.getVideoDuration and formatted by
                                // DateUtil.formatTime.
                                if (mb.getMediaType() == 1) {
                                    GlideUtils.portrait1(advOrderDetailActivity.getApplicationContext(), powerPic, advOrderDetailActivity.mIvHorizontal);
                                    advOrderDetailActivity.mTvhorizontalTime.setVisibility(View.GONE);
                                } else {
                                    advOrderDetailActivity.mTvhorizontalTime.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(powerPic);
                                    String s1 = DateUtil.formatTime(videoDuration, false);
                                    advOrderDetailActivity.mTvhorizontalTime.setText(s1);
                                    GlideUtils.showVideoImg(advOrderDetailActivity.getApplicationContext(), advOrderDetailActivity.mIvHorizontal, powerPic, true);
                                }
                                advOrderDetailActivity.mHorView.setVisibility(View.VISIBLE);
                                advOrderDetailActivity.mIvHorizontal.setVisibility(View.VISIBLE);
                            } else if (attrType == 1) {
                                //竖屏
                                //判定类型
                                advOrderDetailActivity.mVerType = mb.getMediaType();
                                advOrderDetailActivity.mVerUrl = mb.getMediaUrl();
                                if (mb.getMediaType() == 1) {
                                    GlideUtils.portrait1(advOrderDetailActivity.getApplicationContext(), powerPic, advOrderDetailActivity.mIvVeritical);
                                    advOrderDetailActivity.mTvVerTime.setVisibility(View.GONE);
                                } else {
                                    GlideUtils.showVideoImg(advOrderDetailActivity.getApplicationContext(), advOrderDetailActivity.mIvVeritical, powerPic, true);
                                    advOrderDetailActivity.mTvVerTime.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(powerPic);
                                    String s1 = DateUtil.formatTime(videoDuration, false);
                                    advOrderDetailActivity.mTvVerTime.setText(s1);
                                }
                                advOrderDetailActivity.mVerView.setVisibility(View.VISIBLE);
                                advOrderDetailActivity.mIvVeritical.setVisibility(View.VISIBLE);
                            } else if (attrType == 2) {
                                advOrderDetailActivity.mHorType1 = mb.getMediaType();
                                advOrderDetailActivity.mHorUrl1 = mb.getMediaUrl();
                                if (mb.getMediaType() == 1) {
                                    GlideUtils.portrait1(advOrderDetailActivity.getApplicationContext(), powerPic, advOrderDetailActivity.mIvHorizontal1);
                                    advOrderDetailActivity.mTvHorTime1.setVisibility(View.GONE);
                                } else {
                                    GlideUtils.showVideoImg(advOrderDetailActivity.getApplicationContext(), advOrderDetailActivity.mIvHorizontal1, powerPic, true);
                                    advOrderDetailActivity.mTvHorTime1.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(powerPic);
                                    String s1 = DateUtil.formatTime(videoDuration, false);
                                    advOrderDetailActivity.mTvHorTime1.setText(s1);
                                }
                                advOrderDetailActivity.mIvHorizontal1.setVisibility(View.VISIBLE);
                                advOrderDetailActivity.mHorView1.setVisibility(View.VISIBLE);
                            } else if (attrType == 3) {
                                //竖屏
                                //判定类型
                                advOrderDetailActivity.mVerUrl1 = mb.getMediaUrl();
                                advOrderDetailActivity.mVerType1 = mb.getMediaType();
                                advOrderDetailActivity.mIvVeritical1.setVisibility(View.VISIBLE);
                                if (mb.getMediaType() == 1) {
                                    GlideUtils.portrait1(advOrderDetailActivity.getApplicationContext(), powerPic, advOrderDetailActivity.mIvVeritical1);
                                    advOrderDetailActivity.mTvVerTime1.setVisibility(View.GONE);
                                } else {
                                    GlideUtils.showVideoImg(advOrderDetailActivity.getApplicationContext(), advOrderDetailActivity.mIvVeritical1, powerPic, true);
                                    advOrderDetailActivity.mTvVerTime1.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(powerPic);
                                    String s1 = DateUtil.formatTime(videoDuration, false);
                                    advOrderDetailActivity.mTvVerTime1.setText(s1);
                                }
                                advOrderDetailActivity.mVerView1.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Called even when the list is null, so the device request always follows a
                    // successful material response.
                    advOrderDetailActivity.queryDetailPoint();
                }
                break;
            }
        }
    }

    // 防重复点击：仅在非连续点击时才真正启动页面
    private static final void startActivity_aroundBody1$advice(AdvOrderDetailActivity advOrderDetailActivity, AdvOrderDetailActivity target, Intent intent, JoinPoint jp, AspectUtil aspectUtil, ProceedingJoinPoint joinPoint) {
        // Runs in place of startActivity. A launch goes ahead only when AspectUtil.isDoubleClick
        // returns false; a repeated tap drops the intent without any message. Any Throwable thrown
        // during the launch is caught and only printed.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                startActivity_aroundBody0(advOrderDetailActivity, target, intent, joinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The real call the advice runs: it starts the activity on the target instance.
     */
    private static final void startActivity_aroundBody0(AdvOrderDetailActivity advOrderDetailActivity, AdvOrderDetailActivity target, Intent intent, JoinPoint joinPoint) {
        target.startActivity(intent);
    }


}
