/*
 * Shows the details of one sticker pack, drives its buy, gift and download button, and fits a
 * banner ad into the space below the content. onCreate reads the free-pack argument and may
 * preload an interstitial. onCreateView binds the views and builds the grid, gets a Firebase ID
 * token when a user is signed in, and asks StoreViewModel for the pack, whose LiveData a
 * StoreObserver built with this fragment observes. setBuyNowBackgroundAndVariables sets hasBought
 * and isGift, which buyNowClicked reads to choose the login, download, device-limit or purchase
 * path. Layout listeners share adsTextHeight and bannerHeight to size the banner once views are
 * measured.
 */
package app.ui

import android.database.sqlite.SQLiteDatabase
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat

import kotlin.math.roundToInt

import analytics.AdAnalyticsHelper
import normeno.keyboard.helper.AppOpenAdsManager
import app.ads.BannerAdHelper
import app.ads.IAdResponseListener
import app.ads.InterstitialAdManager
import app.ads.SubscriptionManager
import callbacks.SubscriptionCallback
import app.clipboard.ClipboardDatabase
import app.ai.StoreViewModel
import host.HostActivity
import keyboard.media.StickerMediaUtils
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.StoreBaseActivity
import normeno.keyboard.model.StoreItemDetails
import normeno.keyboard.uihelper.ProfileRoundImageView
// DeviceLimitSheet missing everywhere: import sheet.DeviceLimitSheet
import sheet.LoginBottomSheet
import sheet.PurchaseSheetHolder
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity

/**
 * The pack is identified by the "stickerId" argument. Many views and flags are public rather than
 * private, so they can be read and changed from outside this class.
 */
class StickerDetailsFragment : Fragment() {

    companion object

    /**
     * Inflated in onCreateView; showErrorView finds the no-internet ViewStub through it.
     */
    private lateinit var fragmentRootView: View
    lateinit var itemsView: ConstraintLayout
    lateinit var svRoot: NestedScrollView

    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var tvPrice: TextView
    lateinit var tvCrossedPrice: TextView
    lateinit var viewFeatured: View
    lateinit var rvStickers: RecyclerView

    lateinit var progressBar: ProgressBar
    lateinit var tvBuyNow: TextView
    lateinit var progressBarInBuyNow: ProgressBar
    lateinit var tvGift: TextView
    /**
     * Extra label made visible by makeGiftProcessing and hidden again by makeGiftProcessingReset.
     */
    private lateinit var tvGiftBuyNow: TextView
    /**
     * Null until showErrorView first inflates the stub; afterwards the same view is shown again
     * instead of inflating twice.
     */
    private var viewNoInternet: View? = null
    /**
     * Set only when the host is HostActivity; otherwise it stays null and both profile update
     * methods do nothing.
     */
    private var profileImage: ProfileRoundImageView? = null

    private lateinit var adViewLay: LinearLayout
    private lateinit var adsTxt: TextView
    /**
     * Measured height in pixels of the ads hint text, 0 until measured; subtracted from the ad
     * container height to get the room left for the banner.
     */
    private var adsTextHeight = 0
    /**
     * Last computed room for the banner in pixels: the ad container's measured height minus
     * adsTextHeight.
     */
    private var bannerHeight = 0

    private lateinit var storeViewModel: StoreViewModel
    /**
     * Pack id from the arguments; buyNowClicked acts only when the clicked id equals it.
     */
    private lateinit var stickerId: String

    /**
     * Nothing in this class assigns it and every read null-checks it. While it is null, the free
     * check treats the price as 0, and a click in the bought state shows an error toast instead of
     * downloading.
     */
    var storeItemDetails: StoreItemDetails? = null

    /**
     * True when a click should download rather than open the purchase sheet. It is set by
     * setBuyNowBackgroundAndVariables, by the download observers and by setHasBought.
     */
    private var hasBought = false
    /**
     * When true, buyNowClicked skips the login and device-limit checks and passes it to the
     * downloader. setBuyNowBackgroundAndVariables turns it into 1 or 0 for the stored-pack lookup.
     */
    var isGift = false
    private lateinit var adHelper: InterstitialAdManager
    /**
     * Remote setting for the interstitial on free sticker packs; false when the cached settings
     * are missing.
     */
    private var showFreeStickerInterstitial = false
    private var isFreeSticker = false

