/*
 * Shows Baidu suggestion results in a list through PKBaseAdapter's hooks, each row showing the
 * district followed directly by the keyword.
 */
package com.dorrator.adapter.home.offline.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

public class SearchPoiAdapter extends PKBaseAdapter {
    public SearchPoiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {

        holder.tv1= (TextView) convertView.findViewById(R.id.tv);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {

        // Items must be SuggestionInfo; a null district appears as the prefix "null".
        SuggestionResult.SuggestionInfo bean= (SuggestionResult.SuggestionInfo) o;
        holder.tv1.setText(bean.district+bean.key);


    }
}
