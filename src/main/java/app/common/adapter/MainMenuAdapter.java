/*
 * Feeds a RecyclerView a fixed set of four tiles. Each position takes its picture from IMAGES and
 * its text from TITLES at the same index. Holders are inflated from one item layout and refilled
 * on bind.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wi.marifoon.R;

/**
 * The main menu's tiles, in the order that MainMenuActivity's switch names: 0 handbook, 1 study
 * filter, 2 bookmarks, 3 settings.
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.TileHolder> {
    /**
     * TITLES and IMAGES are parallel arrays and must keep the same length and order: getItemCount
     * counts TITLES, while onBindViewHolder indexes IMAGES with the same position.
     */
    private static final int[] TITLES = {R.string.handbook, R.string.studie, R.string.lesezeichen, R.string.settings};
    private static final int[] IMAGES = {R.drawable.tile_handbook, R.drawable.tile_study, R.drawable.tile_bookmarks, R.drawable.tile_settings};

    private final LayoutInflater inflater;

    public MainMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves attaching the tile view to the RecyclerView itself.
        return new TileHolder(inflater.inflate(R.layout.item_main_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        holder.image.setImageResource(IMAGES[position]);
        holder.title.setText(TITLES[position]);
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TileHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_tile);
            title = view.findViewById(R.id.tv_tile);
        }
    }
}
