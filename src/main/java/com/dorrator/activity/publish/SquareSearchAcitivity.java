/*
 * Searches square posts by keyword and shows the results in a two-column staggered grid, with
 * pull-down refresh and pull-up paging. Each result can be followed, liked, favorited, commented
 * on inline or opened in a detail screen. Every network callback updates the affected beans or
 * page counters, then posts a numbered message to SquSearchHandler, which redraws the adapter and
 * hides the loading view. mKeyword, mCurrentPage, mTotalCount and isFreshData together decide
 * which page is requested and whether it replaces or extends the list. isChange records any edit,
 * so leaving through finishActivity can tell a registered data-change listener to reload.
 */
package com.dorrator.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.dorrator.adapter.publish.SquareAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

public class SquareSearchAcitivity extends BaseActivity implements IRefreshListener, SquareAdapter.OnItemClickLinstener {
    /**
     * Tag used for every log line written by this screen.
     */
    private String TAG = SquareSearchAcitivity.class.getSimpleName();
    /**
     * Number of posts asked for per request, sent as the "size" parameter.
     */
    private int size = 10;
    /**
     * Next page that load-more will request. A fresh load resets it to 1, and each successful
     * non-null list adds one, so after the first page it holds 2.
     */
    private int mCurrentPage = 1;
    /**
     * Last submitted keyword, sent as "keyWord". Submitting the same text again does not trigger a
     * reload.
     */
    private String mKeyword = "";
    /**
     * Set when a follow, like, favorite, comment or detail-screen result changes any shown data.
     * finishActivity reads it to decide whether to notify the listener.
     */
    private boolean isChange = false;
    /**
     * True means the next load asks for page 1 and its result replaces the list. Message 1002
     * clears it once a list has been applied.
     */
    private boolean isFreshData = true;
    /**
     * Position of the post chosen for commenting or for the detail screen. It is reset to 0 when
     * the keyboard hides or a new search starts.
     */
    private int mSelectPosition;
    private SquareAdapter mSquareAdapter;
    /**
     * Post chosen for commenting or for the detail screen. It is null when nothing is selected,
     * and commentUser and onActivityResult then do nothing.
     */
    private SquareBean mSelectSquereBean;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.et)
    EditText mEt;// 底部评论框
    @BindView(R.id.rl_content)
    View mView1;//底部半透明区域
    @BindView(R.id.ll_content)
    View mContentView;// 输入发布评论布局  伴随键盘的弹起而 上移
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl)
    View mTopView;// 顶部布局
    private SoftKeyBoardListener mSoftKeyBoardListener;

    /**
     * Page count reported by the server. Example: pages = 3; after three successful loads
     * mCurrentPage is 4, which is greater than 3, so onNegativeRefresh disables load-more.
     */
    private int mTotalCount;
    /**
     * onDestroy sets this to null, which is why every callback checks it before posting a message.
     */
    private Handler mHandler = new SquSearchHandler(this);

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.square_search_activity_layout;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        // The cursor stays hidden until the search box is clicked (see onClick) and is hidden
        // again when the keyboard closes.
        mEtSearch.setCursorVisible(false);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search only runs for an Enter key-down event. Editor actions that arrive with
                // a null event skip the search but still hide the keyboard below.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return false;
                    }
                    if(keyword.equals(mKeyword)){
                        return false;
                    }
                    mKeyword = keyword;
                    // Requests tagged with this activity are cancelled, so a late page for the old
                    // keyword cannot be appended to the new results. The selection is also
                    // cleared, because positions in the cleared list no longer exist.
                    if (mSquareAdapter != null) {
                        OkHttpUtils.getInstance().cannelRequestTag(SquareSearchAcitivity.this);
                        mSelectSquereBean = null;
                        mSelectPosition = 0;
                        mSquareAdapter.clearList();
                    }
                    mCurrentPage = 1;
                    // With both values at 1, the load-more check (1 < 1) stays false, so paging
                    // remains possible until the server reply sets the real page count.
                    mTotalCount = 1;
                    refreshData();
                }
                // The keyboard is hidden for every editor action, and returning false leaves the
                // default handling in place.
                ShowViewtil.hideSoftKeyboard(getApplicationContext(),mEtSearch);
                return false;
            }
        });

        // The width handed to the adapter is the screen width less the dp_35 dimension.
        float parentWidth = ScreenUtils.getScreenWidth(getApplicationContext()) - getResources().getDimension(R.dimen.dp_35);
        mSquareAdapter = new SquareAdapter(getApplicationContext(), parentWidth);
        // Stable ids tell RecyclerView that an item's id does not change, so views can be matched
        // to items across notifyDataSetChanged.
        mSquareAdapter.setHasStableIds(true);
        mSquareAdapter.setOnItemClickLinstener(this);
        // Two vertical columns; the item decoration adds the gap between cells.
        final CustomStaggeredGridLayoutManager staggeredGridLayoutManager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mSquareAdapter);
        mRecyclerView.setAnimation(null);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getApplicationContext(), 5/*item间隔*/));
        ShowViewtil.closeDefaultAnimator(mRecyclerView);

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // This activity receives both onPositiveRefresh and onNegativeRefresh.
        mRefreshRelativeLayout.addRefreshListener(this);
        // 键盘弹起与隐藏 监听 发布广场 评论
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(SquareSearchAcitivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // The margin equals how far the comment field's bottom reaches below the
                        // visible window frame, and the comment panel is lifted by that much.
                        // Example: field top at 1800, height 100, visible bottom at 1200 gives a
                        // bottomMargin of 700.
                        android.graphics.Rect rect = new android.graphics.Rect();
                        mContentView.getWindowVisibleDisplayFrame(rect);
                        int[] location = new int[2];
                        mEt.getLocationInWindow(location);
                        int bottomOffset = location[1] + mEt.getHeight() - rect.bottom;
                        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                        mParams.bottomMargin = bottomOffset;
                        mContentView.setLayoutParams(mParams);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Hiding the keyboard throws away the draft and the selection, so a later
                        // Done with no selection returns early in commentUser. It also drops the
                        // panel back to the bottom and hides the overlay.
                        mEt.setText("");
                        mEtSearch.setCursorVisible(false);
                        mSelectPosition = 0;
                        mSelectSquereBean = null;
                        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                        mParams.bottomMargin = 0;
                        mContentView.setLayoutParams(mParams);
                        mView1.setVisibility(View.GONE);
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                        mEt.setCursorVisible(false);
                    }
                });
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits the comment; the other actions fall through with
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentUser();
                }
                return false;
            }
        });
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-down reloads page 1 for the current keyword.
        refreshData();
    }

    @Override
    public void onNegativeRefresh() {
        // Pull-up ends its animation and disables load-more once the next page exceeds the page
        // count; refreshData turns load-more back on.
        if (mTotalCount < mCurrentPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
        } else {
            loadData();
        }
    }

    private void refreshData() {
        // Shows the loader, re-enables load-more and marks the load as fresh, so loadData asks for
        // page 1 and the result replaces the list.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mRefreshRelativeLayout.setNegativeEnable(true);
        isFreshData = true;
        loadData();
    }

    private void loadData() {
        // A fresh load always asks for page 1, whatever mCurrentPage holds.
        int page = isFreshData ? 1 : mCurrentPage;
        HashMap<String, String> params = new HashMap<>();
        // The "userId" parameter is always empty. For a logged-in user, the id and token go to
        // postHeaderJson as separate arguments instead.
        params.put("userId", "");
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("keyWord", mKeyword);

        // A logged-in user gets a request carrying their id and token; otherwise a plain postJson
        // is sent. Both branches parse the reply the same way and post 1002.
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user != null) {
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(),
                    Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare", this, new NetCallback() {
                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            LogUtil.i(TAG, "请求广场数据成功  " + result);
                            SquareList squareList = GetJsonDataUtil.getSquareList(result, getApplicationContext());
                            if (squareList != null) {
                                mTotalCount = squareList.getPages();
                            }
                            // The page counter is reset on a fresh load before being incremented.
                            // If the list comes back null the counter stays put, so the next pull
                            // retries the same page.
                            if (isFreshData) {
                                mCurrentPage = 1;
                            }
                            if (squareList != null && squareList.getList() != null) {
                                mCurrentPage++;
                            }
                            // After onDestroy mHandler is null, so a late response is dropped
                            // here.
                            if (mHandler != null) {
                                // Message 1002 carries the parsed SquareList, which may be null;
                                // the handler checks it.
                                Message message = mHandler.obtainMessage(1002);
                                message.obj = squareList;
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        } else {
            OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare", Contants.APP_VERSION, this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DataUtil.sendLoadFailed(mHandler);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    LogUtil.i(TAG, "请求广场数据成功  " + result);
                    SquareList squareList = GetJsonDataUtil.getSquareList(result, getApplicationContext());
                    if (squareList != null) {
                        mTotalCount = squareList.getPages();
                    }
                    if (isFreshData) {
                        mCurrentPage = 1;
                    }
                    if (squareList != null && squareList.getList() != null) {
                        mCurrentPage++;
                    }
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(1002);
                        message.obj = squareList;
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {

                }
            });
        }
    }

    /**
     * Back closes through finishActivity. A tap on the translucent overlay hides the comment
     * keyboard and the overlay. A click on the search box reveals its cursor.
     */
    @OnClick({R.id.et_search, R.id.ll_back, R.id.rl_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.rl_content:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                mView1.setVisibility(View.GONE);
                break;
                case R.id.et_search:
                    mEtSearch.setCursorVisible(true);
                break;
        }
    }

    /**
     * The comment is sent only when a post is selected, the trimmed text is not empty and a user
     * is logged in. Empty text shows a toast; the other two cases return silently.
     */
    private void commentUser() {
        if (mSelectSquereBean == null) {
            return;
        }
        String mContent = mEt.getText().toString().trim();
        if (DataUtil.isEmpty(mContent)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "评论不能为空！");
            return;
        }
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", mContent);
        params.put("squareId", mSelectSquereBean.getSquareId());
        // keyBoardHide and a new search both clear mSelectSquereBean and mSelectPosition, possibly
        // before the response arrives.
        final SquareBean selectBean = mSelectSquereBean;
        final int selectPosition = mSelectPosition;
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquareComment", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "评论 commentUser 失败 " + errorMsg);
                        // An empty error code means the request failed without a server code, so
                        // the generic unstable-network string is shown; otherwise the server's
                        // message is shown.
                        errorMsg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                        DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "品论成功 commentUser " + result);
                        // The bean and position are the ones captured when the request was
                        // sent.
                        if (selectBean != null) {
                            // The comment count is raised locally by one, and message 1007 redraws
                            // only the captured position.
                            long commitNum = selectBean.getCommitNum();
                            commitNum++;
                            selectBean.setCommitNum(commitNum);
                        }
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1007);
                            message.arg1 = selectPosition;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Toggles following the post's author: type is 1 (follow) when isFollow is 0, otherwise 0
     * (unfollow). Example: isFollow 0 with followedNum 10 sends type 1, and the reply sets 11.
     */
    private void gotoAttention(final SquareBean fellowBean, final int position) {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        final int type = fellowBean.getIsFollow() == 0 ? 1 : 0;// 0取消关注  1关注
        HashMap<String, String> params = new HashMap<>();
        params.put("fellowUserId", fellowBean.getUserId());
        params.put("type", type + "");

        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(),
                Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow", this,
                new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        errorMsg = errorCode.equals("")? getString(R.string.the_network_is_unstable_please_try_again_later):errorMsg;
                        DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
                        LogUtil.i(TAG, "onFailure: 关注  " + errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + result);

                        // The new count comes from the tapped bean but is written to every bean by
                        // the same author, since one author can show up in several results. That
                        // is why message 1010 redraws the whole list rather than one item.
                        long followedNum = fellowBean.getFollowedNum();
                        long num;
                        if (type == 0) {
                            num = followedNum - 1;

                        } else {
                            num = followedNum + 1;
                        }
                        if (mSquareAdapter != null && mSquareAdapter.getLists() != null) {
                            List<SquareBean> list = mSquareAdapter.getLists();
                            for (SquareBean bean : list) {
                                if (bean.getUserId().equals(fellowBean.getUserId())) {
                                    bean.setFollowedNum(num);
                                    bean.setIsFollow(type);

                                }
                            }
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1010);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onAddAttention(int position, SquareBean fellowBean) {
        gotoAttention(fellowBean, position);
    }

    /**
     * Remembers the bean and position so onActivityResult can write the detail screen's counts
     * back into them.
     */
    @Override
    public void onClickDetail(int position, SquareBean squareBean) {
        Intent intent = new Intent(getApplicationContext(), SquareDetailActivity.class);
        mSelectSquereBean = squareBean;
        mSelectPosition = position;
        intent.putExtra("bean", squareBean);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCollection(int position, SquareBean bean) {
        gotoCollection(position, bean);
    }

    @Override
    public void onLike(int position, SquareBean squareBean) {
        gotoClikcLike(squareBean, position);
    }

    /**
     * Selects the post, opens the keyboard, focuses the comment field and shows the translucent
     * overlay, which a tap dismisses.
     */
    @Override
    public void onComment(int position, SquareBean squareBean) {
        mSelectSquereBean = squareBean;
        mSelectPosition = position;
        ShowViewtil.showSoftKeyboard(getApplicationContext(), mEt);

        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
        mView1.setVisibility(View.VISIBLE);
        mEt.setCursorVisible(true);
    }

    private void gotoClikcLike(final SquareBean bean, final int position) {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // Same toggle rule as following: a post that is not liked sends 1, a liked one sends 0.
        // The love count moves by one in the matching direction, and message 1011 redraws that
        // position.
        final int type = bean.getIsLove() == 0 ? 1 : 0;
        params.put("isLove", type + "");
        params.put("squareId", bean.getSquareId());

        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/squareLove", this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        LogUtil.i(TAG, "onFailure: gotoClikcLike " + errorMsg);
                        DataUtil.getInstance().sendToastMsg(mHandler,(errorCode.equals("")? getString(R.string.the_network_is_unstable_please_try_again_later):errorMsg));
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "gotoClikcLike  onResponseSuccessful: " + result);
                        if (bean != null) {
                            bean.setIsLove(type);
                            long loveNum = bean.getLoveNum();
                            if (type == 0) {
                                loveNum--;
                            } else {
                                loveNum++;
                            }
                            bean.setLoveNum(loveNum);
                        }
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1011);
                            message.arg1 = position;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    private void gotoCollection(final int position, final SquareBean bean) {
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Favorite toggle: "type" is always "0" and the square id is sent as "userFavoriteId". The
        // count moves by one, and message 1012 redraws the position.
        final int type = bean.getIsFavorite() == 0 ? 1 : 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("isFavorite", type + "");
        params.put("type", "0");
        params.put("userFavoriteId", bean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                errorMsg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                DataUtil.getInstance().sendToastMsg(mHandler, errorMsg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                // isChange is set here on the callback's thread, and the handler sets it again for
                // 1012.
                isChange = true;
                bean.setIsFavorite(type);
                long favoriteNum = bean.getFavoriteNum();
                if (type == 0) {
                    favoriteNum--;
                } else {
                    favoriteNum++;
                }
                bean.setFavoriteNum(favoriteNum);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1012);
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Hides the loader and ends both refresh animations. The null check covers a layout that
     * onDestroy has already cleared.
     */
    private void loadComplete(SquareSearchAcitivity activity) {
        activity.mLoadViewTwo.setVisibility(View.GONE);
        if (activity.mRefreshRelativeLayout != null) {
            activity.mRefreshRelativeLayout.positiveRefreshComplete();
            activity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the detail screen opened in onClickDetail. Its "type" extra must hold
        // exactly 7 longs: [0] isFollow, [1] comment count, [2] love count, [3] favorite count,
        // [4] isFavorite, [5] isLove, [6] followed count. Any other length is ignored.
        if (requestCode == 1) {
            if (mSelectSquereBean == null || data == null) {
                return;
            }
            long[] type = data.getLongArrayExtra("type");
            if (type == null || type.length != 7) {
                return;
            }
            int isFollow = (int) type[0];
            boolean isFollowChanged = false;
            // When follow state changed, every bean by that author gets the new state and count,
            // and the whole list is redrawn. Otherwise only the selected bean is updated and one
            // item is redrawn.
            if (mSelectSquereBean.getIsFollow() != isFollow) {
                List<SquareBean> lists = mSquareAdapter.getLists();
                for (SquareBean bean : lists) {
                    if (bean.getUserId().equals(mSelectSquereBean.getUserId())) {
                        if (isFollow != bean.getIsFollow()) {
                            isChange = true;
                        }
                        bean.setFollowedNum(type[6]);
                        bean.setIsFollow(isFollow);
                    }
                }
                isFollowChanged = true;
            } else {
                if (mSelectSquereBean.getIsFollow() != isFollow) {
                    isChange = true;
                }
                mSelectSquereBean.setFollowedNum(type[6]);
                mSelectSquereBean.setIsFollow(isFollow);
            }

            // Differences are compared before the setters below overwrite the old counts;
            // reversing the order would never mark a change.
            if (mSelectSquereBean.getCommitNum() != type[1] ||
                    mSelectSquereBean.getLoveNum() != type[2] ||
                    mSelectSquereBean.getFavoriteNum() != type[3]) {
                isChange = true;
            }
            mSelectSquereBean.setCommitNum(type[1]);
            mSelectSquereBean.setLoveNum(type[2]);
            mSelectSquereBean.setFavoriteNum(type[3]);
            mSelectSquereBean.setIsFavorite((int) type[4]);
            mSelectSquereBean.setIsLove((int) type[5]);
            if (!isFollowChanged) {
                mSquareAdapter.notifyItemChanged(mSelectPosition);
            } else {
                mSquareAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 55) {
            OkHttpUtils.getInstance().cannelRequestTag(this);
            refreshData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity so the change listener still fires; returning true
        // stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listener is notified only when isChange is set and a listener is registered. Both
     * keyboards are hidden before finish.
     */
    private void finishActivity() {
        if (isChange) {
            if (DataUtil.getInstance().getSquDataChangeLinstener() != null) {
                DataUtil.getInstance().getSquDataChangeLinstener().onRefreshData();
            }
        }
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        finish();
    }

    /**
     * Shared by the comment, like and favorite replies: hides the loader and redraws the single
     * position carried in arg1.
     */
    private static void refreshChangeData(Message msg, SquareSearchAcitivity activity){
        activity.mLoadViewTwo.setVisibility(View.GONE);
        int position = msg.arg1;
        if (activity.mSquareAdapter != null) {
            activity.mSquareAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Cancels tagged requests, drops queued messages and sets the handler to null so late
     * callbacks stop posting. It also detaches the adapter, refresh and keyboard listeners that
     * point back to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSquareAdapter != null) {
            mSquareAdapter.clearList();
            mSquareAdapter.setOnItemClickLinstener(null);
            mSquareAdapter = null;
        }
        if(mRefreshRelativeLayout != null){
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }
        if(mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    /**
     * Applies network results to the views. 1007, 1011 and 1012 redraw one position; 1010 redraws
     * all; 1001 shows the string in obj; 1002 applies a page; 1006 only ends loading; 1110 opens
     * the re-login screen. Every path that started loading hides the loader.
     */
    static class SquSearchHandler extends ActivityBaseHandler {

        public SquSearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SquareSearchAcitivity acitivity = (SquareSearchAcitivity) activity;
            switch (msg.what) {
                case 1007:
                case 1011:
                    acitivity.isChange = true;
                    refreshChangeData(msg, acitivity);
                    break;
                case 1012:
                    acitivity.isChange = true;
                    refreshChangeData(msg, acitivity);
                    break;
                case 1010:
                    acitivity.isChange = true;
                    if (acitivity.mSquareAdapter != null) {
                        acitivity.mSquareAdapter.notifyDataSetChanged();
                    }
                    acitivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1001:
                    acitivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(acitivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002:
                    SquareList squareList = (SquareList) msg.obj;
                    if (acitivity.mSquareAdapter != null && squareList != null && squareList.getList() != null) {
                        // A fresh load replaces the list and later pages are appended. A null list
                        // leaves the current items in place, but loading still ends below.
                        if (acitivity.isFreshData) {
                            acitivity.mSquareAdapter.clearList();
                        }
                        acitivity.isFreshData = false;
                        acitivity.mSquareAdapter.addNewList(squareList.getList());
                    }
                    acitivity.loadComplete(acitivity);
                    break;
                case 1006:
                    acitivity.loadComplete(acitivity);
                    break;
                case 1110:
                    acitivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(acitivity);
                    break;
            }
        }
    }
}
