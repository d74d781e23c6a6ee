/*
 * Shows one goods category as a list and fills it page by page from the treasure goods list
 * endpoint, four items per request, filtered by a search word. loadData posts the current page,
 * size, word and category id. On success the callback advances page, stores the total page count
 * and posts the list to the handler. The handler appends the list to the adapter and tells the
 * refresh listener kept in DataUtil whether more pages remain. initoad resets paging before a
 * fresh load on a new search word, or when the page becomes visible again after the first time.
 * Tapping an item opens SnatchDetailActivity for that item.
 */
package com.dorrator.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.adapter.home.snatch.SnatchDayAdapter;
import com.dorrator.bean.home.snatch.SnatchDayItemBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.SnatchRefreshOnClickLinsenter;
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

public class SnatchDayItemFragment extends VPBaseFragment implements SnatchDayAdapter.OnDataClickLinstener, SnatchRefreshOnClickLinsenter {
        private ListView mLv;
        private SnatchDayAdapter mDayAdapter;
        private View mFootView;
        private String treasureGoodsCategoryId;
        private String TAG = SnatchDayItemFragment.class.getSimpleName();
        /**
         * The handler is set to null in onDestroy, so the success callback checks it before
         * posting.
         */
        SnatchDayItemHandler snatchDayItemHandler = new SnatchDayItemHandler(this);
        /**
         * The next page number to request. It starts at 1 and rises only after a response parses,
         * so after the first good response it is 2.
         */
        private int page = 1;
        private int size = 4;
        /**
         * The total page count the server last reported. It stays 1 until a response arrives, so
         * page > mTotal is false before any data.
         */
        private int mTotal = 1;
        /**
         * Set true by the handler after each result and by onRefreshLinsenter, and false when the
         * page becomes visible again.
         */
        private boolean isShowLoading = false;
        private String word;
        /**
         * Makes the first visibility callback skip the reload that later visits perform.
         */
        private boolean isFirst = true;

        @Override
        protected View initRootView() {
                mFootView = View.inflate(getContext(), R.layout.loading_layout, null);
                View view = LayoutInflater.from(mContext).inflate(R.layout.snatch_fragment_layout, null);
                mLv = view.findViewById(R.id.lv);

                mDayAdapter = new SnatchDayAdapter(getContext(), R.layout.snatch_day_item_layout);
                mLv.setAdapter(mDayAdapter);
                // 把监听传到自己的列表项当中去
                mDayAdapter.setOnDataClickLinstener(this);
                return view;
        }


        @Override
        protected void initView() {

        }

