/*
 * Hosts one level's practice as a pager that is driven by PracticeViewModel state. showFragment
 * packs the arguments and onCreate reads them back. onViewCreated gets the activity-scoped view
 * models, requests the pages and launches one collector per state field: loading, pages, current
 * page, error and finish. Each collector acts only when its field changes. When the level is
 * finished, its completion is stored through TutorialViewModel and the fragment pops itself.
 * Errors show a retry view that is inflated on first use.
 */
package app.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import adapters.PracticePageAdapter
import app.ads.InterstitialAdManager
import app.ui.getNumberByLanguage
import app.ui.binding.PracticeParentBinding
import com.google.firebase.analytics.FirebaseAnalytics
import helpers.KeyboardHelper
import keyboard.media.applyStatusAndImeAwareNavBarInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import normeno.keyboard.R
import normeno.keyboard.database.AppRoomDatabase

class PracticeFragment : Fragment() {

    var layoutName: String = ""
    var currentLevelPos = 0
    /**
     * Handed to the page adapter once the pager is set up.
     */
    private var supportedLayouts: ArrayList<String>? = null
    var tutorialId: Int = 0
    var levelId: Int = 0
    lateinit var adHelper: InterstitialAdManager
    lateinit var viewModel: PracticeViewModel
    lateinit var levelViewModel: TutorialViewModel
    private var lastLevel: Boolean = false
    /**
     * Set in onCreateView, so every use goes through safe calls.
     */
    private var binding: PracticeParentBinding? = null
    private var noInternetView: View? = null

    companion object {
        /** Opens the practice of a level over the activity's content; back returns. */
        fun showFragment(
            activity: AppCompatActivity, levelPosition: Int, tutorialId: Int, levelId: Int,
            supportedLayouts: ArrayList<String>?, layoutName: String, lastLevel: Boolean
        ) {
            val fragment = PracticeFragment()
            // These keys must match the ones onCreate reads, or values fall back to their
            // defaults.
            fragment.arguments = bundleOf(
                "level_id" to levelId, "current_level_pos" to levelPosition, "tutorial_id" to tutorialId,
                "supported_layouts_param" to supportedLayouts, "layoutName" to layoutName, "last_level" to lastLevel
            )
            // The fragment is added over the current content rather than replacing it, so the
            // screen below stays alive and back pops this entry.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack("PracticeFragment").commit()
        }
    }

    // Ads are shown halfway through levels that have at least five pages.
    private fun isEligibleToShowAds(state: PracticePageState): Boolean {
        // Example: 6 pages give middle page 3, so this is true only on page index 3. With 5 pages
        // it is true on index 2, and with 4 or fewer it is never true.
        val size = state.pages?.size ?: 0
        val middlePage = size / 2
        return size >= 5 && state.currentPage == middlePage
    }

    private fun showNoInternetLayout(isNoInternet: Boolean) {
        // The first call inflates the view and wires Retry, which hides the view and refetches.
        // Later calls only make it visible again.
        if (noInternetView == null) {
            noInternetView = binding?.viewNoInternet?.inflate()
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                noInternetView?.visibility = View.GONE
                viewModel.getPracticeData(tutorialId, levelId)
            }
        } else {
            noInternetView?.visibility = View.VISIBLE
        }
        // True only for socket, timeout or unknown-host failures, as mapped in fetchPages.
        if (isNoInternet) {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.no_internet_image)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text =
                resources.getString(R.string.no_internet)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text =
                resources.getString(R.string.please_check_your_internet_connection_and_try_again)
        } else {
            noInternetView?.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.something_went_wrong)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text =
                resources.getString(R.string.something_went_wrong)
            noInternetView?.findViewById<AppCompatTextView>(R.id.tvSubTitle)?.text =
                resources.getString(R.string.something_went_wrong_and_try_again)
        }
        // Brought to the front so it covers the pager and the loading indicator.
        noInternetView?.bringToFront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built on the application context, so the manager does not hold on to the activity.
        adHelper = InterstitialAdManager(requireContext().applicationContext)
        // Missing arguments default to 0, an empty name or false.
        arguments?.let {
            levelId = it.getInt("level_id", 0)
            currentLevelPos = it.getInt("current_level_pos", 0)
            tutorialId = it.getInt("tutorial_id", 0)
            supportedLayouts = it.getStringArrayList("supported_layouts_param")
            layoutName = it.getString("layoutName", "")
            lastLevel = it.getBoolean("last_level", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PracticeParentBinding.inflate(inflater)
        // Swallows clicks on the page background
        binding?.root?.setOnClickListener { }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both view models are activity-scoped and outlive this fragment, so cleared() is called
        // explicitly here.
        viewModel.cleared()

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(
            PracticeViewModel::class.java
        )
        // The factory builds a TutorialViewModel backed by the Room database.
        levelViewModel = ViewModelProvider(
            requireActivity(),
            PracticeViewModelFactory(AppRoomDatabase.getInstance(requireContext().applicationContext))
        ).get(TutorialViewModel::class.java)
        // Runs on every view creation, so the pages are fetched again when the view is rebuilt.
        viewModel.getPracticeData(tutorialId, levelId)
        binding?.root?.applyStatusAndImeAwareNavBarInsets()

        // Title is the layout name plus the 1-based level; position 0 shows level 1, formatted
        // through getNumberByLanguage.
        binding?.toolbar?.toolbar?.let { toolbar ->
            binding?.toolbar?.toolbarTitle?.text ="$layoutName/"+getString(
                R.string.str_level,
                getNumberByLanguage((currentLevelPos + 1).toString())
            )
            toolbar.setNavigationOnClickListener {
                KeyboardHelper.hideKeyboard(requireActivity())
                requireActivity().onBackPressed()
            }

        }
        val adapter = PracticePageAdapter(this)
        lifecycleScope.launch {
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collectLatest {
                if (it) {
                    binding?.loading?.visibility = View.VISIBLE
                } else {
                    binding?.loading?.visibility = View.GONE

                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.pages }.distinctUntilChanged().collectLatest {
                // A null or empty list is ignored. A new non-empty list is loaded and the pager
                // returns to the first page.
                if (!it.isNullOrEmpty()) {
                    adapter.setPracticeData(it)
                    binding?.practicePager?.currentItem = 0
                }
            }
        }
        lifecycleScope.launch {
            // The pager follows the page the view model is on
            viewModel.state.map { it.currentPage }.distinctUntilChanged().collectLatest {
                binding?.practicePager?.currentItem = it
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.errorMessage }.distinctUntilChanged().collectLatest {
                // A null error does nothing, so the retry view is hidden only by its Retry button.
                if (it != null) showNoInternetLayout(it.isNetworkError)
            }
        }
        lifecycleScope.launch {
            // Going past the last page completes the level: it is stored, and back leads to the levels
            viewModel.state.map { it.finishedPage }.distinctUntilChanged().collectLatest {
                if (it) {
                    levelViewModel.insertLevelCompletedDataToDatabase(levelId, false)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        binding?.practicePager?.let {viewPager2 ->
            viewPager2.adapter = adapter
            // Swiping is disabled, so pages change only through currentPage in the state.
            viewPager2.isUserInputEnabled = false
            // Keeps one neighbouring page built on each side of the visible one.
            viewPager2.offscreenPageLimit = 1

        }
        adapter.setSupportedLayout(supportedLayouts)
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = bundleOf()
        bundle.putString("layout_name", layoutName)
        // Logged on each view creation, including when the view is rebuilt.
        mFirebaseAnalytics.logEvent("started_practice_level_page", bundle)

    }

}
