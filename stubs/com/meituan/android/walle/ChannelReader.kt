// Stand-in for Walle's ChannelReader (library not served here): reads the channel entry (the JSON text stored under
// id 0x71777777) from the APK Signing Block that sits just before the zip central directory.
package com.meituan.android.walle

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ChannelReader {
    private const val CHANNEL_ID = 0x71777777
    private const val EOCD_SIZE = 22

    @JvmStatic
    fun getRaw(apk: File): String? = try {
        RandomAccessFile(apk, "r").use { read(it) }
    } catch (e: IOException) {
        null
    }

    private fun read(file: RandomAccessFile): String? {
        val tail = bytes(file, maxOf(0L, file.length() - EOCD_SIZE - 0xFFFF), minOf(file.length(), EOCD_SIZE + 0xFFFFL).toInt())
        val eocd = (tail.limit() - EOCD_SIZE downTo 0).firstOrNull {
            tail.getInt(it) == 0x06054b50 && (tail.getShort(it + 20).toInt() and 0xFFFF) == tail.limit() - EOCD_SIZE - it
        } ?: return null
        val centralDir = tail.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
        if (centralDir < 32) return null
        val footer = bytes(file, centralDir - 24, 24)
        if (String(ByteArray(16).also { footer.position(8); footer.get(it) }, Charsets.US_ASCII) != "APK Sig Block 42") return null
        val pairsSize = footer.getLong(0) - 24
        if (pairsSize < 0 || pairsSize > centralDir - 32) return null
        val pairs = bytes(file, centralDir - 24 - pairsSize, pairsSize.toInt())
        while (pairs.remaining() >= 12) {
            val length = pairs.getLong()
            if (length < 4 || length > pairs.remaining()) return null
            val next = pairs.position() + length.toInt()
            if (pairs.getInt() == CHANNEL_ID) {
                return String(ByteArray(length.toInt() - 4).also { pairs.get(it) }, Charsets.UTF_8)
            }
            pairs.position(next)
        }
        return null
    }

    private fun bytes(file: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val data = ByteArray(size)
        file.seek(offset)
        file.readFully(data)
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
    }
}
