/*
 * Runs live translation for the keyboard's translation field. Edits to the field and manual
 * retrigger requests are merged into one debounced stream, and each input goes to an online or
 * offline engine chosen from KeyboardViewManager state. The states that come back drive the shared
 * keyboard views, and errors decide between a toast, a switch to offline, or a prompt to install
 * the module or download models. manageTranslation must be running for triggerTranslationManually
 * to have any effect. checkForTranslationFeature resets the rate-limit toast flag and picks the
 * first view for a language pair.
 */
package normeno.keyboard.translate

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ui.checkForInternet
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.util.concurrent.TimeoutException
import keyboard.media.LanguageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import retrofit2.HttpException
import normeno.keyboard.R

class TranslationManager constructor(private val context: Application, ) {

    /**
     * Job that translates the latest input. Each new input cancels and replaces it, and it is
     * cleared when its channelFlow closes or when cancelTranslation runs.
     */
    private var currentTranslationJob: Job? = null

    private val offlineModuleManager: OfflineModuleManager by  lazy {OfflineModuleManager(context)}

    /**
     * Counter used only as a retrigger signal. A StateFlow skips values equal to the current one,
     * so incrementing it makes sure every manual trigger emits. Collecting it also emits the
     * current value once at start, which pushes the field's present text through the pipeline.
     */
    private val translationTrigger = MutableStateFlow(0)

    /**
     * Shared between the trigger map, which sets it, and the distinctUntilChanged comparator,
     * which clears it. While it is set, the next comparison reports a change, so re-sending
     * identical text still reaches the engine.
     */
    private var forceTrigger = false

    /**
     * Limits the rate-limit toast to one until checkForTranslationFeature resets it.
     */
    private var hasShownRateLimitToastThisSession = false

    /**
     * Switches the selected type to OFFLINE, and refreshes the toggle, only when the status flow
     * reports true; a null flow changes nothing. collectLatest returns only when that flow
     * completes, so a caller suspends for that long.
     */
    private suspend fun checkAndSetOfflineTranslation(
        sourceLangCode: String,
        targetLangCode: String
    ) {
        val offlineModelDownloadedStatus =
            offlineModuleManager.isLanguageModelsDownloaded(sourceLangCode, targetLangCode)
        offlineModelDownloadedStatus?.collectLatest { modelsDownloadStatus ->
            if (modelsDownloadStatus) {
                KeyboardViewManager.getInstance().selectedTranslationType =
                    TranslationType.OFFLINE
                KeyboardViewManager.getInstance().setActiveToggleBtnState()
            }
        }
    }

    /**
     * Has three outcomes. If the offline feature is missing, the install prompt is shown. If the
     * models are downloaded, the keyboard switches to offline and retriggers. Otherwise the
     * download prompt is shown. The retrigger re-sends the same text past distinctUntilChanged,
     * and getEngine now returns the offline engine for it.
     */
    private suspend fun fallBackToOfflineOrPromptDownload( sourceLangCode: String, targetLangCode: String){
        val modelDownloadText: TextView = KeyboardViewManager.getInstance().modelDownloadWarning
        val isOfflineInstalled = offlineModuleManager.isTranslationFeatureInstalled()
        if (!isOfflineInstalled) {
            setTextForDownloadModule(modelDownloadText, "install_module")
        } else {
            var isModelDownloadedForInputLangs =
                offlineModuleManager.isLanguageModelsDownloaded(
                    sourceLangCode,
                    targetLangCode
                )
           // A null status flow is treated like models not yet downloaded.
           if(isModelDownloadedForInputLangs!=null){
               isModelDownloadedForInputLangs.collectLatest { modelIsDownloaded ->
                   if (modelIsDownloaded) {
                       KeyboardViewManager.getInstance().selectedTranslationType =
                           TranslationType.OFFLINE
                       KeyboardViewManager.getInstance().setActiveToggleBtnState()
                       triggerTranslationManually()
                   }else{
                       setTextForDownloadModule(
                           modelDownloadText,
                           "download_model",
                           sourceLangCode,
                           targetLangCode
                       )
                   }

               }
           }else{
               setTextForDownloadModule(
                   modelDownloadText,
                   "download_model",
                   sourceLangCode,
                   targetLangCode
               )
           }
        }
    }

