/*
 * Lists clipboard clips, each shown as an image that Glide loads from its file path or as text,
 * with a pinned marker and a tint while selected. The selection is a map from id to clip. While it
 * is empty a click opens the clip through ClipClickListener; otherwise a click toggles the clip,
 * and a long click toggles it in either case. Each toggle redraws the row and tells the weakly
 * held activity to show or hide its delete and pin views. onItemMove reorders rows during a drag,
 * and onItemDrop saves the final order to ClipboardDatabase on a background thread.
 */
package normeno.keyboard.clipboard;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.clipboard.ClipItem;
import app.clipboard.ClipboardDatabase;
import app.ui.KeyboardUtils;
import normeno.keyboard.R;

/**
 * The clips of ClipboardActivity. A click opens a clip (ClipClickListener); a long press starts a
 * selection, in which clicks add or remove clips and the activity shows delete and pin for them.
 * Rows are dragged to reorder them (the activity's ItemTouchHelper); a drop saves the order.
 */
public final class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipHolder> {

    public interface ClipClickListener {
        void onClipClick(int position, ClipItem clipItem);
    }

    private final Context context;
    /**
     * Held weakly, so the adapter does not keep a finished activity alive; once it is gone,
     * toggles update only the rows.
     */
    private final WeakReference<ClipboardActivity> activityRef;
    private final ClipClickListener clipClickListener;
    private final List<ClipItem> clips = new ArrayList<>();
    /** The selected clips by id. */
    private final HashMap<Long, ClipItem> hasMapForDeleteOptions = new HashMap<>();

    public ClipAdapter(Context context, WeakReference<ClipboardActivity> activityRef, ClipClickListener clipClickListener) {
        this.context = context;
        this.activityRef = activityRef;
        this.clipClickListener = clipClickListener;
    }

    /**
     * Returns the live map, not a copy, so the activity reads, and can change, the current
     * selection.
     */
    public HashMap<Long, ClipItem> getHasMapForDeleteOptions() {
        return hasMapForDeleteOptions;
    }

    public void setData(List<ClipItem> data) {
        clips.clear();
        clips.addAll(data);
        notifyDataSetChanged();
    }

    /** One step of a drag: the row at from now stands at to. */
    public void onItemMove(int from, int to) {
        // Removing and then inserting shifts the rows in between: moving [A,B,C] from 0 to 2 gives
        // [B,C,A].
        clips.add(to, clips.remove(from));
        notifyItemMoved(from, to);
    }

    /** After a drag: the list's order is saved as 1-based positions, in the background. */
    public void onItemDrop(ClipboardDatabase database) {
        // The map is built on the calling thread before the background task runs, so the task
        // never reads the list mid-drag. [B,C,A] is saved as B→1, C→2, A→3.
        Map<Long, Integer> positions = new LinkedHashMap<>();
        for (int i = 0; i < clips.size(); i++) {
            positions.put(clips.get(i).id, i + 1);
        }
        AsyncTask.execute(() -> {
            try {
                // A failed save is only printed; the on-screen order stays as dragged.
                database.updateClipPositions(positions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void toggleSelection(ClipItem clip, int position) {
        // remove returns null only when the id was not selected, so a single lookup both unselects
        // a clip and decides when to add it.
        if (hasMapForDeleteOptions.remove(clip.id) == null) {
            hasMapForDeleteOptions.put(clip.id, clip);
        }
        notifyItemChanged(position);
        ClipboardActivity activity = activityRef.get();
        if (activity == null) return;
        // Unselecting the last clip ends the selection, hiding both the delete view and the pin
        // view.
        if (hasMapForDeleteOptions.isEmpty()) {
            activity.hideDeleteView();
            activity.hidePinView();
        } else {
            activity.showDeleteView(false);
            // All selected clips pinned: the button offers unpin
            activity.showPinOrUnPinView(KeyboardUtils.getPinnedOrUnPinSelectedItems(hasMapForDeleteOptions, true));
        }
    }

    @NonNull
    @Override
    public ClipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClipHolder(LayoutInflater.from(context).inflate(R.layout.item_clip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClipHolder holder, int position) {
        ClipItem clip = clips.get(position);
        if (clip.imagePath != null) {
            // Both branches set both views, because a recycled holder may last have shown the
            // other kind of clip.
            holder.text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(clip.imagePath)).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(clip.text);
        }
        holder.pinned.setVisibility(clip.pinned ? View.VISIBLE : View.GONE);
        // Unselected rows are reset to transparent so a recycled holder drops an old tint.
        holder.itemView.setBackgroundColor(hasMapForDeleteOptions.containsKey(clip.id) ? 0x332196F3 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, because drags move rows without rebinding them;
            // NO_POSITION ignores the click.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            if (hasMapForDeleteOptions.isEmpty()) {
                clipClickListener.onClipClick(at, clips.get(at));
            } else {
                toggleSelection(clips.get(at), at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            // Returning false leaves an unplaced row's long press unconsumed; true marks it
            // handled.
            if (at == RecyclerView.NO_POSITION) return false;
            toggleSelection(clips.get(at), at);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return clips.size();
    }

    static final class ClipHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView image;
        final TextView pinned;

        ClipHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tvClipText);
            image = itemView.findViewById(R.id.ivClipImage);
            pinned = itemView.findViewById(R.id.tvClipPinned);
        }
    }
}
