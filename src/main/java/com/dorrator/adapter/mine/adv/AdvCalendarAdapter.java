/*
 * Renders a month grid of DayBean cells in a RecyclerView, colouring each day by comparing it with
 * a start date, an end date and today. setToday, setEndDay and setcStartDay store the three dates,
 * and every bind reads them. They should therefore be set before setDataList triggers a redraw.
 * Non-gray days forward taps to onSelectDayListener; gray days are shown muted and cannot be
 * clicked.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.mine.adv.calendar.DayBean;
import com.dorrator.contants.Contants;
import com.dorrator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 日历adapter
 */
public class AdvCalendarAdapter extends RecyclerView.Adapter<AdvCalendarAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<DayBean> mList;

    /**
     * Year, month and day of the range end, the range start and today, compared through
     * Utils.compareTime in onBindViewHolder.
     */
    private int cEndY, cEndM, cEndD;
    private int cStartY, cStartM, cStartD;
    private int cY, cM, cD;

    public void setToday(int year, int month, int day) {
        this.cY = year;
        this.cM = month;
        this.cD = day;
    }

    public void setEndDay(int year, int month, int day) {
        this.cEndY = year;
        this.cEndM = month;
        this.cEndD = day;
    }

    public void setcStartDay(int year, int month, int day) {
        this.cStartY = year;
        this.cStartM = month;
        this.cStartD = day;
    }


    public AdvCalendarAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell inflates adv_calendar_item_layout without attaching it to the parent, as
        // RecyclerView requires.
        return new ViewHolder(mInflater.inflate(R.layout.adv_calendar_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // mList is non-null here because getItemCount returns 0 for a null list, so no position is
        // bound then.
        final DayBean bean = mList.get(position);

        holder.mTvDay.setText(bean.getDay()+"");

        // Active days get a click handler. The gray branch below clears it, so a recycled holder
        // never keeps a handler from an earlier non-gray day.
        if (!bean.isGray()) {
            holder.mTvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectDayListener != null) {
                        mOnSelectDayListener.onSelectDay(bean);
                    }
                }
            });
        }

        if (bean.isGray()){
            holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.mTvDay.setBackgroundResource(R.color.white);
            holder.mTvDay.setOnClickListener(null);

        }else {

            // 比较结束时间
            int endCompare = Utils.compareTime(bean.getYear(), bean.getMonth(), bean.getDay(), cEndY, cEndM, cEndD);
            // 开始时间
            int startCompare = Utils.compareTime(bean.getYear(), bean.getMonth(), bean.getDay(), cStartY, cStartM, cStartD);

            // 与今天比较
            int todayCompare = Utils.compareTime(cY, cM, cD, bean.getYear(), bean.getMonth(), bean.getDay());

            // Utils.compareTime codes are tested as returned. The start test is checked before the
            // end test, so a day passing it never reaches the end test. In both branches,
            // todayCompare of TIME_EQUAL selects the FDBE36 text colour. Days passing neither test get
            // the selected background.
            if (startCompare == Contants.TIME_SMALL){

                if (todayCompare == Contants.TIME_EQUAL){
                    holder.mTvDay.setBackgroundResource(R.color.white);
                    holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_FDBE36));
                }else {
                    holder.mTvDay.setBackgroundResource(R.color.white);
                    holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }

            }else if (endCompare == Contants.TIME_LARGE){

                if (todayCompare == Contants.TIME_EQUAL){
                    holder.mTvDay.setBackgroundResource(R.color.white);
                    holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_FDBE36));
                }else {
                    holder.mTvDay.setBackgroundResource(R.color.white);
                    holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }

            }else { // 已选中

                // Days that reach this branch get the range background with 333333 text, whether
                // or not they are today.
                holder.mTvDay.setBackgroundResource(R.drawable.adv_day_select_bg);
                holder.mTvDay.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            }

        }


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Copies the given entries into the adapter's own list, reusing that list after the first
     * call; a null argument leaves the grid empty. Later changes to the caller's list are not seen
     * until this method is called again.
     */
    public void setDataList(List<DayBean> list) {

        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();

    }

    /**
     * Holds the single day TextView of adv_calendar_item_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvDay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvDay = itemView.findViewById(R.id.tv_day);
        }

    }

    private onSelectDayListener mOnSelectDayListener;

    public void setOnSelectDayListener(onSelectDayListener mOnSelectDayListener) {
        this.mOnSelectDayListener = mOnSelectDayListener;
    }

    /**
     * Receives the DayBean of a tapped non-gray day.
     */
    public interface onSelectDayListener {
        void onSelectDay(DayBean dayBean);
    }
}
