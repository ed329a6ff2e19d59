/*
 * Holds the server base URL; tests reassign it to point at their stub server.
 */
package o

/**
 * 服务器地址配置：默认取系统属性 yunyu.baseUrl，否则为本机的服务器
 */
object ApiConfig {
    @JvmField
    var BASE_URL: String = System.getProperty("yunyu.baseUrl") ?: "http://127.0.0.1:8080/"
}
