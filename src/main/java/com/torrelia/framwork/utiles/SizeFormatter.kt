/*
 * Turns a numeric size into a string with two decimals and a unit, truncating rather than
 * rounding. Each method picks the largest unit whose value reaches 1. Null and values that reach
 * no unit give "0KB". One shared instance comes from getInstance.
 */
package com.torrelia.framwork.utiles

import java.math.BigDecimal

class SizeFormatter {
    companion object {
        /**
         * SYNCHRONIZED creates the instance once even when several threads call getInstance first.
         */
        private val lazyInstance: Lazy<SizeFormatter> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SizeFormatter()
        }

        fun getInstance() = lazyInstance.value

    }
    private var sizeCache = 0.0
    private val megaByteSize = 1024 * 1024.0
    private val kiloByteSize = 1024.0


    /**
     * 存储大小格式化 单位GB
     */
    fun formatSizeWithGb(fileSize: Float?): String {
        val fileSizeString: String
        fileSizeString = if (fileSize == null) {
            "0KB"
        } else if (fileSize > 0 && (fileSize / megaByteSize) >= 1) {
            val size = BigDecimal((fileSize / megaByteSize).toDouble()).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toString()
            size + "GB"
        } else if (fileSize > 0 && (fileSize / kiloByteSize) >= 1) {
            val size = BigDecimal((fileSize / kiloByteSize).toDouble()).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toString()
            size + "MB"
        } else if (fileSize > 0 && fileSize >= 1) {
            val size = BigDecimal(fileSize.toDouble()).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toString()
            size
        } else {
            "0KB"
        }
        return fileSizeString
    }

    /**
     * 存储大小格式化 单位 MB
     */
    fun formatSizeWithMb(fileSize: Float?): String
    {
        val mSize:String = if(fileSize == null)
        {
            "0KB"
        }
        else if(fileSize>0 && (fileSize/megaByteSize)>=1)
        {
            val size = BigDecimal((fileSize / megaByteSize).toDouble()).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toString()
            size + "MB"
        }
        else if(fileSize>0 && (fileSize/kiloByteSize)>=1)
        {
            val size = BigDecimal((fileSize / kiloByteSize).toDouble()).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toString()
            size + "KB"
        }
        else
        {
            "0KB"
        }
        return mSize
    }
}
