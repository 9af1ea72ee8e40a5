/*
 * Describes one settings card entry, filled by Gson from JSON using the key in each
 * @SerializedName. There is no declared constructor, so Gson creates the object with the implicit
 * no-argument one and sets the fields directly. A key missing from the JSON leaves its String null
 * and its boolean false. Apart from setInAppDestination, the fields are only ever read.
 */
package normeno.keyboard.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SettingScreenCardInfoModel {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * The Java name differs from the JSON key here, as it also does for package, background and
     * fit_full_image_width. Renaming the field is harmless, but changing the quoted key breaks the
     * match with incoming JSON.
     */
    @SerializedName("button")
    private String buttonText;

    @SerializedName("package")
    private String packageName;

    @SerializedName("link")
    private String link;

    @SerializedName("in_app_destination")
    private String inAppDestination;

    @SerializedName("image")
    private String image;

    @SerializedName("full_image")
    private String fullImage;

    /**
     * Colors arrive as Strings and are neither parsed nor validated here, so a malformed value
     * only fails where a caller converts it.
     */
    @SerializedName("background")
    private String backgroundColor;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("fit_full_image_width")
    private boolean fitWidth;

    @SerializedName("show_all")
    private boolean showAll;

    @SerializedName("show_normeno_plus_onboard")
    private boolean showNormenoPlusOnboard;

    public boolean isFitWidth() {
        return fitWidth;
    }

    public boolean isShowNormenoPlusOnboard() {
        return showNormenoPlusOnboard;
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

    public String getImage() {
        return image;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getId() {
        return id;
    }

    public String getInAppDestination() {
        return inAppDestination;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike the other boolean getters, this one has no is prefix.
     */
    public boolean showAll() {
        return showAll;
    }

    /**
     * The only setter, so code can replace the destination that parsing filled in.
     */
    public void setInAppDestination(String inAppDestination) {
        this.inAppDestination = inAppDestination;
    }

}
