/*
 * Builds a view model chosen by key, passing the same stored QuestionDao to whichever model it
 * creates.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import data.QuestionDao
import repository.QuestionRepository
import repository.SubmissionRepository
import repository.SurveyRepository
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

/** View-model initializer; [key] selects which view model is built. */
class ViewModelFactory(
    val owner: QuestionDao,
    val key: Int
) : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel = when (key) {
        // Keys 0 through 5 all give a survey model with a fresh repository. Every other key,
        // negatives included, gives a question model.
        0, 1, 2, 3, 4, 5 -> SurveyViewModel(SurveyRepository(), owner)
        else -> QuestionViewModel(QuestionRepository(), SubmissionRepository(), owner)
    }
}
