/*
 * Fills one category's grid of child items, each showing a name and an icon loaded through
 * GlideUtils. The parent adapter supplies the child list and its own position through setList. A
 * tap on an item goes to the click listener held by the DataUtil singleton, which receives the
 * tapped ClassifyItemBean.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.other.ClassifyItemBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightItemAdapter extends RecyclerView.Adapter<ClassifyRightItemAdapter.ViewHolder> {

    private List<ClassifyItemBean> mList;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Position of the parent category as passed to setList; it stays 0 until setList is first
     * called.
     */
    private int parentPosition = 0;

    public ClassifyRightItemAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the items into this adapter's own list, so clearing it never touches the parent
     * bean's list; a null list leaves the grid empty.
     */
    public void setList(List<ClassifyItemBean> mList, int position) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }

        if (mList!= null) {
            this.mList.addAll(mList);
        }

        parentPosition = position;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.classifty_right_cotent_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final ClassifyItemBean bean = mList.get(i);

        viewHolder.tv1.setText(bean.getCategoryName());
        GlideUtils.portrait(mContext, bean.getCategoryIcon(), viewHolder.iv1);


        // The listener is looked up when the row is bound, so one registered later applies only to
        // rows bound after that.
        if (DataUtil.getInstance().getOnRightItemClickLinstener() != null) {
            viewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched again at tap time and called without a null check,
                    // so it must still be registered when the user taps.
                    DataUtil.getInstance().getOnRightItemClickLinstener().onRightChildItemClickLinstener(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        ImageView iv1;
        RelativeLayout rl;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv_title);
            iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }

    /**
     * Callback for a tap on a child item, and it receives that item's bean.
     */
    public interface onRightChildItemClickLinstener {
        void onRightChildItemClickLinstener(ClassifyItemBean bean);
    }

}
