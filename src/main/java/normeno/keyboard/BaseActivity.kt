package normeno.keyboard

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.auth.FirebaseUser

/** The base of the app's activities: who is signed in, as last fetched, and the login entry. */
open class BaseActivity : AppCompatActivity() {
    /** The login entry, shown while nobody is signed in (null on screens without one). */
    var loginView: View? = null

    /** The signed-in user as last fetched (null when signed out), and when (ms; 0 for never). */
    var userInfo: FirebaseUser? = null
    var userInfoFetchedAt: Long = 0L

    /** Makes the layout's toolbar (layout/toolbar) the action bar, with the up button and [title]. */
    fun setToolbarInActivity(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.findViewById<TextView>(R.id.toolbarTitle).text = title
    }
}
