/*
 * Feeds an ExpandableListView with negotiation history. Each group is an OrderNegHistory entry
 * showing its time, name and avatar, and its children are that entry's remark strings. setList
 * replaces the whole data reference and refreshes the list. The counts read that list directly and
 * return zero when it, or a group's remark list, is null. Group and child rows reuse convertView,
 * with a holder kept in the view's tag.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.order.OrderNegHistory;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 协商历史adapter
 */
public class NegotiationHistoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<OrderNegHistory> mList;
    private LayoutInflater mInflater;

    public NegotiationHistoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<OrderNegHistory> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose remark list has 3 strings reports 3 children, and a null remark list
        // reports 0, so that group shows no children.
        return mList != null && mList.get(groupPosition).getRemarkList() != null ? mList.get(groupPosition).getRemarkList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the index itself, not the OrderNegHistory at that index.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for a null remark list, so it is valid only
        // for indexes that the count reported.
        return mList.get(groupPosition).getRemarkList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The ids are plain positions that change when the list does, so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag. A recycled group view must come
        // from this method, so that its tag holds a GroupViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.negotiate_history_parent_item_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        OrderNegHistory bean = mList.get(groupPosition);
        holder.mTvTime.setText(bean.getCreateTime());
        holder.mTvName.setText(bean.getName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.mIvIcon);
        // The view with id view is hidden for the first group and shown for every later one. Both
        // branches run, so a recycled row always gets the right state.
        if (groupPosition == 0) {
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SonViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.negotiate_history_son_item_layout, parent, false);
            holder = new SonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SonViewHolder) convertView.getTag();
        }
        List<String> list = mList.get(groupPosition).getRemarkList();
        String info = list.get(childPosition);
        holder.mTv.setText(info);

        // Only the last remark of a group shows its view; with 3 remarks, only child 2 does.
        if (childPosition == list.size() - 1) {
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.mView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Children report as not selectable, so the list does not treat taps on them as child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's avatar, store name, time and plain view.
     */
    private class GroupViewHolder {

        public GroupViewHolder(View view) {
            mIvIcon = (ImageView) view.findViewById(R.id.iv_goods_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_store_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mView = view.findViewById(R.id.view);
        }

        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvTime;
        private View mView;

    }

    private class SonViewHolder {

        public SonViewHolder(View view) {
            mTv = (TextView) view.findViewById(R.id.tv);
            mView = view.findViewById(R.id.view);
        }

        private TextView mTv;
        private View mView;

    }
}
