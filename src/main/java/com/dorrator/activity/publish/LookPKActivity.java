/*
 * Shows another user's profile page: the profile header, a paged two-column grid of that user's
 * square posts, and actions to follow or unfollow the user and to like, favorite, comment on or
 * open a post. Each network callback updates model fields (flags, counters, paging state) and then
 * posts a numbered message to LookPKHandle, which changes the views. A pull-down refresh loads the
 * profile first. The handler then shows it and chains the post query. Load-more only requests the
 * next page. When the screen is left through setFinishData, the caller gets a result only if the
 * follow state differs from the one it passed in.
 */
package com.dorrator.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.itemDecoration.CustomStaggeredGridLayoutManager;
import com.dorrator.adapter.itemDecoration.StaggeredDividerItemDecoration;
import com.dorrator.adapter.publish.LookPKAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 他人中心
 */

public class LookPKActivity extends BaseActivity implements View.OnClickListener, IRefreshListener, LookPKAdapter.OnItemClickLinstener {

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_mess)
    TextView mTvMess;
    @BindView(R.id.tv_site)
    TextView mTvSite;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_attention_count)
    TextView mTvAttentionCount;
    @BindView(R.id.tv_like_count)
    TextView mTvlikeCount;
    @BindView(R.id.refresh_layout)  //刷新控件
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.tv_attention)
    TextView mTvFellowed;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.rl_content)
    View mView1;

    /**
     * Holds the posts in the grid. The positions that item callbacks receive are indexes into it,
     * and they travel back in msg.arg1 so that only that item is rebound.
     */
    private LookPKAdapter mPKAdapter;

    private String TAG = LookPKActivity.class.getSimpleName();
    /**
     * Created with the field so it exists before any request starts. onDestroy sets it to null,
     * which is why every callback checks it before posting.
     */
    private LookPKHandle mLookPKHandle = new LookPKHandle(this);
    private boolean isAttention = false;
    private int mFellowed = 0;
    /**
     * Follow state as currently known: 0 means not following, anything else means following. It
     * starts equal to mType and changes through follow requests or results from the detail page.
     */
    private int mCurrentAttion = 0;
    /**
     * Page size sent as the "size" parameter of every post query.
     */
    private int mSize = 10;
    /**
     * Next page number for load-more. Each successful response that contains a list raises it by
     * one; a fresh load first resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * True while the next post response should replace the grid instead of being appended.
     * Pull-down sets it and the handler clears it after the first list is applied.
     */
    private boolean isFreshData = true;
    /**
     * Set when a follow, like, favorite or comment changed data here or on the detail page.
     * setFinishData reads it to decide whether the registered square listener should refresh.
     */
    private boolean isChange = false;
    /**
     * Page count ("pages") from the latest post response, compared with mCurrentPage to switch off
     * load-more.
     */
    private int mTotalCount;
    /**
     * The user being viewed, read from the "bean" extra. Its user id drives both the profile and
     * the post queries.
     */
    private UserFellowBean mFellowBean;
    /**
     * Full profile from the latest getUserInfo response. Follow changes adjust its fan count
     * locally so the header can be redrawn without another request.
     */
    private UserBean mBean;
    private int mType;//type = 0的时候 当前登录用户未关注此人；1：已经关注了此人
    /**
     * Position and post chosen through onComment or onClickDetail. Keyboard hiding clears them.
     */
    private int mSelectPosition;
    private SquareBean mSelectSquereBean;
    private Call mCall;

    /**
     * what value of the message that carries a freshly loaded UserBean to the handler.
     */
    private static final int SEND_QUERY_USER_INFO_MSG = 112;
    private SoftKeyBoardListener mSoftKeyBoardListener;

    @Override
    protected int getContentResourceId() {
        return R.layout.look_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        initLoadTwoView();
        // The "bean" extra must be present, because getNickName is called on it a few lines below.
        mFellowBean = getIntent().getParcelableExtra("bean");
        mType = getIntent().getIntExtra("type", 0);
        // Starting equal to the entry state means leaving without a change sets no result.
        mCurrentAttion = mType;
        showFellowedUI(mCurrentAttion);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(mFellowBean.getNickName());
        CustomStaggeredGridLayoutManager manager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRlv.setLayoutManager(manager);
        mPKAdapter = new LookPKAdapter(getApplicationContext());
        mPKAdapter.setOnItemClickLinstener(this);
        mPKAdapter.setHasStableIds(true);
        mRlv.setAdapter(mPKAdapter);
        mRlv.setAnimation(null);
        mRlv.addItemDecoration(new StaggeredDividerItemDecoration(getApplicationContext(), 5));
        ShowViewtil.closeDefaultAnimator(mRlv);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // The first load goes through the same pull-down path the user triggers by hand.
        mRefreshRelativeLayout.startPositiveRefresh();
        // Keeps the comment bar above the soft keyboard while it is open and resets the comment
        // state when it closes.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(LookPKActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //获取view可视区域
                Rect rect = new Rect();
                mContentView.getWindowVisibleDisplayFrame(rect);
                //获取输入框在窗口中的坐标
                int[] location = new int[2];
                mEt.getLocationInWindow(location);
                //输入框底部坐标-可视区域的底部坐标
                //就可以得出键盘遮挡的高度
                int edH = location[1] + mEt.getHeight() - rect.bottom;
                //拿到当前视图的layoutParams
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                //重新设置底部距离
                lp.bottomMargin = edH;
                // Example: the field's top at y=1700 with height 100 and the visible frame ending
                // at 1100 gives edH = 700, so the bar's bottom margin lifts it 700 px above the
                // keyboard. If the field is already visible, edH is zero or negative.
                mContentView.setLayoutParams(lp);
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard abandons the comment. The text and the selected post are
                // cleared, so commentUser does nothing until onComment selects a post again.
                mEt.setText("");
                mSelectPosition = 0;
                mSelectSquereBean = null;
                //拿到当前视图的layoutParams
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                //重新设置底部距离
                lp.bottomMargin = 0;
                mContentView.setLayoutParams(lp);
                mView1.setVisibility(View.GONE);
                //隐藏键盘
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                mEt.setCursorVisible(false);
            }
        });
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key sends the comment. Returning false leaves the event unconsumed, so
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentUser();
                }
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field mType. A value of 0 draws the red "follow" button and any
     * other value draws the grey "followed" style.
     */
    private void showFellowedUI(int mType) {
        if (mType == 0) {
            mTvFellowed.setText("关注");
            mTvFellowed.setBackgroundResource(R.drawable.look_tv_13_read_bg);
            mTvFellowed.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvFellowed.setText("已关注");
            mTvFellowed.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mTvFellowed.setBackgroundResource(R.drawable.look_tv_13_gray_bg);
        }
    }

    /**
     * Sends the typed comment for the selected post. It returns without a request when no post is
     * selected, no user is stored, or the trimmed text is empty; only the empty case shows a
     * toast.
     */
    private void commentUser() {
        if (mSelectSquereBean == null) return;
        String comment = mEt.getText().toString().trim();
        if (DataUtil.isEmpty(comment)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "评论不能为空！");
            return;
        }
        //请求后台 如果成功则 更新数据 失败则提示
        UserBean bean = PkmbApplication.getInstance().getUser_2();
        if (bean == null) return;
        // The selection is copied into finals because hiding the keyboard clears the fields before
        // the response can arrive, and the success path still needs the original post and
        // position.
        final SquareBean selectBean = mSelectSquereBean;
        final int selectPosition = mSelectPosition;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", comment);
        map.put("squareId", mSelectSquereBean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquareComment", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, "评论 commentUser 失败 " + message);
                String msg = "";
                // An empty code is shown as the generic network-instability text. Any other code
                // shows the server's message.
                if (code.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    msg = message;
                }
                DataUtil.getInstance().sendToastMsg(mLookPKHandle, msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "品论成功 commentUser " + response);
                // The comment count is raised locally after success, and only the item that was
                // selected when the comment was sent is rebound.
                if (selectBean != null) {
                    long currentCount = selectBean.getCommitNum();
                    selectBean.setCommitNum(currentCount + 1);
                }
                if (mLookPKHandle != null) {
                    // Message 1007 carries the item position in arg1, so the handler rebinds only
                    // that post.
                    Message msg1 = mLookPKHandle.obtainMessage(1007);
                    msg1.arg1 = selectPosition;
                    mLookPKHandle.sendMessage(msg1);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    /**
     * A pull-down always starts here. Without a logged-in user the refresh spinner is stopped at
     * once and nothing is requested.
     */
    private void loadUserData(UserFellowBean mFellowBean) {
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, " loadUserData  " + mFellowBean.toString());
        // The viewed user's id is appended as the last path segment of the getUserInfo URL.
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getUserInfo/" + mFellowBean.getUserId();
        OkHttpUtils.getInstance().requestGetWayAddHeader(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, url, LookPKActivity.this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, " 获取用户信息 onFailure " + message);
                DataUtil.getInstance().sendToastMsg(mLookPKHandle, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
                DataUtil.sendLoadFailed(mLookPKHandle);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "获取用户信息 onResponse: " + response);
                // mBean is stored here, on the callback, before the handler shows it. Later follow
                // changes adjust the fan count inside this object.
                mBean = GetJsonDataUtil.getParesBean(response, UserBean.class);
                if (mLookPKHandle != null) {
                    // The handler fills in the header and then starts the post query, so posts
                    // always load after the profile.
                    Message msg = mLookPKHandle.obtainMessage(SEND_QUERY_USER_INFO_MSG);
                    msg.obj = mBean;
                    mLookPKHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_attention})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setFinishData();
                finish();
                break;
            case R.id.tv_attention:
                gotoAttention();
                break;
        }
    }

    /**
     * The result is set only when the follow state differs from the entry state. It uses code 1
     * and puts mType, the entry value, in the "type" extra. Example: entering with 0 and following
     * here gives 0 != 1, so the result is set; following and then unfollowing leaves both at 0, so
     * no result is set even though isChange is true.
     */
    private void setFinishData() {
        Intent intent = new Intent();
        LogUtil.i(TAG, "setFinishData: " + mType + "   " + mCurrentAttion);
        if (mType != mCurrentAttion) {
            intent.putExtra("type", mType);
            setResult(1, intent);
            // The registered square listener refreshes only when the follow state changed and
            // isChange was also set.
            if (DataUtil.getInstance().getSquDataChangeLinstener() != null && isChange) {
                DataUtil.getInstance().getSquDataChangeLinstener().onRefreshData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same exit path as the back button and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setFinishData();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the follow state. The requested type is the opposite of mCurrentAttion: when it is 0
     * the request sends "1" to follow, otherwise it sends "0" to unfollow.
     */
    private void gotoAttention() {// 点击关注按钮
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) return;
        if (mFellowBean == null) return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        final int type;
        if (mCurrentAttion == 0) {
            type = 1;//点击加关注--type：1    点击取消关注--type：0
        } else {
            type = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("fellowUserId", mFellowBean.getUserId());
        map.put("type", type + "");
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                String msg = "";
                if (code.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    msg = message;
                }
                DataUtil.getInstance().sendToastMsg(mLookPKHandle, msg);
                LogUtil.i(TAG, "onFailure: 关注  " + msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // The new state is applied here on the callback. Handler message 1010 then redraws
                // the fan count and the button.
                isChange = true;
                LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + response);
                setAttionData(type);
                if (mLookPKHandle != null) {
                    mLookPKHandle.sendEmptyMessage(1010);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    /**
     * Makes mType the current follow state and moves the loaded profile's fan count by one.
     * Example: followedNum 10 becomes 11 for type 1 or 9 for type 0. Nothing is adjusted when no
     * profile with statistics is loaded.
     */
    private void setAttionData(int mType) {
        LogUtil.i(TAG, "setAttionData: ");
        mCurrentAttion = mType;
        if (mBean != null && mBean.getUserStatistic() != null) {
            UserStatisticBean bean = mBean.getUserStatistic();
            long num = bean.getFollowedNum();//粉丝数量
            if (mType == 0) {
                num--;
            } else {
                num++;
            }
            bean.setFollowedNum(num);
        }
    }

    @Override
    public void onPositiveRefresh() {    //下拉刷新
        // Makes the next post response restart at page 1 and replace the grid. The profile is
        // reloaded first.
        isFreshData = true;
        loadUserData(mFellowBean);
    }

    @Override
    public void onNegativeRefresh() {   //上拉加载更多
        // Load-more requests page mCurrentPage without reloading the profile.
        querSquareList();
    }

    @Override
    public void onClickDetail(int position, SquareBean bean) {
        // 点击了广场的某一项 跳转到广场详情界面
        Intent intent = new Intent(getApplicationContext(), SquareDetailActivity.class);
        // The post and position are remembered so onActivityResult with request code 1 can copy
        // the detail page's counts back into this post.
        mSelectSquereBean = bean;
        mSelectPosition = position;
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCollection(int position, SquareBean bean) {
        //点击收藏按钮
        gotoCollection(position, bean);
    }

    /**
     * Toggles the favorite on a post. flag is the inverse of isFavorite, "type" is always "0" and
     * the post id goes in "userFavoriteId". Example: isFavorite 0 with favoriteNum 4 sends "1",
     * and success stores isFavorite 1 and favoriteNum 5.
     */
    private void gotoCollection(int pos, SquareBean bean) {
        UserBean loginuser = DataUtil.judgeUser(getApplicationContext());
        if (loginuser == null) return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        final int flag = bean.getIsFavorite() == 0 ? 1 : 0;
        //已收藏状态 点击按钮 type 为 0   未收藏状态点击按钮 type 为 1
        HashMap<String, Object> map = new HashMap<>();
        map.put("isFavorite", flag + "");
        map.put("type", "0");
        map.put("userFavoriteId", bean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(loginuser.getUserId(), loginuser.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                String msg = "";
                if (code.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                } else {
                    msg = message;
                }
                DataUtil.getInstance().sendToastMsg(mLookPKHandle, msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                isChange = true;
                bean.setIsFavorite(flag);
                long cl = bean.getFavoriteNum();
                if (flag == 0) {
                    cl--;
                } else {
                    cl++;
                }
                bean.setFavoriteNum(cl);
                if (mLookPKHandle != null) {
                    // Message 1012 rebinds the item at pos. isChange was already set above in this
                    // callback.
                    Message msg = mLookPKHandle.obtainMessage(1012);
                    msg.arg1 = pos;
                    mLookPKHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    @Override
    public void onLike(int position, SquareBean bean) {
        gotoClikcLike(bean, position);
    }

    /**
     * Toggles the like on a post the same way as favorites. flag inverts isLove, and success
     * stores it and moves loveNum by one, for example 7 likes becoming 8 when liking.
     */
    private void gotoClikcLike(final SquareBean bean, final int selectPosition) {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null) return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, Object> map = new HashMap<>();
        final int flag = bean.getIsLove() == 0 ? 1 : 0;
        map.put("isLove", flag + "");
        map.put("squareId", bean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/squareLove", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(TAG, "onFailure: gotoClikcLike " + message);
                DataUtil.getInstance().sendToastMsg(mLookPKHandle, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "gotoClikcLike  onResponseSuccessful: " + response);
                if (bean != null) {
                    bean.setIsLove(flag);
                    long count = bean.getLoveNum();// isLove  int  是 1喜欢 0取消喜欢
                    if (flag == 0) {
                        count--;
                    } else {
                        count++;
                    }
                    bean.setLoveNum(count);
                }
                if (mLookPKHandle != null) {
                    // Message 1011 carries the position so only this item is rebound.
                    Message msg = mLookPKHandle.obtainMessage(1011);
                    msg.arg1 = selectPosition;
                    mLookPKHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    /**
     * Only opens the comment bar for the chosen post. The comment is sent later, when the Done key
     * triggers commentUser.
     */
    @Override
    public void onComment(int position, SquareBean bean) {
        mSelectSquereBean = bean;
        mSelectPosition = position;
        ShowViewtil.showSoftKeyboard(getApplicationContext(), mEt);
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
        mView1.setVisibility(View.VISIBLE);
        mEt.setCursorVisible(true);
    }

    /**
     * Carries out all view updates that the network callbacks request. ActivityBaseHandler passes
     * the activity into hadleMsg, and the handler casts it back to LookPKActivity to reach its
     * fields.
     */
    private static class LookPKHandle extends ActivityBaseHandler {

        public LookPKHandle(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            final LookPKActivity activity = (LookPKActivity) mActivity;
            switch (msg.what) {
                // After a login expiry the re-login screen is opened and both refresh spinners are
                // stopped.
                case 1110:  //登录信息失效
                    DataUtil.getInstance().startReloginActivity(mActivity);
                    activity.loadComplete(activity);
                    break;
                case 1002: { //广场数据请求成功
                    SquareList list = (SquareList) msg.obj;
                    if (activity.mPKAdapter != null && list != null && list.getList() != null) {
                        LogUtil.i("LookPKActivity", "hadleMsg: ............da ");
                        // The grid is cleared only for the first list after a pull-down. Later
                        // pages are appended.
                        if (activity.isFreshData) {
                            activity.mPKAdapter.clearList();
                        }
                        activity.isFreshData = false;
                        activity.mPKAdapter.addNewList(list.getList());
                    }
                    activity.loadComplete(activity);
                    // mCurrentPage was already raised in the callback. Example: with 3 pages,
                    // after page 3 arrives mCurrentPage is 4, which is greater than 3, so
                    // load-more is switched off.
                    if (activity.mCurrentPage > activity.mTotalCount) {
                        activity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                }
                case 1006: //加载失败
                    activity.loadComplete(activity);
                    break;
                case 1012: { //点击收藏
                    refreshChangeData(msg, activity);
                    break;
                }
                case 1011: { //点击喜欢
                    activity.isChange = true;
                    refreshChangeData(msg, activity);
                    break;
                }
                case 1001: { //服务器异常 提示用户
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                }
                // Fills in the header from the profile, then starts the post query. Load-more is
                // switched back on because an earlier last page may have switched it off. A null
                // profile only stops the loaders.
                case SEND_QUERY_USER_INFO_MSG: //根据查询到的关注对象的 ID 获取对方的详情信息
                    UserBean bean = (UserBean) msg.obj;
                    if (bean != null) {
                        UserStatisticBean statisticBean = bean.getUserStatistic();
                        if (statisticBean != null) {
                            activity.mTvFansCount.setText(ShowViewtil.getConuntString(statisticBean.getFollowedNum(), ""));
                            activity.mTvAttentionCount.setText(ShowViewtil.getConuntString(statisticBean.getFollowNum(), ""));
                            activity.mTvlikeCount.setText(ShowViewtil.getConuntString(statisticBean.getLoveNum(), ""));
                        }
                        // Sex 0 shows the male icon and any other value shows the female icon.
                        activity.mIvSex.setImageResource(bean.getSex() == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
                        GlideUtils.portrait(activity.getApplicationContext(), bean.getHeadPortrait(), activity.mIvUserIcon);
                        activity.mTvGrade.setText(bean.getRoleName());
                        // The signature line is hidden when it is empty instead of being shown
                        // blank.
                        if (TextUtils.isEmpty(bean.getSignature())) {
                            activity.mTvMess.setVisibility(View.GONE);
                        } else {
                            activity.mTvMess.setText(bean.getSignature());
                            activity.mTvMess.setVisibility(View.VISIBLE);
                        }
                        activity.mTvSite.setText(bean.getAddress());
                        activity.querSquareList();
                        activity.mRefreshRelativeLayout.setNegativeEnable(true);
                    } else {
                        activity.loadComplete(activity);
                    }
                    break;
                case 1010: //关注或者取消关注成功
                    // The fan count is redrawn only when a profile is loaded. The follow button is
                    // always redrawn.
                    if (activity.mBean != null && activity.mBean.getUserStatistic() != null) {
                        UserStatisticBean statisticBean = activity.mBean.getUserStatistic();
                        activity.mTvFansCount.setText(ShowViewtil.getConuntString(statisticBean.getFollowedNum(), ""));
                    }
                    activity.showFellowedUI(activity.mCurrentAttion);
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1007: { //评论成功
                    activity.isChange = true;
                    refreshChangeData(msg, activity);
                    break;
                }
            }
        }
    }

    /**
     * 刷新单个广场条目的显示
     *
     * @param msg
     * @param activity
     */
    private static void refreshChangeData(Message msg, LookPKActivity activity) {
        // Hides the loading view and rebinds only the item at msg.arg1. It serves the like,
        // favorite and comment success messages.
        activity.mLoadViewTwo.setVisibility(View.GONE);
        int position = msg.arg1;
        if (activity.mPKAdapter != null) {
            activity.mPKAdapter.notifyItemChanged(position);
        }
    }

    private void loadComplete(LookPKActivity activity) {
        // Stops both refresh directions, so it is safe to use after either a pull-down or a
        // load-more.
        activity.mLoadViewTwo.setVisibility(View.GONE);
        if (activity.mRefreshRelativeLayout != null) {
            activity.mRefreshRelativeLayout.positiveRefreshComplete();
            activity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    /**
     * 查询所查看用户的广场数据
     */
    private void querSquareList() {
        if (mFellowBean == null) {
            return;
        }
        // A fresh load always asks for page 1. Otherwise the next page kept in mCurrentPage is
        // requested.
        int page = isFreshData ? 1 : mCurrentPage;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mFellowBean.getUserId());
        map.put("page", page + "");
        map.put("size", mSize + "");
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean == null) return;
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare", this, new NetCallback() {
            @Override
            public void onFailure(String code, String message) {
                DataUtil.sendLoadFailed(mLookPKHandle);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "请求广场数据成功  " + response);
                SquareList list = GetJsonDataUtil.getSquareList(response, getApplicationContext());
                // The page count and next page are written here on the callback, before message
                // 1002 reaches the handler. Example: a fresh load sets mCurrentPage to 1, and a
                // returned list raises it to 2 for the next load-more.
                if (list != null) {
                    mTotalCount = list.getPages();
                }
                if (isFreshData) {
                    mCurrentPage = 1;
                }
                if (list != null && list.getList() != null) {
                    mCurrentPage++;
                }
                if (mLookPKHandle != null) {
                    Message msg = mLookPKHandle.obtainMessage(1002);
                    msg.obj = list;
                    mLookPKHandle.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mLookPKHandle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, drops queued messages and nulls the handler,
        // so late callbacks skip posting.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mLookPKHandle != null) {
            mLookPKHandle.removeCallbacksAndMessages(null);
            mLookPKHandle = null;
        }
        mFellowBean = null;
        OkHttpUtils.getInstance().cannelRequest(mCall);
        mCall = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the detail page opened from onClickDetail. Its "type" extra must be a
        // 7-long array; any other length is ignored. Index 0 is the follow state, 1 to 3 are the
        // comment, like and favorite counts, and 4 and 5 are the favorite and like flags. Index 6
        // is not read here.
        if (requestCode == 1) {
            if (mSelectSquereBean != null && data != null) {
                //关注状态 评论数 喜欢数 收藏数 是否收藏 是否喜欢
                long[] array = data.getLongArrayExtra("type");
                if (array != null && array.length == 7) {
                    int newType = (int) array[0];
                    // A follow change made on the detail page is adopted here, and the fan count
                    // and button are redrawn right away.
                    if (newType != mCurrentAttion) {
                        isChange = true;
                        setAttionData(newType);
                        if (mBean != null && mBean.getUserStatistic() != null) {
                            mTvFansCount.setText(ShowViewtil.getConuntString(mBean.getUserStatistic().getFollowedNum(), ""));
                        }
                        showFellowedUI(mCurrentAttion);
                    }
                    //判断其它数据是否发生变化
                    if (mSelectSquereBean.getCommitNum() != array[1] || mSelectSquereBean.getLoveNum() != array[2]
                            || mSelectSquereBean.getFavoriteNum() != array[3]) {
                        isChange = true;
                    }
                    //设置新的 数据
                    mSelectSquereBean.setCommitNum(array[1]);
                    mSelectSquereBean.setLoveNum(array[2]);
                    mSelectSquereBean.setFavoriteNum(array[3]);
                    mSelectSquereBean.setIsFavorite((int) array[4]);
                    mSelectSquereBean.setIsLove((int) array[5]);
                    // The whole grid is rebound because the stored position is not used on this
                    // path.
                    mPKAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 55) {
            // Result code 55 from another request discards pending requests and restarts the
            // pull-down refresh.
            OkHttpUtils.getInstance().cannelRequestTag(this);
            mRefreshRelativeLayout.startPositiveRefresh();
        }
    }
}
