/*
 * Runs a two-step screen that first installs an on-demand translation feature module and then
 * downloads offline language models for a stored source and target language. The fragment builds
 * an OfflineModuleManager in onViewCreated and reads the chosen languages from AiSettingsCache. It
 * then collects the manager's two download-state flows, and each flow drives one step's spinner,
 * icon and instruction typeface, plus the shared download button. When the feature state reaches
 * Ready, step 2 is requested without a click. The button starts one of the two downloads, picked
 * by the action type argument, or closes the screen once the models are done.
 */
package normeno.keyboard.translate

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.checkForInternet
import app.ui.binding.OfflineTranslationDownloadBinding
import analytics.AdAnalyticsHelper
import downloadstate.Completed
import downloadstate.DownloadFailure
import downloadstate.Loading
import downloadstate.Ready
import keyboard.media.LanguageUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import normeno.keyboard.R

@Suppress("DEPRECATION")
class OfflineTranslationDownloadFragment : Fragment() {

    /**
     * Set in onCreateView; every access uses safe calls, so view updates do nothing while it is
     * null.
     */
    private var binding: OfflineTranslationDownloadBinding? = null

    /**
     * Assigned in onViewCreated, so initView, setTextForDownloadSteps and the click handler all
     * rely on running after that assignment.
     */
    private lateinit var offlineModuleManager: OfflineModuleManager

    /**
     * Placeholders until onViewCreated loads the saved choices; their codes go to
     * downloadLanguageModels and their names go to the instruction text and analytics.
     */
    private var sourceLanguageItem = LanguageItem.DEFAULT_BN
    private var targetLangItem = LanguageItem.DEFAULT_EN
    /**
     * Becomes true only when the model flow emits Completed; from then on the download button
     * closes the screen instead of starting a download.
     */
    private var isCompletedDownload = false

    // args
    private var actionType = ""
    /**
     * Loaded in onViewCreated; Loading states apply normalTypeface with Typeface.BOLD style to
     * mark the active step, and other states restore it plain.
     */
    private var normalTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null

    companion object{
        const val TAG: String = "OfflineTranslationFragment"

        /**
         * Stores actionType under "custom_action_type", the key onViewCreated reads back;
         * "install_module" makes the button request the feature install, and any other value makes
         * it request the language models.
         */
        fun newInstance(actionType: String): OfflineTranslationDownloadFragment {
            return OfflineTranslationDownloadFragment().apply {
                arguments = Bundle().apply {
                    putString("custom_action_type", actionType)
                }
            }
        }

        /**
         * Uses add rather than replace, so the fragment is layered over android.R.id.content and
         * tagged with TAG; no back-stack entry is added.
         */
        fun showFragment(
            supportFragmentManager: androidx.fragment.app.FragmentManager,
            fragment: androidx.fragment.app.Fragment
        ) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(android.R.id.content, fragment, TAG)
            fragmentTransaction.commit()
        }

