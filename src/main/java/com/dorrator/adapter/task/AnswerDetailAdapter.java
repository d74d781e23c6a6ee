/*
 * Row adapter on PKBaseAdapter that lists plain strings (answer messages) with a divider between
 * rows. initView looks up the text, divider and content container for a row, and bindData fills
 * them. Taps on a row's content are reported by position to a listener set through
 * setOnUserClickItemLinstener.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class AnswerDetailAdapter extends PKBaseAdapter {
    private onUserClickItemLinstener mOnUserClickItemLinstener;

    public AnswerDetailAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public AnswerDetailAdapter(List mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }


    @Override
    protected void initView(View mView, ViewHolder viewHolder) {
        viewHolder.tv1 = (TextView) mView.findViewById(R.id.tv_mess);
        viewHolder.view = mView.findViewById(R.id.view1);
        viewHolder.rl = (RelativeLayout) mView.findViewById(R.id.rl_content);

    }

    @Override

    protected void bindData(final int position, ViewHolder viewHolder, Object item) {
        // Items must be Strings, because the cast would fail for any other type.
        String s = (String) item;
        viewHolder.tv1.setText(s);
        // The divider under the last row is made INVISIBLE, not GONE, so the row keeps its height.
        if (position == mList.size() - 1) {
            viewHolder.view.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        // The click handler is attached only if a listener was set before the row was bound.
        if (mOnUserClickItemLinstener != null) {
            viewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnUserClickItemLinstener.onClickContent(position);
                }
            });
        }
    }


    public void setOnUserClickItemLinstener(onUserClickItemLinstener mOnUserClickItemLinstener) {
        this.mOnUserClickItemLinstener = mOnUserClickItemLinstener;
    }

    public interface onUserClickItemLinstener {
        void onClickContent(int position);
    }
}
