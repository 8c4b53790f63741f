/*
 * Immutable connection settings: three domain strings, ids, and TCP, UDP and task ports.
 */
package com.quaverio.ziwan.data.model.bean

data class Network(
    val domain: String,
    val domain1: String,
    val domain2: String,
    val id: Int,
    val room_id: Int,
    val task_port: Int,
    val tcp_port: Int,
    val udid: String,
    val udp_port: Int
)
