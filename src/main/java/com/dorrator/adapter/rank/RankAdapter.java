/*
 * Fills the rows of a ranking list on top of PKBaseAdapter. initView stores eight child views of a
 * row in the shared ViewHolder fields, and bindData reads those same fields to style the row. The
 * styling depends only on the row position, not on the bound data object: the first three rows get
 * a title badge, and every later row gets a printed rank number.
 */
package com.dorrator.adapter.rank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class RankAdapter extends PKBaseAdapter {


    public RankAdapter(List list, Context mContext, int layoutId) {
        super(list, mContext, layoutId);
    }

    public RankAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = convertView.findViewById(R.id.tv_user_name);
        holder.tv2 = convertView.findViewById(R.id.tv_rank_name);
        holder.tv3 = convertView.findViewById(R.id.tv_rmb);
        holder.tv4 = convertView.findViewById(R.id.tv_time);
        holder.tv5 = convertView.findViewById(R.id.tv_postiion);
        holder.iv1 = convertView.findViewById(R.id.iv_rank);
        holder.iv2 = convertView.findViewById(R.id.iv_user_icon);
        holder.iv3 = convertView.findViewById(R.id.iv_sex);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object data) {

        // The first three positions show the rank image and a badge, each with its own text,
        // background and text colour. Every branch sets the visibility of the badge, the image and
        // the number because holders are reused. Without that, a recycled top-three row would keep
        // its badge further down the list.
        if (position<3){
            holder.iv1.setVisibility(View.VISIBLE);
            holder.tv5.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.VISIBLE);
            if (position==0){
                holder.tv2.setText("名榜至尊");
                holder.tv2.setBackgroundResource(R.drawable.infornation_red_bg);
                holder.tv2.setTextColor(mContext.getResources().getColor(R.color.white));
            }else if(position==1){
                holder.tv2.setText("名榜奇侠");
                holder.tv2.setBackgroundResource(R.drawable.rank_bg);
                holder.tv2.setTextColor(mContext.getResources().getColor(R.color.white));
            }else if(position==2){
                holder.tv2.setText("名榜豪杰");
                holder.tv2.setBackgroundResource(R.drawable.rank_bg1);
                holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
            }
        }else{
            holder.tv2.setVisibility(View.GONE);
            holder.iv1.setVisibility(View.INVISIBLE);
            holder.tv5.setVisibility(View.VISIBLE);
            // Positions are zero-based, so position 3 prints 4. The image is INVISIBLE rather than
            // GONE, so it still takes up its space in the row.
            holder.tv5.setText(""+(position+1));
        }
    }
}