    /**
     * Creates the interstitial manager before any view exists, so a free pack's ad can start
     * loading early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper = InterstitialAdManager(requireContext())
        showFreeStickerInterstitial =
            AiSettingsCache.getInterstitialAdsShowStatus(requireActivity())?.isFreeStickerStoreInter
                ?: false

        // Missing arguments or a missing key leave isFreeSticker false, so no ad is preloaded.
        arguments?.let {
            isFreeSticker = it.getBoolean("IS_FREE_STICKER", false)
        }

        if (isFreeSticker) {
            // The remote flag is passed along to the manager rather than checked here.
            adHelper.loadFreeThemeAd(showFreeStickerInterstitial)
        }
    }

    /**
     * Binds every view, wires the clicks, builds the grid, starts the data load and, when allowed,
     * sets up the banner. The returned root becomes the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        fragmentRootView = inflater.inflate(
            R.layout.sticker_details_fragment,
            null
        )
        // Consume clicks so they don't reach the views underneath
        fragmentRootView.setOnClickListener { }

        val toolbar = fragmentRootView.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.findViewById<TextView>(R.id.toolbarTitle).text = ""
            val theActivity = activity
            // Inside the setup wizard, the toolbar here and the root view below both take the
            // setup background color.
            if(theActivity is SetupWizardActivity){
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.setup_background))
            }
            // The back arrow calls the activity's back handling; if the fragment is already
            // detached, activity is null and nothing happens.
            toolbar.setNavigationOnClickListener {
                val theActivity = activity
                theActivity?.onBackPressed()
            }
        }

        fun isUserLoggedIn(): Boolean {
            val user = FirebaseAuth.getInstance().currentUser
            return (user != null)
        }

        val theActivity = activity

        if (theActivity != null) {
            // The profile avatar is bound only inside HostActivity.
            if (theActivity is HostActivity) {

                profileImage = fragmentRootView.findViewById<ProfileRoundImageView>(R.id.ivProfile)
// ProfileFragment and HostActivity.showFragment are missing everywhere:                 profileImage?.setOnClickListener {

// ProfileFragment missing:                     if (isUserLoggedIn()) {
// ProfileFragment missing:                         val fragment = ProfileFragment()
// ProfileFragment missing:                         theActivity.showFragment(fragment, false)
// ProfileFragment missing:                     } else {
// ProfileFragment missing:                         LoginBottomSheet.show(theActivity)
// ProfileFragment missing:                     }
// ProfileFragment missing:                 }
            }
        }
        // Runs after profileImage is bound; if it is still null, the call loads nothing.
        updateProfileInfo()

        // A missing argument and a null value both fall back to "0".
        stickerId = arguments?.getString("stickerId", "0") ?: "0"
        // Scoped to this fragment, so the ViewModel lives as long as the fragment rather than the
        // activity.
        storeViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[StoreViewModel::class.java]

        val theActivity2 = activity
        if(theActivity2 is SetupWizardActivity){
            fragmentRootView.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.setup_background))
        }

        // Initialize root view and the constraint layout to show/hide
        itemsView = fragmentRootView.findViewById(R.id.rootOfAllViews)
        svRoot = fragmentRootView.findViewById(R.id.svRoot)

        // Initialize views
        tvTitle = fragmentRootView.findViewById(R.id.tvTitle)
        tvSubTitle = fragmentRootView.findViewById(R.id.tvSubTitle)
        tvDescription = fragmentRootView.findViewById(R.id.tvDescription)
        tvPrice = fragmentRootView.findViewById(R.id.tvPrice)
        tvCrossedPrice = fragmentRootView.findViewById(R.id.tvCrossedPrice)
        viewFeatured = fragmentRootView.findViewById(R.id.viewFeatured)
        progressBar = fragmentRootView.findViewById(R.id.progressBar)
        tvBuyNow = fragmentRootView.findViewById(R.id.tvBuyNow)
        progressBarInBuyNow = fragmentRootView.findViewById(R.id.progressBarInBuyNow)
        tvGift = fragmentRootView.findViewById(R.id.ivGiftTv)
        tvGiftBuyNow = fragmentRootView.findViewById(R.id.tvGiftBuyNow)
        adViewLay = fragmentRootView.findViewById(R.id.adsParent)
        rvStickers = fragmentRootView.findViewById(R.id.rvStickers)

        // Both buttons pass the loaded pack's id when details exist, otherwise stickerId, and
        // buyNowClicked ignores any id that differs from stickerId. The buy button allows the
        // device-limit sheet on the purchase path, while the gift button passes false.
        tvBuyNow.setOnClickListener {
            val packIdToBuy = storeItemDetails?.id ?: stickerId
            buyNowClicked(packIdToBuy, true)
        }
        tvGift.setOnClickListener {
            val packIdToGift = storeItemDetails?.id ?: stickerId
            buyNowClicked(packIdToGift,false)
        }

        // Columns in the grid layout
        val gridWidth =
            resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.app_left_right_padding)
                .toInt() * 2
        // Worked example: a width of 1080 px with 48 px padding on each side gives 984 px, and 200
        // px cells give 984 / 200 = 4 by integer division.
        val columnsCount: Int =
            gridWidth / resources.getDimension(R.dimen.sticker_image_height_in_grid).roundToInt()
        // Fewer than 3 are raised to 3, so 500 / 200 = 2 becomes 3. Because the grid scrolls
        // horizontally, GridLayoutManager uses this span count as the number of rows, not columns.
        val columns = if (columnsCount > 2) {
            columnsCount
        } else {
            3
        }

        // Spacing in pixels, truncated from the dimension value.
        val cellPadding = resources.getDimension(R.dimen.padding_in_grid).toInt()
        val itemDecoration = GridSpacingDecoration(columns, cellPadding, true)
        rvStickers.addItemDecoration(itemDecoration)

        // Initialize RecyclerView
        rvStickers.layoutManager = GridLayoutManager(context, columns, RecyclerView.HORIZONTAL, false)
        rvStickers.adapter = StickerImageAdapter(this)

        // Starts the load now; the result arrives later through LiveData.
        getUserIdTokenAndFetchData()

        adsTxt = fragmentRootView.findViewById(R.id.ads_hint)
        // Cached remote ad settings; when they are null, the banner flag below becomes false.
        val adMobAdShowStatus = AiSettingsCache.getAdMobAdShowStatus(requireContext())

        var appOpenManager: AppOpenAdsManager? = null

        // If the application context is not a NormenoApp, the cast fails, application becomes null,
        // and the banner stays allowed.
        val application = try {
            context?.applicationContext as NormenoApp
        } catch (e: Exception) {
            e.printStackTrace() // Print the stack trace for debugging
            null // Return null if an error occurs
        }
        // Elvis binds tighter than ==, so this reads (flag ?: false) == true. It is true only when
        // the settings exist and allow the banner on this screen; it holds that flag, not a
        // subscription state.
        val isSubscribed = adMobAdShowStatus?.showInStickerDetails ?: false==true

        application?.appOpenManager?.let {
            appOpenManager = it
        }
        // The banner is allowed when the application is not the expected class, when there is no
        // app-open manager, or when that manager does not report the user as ineligible.
        val shouldShowBanner =
            application == null || appOpenManager == null || !appOpenManager!!.isNotEligibleForBannerAds()
        // All three must hold: allowed by the app-open check, no active subscription, and the
        // remote flag set.
        if (shouldShowBanner &&
            !SubscriptionManager.isUserSubscribed(requireContext()) &&
            isSubscribed) {
            adsTxt.apply {
                // The measured height is used only after a finished layout with no pending
                // request; otherwise AdsTextLayoutListener records it later.
                if (isLaidOut && !isLayoutRequested) {
                    adsTextHeight = measuredHeight
                } else {
                    addOnLayoutChangeListener(AdsTextLayoutListener())
                }
            }

            val displayMetrics = context?.resources?.displayMetrics

            // Sizing needs both the scroll root and the ad container to be measured. Each view
            // that is not yet measured gets a listener that resumes the same calculation, using
            // whatever adsTextHeight holds at that moment.
            svRoot.apply {
                if (isLaidOut && !isLayoutRequested) {
                    adViewLay.let { theAdViewLayout ->
                        if (theAdViewLayout.isLaidOut && !theAdViewLayout.isLayoutRequested) {
                            bannerHeight =
                                theAdViewLayout.measuredHeight - adsTextHeight
                            val density = displayMetrics?.density ?: 1.0f // can be 1.5 / 2 / 2.5
                            // Converts pixels to dp and subtracts 20. Example: a 300 px container,
                            // a 40 px hint and density 2.0 give 260 / 2 = 130, minus 20 = 110.
                            var finalBannerHeight = (bannerHeight.toFloat() / density).toInt() - 20
                            // Example: a 200 px room at density 2.0 gives 100 - 20 = 80, so a
                            // banner is requested; a 100 px room gives 30, so no banner is set up.
                            if (finalBannerHeight >= 50) {
                                adBannerSetUp(finalBannerHeight)
                            }
                        } else {
                            theAdViewLayout.apply {
                                addOnLayoutChangeListener(ViewLayoutListener(displayMetrics))
                            }
                        }
                    }
                } else {
                    addOnLayoutChangeListener(SvRootLayoutListener(displayMetrics))
                }
            }
        }

        // Firebase Analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(inflater.context)
        val eventName = "shown_sticker_item_details"
        // Logged once per view creation, including the rebuild after a retry.
        AdAnalyticsHelper.logEvent(firebaseAnalytics, eventName)

        return fragmentRootView
    }

    /**
     * Called only from the three measuring paths, always with a dp height of at least 50. The ad
     * fills adViewLay and reports back through BannerAdListener.
     */
    private fun adBannerSetUp(finalBannerHeight: Int) {
        BannerAdHelper.bannerAdSizeConfigAbleSetUp(
            requireActivity(),
            true,
            resources.getString(R.string.sticker_details_banner_id),
            finalBannerHeight,
            5,
            adViewLay,
            BannerAdListener(),
            false
        )
    }

