/*
 * Department record nested in UserInfoBean; deptName stays null unless set.
 */
package com.briralio.yunyubizhiapp.bean

class DeptBean {
    var deptName: String? = null
}
