/*
 * Lists category names as selectable tabs, colouring the selected one with color_DB2C12 and the
 * rest with color_666666. The selection is a single index, mSelectPostion, which starts at 0.
 * addDataList resets it to 0, setSelectPostion sets it from outside, and tapping a row moves it to
 * that row. Every change of selection redraws all rows, so the old tab loses its colour.
 */
package com.dorrator.adapter.home.h1_5;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.ClassificationTitleBean;

import java.util.ArrayList;
import java.util.List;

public class SecCategroyAdapter extends RecyclerView.Adapter<SecCategroyAdapter.ViewHolder> {
    private SecCategroyAdapter.onSelectCategroyLinstener mOnSelectCategroyLinstener;
    private Context mContext;
    private List<ClassificationTitleBean> mList;
    /**
     * Compared against row positions when binding. A value outside the list highlights no row.
     */
    private int mSelectPostion;

    public SecCategroyAdapter(Context context) {
        mContext = context;
    }


    public void setSelectPostion(int position) {
        mSelectPostion = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sec_categroy_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mList cannot be null here, because getItemCount returns 0 while it is null.
        ClassificationTitleBean bean = mList.get(position);
        if (position == mSelectPostion) {
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.color_DB2C12));

        } else {
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        holder.mTv.setText(bean.getCategoryName());
        // The handler is attached only if a listener is already set at bind time. Without one,
        // tapping neither reports nor moves the selection.
        if (mOnSelectCategroyLinstener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before the selection moves, so the highlight changes
                    // only after the callback returns.
                    mOnSelectCategroyLinstener.onSelectCategroy(position, bean);
                    mSelectPostion = position;
                    notifyDataSetChanged();

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv);

        }
    }

    /**
     * Replaces the rows and puts the selection back on the first one. A null argument leaves no
     * rows.
     */
    public void addDataList(List<ClassificationTitleBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();

        } else {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mSelectPostion = 0;
        notifyDataSetChanged();
    }

    /**
     * Appends rows but keeps the current selection index.
     */
    public void addNewList(List<ClassificationTitleBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();

    }


    public void setOnSelectCategroyLinstener(SecCategroyAdapter.onSelectCategroyLinstener onSelectCategroyLinstener) {
        mOnSelectCategroyLinstener = onSelectCategroyLinstener;
    }

    public interface onSelectCategroyLinstener {
        void onSelectCategroy(int position, ClassificationTitleBean bean);

    }
}
