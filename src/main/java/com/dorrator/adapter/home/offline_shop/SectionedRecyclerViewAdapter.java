/*
 * Flattens a list of sections into one RecyclerView list. Each section is a header row, then its
 * items, then an optional footer. setupIndices asks the subclass for section and item counts and
 * fills four parallel arrays indexed by flat position. getItemViewType, onCreateViewHolder and
 * onBindViewHolder read those arrays to route each row to the header, footer or item callbacks
 * with its section and in-section index.
 */
package com.dorrator.adapter.home.offline_shop;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over sections: each section shows a header row, its items and, when
 * hasFooterInSection, a footer row, one after the other in a single flat list.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative values for the three row kinds; onCreateViewHolder routes on them.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** section of each flat position */
    private int[] mSectionForPosition;
    /** index inside the section of each flat position (items only) */
    private int[] mPositionWithinSection;
    private boolean[] mIsHeader;
    private boolean[] mIsFooter;
    private int mCount = 0;

    public SectionedRecyclerViewAdapter() {
        super();
        // Rebuilds the position arrays whenever onChanged fires, which notifyDataSetChanged
        // triggers.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    /**
     * Two passes: the first sums 1 + items + optional footer per section to size the arrays, the
     * second fills them in display order. For example, section 0 with 2 items and a footer plus
     * section 1 with 1 item and no footer gives 4 + 2 = 6 rows: header s0, item 0, item 1, footer
     * s0, header s1, item 0.
     */
    private void setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // The count is taken again in the second pass, so the subclass must return the same
            // counts within one call or the index will not match the array size.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mCount = count;
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mIsHeader = new boolean[count];
        mIsFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            // Headers and footers store 0 as their in-section position; only item rows use that
            // slot.
            setPosition(index++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPosition(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPosition(index++, false, true, s, 0);
            }
        }
    }

    private void setPosition(int pos, boolean isHeader, boolean isFooter, int section, int position) {
        mIsHeader[pos] = isHeader;
        mIsFooter[pos] = isFooter;
        mSectionForPosition[pos] = section;
        mPositionWithinSection[pos] = position;
    }

    /**
     * RecyclerView calls this before laying out or binding, so the arrays match the current counts
     * when onBindViewHolder reads them.
     */
    @Override
    public int getItemCount() {
        // recounted on every call so a list changed without notify still maps correctly
        setupIndices();
        return mCount;
    }

    /**
     * Section of the row at the flat adapter position, or -1 when there is no such row.
     */
    public int getParentPosition(int position) {
        // Arrays are null until setupIndices has run once, so this returns -1 then as well.
        if (mSectionForPosition == null || position < 0 || position >= mCount) {
            return -1;
        }
        return mSectionForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return mIsHeader != null && position >= 0 && position < mCount && mIsHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        return mIsFooter != null && position >= 0 && position < mCount && mIsFooter[position];
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the arrays directly, so position must lie within the count of the last
        // setupIndices call.
        int section = mSectionForPosition[position];
        if (mIsHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (mIsFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            // The item callback gets the index inside its section, not the flat adapter position.
            onBindItemViewHolder((VH) holder, section, mPositionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
