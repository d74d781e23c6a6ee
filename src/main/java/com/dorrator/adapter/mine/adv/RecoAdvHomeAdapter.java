/*
 * Feeds a RecyclerView of point items, each showing a name, the first picture, an equipment count,
 * a screen-orientation label, a unit price and an add icon. Outside search mode an empty or unset
 * list yields one placeholder row instead, whose text field and submit button hand the typed text
 * to the listener; in search mode an empty list shows no rows. Item taps, add-icon taps and
 * placeholder submits all go through one optional listener. Data comes in only through setDataList
 * or addNewList, both of which trigger a full refresh.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.mine.adv.PonitBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecoAdvHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes reported by getItemViewType outside search mode; search mode reports -1
     * instead of either.
     */
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;
    private Context mContext;
    private List<PonitBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction; when true it turns off the placeholder row and the split between view
     * types.
     */
    private boolean isSearch = false;

    public RecoAdvHomeAdapter(Context mContext, boolean isSearch) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.isSearch = isSearch;
    }

    @Override
    public int getItemViewType(int position) {
        // In search mode every row is an item row, so one type, -1, covers them all.
        if (isSearch) {
            return -1;
        }
        // All rows get the same type here: with 3 items every row is NOT_EMPTY_VIEW, and with none
        // the single row that getItemCount adds is EMPTY_VIEW.
        return mList != null && mList.size() > 0 ? NOT_EMPTY_VIEW : EMPTY_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        if (isSearch) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.rec_adv_home_item_layout, viewGroup, false));
        } else {
            if (position == EMPTY_VIEW) {
                return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adv_home_empty_layout, viewGroup, false));
            }
            return new ViewHolder(mLayoutInflater.inflate(R.layout.rec_adv_home_item_layout, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder mViewHolder, final int position) {
        // Search mode's -1 falls through to the item branch along with NOT_EMPTY_VIEW.
        if (getItemViewType(position) == EMPTY_VIEW) {
            EmptyViewHolder mNotDataViewHolder2 = (EmptyViewHolder) mViewHolder;
        } else {
            ViewHolder holder = (ViewHolder) mViewHolder;
            // Item rows exist only when mList has entries, so the position indexes it directly.
            final PonitBean bean = mList.get(position);
            // The click handler captures this bind's position and bean, and a later rebind of the
            // holder replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectGoodsLinstener != null) {
                        mOnSelectGoodsLinstener.onSelectGoods(position, bean);
                    }
                }
            });
            String cartId = bean.getCartId();
            // The add icon is drawn grey when the bean's cart id is empty and in its normal form
            // otherwise.
            if (cartId.equals("")) {
                holder.mIvAdd.setImageResource(R.drawable.btn_add_gray);
            } else {
                holder.mIvAdd.setImageResource(R.drawable.btn_add_n);

            }
            holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectGoodsLinstener != null) {
                        mOnSelectGoodsLinstener.onAddOrSubDev(position, bean);

                    }

                }
            });
            holder.mTvLab.setText(bean.getEquipmentCount() + "台");
            // Attribute types 1 and 3 get the portrait-screen label, and every other value gets
            // the landscape one.
            holder.mTvLab1.setText(bean.getAttrType()==1||bean.getAttrType()==3 ? "竖屏": "横屏");
            holder.mTvName.setText(bean.getPointName());
            // When the bean's picture list is null or empty, the empty path is handed to
            // GlideUtils unchanged.
            String path = "";
            if (bean.getPicPath() != null && bean.getPicPath().size() > 0) {
                path = bean.getPicPath().get(0);
            }
            GlideUtils.portrait(mContext, path, holder.mIvIcon);
            holder.mTvPrice.setText("¥" + bean.getUnitPrice());

        }
    }

    public void setOnSelectGoodsLinstener(onSelectGoodsLinstener mOnSelectGoodsLinstener) {
        this.mOnSelectGoodsLinstener = mOnSelectGoodsLinstener;
    }

    /**
     * Shared by the item rows and the placeholder row; while it is null, taps and submits do
     * nothing.
     */
    private onSelectGoodsLinstener mOnSelectGoodsLinstener;

    public interface onSelectGoodsLinstener {
        void onSelectGoods(int pos, PonitBean bean);

        void onSeeNotice( PonitBean bean, int position);

        void onAddOrSubDev(int pos,PonitBean bean);

        void onSumbitWx(String wxNum);

    }

    @Override
    public int getItemCount() {
        if (isSearch) {
            return mList == null ? 0 : mList.size();
        }
        return mList == null || mList.size() == 0 ? 1 : mList.size();
    }

    /**
     * Replaces the contents but keeps the same list instance once it exists, so a reference taken
     * from getList sees the new items.
     */
    public void setDataList(List<PonitBean> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }
        if (mList != null) this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing: 10 rows followed by 10 more gives 20.
     */
    public void addNewList(List<PonitBean> rows) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        if (rows != null) this.mList.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, which is null until data is first set; changes made through
     * it are not shown until a notify call.
     */
    public List<PonitBean> getList() {
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private ImageView mIvIcon;
        private TextView mTvLab;
        private TextView mTvLab1;
        private TextView mTvPrice;
        private ImageView mIvAdd;
        private TextView mTvLab2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_title);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mTvLab = (TextView) itemView.findViewById(R.id.tv_lab);
            mTvLab1 = (TextView) itemView.findViewById(R.id.tv_lab_1);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mIvAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            mTvLab2 = (TextView) itemView.findViewById(R.id.tv_lab_2);

        }
    }

    /**
     * Placeholder row shown outside search mode when there are no items.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvSumbit;
        private EditText mEt;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvSumbit = (TextView) itemView.findViewById(R.id.tv_submit);
            mEt = (EditText) itemView.findViewById(R.id.et);
            mTvSumbit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectGoodsLinstener != null) {
                        // The cursor is hidden only after a listener has received the text.
                        mOnSelectGoodsLinstener.onSumbitWx(mEt.getText().toString());
                        mEt.setCursorVisible(false);
                    }
                }
            });
            mEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap on the field flips the cursor between shown and hidden.
                    mEt.setCursorVisible(!mEt.isCursorVisible());
                }
            });
        }
    }
}
