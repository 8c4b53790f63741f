/*
 * Declares a JCommonService subclass that adds no behaviour of its own.
 */
package com.quaverio.ziwan.app.push

import cn.jpush.android.service.JCommonService

class ZiwanJCommonService : JCommonService()
