/*
 * Runs the home search screen for goods. It shows hot keywords fetched from the mall server and a
 * saved list of past keywords, and opens AdvSearchGoodActivity with the chosen keyword and the
 * attrType it was started with. Typed searches, from the enter key or the search button, and
 * hot-keyword taps move the keyword to the front of the history, drop an older copy or the tenth
 * entry, and save the list through SpUtil. Network results reach the views only through
 * AdvHomeSearchHandler messages: 141 carries the keyword list, while 1006 and 1110 show the
 * failure view.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.itemDecoration.FlowLayoutManager;
import com.dorrator.adapter.itemDecoration.SpaceItemDecoration;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvSearchTabAdapter;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

public class AdvSearchHomeGoodActivity extends BaseActivity {
    private static final String TAG = AdvSearchHomeGoodActivity.class.getSimpleName();
    /**
     * Read from the attrType extra in init, with 1 as the default, and passed unchanged to every
     * search and collection screen opened from here.
     */
    int mScreenType;

    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rlv_hot)
    RecyclerView mRlvHot;
    @BindView(R.id.rlv_history)
    RecyclerView mRlvHistory;
    @BindView(R.id.tv_history)
    TextView mTvHistory;

    /**
     * Receives messages posted from the network callbacks, so the view updates for the hot
     * keywords all happen in AdvHomeSearchHandler.
     */
    private Handler mHandler = new AdvHomeSearchHandler(this);
    private AdvSearchTabAdapter mHotAdapter;
    @BindView(R.id.tv)
    TextView mHotTv;
    /**
     * The search paths take this adapter's list from getList(), change it, then hand it back
     * through setDatas and to SpUtil for saving.
     */
    private AdvSearchTabAdapter mHistoryAdapter;
    /**
     * Shows the search box cursor while the soft keyboard is open and hides it again when the
     * keyboard closes.
     */
    private SoftKeyBoardListener mSoftKeyBoardListener;


    @Override
    protected int getContentResourceId() {
        return R.layout.adv_search_good_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {

        return true;
    }

    @Override
    protected void init() {
        //沉浸式状态栏的搜索间距处理
        ShowViewtil.goWithBangs(this, mTopView);

        //热门搜索
        int space = DataUtil.dip2px(getApplicationContext(), 15);
        // Both keyword lists get the same 15dp value in the third SpaceItemDecoration argument and
        // each uses its own FlowLayoutManager.
        mRlvHot.addItemDecoration(new SpaceItemDecoration(0, 0, space, 0));
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        mRlvHot.setLayoutManager(layoutManager);

        initLoadingView(true);

        // Falls back to 1 when the caller passed no attrType extra.
        mScreenType = getIntent().getIntExtra("attrType", 1);


        // Starts with a null list; the keywords arrive later through handler message 141, which
        // fills this adapter.
        mHotAdapter = new AdvSearchTabAdapter(getApplicationContext(), null);
        mRlvHot.setAdapter(mHotAdapter);

        // Runs after mHotAdapter is set, so a success message has an adapter to fill.
        quertHotKeyword();//请求网络，并适配给热搜RecyclerView

        //历史搜索
        FlowLayoutManager historyLayoutManager = new FlowLayoutManager();
        mRlvHistory.addItemDecoration(new SpaceItemDecoration(0, 0, space, 0));
        mRlvHistory.setLayoutManager(historyLayoutManager);
        List<String> names = SpUtil.getHistoryKeywords(getApplicationContext());
        // An empty saved history hides its heading; each search path shows it again once a keyword
        // is added.
        if (names.size() == 0) {
            mTvHistory.setVisibility(View.GONE);//历史记录
        }
        mHistoryAdapter = new AdvSearchTabAdapter(getApplicationContext(), names);
        mRlvHistory.setAdapter(mHistoryAdapter);

        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(AdvSearchHomeGoodActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEtSearch.setCursorVisible(false);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // A null event means the action came without a key event, and then nothing is
                // searched; only the ENTER key-down event runs the search.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER //这个必须判断，因为软键盘回车键只触发一次，下面的方法不判断的话，这个方法会触发两次
                            && event.getAction() == KeyEvent.ACTION_DOWN) {  //当点击回车键时，你需要进行的操作
                        String keyword = mEtSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            ShowViewtil.hideSoftKeyboard(
                                    getApplicationContext(),
                                    mEtSearch);
                            DataUtil.getInstance().showToast(
                                    getApplicationContext(), "搜索关键字不能为空哦~");
                            return false;
                        }
                        // Keeps the history unique and newest first. With ["a","b"] and keyword
                        // "b", "b" is removed and re-inserted, giving ["b","a"]. With ten entries
                        // and a new keyword, index 9 is dropped before the insert, so the size
                        // stays at ten.
                        List<String> list = mHistoryAdapter.getList();
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            String str = list.get(i);
                            if (str.equals(keyword)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            list.remove(index);
                        } else {
                            if (list.size() == 10) {
                                list.remove(9);
                            }
                        }
                        list.add(0, keyword);
                        if (mTvHistory.getVisibility() == View.GONE) {
                            mTvHistory.setVisibility(View.VISIBLE);//历史记录
                        }
                        // The adapter and the saved copy get the same list, so the screen and
                        // storage match.
                        mHistoryAdapter.setDatas(list);

                        SpUtil.saveHistoryKeywords(list,
                                getApplicationContext());
                        // Clears the box before leaving, so the next visit starts with empty
                        // input.
                        mEtSearch.setText("");

                        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                        //隐藏光标
                        mEtSearch.setCursorVisible(false);

                        Intent intent = new Intent(getApplicationContext(),
                                AdvSearchGoodActivity.class);
                        intent.putExtra("name", keyword);
                        intent.putExtra("attrType", mScreenType);
                        // Request code 7777 makes onActivityResult reload the saved history when
                        // the results screen returns.
                        startActivityForResult(intent, 7777);
                    }
                }
                // Returns false after a search too, leaving the event to the default editor
                // handling.
                return false;
            }
        });

        // A history tap opens the results first, then removes the entry at position, passes name
        // to addData, and saves the list taken from getList.
        mHistoryAdapter.setOnSelectTabListener(new AdvSearchTabAdapter.onSelectTabListener() {
            @Override
            public void onSelectTab(int position, String name) {
                Intent intent = new Intent(getApplicationContext(),
                        AdvSearchGoodActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("attrType", mScreenType);
                startActivityForResult(intent, 7777);

                List<String> list = mHistoryAdapter.getList();
                list.remove(position);
                mHistoryAdapter.addData(name);
                SpUtil.saveHistoryKeywords(list, getApplicationContext());
                ShowViewtil.hideSoftKeyboard(
                        getApplicationContext(),
                        mEtSearch);
            }
        });


        // Hot tags use startActivity rather than startActivityForResult, so their return does not
        // reload the history; the history is updated here instead, with the same duplicate removal
        // and ten-entry limit as a typed search.
        mHotAdapter.setOnSelectTabListener(new AdvSearchTabAdapter.onSelectTabListener() {
            @Override
            public void onSelectTab(int position, String name) {
                ShowViewtil.hideSoftKeyboard(
                        getApplicationContext(),
                        mEtSearch);
                Intent intent = new Intent(getApplicationContext(),
                        AdvSearchGoodActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("attrType", mScreenType);
                startActivity(intent);

                List<String> list = mHistoryAdapter.getList();
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i);
                    if (str.equals(name)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    list.remove(index);
                } else {
                    if (list.size() == 10) {
                        list.remove(9);
                    }
                }
                if (mTvHistory.getVisibility() == View.GONE) {
                    mTvHistory.setVisibility(View.VISIBLE);//历史记录
                }
                list.add(0, name);
                mHistoryAdapter.setDatas(list);
                SpUtil.saveHistoryKeywords(list, getApplicationContext());
            }
        });
    }

    /**
     * Clicks reach this method through DebouncingOnClickListener wrappers set up in the
     * view-binding class.
     */
    @OnClick({R.id.tv_collection, R.id.ll_back, R.id.ll_load_failed, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                Intent intent = new Intent(getApplicationContext(), AdvCollectionActivity.class);
                intent.putExtra("attrType",mScreenType);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // Retry hides the failure view and repeats the hot-keyword request, which shows
                // the loading view again if a user is found.
                mLoadFailedView.setVisibility(View.GONE);
                quertHotKeyword();
                break;//热搜
            case R.id.ll_search:
                // Same steps as the enter-key path: a blank keyword gets a toast, otherwise it
                // moves to the front of the history, is saved, the box is cleared and the results
                // open with request code 7777.
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ShowViewtil.hideSoftKeyboard(
                            getApplicationContext(),
                            mEtSearch);
                    DataUtil.getInstance().showToast(
                            getApplicationContext(), "搜索关键字不能为空哦~");
                    return;
                }
                List<String> list = mHistoryAdapter.getList();
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i);
                    if (str.equals(keyword)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    list.remove(index);
                } else {
                    if (list.size() == 10) {
                        list.remove(9);
                    }
                }
                list.add(0, keyword);

                if (mTvHistory.getVisibility() == View.GONE) {
                    mTvHistory.setVisibility(View.VISIBLE);//历史记录
                }
                mHistoryAdapter.setDatas(list);
                SpUtil.saveHistoryKeywords(list, getApplicationContext());
                mEtSearch.setText("");
                ShowViewtil.hideSoftKeyboard(
                        getApplicationContext(),
                        mEtSearch);
                //隐藏光标
                mEtSearch.setCursorVisible(false);

                Intent intent1 = new Intent(getApplicationContext(),
                        AdvSearchGoodActivity.class);
                intent1.putExtra("name", keyword);
                intent1.putExtra("attrType", mScreenType);
                startActivityForResult(intent1, 7777);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard tied to the search box as the screen is destroyed.
        ShowViewtil.hideSoftKeyboard(
                getApplicationContext(),
                mEtSearch);
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener = null;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the advanced-search keyword held in DataUtil each time this screen returns to the
        // foreground.
        DataUtil.getInstance().setAdvKeyword("");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for 7777 reloads the history saved in SpUtil and shows its heading; resultCode
        // is not checked.
        if (requestCode == 7777 && requestCode == 7777) {
            //历史记录
            mHistoryAdapter.setDatas(SpUtil.getHistoryKeywords(getApplicationContext()));
            if (mTvHistory.getVisibility() == View.GONE) {
                mTvHistory.setVisibility(View.VISIBLE);//历史记录
            }
        } else if (requestCode == 55) {
            //刷新
            mLoadFailedView.setVisibility(View.GONE);
            // Request code 55 hides the failure view and repeats the hot-keyword request.
            quertHotKeyword();
        }

    }


    /**
     * 请求网络，获取热搜关键字
     */
    private void quertHotKeyword() {
        // With no user, message 1110 is sent after one second, which opens the re-login screen and
        // shows the failure view; with a user, the loading view appears and the GET carries the
        // user id, token and app version.
        UserBean judgeUser = DataUtil.judgeUser(getApplicationContext());
        if (judgeUser == null) {
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(1110, 1000);
            }
        } else {
            mLoadView.setVisibility(View.VISIBLE);
            // The hot-search path is fixed and ends in 0; only the base URL comes from
            // HttpContants.
            String Url = HttpContants.REQUEST_MALL_BASE_HEADER_URL
                    + "/mall/common/getHotSearch/0";

            OkHttpUtils.getInstance().requestGetWayAddHeader(judgeUser.getUserId(), judgeUser.getToken(), Contants.APP_VERSION,
                    Url, this, new NetCallback() {
                        @Override
                        public void onFailure(String message, String exception) {
                            // Failure is passed to DataUtil.sendLoadFailed along with the handler.
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String bean) {
                            // The response is parsed here and the list travels as the obj of
                            // message 141, so the adapter and views are updated in the handler.
                            List<String> list = GetJsonDataUtil.getHotKeyword(bean);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage(141);
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            if (mHandler != null) {
                                // A re-login response takes the same one-second delayed 1110 route
                                // as a missing user.
                                mHandler.sendEmptyMessageDelayed(1110, 1000);
                            }
                        }
                    });
        }
    }


    /**
     * ActivityBaseHandler hands the activity to hadleMsg, and the cast below assumes it is this
     * screen.
     */
    static class AdvHomeSearchHandler extends ActivityBaseHandler {

        public AdvHomeSearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvSearchHomeGoodActivity advHomeSearchActivity = (AdvSearchHomeGoodActivity) activity;
            switch (msg.what) {
                case 1110:
                    // Opens the re-login screen and leaves the failure view showing, so returning
                    // users can retry with ll_load_failed.
                    DataUtil.getInstance().startReloginActivity(activity);
                    advHomeSearchActivity.mLoadView.setVisibility(View.GONE);
                    advHomeSearchActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1006:
                    // Message 1006 swaps the loading view for the failure view without opening
                    // re-login.
                    advHomeSearchActivity.mLoadView.setVisibility(View.GONE);
                    advHomeSearchActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 141:
                    // The adapter gets the list before the check. A null or empty list hides the
                    // hot heading and list, and the loading view is hidden in every case.
                    List<String> strings = (List<String>) msg.obj;
                    if (advHomeSearchActivity.mHotAdapter != null) {
                        advHomeSearchActivity.mHotAdapter.setDatas(strings);
                    }
                    if (strings == null || strings.size() == 0) {
                        advHomeSearchActivity.mHotTv.setVisibility(View.GONE);
                        advHomeSearchActivity.mRlvHot.setVisibility(View.GONE);
                    } else {
                        advHomeSearchActivity.mHotTv.setVisibility(View.VISIBLE);
                        advHomeSearchActivity.mRlvHot.setVisibility(View.VISIBLE);
                    }
                    advHomeSearchActivity.mLoadView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
