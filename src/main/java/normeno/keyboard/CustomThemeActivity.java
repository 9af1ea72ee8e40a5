/*
 * Builds or edits a custom keyboard theme. The chosen colors and brightness levels live in fields,
 * a live keyboard preview is drawn into a holder, and the result is saved as a database row plus a
 * PNG background file. Each color picker is a RecyclerView adapter whose click listener calls an
 * apply method; those methods update fields, mark unsaved changes and usually end in
 * refreshKeyboardTheme, which hands a CustomThemeModel to the shared KeyboardViewManager and
 * re-inflates the preview. Moving a SeekBar in code fires its listener, so several methods only
 * move a bar and let the listener redraw. onCreate loads the saved theme before inflatePreview and
 * initViews, because the pickers and bars take their starting values from the fields.
 */
package normeno.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.keyboard.KeyboardTheme;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.SubtypeManager;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.KeyboardDimensUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import callbacks.CropCallback;

import config.AppConstants;

import app.ui.ThemeHelper;
import core.ImageCropper;
import app.ui.ThemeColors;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ads.InterstitialAdManager;

import sheets.DeleteThemeSheet;
import sheets.ExitSheets;
import sheets.SaveThemeSheets;

import app.clipboard.ClipboardDatabase;

import normeno.keyboard.model.CustomThemeModel;
import keyboard.media.StickerMediaUtils;

/**
 * Screen state is held entirely in instance fields. The apply methods, the seek bar listeners and
 * the save path all read and write the same fields, so the order in which they run decides what
 * the preview and the saved row show.
 */
public class CustomThemeActivity extends BaseActivity {

    /**
     * Created in setupImageCropper at the end of onCreate and used by openImageCropper; its
     * onComplete callback replaces the background bitmap.
     */
    private ImageCropper imageCropper;

    /**
     * The MainKeyboardView inside the current preview; its background shows the theme background.
     * It is replaced each time inflatePreview runs, so it must not be cached elsewhere.
     */
    View previewView;
    /**
     * Cleared and refilled on every inflatePreview call.
     */
    private FrameLayout previewHolder;
    /**
     * Base theme whose style wraps the preview context and whose fields are copied into the
     * KeyboardTheme built in applyCurrentTheme.
     */
    private KeyboardTheme keyboardTheme;

    /**
     * Saved row loaded when editing; null for a new theme or when the lookup finds nothing. Only
     * its background path is read later, for the delete sheet.
     */
    private CustomThemeModel currentTheme;
    /**
     * For a new theme this is assigned lazily, on the first applyCurrentTheme or save, as max(601,
     * largest stored id) + 1; for example, a largest id of 640 gives 641, and a largest id below
     * 601 gives 602.
     */
    private int themeId;
    private int baseThemeId = 0;
    private InterstitialAdManager adHelper;
    /**
     * Unadjusted background source. It is set from the loaded theme, a solid color, a cropped
     * image or the preview's default background. Brightness is applied only to display copies, and
     * this bitmap is what gets written to the PNG on save.
     */
    private Bitmap backgroundBitmap = null;
    View suggestionBarView;

    /**
     * All colors start as Color.WHITE, which is the int -1; refreshNavigationBarColor treats -1 as
     * unset, so white colors count as unset there.
     */
    private int keyBackgroundColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int keyTextColor = Color.WHITE;
    private int keyHintColor = Color.WHITE;
    private int suggestionBarColor = Color.WHITE;
    private int suggestionBarTextColor = Color.WHITE;
    private int functionalKeyBackgroundColor = Color.WHITE;
    private int functionalKeyTextColor = Color.WHITE;
    private int navigationBarColor = Color.WHITE;
    /**
     * Multiplier where 1.0 leaves the image unchanged; its bar shows the value times 100 over
     * 0..200, so the factor ranges from 0 to 2.
     */
    private float backgroundBrightness = 1.0f;
    private String themeName = null;
    /**
     * Key brightness on a 0..255 scale, matching the max of its seek bar; applyBrightnessProgress
     * keeps it equal to functionalKeyBrightness when it runs.
     */
    private int keyBrightness = 255;
    private int functionalKeyBrightness = 255;
    /**
     * Multiplier like backgroundBrightness; stored in the model as a percent, so 0.75 is saved as
     * 75.
     */
    private float suggestionBarBrightness = 1.0f;
    /**
     * Read from the intent, defaulting to true. It is set to false as soon as an id is assigned,
     * so later refreshes and saves reuse that id instead of allocating another.
     */
    private boolean isNewTheme = true;

    /**
     * Set by every apply path and cleared only after a successful save; while true, back press
     * shows the exit sheet instead of leaving.
     */
    private boolean hasUnsavedChanges = false;
    private TextView saveButton;
    private ClipboardDatabase themeDatabase;
    private boolean flag = false;
    /**
     * Set when the exit sheet is shown or through setDialogShowingOnBackPressed; handleBackPress
     * consults it only when there are no unsaved changes.
     */
    private boolean dialogShowing = false;
    /**
     * Set after a save or a delete; makes the final back press return RESULT_OK.
     */
    private boolean savedOnce = false;
    private final String logTag = "CustomTheme";

    private View backgroundOptionView, backgroundImageOptionView;
    private RecyclerView backgroundColorsRecycler;
    private SeekBar backgroundBrightnessBar;

    private View keyOptionView;
    private RecyclerView keyBackgroundColorsRecycler, keyTextColorsRecycler, keyHintColorsRecycler;
    private SeekBar keyBrightnessBar;

    private View suggestionBarOptionView;
    private RecyclerView suggestionBarBackgroundRecycler, suggestionBarTextRecycler;
    private SeekBar suggestionBarBrightnessBar;

    private View functionalKeyOptionView;
    private RecyclerView functionalKeyBackgroundRecycler, functionalKeyTextRecycler;
    private SeekBar functionalKeyBrightnessBar;

    private View colorPresetsView;
    private RecyclerView colorPresetsRecycler;

    /**
     * Palette adapter. colors and colorNames are parallel lists indexed by position. The entry
     * equal to selectedColor gets a different view type, and therefore a different layout. If the
     * palette holds the same color twice, both entries show as selected.
     */
    private static class ColorAdapter extends RecyclerView.Adapter {
        private List colors;
        private List colorNames;
        private int selectedColor;
        private List presetList;
        private ColorClickListener clickListener;