        /**
         * Has three outcomes: after a completed model download it only backs out. With
         * "install_module" it disables the button until a later state re-enables it and asks for
         * the feature module. Otherwise it requests the language models.
         */
        private fun handleDownloadButtonClick(fragment: OfflineTranslationDownloadFragment, it: View) {
            if (fragment.isCompletedDownload) {
                fragment.requireActivity().onBackPressed()
                return
            }

            if (fragment.actionType == "install_module") {
                fragment.setDownloadButtonState(isEnabled = false)
                fragment.offlineModuleManager.requestTranslationFeatureInstall()
            } else {
                // The toast only warns; the request below still goes out with or without a
                // connection.
                if (!checkForInternet(fragment.context))
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG
                    ).show()

                // The download is requested even without a connection
                fragment.offlineModuleManager.downloadLanguageModels(
                    fragment.sourceLanguageItem.code,
                    fragment.targetLangItem.code
                )
            }
        }

        private fun handleNavigateBack(fragment: OfflineTranslationDownloadFragment, it: View) {
            fragment.requireActivity().onBackPressed()
        }
    }

    private fun initView() {
        // Both collectors are started each time the view lifecycle reaches STARTED and are
        // cancelled when it drops below, so the binding updates run only while the view is
        // started.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Step 2 flow. collectLatest cancels a still-running block when a newer state
                    // arrives, and states other than the three handled fall into the empty else.
                    offlineModuleManager.languageModelDownloadState.collectLatest { state ->
                        when (state) {
                            is DownloadFailure -> {
                                binding?.loading2?.visibility = View.GONE
                                binding?.ivTwo?.visibility = View.VISIBLE
                                setDownloadButtonState(true)
                                binding?.instruction2?.typeface = normalTypeface
                            }

                            Loading -> {
                                binding?.instruction2?.setTypeface(normalTypeface, Typeface.BOLD)
                                binding?.loading2?.visibility = View.VISIBLE
                                binding?.ivTwo?.visibility = View.INVISIBLE

                                setDownloadButtonState(false)
                            }

                            // Shows ic_circle_done on step 2, relabels the button and sets
                            // isCompletedDownload, so the next click closes the screen.
                            Completed -> {
                                binding?.loading2?.visibility = View.GONE
                                binding?.ivTwo?.visibility = View.VISIBLE
                                setDrawableForStep(2, isDownloaded = true)
                                setDownloadButtonState(true)
                                binding?.downloadBtn?.text = getString(R.string.done_str)

                                isCompletedDownload = true
                                binding?.instruction2?.typeface = normalTypeface

                                // Log Event: Model Download Success
                                FirebaseAnalytics.getInstance(requireContext())
                                    .logEvent(
                                        "downloaded_language_model", bundleOf(
                                            "source" to sourceLanguageItem.name,
                                            "target" to targetLangItem.name
                                        )
                                    )
                            }

                            else -> {}
                        }
                    }
                }

                launch {
                    // Step 1 flow; the safe call means nothing is collected when the manager
                    // exposes no flow.
                    offlineModuleManager.offlineFeatureDownloadState?.collectLatest { state ->
                        when (state) {
                            is DownloadFailure -> {
                                binding?.loading1?.visibility = View.GONE
                                binding?.ivOne?.visibility = View.VISIBLE

                                setDownloadButtonState(true)
                                binding?.instruction1?.typeface = normalTypeface

                                AdAnalyticsHelper.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        requireContext()
                                    ), "failed_to_download_offline_module"
                                )
                            }

                            Loading -> {
                                binding?.instruction1?.setTypeface(
                                    normalTypeface,
                                    Typeface.BOLD
                                )
                                binding?.loading1?.visibility = View.VISIBLE
                                binding?.ivOne?.visibility = View.INVISIBLE

                                setDownloadButtonState(isEnabled = false)
                            }

                            // Unlike step 2, completion leaves the button disabled; only a later
                            // state, such as the model flow's Completed or either flow's
                            // DownloadFailure, enables it again.
                            Completed -> {
                                binding?.loading1?.visibility = View.GONE
                                binding?.ivOne?.visibility = View.VISIBLE
                                setDownloadButtonState(isEnabled = false)
                                setDrawableForStep(1, isDownloaded = true)
                            }

                            // Chains into step 2 with the same codes the button would pass, so the
                            // user need not click again after the module is ready.
                            Ready -> {
                                binding?.instruction1?.typeface = normalTypeface
                                offlineModuleManager.downloadLanguageModels(
                                    sourceLanguageItem.code,
                                    targetLangItem.code
                                )

                                AdAnalyticsHelper.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        requireContext()
                                    ), "downloaded_offline_module"
                                )

                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Clicks are routed through the companion handler with this fragment passed in explicitly.
        binding?.downloadBtn?.setOnClickListener {
            handleDownloadButtonClick(this, it)
        }

        // Sets the step text and the step 1 icon once, from the current install status; later
        // changes arrive through the flows.
        setTextForDownloadSteps()
    }

    /**
     * Enabled state and background change together, so the button looks disabled whenever it
     * cannot be clicked.
     */
    private fun setDownloadButtonState(isEnabled: Boolean) {
        binding?.downloadBtn?.isEnabled = isEnabled
        binding?.downloadBtn?.background = when (isEnabled) {
            true -> ContextCompat.getDrawable(
                requireContext(),
                R.drawable.button_background_with_ripple_effect
            )
            false -> ContextCompat.getDrawable(requireContext(), R.drawable.button_background_disable)
        }
    }

    /**
     * isDownloaded outranks the step number. For example, step 2 with false shows ic_two on ivTwo,
     * and step 2 with true shows ic_circle_done. Any step other than 1 or 2 changes nothing,
     * returning while choosing either the drawable or the view.
     */
    private fun setDrawableForStep(step: Int, isDownloaded: Boolean) {
        val drawableId = when {
            isDownloaded -> R.drawable.ic_circle_done
            step == 1 -> R.drawable.ic_one
            step == 2 -> R.drawable.ic_two
            else -> return
        }

        val targetView = when (step) {
            1 -> binding?.ivOne
            2 -> binding?.ivTwo
            else -> return // Invalid step, do nothing
        }

        targetView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
    }

    /**
     * Uses nameBn when LanguageUtils.isBengali reports true, otherwise name. Only instruction2
     * gets text here, and step 1 just gets its icon, chosen by isTranslationFeatureInstalled.
     */
    private fun setTextForDownloadSteps() {
        val source =
            if (LanguageUtils.isBengali(requireContext())) sourceLanguageItem.nameBn else sourceLanguageItem.name
        val target =
            if (LanguageUtils.isBengali(requireContext())) targetLangItem.nameBn else targetLangItem.name

        binding?.instruction2?.text =
            getString(R.string.str_lang_model_download_instr, source, target)

        val isFeatureInstalled = offlineModuleManager.isTranslationFeatureInstalled()
        if (isFeatureInstalled) setDrawableForStep(1, isDownloaded = true)
        else {
            setDrawableForStep(1, isDownloaded = false)
        }
    }

    private fun setupToolbar() {
        // Clears the title and applies the setup background only when the host is
        // SetupWizardActivity; the navigation icon leaves the screen the same way the
        // completed-download button does.
        binding?.toolbar?.toolbar?.apply {
            findViewById<android.widget.TextView>(R.id.toolbarTitle).text = ""

            if (activity is SetupWizardActivity) {
                setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.setup_background))
            }

            setNavigationOnClickListener {
                handleNavigateBack(this@OfflineTranslationDownloadFragment, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OfflineTranslationDownloadBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's own destruction, not its view's, so the manager outlives view
        // recreation until then.
        offlineModuleManager.onCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes "", which takes the model-download branch of the click
        // handler.
        actionType = arguments?.getString("custom_action_type") ?: ""

        normalTypeface = ResourcesCompat.getFont(requireContext(), R.font.primary)
        boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.primary)

        // Falls back to the same defaults as the field initialisers when nothing is cached.
        sourceLanguageItem = AiSettingsCache.getLanguageItem(requireContext().applicationContext, "language_source", LanguageItem.DEFAULT_BN)
        targetLangItem = AiSettingsCache.getLanguageItem(requireContext().applicationContext, "language_target", LanguageItem.DEFAULT_EN)

        // Must be assigned before initView, which collects the manager's flows and calls
        // isTranslationFeatureInstalled through setTextForDownloadSteps.
        offlineModuleManager = OfflineModuleManager(requireActivity().application)

        setupToolbar()
        initView()
        AdAnalyticsHelper.logEvent(
            FirebaseAnalytics.getInstance(requireContext()),
            "offline_translation_download_screen"
        )
    }
}
