/*
 * Lists the mailing addresses passed in through the intent and returns the one the user taps. The
 * tapped AddressBean goes to the address-click listener held by the DataUtil singleton, so
 * whichever screen registered that listener receives the choice. A tap and the back row both close
 * the screen.
 */
package com.dorrator.activity.home.snatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.snatch.MailingAddressAdapter;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

public class MailingAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.lv)
    ListView mLv;
    private MailingAddressAdapter mAdapter;

    @Override
    protected void init() {
        mTvTitle.setText("邮寄地址");
        // The caller must put the addresses under the "list" extra as a parcelable ArrayList of
        // AddressBean.
        ArrayList<AddressBean> list = getIntent().getParcelableArrayListExtra("list");
        mAdapter = new MailingAddressAdapter(list, getApplicationContext(), R.layout.mailing_address_item_layout);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's data directly, which lines up only while the ListView
        // has no header views.
        AddressBean addressBean = (AddressBean) mAdapter.getDataList().get(position);
        // With no listener registered the selection is dropped, but the screen still finishes
        // below.
        if (DataUtil.getInstance().getSnatchAddressClickLinsenter() !=  null){
            DataUtil.getInstance().getSnatchAddressClickLinsenter().onSelectAddress(addressBean);
        }
        finish();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.mailing_address_activty_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
