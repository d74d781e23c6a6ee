/*
 * Binds a mixed list for choosing a shipping address, where each row is drawn according to its
 * view type: type 0 shows an icon and a name, type 1 an address with a contact line, and type 2 a
 * position name. convert dispatches on the holder's view type, and each init method casts the item
 * to one bean class, so an item whose type value does not match its class throws
 * ClassCastException while binding.
 */
package com.dorrator.adapter.home.offline;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.home.offline.HeaderBean;
import com.dorrator.bean.home.offline.OffAddressBean;
import com.dorrator.bean.home.offline.PositionBean;

import java.util.List;

public class SelectShippingAddressAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public SelectShippingAddressAdapter(List<MultiItemEntity> data) {
        super(data);
        // item types: 0 header, 1 address, 2 position
        addItemType(0, R.layout.adapter_select_shopping_address_header);
        addItemType(1, R.layout.adapter_select_shopping_address_address);
        addItemType(2, R.layout.adapter_select_shopping_address_position);
    }


    /**
     * A view type other than 0, 1 or 2 matches no case and leaves the row unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                initHeader(helper, item);
                break;
            case 1:
                initAddress(helper, item);
                break;
            case 2:
                initPosition(helper, item);
                break;
        }
    }

    private void initHeader(BaseViewHolder helper, MultiItemEntity item) {
        HeaderBean bean = (HeaderBean) item;
        helper.setImageResource(R.id.iv_header, bean.getIcon());
        helper.setText(R.id.tv_header, bean.getName());

    }

    private void initAddress(final BaseViewHolder helper, final MultiItemEntity item) {
        OffAddressBean bean = (OffAddressBean) item;
        // The parts are joined with no separator, in the order province, city, area, location
        // name, street address; a null part shows up as the text "null".
        helper.setText(R.id.tv_address, bean.getProvince() + bean.getCity() + bean.getArea() + bean.getLocationName() + bean.getAddress());
        // Name and mobile are separated by a single space, for example "Li 13800000000".
        helper.setText(R.id.tv_user_info, bean.getName() + " " + bean.getMobile());

    }

    private void initPosition(BaseViewHolder helper, MultiItemEntity item) {
        PositionBean bean = (PositionBean) item;
        helper.setText(R.id.tv_position, bean.getPositionName());
    }

}
