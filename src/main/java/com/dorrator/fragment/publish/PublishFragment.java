/*
 * Hosts two child pages, a square page and an attention page, in the container R.id.ll and
 * switches between them with show/hide transactions rather than replacing them, so each page keeps
 * its state. isPlaza records which page is visible and guards the tab clicks against redundant
 * transactions. The fragment registers with DataUtil for user-info refreshes in init and
 * unregisters in onDestroy. It reloads the avatar whenever it resumes, becomes visible again, or
 * is told the user info changed.
 */
package com.dorrator.fragment.publish;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.publish.SquareSearchAcitivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LoadUserInfoSuccessLinstener;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

public class PublishFragment extends BaseFragment implements LoadUserInfoSuccessLinstener {
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_plaza)
    TextView mTvPlaza;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.ll_search)
    View mSearchView;
    /**
     * Both page references may come from findFragmentByTag after a restore, so the tags below must
     * match the ones passed to add.
     */
    private Fragment mSquareFragment;
    private Fragment mAttentionFragment ;

    private static final String TAG_SQUARE = "square";
    private static final String TAG_ATTENTION = "attention";
    private boolean isPlaza = true;


    @Override
    protected void init() {
        // Pages restored by the child fragment manager are reused, and the square page is shown
        // again.
        mSquareFragment = getChildFragmentManager().findFragmentByTag(TAG_SQUARE);
        mAttentionFragment = getChildFragmentManager().findFragmentByTag(TAG_ATTENTION);
        // Reset to the square page because init either adds the square page alone or shows it over
        // an existing attention page.
        isPlaza = true;
        if (mSquareFragment == null) {
            mSquareFragment = new SquareFragment();
            getChildFragmentManager().beginTransaction().add(R.id.ll, mSquareFragment, TAG_SQUARE).commit();
        } else if (mAttentionFragment != null) {
            getChildFragmentManager().beginTransaction().show(mSquareFragment).hide(mAttentionFragment).commit();
        }
        DataUtil.getInstance().onAddLoadUserInfo(this);
    }

    @OnClick({R.id.rl_plaza, R.id.rl_attention, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SquareSearchAcitivity.class));
                break;
            case R.id.rl_plaza:
                // Tapping the tab that is already active does nothing.
                if (isPlaza) {
                    return;
                }
                isPlaza = true;
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                // mAttentionFragment is non-null here: isPlaza only becomes false in the attention
                // branch, which creates that page first.
                getChildFragmentManager().beginTransaction().show(mSquareFragment).hide(mAttentionFragment).commit();
                mSearchView.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_attention:
                if (!isPlaza) {
                    return;
                }
                isPlaza = false;
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                // The attention page is created lazily on its first visit and added with its tag
                // so a later init can find it.
                if(mAttentionFragment==null){
                    mAttentionFragment = new PKFragment();
                    getChildFragmentManager().beginTransaction().hide(mSquareFragment).add(R.id.ll, mAttentionFragment, TAG_ATTENTION).commit();
                }else{
                    getChildFragmentManager().beginTransaction().hide(mSquareFragment).show(mAttentionFragment).commit();
                }
                // The search bar belongs only to the square page.
                mSearchView.setVisibility(View.GONE);
                break;
        }
    }


    private void showUserIcon() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        // judgeUser may return null, in which case the current avatar is left untouched.
        if (userBean != null) {
            GlideUtils.portrait(getContext(), userBean.getHeadPortrait(), mIvUserIcon);
        }
    }

    @Override
    public void onRefreshUserInfo() {
        showUserIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so DataUtil stops calling back into a destroyed
        // fragment.
        DataUtil.getInstance().onRemoveLoadUserInfo(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserIcon();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible through show() does not call onResume, so the avatar is refreshed here
        // too.
        if(!hidden){
            showUserIcon();
        }

    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_publish;
    }


}
