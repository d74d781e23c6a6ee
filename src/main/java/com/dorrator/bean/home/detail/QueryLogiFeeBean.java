/*
 * Nested data holder: a list of per-shop entries, each pairing an express id and shop id with a
 * list of goods entries, each a goods id plus an attribute number; Lombok generates accessors,
 * equals, hashCode and toString at every level.
 */
package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class QueryLogiFeeBean {
    private List<OrderShippingInfoList> orderShippingInfoList;

    @Data
    public static class OrderShippingInfoList {
        private String expressId;
        private List<OrderGoodsShippingList> orderGoodsShippingList;
        private String shopId;

        /**
         * Arguments run expressId, shopId, list, which differs from field order, so callers must
         * pass shopId second.
         */
        public OrderShippingInfoList(String expressId, String shopId,
                List<OrderGoodsShippingList> orderGoodsShippingList) {
            this.expressId = expressId;
            this.orderGoodsShippingList = orderGoodsShippingList;
            this.shopId = shopId;
        }

        @Data
        @AllArgsConstructor
        public static class OrderGoodsShippingList {
            private String attrNum;
            private String goodsId;

        }
    }
}
