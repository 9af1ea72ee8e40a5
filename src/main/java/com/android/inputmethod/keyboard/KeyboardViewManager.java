package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.inputmethod.keyboard.emoji.EmojiStickerPalettesView;
import app.ads.DailyQuestionController;
import app.ads.SearchUiType;
import app.network.ApiClient;
import normeno.keyboard.model.Question;
import com.android.inputmethod.latin.LatinIme;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import keyboard.media.LanguageUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import normeno.keyboard.R;
import normeno.keyboard.helper.StickerPackDownloadWorkManager;
import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.EachApiGifItem;
import normeno.keyboard.model.GifCategoryKeyboardData;
import normeno.keyboard.model.StoreItemDetails;
import normeno.keyboard.translate.DownloadOfflineTranslationActivity;
import normeno.keyboard.translate.LanguageItem;
import normeno.keyboard.translate.TranslateUtilsKt;
import normeno.keyboard.translate.TranslationManager;
import normeno.keyboard.translate.TranslationType;

/**
 * The keyboard UI's state shared with the app's screens: the running keyboard service (null when
 * it isn't running) and the theme the keyboard shows. The theme screens set a theme here while
 * they preview it, and ask for a theme update after applying one. Also the translation bar's views
 * and state (normeno.keyboard.translate).
 */
public final class KeyboardViewManager {
    private static final KeyboardViewManager sInstance = new KeyboardViewManager();

    /**
     * The keyboard layout shown, by the tutorial's codes (0 avro, 1 english, 2 two-way, 3 arabic,
     * 4 chakma, 5 sylheti, 6 probhat, 7 jatiyo, 8 sohoj); -1 while no keyboard has shown one.
     */
    public static int currentLayoutCode = -1;
    /** The layout code the two-way layout (code 2) types in. */
    public static int twoWayMode = -1;

    private LatinIme mLatinIME;
    private KeyboardTheme mCurrentKeyboardTheme;
    private CustomThemeModel mCurrentCustomTheme;
    private boolean mShouldUpdateTheme;
    private boolean mCurrentlyInCustomThemeActivity;
    private Function0<Unit> mOnChangeKeyboardLayout;

    // The translation bar of the current input view, its languages and engine, and the manager
    // translating what is typed in its field (made when the bar first shows in that view).
    private View mTranslationBar;
    private EditText mTranslationEditField;
    private TextView mModelDownloadWarning;
    private View mMainVisibilityGroup;
    private View mSecondVisibilityGroup;
    private View mLoadingTranslate;
    private View mRetryIconBtn;
    private View mLeftToggleBtn;
    private View mRightToggleBtn;
    private TextView mSourceLangView;
    private TextView mTargetLangView;
    private LanguageItem mSourceLang = LanguageItem.DEFAULT_BN;
    private LanguageItem mTargetLang = LanguageItem.DEFAULT_EN;
    private TranslationType mSelectedTranslationType;
    private boolean mForceOfflineTranslate;
    private TranslationManager mTranslationManager;

    private KeyboardViewManager() {
    }

    public static KeyboardViewManager getInstance() {
        return sInstance;
    }

    /** The service calls this on create (its own instance) and on destroy (null). */
    public static void init(final LatinIme latinIme) {
        sInstance.mLatinIME = latinIme;
    }

    public LatinIme getmLatinIME() {
        return mLatinIME;
    }

    public LatinIme getLatinIme() {
        return mLatinIME;
    }

    public KeyboardTheme getCurrentKeyboardTheme() {
        return mCurrentKeyboardTheme;
    }

    public void setCurrentKeyboardTheme(final KeyboardTheme keyboardTheme) {
        mCurrentKeyboardTheme = keyboardTheme;
    }

    public CustomThemeModel getCurrentCustomTheme() {
        return mCurrentCustomTheme;
    }

    public void setCurrentCustomTheme(final CustomThemeModel customTheme) {
        mCurrentCustomTheme = customTheme;
    }

    public boolean isShouldUpdateTheme() {
        return mShouldUpdateTheme;
    }

    /** True makes the keyboard rebuild its views in the theme to show when input starts next. */
    public void setShouldUpdateTheme(final boolean shouldUpdateTheme) {
        mShouldUpdateTheme = shouldUpdateTheme;
    }

    public boolean isCurrentlyInCustomThemeActivity() {
        return mCurrentlyInCustomThemeActivity;
    }

