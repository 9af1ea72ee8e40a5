package normeno.keyboard.customLoader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The GIF cell's loading indicator (GifViewHolder), shown while the cell's GIF downloads. */
class ArcProgressLoader(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
