package com.android.inputmethod.keyboard.emoji;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.emoji.Match;
import app.emoji.SearchIndex;
import kotlin.ranges.IntRange;
import normeno.keyboard.R;

/**
 * The emoji palette's search index: every emoji short name (res/raw/emoji_short_names, "name TAB
 * emoji" lines in the emoji keyboards' order) and its emoji. A search finds the short names that
 * contain the text, each with the range the text covers.
 */
public final class EmojiSearchIndex implements SearchIndex {
    private final Map<String, String> mEmojiByShortName = new LinkedHashMap<>();

    public EmojiSearchIndex(final List<String> lines) {
        for (final String line : lines) {
            final int tab = line.indexOf('\t');
            if (line.startsWith("#") || tab <= 0) continue;
            final String shortName = line.substring(0, tab);
            if (!mEmojiByShortName.containsKey(shortName)) {
                mEmojiByShortName.put(shortName, line.substring(tab + 1));
            }
        }
    }

    /** The lines of res/raw/emoji_short_names. */
    public static List<String> readLines(final Context context) {
        final List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.emoji_short_names), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** The emoji of the short name, or null. */
    public String getEmoji(final String shortName) {
        return mEmojiByShortName.get(shortName);
    }

    @Override
    public List<Match> search(final String query) {
        final List<Match> matches = new ArrayList<>();
        addMatches(query, matches, new HashSet<>());
        return matches;
    }

    /** The matches of each key in turn; a short name found by an earlier key comes once. */
    @Override
    public List<Match> search(final List<String> keys) {
        final List<Match> matches = new ArrayList<>();
        final Set<String> found = new HashSet<>();
        for (final String key : keys) {
            addMatches(key, matches, found);
        }
        return matches;
    }

    private void addMatches(final String query, final List<Match> matches, final Set<String> found) {
        final String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return;
        for (final String shortName : mEmojiByShortName.keySet()) {
            final int start = shortName.indexOf(text);
            if (start >= 0 && found.add(shortName)) {
                matches.add(new Match(shortName, new IntRange(start, start + text.length() - 1)));
            }
        }
    }
}
