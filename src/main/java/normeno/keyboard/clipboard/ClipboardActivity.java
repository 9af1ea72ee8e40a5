/*
 * Lists saved clipboard clips in a draggable vertical list and lets the user add, edit, pin,
 * delete and reorder them. Every database read or write runs through AsyncTask.execute, then hops
 * back with runOnUiThread to show a toast and reload the list through runLoader, so the adapter is
 * only fed on the UI thread. A single tapped clip is remembered in selectedClip and edited through
 * a bottom sheet whose answer comes back as a fragment result. A non-empty selection map in the
 * adapter puts the top bar into multi-select mode, which the cross button, the back gesture and
 * the bulk actions all leave through showEditOnly.
 */
package normeno.keyboard.clipboard;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.ClipItem;
import app.clipboard.ClipboardDatabase;
import app.ui.ThemeHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import keyboard.media.StickerMediaUtils;
import kotlin.jvm.functions.Function1;

import normeno.keyboard.R;
import normeno.keyboard.uihelper.FontText;

public class ClipboardActivity extends AppCompatActivity implements View.OnClickListener, ClipAdapter.ClipClickListener {

    private FontText crossButton;
    private TextView deleteButton;
    private TextView editButton;
    private TextView pinButton;
    private RecyclerView clipList;
    private ClipAdapter adapter;
    /**
     * Clip last tapped in the list; fragment results for save, pin, un-pin and delete act on it,
     * so it must be set before the sheet is shown.
     */
    private ClipItem selectedClip;
    private ClipboardDatabase database;
    /**
     * Stays -1 until a clip is tapped, and showEditClipSheet opens nothing while it is -1.
     */
    private int selectedPosition = -1;

    public RecyclerView getClipList() {
        return this.clipList;
    }

    public void hideDeleteView() {
        this.deleteButton.setVisibility(View.GONE);
    }

