/*
 * A bottom-anchored dialog that lists red packet entries in a ListView. The rows come from
 * DataUtil's getTestDatas, each using one item layout. The back button or a touch outside closes
 * it.
 */
package com.dorrator.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.dorrator.R;
import com.dorrator.adapter.other.GetRedPacketAdapter;
import com.dorrator.utils.DataUtil;

/**
 * 拆开红包页面
 */
public class GetRedPacketActivity extends BaseDialogActivity implements View.OnClickListener  {
    private ListView mLv;

    @Override
    protected void initView() {
        mLv = findViewById(R.id.lv);
        GetRedPacketAdapter adapter = new GetRedPacketAdapter(DataUtil.getInstance().getTestDatas(), getApplicationContext(), R.layout.get_red_packet_item_layout);
        mLv.setAdapter(adapter);

        //返回
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setRootResID() {
        return R.layout.get_red_packet_dialog_layout;
    }

    @Override
    protected int setWidth() {
        getWindow().setGravity(Gravity.BOTTOM);
        // Width is the full display width.
        return mDisplay.getWidth()*1;
    }

    @Override
    protected int setHeight() {
        // Height is three quarters of the display height, truncated by the cast; for example, 1920
        // gives 1440.
        return (int) ((mDisplay.getHeight() * 0.75));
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
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
