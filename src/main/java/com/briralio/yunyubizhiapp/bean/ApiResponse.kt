/*
 * Wraps the server's code, msg and data envelope as a BaseResponse; a response counts as
 * successful only when code equals 200.
 */
package com.briralio.yunyubizhiapp.bean

import com.hh.hhlib.notwork.BaseResponse

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) : BaseResponse<T>() {
    override fun getResponseCode(): Int {
     return   code
    }

    override fun getResponseMsg(): String {
      return  msg
    }

    override fun isSucces(): Boolean {
      return  code == 200
    }

    override fun getResponseData(): T {
       return  data;
    }
}
