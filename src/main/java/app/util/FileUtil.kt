/*
 * Helpers for the app's files: an app-specific external directory under "Care" that falls back to
 * internal storage, deleting directory contents, copying a file and reading an asset as text.
 * createDir builds on getExternalDir, which in turn falls back to getInternalDir. Most helpers
 * catch and log exceptions instead of passing them to the caller.
 */
package app.util

import android.content.Context
import android.os.Environment
import android.util.Log
import com.evlevio.smarthome.viewer.api.ZJLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object FileUtil {
    private val TAG = FileUtil::class.simpleName

    /**
     * SD卡是否挂载
     *
     * @return 是否挂载
     */
    val isSdCardMounted: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @Throws(IOException::class)
    fun copyFile(input: File, output: File) {
        var newFile: File
        newFile = File(output, "splash.jpg")

        var assetFileDescriptor: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            assetFileDescriptor = FileInputStream(input)
            fileOutputStream = FileOutputStream(newFile)
            val bufferedWriter = BufferedReader(InputStreamReader(assetFileDescriptor))
            val buffer = ByteArray(2048)
            var i: Int
            // read returns -1 at end of stream, which ends the loop; otherwise i is the count to
            // write.
            while (((assetFileDescriptor.read(buffer).also { i = it })) > -1) {
                fileOutputStream.write(buffer, 0, i)
            }
        } catch (e: Exception) {
            ZJLog.i("copyFile", "失败$e")
        } finally {
            assetFileDescriptor?.close()
            fileOutputStream?.close()
        }
    }

    /**
     * A null name is treated as empty. mkdirs also creates missing parents, and the log records
     * whether the directory exists afterwards.
     */
    fun createDir(context: Context, name: String?): File {
        var name = name
        if (name == null) {
            name = ""
        }

        val parentDir: String = getExternalDir(context, "Care")
        val temp = File(parentDir, name)
        if (!temp.exists()) {
            temp.mkdirs()
        }
        ZJLog.d("FileUtil", "createFile path exists = " + temp.exists())
        return temp
    }

    /**
     * Files go in the first pass; a directory with contents fails delete there, so the second pass
     * recurses into it, and the recursion removes that directory at its end. An empty or
     * unlistable path returns early and is not itself deleted.
     */
    fun deleteContents(path: File) {
        try {
            val arrFile = path.listFiles()
            if (arrFile == null || arrFile.isEmpty()) return
            for (list in arrFile) {
                list.delete()
            }
            for (object1 in arrFile) {
                if (object1.isDirectory) {
                    deleteContents(object1.absoluteFile)
                }
            }
            path.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null name makes the File constructor throw, which is caught; the delete result is logged
     * at error level.
     */
    fun deleteFile(fileName: String?) {
        try {
            val file = File(fileName)
            val result = file.delete()
            Log.e("FileUtil", "deletefile: result:$result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears one level only: a subdirectory with contents is not removed, and then path itself
     * cannot be deleted either.
     */
    fun deleteDirectory(path: File) {
        try {
            val arrFile = path.listFiles()
            if (arrFile == null || arrFile.isEmpty()) return
            for (list in arrFile) {
                list.delete()
            }
            path.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable; the fallback ignores
     * url and is not created here.
     */
    fun getExternalDir(context: Context, url: String): String {
        val file = context.getExternalFilesDir(url)
        return if (file != null) {
            file.absolutePath
        } else {
            getInternalDir(context)
        }
    }

    fun getInternalDir(context: Context): String {
        return context.filesDir.absolutePath + "/Care"
    }


    /**
     * Lines are joined with no separators; on error, whatever was read so far is returned,
     * possibly an empty string.
     */
    fun readAssetText(context: Context, fileName: String): String {
        val results = StringBuilder()
        try {
            context.assets.open(fileName).bufferedReader().use {
                while (true) {
                    val line = it.readLine() ?: break
                    results.append(line)
                }
            }
        } catch (e: Exception) {
            ZJLog.d(TAG, "error:${e.message}")
        }

        return results.toString()
    }
}
