/*
 * Lists DataUtil's test strings in a ListView through LogisticsAdapter, with each row inflated
 * from logistics_lv_item_layout. InformationActivity opens this one screen for both trade
 * logistics and message notifications, and the int extra "type" selects the title. The back button
 * finishes the activity.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.LogisticsAdapter;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

public class LogisticsActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView mLv;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        // Wired by direct lookup, so this relies on logistics_activity_layout containing ll_back.
        findViewById(R.id.ll_back).setOnClickListener(this);
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        LogisticsAdapter adapter = new LogisticsAdapter(testDatas, getApplicationContext(), R.layout.logistics_lv_item_layout);
        mLv.setAdapter(adapter);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.logistics_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        // A missing extra defaults to 0, which gives 交易物流. Any other value, such as the 1 sent for
        // rl_information, gives 消息通知.
        return getIntent().getIntExtra("type",0)==0?"交易物流":"消息通知";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
