/*
 * Builds a sharing poster for one product and then saves it to the device or sends it to WeChat.
 * The user picks a horizontal layout (positions 0 to 3) or a vertical layout (positions 0 to 7),
 * edits the title and picks a product image. init reads the product fields from the launching
 * Intent, wires the three image lists and starts queryGoodsInfo. The HTTP callback stores the
 * parsed bean and posts message 141 to TempHandler, which fills the image list and renders the
 * first templates. mIsVer, the two selected positions, mGoodName and mSelectImgUrl are shared by
 * every render, capture and share path, so they must be set before showHorTemView or
 * showVerTemView reads them.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.dorrator.adapter.mine.adv.AdvGoodImgAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvGoodInfoBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.TemplateShareActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AppExistUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.ToastUtils;
import com.dorrator.utils.Utils;
import com.dorrator.utils.ZXingUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bound views come in two parallel sets. Views with suffix 1 to 4 belong to the four
 * horizontal layouts inside mRlHor, and views with suffix v1 to v8 belong to the eight vertical
 * layouts inside mRlVer. Each layout has an edit field for the title, a product image, a QR code,
 * a shop name, a price and a container view whose visibility selects it.
 */
public class SharePosterTemplateActivity extends BaseActivity {
    private static final String TAG = SharePosterTemplateActivity.class.getSimpleName();
    /**
     * Created on first use in weixinImg and reused for later shares. onDestroy detaches it and
     * sets it to null.
     */
    private IWXAPI iwxapi;
    /**
     * Receives message 141 from the goods-info callback, and also receives the load-failed and
     * re-login messages posted through DataUtil. TempHandler casts the activity it is given back
     * to this class to reach its fields.
     */
    private Handler mHandler = new TempHandler(this);
    @BindView(R.id.tv_hor_type)
    TextView mTvHorTitle;
    @BindView(R.id.tv_ver_type)
    TextView mTvVerTitle;
    @BindView(R.id.ll_vertical)
    RelativeLayout mRlVer;
    @BindView(R.id.rl_hor)
    RelativeLayout mRlHor;


