/*
 * Shows one square post in detail and lets the signed-in user comment on it, reply to comments,
 * like comments and replies, like or collect the post, and follow its author. At start queryInfo
 * fetches the post, and the handler's success case shows it in the list header and then starts a
 * page-1 comment load. Later pages are appended when the list is scrolled to the bottom or pulled
 * up. Every network callback changes beans or paging fields and then posts a message to
 * PlazaDetailHandler, which does all view updates. The reply target lives in mCommentType,
 * mCommentID and mUserId, set by the comment click callbacks and reset when the keyboard closes or
 * a comment succeeds. When the user leaves, a long[] of the post's new counts is returned to the
 * caller if any action succeeded.
 */
package com.dorrator.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.publish.GoodsCommentAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.plaza.CommentBean;
import com.dorrator.bean.plaza.CommentList;
import com.dorrator.bean.plaza.ReplyBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareInfoBean;
import com.dorrator.bean.plaza.SquareMediaList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情 广场
 */

public class SquareDetailActivity extends BaseActivity implements GoodsCommentAdapter.onClickLikeLinstener, Banner.BannerImgeChangeLinstener, IRefreshListener {
    /**
     * Message code posted after a comment or reply like succeeds; the handler only hides the
     * loading view and redraws the list, because the bean was already changed in the callback.
     */
    public static final int SEND_COMMENT_LOVE_MSG = 111;
    /**
     * Despite the name, this code carries the post info parsed by queryInfo; the handler shows it
     * and then starts a page-1 comment reload.
     */
    public static final int LOADED_COMMENT_FINISH_MSG = 100;
    private String TAG = SquareDetailActivity.class.getSimpleName();
    /**
     * Id of the reply's author when answering a child reply; it is sent as atUserId only when
     * mCommentType is 2 and is reset to "" when the keyboard closes or a comment succeeds.
     */
    private String mUserId;

    @BindView(R.id.exl)
    ExpandableListView mExpandableListView;
    @BindView(R.id.ll)
    View mButtonView;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    private TextView mTvTitle1, mTvContent, mTvGoodsName, mTvTime, mTvCommentCount, mTvShow;
    private ImageView mIvGoodsIcon;

