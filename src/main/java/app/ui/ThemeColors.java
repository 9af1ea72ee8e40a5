/*
 * Static palette data for a custom keyboard theme. It holds four 16-entry rows of hex colour
 * strings, one 4-entry neutral row, and 17 JSON presets that each map the same eight theme keys to
 * hex strings. The palette methods put two fixed entries first and then the rows in the order 900,
 * 500, 200, 50, neutral, giving matching lists of parsed ints and names. The preset method parses
 * each JSON string into a list of eight ints in a fixed key order. The drawable methods build oval
 * swatches, and the item variant adds a thin grey outline.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import normeno.keyboard.R;

public abstract class ThemeColors {
    /**
     * Each of the four shade rows holds 16 hex strings in #RRGGBB form. They are parsed with
     * Color.parseColor only when the palette list is built.
     */
    public static final String[] colors50 = {"#FFEBEE", "#FCE4EC", "#F3E5F5", "#EDE7F6", "#E8EAF6", "#E3F2FD", "#E1F5FE",
            "#E0F7FA", "#E0F2F1", "#E8F5E9", "#F1F8E9", "#F9FBE7", "#FFFDE7", "#FFF8E1", "#FFF3E0", "#FBE9E7"};
    public static final String[] colors200 = {"#EF9A9A", "#F48FB1", "#CE93D8", "#B39DDB", "#9FA8DA", "#90CAF9", "#81D4FA",
            "#80DEEA", "#80CBC4", "#A5D6A7", "#C5E1A5", "#E6EE9C", "#FFF59D", "#FFE082", "#FFCC80", "#FFAB91"};
    public static final String[] colors500 = {"#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4",
            "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722"};
    public static final String[] colors900 = {"#B71C1C", "#880E4F", "#4A148C", "#311B92", "#1A237E", "#0D47A1", "#01579B",
            "#006064", "#004D40", "#1B5E20", "#33691E", "#827717", "#F57F17", "#FF6F00", "#E65100", "#BF360C"};
    /**
     * The four neutral entries always come last in both palette lists.
     */
    public static final String[] neutralColors = {"#F9FAFB", "#D7D7E0", "#75757A", "#1C1C1E"};
    /**
     * Each of the 17 presets must carry all eight keys, because the parser reads each key with
     * get. Values may also use the eight-digit #AARRGGBB form, as in #FCFFFFFF, which parseColor
     * also accepts.
     */
    public static final String[] themePresetJson = {"{\"keyboard_background_color\":\"#000000\",\"key_background_color\":\"#1C1C1E\",\"key_text_color\":\"#FCFFFFFF\",\"key_hint_color\":\"#75757A\",\"suggestion_bar_background_color\":\"#000000\",\"suggestion_bar_text_color\":\"#FCFFFFFF\",\"functional_key_background_color\":\"#1C1C1E\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#000000\",\"key_background_color\":\"#4CAF50\",\"key_text_color\":\"#1B5E20\",\"key_hint_color\":\"#1B5E20\",\"suggestion_bar_background_color\":\"#000000\",\"suggestion_bar_text_color\":\"#4CAF50\",\"functional_key_background_color\":\"#4CAF50\",\"functional_key_text_color\":\"#1B5E20\"}",
            "{\"keyboard_background_color\":\"#E0F7FA\",\"key_background_color\":\"#80DEEA\",\"key_text_color\":\"#006064\",\"key_hint_color\":\"#00BCD4\",\"suggestion_bar_background_color\":\"#E0F7FA\",\"suggestion_bar_text_color\":\"#006064\",\"functional_key_background_color\":\"#006064\",\"functional_key_text_color\":\"#00BCD4\"}",
            "{\"keyboard_background_color\":\"#80DEEA\",\"key_background_color\":\"#FCFFFFFF\",\"key_text_color\":\"#006064\",\"key_hint_color\":\"#00BCD4\",\"suggestion_bar_background_color\":\"#E0F7FA\",\"suggestion_bar_text_color\":\"#006064\",\"functional_key_background_color\":\"#00BCD4\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#FCFFFFFF\",\"key_background_color\":\"#A5D6A7\",\"key_text_color\":\"#006064\",\"key_hint_color\":\"#009688\",\"suggestion_bar_background_color\":\"#F1F8E9\",\"suggestion_bar_text_color\":\"#006064\",\"functional_key_background_color\":\"#009688\",\"functional_key_text_color\":\"#C5E1A5\"}",
            "{\"keyboard_background_color\":\"#FBE9E7\",\"key_background_color\":\"#F48FB1\",\"key_text_color\":\"#E91E63\",\"key_hint_color\":\"#FFEBEE\",\"suggestion_bar_background_color\":\"#FBE9E7\",\"suggestion_bar_text_color\":\"#E91E63\",\"functional_key_background_color\":\"#EF9A9A\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#E0F2F1\",\"key_background_color\":\"#80CBC4\",\"key_text_color\":\"#004D40\",\"key_hint_color\":\"#009688\",\"suggestion_bar_background_color\":\"#E0F2F1\",\"suggestion_bar_text_color\":\"#009688\",\"functional_key_background_color\":\"#009688\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#006064\",\"key_background_color\":\"#80CBC4\",\"key_text_color\":\"#004D40\",\"key_hint_color\":\"#009688\",\"suggestion_bar_background_color\":\"#E0F2F1\",\"suggestion_bar_text_color\":\"#009688\",\"functional_key_background_color\":\"#009688\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#673AB7\",\"key_background_color\":\"#EDE7F6\",\"key_text_color\":\"#311B92\",\"key_hint_color\":\"#B39DDB\",\"suggestion_bar_background_color\":\"#673AB7\",\"suggestion_bar_text_color\":\"#B39DDB\",\"functional_key_background_color\":\"#311B92\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#9FA8DA\",\"key_background_color\":\"#3F51B5\",\"key_text_color\":\"#E8EAF6\",\"key_hint_color\":\"#9FA8DA\",\"suggestion_bar_background_color\":\"#9FA8DA\",\"suggestion_bar_text_color\":\"#3F51B5\",\"functional_key_background_color\":\"#FCFFFFFF\",\"functional_key_text_color\":\"#3F51B5\"}",
            "{\"keyboard_background_color\":\"#1A237E\",\"key_background_color\":\"#3F51B5\",\"key_text_color\":\"#E8EAF6\",\"key_hint_color\":\"#2196F3\",\"suggestion_bar_background_color\":\"#1A237E\",\"suggestion_bar_text_color\":\"#2196F3\",\"functional_key_background_color\":\"#03A9F4\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#4A148C\",\"key_background_color\":\"#673AB7\",\"key_text_color\":\"#F3E5F5\",\"key_hint_color\":\"#CE93D8\",\"suggestion_bar_background_color\":\"#4A148C\",\"suggestion_bar_text_color\":\"#CE93D8\",\"functional_key_background_color\":\"#CE93D8\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#1C1C1E\",\"key_background_color\":\"#673AB7\",\"key_text_color\":\"#F3E5F5\",\"key_hint_color\":\"#CE93D8\",\"suggestion_bar_background_color\":\"#4A148C\",\"suggestion_bar_text_color\":\"#CE93D8\",\"functional_key_background_color\":\"#CE93D8\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#1C1C1E\",\"key_background_color\":\"#006064\",\"key_text_color\":\"#80DEEA\",\"key_hint_color\":\"#009688\",\"suggestion_bar_background_color\":\"#1C1C1E\",\"suggestion_bar_text_color\":\"#009688\",\"functional_key_background_color\":\"#009688\",\"functional_key_text_color\":\"#80CBC4\"}",
            "{\"keyboard_background_color\":\"#000000\",\"key_background_color\":\"#1C1C1E\",\"key_text_color\":\"#80DEEA\",\"key_hint_color\":\"#009688\",\"suggestion_bar_background_color\":\"#000000\",\"suggestion_bar_text_color\":\"#009688\",\"functional_key_background_color\":\"#009688\",\"functional_key_text_color\":\"#E0F2F1\"}",
            "{\"keyboard_background_color\":\"#000000\",\"key_background_color\":\"#1C1C1E\",\"key_text_color\":\"#F48FB1\",\"key_hint_color\":\"#FCE4EC\",\"suggestion_bar_background_color\":\"#000000\",\"suggestion_bar_text_color\":\"#F48FB1\",\"functional_key_background_color\":\"#F48FB1\",\"functional_key_text_color\":\"#FCFFFFFF\"}",
            "{\"keyboard_background_color\":\"#000000\",\"key_background_color\":\"#E91E63\",\"key_text_color\":\"#FCFFFFFF\",\"key_hint_color\":\"#F48FB1\",\"suggestion_bar_background_color\":\"#000000\",\"suggestion_bar_text_color\":\"#E91E63\",\"functional_key_background_color\":\"#1C1C1E\",\"functional_key_text_color\":\"#E91E63\"}"};

    public static List<Integer> getListOfColorItemForCustomThemeOption(Context context) {
        // Strings are gathered first and parsed in one loop. The result has 70 entries: 2 fixed, 4
        // × 16 from the shade rows and 4 neutral.
        ArrayList arrayList = new ArrayList();
        String[] strArr = colors900;
        arrayList.addAll(Arrays.asList(strArr));
        String[] strArr2 = colors500;
        arrayList.addAll(Arrays.asList(strArr2));
        String[] strArr3 = colors200;
        arrayList.addAll(Arrays.asList(strArr3));
        String[] strArr4 = colors50;
        arrayList.addAll(Arrays.asList(strArr4));
        arrayList.addAll(Arrays.asList(neutralColors));
        // The two fixed entries come first, so parsed hex colours start at index 2. The name list
        // relies on this. The first entry is read from a colour resource and the second is opaque
        // black.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(Integer.valueOf(context.getResources().getColor(R.color.color_white_99_opacity)));
        arrayList2.add(Integer.valueOf(Color.BLACK));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String color = (String) it.next();
            // parseColor throws IllegalArgumentException on a malformed string, so every row entry
            // must stay in # hex form.
            arrayList2.add(Integer.valueOf(Color.parseColor(color)));
        }
        return arrayList2;
    }

    public static List<List<Integer>> getListOfColorPresetsForCustomTheme(Context context) {
        ArrayList arrayList = new ArrayList();
        // The bound 17 equals the length of themePresetJson. A new preset stays unread unless the
        // bound is raised, and a bound above the length throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < 17; i2++) {
            String jsonString = themePresetJson[i2];
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // get throws JSONException when a key is absent, and toString turns the stored
                // value into its hex text.
                String keyboard_background_color = jsonObject.get("keyboard_background_color").toString();
                String key_background_color = jsonObject.get("key_background_color").toString();
                String key_text_color = jsonObject.get("key_text_color").toString();
                String key_hint_color = jsonObject.get("key_hint_color").toString();
                String suggestion_bar_background_color = jsonObject.get("suggestion_bar_background_color").toString();
                String suggestion_bar_text_color = jsonObject.get("suggestion_bar_text_color").toString();
                String functional_key_background_color = jsonObject.get("functional_key_background_color").toString();
                String functional_key_text_color = jsonObject.get("functional_key_text_color").toString();
                // Callers read each inner list by position: 0 keyboard background, 1 key
                // background, 2 key text, 3 key hint, 4 suggestion bar background, 5 suggestion
                // bar text, 6 functional key background, 7 functional key text.
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(Integer.valueOf(Color.parseColor(keyboard_background_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(key_background_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(key_text_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(key_hint_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(suggestion_bar_background_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(suggestion_bar_text_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(functional_key_background_color)));
                arrayList2.add(Integer.valueOf(Color.parseColor(functional_key_text_color)));
                arrayList.add(arrayList2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    // CustomThemeActivity's palette members (written from its calls): a name for each colour of
    // getListOfColorItemForCustomThemeOption, in its order, and the round swatches.
    public static List<String> getListOfColorItemNameForCustomThemeOption() {
        // Example: index 2 is "#B71C1C" here and Color.parseColor("#B71C1C") in the colour list,
        // and index 69 is "#1C1C1E" in both. Palette rows are named by their own hex strings.
        List<String> names = new ArrayList<>(Arrays.asList("white", "black"));
        // The row order must stay the same as in getListOfColorItemForCustomThemeOption, or names
        // and colours fall out of step.
        for (String[] row : new String[][]{colors900, colors500, colors200, colors50, neutralColors}) {
            names.addAll(Arrays.asList(row));
        }
        return names;
    }

    public static Drawable getCircularDrawableForCustomThemeColorItem(int color, Context context) {
        GradientDrawable circle = getCircularDrawableForCustomThemeColorPreset(color, context);
        // setStroke takes its width in pixels, so the light grey outline stays one pixel wide at
        // any screen density.
        circle.setStroke(1, Color.LTGRAY);
        return circle;
    }

    public static GradientDrawable getCircularDrawableForCustomThemeColorPreset(int color, Context context) {
        // Each call returns a new drawable, so the item variant can add its stroke without
        // changing swatches handed out before.
        GradientDrawable circle = new GradientDrawable();
        // An oval fills the drawable's bounds, so the swatch is a circle only when the view gives
        // it square bounds.
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
