/*
 * Lets the user enter or edit an invoice title as either a person or an enterprise, validates it,
 * asks for confirmation in a prompt screen, and returns the entered fields to the caller. init
 * reads the launch extras to choose the mode and, in edit mode, prefills the form from a parcelled
 * bean. onClick switches modes, toggles edit-text cursors and validates on submit, and
 * onActivityResult packs the result once the prompt answers. The two checkboxes act as a pair with
 * exactly one checked, and their state decides both which fields are validated and which are
 * returned.
 */
package com.dorrator.activity.mine.adv;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.adv.AdvInvoiceHeadBean;
import com.dorrator.dialog.adv.AdvPromptActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;

public class AdvInvoiceTitleActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.tv_title)
    TextView mTvName;
    @BindView(R.id.ll_more)
    View mMoreView;
    @BindView(R.id.rl_duty_paragraph)
    View mDutyView;
    @BindView(R.id.cb_person)
    CheckBox mCbPerson;
    @BindView(R.id.cb_enterprise)
    CheckBox mCbEnterprise;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.cb_is_defualt)
    CheckBox mCbDefault;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_identity_card)
    EditText mEtIdentityCard;
    @BindView(R.id.rl_identity_card)
    View mIdentityCardView;

    /**
     * Copied from the "type" extra (default 0) and echoed back unchanged in the result; the value
     * 1 means the form is prefilled from the "bean" extra.
     */
    private int mEditType;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_invoice_title_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        mTvName.setText("发票抬头");
        ShowViewtil.goWithBangs(this, mTopView);

        mEditType = getIntent().getIntExtra("type", 0);
        // Read every time, but only dereferenced when mEditType is 1, so callers in edit mode must
        // pass it.
        AdvInvoiceHeadBean bean = getIntent().getParcelableExtra("bean");

        // headType 1, which is also the default when the extra is absent, selects enterprise mode;
        // any other value selects person mode, e.g. 2, which is what this screen itself returns
        // for a person title.
        int type = getIntent().getIntExtra("headType", 1);
        Log.i(TAG, "init:AdvSelectInvoiceTypeActivity  " + type);

        if (type == 1) {
            mCbPerson.setChecked(false);
            mCbEnterprise.setChecked(true);
            mMoreView.setVisibility(View.VISIBLE);
            mDutyView.setVisibility(View.VISIBLE);
            mIdentityCardView.setVisibility(View.GONE);
            // Enterprise prefill copies the bank, tax and registration fields; the default box is
            // checked only when the bean's flag is exactly 1.
            if (mEditType == 1) {
                mEtPhone.setText(bean.getRegisterPhone());
                mEtAddress.setText(bean.getRegisterAddress());
                mEtTitle.setText(bean.getHead());
                mEtBankName.setText(bean.getBankName());
                mEtCode.setText(bean.getCompanyTaxSn());
                mEtBankAccount.setText(bean.getBankAccount());
                mCbDefault.setChecked(bean.getIsDefault() == 1);
            }
        } else {
            // Person mode shows the identity-card row and prefills only the title, the default
            // flag and the identity number.
            mIdentityCardView.setVisibility(View.VISIBLE);
            if (mEditType == 1) {
                mCbDefault.setChecked(bean.getIsDefault() == 1);
                mEtTitle.setText(bean.getHead());
                mEtIdentityCard.setText(bean.getCitizenIdNumber());
            }

            mCbPerson.setChecked(true);
            mCbEnterprise.setChecked(false);
            mMoreView.setVisibility(View.GONE);
            mDutyView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.cb_person, R.id.cb_enterprise, R.id.ll_back, R.id.et_title, R.id.et_code, R.id.et_bank_account, R.id.et_bank_name, R.id.et_address, R.id.et_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The checks run in order and stop at the first failure with a toast, so the title
                // is required in both modes before any mode-specific check runs.
                if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您未填写发票抬头");
                    return;
                }

                String code = mEtCode.getText().toString().trim();
                // The tax code is required only for an enterprise title; in person mode whatever
                // it holds is ignored here and sent as blank in the result.
                if (mCbEnterprise.isChecked()) {
                    if (TextUtils.isEmpty(code)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您未填写纳税人识别号或社会统一征信代码");
                        return;
                    }
                }

                if (mCbPerson.isChecked()) {
                    String etIdentityCard = mEtIdentityCard.getText().toString().trim();
                    if (DataUtil.isEmpty(etIdentityCard)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您未输入身份证号码！");
                        return;
                    }
                    // A blank number is rejected first with its own message, and only then does
                    // Utils.isIDNumber decide whether the format is valid.
                    if (!Utils.isIDNumber(etIdentityCard)) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您输入的身份证号码有误！");
                        return;
                    }
                }
                // Nothing is returned yet: the prompt activity is opened with type 22, and the
                // result is built only when it answers.
                Intent intent = new Intent(getApplicationContext(), AdvPromptActivity.class);
                intent.putExtra("type", 22);
                startActivityForResult(intent, 2222);
                break;
            case R.id.cb_person:
                // The box has already toggled itself when this runs, so both boxes are set
                // explicitly, and tapping the checked box therefore leaves it checked. The cursors
                // on the six text fields stay hidden until each field is tapped again.
                mIdentityCardView.setVisibility(View.VISIBLE);
                mCbPerson.setChecked(true);
                mCbEnterprise.setChecked(false);
                mMoreView.setVisibility(View.GONE);
                mDutyView.setVisibility(View.GONE);
                mEtTitle.setCursorVisible(false);
                mEtCode.setCursorVisible(false);
                mEtBankAccount.setCursorVisible(false);
                mEtBankName.setCursorVisible(false);
                mEtAddress.setCursorVisible(false);
                mEtPhone.setCursorVisible(false);
                break;
            case R.id.cb_enterprise:
                // The boxes are paired explicitly here as in the person branch, but only the title
                // field's cursor is hidden.
                mCbPerson.setChecked(false);
                mCbEnterprise.setChecked(true);
                mMoreView.setVisibility(View.VISIBLE);
                mDutyView.setVisibility(View.VISIBLE);
                mEtTitle.setCursorVisible(false);
                mIdentityCardView.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                mEtTitle.setCursorVisible(true);
                finish();
                break;
            // Each tapped edit text shows its cursor again, undoing the hiding done when a mode
            // box was tapped.
            case R.id.et_title:
                mEtTitle.setCursorVisible(true);
                break;
            case R.id.et_code:
                mEtCode.setCursorVisible(true);
                break;
            case R.id.et_bank_account:
                mEtBankAccount.setCursorVisible(true);
                break;
            case R.id.et_bank_name:
                mEtBankName.setCursorVisible(true);
                break;
            case R.id.et_address:
                mEtAddress.setCursorVisible(true);
                break;
            case R.id.et_phone:
                mEtPhone.setCursorVisible(true);
                break;
        }
    }

    /**
     * Acts only when the prompt reports resultCode 2222; the request code is not compared, and any
     * other result leaves this screen open with nothing returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2222) {
            Intent intent = new Intent();
            intent.putExtra("type", mEditType);
            intent.putExtra("title", mEtTitle.getText().toString().trim());
            // The default flag is sent as 1 or 0, the same encoding init reads from the bean.
            intent.putExtra("isDefault", mCbDefault.isChecked() ? 1 : 0);
            // Every key is always present: fields that do not belong to the chosen mode are sent
            // as empty strings, and headType is 2 for a person and 1 for an enterprise, matching
            // what init accepts.
            if (mCbPerson.isChecked()) {
                intent.putExtra("bankAccount", "");
                intent.putExtra("bankName", "");
                intent.putExtra("companyTaxSn", "");
                intent.putExtra("headType", 2);
                intent.putExtra("registerAddress", "");
                intent.putExtra("registerPhone", "");
                intent.putExtra("citizenIdNumber", mEtIdentityCard.getText().toString().trim());
            } else {
                intent.putExtra("bankAccount", mEtBankAccount.getText().toString().trim());
                intent.putExtra("bankName", mEtBankName.getText().toString().trim());
                intent.putExtra("companyTaxSn", mEtCode.getText().toString().trim());
                intent.putExtra("headType", 1);
                intent.putExtra("registerAddress", mEtAddress.getText().toString().trim());
                intent.putExtra("registerPhone", mEtPhone.getText().toString().trim());
                intent.putExtra("citizenIdNumber", "");
            }

            // The caller receives resultCode 3333 with these extras, and this screen closes.
            setResult(3333, intent);
            finish();
        }
    }
}
