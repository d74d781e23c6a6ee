/*
 * Shows a grid of image resources for a post, where each row is either an icon with a delete
 * control or an add button. The isAll flag picks the mode: when it is set, every entry is shown as
 * an image. Otherwise the last position is the add button, and the entry stored there is not
 * drawn. Delete and add taps go to one shared listener.
 */
package com.dorrator.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrator.R;

import java.util.List;

public class SendHairRingAdapter extends RecyclerView.Adapter<SendHairRingAdapter.ViewHolder> {
    private Context mContext;
    private List<Integer> mIntegerList;
    private LayoutInflater mInflater;
    /**
     * Mode flag read on every bind, and false unless setAll is called.
     */
    private boolean isAll;

    /**
     * This does not refresh rows that are already bound, so the new mode shows only once rows are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    public SendHairRingAdapter(Context context, List<Integer> integerList) {
        mContext = context;
        mIntegerList = integerList;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.send_hair_ring_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // In all-images mode the add slot is hidden in every row.
        if (isAll) {
            holder.mLl.setVisibility(View.GONE);
            holder.mIvicon.setImageResource(mIntegerList.get(position));
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            // the last slot is the "add" button
            if (position != (mIntegerList.size() - 1)) {
                holder.mIvicon.setImageResource(mIntegerList.get(position));
                holder.mLl.setVisibility(View.GONE);
                holder.mRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mLl.setVisibility(View.VISIBLE);
                holder.mRelativeLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are attached only if one is set before binding, and they are replaced on each
        // bind so a recycled row reports its new position.
        if (mOnClickItemLinstener != null) {
            holder.mLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reports the position captured at bind time, so after an item is removed
                    // the rows must be bound again before later taps give correct indexes.
                    mOnClickItemLinstener.onDelete(position);
                }
            });

            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickItemLinstener.onAdd();
                }
            });
        }

    }

    public boolean isAll() {
        return isAll;
    }

    @Override
    public int getItemCount() {
        return mIntegerList == null ? 0 : mIntegerList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvicon;
        private LinearLayout mLl, mLlDelete;
        private RelativeLayout mRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvicon = itemView.findViewById(R.id.iv);
            mLl = itemView.findViewById(R.id.ll_add);
            mLlDelete = itemView.findViewById(R.id.ll_delete);
            mRelativeLayout = itemView.findViewById(R.id.rl_icon);
        }


    }


    /**
     * This one listener serves the delete and add taps of every row.
     */
    private onClickItemLinstener mOnClickItemLinstener;

    public void setOnClickItemLinstener(onClickItemLinstener onClickItemLinstener) {
        mOnClickItemLinstener = onClickItemLinstener;
    }

    public interface onClickItemLinstener {
        void onDelete(int position);

        void onAdd();

    }
}
