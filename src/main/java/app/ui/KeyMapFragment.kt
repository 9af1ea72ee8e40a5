/*
 * Shows a list of keyboard key maps, each pointing to an HTML page, and passes the tapped entry to
 * SwitchingFunction. onCreateView inflates the binding. onViewCreated then sets the insets,
 * toolbar and list, decides whether to request a banner ad, and logs an analytics event. Each time
 * the screen resumes, it asks the running keyboard service to hide itself.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BannerAdHelper
import app.ads.SubscriptionManager
import app.ui.binding.KeyMapsBinding
import analytics.AdAnalyticsHelper
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import keyboard.media.InsetHelper
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.AdMobAdShowStatus

class KeyMapFragment : Fragment() {

    companion object {
    }

    /**
     * Set in onCreateView and always read through safe calls, so if it is null the later view
     * steps just do nothing.
     */
    private var binding: KeyMapsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and its root becomes the fragment's view.
        binding = KeyMapsBinding.inflate(inflater)

        // An empty click listener still makes the root clickable, so taps on blank areas stop here
        // instead of reaching views behind the fragment.
        binding?.root?.setOnClickListener() {

        }

        return binding?.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // This hides the keyboard every time the screen resumes, including on return from a keymap
        // page; there is none to hide while the keyboard service isn't running.
        KeyboardViewManager.getInstance().getmLatinIME()?.requestHideSelf(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply status bar and navigation bar insets
        binding?.root?.let { InsetHelper.applyStatusBarInset(it) }
        binding?.items?.let { InsetHelper.applyNavBarInset(it, false) }

        binding?.toolbar?.toolbar?.let { toolbar ->
            binding?.toolbar?.toolbarTitle?.text = getString(R.string.home_grid_item_key_map)

            toolbar.setNavigationOnClickListener {
                // The toolbar's back arrow goes through the activity's normal back handling, the
                // same as the system back button.
                requireActivity().onBackPressed()
            }
        }

        // Tapping a row hands that item's WebFileData and this fragment to SwitchingFunction.
        var adapter = KeyMapAdapter(
            onCallback = { item ->
                SwitchingFunction(item.data, this)
            }
        )

        // A fixed list of two entries, each with a title, a description and the HTML file name of
        // its key map page.
        val dataList = listOf(
            KeyMapItem(WebFileData("অভ্র", getString(R.string.avro_keymap_des), "keymapview.html")),
            KeyMapItem(WebFileData(getString(R.string.sohoj), getString(R.string.sohoj_keymap_des), "sohojkeymap.html")),
        )

        adapter.submitItems(dataList)

        binding?.items?.layoutManager = LinearLayoutManager(context)
        binding?.items?.adapter = adapter

        var application: NormenoApp? = null;
        try {
            // If there is no context or it is not a NormenoApp, the cast throws and is caught.
            // application then stays null and the eligibility check below is skipped.
            application = context?.applicationContext as NormenoApp
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A null status makes the showInTutorialHome check below fail, so no banner is requested.
        var adMobAdShowStatus: AdMobAdShowStatus? =
            AiSettingsCache.getAdMobAdShowStatus(context)


        var adsManager = application?.appOpenManager;

        // Branches are checked in order and the banner is requested only in the last one. For
        // example, a subscribed user whose showInTutorialHome flag is true still gets no banner,
        // because the subscription branch matches first.
        if (application != null && adsManager != null && adsManager.isNotEligibleForBannerAds()) {
        } else if (SubscriptionManager.isUserSubscribed(requireContext())) {
        } else if (adMobAdShowStatus?.showInTutorialHome == true) {
            // Requests a configurable banner with the key map ad unit, maxHeight 200, maxTime 5,
            // no frame layout and event logging off, and gives this fragment to KeyMapAdListener.
            BannerAdHelper.bannerAdSizeConfigAbleSetUp(
                activity = requireActivity(),
                isConfigAble = true,
                adUnitId = resources.getString(R.string.key_map_banner_ad_id),
                maxHeight = 200,
                maxTime = 5,
                frameLayout = null,
                bannerAdListener = KeyMapAdListener(fm = this),
                logEvent = false
            )
        }

        // This event is logged on every view creation, whether or not a banner was requested.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        AdAnalyticsHelper.logEvent(firebaseAnalytics, "open_key_map_layouts")
    }
}
