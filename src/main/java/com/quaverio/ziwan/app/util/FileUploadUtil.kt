/*
 * Moves files between this device and a server over a raw TCP socket on SOCKET_PORT. Each transfer
 * method opens a socket and starts a worker thread that handles the server's side of the exchange
 * and closes the socket. The calling thread then writes a request: a command byte (0x01 upload,
 * 0x02 download), fileSize and startIndex each as reversed DataConverter.long2ByteArray output,
 * the hash bytes decoded from hex, and the account bytes. For an upload, the thread reads replies
 * and streams the local file from the offset each reply carries. For a download, it writes
 * everything received to a file in the public Documents folder and reports progress as a
 * percentage of fileSize.
 */
package com.quaverio.ziwan.app.util

import android.os.Environment
import com.blankj.utilcode.util.LogUtils
import com.quaverio.ziwan.app.listener.ProgressListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.Socket

object FileUploadUtil {
    //Socket 端口号
    private const val SOCKET_PORT = 9652

    /**
     * Throws IOException unless the canonical result lies strictly inside dir, so a name such as
     * "../x", or one resolving to dir itself, is refused.
     */
    private fun resolveInDir(dir: File, name: String): File {
        val base = dir.canonicalFile
        val file = File(base, name).canonicalFile
        if (!file.path.startsWith(base.path + File.separator)) {
            throw java.io.IOException("Invalid file name: $name")
        }
        return file
    }

    /**
     * 发送文件
     * @param ip Socket Ip 地址
     * @param path 文件路径
     * @param fileSize 文件大小
     * @param startIndex 开始索引
     * @param fileHash 文件哈希
     * @param account  上传账号
     * @param callback 上传进度回调
     */
    @Throws(Exception::class)
    fun sendFile(
        ip: String,
        path: String,
        fileSize: Long,
        startIndex: Long,
        fileHash: String,
        account: String,
        callback: ProgressListener
    ) {
        // Failures while connecting or writing the request are logged and rethrown. Failures
        // inside the worker thread are only logged and never reach the caller.
        try {
            // 1、建立连接
            val socket = Socket(ip, SOCKET_PORT)
            // 2、获取输出流
            val outputStream = socket.getOutputStream()

            // The reader thread starts before the request is written, so it is already waiting
            // when the server answers.
            Thread {
                try {
                //3.客户端读取服务器响应数据
                val inputStream = socket.getInputStream()
                val bytes = ByteArray(64)
                if (inputStream.available() == 0) {
                    LogUtils.e("inputStream.available() == 0")
                }
                // Each reply read here starts a send of the file from the index that reply
                // carries. The loop ends only when the server closes its side and read returns -1.
                while (inputStream.read(bytes) != -1) {
                    LogUtils.wTag("服务器返回的数据", bytes.contentToString())
                    // 获取上传起始索引
                    //2、文件上传起始位置：
                    //由于传输文件可能会出现断点续传现象，因此需要把本地已被服务器接受的文件位置返回，
                    //本地从该位置开始继续发送未上传的剩余部分。
                    val startIndexAndArray = ByteArray(8)
                    /**
                     * destination = 目标数组
                     * destinationOffset = 目标数组起始位置
                     * startIndex = 原数组起始位置
                     * endIndex = 原数组结束位置（不包含）
                     */
                    bytes.copyInto(startIndexAndArray, 0, 9, 16)
                    // Where the send begins in the file comes from reply bytes 9 to 15, decoded by
                    // DataConverter.litBytes2Long. The caller's startIndex only goes into the
                    // request header.
                    val index = DataConverter.litBytes2Long(startIndexAndArray, 0)
                    LogUtils.wTag("起始位置字节数组", startIndexAndArray.contentToString())
                    LogUtils.wTag("起始位置", index)
                    LogUtils.e("开始发送文件")
                    // 4、发送文件
                    val fis = FileInputStream(File(path))
                    // 定义缓冲区
                    val buffer =
                        ByteArray(if (fileSize > 10 * 1024 * 1024) 8 * 1024 else 1 * 1024)
                    // 跳过起始字节数
                    fis.skip(index)
                    // After the skip, reading continues at the server's index, so an index of 1024
                    // makes the first chunk start at byte 1024. The buffer is 8 KiB for files over
                    // 10 MiB and 1 KiB otherwise.
                    var len: Int
                    var totalReadSize: Long = index
                    // read returns -1 at the end of the file, which stops the loop. Each chunk
                    // goes straight to the socket without buffering.
                    while (fis.read(buffer).also { len = it } > 0) { //读到末尾为-1
                        outputStream.write(buffer, 0, len)
                        totalReadSize += len.toLong()
                        // Counts the skipped bytes as already sent; for example, 5 MB sent after a
                        // 15 MB skip of 20 MB reports 100. If fileSize is 0 the division gives
                        // Infinity, which toInt turns into Int.MAX_VALUE.
                        val progress = (100.0 * totalReadSize / fileSize).toInt()
                        // The 1 marks upload progress, and downloadFile passes 2. The callback
                        // runs on this worker thread, not on the caller's thread.
                        callback.progress(progress, 1)
                    }
                    outputStream.flush()
                    // 6、关闭资源
                    fis.close()
                    LogUtils.e("上传文件完成")
                }
                // 6、关闭资源
                inputStream.close()
                // On a normal finish the socket is closed here and again in finally. Socket.close
                // has no effect on a socket that is already closed.
                outputStream.close()
                socket.close()
                } catch (e: Exception) {
                    LogUtils.e(e)
                } finally {
                    socket.close()
                }
            }.start()
            // 3.发送请求指令
            outputStream.write(
                byteArrayOf(0x01)
                    .plus(DataConverter.long2ByteArray(fileSize).reversedArray())
                    .plus(DataConverter.long2ByteArray(startIndex).reversedArray())
                    .plus(DataConverter.hexString2Array(fileHash))
                    .plus(account.toByteArray())
            )
            // 必须刷新否则服务器接收不到请求指令
            outputStream.flush()
            //发送的数据为：
            // 请求指令：0x01字节数组
            // 上传文件的大小：需要上传的文件大小转字节数组进行高低位反转
            // 上传文件的起始位置：起始索引转字节数组进行高低位反转
            // 上传文件的hash字节数组
            // 上传账号：UTF-8字节数组
            LogUtils.wTag(
                "发送构造的数据", byteArrayOf(0x01)
                    .plus(DataConverter.long2ByteArray(fileSize).reversedArray())
                    .plus(DataConverter.long2ByteArray(startIndex).reversedArray())
                    .plus(DataConverter.hexString2Array(fileHash))
                    .plus(account.toByteArray())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e.printStackTrace())
            // The exception is rethrown after logging so the caller learns that the connection or
            // the request write failed.
            throw e
        }
    }

