/*
 * Shows the red packet list. init builds a list of four strings, hands it to a WalletShowAdapter
 * with the item layout, and sets that adapter on the bound ListView. Tapping ll_back finishes the
 * screen through onClick.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.WalletShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 */

public class WalletShowActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.lv)
    ListView lv;

    @Override
    protected int getContentResourceId() {
        return R.layout.wallet_show_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected String getTitleMess() {
        // This lookup needs the content layout to be in place when the base class calls
        // getTitleMess. It is the only place the back listener is attached, since init attaches
        // none.
        findViewById(R.id.ll_back).setOnClickListener(this);
        return "我的红包";
    }

    @Override
    protected void init() {

        List<String> list = new ArrayList<>();
        list.add("qwqqw");
        list.add("qwqqw");
        list.add("qwqqw");
        list.add("qwqqw");

        // The adapter gets the application context and the per-row layout along with the data
        // list.
        WalletShowAdapter adapter = new WalletShowAdapter(list, this.getApplicationContext(),R.layout.wallet_show_lv_item_layout);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only ll_back is handled; any other view using this listener is ignored.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