    /**
     * Builds a new engine on every call, with this priority: forced offline first, then the user's
     * selected type, then connectivity. For example, with no selected type and no internet, the
     * result is OfflineTranslateEngine.
     */
    private fun getEngine():TranslationEngine=
          if (KeyboardViewManager.getInstance().isForceOfflineTranslate) {
            // Force offline translate overrides user selection
                OfflineTranslateEngine(context)
      } else {
          when (KeyboardViewManager.getInstance().selectedTranslationType) {
              TranslationType.OFFLINE -> OfflineTranslateEngine(context)
              TranslationType.ONLINE -> OnlineTranslateEngine()
              null -> {
                  if (checkForInternet(context)) OnlineTranslateEngine()
                  else OfflineTranslateEngine(context)
              }
          }
      }

    // Check if exception is a 429 rate limit error
    private fun isRateLimitedError(exception: Exception?): Boolean {
        // Only a retrofit HttpException with status 429 counts; null and every other exception
        // give false.
        return when (exception) {
            // Exception is 429
            is HttpException -> exception.code() == 429
            else -> false
        }
    }

    /**
     * All user-facing strings here are resolved through this localized context, not the raw
     * Application.
     */
    private fun localizedContext(): Context  = LanguageUtils.buildLocalizedContext(context)

