/*
 * Shows the details screen for one keyboard theme, with a live keyboard preview, a free price
 * label, an Apply button and an optional banner ad. The theme is either a built-in one chosen by
 * position or a custom or colour theme passed as a serialized model. onCreate turns the arguments
 * into keyboardTheme and themeModel. onViewCreated may reload a stored custom theme, binds the
 * views, decides whether to place a banner, and then calls updateApplyButton and updatePreview.
 * setLoading keeps the content behind a progress bar until the ad decision is made. updatePreview
 * writes the shown theme into the shared KeyboardViewManager, and the fragment flags that manager
 * as being in a custom theme screen while resumed.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.android.inputmethod.keyboard.MainKeyboardView
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.Keyboard
import com.android.inputmethod.latin.InputView
import com.android.inputmethod.latin.SubtypeManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.utils.KeyboardDimensUtils
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.android.inputmethod.latin.suggestions.SuggestionStripView
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.analytics.FirebaseAnalytics

import analytics.AdAnalyticsHelper
import app.ads.BannerAdHelper
import app.ads.SubscriptionManager
import app.ads.ThemeColorHelper
import app.keyboard.theme.BannerAdListener
import app.ui.components.PreviewViews
import app.clipboard.ClipboardDatabase
import androidx.core.content.ContextCompat
import host.HostActivity
import keyboard.media.ThemeCatalog
import keyboard.media.WindowInsetsHelper
import androidx.appcompat.view.ContextThemeWrapper

import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.CustomThemeModel
import normeno.keyboard.uihelper.ProfileRoundImageView

class ThemeDetailsFragment2 : Fragment() {

    /**
     * The theme that the preview and Apply use. For a model it copies the default theme's style,
     * API level, preview image and group, and takes the model's id and name.
     */
    var keyboardTheme: KeyboardTheme? = null
    /**
     * Index into KeyboardTheme.KEYBOARD_THEMES. It is 0 when the argument is absent.
     */
    var themePos = 0
    var isColorTheme = false
    var themeModel: CustomThemeModel? = null
    /**
     * Measured pixel height of the ads hint text. It stays 0 until adsTxt has been laid out, and
     * it is subtracted from the ad area's height to find the room left for the banner.
     */
    var adsHintHeight = 0
    /**
     * Pixel height of adViewLay minus adsHintHeight, which is the space the banner may fill.
     */
    var adsBannerHeight = 0
    lateinit var svRoot: NestedScrollView
    private lateinit var fragmentRootView: View
    /**
     * Set in onCreate for colour themes only. updatePreview later replaces it with a display-wide
     * bitmap filled with the theme's background colour.
     */
    var backgroundBitmap: Bitmap? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvCrossedPrice: TextView
    private lateinit var viewFeatured: View
    private lateinit var progressBar: ProgressBar
    private lateinit var previewHolder: FrameLayout
    private lateinit var tvBuyNow: TextView
    private lateinit var progressBarInBuyNow: ProgressBar
    private lateinit var tvDownloadAndApply: TextView
    private lateinit var ivGiftImage: TextView
    lateinit var adViewLay: LinearLayout
    /**
     * Read from the cached ad settings in onCreate. It is false when those settings are missing,
     * and it is passed on to the status screen as "enabled_ads".
     */
    private var freeThemeStoreInterstitial = false
    /**
     * Mode string for the current theme id, refreshed by each updateApplyButton call. A non-null
     * value gives the button its disabled look with mode text.
     */
    private var themeAppliedMode: String? = null
    private lateinit var adsTxt: TextView
    /**
     * Starts from the model's withKeyBg == 1 and then follows the switch. updatePreview passes it
     * on when the model has an API id.
     */
    var keyBgEnabled = false
    private lateinit var switchAddKeyBg: SwitchCompat

    /** The status screen that Apply shows over the details: the theme's texts, with the free-theme ad flag. */
    val fragmentToShow: Fragment
        get() = StickerDownloadFragment().apply {
            // Each read builds a new fragment with fresh arguments, so callers never share one
            // instance.
            arguments = bundleOf("enabled_ads" to freeThemeStoreInterstitial, "sticker_screen" to false)
        }

    /**
     * Arguments must be set by getInstance. Every field read later by onViewCreated, updatePreview
     * and updateApplyButton is filled here first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardTheme.getKeyboardTheme(context)
        // requireActivity throws when the fragment is not attached. When the settings are null,
        // the ad flag falls back to false.
        val interstitialAdsData = AiSettingsCache.getInterstitialAdsShowStatus(requireActivity())
        freeThemeStoreInterstitial = interstitialAdsData?.isFreeThemeStoreInter ?: false
        arguments?.let {
            themePos = it.getInt("theme_pos", 0)
            isColorTheme = it.getBoolean("color_theme")
            themeModel = it.getSerializable("theme_custom_model") as CustomThemeModel?
            keyboardTheme = KeyboardTheme.KEYBOARD_THEMES[themePos]
            // A model always overrides the built-in pick. For example, position 0 with a model
            // whose themeId is 57 yields a theme with id 57, the model's name, and the default
            // theme's style.
            themeModel?.let { themeModel ->
                val defaultKeyboardTheme: KeyboardTheme = KeyboardTheme.DEFAULT_THEME
                keyboardTheme = KeyboardTheme(
                    themeModel.themeId,
                    themeModel.themeName,
                    defaultKeyboardTheme.styleId,
                    defaultKeyboardTheme.minApiVersion,
                    themeModel.themeName,
                    defaultKeyboardTheme.previewImageId,
                    defaultKeyboardTheme.themeGroup
                )
                keyboardTheme!!.actualThemeId = themeModel.themeId

                if(isColorTheme) {

                    // Only colour themes get a background bitmap here. Image themes get their
                    // drawable in updatePreview.
                    backgroundBitmap = ThemeHelper.getThemeBackgroundBitmapAccordingToOrientation(context, themeModel)
                }
            }
        }
        themeModel?.apiThemeId
        val keyBg = themeModel?.themeKeyBackground ?: 23423
        val functionBg = themeModel?.themeFunctionalKeyBackground ?: 27782
        ThemeColorHelper.getAlphaPercentageFromColor(keyBg)
        ThemeColorHelper.getAlphaPercentageFromColor(functionBg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout parameters from XML are not resolved
        // against a container.
        fragmentRootView = inflater.inflate(R.layout.keyboard_details_fragment, null)
        //this makes the click not go to the keyboard.
        fragmentRootView.setOnClickListener { }

        // One analytics event is logged each time the view is created, not once per fragment.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(inflater.context)
        AdAnalyticsHelper.logEvent(mFirebaseAnalytics,"shown_default_theme_details")

        return fragmentRootView
    }

    /**
     * Clears the flag set in onResume, so the manager sees a custom theme screen only while this
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        KeyboardViewManager.getInstance()
            .setCurrentlyInCustomThemeActivity(false)
    }

    override fun onResume() {
        super.onResume()
        // Raised on every resume and cleared again in onPause.
        KeyboardViewManager.getInstance()
            .setCurrentlyInCustomThemeActivity(true)
    }

    /**
     * Runs after onCreate has set keyboardTheme and themeModel. It binds the views, starts the ad
     * flow, wires the controls and draws the first preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A custom model that is not a colour theme and has a null or empty apiThemeId is replaced
        // by its stored copy, looked up by themeId. If the lookup returns null, the model from the
        // arguments stays in use.
        themeModel?.let { themeModel ->
            if (!isColorTheme && (themeModel.apiThemeId == null || themeModel.apiThemeId.isEmpty())) {
                context?.let { context ->
                    val clipboardDatabase = ClipboardDatabase.getInstance(context.applicationContext)
                    clipboardDatabase?.let {
                        val currentTheme =
                            it.getCurrentThemeFromDb(clipboardDatabase.readableDatabase, themeModel.themeId)

                        // The rebuilt keyboardTheme follows the same default-style recipe as
                        // onCreate, so the preview and Apply both see the stored copy.
                        currentTheme?.let { theme ->
                            this.themeModel = theme
                            val defaultKeyboardTheme: KeyboardTheme = KeyboardTheme.DEFAULT_THEME
                            keyboardTheme = KeyboardTheme(
                                theme.themeId,
                                theme.themeName,
                                defaultKeyboardTheme.styleId,
                                defaultKeyboardTheme.minApiVersion,
                                theme.themeName,
                                defaultKeyboardTheme.previewImageId,
                                defaultKeyboardTheme.themeGroup
                            )
                            keyboardTheme!!.actualThemeId = theme.themeId
                        }
                    }
                }
            }
        }

        // Pads the root for the status and navigation bars before the child views are bound.
        WindowInsetsHelper.applyStatusAndNavBarInsets(fragmentRootView)

        fragmentRootView.let { rootView ->
            val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)

            toolbar?.let {
                val toolbarTitle = it.findViewById<TextView>(R.id.toolbarTitle)
                toolbarTitle.text = ""

                // Inside the setup wizard, the toolbar and the root view take the setup background
                // colour instead of the layout's own colour.
                if(activity is SetupWizardActivity){
                    toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
                }

                // Listener code 0 is for toolbar navigation. Apply uses code 1 and Edit uses code
                // 2, each passed with this fragment.
                it.setNavigationOnClickListener (ThemeDetailsClickListener(this, 0))
            }

            activity?.let { activity ->
                when (activity) {
                    is HostActivity -> {
                        val profileRoundImageView =
                            rootView.findViewById<ProfileRoundImageView>(R.id.ivProfile)
                        // Within HostActivity the profile image in the toolbar is hidden.
                        profileRoundImageView?.visibility = View.GONE
                    }
                }
            }

            if(activity is SetupWizardActivity){
                fragmentRootView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
            }
        }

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
        val tvGiftBuyNow: TextView? = this.fragmentRootView.findViewById(R.id.tvGiftBuyNow)
        adViewLay = fragmentRootView.findViewById(R.id.adsParent)

        tvDownloadAndApply = fragmentRootView.findViewById(R.id.tvDownloadAndApply)
        switchAddKeyBg = fragmentRootView.findViewById(R.id.switchAddBg)

        // The key background switch appears only when apiThemeId is non-null. An empty string
        // still shows it.
        if (themeModel?.apiThemeId == null) {
            switchAddKeyBg.visibility = View.GONE
        }
        keyBgEnabled = themeModel?.withKeyBg == 1




        // Content stays hidden while the ad decision is pending. The branches below reveal it
        // directly, through the banner callback, or after a deferred measurement.
        setLoading(true)

        adsTxt = fragmentRootView.findViewById(R.id.ads_hint)

        // A failed cast is caught and leaves application null. The check below treats that the
        // same as being eligible for banners.
        val application: NormenoApp? = try {
            context?.applicationContext as NormenoApp
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        val adMobAdShowStatus = AiSettingsCache.getAdMobAdShowStatus(requireContext())
        adMobAdShowStatus?.showInKBDetails
        val appOpenManager = application?.appOpenManager
        // The banner path runs when the app or its manager is missing, or when the manager does
        // not rule banners out.
        if (application == null ||
            appOpenManager == null ||
            !appOpenManager.isNotEligibleForBannerAds()
        ) {
            // A banner also needs the user to be unsubscribed and the cached flag
            // showInDefaultKBDetails to be true. A null status counts as false.
            if (!SubscriptionManager.isUserSubscribed(requireContext()) &&
                adMobAdShowStatus?.showInDefaultKBDetails == true
            ) {
                // A view that is laid out with no pending layout request has a current measured
                // height. Otherwise the height is read later by ThemeDetailsLayoutListener.
                if (adsTxt.isLaidOut && !adsTxt.isLayoutRequested) {
                    adsHintHeight = adsTxt.measuredHeight
                } else {
                    adsTxt.addOnLayoutChangeListener(
                        ThemeDetailsLayoutListener(
                            this
                        )
                    )
                }
                val resources = context?.resources
                    val displayMetrics = resources?.displayMetrics

                    // Both the scroll root and the ad area need a current layout before the banner
                    // size can be computed. Otherwise a layout listener takes over and is given
                    // displayMetrics.
                    if (svRoot.isLaidOut && !svRoot.isLayoutRequested) {
                        if (adViewLay.isLaidOut && !adViewLay.isLayoutRequested) {
                            // Example: an ad area of 400 px with a 40 px hint gives 360 px. At
                            // density 2.0 that is 180 dp, and minus 20 it is 160 dp, which is at
                            // least 50, so a 160 dp banner is requested. At 60 dp the result would
                            // be 40, so the ad is skipped.
                            adsBannerHeight = adViewLay.measuredHeight - adsHintHeight
                            // Falls back to density 1 when there is no context, which treats
                            // pixels as dp.
                            val density = displayMetrics?.density ?: 1F
                            val fullScreenBannerHeightInDipAsInt =
                                (adsBannerHeight / density).toInt()
                            val removePaddingFromTotalHeight =
                                fullScreenBannerHeightInDipAsInt - 20
                            if (removePaddingFromTotalHeight < 50) {
                                setLoading(false)
                            } else {
                                adBannerSetUp(removePaddingFromTotalHeight)
                                val keyboardViewContainerHeight =
                                    adViewLay.measuredHeight.toFloat()
                                        .toInt()
                            }
                        } else {
                            adViewLay.addOnLayoutChangeListener(
                                AdsWidthLayoutListener(
                                    this,
                                    displayMetrics
                                )
                            )
                        }
                    } else {
                        svRoot.addOnLayoutChangeListener(
                            AdsHeightLayoutListener(
                                this,
                                displayMetrics
                            )
                        )
                    }

            } else {
                // No banner for subscribed users or when the flag is off, so the content is
                // revealed at once.
                setLoading(false)
            }
        } else {
            // The app reports that banners are not allowed, so the content is revealed without
            // one.
            setLoading(false)
        }


        // Apply routes through listener code 1.
        tvDownloadAndApply.setOnClickListener(ThemeDetailsClickListener(this, 1))

        // The listener is attached before isChecked is assigned. If the assignment changes the
        // state, it fires and triggers an extra updatePreview.
        switchAddKeyBg.setOnCheckedChangeListener { _, isChecked ->
            keyBgEnabled = isChecked
            updatePreview()
        }

        switchAddKeyBg.isChecked = keyBgEnabled

        val tvEditTheme = fragmentRootView.findViewById<TextView>(R.id.tvEditTheme)
        // Edit is offered only for a non-colour custom theme whose apiThemeId is null or empty.
        // Built-in themes, with no model, never show it.
        if (themeModel == null || isColorTheme ||
            (themeModel!!.apiThemeId != null && !themeModel!!.apiThemeId.isEmpty())
        ) {
            tvEditTheme.visibility = View.GONE
        } else {
            tvEditTheme.visibility = View.VISIBLE
            tvEditTheme.setOnClickListener(ThemeDetailsClickListener(this, 2))
        }
        tvCrossedPrice.visibility = View.GONE
        viewFeatured.visibility = View.GONE
        tvCrossedPrice.visibility = View.GONE
        ivGiftImage.visibility = View.GONE

        tvSubTitle.visibility = View.GONE
        tvPrice.visibility = View.VISIBLE
        tvDescription.visibility = View.VISIBLE

        // A null or empty theme name hides the title instead of showing a blank line.
        if (TextUtils.isEmpty(keyboardTheme?.themeName)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = keyboardTheme?.themeName ?: ""
            tvTitle.visibility = View.VISIBLE
        }

        // The description is looked up in the catalog by theme name. A missing entry becomes empty
        // and hides the description view.
        val description = ThemeCatalog.getThemeDesMap()[keyboardTheme?.themeName] ?: ""
        if(description.isEmpty()){ tvDescription.visibility = View.GONE }

        // This screen always labels the theme as free.
        tvPrice.text = tvPrice.context.resources.getString(R.string.free)
        tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        tvDescription.text = description
        // With false, false the button shows the mode text if the theme is already applied, and
        // the plain Apply label otherwise.
        updateApplyButton(false, false)

        updatePreview()
    }

    // Loads the banner ad into adViewLay with the given height in dp.
    fun adBannerSetUp(bannerHeight: Int) {
        // setLoading(false) runs only from the banner listener callback, so the content stays
        // hidden until the helper invokes it.
        val adUnitId = resources.getString(R.string.default_theme_details_banner_id)
        BannerAdHelper.bannerAdSizeConfigAbleSetUp(
            requireActivity(),
            true,
            adUnitId,
            bannerHeight,
            5,
            adViewLay,
            BannerAdListener { setLoading(false) },
            false
        )
    }

    /**
     * Rebuilds the preview keyboard inside previewHolder for the current keyboardTheme, themeModel
     * and keyBgEnabled. It runs on first display and on every switch toggle. It returns without
     * drawing when there is no keyboard view manager or no activity.
     */
    fun updatePreview(): Unit {
        if (KeyboardViewManager.getInstance() == null) {
            return
        }

        if (getActivity() == null) {
            return
        }
        if (activity == null) {
            return
        }

        // Clears the old preview so that repeated calls replace it instead of stacking keyboards.
        previewHolder.removeAllViews()

        // Only models with an API id pass keyBgEnabled to getUpdatedCustomThemeModel.
        if (themeModel?.apiThemeId != null) {
            themeModel?.let { themeModel ->
                with(ThemeColorHelper) { themeModel.getUpdatedCustomThemeModel(keyBgEnabled) }
            }
        }
        // The shared manager gets the theme and model first, then the layout sets are told the
        // theme changed, then an update is flagged. This happens before the preview keyboard is
        // built from them.
        KeyboardViewManager.getInstance()?.currentKeyboardTheme = keyboardTheme
        KeyboardViewManager.getInstance()?.currentCustomTheme = themeModel
        KeyboardLayoutSet.onKeyboardThemeChanged()
        KeyboardViewManager.getInstance()?.setShouldUpdateTheme(true)

        keyboardTheme?.let { theme ->
            val keyboardPreviewHolder = try {
                // Wrapping the activity in the theme's styleId makes the inflated keyboard resolve
                // its attributes from that theme.
                val themedContext = ContextThemeWrapper(requireActivity(),theme.styleId)
                val view = LayoutInflater.from(themedContext).inflate(R.layout.theme_preview_keyboard, null) as InputView
                val keyboardView = view.findViewById<MainKeyboardView>(R.id.keyboard_view)


                // Builds a preview keyboard at the default width and a height scaled by 0.8, using
                // the current subtype, layout name and voice key setting, with both 5th-row
                // options off.
                val builder = KeyboardLayoutSet.Builder(themedContext, null)
                val currentSettingsValues = AiSettingsCache.getInstance().current
                val subtypeSwitcher = SubtypeManager.getInstance()
                val res = themedContext.resources
                val keyboardWidth = KeyboardDimensUtils.getDefaultKeyboardWidth(res)
                val keyboardHeight = KeyboardDimensUtils.getKeyboardHeight(res, true, 0.8f)
                builder.setKeyboardGeometry(keyboardWidth, keyboardHeight)
                builder.setIsKeyboardPreview(true)
                builder.setSubtype(subtypeSwitcher.currentSubtype)

                builder.setVoiceInputKeyEnabled(currentSettingsValues.voiceInputKeyEnabled)
                builder.set5thRowEnabled(false)
                builder.set5thRowEnabledWithLargeRow(false)
                builder.setKeyboardLayoutSetName(currentSettingsValues.keyboardLayoutSetName)
                val keyboard: Keyboard = builder.build().getKeyboard(0)
               keyboardView.keyboard = keyboard
                val suggestionView = view.findViewById<View>(R.id.suggestion_strip_view)
                val keyboardFrame = view.findViewById<View>(R.id.main_keyboard_frame_preview)
                // The frame fits both the keyboard and the suggestion strip. For example, a 600 px
                // keyboard plus a 40 px strip gives 640 px.
                val totalHeight = (
                        keyboardHeight +
                                themedContext.resources.getDimension(R.dimen.config_suggestions_strip_height)
                            .toInt()
                )
                keyboardFrame.layoutParams.height = totalHeight
                PreviewViews(
                    keyboardView = keyboardView,
                    holder = view,
                    suggestionView = suggestionView
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            keyboardPreviewHolder?.let { keyboardPreviewHolder1 ->
                themeModel?.let { themeModel ->
                    ThemeHelper.setSuggestionBarBackgroundWithContrastForOldAndNewTheme(
                        themeModel,
                        context,
                        keyboardPreviewHolder1.suggestionView
                    )
                    // With fullImage == 1, the image goes on the frame behind both the strip and
                    // the keys, and the keyboard view is made transparent to show it. Otherwise
                    // only the keyboard view carries the image.
                    val drawable = ThemeHelper.getThemeBackgroundDrawableAccordingToOrientation(context, this.themeModel)
                    drawable?.let { bitmapDrawable ->
                        if (this.themeModel?.fullImage == 1) {
                            //the whole preview holder is the one that should be set as background.
                            keyboardPreviewHolder1.holder?.let { keyboardViewRootHolder ->
                                val hintPaddedKeyOuterHolder = keyboardViewRootHolder.findViewById<View>(R.id.main_keyboard_frame_preview)
                                hintPaddedKeyOuterHolder?.background = bitmapDrawable
                            }
                            keyboardPreviewHolder1.keyboardView.setBackgroundColor(Color.TRANSPARENT)
                        } else {
                            keyboardPreviewHolder1.keyboardView.background = bitmapDrawable
                        }
                    }

                    // Check if the theme is a color theme
                    if (isColorTheme) {
                        // Update the background of the keyboard view based on the theme color
                        val keyboardView = keyboardPreviewHolder1.keyboardView
                        // A missing model gives -1, which as an ARGB int is opaque white.
                        val backgroundColor = this.themeModel?.themeBackgroundColor ?: -1
                        val displayMetrics = DisplayMetrics()
                        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                        // The bitmap is as wide as the display and as tall as the background-image
                        // dimension, filled with one solid colour.
                        backgroundBitmap = Bitmap.createBitmap(
                            displayMetrics.widthPixels,
                            this.resources.getDimension(R.dimen.keyboard_height_for_background_image).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        Canvas(backgroundBitmap!!).drawColor(backgroundColor)
                        keyboardView.background = backgroundBitmap?.let { BitmapDrawable(this.resources, it) }
                        this.themeModel?.let {
                            val themeBackgroundColor = it.themeBackgroundColor
                            val displayMetrics2 = DisplayMetrics()
                            this.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics2)
                            val themeBackgroundLayerBitmap: Bitmap = Bitmap.createBitmap(displayMetrics2.widthPixels, this.resources.getDimension(R.dimen.keyboard_height_for_background_image).toInt(), Bitmap.Config.ARGB_8888)
                            Canvas(themeBackgroundLayerBitmap).drawColor(themeBackgroundColor)
                            keyboardPreviewHolder1.keyboardView.background = BitmapDrawable(this.resources, themeBackgroundLayerBitmap)
                        }

                        // Set the background of the suggestion view based on the theme color
                        this.themeModel!!.let {
                            // Brightness is stored as a percent and passed as a fraction, so 75
                            // becomes 0.75. The icon call below receives the raw percent.
                            ThemeHelper.setSuggestionBarBackgroundWithContrast(
                                it.themeSuggestionBarColor,
                                it.suggestionBarBrightness / 100f,
                                context,
                                keyboardPreviewHolder1.suggestionView
                            )
                            // Set the icon background of the suggestion view based on the theme color
                            if (keyboardPreviewHolder1.suggestionView is SuggestionStripView) {
                                (keyboardPreviewHolder1.suggestionView as SuggestionStripView)
                                    .setSuggestionBarIconBackground(
                                        it.themeSuggestionBarColor,
                                        it.suggestionBarBrightness
                                    )
                            }
                        }
                    }
                }


                // The holder is added only when building succeeded. It is added whether or not a
                // model was present.
                previewHolder.addView(keyboardPreviewHolder1.holder)
            }
        }


    }

    /**
     * Reads the applied mode for the current theme id from default shared preferences, using an
     * empty id when there is no theme. purchaseThrough forces the normal Apply state for an
     * applied theme. showingProgress always forces the disabled look.
     */
    fun updateApplyButton(purchaseThrough: Boolean, showingProgress: Boolean) {

        themeAppliedMode = getThemeAppliedMode(keyboardTheme?.themeId?.toString() ?: "",
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        )

        if ((themeAppliedMode != null && !purchaseThrough) || showingProgress) {

            tvBuyNow.visibility = View.GONE
            progressBarInBuyNow.visibility = View.GONE
            // Only "both_mode_theme" makes the button unclickable. Other applied modes keep it
            // clickable despite the disabled background.
            tvDownloadAndApply.isEnabled = themeAppliedMode != "both_mode_theme"
            tvDownloadAndApply.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
            tvDownloadAndApply.setTextColor(Color.WHITE)

            // The label comes from the mode. Without a context the text is set to null.
            tvDownloadAndApply.text = context?.let { it.getThemeSetTextBasedOnMode(themeAppliedMode ?: "") }

        } else {
            // The theme is not applied, or a purchase is going through, so the button shows the
            // enabled ripple style with the Apply label.
            run {
                tvBuyNow.visibility = View.GONE
                progressBarInBuyNow.visibility = View.GONE


                tvDownloadAndApply.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                tvDownloadAndApply.setTextColor(Color.WHITE)


                tvDownloadAndApply.isEnabled = true
                tvDownloadAndApply.text = activity?.resources?.getString(R.string.apply_theme) ?: ""

            }
        }

    }

    /**
     * The views must already be bound in onViewCreated. An earlier call throws on the unset
     * lateinit fields.
     */
    fun setLoading(loading: Boolean) {

        if(loading) {
            progressBar.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the scroll root and ad area in layout, so their
            // heights can still be measured while hidden.
            svRoot.visibility = View.INVISIBLE
            adViewLay.visibility = View.INVISIBLE
            tvDownloadAndApply.visibility = View.INVISIBLE
        }else{
            // The progress bar is removed from layout once the content is shown.
            progressBar.visibility = View.GONE
            svRoot.visibility = View.VISIBLE
            adViewLay.visibility = View.VISIBLE
            tvDownloadAndApply.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The details of the built-in theme at position, or of model (a custom or colour theme,
         * colorTheme telling which) when it is given.
         */
        @JvmStatic
        fun getInstance(position: Int, model: CustomThemeModel?, colorTheme: Boolean): ThemeDetailsFragment2 =
            ThemeDetailsFragment2().apply {
                // The keys match the ones onCreate reads. A null model is stored as null, which
                // makes onCreate use the built-in theme at the position.
                arguments = Bundle().apply {
                    putInt("theme_pos", position)
                    putBoolean("color_theme", colorTheme)
                    putSerializable("theme_custom_model", model)
                }
            }
    }

}
