/*
 * Chat-screen adapter whose rows hold three alternative blocks: the rl container and the rl1 and
 * rl2 views. bindData reads the ChatBean at the row's position, shows or hides the time label, and
 * lets showType make exactly one of the three blocks visible according to the bean's type.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

/**
 * 聊天 adapter
 */
public class ChatAdapter extends PKBaseAdapter {

    public ChatAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public ChatAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_food_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_rmb);
        holder.tv3= (TextView) convertView.findViewById(R.id.tv1);
        holder.tv4= (TextView) convertView.findViewById(R.id.tv2);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_food);
        holder.iv2 = (ImageView) convertView.findViewById(R.id.iv_store_icon);
        holder.iv3 = (ImageView) convertView.findViewById(R.id.iv_user_icon);
        holder.rl= (RelativeLayout) convertView.findViewById(R.id.rl);
        // rl1 and rl2 are stored as plain Views because bindData only toggles their visibility.
        holder.view = convertView.findViewById(R.id.rl1);
        holder.view2 = convertView.findViewById(R.id.rl2);


    }


    @Override
    protected void bindData(int position, ViewHolder holder, Object bean) {
        // 根据对象类型 绑定数据  设置显示数据
        ChatBean modleBean= (ChatBean) mList.get(position);

        // The bean is taken from mList by position rather than from the bean argument, so every
        // item must be a ChatBean or the cast fails. When the time is empty the time row is
        // hidden, so consecutive messages can be shown without repeated timestamps.
        if(modleBean.getTime().equals("")){
            holder.tv1.setVisibility(View.GONE);
        }else{
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv1.setText(modleBean.getTime());
        }

        //  类型
if(modleBean.getType()==0){
    // Types other than 0, 1 and 2 skip showType, so the row keeps whatever visibility it had when
    // it was last bound.
    showType(true,false,false,holder);
}else if(modleBean.getType()==1){
    showType(false,true,false,holder);

}else if(modleBean.getType()==2){
    showType(false,false,true,holder);
}
    }

    /**
     * Each flag sets its view to VISIBLE or GONE explicitly, so a recycled row never keeps a block
     * from its previous type.
     */
    private void showType(boolean showRl,boolean showView,boolean showView2,ViewHolder
    holder) {
        if(showRl){
            holder.rl.setVisibility(View.VISIBLE);
        }else{
            holder.rl.setVisibility(View.GONE);
        }

        if(showView){
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.view.setVisibility(View.GONE);
        }

        if(showView2){
            holder.view2.setVisibility(View.VISIBLE);
        }else{
            holder.view2.setVisibility(View.GONE);
        }
    }

    /**
     * Row model with the display type and a preformatted time string; both are set through the
     * constructor and have setters.
     */
    public static class ChatBean{

        /**
         * type : 0
         */

        private int type;
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        //            0 随机点餐
//            1 个性 菜单
//            2 文字
        public ChatBean(int type,String time) {
            this.type = type;
            this.time=time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
