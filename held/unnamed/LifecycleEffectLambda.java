/*
 * A single Function1 class serving two callbacks, chosen by kind. Kind 0 forwards the enabled flag
 * and a stored string to a two-argument callback. Any other kind attaches a back-stack observer to
 * an entry's lifecycle and returns an object that holds the entry and that observer.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LifecycleEffectLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Object extra;

    public LifecycleEffectLambda(Object target, boolean enabled, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ln.m_2 callback = (ln.m_2)this.target;
                String text = (String)this.extra;
                ((Boolean)object).booleanValue();
                // The argument was unboxed as a Boolean just above, which throws if it is null or
                // not a Boolean, yet only the stored flag and text reach the callback.
                callback.invoke(this.enabled, text);
                return vm.y0_2.a;
            }
        }
        i6.c0_2 backStackEntry = (i6.c0_2)this.target;
        List list = (List)this.extra;
        // The argument is only cast; the observer is built from the stored fields.
        i1.d1_2 disposableEffectScope = (i1.d1_2)object;
        j6.l_2 backStackObserver = new j6.l_2(this.enabled, list, backStackEntry);
        backStackEntry.getLifecycle().addObserver(backStackObserver);
        // The observer is already attached by the time the caller receives this object.
        return new j6.q_2(backStackEntry, backStackObserver);
    }
}