    @BindView(R.id.ll_horizontal)
    View mHorView;
    @BindView(R.id.ll_ver_content)
    View mVerCotentView;
    @BindView(R.id.rlv_horizontal)
    RecyclerView mRlvHorizontal;
    @BindView(R.id.rlv_vertical)
    RecyclerView mRlvVertical;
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
    @BindView(R.id.rl_hor_tem_1)
    View mHorTem1;
    @BindView(R.id.rl_hor_tem_2)
    View mHorTem2;
    @BindView(R.id.rl_hor_tem_3)
    View mHorTem3;
    @BindView(R.id.rl_hor_tem_4)
    View mHorTem4;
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
    @BindView(R.id.tv_price1)
    TextView mTvPrice1;
    @BindView(R.id.tv_price2)
    TextView mTvPrice2;
    @BindView(R.id.tv_price3)
    TextView mTvPrice3;
    @BindView(R.id.tv_price4)
    TextView mTvPrice4;
    @BindView(R.id.rlv_good)
    RecyclerView mRlvGood;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_v1)
    EditText mEtVer1;
    @BindView(R.id.iv_ver1)
    ImageView mIvVer1;
    @BindView(R.id.iv_code_v1)
    ImageView mIvVerCode1;
    @BindView(R.id.tv_shop_name_v1)
    TextView mTvVerShopName1;
    @BindView(R.id.tv_price_v1)
    TextView mTvVerPrice1;
    @BindView(R.id.et_v2)
    EditText mEtVer2;
    @BindView(R.id.iv_ver2)
    ImageView mIvVer2;
    @BindView(R.id.iv_code_v2)
    ImageView mIvVerCode2;
    @BindView(R.id.tv_shop_name_v2)
    TextView mTvVerShopName2;
    @BindView(R.id.tv_price_v2)
    TextView mTvVerPrice2;
    @BindView(R.id.et_v3)
    EditText mEtVer3;
    @BindView(R.id.iv_ver3)
    ImageView mIvVer3;
    @BindView(R.id.iv_code_v3)
    ImageView mIvVerCode3;
    @BindView(R.id.tv_shop_name_v3)
    TextView mTvVerShopName3;
    @BindView(R.id.tv_price_v3)
    TextView mTvVerPrice3;
    @BindView(R.id.et_v4)
    EditText mEtVer4;
    @BindView(R.id.iv_ver4)
    ImageView mIvVer4;
    @BindView(R.id.iv_code_v4)
    ImageView mIvVerCode4;
    @BindView(R.id.tv_shop_name_v4)
    TextView mTvVerShopName4;
    @BindView(R.id.tv_price_v4)
    TextView mTvVerPrice4;
    @BindView(R.id.et_v5)
    EditText mEtVer5;
    @BindView(R.id.iv_ver5)
    ImageView mIvVer5;
    @BindView(R.id.iv_code_v5)
    ImageView mIvVerCode5;
    @BindView(R.id.tv_shop_name_v5)
    TextView mTvVerShopName5;
    @BindView(R.id.tv_price_v5)
    TextView mTvVerPrice5;
    @BindView(R.id.et_v6)
    EditText mEtVer6;
    @BindView(R.id.iv_ver6)
    ImageView mIvVer6;
    @BindView(R.id.iv_code_v6)
    ImageView mIvVerCode6;
    @BindView(R.id.tv_shop_name_v6)
    TextView mTvVerShopName6;
    @BindView(R.id.tv_price_v6)
    TextView mTvVerPrice6;
    @BindView(R.id.et_v7)
    EditText mEtVer7;
    @BindView(R.id.iv_ver7)
    ImageView mIvVer7;
    @BindView(R.id.iv_code_v7)
    ImageView mIvVerCode7;
    @BindView(R.id.tv_shop_name_v7)
    TextView mTvVerShopName7;
    @BindView(R.id.tv_price_v7)
    TextView mTvVerPrice7;
    @BindView(R.id.et_v8)
    EditText mEtVer8;
    @BindView(R.id.iv_ver8)
    ImageView mIvVer8;
    @BindView(R.id.iv_code_v8)
    ImageView mIvVerCode8;
    @BindView(R.id.tv_shop_name_v8)
    TextView mTvVerShopName8;
    @BindView(R.id.tv_price_v8)
    TextView mTvVerPrice8;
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
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.tv_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_title1)
    TextView mTvNext;
    private AdvGoodImgAdapter mHorizontalAdapter;//横版模板
    /**
     * Only values 0 to 3 match a branch in showHorTemView and in keyBoardHide. Any other value
     * leaves the views unchanged.
     */
    private int mSelectHorPosition = 0;//横版模板选择条目下标
    private AdvGoodImgAdapter mVerAdapter;//竖直模板
    /**
     * Only values 0 to 7 match a branch in showVerTemView and in keyBoardHide.
     */
    private int mSelectVerPosition = 0;//竖直模板选择条目下标
    private AdvGoodInfoBean mAdvGoodInfoBean;//商品信息
    private AdvGoodImgAdapter mAdapter;//商品图片
    /**
     * Set in onRequestPermissionsResult when any requested permission comes back denied. It is
     * reset to false at the start of each handled result.
     */
    boolean hasePermissionDismiss = false;
    private SoftKeyBoardListener mSoftKeyBoardListener;//键盘监控
    /**
     * Stays empty until TempHandler takes the first picture URL or the user taps an image. Every
     * template render passes it to GlideUtils.portrait.
     */
    private String mSelectImgUrl = "";//商品图片
    /**
     * downloadImg reads this flag and shows its success or failure toast only while it is true.
     */
    private boolean mIsSave = false;//是否保存海报

    @Override
    protected void init() {
        // These extras replace the placeholder defaults declared further down.
        // Intent.getStringExtra returns null for a missing key, so a missing extra leaves a null
        // rather than the default.
        mGoodName = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        thumbString = getIntent().getStringExtra("thumbString");
        urlString = getIntent().getStringExtra("urlString");

        mGoodsPrice = getIntent().getStringExtra("goodsPrice");
        mSharePrice = getIntent().getStringExtra("sharePrice");//分享赚多少
        mShopName = getIntent().getStringExtra("shopName");
        mGoodsID = getIntent().getStringExtra("goodsId");
        // Passing true starts the loading UI from BaseActivity. queryGoodsInfo makes mLoadView
        // visible again before each request.
        initLoadingView(true);
        mTvCenterTitle.setText("选择模板");
        mTvNext.setText("下一步");
        mTvNext.setTextColor(getResources().getColor(R.color.color_FDBD36));
        ShowViewtil.goWithBangs(this, mTopView);
        mTopView.setBackgroundResource(R.color.white);
        // The listener keeps the cursors hidden while the keyboard is closed, so a poster captured
        // by Utils.getBitmap shows no caret. Only the edit fields of the current orientation
        // (mIsVer) are switched.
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
                // On hide, the text of the selected template's edit field is copied into
                // mGoodName. The next render of any template then shows the edited title instead
                // of the Intent title.
                if (mIsVer) {
                    mEtVer1.setCursorVisible(false);
                    mEtVer2.setCursorVisible(false);
                    mEtVer3.setCursorVisible(false);
                    mEtVer4.setCursorVisible(false);
                    mEtVer5.setCursorVisible(false);
                    mEtVer6.setCursorVisible(false);
                    mEtVer7.setCursorVisible(false);
                    mEtVer8.setCursorVisible(false);
                    // For example, with mIsVer true and mSelectVerPosition 2, the title is taken
                    // from mEtVer3. An out-of-range position leaves mGoodName unchanged.
                    if (mSelectVerPosition == 0) {
                        mGoodName = mEtVer1.getText().toString();
                    } else if (mSelectVerPosition == 1) {
                        mGoodName = mEtVer2.getText().toString();
                    } else if (mSelectVerPosition == 2) {
                        mGoodName = mEtVer3.getText().toString();
                    } else if (mSelectVerPosition == 3) {
                        mGoodName = mEtVer4.getText().toString();
                    } else if (mSelectVerPosition == 4) {
                        mGoodName = mEtVer5.getText().toString();
                    } else if (mSelectVerPosition == 5) {
                        mGoodName = mEtVer6.getText().toString();
                    } else if (mSelectVerPosition == 6) {
                        mGoodName = mEtVer7.getText().toString();
                    } else if (mSelectVerPosition == 7) {
                        mGoodName = mEtVer8.getText().toString();
                    }
                } else {
                    mEt1.setCursorVisible(false);
                    mEt2.setCursorVisible(false);
                    mEt3.setCursorVisible(false);
                    mEt4.setCursorVisible(false);
                    // Horizontal positions map the same way. For example, 0 maps to mEt1 and 3
                    // maps to mEt4.
                    if (mSelectHorPosition == 0) {
                        mGoodName = mEt1.getText().toString();
                    } else if (mSelectHorPosition == 1) {
                        mGoodName = mEt2.getText().toString();
                    } else if (mSelectHorPosition == 2) {
                        mGoodName = mEt3.getText().toString();
                    } else if (mSelectHorPosition == 3) {
                        mGoodName = mEt4.getText().toString();
                    }
                }
            }
        });


        // Both content areas start hidden. The showVerOrHor(false) call at the end of init then
        // shows the horizontal one.
        mVerCotentView.setVisibility(View.GONE);
        mRlvHorizontal.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));


        // There are three thumbnails for the horizontal picker, while showHorTemView has branches
        // for positions 0 to 3. The callback passes the tapped value straight to showHorTemView as
        // the new position.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.adv_temp_s_h1);
        list.add(R.drawable.adv_temp_s_h2);
        list.add(R.drawable.adv_temp_s_h3);
        mHorizontalAdapter = new AdvGoodImgAdapter(list, getApplicationContext(), 1);
        mRlvHorizontal.setAdapter(mHorizontalAdapter);
        // Passing false for isRefresh means that tapping the thumbnail already selected does
        // nothing.
        mHorizontalAdapter.setOnSelectTemplateLinstener(new AdvGoodImgAdapter.onSelectTemplateLinstener() {
            @Override
            public void onSelectTemplate(int type) {
                showHorTemView(type, false);
            }
        });

        mHorView.setVisibility(View.GONE);
        mRlvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // There are eight vertical thumbnails, which match the eight branches of showVerTemView
        // and keyBoardHide.
        List<Integer> verList = new ArrayList<>();
        verList.add(R.drawable.adv_temp_s_v1);
        verList.add(R.drawable.adv_temp_s_v2);
        verList.add(R.drawable.adv_temp_s_v3);
        verList.add(R.drawable.adv_temp_s_v4);
        verList.add(R.drawable.adv_temp_s_v5);
        verList.add(R.drawable.adv_temp_s_v6);
        verList.add(R.drawable.adv_temp_s_v7);
        verList.add(R.drawable.adv_temp_s_v8);

        mVerAdapter = new AdvGoodImgAdapter(verList, getApplicationContext(), 2);
        mRlvVertical.setAdapter(mVerAdapter);
        mVerAdapter.setOnSelectTemplateLinstener(new AdvGoodImgAdapter.onSelectTemplateLinstener() {
            @Override
            public void onSelectTemplate(int type) {
                showVerTemView(type, false);
            }
        });

        mRlvGood.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The list starts as null. TempHandler fills it through setList after the goods info
        // arrives.
        mAdapter = new AdvGoodImgAdapter(null, getApplicationContext(), 0);

        // Choosing a product image does not change the template position. For that reason the
        // current template is rendered again with isRefresh true, which gets past the
        // same-position guard.
        mAdapter.setOnSelectGoodLinstener(new AdvGoodImgAdapter.onSelectGoodLinstener() {
            @Override
            public void onSelectGoodImg(int position, String url) {
                mSelectImgUrl = url;
                if (mIsVer) {
                    showVerTemView(mSelectVerPosition, true);
                } else {
                    showHorTemView(mSelectHorPosition, true);
                }

            }
        });
        mRlvGood.setAdapter(mAdapter);
        // Horizontal is the starting orientation. It matches the default of mIsVer being false.
        showVerOrHor(false);
        // This runs after every adapter and listener is in place, because the response handler
        // writes into mAdapter and the bound views.
        queryGoodsInfo();
    }


    @OnClick({R.id.ll_back, R.id.tv_title1, R.id.tv_ver_type, R.id.tv_hor_type, R.id.ll_load_failed, R.id.iv_download, R.id.iv_download1})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Retrying hides the failure view and sends the same request again. queryGoodsInfo
            // shows the loading view again itself.
            case R.id.ll_load_failed://加载失败
                mLoadFailedView.setVisibility(View.GONE);
                queryGoodsInfo();
                break;
            case R.id.iv_download://保存海报
            case R.id.iv_download1://保存海报
                // Closing the keyboard lets the keyboard-hide callback in init hide the cursors
                // and copy the edited title before the poster is captured.
                ShowViewtil.hideSoftKeyboard(this);
                mIsSave = true;
                checkPermission();
                break;
            case R.id.tv_title1:
                ShowViewtil.hideSoftKeyboard(this);
                mIsSave = false;
                // TemplateShareActivity returns its choice through onActivityResult. Both the
                // request code and the result code must be 7777 for it to be handled. mIsSave is
                // cleared here and set again only if the save option comes back.
                startActivityForResult(new Intent(getApplicationContext(), TemplateShareActivity.class), 7777);
                break;
            case R.id.tv_ver_type://竖版模板
                showVerOrHor(true);
                break;
            case R.id.tv_hor_type://横板模板

                showVerOrHor(false);
                break;
        }
    }

    /**
     * 是否显示横板模板还是竖版模板
     */
    private void showVerOrHor(boolean isVer) {
        // mIsVer is the only record of the orientation. keyBoardHide, onSelectGoodImg, downloadImg
        // and weixinImg all branch on it to choose which layout to edit, render or capture.
        // Switching orientation does not render either layout again.
        mIsVer = isVer;
        if (isVer) {
            mTvHorTitle.setTextColor(getResources().getColor(R.color.color_666666));
            mTvVerTitle.setTextColor(getResources().getColor(R.color.color_D82D11));
            mVerCotentView.setVisibility(View.VISIBLE);
            mRlvHorizontal.setVisibility(View.GONE);
            mRlvVertical.setVisibility(View.VISIBLE);
            mHorView.setVisibility(View.GONE);
        } else {
            mTvHorTitle.setTextColor(getResources().getColor(R.color.color_D82D11));
            mTvVerTitle.setTextColor(getResources().getColor(R.color.color_666666));
            mVerCotentView.setVisibility(View.GONE);
            mHorView.setVisibility(View.VISIBLE);
            mRlvHorizontal.setVisibility(View.VISIBLE);
            mRlvVertical.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener is unhooked so the callback, which reaches the bound views, is not
        // called after the activity is gone.
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
        // Only present if a WeChat share was started. The API is detached and cleared so it is
        // released with the activity.
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.share_poster_template_activity_layout;

    }

    /**
     * These defaults are replaced in init by the Intent extras of the same purpose.
     */
    private String mGoodName = "title";
    private String description = "description";
    private String thumbString = "thumbString";
    private String urlString = "urlString";
    private String mGoodsPrice = "";
    private String mSharePrice = "";
    private String mShopName = "";
    private String mGoodsID = "";
    private boolean mIsVer = false;

    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult. Results carrying any
     * other code are ignored.
     */
    private int REQUEST_CODE_CONTACT = 12;//动态权限

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runtime permission checks exist only from API 23. Below that, storage access is granted
        // at install time, so the poster is saved at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            // If either permission is missing, both are requested again. Saving then continues in
            // onRequestPermissionsResult, not here.
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                downloadImg();
            }
        } else {
            downloadImg();
        }
    }


    /**
     * Captures the poster container of the current orientation as a bitmap, writes it to external
     * storage as a JPEG and then renders the selected template again.
     */
    private void downloadImg() {
        Bitmap mBitmap;
        if (mIsVer) {
            mBitmap = Utils.getBitmap(mRlVer);
        } else {
            mBitmap = Utils.getBitmap(mRlHor);
        }
        // The path is the external storage root, then the Pictures folder, then a name like
        // pkmb_<current millis>.jpg. The millisecond timestamp keeps two saves from reusing one
        // file name.
        String mFileName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES +
                File.separator + "pkmb_" + System.currentTimeMillis() + ".jpg";
        // JPEG quality is 90 on the 0 to 100 scale. The returned boolean only chooses which toast
        // to show.
        boolean result = Utils.saveBitemToPhone(getApplicationContext(), mFileName, mBitmap, Bitmap.CompressFormat.JPEG, 90);
        if (result) {
            if (mIsSave)
                DataUtil.getInstance().showToast(getApplicationContext(), "保存成功！");
        } else {
            if (mIsSave)
                DataUtil.getInstance().showToast(getApplicationContext(), "保持失败！");
        }
        // After the capture, the selected template is rebuilt from the current fields, with
        // isRefresh true to get past the same-position guard.
        if (mIsVer) {
            showVerTemView(mSelectVerPosition, true);
        } else {
            showHorTemView(mSelectHorPosition, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //是否赋权限
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            hasePermissionDismiss = false;
            // A single denied entry is enough to block the save. Every entry is checked, so the
            // order of the results does not matter.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasePermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getApplicationContext(), "您的获取存储权限未允许，请打开设置开启权限，然后再回来保存海报");
            } else {
                downloadImg();
            }
        }
    }

    /**
     * 查询商品信息
     */
    private void queryGoodsInfo() {
        // When DataUtil.judgeUser gives no user, a re-login message is posted and no request is
        // sent. The loading view is then left as it was.
        final UserBean mUserBean = DataUtil.judgeUser(getApplicationContext());
        if (mUserBean == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        HashMap<String, String> maps = new HashMap<>();
        // The goods ID from the Intent is the only body field. An empty ID is still sent as is.
        maps.put("goodsId", mGoodsID);
        Log.i(TAG, "queryGoodsInfo:dasdas   " + mGoodsID);
        // The user ID, token and app version travel in the request headers, and the map is sent as
        // the JSON body.
        OkHttpUtils.getInstance()
                .postHeaderJson(mUserBean.getUserId(), mUserBean.getToken(),
                        Contants.APP_VERSION, maps,
                        HttpContants.REQUEST_MALL_BASE_HEADER_URL +
                                "/mall/goods/getAdGoodsInfo",
                        SharePosterTemplateActivity.this, new NetCallback() {
                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                Log.i(TAG, "onFailure: " + errorMsg);
                                // On failure, DataUtil.sendLoadFailed posts to mHandler.
                                // TempHandler's 1006 case then swaps the loading view for the
                                // retry view.
                                DataUtil.sendLoadFailed(mHandler);
                            }

                            @Override
                            public void onResponseSuccessful(String result) {
                                // Only the parsed bean is stored here. All view updates are left
                                // to TempHandler, which reads mAdvGoodInfoBean when it handles
                                // message 141.
                                mAdvGoodInfoBean = GetJsonDataUtil.getParesBean(result, AdvGoodInfoBean.class);
                                // The null check covers a handler field that has been cleared, so
                                // a late response cannot post to it.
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
     * 选择横版模板
     *
     * @param selectHorPosition
     */
    private void showHorTemView(int selectHorPosition, boolean isRefresh) {
        // For example, tapping horizontal thumbnail 1 while position 1 is already selected returns
        // at once. Changing the image calls this with isRefresh true and always redraws.
        if (mSelectHorPosition == selectHorPosition && !isRefresh) {//如果是当前item不刷新
            return;
        }
        // The position is stored before rendering, so keyBoardHide and later refreshes read from
        // the layout that is now visible.
        mSelectHorPosition = selectHorPosition;

        // Each branch shows one container, hides the other three, sets the matching background and
        // fills that layout's title, price, image, shop name and QR code. Only the views of the
        // chosen layout are written.
        if (selectHorPosition == 0) {
            // The QR code encodes urlString and is sized from the ImageView's current width and
            // height. These values are 0 until the view has gone through a layout pass.
            mIvCode1.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvCode1.getWidth(), mIvCode1.getHeight(), false));
            mRlHor.setBackgroundResource(R.drawable.adv_template_h1);
            mHorTem1.setVisibility(View.VISIBLE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.GONE);
            mEt1.setText(mGoodName);
            // Html.fromHtml shrinks the label twice with small and bolds the price. For example, a
            // price of 19.9 shows a small 优惠价 label followed by a bold ¥19.9.
            mTvPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon1);
            mTvShopName1.setText(mShopName);
        } else if (selectHorPosition == 1) {
            mEt2.setText(mGoodName);
            mRlHor.setBackgroundResource(R.drawable.adv_template_h2);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.VISIBLE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.GONE);
            mTvPrice2.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon2);
            mTvShopName2.setText(mShopName);
            mIvCode2.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvCode2.getWidth(), mIvCode2.getHeight(), false));
        } else if (selectHorPosition == 2) {
            mEt3.setText(mGoodName);
            mRlHor.setBackgroundResource(R.drawable.adv_template_h3);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.VISIBLE);
            mHorTem4.setVisibility(View.GONE);
            mTvPrice3.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon3);
            mTvShopName3.setText(mShopName);
            mIvCode3.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvCode3.getWidth(), mIvCode3.getHeight(), false));
        } else if (selectHorPosition == 3) {
            mEt4.setText(mGoodName);
            mRlHor.setBackgroundResource(R.drawable.adv_template_h4);
            mHorTem1.setVisibility(View.GONE);
            mHorTem2.setVisibility(View.GONE);
            mHorTem3.setVisibility(View.GONE);
            mHorTem4.setVisibility(View.VISIBLE);
            mTvPrice4.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvGoodsIcon4);
            mTvShopName4.setText(mShopName);
            mIvCode4.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvCode4.getWidth(), mIvCode4.getHeight(), false));
        }

    }


    /**
     * 选择竖直模板
     *
     * @param selectVerPosition
     */
    private void showVerTemView(int selectVerPosition, boolean isRefresh) {
        // Same guard as the horizontal version. Re-selecting vertical position 5 with isRefresh
        // false does nothing.
        if (mSelectVerPosition == selectVerPosition && !isRefresh) {//如果是当前item不刷新
            return;
        }
        mSelectVerPosition = selectVerPosition;

        // This works like showHorTemView, with eight containers instead of four. Exactly one
        // container is made visible and the other seven are hidden in each branch.
        if (selectVerPosition == 0) {
            mIvVerCode1.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode1.getWidth(), mIvVerCode1.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v1);
            mVerTemView1.setVisibility(View.VISIBLE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mEtVer1.setText(mGoodName);
            mTvVerPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer1);
            mTvVerShopName1.setText(mShopName);
        } else if (selectVerPosition == 1) {
            mEtVer2.setText(mGoodName);
            mIvVerCode2.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode2.getWidth(), mIvVerCode2.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v2);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.VISIBLE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice2.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer2);
            mTvVerShopName2.setText(mShopName);
        } else if (selectVerPosition == 2) {
            mEtVer3.setText(mGoodName);
            mIvVerCode3.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode3.getWidth(), mIvVerCode3.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v3);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.VISIBLE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice3.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer3);
            mTvVerShopName3.setText(mShopName);
        } else if (selectVerPosition == 3) {
            mEtVer4.setText(mGoodName);
            mIvVerCode4.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode4.getWidth(), mIvVerCode4.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v4);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.VISIBLE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice4.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer4);
            mTvVerShopName4.setText(mShopName);
        } else if (selectVerPosition == 4) {
            mEtVer5.setText(mGoodName);
            mIvVerCode5.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode5.getWidth(), mIvVerCode5.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v5);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.VISIBLE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice5.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer5);
            mTvVerShopName5.setText(mShopName);
        } else if (selectVerPosition == 5) {
            mEtVer6.setText(mGoodName);
            mIvVerCode6.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode6.getWidth(), mIvVerCode6.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v6);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.VISIBLE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice6.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer6);
            mTvVerShopName6.setText(mShopName);
        } else if (selectVerPosition == 6) {
            mEtVer7.setText(mGoodName);
            mIvVerCode7.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode7.getWidth(), mIvVerCode7.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v7);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.VISIBLE);
            mVerTemView8.setVisibility(View.GONE);
            mTvVerPrice7.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer7);
            mTvVerShopName7.setText(mShopName);
        } else if (selectVerPosition == 7) {
            mEtVer8.setText(mGoodName);
            mIvVerCode8.setImageBitmap(ZXingUtils.generateBitmap(urlString, mIvVerCode8.getWidth(), mIvVerCode8.getHeight(), false));
            mRlVer.setBackgroundResource(R.drawable.adv_template_v8);
            mVerTemView1.setVisibility(View.GONE);
            mVerTemView2.setVisibility(View.GONE);
            mVerTemView3.setVisibility(View.GONE);
            mVerTemView4.setVisibility(View.GONE);
            mVerTemView5.setVisibility(View.GONE);
            mVerTemView6.setVisibility(View.GONE);
            mVerTemView7.setVisibility(View.GONE);
            mVerTemView8.setVisibility(View.VISIBLE);
            mTvVerPrice8.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" + mGoodsPrice + "</strong"));
            GlideUtils.portrait(getApplicationContext(), mSelectImgUrl, mIvVer8);
            mTvVerShopName8.setText(mShopName);
        }
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code, such as the user backing out of the chooser,
        // leaves this screen open and does nothing.
        if (requestCode == 7777 && resultCode == 7777) {
            // A missing extra defaults to 0, which takes the save path.
            int loacation = data.getIntExtra("type", 0);
            switch (loacation) {
                // Type 2 posts to the WeChat timeline and type 1 posts to a chat session. In both
                // cases this screen finishes right after the request is sent.
                case 2:
                    shareWxChat();
                    finish();
                    break;
                case 1:
                    shareWx();
                    finish();
                    break;
                case 0:
                    // The save path goes through the same permission check as the download
                    // buttons. mIsSave is set first so downloadImg shows its toast.
                    mIsSave = true;
                    checkPermission();
                    // The activity finishes right after the share or save has been started. While
                    // storage permission is being requested it stays open so the save can complete.
                    if (Build.VERSION.SDK_INT < 23
                            || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Shares the captured poster to the WeChat timeline scene. If WeChat is not installed, only a
     * toast is shown.
     */
    private void shareWxChat() {
        if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
            weixinImg(SendMessageToWX.Req.WXSceneTimeline);
        } else {
            ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
        }
    }

    /**
     * Shares the captured poster to a WeChat chat session. If WeChat is not installed, only a
     * toast is shown.
     */
    private void shareWx() {
        if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
            weixinImg(SendMessageToWX.Req.WXSceneSession);
        } else {
            ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
        }
    }

    /**
     * 微信分享图片
     */
    private void weixinImg(int scene) {//SendMessageToWX.Req.WXSceneSession聊天界面
        //SendMessageToWX.Req.WXSceneTimeline朋友圈
        //SendMessageToWX.Req.WXSceneFavorite收藏
        Bitmap mBitmap;
        // mIsVer picks the layout to capture, in the same way as downloadImg.
        if (mIsVer) {
            mBitmap = Utils.getBitmap(mRlVer);
        } else {
            mBitmap = Utils.getBitmap(mRlHor);
        }
        // The API object is created once with the app ID and reused. onDestroy releases it.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(),
                    "YOUR_WX_APP_ID", true);
        }
        // The full bitmap is the image payload. A separate 150 by 150 scaled copy goes into
        // thumbData as a byte array.
        WXImageObject imgObj = new WXImageObject(mBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Scaling to a fixed 150 by 150 ignores the aspect ratio. A wide horizontal poster is
        // squeezed to a square thumbnail.
        Bitmap thumb = Bitmap.createScaledBitmap(mBitmap,
                150, 150, true);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildTransaction tags the request with an identifier that starts with "img".
        req.transaction = Utils.buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
        // The source bitmap is recycled after sendReq, so it must not be used again after this
        // line.
        mBitmap.recycle();
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity. The activity
     * reaches hadleMsg through ActivityBaseHandler, which casts it back to read and write the
     * fields above.
     */
    static class TempHandler extends ActivityBaseHandler {
        public TempHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            SharePosterTemplateActivity mAct = (SharePosterTemplateActivity) activity;
            switch (msg.what) {
                case 141:
                    // The image list and count label are filled only when the response has at
                    // least one picture. Otherwise mSelectImgUrl stays empty and the templates
                    // render without a product image.
                    if (mAct.mAdvGoodInfoBean != null && mAct.mAdvGoodInfoBean.getGoodsPictureVoList() != null
                            && mAct.mAdvGoodInfoBean.getGoodsPictureVoList().size() > 0) {
                        // The first picture becomes the default image for every template until the
                        // user taps another one.
                        mAct.mSelectImgUrl = mAct.mAdvGoodInfoBean.getGoodsPictureVoList().get(0);
                        mAct.mAdapter.setList(mAct.mAdvGoodInfoBean.getGoodsPictureVoList());
                        // The count is shown in color after the label. For example, five pictures
                        // show 商品图片 followed by a colored (5).
                        mAct.mTvCount.setText(Html.fromHtml("商品图片<font color=#FDB70F>(" +
                                mAct.mAdvGoodInfoBean.getGoodsPictureVoList().size() + ")" + "</font>"));
                    }

                    // Vertical template 0 is rendered with isRefresh true because
                    // mSelectVerPosition is already 0. The lines that follow fill the views of
                    // horizontal template 1 directly without changing its background, so both
                    // orientations show the product before the user switches.
                    mAct.showVerTemView(0, true);
                    mAct.mTvPrice1.setText(Html.fromHtml("<small><small>优惠价 </small></small><strong>¥" +
                            mAct.mGoodsPrice + "</strong"));
                    GlideUtils.portrait(mAct.getApplicationContext(), mAct.mSelectImgUrl, mAct.mIvGoodsIcon1);
                    mAct.mTvShopName1.setText(mAct.mShopName);
                    mAct.mEt1.setText(mAct.mGoodName);
                    mAct.mIvCode1.setImageBitmap(ZXingUtils.generateBitmap(mAct.urlString,
                            mAct.mIvCode1.getWidth(), mAct.mIvCode1.getHeight(), false));
                    // The loading view is hidden only after both orientations are filled,
                    // including when the picture list was empty.
                    mAct.mLoadView.setVisibility(View.GONE);
                    break;
                case 1006:
                    // The failure view is the ll_load_failed view, and tapping it calls
                    // queryGoodsInfo again.
                    mAct.mLoadView.setVisibility(View.GONE);
                    mAct.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110:
                    // Opens the re-login screen through DataUtil. This case is reached through
                    // sendReLoginMsg, both when no user is stored and when the server callback
                    // asks for a new login.
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }

        }
    }
}
