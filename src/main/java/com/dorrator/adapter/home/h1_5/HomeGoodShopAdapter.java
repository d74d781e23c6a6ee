/*
 * Binds a shop card for a PKBaseAdapter list: shop name, one picture and up to two offer lines.
 * The picture is the first good's thumbnail, or the shop image when there are no goods or that
 * thumbnail is empty. Taps on the content area pass the row position and the shop bean to a
 * listener of the OfflineGoodShopAdapter type, set through setOnClickMoreLinstener. That listener
 * is read at tap time, so one set after binding still receives taps.
 */
package com.dorrator.adapter.home.h1_5;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.adapter.home.h1_5.offline_home.OfflineGoodShopAdapter;
import com.dorrator.bean.home.offline.FullActivityListVo;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodShopAdapter extends PKBaseAdapter {

    public HomeGoodShopAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_good_name);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.tv2 = (TextView) view.findViewById(R.id.tv);
        holder.tv3 = (TextView) view.findViewById(R.id.tv1);
        holder.tv4 = (TextView) view.findViewById(R.id.tv2);
        holder.rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object o) {
        final NearShopBean list = (NearShopBean) o;
        // One of the branches below always overwrites this initial empty value.
        String goodsThumb = "";
        List<NearShopBean.GoodsBean> goodsInfoShopListVo = list.getGoodsInfoShopListVo();
        if (goodsInfoShopListVo != null && goodsInfoShopListVo.size() > 0){
            NearShopBean.GoodsBean bean = goodsInfoShopListVo.get(0);
            goodsThumb = bean.getGoodsThumb();
            if (DataUtil.isEmpty(goodsThumb)){
                goodsThumb = list.getShopImage();
            }
        } else{
            goodsThumb = list.getShopImage();
        }
        holder.tv1.setText(list.getShopName());
        GlideUtils.portrait(mContext,goodsThumb,holder.iv1);
        // A new listener is attached on every bind, so the position and bean it captured belong to
        // the shop this reused holder now shows.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickMoreLinstener != null) {
                    mOnClickMoreLinstener.onClickGoodShop(postion,list);
                }
            }
        });

        ArrayList<FullActivityListVo> fullActivityListVo = list.getFullActivityListVo();
        // With no offers, the whole offer area is hidden and all three texts are set to a space,
        // so a reused holder does not keep offer text from another shop.
        if (null == fullActivityListVo || fullActivityListVo.size() == 0) {
            holder.rl.setVisibility(View.GONE);
            holder.tv2.setText(" ");
            holder.tv3.setText(" ");
            holder.tv4.setText(" ");
        } else {
            holder.rl.setVisibility(View.VISIBLE);
            int size = fullActivityListVo.size();
            // One offer fills tv2 and blanks the other two texts. Each line joins the full and
            // reduction amounts with fixed text, so a full of 100 and a reduction of 20 give the
            // prefix, 100, the middle text and 20.
            if (size == 1) {
                FullActivityListVo vo = fullActivityListVo.get(0);
                holder.tv2.setText("满" + vo.getFull() + "减" + vo.getReduction());
                holder.tv3.setText(" ");
                holder.tv4.setText(" ");
            } else if (size >= 2) {
                FullActivityListVo vo1 = fullActivityListVo.get(0);
                FullActivityListVo vo2 = fullActivityListVo.get(1);
                holder.tv2.setText("满" + vo1.getFull() + "减" + vo1.getReduction());
                holder.tv3.setText("满" + vo2.getFull() + "减" + vo2.getReduction());
                if (size > 2) {
                    holder.tv4.setText("...");
                } else {
                    holder.tv4.setText(" ");
                }
            }
        }

    }

    private OfflineGoodShopAdapter.onClickMoreLinstener mOnClickMoreLinstener;

    public void setOnClickMoreLinstener(OfflineGoodShopAdapter.onClickMoreLinstener onClickMoreLinstener) {
        this.mOnClickMoreLinstener = onClickMoreLinstener;
    }
}
