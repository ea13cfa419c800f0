/*
 * Turns a Retrofit response body into the requested type by serializing an envelope around the raw
 * text and reading that JSON back with the given adapter.
 */
package com.garvovex.photo.gson

import android.util.Log
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.garvovex.photo.info.BaseInfo
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.StringReader

/**
 * Wraps the raw response text as the data of a [BaseInfo] and reads it with the target adapter.
 */
class CustomGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        try {
            val jsonStr = value.string()
            val info = BaseInfo(0, null, jsonStr)
            // The raw body ends up as a JSON string under data with errorCode 0, so the target
            // adapter must read data as a string.
            val jsonReader = this.gson.newJsonReader(StringReader(this.gson.toJson(info)))
            return this.adapter.read(jsonReader)
        } catch (e: RuntimeException) {
            Log.e("ErrorClass", this.adapter.toString())
            Log.e("ErrorJsonString", value.toString())
            throw e
        } finally {
            value.close()
        }
    }
}
