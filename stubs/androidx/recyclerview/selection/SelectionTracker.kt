// Stands in for androidx.recyclerview:recyclerview-selection (not served here: it is published only
// outside Maven Central), with only the members the daily quiz calls. A tap on an item whose
// details put the tap in their selection hotspot toggles its key, as the library does; the
// predicate decides, and a single-selection predicate drops the other key first. Observers hear
// each key's change.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class ItemKeyProvider<K>(private val scope: Int) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}

abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract val position: Int
        abstract val selectionKey: K?
        open fun inSelectionHotspot(e: MotionEvent): Boolean = false
    }
}

class StorageStrategy<K> private constructor() {
    companion object {
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy()
    }
}

class Selection<K> internal constructor(internal val keys: LinkedHashSet<K>) : Iterable<K> {
    fun size(): Int = keys.size
    fun contains(key: K): Boolean = key in keys
    override fun iterator(): Iterator<K> = keys.toList().iterator()
}

class SelectionTracker<K> private constructor(
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionPredicate<K>
) {
    val selection = Selection(LinkedHashSet<K>())
    private val observers = mutableListOf<SelectionObserver<K>>()

    fun addObserver(observer: SelectionObserver<K>) {
        observers += observer
    }

    fun isSelected(key: K?): Boolean = key != null && selection.contains(key)

    fun select(key: K): Boolean {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false
        if (!predicate.canSelectMultiple()) selection.keys.toList().forEach { deselect(it) }
        selection.keys += key
        notify(key, true)
        return true
    }

    fun deselect(key: K): Boolean {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false
        selection.keys -= key
        notify(key, false)
        return true
    }

    /**
     * Only the added observers hear changes in this stub. The library also tells the
     * RecyclerView's adapter which items changed, so that they rebind.
     */
    private fun notify(key: K, selected: Boolean) {
        observers.toList().forEach { it.onItemStateChanged(key, selected) }
        observers.toList().forEach { it.onSelectionChanged() }
    }

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        /**
         * selectionId and storage go unused in this stub, so the selection isn't kept across
         * instance state the way the library keeps it.
         */
        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker(keyProvider, predicate)
            // Only single taps are handled here. A long press selects nothing in this stub, unlike
            // the library, where it selects the pressed item.
            val taps = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val details = detailsLookup.getItemDetails(e) ?: return false
                    val key = details.selectionKey ?: return false
                    if (!details.inSelectionHotspot(e) || !predicate.canSetStateAtPosition(details.position, !tracker.isSelected(key))) return false
                    return if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    taps.onTouchEvent(e)
                    return false
                }
            })
            return tracker
        }
    }
}
