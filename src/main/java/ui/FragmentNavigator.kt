package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentNavigator {
    /** Adds the fragment over the activity's content, keeping what is below; Back removes it. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
