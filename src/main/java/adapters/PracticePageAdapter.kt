/*
 * Supplies one TypingPracticeFragment per practice entry to a ViewPager2, handing it the entry and
 * the keyboard layouts as arguments.
 */
package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui2.TypingPracticeFragment
import normeno.keyboard.practice.models.PracticeModel

/** A level's practice pages, each a typing page. */
class PracticePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var pages: List<PracticeModel?> = emptyList()
    private var supportedLayouts: ArrayList<String>? = null

    fun setPracticeData(list: List<PracticeModel?>) {
        pages = list
        notifyDataSetChanged()
    }

    fun setSupportedLayout(layouts: ArrayList<String>?) {
        // No notify here: only pages created after this call get the new layouts, and existing
        // fragments keep their arguments.
        supportedLayouts = layouts
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = TypingPracticeFragment().apply {
        arguments = bundleOf("practice_param" to pages[position], "param_keyboard_layout" to supportedLayouts)
    }
}
