/*
 * Creates a TutorialViewModel with the Room database, whatever class is requested, hence the
 * unchecked cast.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import normeno.keyboard.database.AppRoomDatabase

class PracticeViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (TutorialViewModel(database) as T)
    }
}
