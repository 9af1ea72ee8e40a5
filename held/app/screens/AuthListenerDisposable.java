package app.screens;

import com.google.firebase.auth.FirebaseAuth;

import auth.AuthStateListener;
import runtime.EffectDisposable;

public final class AuthListenerDisposable implements EffectDisposable {
    public final AuthStateListener authListener;

    public AuthListenerDisposable(AuthStateListener listener) {
        this.authListener = listener;
    }

    @Override
    public void dispose() {
        FirebaseAuth.getInstance().removeAuthStateListener(this.authListener);
    }
}
