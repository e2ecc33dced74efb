/*
 * Account calls as flows, each emitting one ApiResult per collection; the reward and task-report
 * requests both post the eCPM as a number together with an item code.
 */
package com.dorlarex.wz.network.repository

import com.dorlarex.wz.network.ApiService
import com.dorlarex.wz.network.apiFlow
import javax.inject.Inject

class AccountRepository @Inject constructor(private val api: ApiService) {
    fun assetRewardFlow(ecpm: Float, itemCode: String) = apiFlow { api.assetReward(mapOf("ecpm" to ecpm, "itemCode" to itemCode)) }

    fun accountAssetFlow() = apiFlow { api.accountAsset() }

    fun taskReportFlow(ecpm: Float, itemCode: String) = apiFlow { api.taskReport(mapOf("ecpm" to ecpm, "itemCode" to itemCode)) }

    fun accountInfoFlow() = apiFlow { api.accountInfo() }
}
