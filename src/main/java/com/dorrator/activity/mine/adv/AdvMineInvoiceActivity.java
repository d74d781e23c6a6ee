/*
 * Lists the user's invoices page by page in a pull-to-refresh ListView and opens the detail screen
 * for a tapped row. A pull down or the first resume loads page 1, and a pull up loads
 * mCurrentPage. queryInvList posts each request and passes the parsed AdvInvoiceList to
 * ListHandler as message 141, which fills the adapter and turns load-more on or off. mCurrentPage,
 * mTotalPage and the adapter's list are shared by the callback, the handler and onActivityResult.
 * Results from the detail screen either remove the selected row or update its head fields.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvMineInvAdapter;
import com.dorrator.bean.mine.AdvInvoiceList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvInvoiceDetailBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

public class AdvMineInvoiceActivity extends BaseActivity implements IRefreshListener {
    private static final String TAG = "AdvMineInvoiceActivity";

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_title)
    TextView mTvName;
    @BindView(R.id.rl_top)
    View mTopView;

    private AdvMineInvAdapter mAdapter;
    /**
     * Keeps the automatic refresh to the first resume only, so it does not rerun when returning
     * from the detail screen.
     */
    private boolean first = true;
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    /**
     * Page size sent in the request URL.
     */
    private int mSize = 10;
    private Handler mHandler = new ListHandler(this);
    /**
     * Row last tapped. onActivityResult uses it to find the entry to change, so it must be set
     * before the detail screen returns.
     */
    private int mSelectIndex = -1;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_mine_invoice_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (first) {
            first = false;
            // Starts the pull-down refresh, which reaches onPositiveRefresh and loads page 1.
            mRefreshRelativeLayout.startPositiveRefresh();
        }
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        mTvName.setText("我的发票");
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mAdapter = new AdvMineInvAdapter(getApplicationContext(), R.layout.adv_mine_inv_item_layout);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored for onActivityResult, which updates or removes this row.
                mSelectIndex = position;
                Intent intent = new Intent(getApplicationContext(), AdvInvoiceDetailActivity.class);
                intent.putExtra("invoiceId", ((AdvInvoiceDetailBean) mAdapter.getDataList().get(position)).getId());
                intent.putExtra("enterType", 9);
                // The detail screen opens with enterType 9. Its result codes 9999 and 5654 are
                // handled in onActivityResult, which does not check this request code.
                startActivityForResult(intent, 12345);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPositiveRefresh() {
        queryInvList(1);
    }

    private void queryInvList(final int p) {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        // With no logged-in user, both refresh indicators are stopped here, because no callback
        // will arrive to stop them.
        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        // The URL ends with the page number and then the page size: page 2 with mSize 10 ends in
        // /2/10.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                null, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/invoice/listPage/"
                        + "/" + p + "/" + mSize, this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String errorMsg) {
                        // An empty error code shows the generic unstable-network text; otherwise
                        // the server's errorMsg is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ?
                                getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        AdvInvoiceList bean = GetJsonDataUtil.getParesBean(result, AdvInvoiceList.class);
                        LogUtil.i(TAG, "queryInvList: " + result);
                        if (bean != null) {
                            mTotalPage = bean.getPages();
                        }
                        // The page is advanced on every successful response, even when parsing
                        // returned null, before the handler reads it.
                        mCurrentPage = p;
                        mCurrentPage++;
                        if (mHandler != null) {
                            android.os.Message message = mHandler.obtainMessage(141);
                            message.obj = bean;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // The re-login case also goes through the handler, which stops both
                        // refresh indicators.
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onNegativeRefresh() {
        // Load-more asks for mCurrentPage, which already points to the page after the last one
        // loaded.
        queryInvList(mCurrentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9999) {
            if (mAdapter.getDataList() != null) {
                // Guards the removal against an index past the end of the list.
                if (mAdapter.getDataList().size() > mSelectIndex) {
                    mAdapter.getDataList().remove(mSelectIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 5654) {
            AdvInvoiceDetailBean bean = (AdvInvoiceDetailBean) mAdapter.getDataList().get(mSelectIndex);
            bean.setHead(data.getStringExtra("head"));
            // When the result has no headType, the row keeps its current value.
            bean.setHeadType(data.getIntExtra("headType",bean.getHeadType()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the UI updates for the network results. Every handled message ends by completing both
     * refresh directions, so neither indicator keeps spinning.
     */
    static class ListHandler extends ActivityBaseHandler {

        public ListHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvMineInvoiceActivity a = (AdvMineInvoiceActivity) activity;
            switch (msg.what) {
                case 141:
                    AdvInvoiceList bean = (AdvInvoiceList) msg.obj;
                    if (bean != null) {
                        if (a.mAdapter != null) {
                            // mCurrentPage is 2 exactly when page 1 was just loaded. A refresh
                            // therefore goes through addDataList, and later pages go through
                            // addNewList.
                            if (a.mCurrentPage == 2) {
                                a.mAdapter.addDataList(bean.getList());
                            } else {
                                a.mAdapter.addNewList(bean.getList());
                            }
                        }

                        a.mTotalPage = bean.getPages();
                        // Load-more is disabled once the next page exceeds the total. With 3
                        // pages, loading page 3 sets mCurrentPage to 4, and 3 < 4 turns it off.
                        if (a.mTotalPage < a.mCurrentPage) {
                            a.mRefreshRelativeLayout.setNegativeEnable(false);
                        } else {
                            // After a fresh page 1 that is not the last page, load-more is turned
                            // back on, because an earlier last page may have disabled it.
                            if (a.mCurrentPage == 2)
                                a.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                    }
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // 1001 carries a message string that is shown as a toast.
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                // 1110 sends the user to the re-login screen.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    a.mRefreshRelativeLayout.negativeRefreshComplete();
                    a.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
            }
        }
    }
}
