/*
 * Shows a shop's details as a dialog-style activity that fills its views from intent extras in
 * initData. It underlines the phone number and lists the shop's and the platform's "满x减y"
 * discounts on separate rows. Tapping the number dials it, and tapping the close view or outside
 * the dialog finishes the activity. BaseDialogActivity calls the size, position and view hooks
 * below, and initView must run before initData because initData writes into the views it finds.
 */
package com.dorrator.dialog.offline;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.FullActivityListVo;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.Utils;

import java.util.ArrayList;

/**
 * Shop details of the delivery shop page as a dialog. Extras: phoneNumber, img_url, address,
 * endTime (opening hours text), shopName, sendExpressPrice and price (the texts the shop page
 * shows), bean (the shop's FullActivityListVo discounts) and list (the platform's). Tapping the
 * number dials it.
 */
public class DistrShopInfoActivity extends BaseDialogActivity implements View.OnClickListener {

    private ImageView mIvShopIcon;
    private TextView mTvShopName;
    private TextView mTvAddress;
    private TextView mTvTime;
    private TextView mTvPhoneNum;
    private TextView mTvSendPrice;
    private TextView mTvShippingFee;
    private TextView mTvShopActivity;
    private TextView mTvPlatformActivity;

    @Override
    protected int setRootResID() {
        return R.layout.distr_shop_info_dialog_layout;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Returning true lets a tap outside the dialog area finish the activity.
        return true;
    }

    @Override
    protected int setWidth() {
        // The width is 85% of the display width, truncated to an int. For example, a 1080 px wide
        // display gives 918 px.
        return (int) (mDisplay.getWidth() * 0.85);
    }

    @Override
    protected int setHeight() {
        return 0;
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
        return -1;
    }

    @Override
    protected void initView() {
        mIvShopIcon = (ImageView) findViewById(R.id.iv_shop_icon);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phone_number);
        mTvSendPrice = (TextView) findViewById(R.id.tv_send_price);
        mTvShippingFee = (TextView) findViewById(R.id.tv_shipping_fee);
        mTvShopActivity = (TextView) findViewById(R.id.tv_shop_activity);
        mTvPlatformActivity = (TextView) findViewById(R.id.tv_platform_activity);
        mTvPhoneNum.setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Loads the shop image with the application context rather than the activity, so the load
        // is not tied to this activity's lifetime.
        GlideUtils.portrait(getApplicationContext(), getIntent().getStringExtra("img_url"), mIvShopIcon);
        mTvShopName.setText(getIntent().getStringExtra("shopName"));
        mTvAddress.setText(getIntent().getStringExtra("address"));
        // The endTime extra is shown as it is; no time formatting happens here.
        mTvTime.setText(getIntent().getStringExtra("endTime"));
        mTvSendPrice.setText(getIntent().getStringExtra("sendExpressPrice"));
        mTvShippingFee.setText(getIntent().getStringExtra("price"));
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        // The number is set and underlined only when the extra is present. Otherwise the view
        // keeps its layout text, and onClick dials only if that text is not empty.
        if (!TextUtils.isEmpty(phoneNumber)) {
            mTvPhoneNum.setText(Html.fromHtml("<u>" + phoneNumber + "</u>"));
        }
        // Either list is null when its extra is missing, and showActivities then hides that row.
        ArrayList<FullActivityListVo> shopList = getIntent().getParcelableArrayListExtra("bean");
        ArrayList<FullActivityListVo> platformList = getIntent().getParcelableArrayListExtra("list");
        showActivities(mTvShopActivity, shopList);
        showActivities(mTvPlatformActivity, platformList);
    }

    /** one "满x减y" per line; the row is hidden when there is none */
    private void showActivities(TextView tv, ArrayList<FullActivityListVo> list) {
        // Expects the TextView's direct parent to be the whole row, so hiding the parent also
        // hides its label.
        View row = (View) tv.getParent();
        if (list == null || list.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (FullActivityListVo vo : list) {
            // Puts a line break before every entry except the first. For example, entries (50, 10)
            // and (100, 25) produce "满50减10\n满100减25".
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("满").append(vo.getFull()).append("减").append(vo.getReduction());
        }
        tv.setText(sb.toString());
        // The row is made visible again explicitly, in case the layout starts it hidden.
        row.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_number:
                // Dials the text currently shown, which is the number set in initData.
                // Html.fromHtml leaves the underline as a span, so toString() gives the plain
                // digits.
                if (!TextUtils.isEmpty(mTvPhoneNum.getText())) {
                    Utils.callPhone(mTvPhoneNum.getText().toString(), getApplicationContext());
                }
                break;
            case R.id.ll_close:
                finish();
                break;
        }
    }
}
