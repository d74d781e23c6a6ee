/*
 * Collects invoice details for an advertising order, either creating an invoice for an order or
 * editing one identified by an id. init reads the intent extras: type 4 means edit mode, which
 * fetches the stored invoice and fills the form, while any other type shows the passed price and
 * keeps the order id for saving. Network callbacks do not touch views directly; they hand numbered
 * messages to InvoiceHandler, which shows toasts, loading or failure views, fills the form, or
 * finishes with a result. Submitting validates the form and then opens a confirmation screen,
 * whose result either returns the fields to the caller (edit mode) or posts them to the save
 * endpoint. The person and enterprise checkboxes are kept mutually exclusive by hand, and each
 * switch also changes which extra fields are visible.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvInvoiceDetailBean;
import com.dorrator.bean.mine.adv.AdvInvoiceHeadBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvPromptActivity;
import com.dorrator.dialog.adv.AdvSelectInvoiceTypeActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;

/**
 * 广告中开发票类
 **/

public class AdvInvoiceInfoActivity extends BaseActivity {

    private final static String TAG = AdvInvoiceInfoActivity.class.getSimpleName();

    /**
     * The two checkboxes act as one choice between a personal and an enterprise head; the click
     * cases, the head picker result and showInvoiceInfo each set both, so exactly one stays
     * checked. Elsewhere the choice is encoded as headType 2 for person and 1 for enterprise.
     */
    @BindView(R.id.cb_person)
    CheckBox mCbPerson;
    @BindView(R.id.cb_enterprise)
    CheckBox mCbEnterprise;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvName;
    @BindView(R.id.et_head)
    EditText mEtHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * Expandable block of enterprise bank and registration fields, opened and closed from the
     * ll_more row; the text of mTvMore doubles as its open or closed state.
     */
    @BindView(R.id.ll_expand)
    View mExpandView;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_inv_phone)
    EditText mEtInvPhone;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    /**
     * Row holding the expand toggle, shown only while an enterprise head is chosen.
     */
    @BindView(R.id.ll_more)
    View mMoreView;
    /**
     * Tax number row, visible only for enterprise heads, where submit requires mEtCode to be
     * filled.
     */
    @BindView(R.id.rl_duty_paragraph)
    View mDutyView;
    /**
     * Identity card row, the person-only counterpart of the tax number row.
     */
    @BindView(R.id.rl_identity_card)
    View mIdentityCardView;
    @BindView(R.id.et_identity_card)
    EditText mEtIdentityCard;


    /**
     * Created with the activity and set to null in onDestroy; the success callbacks check it
     * before posting, so responses arriving after destruction are dropped.
     */
    private Handler mHandler = new InvoiceHandler(this);
    /**
     * 4 selects edit mode: the invoice is loaded by mInvoiceId and the fields are handed back to
     * the caller instead of being saved.
     */
    private int mType;//当前状态类型
    /**
     * 8 makes a successful save also notify the apply listener held by DataUtil.
     */
    private int mEnterType;//开发票页面类型
    /**
     * Read only in edit mode and appended to the edit query path.
     */
    private String mInvoiceId;
    /**
     * Read only outside edit mode and sent as orderId when saving.
     */
    private String mOrderID;

    @Override

    protected int getContentResourceId() {
        return R.layout.adv_invoice_info_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }


    @Override
    protected void init() {
        initLoadFailedView();
        initLoadTwoView();
        ShowViewtil.goWithBangs(this, mTopView);
        mTvName.setText("发票信息");
        ShowViewtil.goWithBangs(this, mTopView);
        // Both extras default to 0 when absent, which means create mode with no listener
        // notification.
        mType = getIntent().getIntExtra("type", 0);
        mEnterType = getIntent().getIntExtra("enterType", 0);
        if (mType == 4) {
            mInvoiceId = getIntent().getStringExtra("invoiceId");
            queryInvoice();
        } else {
            String price = getIntent().getStringExtra("price");
            mTvPrice.setText("¥ " + price);
            mOrderID = getIntent().getStringExtra("orderId");
        }

    }

    /**
     * 查询广告发票信息
     */
    private void queryInvoice() {
        // With no logged-in user nothing is requested and the load-failed view is shown at once;
        // tapping it calls this method again.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean != null) {
            // The loading view stays up until the handler's 141, 1001 or 1110 case hides it.
            mLoadViewTwo.setVisibility(View.VISIBLE);
            // The invoice id is appended to the edit path and no body params are sent.
            OkHttpUtils.getInstance()
                    .postHeaderJson(userBean.getUserId(),
                            userBean.getToken(),
                            Contants.APP_VERSION,
                            null,
                            HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice/edit/" + mInvoiceId,
                            this, new NetCallback() {
                                @Override
                                public void onFailure(String code, String error) {
                                    // An empty code replaces the server text with the generic
                                    // unstable-network message; the load-failed request that
                                    // follows lets the user retry through ll_load_failed.
                                    DataUtil.getInstance()
                                            .sendToastMsg(mHandler,
                                                    code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                                    DataUtil.sendLoadFailed(mHandler);
                                }

                                @Override
                                public void onResponseSuccessful(String result) {
                                    Log.i(TAG, "queryInvoice onResponseSuccessful: " + result);
                                    // If parsing yields null, showInvoiceInfo leaves the form
                                    // unchanged.
                                    AdvInvoiceDetailBean advInvoiceDetailBean = GetJsonDataUtil.getParesBean(result, AdvInvoiceDetailBean.class);
                                    if (mHandler != null) {
                                        // 141 carries the parsed bean to the handler, which hides
                                        // the loading view and fills the form.
                                        Message message = mHandler.obtainMessage(141);
                                        message.obj = advInvoiceDetailBean;
                                        mHandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onReLogin() {
                                    // A session error both offers the retry view and starts the
                                    // re-login flow.
                                    DataUtil.sendLoadFailed(mHandler);
                                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                                }
                            });
        } else {
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cb_enterprise, R.id.cb_person, R.id.ll_back, R.id.tv_submit, R.id.ll_select, R.id.ll_more, R.id.ll_load_failed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                queryInvoice();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_select:
                Intent intent1 = new Intent(getApplicationContext(), AdvSelectInvoiceTypeActivity.class);
                // Tells the picker which head kind is active, 2 for person and 1 for enterprise;
                // the picker is expected to answer with result code 5000.
                intent1.putExtra("headType", mCbPerson.isChecked() ? 2 : 1);
                startActivityForResult(intent1, 5000);
                break;
            // Switching to person also collapses the expand block and resets its label and icon,
            // so the ll_more toggle starts from the collapsed state if enterprise is chosen again.
            case R.id.cb_person:
                mExpandView.setVisibility(View.GONE);
                mTvMore.setText("更多");
                mCbPerson.setChecked(true);
                mCbEnterprise.setChecked(false);
                mMoreView.setVisibility(View.GONE);
                mDutyView.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.drawable.btn_more);
                mIdentityCardView.setVisibility(View.VISIBLE);
                mEtHead.setHint("请填写真实姓名，与身份证上一致");
                break;
            // Switching to enterprise shows the toggle and tax rows but leaves the expand block in
            // whatever state it had.
            case R.id.cb_enterprise:
                mCbPerson.setChecked(false);
                mCbEnterprise.setChecked(true);
                mMoreView.setVisibility(View.VISIBLE);
                mDutyView.setVisibility(View.VISIBLE);
                mEtHead.setHint("请输入或选择发票抬头");
                mIdentityCardView.setVisibility(View.GONE);
                break;
            case R.id.ll_more://更多
                // The label is the only record of the state: "更多" means collapsed, so a tap
                // expands and sets "收起"; any other text collapses and restores "更多".
                if (mTvMore.getText().toString().equals("更多")) {
                    mExpandView.setVisibility(View.VISIBLE);
                    mTvMore.setText("收起");
                    mIvStatus.setImageResource(R.drawable.more_up);
                } else {
                    mExpandView.setVisibility(View.GONE);
                    mTvMore.setText("更多");
                    mIvStatus.setImageResource(R.drawable.btn_more);
                }
                break;
            case R.id.tv_submit://申请开发票
                // Checks run in this order and stop at the first failure: head, tax number for
                // enterprise, phone present and valid, email present and valid, identity number
                // for person. The confirmation screen opens only when all pass.
                if (TextUtils.isEmpty(mEtHead.getText().toString().trim())) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您的抬头未选择或者输入哦~");
                    return;
                }

                if (mCbEnterprise.isChecked() && TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您未填写纳税人识别号或社会统一征信代码哦~");
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                if (DataUtil.isEmpty(phone)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您未输入联系电话！");
                    return;
                }
                // No toast is shown here for a rejected number; Utils.isPhoneNum receives the
                // context for that.
                if (!Utils.isPhoneNum(phone, getApplicationContext())) {
                    return;
                }
                String email = mEtEmail.getText().toString().trim();
                if (DataUtil.isEmpty(email)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您未输入电子邮箱！");
                    return;
                } else if (!Utils.isEmail(email)) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您输入的电子邮箱有误！");
                    return;
                }
                if (mCbPerson.isChecked()) {
                    String id = mEtIdentityCard.getText().toString().trim();
                    if (DataUtil.isEmpty(id)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您未输入身份证号码！");
                        return;
                    } else if (!Utils.isIDNumber(id)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您输入的身份证号码有误！");
                        return;
                    }
                }
                // Confirmation screen with type 1; the flow continues in onActivityResult when it
                // returns result code 2222.
                Intent intent = new Intent(getApplicationContext(), AdvPromptActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code, so it relies on the prompt screen
        // returning 2222 and the head picker returning 5000; any other code, including a cancelled
        // screen, does nothing.
        switch (resultCode) {
            case 2222:
                // Edit mode returns the form with result 55556 instead of saving; person heads
                // blank the company fields and enterprise heads blank the identity number, so the
                // caller receives every key either way.
                if (mType == 4) {
                    Intent intent = new Intent();
                    // headType and type carry the same value: 2 for person, 1 for enterprise.
                    int type = mCbPerson.isChecked() ? 2 : 1;
                    if (mCbPerson.isChecked()) {
                        intent.putExtra("registerAddress", "");
                        intent.putExtra("registerPhone", "");
                        intent.putExtra("bankAccount", "");
                        intent.putExtra("companyTaxSn", "");
                        intent.putExtra("bankName", "");
                        intent.putExtra("citizenIdNumber", mEtIdentityCard.getText().toString().trim());
                    } else {
                        intent.putExtra("registerAddress", mEtAddress.getText().toString().trim());
                        intent.putExtra("registerPhone", mEtInvPhone.getText().toString().trim());
                        intent.putExtra("bankAccount", mEtBankAccount.getText().toString().trim());
                        intent.putExtra("companyTaxSn", mEtCode.getText().toString().trim());
                        intent.putExtra("bankName", mEtBankName.getText().toString().trim());
                        intent.putExtra("citizenIdNumber", "");
                    }
                    intent.putExtra("head", mEtHead.getText().toString().trim());
                    intent.putExtra("headType", type);
                    intent.putExtra("type", type);
                    intent.putExtra("contactEmail", mEtEmail.getText().toString().trim());
                    intent.putExtra("contactPhone", mEtPhone.getText().toString().trim());
                    intent.putExtra("content", mTvContent.getText().toString());
                    setResult(55556, intent);
                    finish();
                    return;
                }
                saveInvoice();
                break;
            case 5000://选择发票抬头
                // Expects data to be non-null and to carry a "bean" parcelable; without it,
                // getHead throws.
                AdvInvoiceHeadBean bean = data.getParcelableExtra("bean");
                mEtHead.setText(bean.getHead());
                // Enterprise head: fills every company field and opens the expand block so they
                // are visible.
                if (bean.getHeadType() == 1) {//选择的是企业
                    mCbPerson.setChecked(false);
                    mCbEnterprise.setChecked(true);
                    mMoreView.setVisibility(View.VISIBLE);
                    mDutyView.setVisibility(View.VISIBLE);

                    mExpandView.setVisibility(View.VISIBLE);
                    mTvMore.setText("收起");
                    mIvStatus.setImageResource(R.drawable.more_up);

                    mEtCode.setText(bean.getCompanyTaxSn());
                    mEtInvPhone.setText(bean.getRegisterPhone());
                    mEtAddress.setText(bean.getRegisterAddress());
                    mEtBankAccount.setText(bean.getBankAccount());
                    mEtBankName.setText(bean.getBankName());
                    mIdentityCardView.setVisibility(View.GONE);
                } else {//选择的是个人
                    // Person head: clears the company fields so stale enterprise values are not
                    // sent later, and takes the identity number from the bean.
                    mIdentityCardView.setVisibility(View.VISIBLE);
                    mExpandView.setVisibility(View.GONE);
                    mTvMore.setText("更多");
                    mIvStatus.setImageResource(R.drawable.btn_more);
                    mCbPerson.setChecked(true);
                    mCbEnterprise.setChecked(false);
                    mMoreView.setVisibility(View.GONE);
                    mDutyView.setVisibility(View.GONE);
                    mEtCode.setText("");
                    mEtInvPhone.setText("");
                    mEtAddress.setText("");
                    mEtBankAccount.setText("");
                    mEtIdentityCard.setText(bean.getCitizenIdNumber());
                    mEtBankName.setText("");
                }
                break;
        }
    }


    /**
     * 保存修改的信息
     */

    private void saveInvoice() {
        // Returns silently when no user is logged in, even though the confirmation was already
        // accepted.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // For example, with the person box checked, type is 2 and both headType and type are sent
        // as "2".
        int type = mCbPerson.isChecked() ? 2 : 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("head", mEtHead.getText().toString().trim());
        // Person heads send empty company fields plus the identity number; enterprise heads send
        // the company fields and leave citizenIdNumber out of the map.
        if (mCbPerson.isChecked()) {
            params.put("registerAddress", "");
            params.put("registerPhone", "");
            params.put("bankAccount", "");
            params.put("companyTaxSn", "");
            params.put("bankName", "");
            params.put("citizenIdNumber", mEtIdentityCard.getText().toString().trim());
        } else {
            params.put("registerAddress", mEtAddress.getText().toString().trim());
            params.put("registerPhone", mEtInvPhone.getText().toString().trim());
            params.put("bankAccount", mEtBankAccount.getText().toString().trim());
            params.put("companyTaxSn", mEtCode.getText().toString().trim());
            params.put("bankName", mEtBankName.getText().toString().trim());
        }
        params.put("headType", type + "");
        params.put("type", type + "");
        params.put("contactEmail", mEtEmail.getText().toString().trim());
        params.put("contactPhone", mEtPhone.getText().toString().trim());
        params.put("content", mTvContent.getText().toString());
        // Only reached outside edit mode, because the 2222 result in edit mode returns before
        // saveInvoice is called.
        params.put("orderId", mOrderID);
        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(),
                        userBean.getToken(),
                        Contants.APP_VERSION,
                        params,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice/save",
                        AdvInvoiceInfoActivity.this, new NetCallback() {
                            @Override
                            public void onFailure(String code, String error) {
                                // Unlike queryInvoice, a failure here requests no load-failed
                                // view, so the form stays on screen and can be submitted again.
                                DataUtil.getInstance()
                                        .sendToastMsg(mHandler,
                                                code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : error);
                            }

                            @Override
                            public void onResponseSuccessful(String result) {
                                LogUtil.i(TAG, "saveInvoice onResponseSuccessful: " + result);
                                if (mHandler != null) {
                                    // 1002 carries the raw response text, which the handler
                                    // returns to the caller as the invoice id.
                                    Message message = mHandler.obtainMessage(1002);
                                    message.obj = result;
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
     * Handles the messages posted by the network callbacks; each case casts the activity to this
     * class to reach its bound views.
     */
    static class InvoiceHandler extends ActivityBaseHandler {

        public InvoiceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvInvoiceInfoActivity activity1 = (AdvInvoiceInfoActivity) activity;
            switch (msg.what) {
                case 1006://加载失败
                    activity1.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110://token 失效,需重新登入
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // enterType 8 first forwards the response to the listener registered in DataUtil,
                // if one is set; in every case the screen then closes with result 8888.
                case 1002://申请发票成功
                    DataUtil.getInstance()
                            .showToast(activity.getApplicationContext(), "申请成功！");

                    if (activity1.mEnterType == 8) {
                        /*发票申请回调*/
                        if (DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener() != null) {
                            DataUtil.getInstance().getAdvCancelInvoiceApplyLinstener().onApplyInvoice((String) msg.obj);
                        }
                    }

                    Intent intent = new Intent();
                    // The whole response string is returned unparsed under invoiceId.
                    intent.putExtra("invoiceId", (String) msg.obj);
                    activity.setResult(8888, intent);
                    activity.finish();
                    break;
                case 141://获取到数据
                    AdvInvoiceDetailBean advInvoiceDetailBean = (AdvInvoiceDetailBean) msg.obj;
                    // The loading view is hidden before filling, so it disappears even when the
                    // bean is null.
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    showInvoiceInfo(advInvoiceDetailBean, activity1);
                    break;
                case 1001://提示信息
                    // Shows a failure or prompt text and hides the loading view that a request had
                    // raised.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    activity1.mLoadViewTwo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 加载数据
     *
     * @param advInvoiceDetailBean
     */
    private static void showInvoiceInfo(AdvInvoiceDetailBean advInvoiceDetailBean, AdvInvoiceInfoActivity activity) {
        // A null bean leaves the form as it is. Head type 1 is treated as enterprise, with the
        // expand block opened and the company fields filled; any other value is treated as person.
        if (advInvoiceDetailBean != null) {
            activity.mTvPrice.setText("¥ " + advInvoiceDetailBean.getAmount());
            activity.mEtHead.setText(advInvoiceDetailBean.getHead());
            activity.mEtPhone.setText(advInvoiceDetailBean.getContactPhone());
            activity.mEtEmail.setText(advInvoiceDetailBean.getContactEmail());
            activity.mTvContent.setText(advInvoiceDetailBean.getContent());
            if (advInvoiceDetailBean.getHeadType() == 1) {// 企业，显示 另外的内容
                activity.mTvMore.setText("收起");
                activity.mExpandView.setVisibility(View.VISIBLE);
                activity.mEtBankName.setText(advInvoiceDetailBean.getBankName());
                activity.mEtBankAccount.setText(advInvoiceDetailBean.getBankAccount());
                activity.mEtAddress.setText(advInvoiceDetailBean.getRegisterAddress());
                activity.mEtInvPhone.setText(advInvoiceDetailBean.getRegisterPhone());
                activity.mCbPerson.setChecked(false);
                activity.mCbEnterprise.setChecked(true);
                activity.mIvStatus.setImageResource(R.drawable.more_up);
                activity.mEtCode.setText(advInvoiceDetailBean.getCompanyTaxSn());
            } else {
                /*
                 * 1：企业 2：个人
                 * */
                activity.mEtIdentityCard.setText(advInvoiceDetailBean.getCitizenIdNumber());
                // Person detail: shows the identity card row and hides the toggle and tax rows,
                // matching what the cb_person click sets.
                activity.mIdentityCardView.setVisibility(View.VISIBLE);
                activity.mCbPerson.setChecked(true);
                activity.mCbEnterprise.setChecked(false);
                activity.mMoreView.setVisibility(View.GONE);
                activity.mDutyView.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, then clears queued messages and drops the
        // handler, so late success callbacks find it null and post nothing.
        super.onDestroy();
        OkHttpUtils.getInstance()
                .cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
