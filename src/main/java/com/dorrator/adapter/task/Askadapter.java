/*
 * ListView adapter for a question feed in which each AskBean holds one or more ask items. Rows
 * with more than one item use a two-question layout, and the others use a one-question layout.
 * getView inflates and caches the matching layout per type, then fills in the first answer and
 * answer count for each shown question. When there are more than two questions, it also shows how
 * many similar questions remain. Taps on the first or second question block are forwarded to
 * SeeAskDetailLinstener with type 0 or 1.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.AskBean;

import java.util.List;

public class Askadapter extends BaseAdapter {

    private Context mContext;
    private List<AskBean> mList;
    private LayoutInflater mInflater;
    public static final int TYPE_ASK_ONE = 0;  //一条问题
    public static final int TYPE_ASK_TWO = 1;  //两条问题
    private SeeAskDetailLinstener mSeeAskDetailLinstener;

    public Askadapter(Context mContext, List<AskBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Without a list, getCount reports 0 until setList is called.
     */
    public Askadapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<AskBean> mList) {
        // Stores the caller's list by reference, so later changes to it appear on the next
        // refresh.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        AskBean bean = mList.get(position);
        // An AskBean with zero ask items also gets TYPE_ASK_ONE, and getView would then fail
        // reading item 0.
        if (bean.getAskItems().size() > 1) {
            return TYPE_ASK_TWO;
        } else {
            return TYPE_ASK_ONE;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so ListView keeps a
        // separate recycle pool per layout and convertView always matches the type.
        return 2;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (type) {
                case TYPE_ASK_ONE:
                    convertView = mInflater.inflate(R.layout.ask_one_item_layout, parent, false);
                    initOneView(convertView, viewHolder);
                    break;
                case TYPE_ASK_TWO:
                    convertView = mInflater.inflate(R.layout.ask_two_item_layout, parent, false);
                    initTwoView(convertView, viewHolder);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<AskBean.AskItem> askItems = mList.get(position).getAskItems();
        // Click handlers are attached only when a listener exists at bind time. Each handler
        // captures this row's position.
        if (mSeeAskDetailLinstener != null) {
            viewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSeeAskDetailLinstener.onSeekAskDetail(position, 0);
                }
            });
            if (type == TYPE_ASK_TWO) {
                viewHolder.rlSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSeeAskDetailLinstener.onSeekAskDetail(position, 1);
                    }
                });
            }
        }

        if (type == TYPE_ASK_TWO) {
            // For example, 5 ask items leave 3 similar questions to mention, while exactly 2 hide
            // the line.
            int otherCount = askItems.size() - 2;
            if (otherCount <= 0) {
                viewHolder.tv9.setVisibility(View.GONE);
            } else {
                viewHolder.tv9.setVisibility(View.VISIBLE);
                viewHolder.tv9.setText("还有" + (otherCount) + "个相似问题");
            }
            // Every shown ask item needs at least one answer, because answer 0 is read
            // unconditionally.
            viewHolder.tv1.setText(askItems.get(0).getAsk());
            viewHolder.tv2.setText((CharSequence) askItems.get(0).getAswerLists().get(0));
            viewHolder.tv5.setText(askItems.get(1).getAsk());
            viewHolder.tv6.setText((CharSequence) askItems.get(1).getAswerLists().get(0));
            viewHolder.tv3.setText("全部" + askItems.get(0).getAswerLists().size() + "个回答");
            viewHolder.tv7.setText("全部" + askItems.get(1).getAswerLists().size() + "个回答");
        } else {

            viewHolder.tv3.setText("全部" + askItems.get(0).getAswerLists().size() + "个回答");
            viewHolder.tv1.setText(askItems.get(0).getAsk());
            viewHolder.tv2.setText((CharSequence) askItems.get(0).getAswerLists().get(0));
        }
        return convertView;
    }

    private void initOneView(View mView, ViewHolder viewHolder) {
        viewHolder.tv1 = (TextView) mView.findViewById(R.id.tv_ask);
        viewHolder.tv2 = (TextView) mView.findViewById(R.id.tv_answer);
        viewHolder.tv3 = (TextView) mView.findViewById(R.id.tv_total);
        viewHolder.tv4 = (TextView) mView.findViewById(R.id.tv_time);
        viewHolder.rl = (RelativeLayout) mView.findViewById(R.id.rl_one);
    }

    protected void initTwoView(View mView, ViewHolder viewHolder) {
        // The two-question layout must also contain the one-question ids, because the first
        // question's views are looked up with them.
        initOneView(mView, viewHolder);
        viewHolder.tv5 = (TextView) mView.findViewById(R.id.tv_ask1);
        viewHolder.tv6 = (TextView) mView.findViewById(R.id.tv_answer1);
        viewHolder.tv7 = (TextView) mView.findViewById(R.id.tv_total1);
        viewHolder.tv8 = (TextView) mView.findViewById(R.id.tv_time1);
        viewHolder.tv9 = (TextView) mView.findViewById(R.id.tv_similarity);
        viewHolder.rlSelect = (RelativeLayout) mView.findViewById(R.id.rl_two);

    }

    public void setSeeAskDetailLinstener(SeeAskDetailLinstener mSeeAskDetailLinstener) {
        this.mSeeAskDetailLinstener = mSeeAskDetailLinstener;
    }

    /**
     * type=1代表查看相似问题详情    0表示原问题详情
     */

    public interface SeeAskDetailLinstener {
        void onSeekAskDetail(int position, int type);
    }
}
