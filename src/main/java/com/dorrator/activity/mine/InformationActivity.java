/*
 * Shows a message-centre screen: a two-column RecyclerView of ten locally built FoodBean items
 * under a header that holds four notification entries. init first passes the top view to
 * ShowViewtil.goWithBangs, then runs initData before initView, because the adapter is built from
 * mFoodBeans. A single onClick serves the back button, the settings button and the header entries.
 * It either finishes the activity or starts another activity, adding an extra to the intent for
 * two of them.
 */
package com.dorrator.activity.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.itemDecoration.SpacesItemDecoration;
import com.dorrator.adapter.mine.InformationAdapter;
import com.dorrator.bean.plaza.FoodBean;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.rl)
    View mTopView;
    /**
     * Null until initData runs. It is passed to the adapter as the backing list in initView.
     */
    private List<FoodBean> mFoodBeans;
    private InformationAdapter mAdapter;
    private String TAG = InformationActivity.class.getSimpleName();

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initData();
        initView();
    }

    private void initData() {
        mFoodBeans = new ArrayList<>();
        // Builds ten items, with each numeric argument offset by the index. For i = 3 the item
        // gets 103, 203, 303 and 91, plus the strings "推荐3" and "张三3".
        for (int i = 0; i < 10; i++) {
            FoodBean foodBean = new FoodBean(100 + i, 200 + i, 300 + i, "", "推荐" + i, "", "张三" + i, false, 88 + i);
            mFoodBeans.add(foodBean);
        }
    }

    private void initView() {
        TextView textView = (TextView) findViewById(R.id.tv_count);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // The badge's left margin becomes its on-screen x minus dimen_5. For example, x = 300 px
        // and dimen_5 = 10 px give a margin of 290.
        layoutParams.leftMargin = (int) (getWith(textView) - getResources().getDimension(R.dimen.dimen_5));
        textView.setLayoutParams(layoutParams);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        // The header is inflated here but attached only at the end, after the layout manager and
        // its span lookup are set on the RecyclerView.
        View headView = initHeadView();
        mAdapter = new InformationAdapter(getApplicationContext(), mFoodBeans);
        mRlv.setAdapter(mAdapter);
        final GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        mRlv.addItemDecoration(new SpacesItemDecoration(10, 20, 0, 10));
        // View types 0 and 1 take the whole row (2 spans). Any other type takes 1 span, so
        // ordinary items sit two per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return mAdapter.getItemViewType(i) == 0 || mAdapter.getItemViewType(i) == 1 ? manager.getSpanCount() : 1;
            }
        });
        mRlv.setLayoutManager(manager);
        mAdapter.setHeaderView(headView,mRlv);
    }


    private View initHeadView() {
        // Inflating with a null parent means the root's layout_ attributes in
        // information_head_layout are not applied.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.information_head_layout, null);
        view.findViewById(R.id.rl_logistics).setOnClickListener(this);//物流通知
        view.findViewById(R.id.rl_information).setOnClickListener(this);//消息通知
        view.findViewById(R.id.rl_interactive).setOnClickListener(this);//互动消息
        view.findViewById(R.id.rl_pk).setOnClickListener(this);//pk消息
        return view;
    }

    /**
     * 返回view在屏幕上的x坐标
     */
    public int getWith(View view) {

        int[] attrs = new int[4];
        int[] location = new int[2];
        // getLocationOnScreen writes x into location[0] and y into location[1], relative to the
        // whole screen.
        view.getLocationOnScreen(location);
        attrs[0] = location[0];
        attrs[1] = location[1];
        // UNSPECIFIED specs let the view report the size it wants, with no limit from its parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        attrs[2] = view.getMeasuredWidth();
        attrs[3] = view.getMeasuredHeight();
        return attrs[0];
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.information_activity_layout;
    }

    @Override
    public void onClick(View view) {
        // intent is declared in the rl_logistics case. Later cases only assign it because the
        // whole switch block is one scope, so moving or removing that first case breaks
        // compilation of the others.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_logistics:
                Intent intent = new Intent(getApplicationContext(), LogisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_information:
                // Opens the same activity as rl_logistics, but type = 1 makes LogisticsActivity
                // show the 消息通知 title instead of 交易物流.
                intent = new Intent(getApplicationContext(), LogisticsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_interactive:
                intent = new Intent(getApplicationContext(), InteractiveActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pk:
                intent = new Intent(getApplicationContext(), ChatActivity.class);
                intent.putExtra("storeName","示例旗舰店");
                startActivity(intent);
                break;
            case R.id.ll_setting:
                intent = new Intent(getApplicationContext(), MessageSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
