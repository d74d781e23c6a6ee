/*
 * Lists strings in a RecyclerView for a dialog, one lucky_number text view per row. setList swaps
 * in a fresh copy of the given strings and refreshes the list. Until setList is first called the
 * list is null, and getItemCount reports zero rows.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;

import java.util.ArrayList;
import java.util.List;

public class DiaLogAdapter extends RecyclerView.Adapter<DiaLogAdapter.ViewHolder> {

    private Context context;

    public DiaLogAdapter(Context context) {
        this.context = context;
    }

    List<String> list;
    /**
     * Copies the input into a new list, so later changes to the caller's list don't reach the
     * adapter. A null input gives an empty list and zero rows.
     */
    public void setList(List<String> list) {
        this.list = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so list.get stays in range.
        holder.lucky_number.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView lucky_number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lucky_number = (TextView) itemView.findViewById(R.id.lucky_number);
        }
    }
}
