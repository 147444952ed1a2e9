/*
 * Looks places up in a fixed table. search returns a GoogleAutoCompleteAddressDto for every row
 * whose full address contains the trimmed, lower-cased text, in table order. Each place id is
 * "place:" followed by the lower-cased city name, for example "place:mumbai".
 */
package com.telrenor.example.screens;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's place lookup (a real host asks Google Places): the places whose address contains the
 * typed text.
 */
public final class PlaceDirectory {
    private static final String[][] PLACES = {
            {"Mumbai", "Mumbai, Maharashtra, India"},
            {"Pune", "Pune, Maharashtra, India"},
            {"Nagpur", "Nagpur, Maharashtra, India"},
            {"Delhi", "New Delhi, Delhi, India"},
            {"Jaipur", "Jaipur, Rajasthan, India"},
            {"Chennai", "Chennai, Tamil Nadu, India"},
    };

    private PlaceDirectory() {
    }

    @NonNull
    public static List<GoogleAutoCompleteAddressDto> search(@NonNull String text) {
        // Locale.ROOT avoids locale-specific case rules. Blank text becomes the empty string,
        // which every address contains, so all six places are returned; "maha" gives Mumbai, Pune
        // and Nagpur.
        String query = text.trim().toLowerCase(Locale.ROOT);
        List<GoogleAutoCompleteAddressDto> places = new ArrayList<>();
        for (String[] place : PLACES) {
            if (place[1].toLowerCase(Locale.ROOT).contains(query)) {
                // The place id uses the same form as the source and destination ids in
                // HostFindLoadPresenter's table.
                places.add(new GoogleAutoCompleteAddressDto(place[0], place[0], place[1], null,
                        "place:" + place[0].toLowerCase(Locale.ROOT), false));
            }
        }
        return places;
    }
}