    /**
     * 下载文件
     * @param ip Socket Ip 地址
     * @param fileName 文件名称
     * @param fileSize 文件大小
     * @param startIndex 开始索引
     * @param fileHash 文件哈希
     * @param account  接受下载者账号
     * @param callback 下载进度回调
     */
    @Throws(Exception::class)
    fun downloadFile(
        ip: String,
        fileName: String,
        fileSize: Long,
        startIndex: Long,
        fileHash: String,
        account: String,
        callback: ProgressListener
    ) {
        try {
            //保存文件路径
            val dir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            // The name is checked before any socket is opened, so a name that escapes the
            // Documents folder fails without network traffic.
            val targetFile = resolveInDir(dir, fileName)
            // 1、建立连接
            val socket = Socket(ip, SOCKET_PORT)
            // 2、获取输出流
            val outputStream = socket.getOutputStream()

            // From a start index above 0 the data is appended to the part already saved. The read
            // loop writes until the server closes the connection.
            Thread {
                // A start index of 0 opens the file in truncate mode and replaces any earlier copy
                // with the same name.
                try {
                // 2、保存文件
                val fos = FileOutputStream(targetFile, startIndex > 0)
                //3、读取服务器响应数据
                val inputStream = socket.getInputStream()
                // 定义缓冲区
                val buffer = ByteArray(
                    if (fileSize > 10 * 1024 * 1024) 8 * 1024
                    else 1 * 1024
                )
                var len: Int
                if (inputStream.available() == 0) {
                    LogUtils.e("inputStream.available() == 0")
                }
                // Starting the count at startIndex makes the percentage include the part already
                // saved. Resuming at 4 MB of 8 MB, the first 1 MB received reports 62.
                var totalReadSize: Long = startIndex
                while (inputStream.read(buffer).also { len = it } != -1) { //读到末尾为-1
                    fos.write(buffer, 0, len)
                    totalReadSize += len.toLong()
                    val progress = (100.0 * totalReadSize / fileSize).toInt()
                    // The 2 marks download progress for the listener. It is called once per chunk,
                    // so a 1 KiB buffer produces many calls for a large file.
                    callback.progress(progress, 2)
                }
                fos.close();
                LogUtils.e("下载文件完成")
                } catch (e: Exception) {
                    LogUtils.e(e)
                } finally {
                    socket.close()
                }
            }.start()
            // 3、构造发送指令
            outputStream.write(
                byteArrayOf(0x02)
                    .plus(DataConverter.long2ByteArray(fileSize).reversedArray())
                    .plus(DataConverter.long2ByteArray(startIndex).reversedArray())
                    .plus(DataConverter.hexString2Array(fileHash))
                    .plus(account.toByteArray())
            )
            outputStream.flush()
            // 必须刷新否则服务器接收不到请求指令
            //发送的数据为：
            // 请求指令：0x02字节数组
            // 文件的大小：文件大小转字节数组进行高低位反转
            // 文件的起始位置：起始索引转字节数组进行高低位反转
            // 文件的hash字节数组
            // 账号：UTF-8字节数组
            LogUtils.wTag(
                "发送构造的数据", byteArrayOf(0x02)
                    .plus(DataConverter.long2ByteArray(fileSize).reversedArray())
                    .plus(DataConverter.long2ByteArray(startIndex).reversedArray())
                    .plus(DataConverter.hexString2Array(fileHash))
                    .plus(account.toByteArray())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e.printStackTrace())
            throw e
        }
    }
}
