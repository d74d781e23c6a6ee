/*
 * Shows a bottom dialog listing the user's invoice heads. From it the user can pick a head, add a
 * new one or edit one, and the list is kept in step with the server. initData fills the list
 * through queryHeads. The submit button and each row's edit action open AdvInvoiceTitleActivity,
 * whose result lands in onActivityResult and is copied into the m-prefixed form fields before
 * saveHead or editHead posts them. Every network callback reports back by posting a message to
 * HeadTypeHandler, which updates the loading, empty and failed views and the adapter on the main
 * thread. mLoadCount records which request ran last so the failed view can retry it.
 */
package com.dorrator.dialog.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvInvoiceTitleActivity;
import com.dorrator.adapter.mine.adv.AdvSelectInvTypeAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvInvoiceHeadBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvSelectInvoiceTypeActivity extends BaseDialogActivity {

    private static final String TAG = AdvSelectInvoiceTypeActivity.class.getSimpleName();

    @BindView(R.id.lv)
    ListView mLv;

    private AdvSelectInvTypeAdapter mAdapter;

    private Handler mHandler = new HeadTypeHandler(this);
    /**
     * Turns network results into UI changes; the activity arrives as the second argument of
     * hadleMsg and is cast back to this type to reach its views and adapter.
     */
    static class HeadTypeHandler extends ActivityBaseHandler {

        public HeadTypeHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvSelectInvoiceTypeActivity mActivity = (AdvSelectInvoiceTypeActivity) activity;
            switch (msg.what) {
                // Hides the spinner and shows the failed view, whose click handler retries the
                // last request.
                case 1006:
                    mActivity.mFailedView.setVisibility(View.VISIBLE);
                    mActivity.mLoadView.setVisibility(View.GONE);
                    break;
                case 1002:
                    mActivity.mLoadView.setVisibility(View.GONE);

                    // Carries the list parsed in queryHeads; a null or empty list shows the empty
                    // view, and the list is still handed to the adapter either way.
                    List<AdvInvoiceHeadBean> mList = (List<AdvInvoiceHeadBean>)msg.obj;
                    if (mList == null || mList.size() == 0) {
                        mActivity.mEmptyView.setVisibility(View.VISIBLE);
                    }

                    if (mActivity.mAdapter != null) {
                        mActivity.mAdapter.addDataList(mList);
                    }
                    break;
                // Besides showing the failed view, sends the user to sign in again.
                case 1110:
                    mActivity.mFailedView.setVisibility(View.VISIBLE);
                    mActivity.mLoadView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case SEND_SAVE_SUCCESSFUL_MSG:
                    if (mActivity.mAdapter != null) {
                        AdvInvoiceHeadBean mData = (AdvInvoiceHeadBean) msg.obj;
                        List<AdvInvoiceHeadBean> mList1 = mActivity.mAdapter.getDataList();

                        // msg.obj is the bean built in saveHead from the form fields. If it is
                        // marked default and the list has rows, the first row flagged default is
                        // cleared so only the new one stays default; this scan does not compare
                        // head types. Otherwise the empty view is hidden. In both cases the new
                        // head is inserted at the top of the list.
                        if (mData.getIsDefault() == 1 && mList1 != null && mList1.size() > 0) {
                            for (AdvInvoiceHeadBean b : mList1) {
                                if (b.getIsDefault() == 1) {
                                    b.setIsDefault(0);
                                    break;
                                }
                            }
                        } else {
                            mActivity.mEmptyView.setVisibility(View.GONE);
                        }
                        mActivity.mAdapter.addData(0, mData);
                    }
                    mActivity.mLoadView.setVisibility(View.GONE);
                    break;
                case SEND_EDIT_SUCCESSFUL_MSG:
                    if (mActivity.mAdapter != null) {
                        Log.i(TAG, "hadleMsg: " + mActivity.isSetDefalt);
                        // editHead has already updated mSelectBean and moved it to index 0. When
                        // the edit made it the default, the first other default of the same head
                        // type is cleared; for example, making id 7 of type 2 default clears the
                        // type-2 default id 3 and leaves type-1 defaults alone.
                        if (mActivity.isSetDefalt) {
                            List<AdvInvoiceHeadBean> mList2 = mActivity.mAdapter.getDataList();
                            for (AdvInvoiceHeadBean mBean : mList2) {
                                if (mBean.getIsDefault() == 1 && !mBean.getId().equals(mActivity.mSelectBean.getId())
                                        && mBean.getHeadType() == mActivity.mSelectBean.getHeadType()) {
                                    mBean.setIsDefault(0);
                                    break;
                                }
                            }
                        }
                        // The list was changed in place rather than through the adapter's add
                        // methods, so the rows must be redrawn explicitly.
                        mActivity.mAdapter.notifyDataSetChanged();
                    }
                    mActivity.mLoadView.setVisibility(View.GONE);
                    break;
                case 1001:
                    // msg.obj is the toast text.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String)msg.obj);
                    break;
            }
        }
    }

    @Override
    protected void initView() {

    }


    @Override
    protected int setRootResID() {
        return R.layout.adv_select_invoice_type_dialog_layout;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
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
    protected int setWidth() {
        // Pins the window to the bottom as a side effect of the width query; the width returned is
        // the full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
    }

    @Override
    protected int setHeight() {
        // 70% of the display height, truncated: a 1920-pixel display gives 1344.
        return (int)(mDisplay.getHeight() * 0.7);
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected void initData() {
        mAdapter = new AdvSelectInvTypeAdapter(getApplicationContext(), R.layout.adv_select_inv_type_item_layout);

        // Head type used for new heads created from the submit button; 1 when the caller passes
        // none.
        mDefaultType = getIntent().getIntExtra("headType", 1);

        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns the tapped head to the caller under result code 5000 and closes the
                // dialog.
                intent.putExtra("bean", (AdvInvoiceHeadBean) mAdapter.getDataList().get(position));
                setResult(5000, intent);
                finish();
            }
        });
        mAdapter.setOnEditInvHeadLinstener(new AdvSelectInvTypeAdapter.onEditInvHeadLinstener() {
            @Override
            public void onEditHead(int position, AdvInvoiceHeadBean data) {
                Intent intent = new Intent(getApplicationContext(), AdvInvoiceTitleActivity.class);
                Log.i(TAG, "onClick: " + mDefaultType);
                intent.putExtra("headType", data.getHeadType());
                intent.putExtra("bean", data);
                intent.putExtra("type", 1);
                // Remembers the bean and its row so editHead can send its id and move that row to
                // the top after a successful edit.
                mSelectBean = data;
                mSelectPosition = position;
                startActivityForResult(intent, 3333);
            }
        });
        queryHeads();
    }

    private void queryHeads() {
        UserBean mBean = DataUtil.judgeUser(getApplicationContext());
        // Without a logged-in user nothing is requested and the failed view is shown.
        if (mBean == null) {
            mFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        // The activity is passed as the request tag so onDestroy can cancel the request. The
        // success path checks mHandler for null because onDestroy clears it.
        OkHttpUtils.getInstance().postHeaderJson(mBean.getUserId(), mBean.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoiceHead/list", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                // An empty error code means there is no server message, so a generic network text
                // is shown instead.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                List<AdvInvoiceHeadBean> list = (List<AdvInvoiceHeadBean>) GetJsonDataUtil.getParseList(json, AdvInvoiceHeadBean.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(1002);
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @OnClick({R.id.ll_load_failed, R.id.ll_back, R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                Intent intent = new Intent(getApplicationContext(), AdvInvoiceTitleActivity.class);
                Log.i(TAG, "onClick: " + mDefaultType);
                intent.putExtra("headType", mDefaultType);
                startActivityForResult(intent, 3333);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                mFailedView.setVisibility(View.GONE);
                // Retries whichever request last ran, according to mLoadCount.
                if (mLoadCount == 0) {
                    queryHeads();
                } else if (mLoadCount == 1) {
                    saveHead();
                } else {
                    editHead();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 55 only clears the failed view. Any code other than 3333, including a back-out
        // from the form, is ignored.
        if (resultCode == 55) {
            mFailedView.setVisibility(View.GONE);
            return;
        }

        if (resultCode != 3333) {
            return; //判断resultCode不是我们指定的就 return
        }

        // type 0 means a new head and goes to saveHead; any other value edits mSelectBean. The
        // values are stored in fields first because a retry from the failed view resends them
        // without the intent.
        int type = data.getIntExtra("type", 0);
        mHead = data.getStringExtra("title");
        mDefault = data.getIntExtra("isDefault", 0);

        mBankAccount = data.getStringExtra("bankAccount");
        mBankName = data.getStringExtra("bankName");
        mCompanyTaxSn = data.getStringExtra("companyTaxSn");
        mHeadType = data.getIntExtra("headType", 1);
        mIdentityCard = data.getStringExtra("citizenIdNumber");
        mRegisterAddress = data.getStringExtra("registerAddress");
        mPhone = data.getStringExtra("registerPhone");

        if (type == 0) {
            saveHead();
        } else {
            editHead();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, then drops pending messages and nulls the
        // handler so late success callbacks skip posting.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.setOnEditInvHeadLinstener(null);
            mAdapter = null;
        }
    }

    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.ll_load_failed)
    View mFailedView;
    @BindView(R.id.ll_loading_two)
    View mLoadView;
    /**
     * Message codes for HeadTypeHandler; the save code carries the new bean in obj, and the edit
     * code carries nothing.
     */
    public static final int SEND_SAVE_SUCCESSFUL_MSG = 0x5AC;
    public static final int SEND_EDIT_SUCCESSFUL_MSG = 0x5AD;

    /**
     * Form values from the last AdvInvoiceTitleActivity result; saveHead and editHead share them
     * and reuse them on retry.
     */
    private int mDefaultType;
    private String mHead;
    private int mDefault;
    private String mBankAccount;
    private String mBankName;
    private String mCompanyTaxSn;
    private int mHeadType;
    private String mIdentityCard; //身份证号
    private String mRegisterAddress; //注册地址
    private String mPhone; //注册电话
    /**
     * 0 retries queryHeads, 1 retries saveHead and any other value retries editHead; only saveHead
     * and editHead change it.
     */
    private int mLoadCount = 0; //记录失败后需要重试的请求
    /**
     * Bean and row index of the last head opened for editing; editHead relies on both.
     */
    private AdvInvoiceHeadBean mSelectBean;
    private int mSelectPosition;

    //保存当前抬头
    private void saveHead() {
        // Set before the user check so a tap on the failed view repeats the save even if that
        // check fails.
        mLoadCount = 1;
        DataUtil mUtil = DataUtil.getInstance();
        final UserBean mBean = mUtil.judgeUser(getApplicationContext());
        if (mBean == null) {
            mFailedView.setVisibility(View.VISIBLE);
            return;
        }

        mLoadView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("head", mHead);
        map.put("bankAccount", mBankAccount);
        map.put("bankName", mBankName);
        // Integer fields such as headType and isDefault are sent as decimal strings.
        map.put("headType", mHeadType + "");
        map.put("registerAddress", mRegisterAddress);
        map.put("registerPhone", mPhone);
        map.put("companyTaxSn", mCompanyTaxSn);
        map.put("isDefault", mDefault + "");
        map.put("citizenIdNumber", mIdentityCard);
        OkHttpUtils.getInstance().postHeaderJson(mBean.getUserId(), mBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoiceHead/save", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                Log.i(TAG, "saveHead onResponseSuccessful: " + json);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(SEND_SAVE_SUCCESSFUL_MSG);
                    // The new row is built locally from the form fields, with the raw response
                    // body as one constructor argument, instead of re-querying the list.
                    AdvInvoiceHeadBean mHeadBean = new AdvInvoiceHeadBean(mBankAccount, mBankName, mCompanyTaxSn, "", mHead, mHeadType, json, mDefault, mRegisterAddress, mPhone, "", mBean.getUserId(), mIdentityCard);
                    msg.obj = mHeadBean;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    //编辑当前修改的抬头
    private void editHead() {
        mLoadCount = 2;
        DataUtil mUtil = DataUtil.getInstance();
        UserBean mBean = mUtil.judgeUser(getApplicationContext());
        if (mBean == null) {
            mFailedView.setVisibility(View.VISIBLE);
            return;
        }

        // Reset here so only this edit's outcome decides whether other defaults get cleared.
        isSetDefalt = false;
        mLoadView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("head", mHead);
        map.put("bankAccount", mBankAccount);
        map.put("bankName", mBankName);
        map.put("headType", mHeadType + "");
        map.put("registerAddress", mRegisterAddress);
        map.put("registerPhone", mPhone);
        map.put("companyTaxSn", mCompanyTaxSn);
        map.put("isDefault", mDefault + "");
        map.put("id", mSelectBean.getId());
        map.put("citizenIdNumber", mIdentityCard);

        OkHttpUtils.getInstance().postHeaderJson(mBean.getUserId(), mBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoiceHead/edit", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String msg) {
                // As with query and save, failure posts the toast and the load-failed message.
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                Log.i(TAG, "saveHead onResponseSuccessful: " + json);
                if (mHandler != null && mSelectBean != null) {
                    //判断是否设置了默认
                    if (mSelectBean.getIsDefault() != mDefault && mDefault == 1) {
                        isSetDefalt = true;
                    }
                    //修改当前的数据
                    mSelectBean.setIsDefault(mDefault);
                    mSelectBean.setBankAccount(mBankAccount);
                    mSelectBean.setBankName(mBankName);
                    mSelectBean.setCompanyTaxSn(mCompanyTaxSn);
                    mSelectBean.setHead(mHead);
                    mSelectBean.setRegisterAddress(mRegisterAddress);
                    mSelectBean.setRegisterPhone(mPhone);
                    mSelectBean.setHeadType(mHeadType);
                    mSelectBean.setCitizenIdNumber(mIdentityCard);

                    // When mSelectPosition is still inside the list, the row is removed and the
                    // edited bean is reinserted at index 0, keeping the size unchanged; the
                    // handler then redraws the list.
                    if (mAdapter != null && mAdapter.getDataList() != null && mAdapter.getDataList().size() > mSelectPosition) {
                        List<AdvInvoiceHeadBean> mTempList = mAdapter.getDataList();
                        mTempList.remove(mSelectPosition);
                        mTempList.add(0, mSelectBean);
                    }

                    mHandler.sendEmptyMessage(SEND_EDIT_SUCCESSFUL_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Set by a successful edit that made the head default; read when SEND_EDIT_SUCCESSFUL_MSG is
     * handled.
     */
    private boolean isSetDefalt = false;
}
