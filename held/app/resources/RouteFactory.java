package app.resources;

import androidx.compose.runtime.ProvidableCompositionLocal;

import data.InstanceHolder;

import java.lang.annotation.Annotation;

import keyboard.Keyboard;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import layout.KeyboardLayoutHolder;
import layout.LogFormatter;

import navigation.AppNavigator;

import routes.AIOnboardingRoute;
import app.compose.nav.AISubsRoute;
import app.compose.nav.ClipboardRoute;
import routes.CustomizeScreenRoute;
import app.compose.nav.HomeRoute;
import routes.PremiumUnlockRoute;
import routes.ProfileRoute;
import app.compose.nav.SpinWheelRoute;
import app.compose.nav.ThemeChooserRoute2;
import routes.TutorialRoute;

import screens.PageFactory;

import sheet.ApplyModeSheetStateKt;
import sheet.SheetLocals;

import app.state.ResourceRegistry;
import state.StateNode;

import values.ValueHolder;

/**
 * A single factory class serves many defaults, and the type code picks what invoke builds. The
 * codes must stay aligned with their callers: for example, AppIcons relies on 0 to 4 giving icons.
 */
public final class RouteFactory implements Function0 {

    public final int type;

    public RouteFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return IconInitializers._access$init_ic_gift();
            case 1:
                return IconInitializers._access$init_ic_home();
            case 2:
                return IconInitializers._access$init_ic_home_nav();
            case 3:
                return IconInitializers._access$init_ic_leaderboard_nav();
            case 4:
                return IconInitializers._access$init_ic_leaderboard_selected();
            case 5:
                return new LogFormatter(null, 1, null);
            // Cases 6, 14 and 15 return null as the local's default. Reading the field only makes
            // sure the holder class is loaded.
            case 6:
                {
                    // The default value of this local is null
                    ProvidableCompositionLocal local = KeyboardLayoutHolder.LOCAL;
                    return null;
                }
            case 7:
                // This default exists for a local that must always be provided. Reaching it means
                // there is no provider above in the composition.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 8:
                // Codes 8 and 11, and codes 9 and 12, build the same types. Every call returns a
                // new instance, so no two callers share one.
                return new ResourceRegistry();
            case 9:
                return new Keyboard();
            case 10:
                return new ValueHolder();
            case 11:
                return new ResourceRegistry();
            case 12:
                return new Keyboard();
            case 13:
                return new AppNavigator();
            case 14:
                {
                    ProvidableCompositionLocal local = ApplyModeSheetStateKt.LOCAL;
                    return null;
                }
            case 15:
                {
                    ProvidableCompositionLocal local = SheetLocals.LOCAL;
                    return null;
                }
            case 16:
                return new StateNode("root", null);
            case 17:
                throw new IllegalStateException("No StateHolder provided");
            case 18:
                // Each serial name is a fixed string tied to its route object. Renaming it changes
                // the encoded form, so routes encoded under the old name will no longer decode.
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.AIOnboarding", AIOnboardingRoute.INSTANCE, new Annotation[0]);
            case 19:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.AISubscription", AISubsRoute.INSTANCE, new Annotation[0]);
            case 20:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.Clipboard", ClipboardRoute.INSTANCE, new Annotation[0]);
            case 21:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.CustomizeScreen", CustomizeScreenRoute.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.Home", HomeRoute.INSTANCE, new Annotation[0]);
            case 23:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.PremiumUnlock", PremiumUnlockRoute.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.Profile", ProfileRoute.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.SpinWheel", SpinWheelRoute.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.ThemeChooser", ThemeChooserRoute2.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("normeno.keyboard.composeUi.AppRoute.Tutorial", TutorialRoute.INSTANCE, new Annotation[0]);
            case 28:
                return PageFactory.Companion.newInstance();
            // Every code that is not listed falls through to this shared instance, including
            // negative codes and codes above 28.
            default:
                return InstanceHolder.Companion.getInstance(false);
        }
    }
}
