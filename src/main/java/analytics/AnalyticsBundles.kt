package analytics

import android.os.Bundle

object AnalyticsBundles {
    /** A one-parameter event bundle: the value under the key, e.g. "sticker" to the pack's name. */
    @JvmStatic
    fun create(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
