/*
 * Lists hint chips whose enabled state follows a SelectionTracker: submitList copies the hints in,
 * setTracker attaches the tracker and redraws on selection changes, and each bind greys out a chip
 * whose id is selected.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SentenceInputItemBinding
import normeno.keyboard.model.Hint
import normeno.keyboard.model.Type

/**
 * The daily quiz's hint chips (DailyQuestionController): the hints to pick from, or the picked ones
 * (LEARN_SENTENCE_BUILDING_OUTPUT). A picked hint shows disabled in the list it was picked from.
 */
class HintAdapter(private val type: Type) : RecyclerView.Adapter<HintAdapter.ChipHolder>() {
    var itemList: List<Hint?> = emptyList()
        private set
    private var tracker: SelectionTracker<String>? = null

    class ChipHolder(val binding: SentenceInputItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(list: List<Hint?>) {
        /**
         * toList copies, so the caller may reuse or change its own list without touching what is
         * shown.
         */
        itemList = list.toList()
        notifyDataSetChanged()
    }

    fun setTracker(tracker: SelectionTracker<String>?) {
        this.tracker = tracker
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            // Any selection change redraws all chips, since one change can enable or disable any
            // of them.
            override fun onSelectionChanged() = notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(SentenceInputItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val hint = itemList[position]
        holder.binding.tvSentenceItem.text = hint?.hint
        // The == true check turns a missing tracker into false, so without a tracker, or in the
        // output type, every chip stays enabled.
        val picked = type != Type.LEARN_SENTENCE_BUILDING_OUTPUT && tracker?.isSelected(hint?.id) == true
        holder.binding.tvSentenceItem.isEnabled = !picked
    }
}
