package app.resources;

import app.ui2.TutorialLayoutHolder;

import kotlin.jvm.functions.Function0;

/**
 * A single factory class serves many defaults, and the type code picks what invoke builds. The
 * codes must stay aligned with their callers: for example, AppIcons relies on 0 to 4 giving icons,
 * and TutorialContent on 28 giving the Tutorial tab's fragment. The other codes wait in
 * held/app/resources/RouteFactoryLibraryKinds.java.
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
                return DrawableResourcesKt.init_ic_gift();
            case 1:
                return DrawableResourcesKt.init_ic_home();
            case 2:
                return DrawableResourcesKt.init_ic_home_nav();
            case 3:
                return DrawableResourcesKt.init_ic_leaderboard_nav();
            case 4:
                return DrawableResourcesKt.init_ic_leaderboard_selected();
            case 28:
                // Named screens.PageFactory here before: the Tutorial tab's fragment
                return TutorialLayoutHolder.Companion.newInstance();
            default:
                throw new IllegalArgumentException("RouteFactory type " + this.type);
        }
    }
}
