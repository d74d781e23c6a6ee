/*
 * Shows one block per top-level category, each with a title and a nested three-column grid that a
 * ClassifyRightItemAdapter fills with that category's children. setList and addNewList both
 * rebuild mAdapterList so that it holds one child adapter per category, in mList order.
 * onBindViewHolder picks a child adapter for the position and feeds it the category's child list.
 * onDestory empties and nulls both lists, after which getItemCount reports zero.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.other.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends RecyclerView.Adapter<ClassifyRightAdapter.ClassifyViewHolder> {

    private List<ClassifyBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String TAG = ClassifyRightAdapter.class.getSimpleName();
    /**
     * One child adapter per entry of mList, at the same index, recreated whenever the list is
     * replaced.
     */
    private List<ClassifyRightItemAdapter> mAdapterList = new ArrayList<>();

    public ClassifyRightAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setList(List<ClassifyBean> mList) {
        this.mList = mList;

        // The null branch covers calls after onDestory, which sets mAdapterList to null.
        if (mAdapterList != null) {
            mAdapterList.clear();
        } else {
            mAdapterList = new ArrayList<>();
        }

        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mAdapterList.add(new ClassifyRightItemAdapter(mContext));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Copies the given items into mList instead of keeping the given list; for example, 4
     * categories leave mList with 4 entries and mAdapterList with 4 fresh child adapters.
     */
    public void addNewList(List<ClassifyBean> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }

        if (mAdapterList != null) {
            mAdapterList.clear();
        } else {
            mAdapterList = new ArrayList<>();
        }

        // A null argument leaves both lists empty, so the view shows no blocks.
        if (mList != null) {
            this.mList.addAll(mList);

            if (mList!= null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    mAdapterList.add(new ClassifyRightItemAdapter(mContext));
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated block holds the title view and the nested RecyclerView found by
        // ClassifyViewHolder.
        View view = mInflater.inflate(R.layout.classifty_right_top_item_layout, viewGroup, false);

        ClassifyViewHolder holder = new ClassifyViewHolder(view);
        // The grid layout manager is set once per holder here rather than on every bind, so
        // recycled holders keep laying out three children per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        holder.mGv.setLayoutManager(gridLayoutManager);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyViewHolder classifyViewHolder, final int i) {
        // Bind only happens while mList is non-null, since getItemCount returns 0 when it is null.
        final ClassifyBean bean = mList.get(i);
        classifyViewHolder.mTvTitle.setText(bean.getCategoryName());

        ClassifyRightItemAdapter classifyRightItemAdapter;

        if (mAdapterList.size() - 1 > i) {
            classifyRightItemAdapter = new ClassifyRightItemAdapter(mContext);
        } else {
            classifyRightItemAdapter = mAdapterList.get(i);
        }

        classifyViewHolder.mGv.setAdapter(classifyRightItemAdapter);
        // Passing i lets the child adapter record its parent category's position, and setList
        // replaces the child's items and refreshes it.
        classifyRightItemAdapter.setList(bean.getChildList(),i);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public List<ClassifyBean> getList() {
        return mList;
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mGv;
        private TextView mTvTitle;

        public ClassifyViewHolder(@NonNull View view) {
            super(view);
            mGv = (RecyclerView) view.findViewById(R.id.rlv);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Clears the list in place before dropping it, which also empties the caller's list when it
     * came from setList.
     */
    public void onDestory() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }

        if (mAdapterList != null) {
            mAdapterList.clear();
            mAdapterList = null;
        }
        notifyDataSetChanged();

    }

}
