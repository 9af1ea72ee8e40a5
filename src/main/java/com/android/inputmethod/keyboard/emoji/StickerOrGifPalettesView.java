package com.android.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.keyboard.SwitchingClickListener;
import com.android.inputmethod.latin.LatinIme;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.clipboard.ClipboardDatabase;
import callbacks.ContentCallback;
import emoji.promo.PaletteLoadTask;
import emoji.promo.StickerGifPagerAdapter;
import emoji.promo.StickerOrGifItemClickListener;
import emoji.promo.StickerOrGifTabClickListener;
import normeno.keyboard.R;
import kotlinx.coroutines.Job;
import normeno.keyboard.StoreActivity;
import normeno.keyboard.model.CustomThemeModel;
import normeno.keyboard.model.DataPackDbItem;
import normeno.keyboard.model.EachApiGifItem;
import normeno.keyboard.model.EachGifCategory;
import normeno.keyboard.model.RecentDataItem;

/**
 * The sticker palette (page 0 the recent stickers, then one page per downloaded pack) or the GIF
 * palette (page 0 the recent GIFs, then one page per GIF category of the GIF server), with a strip
 * of the pages over them. Packs and recents come from ClipboardDatabase (PaletteLoadTask), GIF
 * categories from the database while fresh, else from the server. The GIF palette's search types
 * into its field on the alphabet keys and shows what the Klipy search finds on its own page.
 */
public final class StickerOrGifPalettesView extends LinearLayout {
    public static int STATIC_FLAG;

    public boolean isGifMode;
    /** The recent stickers (PaletteLoadTask 0). */
    public RecentDataItem recentDataItem;
    /** The GIF categories shown (the GIF palette's pages after the recents). */
    public List<EachGifCategory> gifCategories = new ArrayList<>();
    /** The strip's items after "recent": the packs or the GIF categories. */
    public final List<Object> items = new ArrayList<>();
    public ViewPager viewPager;

    private LinearLayout mCategoryStrip;
    private TextView mErrorView;
    private View mSearchButton;
    private View mSearchRow;
    private EditText mSearchField;
    private View mSearchLoading;
    private View mStripScroll;
    private StickerKeyboardPage mSearchPage;
    private Job mSearchJob;
    private boolean mSearchOpen;
    private StickerGifPagerAdapter mAdapter;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** A sticker or GIF was sent: the recents page shows it. */
    private final ContentCallback mRecentChangeListener = () -> mExecutor.execute(() -> {
        new PaletteLoadTask(this, 0).run();
        mHandler.post(this::onRecentsChanged);
    });

