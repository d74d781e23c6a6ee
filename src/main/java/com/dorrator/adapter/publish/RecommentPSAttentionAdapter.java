/*
 * Binds rows that each hold a user avatar and a horizontal nested RecyclerView of strings.
 * onCreateHodler gives every new row its own RecommentPSAttentionChildAdapter and horizontal
 * LinearLayoutManager. onBindData casts the item at the position to
 * AttentionPSItemFragment.UserBean and passes its getList() strings to that row's child adapter.
 * Avatar taps report the position to an optional onSeeUserInfoLinstener.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.BaseHeaderFootAdapter;
import com.dorrator.fragment.publish.AttentionPSItemFragment;

import java.util.List;

public class RecommentPSAttentionAdapter extends BaseHeaderFootAdapter {

    private onSeeUserInfoLinstener mOnSeeUserInfoLinstener;
    /**
     * Overwritten each time a row is created, so it points only at the newest row's child adapter.
     * Binding reads each row's own adapter from its RecyclerView instead.
     */
    private RecommentPSAttentionChildAdapter mAdapter;

    public RecommentPSAttentionAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHodler(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recomment_attention_ps_item_layout, parent, false);
        RecommentAttentionViewHodler hodler = new RecommentAttentionViewHodler(itemView);
        //设置子rlv
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A separate child adapter per row keeps one row's strings from showing in another row
        // when holders are recycled.
        mAdapter = new RecommentPSAttentionChildAdapter(mContext);
        hodler.mRlv.setAdapter(mAdapter);
        hodler.mRlv.setLayoutManager(layoutManager);
        return hodler;
    }

    /**
     * Items in mLists must be AttentionPSItemFragment.UserBean, and the row's nested RecyclerView
     * must still hold the adapter set in onCreateHodler. Otherwise the casts in the first
     * statement throw ClassCastException.
     */
    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position) {
        ((RecommentPSAttentionChildAdapter) ((RecommentAttentionViewHodler) viewHolder).mRlv.getAdapter()).setList(((AttentionPSItemFragment.UserBean)mLists.get(position)).getList());
        // Only the avatar view gets a handler, and only if a listener was set before this bind.
        if (mOnSeeUserInfoLinstener != null) {
            //去查看
            RecommentAttentionViewHodler hodler = (RecommentAttentionViewHodler) viewHolder;
            hodler.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSeeUserInfoLinstener.onSeeUserInfo(position);
                }
            });
        }
    }

    class RecommentAttentionViewHodler extends RecyclerView.ViewHolder {

        private ImageView ivUserIcon;
        private TextView tvAttention;
        private TextView tvUserName;
        private RecyclerView mRlv;

        public RecommentAttentionViewHodler(View itemView) {
            super(itemView);
            mRlv = itemView.findViewById(R.id.rlv);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvAttention = itemView.findViewById(R.id.tv_attention);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    public void setOnSeeUserInfoLinstener(onSeeUserInfoLinstener onSeeUserInfoLinstener) {
        mOnSeeUserInfoLinstener = onSeeUserInfoLinstener;
    }

    public interface onSeeUserInfoLinstener {

        void onSeeUserInfo(int position);
    }

}
