/*
 * Restart callback that calls AccountKt.UserProfileCard again with the title, subtitle, image URL,
 * size, click handler and flags it captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class UserProfileCardContent implements ln.m_2 {
    /**
     * Flags from the first call, reused on every re-invoke.
     */
    public final int changedFlags;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final int width;
    public final int height;
    public final Function1 onClick;

    public UserProfileCardContent(String title, String subtitle, String imageUrl, int width, int height, Function1 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer)object;
        ((Integer)changed).intValue();
        // The changed argument was cast to Integer just above and then dropped; bit 1 is ORed into
        // the stored flags, so 0 becomes 1 and 4 becomes 5.
        int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        AccountKt.UserProfileCard(this.title, this.subtitle, this.imageUrl, this.width, this.height, this.onClick, composer, flags);
        return vm.y0_2.a;
    }
}
