/*
 * Feeds a RecyclerView with SquareBean items, inflating one card per item and sizing its image so
 * the card keeps the item's aspect ratio at half the width given to the constructor. setLists
 * replaces the item list, addNewList extends it and clearList empties it; each sends the matching
 * change notice so the view refreshes. onBindViewHolder fills the counts, title, user, and the
 * like, favorite and follow state. It forwards taps on the card's controls to the
 * OnItemClickLinstener when one has been set. A view tag holding the item id keeps a recycled card
 * from reloading an image it already shows.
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
import com.dorrator.activity.publish.SquareSearchAcitivity;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.FoodViewHolder> {
    private String TAG = SquareSearchAcitivity.class.getSimpleName();
    /**
     * Null until setLists or addNewList runs, and getItemCount reports zero until then. setLists
     * keeps the caller's list object itself, so changes made through either reference are shared.
     */
    private List<SquareBean> mLists;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLinstener mOnItemClickLinstener;
    /**
     * Width in pixels that each card's image is derived from; onBindViewHolder gives every image
     * half of it.
     */
    private float ivWidth;
    /**
     * Holder most recently bound; onBindViewHolder assigns it first, so within one bind it is the
     * same holder as the parameter.
     */
    private FoodViewHolder holder;

    public SquareAdapter(Context context, float ivWidth) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.ivWidth = ivWidth;
    }

    public List<SquareBean> getLists() {
        return mLists;
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lv_plaza_item_layout, parent, false);
        return new FoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        this.holder = holder;
        final SquareBean bean = mLists.get(position);
        float imageWidth = ivWidth / 2;
        ViewGroup.LayoutParams layoutParams = holder.ivFoodImgUrl.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = holder.rl.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = holder.mRlBottonView.getLayoutParams();
        // Height keeps the item's aspect ratio: with ivWidth 1080 the image width is 540, and a
        // 1000 by 1500 item gives 540 / 1000 * 1500 = 810 pixels, truncated to int.
        layoutParams.height = (int) ((double) imageWidth / bean.getWidth() * bean.getHeight());
        // The outer layout's height is the bottom bar's current layout height plus the new image
        // height, so the card grows with its image.
        layoutParams1.height = layoutParams2.height + layoutParams.height;
        holder.ivFoodImgUrl.setLayoutParams(layoutParams);
        holder.rl.setLayoutParams(layoutParams1);
        // All four counts go through ShowViewtil.getConuntString; only the fans count passes a
        // suffix.
        holder.tvCommentCount.setText(ShowViewtil.getConuntString(bean.getCommitNum(), ""));
        holder.tvFansCount.setText(ShowViewtil.getConuntString(bean.getFollowedNum(), "粉丝"));
        holder.tvLikeCount.setText(ShowViewtil.getConuntString(bean.getLoveNum(), ""));
        holder.tvStartCount.setText(ShowViewtil.getConuntString(bean.getFavoriteNum(), ""));
        holder.tvFoodName.setText(bean.getTitle());
        holder.tvUserName.setText(bean.getNickName());
        // A flag value of exactly 1 selects the highlighted icon; any other value shows the normal
        // one, and the favorite check below works the same way.
        if (bean.getIsLove() == 1) {
            holder.ivLike.setImageResource(R.drawable.commodity_icon_like_selected);
        } else {
            holder.ivLike.setImageResource(R.drawable.commodity_icon_like_normal);
        }
        if (bean.getIsFavorite() == 1) {
            holder.ivCollection.setImageResource(R.drawable.collection_red);
        } else {
            holder.ivCollection.setImageResource(R.drawable.favorite_grey);
        }
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.ivUserIcon);
        // Type 0 hides the play overlay with INVISIBLE, so it still keeps its space in the layout;
        // every other type shows it.
        if (bean.getType() == 0) {
            holder.llPlay.setVisibility(View.INVISIBLE);
        } else {
            holder.llPlay.setVisibility(View.VISIBLE);
        }
        // The play layout's tag remembers which square id this holder last loaded. When a recycled
        // holder is bound to the same id again, the image load is skipped; otherwise the tag is
        // updated and the media URL is loaded into the image.
        String tag = (String) holder.llPlay.getTag();
        if (tag == null || !tag.equals(bean.getSquareId())) {
            this.holder.llPlay.setTag(bean.getSquareId());
            GlideUtils.portrait(mContext, bean.getMediaUrl(), holder.ivFoodImgUrl);
        }
        // Listeners are attached only if a listener was set before binding. Each one captures the
        // position and bean of this bind, so a callback reports the position the item had when
        // bound, not one shifted by later inserts.
        if (mOnItemClickLinstener != null) {
            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLinstener.onAddAttention(position, bean);
                }
            });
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
        // isFollow 0 shows the red follow text from resources; any other value shows the grey
        // followed state.
        if (bean.getIsFollow() == 0) {
            this.holder.tvAttention.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            this.holder.tvAttention.setText(mContext.getResources().getString(R.string.attention));
            this.holder.tvAttention.setBackgroundResource(R.drawable.red_attention_bg);
        } else {
            this.holder.tvAttention.setText("已关注");
            this.holder.tvAttention.setTextColor(mContext.getResources().getColor(R.color.color_B3B3B3));
            this.holder.tvAttention.setBackgroundResource(R.drawable.attention_fillowed_bg);
        }
    }

    /**
     * Picks one of two dimension resources by width parity: even widths get plaza_255 and odd
     * widths plaza_226, converted to pixels and truncated to int.
     */
    private int getHeight(int width) {
        return width % 2 == 0 ? (int) mContext.getResources().getDimension(R.dimen.plaza_255) : (int) mContext.getResources().getDimension(R.dimen.plaza_226);
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callbacks for taps on a card; each receives the position captured at bind time and the
     * SquareBean shown.
     */
    public interface OnItemClickLinstener {
        void onClickDetail(int position, SquareBean bean);

        void onCollection(int position, SquareBean bean);

        void onComment(int position, SquareBean bean);

        void onLike(int position, SquareBean bean);

        void onAddAttention(int position, SquareBean bean);
    }

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        mOnItemClickLinstener = onItemClickLinstener;
    }

    public void setLists(List<SquareBean> lists) {
        this.mLists = lists;
        notifyDataSetChanged();
    }

    /**
     * Appends items and notifies only the new range: with 10 items and 5 added, start is 10 and
     * the notice covers positions 10 to 14. A null list is first created empty, and a null
     * argument still sends a notice with a count of zero.
     */
    public void addNewList(List<SquareBean> lists) {
        int start = mLists == null ? 0 : mLists.size();
        if (mLists == null) {
            mLists = new ArrayList<>();
        }
        if (lists != null) {
            mLists.addAll(lists);
        }
        notifyItemRangeInserted(start, mLists.size() - start);
    }

    /**
     * Empties the current list in place, which also empties a list the caller passed to setLists;
     * a full refresh follows.
     */
    public void clearList() {
        if (mLists != null) {
            mLists.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated card so that binding does not repeat the
     * searches.
     */
    class FoodViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl;
        private TextView tvFoodName;
        private TextView tvUserName;
        private TextView tvFansCount;
        private TextView tvAttention;
        private TextView tvLikeCount;
        private TextView tvCommentCount;
        private TextView tvStartCount;
        private ImageView ivFoodImgUrl;
        private LinearLayout llPlay;
        private ImageView iv_play;
        private ImageView ivUserIcon;
        private RelativeLayout mRlBottonView;
        private ImageView ivCollection, ivLike, ivComment;

        public FoodViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tvFoodName = itemView.findViewById(R.id.tv_food_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvFansCount = itemView.findViewById(R.id.tv_fans);
            tvAttention = itemView.findViewById(R.id.tv_attention);
            tvLikeCount = itemView.findViewById(R.id.tv_like);
            tvCommentCount = itemView.findViewById(R.id.tv_comment);
            tvStartCount = itemView.findViewById(R.id.tv_star);
            ivFoodImgUrl = itemView.findViewById(R.id.iv_food);
            iv_play = itemView.findViewById(R.id.iv_play);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            rl = itemView.findViewById(R.id.rl);
            llPlay = itemView.findViewById(R.id.ll_play);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivComment = itemView.findViewById(R.id.iv_comment);
            mRlBottonView = itemView.findViewById(R.id.rl_bottom);
        }
    }
}
