/*
 * Shows one store section: a header with title, subtitle and see-all link, above a nested grid of
 * items. The column count is worked out once from the screen width when the holder is created.
 * customBind then passes that count with the data to the grid adapter and installs a span lookup
 * built from the section.
 */
package store

import adapter.StoreGridItemAdapter
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.SwitchingClickListener
import normeno.keyboard.R
import normeno.keyboard.model.StoreGridItem

class StoreGridSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val subtitleView: TextView? = view.findViewById(R.id.tvSubTitle)
    private val seeAllView: TextView? = view.findViewById(R.id.tvSeeAll)

    private val itemsRecyclerView: RecyclerView? = view.findViewById(R.id.rvStoreGenericItem)
    /**
     * Public and set only in init; a later change would not reach the grid's layout manager, only
     * the next setData call.
     */
    var spanCount = 2


    private val titleView: TextView? = view.findViewById(R.id.tvTitle)




    init {

        // As many columns as fit the minimum item width, but never fewer than two
        val w = Resources.getSystem().displayMetrics.widthPixels.toDouble() + itemView.context.resources.getDimension(R.dimen.app_left_right_padding)
        val minimumImageWidth =
            itemView.context.resources.getDimension(R.dimen.store_grid__small_item_image_min_width) + itemView.context.resources.getDimension(R.dimen.app_left_right_padding)

        // With a 1080 px system screen width, 20 px padding and a 300 px minimum width, 1100 / 320
        // = 3.4, which gives three columns.
        spanCount = (w / minimumImageWidth).toInt()

        if (spanCount < 2) {
            spanCount = 2
        }


        itemsRecyclerView?.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = StoreGridItemAdapter()
        }


    }

    fun customBind(data: Any) {

        if (data is StoreGridItem) {
            val storeGenericItemSection = data
            if (titleView != null) {
                // titleBn and subtitleBn win when non-empty; otherwise title and subTitle are
                // used, or empty text when those are null.
                if (TextUtils.isEmpty(storeGenericItemSection.titleBn)) {
                    titleView.text = storeGenericItemSection.title ?: ""
                } else {
                    titleView.text = storeGenericItemSection.titleBn ?: ""
                }
            }

            if (subtitleView != null) {
                if (TextUtils.isEmpty(storeGenericItemSection.subtitleBn)) {
                    subtitleView.text = storeGenericItemSection.subTitle ?: ""
                } else {
                    subtitleView.text = storeGenericItemSection.subtitleBn ?: ""
                }
            }

            // The see-all link shows only when more is non-empty, but its click listener is set
            // either way.
            if (storeGenericItemSection.more != null && storeGenericItemSection.more!!.isNotEmpty()) {
                seeAllView?.visibility = View.VISIBLE
            } else {

                seeAllView?.visibility = View.GONE

            }

            seeAllView?.setOnClickListener(
                SwitchingClickListener(
                    17, storeGenericItemSection, this
                )
            )

            val gridLayoutManager = itemsRecyclerView?.layoutManager as GridLayoutManager
            // A new span lookup is built for each bound section.
            gridLayoutManager.spanSizeLookup = StoreSpanSizeLookup(storeGenericItemSection, this)
        }


        // Data reaches the adapter even when it is not a StoreGridItem, in which case the header
        // and span lookup keep their previous state.
        val storeAdapter = itemsRecyclerView?.adapter as StoreGridItemAdapter
        storeAdapter.setData(data, spanCount)


    }
}
