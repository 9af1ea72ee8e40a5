/*
 * Shows the start page of a tutorial level. onCreate copies the level title, subtitle, ids,
 * zero-based position, layout name and supported layouts out of the arguments. onViewCreated fills
 * the views, wires the toolbar back button and the start button, may request a banner ad and logs
 * an analytics event. The start button pops the back stack and opens PracticeFragment with the
 * same values plus the last_level flag. Banner results come back through BannerAdListener, which
 * reads this fragment's binding, so any ad that loads before onCreateView or after the binding is
 * cleared is not shown.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.BannerAdHelper
import app.ads.InterstitialAdManager
import app.ads.SubscriptionManager
import app.insets.InsetsUtils
import app.ui.getNumberByLanguage
import app.ui.binding.LevelStarterBinding
import normeno.keyboard.R
import normeno.keyboard.NormenoApp

class TutorialLevelFragment : Fragment() {

    /**
     * Assigned in onCreateView; BannerAdListener reads it and does nothing while it is null.
     */
    var binding: LevelStarterBinding? = null
    var layoutName: String = ""
    var tutorialId: Int = 0
    var levelTitle: String = ""
    var tutorialSubTitle: String = ""
    var levelId: Int = 0
    var levelPosition: Int = 0
    var interstitialAds: InterstitialAdManager? = null


    /**
     * The cast throws if the host activity is not an AppCompatActivity. The top back stack entry
     * is popped before the practice screen is shown, and a missing last_level argument counts as
     * false.
     */
    fun showLevelAgain() {
        val keyboardService = activity as AppCompatActivity
        keyboardService.supportFragmentManager.popBackStack()
        PracticeFragment.showFragment(
            keyboardService,
            levelPosition,
            tutorialId,
            levelId,
            supportedLayouts,
            layoutName,
            arguments?.getBoolean("last_level", false) ?: false
        )
    }

    /**
     * Stays null when supported_layouts_param is missing, and is passed unchanged to
     * PracticeFragment.showFragment.
     */
    var supportedLayouts: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default: empty strings, zeros and a null layout
        // list.
        arguments.apply {
            if (this != null) {
                levelTitle = getString("level_title", "")
                layoutName = getString("layout_name", "")
                tutorialSubTitle = getString("tutorial_sub_title", "")
                levelId = getInt("level_id", 0)
                levelPosition = getInt("level_position", 0)
                tutorialId = getInt("tutorial_id", 0)
                supportedLayouts = getStringArrayList("supported_layouts_param")

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LevelStarterBinding.inflate(inflater)
        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views underneath.
        binding?.root?.setOnClickListener { }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading a tutorial interstitial as soon as the view exists, using the application
        // context so the manager does not hold the activity.
        interstitialAds = InterstitialAdManager(requireContext().applicationContext)
        interstitialAds?.loadTutorialInterstitialAd()

        binding?.root?.let {
            InsetsUtils.applyStatusAndNavBarInsets(it)
        }
        binding?.toolbar?.toolbar?.let {
            val mainActivity: TextView? = binding?.toolbar?.toolbarTitle
            mainActivity?.text = layoutName
            it.setNavigationOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding?.let {
            it.starterViews.visibility = View.VISIBLE
            it.tvTitle.text = levelTitle
            it.subTitle.text = tutorialSubTitle

            // levelPosition is zero-based. For example, position 2 becomes "3", which is passed
            // through getNumberByLanguage and then formatted into R.string.str_level.
            it.tvLevel.text =
                getString(R.string.str_level, getNumberByLanguage((levelPosition + 1).toString()))

            it.levelStartBtn.setOnClickListener {
                showLevelAgain()
            }
        }

        // The cast throws when the context is null or the application is not a NormenoApp. The
        // exception is printed and application stays null.
        var application: NormenoApp? = null
        try {
            application = context?.applicationContext as NormenoApp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val adMobAdShowStatus = AiSettingsCache.getAdMobAdShowStatus(context)

        val appOpenManager = application?.appOpenManager
        // A null application or app open manager counts as eligible. The banner is skipped when
        // the manager reports the user as not eligible, the user is subscribed, the ad status is
        // missing, or showInTutorialLevelStart is false.
        if (application == null || appOpenManager == null || !appOpenManager.isNotEligibleForBannerAds()) {
            if (!SubscriptionManager.isUserSubscribed(requireContext()) &&
                adMobAdShowStatus != null && adMobAdShowStatus.showInTutorialLevelStart
            ) {
                val adIdBySelectedLanguage =
                    resources.getString(R.string.tutorial_level_start_banner_ad_id)

                // No frame layout is passed, so the loaded ad reaches the screen only through
                // BannerAdListener, which inserts it into adsParent.
                BannerAdHelper.bannerAdSizeConfigAbleSetUp(
                    requireActivity(),
                    true,
                    adIdBySelectedLanguage,
                    200,
                    5,
                    frameLayout = null,
                    bannerAdListener = BannerAdListener(this),
                    logEvent = false
                )
            }
        }

        // Logs the page opening with the layout name each time the view is created.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = bundleOf()
        bundle.putString("layout_name", layoutName)
        mFirebaseAnalytics.logEvent("open_tutorial_start_page", bundle)


    }

    companion object {

    }
}
