/*
 * Binds square posts to a RecyclerView in a waterfall style, giving even and odd positions
 * different image and card heights. Data arrives through setLists, which replaces the list
 * reference; addNewList, which appends and notifies only the inserted range; and clearList. Each
 * bind fills the title, comment, like and favourite counts, the like and favourite icons, the play
 * marker and the media image. It also attaches handlers that report the position and bean to
 * OnItemClickLinstener.
 */
package com.dorrator.adapter.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class LookPKAdapter extends RecyclerView.Adapter<LookPKAdapter.FoodViewHolder> {
    private boolean isDetail = false;
    private List<SquareBean> mLists;
    private OnItemClickLinstener mOnItemClickLinstener;
    private Context mContext;
    private LayoutInflater mInflater;

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public LookPKAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public List<SquareBean> getLists() {
        return mLists;
    }

    /**
     * Keeps the caller's list without copying it. A null list shows zero items.
     */
    public void setLists(List<SquareBean> lists) {
        mLists = lists;
        notifyDataSetChanged();
    }

    public void addNewList(List<SquareBean> list) {
        // The old size must be read before the list is created or extended. For example, with 10
        // items, adding 6 notifies the range (10, 6). With a null list, adding 3 notifies (0, 3).
        // A null argument notifies a count of 0.
        int oldPosition = mLists == null ? 0 : mLists.size();
        if (mLists == null) {
            mLists = new ArrayList<>();
        }
        if (list != null) {
            mLists.addAll(list);
        }
        notifyItemRangeInserted(oldPosition, mLists.size() - oldPosition);
    }

    public void clearList() {
        if (mLists != null) {
            mLists.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        this.mOnItemClickLinstener = onItemClickLinstener;
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.look_ps_item_layout, parent, false);
        return new FoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final SquareBean bean = mLists.get(position);

        ViewGroup.LayoutParams layoutParams = holder.ivFoodImgUrl.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = holder.rl.getLayoutParams();
        // Both branches take the image height from getHeight; only the card height differs. For
        // example, position 4 gets plaza_255 and 349 passed to DataUtil.getDpValue, while position
        // 5 gets plaza_226 and 319.
        if (position % 2 == 0) {
            layoutParams.height = getHeight(position);
            layoutParams1.height = DataUtil.getDpValue(349, mContext);
        } else {
            layoutParams.height = getHeight(position);
            layoutParams1.height = DataUtil.getDpValue(319, mContext);
        }
        // The params are reassigned so the changed heights take effect. Since holders move between
        // even and odd positions, the heights must be reset on every bind.
        holder.ivFoodImgUrl.setLayoutParams(layoutParams);
        holder.rl.setLayoutParams(layoutParams1);
        holder.tvCommentCount.setText(ShowViewtil.getConuntString(bean.getCommitNum(), ""));
        holder.tvLikeCount.setText(ShowViewtil.getConuntString(bean.getLoveNum(), ""));
        holder.tvStartCount.setText(ShowViewtil.getConuntString(bean.getFavoriteNum(), ""));
        holder.tvFoodName.setText(bean.getTitle());
        if (bean.getIsLove() == 1) {
            holder.ivLike.setImageResource(R.drawable.commodity_icon_like_selected);
        } else {
            holder.ivLike.setImageResource(R.drawable.commodity_icon_like_normal);
        }
        // Only isFavorite == 1 shows the red collection icon; any other value shows the grey one.
        if (bean.getIsFavorite() == 1) {
            holder.ivCollection.setImageResource(R.drawable.collection_red);
        } else {
            holder.ivCollection.setImageResource(R.drawable.favorite_grey);
        }
        // Type 0 hides the play marker with INVISIBLE, which keeps its space in the layout. Every
        // other type shows it.
        if (bean.getType() == 0) {
            holder.llPlay.setVisibility(View.INVISIBLE);
        } else {
            holder.llPlay.setVisibility(View.VISIBLE);
        }
        // llPlay's tag records the squareId this holder was last bound to. The String cast assumes
        // nothing else sets that tag.
        String tag = (String) holder.llPlay.getTag();
        if (tag == null || !tag.equals(bean.getSquareId())) {
            holder.llPlay.setTag(bean.getSquareId());
            GlideUtils.portrait(mContext, bean.getMediaUrl(), holder.ivFoodImgUrl);
        }
        GlideUtils.portrait(mContext, bean.getMediaUrl(), holder.ivFoodImgUrl);

        // Handlers are attached only when a listener exists. Each handler reports the bound
        // position and bean.
        if (mOnItemClickLinstener != null) {
            holder.ivFoodImgUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLinstener.onClickDetail(position, bean);
                }
            });
            holder.ivCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLinstener.onCollection(position, bean);
                }
            });
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLinstener.onLike(position, bean);
                }
            });
            holder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLinstener.onComment(position, bean);
                }
            });
        }
    }




    /**
     * 用于瀑布流布局的高度
     */
    private int getHeight(int position) {
        if (position % 2 == 0) {
            return (int) mContext.getResources().getDimension(R.dimen.plaza_255);
        } else {
            return (int) mContext.getResources().getDimension(R.dimen.plaza_226);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        if (mLists == null) {
            return 0;
        }
        return mLists.size();
    }

    /**
     * Each callback receives the adapter position at bind time together with the post bean.
     */
    public interface OnItemClickLinstener {
        void onCollection(int position, SquareBean bean);

        void onLike(int position, SquareBean bean);

        void onComment(int position, SquareBean bean);

        void onClickDetail(int position, SquareBean bean);
    }

    /**
     * Holds the views of one post card, looked up once when the holder is created.
     */
    class FoodViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFoodName, tvCommentCount, tvLikeCount, tvStartCount;
        private ImageView ivCollection, ivLike, ivComment, ivFoodImgUrl;
        private LinearLayout llPlay;
        private RelativeLayout rl;

        public FoodViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tvFoodName = itemView.findViewById(R.id.tv_food_name);
            tvLikeCount = itemView.findViewById(R.id.tv_like);
            tvCommentCount = itemView.findViewById(R.id.tv_comment);
            tvStartCount = itemView.findViewById(R.id.tv_star);
            ivFoodImgUrl = itemView.findViewById(R.id.iv_food);

            rl = itemView.findViewById(R.id.rl);
            llPlay = itemView.findViewById(R.id.ll_play);

            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivComment = itemView.findViewById(R.id.iv_comment);

        }
    }
}
