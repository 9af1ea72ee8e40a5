/*
 * Turns a list of CardItem into card views for an AdapterView. Each getView call builds a new
 * vertical white card, with the item's picture filling the space above its centred black text.
 */
package cards;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Makes the promo's cards: a white card with the picture above its text. */
public class CardItemAdapter extends BaseAdapter {
    private final List<CardItem> items;

    /**
     * The list is kept as given, not copied, so later changes to it reach the adapter's counts and
     * items.
     */
    public CardItemAdapter(List<CardItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // This is 16 dp in pixels. At density 2.0 it is 32 px, used both as the card's padding and
        // as the gap above the text.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(context);
        image.setImageResource(getItem(position).getImageRes());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the picture all the height left over after the text, which
        // wraps its content.
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView description = new TextView(context);
        description.setText(getItem(position).getDescription());
        description.setGravity(Gravity.CENTER);
        description.setTextColor(Color.BLACK);
        description.setTextSize(16);
        description.setPadding(0, padding, 0, 0);
        card.addView(description, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }
}
