/*
 * Backs a ListView of stores split into two sections by position. The first three rows are stores
 * to follow and use one layout; every later row is a followed store and uses another. getView
 * reuses a convertView per type, caches the type-specific children in its ViewHolder tag, fills in
 * the name and the counts or site, and sets dividers and headers by position. Taps on the follow
 * button and on the more area go to an onClickAttentionLinstener if one has been set.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.StoreBean;

import java.util.List;

public class StoreAttentionAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Holds the caller's list as passed; getCount gives zero while it is null.
	 */
	private List<StoreBean> mStoreBeans;
	private LayoutInflater mInflater;
	private final int TYPE_ATTENTION = 0;
	private final int TYPE_FOLLWED = 1;
	private onClickAttentionLinstener mOnClickAttentionLinstener;
	
	
	public StoreAttentionAdapter(Context context, List<StoreBean> storeBeans) {
		this.mContext = context;
		this.mStoreBeans = storeBeans;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mStoreBeans == null ? 0 : mStoreBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mStoreBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The first three rows are stores to follow, the rest are followed stores
		if (position < 3) {
			return TYPE_ATTENTION;
		}else {
			return TYPE_FOLLWED;
		}
	}

	/**
	 * With two types, the ListView hands back a convertView only of the same type, so the tag cast
	 * and the cached views match the layout in use.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder;
		// Only the type-specific views are looked up at inflation; the views both layouts share
		// are found again on every call below.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type){
				case TYPE_ATTENTION:
					convertView = mInflater.inflate(R.layout.ps_lv_item_layout, parent, false);
					holder.tv3 = (TextView) convertView.findViewById(R.id.tv_goods);
					holder.tv5 = (TextView) convertView.findViewById(R.id.tv_fans);
					holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
					holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_more);
					break;
				case TYPE_FOLLWED:
					convertView = mInflater.inflate(R.layout.ps_lv_followed_item_layout, parent, false);
					holder.tv3 = (TextView) convertView.findViewById(R.id.tv_site);
					holder.tv4 = (TextView) convertView.findViewById(R.id.tv_fans);
					holder.tv5 = (TextView) convertView.findViewById(R.id.tv3);
					holder.view2 = convertView.findViewById(R.id.view5);
					break;
			}
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final StoreBean bean = mStoreBeans.get(position);
		holder.tv1 = (TextView) convertView.findViewById(R.id.tv_user_name);
		holder.tv2 = (TextView) convertView.findViewById(R.id.tv_attention);
		holder.iv1= (ImageView) convertView.findViewById(R.id.iv_user_icon);
		holder.view = convertView.findViewById(R.id.view1);
		holder.tv1.setText(bean.getStoreName());
		switch (type){
			case TYPE_ATTENTION:
				// Row 0 shows the rl block, and row 2, the last of the first section, hides its
				// divider.
				if (position == 0) {
					holder.rl.setVisibility(View.VISIBLE);
				}else {
					holder.rl.setVisibility(View.GONE);
				}
				if (position == 2) {
					holder.view.setVisibility(View.GONE);
				}else {
					holder.view.setVisibility(View.VISIBLE);
				}
				holder.tv2.setText(mContext.getResources().getString(R.string.attention));
				holder.tv2.setBackgroundResource(R.drawable.red_attention_bg);
				holder.tv3.setText("商品•" + bean.getGoodsCount());
				holder.tv5.setText("粉丝•" + bean.getFansCount());
				if (mOnClickAttentionLinstener != null) {
					holder.ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnClickAttentionLinstener.onClickMore();
						}
					});
				}
				break;
			case TYPE_FOLLWED:
				// Row 3 starts the followed section, so it shows view2 and its divider; after that
				// only the list's last row hides its divider.
				if (position == 3) {
					holder.view2.setVisibility(View.VISIBLE);
					holder.view.setVisibility(View.VISIBLE);
				}else {
					holder.view2.setVisibility(View.GONE);
					if (position == mStoreBeans.size() - 1) {
						holder.view.setVisibility(View.GONE);
					}else {
						holder.view.setVisibility(View.VISIBLE);
					}
				}
				holder.tv3.setText(bean.getSite());
				holder.tv2.setText("已关注");
				holder.tv2.setBackgroundResource(R.drawable.attention_fillowed_bg);
				break;
		}
		// The callback receives the row's position, its type (0 for the first three rows, 1 after)
		// and its bean.
		if (mOnClickAttentionLinstener != null) {
			holder.tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnClickAttentionLinstener.onActtention(position, type, bean);
				}
			});
		}
		return convertView;
	}

	public interface onClickAttentionLinstener{
		void onActtention(int position, int type, StoreBean bean);
		void onClickMore();
	}

	public void setOnClickAttentionLinstener(onClickAttentionLinstener onClickAttentionLinstener) {
		mOnClickAttentionLinstener = onClickAttentionLinstener;
	}
}
