/*
 * Lets the user attach up to nine images and enter text, either as a proof upload or, when the
 * "type" extra is 2, as an appeal with its own title and hint. mList holds resource ids shown by
 * UploadProofAdapter. A trailing R.color.black entry is the add slot, and it is removed once nine
 * images fill the grid. onAdd and onDelete edit the list and the adapter's "all" flag together,
 * and submitting checks the text, drops the add slot and puts the adapter into completed mode.
 */
package com.dorrator.activity.task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.task.UploadProofAdapter;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UploadProofActivity extends BaseActivity implements UploadProofAdapter.onClickItemLinstener {
    private List<Integer> mList;
    private UploadProofAdapter mAdapter;
    /**
     * Maximum number of grid cells, add slot included while the grid is not full.
     */
    private int mTotalCount = 9;//rlv的个数


    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Defaults to 3 when the extra is absent; only 2 changes the title and hint.
     */
    private int mType;//3表示上传提示  2表示申诉

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.upload_proof_activity_layout;
    }

    @Override
    protected void init() {
        mType = getIntent().getIntExtra("type", 3);
        if (mType == 2) {
            mTvTitle.setText(getString(R.string.appeal));
            mEt.setHint(getString(R.string.appeal_content));
        }
        initRlvData();
    }

    private void initRlvData() {
        mList = new ArrayList<>();
        // The list starts with just the add slot, so its size is 1 while no image is present.
        mList.add(R.color.black);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        // Disables the grid's own vertical scrolling; the grid has three columns.
        gridLayoutManager.setCanScrollVertically(false);
        mRlv.setLayoutManager(gridLayoutManager);
        mAdapter = new UploadProofAdapter(getApplicationContext(), mList);
        mRlv.setAdapter(mAdapter);
        mAdapter.setOnClickItemLinstener(this);
    }

    @Override
    public void onDelete(int position) {
        mList.remove(position);
        // When the grid was full, the add slot is appended again. Example: deleting from nine
        // images leaves eight images plus the slot, which is nine cells.
        if (mAdapter.isAll()) {
            mList.add(R.color.black);
            mAdapter.setAll(false);
        }
        mAdapter.notifyDataSetChanged();
        // A size of 1 means only the add slot remains, so the empty-state hint returns.
        if (mList.size() == 1) {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAdd() {
        // Example: eight images plus the slot is nine entries; the slot at index 8 is removed and
        // the adapter is marked full, leaving nine images after the insert.
        if (mList.size() == mTotalCount) {
            mList.remove(mTotalCount - 1);
            mAdapter.setAll(true);
        }
        // New images go in at index 0, so the add slot stays last.
        mList.add(0, R.drawable.default_head);
        mAdapter.notifyDataSetChanged();
        mTvHint.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        if (mAdapter != null) {
            mAdapter.setOnClickItemLinstener(null);
            mAdapter = null;
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submiteData();
                break;
        }
    }

    private void submiteData() {
        if (mEt.getText().toString().trim().length() == 0) {
            // For a type other than 2 or 3, empty text still stops submission but shows no toast.
            if (mType == 2) {
                DataUtil.getInstance().showToast(getApplicationContext(), "申诉内容不能为空!");
            } else if (mType == 3) {
                DataUtil.getInstance().showToast(getApplicationContext(), "上传描述不能为空!");
            }

            return;
        }
        // The slot is removed only when the grid is not full and the last entry really is the
        // slot; the Integer is unboxed for the comparison.
        if (!mAdapter.isAll() && !mList.isEmpty() && mList.get(mList.size() - 1) == R.color.black) {
            mList.remove(mList.size() - 1);
        }
        mAdapter.setCompleted(true);
        mTvSubmit.setBackgroundResource(R.drawable.sumbit_bg);
    }
}
