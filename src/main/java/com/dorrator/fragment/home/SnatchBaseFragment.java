/*
 * Base for the snatch screens: a subclass supplies the layout id and initData, and init wires the
 * shared parts before calling initData. Scrolling the CustomScrollView fades the top bar from
 * transparent to a fixed color over a distance taken from the header image height. The strategy
 * button opens SnatchStrategyActivity using the protected fields mImgUrl, mWith and mHeight. The
 * share button opens ShareActivity with the user's invite link.
 */
package com.dorrator.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchStrategyActivity;
import com.dorrator.adapter.home.snatch.SnatchTabsAdapter;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

public abstract class SnatchBaseFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl_loading)
    View mLoadView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    @BindView(R.id.rl)
    RelativeLayout mRlTop;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.iv)
    View mIvView;
    @BindView(R.id.rlv_tab)
    RecyclerView mRlvTab;
    @BindView(R.id.lv)
    ListView mLv;

    protected SnatchTabsAdapter mAdapter;

    /**
     * Scroll distance over which the top bar goes from transparent to full color; set once in
     * init.
     */
    private int height;

    /**
     * Message codes kept here for subclass handlers.
     */
    protected static final int SEND_REFRESH_TAB_MSG = 2122;
    protected static final int SEND_QUERY_SIGN_IN_INFO_MSG = 1111;
    protected static final int SNATCH_SING_MSG = 2222;
    protected static final int SEND_SHOW_MSG = 100000;

    protected String mImgUrl;
    /**
     * Not bound here; hideEt acts only when it is non-null.
     */
    EditText mEditText;
    /**
     * Passed to SnatchStrategyActivity as the "w" and "h" extras.
     */
    protected int mWith = 0;
    protected int mHeight = 0;

    @Override
    protected int getContentResourceId() {
        return getLayoutId();
    }

    /**
     * Layout that getContentResourceId hands to the base class.
     */
    protected abstract int getLayoutId();

    @Override
    protected void init() {
        ViewGroup.LayoutParams layoutParams = mIvView.getLayoutParams();
        // Reads the system status bar height in pixels through its resource name.
        int identifier = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getContext().getResources().getDimensionPixelSize(identifier);
        // Fade distance = 75% of the header image height, minus the status bar height, minus 104
        // px. Example: a 600 px header and a 72 px status bar give 600 * 0.75 - 72 - 104 = 274.
        // layoutParams.height must be a fixed size, because match_parent or wrap_content are
        // negative values here.
        height = (int) (layoutParams.height * 0.75 - height - 104);
        this.height = height;
        mSv.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= SnatchBaseFragment.this.height) {
                    // Fraction of the fade done. With height 274, a scroll of 137 gives 0.5, a
                    // color halfway between transparent (0) and color_FFFF5300.
                    float ff = ((float) y) / SnatchBaseFragment.this.height;
                    mRlTop.setBackgroundColor(ColorUtils.blendARGB(
                            0, ContextCompat.getColor(getContext(), R.color.color_FFFF5300), ff));
                } else {
                    // Past the fade distance the bar stays at full color.
                    mRlTop.setBackgroundColor(ColorUtils
                            .blendARGB(0, ContextCompat.getColor(getContext(), R.color.color_FFFF5300), 1));
                }
            }
        });
        mView.findViewById(R.id.iv_strategy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an image url the button only shows a toast.
                if (DataUtil.isEmpty(mImgUrl)) {
                    DataUtil.getInstance().showToast(getContext(), "攻略图片未获取到");
                    return;
                }
                Intent intent = new Intent(getContext(), SnatchStrategyActivity.class);
                intent.putExtra("img_url", mImgUrl);
                intent.putExtra("w", mWith);
                intent.putExtra("h", mHeight);
                startActivity(intent);
                // Runs after the new screen is started, clearing the edit text and hiding the
                // keyboard.
                hideEt();
            }
        });
        mView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIndex("江湖夺宝", "奖品抽不停");
            }
        });

        // Horizontal tab list inside the scroll view; its nested scrolling is turned off below.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvTab.setLayoutManager(manager);
        mAdapter = new SnatchTabsAdapter(mContext);
        mRlvTab.setAdapter(mAdapter);
        mRlvTab.setNestedScrollingEnabled(false);
        // Only the positive refresher is set up here, with no overlay.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        // Called last, so a subclass's initData finds the views, the tab adapter and the refresher
        // ready.
        initData();
    }

    private void hideEt() {
        if (mEditText != null){
            mEditText.setText("");
            ShowViewtil.hideSoftKeyboard(getActivity(),mEditText);
        }
    }

    public void shareIndex(String title, String content) {
        // Sharing needs a signed-in user; with none, nothing happens.
        UserBean bean = DataUtil.getInstance().judgeUser(getContext());
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", content);
        intent.putExtra("thumbString", "");
        // The share link is the user's treasure url with the invite number appended as another
        // query parameter.
        intent.putExtra("urlString", bean.getTreasureUrl() + "&inviteNum=" + bean.getInviteNumber());
        startActivity(intent);
        hideEt();
    }

    /**
     * 初始化tab
     */
    protected void initTab(List<String> tabList, int tabSize, ArrayList<Fragment> fragments) {
        // With tabSize 0 or 1 the given fragments are used as they are. Otherwise one
        // SnatchMineItemFragment is made per tab, with its "position" argument set to the tab
        // index. Example: three tab names and tabSize 3 give fragments with positions 0, 1 and 2.
        // An empty tabList leaves the list empty.
        ArrayList<Fragment> frLists = new ArrayList<>();

        for (int i = 0; i < tabList.size(); i++) {
            if (tabSize == 0 || tabSize == 1) {
                frLists = fragments;
            } else {
                SnatchMineItemFragment mineItemFragment = new SnatchMineItemFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                mineItemFragment.setArguments(bundle);
                frLists.add(mineItemFragment);
            }
        }
        new TabFragmentAdapter(getChildFragmentManager(), frLists, tabList);
    }

    protected void sendLoadFailed(int msg, Handler handler) {
        if (handler == null) {
            return;
        }
        // Posts code 1006 with the given value in arg1 for the subclass handler to read; a null
        // handler is ignored above.
        Message message = handler.obtainMessage(1006);
        message.arg1 = msg;
        handler.sendMessage(message);
    }

    /**
     * Runs at the end of init.
     */
    protected abstract void initData();
}
