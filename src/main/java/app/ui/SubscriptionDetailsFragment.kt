package app.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import app.ads.SubscriptionManager
import analytics.AdAnalyticsHelper
import app.ai.StoreViewModel
import host.HostActivity
import sheet.LoginBottomSheet
import sheet.PurchaseSheetHolder
import normeno.keyboard.R
import normeno.keyboard.StoreBaseActivity
import normeno.keyboard.model.StoreItemDetails
import normeno.keyboard.uihelper.ProfileRoundImageView

class SubscriptionDetailsFragment : Fragment() {

    private lateinit var storeViewModel: StoreViewModel
    private lateinit var fragmentRootView: View
    /**
     * Built lazily from a ViewStub by showErrorView, so it stays null until the first error and
     * the null-safe calls elsewhere are needed.
     */
    private var viewNoInternet:View? = null
    lateinit var svRoot: NestedScrollView
    private var ivProfile: ProfileRoundImageView? = null
    lateinit var ivImage: ShapeableImageView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var tvPrice: TextView
    lateinit var tvCrossedPrice: TextView
    lateinit var tvSubscriptionValidity: TextView
    lateinit var viewFeatured: View
    lateinit var progressBar: ProgressBar
    lateinit var tvBuyNow: TextView
    lateinit var progressBarInBuyNow:ProgressBar
    private lateinit var subscriptionId:String
    /**
     * Not assigned in this class; setBuyNowBackgroundAndVariables and buyNowClicked read it, and a
     * null value counts as not purchased and uses the fallback purchase values.
     */
    var storeItemDetails: StoreItemDetails? = null
    lateinit var ivGiftImage: AppCompatImageView
    /**
     * Kept in step with storeItemDetails.purchased by setBuyNowBackgroundAndVariables; when true,
     * buyNowClicked disables the button instead of opening the purchase sheet.
     */
    var hasBought:Boolean = false
    lateinit var tvGiftBuyNow: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRootView = inflater.inflate(R.layout.sticker_details_fragment, null)

        // Consume clicks so they don't reach views underneath
        fragmentRootView.setOnClickListener { }

        fragmentRootView.findViewById<Toolbar>(R.id.toolbar)?.apply {
            findViewById<TextView>(R.id.toolbarTitle).text = ""
            if (activity is SetupWizardActivity) {
                setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
            }
            // Finishes the whole host activity rather than popping only this fragment.
            setNavigationOnClickListener {
                activity?.finish()
            }
        }

        activity?.let {
            if (it is AppCompatActivity) {
                ivProfile = fragmentRootView.findViewById(R.id.ivProfile)
// ProfileClickListener and the View profile page it opens are missing everywhere:                 ivProfile?.setOnClickListener(ProfileClickListener(it, 2))
            }
        }

        updateProfileInfo()

        // The "0" default applies both when the key is absent and, through the elvis, when the
        // fragment has no arguments at all.
        val subId = arguments?.getString("subscriptionId", "0") ?: "0"
        this.subscriptionId = subId
        // Owned by this fragment, so the ViewModel lasts across configuration changes of this
        // fragment but is not shared with the activity or sibling fragments.
        storeViewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(StoreViewModel::class.java)

        if (activity is SetupWizardActivity) {
            fragmentRootView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
        }
        svRoot = fragmentRootView.findViewById(R.id.svRoot)
        ivImage = fragmentRootView.findViewById(R.id.ivImage)
        tvTitle = fragmentRootView.findViewById(R.id.tvTitle)
        tvSubTitle = fragmentRootView.findViewById(R.id.tvSubTitle)
        tvDescription = fragmentRootView.findViewById(R.id.tvDescription)
        tvPrice = fragmentRootView.findViewById(R.id.tvPrice)
        tvCrossedPrice = fragmentRootView.findViewById(R.id.tvCrossedPrice)
        tvSubscriptionValidity = fragmentRootView.findViewById(R.id.tvSubscriptionValidity)
        viewFeatured = fragmentRootView.findViewById(R.id.viewFeatured)
        progressBar = fragmentRootView.findViewById(R.id.progressBar)
        tvBuyNow = fragmentRootView.findViewById(R.id.tvBuyNow)
        progressBarInBuyNow = fragmentRootView.findViewById(R.id.progressBarInBuyNow)
        ivGiftImage = fragmentRootView.findViewById(R.id.ivGiftImage)
        tvGiftBuyNow = fragmentRootView.findViewById(R.id.tvGiftBuyNow)

