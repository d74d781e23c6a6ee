/*
 * No-argument callback signalled after a VIP upgrade succeeds.
 */
package com.dorrator.callback;

/**
 * 说明: 升级VIP成功
 */
public interface onUpgradeVipChangeLinstener {

          void onUpgradeVipSuccessful();
}
