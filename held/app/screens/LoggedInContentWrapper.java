/*
 * Captures every argument of ProfileScreenKt.LoggedInContent (title, subtitle, photo Uri, two
 * flags and four callbacks) and re-invokes it with a supplied Composer. The stored changed mask is
 * forwarded with its lowest bit set, and the default flags are forwarded unchanged.
 */
package app.screens;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoggedInContentWrapper implements Function2 {
    public final int changed;
    public final int defaultFlags;
    public final Uri photoUri;
    public final boolean showLogout;
    public final boolean showProfile;
    public final String subtitle;
    public final String title;

    /**
     * Callbacks are stored by position: the sixth to ninth arguments become onSignIn, onSignOut,
     * onProfileClick and onSettingsClick, and invoke forwards them in that same order. Swapping
     * two at a call site would wire the wrong button without any compile error.
     */
    public LoggedInContentWrapper(String title, String str, Uri uri, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.title = title;
        this.subtitle = str;
        this.photoUri = uri;
        this.showProfile = z;
        this.showLogout = z2;
        this.onSignIn = function0;
        this.onSignOut = function02;
        this.onProfileClick = function03;
        this.onSettingsClick = function04;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public final Function0 onProfileClick;
    public final Function0 onSettingsClick;
    public final Function0 onSignIn;
    public final Function0 onSignOut;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenKt.LoggedInContent(this.title, this.subtitle, this.photoUri, this.showProfile, this.showLogout, this.onSignIn, this.onSignOut, this.onProfileClick, this.onSettingsClick, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
