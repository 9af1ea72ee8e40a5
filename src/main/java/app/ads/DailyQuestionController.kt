/*
 * Runs a daily quiz inside the keyboard's extra-options panel: it binds a question to either a
 * sentence-building layout or a fill-in-the-gaps layout, gathers the hints the user picks, checks
 * them against the accepted answers and swaps the question for a result view. setupQuestionData
 * must be called after dailyQuestion is set, because it picks the layout, resets the picked hints
 * and creates the selection trackers the first time. Tracker observers and the gap handler call
 * back into updateSelection, which calls checkAnswer once enough hints are picked. uiState records
 * which view is showing, so hideAllView and showCurrentQuestionUI can hide and restore it.
 */
package app.ads

import adapter.HintAdapter
import adapter.QuestionBodyAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Barrier
import androidx.core.os.bundleOf
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import keyboard.media.AdapterItemProvider
import keyboard.media.HintSelectionPredicates
import keyboard.media.QuestionTextFormatter
import keyboard.media.RecyclerViewItemLookup
import keyboard.media.SentenceOutputView
import keyboard.media.SingleSelectionPredicates
import normeno.keyboard.R
import normeno.keyboard.model.Hint
import normeno.keyboard.model.Question
import normeno.keyboard.model.QuestionBody
import normeno.keyboard.model.Type

