/*
 * Declares the app's backend calls for Retrofit. Each is a POST whose JSON body comes from a
 * Params map and whose answer is parsed into a BaseEntity subtype. The repositories build the
 * maps, ApiClient.create supplies the implementation, and apiCall or apiFlow turns each answer
 * into ApiResult.
 */
package com.dorlarex.wz.network

import com.dorlarex.wz.bean.AssetEntity
import com.dorlarex.wz.bean.AssetLogEntity
import com.dorlarex.wz.bean.BaseEntity
import com.dorlarex.wz.bean.CloudConfigEntity
import com.dorlarex.wz.bean.ProductTaskEntity
import com.dorlarex.wz.bean.RewardGrantEntity
import com.dorlarex.wz.bean.UserInfoEntity
import com.dorlarex.wz.bean.WithdrawalPageTaskEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from compiling the value type to a wildcard, which Retrofit rejects in parameter
 * types; with default Gson, entries whose value is null are left out of the JSON body.
 */
typealias Params = Map<String, @JvmSuppressWildcards Any?>

/**
 * The app's backend; every call posts a JSON object.
 */
interface ApiService {
    @POST("api/auth/wx-login") suspend fun wxLogin(@Body body: Params): UserInfoEntity
    // Calls that use the default body send an empty JSON object, {}.
    @POST("api/auth/logout") suspend fun logout(@Body body: Params = emptyMap()): BaseEntity
    @POST("api/auth/alipay-check") suspend fun alipayCheck(@Body body: Params = emptyMap()): BaseEntity
    @POST("api/auth/alipay") suspend fun alipayAuth(@Body body: Params): BaseEntity
    @POST("api/product/tasks") suspend fun taskList(@Body body: Params): ProductTaskEntity
    @POST("api/product/tasks/all") suspend fun allTaskList(@Body body: Params = emptyMap()): ProductTaskEntity
    @POST("api/product/asset-log") suspend fun assetLog(@Body body: Params = emptyMap()): AssetLogEntity
    @POST("api/product/ecpm") suspend fun ecpmReport(@Body body: Params): BaseEntity
    @POST("api/product/debug-mode") suspend fun debugModeReport(@Body body: Params): BaseEntity
    @POST("api/product/cloud-config") suspend fun cloudAttribute(@Body body: Params): CloudConfigEntity
    // Answers with a RewardGrantEntity, while taskReport below takes the same fields from
    // AccountRepository and answers only with a code and message.
    @POST("api/account/reward") suspend fun assetReward(@Body body: Params): RewardGrantEntity
    @POST("api/account/asset") suspend fun accountAsset(@Body body: Params = emptyMap()): AssetEntity
    @POST("api/account/task-report") suspend fun taskReport(@Body body: Params): BaseEntity
    @POST("api/account/info") suspend fun accountInfo(@Body body: Params = emptyMap()): UserInfoEntity
    @POST("api/withdrawal/apply") suspend fun withdrawal(@Body body: Params): BaseEntity
    @POST("api/withdrawal/tasks") suspend fun withdrawalTaskList(@Body body: Params): WithdrawalPageTaskEntity
}
