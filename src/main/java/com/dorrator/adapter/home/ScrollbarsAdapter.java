/*
 * Shows one text row per SignInInfoBean in a RecyclerView, with the bean's reward info as the
 * text. The constructor's list is kept by reference and read on every bind and count, so changes
 * to it show only after the adapter is notified. The list must not be null, since getItemCount
 * calls size on it.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrator.R;
import com.dorrator.bean.home.snatch.SignInInfoBean;

import java.util.ArrayList;

public class ScrollbarsAdapter extends RecyclerView.Adapter {
     private Context context;
    private ArrayList<SignInInfoBean> mSignInInfoBeans;

    public ScrollbarsAdapter(Context context, ArrayList<SignInInfoBean> signInInfoBeans) {
        this.context = context;
        this.mSignInInfoBeans = signInInfoBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params declared on the XML root are not applied to the
        // inflated item view.
        View inflate=LayoutInflater.from(context).inflate(R.layout.scrollbars_layout,null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ViewHolder viewHolder= (ViewHolder) holder;
        SignInInfoBean s = mSignInInfoBeans.get(position);
        // Appending an empty string turns a null reward info into the text "null" instead of
        // passing null to setText.
        viewHolder.  scrollbarsTextview.setText(s.getRewardInfo()+"");

    }

    @Override
    public int getItemCount() {
        return mSignInInfoBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollbars_textview)
        TextView scrollbarsTextview;

        ViewHolder(View view) {
            super(view);
            // Binding fills scrollbarsTextview through ScrollbarsAdapter$ViewHolder_ViewBinding,
            // which throws if the layout lacks that id.
            ButterKnife.bind(this, view);
        }
    }
}