class DailyQuestionController(
    private val context: LatinIme,
    private val rootView: View?,
    dailyLearningInMoreOptions: View,
    question: Question?
) {
    /**
     * Each tracker is built only once, on the first setupQuestionData call that needs it, and is
     * then reused for every later question.
     */
    internal var gapTracker: SelectionTracker<String>? = null
    internal var hintTracker: SelectionTracker<String>? = null
    private var outputTracker: SelectionTracker<String>? = null
    private val questionContainer: View = dailyLearningInMoreOptions
    private val questionName = dailyLearningInMoreOptions.findViewById<TextView>(R.id.question_name)
    private val questionText = dailyLearningInMoreOptions.findViewById<TextView>(R.id.questionTv)
    private val answerLayout = dailyLearningInMoreOptions.findViewById<FlexboxLayout>(R.id.dummy_output)
    private val inputList = dailyLearningInMoreOptions.findViewById<RecyclerView>(R.id.input_list)
    private val outputList = dailyLearningInMoreOptions.findViewById<RecyclerView>(R.id.output_list)
    private val gapSelectList = dailyLearningInMoreOptions.findViewById<RecyclerView>(R.id.gap_select_list)
    private var downloadButton: TextView? = null
    private val gapList = dailyLearningInMoreOptions.findViewById<RecyclerView>(R.id.gap_list)
    private var gapCount = 0
    /**
     * Set only when the constructor receives a non-null question, so reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dailyQuestion: Question
    /**
     * Holds the picked hints in order; setupSentenceBuilding passes this same list to
     * outputAdapter, and each answer check reads it.
     */
    internal val selectedHints = mutableListOf<Hint?>()
    /**
     * Records which view is on screen (sentence building, gaps or result) so that hiding and
     * restoring affect only that view.
     */
    private var uiState = SearchUiType.NO_UI

    /**
     * Lazy because a ViewStub can be inflated only once; the first read inflates it, and later
     * reads reuse that view, or null if rootView or the stub is missing.
     */
    private val resultView by lazy(LazyThreadSafetyMode.NONE) { inflateResultView() }

    internal val inputAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING)
    private val outputAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING_OUTPUT)
    internal val questionAdapter: QuestionBodyAdapter
    internal val gapSelectAdapter = HintAdapter(Type.LEARN_SENTENCE_BUILDING)

    init {
        question?.let { dailyQuestion = it }

        val appIconButton = dailyLearningInMoreOptions.findViewById<ImageView>(R.id.dovashi_icon)

        appIconButton.setOnClickListener { openPlayStore() }

        inputList.adapter = inputAdapter
        inputList.layoutManager = FlexboxLayoutManager(context).apply { flexWrap = 1 }

        outputList.adapter = outputAdapter
        outputList.layoutManager = FlexboxLayoutManager(context).apply { flexWrap = 1 }

        // Assigned in init rather than at its declaration because the gap handler needs a
        // reference to this controller.
        questionAdapter = QuestionBodyAdapter().apply {
            setType(Type.FILL_IN_GAPS_WITH_TEXT)
            setOnGapSelectedLister(QuestionGapHandler(this@DailyQuestionController))
        }

        gapList.adapter = questionAdapter
        gapList.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = 1
            justifyContent = JustifyContent.SPACE_EVENLY
        }

        gapSelectList.adapter = gapSelectAdapter
        gapSelectList.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = 1
        }
    }

    private fun inflateResultView(): View? {
        val viewStub = rootView?.findViewById<ViewStub>(R.id.dailyLearningResultViewStub)
        return viewStub?.inflate()
    }

    /**
     * Counts gap items only while the cached count is 0, so the body is walked once per question;
     * the GAPS branch resets the count first. A body with no gaps is recounted on each call, and a
     * null body or item throws.
     */
    internal fun countGaps(body: List<QuestionBody?>?): Int {
        if (gapCount == 0) body!!.forEach { if (it!!.type == "gap") gapCount += 1 }
        return gapCount
    }

    // Returns a deep copy of the question whose gaps are filled with the given hints, in order.
    internal fun updateQuestion(hints: List<Hint?>, question: Question?): Question? {
        if (question == null) return null
        // The Gson round trip yields an independent object graph, so editing copy.body leaves the
        // caller's question unchanged.
        val json = Gson().toJson(question)
        val copy = Gson().fromJson(json, Question::class.java)
        val body = copy.body!!
        var index = 0
        for (item in body) {
            if (item != null && item.type == "gap") {
                // Gaps that have no hint yet are cleared and left enabled, so the user can still
                // fill them. Example: body [word, gap, word, gap] with hints [A] gives the first
                // gap "A" (disabled) and the second gap "" (enabled).
                if (index > hints.size - 1) {
                    item.word = ""
                    item.isEnable = true
                    continue
                }
                val hint = hints[index]
                item.word = hint?.hint
                item.isEnable = false
                index++
            }
        }
        return copy
    }

    // Adds the selected hint and checks the answer once enough hints are selected.
    internal fun updateSelection(hint: Hint?) {
        selectedHints.add(hint)
        // For gap questions the check runs as soon as the number of picks equals the number of
        // gaps. If that count doesn't match, the word-count test below still applies.
        if (dailyQuestion.type == "FILL_IN_GAPS_WITH_TEXT") {
            val gaps = dailyQuestion.body?.count { it?.type == "gap" }
            if (gaps != null && gaps == selectedHints.size) {
                checkAnswer()
                return
            }
        }
        dailyQuestion.answer?.fullTexts?.let { fullTexts ->
            if (fullTexts.any { it?.split(" ")?.size == selectedHints.size }) checkAnswer()
        }
    }

    fun checkAnswer() {
        var answer = ""
        val answerText = if (dailyQuestion.type == "FILL_IN_GAPS_WITH_TEXT") {
            val sb = StringBuilder()
            var index = 0
            dailyQuestion.body!!.forEach {
                if (it != null && it.type == "word") sb.append(it.word).append(" ")
                else {
                    if (index < selectedHints.size) {
                        sb.append(selectedHints[index]?.hint).append(" ")
                        index++
                    }
                }
            }
            sb.toString()
        } else {
            selectedHints.forEach { if (it != null) answer += "${it.hint} " }
            answer
        }

        val correctAnswer = dailyQuestion.answer
        correctAnswer?.fullTexts?.let { fullTexts ->
            for (text in fullTexts) {
                // The match ignores case and outer spaces only, so inner spacing and punctuation
                // must equal one accepted answer exactly.
                if (text?.trim()?.lowercase() == answerText.trim().lowercase()) {
                    showQuizResult()
                    // The first match shows the result, stores this question's id as the last one
                    // played, logs "correct" and returns, so the wrong-answer path is skipped.
                    AiSettingsCache.setLastPlayedQuiz(context, dailyQuestion.id)
                    val bundle = bundleOf("status" to "correct")
                    FirebaseAnalytics.getInstance(context).logEvent("dovashi_learning_quiz_played", bundle)
                    return
                }
            }
            // Reached only when no accepted answer matches; if the answer or its text list is
            // null, nothing is shown or logged.
            Toast.makeText(
                context,
                "\u0989\u09a4\u09cd\u09a4\u09b0\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09b9\u09df\u09a8\u09bf!",
                Toast.LENGTH_SHORT
            ).show()
            val bundle = bundleOf("status" to "wrong")
            FirebaseAnalytics.getInstance(context).logEvent("dovashi_learning_quiz_played", bundle)
        }
    }

    /**
     * Shows exactly one of the result view and the question container, then points the layout
     * barrier at whichever view is now visible.
     */
    private fun setResultVisible(visible: Boolean) {
        if (visible) {
            resultView?.visibility = View.VISIBLE
            questionContainer.visibility = View.GONE
            resultView?.let { updateBarrier(it) }
        } else {
            resultView?.visibility = View.GONE
            questionContainer.visibility = View.VISIBLE
            updateBarrier(questionContainer)
        }
    }


    fun openPlayStore() {
        // The keyboard is hidden before the store page opens.
        context.requestHideSelf(0)
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.translator&referrer=utm_source%3Dkeyboard_quiz_play"))
        // NEW_TASK is needed because the activity is started from the input method service rather
        // than from an activity.
        playStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        playStoreIntent.setPackage("com.android.vending")
        context.startActivity(playStoreIntent)
        logEvent2("go_to_dovashi_from_keyboard_quiz")
    }

    /**
     * Adds one invisible SentenceOutputView per hint, and only when the layout is empty. INVISIBLE
     * views still take up space in the layout; a hint with null text gives a view with no text
     * set.
     */
    private fun addHintViews(hint: List<Hint?>?) {
        val answerLayout = answerLayout
        if (hint != null) {
            if (answerLayout.childCount == 0) {
                hint.forEach {
                    SentenceOutputView(context).apply {
                        visibility = View.INVISIBLE
                        it?.hint?.let { text -> setText(text) }
                        answerLayout.addView(this)
                    }
                }
            }
        }
    }

    internal fun setupSentenceBuilding() {
        val hints = dailyQuestion.hints
        hints?.let {
            addHintViews(dailyQuestion.hints)
            inputAdapter.submitList(it)
            // The tracker and its observer are attached only the first time, so observers don't
            // pile up across questions.
            if (hintTracker == null) {
                val itemProvider = AdapterItemProvider(inputAdapter)
                val itemLookup = RecyclerViewItemLookup(inputList)
                val storage = StorageStrategy.createStringStorage()
                hintTracker = SelectionTracker.Builder("hintSelection", inputList, itemProvider, itemLookup, storage)
                    .withSelectionPredicate(HintSelectionPredicates.hintPredicate)
                    .build()
                inputAdapter.setTracker(hintTracker)
                hintTracker?.addObserver(HintSelectionObserver(this))
            }
        }
        if (outputTracker == null) {
            outputTracker = SelectionTracker.Builder("question_selection", outputList, AdapterItemProvider(outputAdapter), RecyclerViewItemLookup(outputList), StorageStrategy.createStringStorage())
                .withSelectionPredicate(SingleSelectionPredicates.singlePredicate)
                .build()
            outputAdapter.setTracker(outputTracker)
            outputTracker?.addObserver(HintDeselectListener(this@DailyQuestionController))
        }
        // Passes in the shared selectedHints list, so the output row shows the same hints the
        // answer check reads.
        outputAdapter.submitList(selectedHints)
    }

    /**
     * Hides only the view that uiState marks as current and leaves uiState unchanged, so
     * showCurrentQuestionUI can bring that view back.
     */
    fun hideAllView() {
        if (uiState == SearchUiType.RESULT_UI) {
            resultView?.visibility = View.GONE
        } else {
            questionContainer.visibility = View.GONE
        }
    }

    private fun bindQuestionText() {
        questionName.text = dailyQuestion.title
        if (dailyQuestion.body != null) {
            // The question sentence is set only when a body exists; otherwise the text from the
            // previous question stays.
            questionText.text = QuestionTextFormatter.getSentence(dailyQuestion.body!!)
        }
    }

    private fun showQuizResult() {
        // The download button listener is attached on the first result only; if the result view
        // can't be inflated, it stays null and is looked up again on the next call.
        if (downloadButton == null) {
            resultView?.let { downloadButton = it.findViewById(R.id.download_btn) }
            downloadButton?.setOnClickListener { openPlayStore() }
        }
        setResultVisible(true)
        uiState = SearchUiType.RESULT_UI
        KeyboardViewManager.getInstance().setCurrentUIType(uiState)
        logEvent2("view_dovashi_learning_quiz_result")
    }

    private fun updateBarrier(withView: View) {
        val barrier = rootView?.findViewById<Barrier>(R.id.barrier2)
        barrier?.let {
            // Besides the banner and promotion views, the barrier tracks the view now visible, so
            // constraints below it follow that view's bottom edge.
            it.referencedIds = intArrayOf(R.id.rootOfBannerViewInMoreRoot, R.id.viewPromotionInMore, withView.id)
        }
        barrier?.requestLayout()
    }

    /**
     * Each question branch clears earlier picks and answer views before binding, so leftovers from
     * the last question can't count toward the new answer.
     */
    fun setupQuestionData(quizType: SearchUiType) {
        when (quizType) {
            SearchUiType.SENTENCE_BUILDING -> {
                bindQuestionText()
                setResultVisible(false)
                questionText.visibility = View.VISIBLE
                selectedHints.clear()
                answerLayout.removeAllViews()

                gapSelectList.visibility = View.GONE
                gapList.visibility = View.GONE
                inputList.visibility = View.VISIBLE
                outputList.visibility = View.VISIBLE
                setupSentenceBuilding()
                uiState = SearchUiType.SENTENCE_BUILDING
                KeyboardViewManager.getInstance().setCurrentUIType(uiState)
                logEvent2("view_dovashi_learning_question")
            }

            SearchUiType.GAPS -> {
                bindQuestionText()
                setResultVisible(false)
                questionText.visibility = View.GONE
                // Reset so that countGaps below counts the body of the current question.
                gapCount = 0
                selectedHints.clear()
                answerLayout.removeAllViews()

                gapSelectList.visibility = View.VISIBLE
                gapList.visibility = View.VISIBLE
                inputList.visibility = View.GONE
                outputList.visibility = View.GONE

                if (dailyQuestion.body != null) {
                    questionAdapter.submitList(dailyQuestion.body!!)
                }

                dailyQuestion.hints?.let { hints ->
                    addHintViews(dailyQuestion.hints)
                    gapSelectAdapter.submitList(hints)
                    if (gapTracker == null) {
                        gapTracker = SelectionTracker.Builder(
                            "hintSelection",
                            gapSelectList,
                            AdapterItemProvider(gapSelectAdapter),
                            RecyclerViewItemLookup(gapSelectList),
                            StorageStrategy.createStringStorage()
                        )
                            .withSelectionPredicate(
                                if (countGaps(dailyQuestion.body) == 1) SingleSelectionPredicates.singlePredicate
                                else SelectionPolicy(this)
                            )
                            .build()
                        gapSelectAdapter.setTracker(gapTracker)
                        gapTracker?.addObserver(GapSelectListener(this))
                    }
                }
                uiState = SearchUiType.GAPS
                KeyboardViewManager.getInstance().setCurrentUIType(uiState)
                logEvent2("view_dovashi_learning_question")
            }

            SearchUiType.RESULT_UI -> {
                showQuizResult()
            }

            else -> uiState = SearchUiType.NO_UI
        }
    }

    /**
     * Logs the named analytics event with an empty parameter bundle.
     */
    private fun logEvent2(eventName: String) {
        val bundle = bundleOf()
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    /**
     * Restores the view that hideAllView hid, without clearing picks or rebinding, and logs a view
     * event for it.
     */
    fun showCurrentQuestionUI() {
        if (uiState == SearchUiType.RESULT_UI) {
            // Show the result view
            resultView?.let {
                it.visibility = View.VISIBLE
                updateBarrier(it)
            }
            logEvent2("view_dovashi_learning_quiz_result")
        } else {
            // Show the question container
            questionContainer.visibility = View.VISIBLE
            updateBarrier(questionContainer)
            logEvent2("view_dovashi_learning_question")
        }
    }
}
