/*
 * Runs one emoji search on a worker and hands the sorted results to a Handler. A query that maps
 * to original keys is searched by those keys, otherwise by its raw text. Results are sorted full
 * matches first, and they are posted only while seq still equals the shared latestSeq counter.
 */
package app.emoji;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FilteredListTask;
import kotlin.collections.CollectionsKt;

public final class SearchTask implements Runnable {
    public final String query;

    public final SearchIndex index;
    public final AtomicInteger latestSeq;
    public final int seq;
    public final Handler handler;
    public final SearchCallback target;

    public SearchTask(String query, SearchIndex index, AtomicInteger latestSeq, int seq, Handler handler, SearchCallback target) {
        this.query = query;
        this.index = index;
        this.latestSeq = latestSeq;
        this.seq = seq;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public final void run() {
        List list;
        // An empty key list means the query has no mapped keys, so the raw text is searched
        // instead.
        List<String> originalKeys = EmojiKeywordSearch.INSTANCE.getOriginalKeys(this.query);
        if (originalKeys.isEmpty()) {
            list = this.index.search(this.query);
        } else {
            list = this.index.search(originalKeys);
        }
        // sortedWith returns a new, stably sorted list, so matches of the same kind keep the
        // index's order.
        List sortedWith = CollectionsKt.sortedWith(list, new FullMatchFirstComparator());
        // results of an outdated query are dropped
        if (this.latestSeq.get() == this.seq) {
            // Handler.post runs the task on the thread of the handler's Looper, not on this
            // worker.
            this.handler.post(new FilteredListTask(27, this.target, sortedWith));
        }
    }
}
