package normeno.keyboard.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** One card of the onboarding screen: a drawable key and the text shown under it. */
@Keep
public class EachCardItemForNormenoPlusOnBoard {

    @SerializedName("card_name")
    private String cardName;

    @SerializedName("description")
    private String description;

    public String getCardName() {
        return cardName;
    }

    public String getDescription() {
        return description;
    }
}
