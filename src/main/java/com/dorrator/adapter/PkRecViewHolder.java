/*
 * Abstract holder type that PKBaseRecAdapter subclasses extend for their row views.
 */
package com.dorrator.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PkRecViewHolder extends RecyclerView.ViewHolder {
    public PkRecViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
