/*
 * Runs one of three account-sync jobs for a Context and SubscriptionCallback, picked by mode. Mode
 * 0 force-refreshes the current Firebase user's ID token and passes the result through a
 * dispatcher to a CustomClaimsTokenCallback. Mode 1 registers the device with SubscriptionManager,
 * and any other value asks SubscriptionManager to check and update the current user's
 * subscription. The two-argument constructor fixes mode 0. As a Runnable, the job runs on whatever
 * thread or executor the caller posts it to.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.listeners.ClipActionListener;
import callbacks.SubscriptionCallback;
import unnamed.ActionDispatcherFunction;

public final class UserSyncTask implements Runnable {
    public final int mode;
    public final SubscriptionCallback callback;
    public final Context context;

    public UserSyncTask(Context context, SubscriptionCallback callback) {
        mode = 0;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // Refresh the signed-in user's ID token and hand it on
                    CustomClaimsTokenCallback handler = new CustomClaimsTokenCallback(context, this.callback);
                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    // With no signed-in user, or no task returned, nothing runs and the handler is
                    // never invoked, so the callback gets no reply in that case.
                    if (currentUser != null) {
                        // Passing true forces a fresh token from the server instead of a cached
                        // one.
                        Task idToken = currentUser.getIdToken(true);
                        if (idToken != null) {
                            ActionDispatcherFunction dispatcher = new ActionDispatcherFunction(handler, 13);
                            // Only success is listened for; a failed refresh produces no call to
                            // the handler.
                            idToken.addOnSuccessListener(new ClipActionListener(dispatcher, 26));
                        }
                    }
                    return;
                }
            case 1:
                // The false is passed through as registerDevice's second argument; its meaning is
                // defined in SubscriptionManager.
                SubscriptionManager.INSTANCE.registerDevice(context, false, this.callback);
                return;
            default:
                {
                    SubscriptionCallback callback = this.callback;
                    SubscriptionManager.INSTANCE.checkAndUpdateIfCurrentUserSubscribedUpToThisTime(context, callback);
                    return;
                }
        }
    }

    public UserSyncTask(Context context, SubscriptionCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }
}
