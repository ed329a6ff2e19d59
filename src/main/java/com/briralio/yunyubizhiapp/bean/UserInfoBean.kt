/*
 * Mutable user profile with nullable fields, plus a top-level userBean holding one shared instance
 * that starts empty.
 */
package com.briralio.yunyubizhiapp.bean

class UserInfoBean {
    var access_token: String? = null
    var avatar: String? = null
    var dept: DeptBean? = null
    var nickName: String? = null
    var phonenumber: String? = null
    var userId: String? = null
    var userName: String? = null
}

var userBean : UserInfoBean = UserInfoBean()
