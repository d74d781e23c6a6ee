/*
 * Bottom sheet for choosing one of two sex options on a wheel. initData fills and styles the
 * wheel, sets mSex to the first entry and registers this activity for selection events, which
 * update mSex. OK returns mSex to the caller under result code 400 in the mess extra; cancel
 * closes without setting a result.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.mine.SelectMonthAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ModifySexActivity extends BaseDialogActivity implements WheelView.OnWheelItemSelectedListener<String> {

    /**
     * This holds the wheel's first item until onItemSelected fires.
     */
    private String mSex="";
    @BindView(R.id.wh_sex)
    WheelView mWhSex;

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Bottom gravity is applied here as a side effect of sizing, and the width spans the whole
        // display.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth();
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
        SelectMonthAdapter selectMonthAdapter = new SelectMonthAdapter(getApplicationContext());
        List<String> datas = new ArrayList<>();
        mWhSex.setWheelAdapter(selectMonthAdapter);
        mWhSex.setSkin(WheelView.Skin.Holo);
        datas.add("男");
        datas.add("女");
        mWhSex.setWheelData(datas);
        // Pressing OK without scrolling the wheel returns this first entry.
        mSex = datas.get(0);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = getResources().getColor(R.color.color_B3B3B3);
        style.selectedTextColor = getResources().getColor(R.color.color_1A1A1A);
        // The selected item is drawn at size 20, while the other items use 16.
        style.selectedTextSize = 20;
        style.holoBorderColor = getResources().getColor(R.color.line_gray);
        style.textSize = 16;
        mWhSex.setStyle(style);
        mWhSex.setOnWheelItemSelectedListener(this);
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.modify_sex_dialog_layout;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("mess",mSex);
                // The caller reads the choice from the mess extra under result code 400.
                setResult(400,intent);
                finish();
                break;
            case R.id.tv_cancel:
                // No setResult call here, so the caller gets Android's default canceled result.
                finish();
                break;
        }
    }

    @Override
    public void onItemSelected(int position, String o, WheelView view) {
        // o is the entry at position: scrolling to position 1 sets mSex to the second entry.
        mSex = o;
    }
}
