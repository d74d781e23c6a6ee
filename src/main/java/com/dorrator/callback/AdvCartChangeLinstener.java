/*
 * No-argument callback signalled when the store's cart contents change.
 */
package com.dorrator.callback;

/**
 * 说明:  商城购物车信息更新
 */
 public interface AdvCartChangeLinstener {
       void onAdvCartChange();
}
