/*
 * Shows fixed guidance on ad material formats in a dialog sized to 80% of the display's width and
 * 60% of its height. The text sets the required pixel sizes for portrait and landscape. It also
 * limits video to MP4 of up to 60 seconds and images to PNG. Only the cancel control closes it.
 */
package com.dorrator.dialog.adv;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;

/**
 * 广告素材说明
 */
public class AdvExplainActivity extends BaseDialogActivity {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @Override
    protected int setRootResID() {
        return R.layout.adv_explain_dialog_layout;
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.6);
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected float setAlph() {
        return 0;
    }


    @Override
    protected void initData() {
        // The text is fixed in code and does not depend on the intent, so changing the rules means
        // editing this string.
        mTvContent.setText("1.竖屏：视频或图片尺寸为1080像素x1920像素；\n" +
                " 2.横屏：视频或图片尺寸为1920像素x1080像素；\n" +
                " 3.视频只支持MP4格式，时长60s内；图片只支持PNG格式 ");
    }


    @Override
    protected void initView() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }



    /**
     * The switch has one case, because tv_cancel is the only id bound to this method.
     */
    @OnClick({R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
