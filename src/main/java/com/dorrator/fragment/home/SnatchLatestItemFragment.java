/*
 * Shows one category's newest snatch goods as a paged list, loading each page over HTTP and
 * opening a detail screen when an item is tapped. loadData posts the current page, page size and
 * category id along with the signed-in user's id and token. The response callback moves the page
 * counter on, sets isFinish once the server's page count is passed, and posts the list to a static
 * handler. The handler appends the list to listBeans and the adapter, reports the finish flag to a
 * listener held by DataUtil, and removes the loading footer. Further pages load through
 * onLatesRefresh, after the fragment has registered itself with DataUtil on becoming visible.
 */
package com.dorrator.fragment.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.adapter.home.snatch.SnatchLatestAdapter;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.OnLatestRefreshClickLinsenter;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SnatchLatestItemFragment extends VPBaseFragment implements AdapterView.OnItemClickListener, SnatchLatestAdapter.OnItemClickLinstener, OnLatestRefreshClickLinsenter {

    private String TAG = SnatchLatestItemFragment.class.getSimpleName();
    private String treasureGoodsCategoryId;
    private ListView mLv;
    private SnatchLatestAdapter adapter;
    private ArrayList<SnatchGoodBean.ListBean> listBeans;
    /**
     * Messages 1003 (page loaded) and 1004 (request failed) reach handleMsg with this fragment
     * passed back; onDestroy nulls the field, so the network callbacks check it first.
     */
    SnatchLatesItemHandler snatchLatesItemHandler = new SnatchLatesItemHandler(this);
    private View mFootView;
    private TextView mTvFoot;
    /**
     * Next page to request, starting at 1; it moves on only after a response parses, so a failed
     * page is requested again.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Becomes true once page passes mTotal, e.g. with 3 pages the third load sets page to 4, and 4
     * > 3.
     */
    private boolean isFinish = false;
    private View mPb;
    private int mTotal = 1;

    @Override
    protected View initRootView() {
        // The footer is inflated once here and is then added before each request and removed when
        // its result is handled.
        mFootView = View.inflate(getContext(), R.layout.loading_layout, null);
        mPb = mFootView.findViewById(R.id.progressbar);
        mTvFoot = mFootView.findViewById(R.id.update_info);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.snatch_fragment_layout, null);
        mLv = mView.findViewById(R.id.lv);
        adapter = new SnatchLatestAdapter(getContext(), R.layout.snatch_latest_item_layout);
        mLv.setOnItemClickListener(this);
        mLv.setAdapter(adapter);
        return mView;
    }

    @Override
    protected void initData() {
        // The fragment must be created with an arguments bundle, otherwise getArguments returns
        // null and this line throws.
        treasureGoodsCategoryId = getArguments().getString("treasureGoodsCategoryId");
        listBeans = new ArrayList<>();
        adapter.setOnItemClickLinstener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the fragment the user is shown registers itself as DataUtil's refresh listener
            // here; being hidden does not unregister it.
            DataUtil.getInstance().setOnLatestRefreshClickLinsenter(this);
        }
    }

    @Override
    protected void loadData() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        HashMap<String, String> pams = new HashMap<>();
        pams.put("mPage", String.valueOf(page));
        pams.put("mSize", String.valueOf(size));
        pams.put("treasureGoodsCategoryId", treasureGoodsCategoryId);
        // Without a user from judgeUser no request is sent and no footer is shown.
        if (userBean != null) {
            mLv.addFooterView(mFootView);
            // Passing the fragment as the request tag lets onDestroy cancel its pending requests
            // by tag.
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, pams, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getNewTreasureGoodsList", SnatchLatestItemFragment.this, new NetCallback() {
                @Override
                public void onFailure(String rspCode, String rspMsg) {
                    // An empty response code is shown to the user as a fixed network-error message
                    // instead of the server's text.
                    if (rspCode.equals("")) {
                        rspMsg = "网络出现问题了";
                    }
                    if (snatchLatesItemHandler != null) {
                        snatchLatesItemHandler.sendEmptyMessage(1004);
                    }
                    DataUtil.getInstance().sendToastMsg(snatchLatesItemHandler, rspMsg);
                }
                @Override
                public void onResponseSuccessful(String rspData) {
                    SnatchGoodBean snatchGoodBean = GetJsonDataUtil.getParesBean(rspData, SnatchGoodBean.class);
                    if (snatchGoodBean != null) {
                        // Each response carries the total page count, so mTotal is refreshed on
                        // every successful load.
                        mTotal = snatchGoodBean.getPages();
                        page = page + 1;
                        if (page > mTotal) {
                            isFinish = true;
                        }
                    }
                    if (snatchGoodBean != null && snatchLatesItemHandler != null) {
                        // The parsed list travels in msg.obj, and the handler casts it back to an
                        // ArrayList of ListBean.
                        Message msg = snatchLatesItemHandler.obtainMessage(1003);
                        msg.obj = snatchGoodBean.getList();
                        snatchLatesItemHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(snatchLatesItemHandler);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemClick(int p, SnatchGoodBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
        intent.putExtra("activityGoodsId", listBean.getActivityGoodsId());
        startActivity(intent);
    }

    @Override
    public void onLatesRefresh() {
        // Each refresh asks for the page held in page, which is the next one after the last
        // successful load.
        loadData();
    }

    static class SnatchLatesItemHandler extends FragmentBaseHandler {

        public SnatchLatesItemHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            SnatchLatestItemFragment snatchLatestItemFragment = (SnatchLatestItemFragment) fragment;
            switch (msg.what) {
                // a page of the latest list has been loaded
                case 1003:
                    ArrayList<SnatchGoodBean.ListBean> dataList = (ArrayList<SnatchGoodBean.ListBean>) msg.obj;
                    // The list is null until initData runs, so results arriving before that are
                    // dropped.
                    if (dataList != null && snatchLatestItemFragment.listBeans != null) {
                        snatchLatestItemFragment.listBeans.addAll(dataList);
                        snatchLatestItemFragment.adapter.addNewList(dataList);
                    }
                    if (DataUtil.getInstance().getOnLatesRefreshTwoClickLinsenter() != null) {
                        // Passes true once page has passed mTotal, that is once the last page has
                        // been loaded.
                        DataUtil.getInstance().getOnLatesRefreshTwoClickLinsenter().onLatestTwo(snatchLatestItemFragment.isFinish);
                    }
                    // Removing the footer here and in case 1004 pairs with the addFooterView made
                    // before each request.
                    snatchLatestItemFragment.mLv.removeFooterView(snatchLatestItemFragment.mFootView);
                    break;
                // a page request failed
                case 1004:
                    snatchLatestItemFragment.mLv.removeFooterView(snatchLatestItemFragment.mFootView);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the handler is cleared, and queued messages are
        // dropped, so no later result touches the destroyed fragment's views.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(snatchLatesItemHandler!=null){
            snatchLatesItemHandler.removeCallbacksAndMessages(null);
            snatchLatesItemHandler = null;
        }
        if(adapter!=null){
            adapter.setOnItemClickLinstener(null);
            adapter = null;
        }
    }
}
