/*
 * Shows a dialog 70% of the display wide and half as tall, listing seven fixed labels; tapping one
 * passes its row index to DataUtil.changeUrl and closes the dialog.
 */
package com.dorrator.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.adapter.mine.PaymentAdapter;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectUrlActivity extends BaseDialogActivity {
    @BindView(R.id.lv)
    ListView mLv;

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.5);
    }

    @Override
    protected float setAlph() {
        return -1f;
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
    protected boolean isFinishOnTouchOutside() {
        // Returning false keeps the dialog open on outside touches, so only a row tap closes it.
        return false;
    }

    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth() * 0.7);

    }


    /**
     * Nothing to load; the list is built in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each label's index in this list is the position sent to changeUrl, so the order of the
        // adds decides which index each row sends.
        List<String> urlList = new ArrayList<>();
        urlList.add("线上环境");
        urlList.add("线上测试");
        urlList.add("张三");
        urlList.add("李四");
        urlList.add("赵六测试");
        urlList.add("钱七测试");
        urlList.add("王五");
        PaymentAdapter adapter = new PaymentAdapter(getApplicationContext(), R.layout.gift_confirmation_lv_item_layout);
        adapter.setType(5);
        adapter.setDataList(urlList);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed unchanged; the dialog finishes right after the call.
                DataUtil.getInstance().changeUrl(getApplicationContext(), position, true);
                finish();
            }
        });
    }

    @Override
    protected int setRootResID() {
        return R.layout.select_url_dialog_layout;

    }
}
