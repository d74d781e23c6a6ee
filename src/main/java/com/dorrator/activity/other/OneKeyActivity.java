/*
 * Shows a title-bar screen listing sample data in a one-span grid, plus a text block whose view a
 * copy button hands to DataUtil.copyData. The back and copy buttons are wired with plain click
 * listeners here rather than through bindings, and both go to the same onClick switch by view id.
 */
package com.dorrator.activity.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.other.OneKeyAdapter;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.FullyGridLayoutManager;

public class OneKeyActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_content)
    TextView mTvCotent;
    @Override
    protected boolean isSarkColor() {
        return false;
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.one_key_activity_layout;
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_copy).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // orientation 0: horizontal
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getApplicationContext(), 1, 0, false);
        // Sideways scrolling is switched off on the manager before it is attached to the list.
        manager.setCanScrollHorizontally(false);
        mRlv.addItemDecoration(new CommonItemDecoration(0,0,0,0,5,0));
        mRlv.setLayoutManager(manager);
        // The rows come from DataUtil.getTestDatas, not from a network request.
        OneKeyAdapter oneKeyAdapter = new OneKeyAdapter(getApplicationContext(), DataUtil.getInstance().getTestDatas());
        mRlv.setAdapter(oneKeyAdapter);
    }

    @Override
    protected String getTitleMess() {
        return "一键发圈";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_copy:
                // The text view itself, not its string, is passed to copyData.
                DataUtil.getInstance().copyData(getApplicationContext(),mTvCotent);
               break;
            case R.id.ll_back:
                finish();
            break;
        }
    }

}
