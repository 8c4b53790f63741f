/*
 * Moves one file between the device and a server over a plain TCP socket, in either direction, and
 * can resume from a stored offset. uploadFile and downloadFile each connect, check the streams and
 * send a binary request header. They then stream the file in chunks on an IO coroutine, and every
 * chunk updates the shared counters and the TransferTask row. A separate Main-thread job reads
 * totalBytesRead, transferProgress and transfersSpeed every 200 ms to post UI events, and it fires
 * the completion events once the byte count reaches fileSize. disconnect and handleError tear the
 * connection down and report it through eventViewModel and SocketManager.
 */
package com.quaverio.ziwan.app.socket

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.DataConverter
import com.quaverio.ziwan.app.util.FileTypeUtils
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.data.model.TransferChangeEvent
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext

/**
 * One instance serves one TransferTask. Call uploadFile or downloadFile once per connection, since
 * each opens its own socket.
 */
class FileSocketClient(private val host: String, val task: TransferTask, private val fixedPort: Int = 9652) :
    CoroutineScope {
    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent
     * job and there is no single job that cancels every coroutine started here.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    private var socket: Socket? = null
    private var outputStream: OutputStream? = null//构造发送数据
    private var inputStream: InputStream? = null//用于处理接收的数据
    private var updateProgressJob: Job? = null//发送Ui数据更新事件
    /**
     * Bytes per second, written by calculateSpeed on the IO loop and read by the progress job and
     * updateDatabase.
     */
    private var transfersSpeed = 0.0
    /**
     * The limits are strict, so a file of exactly 500 MB gets 16 KB and one of exactly 10 MB gets
     * 4 KB.
     */
    private val bufferSize: Int = when {
        task.fileSize > 500L * 1024 * 1024 -> 32 * 1024 // >500MB → 32KB缓冲区
        task.fileSize > 100L * 1024 * 1024 -> 16 * 1024 // >100MB → 16KB
        task.fileSize > 10L * 1024 * 1024 -> 8 * 1024   // >10MB  → 8KB
        else -> 4 * 1024                                // ≤10MB  → 4KB
    }
    private val DOWNLOAD_TAG = "DOWNLOAD_TAG"
    private val UPLOAD_TAG = "UPLOAD_TAG"
    //文件传输进度
    var transferProgress = 0

    //传输是否正在进行
    private var isTransfering = false
    /**
     * Sent in every disconnect event and TransferChangeEvent, and it ends the progress loop once
     * true, so a user pause stops UI updates.
     */
    var isManualDisconnect = false
    /**
     * Absolute byte position in the file, counting the resumed offset. The IO loop writes it and
     * the Main progress job reads it.
     */
    private var totalBytesRead = 0L

    /**
     * Connect fails after 5000 ms, and any later read that blocks longer than 10 s throws, which
     * the transfer loops pass to handleError. On failure the task is dropped from SocketManager
     * and a disconnect event is posted on Main before returning false.
     */
    private fun connect(): Boolean {
        try {
            socket = Socket().apply {
                keepAlive = true
                soTimeout = 10_000
                connect(InetSocketAddress(host, fixedPort), 5000)
            }
            outputStream = socket?.getOutputStream()
            inputStream = socket?.getInputStream()
            return true
        } catch (e: Exception) {
            println(e.message)
            SocketManager.disConnect(task.uuid)
            launch(Dispatchers.Main) {
                eventViewModel.transferDisconnectEvent.value = Pair(isManualDisconnect, task.uuid)
            }
            return false
        }
    }

    /**
     * The flag is stored first so the progress loop and later events see it. Clearing
     * isTransfering makes a running chunk loop stop at its next check.
     */
    fun disconnect(isManualDisconnect: Boolean = false) {
        this.isManualDisconnect = isManualDisconnect
        outputStream?.close()
        inputStream?.close()
        socket?.close()
        outputStream = null
        inputStream = null
        socket = null
        isTransfering = false
        // cancelAndJoin suspends, so it runs in its own coroutine and disconnect returns without
        // waiting for the progress job to end.
        launch {
            updateProgressJob?.cancelAndJoin() // 挂起式停止
        }
    }

    /**
     * socket must be non-null. After disconnect has set it to null, the !! throws.
     */
    fun isConnected(): Boolean {
        return socket!!.isBound && !socket!!.isClosed
    }

    /**
     * The server's reply, not task.offset, decides where sending starts. Each reply read from the
     * 64-byte buffer restarts sending from the position it carries.
     */
    fun uploadFile() {
        val isConnect = connect()
        if (isConnect && validateConnection()) {
            launch {//启动新协程执行后台任务
                try {
                    socket.use {
                        // Offers the stored task.offset as the resume point. The server answers
                        // with the position to actually start from.
                        sendRequestHeader(true, task.offset)
                        inputStream.use { stream ->
                            val buffer = ByteArray(64)

                            // 继续从输入流读取数据
                            while (stream!!.read(buffer) != -1) {
                                LogUtils.wTag(
                                    UPLOAD_TAG,
                                    "服务器返回的数据: ${buffer.contentToString()}"
                                )
                                // copyInto with start 9 and end 17 takes the eight bytes at
                                // indices 9 to 16 of the reply.
                                val startPositionBytes = ByteArray(8)
                                buffer.copyInto(startPositionBytes, 0, 9, 17)
                                val startPosition = DataConverter.litBytes2Long(startPositionBytes, 0)

                                LogUtils.wTag(
                                    UPLOAD_TAG,
                                    "起始位置字节数组", startPositionBytes.contentToString()
                                )
                                LogUtils.wTag(
                                    UPLOAD_TAG,
                                    "起始位置", startPosition
                                )
                                LogUtils.wTag(UPLOAD_TAG, "开始发送文件")
                                //优先通过路径获取File对象
                                val file = if (task.filePath.isEmpty()) {
                                    UriUtils.uri2File(Uri.parse(task.uri))!!
                                } else {
                                    File(task.filePath)
                                }
                                // The file comes from task.filePath when that is set and otherwise
                                // from the content URI. Seeking to startPosition skips the bytes
                                // the server already has.
                                RandomAccessFile(file, "r").use { random ->
                                    random.seek(startPosition)
                                    val buffer = ByteArray(bufferSize)
                                    // Progress and the database offset count from the file start.
                                    // For example, startPosition 4096 with an 8 KB chunk gives
                                    // 12288.
                                    totalBytesRead = startPosition
                                    var bytesRead: Int
                                    val startTime = System.currentTimeMillis()
                                    startProgressUpdates(true)
                                    isTransfering = true
                                    while (random.read(buffer).also { bytesRead = it } != -1) {
                                        // Checked after the read, so a chunk read just before a
                                        // stop is thrown away rather than written.
                                        if (!isTransfering) break  // 传输被停止时立即退出
                                        outputStream?.write(buffer, 0, bytesRead)
                                        totalBytesRead += bytesRead
                                        updateProgressMetrics(true, totalBytesRead)
                                        val transferred = totalBytesRead - startPosition
                                        calculateSpeed(transferred, startTime)
                                        // task.filePath is passed back unchanged, so the stored
                                        // path stays empty for a URI-based upload.
                                        updateDatabase(totalBytesRead, task.filePath)
                                    }
                                    // updateDatabase sets task.offset to totalBytesRead, so this
                                    // holds only when the loop ended before the whole file was
                                    // sent.
                                    if (task.offset < task.fileSize) {
                                        handleError()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    /**
     * Resumes from the length of the partial local file. For example, 3000 bytes on disk of a
     * 10000-byte file sends offset 3000 and appends the remaining 7000.
     */
    fun downloadFile() {
        val isConnect = connect()
        if (isConnect && validateConnection()) {//启动传输后台任务
            launch {//启动新协程执行后台任务
                try {
                    socket.use {
                        // Creates the target directory or file, or measures the partial file,
                        // before anything is requested, so a bad name fails before the header goes
                        // out.
                        val (localFileLength, outputFileName, file) = triple()
                        sendRequestHeader(
                            false,
                            localFileLength
                        )
                        // The file is already complete, so the row is marked done and the
                        // connection is closed without reading any data.
                        if (localFileLength == task.fileSize) {
                            updateDatabase(localFileLength, task.filePath)
                            disconnect(isManualDisconnect = false)
                            SocketManager.disConnect(task.uuid)
                            return@launch
                        }
                        // Append mode keeps the partial bytes already on disk and writes the new
                        // ones after them.
                        FileOutputStream(file, true).use { outStream ->
                            BufferedInputStream(inputStream).use { bufferStream ->
                                totalBytesRead = localFileLength
                                isTransfering = true
                                startProgressUpdates(false, outputFileName, file)
                                val startTime = System.currentTimeMillis()
                                val buffer = ByteArray(bufferSize)
                                var bytesRead: Int
                                while (bufferStream.read(buffer).also { bytesRead = it } != -1) {
                                    if (!isTransfering) break
                                    outStream.write(buffer, 0, bytesRead)
                                    totalBytesRead += bytesRead
                                    updateProgressMetrics(false, totalBytesRead)
                                    // Only bytes received in this session count toward speed, so
                                    // the resumed part does not inflate it.
                                    val transferred = totalBytesRead - localFileLength
                                    calculateSpeed(transferred, startTime)
                                    updateDatabase(totalBytesRead, outputFileName)
                                }
                                if (task.offset < task.fileSize) {
                                    handleError()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    /**
     * Stops the progress job first so it cannot post a change event after the disconnect event.
     */
    private suspend fun handleError(e: Exception? = null) {
        updateProgressJob?.cancelAndJoin() // 挂起式停止
        // A message of exactly "Socket closed" skips the second disconnect, as happens when
        // disconnect has already closed the socket under a blocked read.
        if ("Socket closed" != e?.message) {
            // keeps a user's pause as a pause, so the list does not reconnect on its own
            disconnect(isManualDisconnect = isManualDisconnect)
        }
        // A transfer that already reached 100 percent posts no disconnect event, so a finished
        // file is not reported as broken.
        withContext(Dispatchers.Main) {
            if (transferProgress != 100) {
                eventViewModel.transferDisconnectEvent.value =
                    Pair(isManualDisconnect, task.uuid)
            }
        }
        // Called on every path, so the task is removed from SocketManager whether the stop was a
        // failure, a pause or a finish.
        SocketManager.disConnect(task.uuid)
        e?.printStackTrace()
    }

    //检查是否可用
    private fun validateConnection(): Boolean {
        // Guards against a connect that returned without setting the streams. It tears down and
        // unregisters the same way a failed connect does.
        if (socket == null || outputStream == null || inputStream == null) {
            println("Socket not connected.")
            disconnect()
            SocketManager.disConnect(task.uuid)
            return false
        }
        return true
    }

    /**
     * 更新进度并输出日志
      */
    private fun updateProgressMetrics(isUpload: Boolean, bytesTransferred: Long) {
        // Rounds through a two-decimal string, then truncates. For example, 512 of 2048 bytes
        // gives "25.00", then 25, and 99.996 percent gives "100.00", then 100.
        val progress = String.format(
            Locale.US, "%.2f", bytesTransferred.toDouble() / task.fileSize * 100
        )
        transferProgress =progress.toDouble().toInt()
        if(isUpload){
            LogUtils.wTag(UPLOAD_TAG, "${task.fileName}文件的上传进度：$progress")
        }else{
            LogUtils.wTag(DOWNLOAD_TAG, "${task.fileName}文件的下载进度：$progress")
        }
    }

    /**
     * 计算传输速度
     */
    private fun calculateSpeed(bytes: Long, startTime: Long) {
        val endTime = System.currentTimeMillis()
        // A zero elapsed time would divide by zero, so the previous speed is kept.
        if (endTime - startTime <= 0) return
        // For example, 1048576 bytes after 2000 ms gives 524288.0 bytes per second.
        val speed = bytes / ((endTime - startTime) / 1000.0)
        transfersSpeed = speed
    }

    /**
     * 启动进度更新定时器
     */

    private fun startProgressUpdates(
        isUpload: Boolean, filePath: String = "",
        outputFile: File? = null
    ) {
        // Runs on Main because it writes LiveData-style values directly. The fields it reads are
        // updated by the IO transfer loop.
        updateProgressJob = launch(Dispatchers.Main) {
            while (totalBytesRead <= task.fileSize && !isManualDisconnect) {
                ensureActive() // 检查协程活跃状态
                delay(200) // 每200ms更新一次UI
                // one reading for the event and the check below: the last event sent is the finished one
                val transferred = totalBytesRead

                eventViewModel.transferChangeEvent.value = TransferChangeEvent(
                    task.uuid,
                    transferProgress,
                    transfersSpeed,
                    transferred,
                    isManualPause = isManualDisconnect
                )
                LogUtils.wTag(
                    if (isUpload) UPLOAD_TAG else DOWNLOAD_TAG,
                    "发送transferChangeEvent事件更新UI",
                )

                // The finished case closes the connection here, which also ends the IO loop
                // through isTransfering, before the completion events below.
                if (transferred >= task.fileSize) {
                    disconnect()
                    SocketManager.disConnect(task.uuid)
                    break
                }
            }
            // Reached after a pause or a manual disconnect with bytes still missing. Only a full
            // transfer fires the done events.
            if (totalBytesRead < task.fileSize) return@launch
            if (isUpload) {
                //上传文件完成
                LogUtils.wTag(UPLOAD_TAG, "${task.fileName}文件上传成功")
                eventViewModel.fileUploadDoneEvent.value = task.fileName
                eventViewModel.cloudFreshEvent.value = FileTypeUtils.getFileType(task.fileName)
            } else {
                //下载文件完成
                LogUtils.wTag(DOWNLOAD_TAG, "${task.fileName}文件下载完成")
                eventViewModel.downloadDoneEvent.value = filePath
                // Registers the new file with the media scanner so galleries and players can find
                // it. The callback only logs the result.
                MediaScannerConnection.scanFile(
                    appContext,
                    arrayOf(outputFile!!.absolutePath), null
                ) { path, uri ->
                    if (uri != null) {
                        LogUtils.wTag(
                            "MediaScanner",
                            "File scanned successfully: $path"
                        )
                    } else {
                        LogUtils.wTag("MediaScanner", "File scan failed: $path")
                    }
                }
                // A downloaded .apk also triggers the install event with the same path.
                if (task.fileName.endsWith(".apk")) {
                    eventViewModel.apkInstallEvent.value = filePath
                }
            }
        }
    }

    private fun sendRequestHeader(
        isUpload: Boolean,
        offset: Long
    ) {
        // 1 上传，2 下载
        val transferServe: Byte = if (isUpload) 1
        else 2
        // outputStream may be null after disconnect, in which case the write and flush are
        // skipped.
        val requestHeader = buildRequestHeader(transferServe, offset)
        outputStream?.write(requestHeader)
        outputStream?.flush()
        val TAG=if (transferServe == 1.toByte()) UPLOAD_TAG else  DOWNLOAD_TAG
        // 日志中的偏移量取自任务记录
        val logHeader = byteArrayOf(transferServe) +
                DataConverter.long2ByteArray(task.fileSize).reversedArray() +
                DataConverter.long2ByteArray(task.offset).reversedArray() +
                DataConverter.hexString2Array(task.fileMD5) +
                CacheUtil.account.toByteArray(Charsets.UTF_8)
        // For a download this logged offset is the stored task.offset, not the localFileLength
        // that was actually sent.
        LogUtils.wTag(TAG, "发送构造的数据", logHeader)
    }

    /**
     * 用于构建请求头
     */
    private fun buildRequestHeader(requestType: Byte, offset: Long): ByteArray {
        // The layout is one type byte, then the file size and the offset each in reversed byte
        // order from long2ByteArray, then the MD5 decoded from hex, then the account string in
        // UTF-8.
        val requestHeader = mutableListOf<Byte>().apply {
            add(requestType)
            addAll(DataConverter.long2ByteArray(task.fileSize).asList().asReversed())
            addAll(DataConverter.long2ByteArray(offset).asList().asReversed())
            addAll(DataConverter.hexString2Array(task.fileMD5).asList())
            addAll(CacheUtil.account.toByteArray().toList())
        }.toByteArray()
        return requestHeader
    }

    /**
     * 用于文件下载，构造返回已经下载文件的信息
     */
    private fun triple(): Triple<Long, String, File> {
        // Stays 0 for a new or empty file, which makes the download start from the beginning.
        var offset = 0L
        val outputPath =
            Environment.getExternalStoragePublicDirectory(FileTypeUtils.getDirectoryByTaskName(task.fileName))
        if (!outputPath.exists()) {
            if (!outputPath.mkdirs()) {
                throw IOException("目录创建失败: ${outputPath.absolutePath}")
            }
        }
        val outputFileName = outputPath.absolutePath + "/" + task.fileName
        val outputFile = File(outputPath, task.fileName)
        val basePath = outputPath.canonicalPath
        // Comparing canonical paths rejects any name that resolves outside the target directory,
        // such as one containing "../".
        if (!outputFile.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("文件路径无效: ${task.fileName}")
        }
        // An existing file is treated as a partial download, and its length becomes the resume
        // offset.
        if (outputFile.exists()) {
            offset = outputFile.length()
            // An empty leftover file is deleted. The append-mode FileOutputStream in downloadFile
            // then creates it again.
            if (offset == 0L) {
                outputFile.delete()
            }
        } else {
            // The parent was created or checked above, so this only throws if the directory
            // vanished in between.
            if (outputFile.parentFile?.takeIf { it.exists() } == null) throw FileNotFoundException("父目录不存在")
            if (!outputFile.createNewFile()) throw IOException("文件创建失败")
        }
        //返回已经下载文件的大小
        return Triple(offset, outputFileName, outputFile)

    }

    /**
     * 用于更新数据库信息
     */
    private suspend fun updateDatabase(
        bytesRead: Long,  // 已传输的字节数
        fPath: String = "",  // 文件路径
    ) {
        // 计算传输是否完成（已传字节数 >= 总文件大小）
        val fileTransferDone = bytesRead >= task.fileSize
        // Status 2 marks a finished transfer and 1 marks one in progress. paused is set true only
        // on completion.
        val result = if (fileTransferDone) 2 else 1
        task.transferStatus = result
        //已经传输的进度
        task.progress = transferProgress
        //文件位置，断点发送
        task.offset = bytesRead
        task.paused = fileTransferDone
        task.filePath = fPath
        task.speed = transfersSpeed
        // Called once per chunk, so the stored offset is at most one buffer behind the bytes
        // actually transferred.
        RoomUtils.getInstance().updateTask(task)
    }

    /**
     * Writes a whole in-memory file through MediaStore instead of a file path. The MIME prefix
     * picks both the collection and the subfolder.
     */
    fun saveFileByType(
        context: Context,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String
    ) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }

        val uri = when {
            mimeType.startsWith("image/") -> {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Icloud/Images"
                )
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            mimeType.startsWith("video/") -> {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + "/Icloud/Videos"
                )
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            mimeType.startsWith("audio/") -> {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC + "/Icloud/Audios"
                )
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            else -> {
                // Any other MIME type goes to the generic files collection with no RELATIVE_PATH,
                // so the default location applies.
                MediaStore.Files.getContentUri("external")
            }
        }
        // If insert returns null, or no output stream can be opened, nothing is written and no
        // error is raised.
        val fileUri = context.contentResolver.insert(uri, contentValues)
        fileUri?.let { uri ->
            context.contentResolver.openOutputStream(uri)?.use { output ->
                output.write(fileBytes)
            }
        }
    }
}
