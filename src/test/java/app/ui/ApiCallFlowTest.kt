/*
 * Runs apiCallFlow, which deletes the signed-in account, against a local test server and collects
 * every state it emits. A session holding the user's token gets a loading state, then a success,
 * and the server drops the account. A token the server never issued ends in an ErrorResult whose
 * message asks the user to sign in.
 */
package app.ui

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.DeleteAccountResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ApiCallFlowTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    @Test
    fun deletingTheAccountDropsItOnTheServerAndAnUnknownTokenGetsTheError() {
        // Set before the flow runs so that its call reaches this server.
        System.setProperty("app.api.base", server.baseUrl)
        FirebaseAuth.getInstance().signInWithUid("lapsed")
        val session = UserSession(RuntimeEnvironment.getApplication()).apply { token = "lapsed" }
        val results = runBlocking { apiCallFlow(session).toList() }
        assertEquals(listOf(LoadingState, SuccessResult(DeleteAccountResponse(true, "account deleted"))), results)
        assertFalse("lapsed" in server.accounts.accounts)

        session.token = "never-issued"
        val error = runBlocking { apiCallFlow(session).toList() }.last() as ErrorResult
        assertTrue(error.message, error.message!!.contains("sign in first"))
    }
}
