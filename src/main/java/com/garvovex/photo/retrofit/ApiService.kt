/*
 * Declares the image web API for Retrofit and hands out one cached service built for the current
 * host. The token call posts client credentials as a form. The image calls post a form to a full
 * URL the caller gives, with the token as a query parameter. getApiService compares the host
 * property with the cached pair, and only when they differ does it build a new OkHttp client and
 * Retrofit service.
 */
package com.garvovex.photo.retrofit

import com.garvovex.photo.gson.CustomGsonConverterFactory
import com.garvovex.photo.info.ApiResponse
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The image web API. Every answer arrives as the raw body text in [ApiResponse.data].
 */
interface ApiService {
    @FormUrlEncoded
    @POST("oauth/2.0/token")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String = "client_credentials",
        @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
        @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST
    suspend fun uploadImageWithType(
        @Url url: String,
        @Query("access_token") accessToken: String?,
        @Field("image") image: String,
        @Field("type") type: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Query("access_token") accessToken: String?,
        @Field("image") image: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST
    suspend fun recognizeImage(
        @Url url: String,
        @Query("access_token") accessToken: String?,
        @Field("image") image: String
    ): ApiResponse<String>
}

/**
 * The last service built, paired with the host string it was built for; it is null until the first
 * call.
 */
private var apiService: Pair<String, ApiService>? = null

/**
 * The host comes from the system property "photo.api.host" (default the real API host), read on
 * each call; the service is rebuilt when it changes. Every request, full URLs included, goes there.
 */
fun getApiService(): ApiService {
    val host = System.getProperty("photo.api.host", "https://aip.baidubce.com/")
    // Example: with the property unset, the first call builds for the default host and later calls
    // return the same service; setting the property to another host makes the next call build a
    // fresh one.
    apiService?.let { if (it.first == host) return it.second }
    val baseUrl = host.toHttpUrl()
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val url = request.url.newBuilder().scheme(baseUrl.scheme).host(baseUrl.host).port(baseUrl.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }.build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(CustomGsonConverterFactory(Gson()))
        .build()
        .create(ApiService::class.java)
        .also { apiService = host to it }
}
