package com.android.inputmethod.keyboard

// Kind 3 and the else branch of TripleArgInvoker
// (src/main/java/com/android/inputmethod/keyboard/TripleArgInvoker.kt), moved here verbatim:
// they are copies of kotlinx.coroutines internals (a channel's select registration, a semaphore's
// release) written against obfuscated names, and cannot compile.
//
// when (actionType) {
            3 -> {
                qq.f_2(target as qq.n_2<Any?>, first as wq.l_2<*>, third)
            }
            else -> {
                (target as yq.i_2).release()
                Unit
            }
// }
