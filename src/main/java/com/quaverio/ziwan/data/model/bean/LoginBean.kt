/*
 * Login record whose fields are all mutable and default to empty strings.
 */
package com.quaverio.ziwan.data.model.bean

data class LoginBean(
    var username: String = "",
    var uer_id: String = "",
    var token: String = ""
)
