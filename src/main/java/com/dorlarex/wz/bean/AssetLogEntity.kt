/*
 * The assetLog answer: a list of withdrawal records with amount, code, channel and time.
 */
package com.dorlarex.wz.bean

class AssetLogEntity(var data: List<WithdrawalDTO>? = null) : BaseEntity() {
    class WithdrawalDTO(
        var amount: Double = 0.0,
        var withdrawCode: String? = null,
        var channel: String? = null,
        var createTime: Long = 0
    )
}
