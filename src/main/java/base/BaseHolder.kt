package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The app's list rows. */
open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
