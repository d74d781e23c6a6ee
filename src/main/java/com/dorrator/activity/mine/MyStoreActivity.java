/*
 * Shows a grid of test data on a titled screen with a back row. init fills the grid field mGv,
 * which the view binding sets, using DataUtil's test strings through MyStroreAdapter, and makes
 * the back row finish the activity. The remaining overrides supply the layout id, the title text
 * and false for isSarkColor.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.MyStroreAdapter;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

/**
 * 我的小店
 */
public class MyStoreActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.gv)
    GridView mGv;

    @Override
    public void onClick(View v) {
        // Only the back row has this listener, so other ids are ignored.
        if(v.getId() == R.id.ll_back){
            finish();
        }
    }

    @Override
    protected void init() {
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The adapter gets the application context and the layout used for each grid cell.
        mGv.setAdapter(new MyStroreAdapter(testDatas,getApplicationContext(),R.layout.my_store_gv_item_layout));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.my_store_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "我的小店";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
