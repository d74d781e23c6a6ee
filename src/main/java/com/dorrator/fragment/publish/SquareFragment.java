/*
 * Shows a paged two-column feed of square posts, with pull-to-refresh, load-more, and per-item
 * actions for like, favorite, follow, comment and opening a detail screen. Each action posts a
 * request through OkHttpUtils tagged with this fragment. The network callbacks change the shared
 * beans and paging fields, then send numbered Messages to SquareHandler, which does the adapter
 * and view updates in handleMsg. isFreshData, mCurrentPage and mTotalCount tie loadData,
 * onNegativeRefresh and the 1002 message together. mSelectSquereBean and mSelectPosition carry the
 * chosen item from onComment or onClickDetail to commentUser or onActivityResult.
 */
package com.dorrator.fragment.publish;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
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
import com.dorrator.activity.publish.SquareDetailActivity;
import com.dorrator.adapter.itemDecoration.CustomStaggeredGridLayoutManager;
import com.dorrator.adapter.itemDecoration.StaggeredDividerItemDecoration;
import com.dorrator.adapter.publish.SquareAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareList;
import com.dorrator.callback.SquDataChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 广场
 */

public class SquareFragment extends BaseFragment implements SquareAdapter.OnItemClickLinstener, IRefreshListener, SquDataChangeLinstener {
    private static final String TAG = "SquareFragment";
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.rl_content)
    View mView1;
    @BindView(R.id.ll_loading_two)
    View mLoadTwoView;

    /**
     * Holds the list of posts that every refresh and action updates; onDestroy sets it to null, so
     * the handler code checks it before use.
     */
    private SquareAdapter mSquareAdapter;
    /**
     * Created with the fragment. onDestroy sets it to null, and each success callback checks for
     * null before sending, so late responses skip their UI message.
     */
    private SquareHandler mSquareHandler = new SquareHandler(this);
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * Page count from the last parsed response. It starts at 0 until the first load;
     * onNegativeRefresh compares it against mCurrentPage.
     */
    private int mTotalCount;
    /**
     * Page size sent as the "size" field on every load.
     */
    private int mSize = 10;
    /**
     * Next page to request on load-more; the success callbacks reset and advance it.
     */
    private int mCurrentPage = 1;
    /**
     * True while a reload from page 1 is pending. The 1002 message clears it only when a usable
     * list arrives, so a failed refresh keeps the next load-more acting as a full refresh from
     * page 1 that first clears the adapter.
     */
    private boolean isFreshData = true;
    /**
     * Item picked by onComment or onClickDetail; commentUser and onActivityResult read it, and
     * keyBoardHide clears it.
     */
    private SquareBean mSelectSquereBean;
    private int mSelectPosition;


    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_plaza;
    }


    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Builds the grid, wires the refresh and keyboard listeners, then starts the first refresh.
     * The refresh listener is added before startPositiveRefresh so that the refresh it starts can
     * reach this fragment.
     */
    @Override
    protected void init() {
        //初始化界面
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Usable width passed to the adapter: screen width minus dp_35. For example, 1080 px minus
        // 35 dp at density 3 (105 px) gives 975.
        float width = display.getWidth() - getResources().getDimension(R.dimen.dp_35);
        initTwoLoad();
        mSquareAdapter = new SquareAdapter(getActivity(), width);
        mSquareAdapter.setOnItemClickLinstener(this);
        mSquareAdapter.setHasStableIds(true);
        // Two spans, laid out vertically, which makes the staggered two-column layout.
        CustomStaggeredGridLayoutManager layoutManager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //瀑布流
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 2));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSquareAdapter);
        mRecyclerView.setAnimation(null);
        // This is a second StaggeredDividerItemDecoration, with 5 instead of 2. RecyclerView
        // applies every decoration it has been given, so both sets of offsets take effect.
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity().getApplicationContext(), 5));
        ShowViewtil.closeDefaultAnimator(mRecyclerView);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();

        // Moves the comment bar above the keyboard when it opens and resets everything when it
        // closes.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Rect rect = new Rect();
                mContentView.getWindowVisibleDisplayFrame(rect);
                int[] location = new int[2];
                mEt.getLocationInWindow(location);
                // How far the bottom of the EditText sits below the visible window area, used as
                // the bottom margin. For example, top 1700 + height 120 − visible bottom 1100 =
                // 720.
                int bottomMargin = (location[1] + mEt.getHeight()) - rect.bottom;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                mContentView.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard throws away unsent text and the selected item, so a comment
                // must be sent with the Done key before the keyboard hides.
                mEt.setText("");
                mSelectPosition = 0;
                mSelectSquereBean = null;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mContentView.setLayoutParams(layoutParams);
                mView1.setVisibility(View.GONE);
                ShowViewtil.hideSoftKeyboard(mContext, mEt);
                mEt.setCursorVisible(false);
            }
        });
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The Done action on the keyboard is the only trigger for sending a comment.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentUser();
                }
                return false;
            }
        });

        // Registers for data-change calls that arrive through onRefreshData; onDestroy removes the
        // registration.
        DataUtil.getInstance().setSquDataChangeLinstener(this);
    }

    /**
     * 品论用户
     */
    private void commentUser() {
        // Runs only after onComment has chosen a post; without one, nothing is sent.
        if (mSelectSquereBean == null) {
            return;
        }
        String content = mEt.getText().toString().trim();
        // The text is trimmed first, so a comment made only of spaces counts as empty.
        if (DataUtil.isEmpty(content)) {
            DataUtil.getInstance().showToast(getContext(), "评论不能为空！");
            return;
        }
        // Unlike the like, favorite and follow actions, this path returns without any prompt when
        // no user is stored.
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            return;
        }
        // Shows the loading overlay. The handler hides it again on a 1001, 1007 or 1110 message.
        mLoadTwoView.setVisibility(View.VISIBLE);
        HashMap map = new HashMap<>();
        map.put("content", content);
        map.put("squareId", mSelectSquereBean.getSquareId());
        final SquareBean selectBean = mSelectSquereBean;
        final int selectPosition = mSelectPosition;
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquareComment", this, new NetCallback() {
            @Override
            public void onFailure(String error, String fail) {
                LogUtil.i(TAG, "评论 commentUser 失败 " + fail);
                // An empty error string means there is no server message, so the generic
                // unstable-network text is shown instead of fail.
                if (error.equals("")) {
                    fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mSquareHandler, fail);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "品论成功 commentUser " + response);
                // The bean and position are the ones captured when the request was sent, as
                // keyBoardHide may clear the selection before the response arrives.
                if (selectBean != null) {
                    // The count goes up by one locally; the list is not reloaded from the server.
                    long num = selectBean.getCommitNum() + 1;
                    selectBean.setCommitNum(num);
                }
                if (mSquareHandler != null) {
                    // Message 1007 redraws only the row at the captured position.
                    Message message = mSquareHandler.obtainMessage(1007);
                    message.arg1 = selectPosition;
                    mSquareHandler.sendMessage(message);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSquareHandler);
            }
        });
    }

    @OnClick({R.id.rl_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                ShowViewtil.hideSoftKeyboard(getContext(), mEt);
                mView1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads one page: page 1 when refreshing, otherwise mCurrentPage. A logged-in user's request
     * carries their id and token in headers; otherwise a plain JSON post is used. Both routes send
     * the parsed result to the handler as message 1002.
     */
    private void loadData() {
        int currentPage = isFreshData ? 1 : mCurrentPage;
        HashMap map = new HashMap<>();
        // userId is always sent empty in the body, whether or not a user is logged in.
        map.put("userId", "");
        map.put("page", "" + currentPage);
        map.put("size", "" + mSize);
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user != null) {
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare", this, new NetCallback() {
                @Override
                public void onFailure(String error, String fail) {
                    // The logged-in route reports only the load failure, with no toast, while the
                    // anonymous route below also shows a toast.
                    DataUtil.sendLoadFailed(mSquareHandler);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    LogUtil.i(TAG, "请求广场数据成功  " + response);
                    SquareList squareList = GetJsonDataUtil.getSquareList(response, getContext());
                    if (squareList != null) {
                        // The server's page count becomes the limit that load-more checks.
                        mTotalCount = squareList.getPages();
                    }
                    // After a refresh mCurrentPage becomes 2, so the next load-more asks for page
                    // 2, then 3, and so on. It advances only when a list was parsed.
                    if (isFreshData) {
                        mCurrentPage = 1;
                    }
                    if (squareList != null && squareList.getList() != null) {
                        mCurrentPage++;
                    }
                    // The message is sent even when squareList is null, so the handler still stops
                    // the refresh indicators.
                    if (mSquareHandler != null) {
                        Message message = mSquareHandler.obtainMessage(1002);
                        message.obj = squareList;
                        mSquareHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mSquareHandler);
                }
            });
        } else {
            // Same request without user headers, for visitors who are not logged in.
            OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare", Contants.APP_VERSION, this, new NetCallback() {
                @Override
                public void onFailure(String error, String fail) {
                    // Same fallback to the generic network message as in the other failure
                    // handlers.
                    if (error.equals("")) {
                        fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    DataUtil.getInstance().sendToastMsg(mSquareHandler, fail);
                    DataUtil.sendLoadFailed(mSquareHandler);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    LogUtil.i(TAG, "请求广场数据成功  " + response);
                    SquareList squareList = GetJsonDataUtil.getSquareList(response, getContext());
                    if (squareList != null) {
                        mTotalCount = squareList.getPages();
                    }
                    // Same paging rule as the logged-in route above.
                    if (isFreshData) {
                        mCurrentPage = 1;
                    }
                    if (squareList != null && squareList.getList() != null) {
                        mCurrentPage++;
                    }
                    if (mSquareHandler != null) {
                        Message message = mSquareHandler.obtainMessage(1002);
                        message.obj = squareList;
                        mSquareHandler.sendMessage(message);
                    }
                }

                // Does nothing: this request has no login, so a re-login signal is ignored.
                @Override
                public void onReLogin() {

                }
            });
        }

    }

    @Override
    public void onAddAttention(int selectPosition, SquareBean squareBean) {
        //关注
        LogUtil.i(TAG, "onAddAttention: ");
        // Follow and unfollow are handled by gotoAttention, which updates every post by the same
        // user.
        gotoAttention(squareBean, selectPosition);
    }

    @Override
    public void onClickDetail(int selectPosition, SquareBean bean) {
        // Saves the selection before leaving, so onActivityResult can write the detail screen's
        // changes back to the same bean and row.
        Intent intent = new Intent(getActivity(), SquareDetailActivity.class);
        mSelectSquereBean = bean;
        mSelectPosition = selectPosition;
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 1);
    }

    /**
     * For request code 1, it expects a long array "type" of exactly 7 entries: [0] follow flag,
     * [1] comment count, [2] like count, [3] favorite count, [4] favorite flag, [5] like flag, [6]
     * follower count. Any other length is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (mSelectSquereBean != null && data != null) {
                long[] type = data.getLongArrayExtra("type");
                if (type != null && type.length == 7) {
                    boolean isChangeAll = false;
                    int isFellow = (int) type[0];
                    // A change in follow state affects every post by that user. For example, posts
                    // at rows 2 and 7 by the same user both get the new flag and follower count,
                    // and the whole list is redrawn.
                    if (mSelectSquereBean.getIsFollow() != isFellow) {
                        List<SquareBean> lists = mSquareAdapter.getLists();
                        for (SquareBean squareBean : lists) {
                            if (squareBean.getUserId().equals(mSelectSquereBean.getUserId())) {
                                squareBean.setFollowedNum(type[6]);
                                squareBean.setIsFollow(isFellow);
                            }
                        }
                        isChangeAll = true;
                    } else {
                        mSelectSquereBean.setFollowedNum(type[6]);//粉丝数
                        mSelectSquereBean.setIsFollow(isFellow);
                    }

                    // The counts and flags that belong to this post are always copied back,
                    // whichever follow branch ran.
                    mSelectSquereBean.setCommitNum(type[1]);
                    mSelectSquereBean.setLoveNum(type[2]);
                    mSelectSquereBean.setFavoriteNum(type[3]);
                    mSelectSquereBean.setIsFavorite((int) type[4]);
                    mSelectSquereBean.setIsLove((int) type[5]);
                    if (!isChangeAll) {
                        mSquareAdapter.notifyItemChanged(mSelectPosition);
                    } else {
                        mSquareAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (resultCode == 55) {
            //刷新处理
            OkHttpUtils.getInstance().cannelRequestTag(this);
            refreshData();
        }
    }

    @Override
    public void onCollection(int selectPosition, SquareBean squareBean) {
        gotoCollection(selectPosition, squareBean);
    }

    @Override
    public void onLike(int selectPosition, SquareBean squareBean) {
        gotoClikcLike(squareBean, selectPosition);
    }

    /**
     * 点击喜欢
     */
    private void gotoClikcLike(SquareBean bean, int selectPosition) {
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user == null) {
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        // The new flag is worked out before the request and captured, so the callback applies the
        // same value that was sent.
        final int isLovw = bean.getIsLove() == 0 ? 1 : 0;
        HashMap map = new HashMap<>();
        // The flag and the square id are sent as the request body.
        map.put("isLove", isLovw + "");
        map.put("squareId", bean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/squareLove", this, new NetCallback() {
            @Override
            public void onFailure(String error, String fail) {
                LogUtil.i(TAG, "onFailure: gotoClikcLike " + fail);
                if (error.equals("")) {
                    fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mSquareHandler, fail);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "gotoClikcLike  onResponseSuccessful: " + response);
                if (bean != null) {
                    bean.setIsLove(isLovw);
                    long loveNum = bean.getLoveNum();
                    if (isLovw == 0) {
                        loveNum -= 1;
                    } else {
                        loveNum += 1;
                    }
                    bean.setLoveNum(loveNum);
                }
                if (mSquareHandler != null) {
                    Message message = mSquareHandler.obtainMessage(1011);
                    message.arg1 = selectPosition;
                    mSquareHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSquareHandler);
            }
        });
    }

    @Override
    public void onComment(int selectPosition, SquareBean squareBean) {
        // Stores the target post and opens the input. Sending happens later, in commentUser, when
        // Done is pressed.
        mSelectSquereBean = squareBean;
        mSelectPosition = selectPosition;
        ShowViewtil.showSoftKeyboard(getContext(), mEt);
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
        mView1.setVisibility(View.VISIBLE);
        mEt.setCursorVisible(true);

    }

    /**
     * 收藏
     */
    private void gotoCollection(final int selectPosition, final SquareBean bean) {
        UserBean user = DataUtil.judgeUser(getContext());
        if (user == null) {
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        // For example, a post with flag 0 and 4 favorites becomes flag 1 and 5 favorites once the
        // server succeeds.
        final int isFavorite = bean.getIsFavorite() == 0 ? 1 : 0;
        HashMap map = new HashMap<>();
        map.put("isFavorite", isFavorite + "");
        map.put("type", "0");
        map.put("userFavoriteId", bean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite", this, new NetCallback() {
            @Override
            public void onFailure(String error, String fail) {
                if (error.equals("")) {
                    fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mSquareHandler, fail);
            }

            @Override
            public void onResponseSuccessful(String response) {
                bean.setIsFavorite(isFavorite);
                long favoriteNum = bean.getFavoriteNum();
                if (isFavorite == 0) {
                    favoriteNum -= 1;
                } else {
                    favoriteNum += 1;
                }
                bean.setFavoriteNum(favoriteNum);
                if (mSquareHandler != null) {
                    Message message = mSquareHandler.obtainMessage(1012);
                    message.arg1 = selectPosition;
                    mSquareHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mSquareHandler);
            }
        });
    }

    @Override
    public void onPositiveRefresh() {
        //刷新数据
        refreshData();
    }

    /**
     * Turns load-more back on, since onNegativeRefresh turns it off after the last page, and marks
     * the next result as a replacement list.
     */
    private void refreshData() {
        mLoadTwoView.setVisibility(View.VISIBLE);
        mRefreshRelativeLayout.setNegativeEnable(true);
        isFreshData = true;
        loadData();
    }

    /**
     * Stops when the next page is past the page count. For example, with 3 pages: after a refresh
     * mCurrentPage is 2, loading pages 2 and 3 moves it to 4, and then 3 < 4 disables load-more.
     */
    @Override
    public void onNegativeRefresh() {
        //加载更多数据
        if (mTotalCount < mCurrentPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
        } else {
            loadData();
        }
    }

    /**
     * Called through SquDataChangeLinstener. It cancels requests in flight and completes both
     * refresh indicators before starting a fresh page-1 load.
     */
    @Override
    public void onRefreshData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mRefreshRelativeLayout.positiveRefreshComplete();
        mRefreshRelativeLayout.negativeRefreshComplete();
        refreshData();
    }

    /**
     * Turns the numbered messages from network callbacks into view and adapter updates, reaching
     * fields through the fragment passed to handleMsg.
     */
    static class SquareHandler extends FragmentBaseHandler {
        public SquareHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment reference) {
            SquareFragment squareFragment = (SquareFragment) reference;
            switch (msg.what) {
                case 1002:
                    //列表数据
                    SquareList list = (SquareList) msg.obj;
                    // A null or empty result leaves the adapter as it is, but still completes the
                    // loading state.
                    if (squareFragment.mSquareAdapter != null && list != null && list.getList() != null) {
                        // On a refresh the old items are dropped before the first page is
                        // appended; on load-more the new page is appended after the existing
                        // items.
                        if (squareFragment.isFreshData) {
                            squareFragment.mSquareAdapter.clearList();
                        }
                        squareFragment.isFreshData = false;
                        squareFragment.mSquareAdapter.addNewList(list.getList());
                    }
                    loadComplete(squareFragment);
                    break;

                case 1006:
                    //加载失败
                    loadComplete(squareFragment);
                    break;
                case 1001:
                    //提示信息
                    squareFragment.mLoadTwoView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(reference.getContext(), (String) msg.obj);
                    break;
                // Sent when the server requires a new login; opens the login screen.
                case 1110:
                    //重新登录
                    squareFragment.mLoadTwoView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(squareFragment.getActivity());
                    break;
                // Codes 1012, 1011 and 1007 (favorite, like, comment) each redraw the single row
                // whose position is in arg1.
                case 1012:
                    refreshChangeData(msg, squareFragment);
                    break;
                case 1011:
                    refreshChangeData(msg, squareFragment);
                    break;
                case 1007:
                    refreshChangeData(msg, squareFragment);
                    break;
                // A follow change can touch many rows, so the whole list is redrawn.
                case 1010:
                    if (squareFragment.mSquareAdapter != null) {
                        squareFragment.mSquareAdapter.notifyDataSetChanged();
                    }
                    squareFragment.mLoadTwoView.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Hides the overlay and ends both the pull and load-more indicators. The layout is checked
         * for null because onDestroy sets it to null.
         */
        private void loadComplete(SquareFragment fragment) {
            fragment.mLoadTwoView.setVisibility(View.GONE);
            if (fragment.mRefreshRelativeLayout != null) {
                fragment.mRefreshRelativeLayout.positiveRefreshComplete();
                fragment.mRefreshRelativeLayout.negativeRefreshComplete();
            }
        }
    }

    /**
     * Shared by the single-row messages: hides the overlay and redraws the row at arg1.
     */
    private static void refreshChangeData(Message msg, SquareFragment fragment) {
        fragment.mLoadTwoView.setVisibility(View.GONE);
        int position = msg.arg1;
        if (fragment.mSquareAdapter != null) {
            fragment.mSquareAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Cancels tagged requests, clears queued messages, and sets the handler to null, so callbacks
     * that still arrive skip their UI messages. It also detaches every listener this fragment
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mSquareHandler != null) {
            mSquareHandler.removeCallbacksAndMessages(null);
            mSquareHandler = null;
        }
        if (mSquareAdapter != null) {
            mSquareAdapter.clearList();
            mSquareAdapter.setOnItemClickLinstener(null);
            mSquareAdapter = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout = null;
        }
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
        DataUtil.getInstance().setSquDataChangeLinstener(null);
        LogUtil.i(TAG, "onDestroy: onRefreshData 结束。。。。。。。。。。");
    }

    /**
     * 取消或者关注
     */
    private void gotoAttention(final SquareBean fellowBean, final int selectPosition) {
        //如果已经关注，则点击之后，取消关注
        UserBean user = DataUtil.judgeUser(getContext());
        if (user == null) {
            return;
        }
        mLoadTwoView.setVisibility(View.VISIBLE);
        // The direction is fixed before the request, so the callback adjusts the count the same
        // way the server was asked to.
        final int type = fellowBean.getIsFollow() == 0 ? 1 : 0;
        HashMap keys = new HashMap<>();
        keys.put("fellowUserId", fellowBean.getUserId());
        keys.put("type", type + "");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, keys,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow", this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String fail) {
                        if (error.equals("")) {
                            fail = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mSquareHandler, fail);
                        LogUtil.i(TAG, "onFailure: 关注  " + fail);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + response);
                        // The new count comes from the clicked post alone. For example, 10
                        // followers and a follow gives 11 on every post by that user.
                        long followed = fellowBean.getFollowedNum();
                        if (type == 0) {
                            followed -= 1;
                        } else {
                            followed += 1;
                        }
                        // The adapter may already be null after onDestroy, so it is checked before
                        // the loop.
                        if (mSquareAdapter != null && mSquareAdapter.getLists() != null) {
                            List<SquareBean> lists = mSquareAdapter.getLists();
                            for (SquareBean squareBean : lists) {
                                if (squareBean.getUserId().equals(fellowBean.getUserId())) {
                                    squareBean.setFollowedNum(followed);
                                    squareBean.setIsFollow(type);
                                }
                            }
                        }
                        if (mSquareHandler != null) {
                            mSquareHandler.sendEmptyMessage(1010);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mSquareHandler);
                    }
                });
    }
}
