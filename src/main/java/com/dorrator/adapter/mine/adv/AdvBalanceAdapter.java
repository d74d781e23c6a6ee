/*
 * Shows ad placement groups as list rows, each with its own nested RecyclerView of points fed by a
 * per-position AdvSelectPointAdapter. bindData reads an AdvDevBean to fill the name, price, count,
 * video duration, days and total. It then decides from the bean's exchange flag how many points
 * the nested list shows. Row taps change the bean's expand state or group selection and either
 * rebind the whole list or call back through onSelectPointLinstener, which also receives search
 * and outside-tap events. The isShowEdit flag is shared by all rows and decides whether the search
 * box or the search button shows.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvSelectPointBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 余额不足 Adapter
 */

public class AdvBalanceAdapter extends PKBaseAdapter {
    public AdvBalanceAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    public AdvBalanceAdapter(List dataList, Context mContext, int mLayoutId) {
        super(dataList, mContext, mLayoutId);
    }

    // 是否显示广告点合计
    private boolean isShowTotalPrice = true;

    // 选点可复用adapter
    private List<AdvSelectPointAdapter> mAdapters = new ArrayList<>();

    // 是否显示搜索框
    private boolean isShowEdit = false;

    /**
     * These durations are in seconds and are shown beside each row, chosen by the bean's attrType
     * in bindData; a value of 0 hides the label.
     */
    private int mVerDuration = 0;//竖屏视频时长  普通
    private int mHorDuration = 0;//横屏视频时长
    private int mVer1Duration = 0;//竖屏视频时长  特殊
    private int mHor1Duration = 0;//横屏视频时长

    /**
     * Arguments map as per1 to mVer1Duration, per2 to mVerDuration, per3 to mHor1Duration and per4
     * to mHorDuration, which is not the order the fields are declared in.
     */
    public void setDuration(int per1, int per2, int per3,int per4) {
        this.mVer1Duration = per1;
        this.mVerDuration = per2;
        this.mHor1Duration = per3;
        this.mHorDuration = per4;
    }

    /**
     * This flag is read during bindData, so rows already bound keep their total label until they
     * are rebound.
     */
    public void setShowTotalPrice(boolean isShowTotalPrice) {
        this.isShowTotalPrice = isShowTotalPrice;
    }

    @Override
    protected void initView(View contentView, ViewHolder holder) {
        holder.tv1 = contentView.findViewById(R.id.tv_title);
        holder.tv2 = contentView.findViewById(R.id.tv_lab);
        holder.tv3 = contentView.findViewById(R.id.tv_lab_1);
        holder.tv5 = contentView.findViewById(R.id.tv_lab_2);
        holder.tv7 = contentView.findViewById(R.id.tv_lab_3);
        holder.tv4 = contentView.findViewById(R.id.tv_price);

        holder.iv1 = contentView.findViewById(R.id.iv_goods_icon);
        holder.mRlv = contentView.findViewById(R.id.rlv);
        holder.iv2 = contentView.findViewById(R.id.iv_status);

        holder.rl = contentView.findViewById(R.id.rl_search);
        holder.tv6 = contentView.findViewById(R.id.tv_search);

        // The nested list's vertical LinearLayoutManager is set here, so bindData only has to swap
        // its adapter.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);

        holder.mRlv.setLayoutManager(manager);

        holder.ll = contentView.findViewById(R.id.ll_expand);
        holder.llComment = contentView.findViewById(R.id.ll_expand1);
        holder.llEdit = contentView.findViewById(R.id.ll_content);

        holder.view = contentView.findViewById(R.id.view1);
        holder.iv3 = contentView.findViewById(R.id.iv_select);

        holder.mLlSearch = contentView.findViewById(R.id.ll_search);

        holder.view.setVisibility(View.GONE);
        holder.iv3.setVisibility(View.VISIBLE);

        holder.mEtSearch = contentView.findViewById(R.id.et_search);

        holder.rlContent = contentView.findViewById(R.id.rl);


    }

