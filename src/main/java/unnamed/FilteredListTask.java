package unnamed;

import java.util.List;

import app.emoji.SearchCallback;

/** Hands a result list to its target on the thread it is posted to. Kind 27: emoji search results. */
public final class FilteredListTask implements Runnable {
    public final int kind;
    public final Object target;
    public final List list;

    public FilteredListTask(int kind, Object target, List list) {
        this.kind = kind;
        this.target = target;
        this.list = list;
    }

    @Override
    public final void run() {
        if (kind == 27) {
            ((SearchCallback) target).onResults(list);
        }
    }
}
