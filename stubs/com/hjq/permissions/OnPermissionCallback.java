// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface OnPermissionCallback {

    /**
     * @param granted 已授予的权限
     * @param all     是否全部授予
     */
    void onGranted(List<String> granted, boolean all);

    /**
     * @param denied 被拒绝的权限
     * @param never  是否有权限被永久拒绝
     */
    void onDenied(List<String> denied, boolean never);
}
