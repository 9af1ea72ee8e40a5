// Cases 5 to 27 and the default of RouteFactory (src/main/java/app/resources/RouteFactory.java), moved
// here verbatim (case 28, the Tutorial tab's fragment, is back there): they are compiler-generated
// or library code (CompositionLocal defaults of Compose,
// lifecycle and precompose, kotlinx-serialization object serializers of the app routes, holders of
// other modules) written against names that do not exist here, and cannot compile.
//
//        switch (this.type) {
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
            // Every code that is not listed falls through to this shared instance, including
            // negative codes and codes above 28.
            default:
                return InstanceHolder.Companion.getInstance(false);
//        }