        @Override
        protected void initData() {
                Bundle arguments = getArguments();
                // Expects whoever creates this fragment to have set arguments; with no arguments
                // bundle this line throws.
                treasureGoodsCategoryId = arguments.getString("treasureGoodsCategoryId");
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
                super.setUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                        // Cancels requests tagged with this fragment before reloading, so a late
                        // response from an earlier query cannot append to the freshly reset list.
                        OkHttpUtils.getInstance().cannelRequestTag(SnatchDayItemFragment.this);
                        // Only visits after the first reload: each starts again at page 1 with the
                        // keyword currently stored in DataUtil.
                        if (isFirst) {
                                isFirst = false;
                        } else {
                                isShowLoading = false;
                                word = DataUtil.getInstance().getKeyWord();
                                initoad();
                                loadData();
                        }
                }
        }

        @Override
        protected void loadData() {
                // With no user from judgeUser no request is sent, and nothing reaches the handler
                // or the refresh listener.
                UserBean user = DataUtil.getInstance().judgeUser(getContext());
                HashMap<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                // word stays null until a search word or the stored keyword is assigned.
                params.put("goodsName", word);
                params.put("treasureGoodsCategoryId", treasureGoodsCategoryId);
                if (user != null) {
                        final boolean showRefreshDialog = isShowLoading;
                        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params,
                                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/treasure/getTreasureGoodsList", this, new NetCallback() {
                                        @Override
                                        public void onFailure(String errorStatus, String errorMsg) {
                                                // An empty status gets the generic unstable-network
                                                // text; otherwise the server's own message is shown.
                                                String failureMsg = errorStatus.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                                                DataUtil.getInstance().sendToastMsg(snatchDayItemHandler, failureMsg);
                                        }

                                        @Override
                                        public void onResponseSuccessful(String json) {
                                                SnatchDayItemBean paresBean = GetJsonDataUtil.getParesBean(json, SnatchDayItemBean.class);
                                                // If parsing fails, page and mTotal are left as they
                                                // were, but the handler still receives 1003 with a
                                                // null list. The list then stays unchanged while the
                                                // listener is still told whether more pages remain.
                                                if (paresBean != null) {
                                                        mTotal = paresBean.getPages();
                                                        // For example, with pages = 1 the first success
                                                        // moves page from 1 to 2. The handler then reports 2
                                                        // > 1, meaning no more pages.
                                                        page++;
                                                }
                                                if (snatchDayItemHandler != null) {
                                                        Message message = snatchDayItemHandler.obtainMessage(1003);
                                                        message.obj = paresBean != null ? paresBean.getList() : null;
                                                        snatchDayItemHandler.sendMessage(message);
                                                }
                                        }

                                        @Override
                                        public void onReLogin() {
                                                DataUtil.getInstance().sendReLoginMsg(snatchDayItemHandler);
                                        }
                                });
                }
        }

        /**
         * Resets paging and passes null to the adapter's addDataList before a load from the start.
         * mTotal goes back to 1 so the no-more-pages test stays false until the new first
         * response.
         */
        public void initoad() {
                page = 1;
                mTotal = 1;
                mDayAdapter.addDataList(null);
        }


        @Override
        public void onJoinClick(int position, SnatchDayItemBean.ListBean listBean) {
                Intent intent = new Intent(getActivity(), SnatchDetailActivity.class);
                intent.putExtra("activityGoodsId", listBean.getActivityGoodsId());
                startActivity(intent);
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
        }

        @Override
        public void onRefreshLinsenter() {
                // page is not reset here, so this requests the page after the last one loaded,
                // appending to the list.
                isShowLoading = true;
                loadData();
        }

        @Override
        public void onSearchKeyword(String word) {
                // Same order as a revisit: cancel pending requests, store the word, reset paging,
                // then load.
                OkHttpUtils.getInstance().cannelRequestTag(SnatchDayItemFragment.this);
                this.word = word;
                initoad();
                loadData();
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                //取消网络请求
                OkHttpUtils.getInstance().cannelRequestTag(this);
                if (snatchDayItemHandler != null) {
                        // Drops messages still queued for this fragment. Nulling the field makes
                        // any later success callback skip posting.
                        snatchDayItemHandler.removeCallbacksAndMessages(null);
                        snatchDayItemHandler = null;
                }
                if (mDayAdapter != null) {
                        // The adapter's list and item listener are cleared so the adapter no
                        // longer points back at this fragment.
                        mDayAdapter.addDataList(null);
                        mDayAdapter.setOnDataClickLinstener(null);
                        mDayAdapter = null;
                }
        }

        /**
         * Static, so it holds no implicit reference to the fragment; handleMsg receives the
         * fragment from FragmentBaseHandler.
         */
        static class SnatchDayItemHandler extends FragmentBaseHandler {

                public SnatchDayItemHandler(Fragment fragment) {
                        super(fragment);
                }

                @Override
                protected void handleMsg(Message msg, Fragment fragment) {
                        SnatchDayItemFragment dayItemFragment = (SnatchDayItemFragment) fragment;
                        switch (msg.what) {
                                // Only reports a load failure to the refresh listener, when one is
                                // set.
                                case 1001:
                                        if (DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter() != null) {
                                                DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter().onLoadFailed();
                                        }
                                        break;
                                case 1003:
                                        dayItemFragment.isShowLoading = true;
                                        // obj is whatever the success callback posted and may be
                                        // null; an empty or null list leaves the adapter
                                        // unchanged.
                                        ArrayList<SnatchDayItemBean.ListBean> list = (ArrayList<SnatchDayItemBean.ListBean>) msg.obj;
                                        if (list != null && list.size() > 0) {
                                                if (dayItemFragment.mDayAdapter != null) {
                                                        dayItemFragment.mDayAdapter.addNewList(list);
                                                }
                                        }
                                        if (DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter() != null) {
                                                // Passes true when every page has been loaded, for
                                                // example page 3 against a total of 2.
                                                DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter().OnRefresh(dayItemFragment.page > dayItemFragment.mTotal);
                                        }
                                        break;
                                // Reports the failure like 1001, then starts the re-login screen
                                // from the fragment's activity.
                                case 1110:
                                        if (DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter() != null) {
                                                DataUtil.getInstance().getSnatchRefreshTwoClickLinsenter().onLoadFailed();
                                        }
                                        DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                                        break;
                                default:
                                        break;
                        }
                }
        }
}
