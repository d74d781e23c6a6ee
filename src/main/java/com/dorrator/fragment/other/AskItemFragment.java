/*
 * Shows one question and its answers: the question text becomes a list header, and each answer
 * string becomes a row of an AnswerDetailAdapter, whose row clicks come back to onClickContent.
 * initRootView must run before initData, which reads the bean from the fragment arguments and
 * fills the list view that initRootView found.
 */
package com.dorrator.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrator.R;
import com.dorrator.adapter.task.AnswerDetailAdapter;
import com.dorrator.bean.task.AskBean;
import com.dorrator.fragment.mine.VPBaseFragment;

import java.util.List;

/**
 * 提问 item 每一条fragment
 */

public class AskItemFragment extends VPBaseFragment implements AnswerDetailAdapter.onUserClickItemLinstener {

    private ListView mLv;
    private View mViewRight;
    private View mViewLeft;

    private String TAG = AskItemFragment.class.getSimpleName();
    private AskBean.AskItem mAskItem;
    private List<String> mAswerLists;
    private int mCurrentPostion;

    @Override
    protected View initRootView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ask_fragment_layout, null);

        mLv = view.findViewById(R.id.lv);
        return view;
    }


    private View initHeaderView(String ask) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.ask_detail_header_layout, null);

        TextView tvAsk = (TextView) headerView.findViewById(R.id.tv_ask);
        tvAsk.setText(ask);
        return headerView;
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }


    /**
     * Requires arguments holding a parcelable AskItem under "bean"; if there are no arguments,
     * getArguments returns null and this throws. The "position" value is only stored.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        mAskItem = arguments.getParcelable("bean");

        mAswerLists = mAskItem.getAswerLists();

        mCurrentPostion = arguments.getInt("position");

        AnswerDetailAdapter mAdapter = new AnswerDetailAdapter(mAswerLists, getActivity(), R.layout.ask_detail_content_layout);
        mAdapter.setOnUserClickItemLinstener(this);
        mLv.setAdapter(mAdapter);

        mLv.addHeaderView(initHeaderView(mAskItem.getAsk()));
    }


    /**
     * Empties the answer list and drops the bean, so the fragment keeps no answer data after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAswerLists != null) {
            mAswerLists.clear();
            mAswerLists = null;
        }
        mAskItem = null;
    }

    /**
     * Only shows a short toast with the clicked position.
     */
    @Override
    public void onClickContent(int position) {
        Toast.makeText(mContext, "点击了 " + position, Toast.LENGTH_SHORT).show();
    }
}
