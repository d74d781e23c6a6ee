/*
 * Arranges children in left-to-right rows with a fixed gap, wrapping to a new row when the next
 * child would pass the inner width. Children are either text labels built here, styled as red
 * tags, selectable buttons or task-type chips, or views taken from a BaseAdapter. An adapter is
 * followed through a DataSetObserver that rebuilds every child on each change. onMeasure and
 * onLayout apply the same wrap rule, so the rows that are measured are the rows that are placed;
 * every child must carry MarginLayoutParams, which the overrides at the end enforce.
 */
package com.dorrator.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrator.bean.task.TaskTypeBean;

import java.util.List;

/**
 * Lays its children out in rows from left to right, starting a new row when the next child does
 * not fit. Children come from labels (addContent, setFlowLayout, setTaskTypeFlowLayout) or from an
 * adapter (setAdapter), which is followed on notifyDataSetChanged.
 */
public class FlowLayout extends ViewGroup {

    private static final int COLOR_RED = Color.parseColor("#D82D11");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_LINE = Color.parseColor("#CCCCCC");
    private static final int COLOR_GREY_BG = Color.parseColor("#F2F2F2");

    /**
     * Gap in pixels between children in a row and between rows, 8dp by default.
     */
    private int mSpacing;
    /**
     * Left and right padding for labels; makeLabel reads it when a label is created, so
     * setTextPaddingH only affects labels made afterwards.
     */
    private int mTextPaddingH;
    /**
     * Read both when setFlowLayout builds the buttons and on each click.
     */
    private boolean mDefaultOneSelect;
    private BaseAdapter mAdapter;
    private onSelectTypeItemLinstener mOnSelectTypeItemLinstener;

    /**
     * Rebuilds all children on any change or invalidation. It stays registered until setAdapter
     * replaces the adapter, even after removeAll or a label call has replaced the children.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };

    public interface OnItemClickListener {
        void onFlowItemClick(String item, int position);
    }

    public interface onSelectTypeItemLinstener {
        void onSelectTypeItem(int position, TaskTypeBean bean);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
        mTextPaddingH = dp(10);
    }

    public void setDefaultOneSelect(boolean defaultOneSelect) {
        mDefaultOneSelect = defaultOneSelect;
    }

    public void setTextPaddingH(int textPaddingH) {
        mTextPaddingH = textPaddingH;
    }

    public void setOnSelectTypeItemLinstener(onSelectTypeItemLinstener linstener) {
        mOnSelectTypeItemLinstener = linstener;
    }

    public void removeAll() {
        removeAllViews();
    }

    /**
     * Adds one tag, e.g. a coupon "满30减5", in a red frame.
     */
    public void addContent(String text) {
        TextView tv = makeLabel(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setTextColor(COLOR_RED);
        tv.setBackground(makeBg(COLOR_RED, Color.TRANSPARENT));
        addView(tv);
    }

    /**
     * Shows the items as buttons. With setDefaultOneSelect(true) the first one starts selected
     * and a click moves the selection.
     */
    public void setFlowLayout(final List<String> list, final OnItemClickListener listener) {
        // Label calls replace every child, including views that came from an adapter.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TextView tv = makeLabel(list.get(i));
            // Only the first button starts selected, and only when mDefaultOneSelect is set.
            styleButton(tv, mDefaultOneSelect && i == 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDefaultOneSelect) {
                        // Restyles every child so that only the clicked position shows as
                        // selected.
                        for (int j = 0; j < getChildCount(); j++) {
                            styleButton((TextView) getChildAt(j), j == position);
                        }
                    }
                    if (listener != null) {
                        // The list is read at click time, so the item reported is whatever the
                        // caller's list holds at that position then.
                        listener.onFlowItemClick(list.get(position), position);
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * Shows the options of one task filter; the selected one is red. A click selects it in the
     * list and reports it.
     */
    public void setTaskTypeFlowLayout(Context context, final List<TaskTypeBean> list) {
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TaskTypeBean bean = list.get(i);
            TextView tv = makeLabel(bean.getName());
            // The initial style follows each bean's own flag, so several chips or none may show as
            // selected until the first click.
            styleType(tv, bean.isSelect());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < list.size(); j++) {
                        // The selection is written back into the beans, so the caller's list holds
                        // the choice; the j < getChildCount() check keeps restyling within the
                        // existing chips if the list has grown.
                        list.get(j).setSelect(j == position);
                        if (j < getChildCount()) {
                            styleType((TextView) getChildAt(j), j == position);
                        }
                    }
                    if (mOnSelectTypeItemLinstener != null) {
                        mOnSelectTypeItemLinstener.onSelectTypeItem(position, bean);
                    }
                }
            });
            addView(tv);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Refills right away; with a null adapter the layout is just cleared.
        fillFromAdapter();
    }

    private void fillFromAdapter() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // getView gets a null convertView, so each refresh creates fresh views rather than
            // reusing old ones.
            addView(mAdapter.getView(i, null, this));
        }
    }

    private TextView makeLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Vertical padding is a fixed 4dp, whatever mTextPaddingH is.
        tv.setPadding(mTextPaddingH, dp(4), mTextPaddingH, dp(4));
        return tv;
    }

    private void styleButton(TextView tv, boolean selected) {
        tv.setSelected(selected);
        tv.setTextColor(selected ? COLOR_RED : COLOR_TEXT);
        tv.setBackground(makeBg(selected ? COLOR_RED : COLOR_LINE, Color.WHITE));
    }

    private void styleType(TextView tv, boolean selected) {
        tv.setSelected(selected);
        tv.setTextColor(selected ? Color.WHITE : COLOR_TEXT);
        // Stroke and fill share one colour, so a chip shows no separate border.
        tv.setBackground(makeBg(selected ? COLOR_RED : COLOR_GREY_BG, selected ? COLOR_RED : COLOR_GREY_BG));
    }

    private GradientDrawable makeBg(int stroke, int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dp(3));
        // Half a dp, but never under 1 pixel: at density 1.5, dp(1) is 1, halved to 0, raised to
        // 1; at density 3, dp(1) is 3, halved to 1.
        d.setStroke(Math.max(1, dp(1) / 2), stroke);
        d.setColor(fill);
        return d;
    }

    private int dp(float value) {
        // The cast truncates toward zero, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children sit in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole layout's spec, less padding and its
            // margins, so one child may take a full row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrapping is only tested on a non-empty row, so a child wider than the row starts its
            // own row instead of leaving an empty one. Example: an inner width of 300, spacing 16
            // and three children of width 120: after two the row is 256, 256 + 16 + 120 = 392 >
            // 300, so the third starts row two.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Spacing is only added between rows; with no visible children the height is just the
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is used as given; otherwise it is the widest row plus padding, capped
        // by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as in onMeasure: x already includes the trailing gap, so x + cw > maxRight
            // means row width + spacing + cw > inner width.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            // Each child is placed inside its margins at its measured size, with children in a row
            // aligned to the row's top.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in measure and
        // layout hold.
        return p instanceof MarginLayoutParams;
    }
}
