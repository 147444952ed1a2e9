/*
 * Runs LoadingAdapter through NamesAdapter, a small String subclass, to check how it builds its
 * rows. Loader rows are added after the data and play a GIF loaded through Glide, a shown header
 * stops loaders from adding rows, an empty list gets a no-result or no-search-result row, and item
 * changes and clicks reach the callback. The bind helper creates and binds one holder for a
 * position outside any real layout pass, so each row type can be inspected directly.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.adapter.LoadingAdapter;
import com.telrenor.android.uikit.views.recyclerviews.NoResultsFoundView;
import com.telrenor.android.uikit.views.recyclerviews.NoSearchResultsFoundView;
import com.telrenor.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingAdapterTest {

    /** A list of names in the kit's style: rows are text views, clicks go to the callback. */
    static class NamesAdapter extends LoadingAdapter<String> {
        /**
         * Built with no click callback; rows still bind, but clicking one throws.
         */
        NamesAdapter(Context context) {
            super(context);
        }

        NamesAdapter(Context context, AdapterClickCallback<String> callback) {
            super(context, callback);
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder getMainViewHolder(ViewGroup viewGroup, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps a plain TextView.
            return new RecyclerView.ViewHolder(new TextView(getContext())) {
            };
        }

        @Override
        protected void onBindMainView(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
            // getCallback is called only on click, not during binding, so an adapter without a
            // callback binds fine and fails only on click.
            holder.itemView.setOnClickListener(v -> getCallback().onAdapterItemClick(position, getItem(position)));
        }

        @NonNull
        @Override
        protected NoResultViewHolder getNoResultViewHolder(@NonNull ViewGroup viewGroup) {
            return new NoResultViewHolder(new NoResultsFoundView(getContext()));
        }

        @NonNull
        @Override
        protected NoResultViewHolder getNoSearchResultViewHolder(@NonNull ViewGroup viewGroup) {
            return new NoResultViewHolder(new NoSearchResultsFoundView(getContext()));
        }

        /**
         * Loader rows inflate this layout, and gifDrawableId supplies the GIF that Glide plays in
         * it.
         */
        @Override
        protected int loaderResId() {
            return R.layout.ui_kit_gif_loader_view;
        }

        @Override
        protected int gifDrawableId() {
            return R.drawable.ui_kit_live_truck_item_loader;
        }
    }

    /**
     * JUnit makes a new instance for each test, so this initializer builds a new activity per
     * test.
     */
    private final ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();

    /**
     * A throwaway RecyclerView with a layout manager serves as the parent, and the view type for
     * the position is taken from the adapter itself.
     */
    private RecyclerView.ViewHolder bind(NamesAdapter adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void loaderRowsPlayTheGifThroughGlide() throws Exception {
        NamesAdapter adapter = new NamesAdapter(activity);
        adapter.setData(Arrays.asList("Asha", "Ravi"));
        adapter.showLoaders(true);
        // 2 items plus 2 loader rows gives 4, so position 3 is a loader.
        assertEquals(4, adapter.getItemCount());
        assertEquals(LoadingAdapter.TYPE_NORMAL, adapter.getItemViewType(1));
        assertEquals(LoadingAdapter.TYPE_LOADING, adapter.getItemViewType(3));
        assertEquals("Ravi", ((TextView) bind(adapter, 1).itemView).getText().toString());

        ImageView gif = bind(adapter, 2).itemView.findViewById(R.id.gif_image_view);
        // Glide decodes on its own threads and sets the result on the main thread
        for (int i = 0; i < 200 && !(gif.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(gif.getDrawable()), gif.getDrawable() instanceof GifDrawable);
        // The frame count of 3 comes from the loader drawable resource.
        assertEquals(3, ((GifDrawable) gif.getDrawable()).getFrameCount());

        adapter.showLoaders(false);
        // Hiding the loaders removes both loader rows again.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void withTheHeaderShownLoadersAddNoRowsAndTheLastItemStaysAnItem() {
        // An instance initializer turns on the header at construction, before any data is set.
        NamesAdapter adapter = new NamesAdapter(activity) {{ showHeaderView(); }};
        adapter.setData(Arrays.asList("Asha", "Ravi"));
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { changes.add("inserted " + count); }
            @Override public void onItemRangeRemoved(int start, int count) { changes.add("removed " + count); }
        });
        adapter.showLoaders(true);
        // With the header shown, turning loaders on leaves the count at 3, and position 2 is still
        // a normal row.
        assertEquals(3, adapter.getItemCount());
        assertEquals(LoadingAdapter.TYPE_NORMAL, adapter.getItemViewType(2));
        adapter.showLoaders(false);
        // Neither toggle reports inserted or removed rows to observers.
        assertTrue(changes.isEmpty());
    }

    @Test
    public void emptyListShowsTheNoResultOrNoSearchResultRow() {
        NamesAdapter adapter = new NamesAdapter(activity);
        // An empty list still has one row, the no-result row.
        assertEquals(1, adapter.getItemCount());
        assertTrue(bind(adapter, 0).itemView instanceof NoResultsFoundView);
        // The flag switches that single row to the no-search-result type.
        adapter.setShowNoSearchResults(true);
        assertEquals(LoadingAdapter.TYPE_NO_SEARCH_RESULT, adapter.getItemViewType(0));
        assertTrue(bind(adapter, 0).itemView instanceof NoSearchResultsFoundView);
        adapter.showLoaders(true);
        // Loaders take position 0 over the empty-state row.
        assertEquals(LoadingAdapter.TYPE_LOADING, adapter.getItemViewType(0));
    }

    @Test
    public void rowClicksReachTheCallbackAndThrowWithoutOne() {
        String[] clicked = {null};
        NamesAdapter adapter = new NamesAdapter(activity, (position, item) -> clicked[0] = position + ":" + item);
        adapter.setData(Arrays.asList("Asha", "Ravi"));
        adapter.addItem("Meera");
        // Adding Meera and removing Asha leaves Ravi and Meera, so position 1 is Meera and the
        // click reports "1:Meera".
        adapter.removeItem(0);
        bind(adapter, 1).itemView.performClick();
        assertEquals("1:Meera", clicked[0]);

        NamesAdapter withoutCallback = new NamesAdapter(activity);
        withoutCallback.setData(Arrays.asList("Asha"));
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> bind(withoutCallback, 0).itemView.performClick());
        // The exact exception message is compared, so any change to its text breaks this test.
        assertEquals("Bhai define to krde callback!", e.getMessage());
    }
}
