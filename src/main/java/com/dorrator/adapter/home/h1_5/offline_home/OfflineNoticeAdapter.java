/*
 * Renders one fixed row that shows either a scrolling notice list or a VIP image, and lets the
 * host push content into it later. onCreateViewHolder inflates the row, caches the holder in
 * mHolder and wires the image click. addDataChange then writes straight into that cached holder,
 * so calls made before the row is first created are dropped. onBindViewHolder does nothing, so the
 * views keep whatever addDataChange last set.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.activity.mine.UpgradeVipActivity;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.MarqueeView;

import java.util.List;

public class OfflineNoticeAdapter extends BaseVirtualLayoutAdapter<OfflineNoticeAdapter.ViewHolder, String> {
    private String TAG = OfflineNoticeAdapter.class.getSimpleName();
    /**
     * Holder from the latest onCreateViewHolder call; addDataChange reads it and returns early
     * while it is null.
     */
    private ViewHolder mHolder;
    /**
     * May be null; when set, tapping the VIP image clears it and hides the soft keyboard for it.
     */
    private EditText mEditText;

    public OfflineNoticeAdapter(Context mContext, LayoutHelper mLayoutHelper, List<String> mData, EditText mEditText) {
        super(mContext, mLayoutHelper, mData);
        this.mEditText = mEditText;
    }

    @Override
    public OfflineNoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mHolder = new OfflineNoticeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.offline_notice_vip_layout, parent, false));
        mHolder.mIvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context, while the start goes through
                // mContext.
                mContext.startActivity(new Intent(mContext.getApplicationContext(), UpgradeVipActivity.class));
                if (mEditText != null) {
                    mEditText.setText("");
                    ShowViewtil.hideSoftKeyboard(getContext(), mEditText);
                }
            }
        });
        return mHolder;
    }

    /**
     * A vipType of 0 updates only the notice marquee; any other value updates only the VIP image
     * and then refreshes the adapter. For example, vipType 2 with an empty vipUrl hides the image
     * and leaves the notice area untouched, whatever noticeList holds.
     */
    public void addDataChange(List<String> noticeList, int vipType, String vipUrl) {
        if (mHolder == null) {
            return;
        }
        if (vipType == 0) {
            // A null or empty list hides the notice area instead of starting the marquee.
            if (noticeList == null || noticeList.size() == 0) {
                mHolder.mNoticeView.setVisibility(View.GONE);
            } else {
                mHolder.mNoticeMarView.startWithList(noticeList);
                mHolder.mNoticeView.setVisibility(View.VISIBLE);
            }
        } else {
            Log.i(TAG, "addDataChange: " + vipUrl);
            if (TextUtils.isEmpty(vipUrl)) {
                mHolder.mIvVip.setVisibility(View.GONE);
            } else {
                mHolder.mIvVip.setVisibility(View.VISIBLE);
                GlideUtils.portrait(mContext, vipUrl, mHolder.mIvVip);
            }
            // Runs only in the VIP branch; the notice branch changes the views without notifying.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(OfflineNoticeAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data list holds.
        return 1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mNoticeView;
        private MarqueeView mNoticeMarView;
        private ImageView mIvVip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNoticeView = itemView.findViewById(R.id.ll_notice);
            mNoticeMarView = itemView.findViewById(R.id.marview);
            mIvVip = itemView.findViewById(R.id.iv_vip);
        }
    }


}