    public StickerOrGifPalettesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.sticker_or_gif_palettes_view, this);
        viewPager = findViewById(R.id.sticker_or_gif_view_pager);
        mCategoryStrip = findViewById(R.id.sticker_or_gif_category_strip);
        mErrorView = findViewById(R.id.sticker_or_gif_error_view);
        findViewById(R.id.sticker_tab).setOnClickListener(new StickerOrGifTabClickListener(this, 0));
        findViewById(R.id.gif_tab).setOnClickListener(new StickerOrGifTabClickListener(this, 1));
        findViewById(R.id.my_sticker_tab).setOnClickListener(new StickerOrGifTabClickListener(this, 2));
        // SwitchingClickListener kind 12 opens the search view in the current theme.
        mSearchButton = findViewById(R.id.gif_search_button);
        mSearchButton.setOnClickListener(v -> new SwitchingClickListener(12, this,
                KeyboardViewManager.getInstance().getCurrentCustomTheme()).onClick(v));
        mSearchPage = findViewById(R.id.gif_search_page);
        mSearchPage.setGif(true);
        mSearchPage.init();
        mSearchRow = findViewById(R.id.gif_search_row);
        mSearchField = findViewById(R.id.gif_search_field);
        mSearchLoading = findViewById(R.id.gif_search_loading);
        mStripScroll = findViewById(R.id.sticker_or_gif_strip_scroll);
        findViewById(R.id.gif_search_close).setOnClickListener(v -> {
            closeGifSearch();
            KeyboardViewManager.getInstance().showGifPalettesInMainKeyboardView("gif_search");
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                loadGifPage(position);
            }
        });
    }

    /** Shows the sticker (or GIF) palette, its pages loaded anew. */
    public void show(final boolean gif) {
        closeGifSearch();
        isGifMode = gif;
        mErrorView.setVisibility(View.GONE);
        mSearchButton.setVisibility(gif ? View.VISIBLE : View.GONE);
        findViewById(R.id.sticker_tab).setSelected(!gif);
        findViewById(R.id.gif_tab).setSelected(gif);
        if (gif) {
            mExecutor.execute(new PaletteLoadTask(this, 0));
            mExecutor.execute(new PaletteLoadTask(this, 1));
            return;
        }
        mExecutor.execute(() -> {
            final ClipboardDatabase db = ClipboardDatabase.getInstance(getContext());
            final String uid = FirebaseAuth.getInstance().getUid();
            final List<DataPackDbItem> packs = db.getDataPackDbItemList(db.getReadableDatabase(), "sticker",
                    uid != null ? uid : "not_logged_in_id", false);
            recentDataItem = null;
            new PaletteLoadTask(this, 0).run();
            mHandler.post(() -> setStickerPages(packs));
        });
    }

    public boolean isGifSearchOpen() {
        return mSearchOpen;
    }

    /**
     * Opens the GIF search: its field takes what is typed on the alphabet keys; the search page
     * searches each query (StickerKeyboardPage.searchAsTypedIn) and shows the GIFs found.
     */
    public void setGifSearchSelectedAndAppearSearchView(final CustomThemeModel customTheme) {
        if (mSearchOpen) return;
        if (customTheme != null && customTheme.getThemeSuggestionBarTextColor() != 0) {
            mSearchField.setTextColor(customTheme.getThemeSuggestionBarTextColor());
        }
        showSearch(true);
        mSearchJob = mSearchPage.searchAsTypedIn(mSearchField);
        mSearchField.requestFocus();
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        if (latinIme != null) {
            // What is typed goes to the field; a GIF sent from the search goes to the app's editor.
            latinIme.setLocalInputConnection(new InputConnectionWrapper(mSearchField.onCreateInputConnection(new EditorInfo()), false) {
                @Override
                public boolean commitContent(final InputContentInfo info, final int flags, final Bundle opts) {
                    final InputConnection main = latinIme.getMainInputConnection();
                    return main != null && main.commitContent(info, flags, opts);
                }
            });
        }
        KeyboardSwitcher.getInstance().setAlphabetKeyboard();
    }

    /** Closes the GIF search (if open): typing goes to the app again. */
    public void closeGifSearch() {
        if (!mSearchOpen) return;
        showSearch(false);
        mSearchJob.cancel(null);
        mSearchField.setText("");
        mSearchPage.clearSearch();
        mSearchLoading.setVisibility(View.GONE);
        final LatinIme latinIme = KeyboardViewManager.getInstance().getmLatinIME();
        if (latinIme != null) latinIme.setLocalInputConnection(null);
    }

    /** The search row and page in place of the search button, the strip and the pages (or back). */
    private void showSearch(final boolean open) {
        mSearchOpen = open;
        mSearchRow.setVisibility(open ? View.VISIBLE : View.GONE);
        mSearchPage.setVisibility(open ? View.VISIBLE : View.GONE);
        mStripScroll.setVisibility(open ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(open ? View.GONE : View.VISIBLE);
        mSearchButton.setVisibility(open || !isGifMode ? View.GONE : View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    /** The search's loading indicator; clear: the query is empty, its page shows nothing. */
    public void showGifSearchLoading(final boolean loading, final boolean clear) {
        mSearchLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (clear) mSearchPage.clearSearch();
    }

    private void setStickerPages(final List<DataPackDbItem> packs) {
        if (isGifMode) return;
        items.clear();
        items.addAll(packs);
        mAdapter = new StickerGifPagerAdapter();
        mAdapter.setGif(false);
        // A store pack downloaded from the recent page's strip: the pages are loaded anew, then the callback runs.
        mAdapter.setReloadStickerOrGifTabs((reload, callback) -> mHandler.post(() -> {
            if (reload) show(false);
            if (callback != null) mExecutor.execute(() -> mHandler.post(callback));
        }));
        mAdapter.setData(new ArrayList<>(packs), recentDataItem, mRecentChangeListener);
        viewPager.setAdapter(mAdapter);
        final List<String> names = new ArrayList<>();
        for (final DataPackDbItem pack : packs) names.add(pack.getName());
        setStrip(names);
    }

    /**
     * The GIF categories are at hand (from the database: fromDb, or fetched: the database's ones
     * were old). The items of the first one and the recent GIFs go to KeyboardViewManager's map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void processGifCategoryAfterFetch(final boolean fromDb, final List categoryList,
            final List oldCategoryList, final List gifItemList, final List oldGifItemList, final List recentGifList) {
        final List<EachGifCategory> categories = categoryList;
        final List<EachApiGifItem> gifItems = gifItemList;
        final List<EachApiGifItem> recentGifs = recentGifList;
        if (!isGifMode || categories.isEmpty()) return;
        mErrorView.setVisibility(View.GONE);
        final KeyboardViewManager manager = KeyboardViewManager.getInstance();
        final String firstCategoryId = categories.get(0).getId();
        if (!gifItems.isEmpty()) manager.putIntoHashMapOfGifItems(firstCategoryId, gifItems);
        manager.putIntoHashMapOfGifItems("-1", recentGifs);
        gifCategories = new ArrayList<>(categories);
        items.clear();
        items.addAll(categories);
        mAdapter = new StickerGifPagerAdapter();
        mAdapter.setGif(true);
        mAdapter.setListOfGifCategory(new ArrayList<>(categories));
        mAdapter.setRecentItemChangeListener(mRecentChangeListener);
        // What PaletteLambda kind 1 tells (that file stays held): a page made while the current
        // page's view is still missing is the current page, and loads at once.
        mAdapter.setOnCheckInitPage(() -> viewPager.findViewWithTag("gif_view" + viewPager.getCurrentItem()) == null);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(recentGifs.isEmpty() ? 1 : 0, false);
        final List<String> names = new ArrayList<>();
        for (final EachGifCategory category : categories) names.add(category.getNameBn() != null ? category.getNameBn() : category.getName());
        setStrip(names);
    }

    private void loadGifPage(final int position) {
        if (!isGifMode || mAdapter == null) return;
        final View page = viewPager.findViewWithTag("gif_view" + position);
        if (page instanceof StickerKeyboardPage) mAdapter.setGifDataToPage((StickerKeyboardPage) page, position);
    }

    private void onRecentsChanged() {
        if (mAdapter == null) return;
        final View page = viewPager.findViewWithTag("gif_view0");
        if (!(page instanceof StickerKeyboardPage)) return;
        final StickerKeyboardPage recentPage = (StickerKeyboardPage) page;
        if (isGifMode) {
            recentPage.setDataForGif(KeyboardViewManager.getInstance().getGifItemFromHashMapOfGifItems("-1"), "-1",
                    mRecentChangeListener, true, "", null);
        } else {
            mAdapter.setRecentDataItem(recentDataItem);
            recentPage.setData(recentDataItem, mRecentChangeListener, items.isEmpty());
        }
    }

    /** The strip: "recent", then the items' names; a tap shows that page. */
    private void setStrip(final List<String> names) {
        mCategoryStrip.removeAllViews();
        mCategoryStrip.addView(stripItem(getContext().getString(R.string.palettes_recent), 0));
        for (int i = 0; i < names.size(); i++) {
            mCategoryStrip.addView(stripItem(names.get(i), i + 1));
        }
    }

    private TextView stripItem(final String name, final int position) {
        final TextView view = new TextView(getContext());
        view.setText(name);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new StickerOrGifItemClickListener(position, this, 0));
        return view;
    }

    public void onItemClick(final String position) {
        viewPager.setCurrentItem(Integer.parseInt(position));
    }

    /** The strip's "more": the store's stickers. */
    public void onLoadMoreClick() {
        final Intent intent = new Intent(getContext(), StoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /** The GIF categories could not be had: noInternet when the server was not reached. */
    public static void _access$showErrorPageData(final StickerOrGifPalettesView view, final boolean noInternet) {
        if (!view.isGifMode) return;
        view.mErrorView.setText(noInternet ? R.string.no_internet : R.string.gif_load_failed);
        view.mErrorView.setVisibility(View.VISIBLE);
    }

    public static void onStickerTabClicked(final StickerOrGifPalettesView view) {
        KeyboardViewManager.getInstance().showStickerPalettesInMainKeyboardView("sticker_tab");
    }

    public static void onGifTabClicked(final StickerOrGifPalettesView view) {
        KeyboardViewManager.getInstance().showGifPalettesInMainKeyboardView("gif_tab");
    }
}
