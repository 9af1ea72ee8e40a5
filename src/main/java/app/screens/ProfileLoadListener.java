/*
 * Feeds profile-load progress into three Compose states. loadingStart sets loading to true,
 * onFailed sets it to false and leaves the user and subscription untouched, and onComplete updates
 * all three. On completion, the signed-in FirebaseAuth user becomes a UserInfo of name, email and
 * photo URL, or null when nobody is signed in. Loading is then cleared, the subscription check
 * result is stored, and refreshSubscriptions runs on the same state.
 */
package app.screens;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.ProfileCallback;
import androidx.compose.runtime.MutableState;

import com.google.firebase.auth.FirebaseUser;

import billing.SubscriptionChecker;

public final class ProfileLoadListener implements ProfileCallback {
    public final Context context;
    public final MutableState userState;
    public final MutableState loadingState;
    public final MutableState subscriptionState;

    public ProfileLoadListener(Context context, MutableState userState, MutableState loadingState, MutableState subscriptionState) {
        this.context = context;
        this.userState = userState;
        this.loadingState = loadingState;
        this.subscriptionState = subscriptionState;
    }

    @Override
    public void loadingStart() {
        ProfileScreenKt.setLoading(this.loadingState, true);
    }

    @Override
    public void onFailed() {
        ProfileScreenKt.setLoading(this.loadingState, false);
    }

    @Override
    public void onComplete() {
        // The current user is read at completion time, not captured earlier, so a sign-out before
        // this point yields a null user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        UserInfo uiUser = currentUser != null
                ? new UserInfo(
                currentUser.getDisplayName(),
                currentUser.getEmail(),
                currentUser.getPhotoUrl()
        )
                : null;

        ProfileScreenKt.setUser(userState, uiUser);

        ProfileScreenKt.setLoading(this.loadingState, false);
        boolean aiGooglePlaySubscribedStatus = SubscriptionChecker.INSTANCE.isAIGooglePlaySubscribed(this.context);
        MutableState subscription = this.subscriptionState;
        ProfileScreenKt.setAiEnabled(subscription, aiGooglePlaySubscribedStatus);
        ProfileScreenKt.refreshSubscriptions(subscription);
    }
}
