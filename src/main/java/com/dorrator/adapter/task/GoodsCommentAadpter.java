package com.dorrator.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.bean.task.GoodsCommentBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.List;

/**
 * ListView adapter for goods comments in which each row embeds a RecyclerView grid of the
 * comment's strings via GoodsCommentItemAdapter. A new nested adapter, layout manager and spacing
 * decoration are created only when a row is inflated, and reused rows keep them. Each bind reads
 * the nested adapter back from the row's RecyclerView, hands it the current comment's list, and
 * shows the grid only when that list is non-empty. Of the row's text views, only the user name is
 * filled in.
 */
public class GoodsCommentAadpter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context mContext;
    private List<GoodsCommentBean> mList;

    //没有图片
    public static final int NO_IMG = 0;
    //上传了一张图片
    public static final int HAVE_ONE_IMG = 1;
    //上传了大于1张图片
    public static final int HAVE_MORE_IMG = 2;
    //上传了一载视频
    public static final int HAVE_VIDEO = 3;
    //上传了图片和视频
    public static final int HAVE_IMG_VIDEO = 4;
    //上传了大于一张图片和视频
    public static final int HAVE_MORE_IMG_VIEDO = 5;
    private GoodsCommentItemAdapter mCommentItemAdapter;

    public GoodsCommentAadpter(List<GoodsCommentBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.goods_comment_layout_item_layout, parent, false);
            viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv_shop_role);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv_see_count);
            viewHolder.iv2 = (ImageView) convertView.findViewById(R.id.iv_big);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll_share);
            viewHolder.llEdit = (LinearLayout) convertView.findViewById(R.id.ll_like);
            viewHolder.llComment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            viewHolder.mRlv = (RecyclerView) convertView.findViewById(R.id.rlv);
            convertView.setTag(viewHolder);
            // Starts with a null list, which is filled in on every bind.
            mCommentItemAdapter=new GoodsCommentItemAdapter(null,mContext);
            FullyGridLayoutManager fullyGridLayoutManager=new FullyGridLayoutManager(mContext,3, 1, false);
            int dp= DataUtil.getDpValue(8,mContext);
            // The decoration is added only when the row is inflated, because addItemDecoration
            // accumulates and a reused row would otherwise stack extra spacing.
            viewHolder.mRlv.addItemDecoration(new CommonItemDecoration(0,dp,0,0,0,0));
            viewHolder.mRlv.setLayoutManager(fullyGridLayoutManager);
            viewHolder.mRlv.setAdapter(mCommentItemAdapter);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsCommentBean goodsCommentBean = mList.get(position);
        // The adapter is taken from the row's RecyclerView rather than from mCommentItemAdapter,
        // which is overwritten each time a new row is inflated.
        GoodsCommentItemAdapter itemAdapter = (GoodsCommentItemAdapter) viewHolder.mRlv.getAdapter();
        if (goodsCommentBean.getStrings()!=null && goodsCommentBean.getStrings().size()!=0){
            viewHolder.mRlv.setVisibility(View.VISIBLE);
            itemAdapter.setList(goodsCommentBean.getStrings());
        }else {
            // setList runs in this branch too, so a reused row does not keep the previous
            // comment's images in its hidden grid.
            viewHolder.mRlv.setVisibility(View.GONE);
            itemAdapter.setList(goodsCommentBean.getStrings());
        }
        viewHolder.tv1.setText(goodsCommentBean.getName());
        return convertView;
    }
}
