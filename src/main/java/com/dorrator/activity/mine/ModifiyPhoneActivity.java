/*
 * Runs a three-step phone number change screen whose step number lives in mCurrentPostion and
 * decides what each button does. onClick is the single entry point: the next button moves 1 to 2
 * to 3 through showNext, then closes the screen at step 3. The previous button always jumps back
 * to step 1. Each showX method sets the step and toggles visibility and colours of the bound
 * views, which must be bound before init registers the listeners.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;

/**
 *
 * 修改手机号页面
 */

public class ModifiyPhoneActivity extends BaseTitleActivity implements View.OnClickListener{
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    //第二个原来手机验证提示
    @BindView(R.id.tv_verification_last)
    TextView mTvLastVerification;
    //提示绑定新手机的提示
    @BindView(R.id.tv_bind_new_phone)
    TextView mTvBindPhone;
    //旧手机验证位置
    @BindView(R.id.ll_old_phone)
    LinearLayout mLlOldPhone;
    //验证码
    @BindView(R.id.rl_send_code)
    RelativeLayout mRlSendCode;
    //第三步
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    //上一步
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    //下一步或完成
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl_new_phone)
    RelativeLayout mRlNewPhone;

    /**
     * Current step, 1 to 3; only showOne, showTwo and showThree change it.
     */
    private int mCurrentPostion = 1;


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_pre:
                showPre();
                break;
            case R.id.tv_next:
                // At step 3 the next button reads as finish, so a tap closes the screen instead of
                // advancing.
                if(mCurrentPostion == 3){
                    finish();
                }else {
                    showNext();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //显示下一步
    private void showNext() {
        // Any step other than 1 goes to 3; onClick never calls this at step 3, so in practice this
        // is step 2 to 3.
        if(mCurrentPostion == 1){
            showTwo();
        }else {
            showThree();
        }
    }
    //显示第二步的效果
    private void showTwo(){
        mCurrentPostion = 2;
        // Highlights the new phone prompt and swaps the old phone section for the new phone one.
        mTvBindPhone.setTextColor(getResources().getColor(R.color.color_FFA633));
        mLlOldPhone.setVisibility(View.GONE);
        mRlNewPhone.setVisibility(View.VISIBLE);
        mTvPre.setVisibility(View.VISIBLE);
        mRlSendCode.setVisibility(View.VISIBLE);
    }

    //显示上一步的效果
    private void showPre(){
        // Only showTwo makes this button visible, so previous is tappable only at step 2 and
        // always lands on step 1.
        showOne();
    }

    //显示第一步
    private void showOne(){
        mCurrentPostion = 1;
        mRlNewPhone.setVisibility(View.GONE);
        mTvPre.setVisibility(View.GONE);
        mTvBindPhone.setTextColor(getResources().getColor(R.color.color_D9D9D9));
        mLlOldPhone.setVisibility(View.VISIBLE);
    }

    //显示第三步
    private void showThree() {
        mLlThree.setVisibility(View.VISIBLE);
        // The step is set here, and the next tap then reaches the finish branch in onClick.
        mCurrentPostion = 3;
        mRlNewPhone.setVisibility(View.GONE);
        mTvPre.setVisibility(View.GONE);
        mTvLastVerification.setTextColor(getResources().getColor(R.color.color_FFA633));
        // The label now matches the finish behaviour that onClick applies at step 3.
        mTvNext.setText("完成");
        mRlSendCode.setVisibility(View.GONE);
    }




    @Override
    protected void init() {
        // Both step buttons and the back area share this activity as listener, so onClick must
        // tell them apart by view id.
        mTvPre.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.modifiy_phone_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "修改手机号";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
