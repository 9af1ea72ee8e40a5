package keyboard.media

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import adapter.HintAdapter

// The daily quiz's selection pieces (DailyQuestionController): a hint chip's key is its hint id.

/** Keys of a HintAdapter's items: the hint ids, by position. */
class AdapterItemProvider(private val adapter: HintAdapter) : ItemKeyProvider<String>(SCOPE_MAPPED) {
    override fun getKey(position: Int): String? = adapter.itemList.getOrNull(position)?.id

    override fun getPosition(key: String): Int = adapter.itemList.indexOfFirst { it?.id == key }
}

/** The chip under a touch; a tap anywhere on a chip selects it. */
class SelectionDetails(override val position: Int, override val selectionKey: String?) :
    ItemDetailsLookup.ItemDetails<String>() {
    override fun inSelectionHotspot(e: MotionEvent): Boolean = true

    companion object {
        /** No chip: outside every item. */
        @JvmField
        val EMPTY = SelectionDetails(RecyclerView.NO_POSITION, null)
    }
}

class RecyclerViewItemLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<String> {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return SelectionDetails.EMPTY
        val position = recyclerView.getChildAdapterPosition(child)
        val adapter = recyclerView.adapter as? HintAdapter ?: return SelectionDetails.EMPTY
        return SelectionDetails(position, adapter.itemList.getOrNull(position)?.id)
    }
}

/** The sentence's hints: any number, in the order tapped. */
object HintSelectionPredicates {
    @JvmField
    val hintPredicate = object : SelectionTracker.SelectionPredicate<String>() {
        override fun canSetStateForKey(key: String, nextState: Boolean) = key != SelectionDetails.EMPTY.selectionKey
        override fun canSetStateAtPosition(position: Int, nextState: Boolean) = position != SelectionDetails.EMPTY.position
        override fun canSelectMultiple() = true
    }
}

/** One chip at a time. */
object SingleSelectionPredicates {
    @JvmField
    val singlePredicate = object : SelectionTracker.SelectionPredicate<String>() {
        override fun canSetStateForKey(key: String, nextState: Boolean) = key != SelectionDetails.EMPTY.selectionKey
        override fun canSetStateAtPosition(position: Int, nextState: Boolean) = position != SelectionDetails.EMPTY.position
        override fun canSelectMultiple() = false
    }
}
