/*
 * Pairs a type string with a replaceable, nullable list of stored recent entries.
 */
package normeno.keyboard.model

data class RecentDataItem(
    var listOfDataItem: List<EachRecentDbStoreDataItem>?, val type: String
)
