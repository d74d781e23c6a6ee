/*
 * Shows a dialog 85% of the display wide with an underlined phone number from the "phoneNumber"
 * extra, and starts a call to that number when it is tapped. Tapping outside the dialog closes it.
 */
package com.dorrator.dialog.offline;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.Utils;

public class DistRelationShopActivity extends BaseDialogActivity {

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNum;
    @Override
    protected int setRootResID() {
        return R.layout.dist_relation_shop_dialog_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setWidth() {
        // The cast truncates: a 1080-pixel display gives 918.
        return (int)(mDisplay.getWidth()*0.85);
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
    protected void initData() {
        String phoneNumber = getIntent().getStringExtra("phoneNumber");;
        // A missing extra shows the text null, because Java string concatenation renders a null
        // reference that way.
        mTvPhoneNum.setText(Html.fromHtml("<u>"+phoneNumber+"</u>"));
    }

    @OnClick(R.id.tv_phone_number)
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_phone_number:
                // The text read back is the plain number, because the underline tags are parsed
                // into styling and are not kept in the characters.
                Utils.callPhone(mTvPhoneNum.getText().toString(),getApplicationContext());
                break;
        }
    }
}
