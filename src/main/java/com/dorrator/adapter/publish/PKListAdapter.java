/*
 * Fills a ListView of users, each row showing an avatar, name, address, post and fan counts, and a
 * follow button. Rows up to and including recommentPostion return one view type and later rows
 * return the other. The type only switches between the rl_two section and the tv_interest label.
 * Only row 0 shows the rl view, and the row at recommentPostion can show view5. Clicks on the
 * follow button, the more area and the row content go to onClickPKAttentionLinstener.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PKListAdapter<T> extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<UserFellowBean> mList;

    /**
     * Defaults to 0 until setRecommentPostion is called. With 0, only position 0 is
     * TYPE_ATTENTION.
     */
    private int recommentPostion;
    private final int TYPE_ATTENTION = 0, TYPE_FOLLWED = 1;
    private onClickPKAttentionLinstener mOnClickPKAttentionLinstener;

    public interface onClickPKAttentionLinstener {
        void onClickItem(int position, UserFellowBean bean);

        void onActtention(int position, UserFellowBean bean);

        void onClickMore();
    }

    public PKListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setRecommentPostion(int recommentPostion) {
        this.recommentPostion = recommentPostion;
    }
    public List<UserFellowBean> getList(){
        return mList;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old contents. The argument
     * must not be null, because addAll on null throws NullPointerException.
     */
    public void changeList(List<UserFellowBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Has no null guard, so this is called only when getCount is above zero.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Both view types inflate the same layout below; the type only decides which section is
        // made visible.
        int infalterType = getItemViewType(position);
        final UserFellowBean userFellowBean = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pk_lv_item_layout, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.rl = convertView.findViewById(R.id.rl);
            viewHolder.rlSelect = convertView.findViewById(R.id.rl_two);
            viewHolder.tv12 = convertView.findViewById(R.id.tv_interest);
            viewHolder.ll = convertView.findViewById(R.id.ll_more);
            viewHolder.view2 = convertView.findViewById(R.id.view5);
            viewHolder.tv3 = convertView.findViewById(R.id.tv_site);
            viewHolder.tv4 = convertView.findViewById(R.id.tv_hair_ring);
            viewHolder.tv5 = convertView.findViewById(R.id.tv_fans);
            viewHolder.rlContent = convertView.findViewById(R.id.rl_content);
            viewHolder.tv1 = convertView.findViewById(R.id.tv_user_name);
            viewHolder.tv2 = convertView.findViewById(R.id.tv_attention);
            viewHolder.iv1 = convertView.findViewById(R.id.iv_user_icon);
            viewHolder.view = convertView.findViewById(R.id.view6);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rl view appears only on the first row. Recycled rows need both branches.
        if (position == 0) {
            viewHolder.rl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl.setVisibility(View.GONE);
        }

        // For example, with recommentPostion 2 and 5 users, row 2 shows view5 and the other rows
        // hide it. With exactly 3 users, row 2 is the last row and view5 is left untouched.
        if (position == recommentPostion) {
            if (recommentPostion + 1 == mList.size()) {
                //是最后一个
            } else {
                viewHolder.view2.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.view2.setVisibility(View.GONE);
        }

        // With recommentPostion 2, rows 0 to 2 show tv_interest and rows from 3 onward show
        // rl_two.
        if (infalterType == TYPE_FOLLWED) {
            viewHolder.rlSelect.setVisibility(View.VISIBLE);
            viewHolder.tv12.setVisibility(View.GONE);
        } else {
            viewHolder.tv12.setVisibility(View.VISIBLE);
            viewHolder.rlSelect.setVisibility(View.GONE);
        }
        GlideUtils.portrait(mContext, userFellowBean.getHeadPortrait(), viewHolder.iv1);
        viewHolder.tv3.setText(userFellowBean.getAddress());
        // view6 is hidden when the address is empty and shown otherwise.
        if (userFellowBean.getAddress().equals("")) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        // Post and fan counts come from the user's statistic object. Each gets a fixed label and a
        // middle dot.
        viewHolder.tv4.setText("发圈·" + userFellowBean.getUserStatistic().getSquareNum());
        viewHolder.tv5.setText("粉丝·" + userFellowBean.getUserStatistic().getFollowedNum());
        viewHolder.tv1.setText(userFellowBean.getNickName());
        // The handlers capture the final position and bean of this row.
        if (mOnClickPKAttentionLinstener != null) {
            viewHolder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickPKAttentionLinstener.onActtention(position, userFellowBean);
                }
            });
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickPKAttentionLinstener.onClickMore();
                }
            });
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickPKAttentionLinstener.onClickItem(position, userFellowBean);
                }
            });
        }

        // Users not yet followed get the red attention text and background from resources;
        // followed users get the literal "已关注" in grey.
        if (!userFellowBean.isFellowed()) {
            viewHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            viewHolder.tv2.setText(mContext.getResources().getString(R.string.attention));
            viewHolder.tv2.setBackgroundResource(R.drawable.red_attention_bg);
        } else {
            viewHolder.tv2.setText("已关注");
            viewHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_B3B3B3));
            viewHolder.tv2.setBackgroundResource(R.drawable.attention_fillowed_bg);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or below recommentPostion are TYPE_ATTENTION. For example, with
        // recommentPostion 2, positions 0, 1 and 2 are TYPE_ATTENTION and 3 onward are
        // TYPE_FOLLWED.
        if (position <= recommentPostion) {
            return TYPE_ATTENTION;
        } else {
            return TYPE_FOLLWED;
        }

    }

    public void setOnClickPKAttentionLinstener(onClickPKAttentionLinstener onClickPKAttentionLinstener) {
        this.mOnClickPKAttentionLinstener = onClickPKAttentionLinstener;
    }

}
