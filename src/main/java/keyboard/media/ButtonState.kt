package keyboard.media

/** ShadowButton's looks; the layout attribute buttonState holds the ordinal. */
enum class ButtonState {
    DEFAULT, ACTIVATED, CORRECT_ANS, WRONG_ANS, DISABLE
}
