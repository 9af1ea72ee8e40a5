/*
 * Hosts the survey screen. It reads the survey id and user token from the launch intent, builds or
 * reuses one Room database per process, and hands the database's DAO, the login check and the
 * login action to the Compose tree. Login state comes from either a token or the result of a login
 * activity started through an activity-result launcher.
 */
package normeno.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.room.Room
import database.QuestionDatabase
import normeno.keyboard.LoginForSurveyActivity
import database.QuestionDao
import unnamed.userLoginToken

/**
 * Activity shell. Passes a [QuestionDao] to the Compose tree.
 */
class MainActivity : ComponentActivity() {

    /**
     * Held in Compose state, so UI that reads it through isLogin recomposes when the login result
     * arrives.
     */
    private val loggedIn = mutableStateOf(false)

    // Launcher for LoginForSurveyActivity
    private val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Handle the result from the LoginForSurveyActivity
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // A missing data intent or a missing extra both count as failure; results other
                // than RESULT_OK leave the state untouched.
                val loginSuccess = data?.getBooleanExtra("login_success", false) ?: false
                loggedIn.value = loginSuccess
            }
        }

    fun handleLogin() {
        println("click on item main")
        // The login screen opens only when no token is set; with a token, this call only prints.
        if (userLoginToken == null) {
            try {
                val intent = Intent(this, LoginForSurveyActivity::class.java)
                loginLauncher.launch(intent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    // A token that came with the intent counts as logged in too.
    private fun isLogin(): Boolean = loggedIn.value || userLoginToken != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Kept in the companion, where it outlives this activity; it is overwritten on every
        // onCreate.
        appContext = this.applicationContext

        // Extract the survey id from the intent
        val postId = intent.getStringExtra("param_survey_id")
        // Extract the token from the intent
        userLoginToken = intent.getStringExtra("param_user_token")

        // Database
        val db = database ?: Room.databaseBuilder(
            applicationContext,
            QuestionDatabase::class.java,
            "question-database"
        ).build().also { database = it }
        // The companion-held database is built only the first time and reused by later activity
        // instances in the same process.
        val questionDao: QuestionDao = db.questionDao()

        setContent {
            // Function references are passed, so MainContent reads the current login state each
            // time it calls isLogin. postId is null when the extra is absent.
            MainContent(::isLogin, ::handleLogin, questionDao, postId)
        }
    }

    companion object {
        /**
         * Both fields live as long as the process, not the activity.
         */
        var appContext: Context? = null
        private var database: QuestionDatabase? = null
    }
}
