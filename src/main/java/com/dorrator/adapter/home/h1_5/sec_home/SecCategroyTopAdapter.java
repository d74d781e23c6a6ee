/*
 * Builds one row holding a horizontal category strip and a view that opens a full category page.
 * onCreateViewHolder creates a nested SecCategroyAdapter, hands it the selection listener and the
 * current data, and attaches it with a horizontal LinearLayoutManager. addDataChange and
 * onDestrory then act on that nested adapter, not on this adapter's own data. Tapping the link
 * view opens MoreClassificationActivity and clears the search field.
 */
package com.dorrator.adapter.home.h1_5.sec_home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.adapter.home.h1_5.SecCategroyAdapter;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.ClassificationTitleBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class SecCategroyTopAdapter extends BaseVirtualLayoutAdapter<SecCategroyTopAdapter.ViewHolder, ClassificationTitleBean> {
    /**
     * Nested adapter for the strip; it is null until the row is first created and again after
     * onDestrory, and in both cases addDataChange does nothing.
     */
    SecCategroyAdapter mSecCategroyAdapter = null;
    /**
     * Kept so it can be passed to the nested adapter created in onCreateViewHolder.
     */
    private SecCategroyAdapter.onSelectCategroyLinstener mOnSelectCategroyLinstener;
    private EditText mEditText;

    public SecCategroyTopAdapter(Context mContext, LayoutHelper mLayoutHelper, List<ClassificationTitleBean> mData, SecCategroyAdapter.onSelectCategroyLinstener mOnSelectCategroyLinstener, EditText mEditText) {
        super(mContext, mLayoutHelper, mData);
        this.mOnSelectCategroyLinstener = mOnSelectCategroyLinstener;
        this.mEditText = mEditText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sec_categroy_top_item_layout, parent, false));
        viewHolder.mRlvCategroy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing comes from CommonItemDecoration, with 20 dp converted to pixels by
        // DataUtil.getDpValue and 0 as the second argument.
        viewHolder.mRlvCategroy.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(20, getContext()), 0));
        mSecCategroyAdapter = new SecCategroyAdapter(getContext());
        mSecCategroyAdapter.setOnSelectCategroyLinstener(mOnSelectCategroyLinstener);
        // Seeds the strip with the list given to the constructor; later lists arrive through
        // addDataChange.
        mSecCategroyAdapter.addDataList(data);
        viewHolder.mRlvCategroy.setAdapter(mSecCategroyAdapter);
        viewHolder.mCategroyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MoreClassificationActivity.class));
                if (mEditText != null) {
                    mEditText.setText("");
                    ShowViewtil.hideSoftKeyboard(mContext, mEditText);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    /**
     * Forwards the new list to the nested adapter only; this adapter's data field and row count
     * stay unchanged.
     */
    public void addDataChange(List<ClassificationTitleBean> titleBeans) {
        if (mSecCategroyAdapter == null) {
            return;
        }
        mSecCategroyAdapter.addDataList(titleBeans);
    }

    /**
     * Drops the edit text reference, removes the listener from the nested adapter and passes it a
     * null list before releasing it.
     */
    public void onDestrory() {
        mEditText = null;
        if (mSecCategroyAdapter != null) {
            mSecCategroyAdapter.setOnSelectCategroyLinstener(null);
            mSecCategroyAdapter.addDataList(null);
            mSecCategroyAdapter = null;
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; the category count lives in the nested adapter.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRlvCategroy;
        private View mCategroyView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlvCategroy = itemView.findViewById(R.id.rlv_categroy);
            mCategroyView = itemView.findViewById(R.id.ll_categroy);
        }
    }
}
