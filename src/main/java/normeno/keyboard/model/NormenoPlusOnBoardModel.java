/*
 * Holds the onboarding screen's configuration as deserialized by Gson: a header image URL, title,
 * subtitle and button texts, the package to open in the store, and the card list. Each field maps
 * to a fixed JSON key via @SerializedName, so renaming a Java field does not change the expected
 * JSON. @Keep stops code shrinking from removing or renaming members that Gson fills by
 * reflection. A key missing from the JSON leaves its field null, and the activity hides the
 * matching view when a string is null or empty.
 */
package normeno.keyboard.model;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class NormenoPlusOnBoardModel {

    /**
     * Loaded into the logo view with Glide; a null or empty value hides the logo.
     */
    @SerializedName("normeno_logo_with_name")
    private String normenoLogoWithNameImageUrl;

    @SerializedName("normeno_plus_title_text")
    private String normenoPlusTitleText;

    @SerializedName("normeno_plus_button_text")
    private String normenoPlusButtonText;

    @SerializedName("normeno_plus_subtitle_text")
    private String normenoPlusSubtitleText;

    /**
     * Package shown in the store listing; when null or empty the activity uses its fixed default
     * package.
     */
    @SerializedName("normeno_plus_package_name")
    private String normenoPlusPackageName;

    /**
     * Read from the "cards" key and may be null. An entry is shown only if its name matches a
     * known card key and its description is non-empty.
     */
    @SerializedName("cards")
    private List<EachCardItemForNormenoPlusOnBoard> cardItemForNormenoPlusOnBoardList;

    public List<EachCardItemForNormenoPlusOnBoard> getCardItemForNormenoPlusOnBoardList() {
        return cardItemForNormenoPlusOnBoardList;
    }

    public String getNormenoLogoWithNameImageUrl() {
        return normenoLogoWithNameImageUrl;
    }

    public String getNormenoPlusButtonText() {
        return normenoPlusButtonText;
    }

    public String getNormenoPlusPackageName() {
        return normenoPlusPackageName;
    }

    public String getNormenoPlusSubtitleText() {
        return normenoPlusSubtitleText;
    }

    public String getNormenoPlusTitleText() {
        return normenoPlusTitleText;
    }

    public void setCardItemForNormenoPlusOnBoardList(List<EachCardItemForNormenoPlusOnBoard> cardItemForNormenoPlusOnBoardList) {
        this.cardItemForNormenoPlusOnBoardList = cardItemForNormenoPlusOnBoardList;
    }

    public void setNormenoLogoWithNameImageUrl(String normenoLogoWithNameImageUrl) {
        this.normenoLogoWithNameImageUrl = normenoLogoWithNameImageUrl;
    }

    public void setNormenoPlusButtonText(String normenoPlusButtonText) {
        this.normenoPlusButtonText = normenoPlusButtonText;
    }

    public void setNormenoPlusPackageName(String normenoPlusPackageName) {
        this.normenoPlusPackageName = normenoPlusPackageName;
    }

    public void setNormenoPlusSubtitleText(String normenoPlusSubtitleText) {
        this.normenoPlusSubtitleText = normenoPlusSubtitleText;
    }

    public void setNormenoPlusTitleText(String normenoPlusTitleText) {
        this.normenoPlusTitleText = normenoPlusTitleText;
    }
}
