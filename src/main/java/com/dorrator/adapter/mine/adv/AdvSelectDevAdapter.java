/*
 * Binds AdvDevBean rows for a PKBaseAdapter list: initView caches the row's views in the shared
 * ViewHolder, and bindData fills them in for one bean. Tapping the checkbox flips the bean's own
 * select flag and reports the new state. Tapping the row body reports an item click. Both go
 * through the one optional listener set by setOnSelectDevLinstener, and because the selection
 * lives on the beans, each bind redraws the checkbox from its bean.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class AdvSelectDevAdapter extends PKBaseAdapter {
    private String TAG = AdvSelectDevAdapter.class.getSimpleName();
    private onSelectDevLinstener mOnSelectDevLinstener;

    public AdvSelectDevAdapter(Context con, int layoutRes) {
        super(con, layoutRes);
    }

    public AdvSelectDevAdapter(List arrays, Context con, int layoutRes) {
        super(arrays, con, layoutRes);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.mBox = (CheckBox) convertView.findViewById(R.id.cb);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_lab);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_lab_1);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_price);
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_lab_2);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object itemBean) {
        final AdvDevBean bean = (AdvDevBean) itemBean;
        List<String> picPath = bean.getPicPath();
        // Only the first picture path is used; a null or empty list passes an empty url to
        // GlideUtils.portrait.
        String url = "";
        if (picPath != null && picPath.size() > 0) {
            url = picPath.get(0);
        }
        GlideUtils.portrait(mContext, url, holder.iv1);
        holder.tv1.setText(bean.getPointName());
        holder.tv2.setText(bean.getEquipmentCount() + "台");
        // attrType 1 or 3 shows 竖屏 (portrait); any other value, such as 0 or 2, shows 横屏
        // (landscape).
        holder.tv3.setText(bean.getAttrType() == 1
                || bean.getAttrType() == 3 ? "竖屏" : "横屏");
        holder.tv4.setText("¥" + bean.getUnitPrice());
        // Both branches set the box on every bind, so it never keeps a checked state from an
        // earlier bean bound to the same holder.
        if (bean.isSelect()) {
            holder.mBox.setChecked(true);
        } else {
            holder.mBox.setChecked(false);
        }
        holder.mBox.setOnClickListener(null);
        // The bean is toggled before the callback, so the listener gets the new value: an
        // unselected bean tapped once reaches onSelectChecke with true.
        holder.mBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                if (mOnSelectDevLinstener != null) {
                    mOnSelectDevLinstener.onSelectChecke(postion, bean, bean.isSelect());
                }
            }
        });
        // Only the RelativeLayout area reports item clicks; the checkbox has its own handler
        // above.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectDevLinstener != null) {
                    mOnSelectDevLinstener.onItemClick(postion, bean);
                }
            }
        });
        // Only the visibility of tv5 depends on the description; its text is not set here.
        if (TextUtils.isEmpty(bean.getDescription())) {
            holder.tv5.setVisibility(View.GONE);
        } else {
            holder.tv5.setVisibility(View.VISIBLE);
        }


    }

    public void setOnSelectDevLinstener(onSelectDevLinstener l) {
        mOnSelectDevLinstener = l;
    }

    /**
     * Callback for checkbox toggles, which carry the flag after the flip, and for row taps. Both
     * pass the position captured at bind time.
     */
    public interface onSelectDevLinstener {
        void onSelectChecke(int position, AdvDevBean bean, boolean isChenk);

        void onItemClick(int position, AdvDevBean bean);
    }
}
