package changelog

/** One release in the change log: version name and code, its date as shown, and its entries. */
data class ChangeLogRelease(
    val versionName: String,
    val versionCode: Int,
    val date: String,
    val updates: List<ChangeEntry>,
)

/** One line of a release. */
data class ChangeEntry(val description: String, val type: ChangeType)

enum class ChangeType { FEATURE, BUGFIX, IMPROVEMENT }
