/*
 * Runs one typing exercise in which the learner types the shown word into an edit field. On each
 * text change the trimmed text is compared with the expected answer, which toggles the tick icon,
 * the field background and the next controls. The answer button and rulesTv open a solution popup,
 * which may first be held behind a rewarded interstitial; the ad callbacks coordinate with the
 * popup through the popupShowing and popupPending flags. While the fragment is resumed, keyboard
 * layout changes reported by KeyboardViewManager enable or disable the answer and hint buttons
 * against the layouts passed in the arguments. Moving on goes through the activity-scoped
 * PracticeViewModel.
 */
package app.ui2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import app.adcallback.BannerAdCallback
import app.ads.BannerAdHelper
import app.ads.InterstitialAdManager
import app.ads.RewardAdLoader
import app.ads.SubscriptionManager
import app.ads.TextViewClickHandler
import app.ui.KeyboardVisibilityListener
import app.ui.setKeyboardVisibilityListener
import app.ui.showKeyBoard
import app.ui.binding.TypingPracticeBinding
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.AnswerRewardInterstitialAds
import normeno.keyboard.practice.models.PracticeModel
import normeno.keyboard.practice.models.TypingPracticeData

class TypingPracticeFragment : Fragment() {
    var adLoaded = false
    var firstLoad = false
    var binding: TypingPracticeBinding? = null
    var titleView: TextView? = null
    var selectedView: View? = null
    var viewModel: PracticeViewModel? = null
    var practiceData: TypingPracticeData? = null
    var practiceModel: PracticeModel? = null

    var title: String = ""
    /**
     * True while the solution popup opened by showHintPopup is up; the popup's dismiss callback
     * clears it.
     */
    var popupShowing = false
    /**
     * Set once a reward ad is on screen, so the next showHintPopup call opens the popup instead of
     * stopping at the already-showing guard.
     */
    var popupPending = false
    var rewardAds: AnswerRewardInterstitialAds? = null
    /**
     * isLayoutAvailable overwrites this field with the last layout code it compares.
     */
    var layoutCode = 0
    var keyboardLayouts: ArrayList<String>? = null

