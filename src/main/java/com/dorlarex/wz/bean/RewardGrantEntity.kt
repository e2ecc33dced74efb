/*
 * The assetReward answer, carrying an amount and an asset value in data.
 */
package com.dorlarex.wz.bean

class RewardGrantEntity(var data: DataDTO? = null) : BaseEntity() {
    class DataDTO(var amount: Double = 0.0, var assetVal: Double = 0.0)
}
