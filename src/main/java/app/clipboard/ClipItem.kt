package app.clipboard

/**
 * One row of the clips table. Java reads and writes the fields, pinned among them; Kotlin also
 * says isPinned for the same flag. The screens read date as timestamp, imagePath as imageUri and
 * the pinned flag as isHighlighted.
 */
class ClipItem {
    @JvmField var id: Long = 0
    @JvmField var text: String? = null
    @JvmField var imagePath: String? = null
    @JvmField var date: Long = 0
    @JvmField var pinned: Boolean = false
    @JvmField var isTips: Boolean = false

    var isPinned: Boolean
        get() = pinned
        set(value) {
            pinned = value
        }

    val timestamp: Long get() = date
    val imageUri: String? get() = imagePath
    val isHighlighted: Boolean get() = pinned
}
