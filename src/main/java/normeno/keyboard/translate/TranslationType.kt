/*
 * Chooses online or offline translation from a tag string or a boolean flag.
 */
package normeno.keyboard.translate

enum class TranslationType {
    ONLINE, OFFLINE;

    companion object{
        @JvmStatic
        fun getType(typeTag: String): TranslationType {
            // Only the exact, case-sensitive tag "Offline" gives OFFLINE, and every other tag
            // gives ONLINE.
            return if (typeTag == "Offline") OFFLINE
            else ONLINE
        }

        @JvmStatic
        fun getType(forceOffline: Boolean): TranslationType {
            return if (forceOffline) OFFLINE
            else ONLINE
        }
    }
}
