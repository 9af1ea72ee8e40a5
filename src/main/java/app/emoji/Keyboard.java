package app.emoji;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/** Starts a SearchTask for each change of the search text; each new text makes the older ones stale. */
public final class Keyboard implements TextWatcher {
    public final SearchIndex index;
    public final AtomicInteger latestSeq = new AtomicInteger();
    public final Handler handler;
    public final ExecutorService executor;
    public final SearchCallback target;

    public Keyboard(SearchIndex index, Handler handler, ExecutorService executor, SearchCallback target) {
        this.index = index;
        this.handler = handler;
        this.executor = executor;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int seq = latestSeq.incrementAndGet();
        executor.execute(new SearchTask(s.toString(), index, latestSeq, seq, handler, target));
    }
}
