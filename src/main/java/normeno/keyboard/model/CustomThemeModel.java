/*
 * Holds every setting of one keyboard theme as a flat record: portrait and landscape background
 * image paths, int values for keys, functional keys, hint text, suggestion bar, navigation bar and
 * pop-ups, several brightness levels, and int flags. All values enter through the single
 * constructor and are read back through getters. Only five fields can change afterwards: the two
 * key backgrounds plus isColorTheme, withKeyBg and themeBackupAvailable. The class is Serializable
 * and every field is an int or a String, so standard Java serialization can carry the whole
 * object. @Keep stops code shrinking from removing or renaming it.
 */
package normeno.keyboard.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CustomThemeModel implements Serializable {

    /**
     * themeId and baseThemeId are two independent ints, and nothing here links one to the other.
     */
    private int themeId, baseThemeId;
    /**
     * Both paths are stored exactly as passed, so either may be null or empty, and no file check
     * happens here.
     */
    private String themeBackgroundPath;
    private String themeBackgroundPathLand;
    private int themeKeyBackground;
    private int themeKeyTextColor;
    private int themeKeyHintColor;
    private int themeSuggestionBarColor;
    private int themeSuggestionBarTextColor;
    private int themeBrightness;
    private int themeBackgroundColor;
    private String themeName;
    private int themeFunctionalKeyBackground;
    private int themeFunctionalKeyTextColor;
    private int navigationBarColor;
    private String apiThemeId;
    /**
     * fullImage, free, isColorTheme and withKeyBg are ints rather than booleans, and nothing here
     * limits them to 0 or 1, so callers decide what each value means.
     */
    private int fullImage;
    private String uid;
    private int free;
    private int isColorTheme;
    private int withKeyBg;
    private String previewPath;

    /**
     * These three brightness values are separate from themeBrightness, and their constructor
     * parameters come right after navigationBarColor rather than in field order.
     */
    private int keyBrightness;
    private int functionalKeyBrightness;
    private int suggestionBarBrightness;

    /**
     * Also an int flag with no range check, and one of the few fields with a setter.
     */
    private int themeBackupAvailable;

    private int keySelectedBackgroundColor, popUpBackgroundColor, popUpSelectedBackgroundColor, popUpTextColor;

    /**
     * Copies each of the 30 arguments into the field of the same name, with no checks or defaults.
     * The parameter order differs from the field order: keyBrightness follows navigationBarColor,
     * and previewPath follows free. Most neighbouring parameters are ints, so a call with two
     * arguments swapped still compiles. Match each argument to this list by position.
     */
    public CustomThemeModel(int themeId, int baseThemeId, String themeBackgroundPath,String themeBackgroundPathLand,
                            int themeKeyBackground, int themeKeyTextColor, int themeKeyHintColor,
                            int themeSuggestionBarColor, int themeSuggestionBarTextColor, int themeBrightness,
                            int themeBackgroundColor, String themeName, int themeFunctionalKeyBackground, int themeFunctionalKeyTextColor, int navigationBarColor,
                            int keyBrightness, int functionalKeyBrightness, int suggestionBarBrightness, String apiThemeId, int fullImage, String uid, int free, String previewPath,
                            int keySelectedBackgroundColor, int popUpBackgroundColor, int popUpSelectedBackgroundColor,
                            int popUpTextColor, int isColorTheme, int withKeyBg, int themeBackupAvailable) {
        this.themeId = themeId;
        this.baseThemeId = baseThemeId;
        this.themeBackgroundPath = themeBackgroundPath;
        this.themeBackgroundPathLand = themeBackgroundPathLand;
        this.themeKeyBackground = themeKeyBackground;
        this.themeKeyTextColor = themeKeyTextColor;
        this.themeKeyHintColor = themeKeyHintColor;
        this.themeSuggestionBarColor = themeSuggestionBarColor;
        this.themeSuggestionBarTextColor = themeSuggestionBarTextColor;
        this.themeBrightness = themeBrightness;
        this.themeBackgroundColor = themeBackgroundColor;
        this.themeName = themeName;
        this.themeFunctionalKeyBackground = themeFunctionalKeyBackground;
        this.themeFunctionalKeyTextColor = themeFunctionalKeyTextColor;
        this.navigationBarColor = navigationBarColor;
        this.keyBrightness = keyBrightness;
        this.functionalKeyBrightness = functionalKeyBrightness;
        this.suggestionBarBrightness = suggestionBarBrightness;
        this.apiThemeId = apiThemeId;
        this.fullImage = fullImage;
        this.uid = uid;
        this.free = free;
        this.previewPath = previewPath;
        this.keySelectedBackgroundColor = keySelectedBackgroundColor;
        this.popUpBackgroundColor = popUpBackgroundColor;
        this.popUpSelectedBackgroundColor = popUpSelectedBackgroundColor;
        this.popUpTextColor = popUpTextColor;
        this.isColorTheme = isColorTheme;
        this.withKeyBg = withKeyBg;
        this.themeBackupAvailable = themeBackupAvailable;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeBackgroundPath() {
        return themeBackgroundPath;
    }

    public String getThemeBackgroundPathLand() {
        return themeBackgroundPathLand;
    }

    public int getThemeKeyBackground() {
        return themeKeyBackground;
    }

    public int getThemeKeyTextColor() {
        return themeKeyTextColor;
    }

    public int getThemeKeyHintColor() {
        return themeKeyHintColor;
    }

    public int getThemeSuggestionBarColor() {
        return themeSuggestionBarColor;
    }

    public int getThemeSuggestionBarTextColor() {
        return themeSuggestionBarTextColor;
    }

    public int getThemeBrightness() {
        return themeBrightness;
    }

    public int getThemeBackgroundColor() {
        return themeBackgroundColor;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeFunctionalKeyBackground() {
        return themeFunctionalKeyBackground;
    }

    public int getThemeFunctionalKeyTextColor() {
        return themeFunctionalKeyTextColor;
    }

    /**
     * Carries a Theme prefix in its name but reads the navigationBarColor field, whose name has
     * none.
     */
    public int getThemeNavigationBarColor() {
        return navigationBarColor;
    }

    public int getKeyBrightness() {
        return keyBrightness;
    }

    public int getFunctionalKeyBrightness() {
        return functionalKeyBrightness;
    }

    public int getSuggestionBarBrightness() {
        return suggestionBarBrightness;
    }

    public String getApiThemeId() {
        return apiThemeId;
    }

    public int getBaseThemeId() {
        return baseThemeId;
    }

    public int getFullImage() {
        return fullImage;
    }

    public String getUid() {
        return uid;
    }

    public int getFree() {
        return free;
    }

    public int getIsColorTheme() {
        return isColorTheme;
    }

    public int getWithKeyBg() {
        return withKeyBg;
    }

    /**
     * This setter and the four after it are the only ways to change a theme after construction;
     * every other field keeps its constructor value.
     */
    public void setIsColorTheme(int newIsColorTheme) {
        isColorTheme = newIsColorTheme;
    }

    public void setWithKeyBg(int newWithKeyBg) {
        withKeyBg = newWithKeyBg;
    }

    public int getThemeBackupAvailable() { return themeBackupAvailable; }

    /**
     * Stores the argument in themeBackupAvailable, whatever the parameter is called.
     */
    public void setThemeBackupAvailable(int themeTypeModel) {
        themeBackupAvailable = themeTypeModel;
    }

    public int getKeySelectedBackgroundColor() {
        return keySelectedBackgroundColor;
    }

    public int getPopUpBackgroundColor() {
        return popUpBackgroundColor;
    }

    public int getPopUpSelectedBackgroundColor() {
        return popUpSelectedBackgroundColor;
    }

    public int getPopUpTextColor() {
        return popUpTextColor;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setThemeFunctionalKeyBackground(int newFunctionalKeyBackgroundColor) {
        themeFunctionalKeyBackground = newFunctionalKeyBackgroundColor;
    }

    /**
     * Writes themeKeyBackground, the same field that getThemeKeyBackground returns, despite the
     * extra Color in this method's name.
     */
    public void setThemeKeyBackgroundColor(int newKeyBackgroundColor) {
        themeKeyBackground = newKeyBackgroundColor;
    }
}
