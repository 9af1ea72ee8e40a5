/*
 * Runs the keyboard's AI panel: it binds views from an already inflated layout, loads text and
 * image actions through AiActionsApi, and moves between several screens by toggling visibility.
 * Those screens are the action list, the text result screen, the image review screen, an inline
 * photo grid and the generated-image screen. Mutable fields such as mode, selectedFeature,
 * selectedImageAction, selectedImageUri and the stored credit values carry state between those
 * screens and the listener classes built with this object. initFromXml must run first, because
 * most methods reach views through fields it fills and their safe calls do nothing while those
 * fields are null. applyPalette can run later and recolors whatever already exists.
 */
package app.ui

import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import changelog.AnalyticsLogger
import com.android.inputmethod.keyboard.PreferenceToggleListener
import com.android.inputmethod.keyboard.SwitchingClickListener
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import keyboard.media.LanguageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import normeno.keyboard.R
import normeno.keyboard.model.AIActionData
import normeno.keyboard.model.AIActionMode
import normeno.keyboard.model.AIActionResponse
import normeno.keyboard.model.AIImageProcessResult
import normeno.keyboard.model.ApiGenericError

/**
 * Every view field starts null and is filled from rootView by initFromXml. Methods therefore use
 * safe calls, and a view the layout lacks is skipped without error. Click handling is split
 * between lambdas in this class and ActionClickListener, PickerClickListener,
 * SwitchingClickListener and PreferenceToggleListener instances that receive this object. Fields
 * marked internal are visible to those classes within the same module.
 */
