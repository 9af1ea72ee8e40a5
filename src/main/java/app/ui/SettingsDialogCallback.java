package app.ui;

/** The keyboard's answers to its layout-mode dialog (ThemeHelper.setupBanglaModeSwitchLayout). */
public interface SettingsDialogCallback {
    /** Opens the keyboard settings. */
    void onLaunchSettings();

    /** The layout mode changed: the keyboard is built again. */
    void onModeSwitch();
}
