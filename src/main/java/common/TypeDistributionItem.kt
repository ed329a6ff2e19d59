package common

/**
 * 收藏分布条目
 */
data class TypeDistributionItem(val name: String, val count: Int, val percent: Int)
