/*
 * The immutable snapshot that the practice view model emits. Updates copy it, and the fragment
 * reacts to each field separately.
 */
package app.ui2

import normeno.keyboard.practice.models.PracticeModel

data class PracticePageState(
    val isLoading: Boolean = false,
    val errorMessage: ErrorState? = null,
    val pages: List<PracticeModel?>? = null,
    val currentPageType: String = "",
    val finishedPage: Boolean = false,
    val isPracticeSkipped:Boolean = false,
    val currentPage:Int = 0,
    val fromBack:Boolean = false
)
