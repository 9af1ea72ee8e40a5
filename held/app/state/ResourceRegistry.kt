/*
 * Holds named objects in insertion order and creates each one on its first lookup. On close it
 * releases each value in that order, using the call its type needs, and then empties the map.
 */
package app.state

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.google.android.gms.internal.ads.k_2
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

class ResourceRegistry : AutoCloseable {
    val entries = LinkedHashMap<String, Any>()

    /**
     * The factory runs only when the key is absent. Because the cast is unchecked, asking for an
     * existing key with a different type fails where the result is used.
     */
    fun <T : Any> getOrPut(key: String, defaultValue: () -> T): T {
        return entries.getOrPut(key) { defaultValue() } as T
    }

    /**
     * Removing an entry drops the reference without releasing the value.
     */
    fun remove(key: String) {
        entries.remove(key)
    }

    /**
     * ExecutorService is matched before AutoCloseable, so it always goes to k_2.k and never to
     * close.
     */
    override fun close() {
        entries.values.forEach { value ->
            // Closeable and other releasable entries are released; other values are left untouched.
            when (value) {
                is ExecutorService -> k_2.k(value)
                is TypedArray -> value.recycle()
                is MediaMetadataRetriever -> value.release()
                is MediaDrm -> value.release()
                is DrmManagerClient -> value.release()
                is ContentProviderClient -> value.release()
                is AutoCloseable -> value.close()
                else -> Unit
            }
        }
        entries.clear()
    }
}
