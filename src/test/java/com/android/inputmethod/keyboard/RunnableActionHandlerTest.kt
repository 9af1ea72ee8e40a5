package com.android.inputmethod.keyboard

import app.ads.SubscriptionManager
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RunnableActionHandlerTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    @Test
    fun claimsCheckOfATokenWithoutClaimsSavesNothing() {
        System.setProperty("time.api.base", server.baseUrl + "/time")
        FirebaseAuth.getInstance().signInWithUid("no-claims")
        val context = RuntimeEnvironment.getApplication()
        // RegistrationClaimsCallback hands on null claims for a token that carries none
        RunnableActionHandler(null, context, true, 5).run()
        assertEquals(0, SubscriptionManager.getCurrentUserSubscriptionStatus(context))
    }
}
