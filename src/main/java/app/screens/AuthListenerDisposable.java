/*
 * Effect cleanup that, on dispose, removes the stored listener from the default FirebaseAuth
 * instance, so it receives no further auth state callbacks.
 */
package app.screens;

import com.google.firebase.auth.FirebaseAuth;

import androidx.compose.runtime.DisposableEffectResult;

public final class AuthListenerDisposable implements DisposableEffectResult {
    public final AuthStateListener authListener;

    public AuthListenerDisposable(AuthStateListener listener) {
        this.authListener = listener;
    }

    @Override
    public void dispose() {
        FirebaseAuth.getInstance().removeAuthStateListener(this.authListener);
    }
}
