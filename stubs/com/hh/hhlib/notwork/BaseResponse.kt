// Stand-in for the hhlib library's BaseResponse (com.hh.hhlib.notwork), which no registry here serves.
package com.hh.hhlib.notwork

/**
 * 接口响应基类：子类给出状态码、提示信息、是否成功与数据
 */
abstract class BaseResponse<T> {
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
}
