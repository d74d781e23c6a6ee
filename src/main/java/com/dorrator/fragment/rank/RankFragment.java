/*
 * Shows a ranking list with four filter tabs, time, area, type and sex, and highlights the
 * selected one. Tapping a tab selects it and opens RankDialogActivity with the tab's type and the
 * selected position. The chosen filter comes back through onSelectRankType, which DataUtil calls
 * on the listener registered in init and cleared in onDestroy. mSelectType and mSelectPosition are
 * the shared state: a tab change sets the type and resets the position, and the callback sets
 * both.
 */
package com.dorrator.fragment.rank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.rank.RankAdapter;
import com.dorrator.callback.SelectRankTypeLinstener;
import com.dorrator.dialog.RankDialogActivity;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;

import java.util.ArrayList;

public class RankFragment extends BaseFragment implements SelectRankTypeLinstener {
    private String TAG = RankFragment.class.getSimpleName();

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_type)
    TextView mTvType;

    /**
     * Index of the chosen entry within the current filter type; a type change from the tabs resets
     * it to 0.
     */
    private int mSelectPosition = 0;
    private int mSelectType = 0; //0时间，1地区，2类型，3性别

    @Override
    protected void init() {
        // The list is filled from DataUtil's test data, and every row opens CheapGoodsActivity
        // whichever row was tapped.
        ArrayList<String> mDatas = DataUtil.getInstance().getTestDatas();
        RankAdapter mAdapter = new RankAdapter(mDatas, getContext(), R.layout.rank_lv_item_layout);
        mLv.setAdapter(mAdapter);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getContext(), CheapGoodsActivity.class));
            }
        });

        DataUtil.getInstance().setSelectRankTypeLinstener(this);
        showType();

    }

    /**
     * Highlights the tab matching mSelectType and resets the other three; a value outside 0 to 3
     * leaves all backgrounds unchanged.
     */
    private void showType() {
        if (mSelectType == 0) {
            setSelectBackground(true, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(false, mTvType);
        } else if (mSelectType == 1) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(true, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(false, mTvType);
        } else if (mSelectType == 2) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(false, mTvSex);
            setSelectBackground(true, mTvType);
        } else if (mSelectType == 3) {
            setSelectBackground(false, mTvTime);
            setSelectBackground(false, mTvArea);
            setSelectBackground(false, mTvType);
            setSelectBackground(true, mTvSex);
        }
    }

    private void setSelectBackground(boolean isSelect, TextView tv) {

        // Red background marks the selected tab, orange the rest.
        if (isSelect) {
            tv.setBackgroundResource(R.drawable.infornation_red_bg);
        } else {
            tv.setBackgroundResource(R.drawable.task_orange_bg);
        }
    }

    @OnClick({R.id.tv_time, R.id.tv_area, R.id.tv_type, R.id.tv_sex})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Only a change of type resets the position; tapping the active tab keeps it, so
                // the dialog reopens on the earlier choice. Example: with type 1 and position 3,
                // tapping tv_area opens the dialog with type=1, select=3, while tapping tv_time
                // first switches to type 0 and opens it with select=0.
                if (mSelectType != 0) {
                    mSelectType = 0;
                    showType();
                    mSelectPosition = 0;
                }
                startActivity(mSelectType);
                break;
            case R.id.tv_area:
                if (1 != mSelectType) {
                    mSelectType = 1;
                    showType();
                    mSelectPosition = 0;
                }
                startActivity(mSelectType);
                break;
            case R.id.tv_type:
                if (2 != mSelectType) {
                    // Same reset as the other tabs, done before showType here, which does not
                    // change the result.
                    mSelectPosition = 0;
                    mSelectType = 2;
                    showType();
                }
                startActivity(mSelectType);
                break;
            case R.id.tv_sex:
                if (3 != mSelectType) {
                    mSelectType = 3;
                    showType();
                    mSelectPosition = 0;
                }
                startActivity(mSelectType);
                break;
        }
    }


    /**
     * Overloads startActivity with an int, so the call below resolves to
     * Fragment.startActivity(Intent); the extras "type" and "select" carry the current filter.
     */
    private void startActivity(int type) {
        Intent intent = new Intent(getContext(), RankDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("select", mSelectPosition);
        startActivity(intent);
    }

    @Override
    public void onSelectRankType(int type, int selection) {
        // Ignores callbacks that repeat the current state, so showType and the log run only on a
        // real change.
        if (type != mSelectType || selection != mSelectPosition) {
            mSelectType = type;
            mSelectPosition = selection;
            showType();
            LogUtil.i(TAG, "onSelectRankType:  initData  type=" + type + "  ,selection= " + selection);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setSelectRankTypeLinstener(null);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.rank_fragment_layout;
    }
}
