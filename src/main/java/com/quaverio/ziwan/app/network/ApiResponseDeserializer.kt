/*
 * Turns a JSON envelope with code, msg and data fields into an ApiResponse, reading data only for
 * codes 200, 0 and 206. The target type for data is the first type argument of the requested
 * ApiResponse type. Boolean is read directly, and every other type goes to the Gson context. For
 * 206, the parsed data also replaces msg.
 */
package com.quaverio.ziwan.app.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.quaverio.ziwan.data.model.bean.ApiResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiResponseDeserializer : JsonDeserializer<ApiResponse<Any?>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ApiResponse<Any?> {
        // 解析基础字段
        val jsonObject = json?.asJsonObject
        // A missing code becomes -1, which falls to the else branch, so data is null.
        val code = jsonObject?.get("code")?.asInt ?: -1
        var msg = jsonObject?.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: "Unknown error"

        // 获取泛型类型
        val dataType = getDataType(typeOfT ?: Any::class.java)

        // 处理不同 code 逻辑
        val data = when (code) {
            200, 0 -> jsonObject?.get("data")?.let {
                if (!it.isJsonNull) parseDataField(it, dataType, context) else null
            }
            // 206 时 data 的文本同时作为 msg
            206 -> jsonObject?.get("data")?.let {
                // msg takes parsed.toString(), so a string payload "ok" gives msg "ok". If the
                // parse result is null, the server's msg is kept.
                if (!it.isJsonNull) parseDataField(it, dataType, context)?.also { parsed -> msg = parsed.toString() } else null
            }
            else -> null
        }

        return ApiResponse(code, msg, data)
    }

    // 解析 data 字段（支持基本类型和复杂对象）
    private fun parseDataField(
        dataJson: JsonElement,
        dataType: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return when {
            // 直接处理基本类型（Boolean）
            dataType == Boolean::class.java -> dataJson.asBoolean
            // 复杂对象交给 GSON 默认反序列化
            dataType != null -> context?.deserialize<Any>(dataJson, dataType)
            else -> throw JsonParseException("Unsupported data type: $dataJson")
        }
    }

    // 获取泛型实际类型（第一个泛型参数，非泛型时返回 null）
    private fun getDataType(typeOfT: Type): Type? {
        // A raw, non-parameterized ApiResponse type yields null here, which makes parseDataField
        // throw for any non-null data.
        return if (typeOfT is ParameterizedType) {
            typeOfT.actualTypeArguments[0]
        } else null
    }
}
