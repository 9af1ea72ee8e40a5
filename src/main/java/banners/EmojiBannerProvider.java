/*
 * Declares, with no code of its own, what a banner binder calls on the emoji palette: making and
 * binding banner view holders, listing banner positions and tab selection, and sending exception
 * records.
 */
package banners;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import callbacks.BannerCallback;

/** What the emoji palette's banner row asks of its binder (emoji.promo.EmojiBannerBinder). */
public interface EmojiBannerProvider {
    void customViewBind(RecyclerView.ViewHolder holder, int position, BannerCallback callback);

    Set<Integer> getBannerItemIndexList();

    RecyclerView.ViewHolder getBannerViewHolder(ViewGroup parent, int viewType);

    int getCurrentTabSelection();

    void sendExceptionRecordToFirebase(String s);

    boolean showEmojiBanner(int position);
}
