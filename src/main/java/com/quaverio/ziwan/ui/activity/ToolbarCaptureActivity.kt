package com.quaverio.ziwan.ui.activity

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * 扫码页（MyFragment 的扫码登录通过 ScanOptions.setCaptureActivity 打开）
 */
class ToolbarCaptureActivity : CaptureActivity()
