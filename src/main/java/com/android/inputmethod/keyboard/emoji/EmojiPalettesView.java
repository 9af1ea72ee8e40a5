package com.android.inputmethod.keyboard.emoji;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.keyboard.SwitchingClickListener;
import com.android.inputmethod.latin.LatinIme;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.emoji.Keyboard;
import app.emoji.Match;
import app.emoji.TextSearchDisposable;
import app.ui.EmojiData;
import app.ui.KeyboardUtils;
import app.ui.TaskRunnable;
import callbacks.BannerCallback;
import emoji.SearchResultsAdapter;
import emoji.promo.EmojiBannerBinder;
import emoji.promo.EmojiPalettesLayoutListener;
import normeno.keyboard.R;
import normeno.keyboard.model.AdMobAdShowStatus;
import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.EmojiBannerInfo;

/**
 * The emoji palette above the emoji keys: the emoji search (typed English, Bangla or romanized
 * keywords list the matching emoji, full matches first; a pick goes to the app being typed in), the
 * recent page (the emoji sent, last first) and the banner row of the shown tab, an ad or a promotion (EmojiBannerBinder). Tab 0 is the emoji
 * keys' tab (recent emoji), tab 1 the first category's.
 */
public final class EmojiPalettesView extends LinearLayout {
    /** The tabs that can carry a banner row: the recent tab and the first tab. */
    public static final int[] BANNER_INDEXES = {0, 1};
    /** The recent page's emoji, the last sent first (a JSON array). */
    public static final String PREF_RECENT_EMOJIS = "pref_recent_emojis";

    public EmojiBannerInfo bannerInfo;
    public boolean bannerShown;
    public int currentTab;
    public AdMobAdShowStatus adStatus;

    private EditText mSearchField;
    private View mSearchButton;
    private View mSearchClose;
    private RecyclerView mSearchResults;
    private FrameLayout mSearchAdContainer;
    private RecyclerView mRecentList;
    private SearchResultsAdapter mRecentAdapter;
    private RecyclerView mBannerList;
    private EmojiSearchIndex mIndex;
    private SearchResultsAdapter mSearchResultsAdapter;
    private TextSearchDisposable mSearchDisposable;
    private boolean mSearchOpen;
    private final EmojiBannerBinder mBannerBinder = new EmojiBannerBinder(this);
    private BannerAdapter mBannerAdapter = new BannerAdapter();

