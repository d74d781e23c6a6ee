/*
 * Shows Category items with BaseQuickAdapter as single-text rows, each displaying the category
 * name.
 */
package com.dorrator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrator.R;
import com.dorrator.bean.Category;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public CategoryAdapter(List<Category> data) {
        // The row layout is fixed here, and the data list is passed to BaseQuickAdapter.
        super(R.layout.template_single_text, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.textView,item.getName());
    }
}