    /**
     * An empty or null Firebase uid means no user, so items load without a token. For a signed-in
     * user, the token cached on StoreBaseActivity is reused; if it is empty, a new one is
     * requested and FirebaseTokenCallback loads once it arrives. If the host is not a
     * StoreBaseActivity, nothing loads for a signed-in user.
     */
    fun getUserIdTokenAndFetchData() {
        if (TextUtils.isEmpty(FirebaseAuth.getInstance().uid)) {
            loadStoreItems(null)
        } else {
            val theActivity = activity
            if (theActivity != null && theActivity is StoreBaseActivity) {
                val validFirebaseIdToken = theActivity.validFirebaseIdToken
                if (TextUtils.isEmpty(validFirebaseIdToken)) {
                    SubscriptionManager.getFirebaseUserToken(
                        FirebaseTokenCallback(
                            theActivity,
                            this@StickerDetailsFragment
                        )
                    )
                } else {
                    loadStoreItems(validFirebaseIdToken)
                }
            }
        }
    }

    /**
     * Receives the token request's result for a signed-in user and keeps strong references to the
     * activity and fragment until it is called.
     */
    class FirebaseTokenCallback(
        val theActivity: StoreBaseActivity,
        val creator: StickerDetailsFragment,
    ) : SubscriptionCallback {
        /**
         * success and failed both go through onTokenReceived; failed passes no token, so it takes
         * the error branch.
         */
        override fun success(token: String) = onTokenReceived(token, null)

        override fun failed() = onTokenReceived(null, null)

        fun onTokenReceived(
            idToken: String?,
            errorMessage: String?,
        ) {
            // A non-empty token is cached on the activity and used only while the fragment is
            // still added. A token that arrives after the fragment is removed is dropped without
            // being cached.
            if ((idToken != null) && idToken.isNotEmpty()) {
                val theCreatorNullChecked = creator
                if (theCreatorNullChecked != null && theCreatorNullChecked.isAdded) {
                    theActivity.validFirebaseIdToken = idToken
                    creator.loadStoreItems(idToken)
                }
            } else {
                // A missing or empty token shows the activity's error text instead of loading,
                // leaving this fragment as it is.
                val theActivityNullChecked = theActivity
                if (theActivityNullChecked != null) {
                    theActivityNullChecked.showSubscriptionStatusHelpingText(
                        theActivity.resources.getString(
                            R.string.error_getting_token
                        ), true
                    )
                }
            }
        }

    }