    @Override
    protected void bindData(final int postion, final ViewHolder holder, Object itemData) {

        final AdvDevBean devBean = (AdvDevBean) itemData;

        holder.tv1.setText(devBean.getPointName());
        // Unit price label: for example, a price of 5 reads ¥5/台/天/条, and the count label appends
        // 台.
        holder.tv2.setText("¥" + devBean.getUnitPrice() + "/台/天/条");

        holder.tv3.setText(devBean.getSelectCount() + "台");

        // attrType picks the duration: 0 uses mHorDuration, 1 uses mVerDuration, 2 uses
        // mHor1Duration, and any other value uses mVer1Duration. A chosen duration of 0 hides the
        // label; for example, attrType 1 with mVerDuration 15 shows 15s.
        int attrType = devBean.getAttrType();

        // 时长
        if (attrType == 0){
            if (mHorDuration != 0) {
                holder.tv5.setText(mHorDuration + "s");
                holder.tv5.setVisibility(View.VISIBLE);
            } else {
                holder.tv5.setVisibility(View.GONE);
            }
        }else if (attrType == 1){
            if (mVerDuration != 0) {
                holder.tv5.setText(mVerDuration + "s");
                holder.tv5.setVisibility(View.VISIBLE);
            } else {
                holder.tv5.setVisibility(View.GONE);
            }
        }else if (attrType == 2){
            if (mHor1Duration != 0) {
                holder.tv5.setText(mHor1Duration + "s");
                holder.tv5.setVisibility(View.VISIBLE);
            } else {
                holder.tv5.setVisibility(View.GONE);
            }
        }else {
            if (mVer1Duration != 0) {
                holder.tv5.setText(mVer1Duration + "s");
                holder.tv5.setVisibility(View.VISIBLE);
            } else {
                holder.tv5.setVisibility(View.GONE);
            }
        }


        if (isShowTotalPrice) {
            holder.tv4.setText("合计：¥" + devBean.getTotalPrice());
        } else {
            holder.tv4.setVisibility(View.GONE);
        }

        if (devBean.isSelect()){
            holder.iv3.setImageResource(R.drawable.yellow_select);
        }else {
            holder.iv3.setImageResource(R.drawable.adv_cb_unselect_n);
        }

        // A day count of 0 hides the days label, while 7 shows 7天.
        if (devBean.getDay() ==0){
            holder.tv7.setVisibility(View.GONE);
        }else {
            holder.tv7.setVisibility(View.VISIBLE);
            holder.tv7.setText(devBean.getDay()+"天");
        }

        // 图片显示
        List<String> picPath = devBean.getPicPath();
        // Only the first picture path is loaded; a null or empty list leaves the icon as it
        // already was.
        if (picPath != null && picPath.size() !=0){
            GlideUtils.portrait(mContext,picPath.get(0),holder.iv1);
        }


        AdvSelectPointAdapter adapter = null;

        // 可复用
        if ((mAdapters.size() - 1) < postion) {
            adapter = new AdvSelectPointAdapter(mContext, false, mOnSelectPointLinstener);
            mAdapters.add(adapter);
        } else {
            adapter = mAdapters.get(postion);
        }


        List<AdvSelectPointBean> devList;
        // The search result list, when present, takes precedence over the full device list.
        if (devBean.getSubList() == null) {
            devList = devBean.getDevList();
        } else {
            devList = devBean.getSubList();
        }

        // Expanded rows pass the whole list and show the close icon. Collapsed rows pass a
        // one-element view of the first point, or null when there is none.
        if (devBean.isExchange()) {
            holder.iv2.setImageResource(R.drawable.btn_close_n);
            adapter.setList(devList, devBean);
        } else { // 只显示一个
            holder.iv2.setImageResource(R.drawable.btn_open_n);
            if (devList != null && devList.size() >= 1) {
                adapter.setList(devList.subList(0, 1), devBean);
            } else {
                adapter.setList(null, devBean);
            }

        }

        // While no row is in search mode, every bound row resets to the search button and clears
        // its typed text. Once isShowEdit is true, rows keep whatever search state their views
        // already had.
        if (!isShowEdit) {

            holder.mLlSearch.setVisibility(View.VISIBLE);
            holder.rl.setVisibility(View.GONE);
            holder.mEtSearch.setText("");
        }

        // 搜索按钮，点击隐藏搜索按钮，显示搜索框
        holder.mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the shared flag stops later rebinds from resetting search boxes until
                // hideEdit clears it.
                isShowEdit = true;
                holder.mLlSearch.setVisibility(View.GONE);
                holder.rl.setVisibility(View.VISIBLE);

                mShowPosition = postion;

                if (mOnSelectPointLinstener != null) {
                    mOnSelectPointLinstener.onSearchEtShow(holder.mEtSearch, devBean, postion, holder.mLlSearch, holder.rl);
                }

            }
        });


        // A null list hides llEdit. One point or fewer hides llComment and shows llEdit. More than
        // one point shows both.
        if (devList == null) {
            holder.llEdit.setVisibility(View.GONE);
        } else if (devList.size() <= 1) {
            // 只显示合计
            holder.llComment.setVisibility(View.GONE);
            // 显示编辑框
            holder.llEdit.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            // 显示编辑框
            holder.llEdit.setVisibility(View.VISIBLE);
        }


        holder.mRlv.setAdapter(adapter);

        // 点击展开
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the bean's expand flag, then rebinds the whole list so the nested
                // adapter gets either the full list or the single point.
                if (devBean.isExchange()) {
                    holder.iv2.setImageResource(R.drawable.btn_open_n);
                    devBean.setExchange(false);
                } else {
                    holder.iv2.setImageResource(R.drawable.btn_close_n);
                    devBean.setExchange(true);
                }

                notifyDataSetChanged();

            }
        });

        // 区域选择
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon is set from the old value before that value is flipped. The new value
                // is then copied to every point of the list in use (subList while searching,
                // otherwise devList) and reported through onSelectAll.
                if (!devBean.isSelect()){
                    holder.iv3.setImageResource(R.drawable.yellow_select);
                }else {
                    holder.iv3.setImageResource(R.drawable.adv_cb_unselect_n);
                }

                devBean.setSelect(!devBean.isSelect());

                if (!devBean.isSearch()){

                    List<AdvSelectPointBean> devList = devBean.getDevList();
                    if (devList  != null && devList.size() > 0){
                        for (AdvSelectPointBean bean : devList){
                            bean.setSelect(devBean.isSelect());
                        }
                    }

                }else { // 搜索
                    List<AdvSelectPointBean> subList = devBean.getSubList();
                    if (subList != null && subList.size() > 0){
                        for (AdvSelectPointBean bean : subList){
                            bean.setSelect(devBean.isSelect());
                        }
                    }
                }


                if (mOnSelectPointLinstener != null){
                    mOnSelectPointLinstener.onSelectAll(devBean,devBean.isSelect());
                }
            }
        });


        // 搜索广告点
        holder.tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnSelectPointLinstener != null) {
                    mOnSelectPointLinstener.onSearchPoint(holder.mEtSearch, devBean);
                }

            }
        });

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectPointLinstener != null) {
                    mOnSelectPointLinstener.onTouchOutsize();
                }
            }
        });


    }


    // 显示搜索框的位置
    private int mShowPosition = -1;


    private onSelectPointLinstener mOnSelectPointLinstener;

    public void setOnSelectPointLinstener(onSelectPointLinstener mOnSelectPointLinstener) {
        this.mOnSelectPointLinstener = mOnSelectPointLinstener;
    }

    /**
     * onSelectPoint is not called in this class; it goes to AdvSelectPointAdapter, which receives
     * the listener at construction. The other callbacks fire from the search button, the search
     * action, the group select icon and taps on the row body.
     */
    public interface onSelectPointLinstener {
        void onSelectPoint(AdvDevBean devBean, AdvSelectPointBean pointBean);

        void onSearchEtShow(EditText etSearch, AdvDevBean devBean, int postion, LinearLayout llSearch, RelativeLayout rl);

        void onSearchPoint(EditText etSearch, AdvDevBean devBean);

        void onSelectAll(AdvDevBean devBean, boolean isSelect);

        void onTouchOutsize();
    }

    /**
     * Clears the shared search flag and rebinds all rows, which returns each row to the search
     * button with empty text.
     */
    public void hideEdit() {

        isShowEdit = false;

        notifyDataSetChanged();


    }
}