@Suppress("DEPRECATION")
class AiFeaturesView(
    internal val rootView: View,
    internal val onFeatureClick: (AiFeature) -> Unit
) {

    /**
     * loadAIActions and updateAiActionFromApiData read this to decide which container to reveal.
     * Within this class only showImageMode sets it to "image".
     */
    internal var mode = "text" // "text" or "image"
    /**
     * Stays null until the first successful load. It is kept so refreshLocalization can rebuild
     * the text buttons in a new language without fetching again.
     */
    private var textActions: List<AIActionData>? = null
    /**
     * Holds image actions converted from the API response. Entries without a key or name are
     * dropped during conversion, so this list can be shorter than the server's.
     */
    private var imageActions: List<AiImageAction> = emptyList()
    /**
     * Set by applyPalette. While it is null, resolveTextColor falls back to the theme attribute
     * and newly created buttons keep their layout styling.
     */
    private var palette: Keyboard? = null

    // Views
    private var actionsWrapper: LinearLayout? = null
    private var actionsTitle: TextView? = null
    internal var textModeTab: TextView? = null
    internal var imageModeTab: TextView? = null
    internal var textActionsContainer: FlexboxLayout? = null
    internal var imageActionsContainer: LinearLayout? = null
    private var actionsHint: TextView? = null
    /**
     * In text mode exactly one of this container and actionsHintBottom is visible;
     * updateHintVisibility decides which.
     */
    private var actionsHintContainer: View? = null
    private var actionsHintClose: ImageView? = null
    private var actionsHintBottom: TextView? = null
    private var actionsEmptyState: View? = null
    private var actionsEmptyMessage: TextView? = null
    private var actionsRetryButton: TextView? = null
    private var actionsLoading: ProgressBar? = null

    // Result views
    private var resultContainer: LinearLayout? = null
    private var originalTextContainer: LinearLayout? = null
    private var actionChip: TextView? = null
    private var actionChipContainer: ConstraintLayout? = null
    private var originalText: TextView? = null
    private var errorMessage: TextView? = null
    private var loadingWavy: View? = null
    private var actionButtons: LinearLayout? = null
    private var applyButton: ImageView? = null
    private var undoButton: ImageView? = null
    private var copyButton: ImageView? = null
    internal var textActionButtons: LinearLayout? = null
    private var primaryTextButton: TextView? = null
    private var secondaryTextButton: TextView? = null
    private var closeButton: ImageView? = null
    private var pasteButton: ImageView? = null
    /**
     * Shows credits spent and the balance after a text result. It is hidden when the server
     * reports no spent amount.
     */
    private var textCreditInfo: TextView? = null
    private var spinForCreditsButton: TextView? = null
    private var loginRequiredContainer: LinearLayout? = null
    private var loginRequiredMessage: TextView? = null
    private var loginRequiredLoginButton: TextView? = null
    private var loginRequiredSpinButton: TextView? = null
    /**
     * The continue click lands on this wrapper rather than the inner button, and
     * setProcessingState disables the wrapper while a request is running.
     */
    internal var textContinueWrapper: View? = null
    private var textContinueButton: TextView? = null
    private var textContinueLoading: View? = null

    // Text mode chips
    internal var textModeChipsContainer: FlexboxLayout? = null
    private var replyHintText: TextView? = null
    private var replySuggestionsContainer: LinearLayout? = null
    private var actionsHint2: TextView? = null

    // Image mode selector views
    private var imageResultContainer: LinearLayout? = null
    private var imageActionTitle: TextView? = null
    private var imageResultClose: ImageView? = null

    // Image picker views
    internal var imagePickerFrame: FrameLayout? = null
    internal var imagePickerHint: LinearLayout? = null
    internal var selectedImage: ImageView? = null
    internal var imageRemoveButton: ImageView? = null

    // Style selector views
    private var styleHeaderLabel: TextView? = null
    private var styleChipsContainer: FlexboxLayout? = null

    // Custom prompt preview
    private var customPromptPreviewContainer: LinearLayout? = null
    private var customPromptPreviewText: TextView? = null

    // Image continue button
    private var imageContinueWrapper: View? = null
    private var imageContinueButton: TextView? = null
    private var imageErrorMessage: TextView? = null
    private var imageSpinForCreditsButton: TextView? = null
    private var imageLoginRequiredContainer: LinearLayout? = null
    private var imageLoginRequiredMessage: TextView? = null
    private var imageLoginRequiredLoginButton: TextView? = null
    private var imageLoginRequiredSpinButton: TextView? = null
    private var imageContinueLoading: View? = null
    private var imageOutputContainer: ScrollView? = null
    private var imageOutputClose: ImageView? = null

    // Generated image display
    internal var generatedImage: ImageView? = null
    private var fabSend: ImageView? = null
    private var fabRotate: ImageView? = null
    private var fabSave: ImageView? = null
    private var imageCreditInfo: TextView? = null

    // Inline image picker
    private var featuresScrollView: ScrollView? = null
    private var inlinePickerContainer: LinearLayout? = null
    private var pickerPermissionView: View? = null
    private var pickerPermissionMessage: TextView? = null
    private var pickerPermissionButton: TextView? = null
    private var pickerTitle: TextView? = null
    private var imageGrid: RecyclerView? = null
    /**
     * loadPickerImages replaces this with a new adapter on every call.
     */
    private var imageGridAdapter: InlineImageAdapter? = null

    // Prompt input (set from outside)
    private var promptInputField: EditText? = null
    internal var selectedFeature: AiFeature? = null
    internal var resultText: String? = null
    internal var originalTextForResult: String? = null
    internal var selectedTextMode: AIActionMode? = null
    /**
     * Reset to 0 whenever a reply result view opens and whenever the panel returns to the
     * selection screen.
     */
    internal var replySelectedIndex = 0
    internal var selectedImageAction: AiImageAction? = null
    internal var selectedImageStyle: AiImageStyle? = null
    /**
     * Decides whether the chip tagged "__custom__" is highlighted in updateStyleSelection. It is
     * set together with customPromptText.
     */
    private var customPromptHasText = false
    internal var customPromptText = ""
    /**
     * Becomes true in showCustomPromptOnlyReview. showImageActionReview and showSelectionView set
     * it back to false.
     */
    private var customPromptOnlyReview = false
    /**
     * Non-null once a photo has been picked. updateContinueButton uses it to choose the with-input
     * credit cost instead of the without-input one.
     */
    internal var selectedImageUri: android.net.Uri? = null
    /**
     * Filled only when an image result arrives as base64. A URL result leaves it null, and cleanup
     * clears it.
     */
    internal var selectedImageB64: String? = null
    internal var selectedImageMime = "image/jpeg"
    /**
     * Kept together with the balance so applyLocalizedStrings can rebuild the credit line after a
     * language change. Null means there is no line to rebuild.
     */
    private var textCreditSpent: Int? = null
    /**
     * Displayed truncated to an Int, so a balance of 12.9 reads as 12.
     */
    private var textBalance: Float = 0f
    private var imageCreditSpent: Int? = null
    private var imageBalance: Float = 0f

    /**
     * Callbacks the host assigns. Every call to them in this class goes through ?.invoke, so an
     * unassigned callback turns the matching action into a no-op.
     */
    var onApplyClick: ((String) -> Unit)? = null
    var onCommitClick: ((String) -> Unit)? = null
    var onCustomPromptClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    var onSpinWheelClick: (() -> Unit)? = null
    var onLoginRequired: (() -> Unit)? = null
    var onImageSendClick: ((android.net.Uri?, String, String) -> Unit)? = null
    var onReplySuggestionClick: ((String, Int) -> Unit)? = null
    var onUndoClick: ((String) -> Unit)? = null

    var onEditPromptClick: ((String) -> Unit)? = null

    companion object {
        /**
         * Maps server action keys to icons. A key missing from this map still gets a button, built
         * as a plain text item without an icon.
         */
        private val TEXT_ACTION_ICONS = mapOf(
            "fix_grammar" to R.drawable.ic_ai_fix_grammar,
            "rephrase" to R.drawable.ic_ai_rephrase,
            "make_email" to R.drawable.ic_ai_make_email,
            "social_media" to R.drawable.ic_ai_social_media,
            "make_friendly" to R.drawable.ic_ai_make_friendly,
            "add_emotion" to R.drawable.ic_ai_add_emotion,
            "expand" to R.drawable.ic_ai_expand,
            "make_professional" to R.drawable.ic_ai_make_professional,
            "add_humor" to R.drawable.ic_ai_add_humor,
            "make_slay" to R.drawable.ic_ai_make_slay,
            "drop_rizz" to R.drawable.ic_ai_drop_rizz,
            "emoji_boost" to R.drawable.ic_ai_emoji_boost,
            "reply" to R.drawable.ic_ai_reply,
        )

        /**
         * Maps image action ids to icons in the same way. Ids not listed here fall back to the
         * plain text item in populateImageActions.
         */
        private val IMAGE_ACTION_ICONS = mapOf(
            "sticker" to R.drawable.ic_ai_sticker,
            "cartoon" to R.drawable.ic_ai_cartoon,
            "anime" to R.drawable.ic_ai_anime,
            "meme" to R.drawable.ic_ai_meme,
            "reaction" to R.drawable.ic_ai_reaction,
            "expression" to R.drawable.ic_ai_expression,
            "custom" to R.drawable.ic_ai_prompt,
        )

        /**
         * Builds a two-state tint. The pressed state uses keySelectedBgColor, or itemBgColor when
         * that is -1, and every other state uses itemBgColor. When keySelectedBgColor is -1 both
         * states share one color, so pressing shows no visual change.
         */
        internal fun createButtonTint(palette: Keyboard): android.content.res.ColorStateList {
            val selectedBg = if (palette.keySelectedBgColor != -1) palette.keySelectedBgColor else palette.itemBgColor
            return android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(selectedBg, palette.itemBgColor)
            )
        }

        /**
         * Shortens long text to its head and tail joined by "...", trimming at spaces so words are
         * not cut in half.
         */
        fun truncateForPreview(view: AiFeaturesView, text: String): String {
            // Text of 63 characters or fewer fits and is returned unchanged.
            if (text.length <= 63) return text
            val start = text.take(30)
            val lastSpace = start.lastIndexOf(' ')
            // Cutting at the last space in the 30-character head avoids splitting a word. If that
            // space is at index 0 or there is none, the full 30 characters are kept.
            val truncatedStart = if (lastSpace > 0) text.take(lastSpace) else start
            val end = text.substring(text.length - 30)
            val firstSpace = end.indexOf(' ')
            // The tail is trimmed past its first space only when that space is neither its first
            // nor its last character. For example, a space at index 5 of the 30-character tail
            // keeps the final 24 characters.
            val truncatedEnd = if (firstSpace in 1..<end.length - 1) {
                text.substring(text.length - 30 + firstSpace + 1)
            } else {
                end
            }
            // With the head cut at index 24 and a 24-character tail, a 70-character text becomes
            // 24 + 3 + 24 = 51 characters.
            return "$truncatedStart...$truncatedEnd"
        }
    }

    /**
     * Must run before the other methods. It resolves every view field, wires the listeners,
     * applies localized strings and starts the first action fetch. Calling it again resolves the
     * same views again and starts another fetch.
     */
    fun initFromXml() {
        // Resolve all view references
        actionsWrapper = rootView.findViewById(R.id.ai_actions_wrapper)
        actionsTitle = rootView.findViewById(R.id.ai_actions_title)
        textModeTab = rootView.findViewById(R.id.ai_tab_text)
        imageModeTab = rootView.findViewById(R.id.ai_tab_image)
        textActionsContainer = rootView.findViewById(R.id.ai_actions_container)
        imageActionsContainer = rootView.findViewById(R.id.ai_image_actions_container)
        actionsHint = rootView.findViewById(R.id.ai_actions_hint)
        actionsHintContainer = rootView.findViewById(R.id.ai_actions_hint_container)
        actionsHintClose = rootView.findViewById(R.id.ai_actions_hint_close)
        actionsHintBottom = rootView.findViewById(R.id.ai_actions_hint_bottom)

        // This control and several below get ActionClickListener or PickerClickListener instances
        // that differ only in the integer passed with this object.
        actionsHintClose?.setOnClickListener(ActionClickListener(this, 10))
        actionsEmptyState = rootView.findViewById(R.id.ai_actions_empty_state)
        actionsEmptyMessage = rootView.findViewById(R.id.ai_actions_empty_message)
        actionsRetryButton = rootView.findViewById(R.id.ai_actions_retry_btn)
        // Retry reruns the whole load, which first resets the spinner, both containers and the
        // empty state.
        actionsRetryButton?.setOnClickListener { loadAIActions() }
        actionsLoading = rootView.findViewById(R.id.ai_actions_loading)
        resultContainer = rootView.findViewById(R.id.ai_result_container)
        originalTextContainer = rootView.findViewById(R.id.ai_original_text_container)
        actionChip = rootView.findViewById(R.id.ai_action_chip)
        actionChipContainer = rootView.findViewById(R.id.action_chip_container)
        originalText = rootView.findViewById(R.id.ai_original_text)
        errorMessage = rootView.findViewById(R.id.ai_error_message)
        loadingWavy = rootView.findViewById(R.id.ai_loading_wavy)
        actionButtons = rootView.findViewById(R.id.ai_action_buttons)
        applyButton = rootView.findViewById(R.id.ai_btn_apply)
        undoButton = rootView.findViewById(R.id.ai_btn_undo)
        copyButton = rootView.findViewById(R.id.ai_btn_copy)
        textActionButtons = rootView.findViewById(R.id.ai_text_action_buttons)
        primaryTextButton = rootView.findViewById(R.id.ai_btn_text_primary)
        secondaryTextButton = rootView.findViewById(R.id.ai_btn_text_secondary)
        closeButton = rootView.findViewById(R.id.ai_btn_close)
        pasteButton = rootView.findViewById(R.id.ai_btn_paste)
        textCreditInfo = rootView.findViewById(R.id.ai_text_credit_info)
        spinForCreditsButton = rootView.findViewById(R.id.ai_btn_spin_for_credits)
        spinForCreditsButton?.setOnClickListener { onSpinWheelClick?.invoke() }
        loginRequiredContainer = rootView.findViewById(R.id.ai_login_required_container)
        loginRequiredMessage = rootView.findViewById(R.id.ai_login_required_message)
        loginRequiredLoginButton = rootView.findViewById(R.id.ai_login_required_login_btn)
        loginRequiredSpinButton = rootView.findViewById(R.id.ai_login_required_spin_btn)
        loginRequiredLoginButton?.setOnClickListener { onLoginRequired?.invoke() }
        loginRequiredSpinButton?.setOnClickListener { onSpinWheelClick?.invoke() }
        // Outline backgrounds are drawn from the current text color, so applyPalette rebuilds them
        // whenever the palette changes.
        loginRequiredLoginButton?.background = createOutlineBackground()
        loginRequiredSpinButton?.background = createOutlineBackground()
        textContinueWrapper = rootView.findViewById(R.id.ai_text_btn_continue_wrapper)
        textContinueButton = rootView.findViewById(R.id.ai_text_btn_continue)
        textContinueLoading = rootView.findViewById(R.id.ai_text_continue_loading)
        textModeChipsContainer = rootView.findViewById(R.id.ai_text_mode_chips_container)
        replyHintText = rootView.findViewById(R.id.ai_reply_hint_text)
        replySuggestionsContainer = rootView.findViewById(R.id.ai_reply_suggestions_container)
        actionsHint2 = rootView.findViewById(R.id.ai_actions_hint2)

        textContinueWrapper?.setOnClickListener(ActionClickListener(this, 8))
        pasteButton?.setOnClickListener(ActionClickListener(this, 9))

        // Image selector views
        imageResultContainer = rootView.findViewById(R.id.ai_image_result_container)
        imageActionTitle = rootView.findViewById(R.id.ai_image_action_title)
        imageResultClose = rootView.findViewById(R.id.ai_image_result_close)
        imagePickerFrame = rootView.findViewById(R.id.ai_image_picker_frame)
        imagePickerHint = rootView.findViewById(R.id.ai_image_picker_hint)
        selectedImage = rootView.findViewById(R.id.ai_selected_image)
        imageRemoveButton = rootView.findViewById(R.id.ai_image_remove_btn)
        styleHeaderLabel = rootView.findViewById(R.id.ai_style_header_label)
        styleChipsContainer = rootView.findViewById(R.id.ai_style_chips_container)
        customPromptPreviewContainer = rootView.findViewById(R.id.ai_custom_prompt_preview_container)
        customPromptPreviewText = rootView.findViewById(R.id.ai_custom_prompt_preview_text)
        customPromptPreviewContainer?.setOnClickListener(ActionClickListener(this, 11))


        // Style the action title badge with dynamic corner radius
        val density = rootView.context.resources.displayMetrics.density
        // 0x55 equals 85, the same faint stroke alpha that createPillBackground uses for
        // unselected chips. The corner radius is 6 dp, scaled by screen density.
        imageActionTitle?.let { tv ->
            val drawable = android.graphics.drawable.GradientDrawable()
            drawable.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            drawable.cornerRadius = 6 * density
            drawable.setColor(android.graphics.Color.TRANSPARENT)
            drawable.setStroke(1, resolveTextColor(0x55))
            tv.background = drawable
        }
        imageContinueWrapper = rootView.findViewById(R.id.ai_btn_continue_wrapper)
        imageContinueButton = rootView.findViewById(R.id.ai_btn_continue)
        imageContinueLoading = rootView.findViewById(R.id.ai_continue_loading)

        imageErrorMessage = rootView.findViewById(R.id.ai_image_error_message)
        imageSpinForCreditsButton = rootView.findViewById(R.id.ai_image_btn_spin_for_credits)
        imageSpinForCreditsButton?.setOnClickListener { onSpinWheelClick?.invoke() }
        imageLoginRequiredContainer = rootView.findViewById(R.id.ai_image_login_required_container)
        imageLoginRequiredMessage = rootView.findViewById(R.id.ai_image_login_required_message)
        imageLoginRequiredLoginButton = rootView.findViewById(R.id.ai_image_login_required_login_btn)
        imageLoginRequiredSpinButton = rootView.findViewById(R.id.ai_image_login_required_spin_btn)
        imageLoginRequiredLoginButton?.setOnClickListener { onLoginRequired?.invoke() }
        imageLoginRequiredSpinButton?.setOnClickListener { onSpinWheelClick?.invoke() }
        imageLoginRequiredLoginButton?.background = createOutlineBackground()
        imageLoginRequiredSpinButton?.background = createOutlineBackground()

        imageOutputContainer = rootView.findViewById(R.id.ai_image_output_container)
        imageOutputClose = rootView.findViewById(R.id.ai_image_output_close)
        generatedImage = rootView.findViewById(R.id.ai_generated_image)
        fabSend = rootView.findViewById(R.id.ai_fab_send)
        fabRotate = rootView.findViewById(R.id.ai_fab_rotate)
        fabSave = rootView.findViewById(R.id.ai_fab_save)
        imageCreditInfo = rootView.findViewById(R.id.ai_image_credit_info)

        // Inline image picker
        featuresScrollView = rootView.findViewById(R.id.ai_features_scroll_view)
        inlinePickerContainer = rootView.findViewById(R.id.ai_inline_picker_container)
        pickerPermissionView = rootView.findViewById(R.id.ai_picker_permission_view)
        pickerPermissionMessage = rootView.findViewById(R.id.ai_picker_permission_msg)
        pickerPermissionButton = rootView.findViewById(R.id.ai_picker_permission_btn)
        pickerTitle = rootView.findViewById(R.id.ai_picker_title)
        imageGrid = rootView.findViewById(R.id.ai_image_grid)

        // Apply localized strings
        applyLocalizedStrings()

        // Tab listeners
        textModeTab?.setOnClickListener(ActionClickListener(this, 25))
        // The tab and close listeners differ only in their integer argument. Which mode is shown
        // is otherwise changed through showImageMode and the show methods below.
        imageModeTab?.setOnClickListener(ActionClickListener(this, 27))
        imageResultClose?.setOnClickListener(ActionClickListener(this, 28))
        rootView.findViewById<ImageView>(R.id.ai_picker_close)?.setOnClickListener(ActionClickListener(this, 29))
        // This listener handles the frame until an image is picked; onImagePicked then replaces
        // it.
        imagePickerFrame?.setOnClickListener(PickerClickListener(this, 0))
        imageRemoveButton?.setOnClickListener(PickerClickListener(this, 1))

        // Continue button
        imageContinueWrapper?.setOnClickListener(PickerClickListener(this, 2))

        closeButton?.setOnClickListener(ActionClickListener(this, 0))
        applyButton?.setOnClickListener(ActionClickListener(this, 1))
        undoButton?.setOnClickListener(ActionClickListener(this, 3))
        copyButton?.setOnClickListener(ActionClickListener(this, 4))

        // Runs after every view is bound, so the loading and result states it toggles have views
        // to act on.
        loadAIActions()

        // Logged on every call to initFromXml.
        AnalyticsLogger.logEvent("view_ai_features_manu")
    }

    /**
     * Rewrites each static label through getLocalizedString, so it can run again after a language
     * switch. Credit lines are rebuilt only when a spent value has been stored.
     */
    fun applyLocalizedStrings() {
        actionsTitle?.text = getLocalizedString(R.string.ai_actions_title)
        textModeTab?.text = getLocalizedString(R.string.ai_mode_text)
        imageModeTab?.text = getLocalizedString(R.string.ai_mode_image)

        // Text action strings
        actionsHint?.text = getLocalizedString(R.string.ai_actions_hint)
        actionsHintBottom?.text = getLocalizedString(R.string.ai_actions_hint)
        actionsHint2?.text = getLocalizedString(R.string.ai_actions_hint)
        replyHintText?.text = getLocalizedString(R.string.ai_reply_hint)
        textContinueButton?.text = getLocalizedString(R.string.ai_btn_continue)
        imageContinueButton?.text = getLocalizedString(R.string.ai_btn_continue)
        spinForCreditsButton?.text = getLocalizedString(R.string.ai_btn_spin_for_credits)
        imageSpinForCreditsButton?.text = getLocalizedString(R.string.ai_btn_spin_for_credits)
        loginRequiredMessage?.text = getLocalizedString(R.string.ai_login_required_message)
        loginRequiredLoginButton?.text = getLocalizedString(R.string.ai_login_required_login_btn)
        loginRequiredSpinButton?.text = getLocalizedString(R.string.ai_login_required_spin_btn)
        imageLoginRequiredMessage?.text = getLocalizedString(R.string.ai_login_required_message)
        imageLoginRequiredLoginButton?.text = getLocalizedString(R.string.ai_login_required_login_btn)
        imageLoginRequiredSpinButton?.text = getLocalizedString(R.string.ai_login_required_spin_btn)

        // Image selector strings
        styleHeaderLabel?.text = getLocalizedString(R.string.ai_style_label)

        // Credit info strings
        textCreditSpent?.let { spent ->
            textCreditInfo?.text = getLocalizedString(R.string.ai_text_credit_info, spent, textBalance.toInt())
        }
        // Credit lines, this one and the text one above, are rebuilt from stored spent and balance
        // values. After a language change the numbers stay the same and only the sentence is
        // reformatted.
        imageCreditSpent?.let { spent ->
            imageCreditInfo?.text = getLocalizedString(R.string.ai_image_credit_info, spent, imageBalance.toInt())
        }

        // Picker strings
        pickerTitle?.text = getLocalizedString(R.string.ai_picker_recent_photos)
        pickerPermissionMessage?.text = getLocalizedString(R.string.ai_picker_permission_required)
        pickerPermissionButton?.text = getLocalizedString(R.string.ai_picker_allow_access)

        (imagePickerHint?.getChildAt(1) as? TextView)?.text = getLocalizedString(R.string.ai_image_pick_hint)

        actionsEmptyMessage?.text = getLocalizedString(R.string.ai_actions_load_failed)
        actionsRetryButton?.text = getLocalizedString(R.string.ai_actions_retry)

        // Does nothing until setPromptInputField has supplied a field.
        promptInputField?.hint = getLocalizedString(R.string.ai_prompt_hint)
    }

    fun setPromptInputField(field: EditText) {
        promptInputField = field
    }

    /**
     * Stores the palette and recolors every existing view. Buttons created later pick up the
     * stored palette themselves, through populateTextActions, populateImageActions,
     * createStyleChip and resolveTextColor.
     */
    fun applyPalette(palette: Keyboard) {
        this.palette = palette
        val textColor = resolveTextColor(255)

        // Children of the text container are either plain TextViews from ai_action_item or icon
        // items. Icon items get a tinted icon, a colored label and a pressed-state background
        // tint.
        fun applyActionContainer(container: FlexboxLayout?) {
            container?.let { c ->
                for (i in 0..<c.childCount) {
                    val child = c.getChildAt(i)
                    when {
                        child is TextView -> styleTextView(child, palette)
                        else -> {
                            child.findViewById<ImageView>(R.id.ai_text_action_icon)?.imageTintList =
                                android.content.res.ColorStateList.valueOf(textColor)
                            child.findViewById<TextView>(R.id.ai_text_action_label)?.setTextColor(textColor)
                            child.backgroundTintList = createButtonTint(palette)
                        }
                    }
                }
            }
        }

        applyActionContainer(textActionsContainer)

        imageActionsContainer?.let { c ->
            for (i in 0..<c.childCount) {
                // Image actions sit inside two-column rows, so the loop goes one level deeper, and
                // any child that is not a LinearLayout is skipped. The filler views added for odd
                // counts fall into the else branch, where both id lookups return null.
                val row = c.getChildAt(i) as? LinearLayout ?: continue
                for (j in 0..<row.childCount) {
                    val child = row.getChildAt(j)
                    when {
                        child is TextView -> styleTextView(child, palette)
                        else -> {
                            child.findViewById<ImageView>(R.id.ai_image_action_icon)?.imageTintList =
                                android.content.res.ColorStateList.valueOf(textColor)
                            child.findViewById<TextView>(R.id.ai_image_action_label)?.setTextColor(textColor)
                            child.backgroundTintList = createButtonTint(palette)
                        }
                    }
                }
            }
        }

        // Re-derive text color for the tint list
        val textColor2 = resolveTextColor(255)
        val tintList = android.content.res.ColorStateList.valueOf(textColor2)

        actionsTitle?.setTextColor(textColor2)
        imageActionTitle?.setTextColor(textColor2)
        styleHeaderLabel?.setTextColor(textColor2)
        pickerTitle?.setTextColor(textColor2)
        textModeTab?.setTextColor(textColor2)
        imageModeTab?.setTextColor(textColor2)
        actionsHint?.setTextColor(textColor2)
        actionsHintBottom?.setTextColor(textColor2)
        actionsHint2?.setTextColor(textColor2)
        replyHintText?.setTextColor(textColor2)
        actionChip?.setTextColor(textColor2)
        originalText?.setTextColor(textColor2)
        textCreditInfo?.setTextColor(textColor2)
        imageCreditInfo?.setTextColor(textColor2)
        customPromptPreviewText?.setTextColor(textColor2)
        loginRequiredMessage?.setTextColor(textColor2)
        loginRequiredLoginButton?.setTextColor(textColor2)
        loginRequiredSpinButton?.setTextColor(textColor2)
        loginRequiredLoginButton?.background = createOutlineBackground()
        loginRequiredSpinButton?.background = createOutlineBackground()
        imageLoginRequiredMessage?.setTextColor(textColor2)
        imageLoginRequiredLoginButton?.setTextColor(textColor2)
        imageLoginRequiredSpinButton?.setTextColor(textColor2)
        imageLoginRequiredLoginButton?.background = createOutlineBackground()
        imageLoginRequiredSpinButton?.background = createOutlineBackground()
        primaryTextButton?.setTextColor(textColor2)
        secondaryTextButton?.setTextColor(textColor2)
        // textContinueButton/imageContinueButton use white text
        textContinueButton?.setTextColor(0xFFFFFFFF.toInt())
        imageContinueButton?.setTextColor(0xFFFFFFFF.toInt())

        actionsEmptyMessage?.setTextColor(textColor2)
        actionsRetryButton?.setTextColor(textColor2)
        pickerPermissionMessage?.setTextColor(textColor2)
        pickerPermissionButton?.setTextColor(textColor2)

        (customPromptPreviewContainer?.getChildAt(0) as? ImageView)?.imageTintList = tintList

        closeButton?.imageTintList = tintList
        pasteButton?.imageTintList = tintList
        applyButton?.imageTintList = tintList
        undoButton?.imageTintList = tintList
        copyButton?.imageTintList = tintList

        imageResultClose?.imageTintList = tintList
        imageOutputClose?.imageTintList = tintList

        fabSend?.imageTintList = tintList
        fabRotate?.imageTintList = tintList
        fabSave?.imageTintList = tintList

        // Circular background on the FABs (not state-dependent)
        this.palette?.let { p ->
            for (fab in listOf(fabSend, fabRotate, fabSave)) {
                // Each FAB gets a solid oval in itemBgColor. Clearing backgroundTintList
                // afterwards keeps an earlier tint from recoloring that oval.
                val bg = fab?.let {
                    android.graphics.drawable.GradientDrawable().apply {
                        this.shape = android.graphics.drawable.GradientDrawable.OVAL
                        setColor(p.itemBgColor)
                    }
                }
                if (fab != null) fab.background = bg
                fab?.backgroundTintList = null // clear old tint
            }
        }

        rootView.findViewById<ImageView>(R.id.ai_picker_close)?.imageTintList = tintList

    }

    /**
     * The text color changes only when the palette defines one (not -1). The background always
     * comes from ThemeHelper, using the palette's key colors and brightness.
     */
    fun styleTextView(view: TextView, palette: Keyboard) {
        if (palette.itemTextColor != -1) {
            view.setTextColor(palette.itemTextColor)
        }
        view.background = ThemeHelper.getStateListDrawableForKeyboardKey(
            palette.itemBgColor, palette.keySelectedBgColor, palette.keyBrightness, rootView.context
        )
    }

    /**
     * Drops the references to both displayed images and to the stored base64. Afterwards
     * showGeneratedImageIfExists returns false, because the generated image no longer has a
     * drawable.
     */
    fun cleanup() {
        generatedImage?.setImageDrawable(null)
        selectedImageB64 = null
        selectedImageUri = null
        selectedImage?.setImageDrawable(null)
    }

    /**
     * Selected pills get a fixed fill and a 2 px stroke. Unselected pills get a transparent fill
     * and a 1 px stroke in the text color at alpha 85.
     */
    fun createPillBackground(isSelected: Boolean): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // A 999 px radius is more than half the height of these small chips, so their ends are
        // drawn fully round.
        drawable.cornerRadius = 999f
        if (isSelected) {
            drawable.setColor(0x224CAF50)
            drawable.setStroke(2, 0xFF4CAF50.toInt())
            return drawable
        }
        drawable.setColor(Color.TRANSPARENT)
        drawable.setStroke(1, resolveTextColor(85))
        return drawable
    }

    /**
     * The rounded border used behind the login-required buttons, redrawn whenever the text color
     * may have changed.
     */
    fun createOutlineBackground(): GradientDrawable {
        val density = rootView.context.resources.displayMetrics.density
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 16 * density
        drawable.setColor(Color.TRANSPARENT)
        // The stroke is 1.5 dp rounded down: 3 px at density 2.0, and 2 px at density 1.5 because
        // 2.25 is truncated.
        drawable.setStroke((density * 1.5f).toInt(), resolveTextColor(255))
        return drawable
    }

    /**
     * Draws the same way as createPillBackground. It is used for the text mode chips built in
     * showResultView.
     */
    fun createModeChipBackground(isSelected: Boolean): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 999f
        if (isSelected) {
            drawable.setColor(0x224CAF50)
            drawable.setStroke(2, 0xFF4CAF50.toInt())
            return drawable
        }
        drawable.setColor(Color.TRANSPARENT)
        drawable.setStroke(1, resolveTextColor(85))
        return drawable
    }

    /**
     * Turns an API error into display text, preferring the server's own message over built-in
     * resources.
     */
    fun getErrorMessage(error: ApiGenericError?): String {
        val isBengali = LanguageUtils.isBengali(rootView.context)
        val localized = if (isBengali) {
            error?.textBn ?: error?.textEn
        } else {
            error?.textEn
        }
        // Server text wins when it is present and not blank. Bengali users get textBn and then
        // textEn; everyone else gets only textEn.
        if (localized != null && localized.isNotBlank()) {
            return localized
        }
        // Both credit and token codes map to one message, both subscription codes to another, and
        // a null error or an unknown code gets the generic message.
        return when (error?.error) {
            "insufficient-credits" -> getLocalizedString(R.string.ai_error_insufficient_tokens)
            "insufficient-tokens" -> getLocalizedString(R.string.ai_error_insufficient_tokens)
            "ai-subscription-required" -> getLocalizedString(R.string.ai_error_subscription_required)
            "ai-subscription-expired" -> getLocalizedString(R.string.ai_error_subscription_required)
            else -> getLocalizedString(R.string.ai_error_generic)
        }
    }

    /**
     * Returns from the photo grid to the scrolling features view. The grid's adapter is kept.
     */
    fun hideInlinePicker() {
        inlinePickerContainer?.visibility = View.GONE
        imageGrid?.visibility = View.GONE
        pickerPermissionView?.visibility = View.GONE
        featuresScrollView?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the buttons whose labels depend on the language.
     */
    fun refreshLocalization() {
        applyLocalizedStrings()
        textActions?.let { populateTextActions(it) }
        // The image container is emptied even in text mode. showImageMode refills it later,
        // because it populates only when the container has no children.
        imageActionsContainer?.removeAllViews()
        if (mode == "image") populateImageActions()
    }

    /**
     * In image mode both hints are hidden. In text mode exactly one shows: the top container until
     * the user dismisses it, which is stored as a preference, and the bottom hint after that.
     */
    fun updateHintVisibility(isTextMode: Boolean) {
        if (!isTextMode) {
            actionsHintContainer?.visibility = View.GONE
            actionsHintBottom?.visibility = View.GONE
            return
        }
        val hintDismissed = AiSettingsCache.getsBooleanFromPref(rootView.context, "pref_ai_text_actions_hint_dismissed", false)
        actionsHintContainer?.visibility = if (hintDismissed) View.GONE else View.VISIBLE
        actionsHintBottom?.visibility = if (hintDismissed) View.VISIBLE else View.GONE
    }

    /**
     * Replaces every button in the text container. Actions without a key are skipped. The label is
     * nameBn for Bengali when it is not empty, otherwise name, and an action with neither usable
     * name is skipped too.
     */
    fun populateTextActions(actions: List<AIActionData>) {
        val isBengali = LanguageUtils.isBengali(rootView.context)
        val inflater = LayoutInflater.from(rootView.context)
        val density = rootView.context.resources.displayMetrics.density

        textActionsContainer?.let { container ->
            container.removeAllViews()
            for (action in actions) {
                val key = action.key ?: continue
                val localizedName = if (isBengali && !action.nameBn.isNullOrEmpty()) {
                    action.nameBn!!
                } else {
                    action.name ?: continue
                }

                val iconResId = TEXT_ACTION_ICONS[key]

                // Known keys inflate the icon layout. Unknown keys fall back to a plain TextView,
                // so server actions missing from TEXT_ACTION_ICONS still appear.
                val btn = if (iconResId != null) {
                    val view = inflater.inflate(R.layout.ai_text_action_item, container, false)
                    view.findViewById<ImageView>(R.id.ai_text_action_icon).setImageResource(iconResId)
                    view.findViewById<TextView>(R.id.ai_text_action_label).text = localizedName
                    // Palette colors are applied here only if applyPalette has already run;
                    // otherwise a later applyPalette call recolors these buttons.
                    palette?.let { p ->
                        val textColor = resolveTextColor(255)
                        view.findViewById<ImageView>(R.id.ai_text_action_icon).imageTintList = android.content.res.ColorStateList.valueOf(textColor)
                        view.findViewById<TextView>(R.id.ai_text_action_label).setTextColor(textColor)
                        view.backgroundTintList = createButtonTint(p)
                    }
                    view
                } else {
                    val tv = inflater.inflate(R.layout.ai_action_item, container, false) as TextView
                    tv.text = localizedName
                    palette?.let { styleTextView(tv, it) }
                    tv
                }

                // A missing modes list becomes empty, which makes showResultView hide the mode
                // chips for this feature.
                val modes = action.modes ?: emptyList()
                val feature = AiFeature(key, localizedName, modes = modes)
                btn.setOnClickListener(SwitchingClickListener(3, this, feature))

                val params = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                // flexGrow 1 stretches the buttons to fill each wrapped line. Margins are 4 dp
                // above and below and 8 dp at the end only.
                params.flexGrow = 1f
                val vPad = (4 * density).toInt()
                val hPad = (8 * density).toInt()
                params.setMargins(0, vPad, hPad, vPad)
                btn.layoutParams = params

                container.addView(btn)
            }
        }
    }

    /**
     * Shows the spinner, hides both containers and the empty state, and then fetches on the main
     * dispatcher. The when expression settles the final visibility.
     */
    fun loadAIActions() {
        actionsWrapper?.visibility = View.VISIBLE
        actionsLoading?.visibility = View.VISIBLE
        textActionsContainer?.visibility = View.GONE
        imageActionsContainer?.visibility = View.GONE
        updateHintVisibility(false)
        actionsEmptyState?.visibility = View.GONE

        CoroutineScope(Dispatchers.Main).launch {
            when (val result = AiActionsApi.fetchAllActions()) {
                is AiActionsResult.Success -> {
                    hideActionsLoadingState()
                    updateAiActionFromApiData(result.response)

                    // Checked after the update. A response whose actions list is null keeps the
                    // earlier values, so the empty state appears only when nothing has ever
                    // loaded.
                    if (textActions.isNullOrEmpty() && imageActions.isEmpty()) {
                        textActionsContainer?.visibility = View.GONE
                        imageActionsContainer?.visibility = View.GONE
                        updateHintVisibility(false)
                        actionsEmptyState?.visibility = View.VISIBLE
                    } else {
                        // The current mode decides which container becomes visible. The other list
                        // stays populated but hidden.
                        if (mode == "text") {
                            textActionsContainer?.visibility = View.VISIBLE
                            imageActionsContainer?.visibility = View.GONE
                            updateHintVisibility(true)
                        } else {
                            textActionsContainer?.visibility = View.GONE
                            imageActionsContainer?.visibility = View.VISIBLE
                            updateHintVisibility(false)
                        }
                    }
                }
                is AiActionsResult.Failure -> {
                    hideActionsLoadingState()
                    textActionsContainer?.visibility = View.GONE
                    imageActionsContainer?.visibility = View.GONE
                    updateHintVisibility(false)
                    actionsEmptyState?.visibility = View.VISIBLE
                }
                // A null result leaves the views as they were set above, spinner included.
                null -> {}
            }
        }
    }

    private fun hideActionsLoadingState() {
        actionsLoading?.visibility = View.GONE
    }

    /**
     * Stores the fetched actions and converts the image entries into AiImageAction values.
     */
    private fun updateAiActionFromApiData(response: AIActionResponse) {
        // A null actions list returns before anything changes, image actions included.
        val actions = response.actions ?: return
        textActions = actions
        imageActions = response.imageActions?.mapNotNull { data ->
            val key = data.key ?: return@mapNotNull null
            val name = data.name ?: return@mapNotNull null
            val nameBn = data.nameBn ?: name
            // Defaults during conversion: nameBn falls back to name, inputImageSupported to false,
            // and a style's emoji to an empty string. Styles without an id or label are dropped.
            val inputImageSupported = data.inputImageSupported ?: false
            val creditCost = data.creditCost
            val styles = data.styles?.mapNotNull { style ->
                val id = style.id ?: return@mapNotNull null
                val emoji = style.emoji ?: ""
                val label = style.label ?: return@mapNotNull null
                AiImageStyle(id, emoji, label, style.labelBn ?: label)
            } ?: emptyList()
            AiImageAction(key, name, nameBn, styles, inputImageSupported, creditCost)
        } ?: emptyList()
        // Text buttons are always rebuilt. Image buttons are rebuilt here only in image mode.
        populateTextActions(actions)
        if (mode == "image") {
            imageActionsContainer?.removeAllViews()
            populateImageActions()
        }
    }

    /**
     * Builds the text color with a caller-chosen alpha. The base color is the palette's
     * itemTextColor unless it is missing or -1, then the theme's
     * textColorInMainKeyboardViewButton, then #333333 if the theme does not define that attribute.
     */
    fun resolveTextColor(alpha: Int): Int {
        val itemTextColor = palette?.itemTextColor?.takeIf { it != -1 }
        val baseColor = if (itemTextColor != null) {
            itemTextColor
        } else {
            var color = Color.parseColor("#333333")
            val value = TypedValue()
            if (rootView.context.theme.resolveAttribute(R.attr.textColorInMainKeyboardViewButton, value, true)) {
                color = value.data
            }
            color
        }
        // The alpha argument replaces the base alpha. For example, alpha 85 applied to 0xFF336699
        // gives 0x55336699.
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
    }

    /**
     * Builds a bold continue label followed by the credit range at 75% size.
     */
    fun updateTextContinueButton() {
        val name = getLocalizedString(R.string.ai_btn_continue)
        val btnText = SpannableStringBuilder()
        btnText.append(name, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val suffix = getLocalizedString(R.string.ai_text_continue_credit_range)
        val start = btnText.length
        btnText.append(" ")
        btnText.append(suffix)
        // The smaller span starts at the space before the suffix, so the space is scaled along
        // with it.
        btnText.setSpan(RelativeSizeSpan(0.75f), start, btnText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textContinueButton?.text = btnText
    }

    /**
     * Does nothing unless an image action is selected. Actions other than custom switch to image
     * mode and reopen the review screen, keeping the current style and picked image, and then show
     * the prompt through showCustomPromptPreview.
     */
    fun navigateToActionReviewWithPrompt(promptText: String) {
        val action = selectedImageAction ?: return
        // The custom action has no styles to review, so it goes to the prompt-only review instead.
        if (action.id == "custom") {
            showCustomPromptOnlyReview(promptText)
            return
        }
        showImageMode()
        featuresScrollView?.visibility = View.VISIBLE
        inlinePickerContainer?.visibility = View.GONE
        actionsWrapper?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        imageResultContainer?.visibility = View.VISIBLE
        imageActionTitle?.let { title ->
            title.text = if (!LanguageUtils.isBengali(rootView.context) || action.nameBn.isEmpty()) {
                action.name
            } else {
                action.nameBn
            }
        }
        showCustomPromptPreview(promptText)
    }

    // ========================== Image actions ==========================

    fun populateImageActions() {
        // Appends rows without clearing the container first. Callers either empty
        // imageActionsContainer beforehand or, as showImageMode does, call this only when it has
        // no children.
        imageActionsContainer?.let { container ->
            val inflater = LayoutInflater.from(rootView.context)
            val density = rootView.context.resources.displayMetrics.density
            val isBengali = LanguageUtils.isBengali(rootView.context)

            // Pair actions in rows of 2
            val chunks = imageActions.chunked(2)
            // chunked(2) gives two-button rows; five actions, for example, make rows of 2, 2 and
            // 1.
            for ((rowIndex, chunk) in chunks.withIndex()) {
                val row = LinearLayout(rootView.context)
                row.orientation = LinearLayout.HORIZONTAL
                val rowParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only rows after the first get an 8 dp gap above them.
                if (rowIndex > 0) {
                    rowParams.topMargin = (8 * density).toInt()
                }
                row.layoutParams = rowParams

                for ((columnIndex, action) in chunk.withIndex()) {
                    val localizedName = if (isBengali && action.nameBn.isNotEmpty()) {
                        action.nameBn
                    } else {
                        action.name
                    }

                    val iconResId = IMAGE_ACTION_ICONS[action.id]

                    val btn = if (iconResId != null) {
                        val view = inflater.inflate(R.layout.ai_image_action_item, row, false)
                        view.findViewById<ImageView>(R.id.ai_image_action_icon).setImageResource(iconResId)
                        view.findViewById<TextView>(R.id.ai_image_action_label).text = localizedName
                        palette?.let { p ->
                            val textColor = resolveTextColor(255)
                            view.findViewById<ImageView>(R.id.ai_image_action_icon).imageTintList = android.content.res.ColorStateList.valueOf(textColor)
                            view.findViewById<TextView>(R.id.ai_image_action_label).setTextColor(textColor)
                            view.backgroundTintList = createButtonTint(p)
                        }
                        view
                    } else {
                        // Actions without an icon use a simple TextView
                        val tv = inflater.inflate(R.layout.ai_action_item, row, false) as TextView
                        tv.text = localizedName
                        palette?.let { styleTextView(tv, it) }
                        tv
                    }

                    btn.setOnClickListener(SwitchingClickListener(4, action, this))

                    // Width 0 with weight 1 splits each row evenly. Only the left button of a full
                    // row gets an 8 dp end margin.
                    val btnParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    if (columnIndex == 0 && chunk.size > 1) {
                        btnParams.marginEnd = (8 * density).toInt()
                    }
                    btn.layoutParams = btnParams
                    row.addView(btn)
                }

                // If odd number of buttons, add empty filler for alignment
                if (chunk.size == 1) {
                    // The filler takes the empty second half of the row, so a lone last button
                    // stays half width instead of stretching across.
                    val filler = View(rootView.context)
                    filler.layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                    row.addView(filler)
                }

                container.addView(row)
            }
        }
    }

    // ========================== Custom prompt ==========================

    fun showCustomPromptPreview(text: String) {
        // Stores the prompt and shows either the prompt or a dimmed placeholder (alpha 0.4 against
        // 0.85). It then refreshes the chip highlight and the continue button, which depend on
        // customPromptHasText and the current selection.
        customPromptText = text
        if (text.isEmpty()) {
            customPromptPreviewText?.text = getLocalizedString(R.string.ai_add_your_prompt)
            customPromptPreviewText?.alpha = 0.4f
            customPromptHasText = false
        } else {
            customPromptPreviewText?.text = text
            customPromptPreviewText?.alpha = 0.85f
            customPromptHasText = true
        }
        updateStyleSelection()
        updateContinueButton()
    }

    fun updateStyleSelection() {
        // Update style chips to reflect highlight
        styleChipsContainer?.let { container ->
            val selectedId = selectedImageStyle?.id
            // Redraws every style chip's pill and label color from the current selection.
            for (i in 0..<container.childCount) {
                val chip = container.getChildAt(i) as? LinearLayout ?: continue
                // A chip tagged "__custom__" is highlighted when prompt text exists; every other
                // chip is highlighted when its tag matches the selected style id. Child 1 is the
                // label because createStyleChip adds the emoji first.
                val isSelected = if (chip.tag == "__custom__") customPromptHasText else chip.tag == selectedId
                chip.background = createPillBackground(isSelected)
                val labelView = chip.getChildAt(1) as? TextView
                labelView?.setTextColor(resolveTextColor(255))
            }
        }
    }

    /**
     * Opens the review screen for the custom action. The style header and chips are hidden, and
     * the picker frame is always shown, whatever inputImageSupported says.
     */
    fun showCustomPromptOnlyReview(promptText: String) {
        customPromptOnlyReview = true
        customPromptText = promptText

        // Set title as the localized "Custom prompt"
        imageActionTitle?.text = getLocalizedString(R.string.ai_custom_prompt_title)

        // Hide style chips and style header label, show image picker
        styleHeaderLabel?.visibility = View.GONE
        styleChipsContainer?.visibility = View.GONE
        imagePickerFrame?.visibility = View.VISIBLE
        // A previously picked image stays on screen; only when none is picked is the picker reset
        // to its hint.
        if (selectedImageUri == null) {
            imagePickerHint?.visibility = View.VISIBLE
            selectedImage?.setImageDrawable(null)
            selectedImage?.visibility = View.GONE
            imageRemoveButton?.visibility = View.GONE
        }

        // Show prompt preview
        if (promptText.isEmpty()) {
            customPromptPreviewText?.text = getLocalizedString(R.string.ai_add_your_prompt)
            customPromptPreviewText?.alpha = 0.4f
        } else {
            customPromptPreviewText?.text = promptText
            customPromptPreviewText?.alpha = 0.85f
        }

        // Update continue button text
        updateContinueButton()

        // Clear error views
        imageErrorMessage?.visibility = View.GONE
        imageSpinForCreditsButton?.visibility = View.GONE
        // Signed-out users see the login prompt instead of the continue button and prompt preview.
        // An analytics event is logged with action custom_prompt.
        if (FirebaseAuth.getInstance().currentUser == null) {
            imageContinueWrapper?.visibility = View.GONE
            customPromptPreviewContainer?.visibility = View.GONE
            imageLoginRequiredContainer?.visibility = View.VISIBLE
            rootView.context?.applicationContext?.let { ctx ->
                FirebaseAnalytics.getInstance(ctx)?.logEvent("ai_image_processed_required_login", bundleOf("action" to "custom_prompt"))
            }
        } else {
            imageContinueWrapper?.visibility = View.VISIBLE
            customPromptPreviewContainer?.visibility = View.VISIBLE
            imageLoginRequiredContainer?.visibility = View.GONE
        }

        // Show image review page
        featuresScrollView?.visibility = View.VISIBLE
        inlinePickerContainer?.visibility = View.GONE
        actionsWrapper?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        imageOutputContainer?.visibility = View.GONE
        imageResultContainer?.visibility = View.VISIBLE
    }

    /**
     * Also undoes the disabled state that showContinueLoading sets on the wrapper.
     */
    fun updateContinueButton() {
        // Keep continue button enabled
        imageContinueWrapper?.alpha = 1f
        imageContinueWrapper?.isClickable = true
        imageContinueWrapper?.isFocusable = true

        val name = getLocalizedString(R.string.ai_btn_continue)
        // The cost uses creditCost.withInput when an image is picked and withoutInput otherwise.
        // With no action or no cost, only the bold label is shown.
        val imagesStr = selectedImageAction?.creditCost?.let { cost ->
            if (selectedImageUri != null) cost.withInput
            else cost.withoutInput
        }

        val btnText = SpannableStringBuilder()
        btnText.append(name, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (imagesStr != null) {
            val suffix = getLocalizedString(R.string.ai_image_continue_credit_cost, imagesStr)
            val start = btnText.length
            btnText.append(" ")
            btnText.append(suffix)
            btnText.setSpan(RelativeSizeSpan(0.75f), start, btnText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        imageContinueButton?.text = btnText
    }

    // ========================== Image selection ==========================

    fun showImageActionReview(action: AiImageAction) {
        // Starts a fresh review for one action: it clears the style, prompt and picked image,
        // rebuilds the style chips and resets the preview and error views.
        customPromptOnlyReview = false
        selectedImageAction = action
        selectedImageStyle = null
        customPromptHasText = false
        customPromptText = ""
        selectedImageUri = null

        // Show image picker only if action supports input images, otherwise hide it
        val pickerVisibility = if (action.inputImageSupported) View.VISIBLE else View.GONE
        styleHeaderLabel?.visibility = View.VISIBLE
        styleChipsContainer?.visibility = View.VISIBLE
        // The picker frame shows only when the action accepts an input image.
        imagePickerFrame?.visibility = pickerVisibility
        imagePickerHint?.visibility = View.VISIBLE
        selectedImage?.visibility = View.GONE
        selectedImage?.setImageDrawable(null)
        imageRemoveButton?.visibility = View.GONE

        // Update title
        imageActionTitle?.let { title ->
            title.text = if (!LanguageUtils.isBengali(rootView.context) || action.nameBn.isEmpty()) {
                action.name
            } else {
                action.nameBn
            }
        }

        // Show style chips
        val styles = action.styles
        styleChipsContainer?.let { container ->
            container.removeAllViews()
            // With no styles, both the header and the chip container are hidden, overriding the
            // VISIBLE set just above.
            if (styles.isEmpty()) {
                styleHeaderLabel?.visibility = View.GONE
                styleChipsContainer?.visibility = View.GONE
            } else {
                styleHeaderLabel?.visibility = View.VISIBLE
                styleChipsContainer?.visibility = View.VISIBLE
                val density = rootView.context.resources.displayMetrics.density
                val pad = (6 * density).toInt()
                for (style in styles) {
                    val chip = createStyleChip(style)
                    val params = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, pad, pad)
                    chip.layoutParams = params
                    container.addView(chip)
                }
            }
        }

        // Reset prompt preview to placeholder
        customPromptText = ""
        customPromptHasText = false
        customPromptPreviewText?.text = getLocalizedString(R.string.ai_add_your_prompt)
        customPromptPreviewText?.alpha = 0.4f
        updateContinueButton()
        imageErrorMessage?.visibility = View.GONE
        imageSpinForCreditsButton?.visibility = View.GONE
        // Signed-out users get the login prompt in place of continue and the prompt preview, and
        // the event records the action id.
        if (FirebaseAuth.getInstance().currentUser == null) {
            imageContinueWrapper?.visibility = View.GONE
            customPromptPreviewContainer?.visibility = View.GONE
            imageLoginRequiredContainer?.visibility = View.VISIBLE
            rootView.context?.applicationContext?.let { ctx ->
                FirebaseAnalytics.getInstance(ctx)?.logEvent("ai_image_processed_required_login", bundleOf("action" to action.id))
            }
        } else {
            imageContinueWrapper?.visibility = View.VISIBLE
            customPromptPreviewContainer?.visibility = View.VISIBLE
            imageLoginRequiredContainer?.visibility = View.GONE
        }

        // Show image review page
        actionsWrapper?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        imageResultContainer?.visibility = View.VISIBLE

        // Logged on every open, whether or not the user is signed in.
        FirebaseAnalytics.getInstance(rootView.context).logEvent("action_ai_image_open", bundleOf("action" to action.id))
    }

    /**
     * Builds one style pill: a 20 dp square emoji followed by the label. Padding is 6 dp on every
     * side except 10 dp at the end.
     */
    private fun createStyleChip(style: AiImageStyle): LinearLayout {
        val context = rootView.context
        val density = context.resources.displayMetrics.density
        val pad = (6 * density).toInt()
        val chip = LinearLayout(context)
        chip.orientation = LinearLayout.HORIZONTAL
        chip.gravity = Gravity.CENTER_VERTICAL
        chip.setPadding(pad, pad, (10 * density).toInt(), pad)
        // updateStyleSelection compares this tag against the selected style id.
        chip.tag = style.id
        chip.background = createPillBackground(false)
        chip.isClickable = true
        chip.isFocusable = true

        val emojiSize = (20 * density).toInt()
        val emojiView = TextView(context)
        emojiView.text = style.emoji
        emojiView.textSize = 12f
        emojiView.gravity = Gravity.CENTER
        val emojiParams = LinearLayout.LayoutParams(emojiSize, emojiSize)
        emojiParams.marginEnd = pad
        emojiView.layoutParams = emojiParams

        val labelView = TextView(context)
        labelView.text = if (!LanguageUtils.isBengali(labelView.rootView.context) || style.labelBn.isEmpty()) {
            style.label
        } else {
            style.labelBn
        }
        labelView.textSize = 12.5f
        labelView.setTextColor(resolveTextColor(255))

        chip.addView(emojiView)
        chip.addView(labelView)
        chip.setOnClickListener(SwitchingClickListener(6, this, style))
        return chip
    }

    /**
     * Records the picked photo, shows it in place of the picker hint and updates the cost shown on
     * the continue button.
     */
    fun onImagePicked(uri: android.net.Uri) {
        selectedImageUri = uri
        actionsWrapper?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        imageResultContainer?.visibility = View.VISIBLE

        imagePickerHint?.visibility = View.GONE
        selectedImage?.let {
            it.setImageURI(uri)
            it.visibility = View.VISIBLE
        }
        imageRemoveButton?.visibility = View.VISIBLE
        updateContinueButton()

        // Replaces the PickerClickListener set in initFromXml. Within this class only those two
        // places assign the frame's listener.
        imagePickerFrame?.setOnClickListener(ActionClickListener(this, 20))
    }

    /**
     * Swaps the features view for the inline grid. It loads photos straight away when read
     * permission is held, and otherwise shows the permission prompt.
     */
    fun showInlinePicker() {
        featuresScrollView?.visibility = View.GONE
        inlinePickerContainer?.visibility = View.VISIBLE
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES; earlier versions need
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "android.permission.READ_MEDIA_IMAGES"
        } else {
            "android.permission.READ_EXTERNAL_STORAGE"
        }
        if (ContextCompat.checkSelfPermission(rootView.context, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPickerImages()
            return
        }
        imageGrid?.visibility = View.GONE
        pickerPermissionMessage?.text = getLocalizedString(R.string.ai_picker_permission_required)
        pickerPermissionButton?.text = getLocalizedString(R.string.ai_picker_allow_access)
        pickerPermissionButton?.setOnClickListener(ActionClickListener(this, 15))
        pickerPermissionView?.visibility = View.VISIBLE
    }

    /**
     * Shows the grid and fills it with device photos.
     */
    fun loadPickerImages() {
        pickerPermissionView?.visibility = View.GONE
        imageGrid?.visibility = View.VISIBLE
        val context = rootView.context
        // The grid field is read once before the coroutine starts; without a grid nothing is
        // queried.
        val grid = imageGrid ?: return
        // The query runs on IO. The adapter is created and assigned back on Main, because views
        // may only be touched from the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val images = loadMediaStoreImages(context)
            withContext(Dispatchers.Main) {
                // A tap closes the grid before onImagePicked runs, so the review screen appears
                // instead of the picker.
                val adapter = InlineImageAdapter(images) { uri ->
                    hideInlinePicker()
                    onImagePicked(uri)
                }
                imageGridAdapter = adapter
                grid.adapter = adapter
            }
        }
    }

    /**
     * Returns a content URI for every image in external storage, newest first.
     */
    private fun loadMediaStoreImages(context: Context): List<Uri> {
        val images = ArrayList<Uri>()
        val projection = arrayOf("_id")
        // Only the _id column is read, and the rows are sorted by date_added, newest first. No row
        // limit is applied.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC"
        )
        // A null cursor gives an empty list. use closes the cursor even if reading throws.
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow("_id")
            while (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(idColumn))
                images.add(uri)
            }
        }
        return images
    }

    /**
     * Switches the image continue button to its spinner and blocks further taps until
     * hideImageProcessingState runs.
     */
    fun showContinueLoading() {
        imageErrorMessage?.visibility = View.GONE
        imageSpinForCreditsButton?.visibility = View.GONE
        imageContinueWrapper?.visibility = View.VISIBLE
        // Hide button content and show spinner
        imageContinueWrapper?.run {
            isClickable = false
            isFocusable = false
            alpha = 1f
        }
        // INVISIBLE rather than GONE keeps the button's size, so the wrapper does not shrink
        // around the spinner.
        imageContinueButton?.visibility = View.INVISIBLE
        imageContinueLoading?.visibility = View.VISIBLE
    }

    /**
     * Reverses showContinueLoading. updateContinueButton re-enables the wrapper and rewrites the
     * cost text.
     */
    internal fun hideImageProcessingState() {
        imageContinueLoading?.visibility = View.GONE
        imageContinueButton?.visibility = View.VISIBLE
        updateContinueButton()
    }

    /**
     * Shows an image error below the continue button.
     */
    internal fun showImageError(error: ApiGenericError?) {
        val msg = getErrorMessage(error)
        val code = error?.error
        val isSubscription = code == "ai-subscription-required" || code == "ai-subscription-expired"
        imageErrorMessage?.text = msg
        imageErrorMessage?.setTextColor(resolveTextColor(255))
        imageErrorMessage?.visibility = View.VISIBLE
        // Only subscription codes swap the continue button for the spin button. Credit and token
        // codes are handled like other errors here and keep continue available, unlike showError
        // for text.
        if (isSubscription) {
            imageContinueWrapper?.visibility = View.GONE
            imageSpinForCreditsButton?.visibility = View.VISIBLE
        } else {
            imageContinueWrapper?.visibility = View.VISIBLE
            imageSpinForCreditsButton?.visibility = View.GONE
        }
    }

    /**
     * Displays a generated image and switches to the output screen, with send, rotate and save
     * controls.
     */
    internal fun showImageOutputScreen(result: AIImageProcessResult) {
        // Cleared first, so a URL result leaves no base64 from an earlier result behind.
        selectedImageB64 = null
        selectedImageMime = result.imageMime ?: "image/jpeg"
        rootView.context?.applicationContext?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)?.logEvent(
                "ai_image_processed",
                bundleOf("action" to selectedImageAction?.id, "status" to "success")
            )
        }
        val imageUrl = result.imageUrl
        // URL output is downloaded on IO. Any failure becomes a null bitmap, which clears the
        // image view.
        if (result.outputType == "url" && !imageUrl.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = runCatching {
                    URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                }.getOrNull()
                withContext(Dispatchers.Main) {
                    generatedImage?.setImageBitmap(bitmap)
                }
            }
        } else {
            val imageB64 = result.imageB64
            // Base64 output is decoded on the calling thread and is also kept in selectedImageB64.
            if (!imageB64.isNullOrEmpty()) {
                val bytes = Base64.decode(imageB64, Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                generatedImage?.setImageBitmap(bitmap)
                selectedImageB64 = imageB64
            }
        }
        val creditSpent = result.creditSpent
        val balance = result.balance
        // Spent and balance values are stored so applyLocalizedStrings can redraw this line; with
        // no spent value the line is hidden.
        if (creditSpent != null) {
            imageCreditSpent = creditSpent
            imageBalance = balance
            imageCreditInfo?.text = getLocalizedString(R.string.ai_image_credit_info, creditSpent, balance.toInt())
            imageCreditInfo?.visibility = View.VISIBLE
        } else {
            imageCreditInfo?.visibility = View.GONE
        }
        // The output controls are rewired on every result, each with its own integer argument.
        imageOutputClose?.setOnClickListener(ActionClickListener(this, 21))
        fabSend?.setOnClickListener(ActionClickListener(this, 22))
        fabRotate?.setOnClickListener(ActionClickListener(this, 23))
        fabSave?.setOnClickListener(ActionClickListener(this, 24))
        imageResultContainer?.visibility = View.GONE
        actionsWrapper?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        imageOutputContainer?.visibility = View.VISIBLE
    }

    /**
     * Treats any drawable on the generated image view as a result to return to. cleanup removes
     * it, after which this returns false and nothing changes.
     */
    fun showGeneratedImageIfExists(): Boolean {
        val hasImage = generatedImage?.drawable != null
        if (hasImage) {
            featuresScrollView?.visibility = View.VISIBLE
            inlinePickerContainer?.visibility = View.GONE
            actionsWrapper?.visibility = View.GONE
            resultContainer?.visibility = View.GONE
            imageResultContainer?.visibility = View.GONE
            imageOutputContainer?.visibility = View.VISIBLE
        }
        return hasImage
    }

    /**
     * Marks image mode, dims the text tab to half opacity and shows the image actions.
     */
    fun showImageMode() {
        mode = "image"
        imageModeTab?.setBackgroundResource(R.drawable.ai_mode_tab_selected_bg)
        imageModeTab?.alpha = 1f
        textModeTab?.setBackgroundResource(0)
        textModeTab?.alpha = 0.5f
        textActionsContainer?.visibility = View.GONE
        imageActionsContainer?.visibility = View.VISIBLE
        updateHintVisibility(false)
        val container = imageActionsContainer
        // Fills the image rows only when the container is empty, which follows a
        // refreshLocalization or a first switch before any data arrived.
        if (container != null && container.childCount == 0) {
            populateImageActions()
        }
    }

    // ========================== Result actions ==========================

    fun showResultView(feature: AiFeature, originalText: String) {
        // Opens the text result screen for one feature and chooses its state from the sign-in
        // status and the length of the text.
        selectedFeature = feature
        var text = originalText
        // A reply with no selected text takes the first clipboard item as its input, and a toast
        // tells the user when that text is not empty.
        if (feature.id == "reply" && originalText.isEmpty()) {
            val clipboard = rootView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = clipboard.primaryClip
            text = if (primaryClip != null && primaryClip.itemCount > 0) {
                primaryClip.getItemAt(0).coerceToText(rootView.context).toString()
            } else {
                ""
            }
            if (text.isNotEmpty()) {
                Toast.makeText(rootView.context, getLocalizedString(R.string.ai_clipboard_taken), Toast.LENGTH_SHORT).show()
            }
        }
        originalTextForResult = text
        actionChipContainer?.visibility = View.VISIBLE
        actionChip?.text = feature.label
        // Empty input shows a half-transparent paste hint. Other input shows the shortened preview
        // from truncateForPreview.
        if (text.isEmpty()) {
            this.originalText?.text = getLocalizedString(R.string.ai_paste_hint)
            this.originalText?.alpha = 0.5f
        } else {
            this.originalText?.text = truncateForPreview(this, text)
            this.originalText?.alpha = 1f
        }
        this.originalText?.maxLines = 2
        actionsWrapper?.visibility = View.GONE
        imageResultContainer?.visibility = View.GONE
        resultContainer?.visibility = View.VISIBLE
        originalTextContainer?.visibility = View.VISIBLE
        closeButton?.visibility = View.VISIBLE

        // Signed-in path: it resets the result widgets, then shows either the mode chips with
        // continue or the large-text options.
        if (FirebaseAuth.getInstance().currentUser != null) {
            loginRequiredContainer?.visibility = View.GONE
            spinForCreditsButton?.visibility = View.GONE
            errorMessage?.visibility = View.GONE
            loadingWavy?.visibility = View.GONE
            actionButtons?.visibility = View.GONE
            textActionButtons?.visibility = View.GONE

            val isReply = feature.id == "reply"
            replyHintText?.visibility = if (isReply) View.VISIBLE else View.GONE
            actionsHint2?.visibility = if (isReply) View.GONE else View.VISIBLE
            if (isReply) {
                replySelectedIndex = 0
            }

            val modes = feature.modes
            // The default mode is the one with id "comment", otherwise the first one; with no
            // modes it is null.
            selectedTextMode = modes.firstOrNull { it.id == "comment" } ?: modes.firstOrNull()
            if (modes.isNotEmpty()) {
                textModeChipsContainer?.let { container ->
                    container.removeAllViews()
                    val density = rootView.context.resources.displayMetrics.density
                    val pad = (6 * density).toInt()
                    for (textMode in modes) {
                        // Modes without an id are skipped. The label is labelBn for Bengali when
                        // it is not empty, otherwise label, and a mode with neither is skipped.
                        val id = textMode.id ?: continue
                        val label = if (LanguageUtils.isBengali(rootView.context) && !textMode.labelBn.isNullOrEmpty()) {
                            textMode.labelBn!!
                        } else {
                            textMode.label ?: continue
                        }
                        val isSelected = id == selectedTextMode?.id
                        val chip = TextView(rootView.context)
                        chip.text = label
                        chip.textSize = 12.5f
                        // The selected chip gets a fixed text color and bold type, and the rest
                        // use the palette text color.
                        chip.setTextColor(if (isSelected) 0xFF2E7D32.toInt() else resolveTextColor(255))
                        chip.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        val hPad = (12 * density).toInt()
                        chip.setPadding(hPad, pad, hPad, pad)
                        chip.background = createModeChipBackground(isSelected)
                        chip.tag = id
                        chip.isClickable = true
                        chip.isFocusable = true
                        chip.setOnClickListener(SwitchingClickListener(5, this, textMode))
                        val params = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, 0, pad, pad)
                        chip.layoutParams = params
                        container.addView(chip)
                    }
                }
                textModeChipsContainer?.visibility = View.VISIBLE
            } else {
                textModeChipsContainer?.visibility = View.GONE
            }

            // Text over 1000 characters replaces the preview with a warning and offers reselect
            // and process-all, instead of continue.
            if (text.isNotEmpty() && text.length > 1000) {
                actionChip?.text = feature.label
                this.originalText?.text = getLocalizedString(R.string.ai_large_text_warning)
                this.originalText?.maxLines = 5
                errorMessage?.visibility = View.GONE
                actionChipContainer?.visibility = View.GONE
                actionsWrapper?.visibility = View.GONE
                imageResultContainer?.visibility = View.GONE
                resultContainer?.visibility = View.VISIBLE
                originalTextContainer?.visibility = View.VISIBLE
                actionButtons?.visibility = View.GONE
                textActionButtons?.visibility = View.VISIBLE
                primaryTextButton?.visibility = View.VISIBLE
                primaryTextButton?.text = getLocalizedString(R.string.ai_btn_reselect)
                primaryTextButton?.setOnClickListener(ActionClickListener(this, 19))
                secondaryTextButton?.text = getLocalizedString(R.string.ai_btn_process_all)
                secondaryTextButton?.setOnClickListener(PreferenceToggleListener(this, feature, text, 1))
                return
            }
            // Non-empty input of normal length shows an enabled continue button with the credit
            // range.
            if (text.isNotEmpty()) {
                updateTextContinueButton()
                textContinueButton?.visibility = View.VISIBLE
                textContinueLoading?.visibility = View.GONE
                textContinueWrapper?.let {
                    it.visibility = View.VISIBLE
                    it.isClickable = true
                    it.isFocusable = true
                }
                return
            }
            // Empty input hides continue, so nothing can be sent until text is available.
            textContinueWrapper?.visibility = View.GONE
            return
        }

        // Signed-out path: only the login prompt stays visible among the result widgets, and an
        // analytics event is logged.
        loginRequiredContainer?.visibility = View.VISIBLE
        errorMessage?.visibility = View.GONE
        loadingWavy?.visibility = View.GONE
        actionButtons?.visibility = View.GONE
        textActionButtons?.visibility = View.GONE
        textModeChipsContainer?.visibility = View.GONE
        replyHintText?.visibility = View.GONE
        actionsHint2?.visibility = View.GONE
        textContinueWrapper?.visibility = View.GONE
        spinForCreditsButton?.visibility = View.GONE
        rootView.context?.applicationContext?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)?.logEvent(
                "ai_text_processed_required_login", bundleOf("feature" to selectedFeature?.label))
        }
    }

    /**
     * Returns to the action list and clears the state of both the text and image flows.
     */
    fun showSelectionView() {
        featuresScrollView?.visibility = View.VISIBLE
        inlinePickerContainer?.visibility = View.GONE
        actionsWrapper?.visibility = View.VISIBLE
        resultContainer?.visibility = View.GONE
        imageResultContainer?.visibility = View.GONE
        imageOutputContainer?.visibility = View.GONE
        // The fields are reset, so a stale feature, result or picked image cannot leak into the
        // next flow.
        selectedFeature = null
        resultText = null
        originalTextForResult = null
        selectedTextMode = null
        replySelectedIndex = 0
        actionButtons?.visibility = View.GONE
        textActionButtons?.visibility = View.GONE
        spinForCreditsButton?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        textContinueWrapper?.visibility = View.GONE
        textModeChipsContainer?.visibility = View.GONE
        replyHintText?.visibility = View.GONE
        replySuggestionsContainer?.let {
            it.visibility = View.GONE
            it.removeAllViews()
        }
        textCreditInfo?.visibility = View.GONE
        loginRequiredContainer?.visibility = View.GONE
        textCreditSpent = null
        imageCreditSpent = null
        closeButton?.visibility = View.GONE
        customPromptOnlyReview = false
        selectedImageAction = null
        selectedImageStyle = null
        selectedImageUri = null
        styleHeaderLabel?.visibility = View.VISIBLE
        styleChipsContainer?.visibility = View.VISIBLE
        imagePickerFrame?.visibility = View.VISIBLE
        imagePickerHint?.visibility = View.VISIBLE
        imageActionTitle?.visibility = View.VISIBLE
        customPromptPreviewContainer?.visibility = View.VISIBLE
        imageLoginRequiredContainer?.visibility = View.GONE
    }

    /**
     * Shows a text result together with the credits spent and the balance.
     */
    fun showResult(processedText: String, creditSpent: Int?, balance: Float) {
        this.resultText = processedText
        textContinueWrapper?.visibility = View.GONE
        loadingWavy?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        errorMessage?.visibility = View.GONE

        // Reply results become tappable suggestion rows; every other feature is applied at once.
        val isReplayMode = selectedFeature?.id == "reply"
        if (isReplayMode) {
            // Reply mode: show suggestion chips, hide apply button
            actionButtons?.visibility = View.GONE
            replyHintText?.visibility = View.GONE
            replySuggestionsContainer?.visibility = View.VISIBLE

            replySuggestionsContainer?.let { container ->
                container.removeAllViews()

                val density = rootView.context.resources.displayMetrics.density
                // The reply text is split on "||", trimmed, and empty pieces are dropped. "Sure!
                // || Sounds good || " becomes two suggestions.
                val suggestions = processedText
                    .split("||")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }

                for (suggestion in suggestions) {
                    val w = android.widget.LinearLayout(rootView.context)
                    w.orientation = android.widget.LinearLayout.HORIZONTAL
                    w.gravity = android.view.Gravity.CENTER_VERTICAL
                    val padV = (10 * density).toInt()
                    w.setPadding((12 * density).toInt(), padV, (6 * density).toInt(), padV)
                    // Rows use the palette's key drawable when a palette is set, and
                    // ai_feature_item_bg otherwise.
                    val bgDrawable = palette?.let { p ->
                        ThemeHelper.getStateListDrawableForKeyboardKey(
                            p.itemBgColor, p.keySelectedBgColor, p.keyBrightness, w.rootView.context
                        )
                    } ?: ContextCompat.getDrawable(w.rootView.context, R.drawable.ai_feature_item_bg)
                    w.background = bgDrawable

                    val containerParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { bottomMargin = (8 * density).toInt() }
                    w.layoutParams = containerParams
                    w.isClickable = true
                    w.isFocusable = true

                    // Text
                    val textView = TextView(rootView.context).apply {
                        text = suggestion
                        this.textSize = 13f
                        setTextColor(resolveTextColor(255))
                        layoutParams = android.widget.LinearLayout.LayoutParams(
                            0,
                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    }

                    // Send icon
                    val sendIcon = android.widget.ImageView(rootView.context).apply {
                        setImageResource(R.drawable.ic_ai_send)
                        val btnSize = (36 * density).toInt()
                        val pad = (8 * density).toInt()
                        setPadding(pad, pad, pad, pad)
                        layoutParams = android.widget.LinearLayout.LayoutParams(btnSize, btnSize)
                        imageTintList = android.content.res.ColorStateList.valueOf(resolveTextColor(255))
                    }

                    // Each row passes its own suggestion text to SwitchingClickListener.
                    w.setOnClickListener(
                        SwitchingClickListener(7, this, suggestion)
                    )

                    w.addView(textView)
                    w.addView(sendIcon)
                    container.addView(w)
                }
            }
        } else {
            // Show apply button
            actionButtons?.visibility = View.VISIBLE
            applyButton?.visibility = View.VISIBLE
            replySuggestionsContainer?.visibility = View.GONE

            undoButton?.setOnClickListener(ActionClickListener(this, 17))
            // Non-reply results go to onApplyClick immediately, and undo gets a listener with
            // argument 17.
            onApplyClick?.invoke(processedText)
        }

        // The spent and balance values are stored for applyLocalizedStrings; with no spent value
        // the credit line is hidden.
        if (creditSpent != null) {
            textCreditSpent = creditSpent
            textBalance = balance
            textCreditInfo?.text = getLocalizedString(R.string.ai_text_credit_info, creditSpent, balance.toInt())
            textCreditInfo?.visibility = View.VISIBLE
        } else {
            textCreditInfo?.visibility = View.GONE
        }

        rootView.context?.applicationContext?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)?.logEvent("ai_text_processed", bundleOf("feature" to selectedFeature?.label, "status" to "success"))
        }
    }

    /**
     * Shows a text error and chooses follow-up controls from the error code.
     */
    fun showError(errorMsg: ApiGenericError?) {
        val msg = getErrorMessage(errorMsg)
        val code = errorMsg?.error
        val isSubscription = code == "ai-subscription-required" || code == "ai-subscription-expired"
        // The codes fall into three groups. For example, "insufficient-credits" is a credits code,
        // which shows only the message and close; subscription codes add the spin button; any
        // other code, null included, offers retry.
        val isCredits = code == "insufficient-tokens" || code == "insufficient-credits"
        val isGeneric = !isSubscription && !isCredits

        textContinueWrapper?.visibility = View.GONE
        loadingWavy?.visibility = View.GONE
        errorMessage?.text = msg
        errorMessage?.setTextColor(resolveTextColor(255))
        errorMessage?.visibility = View.VISIBLE
        applyButton?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        spinForCreditsButton?.visibility = View.GONE

        // Generic errors reuse the secondary text button as retry, hiding the primary one.
        if (isGeneric) {
            actionButtons?.visibility = View.GONE
            textActionButtons?.visibility = View.VISIBLE
            primaryTextButton?.visibility = View.GONE
            secondaryTextButton?.visibility = View.VISIBLE
            secondaryTextButton?.text = getLocalizedString(R.string.ai_btn_retry)
            secondaryTextButton?.setOnClickListener(ActionClickListener(this, 14))
        } else if (isSubscription) {
            actionButtons?.visibility = View.GONE
            textActionButtons?.visibility = View.GONE
            spinForCreditsButton?.visibility = View.VISIBLE
        } else {
            actionButtons?.visibility = View.GONE
            textActionButtons?.visibility = View.GONE
        }

        rootView.context?.applicationContext?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)?.logEvent("ai_text_processed_error", bundleOf("feature" to selectedFeature?.label, "status" to code))
        }
    }

    /**
     * Switches the text continue button to its spinner and blocks taps, and hides close while a
     * request runs.
     */
    fun setProcessingState() {
        textContinueButton?.visibility = View.INVISIBLE
        textContinueLoading?.visibility = View.VISIBLE
        textContinueWrapper?.run {
            isClickable = false
            isFocusable = false
        }
        // INVISIBLE keeps the close button's space, so the layout does not shift while the request
        // runs.
        closeButton?.visibility = View.INVISIBLE
        spinForCreditsButton?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
    }

    // ========================== Feature management ==========================
    fun processFeature(feature: AiFeature, text: String, token: String?) {
        // Check if user is logged in
        if (FirebaseAuth.getInstance().currentUser == null) {
            // A signed-out user is sent to onLoginRequired and no request is made.
            onLoginRequired?.invoke()
            rootView.context?.applicationContext?.let { ctx ->
                FirebaseAnalytics.getInstance(ctx)?.logEvent(
                    "ai_text_processed_required_login", bundleOf("feature" to selectedFeature?.label))
            }
            return
        }
        // Runs the request on the main dispatcher and routes the result to showResult or
        // showError.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = AiProcessingApi.processAiAction(feature.id, text, token)) {
                is AiProcessResult.Success -> {
                    val spent = result.response.creditSpent
                    // A missing balance is shown as 0.
                    val balance = result.response.balance ?: 0f
                    showResult(result.response.result, spent, balance)
                }

                is AiProcessResult.Failure -> showError(result.error)
                // A null result changes nothing, so any processing state already shown stays in
                // place.
                null -> {}
            }
        }
    }

    /**
     * Resolves a string through a localized context that is built again on every call.
     */
    fun getLocalizedString(resId: Int, vararg args: Any?): String {
        // Without arguments the string is fetched as is; with arguments they are passed through as
        // format arguments.
        return if (args.isEmpty())
            LanguageUtils.buildLocalizedContext(rootView.context).getString(resId)
        else
            LanguageUtils.buildLocalizedContext(rootView.context).getString(resId, *args)
    }
}
