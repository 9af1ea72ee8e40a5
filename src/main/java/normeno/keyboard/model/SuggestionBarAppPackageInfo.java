/*
 * Describes one app or item entry, filled by Gson from JSON using the key in each @SerializedName;
 * missing keys leave Strings null and primitive booleans false. Besides package, link and title,
 * it carries light and dark image strings, script interface and window names, terms and privacy
 * URLs, red-dot and shake flags, ai flags and store item strings. Setters exist for most String
 * fields and a few flags, so code can adjust an entry after parsing. toString builds a summary for
 * logs.
 */
package normeno.keyboard.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SuggestionBarAppPackageInfo {

    @SerializedName("package")
    private String packageName;

    @SerializedName("link")
    private String link;

    /**
     * svg_image_light and svg_image_dark arrive as plain Strings; this class keeps them unparsed
     * and returns them exactly as stored.
     */
    @SerializedName("svg_image_light")
    private String imageLight;

    @SerializedName("svg_image_dark")
    private String imageDark;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("js_interface")
    private String jsInterface;

    /**
     * The JSON key game_window_object fills the shorter field gameWindow, so search by key, not by
     * field name, when matching a payload.
     */
    @SerializedName("game_window_object")
    private String gameWindow;

    @SerializedName("title")
    private String title;

    @SerializedName("terms_url")
    private String termsUrl;

    @SerializedName("privacy_url")
    private String privacyUrl;

    @SerializedName("open_in_webview")
    private boolean openInWebView;

    /**
     * Three red-dot flags come from separate keys: red_dot_enable, red_dot_enable_on_setting and
     * ai_red_dot_enable. Only the on_setting one has a setter.
     */
    @SerializedName("red_dot_enable")
    private boolean redDotEnable;

    /**
     * The field name starts with a capital letter. Gson fills it from the cct_enable key, and the
     * getter and setter spell it ChromeCTEnable.
     */
    @SerializedName("cct_enable")
    private boolean ChromeCTEnable;

    @SerializedName("red_dot_enable_on_setting")
    private boolean redDotEnableOnSetting;

    /**
     * Like redDotEnable, this flag has a getter but no setter, so only parsing sets it.
     */
    @SerializedName("shake_enable")
    private boolean shakeEnable;

    @SerializedName("ai_red_dot_enable")
    private boolean aiRedDotEnable;

    @SerializedName("ai_shake_enable")
    private boolean aiShakeEnable;

    /**
     * The field and its getter share the name isColoredAiIcon, which Java allows because fields
     * and methods are looked up separately. Gson fills the field from is_colored_ai_icon.
     */
    @SerializedName("is_colored_ai_icon")
    private boolean isColoredAiIcon;

    @SerializedName("ai_dot_id")
    private String aiDotId;

    @SerializedName("dot_id")
    private String dotId;

    @SerializedName("id")
    private String id;

    @SerializedName("in_app_destination")
    private String inAppDestination;

    /**
     * Unlike the other flags this is a boxed Boolean, so it can hold null. Unboxing getNormenoApp()
     * into a boolean while it is unset throws NullPointerException, whereas
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("normeno_app")
    private Boolean normenoApp;

    @SerializedName("store_item")
    private String storeItem;

    /**
     * store_more fills storeMoreItem. Both store fields are free-form Strings with both getters
     * and setters.
     */
    @SerializedName("store_more")
    private String storeMoreItem;

    public String getStoreItem() {
        return storeItem;
    }

    public void setStoreItem(String storeItem) {
        this.storeItem = storeItem;
    }

    public String getStoreMoreItem() {
        return storeMoreItem;
    }

    public void setStoreMoreItem(String storeMoreItem) {
        this.storeMoreItem = storeMoreItem;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }

    public String getImageLight() {
        return imageLight;
    }

    public String getImageDark() {
        return imageDark;
    }

    public String getJsInterface() {
        return jsInterface;
    }

    public String getGameWindow() {
        return gameWindow;
    }

    public String getTitle() {
        return title;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * This boolean getter uses a get prefix instead of is, unlike the other flags here.
     */
    public boolean getOpenInWebView() {
        return openInWebView;
    }

    public boolean isRedDotEnable() { return redDotEnable; }

    public boolean isChromeCTEnable() { return ChromeCTEnable; }

    public boolean isRedDotEnableOnSetting() { return redDotEnableOnSetting; }

    public boolean isShakeEnable() { return shakeEnable; }

    public String getAiDotId() {
        return aiDotId;
    }

    /**
     * The ai flags, isColoredAiIcon, aiDotId, dotId, id and normenoApp have no setters here.
     */
    public boolean isAiRedDotEnable() {
        return aiRedDotEnable;
    }

    public boolean isAiShakeEnable() {
        return aiShakeEnable;
    }

    public boolean isColoredAiIcon() {
        return isColoredAiIcon;
    }

    public Boolean getNormenoApp() {
        return normenoApp;
    }

    public String getId() {
        return id;
    }

    public String getInAppDestination() {
        return inAppDestination;
    }

    public String getDotId() {
        return dotId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageLight(String imageLight) {
        this.imageLight = imageLight;
    }

    public void setImageDark(String imageDark) {
        this.imageDark = imageDark;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setJsInterface(String jsInterface) {
        this.jsInterface = jsInterface;
    }

    public void setGameWindow(String gameWindow) {
        this.gameWindow = gameWindow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setOpenInWebView(boolean openInWebView) {
        this.openInWebView = openInWebView;
    }

    public void setRedDotEnableOnSetting(boolean redDotEnableOnSetting) { this.redDotEnableOnSetting = redDotEnableOnSetting; }

    public void setChromeCTEnable(boolean chromeCTEnable) { ChromeCTEnable = chromeCTEnable; }

    public void setInAppDestination(String inAppDestination) {
        this.inAppDestination = inAppDestination;
    }

    /**
     * Prints only some fields: redDotEnableOnSetting, dotId, id, inAppDestination, normenoApp,
     * storeItem and storeMoreItem are left out. ChromeCTEnable appears under the label cct_enable.
     * Two objects with equal output may still differ, so do not compare or parse this string.
     */
    @Override
    public String toString() {
        // From jsInterface onward, each label puts a space after the opening quote, so a title of
        // Games prints as title=' Games'. enabled is wrapped in quotes even though it is a
        // boolean, openInWebView is labelled openWebView, and a null String prints as null.
        return "SuggestionBarAppPackageInfo{" +
                "packageName='" + packageName + '\'' +
                ", link='" + link + '\'' +
                ", imageLight='" + imageLight + '\'' +
                ", imageDark='" + imageDark + '\'' +
                ", enabled='" + enabled + '\'' +
                ", jsInterface=' " + jsInterface + '\'' +
                ", gameWindow=' " + gameWindow + '\'' +
                ", title=' " + title + '\'' +
                ", termsUrl=' " + termsUrl + '\'' +
                ", privacyUrl=' " + privacyUrl + '\'' +
                ", openWebView=' " + openInWebView + '\'' +
                ", redDotEnable=' " + redDotEnable + '\'' +
                ", shakeEnable=' " + shakeEnable + '\'' +
                ", aiRedDotEnable=' " + aiRedDotEnable + '\'' +
                ", aiShakeEnable=' " + aiShakeEnable + '\'' +
                ", isColoredAiIcon=' " + isColoredAiIcon + '\'' +
                ", aiDotId=' " + aiDotId + '\'' +
                ", cct_enable=' " + ChromeCTEnable + '\'' +
                '}';
    }
}
