/*
 * FlexboxLayoutManager that converts every incoming layout params object into
 * FlexboxLayoutManager.LayoutParams built from it, so children always carry the params type this
 * manager uses.
 */
package normeno.keyboard.helper

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp)
    }

}
