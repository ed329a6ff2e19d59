package o

/**
 * 推荐壁纸尺寸
 */
data class ScreenSizeItem(val name: String, val size: String, val desc: String)
