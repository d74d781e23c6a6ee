/*
 * Shows a gift bag's detail screen, with the status text, buttons and image size set by the int
 * "type" extra that init reads. init always fills the grid with DataUtil test data and then
 * applies one of four branches. A type outside 0–3 changes nothing beyond the grid, so the
 * layout's own texts and visibilities remain.
 */
package com.dorrator.activity.other;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.other.CompletionPaymentAdapter;
import com.dorrator.utils.DataUtil;

/**
 * 礼包详情界面
 */
public class GiftBagDetailActivity extends BaseActivity {

    @BindView(R.id.gv)
    GridView mGridView;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_see)
    TextView mTv1;
    @BindView(R.id.tv_rush_orders)
    TextView mTv2;
    @BindView(R.id.tv_conversion)
    TextView mTv3;
    @BindView(R.id.iv)
    ImageView mIv;

    private int mType; // 0 待兑换礼包  1 买家已付款  2 卖家已发货 3 待兑换礼包

    @Override
    protected void init() {
        // A missing extra gives 0, the first branch.
        mType = getIntent().getIntExtra("type", 0);

        mGridView.setAdapter(new CompletionPaymentAdapter(DataUtil.getInstance().getTestDatas(), getApplicationContext()
                , R.layout.completion_payment_item_layout));

        // Types 0 and 1 both hide the row mLl and the tv_see and tv_rush_orders buttons; they
        // differ in the status text and in the label on tv_conversion.
        if (mType == 0) {
            mLl.setVisibility(View.GONE);
            mTv1.setVisibility(View.GONE);
            mTv2.setVisibility(View.GONE);
            mTv.setText("待兑换礼包");
        } else if (mType == 1) {
            mLl.setVisibility(View.GONE);
            mTv.setText("买家已付款");
            mTv3.setText("催发货");
            mLl.setVisibility(View.GONE);
            mTv1.setVisibility(View.GONE);
            mTv2.setVisibility(View.GONE);
        } else if (mType == 2) {
            mTv.setText("卖家已发货");
            // The cast requires the image's parent to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
            // getDimension returns pixels as a float, and the int cast truncates it, so 105.6 px
            // becomes 105.
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_106);
            layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_97);
            mIv.setLayoutParams(layoutParams);
            mTv3.setText("确认收货");
        } else if (mType == 3) {
            mTv.setText("待兑换礼包");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_109);
            layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_122);
            mIv.setLayoutParams(layoutParams);
            mTv1.setVisibility(View.GONE);
            mTv3.setText("分享给好友");
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.gift_bag_detail_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