    private View mLlView,mContentView;
    private Banner mBanner;
    private TextView mTvPrice;
    ExoVideoView mExoVideoView;
    /**
     * Every network callback sends to this handler only if it is non-null; clearList sets it to
     * null so late responses post nothing.
     */
    private PlazaDetailHandler mPlazaDetailHandler = new PlazaDetailHandler(this);
    private List<String> images = new ArrayList<>();
    private GoodsCommentAdapter mAdapter;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.iv_like)
    ImageView mIvLove;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_fellowed_count)
    TextView mTvFellowedCount;
    @BindView(R.id.tv_love_count)
    TextView mTvLoveCount;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
   private View mView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * Number of comments requested per page.
     */
    private int mSize = 5;
    /**
     * mTotalPage is the page count from the last comment response; mCurrentPage is the next page
     * to request. Example: with 3 pages, loading pages 1, 2 and 3 leaves mCurrentPage at 4, so 4 >
     * 3 and the handler turns off pull-up loading.
     */
    private int mTotalPage = 0;
    private int mCurrentPage = 1;
    private SquareInfoBean mSquareInfoBean;
    private SquareBean mSquareBean;
    /**
     * mCommentID is the comment a new comment attaches to (sent as repCommentId); "" with
     * mCommentType 0 means a plain comment on the post.
     */
    private String mCommentID = "", mShopId, mGoodsId;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.view_softkeyboard)
    View mSoftKeyboardView;
    /**
     * Kept so clearList can unregister the keyboard layout listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    private boolean isSoftKeyboardShow = false;
    private Rect mRect;
    /**
     * Draft text kept when the keyboard is closed by tapping the overlay, and put back into the
     * field when the keyboard reopens or a reply target is chosen.
     */
    private String mEtString = "";
    /**
     * When true, the next comment load asks for page 1 and the handler clears the list before
     * adding the result, instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * Post author's id from showInfo; the comment parser gets it with every page.
     */
    private String authorID = "";
    /**
     * Set by each handler case for a successful comment, follow, like or collect; setFinishData
     * returns a result to the caller only when it is true.
     */
    private boolean isChange = false;
    /**
     * isCommentLoading stops a second comment request while one is in flight; isScrollToBottom is
     * recomputed on every scroll event.
     */
    private boolean isCommentLoading, isScrollToBottom;
    /**
     * 0 comments on the post, 1 replies to a parent comment, 2 replies to a child reply and also
     * sends atUserId.
     */
    private int mCommentType = 0;
    /**
     * Last keyboard height difference seen by the layout listener; a callback with the same value
     * is ignored.
     */
    private int height = 0;

    @Override
    protected void init() {

        // Sets up mLoadViewTwo, the loading overlay that the rest of the code shows and hides.
        initLoadTwoView();
        mContentView = findViewById(R.id.rl_content);
        mLlView = findViewById(R.id.ll);
        // The list and bottom bar stay hidden until the first comment page arrives; handler case
        // 1002 makes them visible.
        mExpandableListView.setVisibility(View.INVISIBLE);
        mButtonView.setVisibility(View.INVISIBLE);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // The cursor stays hidden until the layout listener sees the keyboard open.
        mEt.setCursorVisible(false);

        addLayoutListener(mContentView,mLlView);

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops groups from collapsing; groups are expanded in
                // code as they are added.
                return true;
            }
        });
        //去掉默认的分组指示箭头
        mExpandableListView.setGroupIndicator(null);
        // The header holds the post itself (media, title, goods, comment count) and is added
        // before setAdapter, which older platform versions require.
        mExpandableListView.addHeaderView(initHeadView());

        // The adapter starts with no data; comment pages are added in handler case 1002.
        mAdapter = new GoodsCommentAdapter(null, getApplicationContext());
        mExpandableListView.setAdapter(mAdapter);
        mAdapter.setOnClickLikeLinstener(this);
        // The caller passes the post as the parcelable extra "bean"; without it no author is shown
        // and nothing is loaded.
        mSquareBean = getIntent().getParcelableExtra("bean");
        if(mSquareBean!=null){
            GlideUtils.portrait(getApplicationContext(), mSquareBean.getHeadPortrait(), mIvUserIcon);
            mTvUserName.setText(mSquareBean.getNickName());
            // queryInfo's success leads through the handler to the first comment page, so comments
            // are not requested here.
            queryInfo();
        }

        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {   //滑动状态
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // A next page loads only when scrolling stops at the bottom, no comment
                    // request is running and pages remain; with mCurrentPage 3 and mTotalPage 2
                    // nothing is requested.
                    if (!isCommentLoading && isScrollToBottom) { //如果屏幕拉到最底部
                        if (mCurrentPage <= mTotalPage) { //如果还未达到总页数
                            queryComment();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header counts as an item. Example: first 10, 5 visible and 15 total gives 10
                // + 5 == 15, so the list is at the bottom.
                isScrollToBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits the text; returning false leaves the default
                // Done handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                   commentUser();
                }
                return false;
            }
        });


    }

    /**
     * 用户评论
     */
    private void commentUser() {
        // Reads the post from the intent extra again, not from mSquareBean; with no extra the
        // comment is dropped.
        SquareBean squareBean = getIntent().getParcelableExtra("bean");
        if(squareBean==null){
            return;
        }
        String trim = mEt.getText().toString().trim();
        // Blank or whitespace-only text is refused with a toast and no request is sent.
        if (DataUtil.isEmpty(trim)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "评论不能为空！");
            return;
        }
        // Uses the application's stored user; if there is none the method returns with no message.
        UserBean user2 = PkmbApplication.getInstance().getUser_2();
        if (user2 == null) {
            return;
        }
        // The overlay is hidden again by the handler: case 1007 starts a comment reload that ends
        // in loadCompelete, and the failure paths hide it through their own cases.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // A reply to a child reply names that reply's author so the server can address it.
        if (mCommentType == 2) {
            map.put("atUserId", mUserId);
        }
        map.put("content", trim);
        map.put("squareId", squareBean.getSquareId());
        LogUtil.i(TAG, mCommentType + "    commentUser: mUserId " + mUserId + "  mCommentID  " + mCommentID);
        // For types 1 and 2, mCommentID is the parent comment's id (onClickChild stores the
        // reply's parent id), so both kinds of reply land under the parent comment.
        if (mCommentType == 1 || mCommentType == 2) { //评论父评论或者子评论
            map.put("repCommentId", mCommentID);

        }
        LogUtil.i(TAG, "commentUser: getSquareId " + squareBean.getSquareId() + "   trim " + trim + "    " + mCommentID);
        OkHttpUtils.getInstance().postHeaderJson(
                user2.getUserId(),
                user2.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquareComment",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "品论成功 commentUser " + result);
                        // The local comment count goes up by one so that setFinishData hands the
                        // caller the new total without a reload.
                        if (mSquareInfoBean != null) {
                            long commitNum = mSquareInfoBean.getCommitNum();
                            commitNum++;
                            mSquareInfoBean.setCommitNum(commitNum);
                        }
                        if (mPlazaDetailHandler != null) {
                            // Case 1007 clears the input and reply target, marks a change and
                            // reloads comments from page 1.
                            mPlazaDetailHandler.sendEmptyMessage(1007);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "评论 commentUser 失败 " + msg);
                        // An empty error code is shown as the generic network-unstable message;
                        // otherwise the server's message is used.
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mPlazaDetailHandler, msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);
                    }
                }

        );
    }

    /**
     * 获取评论信息
     */
    private void queryComment() {
        if (mSquareBean == null) {
            return;
        }

        // Without a signed-in user the refresh indicators and overlay are cleared and no request
        // is made.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) { //如果用户没有登录
            loadCompelete(this);
            return;
        }
        // A refresh always asks for page 1, whatever mCurrentPage holds.
        int page = isRefresh ? 1 : mCurrentPage;
        // Cleared in each callback of this request so the scroll and pull-up paths can load again.
        isCommentLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("squareId", mSquareBean.getSquareId());
        map.put("page", page + "");
        map.put("size", mSize + "");
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquareComment",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "请求评论  getSquareCommentList  onResponse: " + result);
                        isCommentLoading = false;
                        CommentList squareCommentList = GetJsonDataUtil.getSquareCommentList(result, authorID);
                        // A refresh resets the counter before the increment. Example: mCurrentPage
                        // 4 and refresh gives 1 then 2; without refresh, 2 becomes 3.
                        if (isRefresh) {
                            mCurrentPage = 1;
                        }
                        mCurrentPage++;

                        if (squareCommentList != null) {
                            // A null parse keeps the previous page count.
                            mTotalPage = squareCommentList.getPages();
                        }
                        if (mPlazaDetailHandler != null) {
                            // isRefresh is still true here on purpose: handler case 1002 reads it
                            // to clear the list first and only then clears it.
                            Message message = mPlazaDetailHandler.obtainMessage(1002);
                            message.obj = squareCommentList;
                            mPlazaDetailHandler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure: queryComment " + msg);
                        isCommentLoading = false;
                        // On failure the refresh flag is dropped, so the next load appends from
                        // the current mCurrentPage.
                        isRefresh = false;
                        DataUtil.sendLoadFailed(mPlazaDetailHandler);
                    }

                    @Override
                    public void onReLogin() {
                        isRefresh = false;
                        isCommentLoading = false;
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);

                    }
                }

        );

    }

    /**
     * 获取新的广场信息
     */
    private void queryInfo() {
        //动态信息
        if (mSquareBean == null) {
            return;
        }
        // Without a user the loading state is cleared and the post is not fetched.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            loadCompelete(this);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // The post is fetched by GET with its id at the end of the path, not in a request body.
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare/" + mSquareBean.getSquareId();
        OkHttpUtils.getInstance().requestGetWayAddHeader(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                url,
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryInfo  onResponse: " + result);
                        // A null body ends the callback without posting any message.
                        if (result == null) {
                            return;
                        }
                        SquareInfoBean squareInfoBean = GetJsonDataUtil.getSquareInfo(result);
                        if (mPlazaDetailHandler != null) {
                            // A null squareInfoBean is still sent; showInfo ignores it, but the
                            // handler still marks a refresh and reloads comments.
                            Message message = mPlazaDetailHandler.obtainMessage(LOADED_COMMENT_FINISH_MSG);
                            message.obj = squareInfoBean;
                            mPlazaDetailHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "queryInfo onFailure: " + msg);
                        // A failed info load also cancels any pending refresh so later comment
                        // loads append.
                        isRefresh = false;
                        DataUtil.sendLoadFailed(mPlazaDetailHandler);
                    }

                    @Override
                    public void onReLogin() {
                        isRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);
                    }
                });

    }

    /**
     * 初始化HeadView
     */
    private View initHeadView() {
        // Inflated with no parent because the list places it as a header view.
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.plaze_detail_head_layout, null);
        mBanner = (Banner) headView.findViewById(R.id.banner);
        mTvTitle1 = (TextView) headView.findViewById(R.id.tv_title1);
        mTvContent = (TextView) headView.findViewById(R.id.tv_content);
        mTvGoodsName = (TextView) headView.findViewById(R.id.tv_goods_name);
        mTvTime = (TextView) headView.findViewById(R.id.tv_time);
        mIvGoodsIcon = (ImageView) headView.findViewById(R.id.iv_goods_icon);
        mTvCommentCount = (TextView) headView.findViewById(R.id.tv_comment_count);
        mTvShow = (TextView) headView.findViewById(R.id.tv_show);
        mView=headView.findViewById(R.id.view1);
        mExoVideoView = (ExoVideoView) headView.findViewById(R.id.exovideo_view);
        mTvPrice = (TextView) headView.findViewById(R.id.tv_price);
        headView.findViewById(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods detail opens only after showInfo has stored the goods id, shop id and post
                // info.
                if (mGoodsId == null || mShopId == null || mSquareInfoBean == null) {
                    return;
                }
                // The post's invite number is passed along to the goods detail screen.
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), mShopId, mGoodsId, "", mSquareInfoBean.getInviteNumber());
            }
        });

        // 图片加载
        mBanner.setImageLoader(new GlideImageLoader());
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        // Lets onImageItemChange update the "n/N" counter as pages change.
        mBanner.setBannerImgeChangeLinstener(this);
        // The banner only moves when the user swipes it.
        mBanner.isAutoPlay(false);//禁止banner自动播放
        return headView;
    }

    /**
     * Call only after images is filled; showInfo fills it from the post's media list.
     */
    private void setBannerData() {
        mBanner.update(images);
        LogUtil.i(TAG, "setBannerData: " + images.size());
        // The counter starts at the first image. Example: 3 images show "1/3".
        mTvShow.setText("1/" + images.size());
        mBanner.start(); //banner 开始播放
    }

    //评论点赞
    @Override
    public void onClickComment(int postion, CommentBean commentBean) {

        // Toggles the like: a current isLove of 0 sends 1, any other value sends 0. Only
        // commentBean is passed, so the callback updates the comment's counts.
        clickLove(commentBean.getCommentId(), commentBean, null, commentBean.getIsLove() == 0 ? 1 : 0);
    }

    //回复点赞
    @Override
    public void onClickReply(int groupPosition, int postion, ReplyBean replyBean) {
        // Same toggle for a reply; only replyBean is passed, so the callback updates the reply's
        // counts.
        clickLove(replyBean.getCommentId(), null, replyBean, replyBean.getIsLove() == 0 ? 1 : 0);
    }

    /**
     * Exactly one of commentBean or replyBean is expected non-null; it says which bean gets the
     * new isLove and count after the server accepts the change.
     */
    private void clickLove(String commentId, CommentBean commentBean, ReplyBean replyBean, int isLove) {
        UserBean user2 = PkmbApplication.getInstance().getUser_2();
        if (user2 == null) {
            return;
        }
        // Hidden again by handler case SEND_COMMENT_LOVE_MSG on success.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("isLove", "" + isLove);

        OkHttpUtils.getInstance().postHeaderJson(
                user2.getUserId(),
                user2.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/commentLove",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponse: " + result);
                        if (mPlazaDetailHandler != null) {
                            // The count moves one step toward the new state. Example: loveNum 4
                            // with isLove 1 becomes 5; with isLove 0 it becomes 3. Reply counts
                            // are int, comment counts long.
                            if (commentBean == null) {
                                if (replyBean == null) {
                                    return;
                                }
                                replyBean.setIsLove(isLove);
                                int loveNum1 = replyBean.getLoveNum();
                                loveNum1 = isLove == 1 ? ++loveNum1 : --loveNum1;
                                replyBean.setLoveNum(loveNum1);
                            } else {
                                if (commentBean == null) {
                                    return;
                                }

                                commentBean.setIsLove(isLove);
                                long loveNum = commentBean.getLoveNum();
                                loveNum = isLove == 1 ? ++loveNum : --loveNum;
                                commentBean.setLoveNum(loveNum);
                            }
                            // Sent only after the bean was changed, so the list redraws with the
                            // new values.
                            mPlazaDetailHandler.sendEmptyMessage(SEND_COMMENT_LOVE_MSG);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mPlazaDetailHandler, msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);

                    }
                }
        );
    }

    @Override
    public void onClilkParent(int postion, CommentBean commentBean) {
        // Sets the reply target to this parent comment and opens the keyboard; the comment is sent
        // as type 1 with this comment's id.
        LogUtil.i(TAG, "onClilkParent: ");
        //点击父评论
        mEt.setHint("回复@" + commentBean.getNickName());
        // Kept until the keyboard closes, a comment succeeds or the overlay is tapped.
        mCommentID = commentBean.getCommentId();
        mCommentType = 1;
        LogUtil.i(TAG, "onClickChild: " + mCommentID);
        // Restores any draft saved when the keyboard was last closed by the overlay.
        mEt.setText(mEtString);
        ShowViewtil.showSoftKeyboard(this, mEt);
        mEt.setCursorVisible(true);
        // Focus is enabled and requested so typing goes to this field as the keyboard appears.
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
    }

    //点击子评论的回复
    @Override
    public void onClickChild(int groupPosition, int postion, ReplyBean replyBean) {
        //点击子评论的回复
        mCommentID = replyBean.getParentCommentID();
        // Type 2 targets the parent comment id read from the reply plus the reply's author, so the
        // new comment joins the same thread with an @ mention.
        mCommentType = 2;
        LogUtil.i(TAG, "onClickChild: " + mCommentID + "   " + replyBean.getUserId());
        mUserId = replyBean.getUserId();
        // The hint names the person being answered.
        mEt.setHint("回复@" + replyBean.getNickName());
        mEt.setText(mEtString);
        mEt.setCursorVisible(true);
        ShowViewtil.showSoftKeyboard(this, mEt);
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
    }

    /**
     * The back button, follow, like, collect and keyboard overlay all pass through here; the three
     * post actions wait until the post info has loaded.
     */
    @OnClick({R.id.ll_attention, R.id.ll_back, R.id.ll_love, R.id.ll_star, R.id.view_softkeyboard})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                //返回
                setFinishData();


                break;
            case R.id.ll_attention:
                //关注
                if (mSquareInfoBean != null) {
                    gotoAttention();
                }
                break;
            case R.id.ll_love:
                //点赞
                if (mSquareInfoBean != null) {
                    gotoClikcLove();
                }
                break;
            case R.id.ll_star:
                //收藏
                if (mSquareInfoBean != null) {
                    gotoCollection();
                }
                break;
            case R.id.view_softkeyboard:
                //隐藏键盘
                mEtString = mEt.getText().toString();
                mEt.setText("");
                mCommentID = "";
                mUserId = "";

                mEt.setHint(getString(R.string.say));
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                break;
        }
    }

    private void gotoCollection() {
        // Without a signed-in user nothing is sent.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        // Toggles collection: 0 sends 1, any other value sends 0. The type "0" and the post id as
        // userFavoriteId are what this request sends for a square post.
        int collection = mSquareInfoBean.getIsFavorite() == 0 ? 1 : 0;
        map.put("isFavorite", "" + collection);
        map.put("type", "0");
        map.put("userFavoriteId", mSquareInfoBean.getSquareId());
        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {


                        if (mSquareInfoBean != null) {
                            mSquareInfoBean.setIsFavorite(collection);
                            long favoriteNum = mSquareInfoBean.getFavoriteNum();
                            // Example: favoriteNum 10 and collection 1 gives 11; collection 0
                            // gives 9.
                            favoriteNum = collection == 0 ? --favoriteNum : ++favoriteNum;

                            mSquareInfoBean.setFavoriteNum(favoriteNum);
                        }
                        if (mPlazaDetailHandler != null) {
                            // Case 1012 redraws the collection icon and count and marks a change.
                            mPlazaDetailHandler.sendEmptyMessage(1012);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mPlazaDetailHandler, msg);

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);
                    }
                });
    }

    private void gotoClikcLove() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        // Toggles the post like the same way; the id comes from the intent's post, not from the
        // loaded info.
        int love = mSquareInfoBean.getIsLove() == 0 ? 1 : 0;
        map.put("isLove", "" + love);
        map.put("squareId", mSquareBean.getSquareId());

        OkHttpUtils.getInstance().postHeaderJson(
                userBean.getUserId(),
                userBean.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/squareLove",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "gotoClikcLove  onResponseSuccessful: " + result);

                        if (mSquareInfoBean != null) {
                            mSquareInfoBean.setIsLove(love);
                            long loveNum = mSquareInfoBean.getLoveNum();
                            // Example: loveNum 7 and love 0 gives 6.
                            loveNum = love == 0 ? --loveNum : ++loveNum;
                            mSquareInfoBean.setLoveNum(loveNum);
                        }

                        if (mPlazaDetailHandler != null) {
                            // Case 1011 redraws the like icon and count and marks a change.
                            mPlazaDetailHandler.sendEmptyMessage(1011);
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure: gotoClikcLove " + msg);
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mPlazaDetailHandler, msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);
                    }
                });
    }

    @Override
    public void onImageItemChange(int position) {
        // Shows the banner's reported position as is next to the image count.
        if (images != null && images.size() > 0) {
            mTvShow.setText(position + "/" + images.size());
        }
    }

    @Override
    public void onPositiveRefresh() {
        LogUtil.i(TAG, "onPositiveRefresh: ");
        // A fresh reload restarts paging, so the pull-up that may have been disabled at the last
        // page is enabled again; queryInfo's success then reloads comments from page 1.
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryInfo();
    }

    @Override
    public void onNegativeRefresh() {
        LogUtil.i(TAG, "onNegativeRefresh: ");
        // Pull-up is ignored while a comment request is running; otherwise the next page is asked
        // for.
        if (isCommentLoading) {
            return;
        }
        queryComment();
    }

    /**
     * A static class so it holds no implicit reference to the activity; the base class supplies
     * the activity to hadleMsg, and all UI updates from network callbacks run here.
     */
    static class PlazaDetailHandler extends ActivityBaseHandler {
        public PlazaDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SquareDetailActivity mActivity = (SquareDetailActivity) activity;
            switch (msg.what) {
                case LOADED_COMMENT_FINISH_MSG:
                    mActivity.showInfo((SquareInfoBean) msg.obj);
                    // Must be set before queryComment so the request asks for page 1 and case 1002
                    // replaces the list.
                    mActivity.isRefresh = true;
                    mActivity.queryComment();
                    break;
                case 1002:
                    //加载评论成功
                    CommentList obj = (CommentList) msg.obj;
                    if (mActivity.mAdapter != null && mActivity.mExpandableListView != null) {
                        // A missing or empty result leaves the list as it is, but the code below
                        // still shows the list and ends loading.
                        if (obj != null && obj.getList() != null) {
                            if (mActivity.isRefresh) {
                                mActivity.mAdapter.clearList();
                                mActivity.isRefresh = false;
                            }
                            // Only new groups are expanded. Example: 5 groups, a page of 5 added,
                            // so groups 5 to 9 are expanded.
                            int size = mActivity.mAdapter.getSize();
                            mActivity.mAdapter.addNewList(obj.getList());  //设置数据
                            for (int i = size; i < mActivity.mAdapter.getSize(); i++) {
                                mActivity.mExpandableListView.expandGroup(i);
                            }

                            mActivity.mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Once mCurrentPage has passed the page count, pull-up loading stops and is
                    // turned off until onPositiveRefresh enables it again.
                    if (mActivity.mTotalPage < mActivity.mCurrentPage) { //如果加载到最底部
                        mActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                        mActivity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    if (mActivity.mExpandableListView != null) {
                        mActivity.mExpandableListView.setVisibility(View.VISIBLE);
                    }
                    if (mActivity.mButtonView != null) {
                        mActivity.mButtonView.setVisibility(View.VISIBLE);
                    }
                    // Ends both refresh indicators and hides the overlay.
                    loadCompelete(mActivity);
                    break;
                case SEND_COMMENT_LOVE_MSG:
                    //评论点赞成功
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    if (mActivity.mAdapter != null) {
                        mActivity.mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1007:
                    // Clears the input, draft and reply target, then reloads comments from page 1
                    // so the new comment appears.
                    mActivity.isChange = true;
                    //提交成功
                    mActivity.mEt.setText("");
                    mActivity.mEt.setHint(mActivity.getString(R.string.say));
                    mActivity.mCommentID = "";
                    mActivity.mUserId = "";
                    mActivity.mEtString = "";
                    mActivity.isRefresh = true;
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "评论成功！");
                    mActivity.queryComment();
                    break;

                case 1010:
                    //关注或 取消关注
                    mActivity.isChange = true;
                    if (mActivity.mSquareInfoBean != null) {
                        mActivity.showFellowInfo();
                    }
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1011:
                    mActivity.isChange = true;
                    //点赞
                    if (mActivity.mSquareInfoBean != null) {
                        mActivity.showLoveView(mActivity.mSquareInfoBean);
                    }
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1012:
                    mActivity.isChange = true;
                    //收藏
                    if (mActivity.mSquareInfoBean != null) {
                        mActivity.showCollection(mActivity.mSquareInfoBean);
                    }
                    mActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Shows msg.obj as a toast and ends loading; msg.obj must be a String.
                case 1001:
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    loadCompelete(mActivity);
                    break;
                case 1110:
                    //重新登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadCompelete(mActivity);
                    break;
            }
        }
    }

    /**
     * Static so the static handler can call it with the activity it holds.
     */
    private static void loadCompelete(SquareDetailActivity activity) {
        activity.mRefreshRelativeLayout.negativeRefreshComplete();
        activity.mRefreshRelativeLayout.positiveRefreshComplete();
        activity.mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * 展示关注信息
     */
    private void showFellowInfo() {
        // 0 shows the follow label; any other value shows the followed label.
        if (mSquareInfoBean.getIsFollow() == 0) {
            mTvAttention.setText("关注");
        } else {
            mTvAttention.setText("已关注");
        }
    }

    /**
     * 展示动态详情信息
     */
    private void showInfo(SquareInfoBean squareInfoBean) {
        if (squareInfoBean == null) {
            return;
        }
        // Stored for the follow, like and collect actions, the goods click and setFinishData;
        // goods, shop and author ids are copied out for later calls.
        this.mSquareInfoBean = squareInfoBean;
        showFellowInfo();
        mGoodsId = squareInfoBean.getGoodsId();
        mShopId = squareInfoBean.getShopId();
        authorID = squareInfoBean.getUserId();
        mTvTitle1.setText(squareInfoBean.getTitle());
        mTvCommentCount.setText("共" + squareInfoBean.getCommitNum() + "条评论");  //显示评论条数
        // The empty-comments view is shown only while the post has no comments.
        if (Long.valueOf(squareInfoBean.getCommitNum())==0L){
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
        // The price is shown with a smaller currency sign by nesting two small tags through
        // Html.fromHtml.
        mTvPrice.setText(Html.fromHtml("<small><small>¥</small></small>" + squareInfoBean.getOriginalPrice()));
        mTvGoodsName.setText(squareInfoBean.getGoodsName());
        mTvContent.setText(squareInfoBean.getContent());
        mTvTime.setText(squareInfoBean.getCreateTime());
        GlideUtils.portrait(getApplicationContext(), squareInfoBean.getGoodsThumb(), mIvGoodsIcon); //广场详情

        List<SquareMediaList> squareMediaList = squareInfoBean.getSquareMediaList();
        //初始化收藏信息
        showCollection(squareInfoBean);
        showLoveView(squareInfoBean);
        if (squareMediaList != null && squareMediaList.size() > 0) {
            SquareMediaList media = squareMediaList.get(0);
            // Only the first media item decides the mode: type 1 plays that one item as video and
            // ignores the rest; any other type puts every item's URL into the banner.
            if (media.getType() == 1) {

                mBanner.setVisibility(View.GONE);
                mTvShow.setVisibility(View.GONE);
                mExoVideoView.setVisibility(View.VISIBLE);
                SimpleMediaSource source = new SimpleMediaSource(media.getUrl());
                mExoVideoView.play(source);


            } else {
                mBanner.setVisibility(View.VISIBLE);
                // Cleared first so a pull-down reload replaces the images instead of adding to
                // them.
                images.clear();
                for (SquareMediaList squareMediaList1 : squareMediaList) {
                    images.add(squareMediaList1.getUrl());
                }
                setBannerData();
                mExoVideoView.setVisibility(View.GONE);
            }
        } else {
            // With no media the banner, counter and player are all hidden.
            mTvShow.setVisibility(View.GONE);
            mExoVideoView.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 展示收藏信息
     */
    private void showCollection(SquareInfoBean squareInfoBean) {
        // The collection count is written into mTvFellowedCount; 1 shows the red icon, any other
        // value the grey one.
        mTvFellowedCount.setText(ShowViewtil.getConuntString(squareInfoBean.getFavoriteNum(), ""));
        if (squareInfoBean.getIsFavorite() == 1) {
            mIvCollection.setImageResource(R.drawable.collection_red);
        } else {
            mIvCollection.setImageResource(R.drawable.favorite_grey);
        }
    }

    /**
     * 展示点赞信息
     */
    private void showLoveView(SquareInfoBean squareInfoBean) {
        // 1 shows the selected like icon, any other value the normal one; the count is formatted
        // by ShowViewtil.
        if (squareInfoBean.getIsLove() == 1) {
            mIvLove.setImageResource(R.drawable.commodity_icon_like_selected);
        } else {
            mIvLove.setImageResource(R.drawable.commodity_icon_like_normal);
        }
        mTvLoveCount.setText(ShowViewtil.getConuntString(squareInfoBean.getLoveNum(), ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearList may already have run from setFinishData; the handler, listener and refresh
        // layout are nulled there, so this second call skips them.
        clearList();
    }

    private void clearList() {
        // Cancels pending requests tagged with this activity, the same tag passed to every request
        // above.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mPlazaDetailHandler != null) {
            // Drops queued messages and nulls the handler, so callbacks that still arrive send
            // nothing.
            mPlazaDetailHandler.removeCallbacksAndMessages(null);
            mPlazaDetailHandler = null;
        }
        if (mListener != null && mLlView != null) {
            mLlView.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            mListener = null;
        }
        if (mEt != null) {
            // Hides the keyboard so it does not stay open after the screen closes.
            ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
        }
        if(mRefreshRelativeLayout!=null){
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
            mRefreshRelativeLayout=null;
        }
        if(mBanner!=null){
            mBanner.setBannerImgeChangeLinstener(null);
        }
        if(mExoVideoView!=null){
            // Releases the video player used for video posts.
            mExoVideoView.releasePlayer();
        }
    }

    /**
     * Watches global layout to detect the soft keyboard by comparing the full root height with the
     * bottom of the visible window frame.
     */
    public  void addLayoutListener(final View rootView,final View scrollView) {
        mListener=new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(mRect==null){
                    mRect=new Rect();
                }
                rootView.getWindowVisibleDisplayFrame(mRect);
                // Example: root height 2000 and visible bottom 1200 give 800; 800 > 2000 / 4 =
                // 500, so the keyboard counts as open.
                int heightDifference = rootView.getRootView().getHeight() - mRect.bottom;
                // Layout callbacks repeat often; the same difference as last time is skipped so
                // the scroll is not applied twice.
                if (heightDifference == height) {
                    return;
                }
                height = heightDifference;
                if (heightDifference > (rootView.getRootView().getHeight() / 4)) {
                    /*键盘弹出，显示光标*/
                    mEt.setCursorVisible(true);
                    mSoftKeyboardView.setVisibility(View.VISIBLE);

                    int[] location = new int[2];
                    scrollView.getLocationInWindow(location);
                    // scrollToy为scrollView距离底部的距离
                    int scrollToy = location[1] + scrollView.getHeight() - mRect.bottom;
                    rootView.scrollBy(0, scrollToy);
                    // Puts the draft back with the cursor at its end.
                    mEt.setText(mEtString);
                    mEt.setSelection(mEtString.length());
                } else {
                    // Keyboard closed: the next comment goes to the post itself, so the reply
                    // target, type and hint are reset and the root scrolls back.
                    mCommentType=0;
                    mEt.setCursorVisible(false);
                    mEt.setHint(getString(R.string.say));
                    mCommentID = "";
                    mUserId = "";
                    mSoftKeyboardView.setVisibility(View.GONE);
                    rootView.scrollTo(0, 0);
                }
            }
        };
        // Registered on rootView's view tree observer.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    /**
     * 点击关注或取消关注
     */
    private void gotoAttention() {
        // Without a signed-in user nothing is sent.
        UserBean user_ = DataUtil.judgeUser(getApplicationContext());
        if (user_ == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Toggles following: 0 sends 1, any other value sends 0, as the type field with the
        // author's id.
        int follow = mSquareInfoBean.getIsFollow() == 0 ? 1 : 0; //参数 是否关注
        Map<String, String> map = new HashMap<>();
        map.put("fellowUserId", mSquareInfoBean.getUserId());
        map.put("type", follow + "");
        OkHttpUtils.getInstance().postHeaderJson(
                user_.getUserId(),
                user_.getToken(),
                Contants.APP_VERSION,
                map,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow",
                this,
                new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + result);
                        // Follow state and followed count change before the handler runs; case
                        // 1010 redraws only the label.
                        mSquareInfoBean.setIsFollow(follow);
                        long followedNum = mSquareInfoBean.getFollowedNum();
                        // Example: followedNum 20 and follow 0 gives 19; follow 1 gives 21.
                        followedNum = follow == 0 ? --followedNum : ++followedNum;
                        mSquareInfoBean.setFollowedNum(followedNum);

                        if (mPlazaDetailHandler != null) {
                            Message message = mPlazaDetailHandler.obtainMessage(1010);
                            mPlazaDetailHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }
                        DataUtil.getInstance().sendToastMsg(mPlazaDetailHandler, msg);

                        LogUtil.i(TAG, "onFailure: 关注  " + msg);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mPlazaDetailHandler);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown: 1111 ");
        // A back key press builds the result and finishes, then still goes to the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setFinishData();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFinishData() {
        // A result goes back only if something changed and the post info loaded; otherwise the
        // screen just finishes.
        if (isChange && mSquareInfoBean != null) {
            LogUtil.i(TAG, "onKeyDown: ");
            Intent intent = new Intent();
            // The caller reads this array by position: isFollow, commitNum, loveNum, favoriteNum,
            // isFavorite, isLove, followedNum, with result code 1.
            intent.putExtra("type", new long[]{ mSquareInfoBean.getIsFollow(),mSquareInfoBean.getCommitNum(), mSquareInfoBean.getLoveNum(), mSquareInfoBean.getFavoriteNum(),mSquareInfoBean.getIsFavorite(), mSquareInfoBean.getIsLove(), mSquareInfoBean.getFollowedNum()});
            setResult(1,intent);
        }
        finish();
        // Runs right after finish so requests, the handler and listeners are released without
        // waiting for onDestroy.
        clearList();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.plaza_detail_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
