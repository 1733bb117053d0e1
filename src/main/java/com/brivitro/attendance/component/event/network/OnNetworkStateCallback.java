/*
 * Callback receiving a network type constant and whether the network is available.
 */
package com.brivitro.attendance.component.event.network;

/**
 * 网络状态监听回调
 */
public interface OnNetworkStateCallback {
    void onNetworkStateCallback(int networkType, boolean isAvailable);
}
