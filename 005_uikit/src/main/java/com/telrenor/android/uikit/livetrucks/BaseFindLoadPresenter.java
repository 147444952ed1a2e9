/*
 * Defines the contract for counting loads that match a search. The view passes a FindLoadQuery to
 * getLoadsCount, and the presenter reports back through FindLoadView with started, finished and
 * completed callbacks, the last one saying whether any loads exist. FindLoadQuery is Serializable
 * and carries an optional source, destination and truck type. Its equality treats two locations as
 * the same when their place ids match.
 */
package com.telrenor.android.uikit.livetrucks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;

import java.io.Serializable;

public interface BaseFindLoadPresenter extends BasePresenter {
    void getLoadsCount(@NonNull FindLoadQuery findLoadQuery);

    class FindLoadQuery implements Serializable {
        @Nullable
        private GoogleAutoCompleteAddressDto sourceLocation;

        @Nullable
        private GoogleAutoCompleteAddressDto destinationLocation;

        @Nullable
        private TruckType selectedTypes;

        /**
         * This shared query has every field null, and by equals it matches any other query whose
         * three fields are all null.
         */
        public static final FindLoadQuery NULL_QUERY = new FindLoadQuery(null, null, null);

        public FindLoadQuery(@Nullable GoogleAutoCompleteAddressDto sourceLocation,
                             @Nullable GoogleAutoCompleteAddressDto destinationLocation,
                             @Nullable TruckType selectedTypes) {
            this.sourceLocation = sourceLocation;
            this.destinationLocation = destinationLocation;
            this.selectedTypes = selectedTypes;
        }

        @Nullable
        public GoogleAutoCompleteAddressDto getSourceLocation() {
            return sourceLocation;
        }

        @Nullable
        public GoogleAutoCompleteAddressDto getDestinationLocation() {
            return destinationLocation;
        }

        @Nullable
        public TruckType getSelectedTypes() {
            return selectedTypes;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof FindLoadQuery)) {
                return false;
            }
            // Each location pair is equal when both are null or when both have equal place ids.
            // One null and one set makes the queries unequal.
            GoogleAutoCompleteAddressDto sLocation = ((FindLoadQuery) obj).sourceLocation;
            if (sourceLocation != null && sLocation != null) {
                if (!sourceLocation.getPlaceId().equals(sLocation.getPlaceId())) {
                    return false;
                }
            }
            else if (sourceLocation != null || sLocation != null) {
                return false;
            }
            GoogleAutoCompleteAddressDto dLocation = ((FindLoadQuery) obj).destinationLocation;
            if (destinationLocation != null && dLocation != null) {
                if (!destinationLocation.getPlaceId().equals(dLocation.getPlaceId())) {
                    return false;
                }
            }
            else if (destinationLocation != null || dLocation != null) {
                return false;
            }
            // Truck types are compared with ==, so equality needs the very same TruckType instance
            // on both sides.
            return ((FindLoadQuery) obj).selectedTypes == this.selectedTypes;
        }

        @Override
        public int hashCode() {
            // Concatenates the same parts that equals compares, so equal queries hash alike. For
            // example, source id "a" with no destination and destination id "a" with no source
            // both build "a" and collide, and equals still tells them apart.
            String hashString = "";
            if (sourceLocation != null) {
                hashString += sourceLocation.getPlaceId();
            }
            if (destinationLocation != null) {
                hashString += destinationLocation.getPlaceId();
            }
            if (selectedTypes != null) {
                hashString += selectedTypes.toString();
            }
            return hashString.hashCode();
        }
    }

    interface FindLoadView extends IBaseView {
        void onFindLoadCountStarted();
        void onFindLoadCountFinished();
        /**
         * FindLoadFragment shows a no-loads dialog when doHavLoads is false and otherwise passes
         * the query on to its activity.
         */
        void onFindLoadCountCompleted(boolean doHavLoads, @NonNull FindLoadQuery findLoadQuery);
    }
}
