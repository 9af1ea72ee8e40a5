package emoji;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.keyboard.emoji.EmojiSearchIndex;

import java.util.ArrayList;
import java.util.List;

import app.emoji.Match;

/**
 * The emoji search's results in a row: one emoji per short name found (each emoji once); a tap picks
 * it. Without an index it shows the emoji it is given (the emoji palette's recent page).
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.EmojiHolder> {
    public interface OnEmojiPickListener {
        void onEmojiPicked(String emoji);
    }

    private final EmojiSearchIndex mIndex;
    private final OnEmojiPickListener mListener;
    private final List<String> mEmojis = new ArrayList<>();

    public SearchResultsAdapter(final EmojiSearchIndex index, final OnEmojiPickListener listener) {
        mIndex = index;
        mListener = listener;
    }

    /** Shows the matches (app.emoji.Match) of the latest search, in their order. */
    public void update(final List<?> matches) {
        mEmojis.clear();
        for (final Object match : matches) {
            final String emoji = mIndex.getEmoji(((Match) match).text);
            if (emoji != null && !mEmojis.contains(emoji)) mEmojis.add(emoji);
        }
        notifyDataSetChanged();
    }

    /** Shows these emoji (the recent page), in their order. */
    public void setEmojis(final List<String> emojis) {
        mEmojis.clear();
        mEmojis.addAll(emojis);
        notifyDataSetChanged();
    }

    public String getItem(final int position) {
        return mEmojis.get(position);
    }

    @Override
    public int getItemCount() {
        return mEmojis.size();
    }

    @Override
    public EmojiHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight() > 0 ? parent.getHeight()
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return new EmojiHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojiHolder holder, final int position) {
        final String emoji = mEmojis.get(position);
        holder.textView.setText(emoji);
        holder.textView.setOnClickListener(v -> mListener.onEmojiPicked(emoji));
    }

    static final class EmojiHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        EmojiHolder(final TextView view) {
            super(view);
            textView = view;
        }
    }
}