    /**
     * Hides the main group and fills the warning view with a prompt whose clickable part opens the
     * download activity. Any caseText other than "download_model" builds the install prompt, which
     * is why the language codes default to empty.
     */
    private fun setTextForDownloadModule(
        modelDownloadText: TextView,
        caseText: String,
        sourceLangCode: String = "",
        targetLangCode: String = ""
    ) {
        controlMainViewVisibility(false)

        var textStr: String
        var clickableStr: String
        val localizedContext = localizedContext()
        if (caseText == "download_model") {
            // The tag records which prompt is currently shown.
            modelDownloadText.tag = "download_model"
            // A code that is not found yields an empty name inside the message.
            val sourceLangName: String =
                getLanguageItemByCode(sourceLangCode)?.nameBn ?: ""
            val targetLangName: String =
                getLanguageItemByCode(targetLangCode)?.nameBn ?: ""
            textStr = localizedContext.getString(
                R.string.offline_translation_models_need_to_be_downloaded,
                sourceLangName, targetLangName
            )
            clickableStr = localizedContext.getString(R.string.offline_translate_download_clickable_part)
        } else {
            modelDownloadText.tag = "install_module"
            textStr = localizedContext.getString(R.string.download_offline_translate_hint_str)
            clickableStr = localizedContext.getString(R.string.offline_translate_hint_clickable_part)
        }
        val downloadText: SpannableString = SpannableString(textStr)

        // The clickable string must appear literally inside the full text, and the first
        // occurrence is used. For example, with text "Tap Download now" and part "Download", the
        // index is 4 and the span covers [4, 12).
        val clickablePartIndex =
            textStr.indexOf(clickableStr)
        // A missing part gives -1. The text is then shown without a link, and the mismatch is
        // recorded in Crashlytics.
        if (clickablePartIndex >= 0) {
            val clickablePartLastIndex = clickablePartIndex + clickableStr.length
            downloadText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    KeyboardViewManager.getInstance().openDownloadActivity(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLUE
                    ds.isUnderlineText = false
                }
            }, clickablePartIndex, clickablePartLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("clickable part \"$clickableStr\" not found in \"$textStr\""))
        }

        modelDownloadText.text = downloadText
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the press color.
        modelDownloadText.movementMethod = LinkMovementMethod.getInstance()
        modelDownloadText.highlightColor = Color.TRANSPARENT
    }

    /**
     * Switches between the main group and the second group. The loading indicator is hidden in
     * both cases, and the toggle buttons follow the same flag.
     */
    fun controlMainViewVisibility(isVisible: Boolean) {
        if (isVisible) {
            KeyboardViewManager.getInstance().mainVisibilityGroup.visibility = View.VISIBLE
            KeyboardViewManager.getInstance().secondVisibilityGroup.visibility = View.GONE
            KeyboardViewManager.getInstance().loadingTranslate.visibility = View.GONE
            // Retry is offered only when the field has text to translate again.
            KeyboardViewManager.getInstance().retryIconBtn.visibility =
                if (KeyboardViewManager.getInstance().translationEditField.text.length > 0) View.VISIBLE else View.GONE
        } else {
            KeyboardViewManager.getInstance().mainVisibilityGroup.visibility = View.GONE
            KeyboardViewManager.getInstance().loadingTranslate.visibility = View.GONE
            KeyboardViewManager.getInstance().secondVisibilityGroup.visibility = View.VISIBLE
            KeyboardViewManager.getInstance().retryIconBtn.visibility = View.GONE
        }
        setVisibilityOfToggleBtn(isVisible)
    }


    /**
     * Builds the whole pipeline in a new Main-dispatcher scope, so each call starts a separate
     * collection. The final collect runs on Main because flowOn only changes the dispatcher of
     * upstream operators.
     */
    fun manageTranslation() {
        CoroutineScope(Dispatchers.Main).launch() {
            val translationEditText: EditText =
                KeyboardViewManager.getInstance().translationEditField
            val textChanges: Flow<String> =
                textChanges(translationEditText)
            // Maps each counter value to the field's current text and flags it as forced.
            val userTriggeredFlow = translationTrigger.map {
               // force flag ensures matching inputs are regarded as different
                forceTrigger = true
                KeyboardViewManager.getInstance().translationEditField.text.toString()
            }

            // Merge both user changes & force triggers
            merge(textChanges, userTriggeredFlow)
                .debounce(500)
                .distinctUntilChanged(areEquivalent = { old, new ->
                    if (forceTrigger) {
                        // Runs after the 500 ms debounce. A pending force flag makes this
                        // comparison return "different" and clears the flag. For example, if the
                        // field holds "hola" and retry is pressed, the second "hola" still passes.
                        // Otherwise this is plain string equality.
                        forceTrigger = false
                        return@distinctUntilChanged false
                    } else {
                        old == new
                    }
                })
                .filter { input ->
                    val value: LatinIme? = KeyboardViewManager.getInstance().getmLatinIME()
                    // Reads up to 50 characters before the cursor in the host editor, only to
                    // check whether any text is present there.
                    val count50TextBeforeCursor: CharSequence? =
                        value?.mainInputConnection?.getTextBeforeCursor(50, 0)
                    // When the field is emptied while focused and the host has text before the
                    // cursor, an empty string is committed. Empty input is then filtered out and
                    // never reaches an engine.
                    if (input.isEmpty() && KeyboardViewManager.getInstance().translationEditField.isFocused && (count50TextBeforeCursor?.length
                            ?: 0) > 0
                    ) KeyboardViewManager.getInstance().commitTranslationText("")
                    input.isNotEmpty()
                }
                .flowOn(Dispatchers.Main)
                .transformLatest { input: String ->
                    val sourceLangCode = KeyboardViewManager.getInstance().sourceLang.code
                    val targetLangCode = KeyboardViewManager.getInstance().targetLang.code
                    val translationEngine: TranslationEngine = getEngine()

                    // transformLatest cancels the block for the previous input when a new one
                    // arrives. That closes this channelFlow, and its awaitClose cancels the
                    // running job.
                    emitAll(
                        channelFlow {
                            // Also cancels any job left in the shared field, so at most one
                            // translation job is tracked.
                            currentTranslationJob?.cancel()
                            currentTranslationJob = launch {
                                // Exceptions thrown by the engine flow are printed and swallowed
                                // here and produce no state. States the engine emits itself,
                                // ErrorState included, are forwarded downstream.
                                translationEngine.translate(input, sourceLangCode, targetLangCode).catch { e ->
                                    e.printStackTrace()
                                }.collect { state ->
                                    send(state)

                                    // log a successful translation
                                    if (state is TranslationDataState.LoadedState<*>) {
                                        // Logged once per loaded result, tagged offline or online
                                        // by the engine's class.
                                        FirebaseAnalytics.getInstance(context).logEvent(
                                            "translation_complete",
                                            bundleOf("type" to if (translationEngine is OfflineTranslateEngine) "offline" else "online")
                                        )
                                    }
                                }
                            }

                            // Nothing closes the channel, so it stays open until transformLatest
                            // or the outer collection cancels it. Because of this, emitAll does
                            // not return on its own.
                            awaitClose {
                                currentTranslationJob?.cancel()
                                currentTranslationJob = null
                            }
                        }
                    )
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                }
                .collect { result: TranslationDataState ->
                    val loadingView: View =
                        KeyboardViewManager.getInstance().loadingTranslate
                    // The prompt and loading views are fetched from KeyboardViewManager for each
                    // result.
                    val modelDownloadText: TextView =
                        KeyboardViewManager.getInstance().modelDownloadWarning
                    when (result) {
                        is TranslationDataState.IdleState -> {
                            loadingView.visibility = View.GONE
                        }

                        is TranslationDataState.LanguageModelsNeedToBeDownloaded -> {
                            // Uses the current language codes, not the names carried by the
                            // result; the names only go into the analytics event.
                            setTextForDownloadModule(
                                modelDownloadText,
                                "download_model",
                                KeyboardViewManager.getInstance().sourceLang.code,
                                KeyboardViewManager.getInstance().targetLang.code
                            )
                            FirebaseAnalytics.getInstance(context).logEvent(
                                "shown_model_need_to_be_downloaded",
                                bundleOf(
                                    "source_lang" to result.sourceLangName,
                                    "target_lang" to result.targetLangName,
                                )
                            )
                        }

                        // This branch matches by equality rather than by type.
                        TranslationDataState.OfflineFeatureNeedToBeInstalled -> {
                            setTextForDownloadModule(
                                modelDownloadText,
                                "install_module"
                            )
                            FirebaseAnalytics.getInstance(context).logEvent(
                                "shown_module_need_to_be_installed",
                                bundleOf()
                            )
                        }

                        is TranslationDataState.LoadedState<*> -> {
                            // A loaded result hides the spinner and commits the translated string.
                            loadingView.visibility = View.GONE
                            KeyboardViewManager.getInstance()
                                .commitTranslationText(result.translatedString)
                        }

                        is TranslationDataState.LoadingState -> {
                            // Retry is hidden while a translation is in flight.
                            loadingView.visibility = View.VISIBLE
                            KeyboardViewManager.getInstance().retryIconBtn.visibility = View.GONE
                        }

                        is TranslationDataState.ErrorState -> {
                            loadingView.visibility = View.GONE
                             // The language codes are read when the error arrives, for use by the
                             // fallback paths.
                             val sourceLangCode = KeyboardViewManager.getInstance().sourceLang.code
                            val targetLangCode = KeyboardViewManager.getInstance().targetLang.code
                            // Handle fallback to offline
                            if (result.exception is IOException || result.exception is TimeoutException) {
                                // A network failure or timeout switches to offline only if the
                                // models are already downloaded, and it does not retrigger. The
                                // toast appears only after checkAndSetOfflineTranslation returns.
                                checkAndSetOfflineTranslation(sourceLangCode, targetLangCode)
                                showErrorToast(localizedContext().getString(R.string.no_internet_str))
                            }
                            else if(isRateLimitedError(result.exception)) {
                                // show toast on first error of session
                                if (!hasShownRateLimitToastThisSession) {
                                    // The flag is set before the toast, so repeated 429s in one
                                    // session show a single toast.
                                    hasShownRateLimitToastThisSession = true
                                    showErrorToast(localizedContext().getString(R.string.translation_rate_limit_exceeded_str))
                                }

                                // attempt fallback
                                fallBackToOfflineOrPromptDownload(sourceLangCode, targetLangCode)

                            } else {
                                // Covers every other exception, including a null one.
                                showErrorToast(localizedContext().getString(R.string.something_went_wrong_str))
                            }

                            // log error
                            FirebaseAnalytics.getInstance(context).logEvent(
                                "translation_error",
                                bundleOf()
                            )
                        }
                    }
                }
        }
    }

    /**
     * The toggle buttons stay hidden whenever offline is forced, even when the main view is shown.
     */
    private fun setVisibilityOfToggleBtn(isVisible: Boolean) {
        val isForceOfflineTranslate = KeyboardViewManager.getInstance().isForceOfflineTranslate
        if (isVisible && !isForceOfflineTranslate) {
            KeyboardViewManager.getInstance().leftToggleBtn.visibility = View.VISIBLE
            KeyboardViewManager.getInstance().rightToggleBtn.visibility = View.VISIBLE
        } else {
            KeyboardViewManager.getInstance().rightToggleBtn.visibility = View.GONE
            KeyboardViewManager.getInstance().leftToggleBtn.visibility = View.GONE

        }
    }

    /**
     * Shows a long toast using the Application context.
     */
    private fun showErrorToast(errorStr: String) {
        Toast.makeText(context, errorStr, Toast.LENGTH_LONG).show()
    }
    /**
     * Emits the field's whole text after every edit. The watcher is removed when the collector
     * cancels; a failed trySend is ignored.
     */
    private fun textChanges(editText: EditText): Flow<String> =
        callbackFlow {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    before: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    before: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    trySend(text.toString())
                }
            }
            editText.addTextChangedListener(watcher)

            //run when the flow collector cancels the coroutine
            awaitClose {
                //remove the textchange listener from edittext itself.
                editText.removeTextChangedListener(watcher)
            }
        }

    /**
     * Stops only the current job and the spinner. The pipeline keeps running, and the next input
     * starts a new job.
     */
    fun cancelTranslation() {
        currentTranslationJob?.cancel()
        currentTranslationJob = null

        KeyboardViewManager.getInstance().loadingTranslate.visibility = View.GONE
    }

    /**
     * Resets the rate-limit toast flag and chooses the engine. It then stores that choice in
     * selectedTranslationType, so later getEngine calls follow it even when it was picked by
     * connectivity.
     */
    fun checkForTranslationFeature(
        sourceLang: LanguageItem,
        targetLang: LanguageItem,
    ) {
        hasShownRateLimitToastThisSession = false
        val modelDownloadText: TextView = KeyboardViewManager.getInstance().modelDownloadWarning
        val translationEngine = getEngine()
        when (translationEngine) {
            is OfflineTranslateEngine -> {
                KeyboardViewManager.getInstance().selectedTranslationType =
                    TranslationType.OFFLINE
                // A missing offline feature shows the install prompt without checking the models.
                if (!translationEngine.isOfflineTranslationInstalled()) {
                    setTextForDownloadModule(modelDownloadText, "install_module")
                } else {
                    // A separate coroutine is needed because collectLatest suspends for as long as
                    // the status flow keeps emitting.
                    CoroutineScope(Dispatchers.Main).launch {
                        val modelsDownloadStatus: Flow<Boolean>? =
                            translationEngine.isLanguageModelsDownloaded(
                                sourceLang.code,
                                targetLang.code
                            )
                         // A null status flow leaves the view as it is. Each emission otherwise
                         // shows the download prompt when false and the main view when true.
                         modelsDownloadStatus?.collectLatest {
                            if (!it) {
                                setTextForDownloadModule(
                                    modelDownloadText,
                                    "download_model",
                                    sourceLang.code,
                                    targetLang.code
                                )
                            } else {
                                controlMainViewVisibility(true)
                            }
                        }
                    }
                }
            }

            else -> {
                // Any engine that is not offline is recorded as ONLINE, and the main view is
                // shown.
                KeyboardViewManager.getInstance().selectedTranslationType =
                    TranslationType.ONLINE
                controlMainViewVisibility(true)
            }
        }
    }

    fun triggerTranslationManually() {
        // Incrementing always produces a new value, so the StateFlow emits even for a repeated
        // request.
        translationTrigger.value = (translationTrigger.value + 1)
    }
}
