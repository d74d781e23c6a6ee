/*
 * Searches ad goods by keyword across three fragment pages that differ only in their "position"
 * argument. The keyword, the ascending flag and three listeners live in the shared DataUtil
 * instance. This screen writes the keyword and flag there and calls the search and price listeners
 * it finds there. It registers itself as DataUtil's loading listener on each resume and shows or
 * hides the loading view when told. onDestroy clears those listeners and resets the flag to
 * ascending.
 */
package com.dorrator.activity.mine.adv;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.mine.adv.AdvSelectGoodFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods found for a keyword, to make an ad poster of: three AdvSelectGoodFragment pages sorted by
 * 综合 / 销量 / 价格 (tapping 价格 again turns the order round). Extras: "name" (the keyword) and
 * "attrType" (screen type, handed on). The keyword and the price order reach the pages through
 * DataUtil; a new search here is kept in the search history.
 */
public class AdvSearchGoodActivity extends BaseActivity implements LoadingLinstener, View.OnClickListener {

    /**
     * Index of the price tab, the third title added in init.
     */
    private static final int PRICE_TAB = 2;

    private EditText mEtSearch;
    private TabLayout mTab;
    private ViewPager mVp;
    private String mKeyword;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_search_good_list_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        initLoadTwoView();
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTab = (TabLayout) findViewById(R.id.tab);
        mVp = (ViewPager) findViewById(R.id.vp);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        mKeyword = getIntent().getStringExtra("name");
        // A missing keyword becomes empty, so the first search with any text counts as new.
        if (mKeyword == null) {
            mKeyword = "";
        }
        // attrType defaults to 1 when absent, and every page gets the same value.
        int attrType = getIntent().getIntExtra("attrType", 1);
        mEtSearch.setText(mKeyword);
        mEtSearch.setSelection(mEtSearch.getText().length());
        DataUtil.getInstance().setAdvKeyword(mKeyword);
        // Each visit starts sorted upwards by price, matching the tab's first title from
        // priceTitle(true).
        DataUtil.getInstance().setUp(true);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.adv_search_sort_default));
        titles.add(getString(R.string.adv_search_sort_sales));
        titles.add(priceTitle(true));
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            AdvSelectGoodFragment fragment = new AdvSelectGoodFragment();
            Bundle bundle = new Bundle();
            // position picks the sort: 1 sales, 2 price, 0 none
            bundle.putInt("position", i);
            bundle.putInt("attrType", attrType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mVp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps all three pages alive while switching tabs.
        mVp.setOffscreenPageLimit(fragments.size());
        mTab.setupWithViewPager(mVp);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a repeated tap on the price tab acts. The flag flips, the tab title
                // follows, and the price listener, if set, gets the new direction; from the start,
                // the first repeated tap turns true into false.
                if (tab.getPosition() == PRICE_TAB) {
                    boolean isUp = !DataUtil.getInstance().isUp();
                    DataUtil.getInstance().setUp(isUp);
                    tab.setText(priceTitle(isUp));
                    if (DataUtil.getInstance().getAdvPriceShortLinstener() != null) {
                        DataUtil.getInstance().getAdvPriceShortLinstener().onShort(isUp);
                    }
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key press; event can be null
                // for editor actions, hence its null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private String priceTitle(boolean isUp) {
        return getString(isUp ? R.string.adv_search_sort_price_up : R.string.adv_search_sort_price_down);
    }

    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        // The keyboard is hidden even when the search is rejected.
        if (TextUtils.isEmpty(keyword)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "搜索关键字不能为空哦~");
            return;
        }
        // Searching the current keyword again does nothing: no reload and no history change.
        if (keyword.equals(mKeyword)) {
            return;
        }
        mKeyword = keyword;
        saveHistory(keyword);
        DataUtil.getInstance().setAdvKeyword(keyword);
        // the page in front reloads now, the others when they come to the front
        if (DataUtil.getInstance().getNavItemSearchLinstener() != null) {
            DataUtil.getInstance().getNavItemSearchLinstener().onStartSearck(keyword);
        }
    }

    /** the same rule as the search home: newest first, no repeats, at most 10 */
    private void saveHistory(String keyword) {
        // Example: a full list of 10 without the keyword keeps its first 9, and the keyword goes
        // in front, giving 10 again. A keyword already listed just moves to the front.
        List<String> list = SpUtil.getHistoryKeywords(getApplicationContext());
        list.remove(keyword);
        if (list.size() >= 10) {
            list = new ArrayList<>(list.subList(0, 9));
        }
        list.add(0, keyword);
        SpUtil.saveHistoryKeywords(list, getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume, so this screen takes the shared loading listener back when
        // it returns to the front.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @Override
    public void onLoading() {
        if (mLoadViewTwo != null) {
            mLoadViewTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadedFinish() {
        if (mLoadViewTwo != null) {
            mLoadViewTwo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading listener only if it is still this screen, so another screen's
        // registration stays.
        if (DataUtil.getInstance().getLoadingLinstener() == this) {
            DataUtil.getInstance().setLoadingLinstener(null);
        }
        // The search and price listeners are cleared without such a check.
        DataUtil.getInstance().setNavItemSearchLinstener(null);
        DataUtil.getInstance().setAdvPriceShortLinstener(null);
        DataUtil.getInstance().setUp(true);
    }
}
