/*
 * Withdrawal calls: applying suspends and passes its ApiResult to a callback, while the task list
 * is a flow.
 */
package com.dorlarex.wz.network.repository

import com.dorlarex.wz.bean.BaseEntity
import com.dorlarex.wz.network.ApiService
import com.dorlarex.wz.network.apiCall
import com.dorlarex.wz.network.apiFlow
import com.dorlarex.wz.utils.ApiResult
import javax.inject.Inject

class WithdrawalRepository @Inject constructor(private val api: ApiService) {
    suspend fun withdrawalFlow(
        callback: (ApiResult<BaseEntity>) -> Unit, amount: Float, withdrawCode: String, assetDeduction: Float?, isWx: Boolean
    ) {
        callback(apiCall {
            // A null assetDeduction is dropped from the body rather than sent as null; isWx goes
            // as a JSON boolean.
            api.withdrawal(mapOf("amount" to amount, "withdrawCode" to withdrawCode, "assetDeduction" to assetDeduction, "isWx" to isWx))
        })
    }

    /**
     * A null withdrawCode likewise leaves an empty body, {}.
     */
    fun withdrawalTaskList(withdrawCode: String?) = apiFlow { api.withdrawalTaskList(mapOf("withdrawCode" to withdrawCode)) }
}
