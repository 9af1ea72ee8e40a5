package com.android.inputmethod.latin;

import android.app.Dialog;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.keyboard.KeyboardClipController;
import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardSwitchState;
import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.keyboard.emoji.EmojiStickerPalettesView;
import com.android.inputmethod.latin.inputlogic.InputLogic;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ui.ThemeHelper;
import normeno.keyboard.R;
import normeno.keyboard.StoreBaseActivity;
import normeno.keyboard.model.AdMobAdShowStatus;
import normeno.keyboard.model.ApiFetchIntervalData;
import normeno.keyboard.model.EmojiBannerInfo;

/** The keyboard service. */
public class LatinIme extends InputMethodService implements KeyboardActionListener {
    /** No recapitalization (changing the case of a selection) in this keyboard. */
    public static final int NOT_A_RECAPITALIZE_MODE = -1;

    public final AiSettingsCache settingsHolder = AiSettingsCache.getInstance();
    public final KeyboardSwitcher mKeyboardSwitcher = KeyboardSwitcher.getInstance();
    public final InputLogic inputLogic = new InputLogic(this);
    public final ImeActionListener imeActionListener = new ImeActionListener(this);
    /** A clip's long-press preview over the keys, and its pin, paste and delete. */
    public final KeyboardClipController clipController = new KeyboardClipController(this);
    private ShortcutManager mShortcutManager;
    /** The AI panel of the current input view (set by KeyboardSwitcher.onCreateInputView). */
    public AiPanel aiPanel;
    /** True while sent content must go to the app's editor even if a field in the keyboard has focus. */
    private boolean mEnableToCommitTextToMainConnection;
    /** The signed-in user's ID token for the app's servers, and when it was fetched (ms). */
    private volatile String mUserIdToken;
    private volatile long mLastTokenFetchedTime;
    /** The signed-in user's subscription: 0 none, 1 valid, 2 expired, 3 device limit reached. */
    private volatile int mCurrentUserSubscribedStatus;
    /** A field of the keyboard's own (the translation field, the emoji search field) that typing goes to, or null. */
    private InputConnection mLocalInputConnection;
    /** The layout dialog of the last long press on ','; it goes when the keyboard does. */
    private Dialog mLayoutDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        KeyboardViewManager.init(this);
        KeyboardSwitcher.init(this);
        loadSettings();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SubtypeManager.getInstance().setCurrentSubtype(imm.getCurrentInputMethodSubtype());
        mShortcutManager = new ShortcutManager(getResources());
        new Handler(Looper.getMainLooper()).post(new BanglaPhoneticFixerSetup(this));
    }

    @Override
    public void onDestroy() {
        if (mEmojiRecentTabBannerAd != null) mEmojiRecentTabBannerAd.destroy();
        if (mEmojiFirstTabBannerAd != null) mEmojiFirstTabBannerAd.destroy();
        if (KeyboardViewManager.getInstance().getmLatinIME() == this) {
            KeyboardViewManager.init(null);
            KeyboardSwitcher.init(null);
        }
        super.onDestroy();
    }

    public void setUserIdToken(final String userIdToken) {
        mUserIdToken = userIdToken;
    }

    public void setLastTokenFetchedTime(final long lastTokenFetchedTime) {
        mLastTokenFetchedTime = lastTokenFetchedTime;
    }

    /** The user's ID token while fresh (Firebase ID tokens last an hour), else null. */
    public String getValidFirebaseIdToken() {
        return System.currentTimeMillis() - mLastTokenFetchedTime < StoreBaseActivity.TOKEN_LIFETIME_MS ? mUserIdToken : null;
    }

    public void setCurrentUserSubscribedStatus(final int status) {
        mCurrentUserSubscribedStatus = status;
    }

    /** The signed-in user's subscription is valid (SubscriptionManager's status 1). */
    public boolean isCurrentUserActuallySubscribed() {
        return mCurrentUserSubscribedStatus == 1;
    }

    public void loadSettings() {
        settingsHolder.loadSettings(this);
    }

    @Override
    public View onCreateInputView() {
        return mKeyboardSwitcher.onCreateInputView();
    }

    @Override
    public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        loadSettings();
        // A theme saved (or asked for) since the views were made shows from this start on.
        if (mKeyboardSwitcher.updateKeyboardTheme()) {
            setInputView(mKeyboardSwitcher.onCreateInputView());
        }
        KeyboardSwitcher.modeSwitchState = 0; // a field starts on the settings' keyboard
        mKeyboardSwitcher.loadKeyboard(editorInfo, settingsHolder.getCurrent(),
                getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    @Override
    public void onFinishInputView(final boolean finishingInput) {
        if (mLayoutDialog != null) mLayoutDialog.dismiss();
        // A phonetic word being typed stays as it shows; the next field starts a new one.
        inputLogic.commitTyped(settingsHolder.getCurrent(), "");
        if (mKeyboardSwitcher.getMainKeyboardView() != null) {
            mKeyboardSwitcher.getMainKeyboardView().closing();
        }
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(final InputMethodSubtype newSubtype) {
        SubtypeManager.getInstance().setCurrentSubtype(newSubtype);
    }

    /** The editor's caps mode at the cursor when its field asks for capitals, else 0. */
    public int getCurrentAutoCapsState() {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final InputConnection ic = getCurrentInputConnection();
        if (editorInfo == null || ic == null) return 0;
        final int capFlags = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        if ((editorInfo.inputType & capFlags) == 0) return 0;
        return ic.getCursorCapsMode(editorInfo.inputType);
    }

    public int getCurrentRecapitalizeState() {
        return NOT_A_RECAPITALIZE_MODE;
    }

    public void setEnableToCommitTextToMainConnection(final boolean enable) {
        mEnableToCommitTextToMainConnection = enable;
    }

    /** After content went to the app's editor, input goes back to the keyboard's own field. */
    public void setToLocalInputConnectionAfterCommit() {
        mEnableToCommitTextToMainConnection = false;
    }

    public void setLocalInputConnection(final InputConnection inputConnection) {
        mLocalInputConnection = inputConnection;
    }

    /** The app's editor, also while typing goes to a field of the keyboard's. */
    public InputConnection getMainInputConnection() {
        return super.getCurrentInputConnection();
    }

    @Override
    public InputConnection getCurrentInputConnection() {
        if (mLocalInputConnection != null && !mEnableToCommitTextToMainConnection) {
            return mLocalInputConnection;
        }
        return super.getCurrentInputConnection();
    }

    @Override
    public void onCodeInput(final int code) {
        if (mKeyboardSwitcher.onSwitchKey(code)) return;
        if (code == Keyboard.CODE_SETTINGS) {
            showLayoutDialog();
            return;
        }
        final EmojiStickerPalettesView palettes = KeyboardViewManager.getInstance().getEmojiStickerPalettesView();
        if (code > 0 && code != Keyboard.CODE_SPACE && palettes != null
                && mKeyboardSwitcher.getKeyboardSwitchState() == KeyboardSwitchState.EMOJI) {
            palettes.getEmojiPalettesView().addRecentEmoji(new String(Character.toChars(code)));
        }
        inputLogic.onCodeInput(code);
        if (code != Keyboard.CODE_DELETE) {
            mKeyboardSwitcher.onCharacterTyped();
        }
    }

    /**
     * The long press on ',': the layout dialog (ThemeHelper.setupBanglaModeSwitchLayout) in a
     * Dialog over the keyboard's window; imeActionListener answers its switches and options.
     */
    private void showLayoutDialog() {
        final Dialog dialog = mLayoutDialog = new Dialog(this,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog);
        final View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.keyboard_layout_dialog, null);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.token = mKeyboardSwitcher.getMainKeyboardView().getWindowToken();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final SettingsValues settings = settingsHolder.getCurrent();
        ThemeHelper.setupBanglaModeSwitchLayout(this, view, settings.getKeyboardLayoutSetName(),
                settings.phoneticEnabled, false, false, false, dialog, imeActionListener,
                view.findViewById(R.id.viewOptions), false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        mShortcutManager.onKeyDown(event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        mShortcutManager.onKeyUp(event);
        return super.onKeyUp(keyCode, event);
    }

    // The emoji palette's ads and promotion (emoji.promo.EmojiBannerBinder): the banner ads of the
    // recent and the first emoji tab (null until one loads), the emoji search's ad, the palette
    // position an ad is attached at (-1: none) and the promotion to show next.
    private AdView mEmojiRecentTabBannerAd;
    private AdView mEmojiFirstTabBannerAd;
    private boolean mLoadRecentTabBannerAdForceFully;
    private boolean mLoadRecentEmojiNativeAdForcefully;
    private boolean mLastRecentNativeAdLoadFailed;
    private int mAdsAlreadyAttached = -1;
    private EmojiBannerInfo mCurrentShowingEmojiBannerInfo;
    /** The server's fetch intervals (GIF categories, store); null: the defaults. */
    private ApiFetchIntervalData mApiFetchIntervalData;

    /** Loads the emoji tabs' banner ads that the ad settings ask for (none loaded yet). */
    public void loadEmojiBannerAds(final AdMobAdShowStatus status) {
        if (status == null) return;
        if (Boolean.TRUE.equals(status.getShowRecentTab()) && mEmojiRecentTabBannerAd == null) {
            loadBannerAd(status.getEmojiRecentTabAdUnitId(), true);
        }
        if (Boolean.TRUE.equals(status.getShowInFirstTab()) && mEmojiFirstTabBannerAd == null) {
            loadBannerAd(status.getEmojiFirstTabAdUnitId(), false);
        }
    }

    private void loadBannerAd(final String adUnitId, final boolean recentTab) {
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (recentTab) {
                    mEmojiRecentTabBannerAd = adView;
                    mLastRecentNativeAdLoadFailed = false;
                } else {
                    mEmojiFirstTabBannerAd = adView;
                }
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError error) {
                if (recentTab) mLastRecentNativeAdLoadFailed = true;
                adView.destroy();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads the ad the emoji search shows while it has found nothing; it shows once loaded. */
    public void manageEmojiSearchAdsLoad() {
        final AdMobAdShowStatus status = AiSettingsCache.getAdMobAdShowStatus(this);
        if (status == null || !Boolean.TRUE.equals(status.getEmojiSearch())) return;
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(status.getEmojiFirstTabAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                final com.android.inputmethod.keyboard.emoji.EmojiStickerPalettesView palettes =
                        KeyboardViewManager.getInstance().getEmojiStickerPalettesView();
                if (palettes != null && !KeyboardViewManager.getInstance().isEmojiLoaded()) {
                    palettes.getEmojiPalettesView().showSearchAdView(adView);
                } else {
                    adView.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError error) {
                adView.destroy();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public View getEmojiRecentTabBannerAd() {
        return mEmojiRecentTabBannerAd;
    }

    public View getEmojiFirstTabBannerAd() {
        return mEmojiFirstTabBannerAd;
    }

    public boolean haveValidLoadedRecentEmojiAd() {
        return mEmojiRecentTabBannerAd != null;
    }

    public boolean isLoadRecentTabBannerAdForceFully() {
        return mLoadRecentTabBannerAdForceFully;
    }

    public void setLoadRecentTabBannerAdForceFully(final boolean forceFully) {
        mLoadRecentTabBannerAdForceFully = forceFully;
    }

    public boolean isLoadRecentEmojiNativeAdForcefully() {
        return mLoadRecentEmojiNativeAdForcefully;
    }

    public boolean isLastRecentNativeAdLoadFailed() {
        return mLastRecentNativeAdLoadFailed;
    }

    public int getAdsAlreadyAttached() {
        return mAdsAlreadyAttached;
    }

    public void setAdsAlreadyAttached(final int position) {
        mAdsAlreadyAttached = position;
    }

    public EmojiBannerInfo getCurrentShowingEmojiBannerInfo() {
        return mCurrentShowingEmojiBannerInfo;
    }

    public void setCurrentShowingEmojiBannerInfo(final EmojiBannerInfo bannerInfo) {
        mCurrentShowingEmojiBannerInfo = bannerInfo;
    }

    public ApiFetchIntervalData getApiFetchIntervalData() {
        return mApiFetchIntervalData;
    }

    public void setApiFetchIntervalData(final ApiFetchIntervalData apiFetchIntervalData) {
        mApiFetchIntervalData = apiFetchIntervalData;
    }
}
