package com.briralio.yunyubizhiapp.ui.gold

/**
 * 金币记录类型
 */
enum class GoldRecordType {
    INCOME,  // 收入
    EXPENSE  // 支出
}
