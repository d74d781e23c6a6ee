/*
 * Shows one square post, whose bean arrives in the intent extra "bean". It fetches the post's
 * details, fills the header views, loops the post's first media item in the VideoView, and lets
 * the user follow the author or post a comment. Each network callback writes shared state and then
 * posts a message to PlayVideoHandle, whose hadleMsg does the view updates. After the back key or
 * onDestroy the handler reference is nulled, and the callbacks check for null before posting. On
 * back, mType is handed to the caller as the "type" extra.
 */
package com.dorrator.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareInfoBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;

public class PlayVideoActivity extends BaseActivity {
    /**
     * Message code for loaded post details, where msg.obj carries the parsed SquareInfoBean.
     */
    private static final int LOADING_FINISH_MSG = 444;
    @BindView(R.id.vv)
    VideoView mVideoView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_attention)
    TextView mTvFellowed;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.tv_like_count)
    TextView mTvLove;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_star_count)
    TextView mTvFellowedCount;

    /**
     * Set by queryInfo on success and changed by gotoAttention, and null until the details load,
     * so follow clicks before that are ignored.
     */
    private SquareInfoBean mSquareInfoBean;

    private SurfaceHolder mHolder;
    String url = "http://video-qn.ibaotu.com/18/43/38/02E888piCSbK.mp4";
    private String TAG = PlayVideoActivity.class.getSimpleName();
    /**
     * Created with the activity itself, and every UI update from a network callback goes through
     * it.
     */
    private PlayVideoHandle mHandle = new PlayVideoHandle(this);
    private boolean isPlaying = false;
    /**
     * Playback position in milliseconds saved on pause, where -1 means nothing is saved yet, so
     * onResume leaves the player alone.
     */
    private int mCurrentPosition = -1;
    //-1不刷新页面   0 点击取消关注  1 关注
    private int mType = -1;
    /**
     * In-flight flag shared by gotoAttention and commentUser, so only one of those requests runs
     * at a time, and every success, failure and relogin callback clears it.
     */
    private boolean isAttention;

    @Override
    protected int getContentResourceId() {
        return R.layout.play_video_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tView, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the keyboard's own done handling
                // still runs after the comment is sent.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentUser();
                }
                return false;
            }
        });
        // getRootView returns the top of the window hierarchy, so the transparent colour is set
        // above rl_root itself.
        View view = ((RelativeLayout) findViewById(R.id.rl_root)).getRootView();
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Without the extra no request is made, and the views keep their layout defaults.
        SquareBean bean = getIntent().getParcelableExtra("bean");
        if (bean == null)
            return;
        queryInfo(bean);


    }

    private void queryInfo(SquareBean bean) {
        // With no logged-in user the request is skipped silently.
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;
        String squareId = bean.getSquareId();
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/getSquare/" + squareId;
        // Sends user id, token and app version as headers, and tags the request with this activity
        // so onDestroy can cancel it.
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String backCode, String msg) {
                // An empty backCode is treated as a connection problem and gets a fixed network
                // message instead of the server's text.
                if (backCode.equals("")) {
                    msg = "请检查网络状态";
                }
                LogUtil.i(TAG, "onFailure: " + msg);
                DataUtil.getInstance().sendToastMsg(mHandle, msg);
            }

            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "原始 onResponse: " + json);
                if (json == null)
                    return;
                SquareInfoBean bean = GetJsonDataUtil.getSquareInfo(json);
                // Kept on the activity so message 1003 can later redraw the follow button and
                // count from it.
                mSquareInfoBean = bean;
                if (mHandle != null) {
                    Message msg = mHandle.obtainMessage(LOADING_FINISH_MSG);
                    msg.obj = bean;
                    mHandle.sendMessage(msg);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }
        });
    }

    static class PlayVideoHandle extends ActivityBaseHandler {
        public PlayVideoHandle(Activity activity) {
            super(activity);
        }

        /**
         * The activity arrives as a parameter, and each case works through aty, not an outer
         * instance.
         */
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            PlayVideoActivity aty = (PlayVideoActivity) activity;
            switch (msg.what) {
                case LOADING_FINISH_MSG:
                    aty.showInfo(msg,aty);
                    break;
                // 1110 opens the relogin screen, 1001 shows the String in msg.obj as a toast, and
                // 1007 clears the comment box.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1001:
                    DataUtil.getInstance().showToast(aty.getApplicationContext(), (String) msg.obj);
                    break;
                // 1003 comes after a successful follow or unfollow and redraws the button and
                // follower count from the bean gotoAttention already updated.
                case 1003:
                    if (aty.mSquareInfoBean==null)
                        break;
                    aty.showFellowInfo(aty,aty.mSquareInfoBean);
                    aty.mTvFellowedCount.setText(aty.mSquareInfoBean.getFollowedNum()+"");
                    break;
                case 1007:
                    aty.mEt.setText("");
                    break;
            }
        }
    }

    private void showInfo(Message msg,PlayVideoActivity aty) {
        SquareInfoBean squareInfo = (SquareInfoBean) msg.obj;
        aty.mTvContent.setText(squareInfo.getContent());
        aty.mTvTitle.setText(squareInfo.getTitle());
        aty.mTvUserName.setText(squareInfo.getNickName());
        GlideUtils.portrait(getApplicationContext(), squareInfo.getHeadPortrait(), aty.mIvUserIcon);
        showFellowInfo(aty,squareInfo);
        aty.mTvLove.setText(squareInfo.getLoveNum()+"");
        aty.mTvFellowedCount.setText(squareInfo.getFollowedNum()+"");
        aty.mTvCommentCount.setText(squareInfo.getCommitNum()+"");
        // A null or empty media list leaves the text fields filled but the video unset.
        if (squareInfo.getSquareMediaList() == null)
            return;
        if (squareInfo.getSquareMediaList() == null)
            return;
        if (squareInfo.getSquareMediaList().size() > 0) {
            // Only the first media item is played.
            mVideoView.setVideoPath(squareInfo.getSquareMediaList().get(0).getUrl());
            // Restarting on completion makes the video loop.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mVideoView.start();
                }
            });
            // Playback starts once the player is prepared, not when the path is set.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    isPlaying = true;
                }
            });
        }
    }

    private void showFellowInfo(PlayVideoActivity aty,SquareInfoBean squareInfo) {
        // Any value other than 0 is shown as followed.
        if (squareInfo.getIsFollow()==0) {
            aty.mTvFellowed.setTextColor(getResources().getColor(R.color.color_D82D11));
            aty.mTvFellowed.setText(getResources().getString(R.string.attention));
            aty.mTvFellowed.setBackgroundResource(R.drawable.video_attention_bg);
        } else {
            aty.mTvFellowed.setText("已关注");
            aty.mTvFellowed.setTextColor(getResources().getColor(R.color.white));
            aty.mTvFellowed.setBackgroundResource(R.drawable.video_unfellowed_bg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only if the video was playing, so a pause before preparation keeps
        // -1.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentPosition >= 0)
            if (!mVideoView.isPlaying()) {
                // Resumes, then seeks to the position saved at the latest pause that caught the
                // video playing.
                mVideoView.start();
                mVideoView.seekTo(mCurrentPosition);
            }

    }

    @OnClick({R.id.tv_attention})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_attention:
                gotoAttention(mSquareInfoBean);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown: 1111 ");
        // Result code 1 with the "type" extra is set only after a follow action, and otherwise the
        // caller gets no result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mType!=-1){
                LogUtil.i(TAG, "onKeyDown: ");
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                setResult(1, intent);
            }
            finish();
            // With the handler cleared here, callbacks that arrive after finish see null and post
            // nothing.
            mSquareInfoBean=null;
            if (mHandle!=null){
                mHandle.removeCallbacksAndMessages(null);
                mHandle=null;
            }

        }
        // The back event still reaches the base implementation after finish.
        return super.onKeyDown(keyCode, event);
    }

    private void gotoAttention(SquareInfoBean bean) {
        if (bean == null) {
            LogUtil.i(TAG, "gotoAttention: ben===null");
            return;
        }
        // If a follow or comment request is still running, this click does nothing.
        if (isAttention)
            return;
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;
        isAttention = true;
        // Saved so the failure callback can put mType back.
        final int lastType = mType;
        // Sends the opposite of the current state. For example, isFollow 0 sends type "1", and any
        // other value sends "0".
        mType = bean.getIsFollow()==0?1:0;
        HashMap<String, String> map = new HashMap<>();
        map.put("fellowUserId", bean.getUserId());
        map.put("type", mType+"");
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow";
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, this, new NetCallback() {
            @Override
            public void onFailure(String backCode, String msg) {
                // The last successful state is kept; -1 tells onKeyDown not to report a change to the caller.
                mType = lastType;
                isAttention = false;
                if (backCode.equals("")) {
                    msg = "网络竟然崩溃了";
                }
                DataUtil.getInstance().sendToastMsg(mHandle, msg);
                LogUtil.i(TAG, "onFailure: 关注  " + msg);
            }

            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + json);
                isAttention = false;
                // mType still holds this request's value, because the isAttention guard stops a
                // second follow request from starting in the meantime.
                bean.setIsFollow(mType);
                String numStr = bean.getFollowedNum() + "";
                int num = Integer.valueOf(numStr);
                // Example: with followedNum 12, a follow (mType 1) gives 13 and sets isFollow to
                // 1, while an unfollow gives 11.
                if (mType==0){
                    num--;
                }else {
                    num++;
                }
                bean.setFollowedNum(num);
                if (mHandle != null) {
                    Message message = mHandle.obtainMessage(1003);
                    mHandle.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                isAttention = false;
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity so they are not left running for a
        // destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandle!=null){
            mHandle.removeCallbacksAndMessages(null);
            mHandle=null;
        }
    }

    private void commentUser() {
        // Reads the bean from the intent, not mSquareInfoBean, so a comment can be sent before the
        // details request returns.
        SquareBean bean = getIntent().getParcelableExtra("bean");
        if (bean == null)
            return;
        String content = mEt.getText().toString().trim();
        // The text is trimmed first, so input of only whitespace counts as empty: it shows a toast
        // and sends no request.
        if (DataUtil.isEmpty(content)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "评论不能为空！");
            return;
        }
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;
        // Shares the follow guard, so a comment is dropped while a follow request runs, and the
        // reverse.
        if (isAttention)
            return;
        isAttention = true;
        HashMap<String, String> map = new HashMap<>();
        // The post author's id goes in as atUserId, along with the post id and the comment text.
        map.put("atUserId", bean.getUserId());
        map.put("content", content);
        map.put("squareId", bean.getSquareId());

        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquareComment";
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, url, this, new NetCallback() {
            @Override
            public void onFailure(String backCode, String msg) {
                LogUtil.i(TAG, "评论  失败 " + msg);
                isAttention = false;
                if (backCode.equals("")) {
                    msg = "网络不好，请稍后再试";
                }
                DataUtil.getInstance().sendToastMsg(mHandle, msg);
            }

            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "品论成功 " + json);
                isAttention = false;
                // Success shows a toast and sends 1007, which clears the input box.
                DataUtil.getInstance().sendToastMsg(mHandle, "评论成功！");
                if (mHandle != null)
                    mHandle.sendEmptyMessage(1007);
            }

            @Override
            public void onReLogin() {
                isAttention = false;
                DataUtil.getInstance().sendReLoginMsg(mHandle);
            }
        });

    }
}
