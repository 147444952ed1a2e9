/*
 * Search screen where the user picks a source, a destination and a truck type, then asks the
 * presenter to count matching loads. Callbacks from the cards and the truck type view keep the
 * submit button enabled while at least one criterion is set, and submitting builds a FindLoadQuery
 * from the current views. The presenter's started and finished callbacks toggle the button's
 * loading state. The completed callback either forwards the query to the host activity or shows
 * NoLoadsFoundDialog, whose yes answer asks the activity to request a load. Location search is
 * delegated to the activity, which returns results through onSourceLocationCompleted and
 * onDestinationLocationCompleted.
 */
package com.telrenor.android.uikit.livetrucks;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.dialogs.selection.trucktype.SelectTruckTypeView;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.location.LocationCard;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FindLoadFragment extends PresenterBaseFragment<BaseFindLoadPresenter, FindLoadFragment.FindLoadsFragmentInteractionListener> implements BaseFindLoadPresenter.FindLoadView, NoLoadsFoundDialog.NoLoadsFoundDialogInteractionListener {
    private static final String ARGS_FIND_LOAD_QUERY = "args_find_load_query";

    @BindView(R2.id.textview_submit) SubmitButton vSubmit;
    @BindView(R2.id.source_location_card) LocationCard vSourceLocationCard;
    @BindView(R2.id.destination_location_card1) LocationCard vDestinationLocationCard;
    @BindView(R2.id.destination_location_container) LinearLayout vDestinationLocationContainer;
    @BindView(R2.id.select_truck_type_view) SelectTruckTypeView vSelectTruckTypeView;

    @NonNull
    private HashSet<String> locationIds = new HashSet<>();

    /**
     * Sets an empty argument Bundle, so no query is passed in and the screen starts with no
     * criteria.
     */
    public static FindLoadFragment newInstance() {
        Bundle args = new Bundle();
        FindLoadFragment fragment = new FindLoadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_fragment_find_load;
    }

    @Override
    public void beforeInit(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        // The button starts disabled because nothing is selected yet, and
        // setSubmitButtonVisibility enables it later.
        vSelectTruckTypeView.hideHeading();
        vSubmit.enableSubmitButton(false);
    }

    @Override
    public void initListeners() {
        // Only selection changes matter here, because the selection callback re-evaluates the
        // button, so a plain click on a truck type does nothing.
        vSelectTruckTypeView.setSelectionCallback(new SelectTruckTypeView.TruckTypeSelectionCallback() {
            @Override
            public void onTruckTypeClicked(@NonNull TruckType truckType) {

            }

            @Override
            public void onSelectionChange(@NonNull TruckType selected) {
                setSubmitButtonVisibility();
            }
        });
        vSourceLocationCard.setCallback(new LocationCard.LocationCardCallback() {
            @Override
            public void onCardClicked(@NonNull LocationCard locationCard) {
                // Location search is delegated to the host activity, which later calls
                // onSourceLocationCompleted with the picked address.
                getActivityCommunicator().onSearchSourceLocation();
            }

            @Override
            public void onCrossClicked(@NonNull LocationCard locationCard, @Nullable GoogleAutoCompleteAddressDto removedLocation) {
                super.onCrossClicked(locationCard, removedLocation);
            }

            @Override
            public void onStateChanged(@NonNull LocationCard locationCard, boolean isSet) {
                // Any state change of a card, whether it was set or cleared, re-checks whether the
                // button may be enabled.
                super.onStateChanged(locationCard, isSet);
                setSubmitButtonVisibility();
            }
        });

        vDestinationLocationCard.setCallback(new LocationCard.LocationCardCallback() {
            @Override
            public void onCardClicked(@NonNull LocationCard locationCard) {
                getActivityCommunicator().onSearchDestinationLocation();
            }

            @Override
            public void onCrossClicked(@NonNull LocationCard locationCard, @Nullable GoogleAutoCompleteAddressDto removedLocation) {
                super.onCrossClicked(locationCard, removedLocation);
            }

            @Override
            public void onStateChanged(@NonNull LocationCard locationCard, boolean isSet) {
                super.onStateChanged(locationCard, isSet);
                setSubmitButtonVisibility();
            }
        });
    }

    /**
     * The host activity calls this with the result of the source search that the card click
     * started.
     */
    public void onSourceLocationCompleted(@NonNull GoogleAutoCompleteAddressDto data) {
        vSourceLocationCard.setLocation(data);
    }

    public void onDestinationLocationCompleted(@NonNull GoogleAutoCompleteAddressDto data) {
        vDestinationLocationCard.setLocation(data);
    }

    private void setSubmitButtonVisibility() {
        // The button is disabled only when all three criteria are empty. For example, with source
        // and destination unset but one truck type selected, the button is still enabled.
        if (!vSourceLocationCard.isSet() && !vDestinationLocationCard.isSet() && !vSelectTruckTypeView.isAnySelected()) {
            vSubmit.enableSubmitButton(false);
        }
        else {
            vSubmit.enableSubmitButton(true);
        }
    }

    @OnClick(R2.id.textview_submit)
    void onSearchLoadClicked() {
        // Only the first selected truck type goes into the query, or null when none is selected,
        // because FindLoadQuery holds a single TruckType.
        mPresenter.getLoadsCount(new BaseFindLoadPresenter.FindLoadQuery(vSourceLocationCard.getLocation(), vDestinationLocationCard.getLocation(),
                vSelectTruckTypeView.getSelectedTypes().size() > 0 ? vSelectTruckTypeView.getSelectedTypes().get(0) : null));
    }

    @Override
    public void onFindLoadCountStarted() {
        // Disabling the button during the request keeps further taps from sending a second count
        // while the first one is running.
        vSubmit.enableSubmitButton(false);
        vSubmit.showLoadingStatus(true);
    }

    @Override
    public void onFindLoadCountFinished() {
        // The button is re-enabled unconditionally, whatever criteria are still set.
        vSubmit.enableSubmitButton(true);
        vSubmit.showLoadingStatus(false);
    }

    @Override
    public void onFindLoadCountCompleted(boolean doHavLoads, @NonNull BaseFindLoadPresenter.FindLoadQuery findLoadQuery) {
         // With no loads, the dialog shows the searched criteria as text built by
         // getODFormattedString, and yesClicked and noClicked handle its answers.
         if (!doHavLoads) {
             startDialog(NoLoadsFoundDialog.newInstance(getODFormattedString(findLoadQuery)), true);
         }
        else {
            getActivityCommunicator().onFindLoadCompleted(findLoadQuery);
        }
    }

    /**
     * Host activity contract, returned by getListenerClass and reached through
     * getActivityCommunicator.
     */
    public interface FindLoadsFragmentInteractionListener extends InteractionListener {
        void onFindLoadCompleted(@NonNull BaseFindLoadPresenter.FindLoadQuery findLoadQuery);
        void onSearchSourceLocation();
        void onSearchDestinationLocation();
        void requestLoad(@NonNull BaseFindLoadPresenter.FindLoadQuery query);
    }

    @NonNull
    @Override
    protected Class<FindLoadsFragmentInteractionListener> getListenerClass() {
        return FindLoadsFragmentInteractionListener.class;
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        TitleTextToolbar toolbar = new TitleTextToolbar(getActivity());
        toolbar.setTitle(getString(R.string.ui_kit_search));
        return toolbar;
    }

    @Override
    public void yesClicked(@NonNull NoLoadsFoundDialog dialog) {
        // Rebuilds the query from the views as they are now, rather than reusing the one shown in
        // the dialog, and then closes the dialog.
        getActivityCommunicator().requestLoad(new BaseFindLoadPresenter.FindLoadQuery(vSourceLocationCard.getLocation(), vDestinationLocationCard.getLocation(),
                vSelectTruckTypeView.getSelectedTypes().size() > 0 ? vSelectTruckTypeView.getSelectedTypes().get(0) : null));
        dialog.dismiss();
    }

    @NonNull
    public String getODFormattedString(@NonNull BaseFindLoadPresenter.FindLoadQuery findLoadQuery) {
        // Collects only the parts that are set, then joins them with " - " and leaves no trailing
        // separator. For example, source address "A" and truck type label "B" with no destination
        // give "A - B", and an all-null query gives an empty string.
        List<String> concatString = new ArrayList<>();
        GoogleAutoCompleteAddressDto source = findLoadQuery.getSourceLocation();
        if (source != null) {
            concatString.add(source.getFormattedAddress());
        }
        GoogleAutoCompleteAddressDto destination = findLoadQuery.getDestinationLocation();
        if (destination != null) {
            concatString.add(destination.getFormattedAddress());
        }
        TruckType truckType = findLoadQuery.getSelectedTypes();
        if (truckType != null) {
            // The truck type's text is a string resource id, resolved through the fragment's
            // context.
            concatString.add(getContext().getResources().getString(truckType.getTextString()));
        }

        StringBuilder formattedString = new StringBuilder();
        for (int i = 0; i < concatString.size(); i++) {
            formattedString.append(concatString.get(i));
            if (i != concatString.size() - 1) {
                formattedString.append(" - ");
            }
        }
        return formattedString.toString();
    }

    @Override
    public void noClicked(@NonNull NoLoadsFoundDialog dialog) {
        dialog.dismiss();
    }
}
