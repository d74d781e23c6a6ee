/*
 * Feeds a header/footer-capable RecyclerView adapter with UserFellowBean items, one recommended
 * user per row. onCreateHodler inflates the row and keeps its views in
 * RecommentAttentionViewHodler. onBindData takes the bean at the given position from mLists, fills
 * in the name and portrait, and styles the follow button from isFellowed. Row taps and follow taps
 * go to an optional onUserClickLinstener with the bound position and bean.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.BaseHeaderFootAdapter;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentPKFellowAdapter extends BaseHeaderFootAdapter<UserFellowBean> {

    private onUserClickLinstener mOnUserClickLinstener;
    private List<RecommentPKAttentionChildAdapter> mAdapters = new ArrayList<>();

    public RecommentPKFellowAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHodler(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recomment_attention_pk_item_layout, parent, false);

        return new RecommentAttentionViewHodler(itemView);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateHodler returns this holder type for every viewType it receives, and this cast
        // relies on that.
        RecommentAttentionViewHodler hodler = (RecommentAttentionViewHodler) viewHolder;

        final UserFellowBean bean = mLists.get(position);
        // When no listener was set before binding, no handlers are attached. position and bean are
        // final so the anonymous handlers can capture them.
        if (mOnUserClickLinstener != null) {
            //去看看用户信息
            hodler.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnUserClickLinstener.onSeeUserInfo(position, bean);
                }
            });

            //关注
            hodler.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnUserClickLinstener.onAttention(position, bean);
                }
            });
        }

        hodler.tvUserName.setText(bean.getNickName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), hodler.ivUserIcon);
        // Both branches set the text, text color and background. A recycled row therefore never
        // keeps the other state's styling. For example, a row first bound to a followed user and
        // later to an unfollowed one switches back to the red 关注 look.
        if (bean.isFellowed()) {
            hodler.tvAttention.setText("已关注");
            hodler.tvAttention.setTextColor(mContext.getResources().getColor(R.color.color_B3B3B3));
            hodler.tvAttention.setBackgroundResource(R.drawable.attention_fillowed_bg);
        } else {
            hodler.tvAttention.setText("关注");
            hodler.tvAttention.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            hodler.tvAttention.setBackgroundResource(R.drawable.red_attention_bg);
        }
    }

    class RecommentAttentionViewHodler extends RecyclerView.ViewHolder {

        private RecyclerView mRlv;
        private ImageView ivUserIcon;
        private TextView tvAttention;
        private TextView tvUserName;
        private RelativeLayout rlContent;

        public RecommentAttentionViewHodler(View itemView) {
            super(itemView);
            mRlv = itemView.findViewById(R.id.rlv);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvAttention = itemView.findViewById(R.id.tv_attention);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            rlContent = itemView.findViewById(R.id.rl_content);
        }
    }

    public void setOnUserClickLinstener(onUserClickLinstener onUserClickLinstener) {
        mOnUserClickLinstener = onUserClickLinstener;
    }

    /**
     * Callbacks receive the position given to onBindData and the bean read from mLists at that
     * position.
     */
    public interface onUserClickLinstener {
        void onAttention(int position, UserFellowBean bean);

        void onSeeUserInfo(int position, UserFellowBean bean);
    }
}
