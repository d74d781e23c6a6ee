/*
 * Shows a list of question-and-answer groups that `initAsk` builds in memory. Each group
 * (`AskBean`) holds one or more `AskItem`s, and each item is a question with its answers. `init`
 * wires an `Askadapter` to the `ListView`, adds a header with filter labels through
 * `initFlowData`, and then hands the groups to the adapter. When the adapter reports a tap as
 * (group index, item index), the listener starts `AskDetailActivity` with that group's whole item
 * list and the tapped item's index. The back button closes the screen.
 */
package com.dorrator.activity.task;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.task.Askadapter;
import com.dorrator.bean.task.AskBean;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AskActivity extends BaseActivity {

    FlowLayout mFlowLayout;
    @BindView(R.id.tv_title_msg)
    TextView          mTvTitleMsg;
    @BindView(R.id.lv)
    ListView          mLv;

    /**
     * Created in `init`; it is both the list's adapter and the source of the tap callback.
     */
    private Askadapter mAskadapter;

    @Override
    protected int getContentResourceId() {
        return R.layout.ask_activity_layout;
    }

    @Override
    protected void init() {
        mAskadapter = new Askadapter(getApplicationContext());
        mLv.setAdapter(mAskadapter);
        // The same list object goes to the adapter and is captured by the listener, so the
        // listener's group index refers to the adapter's data.
        List<AskBean> askBeans = initAsk();
        initFlowData();
        mAskadapter.setList(askBeans);
        mAskadapter.setSeeAskDetailLinstener(new Askadapter.SeeAskDetailLinstener() {
            @Override
            public void onSeekAskDetail(int position, int itemPostion) {
                // position selects the group from `askBeans`, and itemPostion selects the question
                // inside it.
                AskBean                    bean              = askBeans.get(position);
                // The cast relies on `getAskItems` returning an `ArrayList`; `initAsk` passes
                // `ArrayList`s to `setAskItems`, and `putParcelableArrayListExtra` needs one.
                ArrayList<AskBean.AskItem> aswerLists        = ((ArrayList<AskBean.AskItem>) bean.getAskItems());
                // itemPostion must be below the group's item count. For example, tapping the third
                // question of the first group gives position 0 and itemPostion 2, which yields
                // that question's two answers.
                List<String>               aswerList2exactly = aswerLists.get(itemPostion).getAswerLists();
                // Debug logging of every question and answer in the tapped group, followed by the
                // answers of the tapped question.
                for (AskBean.AskItem item : aswerLists) {
                    LogUtil.i(TAG, "onSeekAskDetail:头部  " + item.getAsk());
                    for (String a : item.getAswerLists()) {
                        LogUtil.i(TAG, "onSeekAskDetail: 答案 " + a);
                    }
                }
                for (String a : aswerList2exactly)
                    LogUtil.i(TAG, "onSeekAskDetail: 实际的 " + a);

                Intent intent = new Intent(getApplicationContext(), AskDetailActivity.class);
                // The whole group is sent, not only the tapped question, so the detail screen can
                // page through every question in the group.
                intent.putParcelableArrayListExtra("list", aswerLists);

                // `AskDetailActivity` reads this as the page to open first.
                intent.putExtra("position", itemPostion);
                intent.putExtra("total", itemPostion);
                startActivity(intent);
                // Shows both indices on screen.
                Toast.makeText(AskActivity.this, "postion " + position + "  itemPostion " + itemPostion, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 初始化筛选滑动数据
     */
    private void initFlowData() {


        // The header holds the filter labels and is added to the list, so it scrolls together with
        // the rows.
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ask_header_layout, null);
        mFlowLayout = (FlowLayout) headerView.findViewById(R.id.flow);
        mLv.addHeaderView(headerView);
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("新鲜");
        list.add("好吃");
        list.add("清甜");

        mFlowLayout.setDefaultOneSelect(true);
        // `getDimension` returns pixels as a float, and the cast truncates the fraction.
        mFlowLayout.setTextPaddingH((int) getResources().getDimension(R.dimen.dimen_4));

        // A tap on a label only shows a toast naming it; the list is not filtered.
        mFlowLayout.setFlowLayout(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onFlowItemClick(String item, int position) {
                Toast.makeText(AskActivity.this, "点击了 " + item, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds four groups in a fixed order. The first has four questions, the second has one
     * question with five answers, the third has one question with two answers, and the fourth has
     * two questions with one answer each.
     */
    private List<AskBean> initAsk() {
        List<AskBean> beans = new ArrayList<>();
        AskBean bean1 = new AskBean();
        ArrayList<AskBean.AskItem> items1 = new ArrayList<>();
        ArrayList<String> aswer1 = new ArrayList<>();
        aswer1.add("一个一斤左右");
        aswer1.add("10个");
        AskBean.AskItem item1 = new AskBean.AskItem("10斤有多少个？", aswer1);
        items1.add(item1);

        ArrayList<String> aswer1_1 = new ArrayList<>();
        aswer1_1.add("水果大概一个一斤");
        AskBean.AskItem item1_1 = new AskBean.AskItem("一个大约多重？", aswer1_1);
        items1.add(item1_1);

        ArrayList<String> aswer1_2 = new ArrayList<>();
        aswer1_2.add("一般一个一斤");
        aswer1_2.add("你猜");
        AskBean.AskItem item1_2 = new AskBean.AskItem("如果只想买5个，大概要几斤？", aswer1_2);
        items1.add(item1_2);

        ArrayList<String> aswer1_3 = new ArrayList<>();
        aswer1_3.add("大概5个");
        aswer1_3.add("小个6个左右，大个5个左右");
        AskBean.AskItem item1_3 = new AskBean.AskItem("5斤的水果有多少个？", aswer1_3);
        items1.add(item1_3);

        bean1.setAskItems(items1);

        AskBean bean2 = new AskBean();
        ArrayList<AskBean.AskItem> items2 = new ArrayList<>();
        ArrayList<String> aswer2 = new ArrayList<>();
        aswer2.add("很甜");
        aswer2.add("还行");
        aswer2.add("很甜的");
        aswer2.add("非常甜的");
        aswer2.add("很甜，你可以自己试试");
        AskBean.AskItem item2 = new AskBean.AskItem("水果味道怎么样", aswer2);
        items2.add(item2);
        bean2.setAskItems(items2);

        AskBean bean3 = new AskBean();
        ArrayList<AskBean.AskItem> items3 = new ArrayList<>();
        ArrayList<String> aswer3 = new ArrayList<>();
        aswer3.add("很新鲜");
        aswer3.add("新鲜");
        AskBean.AskItem item3 = new AskBean.AskItem("新鲜么", aswer3);
        items3.add(item3);
        bean3.setAskItems(items3);

        AskBean bean4 = new AskBean();
        ArrayList<AskBean.AskItem> items4 = new ArrayList<>();
        ArrayList<String> aswer4 = new ArrayList<>();
        aswer4.add("好吃，还行");
        AskBean.AskItem item4 = new AskBean.AskItem("好不好吃，新不新鲜？", aswer4);
        items4.add(item4);

        ArrayList<String> aswer4_2 = new ArrayList<>();
        aswer4_2.add("没，还挺新鲜");
        AskBean.AskItem item4_2 = new AskBean.AskItem("水果在运输过程中坏了么", aswer4_2);
        items4.add(item4_2);
        bean4.setAskItems(items4);


        // The order added here is the group index the adapter reports back to the tap listener.
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        beans.add(bean4);
        return beans;
    }

    @OnClick(R.id.ll_back)
    void onClick(View view) {
        // Dispatches by view id; only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }

    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
