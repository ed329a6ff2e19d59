/*
 * Splash image record; all four fields are nullable, so callers must handle missing values.
 */
package com.briralio.yunyubizhiapp.bean

data class SplashImageBean(
    val contents: String?,
    val id: Int?,
    val image_path: String?,
    val return_url: String?
)
