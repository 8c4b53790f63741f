/*
 * Gson type adapter factory that takes over reading GeneralResponse values only. Reading parses
 * the whole input into a JSON tree, then fills each field by hand. msg becomes a list or a string,
 * and data goes through the adapter for the response's type argument when it is an object or
 * array. code is read as an int, and used and errors get empty defaults when absent. Writing is
 * handed unchanged to Gson's own adapter.
 */
package com.quaverio.ziwan.app.network.converter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quaverio.ziwan.data.model.ErrorBean
import com.quaverio.ziwan.data.model.bean.GeneralResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DynamicResponseTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T?>? {
        val rawType = type.rawType
        // 只处理 GeneralResponse 类型
        if (rawType != GeneralResponse::class.java) {
            // Returning null lets Gson pass every other type on to the next factory.
            return null
        }

        // 获取原始 TypeAdapter（避免对 GeneralResponse 本身递归调用）
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        // 取 GeneralResponse<T> 的泛型 T 类型
        val parameterizedType = type.type as ParameterizedType
        // For GeneralResponse<List<Foo>> this is List<Foo>, so a data array gets typed elements.
        val actualT = parameterizedType.actualTypeArguments[0]

        // 用于解析 data 的 adapter（只创建一次）
        val dataAdapter = gson.getAdapter(TypeToken.get(actualT) as TypeToken<*>)

        return object : TypeAdapter<T?>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(`in`: JsonReader): T? {
                // 先把整棵 JSON parse 成 JsonElement
                val element: JsonElement = Streams.parse(`in`)
                // A top-level value that is not an object, JSON null included, yields a null
                // response instead of an error.
                if (!element.isJsonObject) return null
                val obj = element.asJsonObject

                // msg: JsonArray -> 转 List, JsonPrimitive -> 转 String, 否则 null
                val msgElement = obj.get("msg")
                // A missing msg or JSON null gives null; an array becomes an untyped List, where
                // Gson's default mapping turns numbers into Double.
                val msgValue = when {
                    msgElement?.isJsonArray == true -> {
                        // 直接把 JsonElement 转成 List
                        gson.fromJson<List<*>>(msgElement, List::class.java as Type)
                    }

                    msgElement?.isJsonPrimitive == true -> {
                        // A number or boolean is read as its text, so 200 becomes "200".
                        gson.fromJson(msgElement, String::class.java)
                    }

                    else -> null
                }

                // data: JsonObject/JsonArray -> 用 dataAdapter.fromJsonTree(...) 解析, JsonPrimitive -> 转 String, 否则 null
                val dataElement = obj.get("data")
                val dataValue = when {
                    dataElement?.isJsonObject == true || dataElement?.isJsonArray == true -> {
                        // An object or array is parsed with T's adapter, but a primitive becomes a
                        // String whatever T is: data 5 arrives as "5".
                        dataAdapter.fromJsonTree(dataElement)
                    }

                    dataElement?.isJsonPrimitive == true -> {
                        gson.fromJson(dataElement, String::class.java)
                    }

                    else -> null
                }

                // code
                val codeValue = obj.get("code").asInt

                // A missing used key gives an empty list, and each element is read as a string.
                val usedValue =
                    if (obj.has("used")) obj.get("used").asJsonArray.map { it.asString } else emptyList()

                // An absent errors key falls back to an ErrorBean holding two empty lists.
                val errors = if (obj.has("errors")) {
                    gson.fromJson<ErrorBean>(obj.get("errors"), ErrorBean::class.java)
                } else {
                    ErrorBean(listOf<String>(), listOf<String>())
                }

                // Built with Any? as its type argument. Because generics are erased, the cast
                // below succeeds at runtime, and data holds whatever the branches above produced.
                val result = GeneralResponse<Any?>(
                    code = codeValue,
                    msg = msgValue,
                    data = dataValue,
                    used = usedValue,
                    errors = errors
                )

                @Suppress("UNCHECKED_CAST")
                return result as T?
            }
        }
    }
}
