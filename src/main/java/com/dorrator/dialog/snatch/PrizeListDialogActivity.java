/*
 * Prize dialog that presents the first entry of a PrizeListBean list passed in the launching
 * intent. It shows the entry's thumbnail, name and original price, plus a QR code built from the
 * logged-in user's treasure URL. initData stores the selected bean in prizeListBean, which both
 * buttons read. The accept button opens a claim screen chosen by the prize's send type and keyed
 * by its treasure order id. The share button opens ShareActivity with the prize details and an
 * invite link.
 */
package com.dorrator.dialog.snatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchExchangeActivity;
import com.dorrator.activity.home.snatch.SnatchMailWriteDetailActivity;
import com.dorrator.bean.home.snatch.PrizeListBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ZXingUtils;

import java.util.ArrayList;

/**
 * 项目名称：PKMB
 * 惊喜大奖
 */
public class PrizeListDialogActivity extends BaseDialogActivity {
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_title1)
    TextView mTvGoodsName;
    @BindView(R.id.tv_rmb)
    TextView mTvPrice;
    /**
     * First prize from the intent list; it stays null when the list is null or empty.
     */
    private PrizeListBean prizeListBean;

    @BindView(R.id.iv_code)
    ImageView priceIvCode;
    /**
     * Pixel width and height of the generated QR bitmap.
     */
    private int item_w = 600, item_h = 600;

    @Override
    protected int setRootResID() {
        return R.layout.activity_prize_list_dialog;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        // Only the width is sized, at 80% of the display.
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Outside taps do not close it. It closes through iv_close, after accept, or at once when
        // the list is empty.
        return false;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected void initData() {
        UserBean userBean = DataUtil.getInstance().judgeUser(PrizeListDialogActivity.this);
        // The extras are nested: a Bundle under the key "name" holds the list under
        // "prizeListBeans".
        Bundle bundle = getIntent().getBundleExtra("name");
        ArrayList<PrizeListBean> prizeListBeans = bundle.getParcelableArrayList("prizeListBeans");
        // A null or empty list closes the dialog right away and leaves prizeListBean null, so both
        // button handlers return early.
        if (prizeListBeans == null || prizeListBeans.size() == 0) {
            finish();
        } else {
            prizeListBean = prizeListBeans.get(0);
            // Views are filled only when there is both a prize and a logged-in user; otherwise
            // they keep the layout defaults, though prizeListBean is still set.
            if (prizeListBean != null && userBean != null) {
                Glide.with(getApplicationContext()).load(prizeListBean.getGoodsThumb()).into(mIvGoodsIcon);
                mTvGoodsName.setText(prizeListBean.getGoodsName());
                // The ¥ sign is wrapped in three nested small tags, so it renders well below the
                // size of the price.
                mTvPrice.setText(Html.fromHtml("<small><small><small>¥</small></small></small>" + prizeListBean.getOriginalPrice() + ""));
                // The QR code encodes the user's treasure URL as a 600 x 600 bitmap.
                priceIvCode.setImageBitmap(ZXingUtils.createQRImage(userBean.getTreasureUrl(), item_w, item_h));
            }

        }
    }

    @Override
    protected void initView() {
    }


    @OnClick({R.id.iv_close, R.id.tv_immediately_accept, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                share();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_immediately_accept:
                if (prizeListBean == null) {
                    return;
                }
                Class gotoClass = null;
                // sendType 0 opens the mail detail form and sendType 1 opens the exchange screen.
                // Either one gets the treasureOrderId extra, and this dialog closes after starting
                // it.
                if (prizeListBean.getSendType() == 0) {
                    gotoClass = SnatchMailWriteDetailActivity.class;
                } else if (prizeListBean.getSendType() == 1) {
                    gotoClass = SnatchExchangeActivity.class;
                }
                Intent intent = new Intent(getApplicationContext(), gotoClass);
                intent.putExtra("treasureOrderId", prizeListBean.getTreasureOrderId());
                startActivity(intent);
                finish();
                break;
        }

    }

    private void share() {
        // Needs a logged-in user and a loaded prize; otherwise the tap does nothing.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null || prizeListBean == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("isShowPoster", 1);
        intent.putExtra("goodsPrice", prizeListBean.getOriginalPrice() + "");
        intent.putExtra("title", prizeListBean.getGoodsName());
        intent.putExtra("description", prizeListBean.getGoodsName());
        intent.putExtra("thumbString", prizeListBean.getGoodsThumb());
        // The invite number is appended to the treasure URL with '&' and the inviteNum key.
        intent.putExtra("urlString", userBean.getTreasureUrl() + "&inviteNum=" + userBean.getInviteNumber());
        startActivity(intent);
    }

}