    // Load store items and featured packs
    private fun loadStoreItems(idToken: String?) {
        // Skips the request once the fragment is detached. The observer is tied to
        // viewLifecycleOwner, so it stops when the current view is destroyed.
        if (isAdded && context != null) {
            storeViewModel.fetchStoreItemsDetails(idToken, stickerId)
                .observe(viewLifecycleOwner, app.ui.StoreObserver(this@StickerDetailsFragment, 2))
        }
    }

    /**
     * Sets the button and the hasBought and isGift flags by checking, in order: a download already
     * running for stickerId, a pack stored locally, a free pack, a paid purchase, and otherwise a
     * purchase still needed. Only the first state that matches applies.
     */
    fun setBuyNowBackgroundAndVariables() {

        val app = requireContext().applicationContext as NormenoApp

        // A running download takes priority over everything else; the button stays disabled until
        // the pack's LiveData reports that the download has ended.
        if (app.isDownloadingStickerPack(stickerId)) {
            // Show loading with dots
            tvBuyNow.run {
                background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.button_background_disable
                )
                isEnabled = false
            }
            val downloadingText: String = activity?.resources?.getString(R.string.downloading_with_dots) ?: ""
            tvBuyNow.text = downloadingText
            progressBarInBuyNow.visibility = View.GONE

            // Observe the download status here itself
            app.getMutableLiveDataOfDownloadablePack(stickerId)
                .observe(viewLifecycleOwner, LiveDataObserverAdapter(
                    fun(pair: Pair<Boolean, Boolean?>){

                        // pair.first is true while the download runs; pair.second is the result,
                        // and null counts as failure.
                        val isDownloading = pair.first == true
                        val isResultPositive = pair.second == true
                        // Only the finished state updates the button: success locks it as
                        // downloaded, and failure re-enables it for another download. Either way
                        // hasBought becomes true, so the next click retries the download instead
                        // of opening the purchase sheet.
                        if (isDownloading.not()) {
                            if (isResultPositive) {

                                val downloadedText: String = activity?.resources?.getString(R.string.downloaded) ?: ""
                                tvBuyNow.text = downloadedText
                                progressBarInBuyNow.visibility = View.GONE
                                // Change background to light green
                                tvBuyNow.run {
                                    background = ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.button_background_disable
                                    )
                                    isEnabled = false
                                }
                            } else {
                                tvBuyNow.run {
                                    background = ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.button_background_with_ripple_effect
                                    )
                                    isEnabled = true
                                }

                                val downloadText: String = activity?.resources?.getString(R.string.download) ?: ""
                                tvBuyNow.text = downloadText
                                progressBarInBuyNow.visibility = View.GONE
                            }

                            hasBought = true
                        }

                    }
                ))
            // Also set right away, so a click during the download is treated as an owned pack.
            hasBought = true
            return
        }

        // The lookup is keyed by pack id, user id and the gift flag, so a copy stored for another
        // user or with the other gift state does not count.
        val aspInsChecking : ClipboardDatabase = ClipboardDatabase.getInstance(requireContext())
        val readableDatabaseForChecking : SQLiteDatabase = aspInsChecking.getReadableDatabase()

        // Signed-out users all share the fixed "not_logged_in_id" key in the lookup.
        val userId : String = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
        val itemDownloaded = aspInsChecking.dataPackItemExists(readableDatabaseForChecking,stickerId,userId,if(isGift) 1 else 0)

        // A locally stored pack wins over the server data and shows a disabled "downloaded" button
        // even if the details say unpaid.
        if(itemDownloaded){
            // Processing Sticker
            tvBuyNow.run {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
                isEnabled = false
            }
            val downloadedText: String = activity?.resources?.getString(R.string.downloaded) ?: ""
            tvBuyNow.text = downloadedText
            progressBarInBuyNow.visibility = View.GONE

            hasBought = true

        }else if(storeItemDetails?.free == true || (storeItemDetails?.priceBdt ?: 0) == 0){
            // User can download anytime
            tvBuyNow.run {
                // A null price counts as 0, so this branch also wins when the details are missing.
                // It sets isGift to true as well, so clicks skip the login and device-limit
                // checks, and a later call looks up the stored pack with gift flag 1.
                background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                isEnabled = true
            }

            val downloadText: String = activity?.resources?.getString(R.string.download) ?: ""
            tvBuyNow.text = downloadText
            progressBarInBuyNow.visibility = View.GONE

            hasBought = true
            isGift = true

        }else if(storeItemDetails?.purchased == true){
            // User has paid for the sticker
            tvBuyNow.run {
                // Bought on the server but not stored on this device, so the button offers a
                // download.
                background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                isEnabled = true
            }

            val downloadText: String = activity?.resources?.getString(R.string.download) ?: ""
            tvBuyNow.text = downloadText
            progressBarInBuyNow.visibility = View.GONE

            hasBought = true

        }else{
            // User must pay for the item
            tvBuyNow.run {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
                isEnabled = true
            }

            val buyNowText: String = activity?.resources?.getString(R.string.buy_now) ?: ""
            tvBuyNow.text = buyNowText
            progressBarInBuyNow.visibility = View.GONE

            // This is the only branch that sets hasBought false, which sends the next click to the
            // purchase sheet.
            hasBought = false

        }

    }

    /**
     * Lets callers change the flag that decides between download and purchase in buyNowClicked,
     * without touching the button.
     */
    fun setHasBought(hasBought: Boolean) {
        this.hasBought = hasBought
    }

    /**
     * The stub is inflated once and reused on later calls. Retry detaches and reattaches the
     * fragment with tag "StickerDetailsFragment" to rebuild its view; it does nothing when no
     * fragment has that tag. A commit after state is saved throws IllegalStateException, which is
     * caught here.
     */
    fun showErrorView(internetIssue : Boolean) {
        // Hides the spinner, the content and the button before showing the error screen.
        progressBar.visibility = View.GONE
        itemsView.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
        var notNullViewNoInternet = viewNoInternet
        if (notNullViewNoInternet == null) {
            // ViewStub.inflate replaces the stub in the hierarchy, so a later findViewById for it
            // would return null; keeping viewNoInternet avoids a second lookup.
            val viewNoInternetStub = fragmentRootView.findViewById<ViewStub>(R.id.viewNoInternet)
            notNullViewNoInternet = viewNoInternetStub.inflate()
            viewNoInternet = notNullViewNoInternet
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                val fragmentRef = parentFragmentManager
                    .findFragmentByTag("StickerDetailsFragment")
                try {
                    // Detaching and then attaching in one commit destroys and recreates the
                    // fragment view, so onCreateView runs again and reloads the data.
                    fragmentRef?.let { parentFragmentManager.beginTransaction().detach(it).attach(it).commit() }
                } catch (exp: IllegalStateException) {
                    exp.printStackTrace()
                }
            }
        } else {
            notNullViewNoInternet.visibility = View.VISIBLE
        }
        // The same inflated layout serves both errors; only the image and the two texts change.
        if (internetIssue) {
            viewNoInternet?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.no_internet_image)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.no_internet)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.please_check_your_internet_connection_and_try_again)
        } else {
            viewNoInternet?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.something_went_wrong)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = resources.getString(R.string.something_went_wrong)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text = resources.getString(R.string.something_went_wrong_and_try_again)
        }
        // Raises it above its siblings so it draws on top of the other content.
        viewNoInternet?.bringToFront()
    }

    /**
     * Reverses showErrorView: spinner on, and the content, button and error screen off.
     * viewNoInternet is null before the first error, so the safe call skips it.
     */
    fun showHideUIOnDataLoadBegin() {
        progressBar.visibility = View.VISIBLE
        itemsView.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
        viewNoInternet?.visibility = View.GONE
    }

    /**
     * Disables the button and shows the in-button spinner; makeBuyNowStatusReset undoes this with
     * the "buy now" label.
     */
    fun makeBuyNowStatusAsProcessing() {
        tvBuyNow.run {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
            isEnabled = false
        }
        val processingText: String = activity?.resources?.getString(R.string.processing_with_dots) ?: ""
        tvBuyNow.text = processingText
        progressBarInBuyNow.visibility = View.VISIBLE
    }

    /**
     * Always restores the "buy now" text, even for a pack that setBuyNowBackgroundAndVariables
     * would label "download".
     */
    fun makeBuyNowStatusReset() {
        tvBuyNow.run {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
            isEnabled = true
        }
        val buyNowText: String = activity?.resources?.getString(R.string.buy_now) ?: ""
        tvBuyNow.text = buyNowText
        progressBarInBuyNow.visibility = View.GONE
    }

    /**
     * Uses the same progressBarInBuyNow as the buy button, so resetting either state hides the
     * spinner for both.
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
     * Each action is gated: the id must equal stickerId, a signed-in user is required unless
     * isGift is set, and a network connection is required. After that, hasBought chooses between
     * download and purchase.
     */
    fun buyNowClicked(packId : String, showDeviceExceedBottomSheet: Boolean) {
        if(packId == stickerId) {
            // A signed-out user sees the login sheet only inside HostActivity; elsewhere the click
            // does nothing.
            if (!isGift && FirebaseAuth.getInstance().currentUser == null) {
                val theActivity = activity
                if (theActivity != null && theActivity is HostActivity) {
                    LoginBottomSheet.show(theActivity)
                }
            } else {
                if (!ThemeHelper.haveNetworkConnection(requireContext())) {
                    Toast.makeText(requireContext(),resources.getString(R.string.please_check_your_internet_connection),Toast.LENGTH_SHORT).show()
                } else {
                    if (hasBought) {

                        // Gift and free downloads skip the device-limit check. Otherwise an
                        // exceeded limit shows the sheet and returns before the button changes.
                        if (!isGift && SubscriptionManager.isDeviceLimitExceededV2(
                                requireContext()
                            )) {
                            SubscriptionManager.showDeviceLimitBottomSheet(context)
                            return
                        }
                        // Show loading with dots
                        tvBuyNow.run {
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.button_background_disable
                            )
                            isEnabled = false
                        }
                        // Shown until the observer below replaces it when the pack's LiveData
                        // reports the end of the download.
                        val downloadingText: String =
                            activity?.resources?.getString(R.string.downloading_with_dots) ?: ""
                        tvBuyNow.text = downloadingText
                        progressBarInBuyNow.visibility = View.GONE

                        // A download needs the pack id, the root and the sticker list from the
                        // loaded details.
                        if (storeItemDetails?.id != null && storeItemDetails?.root != null && storeItemDetails?.stickers != null) {
                            val app = requireContext().applicationContext as NormenoApp

                            app.getMutableLiveDataOfDownloadablePack(stickerId).observe(
                                viewLifecycleOwner,
                                LiveDataObserverAdapter(
                                    fun(pair: Pair<Boolean, Boolean?>) {
                                        // Same end-of-download handling as in
                                        // setBuyNowBackgroundAndVariables: success locks the
                                        // button as downloaded, failure re-enables the download,
                                        // and hasBought stays true.
                                        if (pair.first != true) {
                                            if (pair.second == true) {
                                                tvBuyNow.run {
                                                    background = ContextCompat.getDrawable(
                                                        requireContext(),
                                                        R.drawable.button_background_disable
                                                    )
                                                    isEnabled = false
                                                }
                                                tvBuyNow.text = activity?.resources?.getString(R.string.downloaded) ?: ""
                                            } else {
                                                tvBuyNow.run {
                                                    background = ContextCompat.getDrawable(
                                                        requireContext(),
                                                        R.drawable.button_background_with_ripple_effect
                                                    )
                                                    isEnabled = true
                                                }
                                                tvBuyNow.text = activity?.resources?.getString(R.string.download) ?: ""
                                            }
                                            progressBarInBuyNow.visibility = View.GONE
                                            hasBought = true
                                        }
                                    }
                                )
                            )

                            // The download starts only when the keyboard view manager instance
                            // exists; the details are passed in a WeakReference together with
                            // isGift.
                            val keyboardViewManager = KeyboardViewManager.getInstance()
                            keyboardViewManager?.downloadStickerPackFromStickerDetails(
                                WeakReference(storeItemDetails),
                                isGift
                            )
                        } else {
                            Toast.makeText(
                                requireContext(),
                                resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {

                        val theActivity = activity
                        if (theActivity != null) {

                            // Only the buy button passes true, so the gift button goes straight to
                            // the purchase sheet without this device-limit check.
                            if (showDeviceExceedBottomSheet && SubscriptionManager.isDeviceLimitExceededV2(theActivity)) {
                                SubscriptionManager.showDeviceLimitBottomSheet(theActivity)
// DeviceLimitSheet missing everywhere; SubscriptionManager's sheet shows instead:                                 DeviceLimitSheet.show(
// DeviceLimitSheet missing:                                     theActivity as HostActivity,
// DeviceLimitSheet missing:                                     object : DeviceLimitSheet.ActionListener {
// DeviceLimitSheet missing:                                         override fun userChoseToLogout(success: Boolean) {
// DeviceLimitSheet missing:                                             val currentActivity = activity
// DeviceLimitSheet missing:                                             if (success && currentActivity is StoreBaseActivity) {
// DeviceLimitSheet missing:                                                 // After a successful logout, subscription status is
// DeviceLimitSheet missing:                                                 // re-checked. The purchase is then retried after 400
// DeviceLimitSheet missing:                                                 // ms with the flag false, so the device limit sheet
// DeviceLimitSheet missing:                                                 // is not shown a second time.
// DeviceLimitSheet missing:                                                 currentActivity.checkSubscriptionStatus(
// DeviceLimitSheet missing:                                                     false,
// DeviceLimitSheet missing:                                                     true
// DeviceLimitSheet missing:                                                 )
// DeviceLimitSheet missing:                                                 Handler(Looper.getMainLooper()).postDelayed(
// DeviceLimitSheet missing:                                                     {
// DeviceLimitSheet missing:                                                         buyNowClicked(packId, false)
// DeviceLimitSheet missing:                                                     },
// DeviceLimitSheet missing:                                                     400
// DeviceLimitSheet missing:                                                 )
// DeviceLimitSheet missing:                                             }
// DeviceLimitSheet missing:                                         }

// DeviceLimitSheet missing:                                         override fun openAppProfilePage() {
// DeviceLimitSheet missing:                                             // The retry passes false so the same sheet doesn't
// DeviceLimitSheet missing:                                             // reopen before the profile page is shown.
// DeviceLimitSheet missing:                                             buyNowClicked(packId, false)
// DeviceLimitSheet missing:                                             val currentActivity = activity
// DeviceLimitSheet missing:                                             if (currentActivity is HostActivity) {
// DeviceLimitSheet missing:                                                 currentActivity.openAppProfilePage()
// DeviceLimitSheet missing:                                             }
// DeviceLimitSheet missing:                                         }
// DeviceLimitSheet missing:                                     }
// DeviceLimitSheet missing:                                 )
                                return
                            }

                            // The sheet receives the giftable flag (false when unknown), the item
                            // type "sticker", stickerId, the store product id with a fixed
                            // fallback, and the price with 0 as the fallback.
                            PurchaseSheetHolder.show(
                                theActivity as HostActivity,
                                (storeItemDetails?.giftable ?: false), "sticker", stickerId,
                                             storeItemDetails?.googlePlayProductId ?: "item099x",
                                             storeItemDetails?.priceBdt ?: 0, false
                            )

                            return@buyNowClicked
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the signed-in user's photo into the avatar, with the default icon as placeholder. A
     * signed-out user, a missing photo or an unbound avatar leaves the image unchanged.
     */
    fun updateProfileInfo() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val name = user.displayName
            val email = user.email
            val photoUrl = user.photoUrl

            if (photoUrl != null) {
                profileImage
                    ?.let {
                        Glide.with(it)
                            .load(photoUrl)
                            .placeholder(R.drawable.profile_icon)
                            .into(it)
                    }
            }
        }
    }

    /**
     * Puts the default icon back, undoing the photo that updateProfileInfo loaded.
     */
    fun updateProfileInfoAfterLogout() {
        profileImage
            ?.setImageResource(R.drawable.profile_icon)
    }

    /**
     * Records the ads hint height once the hint has been laid out, then unregisters itself; until
     * then, every layout pass checks again.
     */
    inner class AdsTextLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int
        ) {
            adsTxt.apply {
                if (isLaidOut && !isLayoutRequested) {
                    adsTextHeight = measuredHeight

                    view?.removeOnLayoutChangeListener(this@AdsTextLayoutListener)
                }
            }
        }
    }

    /**
     * Resumes banner sizing once adViewLay is measured, with the same conversion and threshold as
     * onCreateView, then unregisters itself.
     */
    inner class ViewLayoutListener(val displayMetrics: DisplayMetrics?) :
        View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int
        ) {
            val theAdViewLayout = adViewLay

            theAdViewLayout.apply {
                if (isLaidOut && !isLayoutRequested) {
                    // Uses adsTextHeight as it stands at this moment; if the hint is not measured
                    // yet it is 0, and the room comes out larger by the hint's height.
                    bannerHeight = measuredHeight - adsTextHeight
                    val density = displayMetrics?.density ?: 1.0f // can be 1.5 / 2 / 2.5
                    var finalBannerHeight = (bannerHeight.toFloat() / density).toInt() - 20
                    if (finalBannerHeight >= 50) {
                        adBannerSetUp(finalBannerHeight)
                    }
                    view?.removeOnLayoutChangeListener(this@ViewLayoutListener)
                }
            }

        }
    }

    /**
     * Only onAdLoaded reacts; the other callbacks are empty.
     */
    inner class BannerAdListener :
        IAdResponseListener {
        override fun onAdViewReady() {

        }

        override fun onAdClicked() {

        }

        override fun onBackgroundTapped() {

        }

        override fun onAdLoaded(successful: Boolean) {
            val theAdViewLayout = adViewLay
            // A failed load hides the container so no empty ad area remains; a successful load
            // leaves it as laid out.
            if (!successful) {
                theAdViewLayout.visibility = View.GONE
            }
        }

        override fun onAdImpression() {

        }
    }

    /**
     * Covers the case where the scroll root was not measured in onCreateView. Once it is, this
     * listener either sizes the banner right away or hands off to ViewLayoutListener if adViewLay
     * is still unmeasured.
     */
    inner class SvRootLayoutListener(val displayMetrics: DisplayMetrics?) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int
        ) {
            svRoot.apply {
                if (isLaidOut && !isLayoutRequested) {
                    val theAdViewLayout = adViewLay
                    if (theAdViewLayout.isLaidOut && !theAdViewLayout.isLayoutRequested) {
                        bannerHeight =
                            theAdViewLayout.measuredHeight - adsTextHeight
                        val density = displayMetrics?.density // can be 1.5 / 2 / 2.5
                        // Same dp conversion as the other paths, with density falling back to 1.0
                        // when display metrics are missing.
                        var finalBannerHeight =
                            (bannerHeight.toFloat() / (density
                                ?: 1.0f)).toInt() - 20
                        if (finalBannerHeight >= 50) {
                            adBannerSetUp(finalBannerHeight)
                        }

                        // Removed only after the banner size has been computed; in the hand-off
                        // branch it stays registered.
                        view?.removeOnLayoutChangeListener(this@SvRootLayoutListener)
                    } else {
                        theAdViewLayout.apply {
                            addOnLayoutChangeListener(ViewLayoutListener(displayMetrics))
                        }
                    }
                }
            }
        }
    }

}
