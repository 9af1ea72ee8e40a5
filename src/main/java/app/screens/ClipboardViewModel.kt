/*
 * Holds the clipboard screen's state as two flows, the clip list and the set of selected clip ids,
 * and starts the clip reload as soon as it is created. Each change to stored clips is handed to a
 * task object that runs in viewModelScope on Dispatchers.IO. The tasks read the repository and the
 * mutable flows directly, while the UI sees only the read-only views. Selection changes run
 * synchronously on the calling thread.
 */
package app.screens

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.clipboard.ClipItem
import app.clipboard.ClipboardDatabase

class ClipboardViewModel(application: Application) : AndroidViewModel(application) {
    // The tasks (Java) read the repository and the two mutable flows as fields.
    @JvmField internal val clipRepository = ClipboardDatabase.getInstance(application)
    /**
     * Written by the tasks; the UI collects the read-only clips view below.
     */
    @JvmField internal val mutableClips = MutableStateFlow<List<ClipItem>>(emptyList())
    val clips: StateFlow<List<ClipItem>> = mutableClips.asStateFlow()
    /**
     * Selected clip ids; toggleSelection, selectAll and clearSelection replace the whole set
     * rather than changing it in place.
     */
    @JvmField internal val mutableSelectedIds = MutableStateFlow<Set<Long>>(emptySet())
    val selectedIds: StateFlow<Set<Long>> = mutableSelectedIds.asStateFlow()
    /**
     * The list is loaded at construction, so no caller has to trigger the first load.
     */
    init {
        loadClips()
    }
    // Reads every row of the cursor into a clip; the cursor is closed afterwards
    internal fun parseClips(cursor: Cursor): List<ClipItem> {
        val list = ArrayList<ClipItem>()
        cursor.use {
            while (cursor.moveToNext()) {
                val clip = ClipItem()
                // The id and date columns are read as text and parsed, so a non-numeric value
                // makes toLong throw and stops the whole parse.
                clip.id = cursor.getString(cursor.getColumnIndexOrThrow("_id")).toLong()
                clip.text = cursor.getString(cursor.getColumnIndexOrThrow("text"))
                clip.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("image_path"))
                clip.date = cursor.getString(cursor.getColumnIndexOrThrow("date")).toLong()
                // Only a stored value of exactly 1 counts as true; 0, 2 or any other number is
                // false.
                clip.isPinned = cursor.getInt(cursor.getColumnIndexOrThrow("pinned")) == 1
                clip.isTips = cursor.getInt(cursor.getColumnIndexOrThrow("is_tips")) == 1
                list.add(clip)
            }
        }
        return list
    }
    fun addClip(text: String) {
        viewModelScope.launch(Dispatchers.IO, block = SaveTextClipCoroutine(this, text, null).asBlock())
    }
    fun addImageClip(context: Context, uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = SaveImageClipCoroutine(context, uri, this, null).asBlock())
    }
    fun clearSelection() {
        mutableSelectedIds.value = emptySet()
    }
    fun commitClipOrder(orderedClips: List<ClipItem>) {
        // Copies the caller's list so that later changes to it cannot reach the background write.
        val snapshot = orderedClips.toList()
        // An empty order is ignored and no task is started.
        if (snapshot.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO, block = UpdateClipPositionsCoroutine(snapshot, this, null).asBlock())
    }
    fun deleteClip(clip: ClipItem) {
        viewModelScope.launch(Dispatchers.IO, block = DeleteClipTask(null, clip, this).asBlock())
    }
    fun deleteSelected() {
        viewModelScope.launch(Dispatchers.IO, block = DeleteSelectedClipsTask(this, null).asBlock())
    }
    fun editClip(clip: ClipItem, newText: String) {
        viewModelScope.launch(Dispatchers.IO, block = UpdateClipTextTask(clip, newText, this, null).asBlock())
    }
    fun loadClips() {
        // Launched without a dispatcher, so the load task starts on viewModelScope's own
        // dispatcher rather than on IO.
        viewModelScope.launch { LoadClipsCoroutine(this@ClipboardViewModel).run() }
    }
    fun pinOrUnpinClip(clip: ClipItem) {
        viewModelScope.launch(Dispatchers.IO, block = TogglePinnedTask(null, clip, this).asBlock())
    }
    fun pinSelected() {
        viewModelScope.launch(Dispatchers.IO, block = MultipleClipsUpdateTask(this, null).asBlock())
    }
    /** Selects every listed clip. */
    fun selectAll() {
        // Replaces the selection with the ids of the clips currently in the list; ids that appear
        // twice become one entry.
        mutableSelectedIds.value = mutableClips.value.map { it.id }.toSet()
    }
    fun toggleSelection(id: Long) {
        // Read-modify-write loop: if another writer changes the set between the read and
        // compareAndSet, the set is read again and the step is retried. For example, with {3}
        // selected, id 3 gives {} and id 5 gives {3, 5}.
        while (true) {
            val current = mutableSelectedIds.value
            val next = if (id in current) current - id else current + id
            if (mutableSelectedIds.compareAndSet(current, next)) break
        }
    }

    // The tasks are compiled suspend lambdas (SuspendLambda, arity 2), which is what a
    // `suspend CoroutineScope.() -> Unit` is at run time.
    @Suppress("UNCHECKED_CAST")
    private fun Function2<*, *, *>.asBlock() = this as suspend CoroutineScope.() -> Unit
}
