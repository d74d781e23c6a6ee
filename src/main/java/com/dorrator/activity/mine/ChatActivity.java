/*
 * Shows a chat screen for one store. The title comes from the caller's "storeName" extra. The
 * title-bar text view and the back button share one click handler. The list view is filled through
 * ChatAdapter with a fixed set of ChatBean entries built in init.
 */
package com.dorrator.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.ChatAdapter;

import java.util.ArrayList;

//聊天界面
public class ChatActivity extends BaseTitleActivity  implements View.OnClickListener{
    @BindView(R.id.lv)
    ListView mLv;

    @Override
    protected int getContentResourceId() {
        return R.layout.chat_activity_layout;
    }
    @Override
    protected String getTitleMess() {
        // A missing "storeName" extra yields null, so it is replaced with an empty string and the
        // title is never null.
        String storeName = getIntent().getStringExtra("storeName");
        if (storeName == null){
            storeName = "";
        }
        return storeName;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
    @Override
    protected void init() {
        TextView tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle1.setText("进店");
        tvTitle1.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        // The entries are built in place, so the list always holds these five items; the int and
        // string given to each are what ChatAdapter reads per row.
        ArrayList<ChatAdapter.ChatBean> chatBeans = new ArrayList<>();
        chatBeans.add(new ChatAdapter.ChatBean(0,"2018-02-5"));
        chatBeans.add(new ChatAdapter.ChatBean(2,""));
        chatBeans.add(new ChatAdapter.ChatBean(1,"2018-02-7"));
        chatBeans.add(new ChatAdapter.ChatBean(0,"2018-02-12"));
        chatBeans.add(new ChatAdapter.ChatBean(1,"2018-02-23"));
        // The adapter gets the application context and one item layout that is used for every row.
        ChatAdapter chatAdapter = new ChatAdapter(chatBeans,getApplicationContext(), R.layout.chat_lv_item_layout);
        mLv.setAdapter(chatAdapter);
    }
}
