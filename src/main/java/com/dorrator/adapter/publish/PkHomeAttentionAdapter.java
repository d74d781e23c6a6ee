/*
 * Binds followed users to rows of a list adapter built on PKBaseAdapter. initView stores the row's
 * views on the shared ViewHolder, and bindData reads them back, so initView must run on a row
 * before bindData uses it. bindData fills each row from a UserFellowBean with a name, portrait,
 * address and follow-state label, and adds post and fan counts when statistics are present. Taps
 * on the row and on the label go to an optional onItemClickLinstener with type 1.
 * PkHomeRecommendAdapter reuses the same interface and reports type 0.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

/**
 * PK和门生  关注适配
 */

public class PkHomeAttentionAdapter extends PKBaseAdapter<UserFellowBean>
{
    /**
     * Read on every bindData, so set it before rows are bound. Rows bound earlier get no click
     * handlers until they are bound again.
     */
    private onItemClickLinstener mOnItemClickLinstener;

    public PkHomeAttentionAdapter(Context context, int layout) {
        super(context, layout);
    }

    public PkHomeAttentionAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View convertView, ViewHolder hodler) {
        hodler.iv1 = convertView.findViewById(R.id.iv_user_icon);
        hodler.tv1 = convertView.findViewById(R.id.tv_user_name);
        // tv2 is both the follow-state label and the follow/unfollow button.
        hodler.tv2 = convertView.findViewById(R.id.tv_attention);
        hodler.tv3 = convertView.findViewById(R.id.tv_site);
        hodler.tv4 = convertView.findViewById(R.id.tv_hair_ring);
        hodler.tv5 = convertView.findViewById(R.id.tv_fans);
        // rl holds the statistics area and is hidden when the bean has no UserStatisticBean.
        hodler.rl = convertView.findViewById(R.id.rl_two);
        hodler.rlContent = convertView.findViewById(R.id.rl_content);
    }

    /**
     * Expects every item to be a UserFellowBean; any other type fails the cast to the adapter's
     * item type.
     */
    @Override
    protected void bindData(final int postion, final ViewHolder hodler, final UserFellowBean bean) {
        hodler.tv1.setText(bean.getNickName());
        // An isEachOther of 0 shows the one-way 已关注 label. Any other value, such as 1, shows the
        // mutual 互关注 label.
        if (bean.getIsEachOther() == 0) {
            hodler.tv2.setText("已关注");
        } else {
            hodler.tv2.setText("互关注");
        }
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), hodler.iv1);
        hodler.tv3.setText(bean.getAddress());
        final UserStatisticBean statisticBean = bean.getUserStatistic();
        // The count texts further down are written only in the non-null case, matching this
        // visibility choice.
        if (statisticBean == null) {
            hodler.rl.setVisibility(View.GONE);
        } else {
            hodler.rl.setVisibility(View.VISIBLE);
        }

        // position and bean are final so the anonymous handlers capture the values of this bind.
        // Type 1 marks the follow list, as the interface documents.
        if (mOnItemClickLinstener != null) {
            hodler.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLinstener.onChildClick(postion, bean, 1);
                }
            });
            hodler.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLinstener.onAttention(postion, bean, 1);
                }
            });
        }

        if (statisticBean != null) {
            hodler.tv4.setText("发圈·" + ShowViewtil.getConuntString(statisticBean.getSquareNum(), ""));
            hodler.tv5.setText("粉丝·" + ShowViewtil.getConuntString(statisticBean.getFollowedNum(), ""));
        }
    }

    public void setOnItemClickLinstener(onItemClickLinstener onItemClickLinstener) {
        mOnItemClickLinstener = onItemClickLinstener;
    }

    public interface onItemClickLinstener {

        /**
         * 去查看个人信息
         *
         * @param position 位置
         * @param bean     数据
         * @param type     0  个人推荐   1 关注
         */
        void onChildClick(int position, UserFellowBean bean, int type);

        /**
         * 关注  或者  取消关注
         *
         * @param position 位置
         * @param bean     数据
         * @param type     0个人推荐  1 关注
         */
        void onAttention(int position, UserFellowBean bean, int type);
    }

}