    public EmojiPalettesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_palettes_view, this);
        mSearchField = findViewById(R.id.emoji_search_field);
        mSearchButton = findViewById(R.id.emoji_search_button);
        mSearchClose = findViewById(R.id.emoji_search_close);
        mSearchResults = findViewById(R.id.emoji_search_results);
        mSearchAdContainer = findViewById(R.id.emoji_search_ad_container);
        mRecentList = findViewById(R.id.emoji_recent_list);
        mBannerList = findViewById(R.id.emoji_banner_list);
        mRecentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecentAdapter = new SearchResultsAdapter(null, this::onEmojiPicked);
        mRecentAdapter.setEmojis(getRecentEmojis(getContext()));
        mRecentList.setAdapter(mRecentAdapter);
        mSearchResults.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBannerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBannerList.setAdapter(mBannerAdapter);
        // SwitchingClickListener kind 11 loads the search ads and opens the search view in the custom
        // theme the keyboard is drawn with (KeyboardSwitcher sets it; null on a built-in theme).
        mSearchButton.setOnClickListener(v -> new SwitchingClickListener(11, this,
                KeyboardViewManager.getInstance().getCurrentCustomTheme()).onClick(v));
        mSearchClose.setOnClickListener(v -> {
            closeEmojiSearch();
            KeyboardViewManager.getInstance().setEmojiKeyboard(true, "emoji_search");
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new EmojiPalettesLayoutListener(this));
    }

    /** The palette shows: its ad settings, the promotion to show and the tab's banner ads. */
    public void onShow() {
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        adStatus = AiSettingsCache.getAdMobAdShowStatus(getContext());
        bannerInfo = latinIme == null ? null : latinIme.getCurrentShowingEmojiBannerInfo();
        bannerShown = false;
        if (latinIme != null) latinIme.loadEmojiBannerAds(adStatus);
        // A new adapter each time: the row's holder (ad or promotion) is made anew.
        mBannerAdapter = new BannerAdapter();
        mBannerList.setAdapter(mBannerAdapter);
        if (mIndex == null) {
            final Context context = getContext();
            final Handler handler = new Handler(Looper.getMainLooper());
            final ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(
                    () -> {
                        final List<String> lines = EmojiSearchIndex.readLines(context);
                        handler.post(new TaskRunnable(13, this, lines));
                    });
            loader.shutdown();
        }
    }

    /** The short-name table is read: the search can use it. */
    public static void onEmojiListLoaded(final EmojiPalettesView view, final List<String> lines) {
        if (view.mIndex == null) view.mIndex = new EmojiSearchIndex(lines);
    }

    /** Whether the tab's banner row holds an ad (the ad settings show one in that tab). */
    public boolean getIsBannerPosition(final int position) {
        if (adStatus == null) return false;
        if (position == BANNER_INDEXES[0]) return Boolean.TRUE.equals(adStatus.getShowRecentTab());
        if (position == BANNER_INDEXES[1]) return Boolean.TRUE.equals(adStatus.getShowInFirstTab());
        return false;
    }

    /** A promotion (not an ad): enabled banner info. */
    public boolean isPromotionBanner(final EmojiBannerInfo info) {
        return info != null && Boolean.TRUE.equals(info.getEnabled());
    }

    /** The tabs whose banner row can show: an ad's tab, or every banner tab while there is a promotion. */
    public static Set<Integer> getBannerItemIndices(final EmojiPalettesView view) {
        final Set<Integer> indices = new HashSet<>();
        for (final int index : BANNER_INDEXES) {
            if (view.getIsBannerPosition(index) || view.bannerInfo != null) indices.add(index);
        }
        return indices;
    }

    public boolean isSearchOpen() {
        return mSearchOpen;
    }

    /**
     * Opens the emoji search: its field takes what is typed on the alphabet keys; each change of
     * its text starts a search (app.emoji.Keyboard), whose results fill the row below it.
     */
    public void setEmojiSearchSelectedAndAppearSearchView(final CustomThemeModel customTheme) {
        if (mSearchOpen) return;
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        if (mIndex == null) mIndex = new EmojiSearchIndex(EmojiSearchIndex.readLines(getContext()));
        mSearchOpen = true;
        KeyboardViewManager.getInstance().setEmojiLoaded(false);
        mSearchResultsAdapter = new SearchResultsAdapter(mIndex, this::onEmojiPicked);
        mSearchResults.setAdapter(mSearchResultsAdapter);
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Keyboard watcher = new Keyboard(mIndex, handler, executor, this::onSearchResults);
        mSearchField.addTextChangedListener(watcher);
        mSearchDisposable = new TextSearchDisposable(mSearchField, watcher, handler, executor);
        if (customTheme != null && customTheme.getThemeSuggestionBarTextColor() != 0) {
            mSearchField.setTextColor(customTheme.getThemeSuggestionBarTextColor());
        }
        mSearchButton.setVisibility(View.GONE);
        mSearchField.setVisibility(View.VISIBLE);
        mSearchClose.setVisibility(View.VISIBLE);
        mSearchResults.setVisibility(View.VISIBLE);
        mRecentList.setVisibility(View.GONE);
        mBannerList.setVisibility(View.GONE);
        mSearchField.requestFocus();
        if (latinIme != null) {
            final InputConnection ic = mSearchField.onCreateInputConnection(new EditorInfo());
            latinIme.setLocalInputConnection(ic);
        }
        KeyboardSwitcher.getInstance().setAlphabetKeyboard();
    }

    /** Closes the emoji search (if open): typing goes to the app again. */
    public void closeEmojiSearch() {
        if (!mSearchOpen) return;
        mSearchOpen = false;
        mSearchDisposable.uninstall();
        mSearchDisposable = null;
        mSearchField.setText("");
        mSearchField.setVisibility(View.GONE);
        mSearchClose.setVisibility(View.GONE);
        mSearchResults.setVisibility(View.GONE);
        mSearchButton.setVisibility(View.VISIBLE);
        mRecentList.setVisibility(View.VISIBLE);
        mBannerList.setVisibility(View.VISIBLE);
        hideSearchAdView();
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        if (latinIme != null) latinIme.setLocalInputConnection(null);
    }

    /**
     * The latest search's results (app.emoji.SearchTask). This is what the last kind of
     * unnamed.DispatchLambda does (that merged class stays held): emoji found take the ad's place.
     */
    private void onSearchResults(final List<Match> results) {
        if (!results.isEmpty()) {
            KeyboardViewManager.getInstance().hideEmojiSearchADsView();
            KeyboardViewManager.getInstance().setEmojiLoaded(true);
        }
        mSearchResultsAdapter.update(results);
        final Bundle params = new Bundle();
        params.putInt("emoji_size", results.size());
        FirebaseAnalytics.getInstance(getContext()).logEvent("emoji_search_action", params);
    }

    /** A picked emoji goes to the app being typed in, not to the search field, and heads the recent page. */
    private void onEmojiPicked(final String emoji) {
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        final InputConnection ic = latinIme == null ? null : latinIme.getMainInputConnection();
        if (ic != null && !TextUtils.isEmpty(emoji)) {
            ic.commitText(emoji, 1);
            addRecentEmoji(emoji);
        }
    }

    /** The recent page as kept in the keyboard's preferences, else its starting list (KeyboardUtils). */
    public static List<String> getRecentEmojis(final Context context) {
        final String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_RECENT_EMOJIS, null);
        if (saved != null) return new ArrayList<>(Arrays.asList(new Gson().fromJson(saved, String[].class)));
        final List<String> emojis = new ArrayList<>();
        for (final EmojiData emoji : KeyboardUtils.getTopRecentEmojis()) emojis.add(emoji.getUnicode());
        return emojis;
    }

    /** An emoji sent: it heads the recent page (once), which is kept. */
    public void addRecentEmoji(final String emoji) {
        final List<String> emojis = getRecentEmojis(getContext());
        emojis.remove(emoji);
        emojis.add(0, emoji);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putString(PREF_RECENT_EMOJIS, new Gson().toJson(emojis)).apply();
        mRecentAdapter.setEmojis(emojis);
    }

    public SearchResultsAdapter getSearchResultsAdapter() {
        return mSearchResultsAdapter;
    }

    public void showSearchAdView(final View adView) {
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        mSearchAdContainer.removeAllViews();
        mSearchAdContainer.addView(adView);
        mSearchAdContainer.setVisibility(View.VISIBLE);
    }

    public void hideSearchAdView() {
        mSearchAdContainer.removeAllViews();
        mSearchAdContainer.setVisibility(View.GONE);
    }

    /** The shown tab's banner row (none, or one: EmojiBannerBinder's ad or promotion). */
    private final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements BannerCallback {
        @Override
        public int getItemCount() {
            return mBannerBinder.showEmojiBanner(currentTab) ? 1 : 0;
        }

        @Override
        public int getItemViewType(final int position) {
            return currentTab;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return mBannerBinder.getBannerViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            mBannerBinder.customViewBind(holder, currentTab, this);
        }

        @Override
        public void onBannerClosed(final int tab) {
            bannerInfo = null;
            notifyDataSetChanged();
        }
    }
}
