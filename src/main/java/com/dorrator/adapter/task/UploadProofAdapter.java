/*
 * Shows proof images given as drawable resource ids, with delete and upload controls. Two flags
 * give three modes. Completed shows every image with both controls hidden. isAll shows every image
 * and hides the upload tile. Otherwise the last entry is drawn as an upload tile instead of an
 * image. setCompleted refreshes rows at once, but setAll does not, so the owner must notify after
 * changing it. The listener gets delete requests with the row position, and add requests from the
 * upload tile.
 */
package com.dorrator.adapter.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrator.R;

import java.util.List;

public class UploadProofAdapter extends RecyclerView.Adapter<UploadProofAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Each Integer is passed to setImageResource, so entries are drawable resource ids. Outside
     * isAll and completed modes, the last entry is the upload slot and its value is never shown.
     */
    private List<Integer> mIntegerList;
    private LayoutInflater mInflater;
    /**
     * True means every entry is an image, so no upload tile is appended.
     */
    private boolean isAll;

    /**
     * Only stores the flag; rows change only after the owner calls a notify method.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isAll() {
        return isAll;
    }

    /**
     * Refreshes every row so the switch to or from view-only mode shows at once.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
        notifyDataSetChanged();
    }

    private boolean isCompleted;

    /**
     * The list is kept by reference, so changes made by the owner appear only after a notify call
     * on this adapter.
     */
    public UploadProofAdapter(Context context, List<Integer> integerList) {

        mContext = context;
        mIntegerList = integerList;
        mInflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.upload_proof_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Completed mode is view-only: delete and upload are hidden and no click listeners are
        // set. mRelativeLayout is always shown so every entry's image is displayed.
        if (isCompleted) {

            holder.mLlDelete.setVisibility(View.GONE);
            holder.mLlUpload.setVisibility(View.GONE);
            holder.mIvicon.setImageResource(mIntegerList.get(position));
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
        } else {

            // In isAll mode every position, including the last, shows its image and the upload
            // tile stays hidden.
            if (isAll) {

                holder.mLlUpload.setVisibility(View.GONE);
                holder.mIvicon.setImageResource(mIntegerList.get(position));
                holder.mRelativeLayout.setVisibility(View.VISIBLE);
            } else {

                // For example, with three entries, positions 0 and 1 show images and position 2
                // shows the upload tile with its image area hidden.
                if (position != mIntegerList.size() - 1) {
                    holder.mIvicon.setImageResource(mIntegerList.get(position));
                    holder.mLlUpload.setVisibility(View.GONE);
                    holder.mRelativeLayout.setVisibility(View.VISIBLE);
                } else {

                    holder.mLlUpload.setVisibility(View.VISIBLE);
                    holder.mRelativeLayout.setVisibility(View.GONE);
                }
            }
            // Both controls get listeners in every editable row. The upload tile is visible only
            // on the last row in partial mode, so onAdd comes from there.
            if (mOnClickItemLinstener != null) {

                holder.mLlDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is the one captured at the last bind, so after a removal
                        // the rows must be rebound for later deletes to report current positions.
                        mOnClickItemLinstener.onDelete(position);
                    }
                });

                holder.mLlUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mOnClickItemLinstener.onAdd();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a failure when the size is read.
        if (mIntegerList == null) return 0;
        return mIntegerList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvicon;
        private LinearLayout mLlUpload;
        private LinearLayout mLlDelete;
        private RelativeLayout mRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvicon = (ImageView) itemView.findViewById(R.id.iv);
            mLlUpload = (LinearLayout) itemView.findViewById(R.id.ll_upload);
            mLlDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_icon);

        }
    }


    //点击事件
    private onClickItemLinstener mOnClickItemLinstener;

    /**
     * onDelete receives the row to remove; onAdd takes no argument because it comes from the
     * upload tile.
     */
    public interface onClickItemLinstener {

        void onDelete(int position);

        void onAdd();
    }

    public void setOnClickItemLinstener(onClickItemLinstener onClickItemLinstener) {
        mOnClickItemLinstener = onClickItemLinstener;
    }
}
