/*
 * Displays selectable TypeBean chips with one selection at a time: the selected bean gets a red
 * background, the others orange. mSelectType tracks the current choice. It is updated while
 * binding a selected bean, through setSelectType, and on click. A click clears the previous
 * choice, marks the clicked bean, rebinds every row, then tells the listener the position and
 * bean.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TypeBean;

import java.util.List;

public class TypeAdapter extends PKBaseAdapter {

    public TypeAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TypeAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_type);
    }

    /**
     * Holds the bean last seen or set as selected; the click handler uses it to unset the previous
     * choice.
     */
    private TypeBean mSelectType;

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object object) {
        final TypeBean bean = (TypeBean) object;
        // Null items are skipped entirely, so such a row keeps whatever it last displayed.
        if (bean == null) {
            return;
        }
        // A null select name shows as empty text rather than the string "null".
        holder.tv1.setText(bean.getSelectName() == null ? "" : bean.getSelectName());
        if (bean.isSelect()) {
            mSelectType = bean;
            holder.tv1.setBackgroundResource(R.drawable.task_red_bg);
        } else {
            holder.tv1.setBackgroundResource(R.drawable.task_orange_bg);
        }

        // Click handling is attached only while a listener is registered at bind time; without
        // one, chips show selection but cannot change it.
        if (mOnSelectTypeLinstener != null) {
            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing the old bean before marking the new one keeps at most one bean
                    // flagged. For example, with A selected and B clicked, A becomes false and B
                    // true, and the rebind paints B red and A orange.
                    if (mSelectType != null) {
                        mSelectType.setSelect(false);
                    }
                    bean.setSelect(true);
                    mSelectType = bean;
                    // All rows are repainted from the beans' flags before the callback runs.
                    TypeAdapter.this.notifyDataSetChanged();
                    mOnSelectTypeLinstener.onSelectType(postion, bean);
                }
            });
        }
    }

    //点击事件
    private onSelectTypeLinstener mOnSelectTypeLinstener;

    public interface onSelectTypeLinstener {

        void onSelectType(int postion, TypeBean bean);
    }

    public void setOnSelectTypeLinstener(onSelectTypeLinstener onSelectTypeLinstener) {
        mOnSelectTypeLinstener = onSelectTypeLinstener;
    }

    /**
     * Seeds the tracked selection so the next click clears that bean. It changes no bean's flag
     * and does not refresh rows.
     */
    public void setSelectType(TypeBean selectType) {
        mSelectType = selectType;
    }
}
