/*
 * Builds a shareable product poster from a goods item passed in the launching intent. The user
 * picks a horizontal or vertical layout, then a picture, and the poster can be saved or passed on
 * for upload. init reads the intent, decides the orientation and wires three picture lists, then
 * calls queryGoodsInfo. A successful response is handed to AdvTempHandler as message 141, which
 * fills the goods picture list and draws the first template. After that, each template or picture
 * tap re-renders one template layout. The save and next buttons both go through checkPermission,
 * then downloadImg renders the visible layout to a JPEG file.
 */
package com.dorrator.activity.mine.adv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.adv.AdvGoodImgAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvGoodInfoBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.dorrator.utils.ZXingUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvTemplateActivity extends BaseActivity {
    private String TAG = AdvTemplateActivity.class.getSimpleName();
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.ll_horizontal)
    View mHorView;
    @BindView(R.id.ll_ver_content)
    View mVerCotentView;
    @BindView(R.id.tv_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_title1)
    TextView mTvNext;
    @BindView(R.id.rl_ver_tem_1)
    View mVerTemView1;
    @BindView(R.id.rl_ver_tem_2)
    View mVerTemView2;
    @BindView(R.id.rl_ver_tem_3)
    View mVerTemView3;
    @BindView(R.id.rl_ver_tem_4)
    View mVerTemView4;
    @BindView(R.id.rl_ver_tem_5)
    View mVerTemView5;
    @BindView(R.id.rl_ver_tem_6)
    View mVerTemView6;
    @BindView(R.id.rl_ver_tem_7)
    View mVerTemView7;
    @BindView(R.id.rl_ver_tem_8)
    View mVerTemView8;

    @BindView(R.id.rl_hor_tem_1)
    View mHorTem1;
    @BindView(R.id.rl_hor_tem_2)
    View mHorTem2;
    @BindView(R.id.rl_hor_tem_3)
    View mHorTem3;
    @BindView(R.id.rl_hor_tem_4)
    View mHorTem4;

    @BindView(R.id.rlv_horizontal)
    RecyclerView mRlvHorizontal;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rlv_good)
    RecyclerView mRlvGood;
    @BindView(R.id.rlv_vertical)
    RecyclerView mRlvVertical;
    /**
     * Template picker for vertical screens; built only when init takes the vertical branch, so it
     * stays null otherwise.
     */
    private AdvGoodImgAdapter mVerAdapter;
    /**
     * Template picker for horizontal screens; built only in init's horizontal branch.
     */
    private AdvGoodImgAdapter mHorizontalAdapter;
    /**
     * Goods picture list shown in mRlvGood; it starts with no items and is filled by the handler's
     * 141 case from the server's picture list.
     */
    private AdvGoodImgAdapter mAdapter;

    /**
     * Goods item from the intent extra "bean"; name, price, shop name, goods id and type are all
     * read from it, so every render and getShareUrl depend on it being non-null.
     */
    private GoodBean mSelectBean;
    @BindView(R.id.iv_goods_icon1)
    ImageView mIvGoodsIcon1;
    @BindView(R.id.iv_goods_icon2)
    ImageView mIvGoodsIcon2;
    @BindView(R.id.iv_goods_icon3)
    ImageView mIvGoodsIcon3;
    @BindView(R.id.iv_goods_icon4)
    ImageView mIvGoodsIcon4;

    @BindView(R.id.tv_shop_name1)
    TextView mTvShopName1;
    @BindView(R.id.tv_shop_name2)
    TextView mTvShopName2;
    @BindView(R.id.tv_shop_name3)
    TextView mTvShopName3;
    @BindView(R.id.tv_shop_name4)
    TextView mTvShopName4;

    @BindView(R.id.iv_code1)
    ImageView mIvCode1;
    @BindView(R.id.iv_code2)
    ImageView mIvCode2;
    @BindView(R.id.iv_code3)
    ImageView mIvCode3;
    @BindView(R.id.iv_code4)
    ImageView mIvCode4;
    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.et2)
    EditText mEt2;
    @BindView(R.id.et3)
    EditText mEt3;
    @BindView(R.id.et4)
    EditText mEt4;

    @BindView(R.id.rl_hor)
    RelativeLayout mRlHor;

    @BindView(R.id.tv_price1)
    TextView mTvPrice1;
    @BindView(R.id.tv_price2)
    TextView mTvPrice2;
    @BindView(R.id.tv_price3)
    TextView mTvPrice3;
    @BindView(R.id.tv_price4)
    TextView mTvPrice4;

    /**
     * Parsed response of the goods info request; written by the network success callback and read
     * only in the handler's 141 case.
     */
    private AdvGoodInfoBean mAdvGoodInfoBean;
    /**
     * Receives the load-failed, re-login and success messages that the network callbacks send.
     */
    private Handler mHandler = new AdvTempHandler(this);
    /**
     * Index of the horizontal template last drawn; starts at 0, which matches the inline drawing
     * of template 0 in the handler's 141 case.
     */
    private int mSelectHorPosition = 0;
    @BindView(R.id.iv_ver1)
    ImageView mIvVer1;
    @BindView(R.id.iv_ver2)
    ImageView mIvVer2;
    @BindView(R.id.iv_ver3)
    ImageView mIvVer3;
    @BindView(R.id.iv_ver4)
    ImageView mIvVer4;
    @BindView(R.id.iv_ver5)
    ImageView mIvVer5;
    @BindView(R.id.iv_ver6)
    ImageView mIvVer6;
    @BindView(R.id.iv_ver7)
    ImageView mIvVer7;
    @BindView(R.id.iv_ver8)
    ImageView mIvVer8;
    @BindView(R.id.tv_shop_name_v1)
    TextView mTvVerShopName1;
    @BindView(R.id.tv_shop_name_v2)
    TextView mTvVerShopName2;
    @BindView(R.id.tv_shop_name_v3)
    TextView mTvVerShopName3;
    @BindView(R.id.tv_shop_name_v4)
    TextView mTvVerShopName4;
    @BindView(R.id.tv_shop_name_v5)
    TextView mTvVerShopName5;
    @BindView(R.id.tv_shop_name_v6)
    TextView mTvVerShopName6;
    @BindView(R.id.tv_shop_name_v7)
    TextView mTvVerShopName7;
    @BindView(R.id.tv_shop_name_v8)
    TextView mTvVerShopName8;
    @BindView(R.id.iv_code_v1)
    ImageView mIvVerCode1;
    @BindView(R.id.iv_code_v2)
    ImageView mIvVerCode2;
    @BindView(R.id.iv_code_v3)
    ImageView mIvVerCode3;
    @BindView(R.id.iv_code_v4)
    ImageView mIvVerCode4;
    @BindView(R.id.iv_code_v5)
    ImageView mIvVerCode5;
    @BindView(R.id.iv_code_v6)
    ImageView mIvVerCode6;
    @BindView(R.id.iv_code_v7)
    ImageView mIvVerCode7;
    @BindView(R.id.iv_code_v8)
    ImageView mIvVerCode8;
    @BindView(R.id.et_v1)
    EditText mEtVer1;
    @BindView(R.id.et_v2)
    EditText mEtVer2;
    @BindView(R.id.et_v3)
    EditText mEtVer3;
    @BindView(R.id.et_v4)
    EditText mEtVer4;
    @BindView(R.id.et_v5)
    EditText mEtVer5;
    @BindView(R.id.et_v6)
    EditText mEtVer6;
    @BindView(R.id.et_v7)
    EditText mEtVer7;
    @BindView(R.id.et_v8)
    EditText mEtVer8;

    @BindView(R.id.tv_price_v1)
    TextView mTvVerPrice1;
    @BindView(R.id.tv_price_v2)
    TextView mTvVerPrice2;
    @BindView(R.id.tv_price_v3)
    TextView mTvVerPrice3;
    @BindView(R.id.tv_price_v4)
    TextView mTvVerPrice4;
    @BindView(R.id.tv_price_v5)
    TextView mTvVerPrice5;
    @BindView(R.id.tv_price_v6)
    TextView mTvVerPrice6;
    @BindView(R.id.tv_price_v7)
    TextView mTvVerPrice7;
    @BindView(R.id.tv_price_v8)
    TextView mTvVerPrice8;
    /**
     * Index of the vertical template last drawn; starts at 0 and is reset by each showVerTemView
     * call that passes its guard.
     */
    private int mSelectVerPosition = 0;
    /**
     * Set by onRequestPermissionsResult when at least one requested permission came back denied.
     */
    boolean hasePermissionDismiss = false;
    /**
     * URL of the goods picture placed on the poster; it stays empty until the 141 message takes
     * the first server picture or the user taps one in the picture list.
     */
    private String mSelectImgUrl = "";
    /**
     * Chooses what downloadImg does after a successful write: true shows a toast, false opens the
     * upload screen with the file path.
     */
    private boolean mIsSave = false;
    /**
     * The "attrType" intent extra, default 1; values 0 and 2 select the horizontal layout and
     * every other value selects the vertical one.
     */
    private int mScreenType;
    /**
     * True when the vertical poster layout is active; it picks which edit texts, which render
     * method and which root view to capture.
     */
    private boolean mIsVer = true;
    @BindView(R.id.ll_vertical)
    RelativeLayout mRlVer;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * places must use the same value.
     */
    private int REQUEST_CODE_CONTACT = 12;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_template_acitvity_layout;
    }

    @Override
    protected void init() {
        initLoadingView(true);
        mTvCenterTitle.setText("选择模板");
        mTvNext.setText("下一步");
        mTvNext.setTextColor(getResources().getColor(R.color.color_FDBD36));
        ShowViewtil.goWithBangs(this, mTopView);
        mTopView.setBackgroundResource(R.color.white);
        // All twelve title edit texts start disabled, and nothing in this class enables them
        // again, so the title text comes only from the goods name set during rendering.
        mEtVer1.setEnabled(false);
        mEtVer2.setEnabled(false);
        mEtVer3.setEnabled(false);
        mEtVer4.setEnabled(false);
        mEtVer5.setEnabled(false);
        mEtVer6.setEnabled(false);
        mEtVer7.setEnabled(false);
        mEtVer8.setEnabled(false);

        mEt1.setEnabled(false);
        mEt2.setEnabled(false);
        mEt3.setEnabled(false);
        mEt4.setEnabled(false);

        // Shows a text cursor on the active layout's edit texts while the soft keyboard is open
        // and hides it when the keyboard closes; mIsVer is read on each event, so only the layout
        // in use is touched.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mIsVer) {
                    mEtVer1.setCursorVisible(true);
                    mEtVer2.setCursorVisible(true);
                    mEtVer3.setCursorVisible(true);
                    mEtVer4.setCursorVisible(true);
                    mEtVer5.setCursorVisible(true);
                    mEtVer6.setCursorVisible(true);
                    mEtVer7.setCursorVisible(true);
                    mEtVer8.setCursorVisible(true);
                } else {
                    mEt1.setCursorVisible(true);
                    mEt2.setCursorVisible(true);
                    mEt3.setCursorVisible(true);
                    mEt4.setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (mIsVer) {
                    mEtVer1.setCursorVisible(false);
                    mEtVer2.setCursorVisible(false);
                    mEtVer3.setCursorVisible(false);
                    mEtVer4.setCursorVisible(false);
                    mEtVer5.setCursorVisible(false);
                    mEtVer6.setCursorVisible(false);
                    mEtVer7.setCursorVisible(false);
                    mEtVer8.setCursorVisible(false);
                } else {
                    mEt1.setCursorVisible(false);
                    mEt2.setCursorVisible(false);
                    mEt3.setCursorVisible(false);
                    mEt4.setCursorVisible(false);
                }
            }
        });
        mScreenType = getIntent().getIntExtra("attrType", 1);
        // Example: attrType 2 hides the vertical content and fills a four-item horizontal picker;
        // attrType 1, or no extra at all, falls to the vertical branch with eight items.
        if (mScreenType == 0 || mScreenType == 2) {
            mIsVer = false;
            mVerCotentView.setVisibility(View.GONE);
            mRlvHorizontal.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            ArrayList<Integer> templateList = new ArrayList<>();
            templateList.add(R.drawable.adv_temp_s_h1);
            templateList.add(R.drawable.adv_temp_s_h2);
            templateList.add(R.drawable.adv_temp_s_h3);
            templateList.add(R.drawable.adv_template_h4);
            // The list order is the template index: position 0 to 3 here matches cases 0 to 3 in
            // showHorTemView.
            mHorizontalAdapter = new AdvGoodImgAdapter(templateList, getApplicationContext(), 1);
            mRlvHorizontal.setAdapter(mHorizontalAdapter);

            // Tapping a template passes isForRefresh false, so tapping the template already shown
            // does nothing.
            mHorizontalAdapter.setOnSelectTemplateLinstener(new AdvGoodImgAdapter.onSelectTemplateLinstener() {
                @Override
                public void onSelectTemplate(int position) {
                    showHorTemView(position, false);

                }
            });
        } else {
            mHorView.setVisibility(View.GONE);
            mIsVer = true;
            mRlvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            ArrayList<Integer> templateList2 = new ArrayList<>();
            templateList2.add(R.drawable.adv_temp_s_v1);
            templateList2.add(R.drawable.adv_temp_s_v2);
            templateList2.add(R.drawable.adv_temp_s_v3);
            templateList2.add(R.drawable.adv_temp_s_v4);
            templateList2.add(R.drawable.adv_temp_s_v5);
            templateList2.add(R.drawable.adv_temp_s_v6);
            templateList2.add(R.drawable.adv_temp_s_v7);
            templateList2.add(R.drawable.adv_temp_s_v8);
            // Positions 0 to 7 in this list line up with cases 0 to 7 in showVerTemView.
            mVerAdapter = new AdvGoodImgAdapter(templateList2, getApplicationContext(), 2);
            mRlvVertical.setAdapter(mVerAdapter);

            // Like the horizontal picker, re-selecting the current vertical template is ignored by
            // showVerTemView's guard.
            mVerAdapter.setOnSelectTemplateLinstener(new AdvGoodImgAdapter.onSelectTemplateLinstener() {
                @Override
                public void onSelectTemplate(int position) {
                    showVerTemView(position, false);
                }
            });
        }
        // The goods picture strip scrolls horizontally in both orientations.
        mRlvGood.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mSelectBean = getIntent().getParcelableExtra("bean");
        mAdapter = new AdvGoodImgAdapter(null, getApplicationContext(), 0);
        // Picking a picture stores its URL, then forces a redraw of the current template through
        // isForRefresh true, because the index has not changed and the guard would skip it
        // otherwise.
        mAdapter.setOnSelectGoodLinstener(new AdvGoodImgAdapter.onSelectGoodLinstener() {
            @Override
            public void onSelectGoodImg(int position, String imgUrl) {
                mSelectImgUrl = imgUrl;
                if (mIsVer) showVerTemView(mSelectVerPosition, true);
                else showHorTemView(mSelectHorPosition, true);
            }
        });
        mRlvGood.setAdapter(mAdapter);

        // Starts the load whose success message draws the first template; until then the template
        // views hold only their layout defaults.
        queryGoodsInfo();
    }

    /**
     * Fetches the goods pictures for mSelectBean and reports the outcome to mHandler: failure
     * leads to the failed view, a re-login request leads to the re-login screen, and success leads
     * to message 141.
     */
    private void queryGoodsInfo() {
        UserBean userInfo = DataUtil.judgeUser(getApplicationContext());
        // With no logged-in user, a re-login message is sent and no request is made.
        if (userInfo == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        // Without a goods bean there is no goods id to send, so the method only logs and returns,
        // and the loading view is not shown.
        if (mSelectBean == null) {
            Log.i(TAG, "queryGoodsInfo: .................");
            return;
        }
        // The loading view is shown here and hidden by the handler, either in case 1006 or at the
        // end of case 141.
        mLoadView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", mSelectBean.getGoodsId());
        Log.i(TAG, "queryGoodsInfo:dasdas   " + mSelectBean.getGoodsId());
        // Posts the goods id as JSON together with the user's id, token and the app version to the
        // mall goods info endpoint; `this` is passed as the request's context argument.
        OkHttpUtils.getInstance().postHeaderJson(userInfo.getUserId(),
                userInfo.getToken(),
                Contants.APP_VERSION,
                map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getAdGoodsInfo", this, new NetCallback() {
                    @Override
                    public void onFailure(String error, String msg) {
                        Log.i(TAG, "onFailure: " + msg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String data) {
                        // The response is parsed before the message is posted, so the handler's
                        // 141 case finds mAdvGoodInfoBean already set; a parse that yields null is
                        // handled there by skipping the picture list.
                        mAdvGoodInfoBean = GetJsonDataUtil.getParesBean(data, AdvGoodInfoBean.class);
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(141);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Draws horizontal template showTemplate (0 to 3): it sets the matching background on mRlHor,
     * shows that template's view and hides the other three, and fills its title, price, picture,
     * shop name and QR code from mSelectBean and mSelectImgUrl. An index outside 0 to 3 changes
     * only mSelectHorPosition.
     */
    private void showHorTemView(int showTemplate, boolean isForRefresh) {
        // Example: with template 2 shown, a tap on 2 returns here, but a picture pick calls with
        // (2, true) and redraws it; the index is stored before drawing, so later refreshes reuse
        // it.
        if (mSelectHorPosition == showTemplate && !isForRefresh) return;
        mSelectHorPosition = showTemplate;
        if (showTemplate == 0) {
            // The QR bitmap encodes getShareUrl() and is sized to the image view's current width
            // and height.
            mIvCode1.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvCode1.getWidth(),
                    mIvCode1.getHeight(), false));
            mRlHor.setBackgroundResource(R.drawable.adv_template_h1);
            mHorTem1.setVisibility(View.VISIBLE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.GONE);

            mEt1.setText(mSelectBean.getGoodsName());
            // Two nested small tags shrink the price label and the strong tag bolds the yuan sign
            // and original price, e.g. price 99 shows a small label and a bold "¥99".
            mTvPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            // Loads the chosen goods picture into this template's picture slot; an empty
            // mSelectImgUrl is passed on as is.
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon1);
            mTvShopName1.setText(mSelectBean.getShopName());
        } else if (showTemplate == 1) {
            mEt2.setText(mSelectBean.getGoodsName());
            mRlHor.setBackgroundResource(R.drawable.adv_template_h2);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.VISIBLE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.GONE);

            mTvPrice2.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon2);
            mTvShopName2.setText(mSelectBean.getShopName());

            mIvCode2.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvCode2.getWidth(),
                    mIvCode2.getHeight(), false));
        } else if (showTemplate == 2) {
            mEt3.setText(mSelectBean.getGoodsName());
            mRlHor.setBackgroundResource(R.drawable.adv_template_h3);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.VISIBLE);
            mHorTem4.setVisibility(View.GONE);

            mTvPrice3.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon3);
            mTvShopName3.setText(mSelectBean.getShopName());
            mIvCode3.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvCode3.getWidth(),
                    mIvCode3.getHeight(), false));
        } else if (showTemplate == 3) {
            mEt4.setText(mSelectBean.getGoodsName());
            mRlHor.setBackgroundResource(R.drawable.adv_template_h4);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.VISIBLE);

            mTvPrice4.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon4);
            mTvShopName4.setText(mSelectBean.getShopName());
            mIvCode4.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvCode4.getWidth(),
                    mIvCode4.getHeight(), false));
        }
    }

    /**
     * Vertical counterpart of showHorTemView for templates 0 to 7: one background for mRlVer, one
     * visible template view out of eight, and the same title, price, picture, shop name and QR
     * content, all with the same guard and refresh rule.
     */
    private void showVerTemView(int showTemplate, boolean isForRefresh) {
        if (mSelectVerPosition == showTemplate && !isForRefresh) return;
        // The share URL built here is used only for the log line; each branch calls getShareUrl
        // again for its QR code.
        String shareUrl = getShareUrl();
        Log.i(TAG, "showVerTemView: ...................." + shareUrl);
        mSelectVerPosition = showTemplate;
        // Each branch changes only its own template's child views, so any template not redrawn
        // keeps whatever it last showed.
        if (showTemplate == 0) {
            mIvVerCode1.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode1.getWidth(),
                    mIvVerCode1.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v1);
            mVerTemView1.setVisibility(View.VISIBLE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mEtVer1.setText(mSelectBean.getGoodsName());
            mTvVerPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer1);
            mTvVerShopName1.setText(mSelectBean.getShopName());
        } else if (showTemplate == 1) {
            mEtVer2.setText(mSelectBean.getGoodsName());
            mIvVerCode2.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode2.getWidth(),
                    mIvVerCode2.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v2);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.VISIBLE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice2.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer2);
            mTvVerShopName2.setText(mSelectBean.getShopName());
        } else if (showTemplate == 2) {
            mEtVer3.setText(mSelectBean.getGoodsName());
            mIvVerCode3.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode3.getWidth(),
                    mIvVerCode3.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v3);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.VISIBLE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice3.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer3);
            mTvVerShopName3.setText(mSelectBean.getShopName());
        } else if (showTemplate == 3) {
            mEtVer4.setText(mSelectBean.getGoodsName());
            mIvVerCode4.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode4.getWidth(),
                    mIvVerCode4.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v4);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.VISIBLE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice4.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer4);
            mTvVerShopName4.setText(mSelectBean.getShopName());
        } else if (showTemplate == 4) {
            mEtVer5.setText(mSelectBean.getGoodsName());
            mIvVerCode5.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode5.getWidth(),
                    mIvVerCode5.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v5);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.VISIBLE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice5.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer5);
            mTvVerShopName5.setText(mSelectBean.getShopName());
        } else if (showTemplate == 5) {
            mEtVer6.setText(mSelectBean.getGoodsName());
            mIvVerCode6.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode6.getWidth(),
                    mIvVerCode6.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v6);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.VISIBLE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice6.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer6);
            mTvVerShopName6.setText(mSelectBean.getShopName());
        } else if (showTemplate == 6) {
            mEtVer7.setText(mSelectBean.getGoodsName());
            mIvVerCode7.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode7.getWidth(),
                    mIvVerCode7.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v7);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.VISIBLE);
            mVerTemView8.setVisibility(View.GONE);

            mTvVerPrice7.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer7);
            mTvVerShopName7.setText(mSelectBean.getShopName());
        } else if (showTemplate == 7) {
            mEtVer8.setText(mSelectBean.getGoodsName());
            mIvVerCode8.setImageBitmap(ZXingUtils.generateBitmap(getShareUrl(), mIvVerCode8.getWidth(),
                    mIvVerCode8.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v8);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.VISIBLE);

            mTvVerPrice8.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + mSelectBean.getOriginalPrice() + "</strong"));

            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer8);
            mTvVerShopName8.setText(mSelectBean.getShopName());
        }
    }

    /**
     * Builds the link encoded in the QR codes. The base URL comes from the logged-in user's
     * profile and is picked by goods type, then the goods id and the user's invite number are
     * appended. With no logged-in user it returns an empty string.
     */
    private String getShareUrl() {
        int goodType = mSelectBean.getGoodType();
        UserBean userInfo = DataUtil.judgeUser(getApplication());
        if (userInfo == null) return "";
        // Type 2 uses the express URL and type 3 the pick-up URL, and both append the type.
        // Example: goods id 42, invite number 7 and type 3 give pickUpUrl +
        // "&goodsId=42&inviteNum=7&goodType=3".
        if (goodType == 2) {
            return userInfo.getExpressUrl()
                    + "&goodsId="
                    + mSelectBean.getGoodsId()
                    + "&inviteNum="
                    + userInfo.getInviteNumber()
                    + "&goodType=" + goodType;
        } else if (goodType == 3) {
            return userInfo.getPickUpUrl()
                    + "&goodsId="
                    + mSelectBean.getGoodsId()
                    + "&inviteNum="
                    + userInfo.getInviteNumber()
                    + "&goodType=" + goodType;
        } else {
            // Every other goods type uses the goods URL when getBeGroup() is 0 and the group URL
            // otherwise; both end with an empty "receiveId" parameter and carry no type.
            if (mSelectBean.getBeGroup() == 0) {
                return userInfo.getGoodsUrl()
                        + "&goodsId="
                        + mSelectBean.getGoodsId()
                        + "&inviteNum="
                        + userInfo.getInviteNumber()
                        + "&receiveId=";
            } else {
                return userInfo.getGroupUrl()
                        + "&goodsId="
                        + mSelectBean.getGoodsId()
                        + "&inviteNum="
                        + userInfo.getInviteNumber()
                        + "&receiveId=";
            }
        }
    }

    /**
     * Back closes the screen; both download icons save the poster; the title-bar "next" text
     * captures the poster and moves on to upload; the failed view retries the load.
     */
    @OnClick({R.id.ll_back, R.id.tv_title1, R.id.iv_download, R.id.iv_download1, R.id.ll_load_failed})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_download:
            case R.id.iv_download1:
                // Setting the flag before checkPermission matters, because downloadImg may run
                // later from onRequestPermissionsResult and reads the flag then.
                mIsSave = true;
                checkPermission();
                break;
            case R.id.tv_title1:
                mIsSave = false;
                checkPermission();
                break;
            case R.id.ll_load_failed:
                // Retry hides the failure view and re-runs the same query, which shows the loading
                // view again if a user and bean exist.
                mLoadFailedView.setVisibility(View.GONE);
                queryGoodsInfo();
                break;
        }
    }


    /**
     * Static nested handler, so it holds no implicit reference to the outer instance; the activity
     * it works on is supplied by ActivityBaseHandler to hadleMsg, and private members are reached
     * through that cast instance.
     */
    static class AdvTempHandler extends ActivityBaseHandler {

        public AdvTempHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvTemplateActivity advTemplateActivity = (AdvTemplateActivity) activity;
            switch (msg.what) {
                // Load failure: the loading view gives way to the failed view, whose click handler
                // retries the query.
                case 1006:
                    advTemplateActivity.mLoadView.setVisibility(View.GONE);
                    advTemplateActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // Sends the user to the re-login screen.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // Success message posted by queryGoodsInfo once the response is parsed.
                case 141:
                    // Only a non-empty picture list is applied: the first picture becomes the
                    // poster picture, the strip gets all pictures, and the count shows in colour,
                    // e.g. five pictures give a label ending "(5)". With no pictures mSelectImgUrl
                    // stays empty.
                    if (advTemplateActivity.mAdvGoodInfoBean != null && advTemplateActivity.mAdvGoodInfoBean.getGoodsPictureVoList() != null && advTemplateActivity.mAdvGoodInfoBean.getGoodsPictureVoList().size() > 0) {
                        advTemplateActivity.mSelectImgUrl = advTemplateActivity.mAdvGoodInfoBean.getGoodsPictureVoList().get(0);
                        advTemplateActivity.mAdapter.setList(advTemplateActivity.mAdvGoodInfoBean.getGoodsPictureVoList());
                        advTemplateActivity.mTvCount.setText(Html.fromHtml("商品图片<font color=#FDB70F>(" + advTemplateActivity.mAdvGoodInfoBean.getGoodsPictureVoList().size() + ")</font>"));
                    }
                    // The vertical path redraws through showVerTemView with refresh set, since
                    // index 0 would otherwise be skipped by the guard.
                    if (advTemplateActivity.mIsVer) {
                        advTemplateActivity.showVerTemView(0, true);
                    } else {
                        // The horizontal path fills template 0's text, picture and QR code here
                        // directly. Unlike showHorTemView's case 0, it sets no background and
                        // changes no visibility, so template 0 appears as the layout defines it.
                        advTemplateActivity.mTvPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>" + "¥" + advTemplateActivity.mSelectBean.getOriginalPrice() + "</strong"));

                        GlideUtils.portrait(advTemplateActivity.getApplicationContext(), advTemplateActivity.mSelectImgUrl, advTemplateActivity.mIvGoodsIcon1);
                        advTemplateActivity.mTvShopName1.setText(advTemplateActivity.mSelectBean.getShopName());

                        advTemplateActivity.mEt1.setText(advTemplateActivity.mSelectBean.getGoodsName());
                        advTemplateActivity.mIvCode1.setImageBitmap(ZXingUtils.generateBitmap(advTemplateActivity.getShareUrl(),
                                advTemplateActivity.mIvCode1.getWidth(),
                                advTemplateActivity.mIvCode1.getHeight(), false));
                    }
                    // Hidden in both orientations, even when the picture list was empty.
                    advTemplateActivity.mLoadView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Detaches the keyboard callback after the base teardown so it no longer reaches this
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    /**
     * Ensures storage access before downloadImg writes the poster file. From Android 6.0 on, any
     * missing permission triggers a runtime request, and the flow continues in
     * onRequestPermissionsResult. On older versions the permissions come at install time, so the
     * save runs at once.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permission[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission[i]);
                }
            }
            // If even one of the two permissions is missing, both are requested together under
            // REQUEST_CODE_CONTACT.
            if (mPermissionList.size() > 0) {
                requestPermissions(permission, REQUEST_CODE_CONTACT);
            } else {
                downloadImg();
            }
        } else {
            downloadImg();
        }
    }

    /**
     * Captures the active poster layout as a bitmap and writes it as a JPEG at quality 90. On
     * success it either confirms the save with a toast or opens AdvUploadActivity with the file
     * path, depending on mIsSave. A failed write shows a toast only when saving. The current
     * template is always redrawn at the end.
     */
    private void downloadImg() {
        Bitmap bitmap = mIsVer ? Utils.getBitmap(mRlVer) : Utils.getBitmap(mRlHor);
        // A timestamped name under external storage's Pictures folder keeps each capture apart,
        // e.g. "pkmb_" followed by the current milliseconds and ".jpg".
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "pkmb_" + System.currentTimeMillis() + ".jpg";
        if (Utils.saveBitemToPhone(getApplicationContext(), path, bitmap, Bitmap.CompressFormat.JPEG, 90)) {
            if (mIsSave)
                DataUtil.getInstance().showToast(getApplicationContext(), "保存成功！");
            else {
                // The upload screen receives only the local file path under "img_url".
                Intent intent = new Intent(getApplicationContext(), AdvUploadActivity.class);
                intent.putExtra("img_url", path);
                startActivity(intent);
            }
        } else {
            if (mIsSave)
                DataUtil.getInstance().showToast(getApplicationContext(), "保存失败！");
        }
        // The redraw passes isForRefresh true so the current index is drawn again despite the
        // guard.
        if (mIsVer) showVerTemView(mSelectVerPosition, true);
        else showHorTemView(mSelectHorPosition, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            hasePermissionDismiss = false;
            // A single denied entry is enough to block the save, e.g. results {granted, denied}
            // set the flag and show the settings hint instead of saving.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasePermissionDismiss = true;
                }
            }
            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getApplicationContext(), "您的获取存储权限未允许，请打开设置开启权限，然后再回来保存海报");
            } else {
                downloadImg();
            }
        }
    }

    /**
     * Set in init and cleared in onDestroy; the null check there allows for teardown before init
     * ran.
     */
    private SoftKeyBoardListener mSoftKeyBoardListener;

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
