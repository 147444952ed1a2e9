/*
 * Extends the shared site row with a radio button, a bottom container holding use-address and edit
 * buttons, and a listener for those buttons. Checking the radio button shows the container and
 * unchecking it hides the container. Button clicks go to the listener set through
 * setLoadingAddressInteractionListener. showUseAddressLoader puts the use-address button into a
 * disabled loading state while that action runs.
 */
package com.telrenor.android.uikit.shippingpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.customviews.SubmitButton;

public class LoadingAddressItemView extends SiteItemView {

    @BindView(R2.id.loading_address_item_bottom_container)
    ViewGroup vBottomButtonView;

    @BindView(R2.id.loading_address_bottom_button_use_address)
    SubmitButton vButtonUseAddress;

    @BindView(R2.id.loading_address_bottom_button_edit)
    SubmitButton vButtonEdit;

    @BindView(R2.id.address_item_radio_button)
    AppCompatRadioButton vRbAddressItem;

    /**
     * Stays null until a listener is set, so the null checks in the two click handlers drop any
     * click made before then.
     */
    @Nullable
    private LoadingAddressItemInteractionListener mLoadingAddressItemInteractionListener;

    public LoadingAddressItemView(@NonNull Context context) {
        super(context);
    }

    public LoadingAddressItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingAddressItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingAddressInteractionListener(@NonNull LoadingAddressItemInteractionListener loadingAddressItemInteractionListener) {
        mLoadingAddressItemInteractionListener = loadingAddressItemInteractionListener;
    }

    @OnCheckedChanged(R2.id.address_item_radio_button)
    void onRadioButtonCheckedChanged() {
        // Reads the current checked state instead of a passed flag, so the container follows the
        // radio button both when it is checked and when it is unchecked.
        toggleBottomButtonView(vRbAddressItem.isChecked());
    }

    @OnClick(R2.id.loading_address_bottom_button_use_address)
    void useAddressClicked() {
        if (mLoadingAddressItemInteractionListener != null) {
            mLoadingAddressItemInteractionListener.onUseAddressButtonClicked();
        }
    }

    @OnClick(R2.id.loading_address_bottom_button_edit)
    void editAddressClicked() {
        if (mLoadingAddressItemInteractionListener != null) {
            mLoadingAddressItemInteractionListener.onEditButtonClicked();
        }
    }

    private void toggleBottomButtonView(boolean show) {
        // Uses GONE rather than INVISIBLE, so an unselected row takes no space for the buttons.
        vBottomButtonView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_loading_address_item_view;
    }

    /**
     * Passing true disables the button and shows its loader, and passing false re-enables it and
     * hides the loader, so calls should be paired around the use-address work.
     */
    public void showUseAddressLoader(boolean isVisible) {
        vButtonUseAddress.enableSubmitButton(!isVisible);
        vButtonUseAddress.showLoadingStatus(isVisible);
    }

    public interface LoadingAddressItemInteractionListener {
        void onUseAddressButtonClicked();

        void onEditButtonClicked();
    }
}
