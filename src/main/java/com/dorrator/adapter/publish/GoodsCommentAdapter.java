/*
 * Feeds an expandable list in which each group row is a comment and its child rows are the replies
 * in that comment's reply list. Both row builders inflate a layout the first time, keep its views
 * in a holder stored as the view's tag, and then refill text, avatar, like icon and like count
 * from the bean at that position. Clicks go to the single listener set through
 * setOnClickLikeLinstener. Handlers are attached only while a row is bound, so the listener must
 * be set before rows are drawn. The comment list is shared with callers: the constructor keeps the
 * passed reference, addNewList and clearList change it in place, and getCommentBeans returns it.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.task.GoodsCommentAadpter;
import com.dorrator.bean.plaza.CommentBean;
import com.dorrator.bean.plaza.ReplyBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseExpandableListAdapter {

    private String TAG = GoodsCommentAadpter.class.getSimpleName();
    private List<CommentBean> mCommentBeans;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * When this is null, binding attaches no click handlers.
     */
    public onClickLikeLinstener mOnClickLikeLinstener;

    /**
     * Comment-level callbacks take the group index; reply-level callbacks also take the child
     * index. onClickComment and onClickReply fire from the like area, while onClilkParent and
     * onClickChild fire from a tap anywhere else on the row.
     */
    public interface onClickLikeLinstener {
        void onClickComment(int position, CommentBean bean);

        void onClickReply(int position,int sonPostion, ReplyBean bean);

        void onClilkParent(int position, CommentBean bean);
        void onClickChild(int position,int sonPostion, ReplyBean bean);
    }

    /**
     * The list is stored by reference, not copied, and may be null; every count method treats null
     * as empty.
     */
    public GoodsCommentAdapter(List<CommentBean> commentBeans, Context context) {
        this.mCommentBeans = commentBeans;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    //获取组的个数
    @Override
    public int getGroupCount() {
        if (mCommentBeans == null) {
            return 0;
        }
        return mCommentBeans.size();
    }

    //获取指定组中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment whose reply list is null has no children. groupPosition must lie within
        // getGroupCount.
        if (mCommentBeans == null || mCommentBeans.get(groupPosition).getSquareCommentRepVoList() == null) {
            return 0;
        }
        return mCommentBeans.get(groupPosition).getSquareCommentRepVoList().size();
    }

    //获取指定组中的数据
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group index itself, not the CommentBean; a caller that needs the comment
        // should read it from getCommentBeans.
        return groupPosition;
    }

    //获取指定组中的指定子元素数据。
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the ReplyBean. There is no null guard, so this relies on the list only asking
        // for positions below getChildrenCount.
        return mCommentBeans.get(groupPosition).getSquareCommentRepVoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift when the list changes; hasStableIds reports false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within their own group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //为组中元素填充布局
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A recycled row already carries its holder as its tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.plaza_goos_comment_item_layout, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final CommentBean bean = mCommentBeans.get(groupPosition);
        // Group 0 hides mView and every later group shows it. Both branches are needed because a
        // recycled row may arrive in either state.
        if (groupPosition == 0) {
            groupViewHolder.mView.setVisibility(View.GONE);
        } else {
            groupViewHolder.mView.setVisibility(View.VISIBLE);
        }
        List<ReplyBean> replyBeanList = bean.getSquareCommentRepVoList();
        // mView1 is shown only for a comment with a null or empty reply list. For example, a
        // comment with 0 replies shows it and one with 2 replies hides it.
        if (replyBeanList == null || replyBeanList.size() == 0) {
            groupViewHolder.mView1.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.mView1.setVisibility(View.GONE);
        }
        // ShowViewtil.getConuntString formats the like count, with an empty second argument.
        groupViewHolder.tvLikeCount.setText(ShowViewtil.getConuntString(bean.getLoveNum(), ""));
        // Content and time are joined into one HTML string, so the time shows in grey after three
        // tabs in the same TextView. The content is escaped, so it shows as plain text.
        String content = TextUtils.htmlEncode(String.valueOf(bean.getContent())) + "\t\t\t<font color='#999999'>" + bean.getCreateTime() + "</font>";
        groupViewHolder.tvCommentAndTime.setText(Html.fromHtml(content));
        groupViewHolder.tvUserName.setText(bean.getNickName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), groupViewHolder.ivUserIcon);
        // Only isLove == 1 selects the filled icon; any other value shows the normal one.
        if (bean.getIsLove() == 1) {
            groupViewHolder.mIvLike.setImageResource(R.drawable.commodity_icon_like_selected);
        } else {
            groupViewHolder.mIvLike.setImageResource(R.drawable.commodity_icon_like_normal);
        }
        // New handlers are created on every bind so they capture this row's groupPosition and
        // bean, not those of the row the recycled view showed before.
        if (mOnClickLikeLinstener != null) {
            groupViewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickLikeLinstener.onClickComment(groupPosition, bean);
                }
            });
            // A tap on the row body, outside the like area, reports the whole comment.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickLikeLinstener.onClilkParent(groupPosition,bean);
                }
            });

        }
        return convertView;
    }

    //为组中的子元素填充布局
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SonViewHolder sonViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.plaza_goos_reply_item_layout, parent, false);
            sonViewHolder = new SonViewHolder(convertView);
            convertView.setTag(sonViewHolder);
        } else {
            sonViewHolder = (SonViewHolder) convertView.getTag();
        }
        // The child index comes from the list, so it is within the size returned by
        // getChildrenCount.
        final ReplyBean replyBean = mCommentBeans.get(groupPosition).getSquareCommentRepVoList().get(childPosition);
        if (replyBean.getIsLove() == 1) {
            sonViewHolder.mIvLike.setImageResource(R.drawable.commodity_icon_like_selected);
        } else {
            sonViewHolder.mIvLike.setImageResource(R.drawable.commodity_icon_like_normal);
        }
        sonViewHolder.tvLikeCount.setText(ShowViewtil.getConuntString(replyBean.getLoveNum(), ""));
        String repContent = TextUtils.htmlEncode(String.valueOf(replyBean.getContent()));
        // A non-empty at-user name adds a "回复" prefix followed by the name in blue. For example,
        // at-user "x" and content "ok" show as 回复@x then ok. Both parts are HTML-escaped before
        // the markup is added.
        if (!replyBean.getAtUserName().equals("")) {
            repContent = "回复<font color='#45b4f9'>@" + TextUtils.htmlEncode(replyBean.getAtUserName()) + "</font>" + repContent;
        }
        // Reply rows put two tabs before the grey time, where group rows use three.
        repContent += "\t\t<font color='#999999'>" + replyBean.getCreateTime() + "</font>";
        sonViewHolder.tvCommentAndTime.setText(Html.fromHtml(repContent));
        sonViewHolder.tvUserName.setText(replyBean.getNickName());
        GlideUtils.portrait(mContext, replyBean.getHeadPortrait(), sonViewHolder.ivUserIcon);
        // The author badge appears only on replies whose isAuthor is true and is hidden on all
        // others.
        if (replyBean.isAuthor()) {
            sonViewHolder.tvAutor.setVisibility(View.VISIBLE);
        } else {
            sonViewHolder.tvAutor.setVisibility(View.GONE);
        }
        // Handlers are rebuilt on every bind so they capture the current group and child
        // positions.
        if (mOnClickLikeLinstener != null) {
            sonViewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickLikeLinstener.onClickReply(groupPosition,childPosition, replyBean);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickLikeLinstener.onClickChild(groupPosition,childPosition,replyBean);
                }
            });

        }
        return convertView;
    }

    //指定位置上的子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reply rows are not selectable, so taps reach only the click handlers set in
        // getChildView.
        return false;
    }

    /**
     * Caches the reply row's views so each recycled child row is filled without further lookups.
     */
    private class SonViewHolder {

        private ImageView ivUserIcon, mIvLike;
        private TextView tvUserName, tvCommentAndTime, tvLikeCount, tvAutor;
        private View llLike;

        public SonViewHolder(View view) {
            ivUserIcon = view.findViewById(R.id.iv_user_icon);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvCommentAndTime = view.findViewById(R.id.tv_comment_and_time);
            tvLikeCount = view.findViewById(R.id.tv_like_count);
            llLike = view.findViewById(R.id.ll_like);
            tvAutor = view.findViewById(R.id.tv_author);
            mIvLike = view.findViewById(R.id.iv_like);
        }
    }

    /**
     * Note the crossing of names and ids: mView holds R.id.view1 (hidden only for group 0) and
     * mView1 holds R.id.view (shown only when a comment has no replies).
     */
    private class GroupViewHolder {

        private ImageView ivUserIcon, mIvLike;
        private TextView tvUserName, tvCommentAndTime, tvLikeCount;
        private View llLike, mView, mView1;

        public GroupViewHolder(View view) {
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvCommentAndTime = view.findViewById(R.id.tv_comment_and_time);
            tvLikeCount = view.findViewById(R.id.tv_like_count);
            llLike = view.findViewById(R.id.ll_like);
            ivUserIcon = view.findViewById(R.id.iv_user_icon);
            mView = view.findViewById(R.id.view1);
            mView1 = view.findViewById(R.id.view);
            mIvLike = view.findViewById(R.id.iv_like);
        }
    }

    public void setOnClickLikeLinstener(onClickLikeLinstener onClickLikeLinstener) {
        this.mOnClickLikeLinstener = onClickLikeLinstener;
    }

    /**
     * Appends to the shared list, creating it if it was null. A null argument only triggers a
     * refresh. The whole list is redrawn, not just the new range.
     */
    public void addNewList(List<CommentBean> list) {
        if (mCommentBeans == null) {
            mCommentBeans = new ArrayList<>();
        }
        if (list != null) {
            mCommentBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the existing list instance, so any reference obtained from getCommentBeans also
     * becomes empty.
     */
    public void clearList() {
        if (mCommentBeans != null) {
            mCommentBeans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getGroupCount.
     */
    public int getSize() {
        if (mCommentBeans == null) {
            return 0;
        }
        return mCommentBeans.size();
    }

    public List<CommentBean> getCommentBeans() {
        return mCommentBeans;
    }


}
