/*
 * Deprecated fastjson-mapped shape of an app-list reply: request id, code, message and type around
 * a content list. Each AppInfo holds one app's package name, activity, label, size, version and
 * icon, bound to the snake_case keys named in @JSONField.
 */
package com.vc.videosdk.bean

import com.alibaba.fastjson.annotation.JSONField

@Deprecated(message = "废弃")
data class AppInfoResult(
    @JSONField(name = "request_id") val request_id: String,
    @JSONField(name = "code") val code: Int,
    @JSONField(name = "message") val message: String,
    @JSONField(name = "type") val type: String,
    @JSONField(name = "content") val content: List<AppInfo>
) {
    data class AppInfo(
        @JSONField(name = "package_name") val package_name: String,
        @JSONField(name = "activity") val activity: String,
        @JSONField(name = "label") val label: String,
        @JSONField(name = "size") val size: Long,
        @JSONField(name = "version") val version: String,
        @JSONField(name = "icon") val icon: String
    ) {}
}
