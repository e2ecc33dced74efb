/*
 * Login and logout calls: wxLogin and the alipay ones are one-shot flows, while logout suspends
 * and reports through a callback.
 */
package com.dorlarex.wz.network.repository

import com.dorlarex.wz.network.ApiService
import com.dorlarex.wz.network.apiCall
import com.dorlarex.wz.network.apiFlow
import com.dorlarex.wz.utils.ApiResult
import javax.inject.Inject
import session.SessionCache

class AuthRepository @Inject constructor(private val api: ApiService) {
    fun wxLoginFlow(code: String) = apiFlow { api.wxLogin(mapOf("code" to code)) }

    suspend fun exitLoginFlow(callback: (Boolean) -> Unit) {
        // SessionCache is reset only on Success; an error code or a failed request leaves it as it
        // was, and the callback gets false.
        val loggedOut = apiCall { api.logout() } is ApiResult.Success
        if (loggedOut) SessionCache.reset()
        callback(loggedOut)
    }

    fun alipayAuthCheckFlow() = apiFlow { api.alipayCheck() }

    fun alipayAuthFlow(authCode: String) = apiFlow { api.alipayAuth(mapOf("authCode" to authCode)) }
}
