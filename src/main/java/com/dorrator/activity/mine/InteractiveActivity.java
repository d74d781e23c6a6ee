/*
 * Shows an interactions list titled 互动消息. It fills a ListView with DataUtil's test strings through
 * InterativeAdapter, and its back button finishes the activity. It uses logistics_activity_layout,
 * the same layout as LogisticsActivity, so that layout must keep the lv and ll_back ids.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.InterativeAdapter;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

public class InteractiveActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView mLv;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        // ll_back is looked up directly rather than bound. If the view is absent, findViewById
        // gives null and this line throws a NullPointerException instead of a binding error.
        findViewById(R.id.ll_back).setOnClickListener(this);
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        mLv.setAdapter(new InterativeAdapter(testDatas,getApplicationContext(), R.layout.interative_lv_item_layout));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.logistics_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "互动消息";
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