    /** While true, the keyboard shows the theme set here (a preview) instead of the saved one. */
    public void setCurrentlyInCustomThemeActivity(final boolean inCustomThemeActivity) {
        mCurrentlyInCustomThemeActivity = inCustomThemeActivity;
    }

    /**
     * Downloads the pack of these details through WorkManager (StickerPackDownloadWorkManager); free
     * is stored with the pack. Nothing happens when the details are gone. Null fields get defaults:
     * id "0", other strings "", count 0, and uid "not_logged_in_id" when signed out.
     */
    public void downloadStickerPackFromStickerDetails(final WeakReference<StoreItemDetails> detailsRef, final boolean free) {
        final StoreItemDetails details = detailsRef == null ? null : detailsRef.get();
        if (details == null) {
            return;
        }
        final String uid = FirebaseAuth.getInstance().getUid();
        final Data input = new Data.Builder()
                .putString("id", details.getId() != null ? details.getId() : "0")
                .putString("root", details.getRoot() != null ? details.getRoot() : "")
                .putString("uid", uid != null ? uid : "not_logged_in_id")
                .putString("image", details.getImage() != null ? details.getImage() : "")
                .putInt("count", details.getCount() != null ? details.getCount() : 0)
                .putString("name", details.getName() != null ? details.getName() : "")
                .putInt("show", 1)
                .putString("stickers", details.getStickers() != null ? details.getStickers() : "")
                .putBoolean("free", free)
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(StickerPackDownloadWorkManager.class)
                .setInputData(input).build());
    }

    /** A sticker pack finished downloading: the keyboard's sticker palette shows it from now on. */
    public void tasksOnNewStickerDownloadEnd() {
    }

    /** KeyboardSwitcher calls this for each input view it makes: the translation bar is in it. */
    public void onInputViewCreated(final View inputView) {
        mTranslationManager = null;
        mTranslationBar = inputView.findViewById(R.id.translation_bar);
        mTranslationEditField = inputView.findViewById(R.id.translation_edit_field);
        mModelDownloadWarning = inputView.findViewById(R.id.translation_model_download_warning);
        mMainVisibilityGroup = inputView.findViewById(R.id.translation_main_group);
        mSecondVisibilityGroup = inputView.findViewById(R.id.translation_second_group);
        mLoadingTranslate = inputView.findViewById(R.id.translation_loading);
        mRetryIconBtn = inputView.findViewById(R.id.translation_retry);
        mLeftToggleBtn = inputView.findViewById(R.id.translation_toggle_online);
        mRightToggleBtn = inputView.findViewById(R.id.translation_toggle_offline);
        mSourceLangView = inputView.findViewById(R.id.translation_source_lang);
        mTargetLangView = inputView.findViewById(R.id.translation_target_lang);
        inputView.findViewById(R.id.suggestions_strip_translate).setOnClickListener(v -> {
            if (mTranslationBar.getVisibility() == View.VISIBLE) hideTranslationView();
            else showTranslationView();
        });
        inputView.findViewById(R.id.translation_close).setOnClickListener(v -> hideTranslationView());
        mMoreOptionsRoot = inputView.findViewById(R.id.more_options_root);
        mDailyQuestionController = null;
        inputView.findViewById(R.id.suggestions_strip_more).setOnClickListener(v -> {
            if (mMoreOptionsRoot.getVisibility() == View.VISIBLE) hideMoreOptions();
            else showMoreOptions();
        });
        mLeftToggleBtn.setOnClickListener(v -> selectTranslationType(TranslationType.ONLINE));
        mRightToggleBtn.setOnClickListener(v -> selectTranslationType(TranslationType.OFFLINE));
        mRetryIconBtn.setOnClickListener(v -> mTranslationManager.triggerTranslationManually());
        mSourceLangView.setOnClickListener(v -> chooseLanguage(true));
        mTargetLangView.setOnClickListener(v -> chooseLanguage(false));
    }

    /** Opens the translation bar: typing goes to its field, translations to the app's editor. */
    public void showTranslationView() {
        if (mLatinIME == null || mTranslationBar == null) return;
        mSourceLang = AiSettingsCache.getLanguageItem(mLatinIME, "language_source", LanguageItem.DEFAULT_BN);
        mTargetLang = AiSettingsCache.getLanguageItem(mLatinIME, "language_target", LanguageItem.DEFAULT_EN);
        showLanguages();
        mTranslationBar.setVisibility(View.VISIBLE);
        mLatinIME.setLocalInputConnection(mTranslationEditField.onCreateInputConnection(new EditorInfo()));
        mTranslationEditField.requestFocus();
        if (mTranslationManager == null) {
            mTranslationManager = new TranslationManager(mLatinIME.getApplication());
            mTranslationManager.manageTranslation();
        }
        mTranslationManager.checkForTranslationFeature(mSourceLang, mTargetLang);
        setActiveToggleBtnState();
    }

    /** Closes the translation bar; the last translation stays in the app's editor. */
    public void hideTranslationView() {
        if (mLatinIME == null || mTranslationBar == null) return;
        if (mTranslationManager != null) mTranslationManager.cancelTranslation();
        mTranslationBar.setVisibility(View.GONE);
        mLatinIME.setLocalInputConnection(null);
        final InputConnection ic = mLatinIME.getMainInputConnection();
        if (ic != null) ic.finishComposingText();
        mTranslationEditField.setText("");
    }

    private void selectTranslationType(final TranslationType type) {
        mSelectedTranslationType = type;
        setActiveToggleBtnState();
        mTranslationManager.checkForTranslationFeature(mSourceLang, mTargetLang);
        mTranslationManager.triggerTranslationManually();
    }

    /** The language picker for the source (or target) language; the choice is saved. */
    private void chooseLanguage(final boolean source) {
        TranslateUtilsKt.showLanguageDialog(mLatinIME, (source ? mSourceLang : mTargetLang).getCode(), item -> {
            if (source) mSourceLang = item;
            else mTargetLang = item;
            AiSettingsCache.setLanguageItem(mLatinIME, source ? "language_source" : "language_target", item);
            showLanguages();
            mTranslationManager.checkForTranslationFeature(mSourceLang, mTargetLang);
            mTranslationManager.triggerTranslationManually();
            return Unit.INSTANCE;
        });
    }

    private void showLanguages() {
        final Context localized = LanguageUtils.buildLocalizedContext(mLatinIME);
        mSourceLangView.setText(mSourceLang.displayName(localized));
        mTargetLangView.setText(mTargetLang.displayName(localized));
    }

    /** Marks the toggle of the engine in use (Online left, Offline right). */
    public void setActiveToggleBtnState() {
        if (mLeftToggleBtn == null) return;
        mLeftToggleBtn.setSelected(mSelectedTranslationType == TranslationType.ONLINE);
        mRightToggleBtn.setSelected(mSelectedTranslationType == TranslationType.OFFLINE);
    }

    /** Puts a translation into the app's editor in place of the one before (as composing text). */
    public void commitTranslationText(final String text) {
        final InputConnection ic = mLatinIME == null ? null : mLatinIME.getMainInputConnection();
        if (ic != null) ic.setComposingText(text, 1);
    }

    /** Opens the offline translation setup for the case the prompt (view) shows: its tag. */
    public void openDownloadActivity(final View view) {
        final Intent intent = new Intent(view.getContext(), DownloadOfflineTranslationActivity.class)
                .putExtra(DownloadOfflineTranslationActivity.ACTION_TYPE, String.valueOf(view.getTag()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mLatinIME != null) mLatinIME.requestHideSelf(0);
        view.getContext().startActivity(intent);
    }

    public TranslationType getSelectedTranslationType() {
        return mSelectedTranslationType;
    }

    public void setSelectedTranslationType(final TranslationType type) {
        mSelectedTranslationType = type;
    }

    /** True makes translation offline only (no Online toggle). */
    public boolean isForceOfflineTranslate() {
        return mForceOfflineTranslate;
    }

    public void setForceOfflineTranslate(final boolean forceOfflineTranslate) {
        mForceOfflineTranslate = forceOfflineTranslate;
    }

    public LanguageItem getSourceLang() {
        return mSourceLang;
    }

    public LanguageItem getTargetLang() {
        return mTargetLang;
    }

    public EditText getTranslationEditField() {
        return mTranslationEditField;
    }

    public TextView getModelDownloadWarning() {
        return mModelDownloadWarning;
    }

    public View getMainVisibilityGroup() {
        return mMainVisibilityGroup;
    }

    public View getSecondVisibilityGroup() {
        return mSecondVisibilityGroup;
    }

    public View getLoadingTranslate() {
        return mLoadingTranslate;
    }

    public View getRetryIconBtn() {
        return mRetryIconBtn;
    }

    public View getLeftToggleBtn() {
        return mLeftToggleBtn;
    }

    public View getRightToggleBtn() {
        return mRightToggleBtn;
    }

    /** Told whenever the keyboard switches layout; null stops it. */
    public void setOnChangeKeyboardLayout(final Function0<Unit> onChangeKeyboardLayout) {
        mOnChangeKeyboardLayout = onChangeKeyboardLayout;
    }

    // The emoji, sticker and GIF palettes (com.android.inputmethod.keyboard.emoji) of the current
    // input view: which one shows (UI_*), and the GIF items loaded per category id ("-1": recents).
    public static final int UI_KEYBOARD = 0;
    public static final int UI_EMOJI = 1;
    public static final int UI_STICKER = 2;
    public static final int UI_GIF = 3;
    private EmojiStickerPalettesView mEmojiStickerPalettesView;
    private int mCurrentUIType = UI_KEYBOARD;
    private final HashMap<String, GifCategoryKeyboardData> mHashMapOfGifItems = new HashMap<>();
    private boolean mEmojiLoaded;

    /** The palettes view of an input view registers itself here when it is inflated. */
    public void setEmojiStickerPalettesView(final EmojiStickerPalettesView palettesView) {
        mEmojiStickerPalettesView = palettesView;
        mCurrentUIType = UI_KEYBOARD;
    }

    public EmojiStickerPalettesView getEmojiStickerPalettesView() {
        return mEmojiStickerPalettesView;
    }

    public int getCurrentUIType() {
        return mCurrentUIType;
    }

    public void setCurrentUIType(final int uiType) {
        mCurrentUIType = uiType;
    }

    public boolean isShowingEmojiPalettes() {
        return mCurrentUIType == UI_EMOJI;
    }

    public boolean isShowingStickerPalettes() {
        return mCurrentUIType == UI_STICKER;
    }

    public boolean isShowingGifPalettes() {
        return mCurrentUIType == UI_GIF;
    }

    /**
     * KeyboardSwitcher calls this for each keyboard it shows: the emoji keyboard comes with the
     * emoji palette above it, any other keyboard without palettes (unless the emoji or GIF search,
     * which types on the alphabet, is open).
     */
    public void onKeyboardChanged(final boolean emojiKeyboard) {
        if (mEmojiStickerPalettesView == null) return;
        if (emojiKeyboard) {
            setEmojiKeyboard(true, "emoji_key");
        } else if (mEmojiStickerPalettesView.getStickerOrGifPalettesView().isGifSearchOpen()) {
            setKeyboardViewVisible(true);
        } else if (!mEmojiStickerPalettesView.getEmojiPalettesView().isSearchOpen()) {
            mEmojiStickerPalettesView.hidePalettes();
            setKeyboardViewVisible(true);
            mCurrentUIType = UI_KEYBOARD;
        }
    }

    /** Shows the emoji palette over the emoji keyboard (show false: back to the alphabet). */
    public void setEmojiKeyboard(final boolean show, final String source) {
        final KeyboardSwitcher switcher = KeyboardSwitcher.getInstance();
        if (!show) {
            switcher.setAlphabetKeyboard();
            return;
        }
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_EMOJI;
        setKeyboardViewVisible(true);
        mEmojiStickerPalettesView.showEmojiPalettes();
        if (switcher.getKeyboardSwitchState() != KeyboardSwitchState.EMOJI) {
            switcher.onToggleKeyboard(KeyboardSwitchState.EMOJI);
        }
    }

    /** Shows the sticker palette in place of the keys. */
    public void showStickerPalettesInMainKeyboardView(final String source) {
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_STICKER;
        setKeyboardViewVisible(false);
        mEmojiStickerPalettesView.showStickerOrGifPalettes(false);
    }

    /** Shows the GIF palette in place of the keys. */
    public void showGifPalettesInMainKeyboardView(final String source) {
        if (mEmojiStickerPalettesView == null) return;
        mCurrentUIType = UI_GIF;
        setKeyboardViewVisible(false);
        mEmojiStickerPalettesView.showStickerOrGifPalettes(true);
    }

    private void setKeyboardViewVisible(final boolean visible) {
        final MainKeyboardView keyboardView = KeyboardSwitcher.getInstance().getMainKeyboardView();
        if (keyboardView != null) keyboardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void putIntoHashMapOfGifItems(final String categoryId, final List<EachApiGifItem> items) {
        mHashMapOfGifItems.put(categoryId, new GifCategoryKeyboardData(new ArrayList<>(items)));
    }

    /** The GIF items loaded for the category, or null. */
    public GifCategoryKeyboardData getGifItemFromHashMapOfGifItems(final String categoryId) {
        return mHashMapOfGifItems.get(categoryId);
    }

    /** The GIF search's loading indicator (clear: its page shows nothing). */
    public void showGifSearchLoading(final boolean loading, final boolean clear) {
        if (mEmojiStickerPalettesView != null) {
            mEmojiStickerPalettesView.getStickerOrGifPalettesView().showGifSearchLoading(loading, clear);
        }
    }

    /** The emoji search found emoji: its ad slot goes. */
    public void hideEmojiSearchADsView() {
        if (mEmojiStickerPalettesView != null) {
            mEmojiStickerPalettesView.getEmojiPalettesView().hideSearchAdView();
        }
    }

    public boolean isEmojiLoaded() {
        return mEmojiLoaded;
    }

    public void setEmojiLoaded(final boolean emojiLoaded) {
        mEmojiLoaded = emojiLoaded;
    }

    /** A promotion's tap: opens its link, else its app's store page; the keyboard goes down. */
    public void linkOrPackageClicked(final String link, final String packageName) {
        final Uri uri = !TextUtils.isEmpty(link) ? Uri.parse(link)
                : !TextUtils.isEmpty(packageName) ? Uri.parse("market://details?id=" + packageName) : null;
        if (uri == null || mLatinIME == null) return;
        mLatinIME.requestHideSelf(0);
        mLatinIME.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // The input view's "more" panel: the daily quiz (DailyQuestionController), made with the day's
    // question from the app's server when the panel first opens.
    private View mMoreOptionsRoot;
    private DailyQuestionController mDailyQuestionController;
    private SearchUiType mCurrentQuizUIType = SearchUiType.NO_UI;

    /** What the daily quiz shows now. */
    public void setCurrentUIType(final SearchUiType uiType) {
        mCurrentQuizUIType = uiType;
    }

    public DailyQuestionController getDailyQuestionController() {
        return mDailyQuestionController;
    }

    public void showMoreOptions() {
        if (mLatinIME == null || mMoreOptionsRoot == null) return;
        mMoreOptionsRoot.setVisibility(View.VISIBLE);
        if (mDailyQuestionController != null) {
            mDailyQuestionController.showCurrentQuestionUI();
            return;
        }
        final LatinIme ime = mLatinIME;
        final View root = mMoreOptionsRoot;
        new Thread(() -> {
            Question question = null;
            try {
                question = ApiClient.getAPIService().getDailyQuestion().execute().body();
            } catch (java.io.IOException | RuntimeException e) {
                // no question today: the panel closes
            }
            final Question dailyQuestion = question;
            new Handler(Looper.getMainLooper()).post(() -> onDailyQuestion(ime, root, dailyQuestion));
        }).start();
    }

    private void onDailyQuestion(final LatinIme ime, final View root, final Question question) {
        if (root != mMoreOptionsRoot || mDailyQuestionController != null) return;
        if (question == null) {
            root.setVisibility(View.GONE);
            return;
        }
        mDailyQuestionController = new DailyQuestionController(ime, root,
                root.findViewById(R.id.dailyLearningInMoreOptions), question);
        // A question answered right before shows its result.
        if (question.getId().equals(AiSettingsCache.getLastPlayedQuiz(ime))) {
            mDailyQuestionController.setupQuestionData(SearchUiType.RESULT_UI);
        } else {
            mDailyQuestionController.setupQuestionData("FILL_IN_GAPS_WITH_TEXT".equals(question.getType())
                    ? SearchUiType.GAPS : SearchUiType.SENTENCE_BUILDING);
        }
    }

    public void hideMoreOptions() {
        if (mMoreOptionsRoot == null) return;
        if (mDailyQuestionController != null) mDailyQuestionController.hideAllView();
        mMoreOptionsRoot.setVisibility(View.GONE);
    }
}
