/*
 * Renders a snatch goods detail page as a RecyclerView with exactly one item, built from a single
 * SnatchDetailBean. The item holds an image banner, price, title, coupon target and progress, and
 * the HTML goods content in a WebView. It also shows either the not-joined block or the first
 * winner's details. setSnatchDetailBeans swaps the bean and asks for a full rebind. A click on the
 * not-joined block calls onDialog on the listener registered through setOntheButtonClickLinsenter.
 */
package com.dorrator.adapter.home.snatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.bean.home.snatch.SnatchDetailBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.widget.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SnatchDetailItemAdapter extends RecyclerView.Adapter<SnatchDetailItemAdapter.ViewHolder> {


    private Context context;
    /**
     * This is the one bean the single row is drawn from. It must be non-null before the first
     * bind, because onBindViewHolder reads it without a check.
     */
    private SnatchDetailBean snatchDetailBeans;
    /**
     * Optional. It stays null until set, and the click handler checks it before calling.
     */
    private OntheButtonClickLinsenter ontheButtonClickLinsenter;

    public SnatchDetailItemAdapter(Context context, SnatchDetailBean snatchDetailBeans) {
        this.context = context;
        this.snatchDetailBeans = snatchDetailBeans;
    }

    /**
     * 更新数据
     *
     * @param snatchDetailBeans
     */
    public void setSnatchDetailBeans(SnatchDetailBean snatchDetailBeans) {
        this.snatchDetailBeans = snatchDetailBeans;
        // The rebind request is needed because the row does not watch the bean; without it the old
        // values stay on screen.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with a null parent, so the root's XML layout_width and
        // layout_height are not applied as layout parameters.
        View inflate = LayoutInflater.from(context).inflate(R.layout.snatch_detail_item_rlv_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The pictures are copied into a new list on each bind. A null picture list leaves that
        // list empty instead of failing.
        final ArrayList snatchDetailBeans1 = new ArrayList<>();
        if (snatchDetailBeans.getPicList() != null) {
            snatchDetailBeans1.addAll(snatchDetailBeans.getPicList());
        }

        viewHolder.banner.setImages(snatchDetailBeans1);//设置轮播的图片
        viewHolder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String path = (String) o;
                Glide.with(context).load(path).into(imageView);

            }
        });
        // The interval grows with the picture count at 400 per image: five pictures give 2000, and
        // no pictures give 0.
        viewHolder.banner.setDelayTime(snatchDetailBeans1.size() * 400);//设置轮播的间隔
        viewHolder.banner.start();//开始轮播


        viewHolder.detailPrice.setText("" + snatchDetailBeans.getOriginalPrice());
        viewHolder.tvTitle.setText(snatchDetailBeans.getGoodsName());
        viewHolder.tv.setText("" + snatchDetailBeans.getAwardCouponNum());
        viewHolder.percent.setText(snatchDetailBeans.getNowCouponNum() + "%");
        // The seek bar's maximum is the award target and its progress is the current count, so 30
        // of 60 coupons fills it halfway.
        viewHolder.sb.setMax(snatchDetailBeans.getAwardCouponNum());
        viewHolder.sb.setProgress(snatchDetailBeans.getNowCouponNum());

        //启用JavaScript
        viewHolder.webView.getSettings().setJavaScriptEnabled(true);
        //Webviewクライアントに設定
        viewHolder.webView.setWebViewClient(new WebViewClient());
        //加载商品详情的Html内容
        viewHolder.webView.loadData(snatchDetailBeans.getGoodsContent(),"","UTF-8");




        final List<TreasureAwardUserVoListBean> treasureAwardUserVoList = snatchDetailBeans.getTreasureAwardUserVoList();
        if (treasureAwardUserVoList == null || treasureAwardUserVoList.size()==0) {
            viewHolder.rlDontAttend.setVisibility(View.VISIBLE);
            viewHolder.textView.setText("你已使用0张福屏券，查看我的幸运号");

        } else {
            viewHolder.rl_winning.setVerticalGravity(View.VISIBLE);
            // Because getItemCount returns 1, position is always 0 here, so the first entry of the
            // winner list is shown.
            TreasureAwardUserVoListBean treasureAwardUserVoListBean = treasureAwardUserVoList.get(position);
            Glide.with(context).load(treasureAwardUserVoListBean.getHeadPortrait()).into(viewHolder.ivUserIcon);
            viewHolder.tvUserName.setText(treasureAwardUserVoListBean.getNickName());
            viewHolder.detailNum.setText(treasureAwardUserVoListBean.getCode());
            viewHolder.delatilShu.setText(treasureAwardUserVoListBean.getFpCouponNum() + "");
            viewHolder.detailData.setText(treasureAwardUserVoListBean.getCreateTime());

        }
        // The handler is attached on every bind, whichever branch ran. The position it passes is
        // the row position, which is 0.
        viewHolder.rlDontAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ontheButtonClickLinsenter != null) {
                    ontheButtonClickLinsenter.onDialog(position);
                }

            }
        });


    }

    public void setOntheButtonClickLinsenter(OntheButtonClickLinsenter ontheButtonClickLinsenter) {
        this.ontheButtonClickLinsenter = ontheButtonClickLinsenter;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row: the whole detail page is a single item, however many winners or
        // pictures the bean holds.
        return 1;
    }

    /**
     * Holds the views of the single detail row. Each field is looked up once in the constructor
     * and is null if the layout lacks that id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final Banner banner;
        private final TextView detailPrice;
        private final TextView tvTitle;
        private final TextView percent;
        private final TextView tv;
        private final SeekBar sb;
        private final RelativeLayout rlDontAttend;
        private final RelativeLayout rl_winning;
        private final CircleImageView ivUserIcon;
        private final TextView tvUserName;
        private final TextView detailNum;
        private final TextView delatilShu;
        private final TextView detailData;
        private final TextView textView;
        private final WebView webView;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);


            banner = itemView.findViewById(R.id.banner);
            detailPrice = itemView.findViewById(R.id.detail_price);
            tvTitle = itemView.findViewById(R.id.tv_title);
            percent = itemView.findViewById(R.id.tv_percent);
            tv = itemView.findViewById(R.id.tv);
            sb = itemView.findViewById(R.id.sb);
            rlDontAttend = itemView.findViewById(R.id.rl_dont_attend);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            textView = itemView.findViewById(R.id.textView);
            rl_winning = itemView.findViewById(R.id.rl_winning);
            detailNum = itemView.findViewById(R.id.detail_num);
            delatilShu = itemView.findViewById(R.id.delatil_shu);
            detailData = itemView.findViewById(R.id.detail_data);
            webView = itemView.findViewById(R.id.webView);



        }

    }

    /**
     * Implementers must supply both methods. onDialog receives the row position when the
     * not-joined block is clicked.
     */
    public interface OntheButtonClickLinsenter {

        void onButtonClick(int position);

        void onDialog(int position);
    }
}
