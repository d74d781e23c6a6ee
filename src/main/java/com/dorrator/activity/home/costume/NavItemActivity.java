/*
 * Shows a category screen as tabs over a swipeable pager, with one page per sub-category fetched
 * from the mall server for the "pid" passed in the launching intent. init() picks the header
 * background from the "sort" extra, registers this activity as loading and hide-keyboard listener
 * on the DataUtil singleton, wires the search box, then initData() posts the request. The success
 * callback puts a "精选" entry carrying pid itself at the front of the list and hands it to
 * CostumeHandler as message 1003, which builds NavItemFragment pages on the main thread; messages
 * 1006 and 1110 show the retry view instead. Search text and listeners live in DataUtil and are
 * reset by clearData() on back or destroy.
 */
package com.dorrator.activity.home.costume;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.bean.home.ClassificationTitleBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.HideEtLinstener;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.home.NavItemFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavItemActivity extends BaseActivity implements LoadingLinstener, HideEtLinstener {

    private static final String TAG = NavItemActivity.class.getSimpleName();
    private String pid;

    /**
     * Turns network results into UI changes on the main thread; ActivityBaseHandler supplies the
     * activity, which is cast here, so it must be built with a NavItemActivity.
     */
    static class CostumeHandler extends ActivityBaseHandler {
        public CostumeHandler(Activity activity) {
            super(activity);
        }
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            NavItemActivity costumeActivity = (NavItemActivity) activity;
            switch (msg.what) {
                case 1003://返回分类
                    // With lists sent by onResponseSuccessful the first branch below is always
                    // taken, since that list always holds at least the prepended pid entry.
                    ArrayList<ClassificationTitleBean> titleList = (ArrayList<ClassificationTitleBean>) msg.obj;
                    List<Fragment> fragmentList = new ArrayList<>();
                    List<String> tabTitleList = new ArrayList<>();
                    //如果没有数据，直接新建一页
                    int position ;
                    // Each entry becomes a page whose "position" argument is the category id, not
                    // an index; the tab whose name equals mName is selected, the last match
                    // winning, else page 0. Example: names [精选, A, B] with mName "B" gives
                    // position 2.
                    if (titleList != null&&titleList.size()>0){
                        position = 0;
                        for (int i = 0; i < titleList.size(); i++) {
                            ClassificationTitleBean classificationTitleBean = titleList.get(i);
                            NavItemFragment costumeFragment = new NavItemFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("position", classificationTitleBean.getId());
                            costumeFragment.setArguments(bundle);
                            tabTitleList.add(classificationTitleBean.getCategoryName());
                            fragmentList.add(costumeFragment);
                            // isEmpty runs before equals, so a null mName from a missing "name"
                            // extra does not throw.
                            if(!DataUtil.isEmpty(costumeActivity.mName)&&costumeActivity.mName.equals(classificationTitleBean.getCategoryName())){
                                position = i;
                            }
                        }
                    }else{
                        // Fallback of a single page for pid, titled with mName.
                        position = 0;
                        NavItemFragment costumeFragment = new NavItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("position", costumeActivity.pid);
                        costumeFragment.setArguments(bundle);
                        tabTitleList.add(costumeActivity.mName);
                        fragmentList.add(costumeFragment);
                    }

                    TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(costumeActivity.getSupportFragmentManager(), fragmentList, tabTitleList);
                    costumeActivity.vp.setAdapter(fragmentAdapter);
                    costumeActivity.vp.setCurrentItem(position);
                    costumeActivity.tab.setupWithViewPager(costumeActivity.vp);
                    // A page limit equal to the list size keeps every page in memory, so a page is
                    // not rebuilt when swiped back to.
                    costumeActivity.vp.setOffscreenPageLimit(titleList.size());
                    break;
                case 1006:
                    // Retry state; tapping ll_load_failed in onClick switches back to loading and
                    // calls initData again.
                    costumeActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    costumeActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                case 1110:
                    // Same retry state as 1006, and also opens the re-login screen through
                    // DataUtil.
                    costumeActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    costumeActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                default:
                    break;
            }
        }
    }


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl_top_title)
    RelativeLayout mRlTop;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Set to null by clearData(); onFailure and onResponseSuccessful check for null so a response
     * arriving after teardown is dropped.
     */
    CostumeHandler mCostumeHandler = new CostumeHandler(this);
    /**
     * Last submitted search text; pressing Enter again with the same text only hides the keyboard.
     */
    private String mKeyword = "";
    /**
     * Replaced in init() by the "name" extra, so it may become null.
     */
    private String mName="";

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_costume;
    }

    @Override
    protected void init() {
        DataUtil.getInstance().setHideEtLinstener(this);
        ShowViewtil.goWithBangs(this,mRlTop);
        mEtSearch.setCursorVisible(false);
        // Resets the keyword held in DataUtil so this screen starts with no search applied.
        DataUtil.getInstance().setKeyWord("");
        String sort = getIntent().getStringExtra("sort");
        // A switch on a null String throws NullPointerException, so a missing extra becomes "";
        // any value other than 6 to 9 keeps the layout's own background.
        if(sort==null){
            sort ="";
        }
        switch (sort){
            case "6":
                mRlTop.setBackground(getResources().getDrawable(R.drawable.beauty_makeup_top_bg));
                break;
            case "7":
                mRlTop.setBackground(getResources().getDrawable(R.drawable.underwea_top_bg));
                break;
            case "9":
                mRlTop.setBackground(getResources().getDrawable(R.drawable.home_life_top_bg));
                break;
            case "8":
                mRlTop.setBackground(getResources().getDrawable(R.drawable.c3_digital_top_bg));
                break;
        }
        DataUtil.getInstance().setLoadingLinstener(this);
        // Both must be read before initData(): the request sends pid and the handler reads pid and
        // mName.
        pid = getIntent().getStringExtra("pid");
        mName = getIntent().getStringExtra("name");
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down starts a search; other editor actions, including ones
                // with a null event, just hide the keyboard, and returning false leaves default
                // handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mEtSearch.setCursorVisible(false);
                    String searchContent = mEtSearch.getText().toString();
                    if (searchContent.equals(mKeyword)) {
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                        return false;
                    }
                    // The new keyword goes to DataUtil as well, then to the search listener if one
                    // is registered there.
                    mKeyword = searchContent;
                    DataUtil.getInstance().setKeyWord(mKeyword);
                    if (DataUtil.getInstance().getNavItemSearchLinstener() != null) {
                        DataUtil.getInstance().getNavItemSearchLinstener().onStartSearck(mKeyword);
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                return false;
            }
        });
        initData();
    }

    private void initData() {
        // With no logged-in user the screen closes instead of requesting.
        UserBean loginBean = DataUtil.judgeUser(this);
        if (loginBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("categoryType", 0 + "");
            params.put("isOnline", "1");
            params.put("pid", pid);
            // The request is tagged with this activity, which lets clearData() cancel it through
            // cannelRequestTag.
            OkHttpUtils.getInstance().postHeaderJson(loginBean.getUserId(), loginBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsCategoryList", this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    LogUtil.i(TAG, "onFailure pid   " + errorMsg);
                    if (mCostumeHandler != null) {
                        mCostumeHandler.sendEmptyMessage(1006);
                    }
                }

                @Override
                public void onResponseSuccessful(String result) {
                    LogUtil.i(TAG, "onResponseSuccessful: " + result);
                    ArrayList<ClassificationTitleBean> classificationTitleBeanList = GetJsonDataUtil.getParseList(result, ClassificationTitleBean.class);
                    if (mCostumeHandler != null) {
                        // The entry is prepended so the first tab always loads pid itself; a null
                        // parse result still yields a one-tab list.
                        ClassificationTitleBean classificationTitleBean = new ClassificationTitleBean();
                        classificationTitleBean.setCategoryName("精选");
                        classificationTitleBean.setId(pid);
                        if (classificationTitleBeanList == null) {
                            classificationTitleBeanList = new ArrayList<>();
                            classificationTitleBeanList.add(classificationTitleBean);
                        } else {
                            classificationTitleBeanList.add(0, classificationTitleBean);
                        }
                        Message message = mCostumeHandler.obtainMessage(1003);
                        message.obj = classificationTitleBeanList;
                        mCostumeHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mCostumeHandler);
                }
            });
        } else {
            finish();
        }
    }

    @OnClick({ R.id.ll_back, R.id.ll_load_failed, R.id.et_search })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // clearData() runs again from onDestroy; the repeat is tolerated because the
                // handler is nulled and null-checked.
                finish();
                clearData();
                break;
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.et_search:
                mEtSearch.setCursorVisible(true);
                break;
        }
    }

    @Override
    public void onLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onHideEt() {
        // The field can already be null here once the view binding has been cleared.
        if(mEtSearch==null){
            return;
        }
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Removes this activity's listeners and keyword from the DataUtil singleton, cancels the
     * tagged request and drops the handler.
     */
    private void clearData() {
        DataUtil.getInstance().setHideEtLinstener(null);
        DataUtil.getInstance().setLoadingLinstener(null);
        DataUtil.getInstance().setKeyWord("");
        DataUtil.getInstance().setNavItemSearchLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mEtSearch != null) {
            ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
        }
        if (mCostumeHandler != null) {
            // Passing null removes every queued message, so a 1003 posted before teardown never
            // reaches a finished activity.
            mCostumeHandler.removeCallbacksAndMessages(null);
            mCostumeHandler = null;
        }
    }
}