    /**
     * Null or blank input returns at once and leaves the previous tick, background and next state
     * in place. A null expected answer never matches, so the else branch runs and the next
     * controls stay disabled.
     */
    private fun checkAnswer(text: String?) {
        if (text.isNullOrBlank()) return
        if (text.trim() == practiceData?.answer?.trim()) {
            binding?.practice?.tikIcon?.visibility = View.VISIBLE
            binding?.nextBtn?.isEnabled = true
            binding?.nextTv?.isEnabled = true
            binding?.arrowIcon?.isEnabled = true
            binding?.practice?.typedEn?.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.practice_edit_text_bg_correct_state
            )
        } else {
            binding?.practice?.tikIcon?.visibility = View.INVISIBLE
            binding?.practice?.typedEn?.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.practice_edit_text_background
            )
            binding?.nextBtn?.isEnabled = false
            binding?.nextTv?.isEnabled = false
            binding?.arrowIcon?.isEnabled = false
        }
    }

    /**
     * Returns false when the compared code matches any entry of keyboardLayouts, and true
     * otherwise, including when the list is null. A layoutCode of 2 is replaced by twoWayMode
     * before comparing. Unknown names map to 1, the same as english. Example: with
     * ["avro","english"] and current code 1, "avro" maps to 0 and does not match, "english" maps
     * to 1 and matches, so the result is false.
     */
    fun isLayoutAvailable(layoutCode: Int, twoWayMode: Int): Boolean {
        var l = layoutCode
        if (l == 2) {
            l = twoWayMode
        }

        if (keyboardLayouts != null) {
            for (layout in keyboardLayouts!!) {
                val layoutCodeToCheck = when (layout) {
                    "avro" -> 0
                    "english" -> 1
                    "arabic" -> 3
                    "chakma" -> 4
                    "sylheti" -> 5
                    "probhat" -> 6
                    "jatiyo" -> 7
                    "sohoj" -> 8
                    else -> 1
                }

                // Written on every pass, so after the loop this field holds the matching code or
                // the code of the last entry.
                this.layoutCode = layoutCodeToCheck
                if (this.layoutCode == l) {
                    return false
                }
            }
        }

        return true
    }


    /**
     * A button is enabled only when enabled is true and its text is not empty. A null
     * practiceData, solution or hint is not treated as empty, so in that case enabled alone
     * decides.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding?.answer?.isEnabled = (practiceData?.solution?.isEmpty() != true) && enabled
        binding?.tutorial?.isEnabled = (practiceData?.hint?.isEmpty() != true) && enabled
    }

    /**
     * Trace of the guard: if popupShowing is true and popupPending is false, the call clears
     * popupShowing and returns without showing anything, so the next call opens the popup. If
     * popupPending is true, both flags are cleared and the popup is shown.
     */
    fun showHintPopup(parent: View) {
        if(popupShowing || popupPending) {
            popupShowing = false
            if(popupPending) {
                popupPending = false
            } else {
                return
            }
        }
        val layout = binding?.root
        PracticePopupHelper.showPopup(
            layout,
            parent,
            practiceData?.solution ?: ""
        ) {
            // Runs when the popup closes and resets the guard and the selected state of the view
            // that opened it.
            popupShowing = false
            parent.isSelected = false
        }

        popupShowing = true
        parent.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed practice_param leaves practiceModel and practiceData null. In
        // that case no word is shown, and checkAnswer can never match.
        practiceModel = arguments?.getSerializable("practice_param") as? PracticeModel
        practiceData = practiceModel?.data
        title = practiceModel?.title ?: ""
        practiceModel?.id
        keyboardLayouts = arguments?.getStringArrayList("param_keyboard_layout")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TypingPracticeBinding.inflate(inflater)
        // An empty listener makes the root clickable, so stray taps do not pass through to views
        // below.
        binding?.root?.setOnClickListener { }
        return binding?.root

    }

    override fun onPause() {
        super.onPause()
        // Clears the layout-change callback registered in onResume, so the keyboard manager stops
        // calling this fragment while it is not resumed.
        KeyboardViewManager.getInstance().setOnChangeKeyboardLayout(null)
        PracticePopupHelper.dismissPopUp()
    }

    override fun onResume() {
        super.onResume()
        // Each layout switch recomputes the answer and hint buttons from isLayoutAvailable.
        KeyboardViewManager.getInstance().setOnChangeKeyboardLayout {
            setButtonsEnabled(isLayoutAvailable(KeyboardViewManager.currentLayoutCode, KeyboardViewManager.twoWayMode))
        }
        binding?.root?.let {
            setKeyboardVisibilityListener(it, object : KeyboardVisibilityListener {
                override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                    if (practiceData != null) {
                        // Any change in keyboard visibility bounces the next button, as long as
                        // practice data is present.
                        ButtonEffects.buttonClickBounceEffect(binding?.nextBtn)
                    }
                }
            })
        }
        (requireActivity() as AppCompatActivity).showKeyBoard(binding?.practice?.typedEn)
        context?.applicationContext?.let {
            // Each resume creates a new InterstitialAdManager and starts a tutorial interstitial
            // load; the instance is not stored.
            InterstitialAdManager(it).loadTutorialInterstitialAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity as owner, so every fragment of that activity shares the same
        // PracticeViewModel instance.
        viewModel = ViewModelProvider(requireActivity())[PracticeViewModel::class.java]
        // The returned value is not used. Only the layoutCode field changes, and button states are
        // left as they are.
        isLayoutAvailable(KeyboardViewManager.currentLayoutCode, KeyboardViewManager.twoWayMode)


        var application: NormenoApp? = null
        try {
             // Throws when the context is null or is not a NormenoApp; the exception is printed
             // and application stays null.
             application = context?.applicationContext as NormenoApp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val adMobAdShowStatus = AiSettingsCache.getTypingPracticeAdsShowData(application)
        val showAds = adMobAdShowStatus?.enableBanner
        val id = adMobAdShowStatus?.bannerId
        val appOpenManager = application?.appOpenManager
        // A null application or app open manager counts as eligible. A banner also needs a
        // non-subscribed user, a present ad status and enableBanner set to true.
        if (application == null || appOpenManager == null || !appOpenManager.isNotEligibleForBannerAds()) {
            if (!SubscriptionManager.isUserSubscribed(requireContext()) && adMobAdShowStatus != null && adMobAdShowStatus.enableBanner)  {
                val adIdBySelectedLanguage =
                    if (!id.isNullOrEmpty()) id else resources.getString(R.string.typing_practice_banner_id)
                BannerAdHelper.bannerAdSizeConfigAbleSetUp(
                    requireActivity(),
                    true,
                    adIdBySelectedLanguage,
                    250,
                    5,
                    frameLayout = null,
                    bannerAdListener = object : BannerAdCallback {
                        override fun onAdLoaded(adView: AdView) {
                            val bannerAd: ViewGroup? = binding?.bannerAdsLayout?.rootView
                            bannerAd?.let {
                                // With more than one child present, index 0 is removed. The new ad
                                // is then appended at the end, while BannerAdListener inserts at
                                // index 0.
                                if (it.childCount > 1) {
                                    it.removeViewAt(0)
                                }
                                it.addView(adView)
                            }
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                        }

                        override fun onAdImpression() {
                        }

                        override fun onAdOpened() {
                        }

                        override fun onAdClicked() {

                        }

                        override fun onAdClosed() {
                        }
                    },
                    logEvent = false
                )
            }
        }

        // Reads the reward ad settings and starts loading a reward ad right away, so one may
        // already be loaded when the learner asks for the solution.
        rewardAds = AiSettingsCache.getRewardIntersAdsShowStatus(context?.applicationContext)
        context?.applicationContext?.let { RewardAdLoader.loadAd(it, rewardAds) }

        practiceData?.let { data ->
            binding?.practice?.instructionTitle?.text = title
            binding?.practice?.title?.setText(data.word)
        }
        binding?.practice?.let { practice ->
            val rulesTv = practice.rulesTv
            TextViewClickHandler(rulesTv) {
                // When rewardAds is null the tap does nothing at all.
                rewardAds?.let {
                    // The reward ad is shown only to non-subscribers, when enabled and an ad is
                    // already loaded. Otherwise the hint opens directly, but only while the
                    // fragment is attached.
                    if (
                        !SubscriptionManager.isUserSubscribed(requireContext()) &&
                        it.enable && RewardAdLoader.loadedRewardAdInterstitialAd == true) {
                        RewardAdLoader.showAdFromSplashLogic(requireActivity(), reward = true, object :
                            FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                showHintPopup(rulesTv)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                if (!isAdded || isDetached || isRemoving) return
                                showHintPopup(rulesTv)
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()

                            }

                            // Clicking the ad opens the popup at once and sets popupShowing to
                            // true. The later dismissal call then finds popupShowing true and
                            // popupPending false, so it only clears the flag and the popup is not
                            // opened a second time.
                            override fun onAdClicked() {
                                super.onAdClicked()
                                showHintPopup(rulesTv)
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Clearing popupShowing and setting popupPending ensures the popup
                                // opens on the dismissal, failure or click callback, even if one
                                // was showing before the ad.
                                popupPending=true
                                popupShowing=false
                                super.onAdShowedFullScreenContent()

                            }
                        }, "answer_reward_interstitial_ads")
                    } else if (isAdded && !isDetached && !isRemoving) {
                        showHintPopup(rulesTv)
                    }

                }

            }
        }

        binding?.practice?.skipBtn?.setOnClickListener {
            // Skip and next both advance through the shared view model; only the skipped flag
            // differs.
            viewModel?.nextPractice(skipped = true)
        }

        binding?.nextBtn?.setOnClickListener {
            // checkAnswer enables this button only after a correct answer.
            viewModel?.nextPractice(skipped = false)
        }

        binding?.tutorial?.setOnClickListener { buttonView ->
            binding?.bannerAdsLayout?.adsHint?.visibility = View.GONE
            // The hint popup does not use the popupShowing or popupPending flags; it only toggles
            // the button's selected state.
            PracticePopupHelper.showPopup(binding?.root, buttonView, practiceData?.hint ?: "") {
                buttonView.isSelected = false
            }
            buttonView.isSelected = true
        }
        binding?.answer?.setOnClickListener { view->
            binding?.bannerAdsLayout?.adsHint?.visibility = View.GONE
            val title = binding?.practice?.typedEn?.text?.toString().orEmpty()
            // Unlike rulesTv, the ad is offered here only while the typed field is empty, and
            // clicking the ad does not open the popup. A null rewardAds makes the tap do nothing.
            rewardAds?.let{
                if (
                    !SubscriptionManager.isUserSubscribed(requireContext()) &&
                    title.isEmpty() && it.enable  && RewardAdLoader.loadedRewardAdInterstitialAd == true) {
                    RewardAdLoader.showAdFromSplashLogic(requireActivity(), reward = true,object : FullScreenContentCallback(){
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            showHintPopup(view)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // Shows the popup after a failed ad only while the fragment is still
                            // added and not being removed.
                            if (!isAdded || isDetached || isRemoving) return
                            showHintPopup(view)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()

                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // Sets popupPending so the popup opened on dismissal passes the
                            // showHintPopup guard.
                            popupPending=true
                            popupShowing=false
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()

                        }
                    }, "answer_reward_interstitial_ads")
                } else {
                    // Leaves the click handler when the fragment is detached or being removed, so
                    // requireContext-based code in showHintPopup is not reached.
                    if (!isAdded || isDetached || isRemoving) return@setOnClickListener
                    showHintPopup(view)
                }
            }
        }

        binding?.backArrow?.setOnClickListener { view ->
            requireActivity().onBackPressed()
        }

        binding?.practice?.typedEn?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change re-checks the answer. When the field becomes empty, the answer and hint
            // buttons are also recomputed against the current layout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkAnswer(s?.toString())
                if (s?.isNotEmpty() != true) setButtonsEnabled(
                    isLayoutAvailable(
                        KeyboardViewManager.currentLayoutCode, KeyboardViewManager.twoWayMode
                    )
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // Logs the page opening with no parameters each time the view is created.
        mFirebaseAnalytics.logEvent("open_typing_practice_page", bundleOf())

    }

    companion object {

    }
}
