package com.quaverio.ziwan.app.network

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil

/** 当前是否有可用网络（请求拦截器在发请求前检查） */
fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(appContext)
