package normeno.keyboard.translate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R
import keyboard.media.LanguageUtils

class LanguageAdapter(
    private var selectedLanguage: String,
    private val onLanguageSelected: (LanguageItem) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Order is fixed at construction with the initial selection first. Later clicks move only the
     * checkmark. For example, codes [en, bn, fr] with "bn" selected become [bn, en, fr].
     */
    private val languages: List<LanguageItem> = moveItemToFirst(languageList, selectedLanguage)

    // Move selected language to the first position
    private fun moveItemToFirst(languageList: List<LanguageItem>, selectedCode: String): List<LanguageItem> {
        val index = languageList.indexOfFirst { it.code == selectedCode }
        // An unknown code leaves the list unchanged, with nothing shown as first.
        if (index != -1) {
            val selectedLanguage = languageList[index]
            // The other items keep their original relative order.
            return listOf(selectedLanguage) + languageList.filterIndexed { i, _ -> i != index }
        }
        return languageList
    }

    // ViewHolder to hold the language item layout views.
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val languageTextView: TextView = view.findViewById(R.id.languageTextView)
        val checkmarkImageView: ImageView = view.findViewById(R.id.checkmarkImageView)
    }

    // Inflate the item layout and create the ViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    // Bind data to the ViewHolder.
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = languages[position]

        // Determine the display name based on language setting
        val currentLocalizedContext = LanguageUtils.buildLocalizedContext(holder.itemView.context)
        holder.languageTextView.text = item.displayName(currentLocalizedContext)

        val isSelected = item.code == selectedLanguage

        // Show or hide the checkmark based on selection.
        holder.checkmarkImageView.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Mark the selected item as activated.
        holder.itemView.isActivated = isSelected

        // Click listener for item selection.
        holder.itemView.setOnClickListener {
            // Updated before the rebind so every row compares against the new code.
            selectedLanguage = item.code
            onLanguageSelected(item)
            // A full rebind is needed because the previously checked row is at an unknown
            // position.
            notifyDataSetChanged() // Refresh UI to update selection
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
