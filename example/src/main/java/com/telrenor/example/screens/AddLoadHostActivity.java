/*
 * Builds the kit's add-load screen from fixed host data: material types, length and weight labels,
 * which lengths each truck and weight allow, and a loading window worked out from the current
 * time. Ids link the tables, so a weight id in trucks() must also be a key in newScreen's weights
 * map and in TONNES, and every length id must be among the lengths labelled there. The kit's
 * callbacks are only recorded in public fields: the kind of place search asked for, how many loads
 * were added, and whether the load was cancelled, which also finishes the activity.
 */
package com.telrenor.example.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.addload.AddLoadFragment;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionAdapter.MaterialTypeInfo;
import com.telrenor.example.ExampleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A host screen for requesting a truck: the kit's AddLoadFragment with the host's materials, trucks and loading
 * window. The place search it is asked to start is the host's own; it keeps the last request for it.
 */
public class AddLoadHostActivity extends ExampleActivity implements AddLoadFragment.AddLoadFragmentIntInteractionListener {

    /**
     * One hour in milliseconds, the unit for the window passed to newInstance.
     */
    public static final long HOUR = 3_600_000L;
    /** Weight id to tonnes, the host's tariff key. */
    public static final HashMap<Integer, Integer> TONNES = new HashMap<>();

    static {
        // Weight id 10 is 9 tonnes, matching its "9 T" label in newScreen.
        TONNES.put(10, 9);
        TONNES.put(11, 16);
        TONNES.put(12, 25);
    }

    /**
     * Which search the screen asked for last: "source" or "destination"; null until one is asked.
     */
    @Nullable
    public String searchStarted;
    public int loadsAdded;
    public boolean loadCancelled;

    @NonNull
    public static ArrayList<MaterialTypeInfo> materialTypes() {
        // Each entry is an id, a character-entity string and a label; a fresh list is built on
        // every call.
        return new ArrayList<>(Arrays.asList(
                new MaterialTypeInfo(1, "&#x25A0;", "Steel"),
                new MaterialTypeInfo(2, "&#x25CB;", "Cement"),
                new MaterialTypeInfo(3, "&#x2605;", "FMCG")));
    }

    /** Truck type code to weight id to the length ids that weight comes in. */
    @NonNull
    public static HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> trucks() {
        HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> trucks = new HashMap<>();
        HashMap<Integer, ArrayList<Integer>> open = new HashMap<>();
        // Truck type 1 offers weight 10 in length 20 only and weight 11 in 20 or 21.
        open.put(10, new ArrayList<>(Arrays.asList(20)));
        open.put(11, new ArrayList<>(Arrays.asList(20, 21)));
        trucks.put(1, open);
        HashMap<Integer, ArrayList<Integer>> trailer = new HashMap<>();
        trailer.put(12, new ArrayList<>(Arrays.asList(22)));
        trucks.put(2, trailer);
        HashMap<Integer, ArrayList<Integer>> container = new HashMap<>();
        // trucks().get(3).get(11) is [21, 22], shown as "22 ft" and "32 ft".
        container.put(11, new ArrayList<>(Arrays.asList(21, 22)));
        trucks.put(3, container);
        return trucks;
    }

    @NonNull
    public static AddLoadFragment newScreen(long now) {
        // A LinkedHashMap keeps insertion order, so the id list from keySet is 20, 21, 22 in label
        // order.
        LinkedHashMap<Integer, String> lengths = new LinkedHashMap<>();
        lengths.put(20, "19 ft");
        lengths.put(21, "22 ft");
        lengths.put(22, "32 ft");
        LinkedHashMap<Integer, String> weights = new LinkedHashMap<>();
        weights.put(10, "9 T");
        weights.put(11, "16 T");
        weights.put(12, "25 T");
        // Loading from two hours on, up to a week ahead; a day ahead is offered first.
        return AddLoadFragment.newInstance(materialTypes(), new ArrayList<>(lengths.keySet()), lengths,
                new ArrayList<>(weights.keySet()), weights, trucks(), 2 * HOUR, now + 7 * 24 * HOUR, now + 24 * HOUR);
    }

    @NonNull
    @Override
    protected Fragment createScreen() {
        // With now = 0, the latest loading time is 7 × 24 × 3,600,000 = 604,800,000 ms and the
        // first offer is 86,400,000 ms.
        return newScreen(System.currentTimeMillis());
    }

    @Override
    public void startSourceLocationSearch(@Nullable GoogleAutoCompleteAddressDto source,
                                          @Nullable GoogleAutoCompleteAddressDto destination,
                                          @Nullable GoogleAutoCompleteAddressDto dropLocationOne,
                                          @Nullable GoogleAutoCompleteAddressDto dropLocationTwo) {
        // Only the request is recorded; no search screen is opened here.
        searchStarted = "source";
    }

    @Override
    public void startDestinationLocationSearch(@Nullable GoogleAutoCompleteAddressDto source,
                                               @Nullable GoogleAutoCompleteAddressDto destination,
                                               @Nullable GoogleAutoCompleteAddressDto dropLocationOne,
                                               @Nullable GoogleAutoCompleteAddressDto dropLocationTwo) {
        searchStarted = "destination";
    }

    @Override
    public void onLoadCancelled() {
        // The flag is set before finish so it is already there when the activity closes.
        loadCancelled = true;
        finish();
    }

    @Override
    public void onLoadAdded() {
        // The count grows and the screen stays as it is.
        loadsAdded++;
    }
}
