/*
 * Shows the team name passed in the "name" extra together with the signed-in user's avatar, and
 * opens InviteFriendDetailsActivity from the add button. While alive, it registers itself as the
 * team-query listener on the shared DataUtil instance. That callback picks the team whose title
 * equals the name, and onDestroy removes the registration.
 */
package com.dorrator.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.TeamBean;
import com.dorrator.callback.NotifiyQueryTeamLinstener;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;

import java.util.List;

/**
 *  邀请好友界面
 */
public class InviteFriendActivity extends BaseTitleActivity implements NotifiyQueryTeamLinstener, View.OnClickListener {

    private String TAG = InviteFriendActivity.class.getSimpleName();
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    /**
     * Team name from the launching intent. It is also the key matched against each TeamBean title.
     */
    private String mName;
    /**
     * Last team matched by onNotifChange. It keeps its old value when a later callback has no
     * match.
     */
    private TeamBean mCurrentTeam;

    @Override
    protected int getContentResourceId() {
        return R.layout.invite_friend_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        return "邀请好友";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add:
                // the AspectUtil advice woven around this call skips it on a double click
                startActivity(new Intent(getApplicationContext(), InviteFriendDetailsActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        // With no "name" extra, mName is null, the title shows empty text, and onNotifChange never
        // matches, because equals(null) is false.
        mName = getIntent().getStringExtra("name");
        mTvTeamName.setText(mName);
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        // With no stored user, the icon keeps whatever the layout gives it.
        if (user_2!=null){
            GlideUtils.portrait(getApplicationContext(),user_2.getHeadPortrait(),mIvIcon);
        }
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        DataUtil.getInstance().setNotifiyQueryTeamLinstener(this);
    }

    @Override
    public void onNotifChange(List<TeamBean> teamBean) {
        LogUtil.i(TAG, "onNotifChange: ");
        // The loop stops at the first match. The log below therefore runs only when no team in
        // this list matches and an earlier call had already set mCurrentTeam.
        for (TeamBean team : teamBean) {
            if (team.getTeamTitle().equals(mName)){
                mCurrentTeam = team;
                return;
            }
        }
        if (mCurrentTeam!=null){
            LogUtil.i(TAG, "onNotifChange: "+mCurrentTeam.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps the singleton from holding, and calling back into, this
        // destroyed activity.
        DataUtil.getInstance().setNotifiyQueryTeamLinstener(null);
    }
}
