package app.emoji;

import java.util.List;

/** Receives the sorted results of the latest search on the handler's thread. */
public interface SearchCallback {
    void onResults(List<Match> results);
}
