/*
 * Feeds a RecyclerView one row per string in the list, inflating on_key_item_layout for each row
 * and holding its image and selection-marker views. onBindViewHolder sets nothing on them, so
 * every row looks the same, and the list's size alone decides how many rows appear.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrator.R;

import java.util.List;

public class OneKeyAdapter extends RecyclerView.Adapter<OneKeyAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mIntegerList;
    private LayoutInflater mInflater;
    private ViewGroup.LayoutParams mLayoutParams;


    public OneKeyAdapter(Context context, List<String> integerList) {
        mContext = context;
        mIntegerList = integerList;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to attach the view.
        View view = mInflater.inflate(R.layout.on_key_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mIntegerList == null ? 0 : mIntegerList.size();
    }

    /**
     * The image and selection views are looked up once when the row is created and kept for reuse.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ivSelect = itemView.findViewById(R.id.iv_select);

        }


    }
}
