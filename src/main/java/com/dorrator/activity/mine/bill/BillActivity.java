/*
 * Shows one month's bill records in a paged list, with expenditure and income totals, and opens a
 * detail screen for a tapped record. init sets the year and month labels to the current month, and
 * queryBillDetail reads those labels back to build each request, so the labels decide which month
 * is queried. Network callbacks never touch views directly: they post numbered messages to
 * BillHandler, which updates the list, totals and loading views on the main thread. The callback
 * and the handler share mCurrentPage and mTotalPage to decide when load-more is switched off.
 */
package com.dorrator.activity.mine.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.BillAdapter;
import com.dorrator.bean.mine.BillBean;
import com.dorrator.bean.mine.BillList;
import com.dorrator.bean.mine.UserBean;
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
import java.util.Map;

import okhttp3.Call;

public class BillActivity extends BaseTitleActivity implements BillAdapter.onChildItemClickLinstener,View.OnClickListener,IRefreshListener{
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

    //账单类型标志
    private int mType;

    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.ll_loading_parent)
    View mLoadParentView;


    private BillAdapter mBillAdapter;
    //私有静态handler
    private BillHandler mBillHandler = new BillHandler(this);
    private static final String TAG = BillActivity.class.getSimpleName();

    //网络访问回调标志
    private Call mCall;


    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * Next page to request, starting at 1; it advances by one after each successful response,
     * before the handler runs.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the server; once it is below mCurrentPage the handler disables
     * pull-up loading.
     */
    private int mTotalPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mSize = 10;

    @Override
    protected String getTitleMess() {
        // Any type other than 2, 4 or 5 falls through to the last title.
        return mType == 2 ? "账单":mType ==4 ? "充值明细":mType == 5 ?"提现明细":"余额明细";
    }

    private static final int REQUEST_CODE = 400;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.ll_time:
                // The chosen month comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(getApplicationContext(), SelectMonthActivity.class),REQUEST_CODE);
                break;
            case R.id.ll_load_failed:  //加载失败
                // Retry hides the failure view and fetches page 1 again for the month currently
                // shown.
                mLoadFailedView.setVisibility(View.GONE);
                resetBillData();
                queryBillDetail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked, so any returned Intent counts; its year and month extras go
        // straight into the labels that the next query reads.
        if(requestCode == REQUEST_CODE && data != null){
            String mon = data.getStringExtra("month");
            String year = data.getStringExtra("year");
            mTvYear.setText(year);
            mTvMonth.setText(mon);
            resetBillData();
            queryBillDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the screen back into the first-page loading state: loading views shown, both page
     * counters at 1, and null passed to the adapter's addDataList before a new query starts.
     */
    private void resetBillData(){
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadParentView.setVisibility(View.VISIBLE);
        mCurrentPage = 1;
        mTotalPage = 1;
        mBillAdapter.addDataList(null);
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.bill_activity_layout;
    }

    @Override
    protected void init() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadParentView.setVisibility(View.VISIBLE);
        setTime();
        setLinstener();
        // The type extra defaults to 2 when absent.
        mType = getIntent().getIntExtra("type",2);
        DataUtil.getInstance().getTestDatas();
        // Created before the first query so the result handler has an adapter to fill; the handler
        // skips the list when the adapter is null.
        mBillAdapter = new BillAdapter(getApplicationContext(),R.layout.bill_lv_item_layout);
        mLv.setAdapter(mBillAdapter);
        // Only type 2 sends the first query.
        if(mType == 2){  //第一次进入 先显示全部账单

            queryBillDetail();
        }

        mBillAdapter.setOnChildItemClickLinstener(this);
        ShowViewtil.setRefreshLayout(true,true,mRefreshRelativeLayout,false);
        mRefreshRelativeLayout.addRefreshListener(this);

    }

    private void reloadData(){      //刷新数据
        resetBillData();
        // Load-more may have been switched off when the last page arrived, so it is enabled again
        // before starting over at page 1.
        mRefreshRelativeLayout.setNegativeEnable(true);
        mCurrentPage = 1;
        mTotalPage = 1;
        queryBillDetail();                              //刷新数据
    }


    private void setTime(){
        int year= Calendar.getInstance().get(Calendar.YEAR);//获取当前年数。
        // Calendar months are zero-based, so the shown month is MONTH plus one; MONTH 0 is shown
        // as 1.
        int month = Calendar.getInstance().get(Calendar.MONTH)+1;//获取当前月数。

        mTvYear.setText(""+year);
        mTvMonth.setText(""+month);
    }
    private void setLinstener(){
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Fetches page mCurrentPage of the bills for the month in the labels. Without a saved user it
     * returns at once and posts no message, so the loading views stay as they are.
     */
    private void queryBillDetail(){

        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());  //判断是否保存用户信息
        if(userBean == null){
            return;
        }
        // The previous request is cancelled first, so a late response for an older page or month
        // cannot be applied after this one.
        OkHttpUtils.getInstance().cannelRequest(mCall);

        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

        Map<String,String> map = new HashMap<>();

        // The year label and month label are joined by a hyphen, and DateUtil turns that text into
        // milliseconds for the date parameter.
        String s = mTvYear.getText().toString()+"-"+mTvMonth.getText().toString();

        map.put("date",""+ DateUtil.getInstance().getMill(s));

        map.put("page",""+mCurrentPage);
        map.put("size",""+mSize);

        // The activity is passed as the request tag, and onDestroy uses that tag to cancel
        // anything still running.
        mCall = okHttpUtils.postHeaderJson(userBean.getUserId(),userBean.getToken(),Contants.APP_VERSION,map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL+"/order/recharge/billList", this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG," 请求获取到账单数据  "+result);
                if(result==null){
                    return;
                }
                BillList bean = GetJsonDataUtil.getParesBean(result,BillList.class);
                // Advanced even when parsing yields null, so the next load-more asks for the
                // following page.
                mCurrentPage++;

                // Page count from the response. With 3 pages, load-more ends once mCurrentPage
                // reaches 4.
                if(mBillHandler != null && bean != null && bean.getResultPage() != null)
                    mTotalPage = bean.getResultPage().getPages();        //获取总共多少页

                // The parsed result goes through the handler so the views change on the main
                // thread.
                Message msg = mBillHandler.obtainMessage(1002);
                msg.obj = bean;
                mBillHandler.sendMessage(msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mBillHandler);
            }

            @Override
            public void onFailure(String code, String result) {
                // An empty code leads to the failure view and its retry action; any other code
                // shows the server's message as a toast.
                if (code.equals("")) {
                    if (mBillHandler != null)
                        mBillHandler.sendEmptyMessage(1006);
                } else {
                    DataUtil.getInstance().sendToastMsg(mBillHandler, result);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, then removes queued messages and drops
        // the handler and adapter so nothing reaches the destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        if(mBillHandler != null){   //避免内存泄露
            mBillHandler.removeCallbacksAndMessages(null);
            mBillHandler = null;
        }

        if(mBillAdapter != null){
            mBillAdapter.onDestory();
            mBillAdapter = null;
        }
    }


    @Override
    public void onChildItemclick(int pos) {
        Intent intent = new Intent(getApplicationContext(),BillDetailActivity.class);
        // The tapped item is passed as a parcelable under "bean" with type 2, the only type for
        // which BillDetailActivity reads the record.
        intent.putExtra("bean",(BillBean) mBillAdapter.getDataList().get(pos));
        intent.putExtra("type",2);
        startActivity(intent);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onPositiveRefresh() {  //下拉刷新
        // Pull-down starts again from page 1.
        reloadData();
    }
    @Override
    public void onNegativeRefresh() { //上拉加载更多
        // Pull-up asks for mCurrentPage, which the last success already advanced.
        queryBillDetail();                            //加载更多
    }


    /**
     * Static handler that gets the activity from ActivityBaseHandler and casts it back to
     * BillActivity on each message, dispatching on the codes that the request callbacks post.
     */
    static class BillHandler extends ActivityBaseHandler {
        public BillHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            BillActivity ac = (BillActivity)activity;
            // Every case calls loadComplete, so a pull gesture never stays stuck whatever the
            // outcome.
            switch (msg.what) {
                case 1001:  //显示提示
                    ac.mLoadingView.setVisibility(View.GONE);
                    loadComplete(ac);
                    DataUtil.getInstance().showToast(ac.getApplicationContext(),(String)msg.obj);
                    break;
                case 1110:  //需要重新登录
                    ac.mLoadingView.setVisibility(View.GONE);
                    ac.mLoadFailedView.setVisibility(View.VISIBLE);
                    loadComplete(ac);
                    // The failure view stays visible behind the login screen.
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1002:  //账单列表获取完成
                    ac.mLoadingView.setVisibility(View.GONE);
                    ac.mLoadParentView.setVisibility(View.GONE);
                    loadComplete(ac);
                    BillList bean = (BillList) msg.obj;
                    if(bean != null ){
                        ac.mTvExpenditure.setText("支出 ¥"+bean.getPayAllMoney());
                        ac.mTvIncome.setText("  收入 ¥"+bean.getIncomeAllMoney());

                        // Totals come from the response. The record list goes to addNewList only
                        // when the page, its list and the adapter are all present.
                        if(bean.getResultPage() != null && bean.getResultPage().getList() != null && ac.mBillAdapter != null)
                            ac.mBillAdapter.addNewList(bean.getResultPage().getList());
                    }

                    // With 2 pages, after page 2 succeeds mCurrentPage is 3, and 2 < 3 disables
                    // pull-up loading.
                    if (ac.mTotalPage < ac.mCurrentPage) { //不再允许加载更多
                        ac.mRefreshRelativeLayout.setNegativeEnable(false);
                    }

                    break;
                case 1006:  //加载失败
                    ac.mLoadingView.setVisibility(View.GONE);
                    ac.mLoadFailedView.setVisibility(View.VISIBLE);
                    loadComplete(ac);
                    break;
            }
        }
    }

    /**
     * Ends both the pull-down and pull-up refresh animations, because the handler does not track
     * which one started the request.
     */
    private static void loadComplete(BillActivity ac){   //加载更多完成后
        ac.mRefreshRelativeLayout.positiveRefreshComplete();
        ac.mRefreshRelativeLayout.negativeRefreshComplete();
    }
}
