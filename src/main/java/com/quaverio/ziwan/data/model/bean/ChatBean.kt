/*
 * Holds thirteen read-only values as one immutable record; equality, hashing and copy use every
 * one of them.
 */
package com.quaverio.ziwan.data.model.bean

data class ChatBean(
    val avatar:String,
    val content:String,
    val flag:Int,
    val groupid:String,
    val id:String,
    val cid:String,
    val mine:Boolean,
    val status:String,
    val system:Boolean,
    val timestamp:Long,
    val type:String,
    val urc:Int,
    val username:String
)
