/*
 * Shows a group-buying goods detail page: a scroll view holding a three-column recommended-goods
 * grid and a comment list filled with sample data, under title bars that change as the user
 * scrolls. init picks the default comment filter tab, registers one-shot layout listeners, hides
 * the second title bar and fills both lists. The layout listeners measure the goods and comment
 * sections, and only then is the scroll callback attached. onScrollChanged maps the scroll offset
 * to bands built from those heights and drives the title alpha and tab colours. onClick opens
 * other screens, scrolls to a section, or swaps the scroll view for a full comment panel.
 */
package com.dorrator.activity.other;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.task.AskActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.activity.task.StoreInfoActivity;
import com.dorrator.adapter.itemDecoration.SRSpaceItemDecoration;
import com.dorrator.adapter.task.GoodsCommentAadpter1;
import com.dorrator.adapter.task.StoreRecommendAdapter;
import com.dorrator.bean.plaza.FoodBean;
import com.dorrator.bean.task.GoodsCommentBean;
import com.dorrator.dialog.AfterSaleActivity;
import com.dorrator.dialog.GetRedPacketActivity;
import com.dorrator.dialog.MoreActivity;
import com.dorrator.dialog.PinTuanActivity;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingDetailActivity extends BaseActivity implements CustomScrollView.ScrollViewListener {


    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlv1)
    RecyclerView mLv;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.rl_title1)
    View mRlTitle1;
    @BindView(R.id.rl_title2)
    View mRlTitle2;
    @BindView(R.id.rl_title3)
    View mRlTitle3;
    @BindView(R.id.tv_latest_msg)
    TextView mTvLastMsg;
    @BindView(R.id.tv_total_msg)
    TextView mTvTotalMsg;
    @BindView(R.id.tv_video_msg)
    TextView mTvVideoMsg;
    @BindView(R.id.tv_img_msg)
    TextView mTvImgMsg;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_hair_ring)
    TextView mTvHairRing;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_title_msg)
    TextView mTvTitleMsg;
    @BindView(R.id.iv_alph)
    ImageView mIvAplh;
    private String TAG = GroupBookingDetailActivity.class.getSimpleName();
    private List<FoodBean> mFoodBeans;
    /**
     * Height in pixels of the comment section, read once after its first layout; it stays 0 until
     * then.
     */
    private int commentHeight;
    /**
     * Scroll offset where the comment band begins: goods view height minus the status bar and
     * 40dp. For example a 2000px view, a 60px status bar and 40dp = 120px at density 3 give 1820.
     */
    private int commentHeightQD;
    @BindView(R.id.rl_goods_detail)
    View mGoodsView;
    @BindView(R.id.scrollView)
    CustomScrollView mCustomScrollView;
    /**
     * Last alpha applied to mIvAplh; onScrollChanged checks it so that alpha 1 is set only once
     * after the fade band.
     */
    float mFloat = 0;
    @BindView(R.id.ll_back1)
    LinearLayout mLlBack1;
    @BindView(R.id.ll_more1)
    LinearLayout mLlMore1;
    @BindView(R.id.tv_comment1)
    TextView mTvClickComment;
    @BindView(R.id.rl_comment)
    View mCommentView;
    @BindView(R.id.ll_comment_detail)
    View mLlcommentDetailView;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.group_booking_detail_activity_layout;
    }


    @Override
    protected void init() {
        // The total-comments tab starts as the selection, so the first showSwitchCommentMsg call
        // has a view to reset.
        mSelectMsgTv = mTvTotalMsg;


        // Listeners go first because the heights they read exist only after the coming layout
        // pass.
        initListeners();

        setTitleGone();

        initStoreRecommend();
        initComment();
    }

    private void initListeners() {


        ViewTreeObserver viewTreeObserver = mGoodsView.getViewTreeObserver();
        // The listener removes itself, so commentHeight is taken from the first layout only and
        // later size changes do not update it.
        mCommentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCommentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                commentHeight = mCommentView.getHeight();


            }
        });
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGoodsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The status bar and 40dp are subtracted so that the section boundary lines up
                // beneath the title bar.
                commentHeightQD = mGoodsView.getHeight() - ScreenUtils.getStatusHeight(getApplicationContext()) -
                        ScreenUtils.dip2px(getApplicationContext(), 40);
                // The scroll callback is attached only here, so onScrollChanged never uses
                // commentHeightQD before it is measured.
                mCustomScrollView.setScrollViewListener(GroupBookingDetailActivity.this);

            }
        });



    }

    /**
     * Hides title bar 2 and the back, add and more buttons. Title bar 1 is not touched, so callers
     * show it themselves where needed.
     */
    private void setTitleGone() {

        mLlBack1.setVisibility(View.GONE);
        mLlAdd.setVisibility(View.GONE);
        mLlMore1.setVisibility(View.GONE);

        mRlTitle2.setVisibility(View.GONE);
    }

    private void initStoreRecommend() {
        initData();
        StoreRecommendAdapter recommendAdapter = new StoreRecommendAdapter(getApplicationContext());

        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(recommendAdapter);

        mRecyclerView.setAnimation(null);
        mRecyclerView.addItemDecoration(new SRSpaceItemDecoration(0, 5, 5, 20));


    }

    /**
     * 推荐商品
     */
    private void initData() {
        mFoodBeans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Builds five sample items whose numbers are offset by index; for i = 0 they are 100,
            // 200, 300 and 88.
            FoodBean foodBean = new FoodBean(i + 100, i + 200, i + 300, "", "推荐" + i, "", "张三" + i, false, i + 88);
            mFoodBeans.add(foodBean);
        }
    }

    /**
     * 初始化 评论listview数据
     */
    private void initComment() {
        ArrayList<GoodsCommentBean> mGoodsCommentBeas = new ArrayList<>();
        mGoodsCommentBeas.add(new GoodsCommentBean("you like"));
        mGoodsCommentBeas.add(new GoodsCommentBean("中风"));
        GoodsCommentBean bean = new GoodsCommentBean("飞飞飞");
        // Only the last two beans get string lists. The first two carry just their text.
        bean.setStrings(DataUtil.getInstance().getTestDatas());
        mGoodsCommentBeas.add(bean);
        GoodsCommentBean bean1 = new GoodsCommentBean("翻翻覆覆");
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        testDatas.add("1122");
        // bean1 takes the list returned by a second getTestDatas call, with "1122" appended to it.
        bean1.setStrings(testDatas);
        mGoodsCommentBeas.add(bean1);


        new GoodsCommentAadpter1(mGoodsCommentBeas, this);
        GoodsCommentAadpter1 goodsCommentAadpter = new GoodsCommentAadpter1(mGoodsCommentBeas, this);

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getApplicationContext(), 1, 1, false);

        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLv.setLayoutManager(gridLayoutManager);
        mLv.setVisibility(View.VISIBLE);
        mLv.setAdapter(goodsCommentAadpter);


    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        try {

            if (scrollY <= 0) {
                setTitleGone();
                mRlTitle1.setVisibility(View.VISIBLE);
            } else if (scrollY > 0 && scrollY <= 400) {

                mFloat = DataUtil.getInstance().getAlph(scrollY);
                // Title 2 replaces title 1 and its buttons reappear, undoing setTitleGone.
                mRlTitle2.setVisibility(View.VISIBLE);
                mIvAplh.setAlpha(mFloat);
                mLlBack1.setVisibility(View.VISIBLE);
                mLlMore1.setVisibility(View.VISIBLE);
                mLlAdd.setVisibility(View.VISIBLE);
                mRlTitle1.setVisibility(View.GONE);


            } else if (scrollY > 400 && scrollY < commentHeightQD) {
                // Once past 400 the title image stays fully opaque; the flag skips setting the
                // same alpha on every scroll event.
                if (mFloat != 1) {
                    mIvAplh.setAlpha(1f);
                    mFloat = 1;
                }
                setTextViewColor(true, false, false, false);
            } else if (scrollY >= commentHeightQD && scrollY < commentHeightQD + commentHeight) {
                if (mFloat != 1) {
                    mIvAplh.setAlpha(1f);
                    mFloat = 1;
                }
                setTextViewColor(false, true, false, false);
            } else if (scrollY >= (commentHeightQD + commentHeight)) {
                if (mFloat != 1) {
                    mIvAplh.setAlpha(1f);
                    mFloat = 1;
                }
                setTextViewColor(false, false, true, false);
            }

        } catch (NullPointerException e) {
            // A NullPointerException in any branch is printed and the callback returns, so views
            // keep whatever state was already set.
            e.printStackTrace();
        }
    }


    /**
     * Each flag picks the dark colour when true and white when false. Every call in this class
     * passes exactly one true, and the hair-ring flag is always false.
     */
    private void setTextViewColor(boolean isTvGoodsColor, boolean isTvClickCommentColor, boolean isTvDetailColor, boolean isTvHairRingColor) {
        if (isTvGoodsColor) {
            mTvGoods.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvGoods.setTextColor(getResources().getColor(R.color.white));
        }
        if (isTvClickCommentColor) {
            mTvClickComment.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvClickComment.setTextColor(getResources().getColor(R.color.white));
        }
        if (isTvDetailColor) {
            mTvDetail.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvDetail.setTextColor(getResources().getColor(R.color.white));
        }
        if (isTvHairRingColor) {
            mTvHairRing.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvHairRing.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_more, R.id.rl_merchants_shop, R.id.iv_store_icon,
            R.id.rl_after_sale, R.id.tv_latest_msg, R.id.ll_back2, R.id.tv_img_msg,
            R.id.tv_total_msg, R.id.tv_video_msg, R.id.ll_get, R.id.ll_gb_rmb, R.id.ll_goods,
            R.id.ll_comment, R.id.ll_details, R.id.ll_gb1, R.id.ll_see_ask, R.id.ll_see_total,
            R.id.ll_back1, R.id.ll_more1, R.id.ll_more2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // ll_back does not close the screen. It returns from the comment panel to the
                // scroll view with an opaque title.
                mIvAplh.setAlpha(1f);
                showDetailTitle(true);
                break;

            case R.id.ll_more:
            case R.id.ll_more1:
            case R.id.ll_more2:
                // All three "more" buttons open the same screen.
                Intent intent = new Intent(this, MoreActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_merchants_shop:
                Intent intent1 = new Intent(getApplicationContext(), MerchantsShopActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_store_icon:
                Intent intent2 = new Intent(getApplicationContext(), StoreInfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_after_sale:
                Intent intent3 = new Intent(getApplicationContext(), AfterSaleActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_latest_msg:
                // The four filter tabs only move the highlight. No comment data is reloaded here.
                showSwitchCommentMsg(mTvLastMsg);
                break;
            case R.id.tv_total_msg:
                showSwitchCommentMsg(mTvTotalMsg);
                break;
            case R.id.tv_img_msg:
                showSwitchCommentMsg(mTvImgMsg);
                break;
            case R.id.tv_video_msg:
                showSwitchCommentMsg(mTvVideoMsg);
                break;
            case R.id.ll_back2:
            case R.id.ll_back1:
                // Both of these back buttons close the activity, unlike ll_back.
                finish();
                break;
            case R.id.ll_get:

                Intent intent4 = new Intent(getApplicationContext(), GetRedPacketActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_gb_rmb:
                Intent intent5 = new Intent(getApplicationContext(), SelectSpecificationActivity.class);
                // Opens the specification selector with "type" set to 0.
                intent5.putExtra("type", 0);
                startActivity(intent5);
                break;
            case R.id.ll_goods:
                mIvAplh.setAlpha(1f);
                // Jumps to the top without animation, then hides title 2; the scroll callback then
                // brings back title 1 once the offset is 0.
                mCustomScrollView.fullScroll(View.FOCUS_UP);

                setTitleGone();

                break;
            case R.id.ll_comment:
                // The target offsets equal the band starts in onScrollChanged, so the scroll
                // handler marks the matching tab after the jump.
                mCustomScrollView.smoothScrollTo(0, commentHeightQD);

                break;
            case R.id.ll_details:
                mIvAplh.setAlpha(1f);
                mCustomScrollView.smoothScrollTo(0, commentHeightQD + commentHeight);
                break;
            case R.id.ll_gb1:
                Intent intent6 = new Intent(getApplicationContext(), PinTuanActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_see_ask:
                Intent intent7 = new Intent(getApplicationContext(), AskActivity.class);
                startActivity(intent7);
                break;
            case R.id.ll_see_total:
                // Switches to the full comment panel and retitles it "评论".
                showDetailTitle(false);

                mTvTitleMsg.setText("评论");

                break;
            default:
                break;

        }
    }

    /**
     * true shows the scroll view with title 2 and hides the comment panel with title 3. false does
     * the reverse and resets the filter to the total tab.
     */
    private void showDetailTitle(boolean isShowGoodsDetail) {
        if (isShowGoodsDetail) {
            mRlTitle2.setVisibility(View.VISIBLE);
            mCustomScrollView.setVisibility(View.VISIBLE);
            mLlcommentDetailView.setVisibility(View.GONE);
            mRlTitle3.setVisibility(View.GONE);

        } else {
            mRlTitle3.setVisibility(View.VISIBLE);
            mLlcommentDetailView.setVisibility(View.VISIBLE);
            mCustomScrollView.setVisibility(View.GONE);
            mRlTitle2.setVisibility(View.GONE);
            showSwitchCommentMsg(mTvTotalMsg);
        }
    }

    /**
     * The filter tab currently shown as selected. It is never null after init, and
     * showSwitchCommentMsg relies on that.
     */
    private TextView mSelectMsgTv;

    /**
     * Resets the previous tab to the unselected look, then styles the new one and stores it.
     * Clicking the selected tab resets it and reapplies the selected style, so it ends selected.
     */
    private void showSwitchCommentMsg(TextView commentMsg) {
        mSelectMsgTv.setBackgroundResource(R.drawable.goods_unselected_comment_bg);
        mSelectMsgTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        commentMsg.setTextColor(getResources().getColor(R.color.color_D82D11));
        commentMsg.setBackgroundResource(R.drawable.goods_selected_comment_bg);
        mSelectMsgTv = commentMsg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
