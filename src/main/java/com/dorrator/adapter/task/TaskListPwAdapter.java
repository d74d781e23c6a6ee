/*
 * Renders a single-choice list of labels. The row at selectPostion is red with its select marker
 * visible, and every other row is grey with the marker hidden. Items can be plain Strings,
 * ClassifyItemBean or NearTypeBean, and the label is read from each according to its runtime type.
 * The type field, set only by the three-argument constructor, decides whether rows also carry an
 * image view that follows the selection.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.offline.NearTypeBean;
import com.dorrator.bean.other.ClassifyItemBean;

import java.util.List;

public class TaskListPwAdapter extends PKBaseAdapter {

    public TaskListPwAdapter(Context context, int layouts, int type) {
        super(context, layouts);

        // Only this constructor sets type. The list constructor leaves it at 0, so those rows look
        // up and toggle the iv image view.
        this.type = type;

    }

    public TaskListPwAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    /**
     * When type is 0, rows include the iv image view. Any other value skips the lookup, and iv1 is
     * never touched.
     */
    private int type = 0;

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_select);
        if (type == 0) {
            holder.iv1 = (ImageView) view.findViewById(R.id.iv);
        }
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {
        // selectPostion comes from the base class, and only the row whose position equals it is
        // highlighted. Every bind resets all three widgets, so recycled rows carry no stale
        // highlight.
        if (postion == selectPostion) {
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            holder.tv2.setVisibility(View.VISIBLE);
            if (type == 0) {
                holder.iv1.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
            holder.tv2.setVisibility(View.GONE);
            if (type == 0) {
                holder.iv1.setVisibility(View.GONE);
            }
        }
        // For String items the text is read from mList by position rather than from object. Item
        // types not matched here set no text.
        if (object instanceof String) {
            holder.tv1.setText((String) mList.get(postion));
        } else if ((object instanceof ClassifyItemBean)) {


            ClassifyItemBean bean = (ClassifyItemBean) object;
            holder.tv1.setText(bean.getCategoryName());
        } else if ((object instanceof NearTypeBean)) {


            NearTypeBean bean = (NearTypeBean) object;
            holder.tv1.setText(bean.getName());
        }
    }
}
