/*
 * Turns the raw bytes of a Bluetooth LE advertisement into a ScanRecordUtil; the constructor is
 * private, so parseFromBytes is the only way to build one. The parser walks the record structure
 * by structure, gathers the name, UUIDs and both data maps in local collections, and hands them to
 * the constructor once the walk ends.
 */
package com.evlevio.smarthome.viewer.util

/**
 * The fields of a Bluetooth LE advertisement: local name, 16-bit service UUIDs, service data by
 * 16-bit UUID and manufacturer data by company id.
 */
class ScanRecordUtil private constructor(
    val deviceName: String?,
    val serviceUuids: List<Int>,
    val serviceData: Map<Int, ByteArray>,
    val manufacturerData: Map<Int, ByteArray>
) {

    companion object {
        private const val TYPE_UUID16_INCOMPLETE = 0x02
        private const val TYPE_UUID16_COMPLETE = 0x03
        private const val TYPE_NAME_SHORT = 0x08
        private const val TYPE_NAME_COMPLETE = 0x09
        private const val TYPE_SERVICE_DATA_UUID16 = 0x16
        private const val TYPE_MANUFACTURER_DATA = 0xFF

        /**
         * Reads the length-type-value structures of an advertisement; null for a record that
         * breaks off inside a structure.
         */
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecordUtil? {
            if (scanRecord == null) {
                return null
            }
            var name: String? = null
            val uuids = mutableListOf<Int>()
            val serviceData = mutableMapOf<Int, ByteArray>()
            val manufacturerData = mutableMapOf<Int, ByteArray>()
            var index = 0
            while (index < scanRecord.size) {
                // Read unsigned so that lengths from 0x80 up stay positive; the length counts the
                // type byte plus the data bytes.
                val length = scanRecord[index].toInt() and 0xFF
                // A zero length marks the padding after the last structure, so parsing stops and
                // keeps what it has gathered.
                if (length == 0) {
                    break
                }
                // The structure's last byte sits at index + length and must lie inside the array:
                // with size 10, index 7 and length 3, 10 > 9 and the record is rejected.
                if (index + length > scanRecord.size - 1) {
                    return null
                }
                val type = scanRecord[index + 1].toInt() and 0xFF
                // The data skips the length and type bytes; a length of 1 gives empty data.
                val data = scanRecord.copyOfRange(index + 2, index + 1 + length)
                when (type) {
                    TYPE_UUID16_INCOMPLETE, TYPE_UUID16_COMPLETE -> {
                        var i = 0
                        // An odd trailing byte is ignored.
                        while (i + 1 < data.size) {
                            uuids.add(uint16(data, i))
                            i += 2
                        }
                    }
                    TYPE_NAME_SHORT, TYPE_NAME_COMPLETE -> name = String(data, Charsets.UTF_8)
                    TYPE_SERVICE_DATA_UUID16 -> if (data.size >= 2) {
                        // The first two bytes are the key and the rest is the payload; a repeated
                        // key keeps the last payload.
                        serviceData[uint16(data, 0)] = data.copyOfRange(2, data.size)
                    }
                    TYPE_MANUFACTURER_DATA -> if (data.size >= 2) {
                        manufacturerData[uint16(data, 0)] = data.copyOfRange(2, data.size)
                    }
                }
                index += length + 1
            }
            return ScanRecordUtil(name, uuids, serviceData, manufacturerData)
        }

        private fun uint16(bytes: ByteArray, offset: Int): Int {
            // Little-endian, so the bytes 0x0D 0x18 give 0x180D.
            return (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8)
        }
    }
}
