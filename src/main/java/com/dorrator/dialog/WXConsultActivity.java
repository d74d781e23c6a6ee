/*
 * Shows a fixed-size dialog activity whose image is chosen by the integer "type" extra. Types 401,
 * 402 and 404 draw a QR code from the "img_url" string extra, and 401 also prints that string
 * below it. Types 403 and 406 show a bundled drawable stretched to the image's parent. Any other
 * type leaves the layout unchanged.
 */
package com.dorrator.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ZXingUtils;

public class WXConsultActivity extends BaseDialogActivity {
    private String TAG = WXConsultActivity.class.getSimpleName();

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    @Override
    protected int setRootResID() {
        return R.layout.wx_consult_activity_layout;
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
    protected int setWidth() {
        // Width and height come from dimension resources, so they scale with screen density.
        return (int) getResources().getDimension(R.dimen.dimen_305);
    }

    @Override
    protected int setHeight() {
        return (int) getResources().getDimension(R.dimen.dimen_300);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return -1.0F;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // With no "type" extra the default is 401, the QR code branch that also shows the text.
        int type = getIntent().getIntExtra("type", 401);
        if (type == 401) {
            String intExtra = getIntent().getStringExtra("img_url");
            // A missing or empty "img_url" shows a toast and leaves the image and text unset.
            if (DataUtil.isEmpty(intExtra)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "二维码生成失败");
                return;
            }
            // The QR code is square, 254 dp on each side converted to pixels, and is rendered at
            // that size.
            int i = DataUtil.getDpValue(254.0F, getApplicationContext());
            mIv.setImageBitmap(ZXingUtils.createQRImage(intExtra, i, i));
            // Only this branch makes the code text visible, so the layout must keep it hidden by
            // default for the other types.
            mTvCode.setVisibility(View.VISIBLE);
            mTvCode.setText("扫码核销：" + intExtra);
        } else if (type == 402) {
            String intExtra = getIntent().getStringExtra("img_url");
            if (DataUtil.isEmpty(intExtra)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "二维码生成失败");
                return;
            }
            int i = DataUtil.getDpValue(254.0F, getApplicationContext());
            mIv.setImageBitmap(ZXingUtils.createQRImage(intExtra, i, i));
        } else if (type == 403) {
            // The cast needs the image's parent to be a LinearLayout; MATCH_PARENT then fills that
            // parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mIv.setLayoutParams(layoutParams);
            mIv.setImageResource(R.drawable.service_qr);
        } else if (404 == type) {
            String intExtra = getIntent().getStringExtra("img_url");
            if (DataUtil.isEmpty(intExtra)) {
                DataUtil.getInstance().showToast(getApplicationContext(), "二维码生成失败");
                return;
            }
            int i = DataUtil.getDpValue(254.0F, getApplicationContext());
            mIv.setImageBitmap(ZXingUtils.createQRImage(intExtra, i, i));
        } else if (406 == type) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mIv.setLayoutParams(layoutParams);
            mIv.setImageResource(R.drawable.iv_qr_code);
        }
    }
}