    public void hidePinView() {
        this.pinButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against the four top-bar views found in onCreate, so a click from any
        // other view falls through every branch and does nothing.
        int viewId = v.getId();

        if (viewId == editButton.getId()) {
            showAddClipSheet();
        } else if (viewId == crossButton.getId()) {
            // A non-empty selection map means multi-select is active, so the cross cancels it
            // instead of leaving the screen.
            if (adapter.getHasMapForDeleteOptions().size() > 0) {
                showEditOnly();
                adapter.getHasMapForDeleteOptions().clear();
                adapter.notifyDataSetChanged();
            } else {
                // Goes through the dispatcher so the callback registered in onCreate runs; with an
                // empty map it calls finish.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else if (viewId == deleteButton.getId()) {
            deleteMultipleItems();
        } else if (viewId == pinButton.getId()) {
            // The pin button starts a bulk update of the selected clips, not a single-clip action.
            confirmDeleteSelected();
        }
    }

    @Override
    public void onClipClick(int position, ClipItem clipItem) {
        // Both values are stored before the sheet opens because onFragmentResult later reads
        // selectedClip to know which clip the answer is for.
        selectedPosition = position;
        selectedClip = clipItem;
        showEditClipSheet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard);

        View topBarContainer = findViewById(R.id.topBar);
        crossButton = topBarContainer.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        deleteButton = topBarContainer.findViewById(R.id.tvDelete);
        deleteButton.setOnClickListener(this);

        editButton = topBarContainer.findViewById(R.id.tvEdit);

        pinButton = topBarContainer.findViewById(R.id.pinBtn);

        editButton.setOnClickListener(this);
        pinButton.setOnClickListener(this);

        clipList = findViewById(R.id.clip_list_recent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        clipList.setLayoutManager(layoutManager);

        // The adapter gets a weak reference as well as the activity itself and this as its click
        // listener.
        WeakReference<ClipboardActivity> activityRef = new WeakReference<>(this);

        adapter = new ClipAdapter(this, activityRef, this);

        clipList.setAdapter(adapter);

        // Taken after the adapter is set up and before the first load, since runLoader's lambda
        // and the touch callbacks read this field.
        database = ClipboardDatabase.getInstance(this);

        // First load; the cursor is read on a background thread and the list is posted to the
        // adapter from the UI thread.
        runLoader(
                v -> ThemeHelper.getCursorForAllClipExTips(database),
                clips -> displayLoadedClips(clips)
        );

        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Guards the callback in case back is handled before the adapter exists.
                if (adapter == null) {
                    return;
                }
                if (adapter.getHasMapForDeleteOptions().size() > 0) {
                    showEditOnly();
                    adapter.getHasMapForDeleteOptions().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The bottom sheet reports its action under the key "clip_request"; the listener is tied
        // to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener(
                "clip_request",
                this,
                (requestKey, result) -> onFragmentResult(requestKey, result)
        );

        // The itemTouchHelper field is initialised with the object, before onCreate runs, so it
        // already exists here.
        itemTouchHelper.attachToRecyclerView(clipList);
    }

    public void showDeleteView(boolean showDeleteIcon) {
        // true picks the clip_add_bg_round background and false clip_delete_btn_bg; either way the
        // button is then made visible. With a null theme, ResourcesCompat resolves the drawable
        // without theme attributes.
        if (showDeleteIcon) {
            Resources resources = getResources();
            Resources.Theme theme = null;
            deleteButton.setBackground(
                    ResourcesCompat.getDrawable(resources, R.drawable.clip_add_bg_round, theme)
            );
        } else {
            Resources resources = getResources();
            Resources.Theme theme = null;
            deleteButton.setBackground(
                    ResourcesCompat.getDrawable(resources, R.drawable.clip_delete_btn_bg, theme)
            );
        }
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void showAddBtn(boolean show) {

    }

    public void showPinOrUnPinView(boolean show) {
        pinButton.setVisibility(View.VISIBLE);
        // true means the current selection is treated as pinned, so the label offers un-pin.
        if (show) {
            pinButton.setText(getResources().getString(R.string.un_pin_clip));
        } else {
            pinButton.setText(getResources().getString(R.string.pin_clip));
        }
    }

    private void showAddClipSheet() {
        // true marks add mode; no text and not pinned, because there is no clip yet.
        EditClipBottomSheet.Companion.getInstance(true, null, false)
                .show(
                        getSupportFragmentManager(),
                        "EditOrAddClipBottomSheet"
                );
    }

    private void showEditClipSheet() {
        if (selectedPosition != -1) {
            ClipItem currentClip = selectedClip;
            if (selectedClip != null) {
                // Opens in edit mode, prefilled with the tapped clip's text and pin state.
                EditClipBottomSheet.Companion.getInstance(false, currentClip.text, currentClip.pinned)
                        .show(
                                getSupportFragmentManager(),
                                "EditOrAddClipBottomSheet"
                        );
            }
        }
    }

    private void reloadClips() {
        // Same query as the first load, but its consumer returns null inline, as Function1 with a
        // Void result requires.
        runLoader(
                v -> ThemeHelper.getCursorForAllClipExTips(database),
                clips -> {
                    displayRefreshedClips(clips);
                    return null;
                }
        );
    }

    public void deleteMultipleItems() {
        if (adapter != null) {
            if (!(adapter.getHasMapForDeleteOptions().isEmpty())) {
                // Copied before leaving the UI thread, since the adapter's map is cleared in
                // onClipsDeleted and can change on later taps.
                HashMap<Long, ClipItem> selection = new HashMap<>(adapter.getHasMapForDeleteOptions());
                AsyncTask.execute(() -> deleteSelectedClips(selection));
            }
        }
    }

    private void runLoader(Function1<? super Void, ? extends Cursor> loader, Function1<? super List<ClipItem>, Void> consumer) {
        // Both the query and the cursor parsing run off the UI thread; the consumer is responsible
        // for switching back to it.
        AsyncTask.execute(() -> loadAndShow(loader, consumer));
    }

    private void loadAndShow(Function1<? super Void, ? extends Cursor> loader, Function1<? super List<ClipItem>, Void> consumer) {
        // The loader takes no real input, so null is passed for its Void parameter.
        Cursor cursor = loader.invoke(null);
        List<ClipItem> clips = cursorToClips(cursor);
        consumer.invoke(clips);
    }

    private List<ClipItem> cursorToClips(Cursor cursor) {
        // A null cursor yields an empty list, which still clears the adapter when passed on.
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<ClipItem> clips = new ArrayList<>();
        while (cursor.moveToNext()) {
            String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            // _id and date are read as strings and turned into numbers with Long.parseLong, so
            // both columns must hold plain decimal integers.
            String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            // Integer flags count as true only when they equal 1; 0 or any other value reads as
            // false.
            boolean isPinned = cursor.getInt(cursor.getColumnIndexOrThrow("pinned")) == 1;
            boolean isTips = cursor.getInt(cursor.getColumnIndexOrThrow("is_tips")) == 1;
            ClipItem clip = new ClipItem();
            clip.id = Long.parseLong(id);
            clip.date = Long.parseLong(date);
            clip.text = text;
            clip.pinned = isPinned;
            clip.imagePath = imagePath;
            clip.isTips = isTips;
            clips.add(clip);
        }
        // The cursor is closed here once fully read, so loaders must not close or reuse it.
        cursor.close();
        return clips;
    }

    /**
     * Leaves multi-select mode in the top bar: only the edit (add) button stays visible.
     */
    private void showEditOnly() {
        deleteButton.setVisibility(View.GONE);
        pinButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
    }

    private void saveNewClip(String str) {
        if (str == null) return;
        try {
            // The catch covers only scheduling the task; a failure inside the background call is
            // not caught here.
            AsyncTask.execute(() -> saveClipInBackground(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveClipInBackground(String str) {
        try {
            // The true argument is passed through to saveClip as given; the UI then shows a toast
            // and reloads.
            database.saveClip(str, true);
            runOnUiThread(this::onClipSaved);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void onClipSaved() {
        Toast.makeText(this, getResources().getString(R.string.clip_saved), Toast.LENGTH_SHORT).show();
        reloadClips();
    }

    private void updateClipText(ClipItem clip, String str) {
        if (clip == null || str == null) return;
        try {
            // The text is changed on the in-memory clip before the background write, so
            // addOrUpdateClip stores the new text.
            clip.text = str;
            AsyncTask.execute(() -> updateClipInBackground(clip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateClipInBackground(ClipItem clip) {
        try {
            database.addOrUpdateClip(clip);
            runOnUiThread(this::onClipEdited);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void onClipEdited() {
        reloadClips();
        Toast.makeText(this, getResources().getString(R.string.clip_edit_str), Toast.LENGTH_SHORT).show();
    }

    private void removeClip(ClipItem clip) {
        try {
            AsyncTask.execute(() -> deleteClipInBackground(clip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteClipInBackground(ClipItem clip) {
        try {
            // The row is removed before any image file, and the file is deleted only when the clip
            // has an image path.
            database.deleteClipItem(clip.id);
            String imagePath = clip.imagePath;
            if (imagePath != null) {
                StickerMediaUtils.INSTANCE.deleteFile(imagePath);
            }
            runOnUiThread(this::onClipDeleted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void onClipDeleted() {
        Toast.makeText(this, getResources().getString(R.string.clip_delete), Toast.LENGTH_SHORT).show();
        reloadClips();
    }

    private void deleteSelectedClips(HashMap<Long, ClipItem> selection) {
        try {
            // A copy taken on the UI thread, so taps or clears made meanwhile don't change what the
            // database sees.
            database.deleteClip(selection);
            runOnUiThread(this::onClipsDeleted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClipsDeleted() {
        Toast.makeText(this, getResources().getString(R.string.clip_delete), Toast.LENGTH_SHORT).show();
        // The selection is cleared only after the database call has returned, and
        // notifyDataSetChanged redraws rows that showed a checked state.
        adapter.getHasMapForDeleteOptions().clear();
        showEditOnly();
        adapter.notifyDataSetChanged();
        reloadClips();
    }

    private void confirmDeleteSelected() {
        // Needs at least one selected clip; the map is copied here as well, so the background
        // update works on a fixed set.
        if (adapter != null && adapter.getHasMapForDeleteOptions().size() >= 1) {
            HashMap<Long, ClipItem> selection = new HashMap<>(adapter.getHasMapForDeleteOptions());
            AsyncTask.execute(() -> updateSelectedClips(selection));
        }
    }

    private void updateSelectedClips(HashMap<Long, ClipItem> selection) {
        try {
            // The whole selection map goes to multipleClipsUpdate in one call, and the UI then
            // reports the clips as pinned.
            database.multipleClipsUpdate(selection);
            runOnUiThread(this::onClipsPinned);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClipsPinned() {
        Toast.makeText(this, getResources().getString(R.string.pinned_clip), Toast.LENGTH_SHORT).show();
        adapter.getHasMapForDeleteOptions().clear();
        showEditOnly();
        adapter.notifyDataSetChanged();
        reloadClips();
    }

    private void togglePin(ClipItem clip) {
        try {
            // The flag is flipped before saving, so one method serves both pin and un-pin.
            // Example: a clip with pinned false becomes true, is saved, and onPinToggled then
            // shows the clip_pinned message.
            clip.pinned = !clip.pinned;
            AsyncTask.execute(() -> pinInBackground(clip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pinInBackground(ClipItem clip) {
        try {
            database.addOrUpdateClip(clip);
            runOnUiThread(() -> onPinToggled(clip));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void onPinToggled(ClipItem clip) {
        // Reads the already flipped flag, so the message matches the new state, not the old one.
        String msg = clip.pinned
                ? getResources().getString(R.string.clip_pinned)
                : getResources().getString(R.string.clip_un_pinned);
        reloadClips();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void onFragmentResult(String requestKey, Bundle bundle) {

        // The bundle carries an action name and, for save actions, the edited text; an unknown or
        // missing action falls through every branch and is ignored.
        String action = bundle.getString("clip_action");
        String value = bundle.getString("clip_text");

        if (Objects.equals(action, "clip_save")) {
            ClipItem currentClip = selectedClip;
            if (currentClip != null) {
                updateClipText(currentClip, value);
            }
        } else if (Objects.equals(action, "new_clip_save")) {
            saveNewClip(value);
        } else if (Objects.equals(action, "clip_pin")) {
            ClipItem currentClip = selectedClip;
            if (currentClip != null) {
                togglePin(currentClip);
            }
        } else if (Objects.equals(action, "clip_delete")) {
            ClipItem currentClip = selectedClip;
            if (currentClip != null) {
                removeClip(currentClip);
            }
        } else if (Objects.equals(action, "clip_un_pin")) {
            ClipItem currentClip = selectedClip;
            if (currentClip != null) {
                togglePin(currentClip);
            }
        }
    }

    private void displayClips(List<ClipItem> clips) {
        adapter.setData(clips);
    }

    /**
     * Called on the background thread by reloadClips, so it posts the adapter update to the UI
     * thread and returns null to match the Void result type.
     */
    private Void displayRefreshedClips(List<ClipItem> clips) {
        runOnUiThread(() -> displayClipList(clips));
        return null;
    }

    private void displayClipList(List<ClipItem> clips) {
        adapter.setData(clips);
    }

    /**
     * Used for the first load and, like displayRefreshedClips, moves the adapter update onto the
     * UI thread.
     */
    private Void displayLoadedClips(List<ClipItem> clips) {
        runOnUiThread(() -> displayClips(clips));
        return null;
    }

    // Drag up/down to reorder clips; swiping is disabled.
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
            new ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    viewHolder.itemView.setElevation(0f);
                    viewHolder.itemView.setTranslationZ(0f);
                    adapter.onItemDrop(database);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    int fromPos = source.getBindingAdapterPosition();
                    int toPos = target.getBindingAdapterPosition();
                    adapter.onItemMove(fromPos, toPos);
                    return true;
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);

                    // Lifts the dragged row to 20 for elevation and translation Z while it is
                    // held; clearView resets both to zero.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                        viewHolder.itemView.setElevation(20f);
                        viewHolder.itemView.setTranslationZ(20f);
                    }
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            });
}
