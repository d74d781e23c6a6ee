/*
 * Lets the user search advertising-screen points by keyword, page through the results and add or
 * remove each point from a cart. Searches, pull-down refreshes, load-more requests and cart
 * changes all go out as HTTP POSTs, and each reply updates fields before posting a message to
 * SearchHandler. SearchHandler then changes the adapter, the paging switch and the loading views,
 * so list changes happen there and not in the network callbacks. The activity registers itself
 * with the DataUtil singleton to receive cart changes through onDveChange. After its own add or
 * remove succeeds, it reports the change to whatever search-change listener DataUtil returns.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.RecoAdvHomeAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.PonitBean;
import com.dorrator.bean.mine.adv.PonitList;
import com.dorrator.callback.AdvDevChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;

/**
 * 广告屏搜索点位界面
 */
public class AdvSearchPointActivity extends BaseActivity implements IRefreshListener,AdvDevChangeLinstener {

    private static final String TAG = AdvSearchPointActivity.class.getSimpleName();
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_top)
    View mTopView;
    //搜索关键字
    private String mKeyword = "";
    private RecoAdvHomeAdapter mAdapter;
    /**
     * Every network result reaches the UI through this handler. onDestroy sets it to null, so
     * success callbacks that arrive later skip their message because they check it first.
     */
    private Handler mHandler = new SearchHandler(this);
    /**
     * The row last opened or toggled. Add and remove requests read its ids, their success
     * callbacks rewrite its cart id, and onDveChange edits it when a change comes back from
     * elsewhere.
     */
    private PonitBean mSelectPonitBean;
    /**
     * Total page count reported by the last parsed reply. It starts at 1 so the load-more check
     * has a bound before any reply arrives.
     */
    private int mTotal = 1;
    /**
     * Next page to request when loading more. A successful refresh sets it to 2, and each
     * successful load-more adds 1.
     */
    private int mCurrentPage = 1;
    /**
     * When true, the next query asks for page 1 and its result replaces the list. The 1002 handler
     * case clears it after replacing, and so do the query's failure and re-login callbacks.
     */
    private  boolean isRefresh = true;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * Set only when the list is reloaded because a point was removed outside the current
     * selection. If that reload ends in case 1001 or 1110, the failed view is shown. A list result
     * clears it.
     */
    private  boolean isChange = false;
    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_search_activity_layout;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mTopView);
        ShowViewtil.setRefreshLayout(true,false,mRefreshRelativeLayout,false);
        initLoadFailedView();
        mRlv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new RecoAdvHomeAdapter(getApplicationContext(),true);
        mRlv.setAdapter(mAdapter);
        initLoadTwoView();

        // Only reacts to an Enter key-down; editor actions that come without a KeyEvent are
        // ignored. Every branch returns false, which leaves the event to the default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    String sKeyword = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(sKeyword)){
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                        mEtSearch.setCursorVisible(false);
                        DataUtil.getInstance().showToast(getApplicationContext(),"搜索关键字不能为空哦~");
                        return false;
                    }
                    // Submitting the same trimmed keyword again only hides the keyboard. For
                    // example, pressing Enter twice on "abc" sends one request, not two.
                    if (sKeyword.equals(mKeyword)){//判断关键字是否相同
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                        return false;
                    }
                    mKeyword = sKeyword;
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                    mEtSearch.setCursorVisible(false);
                    //重置参数
                    isRefresh = true;
                    // Resetting paging together with isRefresh makes the query ask for page 1 and
                    // replace the list. Clearing the adapter first keeps old results off screen
                    // while the new search loads.
                    mCurrentPage = 1;
                    mTotal = 1;
                    if (mAdapter!=null){
                        mAdapter.setDataList(null);
                    }

                    queryPointList();
                }
                return false;
            }
        });

        mAdapter.setOnSelectGoodsLinstener(new RecoAdvHomeAdapter.onSelectGoodsLinstener() {

            @Override
            public void onSeeNotice(PonitBean ponitBean, int position) {

            }

            @Override
            public void onSelectGoods(int position, PonitBean ponitBean) {
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                mEtSearch.setCursorVisible(false);
                // Remembered so that a cart change made on the detail screen and reported back
                // through onDveChange is applied to this same row.
                mSelectPonitBean = ponitBean;
                Intent intent = new Intent(getApplicationContext(),AdvPointDetailActivity.class);
                intent.putExtra("adScreenPointId",ponitBean.getId());
                startActivity(intent);
            }

            @Override
            public void onAddOrSubDev(int position, PonitBean ponitBean) {
                mSelectPonitBean = ponitBean;
                // An empty cart id means the point is not in the cart, so the toggle adds it; any
                // other value is the cart entry to remove.
                if (ponitBean.getCartId().equals("")){
                    addDev();
                }else {
                    removeDev();
                }

            }

            @Override
            public void onSumbitWx(String sWxId) {

            }
        });

        mRefreshRelativeLayout.addRefreshListener(this);
        // Registers this activity as DataUtil's search-point change listener, so onDveChange can
        // be called on it. onDestroy unregisters it by setting null.
        DataUtil.getInstance().setAdvSearPintChangeLinseter(this);
        mEtSearch.setText(mKeyword);
        // Keeps the text cursor visible only while the soft keyboard is shown.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEtSearch.setCursorVisible(false);
            }
        });
    }

    //移除点位
    private void removeDev(){
        // Without a logged-in user, nothing is sent and the failed view is shown instead. The
        // spinner shown next is hidden by case 457 or by loadComplete.
        UserBean loginUserBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (loginUserBean == null){
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String sUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL;
        // Removal is addressed by the cart id, while addDev addresses the point id.
        sUrl += "/order/adscreen/cart/remove/"+mSelectPonitBean.getCartId();
        OkHttpUtils.getInstance().postHeaderJson(loginUserBean.getUserId(),loginUserBean.getToken(),
                Contants.APP_VERSION, null, sUrl,
                AdvSearchPointActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String sErrorCode, String msg) {
                        Log.i(TAG, "onFailure: removeDev  ");
                        // An empty error code is treated as a connection problem and shows the
                        // generic unstable-network text. Any other code shows the server's
                        // message.
                        DataUtil.getInstance().sendToastMsg(mHandler,sErrorCode.equals("") == true?getString(R.string.the_network_is_unstable_please_try_again_later):msg);

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        Log.i(TAG, "removeDev  onResponseSuccessful: "+response);
                        if (mSelectPonitBean!=null){
                            // The cart id is cleared before case 457 runs, so the redraw shows the
                            // point as not selected. The listener then receives "" as the cart id.
                            mSelectPonitBean.setCartId("");
                        }
                        if (mHandler!=null){
                            mHandler.sendEmptyMessage(457);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    //添加点位
    private void addDev(){
        UserBean loginUserBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (loginUserBean == null){
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        String sUrl = HttpContants.REQUEST_ORDER_BASE_HEADER_URL;
        // Saving is addressed by the point id. The response body returned on success becomes the
        // point's cart id.
        sUrl += "/order/adscreen/cart/save/"+mSelectPonitBean.getId();
        OkHttpUtils.getInstance().postHeaderJson(loginUserBean.getUserId(),loginUserBean.getToken(),
                Contants.APP_VERSION, null, sUrl, this, new NetCallback() {
                    @Override
                    public void onFailure(String sErrorCode, String msg) {
                        DataUtil.getInstance().sendToastMsg(mHandler,sErrorCode.equals("") == true?getString(R.string.the_network_is_unstable_please_try_again_later):msg);

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        if (mSelectPonitBean!=null){
                            // The raw response string is stored as the cart id. Case 456 redraws
                            // the list and forwards this id to the change listener.
                            mSelectPonitBean.setCartId(response);
                        }

                        if (mHandler!=null){
                            mHandler.sendEmptyMessage(456);
                        }

                        Log.i(TAG, "addDev  onResponseSuccessful: "+response);

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    //查询点位列表
    private void queryPointList(){
        UserBean loginUserBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (loginUserBean == null){
            // Hides the spinner and ends both refresh directions so pull indicators do not stay
            // spinning when no user is logged in.
            mLoadViewTwo.setVisibility(View.GONE);
            mLoadFailedView.setVisibility(View.VISIBLE);
            loadComplete();
            return;
        }
        // A refresh always asks for page 1. A load-more asks for mCurrentPage, which was already
        // advanced by the previous success.
        int iPage = mCurrentPage;
        if (isRefresh){
            iPage = 1;
        }
        HashMap<String,String> params = new HashMap<>();
        // Region filters are sent empty, so only the keyword in "name" narrows the search, ten
        // points per page.
        params.put("areaId","");
        params.put("cityId","");
        params.put("provinceId","");
        params.put("page",iPage+"");
        params.put("size","10");
        params.put("name",mKeyword);
        OkHttpUtils.getInstance().postHeaderJson(loginUserBean.getUserId(),loginUserBean.getToken(),
                Contants.APP_VERSION, params, HttpContants.REQUEST_ORDER_BASE_HEADER_URL+"/order/adscreen/point/listPage"
                , AdvSearchPointActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String sErrorCode, String msg) {
                        LogUtil.i(TAG, "queryPointList   "+msg);
                        DataUtil.sendLoadFailed(mHandler);
                        isRefresh = false;
                        DataUtil.getInstance().sendToastMsg(mHandler,sErrorCode.equals("") == true?getString(R.string.the_network_is_unstable_please_try_again_later):msg);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "queryPointList  onResponseSuccessful: "+response);
                        // Parsing may yield null. In that case mTotal keeps its old value and case
                        // 1002 leaves the list untouched.
                        PonitList paresBean = GetJsonDataUtil.getParesBean(response, PonitList.class);
                       // Advancing happens here, before the handler runs. For example, a refresh
                       // that receives page 1 sets the page to 2, and a load-more that receives
                       // page 2 moves it from 2 to 3.
                       if (isRefresh){
                           mCurrentPage = 2;
                       }else {
                           mCurrentPage = mCurrentPage+1;
                       }
                       //总页数
                       if (paresBean!=null){
                           mTotal = paresBean.getPages();
                       }
                        if (mHandler != null) {
                            // The adapter is not touched here; case 1002 applies the parsed list.
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = paresBean;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        // Clearing isRefresh means a later retry continues from mCurrentPage
                        // unless a refresh sets it again.
                        isRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity. It gets the
     * activity as a parameter and casts it to reach the fields.
     */
    static class SearchHandler extends ActivityBaseHandler{

        public SearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvSearchPointActivity advSearchPointActivity = (AdvSearchPointActivity) activity;
            switch (msg.what){
                // With 3 total pages, the refresh leaves the page at 2 and re-enables load-more.
                // Later loads move it to 3 and then 4, and 4 > 3 disables load-more. With a single
                // page, the refresh itself leaves 2 > 1 and load-more stays off.
                case 1002://点位列表结果
                    advSearchPointActivity.isChange = false;
                    advSearchPointActivity.mLoadFailedView.setVisibility(View.GONE);
                    advSearchPointActivity.loadComplete();
                    if (advSearchPointActivity.mAdapter!= null){
                        PonitList ponitList = (PonitList) msg.obj;
                        if (ponitList != null) {
                            if (advSearchPointActivity.isRefresh) {
                                advSearchPointActivity.isRefresh = false;
                                advSearchPointActivity.mAdapter.setDataList(ponitList.getList());
                            }else {
                                advSearchPointActivity.mAdapter.addNewList(ponitList.getList());
                            }
                        }
                    }
                    if (advSearchPointActivity.mCurrentPage > advSearchPointActivity.mTotal) {
                        advSearchPointActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }else if (advSearchPointActivity.mCurrentPage == 2){
                        advSearchPointActivity.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    break;
                case 1001://提示消息
                    // The failed view is shown only for the reload started by onDveChange.
                    // Ordinary search or paging errors only show the toast.
                    if (advSearchPointActivity.isChange){
                        advSearchPointActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    advSearchPointActivity.loadComplete();
                    break;
                case 1110://重新登录
                    if (advSearchPointActivity.isChange){
                        advSearchPointActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    }
                    advSearchPointActivity.loadComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Tells the change listener that this point was removed, passing its id and an
                // empty cart id, then redraws the rows and hides the spinner.
                case 457://移除点位成功
                    Log.i(TAG, "hadleMsg: "+(DataUtil.getInstance().getAdvSearchChangeLinstener() == null)+"   "+(advSearchPointActivity.mSelectPonitBean == null));
                    if (DataUtil.getInstance().getAdvSearchChangeLinstener()!=null&&advSearchPointActivity.mSelectPonitBean!=null){
                        DataUtil.getInstance().getAdvSearchChangeLinstener().onSearchDveChange(false,advSearchPointActivity.mSelectPonitBean.getId(),"");
                        Log.i(TAG, "hadleMsg: .............remove");
                    }
                    if (advSearchPointActivity.mAdapter!=null){
                        advSearchPointActivity.mAdapter.notifyDataSetChanged();
                    }
                    advSearchPointActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 456://添加点位成功
                    if (advSearchPointActivity.mAdapter!=null){
                        advSearchPointActivity.mAdapter.notifyDataSetChanged();
                    }
                    if (DataUtil.getInstance().getAdvSearchChangeLinstener()!=null&&advSearchPointActivity.mSelectPonitBean!=null){
                        Log.i(TAG, "hadleMsg: .............addd");
                        DataUtil.getInstance().getAdvSearchChangeLinstener().onSearchDveChange(true,advSearchPointActivity.mSelectPonitBean.getId(),advSearchPointActivity.mSelectPonitBean.getCartId());
                    }
                    advSearchPointActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //正向刷新
    @Override
    public void onPositiveRefresh() {
        // A pull-down refresh reloads page 1 for the current keyword and replaces the list.
        isRefresh = true;
        queryPointList();
    }

    //负向刷新
    @Override
    public void onNegativeRefresh() {
        // A load-more leaves isRefresh as it is, which is false after any earlier result, so the
        // next page is appended.
        queryPointList();
    }

    //添加删除点位回调
    @Override
    public void onDveChange(boolean bAdd, String isAdvId, boolean bSearchAdv) {
        // On add, the selected row takes the reported id as its cart id. On remove, the row is
        // cleared only if the reported id equals its cart id. Otherwise the whole search is
        // reloaded from page 1 with isChange set.
        if (bAdd){
            if (mSelectPonitBean!=null){
                mSelectPonitBean.setCartId(isAdvId);
                mAdapter.notifyDataSetChanged();
            }
        }else {
            if (mSelectPonitBean!=null&&mSelectPonitBean.getCartId().equals(isAdvId)){//当前选中移除点位返回
                mSelectPonitBean.setCartId("");
                mAdapter.notifyDataSetChanged();
            }else {//其他界面移除 执行刷新操作
                isRefresh = true;
                mCurrentPage = 1;
                mTotal = 1;
                if (mAdapter!=null){
                    mAdapter.setDataList(null);
                }
                isRefresh = true;
                isChange = true;
                mLoadViewTwo.setVisibility(View.VISIBLE);
                queryPointList();
            }

        }
    }

    /**
     * Tapping the failed view retries the query with the current keyword, page and refresh flag.
     */
    @OnClick({R.id.ll_back,R.id.ll_load_failed,R.id.ll_select_point})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                finish();
                break;
            case R.id.ll_load_failed:
                queryPointList();
                break;
            case R.id.ll_select_point:
                //已选点位
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                Intent intent = new Intent(getApplicationContext(),AdvSelectPointActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 结束刷新状态
     */
    private void loadComplete() {
        // Ends both pull directions at once, because the caller does not track which one started
        // the request.
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
        }
        if (mLoadViewTwo != null) {
            mLoadViewTwo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started with this activity as their tag argument.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler!=null){
            // Dropping queued messages and nulling the handler stops handler cases from touching
            // views after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
        // Unregisters this activity so DataUtil no longer calls onDveChange on it.
        DataUtil.getInstance().setAdvSearPintChangeLinseter(null);
        if (mSoftKeyBoardListener!=null){
            mSoftKeyBoardListener = null;
        }
    }
}
