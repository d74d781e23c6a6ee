/*
 * Dialog with start and end date fields; tapping either opens SelectEarningItemActivity for a
 * result, and onActivityResult writes the returned text into the matching field. Request code 400
 * marks the start field and 300 the end field, matching the result codes the picker sends back.
 * Confirm requires both fields to be filled and the end not to be before the start, then returns
 * both strings with result code 200 and closes.
 */
package com.dorrator.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义查询,选择开始时间和结束时间，不能大于当前日期
 */
public class SelectEarningTimeActivity extends BaseDialogActivity {

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    /**
     * Turns the field text into dates only to check that start comes no later than end; the
     * strings themselves are what get returned.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat mSp = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.tv_start_time, R.id.tv_end_time})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel:

                finish();
                break;

            case R.id.tv_ok:
                // The text is trimmed before the empty check, so a field holding only whitespace
                // counts as unset.
                String startTime = mTvStartTime.getText().toString().trim();
                if (startTime.equals("")) {

                    DataUtil.getInstance().showToast(getApplicationContext(), "请选择开始时间！");
                    return;
                }

                String endTime = mTvEndTime.getText().toString().trim();
                if (endTime.equals("")) {

                    DataUtil.getInstance().showToast(getApplicationContext(), "请选择结束时间！");
                    return;
                }

                // If either string fails to parse, the error is only printed and the order check
                // is skipped, so both values are still returned below.
                try {
                    try {

                       Date sd = mSp.parse(startTime);

                       Date ed = mSp.parse(endTime);

                       // before is strict, so a start and end on the same day pass.
                       if (ed.before(sd)){
                           DataUtil.getInstance().showToast(getApplicationContext(), "开始时间不能大于结束时间！");
                           return;
                       }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {

                    // 出现其他异常时仍返回所选时间并关闭
                    Intent intent0 = new Intent();
                    intent0.putExtra("startTime", startTime);
                    intent0.putExtra("endTime", endTime);
                    setResult(200, intent0);
                    finish();
                    throw e;
                }

                Intent intent = new Intent();
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                setResult(200, intent);
                finish();
                break;
            case R.id.tv_start_time:

                // 0 asks for the start time and 1 for the end time; see startActivity for the
                // request codes.
                startActivity(0);
                break;
            case R.id.tv_end_time:

                startActivity(1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // A cancelled picker finishes without a result, so data is null and neither field changes.
        if (data != null) {

            String mess = data.getStringExtra("mess");
            // Keyed on the request code, not the picker's result code; any code other than 400
            // writes the end field.
            if (requestCode == 400) {

                mTvStartTime.setText(mess);

            } else {

                mTvEndTime.setText(mess);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Overloads startActivity with an int: type is passed to the picker, where it selects the
     * title, and it also picks the request code that onActivityResult checks.
     */
    private void startActivity(int type) {


        Intent intent = new Intent(getApplicationContext(), SelectEarningItemActivity.class);

        int requestCode = 300;

        if (type == 0) {

            requestCode = 400;
        }
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);


    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return -1.0f;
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

        // Takes 80 percent of the display width, truncated to an int: 1080 pixels gives 864.
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.select_earning_time_dialog_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSp = null;
    }
}
