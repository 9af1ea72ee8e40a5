package gzip

import compression.DEFAULT_COMPRESSION
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * A sink that gzip-compresses data before writing it to an underlying sink.
 *
 * @param sink the sink for GZIP compressed data
 */
class GzipSink(sink: Sink) : Sink {
    /**
     * Header and trailer go straight into bufferedSink; only payload bytes pass through the
     * deflater.
     */
    private val bufferedSink = RealSink(sink)

    /** The Deflater deflating the uncompressed input */
    private val deflater =
        Deflater(DEFAULT_COMPRESSION, true /* No zlib header */)

    /** A deflated view of the uncompressed input stream. The deflaterSink writes the compressed data
     * to the underlying sink. */
    private val deflaterSink = DeflaterSink(bufferedSink, deflater)

    /**
     * The checksum calculator for the uncompressed data. This is updated independently from the
     * deflated view.
     */
    private val crc = CRC32()

    private var closed = false

    /**
     * Runs at construction, so the 10-byte header precedes all compressed data.
     */
    init {
        // Write the gzip header directly into the buffered sink's buffer rather than
        // through the deflaterSink.
        bufferedSink.buffer.apply {
            writeShort(0x1f8b) // ID1 && ID2: gzip file header magic number.
            writeByte(0x08) // CM: Compression Method
            writeByte(0x00) // FLG: Flags
            writeInt(0x00) // MTIME: Modification Time
            writeByte(0x0) // Compression flags, XFL
            writeByte(0x0) // OS: Operation System
        }
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return

        // Update the CRC and forward bytes to deflaterSink.
        var head: Segment = source.head!!
        // The CRC walk reads the segments in place and leaves source unchanged for deflaterSink.
        var toUpdate = byteCount
        while (toUpdate > 0L) {
            val segmentLength = minOf(toUpdate, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, segmentLength)
            toUpdate -= segmentLength.toLong()
            head = head.next!!
        }
        deflaterSink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() = deflaterSink.flush()

    override fun timeout() = bufferedSink.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Every cleanup step runs even if an earlier one fails; the first failure is rethrown.
        var thrown: Throwable? = null

        try {
            // Compressed data must be complete before the trailer is appended.
            deflaterSink.finishDeflate()
            bufferedSink.writeIntLe(crc.value.toInt()) // CRC of original data.
            // The length is stored modulo 2^32, so a 5 GiB input records 1 GiB.
            bufferedSink.writeIntLe(deflater.bytesRead.toInt()) // Length of original data.
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            thrown = thrown ?: e
        }

        try {
            bufferedSink.close()
        } catch (e: Throwable) {
            thrown = thrown ?: e
        }

        // Set even on failure, so a second close does nothing.
        closed = true

        if (thrown != null) throw thrown
    }

}
