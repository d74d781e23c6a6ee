/*
 * Shows a fixed list of six sample stores with follow buttons. init builds the list before
 * creating the adapter that receives it, and the adapter calls back here for follow taps and for
 * the more link. Follow taps only show a toast, and no request is sent.
 */
package com.dorrator.fragment.publish;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.publish.RecommentAttentionActivity;
import com.dorrator.adapter.publish.StoreAttentionAdapter;
import com.dorrator.bean.StoreBean;
import com.dorrator.fragment.BaseFragment;

import java.util.ArrayList;

public class PSFragment extends BaseFragment implements StoreAttentionAdapter.onClickAttentionLinstener {


    @BindView(R.id.lv)
    ListView mLv;

    private ArrayList<StoreBean> mStoreBeans;
    private StoreAttentionAdapter mStoreAttentionAdapter;

    @Override
    protected int getContentResourceId() {
        return R.layout.pk_fragment_layout;
    }

    @Override
    protected void init() {
        initData();


        // The adapter receives the application context, not the activity.
        mStoreAttentionAdapter = new StoreAttentionAdapter(getActivity().getApplicationContext(), mStoreBeans);
        mStoreAttentionAdapter.setOnClickAttentionLinstener(this);
        mLv.setAdapter(mStoreAttentionAdapter);
    }

    private void initData() {
        mStoreBeans = new ArrayList<>();
        // Indices 0 to 2 use the four-argument StoreBean constructor, and 3 to 5 use the
        // five-argument one with an extra location string.
        for (int i = 0; i < 6; i++) {

            if (i < 3)
                mStoreBeans.add(new StoreBean("淘宝" + i, "", 444, 5 + i));
            else mStoreBeans.add(new StoreBean("京东" + i, "", 444, 5 + i,"南京"+i));

        }
    }

    @Override
    public void onActtention(int position, int attentionMode, StoreBean storeBean) {


        String string ="";
        if (attentionMode==1){
            string ="已关注："+mStoreBeans.get(position).getStoreName();
        }else{
            string ="未关注："+mStoreBeans.get(position).getStoreName();
        }

        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickMore() {

        // Opens RecommentAttentionActivity with type extra 0.
        Intent intent = new Intent(getContext(), RecommentAttentionActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }
}
