/*
 * Shows a list of template or goods pictures in a RecyclerView and keeps one row marked as
 * selected. The constructor's type picks the item layout and how pictures load, and list entries
 * are either String image URLs or Integer drawable ids. A tap on an unselected row stores its
 * position in mSelectPosition, calls the registered listeners and redraws the whole list.
 * onBindViewHolder then shows the selection mark only on the row whose position matches. setList
 * refills the contents in place.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrator.R;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvGoodImgAdapter extends RecyclerView.Adapter<AdvGoodImgAdapter.ViewHolder> {

    private Context mContext;
    private List mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts at 0, so the first row shows as selected before any tap, and a first tap on row 0
     * does nothing.
     */
    private int mSelectPosition;
    private onSelectTemplateLinstener mOnSelectTemplateLinstener;
    private onSelectGoodLinstener mOnSelectGoodLinstener;
    /**
     * 0 selects adv_good_img_layout, 1 the horizontal item layout and any other value the vertical
     * one; it also switches image loading and click handling in onBindViewHolder.
     */
    private int type;

    public AdvGoodImgAdapter(List list, Context context, int type) {
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 0) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.adv_good_img_layout, parent, false));
        } else if (1 == type) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.adv_horizontal_item_layout, parent, false));
        } else {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.adv_vertical_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Object obj = mList.get(position);
        if (obj instanceof String) {
            final String img = (String) obj;
            if (2 == type || 1 == type) {
                GlideUtils.portrait1(mContext, img, holder.mIv);
            } else {
                GlideUtils.portrait(mContext, img, holder.mIv);
            }
            // Taps on the row that is already selected are ignored, so listeners fire only when
            // the selection changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectPosition != position) {
                        mSelectPosition = position;
                        if (mOnSelectTemplateLinstener != null) {
                            mOnSelectTemplateLinstener.onSelectTemplate(position);
                        }
                        if (mOnSelectGoodLinstener != null) {
                            mOnSelectGoodLinstener.onSelectGoodImg(position, img);
                        }
                        // Redrawing every row is what moves the selection mark, because each
                        // rebind compares its position with the new mSelectPosition.
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (obj instanceof Integer) {
            // An Integer entry is used as a drawable resource id and gets no click handler in this
            // branch.
            holder.mIv.setImageResource((Integer) mList.get(position));
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The last row gets the taller dp_115 height and every other row dp_110; with 4 entries,
        // for example, only position 3 gets dp_115.
        if (position == (mList.size() - 1)) {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_115);
        } else {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_110);
        }
        holder.itemView.setLayoutParams(layoutParams);
        if (mSelectPosition == position) {
            holder.mIvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelect.setVisibility(View.GONE);
        }
        if (type != 0) {
            // For types 1 and 2 this listener replaces the one set above, so on those layouts a
            // tap reports only onSelectTemplate and never onSelectGoodImg. Integer entries become
            // tappable here too.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectPosition != position) {
                        mSelectPosition = position;
                        if (mOnSelectTemplateLinstener != null) {
                            mOnSelectTemplateLinstener.onSelectTemplate(position);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnSelectTemplateLinstener(onSelectTemplateLinstener onSelectTemplateLinstener) {
        mOnSelectTemplateLinstener = onSelectTemplateLinstener;
    }

    public void setOnSelectGoodLinstener(onSelectGoodLinstener onSelectGoodLinstener) {
        mOnSelectGoodLinstener = onSelectGoodLinstener;
    }

    /**
     * Refills the existing list object instead of swapping the reference, and a null argument
     * leaves it empty; mSelectPosition is kept as it was.
     */
    public void setList(List list) {
        if (mList == null) {
            mList = new ArrayList();
        } else {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvSelect;
        private ImageView mIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mIvSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface onSelectTemplateLinstener {
        public void onSelectTemplate(int posi);
    }

    public interface onSelectGoodLinstener {
        public void onSelectGoodImg(int posi, String url);
    }
}