        // Both entry points use the same id; the buy button asks for the device-limit check, while
        // the gift image skips it.
        tvBuyNow.setOnClickListener {
            buyNowClicked(subscriptionId, true)
        }

        ivGiftImage.setOnClickListener {
            buyNowClicked(subscriptionId, false)
        }

        getUserIdTokenAndFetchData()
        AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(inflater.context),"shown_subscription_item_details")

        return fragmentRootView
    }

    /**
     * There are three cases. With no signed-in uid, details are fetched without a token. A
     * signed-in user in a StoreBaseActivity uses the cached token, or requests one asynchronously
     * when that token is empty. A signed-in user in any other activity starts no fetch. The retry
     * button in showErrorView also calls this method.
     */
    fun getUserIdTokenAndFetchData() {
        if (TextUtils.isEmpty(FirebaseAuth.getInstance().uid)) {
            fetchStoreItemsDetails(null)
        } else if (activity is StoreBaseActivity) {
            val storeBaseActivity: StoreBaseActivity = activity as StoreBaseActivity
            val validFirebaseIdToken = storeBaseActivity.validFirebaseIdToken
            if (TextUtils.isEmpty(validFirebaseIdToken)) {
                SubscriptionManager.getFirebaseUserToken(FirebaseUserTokenCallback(storeBaseActivity, this))
            } else {
                fetchStoreItemsDetails(validFirebaseIdToken)
            }
        }
    }

    private fun fetchStoreItemsDetails(idToken : String?) {
        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so results stop
        // arriving once the view is destroyed.
        storeViewModel.fetchStoreItemsDetails(idToken, subscriptionId).observe(viewLifecycleOwner, StoreObserver(this, 5))
    }

    /**
     * A null storeItemDetails falls into the not-purchased branch and re-enables the button.
     */
    fun setBuyNowBackgroundAndVariables() {
        if (storeItemDetails?.purchased == true) {
            tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
            tvBuyNow.isEnabled = false
            tvBuyNow.text = activity?.resources?.getString(R.string.purchased) ?: ""
            progressBarInBuyNow.visibility = View.GONE
            hasBought = true
        } else {
            tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
            tvBuyNow.isEnabled = true
            tvBuyNow.text = activity?.resources?.getString(R.string.buy_now) ?: ""
            progressBarInBuyNow.visibility = View.GONE
            hasBought = false
        }
    }

    /**
     * Calls for any id other than this fragment's subscription are ignored.
     */
    fun buyNowClicked(packId: String, showDeviceExceedBottomSheet: Boolean) {
        if (packId != subscriptionId) return

        if (FirebaseAuth.getInstance().currentUser == null) {
            activity?.let {
                if (it is AppCompatActivity) {
                    LoginBottomSheet.show(it)
                }
            }
        } else {
            val ctx = requireContext()
            if (ThemeHelper.haveNetworkConnection(ctx)) {
                // An already bought subscription only disables the button, with the "subscribe"
                // label, and returns without opening any sheet.
                if (hasBought) {
                    tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
                    tvBuyNow.isEnabled = false
                    tvBuyNow.text = activity?.resources?.getString(R.string.subscribe) ?: ""
                    progressBarInBuyNow.visibility = View.GONE
                    return
                }
                activity?.let {
                    // The device-limit check only runs for the buy button
                    // (showDeviceExceedBottomSheet = true); a gift click goes straight to the
                    // purchase sheet.
                    if (showDeviceExceedBottomSheet && SubscriptionManager.isDeviceLimitExceededV2(it)) {
                        SubscriptionManager.showDeviceLimitBottomSheet(it)
// DialogHelper missing everywhere; SubscriptionManager's sheet shows instead:                         DialogHelper.show(it as AppCompatActivity) {
// DialogHelper missing:                             buyNowClicked(packId,false)
// DialogHelper missing:                         }
                        return
                    } else {
                        // The host must be a HostActivity or this cast throws. Without loaded
                        // details, the sheet gets giftable false, product id "years1" and price 0.
                        PurchaseSheetHolder.show(
                            it as HostActivity,
                            storeItemDetails?.giftable?:false,
                            "subscription",
                            subscriptionId,
                            storeItemDetails?.googlePlayProductId ?: "years1",
                            storeItemDetails?.priceBdt ?: 0,
                            false
                        )
                    }
                }
            } else {
                Toast.makeText(ctx, resources.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides any visible error view too, so a retry moves from the error state back to the spinner.
     */
    fun showHideUIOnDataLoadBegin() {
        progressBar.visibility = View.VISIBLE
        svRoot.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE
        viewNoInternet?.visibility = View.GONE
    }

    // Shows the error view, inflating it on first use
    fun showErrorView(isInternetError:Boolean) {
        progressBar.visibility = View.GONE
        svRoot.visibility = View.GONE
        tvBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE

        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so the
        // inflated view is cached and later calls just make it visible again.
        if (viewNoInternet == null) {
            viewNoInternet = fragmentRootView.findViewById<ViewStub>(R.id.viewNoInternet).inflate()
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                getUserIdTokenAndFetchData()
            }
        } else {
            viewNoInternet?.visibility = View.VISIBLE
        }

        if(isInternetError){
            // These ivImage/tvTitle/tvSubTitle lookups are scoped to the error view, so they reach
            // its own children and not the fragment's fields with the same ids.
            viewNoInternet?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.no_internet_image)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvTitle)?.setText(resources.getString(R.string.no_internet))
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.setText(resources.getString(R.string.please_check_your_internet_connection_and_try_again))
        }else{
            viewNoInternet?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(R.drawable.something_went_wrong)
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvTitle)?.setText(resources.getString(R.string.something_went_wrong))
            viewNoInternet?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.setText(resources.getString(R.string.something_went_wrong_and_try_again))
        }

        // Raises the error view above its siblings in the shared parent so it is drawn on top.
        viewNoInternet?.bringToFront()
    }


    /**
     * Loads the photo only when a user is signed in, has a photo URL and the profile view was
     * bound; otherwise the existing image stays.
     */
    fun updateProfileInfo() {
        FirebaseAuth.getInstance().currentUser?.let { user ->
            val name = user.displayName
            val email = user.email
            val profilePicUri = user.photoUrl

            profilePicUri?.let {
                ivProfile?.let {view ->
                    Glide.with(view).load(profilePicUri).placeholder(R.drawable.profile_icon) .into(view)
                }
            }
        }
    }

    fun updateProfileInfoAfterLogout() {
        ivProfile?.setImageResource(R.drawable.profile_icon)
    }

    /**
     * Pairs with makeBuyNowStatusReset. Neither method changes hasBought, so only
     * setBuyNowBackgroundAndVariables updates the purchased state.
     */
    fun makeBuyNowStatusAsProcessing() {
        tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
        tvBuyNow.isEnabled = false
        tvBuyNow.text = activity?.resources?.getString(R.string.processing_with_dots) ?: ""
        progressBarInBuyNow.visibility = View.VISIBLE
    }

    fun makeBuyNowStatusReset() {
        tvBuyNow.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_background_with_ripple_effect)
        tvBuyNow.isEnabled = true
        tvBuyNow.text = activity?.resources?.getString(R.string.buy_now) ?: ""
        progressBarInBuyNow.visibility = View.GONE
    }


    /**
     * Shares progressBarInBuyNow with the buy button, so gift and buy processing states toggle the
     * same spinner.
     */
    fun makeGiftProcessing() {
        tvGiftBuyNow.visibility = View.VISIBLE
        progressBarInBuyNow.visibility = View.VISIBLE
    }

    fun makeGiftProcessingReset() {
        tvGiftBuyNow.visibility = View.GONE
        progressBarInBuyNow.visibility = View.GONE

    }

    companion object {
        val TAG = "SubscriptionDetailsF"
    }


}
