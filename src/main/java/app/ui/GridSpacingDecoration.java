/*
 * Item decoration that gives grid cells even gaps. Each cell's column comes from its adapter
 * position modulo spanCount. The left and right insets are split so that the insets of
 * neighbouring cells add up to spacing. With includeEdge, the outer edges and every bottom also
 * get spacing. Without it, only rows after the first get top spacing.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Example with spanCount 3 and spacing 12: column 0 gets left 12 and right 4, column 1
            // gets 8 and 8, and column 2 gets 4 and 12. Each inner gap is 4 + 8 = 12.
            rect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            rect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // Same numbers without edges: column 0 gets left 0 and right 8, column 1 gets 4 and 4, and
        // column 2 gets 8 and 0. Inner gaps are still 12 and outer edges are 0.
        rect.left = (column * this.spacing) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (position >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
