/*
 * Shows one ordered item's picture, name and attribute name from the parcelable "bean" extra, and
 * offers two after-sales choices. Each choice opens RefundWayActivity for a result with request
 * code 100, passing quantity, order-goods id, price and type 0 or 1. When a child returns result
 * code 1001 for request 100, isSuccessful is set. Leaving by the back row or the back key then
 * sets result 100 before finishing, so the caller can learn that a refund succeeded.
 */
package com.dorrator.activity.mine.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.other.OrderDetail;
import com.dorrator.utils.GlideUtils;

public class ApplyReimburseAcitvity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected int getContentResourceId() {
        return R.layout.apply_reimburse_activity_layout;
    }

    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    /**
     * Set only in onActivityResult; read when the screen closes to decide whether to report result
     * 100.
     */
    boolean isSuccessful = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reimburse1://售后类型 0
                startActivity(RefundWayActivity.class,0);
                break;
            case R.id.rl_reimburse2://售后类型 1
                startActivity(RefundWayActivity.class,1);
                break;
            case R.id.ll_back:
                finishActivity();
                break;
        }
    }

    /**
     * Shared by the back row and the hardware back key, so both exits report the same result;
     * without a success no result is set here.
     */
    private void finishActivity() {
        if (isSuccessful) {
            setResult(100);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回按钮，当退款成功时，传递Result值
        // Consuming the down event keeps the default back handling from finishing the screen
        // without the result.
        if (keyCode == KeyEvent.KEYCODE_BACK        //监控/拦截/屏蔽返回键
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the "bean" extra again on each call instead of keeping it from init; type is 0 for
     * rl_reimburse1 and 1 for rl_reimburse2.
     */
    private void startActivity(Class c, int type) {
        Intent intent = new Intent(getApplicationContext(), c);
        OrderDetail.OrderGoodsVoListBean bean = getIntent().getParcelableExtra("bean");//获取订单商品
        intent.putExtra("attrNum", bean.getAttrNum());//商品数量,商品单价，订单商品的id,申请售后的类型
        intent.putExtra("orderGoodsId", bean.getOrderGoodsId());
        intent.putExtra("price",bean.getPrice());
        intent.putExtra("type", type);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//接收返回的状态,判断是否退款成功
        super.onActivityResult(requestCode, resultCode, data);
        // Once true it stays true, so a later child closing with any other code does not clear it.
        if (requestCode == 100 && resultCode == 1001)
            isSuccessful = true;
    }

    @Override
    protected void init() {
        OrderDetail.OrderGoodsVoListBean bean = getIntent().getParcelableExtra("bean");
        GlideUtils.portrait(getApplicationContext(), bean.getPicture(), mIvGoodsIcon);//加载商品图片
        mTvGoodName.setText(bean.getGoodsName());//商品名称
        mTvSpecification.setText(bean.getAttrInputName());//商品属性名
        findViewById(R.id.rl_reimburse1).setOnClickListener(this);
        findViewById(R.id.rl_reimburse2).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);//返回事件
    }

    @Override
    protected String getTitleMess() {
        return "申请退款";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
