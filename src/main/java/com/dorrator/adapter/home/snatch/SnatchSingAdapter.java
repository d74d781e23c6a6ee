/*
 * Draws a row of sign-in day markers from a list of strings whose contents are never read, only
 * its size. mPositio holds the last signed-in index, and setPositio updates it and rebinds every
 * item, so markers up to and including that index show the signed style.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrator.R;

import java.util.List;

/**
 * 寻宝 签到 Adapter
 */
public class SnatchSingAdapter extends RecyclerView.Adapter<SnatchSingAdapter.ViewHolder> {
    private List<String> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 means no day is signed in, since no position is <= -1.
     */
    private int mPositio = -1;

    public SnatchSingAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    /**
     * 显示签到
     */
    public void setPositio(int mPositio) {
        this.mPositio = mPositio;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.snatch_sing_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With mPositio 2 and seven items, items 0 to 2 get the orange connector and signed icon,
        // and items 3 to 6 get the gray ones.
        if (position <= mPositio) {
            holder.mView.setBackgroundResource(R.color.color_FFFF5200);
            holder.mIv.setImageResource(R.drawable.sign_in_ok);
        } else {
            holder.mView.setBackgroundResource(R.color.color_999999);
            holder.mIv.setImageResource(R.drawable.unsign_in);
        }
        // The connector after the last item is hidden because nothing follows it.
        if (position == mList.size() - 1) {
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private View mView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv_sign_in);
            mView = itemView.findViewById(R.id.view_sgin);
        }
    }
}
