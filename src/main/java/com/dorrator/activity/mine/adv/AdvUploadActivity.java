/*
 * Lets the user attach one image or video to each screen slot of an ad order (up to two horizontal
 * and two vertical), then either opens the balance step or submits a material change for an
 * existing order. Tapping a slot records it in mScreenType and opens a material picker. A returned
 * existing item sets that slot's media id at once, while a returned local file is first uploaded
 * with a fetched upload token and then saved to the server to obtain a media id. Network callbacks
 * hand their results to UploadHandler as messages, and the handler updates the views. Each slot
 * keeps parallel state (media id, media type, url, duration in seconds), and the next button gets
 * its highlighted background once every visible slot has an id.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.PictureBrowseActivity;
import com.dorrator.activity.VideoBrowseAcitivity;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.ChangeAdvBean;
import com.dorrator.bean.mine.adv.IndustryBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.callback.UploadFileLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvSelectIndustryActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvUploadActivity extends BaseActivity {
    /**
     * Message codes this activity posts to mHandler for the change, query and save responses; they
     * have to stay distinct from the other codes UploadHandler switches on (1001, 1002, 1006,
     * 1110).
     */
    private static final int SEND_CHANGE_ADV_MSG = 465;
    private static final int SEND_QUERY_MATERIAL_MSG = 477;
    private static final int SEND_SAVE_MATERIAL_MSG = 455;
    private static final String TAG = AdvUploadActivity.class.getSimpleName();
    /**
     * Saved media id per slot. The empty string means the slot has no saved material yet, and
     * changeAdv, startNext and showNextView test exactly that with equals(""). mHorID and mVerID
     * serve attrType 0 and 1, mHorID1 and mVerID1 serve attrType 2 and 3.
     */
    private String mVerID = "";
    private String mHorID = "";
    private String mVerID1 = "";
    private String mHorID1 = "";
    /**
     * Launch mode read from the "type" extra, 0 when absent; the code branches only on 1 (change
     * an order's ad) and 6.
     */
    private int mType;
    /**
     * Video length in whole seconds per slot, reset to 0 when the slot gets an image; startNext
     * sends the four values as one array in the order horizontal, vertical, second horizontal,
     * second vertical.
     */
    private int mVerDuration = 0;
    private int mHorDuration = 0;
    private int mVer1Duration = 0;
    private int mHor1Duration = 0;
    /**
     * Network callbacks pass their results through this handler; onDestroy clears its queue and
     * sets it to null, and the callbacks test for null before posting.
     */
    private Handler mHandler = new UploadHandler(this);

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Applies network results to the activity. Every branch casts the activity handed over by the
     * base class to AdvUploadActivity and then works on its fields and views.
     */
    static class UploadHandler extends ActivityBaseHandler {

        public UploadHandler(Activity context) {
            super(context);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvUploadActivity uploadActivity = (AdvUploadActivity) activity;
            switch (msg.what) {
                // Load failure: hides the spinner and shows the retry view, whose click on
                // ll_load_failed resumes from the step recorded in mLoadCount.
                case 1006:
                    uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    uploadActivity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // msg.obj is cast to the String to show as a toast, and the spinner is hidden.
                case 1001:
                    uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110://token过期
                    uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                // saveMaterial has just stored a slot's media id, so readiness is checked again
                // and the next button may become highlighted.
                case SEND_SAVE_MATERIAL_MSG:
                    uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    uploadActivity.showNextView();
                    break;
                // Order change accepted: shows a toast, calls finishAdvDetailActivity, reopens
                // AdvOrderDetailActivity with mOrderID as "id", reports result code 7777 to the
                // caller and closes this screen.
                case SEND_CHANGE_ADV_MSG:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "更换广告成功!");
                    ActivityUtils.getInstance().finishAdvDetailActivity();
                    Intent intent = new Intent(uploadActivity.getApplicationContext(), AdvOrderDetailActivity.class);
                    intent.putExtra("id", uploadActivity.mOrderID);
                    uploadActivity.startActivity(intent);
                    uploadActivity.setResult(7777);
                    uploadActivity.finish();
                    break;
                // Fills the slots from the server's current material. attrType picks the slot (0
                // horizontal, 1 vertical, 2 second horizontal, 3 second vertical), and media type
                // 1 is drawn as an image while any other type is drawn as a video thumbnail with a
                // duration label. Ids, types and urls are stored so the submit checks and
                // startBrowse see the existing material.
                case SEND_QUERY_MATERIAL_MSG:
                    ArrayList<MaterialBean> materialBeans = (ArrayList<MaterialBean>) msg.obj;
                    if (materialBeans != null) {
                        for (MaterialBean bean : materialBeans) {
                            int attrType = bean.getAttrType();
                            String mediaUrl = bean.getMediaUrl();
                            if (attrType == 0) {
                                uploadActivity.mHorID = bean.getId();
                                uploadActivity.mHorType = bean.getMediaType();
                                uploadActivity.mHorUrl = bean.getMediaUrl();
                                if (bean.getMediaType() == 1) {
                                    uploadActivity.mTvHorizontal.setVisibility(View.GONE);
                                    GlideUtils.portrait1(uploadActivity.getApplicationContext(), mediaUrl, uploadActivity.mIvHorizontal);
                                } else {
                                    uploadActivity.mTvhorizontalTime.setVisibility(View.VISIBLE);
                                    // Utils.getVideoDuration gives milliseconds. The int cast
                                    // happens before the division, so 15500 becomes 15 seconds.
                                    // Only startNext reads these durations, and it runs for type 6
                                    // but not for type 1.
                                    long videoDuration = Utils.getVideoDuration(mediaUrl);
                                    if (uploadActivity.mType == 6) {
                                        uploadActivity.mHorDuration = (int) videoDuration / 1000;
                                    }
                                    uploadActivity.mTvhorizontalTime.setText(DateUtil.formatTime(videoDuration, false));
                                    GlideUtils.showVideoImg(uploadActivity.getApplicationContext(), uploadActivity.mIvHorizontal, mediaUrl, true);
                                }
                                uploadActivity.mIvHorizontal.setVisibility(View.VISIBLE);
                                // The filled background marks a slot that has media; the
                                // empty-slot placeholder is hidden below.
                                uploadActivity.mHorView.setBackgroundResource(R.drawable.adv_upload_bg1);
                                uploadActivity.mHorizontalView.setVisibility(View.GONE);
                            } else if (attrType == 1) {
                                // Second slot family, same pattern: id, type and url first, then
                                // the image or video preview.
                                uploadActivity.mVerID = bean.getId();
                                uploadActivity.mVerType = bean.getMediaType();
                                uploadActivity.mVerUrl = bean.getMediaUrl();
                                if (bean.getMediaType() == 1) {
                                    GlideUtils.portrait1(uploadActivity.getApplicationContext(), mediaUrl, uploadActivity.mIvVeritical);
                                    uploadActivity.mTvVertical.setVisibility(View.GONE);
                                } else {
                                    GlideUtils.showVideoImg(uploadActivity.getApplicationContext(), uploadActivity.mIvVeritical, mediaUrl, true);
                                    uploadActivity.mTvVerTime.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(mediaUrl);
                                    uploadActivity.mTvVerTime.setText(DateUtil.formatTime(videoDuration, false));
                                    if (uploadActivity.mType == 6) {
                                        uploadActivity.mVerDuration = (int) videoDuration / 1000;
                                    }

                                }
                                uploadActivity.mIvVeritical.setVisibility(View.VISIBLE);
                                uploadActivity.mVerticalView.setVisibility(View.GONE);
                                uploadActivity.mVerView.setBackgroundResource(R.drawable.adv_upload_bg1);
                            } else if (attrType == 2) {
                                // Second horizontal slot (attrType 2); the video branch also
                                // records mHor1Duration for type 6.
                                uploadActivity.mHorID1 = bean.getId();
                                uploadActivity.mHorType1 = bean.getMediaType();
                                uploadActivity.mHorUrl1 = bean.getMediaUrl();
                                if (bean.getMediaType() == 1) {
                                    GlideUtils.portrait1(uploadActivity.getApplicationContext(), mediaUrl, uploadActivity.mIvHorizontal1);
                                    uploadActivity.mTvHorizontal1.setVisibility(View.GONE);

                                } else {
                                    GlideUtils.showVideoImg(uploadActivity.getApplicationContext(), uploadActivity.mIvHorizontal1, mediaUrl, true);
                                    uploadActivity.mTvHorTime1.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(mediaUrl);
                                    uploadActivity.mTvHorTime1.setText(DateUtil.formatTime(videoDuration, false));
                                    if (uploadActivity.mType == 6) {
                                        uploadActivity.mHor1Duration = (int) videoDuration / 1000;
                                    }
                                }
                                uploadActivity.mIvHorizontal1.setVisibility(View.VISIBLE);
                                uploadActivity.mHorView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                                uploadActivity.mHorizontalView2.setVisibility(View.GONE);
                            } else if (attrType == 3) {
                                // Second vertical slot (attrType 3); here the visibility changes
                                // come before the preview is loaded, which gives the same end
                                // state as the other branches.
                                uploadActivity.mVerID1 = bean.getId();
                                uploadActivity.mVerUrl1 = bean.getMediaUrl();
                                uploadActivity.mVerType1 = bean.getMediaType();
                                uploadActivity.mIvVeritical1.setVisibility(View.VISIBLE);
                                uploadActivity.mVerView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                                uploadActivity.mVerticalView2.setVisibility(View.GONE);
                                if (bean.getMediaType() == 1) {
                                    GlideUtils.portrait1(uploadActivity.getApplicationContext(), mediaUrl, uploadActivity.mIvVeritical1);
                                    uploadActivity.mTvVertical1.setVisibility(View.GONE);
                                } else {
                                    GlideUtils.showVideoImg(uploadActivity.getApplicationContext(), uploadActivity.mIvVeritical1, mediaUrl, true);
                                    uploadActivity.mTvVerTime1.setVisibility(View.VISIBLE);
                                    long videoDuration = Utils.getVideoDuration(mediaUrl);
                                    uploadActivity.mTvVerTime1.setText(DateUtil.formatTime(videoDuration, false));
                                    if (uploadActivity.mType == 6) {
                                        uploadActivity.mVer1Duration = (int) videoDuration / 1000;
                                    }
                                }
                            }
                        }

                    }
                    // For type 6 the spinner stays up while the industry list loads, so the preset
                    // industry id can be shown by name. Other types finish loading here.
                    if (uploadActivity.mType == 6) {
                        uploadActivity.queryIndustry();
                    } else {
                        uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    break;
                case 1002:
                    // Industry list: the name whose id equals mIndustryID goes into the label, and
                    // the loop stops at the first match. With no match, or a null list, the label
                    // stays as it was and the spinner is still hidden.
                    List<IndustryBean> industryBeanList = (List<IndustryBean>) msg.obj;
                    if (industryBeanList != null) {
                        for (IndustryBean bean : industryBeanList) {
                            if (bean.getId().equals(uploadActivity.mIndustryID)) {
                                uploadActivity.mTvSelect.setText(bean.getName());
                                break;
                            }
                        }
                    }
                    uploadActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Slot being edited, set by selectMaterial to 0–3 in attrType numbering. onActivityResult,
     * onNewIntent and the saveMaterial response all read it to decide which slot to update, so it
     * needs to keep its value until the save for that slot has answered.
     */
    private int mScreenType;
    /**
     * Created on the first getToken call and reused by every later upload.
     */
    private UploadFileLinstener mUploadFileLinstener;
    /**
     * Slot entries from the "list" extra; init replaces null with an empty list, so the loops over
     * it never meet null.
     */
    private ArrayList<AdvDevBean> mList;


    /**
     * Media type per slot: 1 is treated as an image, and any other value is treated as a video by
     * the previews and by startBrowse.
     */
    private int mHorType;
    private int mVerType;


    @BindView(R.id.rl_top)
    View mTopView;

    @BindView(R.id.iv_horizontal)
    ImageView mIvHorizontal;
    @BindView(R.id.iv_vertical)
    ImageView mIvVeritical;
    @BindView(R.id.iv_vertical1)
    ImageView mIvVeritical1;
    @BindView(R.id.iv_horizontal1)
    ImageView mIvHorizontal1;

    /**
     * Slot containers. init shows one when mList contains that attrType, and each gets the filled
     * background once media is attached.
     */
    @BindView(R.id.rl_horizontal)
    View mHorView;
    @BindView(R.id.rl_vertical)
    View mVerView;
    @BindView(R.id.rl_vertical_1)
    View mVerView1;
    @BindView(R.id.rl_horizontal1)
    View mHorView1;
    /**
     * Empty-slot placeholders, hidden once the matching slot has media.
     */
    @BindView(R.id.ll_horizontal1)
    View mHorizontalView;
    @BindView(R.id.ll_horizontal_2)
    View mHorizontalView2;
    /**
     * Industry row; hidden for type 1, where no industry is asked for.
     */
    @BindView(R.id.ll_industry)
    View mIndustryView;

    @BindView(R.id.ll_vertical1)
    View mVerticalView;
    @BindView(R.id.ll_vertical2)
    View mVerticalView2;


    /**
     * Shows the chosen industry's name, set from the picker result or from the industry list for
     * type 6.
     */
    @BindView(R.id.tv_select)
    TextView mTvSelect;

    /**
     * Per-slot labels that open startBrowse. init shows them for types 1 and 6, a picked video
     * shows them, and a picked image hides them.
     */
    @BindView(R.id.tv_horizontal)
    TextView mTvHorizontal;
    @BindView(R.id.tv_horizontal1)
    TextView mTvHorizontal1;
    @BindView(R.id.tv_vertical)
    TextView mTvVertical;
    @BindView(R.id.tv_vertical_1)
    TextView mTvVertical1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Duration labels, shown only when the slot holds a video.
     */
    @BindView(R.id.tv_horizontal_time)
    TextView mTvhorizontalTime;
    @BindView(R.id.tv_horizontal1_time)
    TextView mTvHorTime1;
    @BindView(R.id.tv_vertical_time)
    TextView mTvVerTime;
    @BindView(R.id.tv_vertical1_time)
    TextView mTvVerTime1;


    /**
     * One reused item that startBrowse places in mImgs with the current image url.
     */
    private ShowImgBean mShowImgBean = new ShowImgBean();
    /**
     * Media type of the file being uploaded; saveMaterial sends it as "mediaType".
     */
    private int mCurrentMediaType;
    /**
     * Local path or content URI of the file being uploaded, kept so the retry button can restart
     * getToken with it.
     */
    private String mCurrentMediaUrl;
    private int mHorType1;
    private int mVerType1;
    private String mVerUrl1 = "";
    private String mHorUrl1 = "";
    /**
     * 0 while the token fetch and upload run, 1 once saveMaterial has started; the retry click
     * uses it to choose where to resume.
     */
    private int mLoadCount = 0;
    /**
     * Industry id, empty until chosen (or passed in for type 6). startNext and showNextView
     * require it unless the type is 1.
     */
    private String mIndustryID = "";
    /**
     * Remote path returned by the upload; the retry click passes it to saveMaterial again so the
     * file is not uploaded twice.
     */
    private String mNetImgPath;
    /**
     * Current url per slot, read by startBrowse to preview the slot's media.
     */
    private String mVerUrl = "";
    private String mHorUrl = "";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String filePath = intent.getStringExtra("img_url");
            isChange = true;
            mCurrentMediaType = 1;
            // mScreenType selects the slot; the final else covers 3 and any other value.
            if (mScreenType == 0) {
                GlideUtils.portrait1(getApplicationContext(), filePath, mIvHorizontal);
                mIvHorizontal.setVisibility(View.VISIBLE);
                mHorizontalView.setVisibility(View.GONE);
                mTvHorizontal.setVisibility(View.GONE);
                mTvhorizontalTime.setVisibility(View.GONE);
                mHorDuration = 0;
                mHorView.setBackgroundResource(R.drawable.adv_upload_bg1);
                mHorType = mCurrentMediaType;
                mHorUrl = filePath;
            } else if (mScreenType == 1) {
                GlideUtils.portrait1(getApplicationContext(), filePath, mIvVeritical);
                mIvVeritical.setVisibility(View.VISIBLE);
                mVerView.setBackgroundResource(R.drawable.adv_upload_bg1);
                mVerticalView.setVisibility(View.GONE);
                mVerType = mCurrentMediaType;
                mVerUrl = filePath;
                mTvVertical.setVisibility(View.GONE);
                mTvVerTime.setVisibility(View.GONE);
                mVerDuration = 0;
            } else if (mScreenType == 2) {
                GlideUtils.portrait1(getApplicationContext(), filePath, mIvHorizontal1);
                mIvHorizontal1.setVisibility(View.VISIBLE);
                mHorView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                mHorizontalView2.setVisibility(View.GONE);
                mHorType1 = mCurrentMediaType;
                mHorUrl1 = filePath;
                mTvHorizontal1.setVisibility(View.GONE);
                mHor1Duration = 0;
                mTvHorTime1.setVisibility(View.GONE);
            } else {
                mIvVeritical1.setVisibility(View.VISIBLE);
                mVerView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                mVerticalView2.setVisibility(View.GONE);
                GlideUtils.portrait1(getApplicationContext(), filePath, mIvVeritical1);
                mVerType1 = mCurrentMediaType;
                mVerUrl1 = filePath;
                mTvVertical1.setVisibility(View.GONE);
                mTvVerTime1.setVisibility(View.GONE);
                mVer1Duration = 0;
            }
            // Stored before the upload starts so the retry button can restart from this path.
            mCurrentMediaUrl = filePath;
            getToken(filePath);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_upload_acitivity_layout;
    }

    /**
     * Type 1 changes the ad of an existing order: the next button submits changeAdv and no
     * industry is asked for. Type 6 arrives with an industry id and existing material. Both types
     * query the current media for the slots. Without a "list" extra (a poster's 下一步 when no upload
     * screen is open) no slot is shown.
     */
    @Override
    protected void init() {
        ActivityUtils.getInstance().addActivity(this);
        initLoadFailedView();
        initLoadTwoView();
        // A missing "list" extra becomes an empty list, so no slot is shown and the loops below do
        // nothing.
        mList = getIntent().getParcelableArrayListExtra("list");
        if (mList == null) mList = new ArrayList<>();
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            mTvNext.setText("确认提交");
            mOrderID = getIntent().getStringExtra("orderId");
            mIndustryView.setVisibility(View.GONE);
        }
        if (mType == 6) {
            mIndustryID = getIntent().getStringExtra("industryId");
        }
        // Only the first entry of each attrType shows its slot and, for types 1 and 6, adds its
        // media id to mMediaIDs; the is* flags skip later duplicates. For example, attrTypes [0,
        // 0, 1] show two slots and add two ids.
        for (AdvDevBean advDevBean : mList) {
            int attrType = advDevBean.getAttrType();
            if (attrType == 0 && !isHavHor) {//横屏
                isHavHor = true;
                if (mType == 1 || mType == 6) {
                    mMediaIDs.add(advDevBean.getMediaID());
                    mTvHorizontal.setVisibility(View.VISIBLE);
                }
                mHorView.setVisibility(View.VISIBLE);
            } else if (attrType == 1 && !isVer) {//竖屏
                mVerView.setVisibility(View.VISIBLE);
                isVer = true;
                if (mType == 1 || mType == 6) {
                    mMediaIDs.add(advDevBean.getMediaID());
                    mTvVertical.setVisibility(View.VISIBLE);
                }
            } else if (attrType == 2 && !isHavHor1) {//横屏
                isHavHor1 = true;
                if (mType == 1 || mType == 6) {
                    mMediaIDs.add(advDevBean.getMediaID());
                    mTvHorizontal1.setVisibility(View.VISIBLE);
                }

                mHorView1.setVisibility(View.VISIBLE);
            } else if (attrType == 3 && !isVer1) {//竖屏
                isVer1 = true;
                if (mType == 1 || mType == 6) {
                    mMediaIDs.add(advDevBean.getMediaID());
                    mTvVertical1.setVisibility(View.VISIBLE);

                }
                mVerView1.setVisibility(View.VISIBLE);
            }
        }
        // Checks readiness for type 6 with the passed industry id. No slot id has been filled yet
        // at this point, so any visible slot keeps the button unhighlighted.
        if (mType == 6) {
            showNextView();
        }
        ShowViewtil.goWithBangs(this, mTopView);
        mTvTitle.setText("点屏上传文件");
        // Types 1 and 6 load the existing material; the result arrives as SEND_QUERY_MATERIAL_MSG.
        if (mType == 1 || mType == 6) {
            queryMediaUrl();
        }
    }

    /**
     * Requests the media behind the ids in mMediaIDs and hands the parsed list to the handler.
     * Without a logged-in user it returns before showing the spinner.
     */
    private void queryMediaUrl() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        int size = mMediaIDs.size();
        StringBuilder medias = new StringBuilder();
        // Joins the ids with commas, with no comma after the last one: ["a", "b", "c"] becomes
        // "a,b,c". An empty list leaves the path ending in "/list/".
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                medias.append(mMediaIDs.get(i));
            } else {
                medias.append(mMediaIDs.get(i));
                medias.append(",");
            }
        }
        String mediaIDs = medias.toString();
        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/list/" + mediaIDs, this, new NetCallback() {
                            @Override
                            public void onFailure(String msg, String errorMsg) {
                                // An empty msg gets the generic network-unstable text; otherwise
                                // errorMsg is shown.
                                DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String msg) {
                                // The list is parsed in the callback and only applied to views
                                // through the handler message.
                                ArrayList<MaterialBean> parseList = GetJsonDataUtil.getParseList(msg, MaterialBean.class);
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(SEND_QUERY_MATERIAL_MSG);
                                    message.obj = parseList;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * List given to PictureBrowseActivity; startBrowse clears it first, so it holds exactly one
     * item.
     */
    private ArrayList<ShowImgBean> mImgs = new ArrayList<>();

    @OnClick({R.id.tv_next, R.id.rl_horizontal, R.id.rl_vertical, R.id.ll_select, R.id.ll_load_failed,
            R.id.tv_horizontal, R.id.tv_vertical, R.id.tv_vertical_1, R.id.tv_horizontal1, R.id.ll_back,
            R.id.iv_horizontal, R.id.iv_vertical
            , R.id.rl_vertical_1, R.id.rl_horizontal1})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_horizontal:
            case R.id.rl_horizontal:
                selectMaterial(0);
                break;
            case R.id.iv_vertical:
            case R.id.rl_vertical:
                selectMaterial(1);
                break;
            case R.id.iv_vertical1:
            case R.id.rl_vertical_1:
                selectMaterial(3);
                break;
            case R.id.iv_horizontal1:
            case R.id.rl_horizontal1:
                selectMaterial(2);
                break;

            // Industry picker; its answer comes back through onActivityResult with result code
            // 200.
            case R.id.ll_select:
                Intent intent = new Intent(getApplicationContext(), AdvSelectIndustryActivity.class);
                startActivityForResult(intent, 200);
                break;

            case R.id.tv_next:
                if (mType == 1) {
                    changeAdv();
                } else {
                    startNext();
                }
                break;

            case R.id.tv_horizontal:
                startBrowse(3);
                break;
            case R.id.tv_vertical:
                startBrowse(1);
                break;
            case R.id.tv_vertical_1:
                startBrowse(2);
                break;
            case R.id.tv_horizontal1:
                startBrowse(4);
                break;
            // Retry after a failure: with mLoadCount 0 it restarts at the token and upload using
            // mCurrentMediaUrl; with 1 it repeats only the save using mNetImgPath.
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                if (mLoadCount == 0) {
                    getToken(mCurrentMediaUrl);
                } else {
                    saveMaterial(mNetImgPath);
                }
                break;
        }
    }

    /**
     * Opens a viewer for a slot's current media. The numbering here differs from attrType: 1
     * vertical, 2 second vertical, 3 horizontal, 4 second horizontal. Any other value leaves the
     * url empty and the type 0, which goes to the video viewer.
     */
    private void startBrowse(int type) {
        String currentMediaUrl = "";
        int currentMediaType = 0;
        switch (type) {
            case 1:
                currentMediaUrl = mVerUrl;
                currentMediaType = mVerType;
                break;
            case 3:
                currentMediaUrl = mHorUrl;
                currentMediaType = mHorType;
                break;
            case 2:
                currentMediaUrl = mVerUrl1;
                currentMediaType = mVerType1;
                break;
            case 4:
                currentMediaUrl = mHorUrl1;
                currentMediaType = mHorType1;
                break;
        }
        Intent intent;
        // Media type 1 goes to the picture viewer with the single-item list; any other type goes
        // to the video viewer with the url as "video_path". Both pass type 3.
        if (currentMediaType == 1) {
            mImgs.clear();
            mShowImgBean.setImg(currentMediaUrl);
            mImgs.add(mShowImgBean);
            intent = new Intent(getApplicationContext(), PictureBrowseActivity.class);
            intent.putExtra("previewSelectList", mImgs);
            intent.putExtra("type", 3);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_path", currentMediaUrl);
            intent = new Intent(getApplicationContext(), VideoBrowseAcitivity.class);
            intent.putExtra("type", 3);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Set by init when mList contains attrType 0, 1, 2 and 3 respectively; they decide which slots
     * must have an id before the button is highlighted or a submit is sent.
     */
    boolean isHavHor = false;
    boolean isVer = false;
    boolean isHavHor1 = false;
    boolean isVer1 = false;
    /**
     * Media ids of the order's current material, one per shown slot, in mList order; only
     * queryMediaUrl reads them.
     */
    private List<String> mMediaIDs = new ArrayList<>();
    /**
     * Order id from the "orderId" extra, set only for type 1; it is sent with the change request
     * and passed to the order detail screen afterwards.
     */
    private String mOrderID;
    /**
     * Becomes true as soon as any slot receives new media (picker result or new intent); for type
     * 1 changeAdv refuses to submit and showNextView stays inactive while it is false.
     */
    private boolean isChange = false;

    /**
     * Submits new material for an existing order after checking that something changed and that
     * every visible slot has an id. The request needs the user, and a successful answer arrives as
     * SEND_CHANGE_ADV_MSG.
     */
    private void changeAdv() {
        if (!isChange) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择素材进行修改哦~");
            return;
        }
        if ((isHavHor && mHorID.equals("")) || (isHavHor1 && mHorID1.equals(""))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择横屏素材哦~");
            return;
        }
        if ((isVer && mVerID.equals("")) || (isVer1 && mVerID1.equals(""))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择竖屏素材哦~");
            return;
        }

        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null)
            return;
        ChangeAdvBean changeAdvBean = new ChangeAdvBean();
        changeAdvBean.setOrderId(mOrderID);
        ArrayList<ChangeAdvBean.DetailsListBean> detailsListBeans = new ArrayList<>();
        changeAdvBean.setDetailsList(detailsListBeans);
        // One detail per mList entry, including duplicates that init skipped for display. attrType
        // picks the slot id, and any value other than 0, 1 or 2 takes mVerID1. For example,
        // entries (d1, attrType 0) and (d2, attrType 3) give [{d1, mHorID}, {d2, mVerID1}].
        for (AdvDevBean bean : mList) {
            String id = bean.getId();
            ChangeAdvBean.DetailsListBean detailsListBean = new ChangeAdvBean.DetailsListBean();
            detailsListBean.setDetailsId(id);
            if (bean.getAttrType() == 1) {
                detailsListBean.setMediaId(mVerID);
            } else if (bean.getAttrType() == 0) {
                detailsListBean.setMediaId(mHorID);
            } else if (bean.getAttrType() == 2) {
                detailsListBean.setMediaId(mHorID1);
            } else {
                detailsListBean.setMediaId(mVerID1);
            }
            detailsListBeans.add(detailsListBean);
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Serialised with the shared Gson and posted as a raw JSON string body.
        String params = GetJsonDataUtil.getGson().toJson(changeAdvBean);
        OkHttpUtils.getInstance()
                .postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/orderModify/save", this, new NetCallback() {
                            @Override
                            public void onFailure(String msg, String errorMsg) {
                                DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);

                            }

                            @Override
                            public void onResponseSuccessful(String msg) {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(SEND_CHANGE_ADV_MSG);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * Remembers the slot in mScreenType before opening the picker, because the result carries no
     * slot and onActivityResult reads mScreenType to place it.
     */
    private void selectMaterial(int type) {
        mScreenType = type;
        Intent intent = new Intent(getApplicationContext(), AdvSelectUploadContentListActivity.class);
        intent.putExtra("attrType", type);
        startActivityForResult(intent, 1000);
    }

    /**
     * Moves on to AdvBalanceActivity once there is a user, every visible slot has an id and an
     * industry is chosen. Ids of slots that are not shown are passed as empty strings.
     */
    private void startNext() {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null)
            return;
        if ((isHavHor && mHorID.equals("")) || (isHavHor1 && mHorID1.equals(""))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择横屏素材哦~");
            return;
        }
        if ((isVer && mVerID.equals("")) || (isVer1 && mVerID1.equals(""))) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择竖屏素材哦~");
            return;
        }
        if (mIndustryID.equals("")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "您未选择行业~");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), AdvBalanceActivity.class);
        intent.putExtra("list", mList);
        intent.putExtra("industryId", mIndustryID);
        intent.putExtra("mediaIdHorizontal", mHorID);
        intent.putExtra("mediaIdVertical", mVerID);
        intent.putExtra("mediaIdHorizontal_1", mHorID1);
        intent.putExtra("mediaIdVertical_1", mVerID1);
        // Order in the array: horizontal, vertical, second horizontal, second vertical; an image
        // slot contributes 0.
        intent.putExtra("duration", new int[]{mHorDuration, mVerDuration, mHor1Duration, mVer1Duration});
        // "type" is only added for type 6; otherwise the next screen gets no type extra from here.
        if (mType == 6) {
            intent.putExtra("type", 6);
        }

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The switch is on resultCode, not requestCode: 200 is the industry picker, 780 an
        // existing material item, 1000 a local file that still has to be uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 200:
                // Updates the label and the id together, then rechecks the next button.
                mTvSelect.setText(data.getStringExtra("name"));
                mIndustryID = data.getStringExtra("industryId");
                showNextView();

                break;
            case 780:
                // An existing item already has a media id, so it is stored at once and no upload
                // runs.
                isChange = true;
                String mediaId = data.getStringExtra("id");
                String img_url = data.getStringExtra("img_url");
                int mediaType = data.getIntExtra("type", 1);
                // "durationTime" is in milliseconds and becomes whole seconds, e.g. 30000 becomes
                // 30; the label shows the "duration" string extra as it arrives.
                int duration = (int) (data.getLongExtra("durationTime", 0) / 1000L);
                if (mScreenType == 0) {
                    mHorID = mediaId;
                    if (mediaType == 1) {
                        mTvhorizontalTime.setVisibility(View.GONE);
                        mTvHorizontal.setVisibility(View.GONE);
                        mHorDuration = 0;
                        GlideUtils.portrait1(getApplicationContext(), img_url, mIvHorizontal);
                    } else {
                        mHorDuration = duration;
                        String durationTime = data.getStringExtra("duration");
                        mTvhorizontalTime.setText(durationTime);
                        mTvhorizontalTime.setVisibility(View.VISIBLE);
                        mTvHorizontal.setVisibility(View.VISIBLE);
                        GlideUtils.showVideoImg(getApplicationContext(), mIvHorizontal, img_url, false);
                    }
                    mHorView.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mIvHorizontal.setVisibility(View.VISIBLE);
                    mHorizontalView.setVisibility(View.GONE);
                    mHorType = mediaType;
                    mHorUrl = img_url;
                } else if (mScreenType == 1) {
                    mVerID = mediaId;
                    mIvVeritical.setVisibility(View.VISIBLE);
                    mVerView.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mVerticalView.setVisibility(View.GONE);
                    if (mediaType == 1) {
                        mTvVerTime.setVisibility(View.GONE);
                        mTvVertical.setVisibility(View.GONE);
                        mVerDuration = 0;
                        GlideUtils.portrait1(getApplicationContext(), img_url, mIvVeritical);
                    } else {
                        mVerDuration = duration;
                        mTvVerTime.setVisibility(View.VISIBLE);
                        mTvVertical.setVisibility(View.VISIBLE);
                        GlideUtils.showVideoImg(getApplicationContext(), mIvVeritical, img_url, false);
                        String durationTime = data.getStringExtra("duration");
                        mTvVerTime.setText(durationTime);
                    }
                    mVerType = mediaType;
                    mVerUrl = img_url;
                } else if (mScreenType == 3) {
                    mVerID1 = mediaId;
                    mIvVeritical1.setVisibility(View.VISIBLE);
                    mVerView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mVerticalView2.setVisibility(View.GONE);
                    if (mediaType == 1) {
                        mVer1Duration = 0;
                        GlideUtils.portrait1(getApplicationContext(), img_url, mIvVeritical1);
                        mTvVertical1.setVisibility(View.GONE);
                        mTvVerTime1.setVisibility(View.GONE);
                    } else {
                        mVer1Duration = duration;
                        GlideUtils.showVideoImg(getApplicationContext(), mIvVeritical1, img_url, false);
                        mTvVertical1.setVisibility(View.VISIBLE);
                        mTvVerTime1.setVisibility(View.VISIBLE);
                        String durationTime = data.getStringExtra("duration");
                        mTvVerTime1.setText(durationTime);
                    }
                    mVerType1 = mediaType;
                    mVerUrl1 = img_url;
                } else {
                    mHorID1 = mediaId;
                    if (mediaType == 1) {
                        mHor1Duration = 0;
                        GlideUtils.portrait1(getApplicationContext(), img_url, mIvHorizontal1);
                        mTvHorizontal1.setVisibility(View.GONE);
                        mTvHorTime1.setVisibility(View.GONE);
                    } else {
                        mHor1Duration = duration;
                        GlideUtils.showVideoImg(getApplicationContext(), mIvHorizontal1, img_url, false);
                        mTvHorizontal1.setVisibility(View.VISIBLE);
                        mTvHorTime1.setVisibility(View.VISIBLE);
                        String durationTime = data.getStringExtra("duration");
                        mTvHorTime1.setText(durationTime);
                    }
                    mIvHorizontal1.setVisibility(View.VISIBLE);
                    mHorView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mHorizontalView2.setVisibility(View.GONE);
                    mHorType1 = mediaType;
                    mHorUrl1 = img_url;
                }
                // The slot id was set synchronously above, so readiness can be checked right away.
                showNextView();
                break;
            case 1000:
                // A local file: the preview is shown now, but the slot's media id only arrives
                // after getToken, the upload and saveMaterial succeed.
                isChange = true;
                String filePath = data.getStringExtra("img_url");
                // Here "duration" is a long in milliseconds: divided by 1000 for the stored
                // seconds, and formatted as-is for the label. For example, 12800 is stored as 12.
                int videoDuration = (int) (data.getLongExtra("duration", 0) / 1000L);
                mCurrentMediaType = data.getIntExtra("type", 1);
                if (mScreenType == 0) {
                    GlideUtils.portrait1(getApplicationContext(), filePath, mIvHorizontal);
                    mIvHorizontal.setVisibility(View.VISIBLE);
                    mHorizontalView.setVisibility(View.GONE);
                    if (mCurrentMediaType == 1) {
                        mTvHorizontal.setVisibility(View.GONE);
                        mTvhorizontalTime.setVisibility(View.GONE);
                        mHorDuration = 0;
                    } else {
                        mHorDuration = videoDuration;
                        mTvHorizontal.setVisibility(View.VISIBLE);
                        mTvhorizontalTime.setVisibility(View.VISIBLE);
                        long aLong = data.getLongExtra("duration", 0);
                        mTvhorizontalTime.setText(DateUtil.formatTime(aLong, false));
                    }
                    mHorView.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mHorType = mCurrentMediaType;
                    mHorUrl = filePath;
                } else if (mScreenType == 1) {
                    GlideUtils.portrait1(getApplicationContext(), filePath, mIvVeritical);
                    mIvVeritical.setVisibility(View.VISIBLE);
                    mVerView.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mVerticalView.setVisibility(View.GONE);
                    mVerType = mCurrentMediaType;
                    mVerUrl = filePath;
                    if (mCurrentMediaType == 1) {
                        mTvVertical.setVisibility(View.GONE);
                        mTvVerTime.setVisibility(View.GONE);
                        mVerDuration = 0;

                    } else {
                        mVerDuration = videoDuration;
                        mTvVertical.setVisibility(View.VISIBLE);
                        mTvVerTime.setVisibility(View.VISIBLE);
                        long aLong = data.getLongExtra("duration", 0);
                        mTvVerTime.setText(DateUtil.formatTime(aLong, false));
                    }
                } else if (mScreenType == 3) {
                    mIvVeritical1.setVisibility(View.VISIBLE);
                    mVerView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mVerticalView2.setVisibility(View.GONE);
                    GlideUtils.portrait1(getApplicationContext(), filePath, mIvVeritical1);
                    mVerType1 = mCurrentMediaType;
                    mVerUrl1 = filePath;
                    if (mVerType1 == 1) {
                        mTvVertical1.setVisibility(View.GONE);
                        mTvVerTime1.setVisibility(View.GONE);
                        mVer1Duration = 0;
                    } else {
                        mVer1Duration = videoDuration;
                        mTvVertical1.setVisibility(View.VISIBLE);
                        mTvVerTime1.setVisibility(View.VISIBLE);
                        long aLong = data.getLongExtra("duration", 0);
                        mTvVerTime1.setText(DateUtil.formatTime(aLong, false));
                    }
                } else {
                    mIvHorizontal1.setVisibility(View.VISIBLE);
                    mHorView1.setBackgroundResource(R.drawable.adv_upload_bg1);
                    mHorizontalView2.setVisibility(View.GONE);
                    GlideUtils.portrait1(getApplicationContext(), filePath, mIvHorizontal1);
                    mHorType1 = mCurrentMediaType;
                    mHorUrl1 = filePath;
                    if (mHorType1 == 1) {
                        mTvHorizontal1.setVisibility(View.GONE);
                        mHor1Duration = 0;
                        mTvHorTime1.setVisibility(View.GONE);
                    } else {
                        mHor1Duration = videoDuration;
                        mTvHorizontal1.setVisibility(View.VISIBLE);
                        mTvHorTime1.setVisibility(View.VISIBLE);
                        long aLong = data.getLongExtra("duration", 0);
                        mTvHorTime1.setText(DateUtil.formatTime(aLong, false));
                    }
                }
                mCurrentMediaUrl = filePath;
                // Starts the upload chain for the file just shown; getToken resets mLoadCount to 0
                // first.
                getToken(mCurrentMediaUrl);
                break;
        }
    }

    /**
     * Highlights the next button once the current state allows submitting: type 1 needs a change,
     * every visible slot needs an id, and types other than 1 need an industry. It only ever sets
     * the highlighted background and never resets it, so changeAdv and startNext repeat their own
     * checks.
     */
    private void showNextView() {
        if (mType == 1 && !isChange)
            return;
        if ((isHavHor && mHorID.equals("")) || (isHavHor1 && mHorID1.equals(""))) {
            return;
        }
        if ((isVer && mVerID.equals("")) || (isVer1 && mVerID1.equals(""))) {
            return;
        }
        if (mIndustryID.equals("") && mType != 1) {
            return;
        }
        mTvNext.setBackgroundResource(R.drawable.adv_adv_15_size_yellow_bg);

    }

    /**
     * Step one of a local upload: fetch an upload token and key from the server, then upload the
     * file with Utils.upload. On success the listener continues with saveMaterial.
     */
    private void getToken(String filePath) {
        // Reset so that a retry after any failure from here on restarts with the upload.
        mLoadCount = 0;
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().responseLoading(0);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        String finalCutPath = filePath;
        if (filePath.startsWith("content://")) {
            finalCutPath = Utils.getRealPathFromUriAboveApi19(this, Uri.parse(filePath));
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        if (mUploadFileLinstener == null) {
            mUploadFileLinstener = new UploadFileLinstener() {
                @Override
                public void onUploadFileSuccess(String netPath) {
                    // The remote path is kept in mNetImgPath so a failed save can be retried
                    // without uploading again.
                    mNetImgPath = netPath;
                    saveMaterial(mNetImgPath);

                }

                @Override
                public void onUploadFailured() {
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            };
        }

        // Final copy so the anonymous callback can use the resolved path.
        final String uploadPath = finalCutPath;
        OkHttpUtils.getInstance()
                .requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                        HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getUpToken", this, new NetCallback() {
                            @Override
                            public void onFailure(String msg, String errorMsg) {
                                DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String msg) {
                                if ((msg == null) || msg.equals("")) {
                                    DataUtil.getInstance().sendToastMsg(mHandler, "响应失败");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(msg);
                                    // optString gives an empty string when a key is missing, so
                                    // the upload still starts with whatever the response holds.
                                    String token = jsonObject.optString("token");
                                    String key = jsonObject.optString("key");
                                    Utils.getInstance().upload(token, uploadPath, key, mUploadFileLinstener);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DataUtil.getInstance().sendToastMsg(mHandler, "响应失败");
                                }

                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                                // After the re-login message, the load-failed message is also sent
                                // so the retry view appears.
                                DataUtil.sendLoadFailed(mHandler);
                            }
                        });
    }

    /**
     * Step two: saves the uploaded path as material and receives its media id. mLoadCount 1 makes
     * the retry button repeat only this step.
     */
    private void saveMaterial(String imgPath) {
        mLoadCount = 1;
        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            mLoadFailedView.setVisibility(View.GONE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // Form fields: media type of the current file, the remote path, and the slot number as
        // attrType.
        HashMap<String, String> params = new HashMap<>();
        params.put("mediaType", mCurrentMediaType + "");
        params.put("mediaUrl", imgPath);
        params.put("attrType", mScreenType + "");
        OkHttpUtils.getInstance()
                .postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, params,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/save", this, new NetCallback() {
                            @Override
                            public void onFailure(String msg, String errorMsg) {
                                DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                                DataUtil.sendLoadFailed(mHandler);
                            }

                            @Override
                            public void onResponseSuccessful(String msg) {
                                // the response body is the new media id
                                if (mScreenType == 0) {
                                    mHorID = msg;
                                } else if (1 == mScreenType) {
                                    mVerID = msg;
                                } else if (mScreenType == 2) {
                                    mHorID1 = msg;
                                } else {
                                    mVerID1 = msg;
                                }
                                // After mHandler is nulled in onDestroy, no message is posted.
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(SEND_SAVE_MATERIAL_MSG);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                                DataUtil.sendLoadFailed(mHandler);
                            }
                        });
    }

    /**
     * Cancels every request tagged with this activity (each request above passes this as its tag)
     * and drops queued handler messages. Setting mHandler to null makes the callbacks' null checks
     * skip posting.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.getInstance().removeActivity(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Loads all industries so the preset industry id can be shown by name. It is called only from
     * the type 6 branch of the material result, and its answer is handled as message 1002.
     */
    private void queryIndustry() {
        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            return;
        }
        OkHttpUtils.getInstance()
                .postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, null,
                        HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/order/listIndustry", this, new NetCallback() {
                            @Override
                            public void onFailure(String msg, String errorMsg) {
                                DataUtil.getInstance().sendToastMsg(mHandler, msg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String msg) {
                                // Parsed in the callback and applied to the label in the handler.
                                ArrayList<IndustryBean> industryBeans = GetJsonDataUtil.getParseList(msg, IndustryBean.class);
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(1002);
                                    message.obj = industryBeans;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }
}