        ColorAdapter(List colors, List colorNames, int prevSelectedColor, ColorClickListener colorClickListener) {
            this.colors = colors;
            this.colorNames = colorNames;
            selectedColor = prevSelectedColor;
            clickListener = colorClickListener;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        /**
         * View type 1 means selected and 0 means plain. Because the type changes with selection,
         * callers refresh the whole list with notifyDataSetChanged after changing selectedColor.
         */
        @Override
        public int getItemViewType(int position) {
            int color = (int) colors.get(position);
            if (color == selectedColor) {
                return 1;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 uses the plain layout and holder; any other type uses the selected layout, so
            // each holder class always matches its layout.
            if (viewType == 0) {
                View colorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_color_item, parent, false);
                return new PlainColorViewHolder(colorView);
            } else {
                View colorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_color_item_selected, parent, false);
                return new ColorViewHolder(colorView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on holder class, which works only because onCreateViewHolder pairs each
            // view type with one holder class.
            if (holder instanceof PlainColorViewHolder) {
                ((PlainColorViewHolder) holder).customBind((int) colors.get(position), (String) colorNames.get(position), ColorAdapter.this, clickListener);
            } else {
                ((ColorViewHolder) holder).customBind((int) colors.get(position), (String) colorNames.get(position), ColorAdapter.this, selectedColor, clickListener);
            }

        }

        public void setPresetList(List<Integer> presetList) {
            this.presetList = presetList;
        }

        /**
         * Does not redraw anything; every caller follows it with notifyDataSetChanged.
         */
        public void setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
        }
    }

    /**
     * Holder for the selected palette entry; its text view sits over the swatch, and its text
     * color is chosen for contrast with that swatch.
     */
    private static class ColorViewHolder extends RecyclerView.ViewHolder {
        private TextView colorView;
        private TextView colorNameView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.tvCustomThemeColor);
            colorNameView = itemView.findViewById(R.id.tvCustomThemeColorName);
        }

        public void customBind(int color, String colorName, ColorAdapter colorAdapter, int selectedColor, ColorClickListener clickListener) {
            colorView.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorItem(color, colorView.getContext()));
            // When the selected color equals the near-white resource, black text is used; for
            // every other color the standard selected-text color is used.
            if (selectedColor == colorView.getContext().getResources().getColor(R.color.color_white_99_opacity)) {
                colorView.setTextColor(Color.BLACK);
            } else {
                colorView.setTextColor(colorView.getResources().getColor(R.color.custom_color_selected_text_color));
            }

