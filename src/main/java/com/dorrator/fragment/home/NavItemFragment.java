/*
 * Shows one category's goods as a two-column grid that loads page by page, filtered by a search
 * keyword. Pulling up the layout's negative refresher calls onRefresh, which runs queryData. The
 * network callback parses the reply, advances the page counters and posts the item list to
 * CostumeHandler, which appends it and settles the refresher. Becoming visible again, or receiving
 * a new keyword, cancels requests tagged with this fragment, resets the counters, clears the list
 * and starts over from page 1. mPage, mTotalPage and isReload are shared between the request code
 * and the handler.
 */
package com.dorrator.fragment.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.adapter.home.CostumeItemAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.NavItemSearchLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class NavItemFragment extends VPBaseFragment implements CostumeItemAdapter.OnItemClickLinstener, ISingleRefreshListener, NavItemSearchLinstener {

    private String TAG = NavItemFragment.class.getSimpleName();

    /**
     * Message code for re-showing the refresher, kept apart from the 1001, 1110 and 1003 codes the
     * handler also reads.
     */
    private static final int SEND_SHOW_MSG = 100000;

    /**
     * Set to null in onDestroy; the success callback checks it before posting, so replies that
     * arrive afterwards are dropped.
     */
    CostumeHandler costumeHandler = new CostumeHandler(this);
    @BindView(R.id.smartl)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private String categoryId;
    private CostumeItemAdapter adapter;

    /**
     * The first visible call only clears this flag; every later show reloads.
     */
    private boolean isFirst = true;
    /**
     * True while the current request is for a fresh first page, so the loading shown by
     * responseLoading(0) is closed once, by whichever of messages 1001, 1110 or 1003 comes first.
     */
    private boolean isReload = true;

    /**
     * Next page to request, starting at 1; raised by one only after a reply parses.
     */
    int mPage = 1;
    int mSize = 10; //默认10条
    /**
     * Page count from the last parsed reply; once it is below mPage, all pages are loaded.
     * Example: pages = 3 leaves mPage at 4 after the third reply, so 3 < 4 ends paging.
     */
    private int mTotalPage = 1;
    /**
     * Sent as goodsName; empty until it is read from DataUtil or given by a search.
     */
    private String mKeyword = "";

    @Override
    public void OnClick(int position, GoodBean bean) {

        DataUtil.getInstance().startGoodsDetail(
                getActivity().getApplicationContext(),
                bean.getShopId(),
                bean.getGoodsId(),
                "",
                "");

        if (DataUtil.getInstance().getHideEtLinstener() != null) {
            DataUtil.getInstance().getHideEtLinstener().onHideEt();
        }
    }

    @Override
    public void onRefresh() {

        queryData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mKeyword = DataUtil.getInstance().getKeyWord();
            DataUtil.getInstance().setNavItemSearchLinstener(this);
            if (isFirst) {
                isFirst = false;
            } else {
                // A request still running for the last show must not add its page to the new list.
                OkHttpUtils.getInstance().cannelRequestTag(this);
                reloadData();
            }
        }
    }

    /**
     * Resets paging to page 1 and marks the load as a reload. It re-enables the negative refresher
     * that a finished last page disables, settles any refresh in progress and starts a new one.
     * This fragment is the layout's negative listener, whose onRefresh runs queryData.
     */
    private void reloadData() {
        mPage = 1;
        mTotalPage = 1;
        isReload = true;
        mRefreshRelativeLayout.setNegativeEnable(true);
        mRefreshRelativeLayout.negativeRefreshComplete();
        mRefreshRelativeLayout.setNegativeVisibility(View.INVISIBLE);
        mRefreshRelativeLayout.startNegativeRefresh();
        // The old items are removed so the first new page is not appended after them.
        if (adapter != null){
            adapter.clearList();
        }
    }

    @Override
    public void onStartSearck(String keyWord) {
        mKeyword = keyWord;
        OkHttpUtils.getInstance().cannelRequestTag(this);
        reloadData();
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; handleMsg gets the
     * fragment as an argument and casts it.
     */
    static class CostumeHandler extends FragmentBaseHandler {

        public CostumeHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fm) {
            NavItemFragment fragment = (NavItemFragment) fm;
            switch (msg.what) {
                case 1001:
                    // Error reply: settle the refresher, close the reload loading once, and show
                    // the text carried in msg.obj.
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (fragment.isReload) {
                        DataUtil.getInstance().responseLoading(1);
                        fragment.isReload = false;
                    }
                    DataUtil.getInstance().showToast(fm.getContext(), (String) msg.obj);
                    break;
                case 1110:
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (fragment.isReload) {
                        DataUtil.getInstance().responseLoading(1);
                        fragment.isReload = false;
                    }
                    // Session problem: the same settling, then open the relogin screen.
                    DataUtil.getInstance().startReloginActivity(fm.getActivity());
                    break;
                case 1003:

                    // obj is null when no user was found; the list is then left as it is.
                    ArrayList<GoodBean> list = (ArrayList<GoodBean>) msg.obj;
                    if (list != null) {
                        if (fragment.adapter != null) {
                            fragment.adapter.addNewList(list);
                        }
                    }
                    fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (fragment.costumeHandler != null) {
                        // Re-shows the refresher 100 ms later; reloadData and loadData hide it
                        // before starting.
                        fragment.costumeHandler.sendEmptyMessageDelayed(SEND_SHOW_MSG, 100);
                    }

                    if (fragment.isReload) {
                        DataUtil.getInstance().responseLoading(1);
                        fragment.isReload = false;
                    }
                    // Last page reached: hide and disable the refresher so further pull-ups do not
                    // run queryData. Example: with no user nothing advances, mTotalPage 1 is not
                    // below mPage 1, and the refresher stays enabled.
                    if (fragment.mTotalPage < fragment.mPage) {
                        fragment.mRefreshRelativeLayout.negativeRefreshComplete();
                        fragment.mRefreshRelativeLayout.setNegativeVisibility(View.INVISIBLE);
                        fragment.mRefreshRelativeLayout.setNegativeEnable(false);
                        return;
                    }

                    break;
                case SEND_SHOW_MSG:
                    fragment.mRefreshRelativeLayout.setNegativeVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected View initRootView() {
        return View.inflate(getContext(), R.layout.fragment_costume, null);
    }

    @Override
    protected void initView() {

        // Two-column grid; this fragment receives item clicks.
        adapter = new CostumeItemAdapter(getContext(), 0);
        rlv.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rlv.setLayoutManager(manager);
        adapter.setOnItemClickLinstener(this);
        // Only the negative (bottom) refresher is used; the positive one is disabled, and the
        // negative one reports to onRefresh here.
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setPositiveEnable(false);//设为false，禁用Positive部分刷新
        mRefreshRelativeLayout.setNegativeEnable(true);
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);//不设置右下拉悬浮
        mRefreshRelativeLayout.addNegativeRefreshListener(this);

    }

    @Override
    protected void initData() {

        // The category id comes from the "position" argument; getArguments must not return null,
        // or this throws a NullPointerException.
        mKeyword = DataUtil.getInstance().getKeyWord();
        Bundle arguments = getArguments();
        categoryId = arguments.getString("position");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from DataUtil and cancels tagged requests before dropping the handler, so
        // late success callbacks find costumeHandler null.
        DataUtil.getInstance().setNavItemSearchLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (costumeHandler != null) {
            costumeHandler.removeCallbacksAndMessages(null);
            costumeHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removeNegativeRefreshListener(this);
            mRefreshRelativeLayout = null;
        }
        if (adapter != null) {
            adapter.clearList();
            adapter.setOnItemClickLinstener(null);
            adapter = null;
        }
    }

    @Override
    protected void loadData() {
        // Starts the first load the same way reloadData does, relying on the counters' initial
        // values instead of resetting them.
        mRefreshRelativeLayout.setNegativeVisibility(View.INVISIBLE);
        mRefreshRelativeLayout.startNegativeRefresh();
    }

    /**
     * 加载表格数据
     */
    private void queryData() {

        // Only a first-page load shows the shared loading; the handler closes it.
        if (isReload){
            DataUtil.getInstance().responseLoading(0);
        }

        // No more pages: show a toast and send no request.
        if (mTotalPage < mPage) {
            DataUtil.getInstance().showToast(getContext(), "已经加载完毕");
            return;
        }

        // judgeUser gives the signed-in user or null; null takes the last branch.
        UserBean bean = DataUtil.getInstance().judgeUser(getContext());

        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null categoryId into the string "null".
        map.put("categoryId", "" + categoryId);
        map.put("page", String.valueOf(mPage));
        map.put("size", String.valueOf(mSize));
        map.put("goodsName", mKeyword);
        if (bean != null) {
            // Posts the map with the user id, token and app version, tagged with this fragment so
            // cannelRequestTag can cancel it.
            OkHttpUtils.getInstance().postHeaderJson(
                    bean.getUserId(),
                    bean.getToken(),
                    Contants.APP_VERSION,
                    map,
                    HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList",
                    this,
                    new NetCallback() {
                        @Override
                        public void onResponseSuccessful(String response) {

                            // A reply that does not parse to GoodsList leaves the counters
                            // unchanged and shows the unstable-network text through sendToastMsg.
                            GoodsList bean = GetJsonDataUtil.getParesBean(response, GoodsList.class);
                            if (bean != null && costumeHandler != null) {
                                // The counters are updated before the message is sent, so the
                                // handler's last-page check sees the new values.
                                mPage++;
                                mTotalPage = bean.getPages();
                                Message message = costumeHandler.obtainMessage(1003);
                                message.obj = bean.getList();
                                costumeHandler.sendMessage(message);
                            } else if (costumeHandler != null) {
                                DataUtil.getInstance().sendToastMsg(costumeHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            LogUtil.i(TAG, "onFailure" + msg);
                            // An empty code shows the unstable-network string; any other code
                            // shows msg as given.
                            DataUtil.getInstance().sendToastMsg(costumeHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(costumeHandler);
                        }
                    });
        } else if (costumeHandler != null) {
            // No user: complete the refresh with an empty page so the indicator is cleared.
            costumeHandler.sendEmptyMessage(1003);
        }
    }
}
