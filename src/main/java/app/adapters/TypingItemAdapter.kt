/*
 * Shows tutorial levels as rows: submitItems replaces the list and redraws every row, and each
 * bind fills the label, title, subtitle and completion marks, then wires a tap to the callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PracticeStarterItemBinding
import app.ui.getNumberByLanguage
import normeno.keyboard.R
import normeno.keyboard.practice.adapters.TypingItemUi

/** The tutorial's levels, completed ones ticked; a tap hands over the level's position. */
class TypingItemAdapter(private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<TypingItemAdapter.Holder>() {
    private var items: List<TypingItemUi> = emptyList()

    class Holder(val binding: PracticeStarterItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitItems(list: List<TypingItemUi>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PracticeStarterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The label uses the item's own position plus one, passed through getNumberByLanguage; for
        // example, position 0 gives level 1.
        binding.levelStr.text = binding.root.context.getString(R.string.str_level, getNumberByLanguage((item.position + 1).toString()))
        binding.title.text = item.level.title
        binding.instructionTitle.text = item.level.subtitle
        // One visibility value drives both the completed text and the tick, so they always show or
        // hide together.
        val completed = if (item.isCompleted) View.VISIBLE else View.GONE
        binding.levelCompleteTv.visibility = completed
        binding.tikPlace.visibility = completed
        // The callback gets item.position, which need not match the row's adapter position.
        binding.root.setOnClickListener { onItemClick(item.position) }
    }
}
