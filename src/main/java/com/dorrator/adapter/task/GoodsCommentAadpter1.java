/*
 * Shows a list of goods comments, each row holding the commenter's nickname and a nested grid with
 * one cell per string of the comment. onCreateViewHolder builds a row once and gives its inner
 * RecyclerView its own GoodsCommentItemAdapter, FullyGridLayoutManager and spacing decoration.
 * onBindViewHolder reads that pair back from the holder and only swaps the inner list and span
 * count, so a recycled row is reused without rebuilding the nested grid. The list given to the
 * constructor is kept by reference and read by position.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.bean.task.GoodsCommentBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.List;

/**
 * 商品评价适配器
 */
public class GoodsCommentAadpter1 extends RecyclerView.Adapter<GoodsCommentAadpter1.ViewHodler>{
    public static final int NO_IMG = 0;//没有图片
    public static final int HAVE_ONE_IMG = 1;//1张图片
    public static final int HAVE_MORE_IMG = 2;//多于1张图片
    public static final int HAVE_VIDEO = 3;//一个视频
    public static final int HAVE_IMG_VIDEO = 4;//有1个视频加多张图
    public static final int HAVE_MORE_IMG_VIEDO = 5;//有多于1个视频


    private String TAG = GoodsCommentAadpter1.class.getSimpleName();
    private Context mContext;
    private List<GoodsCommentBean> mList;
    private LayoutInflater mInflater;
    private GoodsCommentItemAdapter mCommentItemAdapter;
    private FullyGridLayoutManager mLayout;


    public GoodsCommentAadpter1(List<GoodsCommentBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.goods_comment_layout_item_layout, viewGroup, false);
        ViewHodler viewHodler = new ViewHodler(view);
        // The inner adapter starts with a null list, so it reports 0 cells until onBindViewHolder
        // calls setList.
        mCommentItemAdapter = new GoodsCommentItemAdapter(null, mContext);
        // The span count of 3 is only a starting value; onBindViewHolder sets it again for each
        // row to 1 or 3.
        mLayout = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // 8 is converted to pixels by DataUtil.getDpValue for the decoration. The decoration is
        // added here, once per holder, because adding it in onBindViewHolder would stack another
        // one on every rebind of a recycled row.
        int dpValue = DataUtil.getDpValue(8, mContext);
        viewHodler.mRlv.addItemDecoration(new CommonItemDecoration(0, dpValue, 0, 0, 0, 0));
        viewHodler.mRlv.setLayoutManager(mLayout);
        viewHodler.mRlv.setAdapter(mCommentItemAdapter);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, int i) {
        GoodsCommentBean commentBean = mList.get(i);
        // This row's own inner adapter and layout, not the last-created ones in the fields.
        GoodsCommentItemAdapter mCommentItemAdapter = (GoodsCommentItemAdapter) viewHodler.mRlv.getAdapter();
        FullyGridLayoutManager mLayout = (FullyGridLayoutManager) viewHodler.mRlv.getLayoutManager();
        List<String> strings = commentBean.getStrings();
        // Null and empty lists both hide the grid. setList is still called so a recycled inner
        // adapter drops the previous row's cells; with null its count becomes 0.
        if (strings == null || commentBean.getStrings().size() == 0) {
            viewHodler.mRlv.setVisibility(View.GONE);
            mCommentItemAdapter.setList(commentBean.getStrings());
        } else {
            // Example: 4 strings give 3 columns over 2 rows, and 1 string gives a single column,
            // where the item adapter also enlarges that one cell to 160dp.
            if (strings.size() > 1) {
                mLayout.setSpanCount(3);
            } else {
                mLayout.setSpanCount(1);
            }
            viewHodler.mRlv.setVisibility(View.VISIBLE);
            mCommentItemAdapter.setList(commentBean.getStrings());
        }

        viewHodler.tv1.setText(commentBean.getName());
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so an id names a slot in the list rather than a
        // particular comment.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the adapter can be attached before any data has been
        // supplied.
        if (mList == null) return 0;
        return mList.size();
    }

    /**
     * Each view is looked up once per inflated row. mRlv is the nested grid whose adapter and
     * layout manager are set in onCreateViewHolder and later read back by casting.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        ImageView iv1;
        TextView tv1;//用户昵称
        TextView tv2;//创建时间
        TextView tv3;//规格
        TextView tv4;//等级
        TextView tv5;//浏览数
        ImageView iv2;//大图
        LinearLayout ll;//转发
        LinearLayout llEdit;//点赞
        LinearLayout llComment;//评论
        RecyclerView mRlv;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            iv1 = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            tv1 = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv2 = (TextView) itemView.findViewById(R.id.tv_time);
            tv3 = (TextView) itemView.findViewById(R.id.tv_specification);
            tv4 = (TextView) itemView.findViewById(R.id.tv_shop_role);
            tv5 = (TextView) itemView.findViewById(R.id.tv_see_count);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_big);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_share);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_like);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            mRlv = (RecyclerView) itemView.findViewById(R.id.rlv);
        }
    }
}
