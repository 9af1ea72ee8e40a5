// Kinds 1-4, 22-26 and the default of ClickActionHandler (src/main/java/com/android/inputmethod/keyboard/
// ClickActionHandler.kt), moved here verbatim: click handlers of library internals (AppLovin native
// ads, Facebook SDK, Material date picker and text-field end icons, InMobi, vanniktech emoji) that
// were merged into this class and are written against obfuscated names that do not exist here.
//
//        when (actionType) {
            1 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            2 -> (target as d2_2).cancel()
            3 -> (target as com.facebook.login.q_2).onCancel()
            4 -> {
                (target as com.google.android.material.datepicker.x_2).g()
                throw NullPointerException()
            }
            22 -> {
                val delegate = target as qf.e_2
                val editText = delegate.i
                if (editText != null) {
                    // This empties the existing Editable in place. k() runs only when the edit
                    // text exists.
                    editText.text?.clear()
                    delegate.k()
                }
            }
            23 -> {
                (target as qf.m_2).o()
            }
            24 -> {
                val delegate = target as qf.z_2
                val editText = delegate.f
                if (editText != null) {
                    // The caret position is read before the transformation method is swapped,
                    // because setting one on a TextView can move the selection. A value of -1 (no
                    // selection) is not restored.
                    val cursorPos = editText.selectionEnd
                    val currentEditText = delegate.f
                    // Masked text becomes plain, and any other state, including no method at all,
                    // becomes masked.
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPos >= 0) {
                        delegate.f.setSelection(cursorPos)
                    }
                    delegate.k()
                }
            }
            25 -> {
                C2.a(target as C2, view)
            }
            26 -> {
                o9_2.a(target as o9_2, view)
            }
            else -> {
                // Every actionType not listed above lands here, negatives included, so any other
                // value needs an EmojiImageView target. Nothing happens when no listener is set;
                // with a listener set, a null d throws.
                val emojiImageView = target as EmojiImageView
                val listener = emojiImageView.e
                if (listener != null) {
                    listener.onEmojiClick(emojiImageView.d!!, emojiImageView)
                }
            }//        }
