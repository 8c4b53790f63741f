/*
 * Lets the user pick one file with the system content picker, copies it into the cache directory
 * and hands a JSON result to App.currentCallback before closing. The launcher is registered as a
 * field so that it exists before onCreate launches it.
 */
package com.quaverio.ziwan.ui.activity

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.quaverio.ziwan.app.App
import org.json.JSONObject
import java.io.File

/**
 * 小程序的 chooseFile：选一个文件，复制到缓存目录后把路径交给 App.currentCallback
 */
class UniFilePickerActivity : AppCompatActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val result = JSONObject()
        // A null uri means the picker returned nothing, which is reported as code -1 with
        // "cancel".
        if (uri != null) {
            val file = copyToCache(uri)
            result.put("code", 0).put("name", file.name).put("path", file.absolutePath).put("size", file.length())
        } else {
            result.put("code", -1).put("msg", "cancel")
        }
        App.currentCallback?.invoke(result)
        // Cleared after its single call so that a later pick can't reach an earlier caller.
        App.currentCallback = null
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches only on first creation. After a recreation the result still comes through the
        // registered launcher, so launching again would open a second picker.
        if (savedInstanceState == null) picker.launch("*/*")
    }

    private fun copyToCache(uri: Uri): File {
        // Prefers the provider's display name, then the uri's last path segment, then "file".
        val name = contentResolver.query(uri, null, null, null, null)?.use { c ->
            val index = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && c.moveToFirst()) c.getString(index) else null
        } ?: (uri.lastPathSegment ?: "file")
        // Keeps only the last path part and turns empty, "." or ".." into "file", so the copy
        // always lands directly in cacheDir. For example, "docs/a.pdf" becomes cache/a.pdf, and an
        // earlier copy with the same name is overwritten.
        val file = File(cacheDir, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
