package common

/**
 * 最近浏览条目
 */
data class ActivityItem(val title: String)