            // Updates the selection and rebinds the list before informing the listener, so the
            // listener may change other adapters' selections without this list overwriting them.
            itemView.setOnClickListener(view -> {
                colorAdapter.setSelectedColor(color);
                colorAdapter.notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onKeyboardCustomThemeColorClicked(color);
                }
            });
        }
    }

    /**
     * Holder for unselected palette entries; a click moves the selection to this color the same
     * way ColorViewHolder does.
     */
    private static class PlainColorViewHolder extends RecyclerView.ViewHolder {
        private View colorView;
        private TextView colorNameView;

        public PlainColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.customThemeColor);
            colorNameView = itemView.findViewById(R.id.tvCustomThemeColorName);
        }

        public void customBind(int color, String colorName, ColorAdapter colorAdapter, ColorClickListener clickListener) {
            colorView.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorItem(color, colorView.getContext()));
            itemView.setOnClickListener(view -> {
                colorAdapter.setSelectedColor(color);
                colorAdapter.notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onKeyboardCustomThemeColorClicked(color);
                }
            });
        }
    }

    /**
     * Each item is a List<Integer> preset. selectedPresetIndex -1 means no preset has been chosen
     * yet.
     */
    private static class PresetAdapter extends RecyclerView.Adapter {
        private List presets;
        private PresetClickListener presetClickListener;
        private int selectedPresetIndex = -1;

        PresetAdapter(List presets, PresetClickListener presetClickListener) {
            this.presets = presets;
            this.presetClickListener = presetClickListener;
        }

        @Override
        public int getItemCount() {
            return presets.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View presetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_color_preset_item, parent, false);
            return new PresetViewHolder(presetView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PresetViewHolder) holder).customBind(position, selectedPresetIndex, (List<Integer>) presets.get(position), presetClickListener, PresetAdapter.this);
        }

        public void setCurrentPresetSelectedItemIndex(int selectedPresetIndex) {
            this.selectedPresetIndex = selectedPresetIndex;
        }
    }

    private static class PresetViewHolder extends RecyclerView.ViewHolder {
        private final View presetColor1View, presetColor2View, presetColor3View, presetColor4View;
        private final TextView selectedFlagView;

        public PresetViewHolder(@NonNull View itemView) {
            super(itemView);
            presetColor1View = itemView.findViewById(R.id.customThemeColorPresetColor1);
            presetColor2View = itemView.findViewById(R.id.customThemeColorPresetColor2);
            presetColor3View = itemView.findViewById(R.id.customThemeColorPresetColor3);
            presetColor4View = itemView.findViewById(R.id.customThemeColorPresetColor4);
            selectedFlagView = itemView.findViewById(R.id.selectedFlag);
        }

        /**
         * Only the first four entries are drawn as swatches, so a preset needs at least four
         * entries to display; applyColorPreset reads entries 0 through 7, so applying one needs
         * eight.
         */
        public void customBind(int position, int selectedPresetIndex, List<Integer> presetList, PresetClickListener clickListener, PresetAdapter presetAdapter) {
            presetColor1View.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorPreset(presetList.get(0), presetColor1View.getContext()));
            presetColor2View.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorPreset(presetList.get(1), presetColor1View.getContext()));
            presetColor3View.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorPreset(presetList.get(2), presetColor1View.getContext()));
            presetColor4View.setBackground(ThemeColors.getCircularDrawableForCustomThemeColorPreset(presetList.get(3), presetColor1View.getContext()));

            // With no selection, every flag is GONE. Once a preset is chosen, the chosen item's
            // flag is VISIBLE and the others are INVISIBLE, which keeps their space and stops
            // items from changing size.
            if (selectedPresetIndex == -1) {
                selectedFlagView.setVisibility(View.GONE);
            } else {
                if (position == selectedPresetIndex) {
                    selectedFlagView.setVisibility(View.VISIBLE);
                } else {
                    selectedFlagView.setVisibility(View.INVISIBLE);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected index is recorded and the list redrawn only when a listener
                    // exists; otherwise a click does nothing.
                    if (clickListener != null) {
                        presetAdapter.setCurrentPresetSelectedItemIndex(position);
                        presetAdapter.notifyDataSetChanged();
                        clickListener.onPresetItemClicked(presetList);
                    }
                }
            });
        }
    }

    private interface ColorClickListener {
        void onKeyboardCustomThemeColorClicked(int color);
    }

    private interface PresetClickListener {
        void onPresetItemClicked(List<Integer> presetList);
    }


    /**
     * Stores a suggestion bar color and redraws. When called from a user choice
     * (shouldNotifyHasChanges true) while brightness is not 1, the method returns early:
     * brightness 0.6 becomes 1.0, the bar moves from 60 to 100, and the bar's listener calls back
     * here with false, which takes the full path. Calls with false never reset brightness.
     */
    private void applySuggestionBarColor(int color, boolean shouldNotifyHasChanges) {
        // Reset brightness first; the seek bar listener then applies the color
        if (shouldNotifyHasChanges && suggestionBarBrightness != 1) {
            suggestionBarBrightness = 1;
            suggestionBarColor = color;
            suggestionBarBrightnessBar.setProgress((int) (suggestionBarBrightness * 100));
            return;
        }

        suggestionBarColor = color;

        // Redraws the preview strip directly here; this path does not re-inflate the whole
        // preview.
        updateSuggestionBarBackground();
        if (KeyboardViewManager.getInstance() != null) {
            KeyboardViewManager.getInstance().setShouldUpdateTheme(true);
        }
        // Clears cached keyboard layouts so the next keyboard built picks up the new theme.
        KeyboardLayoutSet.onKeyboardThemeChanged();
        hasUnsavedChanges = true;
    }

    /**
     * Applies the color and brightness to the preview strip; the icon background takes brightness
     * as an int percent, so 1.25 becomes 125.
     */
    private void updateSuggestionBarBackground() {

        ThemeHelper.setSuggestionBarBackgroundWithContrast(suggestionBarColor, suggestionBarBrightness, this, suggestionBarView);

        if (suggestionBarView instanceof SuggestionStripView) {
            ((SuggestionStripView) suggestionBarView).setSuggestionBarIconBackground(suggestionBarColor, (int) (suggestionBarBrightness * 100));
        }

    }

    /**
     * The near-white palette entry maps to the dark typed-word color, black maps to the light
     * typed-word color, and any other color is stored unchanged. toggleColorMapping performs the
     * reverse mapping so the picker can highlight the palette entry again.
     */
    private void applySuggestionBarTextColor(int color) {
        if (color == getResources().getColor(R.color.color_white_99_opacity)) {
            suggestionBarTextColor = getResources().getColor(R.color.typed_word_color_lxx_dark);
        } else if (color == Color.BLACK) {
            suggestionBarTextColor = getResources().getColor(R.color.typed_word_color_lxx_light);
        } else {
            suggestionBarTextColor = color;
        }
        hasUnsavedChanges = true;

        refreshKeyboardTheme();
    }

    private void showExitSheet() {
        DialogFragment exitSheets = ExitSheets.Factory.getInstance();
        // Set before showing, so a later back press with no unsaved changes takes the dialog
        // branch of handleBackPress.
        dialogShowing = true;
        exitSheets.show(getSupportFragmentManager(), "ExitBottomSheetFromCustomTheme");
    }

    private void showDeleteThemeSheet(int themeId) {
        String backgroundPath = null;
        if (currentTheme != null) {
            backgroundPath = currentTheme.getThemeBackgroundPath();
        }
        // Passes the theme id and, if a saved row was loaded, its background path, otherwise null.
        // onThemeDeleted runs when the sheet reports completion.
        DeleteThemeSheet deleteThemeSheet = DeleteThemeSheet.Factory.getInstance(themeId, backgroundPath);
        deleteThemeSheet.setOnDeleteComplete(this::onThemeDeleted);
        deleteThemeSheet.show(getSupportFragmentManager(), "DeleteCustomThemeBottomSheet");
    }

    /**
     * Does nothing without a KeyboardViewManager. Otherwise it builds a KeyboardTheme copy under
     * themeId and a CustomThemeModel from the current fields, and hands both to the manager. The
     * background path is derived from themeId the same way the save path derives it, though the
     * file is written only when the theme is saved.
     */
    private void applyCurrentTheme() {
        if (KeyboardViewManager.getInstance() != null) {
            if (isNewTheme) {
                // Same allocation rule as buttonSaveApplyAction; whichever runs first assigns the
                // id, and the isNewTheme flag keeps the other from assigning again.
                themeId = Math.max(601, themeDatabase.getMaxValueOfExistingTheme(themeDatabase.getReadableDatabase())) + 1;
                isNewTheme = false;
            }
            // Background image file for this theme
            String fileName = "kbd_bg_" + themeId + ".png";
            File themeBackgroundFile = new File(StickerMediaUtils.getExternalDirForKBBg(this, fileName), fileName);


            // Copies every field of the base theme except the id, which becomes the custom theme's
            // own id.
            KeyboardTheme newKeyboardTheme = new KeyboardTheme(themeId, keyboardTheme.themeName, keyboardTheme.styleId, keyboardTheme.minApiVersion, keyboardTheme.themeCategory, keyboardTheme.previewImageId, keyboardTheme.themeGroup);
            newKeyboardTheme.setActualThemeId(themeId);

            // Falls back to the default uid when no user is signed in or the id is empty.
            String authUid = TextUtils.isEmpty(FirebaseAuth.getInstance().getUid()) ? AppConstants.DEFAULT_UID : FirebaseAuth.getInstance().getUid();
            // Brightness factors are stored as int percents, so 1.35 becomes 135. The last
            // argument is 0 when the background path contains "noBackupForKb" and 1 otherwise.
            CustomThemeModel customThemeModel = new CustomThemeModel(themeId, keyboardTheme.themeId,
                    themeBackgroundFile.toString(), null, keyBackgroundColor, keyTextColor, keyHintColor,
                    suggestionBarColor, suggestionBarTextColor, (int) (backgroundBrightness * 100),
                    backgroundColor, themeName, functionalKeyBackgroundColor, functionalKeyTextColor, navigationBarColor, keyBrightness, functionalKeyBrightness, (int) (suggestionBarBrightness * 100),
                    null, 0, authUid, 1,
                    null, -1, -1, -1, -1, 0,
                    0, themeBackgroundFile.getAbsolutePath().contains("noBackupForKb") ? 0 : 1);
            // Both objects are handed over before refreshKeyboardTheme re-inflates the preview.
            KeyboardViewManager.getInstance().setCurrentKeyboardTheme(newKeyboardTheme);
            KeyboardViewManager.getInstance().setCurrentCustomTheme(customThemeModel);
        }
    }

    /**
     * Returns false when the preview cannot be built, leaving the holder empty. The preview's
     * default background is captured only if no bitmap is set yet, so a loaded, chosen or cropped
     * bitmap survives every re-inflation.
     */
    private boolean inflatePreview() {
        previewHolder.removeAllViews();

        PreviewViews previewViews = createPreviewViews(keyboardTheme);
        if (previewViews == null) return false;
        previewView = previewViews.keyboardView;
        if (backgroundBitmap == null) backgroundBitmap = drawableToBitmap(previewView.getBackground());
        suggestionBarView = previewViews.suggestionStripView;
        previewHolder.addView(previewViews.rootView);

        // The new view starts with its default background, so the brightness-adjusted bitmap and
        // the strip color are applied again on each inflation.
        applyBackgroundImage();
        updateSuggestionBarBackground();

        return true;
    }

    /**
     * Order matters: the theme is handed to the manager and cached layouts are cleared before the
     * preview is rebuilt, so the rebuilt preview is built after the new values are in place.
     */
    private void refreshKeyboardTheme() {
        applyCurrentTheme();
        KeyboardLayoutSet.onKeyboardThemeChanged();
        if (KeyboardViewManager.getInstance() != null) {
            KeyboardViewManager.getInstance().setShouldUpdateTheme(true);
        }
        inflatePreview();
    }

    /**
     * Used by the brightness bar listeners; every call redraws and marks the theme as changed.
     */
    private void applyKeyboardThemeChange() {
        refreshKeyboardTheme();

        hasUnsavedChanges = true;
    }

    /**
     * With unsaved changes the exit sheet is shown; with no unsaved changes, a showing dialog is
     * closed through the default back handling. Otherwise the screen finishes, reporting RESULT_OK
     * only if a save or delete happened here.
     */
    private void handleBackPress() {
        if (hasUnsavedChanges) {
            showExitSheet();
        } else if (dialogShowing) {
            dialogShowing = false;
            super.onBackPressed();
        } else {
            if (savedOnce) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Kotlin callback for the delete sheet, so it returns Unit (null here). Setting savedOnce
     * first makes the following back press report RESULT_OK, but only if there are no unsaved
     * changes; otherwise the exit sheet appears instead.
     */
    private Unit onThemeDeleted() {
        Toast.makeText(getApplicationContext(), "Theme deleted", Toast.LENGTH_SHORT).show();
        savedOnce = true;
        onBackPressed();
        return null;
    }

    private void readIntentExtras() {
        // Without extras the defaults stay: themeName null and isNewTheme true.
        if (getIntent().getExtras() != null) {
            themeName = getIntent().getExtras().getString("themeName", null);
            isNewTheme = getIntent().getExtras().getBoolean("isNewTheme", true);
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, and a non-positive size is clamped to 1. For
     * example, a ColorDrawable reports -1 for both sides and becomes a 1x1 bitmap of that color.
     */
    public static Bitmap drawableToBitmap(Drawable background) {
        if (background instanceof BitmapDrawable) {
            return ((BitmapDrawable) background).getBitmap();
        }

        int width = background.getIntrinsicWidth();
        width = width > 0 ? width : 1;
        int height = background.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        background.draw(canvas);

        return bitmap;
    }

    /**
     * Inflates the preview layout under a context themed with the base style, then builds a
     * preview keyboard at the default width with both fifth-row options off, using the current
     * subtype, layout set name and voice key setting. Any exception is printed and turned into
     * null, which inflatePreview reports as false.
     */
    private PreviewViews createPreviewViews(KeyboardTheme keyboardTheme) {
        try {
            Context context = new ContextThemeWrapper(this, keyboardTheme.styleId);
            InputView previewInputView = (InputView) LayoutInflater.from(context).inflate(
                    R.layout.theme_preview_keyboard, null);
            MainKeyboardView preview = previewInputView.findViewById(R.id.keyboard_view);

            final KeyboardLayoutSet.Builder builder = new KeyboardLayoutSet.Builder(context, null);
            final SettingsValues settingsValues = AiSettingsCache.getInstance().getCurrent();
            final SubtypeManager subtypeSwitcher = SubtypeManager.getInstance();

            final Resources res = context.getResources();
            final int keyboardWidth = KeyboardDimensUtils.getDefaultKeyboardWidth(res);
            final int keyboardHeight = KeyboardDimensUtils.getKeyboardHeight(res, true, 0.8f);
            builder.setKeyboardGeometry(keyboardWidth, keyboardHeight);
            builder.setIsKeyboardPreview(true);
            builder.setSubtype(subtypeSwitcher.getCurrentSubtype());
            builder.setVoiceInputKeyEnabled(settingsValues.voiceInputKeyEnabled);
            builder.set5thRowEnabled(false);
            builder.set5thRowEnabledWithLargeRow(false);

            builder.setKeyboardLayoutSetName(settingsValues.getKeyboardLayoutSetName());

            preview.setKeyboard(builder.build().getKeyboard(0));

            View suggestionStripView = previewInputView.findViewById(R.id.suggestion_strip_view);

            return new PreviewViews(preview, previewInputView, suggestionStripView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverse of the mapping in applySuggestionBarTextColor: the dark typed-word color returns the
     * near-white palette entry, the light one returns black, and any other color is returned as
     * is.
     */
    private int toggleColorMapping(int color) {
        if (color == getResources().getColor(R.color.typed_word_color_lxx_dark)) {
            return getResources().getColor(R.color.color_white_99_opacity);
        } else if (color == getResources().getColor(R.color.typed_word_color_lxx_light)) {
            return Color.BLACK;
        }
        return color;
    }

    /**
     * Groups the three views inflatePreview needs from one inflation.
     */
    static class PreviewViews {
        View keyboardView;
        View rootView;
        View suggestionStripView;

        public PreviewViews(View keyboardView, View rootView, View suggestionStripView) {
            this.keyboardView = keyboardView;
            this.rootView = rootView;
            this.suggestionStripView = suggestionStripView;
        }
    }


    /**
     * When a crop finishes, the image is loaded, downsized if it is larger than the screen width
     * or the background height dimension, and its dominant color is computed. The background color
     * is then reset to white, the dominant color is used for the navigation bar and the suggestion
     * bar, and both key brightnesses are set to 127.
     */
    private void setupImageCropper() {
        imageCropper = new ImageCropper(this, new CropCallback() {
            @Override
            public void onError(Exception e) {
                if (e != null) e.printStackTrace();
            }

            @Override
            public void onComplete(String resultBitmapBackgroundImagePath) {
                if (resultBitmapBackgroundImagePath != null) {
                    try {
                        backgroundBitmap = ThemeHelper.getBitmapFromBackgroundPath(resultBitmapBackgroundImagePath, CustomThemeActivity.this);
                        if (backgroundBitmap != null) {
                            // Scale the image down to the screen size if needed
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            int height = (int) CustomThemeActivity.this.getResources().getDimension(R.dimen.keyboard_height_for_background_image);

                            int backgroundImageWidth = backgroundBitmap.getWidth();
                            int backgroundImageHeight = backgroundBitmap.getHeight();

                            // Each side is clamped on its own, so the aspect ratio can change. For
                            // example, on a 1080-wide screen with an 800 px height dimension, a
                            // 2000x600 image keeps height 600 and is scaled to 1080x600.
                            if (width < backgroundBitmap.getWidth() || height < backgroundBitmap.getHeight()) {
                                // Need to resize background image
                                if (width > backgroundBitmap.getWidth()) width = backgroundBitmap.getWidth();
                                if (height > backgroundBitmap.getHeight()) height = backgroundBitmap.getHeight();
                                // Scales a mutable copy, so the loaded bitmap itself is not scaled
                                // in place.
                                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap.copy(backgroundBitmap.getConfig(), true), width, height, true);
                                backgroundImageWidth = backgroundBitmap.getWidth();
                                backgroundImageHeight = backgroundBitmap.getHeight();
                            }

                            int bitmapDominantColor = ThemeHelper.getDominantColorFromBitmap(backgroundBitmap, CustomThemeActivity.this);
                            // View updates are posted with runOnUiThread, which runs them at once
                            // when the callback is already on the UI thread.
                            runOnUiThread(() -> {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
                                previewView.setBackground(bitmapDrawable);

                                // White is -1, so refreshNavigationBarColor skips backgroundColor
                                // from now on and uses the navigation bar color or the bitmap.
                                backgroundColor = Color.WHITE;
                                navigationBarColor = bitmapDominantColor;
                                refreshNavigationBarColor();
                                applySuggestionBarColor(bitmapDominantColor, true);
                                // Moving the key bars fires their listeners, which rebuild the
                                // preview with the new colors.
                                applyBrightnessProgress(127);
                                hasUnsavedChanges = true;
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Forwards the failure to Crashlytics with its message, since the UI shows
                        // nothing.
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Inside after set custom theme image. Error : " + e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Loads the ad for this screen. When an existing theme is edited, it adds a right margin of
     * the delete_button_space dimension to the save button, then opens the save sheet on click.
     */
    private void setupSaveButton() {
        saveButton = findViewById(R.id.save_button);
        adHelper.loadFreeThemeAd(flag, null);
        if (!isNewTheme) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) saveButton.getLayoutParams();
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.delete_button_space), 0);
            saveButton.setLayoutParams(layoutParams);
        }
        saveButton.setOnClickListener(v -> {
            openSaveSheet(v);
        });
    }

    private void openSaveSheet(View view) {
        // The sheet receives the current name, which is null for a new theme unless the intent
        // supplied one.
        DialogFragment dialogFragment = SaveThemeSheets.Factory.getInstance(themeName);
        dialogFragment.show(getSupportFragmentManager(), "SaveCustomThemeBottomSheet");
    }

    /**
     * Builds every picker from one shared palette. Each adapter starts selected on the current
     * field value, and the text pickers use toggleColorMapping. Some pickers are linked:
     * background selects the same color in the suggestion bar background picker, key background
     * selects it in the functional key background picker, and key text selects it in both text
     * pickers. This must run after inflatePreview because the listeners redraw previewView.
     */
    private void initViews() {
        backgroundOptionView = findViewById(R.id.viewOptionForBackground);
        backgroundColorsRecycler = backgroundOptionView.findViewById(R.id.rvColorsForBackground);
        backgroundImageOptionView = backgroundOptionView.findViewById(R.id.viewBackgroundImageOption);
        backgroundBrightnessBar = backgroundOptionView.findViewById(R.id.sbBrightness);
        // Each setup method sets the starting progress before attaching its listener, so the
        // initial setProgress redraws nothing. That also keeps this listener from reaching
        // suggestionBarBrightnessBar before the bar is assigned.
        setupBackgroundBrightnessBar();

        // Parallel lists: the name at each index belongs to the color at the same index.
        List<Integer> colors = ThemeColors.getListOfColorItemForCustomThemeOption(this);
        List<String> colorNames = ThemeColors.getListOfColorItemNameForCustomThemeOption();

        suggestionBarOptionView = findViewById(R.id.viewOptionForSuggestionBar);
        suggestionBarBackgroundRecycler = suggestionBarOptionView.findViewById(R.id.rvColorsForSuggestionBarBackground);
        suggestionBarTextRecycler = suggestionBarOptionView.findViewById(R.id.rvColorsForSuggestionBarText);

        suggestionBarBackgroundRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter suggestionBarBackgroundColorAdapter = new ColorAdapter(colors, colorNames, suggestionBarColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                applySuggestionBarColor(color, true);
            }
        });
        suggestionBarBackgroundRecycler.setAdapter(suggestionBarBackgroundColorAdapter);

        suggestionBarTextRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The saved text color may be a mapped typed-word color, so it is mapped back to find its
        // palette entry to highlight.
        ColorAdapter suggestionBarTextColorAdapter = new ColorAdapter(colors, colorNames, toggleColorMapping(suggestionBarTextColor), new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                applySuggestionBarTextColor(color);
            }
        });
        suggestionBarTextRecycler.setAdapter(suggestionBarTextColorAdapter);

        suggestionBarBrightnessBar = (SeekBar) suggestionBarOptionView.findViewById(R.id.sbBrightnessInSuggestionBar);
        setupSuggestionBarBrightnessBar();

        backgroundColorsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter backgroundColorsAdapter = new ColorAdapter(colors, colorNames, backgroundColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                // applyBackgroundColor also sets the suggestion bar to this color, so that
                // picker's selection is moved to match.
                applyBackgroundColor(color);
                suggestionBarBackgroundColorAdapter.setSelectedColor(color);
                suggestionBarBackgroundColorAdapter.notifyDataSetChanged();
            }
        });
        backgroundColorsRecycler.setAdapter(backgroundColorsAdapter);

        backgroundImageOptionView.setOnClickListener(v -> {
            onBackgroundImageClicked(v);
        });

        functionalKeyOptionView = findViewById(R.id.viewOptionForFunctionalKey);
        functionalKeyBackgroundRecycler = functionalKeyOptionView.findViewById(R.id.rvFunctionalKeyBackground);
        functionalKeyTextRecycler = functionalKeyOptionView.findViewById(R.id.rvFunctionalKeyText);

        functionalKeyBackgroundRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter functionalKeyBackgroundAdapter = new ColorAdapter(colors, colorNames, functionalKeyBackgroundColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                applyFunctionalKeyBackgroundColor(color);
            }
        });
        functionalKeyBackgroundRecycler.setAdapter(functionalKeyBackgroundAdapter);

        functionalKeyTextRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Same reverse mapping as the suggestion text picker, because key text choices also reach
        // functionalKeyTextColor.
        ColorAdapter functionalKeyTextAdapter = new ColorAdapter(colors, colorNames, toggleColorMapping(functionalKeyTextColor), new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                applyFunctionalKeyTextColor(color);
            }
        });
        functionalKeyTextRecycler.setAdapter(functionalKeyTextAdapter);

        functionalKeyBrightnessBar = (SeekBar) functionalKeyOptionView.findViewById(R.id.sbBrightnessInFunctionalKey);
        setupFunctionalKeyBrightnessBar();

        keyOptionView = findViewById(R.id.viewOptionForKey);
        keyBackgroundColorsRecycler = keyOptionView.findViewById(R.id.rvColorsForKeyBackground);
        keyTextColorsRecycler = keyOptionView.findViewById(R.id.rvColorsForKeyText);
        keyHintColorsRecycler = keyOptionView.findViewById(R.id.rvColorsForKeyHint);

        keyBackgroundColorsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter keyBackgroundColorsAdapter = new ColorAdapter(colors, colorNames, keyBackgroundColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                // applyKeyBackgroundColor also sets the functional key background, so that picker
                // is kept in step.
                applyKeyBackgroundColor(color);
                functionalKeyBackgroundAdapter.setSelectedColor(color);
                functionalKeyBackgroundAdapter.notifyDataSetChanged();
            }
        });
        keyBackgroundColorsRecycler.setAdapter(keyBackgroundColorsAdapter);

        keyTextColorsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter keyTextColorsAdapter = new ColorAdapter(colors, colorNames, keyTextColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                // applyKeyTextColor also sets the functional key and suggestion text colors. Those
                // pickers are given the raw palette color, which is what toggleColorMapping would
                // return for the mapped value.
                applyKeyTextColor(color);
                suggestionBarTextColorAdapter.setSelectedColor(color);
                suggestionBarTextColorAdapter.notifyDataSetChanged();
                functionalKeyTextAdapter.setSelectedColor(color);
                functionalKeyTextAdapter.notifyDataSetChanged();
            }
        });
        keyTextColorsRecycler.setAdapter(keyTextColorsAdapter);

        keyHintColorsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter keyHintColorsAdapter = new ColorAdapter(colors, colorNames, keyHintColor, new ColorClickListener() {
            @Override
            public void onKeyboardCustomThemeColorClicked(int color) {
                applyKeyHintColor(color);
            }
        });
        keyHintColorsRecycler.setAdapter(keyHintColorsAdapter);

        keyBrightnessBar = (SeekBar) keyOptionView.findViewById(R.id.sbBrightnessInKey);
        setupKeyBrightnessBar();

        colorPresetsView = findViewById(R.id.viewColorPresets);
        colorPresetsRecycler = colorPresetsView.findViewById(R.id.rvColorPresets);

        colorPresetsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Presets come from ThemeColors; a click hands the whole preset list and all eight color
        // adapters to applyColorPreset.
        PresetAdapter presetAdapter = new PresetAdapter(ThemeColors.getListOfColorPresetsForCustomTheme(this), new PresetClickListener() {
            @Override
            public void onPresetItemClicked(List<Integer> presetList) {
                applyColorPreset(backgroundColorsAdapter, keyBackgroundColorsAdapter, keyTextColorsAdapter, keyHintColorsAdapter, suggestionBarBackgroundColorAdapter,
                        suggestionBarTextColorAdapter, functionalKeyBackgroundAdapter, functionalKeyTextAdapter, presetList);
            }
        });
        colorPresetsRecycler.setAdapter(presetAdapter);

        // Hide share button
        findViewById(R.id.share_button).setVisibility(View.GONE);
    }

    /**
     * The clicked view is not used; every click opens the cropper.
     */
    private void onBackgroundImageClicked(View imageOptionView) {
        openImageCropper();
    }

    /**
     * Preset entries are read in this order: 0 background (also used for the navigation bar), 1
     * key background, 2 key text, 3 key hint, 4 suggestion bar, 5 suggestion text, 6 functional
     * key background, 7 functional key text. Preset text colors are stored directly, without the
     * typed-word mapping. All adapters are refreshed only after the colors are applied.
     */
    private void applyColorPreset(ColorAdapter backgroundColorsAdapter,
                                  ColorAdapter keyBackgroundColorsAdapter,
                                  ColorAdapter keyTextColorsAdapter,
                                  ColorAdapter keyHintColorsAdapter,
                                  ColorAdapter suggestionBarBackgroundColorAdapter,
                                  ColorAdapter suggestionBarTextColorAdapter,
                                  ColorAdapter functionalKeyBackgroundAdapter,
                                  ColorAdapter functionalKeyTextAdapter,
                                  List presetList) {
        backgroundColor = (int) presetList.get(0);
        keyBackgroundColor = (int) presetList.get(1);
        keyTextColor = (int) presetList.get(2);
        keyHintColor = (int) presetList.get(3);
        suggestionBarColor = (int) presetList.get(4);
        suggestionBarTextColor = (int) presetList.get(5);
        functionalKeyBackgroundColor = (int) presetList.get(6);
        functionalKeyTextColor = (int) presetList.get(7);
        navigationBarColor = (int) presetList.get(0);

        // Selections are set on every adapter first, and the single notify pass at the end redraws
        // them.
        backgroundColorsAdapter.setSelectedColor(backgroundColor);
        keyBackgroundColorsAdapter.setSelectedColor(keyBackgroundColor);
        keyTextColorsAdapter.setSelectedColor(keyTextColor);
        keyHintColorsAdapter.setSelectedColor(keyHintColor);
        suggestionBarBackgroundColorAdapter.setSelectedColor(suggestionBarColor);
        suggestionBarTextColorAdapter.setSelectedColor(suggestionBarTextColor);
        functionalKeyBackgroundAdapter.setSelectedColor(functionalKeyBackgroundColor);
        functionalKeyTextAdapter.setSelectedColor(functionalKeyTextColor);

        backgroundColorsAdapter.setPresetList(presetList);
        keyBackgroundColorsAdapter.setPresetList(presetList);
        keyTextColorsAdapter.setPresetList(presetList);
        keyHintColorsAdapter.setPresetList(presetList);
        suggestionBarBackgroundColorAdapter.setPresetList(presetList);
        suggestionBarTextColorAdapter.setPresetList(presetList);
        functionalKeyBackgroundAdapter.setPresetList(presetList);
        functionalKeyTextAdapter.setPresetList(presetList);

        // applyBackgroundColor also sends the background colour to the suggestion bar and
        // resets background brightness to 1.0; the preset's own suggestion bar colour (entry 4)
        // is put back after it.
        applyBackgroundColor(backgroundColor);
        applySuggestionBarColor((int) presetList.get(4), true);
        // Key brightness goes back to full. When a bar actually moves, its listener rebuilds the
        // preview; when both were already 255, nothing fires, so the preview is refreshed here
        // instead.
        if (!applyBrightnessProgress(255)) {
            refreshKeyboardTheme();
        }

        backgroundColorsAdapter.notifyDataSetChanged();
        keyBackgroundColorsAdapter.notifyDataSetChanged();
        keyTextColorsAdapter.notifyDataSetChanged();
        keyHintColorsAdapter.notifyDataSetChanged();
        suggestionBarBackgroundColorAdapter.notifyDataSetChanged();
        suggestionBarTextColorAdapter.notifyDataSetChanged();
        functionalKeyBackgroundAdapter.notifyDataSetChanged();
        functionalKeyTextAdapter.notifyDataSetChanged();
    }

    /**
     * Sets key and functional key brightness to the same value and returns true if either changed.
     * Only changed bars are moved, and a moved bar's listener does the redraw. For example, from
     * 200/200 to 255: the key bar moves, its listener calls back here and moves the functional
     * bar, and that bar's listener refreshes once.
     */
    private boolean applyBrightnessProgress(int progress) {
        boolean brightnessChanged = false;
        if (keyBrightness != progress) {
            keyBrightness = progress;
            keyBrightnessBar.setProgress(progress);
            brightnessChanged = true;
        }

        if (functionalKeyBrightness != progress) {
            functionalKeyBrightness = progress;
            functionalKeyBrightnessBar.setProgress(progress);
            brightnessChanged = true;
        }
        return brightnessChanged;
    }


    /**
     * Progress maps to a factor, so 150 becomes 1.5. Each change redraws the background and moves
     * the suggestion bar to the same progress, whose listener updates the strip.
     */
    private void setupBackgroundBrightnessBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin is only available from API 26
            backgroundBrightnessBar.setMin(0);
        }
        backgroundBrightnessBar.setMax(200);
        backgroundBrightnessBar.setProgress((int) (backgroundBrightness * 100));
        backgroundBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                backgroundBrightness = ((float) progress) / 100;
                applyBackgroundImage();

                // Keep the suggestion bar brightness in step
                suggestionBarBrightnessBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupFunctionalKeyBrightnessBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin is only available from API 26
            functionalKeyBrightnessBar.setMin(0);
        }
        // Functional key brightness uses the 0..255 scale directly, and every change rebuilds the
        // preview.
        functionalKeyBrightnessBar.setMax(255);
        functionalKeyBrightnessBar.setProgress(functionalKeyBrightness);
        functionalKeyBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                functionalKeyBrightness = progress;

                applyKeyboardThemeChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The key bar drives both key brightnesses through applyBrightnessProgress. When that reports
     * a change, the functional bar's listener has already refreshed; only when nothing changed is
     * the refresh done here.
     */
    private void setupKeyBrightnessBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin is only available from API 26
            keyBrightnessBar.setMin(0);
        }
        keyBrightnessBar.setMax(255);
        keyBrightnessBar.setProgress(keyBrightness);
        keyBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!applyBrightnessProgress(progress)) {
                    applyKeyboardThemeChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupSuggestionBarBrightnessBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin is only available from API 26
            suggestionBarBrightnessBar.setMin(0);
        }
        // Same 0..200 scale as the background bar. The listener reapplies the current color with
        // false, so the brightness just chosen is not reset to 1.
        suggestionBarBrightnessBar.setMax(200);
        suggestionBarBrightnessBar.setProgress((int) (suggestionBarBrightness * 100));
        suggestionBarBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                suggestionBarBrightness = ((float) progress) / 100;
                applySuggestionBarColor(suggestionBarColor, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Choosing a color resets this brightness to 255. If the bar moves, its listener rebuilds the
     * preview; if it was already at 255, the refresh happens here.
     */
    private void applyFunctionalKeyBackgroundColor(int color) {
        functionalKeyBackgroundColor = color;
        if (functionalKeyBrightness != 255) {
            functionalKeyBrightness = 255;
            functionalKeyBrightnessBar.setProgress(255);
        } else {
            refreshKeyboardTheme();
        }
        hasUnsavedChanges = true;
    }

    private void applyFunctionalKeyTextColor(int color) {
        functionalKeyTextColor = color;
        refreshKeyboardTheme();
        hasUnsavedChanges = true;
    }

    /**
     * The crop is keyed by themeId; the display metrics read here are not passed on.
     */
    private void openImageCropper() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        imageCropper.startCrop(themeId);
    }

    /**
     * Key background also sets the functional key background and resets both brightnesses to 255,
     * refreshing directly when neither bar moved.
     */
    private void applyKeyBackgroundColor(int color) {
        keyBackgroundColor = color;

        // Match functional key background color
        functionalKeyBackgroundColor = color;

        if (!applyBrightnessProgress(255)) {
            refreshKeyboardTheme();
        }
        hasUnsavedChanges = true;
    }

    private void applyKeyHintColor(int color) {
        keyHintColor = color;
        refreshKeyboardTheme();
        hasUnsavedChanges = true;
    }

    /**
     * Also sets the functional key text color; applySuggestionBarTextColor then sets the strip
     * text, marks unsaved changes and refreshes the preview.
     */
    private void applyKeyTextColor(int color) {
        keyTextColor = color;

        // Autoadjust functional key text color to match key text color
        functionalKeyTextColor = color;
        applySuggestionBarTextColor(color);
    }

    /**
     * Does nothing without a bitmap. It draws a brightness-adjusted copy (contrast 1) and leaves
     * the source untouched, so each later brightness change starts from the unmodified image.
     */
    private void applyBackgroundImage() {
        BitmapDrawable bitmapDrawable;
        if (backgroundBitmap == null) return;

        Bitmap bitmap = ThemeHelper.changeBitmapContrastBrightness(backgroundBitmap, backgroundBrightness, 1);

        bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

        previewView.setBackground(bitmapDrawable);
        refreshNavigationBarColor();
    }

    /**
     * Replaces any image with a solid-color bitmap, screen width by the background height
     * dimension. The bar reset runs before the new bitmap exists, so its listener briefly redraws
     * the old bitmap before the solid color is set. The suggestion bar also takes this color.
     */
    private void applyBackgroundColor(int color) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        backgroundColor = color;
        navigationBarColor = color;
        backgroundBrightness = 1;
        backgroundBrightnessBar.setProgress((int) (backgroundBrightness * 100));
        backgroundBitmap = Bitmap.createBitmap(width, (int) getResources().getDimension(R.dimen.keyboard_height_for_background_image), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawColor(color);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
        previewView.setBackground(bitmapDrawable);

        refreshNavigationBarColor();

        applySuggestionBarColor(color, true);

        hasUnsavedChanges = true;
    }

    /**
     * Priority goes to the navigation bar color, then the background color, then the bitmap, with
     * -1 meaning unset. Because Color.WHITE is -1, white never counts as a color here; for
     * example, a white background with no navigation color falls through to the bitmap.
     */
    private void refreshNavigationBarColor() {

        if (navigationBarColor != -1) {
            ThemeHelper.setNavigationBarColorAndIconFromBitmapOrColor(
                    null,
                    navigationBarColor,
                    backgroundBrightness,
                    CustomThemeActivity.this);
        } else if (backgroundColor != -1) {
            ThemeHelper.setNavigationBarColorAndIconFromBitmapOrColor(
                    null,
                    backgroundColor,
                    backgroundBrightness,
                    CustomThemeActivity.this);
        } else if (backgroundBitmap != null) {
            ThemeHelper.setNavigationBarColorAndIconFromBitmapOrColor(
                    backgroundBitmap,
                    -1,
                    backgroundBrightness,
                    CustomThemeActivity.this);
        }
    }

    /**
     * Called with the name from the save sheet. It allocates an id if needed, writes the
     * unadjusted background as PNG (the quality value is ignored for PNG), and inserts the row.
     * When apply is true it also stores the theme id in default preferences under the given key.
     * It returns false on any failure, and unsaved changes are cleared only on success.
     */
    public boolean buttonSaveApplyAction(boolean apply, String inputTextThemeName, String appliedThemeNamePreference) {
        try {
            adHelper.showFreeThemeAd(flag, this, null);
            if (isNewTheme) {
                themeId = Math.max(601, themeDatabase.getMaxValueOfExistingTheme(themeDatabase.getReadableDatabase())) + 1;
                isNewTheme = false;
            }

            themeName = inputTextThemeName;

            String fileName = "kbd_bg_" + themeId + ".png";
            File themeBackgroundFile = new File(StickerMediaUtils.getExternalDirForKBBg(this, fileName), fileName);
            // The stream is closed even on failure. A write error jumps to the outer catch and
            // returns false before anything reaches the database.
            try (FileOutputStream themeBackgroundOutputStream = new FileOutputStream(themeBackgroundFile)) {
                backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, themeBackgroundOutputStream);
            }

            String authUid = TextUtils.isEmpty(FirebaseAuth.getInstance().getUid()) ? AppConstants.DEFAULT_UID : FirebaseAuth.getInstance().getUid();
            CustomThemeModel customThemeModel = new CustomThemeModel(themeId, keyboardTheme.themeId,
                    themeBackgroundFile.toString(), null, keyBackgroundColor, keyTextColor,
                    keyHintColor, suggestionBarColor, suggestionBarTextColor, (int) (backgroundBrightness * 100), backgroundColor,
                    themeName, functionalKeyBackgroundColor, functionalKeyTextColor, navigationBarColor, keyBrightness, functionalKeyBrightness,
                    (int) (suggestionBarBrightness * 100), null, 0, authUid, 1,
                    null, -1, -1, -1, -1, 0,
                    0, themeBackgroundFile.getAbsolutePath().contains("noBackupForKb") ? 0 : 1);
            try {
                themeDatabase.addCustomTheme(customThemeModel, themeDatabase.getWritableDatabase());
                if (apply) {
                    // The saved id is written under the preference key supplied by the caller.
                    KeyboardTheme.saveKeyboardThemeId(customThemeModel.getThemeId(), PreferenceManager.getDefaultSharedPreferences(this), appliedThemeNamePreference);
                    Toast.makeText(getApplicationContext(), "Theme saved and applied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Theme saved", Toast.LENGTH_SHORT).show();
                }
                hasUnsavedChanges = false;
                savedOnce = true;

                Bundle bundle = new Bundle();
                bundle.putString("theme_applied", themeName);
                bundle.putBoolean("applied", apply);


                FirebaseAnalytics.getInstance(this).logEvent("fet_custom_theme_saved", bundle);

            } catch (SQLiteConstraintException sqLiteConstraintException) {
                Toast.makeText(getApplicationContext(), "You have already a theme in this name", Toast.LENGTH_LONG).show();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Lets other code check whether a save or delete has happened on this screen.
     */
    public boolean isSavedOnce() {
        return savedOnce;
    }

    @Override
    public void onBackPressed() {
        // All back presses, including the toolbar home button and the post-delete path, go through
        // handleBackPress.
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_image);

        // Extras are read first because isNewTheme decides which base theme and saved row are
        // loaded below.
        readIntentExtras();
        String pageTitle = getResources().getString(R.string.custom_theme_maker);
        setToolbarInActivity(pageTitle);

        // Needed before setupSaveButton, which loads the ad.
        adHelper = new InterstitialAdManager(this);

        // theme database instance
        themeDatabase = ClipboardDatabase.getInstance(getApplicationContext());

        if (isNewTheme) {
            // A new theme starts from the default custom theme. An edited one uses the manager's
            // current theme, or the themeId extra when no manager exists.
            keyboardTheme = KeyboardTheme.DEFAULT_CUSTOM_THEME;
        } else {
            if (KeyboardViewManager.getInstance() != null) {
                keyboardTheme = KeyboardViewManager.getInstance().getCurrentKeyboardTheme();
            } else {
                int themeId_ = getIntent().getExtras() != null ? getIntent().getExtras().getInt("themeId", 0) : 0;
                keyboardTheme = KeyboardTheme.searchKeyboardThemeById(themeId_, KeyboardTheme.KEYBOARD_THEMES);
            }
        }

        if (!isNewTheme) {
            // Load the saved theme being edited
            int themeId_ = getIntent().getExtras() != null ? getIntent().getExtras().getInt("themeId", 0) : 0;
            // The themeId extra defaults to 0; when no row is found, the fields keep their white
            // and full-brightness defaults.
            currentTheme = themeDatabase.getCurrentThemeFromDb(themeDatabase.getReadableDatabase(), themeId_);
            if (currentTheme != null) {
                themeId = currentTheme.getThemeId();
                baseThemeId = currentTheme.getBaseThemeId();
                backgroundBitmap = ThemeHelper.getThemeBackgroundBitmapAccordingToOrientation(this, currentTheme);
                if (backgroundBitmap != null) {
                    int width = backgroundBitmap.getWidth();
                    int height = backgroundBitmap.getHeight();
                }

                keyBackgroundColor = currentTheme.getThemeKeyBackground();
                keyTextColor = currentTheme.getThemeKeyTextColor();
                keyHintColor = currentTheme.getThemeKeyHintColor();
                suggestionBarColor = currentTheme.getThemeSuggestionBarColor();
                suggestionBarTextColor = currentTheme.getThemeSuggestionBarTextColor();
                // Stored percents become factors, so 135 becomes 1.35.
                backgroundBrightness = ((float) currentTheme.getThemeBrightness()) / 100;
                backgroundColor = currentTheme.getThemeBackgroundColor();
                functionalKeyBackgroundColor = currentTheme.getThemeFunctionalKeyBackground();
                functionalKeyTextColor = currentTheme.getThemeFunctionalKeyTextColor();
                navigationBarColor = currentTheme.getThemeNavigationBarColor();
                keyBrightness = currentTheme.getKeyBrightness();
                functionalKeyBrightness = currentTheme.getFunctionalKeyBrightness();
                suggestionBarBrightness = ((float) currentTheme.getSuggestionBarBrightness()) / 100;
            }
        }

        previewHolder = findViewById(R.id.preview_holder);

        KeyboardLayoutSet.onKeyboardThemeChanged();
        if (KeyboardViewManager.getInstance() != null) {
            KeyboardViewManager.getInstance().setShouldUpdateTheme(true);
        }

        // The pickers and save button are set up only when the preview was built; if it failed,
        // the screen shows no controls.
        if (inflatePreview()) {
            applyBackgroundImage();
            initViews();
            setupSaveButton();
        }

        // Set up even when the preview failed, though the picker that opens it is wired only in
        // initViews.
        setupImageCropper();

        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(this).logEvent("fet_custom_theme_open", bundle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        // The delete action appears only when editing an existing theme.
        if (!isNewTheme) {
            inflater.inflate(R.menu.delete_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button follows the same unsaved-changes rules as the back
                // button.
                onBackPressed();
                return true;
            case R.id.action_delete:
                // Deletes the theme with the current id, which is the loaded theme's id when
                // editing.
                showDeleteThemeSheet(themeId);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // On leaving the screen the manager is told to re-theme and that this screen is no longer
        // in front; onResume sets that flag back.
        super.onPause();
        if (KeyboardViewManager.getInstance() != null) {
            KeyboardViewManager.getInstance().setShouldUpdateTheme(true);
            KeyboardViewManager.getInstance().setCurrentlyInCustomThemeActivity(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (KeyboardViewManager.getInstance() != null) {
            KeyboardViewManager.getInstance().setCurrentlyInCustomThemeActivity(true);
        }
    }

    /**
     * Lets other code set the flag that handleBackPress consults once there are no unsaved
     * changes.
     */
    public void setDialogShowingOnBackPressed(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }
}
