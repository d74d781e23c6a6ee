/*
 * Shows one advertising invoice request loaded by its ID, and lets the user cancel it or edit it
 * while it is still pending. init reads the invoice ID and entry type from the launching intent
 * and calls queryInvoiceDetail. Network callbacks never touch views themselves; they post message
 * codes to DetailHandler, which calls showDetail or finishes the screen. Cancel and edit first
 * open a prompt or edit screen for a result. onActivityResult then routes the returned result code
 * to cancelApply or editInvoice. mHandler is set to null in onDestroy, and every success callback
 * checks it, so a response that arrives after destruction is dropped.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvInvoiceDetailBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvCodeActivity;
import com.dorrator.dialog.adv.AdvPromptActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 发票详情（广告）
 */
public class AdvInvoiceDetailActivity extends BaseActivity {

    private static final String TAG = AdvInvoiceDetailActivity.class.getSimpleName();
    /**
     * Single-row header (rl_top), shown only when the invoice status is 3; showTitle hides it for
     * every other status.
     */
    @BindView(R.id.rl_top)
    View mTopView2;
    /**
     * Header for non-final statuses (rl_top_1), which carries the status text; it gets taller on
     * screens with a notch.
     */
    @BindView(R.id.rl_top_1)
    View mTopView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_content)
    TextView mTvCotent;
    /**
     * Taxpayer-number row, hidden by showDetail when headType is not 1.
     */
    @BindView(R.id.ll_code)
    View mCodeView;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    /**
     * Block of company bank and registration fields, hidden together with mCodeView for personal
     * invoices.
     */
    @BindView(R.id.ll_enterprise)
    View mEnterPriseView;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone1)
    TextView mTvPhone1;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    /**
     * ID-card row, hidden for company invoices (headType 1).
     */
    @BindView(R.id.rl_identity_card)
    View mIdentityCardView;
    @BindView(R.id.tv_identity_card)
    TextView mTvIdentityCard;
    @BindView(R.id.tv_create_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvstatus;
    @BindView(R.id.sv)
    ScrollView mSv;
    /**
     * Second header view (rl_top1) whose height grows together with mTopView on notched screens.
     */
    @BindView(R.id.rl_top1)
    View mTopView1;
    @BindView(R.id.tv_modfiy)
    TextView mTvModfiy;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ticket_code)
    TextView mTvTicketCode;
    @BindView(R.id.tv_ticket_num)
    TextView mTvTicketNum;
    /**
     * Private what-codes for the handler; they must differ from the other codes DetailHandler
     * switches on (141, 1001, 1110, 1006).
     */
    private static final int SEND_CANCEL_MSG = 4542;
    private static final int SEND_EDIT_MSG = 4545;
    /**
     * Taken from the "invoiceId" extra; used in the detail and remove URLs and as the "id" field
     * of the edit request.
     */
    private String mInvoiceID;
    /**
     * Set by the detail success callback, before the message is posted; the modify button ignores
     * clicks until it is non-null.
     */
    private AdvInvoiceDetailBean mDetailBean;
    /**
     * mHead and mHeadType keep the edited values so the edit success branch can send them back to
     * the caller with result 5654.
     */
    private String mHead;
    /**
     * Value of the "enterType" extra (0 when absent); DetailHandler checks it for 9 and 8 to
     * choose how the caller is told about a cancel or edit.
     */
    private int mType;
    private int mHeadType;


    @Override
    protected int getContentResourceId() {
        return R.layout.adv_invoice_detail_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Instance of the static nested handler below, built with this activity; onDestroy clears and
     * nulls it.
     */
    private Handler mHandler = new DetailHandler(this);

    @Override
    protected void init() {
        // Sets up the second loading view that the cancel and edit requests show, before any
        // request can start.
        initLoadTwoView();
        mTvTitle.setText("发票详情");

        initLoadingView(true);
        // The extras must be read before queryInvoiceDetail, because the request URL is built from
        // mInvoiceID.
        mInvoiceID = getIntent().getStringExtra("invoiceId");
        mType = getIntent().getIntExtra("enterType", 0);
        queryInvoiceDetail();
    }

    /**
     * 获取发票详情
     */
    private void queryInvoiceDetail() {
        // Without a logged-in user no request is sent and only the failure view appears; clicking
        // it retries through this same method.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (null == userBean) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        Log.i(TAG, "queryInvoiceDetail: id --------->" + mInvoiceID);
        mLoadView.setVisibility(View.VISIBLE);

        // Null body; the invoice ID travels in the path. For ID "12" the URL is the base plus
        // "/order/invoice//12". The activity passed here is the same object later given to
        // cannelRequestTag in onDestroy.
        OkHttpUtils
                .getInstance()
                .postHeaderJson(userBean.getUserId(),
                        userBean.getToken(),
                        Contants.APP_VERSION,
                        null,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice//" + mInvoiceID,
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String error, String message) {//failed
                                // An empty error string shows the generic unstable-network text;
                                // otherwise the message argument, not error, is shown.
                                DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                                DataUtil.sendLoadFailed(mHandler);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {//success
                                Log.i(TAG, "queryInvoiceDetail  onResponseSuccessful: " + response);
                                AdvInvoiceDetailBean advInvoiceDetailBean = GetJsonDataUtil.getParesBean(response, AdvInvoiceDetailBean.class);
                                // mHandler is null after onDestroy, so a late response is parsed
                                // but not shown.
                                if (null == mHandler) return;
                                Message msg = mHandler.obtainMessage(141);
                                msg.obj = advInvoiceDetailBean;
                                // Stored here and not in showDetail, so the edit screen can
                                // receive the bean even before the message is handled.
                                mDetailBean = advInvoiceDetailBean;
                                mHandler.sendMessage(msg);
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                                DataUtil.sendLoadFailed(mHandler);
                            }
                        });
    }

    /**
     * One handler for both back buttons (one in each header variant), the retry view, the
     * explanation icon and the two action buttons.
     */
    @OnClick({R.id.ll_back, R.id.ll_back1, R.id.ll_load_failed, R.id.iv_code, R.id.tv_cancel, R.id.tv_modfiy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回  全返回
            case R.id.ll_back1://返回  全返回
                finish();
                break;
            case R.id.tv_cancel://撤销
                // The prompt is only a confirmation; the cancel request itself starts in
                // onActivityResult when the prompt returns result code 2222.
                startActivityForResult(new Intent(getApplicationContext(), AdvPromptActivity.class), 2222);
                break;
            case R.id.tv_modfiy://修改
                // Ignored until the detail has loaded, since the edit screen is pre-filled from
                // mDetailBean.
                if (null == mDetailBean) return;
                Intent intent = new Intent(getApplicationContext(), AdvInvoiceInfoActivity.class);
                // The edit screen's answer comes back through onActivityResult with result code
                // 55556, which leads to editInvoice.
                intent.putExtra("type", 4);//4 修改
                intent.putExtra("bean", mDetailBean);
                intent.putExtra("invoiceId", mDetailBean.getId());
                startActivityForResult(intent, 3333);
                break;
            case R.id.ll_load_failed://加载失败
                // The failure view is hidden first; a new failure shows it again through message
                // 1006.
                mLoadFailedView.setVisibility(View.GONE);
                queryInvoiceDetail();
                break;
            case R.id.iv_code://说明
                startActivity(new Intent(getApplicationContext(), AdvCodeActivity.class));
                break;
        }
    }

    /**
     * Runs on the handler once per successful detail load. If the parsed bean is null the method
     * returns at once, so the loading view stays up and no fields are filled.
     */
    private void showDetail(AdvInvoiceDetailBean advInvoiceDetailBean) {
        if (null == advInvoiceDetailBean) return;
        showTitle(advInvoiceDetailBean.getStatus());//标题
        // Only status 1 allows edit and cancel. For any other status, 2 or 3 for example, both
        // buttons are removed.
        if (advInvoiceDetailBean.getStatus() != 1) {//不是待处理状态 不能修改
            mTvModfiy.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
        }
        mTvHead.setText(advInvoiceDetailBean.getHead());//抬头

        // The amount is shown as returned plus the yuan suffix; for an amount of 100 the text is
        // "100元".
        mTvRmb.setText(advInvoiceDetailBean.getAmount() + "元");//金额
        mTvCotent.setText(advInvoiceDetailBean.getContent().equals("") ? "" : advInvoiceDetailBean.getContent());//项目（内容）

        // headType 1 is treated as a company, and every other value (such as 2) as a person. Each
        // branch fills only its own rows and hides the rows of the other.
        int showType = advInvoiceDetailBean.getHeadType();

        if (showType == 1) {//单位
            //纳税人识别号
            mTvCode.setText(advInvoiceDetailBean.getCompanyTaxSn().equals("") ? "" : advInvoiceDetailBean.getCompanyTaxSn());
            mTvBankAccount.setText(advInvoiceDetailBean.getBankAccount().equals("") ? "" : advInvoiceDetailBean.getBankAccount());//账号
            mTvBankName.setText(advInvoiceDetailBean.getBankName().equals("") ? "" : advInvoiceDetailBean.getBankName());//开户行
            mTvPhone1.setText(advInvoiceDetailBean.getRegisterPhone().equals("") ? "" : advInvoiceDetailBean.getRegisterPhone());//联系电话
            mTvAddress.setText(advInvoiceDetailBean.getRegisterAddress().equals("") ? "" : advInvoiceDetailBean.getRegisterAddress());//地址
            mIdentityCardView.setVisibility(View.GONE);//身份证号不显示
        } else {//个人
            mTvIdentityCard.setText(advInvoiceDetailBean.getCitizenIdNumber());//身份证号
            mCodeView.setVisibility(View.GONE);//纳税人识别号不显示
            mEnterPriseView.setVisibility(View.GONE);//企业单位信息不显示
        }

        mTvPhone.setText(advInvoiceDetailBean.getContactPhone().equals("") ? "" : advInvoiceDetailBean.getContactPhone());//接收手机号
        mTvEmail.setText(advInvoiceDetailBean.getContactEmail().equals("") ? "" : advInvoiceDetailBean.getContactEmail());//接收邮箱
        mTvTime.setText(advInvoiceDetailBean.getCreateTime());//时间

        // The loading view is hidden only here, after the fields are filled, and in the 1001
        // failure branch.
        mLoadView.setVisibility(View.GONE);
        mTvTicketCode.setText(advInvoiceDetailBean.getInvoiceCode());
        mTvTicketNum.setText(advInvoiceDetailBean.getInvoiceNumber());
    }

    /**
     * The int parameter is the invoice status passed from showDetail, not a bean. It picks which
     * header is shown and how far down the scroll view starts.
     */
    private void showTitle(int advInvoiceDetailBean) {
        // Notch detection decides the extra vertical space for each header layout.
        boolean has = ScreenAdapterUtil.hasNotchInScreen(this);
        if (advInvoiceDetailBean == 3) {//已开 只有一个头的
            mTopView2.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.GONE);
            // The cast requires the scroll view to sit directly in a RelativeLayout. Its top
            // margin is set to dp_74 with a notch and dp_64 without one.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSv.getLayoutParams();
            if (has) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_74);
            } else {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_64);
            }
            mSv.setLayoutParams(layoutParams);

        } else {//待处理
            // Any status other than 3 reaches this branch. 1 shows "申请中" and every other value, 2
            // included, shows "开票中".
            mTvstatus.setText(advInvoiceDetailBean == 1 ? "申请中" : "开票中");
            mTopView.setVisibility(View.VISIBLE);
            mTopView2.setVisibility(View.GONE);
            if (has) {
                ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
                // The height grows from its current value by dp_10, and the float sum is cast back
                // to int by the compound assignment. Both header views grow the same way.
                layoutParams.height += getResources().getDimension(R.dimen.dp_10);
                mTopView.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = mTopView1.getLayoutParams();
                layoutParams1.height += getResources().getDimension(R.dimen.dp_10);
                mTopView1.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSv.getLayoutParams();
                // On notched screens the scroll view starts at dp_144. Without a notch the margin
                // from the layout file is kept.
                layoutParams2.topMargin = (int) getResources().getDimension(R.dimen.dp_144);

                mSv.setLayoutParams(layoutParams2);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by result code alone; the request codes 2222 and 3333 used when
        // launching are not checked.
        if (resultCode == 55) {
            mLoadFailedView.setVisibility(View.GONE);
        } else if (resultCode == 2222) {//二次弹框
            cancelApply();
        } else if (resultCode == 55556) {//弹框按钮
            editInvoice(data);
        }

    }

    /**
     * 编辑发票
     *
     * @param data
     */
    private void editInvoice(@Nullable Intent data) {

        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (null == userBean) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // An extra that is absent becomes a null value in the request map. headType and type
        // default to 2 when absent.
        mHead = data.getStringExtra("head");
        String bankAccount = data.getStringExtra("bankAccount");
        String bankName = data.getStringExtra("bankName");
        mHeadType = data.getIntExtra("headType", 2);
        int type = data.getIntExtra("type", 2);

        String registerAddress = data.getStringExtra("registerAddress");
        String registerPhone = data.getStringExtra("registerPhone");
        String companyTaxSn = data.getStringExtra("companyTaxSn");
        String contactEmail = data.getStringExtra("contactEmail");
        String contactPhone = data.getStringExtra("contactPhone");
        String content = data.getStringExtra("content");
        String citizenIdNumber = data.getStringExtra("citizenIdNumber");

        Map<String, String> map = new HashMap<>();
        // Integers are turned into strings with + "", so every map value is a String. A headType
        // of 1 is sent as "1".
        map.put("headType", mHeadType + "");//发票类型 1： 个体/企业 2：个人
        map.put("type", type + "");
        map.put("registerAddress", registerAddress);//注册地址
        // The ID always comes from this screen's extra, not from the edit result, so the edit
        // applies to the invoice on display.
        map.put("id", mInvoiceID);//发票Id
        map.put("registerPhone", registerPhone);//注册电话

        map.put("contactEmail", contactEmail);//邮箱
        map.put("contactPhone", contactPhone);//联系电话
        map.put("companyTaxSn", companyTaxSn);//纳税人识别号
        map.put("bankName", bankName);//开户行
        map.put("bankAccount", bankAccount);//银行账号
        map.put("content", content);//项目

        map.put("head", mHead);//抬头
        map.put("citizenIdNumber", citizenIdNumber);//身份证号

        // The logged JSON is the same map that is sent as the request body.
        Log.i(TAG, "editInvoice:----> " + GetJsonDataUtil.getGson().toJson(map));
        OkHttpUtils
                .getInstance()
                .postHeaderJson(userBean.getUserId(),
                        userBean.getToken(),
                        Contants.APP_VERSION,
                        map,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice/edit",
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String error, String message) {//failed
                                // On failure only a toast message is posted; the screen stays open
                                // so the user can try again.
                                DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {//success
                                Log.i(TAG, "onResponseSuccessful: editInvoice  " + response);
                                if (null == mHandler) return;
                                // The what-code alone is enough, since the handler reads the saved
                                // mHead and mHeadType fields and not the response.
                                mHandler.sendEmptyMessage(SEND_EDIT_MSG);
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * 撤销申请
     */
    private void cancelApply() {
        // Like editInvoice, a missing user makes this return quietly, before the second loading
        // view is shown.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (null == userBean) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        OkHttpUtils
                .getInstance()
                .postHeaderJson(userBean.getUserId(),
                        userBean.getToken(),
                        Contants.APP_VERSION,
                        null,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice/remove//" + mInvoiceID,
                        this,
                        new NetCallback() {
                            @Override
                            public void onFailure(String error, String message) {//failed
                                DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                            }

                            @Override
                            public void onResponseSuccessful(String response) {//success
                                Log.i(TAG, " cancelApply onResponseSuccessful: " + response);
                                if (null == mHandler) return;
                                mHandler.sendEmptyMessage(SEND_CANCEL_MSG);
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity. Then the queued messages are removed and
        // the handler is set to null, which the success callbacks check before posting.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; ActivityBaseHandler hands the
     * activity to hadleMsg, where it is cast back to this class for its private fields.
     */
    static class DetailHandler extends ActivityBaseHandler {
        public DetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvInvoiceDetailActivity activity1 = (AdvInvoiceDetailActivity) activity;
            switch (msg.what) {
                // 141 carries the parsed bean in msg.obj, set by the detail success callback.
                case 141://获取详情 success
                    activity1.showDetail((AdvInvoiceDetailBean) msg.obj);
                    break;
                case SEND_CANCEL_MSG://撤销申请 success
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "撤销申请成功");
                    // Entry type 9 tells the shared listener which invoice ID was removed, and 8
                    // calls it with an empty string. Any other type skips the listener, but every
                    // type still gets result 9999 and finishes.
                    if (activity1.mType == 9) {//列表刷新
                        if (null != DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener()) {
                            DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener().onCancelApply(activity1.mInvoiceID);
                        }
                    } else if (activity1.mType == 8) {
                        if (null != DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener()) {
                            DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener().onCancelApply("");
                        }
                    }
                    activity.setResult(9999);
                    activity.finish();
                    break;
                case SEND_EDIT_MSG://提交修改 success
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "修改申请成功");
                    // Only entry type 9 receives result 5654 with the new head and headType. For
                    // other types the screen finishes without setting a result, so the caller sees
                    // the Activity default of RESULT_CANCELED.
                    if (activity1.mType == 9) {//列表刷新
                        Intent intent = new Intent();
                        intent.putExtra("head", activity1.mHead);
                        intent.putExtra("headType", activity1.mHeadType);
                        activity.setResult(5654, intent);//只刷新头
                    }
                    activity.finish();
                    break;
                case 1001://失败
                    // msg.obj must be a String here. Both loading views are hidden because either
                    // request may have shown one of them.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    activity1.mLoadView.setVisibility(View.GONE);
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    break;

                case 1110://去登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1006://失败
                    // Only the failure view is shown; clicking it hides the view and calls
                    // queryInvoiceDetail again.
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }
}
