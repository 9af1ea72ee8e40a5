/*
 * Shows one store keyboard theme by its keyboardId: it fetches the item's details, draws a live
 * keyboard preview in that theme, and decides whether the user may buy, add or apply it. onCreate
 * reads the arguments, onCreateView inflates the layout and creates the view model, and
 * onViewCreated binds the views, sets up the banner ad and listeners, and only then starts the
 * fetch. The fetch either sends no token (signed out) or a Firebase ID token, and hands the answer
 * to StoreObserver. The fields hasBought, isFreeTheme, storeThemeStatus, previewThemeId and
 * shouldRegenerateThemeId are shared: setBuyNowBackgroundAndVariables and updateBuyOrApplyButtons
 * write them, while buyNowClicked and showKeyboardPreview read them. Several fields and methods
 * are public, so that the helper objects the fragment passes itself to can drive it.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.latin.InputView
import com.android.inputmethod.latin.SubtypeManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import com.android.inputmethod.latin.utils.KeyboardDimensUtils
import com.bumptech.glide.Glide
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import java.util.concurrent.Executors

import analytics.AdAnalyticsHelper
import app.ui.components.showApplyModeSheet
import app.clipboard.ClipboardDatabase
import app.ads.InterstitialAdManager
import app.keyboard.theme.BannerAdListener
import app.ui.components.PreviewViews
import app.ads.BannerAdHelper
import app.ads.StoreThemeStatus
import app.ads.SubscriptionManager
import app.ads.ThemeColorHelper
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.StoreBaseActivity
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.model.CustomThemeModel
import normeno.keyboard.model.StoreItemDetails
import normeno.keyboard.uihelper.ProfileRoundImageView
// DeviceLimitBottomSheet, DeviceExceedCallback missing everywhere: import sheets.DeviceLimitBottomSheet
import sheet.LoginBottomSheet
import sheet.PurchaseSheetHolder
import host.HostActivity
import keyboard.media.StickerMediaUtils
import keyboard.media.WindowInsetsHelper
import app.ai.StoreViewModel

/**
 * Create it through the companion getInstance, so that the arguments onCreate reads, keyboardId
 * and theme_type, are present.
 */
class ThemeDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView; every findViewById in this class goes through it, and
     * showKeyboardPreview takes its context for the theme conversion, so no method that touches
     * views may run before onCreateView.
     */
    private lateinit var fragmentRootView: View
    /**
     * Scoped to this fragment, not the activity, through ViewModelProvider(this, ...), and created
     * in onCreateView, so loadStoreItemDetails depends on onCreateView having run.
     */
    private lateinit var storeViewModel: StoreViewModel

    lateinit var svRoot: NestedScrollView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var tvPrice: TextView
    lateinit var tvCrossedPrice: TextView
    lateinit var viewFeatured: View
    lateinit var progressBar: ProgressBar
    private lateinit var previewHolder: FrameLayout
    private lateinit var tvBuyNow: TextView
    private lateinit var progressBarInBuyNow: ProgressBar
    private lateinit var tvDownloadAndApply: TextView
    lateinit var ivGiftImage: TextView
    /**
     * Stays null until the first error; showNoInternetOrError then inflates the ViewStub once, and
     * later calls only toggle the visibility of the same view.
     */
    private var noInternetView: View? = null
    private lateinit var adsTxt: TextView
    private lateinit var switchAddKeyBg: SwitchCompat
    /**
     * Height in pixels of the ads hint text; it is subtracted from the ad container height before
     * the banner height is worked out.
     */
    var adsHintHeight = 0
    /**
     * The mode returned by getThemeAppliedMode for the stored theme id; null means the theme is
     * not applied, and "both_mode_theme" disables the apply button.
     */
    private var appliedMode: String? = null
    /**
     * Space in pixels left for the banner inside adsParent, after adsHintHeight is taken off.
     */
    var adViewHeight = 0
    /**
     * Chooses the branch in buyNowClicked: true leads to apply or add, false opens the purchase
     * sheet. updateBuyOrApplyButtons sets it, and so does setHasBought from outside.
     */
    private var hasBought = false
    /**
     * When true, buyNowClicked skips the login and device-limit checks.
     * setBuyNowBackgroundAndVariables passes it to the database lookup as 1 or 0, and
     * updateBuyOrApplyButtons only ever sets it to true, for free or zero-priced items.
     */
    var isFreeTheme = false
    /**
     * A one-shot request: when true, showKeyboardPreview computes a fresh previewThemeId and
     * clears the flag, so later redraws reuse that id.
     */
    private var shouldRegenerateThemeId = false
    /**
     * Theme id of the preview keyboard: the stored id when the theme is already in the database,
     * otherwise one above the highest existing id.
     */
    var previewThemeId = 0
    /**
     * Rebuilt on each preview only when the store item has a storeKeyboardItem; otherwise it keeps
     * its value from the previous call, which may be null.
     */
    private var customThemeModel: CustomThemeModel? = null
    /**
     * Copied from the cached interstitial settings in onCreate, defaulting to false, and passed to
     * loadFreeThemeAd.
     */
    private var showFreeThemeInter = false
    /**
     * Read from the "theme_type" argument; only when true is the free-theme interstitial loaded in
     * onCreate.
     */
    private var isFreeThemeType = false
    /**
     * Decided in setBuyNowBackgroundAndVariables and mirrored into switchAddKeyBg.
     */
    var keyBackgroundEnabled = false

    /** Set by the store's answer: whether the preview waits (a free or unpriced item). */
    var isPreviewPending = false
    /**
     * Result of the local database lookup; getThemeId() returns -1 when this theme is not stored,
     * and every decision in updateBuyOrApplyButtons begins with that check.
     */
    private var storeThemeStatus: StoreThemeStatus = StoreThemeStatus.defaultInstance()
    private lateinit var adHelper: InterstitialAdManager
    private var ivProfile: ProfileRoundImageView? = null
    private lateinit var tvGiftBuyNow: TextView
    var storeItemDetails: StoreItemDetails? = null
    lateinit var adViewLay: LinearLayout
    /**
     * Pack id of the shown theme, from the arguments and "0" when missing; buyNowClicked ignores
     * calls carrying any other id.
     */
    private var keyboardId: String = "0"
    /**
     * A single worker thread, so add-theme tasks run one at a time in the order they are
     * submitted; it is shut down in onDestroy, and an execute after that is rejected with
     * RejectedExecutionException.
     */
    private val addThemeExecutor = Executors.newSingleThreadExecutor()

    /**
     * Passes the computed dp height and the adsParent container to BannerAdHelper; the listener
     * hides the container when the banner reports it did not load, so no empty gap is left.
     */
    fun adBannerSetUp(bannerHeightInDp: Int) {
        val adUnitId = resources.getString(R.string.theme_details_banner_id)
        BannerAdHelper.bannerAdSizeConfigAbleSetUp(
            requireActivity(),
            true,
            adUnitId,
            bannerHeightInDp,
            5,
            adViewLay,
            BannerAdListener { loaded -> if (!loaded) adViewLay.visibility = View.GONE },
            false
        )
    }

    /**
     * Handles the buy, apply and gift taps in a fixed order of guards: a matching pack id, a
     * signed-in user for paid themes, then network. After those it either applies or adds a theme
     * it already owns, or opens the purchase sheet. For example, a paid theme with no signed-in
     * user stops at the login sheet and never reaches the network check.
     */
    fun buyNowClicked(packId: String, apply: Boolean, showDeviceExceedBottomSheet: Boolean, afterBuy: Boolean) {
        if (!packId.equals(keyboardId)) {
            return
        }
        // Free themes skip login; for a paid one with no Firebase user the login sheet is shown,
        // only when the host is an AppCompatActivity.
        if (!isFreeTheme && FirebaseAuth.getInstance().currentUser == null) {
            activity?.let { act ->
                if (act is AppCompatActivity) {
                    LoginBottomSheet.show(act)
                }
            }
            return
        }
        // check net connection or not
        if (!ThemeHelper.haveNetworkConnection(requireContext())) {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Owned or free themes: the button is switched to a disabled busy state before the work
        // starts, so a second tap cannot start it again.
        if (hasBought) {
            if (!isFreeTheme) {
                // The device-limit check applies only to paid themes; when it fires, nothing is
                // changed on the buttons.
                if (SubscriptionManager.isDeviceLimitExceededV2(requireContext())) {
                    SubscriptionManager.showDeviceLimitBottomSheet(context)
                    return
                }
            }
            if (apply) {
                // SET applying status
                tvDownloadAndApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
                tvDownloadAndApply.isEnabled = false
                tvDownloadAndApply.text = activity?.resources?.getString(R.string.applying_with_dots) ?: ""
            } else {
                // SET Processing status
                tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
                tvBuyNow.isEnabled = false
                tvBuyNow.text = activity?.resources?.getString(R.string.adding_with_dots) ?: ""
                progressBarInBuyNow.visibility = View.GONE
            }
            // Needs loaded details with an id. Apply opens the mode sheet; otherwise the add task
            // goes on the single-thread executor with afterBuy passed through. When there is no
            // id, the busy button text set above is left as it is and only a toast is shown.
            if (storeItemDetails?.id != null) {
                if (apply) {
                    showApplyModeSheet(activity as AppCompatActivity, ApplyModeCallback(this, 0))
                } else {
                    addThemeExecutor.execute(AddStoreThemeTask(this, false, null, afterBuy))
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Unowned paid theme. The host activity must be a HostActivity, or the cast throws
            // ClassCastException. The device-limit sheet is only checked when the caller asks for
            // it.
            activity?.let { act ->
                if (showDeviceExceedBottomSheet) {
                    if (SubscriptionManager.isDeviceLimitExceededV2(requireContext())) {
                        // DeviceLimitBottomSheet missing everywhere; SubscriptionManager's sheet shows instead: DeviceLimitBottomSheet.show(act as AppCompatActivity, DeviceExceedCallback(this, packId, apply))
                        SubscriptionManager.showDeviceLimitBottomSheet(act)
                        return
                    }
                }
                // When storeItemDetails is null, the sheet receives giftable false, a fixed
                // product id and a price of 0.
                PurchaseSheetHolder.show(
                    act as HostActivity,
                    storeItemDetails?.giftable ?: false, "theme",
                    keyboardId,
                    storeItemDetails?.googlePlayProductId ?: "item099x",
                    storeItemDetails?.priceBdt ?: 0,
                    false
                )
            }
        }
    }

    /**
     * Signed-out users fetch without a token. Signed-in users fetch only when the host is a
     * StoreBaseActivity: they reuse its cached token when it is not empty, or request one through
     * ThemeDetailsTokenCallback. With any other host, nothing is requested.
     */
    fun getUserIdTokenAndFetchData() {
        // if user is not logged in get data without authorization token
        if (TextUtils.isEmpty(FirebaseAuth.getInstance().uid)) {
            loadStoreItemDetails(null)
        } else {
            if (activity is StoreBaseActivity) {
                val token = (activity as StoreBaseActivity).validFirebaseIdToken
                if (TextUtils.isEmpty(token)) {
                    SubscriptionManager.getFirebaseUserToken(ThemeDetailsTokenCallback((activity as StoreBaseActivity), this))
                } else {
                    loadStoreItemDetails(token)
                }
            }
        }
    }

    /**
     * Rebuilds the preview keyboard from scratch. It may pick a new theme id, converts the store
     * item into a custom theme model, and registers both with KeyboardViewManager. It then
     * inflates and sizes a preview InputView and applies the store background image or colour and
     * the suggestion bar colours. withKeyBackground comes from the switch.
     */
    fun showKeyboardPreview(withKeyBackground: Boolean) {
        // nothing to preview without a keyboard manager or a host activity
        if (KeyboardViewManager.getInstance() == null || activity == null) {
            return
        }

        if (activity == null) {
            return
        }

        // Clear the container
        previewHolder.removeAllViews()

        // Generate a unique theme id for this preview keyboard
        if (shouldRegenerateThemeId) {
            // Example: if the highest stored theme id is 750, the preview uses 751; if the query
            // returns 0, maxOf yields 601 and the id is 602.
            previewThemeId = maxOf(
                601,
                ClipboardDatabase.getInstance(activity)
                    .getMaxValueOfExistingTheme(ClipboardDatabase.getInstance(activity).readableDatabase)
            ) + 1
            shouldRegenerateThemeId = false
        }

        // Convert StoreKeyboardItem to a custom theme model if available
        storeItemDetails?.storeKeyboardItem?.let { storeItem ->
            val backupAvailable = StickerMediaUtils.isBackupAvailable(requireActivity())
            // The converted model carries the preview id, the item's name and id, the free flag
            // and the key-background choice; KeyboardViewManager and the suggestion bar code
            // further down read it.
            customThemeModel = ThemeColorHelper.convertStoreKeyboardItemToCustomKeyboard(
                storeItem,
                null,
                null,
                previewThemeId,
                storeItemDetails?.name,
                storeItemDetails?.id,
                isFreeTheme,
                fragmentRootView.context,
                null,
                withKeyBackground,
                backupAvailable
            )
        }

        // Create keyboard theme with the preview theme id
        val keyboardTheme = KeyboardTheme(
            previewThemeId,
            KeyboardTheme.DEFAULT_THEME.themeName,
            KeyboardTheme.DEFAULT_THEME.styleId,
            KeyboardTheme.DEFAULT_THEME.minApiVersion,
            KeyboardTheme.DEFAULT_THEME.themeCategory,
            KeyboardTheme.DEFAULT_THEME.previewImageId,
            KeyboardTheme.DEFAULT_THEME.themeGroup
        )
        keyboardTheme.setActualThemeId(previewThemeId)  // Set the actual theme id

        // Set the current keyboard theme in the KeyboardViewManager
        KeyboardViewManager.getInstance().setCurrentKeyboardTheme(keyboardTheme)
        // Also update the current custom theme in KeyboardViewManager
        KeyboardViewManager.getInstance().setCurrentCustomTheme(customThemeModel)

        KeyboardLayoutSet.onKeyboardThemeChanged()

        // Force the KeyboardViewManager to reload keyboard settings
        KeyboardViewManager.getInstance().setShouldUpdateTheme(true)

        // Create the preview keyboard view using the theme's context
        val hostActivity = requireActivity()
        var keyboardPreviewHolder: PreviewViews? = null
        // Any exception while inflating or building is printed and leaves keyboardPreviewHolder
        // null, so nothing is added and the holder stays empty after removeAllViews.
        try {
            val originalInputMethodContext = ContextThemeWrapper(hostActivity, keyboardTheme.styleId)
            // Use theme context to ensure proper theme application
            val holder =
                LayoutInflater.from(originalInputMethodContext).inflate(R.layout.theme_preview_keyboard, null)
            // A cast used as an assertion: if the layout root is not an InputView, the
            // ClassCastException is caught by the surrounding catch.
            holder as InputView
            val mainKeyboardView = holder.findViewById<MainKeyboardView>(R.id.keyboard_view)
            val mainKeyboardBuilder = KeyboardLayoutSet.Builder(originalInputMethodContext, null)
            val settingsValues = AiSettingsCache.getInstance().getCurrent()

            val subtypeManager = SubtypeManager.getInstance()
            val resources = originalInputMethodContext.resources
            val keyboardWidth = KeyboardDimensUtils.getDefaultKeyboardWidth(resources)
            val keyboardHeight = KeyboardDimensUtils.getKeyboardHeight(resources, true, 0.8f)

            // Geometry, subtype, voice key and layout set name come from the current settings, and
            // both fifth-row options are forced off for the preview; the first keyboard of the
            // built set, index 0, is then shown.
            mainKeyboardBuilder.setKeyboardGeometry(keyboardWidth, keyboardHeight)
            mainKeyboardBuilder.setIsKeyboardPreview(true)
            mainKeyboardBuilder.setSubtype(subtypeManager.currentSubtype)
            mainKeyboardBuilder.setVoiceInputKeyEnabled(settingsValues.voiceInputKeyEnabled)
            mainKeyboardBuilder.set5thRowEnabled(false)
            mainKeyboardBuilder.set5thRowEnabledWithLargeRow(false)
            mainKeyboardBuilder.setKeyboardLayoutSetName(settingsValues.getKeyboardLayoutSetName())

            val keyboard = mainKeyboardBuilder.build().getKeyboard(0)
            mainKeyboardView.setKeyboard(keyboard)
            val suggestionStripView = holder.findViewById<View>(R.id.suggestion_strip_view)

            val frame = holder.findViewById<View>(R.id.main_keyboard_frame_preview)

            // frame height fits the keyboard plus the suggestion strip
            val layoutParams = frame.layoutParams
            // Example: a keyboardHeight of 600 px and a suggestion strip of 40 px give a frame 640
            // px tall.
            layoutParams.height = keyboardHeight + originalInputMethodContext.resources.getDimension(R.dimen.config_suggestions_strip_height).toInt()

            keyboardPreviewHolder = PreviewViews(mainKeyboardView, holder, suggestionStripView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Non-null only when every step of the try block succeeded.
        if (keyboardPreviewHolder != null) {

            val keyboardView = keyboardPreviewHolder.keyboardView
            val holder = keyboardPreviewHolder.holder
            val keyboardFrame = holder.findViewById<View>(R.id.main_keyboard_frame_preview)

            try {
                // Apply background image using Glide for URLs or fall back to the background color
                val activity = activity
                if (activity != null && keyboardView != null && keyboardFrame != null) {
                    // Get store item background image in the correct orientation
                    val imagePath = ThemeColorHelper.getStoreKeyboardItemImageUrlInConfiguredOrientation(
                        storeItemDetails?.storeKeyboardItem,
                        activity
                    )
                    val fullImage = storeItemDetails?.storeKeyboardItem?.fullImage
                    // With no image URL, the item's colour is used instead. A full image puts it
                    // on the whole frame and clears the keyboard view, so the colour is not drawn
                    // twice; otherwise only the keyboard view gets it.
                    if (TextUtils.isEmpty(imagePath)) {
                        // Check for background color if no image available
                        val backgroundColor = storeItemDetails?.storeKeyboardItem?.backgroundColor
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // string; the catch below absorbs it and the preview keeps its default
                            // background.
                            val colorInt = Color.parseColor(backgroundColor!!)
                            val colorDrawable = ColorDrawable(colorInt)
                            if (fullImage == true) {
                                // Full image: apply color to frame and null to keyboard view
                                keyboardFrame.background = colorDrawable
                                keyboardView.background = null
                            } else {
                                // Apply color only to keyboard view
                                keyboardView.background = colorDrawable
                            }
                        }
                    } else {
                        // Use Glide for background image loading
                        Glide.with(activity)
                            .asBitmap()
                            .load(imagePath)
                            .into(PreviewBackgroundTarget(this, fullImage, keyboardFrame, keyboardView))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Apply suggestion bar background based on theme settings using helper
            val suggestionBar = keyboardPreviewHolder.suggestionView
            // Needs a converted model; a full-image theme leaves the bar transparent so the
            // background shows through.
            if (activity != null && customThemeModel != null && suggestionBar is SuggestionStripView) {
                if (customThemeModel!!.fullImage == 1) {
                    suggestionBar.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    // The contrast helper takes brightness as a fraction and the icon call takes
                    // the raw value; for example, 75 is passed as 0.75f to the first and as 75 to
                    // the second.
                    ThemeHelper.setSuggestionBarBackgroundWithContrast(
                        customThemeModel!!.themeSuggestionBarColor,
                        customThemeModel!!.suggestionBarBrightness / 100f,
                        activity!!,
                        suggestionBar
                    )

                    // Also update the suggestion bar icon background color for contrast
                    suggestionBar.setSuggestionBarIconBackground(customThemeModel!!.themeSuggestionBarColor, customThemeModel!!.suggestionBarBrightness)
                }
            }

            // add keyboard view to the Ui
            previewHolder.addView(keyboardPreviewHolder.holder)
        }
    }

    /**
     * Returns when the fragment is detached. Observing with viewLifecycleOwner ties the observer
     * to the view and throws if called before onCreateView or after the view is destroyed.
     */
    fun loadStoreItemDetails(firebaseIdToken: String?) {
        if (context == null) return
        storeViewModel.fetchStoreItemsDetails(firebaseIdToken, keyboardId)
            .observe(viewLifecycleOwner, StoreObserver(this, 0))
    }

    /**
     * Chooses between the buy and apply buttons. A locally stored theme shows apply, or its
     * disabled applied state. An unstored paid item shows apply if purchased and buy otherwise. An
     * unstored free or zero-priced item shows apply and marks the theme free. Each branch also
     * sets hasBought and shouldRegenerateThemeId.
     */
    fun updateBuyOrApplyButtons(isFromStoreSync: Boolean) {
        val isThemeAddedOnDb = storeThemeStatus.getThemeId() != -1
        // A stored theme previews under its own id, and the regenerate flag is cleared below, so
        // showKeyboardPreview keeps this id.
        if (storeThemeStatus.getThemeId() != -1) previewThemeId = storeThemeStatus.getThemeId()

        // look up the mode this theme is applied in
        appliedMode = getThemeAppliedMode(
            storeThemeStatus.getThemeId().toString(),
            PreferenceManager.getDefaultSharedPreferences(requireContext()),
        )

        // Calls coming from a store sync always show the plain apply button, even when the theme
        // is currently applied.
        val needToApplied = appliedMode != null && !isFromStoreSync

        if (isThemeAddedOnDb) {
            if (needToApplied) {
                // make apply button visible
                tvBuyNow.visibility = View.GONE
                progressBarInBuyNow.visibility = View.GONE
                tvDownloadAndApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
                tvDownloadAndApply.setTextColor(Color.WHITE)
                // In the applied state the button stays enabled, letting the user apply in another
                // mode, except when the theme is applied in both modes.
                tvDownloadAndApply.isEnabled = (appliedMode != "both_mode_theme")
                // text shows the mode the theme is applied in
                tvDownloadAndApply.text = context?.let { ctx ->
                    ctx.getThemeSetTextBasedOnMode(appliedMode ?: "")
                }
                tvDownloadAndApply.visibility = View.VISIBLE
            } else {
                // make apply button visible
                tvBuyNow.visibility = View.GONE
                progressBarInBuyNow.visibility = View.GONE
                tvDownloadAndApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                tvDownloadAndApply.setTextColor(Color.WHITE)
                tvDownloadAndApply.isEnabled = true
                tvDownloadAndApply.text = (if (activity != null) activity?.resources?.getString(R.string.apply_theme) else "") ?: ""
                tvDownloadAndApply.visibility = View.VISIBLE
            }

            // can apply the theme
            hasBought = true
            // keep the stored theme id for the preview
            shouldRegenerateThemeId = false
        } else { // theme not added on database, check on server's response
            // if theme is not free from server
            if (!(storeItemDetails?.free ?: false) && (storeItemDetails?.priceBdt ?: 0) != 0) {
                // if themes are already purchased
                if (storeItemDetails?.purchased ?: false) { // already bought the theme and not added on local db
                    // hide the buy progress
                    progressBarInBuyNow.visibility = View.GONE
                    // make apply button visible
                    tvDownloadAndApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                    // Paid item bought on the server but not stored locally: apply is offered, and
                    // the preview still gets a fresh id because there is no stored one.
                    tvDownloadAndApply.setTextColor(Color.WHITE)
                    tvDownloadAndApply.isEnabled = true
                    tvDownloadAndApply.text = (if (activity != null) activity?.resources?.getString(R.string.apply_theme) else "") ?: ""
                    tvDownloadAndApply.visibility = View.VISIBLE
                    // can apply the theme
                    hasBought = true
                    // generate a new preview theme id
                    shouldRegenerateThemeId = true
                } else {
                    // make buy button visible
                    tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                    // Paid item not bought: only buy is shown, and hasBought false sends the next
                    // tap to the purchase sheet.
                    tvBuyNow.setTextColor(Color.WHITE)
                    tvBuyNow.isEnabled = true
                    tvBuyNow.text = (if (activity != null) activity?.resources?.getString(R.string.buy_now) else "") ?: ""
                    tvBuyNow.visibility = View.VISIBLE
                    // hide apply button
                    progressBarInBuyNow.visibility = View.GONE
                    tvDownloadAndApply.visibility = View.GONE
                    // can not apply the theme
                    hasBought = false
                    // generate a new preview theme id
                    shouldRegenerateThemeId = true
                }
            } else {
                // hide the buy progress
                progressBarInBuyNow.visibility = View.GONE
                // make apply button visible
                tvDownloadAndApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                // Reached when the item is free or priced at 0, for example free=false with
                // priceBdt=0; isFreeTheme is set so that buyNowClicked skips the login and device
                // checks.
                tvDownloadAndApply.setTextColor(Color.WHITE)
                tvDownloadAndApply.isEnabled = true
                tvDownloadAndApply.text = (if (activity != null) activity?.resources?.getString(R.string.apply_theme) else "") ?: ""
                tvDownloadAndApply.visibility = View.VISIBLE
                // can apply the theme
                hasBought = true
                // is free theme or available to everyone
                isFreeTheme = true
                // generate a new preview theme id
                shouldRegenerateThemeId = true
            }
        }
    }

    /**
     * Looks up the local record by keyboardId, Firebase uid (with a fixed fallback when signed
     * out) and the free flag. It then derives the key-background switch state and refreshes the
     * buttons. storeItemDetails should be set first, since both steps read it.
     */
    fun setBuyNowBackgroundAndVariables() {
        val clipboardDatabase = ClipboardDatabase.getInstance(requireContext())
        storeThemeStatus = clipboardDatabase.storeCustomThemeExists(
            clipboardDatabase.readableDatabase,
            keyboardId,
            FirebaseAuth.getInstance().uid ?: "not_logged_in_id",
            if (isFreeTheme) 1 else 0
        )

        // Configure the toggle states to match the theme's settings
        keyBackgroundEnabled = when {
            // Case 1: Theme exists in DB with key bg = 1
            storeThemeStatus.getWithKeyBg() == 1 -> {
                true
            }
            // Case 2: Theme doesn't exist in DB but store item has keyboard bg enabled
            storeThemeStatus.getThemeId() == -1 && storeItemDetails?.storeKeyboardItem?.keyBackgroundEnabled == true -> {
                true
            }
            // All other cases
            else -> {
                false
            }
        }

        // CompoundButton notifies its listener only when the state changes, so this redraws the
        // preview only if the value differs from the switch's current state.
        switchAddKeyBg.isChecked = keyBackgroundEnabled

        // Show/hide buttons based on theme availability
        updateBuyOrApplyButtons(false)
    }

    /**
     * The busy look while a purchase runs: disabled, with the "processing" text and the spinner
     * shown. makeBuyNowStatusReset reverts exactly these four properties.
     */
    fun makeBuyNowStatusAsProcessing() {
        tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
        tvBuyNow.isEnabled = false
        tvBuyNow.text = (if (activity != null) activity?.resources?.getString(R.string.processing_with_dots) else "") ?: ""
        progressBarInBuyNow.visibility = View.VISIBLE
    }

    fun makeBuyNowStatusReset() {
        tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
        tvBuyNow.isEnabled = true
        tvBuyNow.text = (if (activity != null) activity?.resources?.getString(R.string.buy_now) else "") ?: ""
        progressBarInBuyNow.visibility = View.GONE
    }

    /**
     * The gift label and the shared spinner are shown together and hidden together by
     * makeGiftProcessingReset.
     */
    fun makeGiftProcessing() {
        tvGiftBuyNow.visibility = View.VISIBLE
        progressBarInBuyNow.visibility = View.VISIBLE
    }

    fun makeGiftProcessingReset() {
        tvGiftBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
    }

    /**
     * Lets outside callers mark the theme as owned, without recomputing the buttons.
     */
    fun setHasBought(hasBought: Boolean) {
        this.hasBought = hasBought
    }

    /**
     * Shows only the loading spinner while details are fetched, hiding the content, both action
     * buttons and any error view left from an earlier failure.
     */
    fun showHideUIOnDataLoadBegin() {
        progressBar.visibility = View.VISIBLE
        svRoot.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
        tvDownloadAndApply.visibility = View.GONE

        if (noInternetView != null) {
            noInternetView?.visibility = View.GONE
        }
    }

    /**
     * Only a signed-in user with a photo URL changes the image; otherwise the current image is
     * left as it is.
     */
    fun updateProfileInfo() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val photoUrl = user.photoUrl
            if (photoUrl != null) {
                ivProfile?.let {
                    Glide.with(it)
                        .load(photoUrl)
                        .placeholder(R.drawable.profile_icon)
                        .into(it)
                }
            }
        }
    }

    /**
     * Restores the bundled profile icon after sign-out.
     */
    fun updateProfileInfoAfterLogout() {
        // Load default profile image for guest user
        ivProfile?.setImageResource(R.drawable.profile_icon)
    }

    /**
     * Reads the arguments written by getInstance, falling back to "0" and false when they are
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper = InterstitialAdManager(requireContext())
        val showFreeThemeInter =
            AiSettingsCache.getInterstitialAdsShowStatus(requireActivity())?.isFreeThemeStoreInter ?: false
        this.showFreeThemeInter = showFreeThemeInter

        arguments?.run {
            keyboardId = getString("keyboardId", "0")
            isFreeThemeType = getBoolean("theme_type", false)
        }

        // The free-theme interstitial is preloaded only for free-theme types, with the remote flag
        // passed along.
        if (isFreeThemeType) adHelper.loadFreeThemeAd(this.showFreeThemeInter)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so KeyboardViewManager sees the flag set only while this fragment
        // is resumed.
        KeyboardViewManager.getInstance().setCurrentlyInCustomThemeActivity(false)
    }

    override fun onResume() {
        super.onResume()
        KeyboardViewManager.getInstance().setCurrentlyInCustomThemeActivity(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the add-theme worker thread; queued tasks still run, but new ones are rejected.
        addThemeExecutor.shutdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against a
        // container.
        val rootView: View = inflater.inflate(R.layout.keyboard_details_fragment, null)
        fragmentRootView = rootView
        // The empty listener makes the root clickable, so taps are consumed here and do not reach
        // the views underneath.
        rootView.setOnClickListener {
            // consume clicks so they don't reach the views below
        }
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        storeViewModel = ViewModelProvider(this, factory)[StoreViewModel::class.java]

        // analytics
        FirebaseAnalytics.getInstance(inflater.context)
            .let { AdAnalyticsHelper.logEvent(it, "shown_keyboard_item_details") }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ---- Root / Toolbar
        if (activity is MainActivity) {
            // Status and navigation bar insets are applied only when the host is MainActivity.
            WindowInsetsHelper.applyStatusAndNavBarInsets(fragmentRootView)
        }

        fragmentRootView.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.findViewById<TextView>(R.id.toolbarTitle).text = ""
            if (activity is SetupWizardActivity) {
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
            }
            toolbar.setNavigationOnClickListener {
                // Disabling the navigation icon first keeps a double tap from sending two back
                // presses.
                it.isClickable = false
                @Suppress("DEPRECATION") requireActivity().onBackPressed()
            }
        }

        // Profile icon click listener
        (activity)?.run { if (this is AppCompatActivity) {
            // ivProfile is looked up only when the host is an AppCompatActivity, and stays null
            // otherwise; updateProfileInfo and updateProfileInfoAfterLogout tolerate that.
            ivProfile = fragmentRootView.findViewById(R.id.ivProfile)
            // ProfileIconClickListener and the View profile page it opens are missing everywhere: ivProfile?.setOnClickListener(ProfileIconClickListener(this, 0))
        }
        }

        updateProfileInfo()

        if (activity is SetupWizardActivity) {
            fragmentRootView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
        }

        // ---- Content refs
        svRoot = fragmentRootView.findViewById(R.id.svRoot)
        tvTitle = fragmentRootView.findViewById(R.id.tvTitle)
        tvSubTitle = fragmentRootView.findViewById(R.id.tvSubTitle)
        tvDescription = fragmentRootView.findViewById(R.id.tvDescription)
        tvPrice = fragmentRootView.findViewById(R.id.tvPrice)
        tvCrossedPrice = fragmentRootView.findViewById(R.id.tvCrossedPrice)

        progressBar = fragmentRootView.findViewById(R.id.progressBar)
        previewHolder = fragmentRootView.findViewById(R.id.preview_holder)

        tvBuyNow = fragmentRootView.findViewById(R.id.tvBuyNow)
        progressBarInBuyNow = fragmentRootView.findViewById(R.id.progressBarInBuyNow)

        viewFeatured = fragmentRootView.findViewById(R.id.viewFeatured)
        ivGiftImage = fragmentRootView.findViewById(R.id.ivGiftImage)
        tvGiftBuyNow = fragmentRootView.findViewById(R.id.tvGiftBuyNow)

        adViewLay = fragmentRootView.findViewById(R.id.adsParent)
        switchAddKeyBg = fragmentRootView.findViewById(R.id.switchAddBg)

        isDarkModeEnabled(requireContext())
        adsTxt = fragmentRootView.findViewById(R.id.ads_hint)

        // ---- Ads gating
        val application = try { context?.applicationContext as NormenoApp } catch (e: Exception) { e.printStackTrace(); null }
        val adMobAdShowStatus = AiSettingsCache.getAdMobAdShowStatus(requireContext())
        val showAdsOnKeyboardDetails = adMobAdShowStatus?.showInKBDetails == true
        val manager = application?.let { it.appOpenManager }

        // Set up banner ad safely based on view hierarchy
        if (application == null || manager == null || !manager.isNotEligibleForBannerAds()) {
            if (!SubscriptionManager.isUserSubscribed(requireContext()) && showAdsOnKeyboardDetails) {
                // A measured height is read only once layout is done; otherwise
                // AdsHintLayoutListener is left to pick it up.
                if (!adsTxt.isLaidOut || adsTxt.isLayoutRequested) {
                    adsTxt.addOnLayoutChangeListener(AdsHintLayoutListener(this))
                } else {
                    adsHintHeight = adsTxt.measuredHeight
                }

                val displayMetrics = context?.resources?.displayMetrics
                // The scroll container and then the ad container must both be laid out before the
                // banner can be measured; listeners continue the measuring when either one is
                // still pending.
                if (!svRoot.isLaidOut || svRoot.isLayoutRequested) {
                    // If scroll container isn't laid out, wait for it before measuring the banner container
                    svRoot.addOnLayoutChangeListener(ScrollRootLayoutListener(this, displayMetrics))
                } else {
                    if (!adViewLay.isLaidOut || adViewLay.isLayoutRequested) {
                        // Banner container not laid out yet, wait for it
                        adViewLay.addOnLayoutChangeListener(AdBannerLayoutListener(this, displayMetrics))
                    } else {
                        // Banner container is already laid out, measure the space left for the banner
                        adViewHeight = adViewLay.measuredHeight - adsHintHeight

                        val scale = displayMetrics?.density ?: 1f
                        // Example: a 380 px container minus a 40 px hint leaves 340 px; at density
                        // 2 that is 170 dp, minus 20 gives 150, which is at least 50, so the
                        // banner is set up. A 130 px space gives 45 and no banner.
                        val bannerHeightInDp = (adViewHeight / scale).toInt() - 20
                        if (bannerHeightInDp >= 50) {
                            adBannerSetUp(bannerHeightInDp)
                        }
                    }
                }
            }
        }

        // ---- Click listeners
        tvBuyNow.setOnClickListener { buyNowClicked(keyboardId, false, true, false) }
        // Bound here instead of with the other views, but still before the fetch below, which
        // refreshes this button.
        tvDownloadAndApply = fragmentRootView.findViewById(R.id.tvDownloadAndApply)
        tvDownloadAndApply.setOnClickListener { buyNowClicked(keyboardId, true, true, false) }
        ivGiftImage.setOnClickListener { if (storeItemDetails != null) buyNowClicked(keyboardId, false, true, true) }

        // Set up switch listener for keyboard image background
        switchAddKeyBg.setOnCheckedChangeListener { _, isChecked -> showKeyboardPreview(isChecked) }

        // Runs last, so that all the views the response updates are already bound.
        getUserIdTokenAndFetchData()
    }

    /**
     * Hides the content and buttons, and shows an error view: the no-internet image and texts when
     * noInternetConnection is true, or the generic error set otherwise.
     */
    fun showNoInternetOrError(noInternetConnection: Boolean) {
        progressBar.visibility = View.GONE
        svRoot.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
        tvDownloadAndApply.visibility = View.GONE
        // show some information
        if (noInternetView == null) { // view is not added yet
            // A ViewStub replaces itself on inflate and cannot be inflated twice; the null check
            // keeps this to the first error.
            val viewStub = fragmentRootView.findViewById<ViewStub>(R.id.viewNoInternet)
            noInternetView = viewStub.inflate()
            noInternetView?.let {

                // Find the TextView and set the click listener
                it.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                    // Retry repeats the whole token-and-fetch flow.
                    getUserIdTokenAndFetchData()
                }
            }
        } else {
            noInternetView?.visibility = View.VISIBLE
        }
        if (noInternetConnection) {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.no_internet_image)

            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.no_internet)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.please_check_your_internet_connection_and_try_again)

        } else {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.something_went_wrong)

            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.something_went_wrong)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.something_went_wrong_and_try_again)
        }

        // Raised to the top so it is drawn above sibling views in its parent.
        noInternetView?.bringToFront()
    }

    companion object {
        /** The details of the store theme keyboardId; themeType tells a free theme. */
        @JvmStatic
        fun getInstance(keyboardId: String, themeType: Boolean): ThemeDetailsFragment =
            ThemeDetailsFragment().apply {
                // These keys and types must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("keyboardId", keyboardId)
                    putBoolean("theme_type", themeType)
                }
            }
    }
}
