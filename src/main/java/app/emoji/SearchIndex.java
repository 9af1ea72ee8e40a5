package app.emoji;

import java.util.List;

/** The emoji short-name index that SearchTask queries. */
public interface SearchIndex {
    List<Match> search(String query);

    List<Match> search(List<String> keys);
}
