/*
 * Shows one month of balance, recharge or withdrawal records in a paged, pull-to-refresh list,
 * choosing which by the integer "type" extra (3, 4 or 5, with 3 when the extra is missing). init
 * picks the adapter layout and starts the first query. Each query method posts the selected
 * year-month, the current page and a page size of 10 to its own endpoint. Its callback advances
 * mCurrentPage, records mTotalPage and posts message 1002 or 1006 to BalanceHandler. The handler
 * fills the summary texts, appends rows and turns off pull-up once the pages run out. Picking a
 * month, pulling down or tapping the failure view rewinds paging to page 1 and queries again.
 * onDestroy nulls the handler, so later success callbacks return early.
 */
package com.dorrator.activity.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.BalanceDetailAdapter;
import com.dorrator.bean.mine.BalanceInfoBean;
import com.dorrator.bean.mine.TopUpBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.WithdrawBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.SelectMonthActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

public class BalanceListActivity extends BaseTitleActivity implements BalanceDetailAdapter.onChildItemClickLinstener, View.OnClickListener, IRefreshListener {

    private static final String TAG = BalanceListActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_expenditure)
    TextView mTvExpenditure;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    /**
     * Created with the field so the first request's callbacks already have a handler; onDestroy
     * sets it to null, and the network callbacks check for that before posting.
     */
    private BalanceHandler mBalanceHandler = new BalanceHandler(this);
    private BalanceDetailAdapter mBalancedapter;
    private Call mCall;
    /**
     * Next page to request, counted from 1; each successful response adds 1, so after page n has
     * loaded it holds n+1.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last parsed response; once it is below mCurrentPage every page has been
     * loaded.
     */
    private int mTotalPage = 1;
    /**
     * Sent as the "size" header; the handler's row check uses a literal 10 of its own.
     */
    private int mSize = 10;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.ll_loading_parent)
    View mLoadParentView;
    @BindView(R.id.rl)
    View mTopView;

    /**
     * Set in init from the intent; title, endpoint, adapter layout, response bean class and
     * summary texts all branch on 3, 4 or 5.
     */
    private int mType;

    @Override
    protected int getContentResourceId() {
        return R.layout.bill_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        LogUtil.i(TAG, "getTitleMess: ");
        // Type 3 and any other value fall through to the balance title.
        if (mType == 4) {
            return "充值明细";
        } else if (mType == 5) {
            return "提现明细";
        }
        return "余额明细";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry path: hide the failure view, clear the list, then load page 1 again for the
            // current type.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                resetData();
                if (mType == 3) {
                    queryBalanceDetail();
                } else if (mType == 4) {
                    querTopUpDetail();
                } else if (mType == 5) {
                    queryWithdraw();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_time:
                // The picker's answer is matched in onActivityResult by request code 400, so both
                // places must use the same number.
                Intent selectMonth = new Intent(getApplicationContext(), SelectMonthActivity.class);
                startActivityForResult(selectMonth, 400);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code and a non-null intent are checked, not resultCode. Year and month
        // go into the views because every query rebuilds its date header from that text.
        if (requestCode == 400 && data != null) {
            String month = data.getStringExtra("month");
            String year = data.getStringExtra("year");
            mTvYear.setText(year);
            mTvMonth.setText(month);
            resetData();
            if (mType == 3) {
                queryBalanceDetail();
            } else if (mType == 4) {
                querTopUpDetail();
            } else if (mType == 5) {
                queryWithdraw();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading overlay, re-enables pull-up, rewinds paging to page 1 and empties the
     * adapter by passing null to addDataList. It must run before a query so the request asks for
     * page 1 and the new month's rows do not land after the old ones. It needs mBalancedapter to
     * be non-null.
     */
    private void resetData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadParentView.setVisibility(View.VISIBLE);
        mRefreshRelativeLayout.setNegativeEnable(true);//恢复上拉
        mCurrentPage = 1;
        mTotalPage = 1;
        mBalancedapter.addDataList(null);

    }

    @Override
    protected void init() {
        Log.i(TAG, "init: ......................");
        ShowViewtil.goWithBangs(BalanceListActivity.this,mTopView);
        // Read first because the adapter, the first query and the click listener below all branch
        // on it.
        mType = getIntent().getIntExtra("type", 3);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadParentView.setVisibility(View.VISIBLE);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // Fills the year and month views before the first query, which reads them to build the
        // date.
        setTime();
        setLinstener();
        LogUtil.i(TAG, "init: " + mType);
        if (mType == 3) {
            // Types 3 and 4 share the balance row layout with flag 0; type 5 uses the withdrawal
            // row layout with flag 1.
            mBalancedapter = new BalanceDetailAdapter(getApplicationContext(), R.layout.balance_detail_lv_item_layout, 0);
            queryBalanceDetail();
        } else if (mType == 4) {
            mBalancedapter = new BalanceDetailAdapter(getApplicationContext(), R.layout.balance_detail_lv_item_layout, 0);
            querTopUpDetail();
        } else if (mType == 5) {
            mBalancedapter = new BalanceDetailAdapter(getApplicationContext(), R.layout.withdraw_item_layout, 1);
            queryWithdraw();
        }
        mLv.setAdapter(mBalancedapter);
        // Only balance rows get a click listener; onChildItemclick checks the type again.
        if (mType == 3) mBalancedapter.setOnChildItemClickLinstener(this);

    }

    /**
     * Loads page mCurrentPage of withdrawals for the month in the year and month views. Without a
     * user it only ends both refresh animations and returns. The previous call in mCall goes to
     * cannelRequest before the new call replaces it.
     */
    private void queryWithdraw() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        HashMap<String, String> headMap = new HashMap<>();
        // With the views set by setTime the month has no zero padding, so the text is the year, a
        // dash and for instance "3". DateUtil.getMill turns it into milliseconds for the "date"
        // header.
        String date = mTvYear.getText().toString() + "-" + mTvMonth.getText().toString();
        headMap.put("date", "" + DateUtil.getInstance().getMill(date));
        headMap.put("page", mCurrentPage + "");
        headMap.put("size", mSize + "");
        // The activity is passed into the request, and onDestroy calls cannelRequestTag with the
        // same activity.
        mCall = OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, headMap, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/withdrawList", BalanceListActivity.this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMessage) {
                // When the code is empty, message 1006 shows the failure view; otherwise the error
                // message is toasted through the handler.
                if (code.equals("")) {
                    if (mBalanceHandler != null) mBalanceHandler.sendEmptyMessage(1006);
                } else
                    DataUtil.getInstance().sendToastMsg(mBalanceHandler, errorMessage);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, " 请求获取到提现明细数据  " + response);
                if (mBalanceHandler == null) return;
                WithdrawBean paresBean = GetJsonDataUtil.getParesBean(response, WithdrawBean.class);
                // Advanced even when parsing fails. Example: after page 1 of a three-page month,
                // mCurrentPage is 2 and mTotalPage is 3, so the next pull-up asks for page 2.
                mCurrentPage += 1;
                if (mBalanceHandler != null && paresBean != null && paresBean.getResultPage() != null) {
                    LogUtil.i(TAG, "onResponseSuccessful: ........" + paresBean.getAllMoney());
                    mTotalPage = paresBean.getResultPage().getPages();
                }
                // While the screen is alive the message is always posted, with a null bean if parsing failed. The handler
                // then just hides loading.
                Message msg = mBalanceHandler.obtainMessage(1002);
                msg.obj = paresBean;
                mBalanceHandler.sendMessage(msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mBalanceHandler);
            }
        });

    }

    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    /**
     * resetData sets the same three values, so the result is page 1 with pull-up enabled and an
     * empty list, and then the current type's query runs.
     */
    private void reloadData() {
        mRefreshRelativeLayout.setNegativeEnable(true);
        mCurrentPage = 1;
        mTotalPage = 1;
        resetData();
        if (mType == 3) {
            queryBalanceDetail();
        } else if (mType == 4) {
            querTopUpDetail();
        } else if (mType == 5) {
            queryWithdraw();
        }
    }

    @Override
    public void onNegativeRefresh() {
        if (mType == 3) {
            queryBalanceDetail();
        } else if (mType == 4) {
            querTopUpDetail();
        } else if (mType == 5) {
            queryWithdraw();
        }
    }

    /**
     * Same flow as queryWithdraw, but against rechargeList and parsing TopUpBean. A null response
     * returns before the page is advanced or any message is posted.
     */
    private void querTopUpDetail() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        HashMap<String, String> headMap = new HashMap<>();
        String date = mTvYear.getText().toString() + "-" + mTvMonth.getText().toString();
        headMap.put("date", "" + DateUtil.getInstance().getMill(date));
        headMap.put("page", mCurrentPage + "");
        headMap.put("size", mSize + "");
        mCall = OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, headMap, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/rechargeList", BalanceListActivity.this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMessage) {
                if (code.equals("")) {
                    if (mBalanceHandler != null) mBalanceHandler.sendEmptyMessage(1006);
                } else
                    DataUtil.getInstance().sendToastMsg(mBalanceHandler, errorMessage);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, " 请求获取到充值明细数据  " + response);
                if (mBalanceHandler == null) return;
                if (response == null) return;
                TopUpBean paresBean = GetJsonDataUtil.getParesBean(response, TopUpBean.class);
                mCurrentPage += 1;
                if (mBalanceHandler != null && paresBean != null && paresBean.getResultPage() != null) {
                    mTotalPage = paresBean.getResultPage().getPages();
                }
                Message msg = mBalanceHandler.obtainMessage(1002);
                msg.obj = paresBean;
                mBalanceHandler.sendMessage(msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mBalanceHandler);
            }
        });
    }

    /**
     * Defaults the views to the device's current year and month; Calendar.MONTH counts from 0, so
     * January is read as 0 and shown as 1.
     */
    private void setTime() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mTvYear.setText("" + year);
        mTvMonth.setText("" + month);
    }

    /**
     * All three click targets route to onClick, which switches on the view id.
     */
    private void setLinstener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
    }

    /**
     * Balance variant against moneyList with BalanceInfoBean, whose totals come as separate income
     * and expenditure amounts.
     */
    private void queryBalanceDetail() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        HashMap<String, String> headMap = new HashMap<>();
        String date = mTvYear.getText().toString() + "-" + mTvMonth.getText().toString();
        headMap.put("date", "" + DateUtil.getInstance().getMill(date));
        headMap.put("page", mCurrentPage + "");
        headMap.put("size", mSize + "");

        mCall = OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, headMap, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/recharge/moneyList", BalanceListActivity.this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMessage) {
                if (code.equals("")) {
                    if (mBalanceHandler != null) mBalanceHandler.sendEmptyMessage(1006);
                } else
                    DataUtil.getInstance().sendToastMsg(mBalanceHandler, errorMessage);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, " 请求获取到余额数据  " + response);
                if (mBalanceHandler == null) return;
                if (response == null) return;
                BalanceInfoBean paresBean = GetJsonDataUtil.getParesBean(response, BalanceInfoBean.class);
                mCurrentPage += 1;
                if (mBalanceHandler != null && paresBean != null && paresBean.getResultPage() != null) {
                    LogUtil.i(TAG, "onResponseSuccessful: ........" + paresBean.getIncomeAllMoney());
                    mTotalPage = paresBean.getResultPage().getPages();
                }
                Message msg = mBalanceHandler.obtainMessage(1002);
                msg.obj = paresBean;
                mBalanceHandler.sendMessage(msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mBalanceHandler);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests by the activity tag, then clears the handler's queue and nulls it.
        // Success callbacks that still arrive see the null handler and return early.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mBalanceHandler != null) {
            mBalanceHandler.removeCallbacksAndMessages(null);
            mBalanceHandler = null;
        }
        if (mBalancedapter != null) {
            // The handler checks mBalancedapter for null before adding rows, so releasing it here
            // is seen by any message still handled.
            mBalancedapter.onDestory();
            mBalancedapter = null;
        }
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
    }

    @Override
    public void onChildItemclick(int position) {
        if (mType == 3) {
            Intent intent = new Intent(getApplicationContext(), BalanceDetailsActivity.class);
            intent.putExtra("bean", (BalanceInfoBean.ResultPageBean.ListBean) mBalancedapter.getDataList().get(position));
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    /**
     * Applies every network result to the views. Being static, it holds no implicit activity
     * reference; hadleMsg receives the activity from ActivityBaseHandler.
     */
    static class BalanceHandler extends ActivityBaseHandler {

        public BalanceHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            BalanceListActivity a = (BalanceListActivity) activity;
            switch (msg.what) {
                case 1006://请求失败或无数据
                    // Failure hides the spinner, shows the retry view and ends both refresh
                    // animations; the list is left as it was.
                    a.mLoadingView.setVisibility(View.GONE);
                    a.mLoadFailedView.setVisibility(View.VISIBLE);
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1002://请求成功
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    // Pull-up stops once mCurrentPage passes mTotalPage. Example: a one-page month
                    // leaves mCurrentPage at 2 and mTotalPage at 1.
                    if (a.mTotalPage < a.mCurrentPage) a.mRefreshRelativeLayout.setNegativeEnable(false);
                    a.mLoadingView.setVisibility(View.GONE);
                    a.mLoadParentView.setVisibility(View.GONE);
                    // The cast must match mType because all three queries post their own bean
                    // class under the same code 1002.
                    if (a.mType == 3) {//余额明细
                        BalanceInfoBean obj = (BalanceInfoBean) msg.obj;
                        if (obj != null) {
                            a.mTvExpenditure.setText("支出 ¥" + obj.getPayAllMoney());
                            a.mTvIncome.setText("  收入 ¥" + obj.getIncomeAllMoney());
                            if (obj.getResultPage() != null && obj.getResultPage().getList() != null && a.mBalancedapter != null)
                                a.mBalancedapter.addNewList(obj.getResultPage().getList());
                        }
                    } else if (a.mType == 4) {//充值明细
                        TopUpBean obj = (TopUpBean) msg.obj;
                        if (obj != null) {
                            a.mTvExpenditure.setText("充值");
                            a.mTvIncome.setText("¥" + obj.getAllMoney());
                            if (obj.getResultPage() != null && obj.getResultPage().getList() != null && a.mBalancedapter != null)
                                a.mBalancedapter.addNewList(obj.getResultPage().getList());
                        }
                    } else if (a.mType == 5) {//提现明细
                        WithdrawBean obj = (WithdrawBean) msg.obj;
                        if (obj != null) {
                            a.mTvExpenditure.setText("提现");
                            a.mTvIncome.setText("¥" + obj.getAllMoney());
                            if (obj.getResultPage() != null && obj.getResultPage().getList() != null && a.mBalancedapter != null)
                                a.mBalancedapter.addNewList(obj.getResultPage().getList());
                        }
                    }
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    // Besides running out of pages, this check also needs at least 10 rows already
                    // in the adapter.
                    if (a.mTotalPage < a.mCurrentPage && a.mBalancedapter != null && a.mBalancedapter.getDataList() != null && a.mBalancedapter.getDataList().size() >= 10) {
                        a.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                // msg.obj must be a String, since it is cast and shown as the toast text.
                case 1001://提示信息
                    a.mLoadingView.setVisibility(View.GONE);
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().showToast(a.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110://需要重新登录
                    // Shows the retry view before opening the re-login screen, so it is already
                    // there when the user comes back.
                    a.mLoadingView.setVisibility(View.GONE);
                    a.mLoadFailedView.setVisibility(View.VISIBLE);
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
