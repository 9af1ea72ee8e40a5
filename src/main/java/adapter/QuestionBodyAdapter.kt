/*
 * Binds question items as either a plain word or a gap: submitList copies the list in, setType and
 * the listener setter only store values, and each bind toggles which of the two views shows.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GapQuestionItemBinding
import com.android.inputmethod.keyboard.SwitchingClickListener
import listener.QuestionListener
import normeno.keyboard.model.QuestionBody
import normeno.keyboard.model.Type

/**
 * The daily quiz's fill-the-gaps question, item by item: a word, or a gap with the hint put in it
 * (blank while empty). A tap on a filled gap goes to the listener.
 */
class QuestionBodyAdapter : RecyclerView.Adapter<QuestionBodyAdapter.ItemHolder>() {
    private var items: List<QuestionBody?> = emptyList()
    private var type: Type? = null
    private var listener: QuestionListener? = null

    class ItemHolder(val binding: GapQuestionItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setType(type: Type) {
        this.type = type
    }

    fun setOnGapSelectedLister(listener: QuestionListener) {
        this.listener = listener
    }

    fun submitList(list: List<QuestionBody?>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(GapQuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Null entries are skipped at bind time but still count toward the item count.
        val body = items[position] ?: return
        val gap = body.type == "gap"
        holder.binding.textWithMeaning.visibility = if (gap) View.GONE else View.VISIBLE
        holder.binding.textGap.visibility = if (gap) View.VISIBLE else View.GONE
        holder.binding.textWithMeaning.text = body.word
        // The gap falls back to four underscores when the word is null or empty, so an unfilled
        // gap shows "____".
        holder.binding.textGap.text = if (body.word.isNullOrEmpty()) "____" else body.word
        // Any other case sets the click listener to null, clearing one left from an earlier bind
        // of the recycled holder; only gap items whose isEnabled is false get the tap routed to
        // the listener.
        holder.binding.textGap.setOnClickListener(if (gap && !body.isEnabled()) SwitchingClickListener(9, listener, body) else null)
    }
}
