/*
 * Gathers app metadata into AppInfo objects from two sources: packages installed on the device,
 * and APK files on disk. getInstalledApps goes through PackageManager's installed packages, keeps
 * those without the system flag, and measures each one by the size of its source APK. getApkInfo
 * reads a single archive file, and scanApkFiles and scanDirectoryForApks send each APK found in a
 * folder through it. Failures for one package or file are printed and skipped, so results can be
 * partial.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.quaverio.ziwan.data.model.cloud.AppInfo
import java.io.File

class AppInfoHelper {
    companion object {
        /**
         * 获取设备上已安装的用户应用列表（排除系统应用）
         */
        fun getInstalledApps(context: Context): List<AppInfo> {
            val appList = mutableListOf<AppInfo>()
            val packageManager = context.packageManager

            // 获取所有安装的应用程序
            val packages =
                packageManager.getInstalledPackages(PackageManager.GET_META_DATA)

            // 遍历所有应用程序
            for (packageInfo in packages) {
                // 过滤掉系统应用，只保留用户安装的应用
                if (!isSystemApp(packageInfo)) {
                    try {
                        val applicationInfo = packageInfo.applicationInfo
                        // loadLabel returns a CharSequence, so toString is needed to get a String
                        // name.
                        val appName = applicationInfo?.loadLabel(packageManager).toString()
                        val appIcon: Drawable? = applicationInfo?.loadIcon(packageManager)
                        val version = packageInfo.versionName ?: "未知"
                        val size: Long = getAppSize(context, packageInfo.packageName)
                        // Throws if applicationInfo is null; the catch below then leaves this
                        // package out of the list.
                        val filePath: String = packageInfo.applicationInfo!!.sourceDir
                        val fileName = "$appName(${packageInfo.packageName}).apk"
                        appList.add(
                            AppInfo(
                                appName, appIcon, filePath, fileName, version, size, false
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Sorted by name with String's natural order, so uppercase names come before lowercase
            // ones.
            return appList.sortedBy { it.appName }
        }

        /**
         * 判断是否为系统应用
         */
        private fun isSystemApp(packageInfo: PackageInfo): Boolean {
            // A package counts as a system app when the FLAG_SYSTEM bit is set in its flags,
            // whatever the other bits are.
            val flags = packageInfo.applicationInfo!!.flags
            return (flags and ApplicationInfo.FLAG_SYSTEM) != 0
        }

        /**
         * 获取应用大小
         */
        private fun getAppSize(context: Context, packageName: String): Long {
            // Size is the byte length of the installed APK at sourceDir. If the lookup fails, or
            // the file cannot be read, the result is 0.
            return try {
                val packageManager = context.packageManager
                val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                val apkFile = File(applicationInfo.sourceDir)
                apkFile.length()
            } catch (e: Exception) {
                0L
            }
        }

        fun getApkInfo(context: Context, apkPath: String): AppInfo? {
            try {
                val pm: PackageManager = context.packageManager

                // 解析APK文件
                val packageInfo = pm.getPackageArchiveInfo(
                    apkPath,
                    PackageManager.GET_ACTIVITIES
                )
                if (packageInfo != null) {
                    // 获取应用信息
                    packageInfo.applicationInfo?.sourceDir = apkPath
                    packageInfo.applicationInfo?.publicSourceDir = apkPath

                    val appName = packageInfo.applicationInfo?.loadLabel(pm).toString()
                    val fileName = "$appName(${packageInfo.packageName}).apk"
                    val version: String = packageInfo.versionName ?: "Unknown"
                    val icon: Drawable? =
                        packageInfo.applicationInfo?.loadIcon(pm)
                    // Size is the length in bytes of the file at apkPath.
                    val size = File(apkPath).length()
                    return AppInfo(
                        appName,
                        icon,
                        apkPath,
                        fileName,
                        version,
                        size
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returned when the file cannot be parsed as a package or an exception is thrown.
            return null
        }

        fun scanApkFiles(context: Context, directoryPath: String): List<AppInfo> {
            val apkInfoList = mutableListOf<AppInfo>()
            val directory = File(directoryPath)

            // A missing path, or one that is a file, gives an empty list, not an error.
            if (!directory.exists() || !directory.isDirectory) {
                return apkInfoList
            }

            // 只保留扩展名为apk的文件
            val apkFiles = directory.listFiles { file ->
                file.isFile && file.extension.equals("apk", ignoreCase = true)
            } ?: return apkInfoList

            // 按文件名排序后逐个解析
            apkFiles.sortedBy { it.name }.forEach { apkFile ->
                try {
                    // Only direct children are scanned here, in file-name order; files that fail
                    // to parse are left out.
                    val apkInfo = getApkInfo(context, apkFile.absolutePath)
                    apkInfo?.let { apkInfoList.add(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return apkInfoList
        }

        /**
         * 递归扫描目录获取APK文件信息
         */
        private fun scanDirectoryForApks(
            context: Context,
            directory: File,
            apkList: MutableList<AppInfo>
        ) {
            // Walks depth-first into every subdirectory and appends to the shared apkList; a
            // directory that cannot be listed is skipped.
            val files = directory.listFiles() ?: return

            for (file in files) {
                if (file.isDirectory) {
                    // 递归扫描子目录
                    scanDirectoryForApks(context, file, apkList)
                } else if (file.isFile && file.extension.equals("apk", ignoreCase = true)) {
                    // 解析APK文件信息
                    val apkInfo = getApkInfo(context, file.absolutePath)
                    apkInfo?.let { apkList.add(it) }
                }
            }
        }
    }
}
