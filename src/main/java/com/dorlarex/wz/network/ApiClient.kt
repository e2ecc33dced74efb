/*
 * Builds the Retrofit ApiService the repositories use and wraps each call in ApiResult. create
 * reads the base URL from settings and tags every request with this install's id through an OkHttp
 * interceptor. apiCall turns one answer or failure into Success or Error, and apiFlow puts that
 * result into a Flow.
 */
package com.dorlarex.wz.network

import com.dorlarex.wz.utils.ApiResult
import com.dorlarex.wz.utils.SpUtils
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dorlarex.wz.bean.BaseEntity

object ApiClient {
    /** The setting that holds the backend's address. */
    const val BASE_URL_KEY = "api_base_url"
    private const val INSTALL_ID_KEY = "install_id"

    /** A stable id of this install, made on first use; the backend keeps the account under it. */
    fun installId(): String = SpUtils.getString(INSTALL_ID_KEY).ifEmpty {
        UUID.randomUUID().toString().also { SpUtils.putString(INSTALL_ID_KEY, it) }
    }

    fun create(): ApiService {
        // Read once here, so every request through this service carries the same header value.
        val installId = installId()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-Install-Id", installId).build())
        }.build()
        // Retrofit requires a base URL ending in a slash, as the localhost default does; the
        // setting is read only when the service is built.
        return Retrofit.Builder()
            .baseUrl(SpUtils.getString(BASE_URL_KEY, "http://localhost:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

/** Makes one request; a non-zero code and a failed request both end in ApiResult.Error. */
suspend fun <T : BaseEntity> apiCall(request: suspend () -> T): ApiResult<T> = try {
    val entity = request()
    // Code 0 gives Success with the whole entity; an answer with code 3 and msg "busy" gives
    // Error(3, "busy").
    if (entity.code == 0) ApiResult.Success(entity) else ApiResult.Error(entity.code, entity.msg)
} catch (e: Exception) {
    // A thrown exception, from the network or from parsing, becomes code -1 with its message.
    ApiResult.Error(-1, e.message)
}

/**
 * A cold flow: each collection repeats the request and emits exactly one result.
 */
fun <T : BaseEntity> apiFlow(request: suspend () -> T): Flow<ApiResult<T>> = flow { emit(apiCall(request)) }
