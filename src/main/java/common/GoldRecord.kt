package common

/**
 * 金币记录：来源、数量与时间
 */
data class GoldRecord(val title: String, val amount: Int, val time: String)
