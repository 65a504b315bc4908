/*
 * Maps relative folder names onto the app's own storage root and creates those folders on demand.
 * It also copies, moves and deletes files, and checks whether external storage is mounted. Every
 * path-returning alias routes through getOrCreateDirectory, so callers always get a folder that
 * creation was at least attempted for. getCareFile is the exception: it resolves its base through
 * AppUtils.getDirPath instead of storageRoot. The copy and move routines stream 2048-byte chunks
 * and log failures instead of throwing them.
 */
package com.torrelia.framwork.utiles

import android.os.Environment
import android.util.Log
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.tools.AppUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

class FileUtil {
    companion object {
        /** The root of the app's own files ("Care/..." paths are relative to it). */
        private fun storageRoot(): File {
            val context = BaseApplication.getInstance()
            // getExternalFilesDir(null) returns null when shared storage is unavailable, so the
            // internal files directory is used instead; the root is chosen again on every call.
            return context.getExternalFilesDir(null) ?: context.filesDir
        }

        /** Creates the app's folders for pictures, videos, downloads and logs. */
        @JvmStatic
        fun init() {
            // mkdirs also creates missing parents, so "Care" and "Care/app_cache" come into being
            // while the deepest folders are created.
            for (path in arrayOf("Care/app_cache/local/picture", "Care/app_cache/local/video",
                "Care/app_cache/download/cloud", "Care/app_cache/download/record", "Care/app_files")) {
                getOrCreateDirectory(path)
            }
        }

        @JvmStatic
        fun isSdCardExist(): Boolean = isSdCardMounted()

        @JvmStatic
        fun isSdCardAvailable(): Boolean = isSdCardMounted()

        /** The folder at [path] under the app's root, created when missing. */
        @JvmStatic
        fun getOrCreateDirectory(path: String): File {
            val dir = File(storageRoot(), path)
            if (!dir.exists()) {
                // The result of mkdirs is not checked, so the returned File can name a folder that
                // still does not exist.
                dir.mkdirs()
            }
            return dir
        }

        @JvmStatic
        fun getDirectory(path: String): File = getOrCreateDirectory(path)

        @JvmStatic
        fun getDir(path: String): File = getOrCreateDirectory(path)

        @JvmStatic
        fun getStorageDir(path: String): File = getOrCreateDirectory(path)

        @JvmStatic
        fun createDir(path: String): File = getOrCreateDirectory(path)

        @JvmStatic
        fun getFilePath(path: String): String = getOrCreateDirectory(path).absolutePath

        /**
         * The argument is appended to "Care" with no separator, so it must start with one:
         * "/app_files" gives Care/app_files, while "app_files" gives a single folder named
         * Careapp_files.
         */
        @JvmStatic
        fun getDirPath(path: String): String = getOrCreateDirectory("Care$path").absolutePath

        /** Deletes a file, or a folder with everything in it. */
        @JvmStatic
        fun deleteFile(file: File?) {
            // deleteRecursively removes children before their parent; null does nothing and the
            // success flag is dropped.
            file?.deleteRecursively()
        }

        fun isSdCardMounted(): Boolean {
            //判断手机是否存在Sd卡
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

        fun copySplashImage(input: File, output: File) {
            // 创建要复制到的目标文件
            val userSplashImage = File(output, "splash.jpg")
            var `in`: FileInputStream? = null
            var out: FileOutputStream? = null
            try {
                //将用户选择的splash的图片文件字节读取出来
                `in` = FileInputStream(input)
                //将输入流写入到目标文件中去
                out = FileOutputStream(userSplashImage)
                val reader = BufferedReader(
                    InputStreamReader(
                        `in`
                    )
                )
                var len = 0
                val buffer = ByteArray(2048)
                // read returns -1 at end of stream, which ends the loop; each pass writes exactly
                // the len bytes just read.
                while (`in`.read(buffer).also { len = it } > -1) {
                    out.write(buffer, 0, len)
                }
            } catch (e: java.lang.Exception) {
                // Failures are only logged, so the caller cannot tell whether splash.jpg was fully
                // written.
                ZJLog.i("copyFile", "失败" + e)
            } finally {
                `in`?.close()
                out?.close()
            }
        }

        fun moveFile(inPath: String, outPath: String) {
            val fromFile = File(inPath)
            val toFile = File(outPath)
            // Missing parent folders of the destination are created first so FileOutputStream can
            // open the path.
            if (toFile.parentFile?.exists() == false) {
                toFile.parentFile?.mkdirs()
            }
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = FileInputStream(fromFile)
                outputStream = FileOutputStream(toFile)
                val reader = BufferedReader(InputStreamReader(inputStream))
                var len = 0
                val buffer = ByteArray(2048)
                while (inputStream.read(buffer).also { len = it } > -1) {
                    outputStream.write(buffer, 0, len)
                }
                // The source is deleted only after the whole copy finished; any exception skips
                // this and leaves it in place.
                fromFile.delete()
            } catch (e: java.lang.Exception) {
                ZJLog.i("copyFile", "失败" + e)
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }

        fun getCareFile(fileName: String?): File {
            var fileName = fileName
            if (fileName == null) {
                fileName = ""
            }
            val path: String = AppUtils.getDirPath(
                BaseApplication.getInstance(),
                "Care"
            )
            val file = File(path, fileName)
            // mkdirs runs even when fileName looks like a file name, so the returned path is
            // created as a folder.
            if (!file.exists()) {
                file.mkdirs()
            }
            ZJLog.d("FileUtil", "createFile path exists = " + file.exists())
            return file
        }

        @JvmStatic
        fun deleteFile(fileName: String?) {
            try {
                // A null name makes the File constructor throw, which the catch absorbs;
                // File.delete removes only files and empty folders, unlike deleteFile(File?).
                val file = File(fileName)
                val result = file.delete()
                Log.e("FileUtil", "deletefile: result:$result")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

}
