package ui

import androidx.activity.addCallback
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
        closeOnBack(activity, fragment)
    }

    /** Back closes the fragment first; the tabs' navigation under it would take Back otherwise. */
    @JvmStatic
    fun closeOnBack(activity: FragmentActivity, fragment: Fragment) {
        activity.onBackPressedDispatcher.addCallback(fragment) { activity.supportFragmentManager.popBackStack() }
    }
}
