/*
 * The accountAsset answer, carrying the account's asset value in data.
 */
package com.dorlarex.wz.bean

class AssetEntity(var data: DataDTO? = null) : BaseEntity() {
    class DataDTO(var assetVal: Double = 0.0)
}
