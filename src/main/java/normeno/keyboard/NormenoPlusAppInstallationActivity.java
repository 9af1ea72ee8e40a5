/*
 * Fills a promotional onboarding screen (logo, title, subtitle, button and a card deck) from a
 * model read from settings, and opens the store listing for the promoted app when the button is
 * tapped. onCreate binds views and loads the model once. Each onResume runs setupContent, which
 * attaches the swipe listener, builds the deck only on the first resume, and restarts a
 * main-thread loop that advances the deck every four seconds. onPause cancels that loop. The
 * handler and refreshRunnable fields are shared between these steps, and swipes and the timer both
 * advance the deck through showNextCard.
 */
package normeno.keyboard;

import cards.AddCardTransformer;
import cards.BackCardTransformer;
import cards.CardItem;
import cards.CardItemAdapter;
import cards.CommonCardTransformer;
import cards.SwipeGestureListener;
import cards.ZIndexBackTransformer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.inputmethod.latin.settings.SettingsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import cardkeys.CardTypeKeys;
import normeno.keyboard.infinite_cards_ext.ShuffleCardsView;
import normeno.keyboard.model.EachCardItemForNormenoPlusOnBoard;
import normeno.keyboard.model.NormenoPlusOnBoardModel;

public class NormenoPlusAppInstallationActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView logoView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView getPlusButton;
    private ShuffleCardsView cardsView;
    private View gestureView;
    /**
     * Cleared after the first deck build, so later resumes keep the existing adapter and header
     * content instead of rebuilding them.
     */
    private boolean needsCardSetup = true;
    /**
     * Created lazily by the first setupContent call; onPause uses it directly, which relies on
     * onResume having run before any pause.
     */
    private Handler handler = null;
    /**
     * The refresh task currently posted. It is kept so onPause and the next resume can remove
     * exactly this instance, and so refreshCardsPeriodically can re-post itself.
     */
    private Runnable refreshRunnable;
    private final int refreshIntervalMs = 4_000; // 4 Seconds
    private NormenoPlusOnBoardModel onBoardModel;

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout; it also
     * routes the button's clicks to this activity's onClick.
     */
    private void bindViews() {
        // Instantiate Views
        logoView = findViewById(R.id.normenoPlusTitle);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubTitle);

        getPlusButton = findViewById(R.id.tvGetNormenoPlusNow);
        getPlusButton.setOnClickListener(this);

        gestureView = findViewById(R.id.swipeGestureDetector);
        // Color the status bar and use dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.normeno_plus_promotion_background));
            View decorView = window.getDecorView();
            // The light status bar flag switches the icons to dark, so they stay visible on the
            // promotion background colour.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // May be null; setupContent then hides all header views, and onClick falls back to the
        // default package name.
        onBoardModel = SettingsUtils.getNormenoPlusOnBoardModel(getApplicationContext());
    }

    /**
     * Runs on every resume. The swipe listener is re-attached each time, but the deck and header
     * are built only while needsCardSetup is still true.
     */
    private void setupContent() {
        // Swipe Gesture Detector
        SwipeGestureListener swipeGestureListener = new SwipeGestureListener(this) {
            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // Right, left and bottom swipes each advance the deck; a top swipe only runs the
                // base listener's behaviour.
                showNextCard();
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                showNextCard();
            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
                showNextCard();
            }
        };
        gestureView.setOnTouchListener(swipeGestureListener);

        if (needsCardSetup) {
            // Prep: Cards Data Model
            cardsView = findViewById(R.id.infiniteCardView);
            configureCardsView();
            ArrayList<CardItem> cardItemList = new ArrayList<>();
            if (onBoardModel != null) {
                // If OnBoardModel is not null
                HashMap<String, Integer> cardNameDrawableMap = new HashMap<>();
                cardNameDrawableMap.put(CardTypeKeys.WELCOME, R.drawable.welcome_card);
                cardNameDrawableMap.put(CardTypeKeys.CALL, R.drawable.call_card);
                cardNameDrawableMap.put(CardTypeKeys.STICKER, R.drawable.sticker_card);
                cardNameDrawableMap.put(CardTypeKeys.THEME, R.drawable.theme_card);
                cardNameDrawableMap.put(CardTypeKeys.BITS, R.drawable.bits_card);
                cardNameDrawableMap.put(CardTypeKeys.INTERNET, R.drawable.internet_card);
                cardNameDrawableMap.put(CardTypeKeys.MYSTERY_BOX, R.drawable.mystery_box_card);

                // Assign Logo View or Hide it
                if (TextUtils.isEmpty(onBoardModel.getNormenoLogoWithNameImageUrl())) {
                    // IF empty then Hide Logo Image View
                    logoView.setVisibility(View.GONE);
                } else {
                    // If Not Empty then Show Logo Image View
                    try {
                        // Glide starts an asynchronous load of the remote image; an exception
                        // while starting it is only printed, and the view is still made visible.
                        com.bumptech.glide.Glide.with(this).load(onBoardModel.getNormenoLogoWithNameImageUrl())
                                .into(logoView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    logoView.setVisibility(View.VISIBLE);
                }

                // Assign Title View or Hide It
                if (TextUtils.isEmpty(onBoardModel.getNormenoPlusTitleText())) {
                    // Hide
                    titleView.setVisibility(View.GONE);
                } else {
                    // Show Visibility
                    titleView.setText(onBoardModel.getNormenoPlusTitleText());
                    titleView.setVisibility(View.VISIBLE);
                }

                // Assign Subtitle View or Hide It
                if (TextUtils.isEmpty(onBoardModel.getNormenoPlusSubtitleText())) {
                    // Hide
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setText(onBoardModel.getNormenoPlusSubtitleText());
                    subtitleView.setVisibility(View.VISIBLE);
                }

                // Assign Button View or Hide It
                if (TextUtils.isEmpty(onBoardModel.getNormenoPlusButtonText())) {
                    // Hide
                    getPlusButton.setVisibility(View.GONE);
                } else {
                    // Show
                    getPlusButton.setText(onBoardModel.getNormenoPlusButtonText());
                    getPlusButton.setVisibility(View.VISIBLE);
                }

                // Cards Data
                if (onBoardModel.getCardItemForNormenoPlusOnBoardList() != null) { // If Not Null
                    for (EachCardItemForNormenoPlusOnBoard item : onBoardModel.getCardItemForNormenoPlusOnBoardList()) {
                        // Example: an item named with the WELCOME key and a non-empty description
                        // becomes CardItem(welcome_card, description); an item with an unknown
                        // name, an empty description or a null entry is skipped.
                        if (item != null &&
                                !TextUtils.isEmpty(item.getCardName()) &&
                                !TextUtils.isEmpty(item.getDescription())) {
                            // If Card Name and Description is Not Null and Not Empty
                            Integer cardResourceId = cardNameDrawableMap.get(item.getCardName());
                            if (cardResourceId != null) {
                                // CardResourceId is Not Null --> Add into CardLists
                                cardItemList.add(new CardItem(cardResourceId, item.getDescription()));
                            }
                        }
                    }
                }
            } else {
                // Without a model every header view is hidden, and the deck below gets an empty
                // list.
                logoView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                getPlusButton.setVisibility(View.GONE);
            }

            CardItemAdapter cardItemAdapter = new CardItemAdapter(cardItemList);
            cardsView.setAdapter(cardItemAdapter);
            needsCardSetup = false;
        }


        // Periodically Refresh Card With new shuffle Swipe animation
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Drop the loop started by an earlier resume so only one keeps running
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        // A fresh method reference is made on each resume, and its first run comes 4000 ms after
        // the resume.
        refreshRunnable = this::refreshCardsPeriodically;
        handler.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    /**
     * Advances the deck, then re-posts itself in finally, so the loop keeps going even if
     * advancing throws. A NullPointerException is printed; only removeCallbacks in onPause or in
     * the next setupContent stops the loop.
     */
    private void refreshCardsPeriodically() {
        try {
            showNextCard(); // Shuffle Animation
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            handler.postDelayed(refreshRunnable, refreshIntervalMs);
        }
    }

    /**
     * Sets the deck's size ratio, animation type and interpolator, and the transformer for each
     * animation phase. The same common transformer instance serves both the resting layout and the
     * move-to-front animation.
     */
    private void configureCardsView() {
        CommonCardTransformer selectedCardTransformer = new CommonCardTransformer();
        BackCardTransformer selectedCardTransformerReverse = new BackCardTransformer();
        AddCardTransformer selectedCardTransformerAdd = new AddCardTransformer();

        ZIndexBackTransformer zIndexTransformer = new ZIndexBackTransformer();

        cardsView.setClickable(false);
        cardsView.setCardSizeRatio(1.10F);
        cardsView.setAnimType(2);

        cardsView.setAnimInterpolator(new OvershootInterpolator(-8.0f));

        cardsView.setTransformerCommon(selectedCardTransformer);
        cardsView.setTransformerToFront(selectedCardTransformer);
        cardsView.setTransformerToBack(selectedCardTransformerReverse);
        cardsView.setTransformerAnimAdd(selectedCardTransformerAdd);
        cardsView.setZIndexTransformerToBack(zIndexTransformer);
    }

    private void showNextCard() {
        // Brings the card at index 1 to the front; swipes and the timer loop both reach the deck
        // only through this call.
        cardsView.bringCardToFront(1);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getPlusButton.getId()) {
            // Uses the model's package name when it is present and non-empty, and otherwise a
            // fixed default package.
            String packageName = null;
            if (onBoardModel != null && !TextUtils.isEmpty(onBoardModel.getNormenoPlusPackageName())) { // onBoardModel and its packageName is NOT NULL
                packageName = onBoardModel.getNormenoPlusPackageName();
            }
            if (packageName == null) {
                packageName = "normeno.one";
            }
            try {
                // Tries the store app first by pinning the market URI to com.android.vending. If
                // no activity can handle it, the ActivityNotFoundException path opens the web
                // listing instead. The activity finishes either way.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                marketIntent.setPackage("com.android.vending");
                startActivity(marketIntent);
                finish();
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(webIntent);
                e.getMessage();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views; filling the content is left
        // to onResume.
        setContentView(R.layout.normeno_plus_app_installation_activity);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is paused, so hidden cards are not advanced; it
        // is restarted by setupContent on the next resume.
        handler.removeCallbacks(refreshRunnable);
    }
}
