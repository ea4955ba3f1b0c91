package com.dorlanor.util.compression

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Compression utility
 */
object GzipCompressor {
    
    /**
     * Compress byte array to GZIP (the format [decompress] reads)
     * @param data Raw data to compress
     * @param level Compression level (1-9, default: 9 for maximum compression)
     * @return Compressed data
     */
    fun compress(data: ByteArray, level: Int = Deflater.BEST_COMPRESSION): ByteArray {
        // The initial capacity is only a sizing hint; the stream grows if the output is larger.
        val outputStream = ByteArrayOutputStream(data.size)
        // GZIPOutputStream has no level parameter; its deflater (def) takes the level instead.
        // use() writes the GZIP trailer and frees the deflater's native memory.
        object : GZIPOutputStream(outputStream) {
            init { def.setLevel(level) }
        }.use { it.write(data) }
        return outputStream.toByteArray()
    }
    
    /**
     * Compress UTF-8 encoded string to GZIP
     * @param text Text to compress
     * @param level Compression level (1-9, default: 9)
     * @return Compressed data
     */
    fun compressString(text: String, level: Int = Deflater.BEST_COMPRESSION): ByteArray {
        return compress(text.toByteArray(Charsets.UTF_8), level)
    }
    
    /**
     * Decompress GZIP data
     * @param compressed Compressed data
     * @return Decompressed data
     */
    @Throws(IOException::class)
    fun decompress(compressed: ByteArray): ByteArray {
        val byteArrayInputStream = ByteArrayInputStream(compressed)
        // use closes the stream. Input without a GZIP header makes this throw an IOException.
        return GZIPInputStream(byteArrayInputStream).use { gzipInputStream ->
            gzipInputStream.readBytes()
        }
    }
    
    /**
     * Decompress GZIP data to string
     * @param compressed Compressed data
     * @return Decompressed string
     */
    @Throws(IOException::class)
    fun decompressToString(compressed: ByteArray): String {
        return String(decompress(compressed), Charsets.UTF_8)
    }
    
    /**
     * Calculate compression ratio
     * @param original Original data size
     * @param compressed Compressed data size
     * @return Compression ratio as percentage
     */
    fun calculateCompressionRatio(original: Int, compressed: Int): Double {
        // Avoids dividing by zero. For example, 1000 bytes down to 250 gives 75.0, and output
        // larger than the input gives a negative value.
        if (original == 0) return 0.0
        return (1.0 - compressed.toDouble() / original) * 100
    }
}
