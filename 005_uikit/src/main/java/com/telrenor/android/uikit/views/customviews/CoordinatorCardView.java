/*
 * Renders one editable coordinator card: a name field above a vertical list of phone-number rows,
 * each row a PhoneNumberEditText. addCoordinatorItem fills the card and creates one row per
 * supplied number, or a single blank row when none are supplied. The add button appends more blank
 * rows, and each row reports its own removal back through onRemovePhoneNumberView. After every add
 * or remove, togglePhoneNumberRemoveIcon stops a lone remaining row from being removed.
 * validateCoordinator flags errors on the name and the rows, getCoordinatorDetail reads them back,
 * and card removal and name-icon clicks go up to the CoordinatorViewInteractionListener.
 */
package com.telrenor.android.uikit.views.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.data.CoordinatorDetail;
import com.telrenor.android.uikit.data.PhoneNumberItem;
import com.telrenor.android.uikit.views.edittexts.PhoneNumberEditText;
import com.telrenor.android.uikit.views.edittexts.TitleEditText;

import java.util.ArrayList;
import java.util.Objects;

public class CoordinatorCardView extends BaseCustomView implements PhoneNumberEditText.PhoneNumberEditTextInteractionListener {

    private static final String DEFAULT_EMPTY_TEXT = "";
    @BindView(R2.id.ui_kit_coordinator_item_et_name)
    TitleEditText vCoordinatorNameEt;
    @BindView(R2.id.ui_kit_coordinator_item_phone_numbers_container)
    LinearLayout vCoordinatorNumbersContainer;
    @BindView(R2.id.ui_kit_coordinator_item_btn_add_alternate_number)
    TextView vCoordinatorBtnAddAlternateNumber;
    @BindView(R2.id.ui_kit_coordinator_item_btn_remove)
    TextView vCoordinatorBtnRemove;
    @BindView(R2.id.ui_kit_coordinator_item_button_separator)
    View vButtonSeparator;
    /**
     * Receives card-removal and name-icon clicks; only the constructor that takes a listener
     * assigns it, and the attribute-set constructors leave it unassigned.
     */
    @NonNull
    private CoordinatorViewInteractionListener mCoordinatorViewInteractionListener;

    /**
     * Constructor for cards created in code; it stores the listener that the remove button and the
     * name action icon report to.
     */
    public CoordinatorCardView(@NonNull Context context, @NonNull CoordinatorViewInteractionListener coordinatorViewInteractionListener) {
        super(context);
        mCoordinatorViewInteractionListener = coordinatorViewInteractionListener;
    }

    public CoordinatorCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_coordinator_item_view;
    }

    @OnClick(R2.id.ui_kit_coordinator_item_btn_add_alternate_number)
    void onAddAlternateNumberClicked() {
        // Appends a blank row with a null id, the same row an empty detail gets in
        // addCoordinatorItem.
        addAlternateNumberUI(getDefaultSpocPhoneNumber());
    }

    @OnClick(R2.id.ui_kit_coordinator_item_btn_remove)
    void onRemoveCoordinatorItemClicked() {
        // Hands this card to the listener; the view does not detach itself.
        mCoordinatorViewInteractionListener.onRemoveView(this);
    }

    /**
     * Each call adds another text watcher to the name field and appends rows without clearing the
     * rows already present.
     */
    public void addCoordinatorItem(@NonNull CoordinatorDetail coordinatorDetail) {
        vCoordinatorNameEt.setText(coordinatorDetail.getName());
        vCoordinatorNameEt.setActionIconClickListener(v -> {
            // The card's tag is unboxed to an int, so an Integer tag must be set on the card
            // before this icon is clicked; a missing tag fails the unboxing with a
            // NullPointerException.
            mCoordinatorViewInteractionListener.onContactActionIconClicked((int) getTag());
        });
        vCoordinatorNameEt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the name hides a name error that validateCoordinator may have shown.
                vCoordinatorNameEt.setErrorLayoutVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // requireNonNull throws if the detail has no phone list. Example: two stored numbers give
        // two rows, and an empty list gives one blank row, so the card starts with at least one
        // row.
        if (Objects.requireNonNull(coordinatorDetail.getPhoneNumbers()).size() > 0) {
            for (PhoneNumberItem phoneNumberItem : Objects.requireNonNull(coordinatorDetail.getPhoneNumbers())) {
                addAlternateNumberUI(phoneNumberItem);
            }
        } else {
            addAlternateNumberUI(getDefaultSpocPhoneNumber());
        }
    }

    private void addAlternateNumberUI(@NonNull PhoneNumberItem phoneNumberItem) {
        // Each row gets this card as its listener, so its remove action comes back to
        // onRemovePhoneNumberView.
        PhoneNumberEditText phoneNumberEditText = new PhoneNumberEditText(vCoordinatorNumbersContainer.getContext(), this);
        phoneNumberEditText.setData(phoneNumberItem);
        // The item's id, null for new blank rows, becomes the row's tag and is read back as an
        // Integer by getCoordinatorDetail.
        phoneNumberEditText.setTag(phoneNumberItem.getId());
        vCoordinatorNumbersContainer.addView(phoneNumberEditText);
        // Re-checks whether the first row may be removed, now that the row count has changed.
        togglePhoneNumberRemoveIcon();
    }

    /**
     * Overwrites the name and only the first row's number; other rows are left as they are, and
     * the cast expects a row at index 0.
     */
    public void setCoordinatorData(@NonNull CoordinatorDetail coordinatorData) {
        vCoordinatorNameEt.setText(coordinatorData.getName());
        if (coordinatorData.getPhoneNumbers().size() > 0) {
            ((PhoneNumberEditText) vCoordinatorNumbersContainer.getChildAt(0)).setData(coordinatorData.getPhoneNumbers().get(0));
        }
    }

    /**
     * Shows or hides the card's remove button together with its separator.
     */
    public void toggleRemoveButton(boolean enable) {
        vCoordinatorBtnRemove.setVisibility(enable ? VISIBLE : GONE);
        vButtonSeparator.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Returns true when the card is fully filled or has neither a name nor any numbers. Worked
     * cases: blank name with every row empty gives true; name A with one valid number gives true;
     * blank name with a non-empty number gives false and flags the name; name A with all rows
     * empty gives false and flags each row that fails hasValidPhoneNumber.
     */
    public boolean validateCoordinator() {
        boolean isValid = true,
                hasValidCoordinator = true,
                hasPhoneNumbers = false,
                hasValidName = !TextUtils.isEmpty(vCoordinatorNameEt.getText().trim());
        // Clears an earlier name error first, so only the current result shows; row errors are not
        // cleared here.
        vCoordinatorNameEt.setErrorLayoutVisibility(GONE);
        final int childCount = vCoordinatorNumbersContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) vCoordinatorNumbersContainer.getChildAt(i);
            // One non-empty row is enough to mark the card as having numbers, and one row failing
            // the validity check marks the numbers invalid.
            if (phoneNumberEditText.isPhoneNumberNonEmpty()) {
                hasPhoneNumbers = true;
            }
            if (!phoneNumberEditText.hasValidPhoneNumber()) {
                hasValidCoordinator = false;
            }
        }

        //has no name but has phone numbers
        //OR has name but no phone numbers
        //OR has name and phone numbers but some of the phone numbers are invalid
        if ((!hasValidName && hasPhoneNumbers) || (hasValidName && (!hasPhoneNumbers || !hasValidCoordinator))) {
            isValid = false;
            if (!hasValidName) {
                //set error for coordinator name field since it has no name but has a phone number
                vCoordinatorNameEt.setErrorLayoutVisibility(VISIBLE);
            }
            //set error for invalid phone numbers
            for (int i = 0; i < childCount; i++) {
                // Every row that fails hasValidPhoneNumber is flagged, not only the first one.
                final PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) vCoordinatorNumbersContainer.getChildAt(i);
                if (!phoneNumberEditText.hasValidPhoneNumber()) {
                    phoneNumberEditText.setErrorLayoutVisibility(VISIBLE);
                }
            }
        }
        return isValid;
    }

    @NonNull
    public CoordinatorDetail getCoordinatorDetail() {
        // Only rows that pass hasValidPhoneNumber are copied, so other rows are dropped from the
        // result; each row's id comes from the tag set in addAlternateNumberUI.
        final int childCount = vCoordinatorNumbersContainer.getChildCount();
        ArrayList<PhoneNumberItem> arrPhoneNumbers = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            PhoneNumberEditText childEditTextView = (PhoneNumberEditText) vCoordinatorNumbersContainer.getChildAt(i);
            if (childEditTextView.hasValidPhoneNumber()) {
                arrPhoneNumbers.add(new PhoneNumberItem((Integer) childEditTextView.getTag(), childEditTextView.getPhoneNumber()));
            }
        }

        CoordinatorDetail coordinatorDetail = new CoordinatorDetail();
        // The name is trimmed, matching the emptiness check in validateCoordinator.
        coordinatorDetail.setName(vCoordinatorNameEt.getText().trim());
        coordinatorDetail.setPhoneNumbers(arrPhoneNumbers);
        return coordinatorDetail;
    }

    @NonNull
    public PhoneNumberItem getDefaultSpocPhoneNumber() {
        // Returns a new item with a null id and an empty number on each call, used for every new
        // blank row.
        return new PhoneNumberItem(null, DEFAULT_EMPTY_TEXT);
    }

    @Override
    public void onRemovePhoneNumberView(@NonNull PhoneNumberEditText phoneNumberEditText) {
        // Called by a row when its own remove action fires.
        vCoordinatorNumbersContainer.removeView(phoneNumberEditText);
        togglePhoneNumberRemoveIcon();
    }

    /**
     * With one row, that row's remove control is disabled; with two, the first row's control is
     * enabled. Example: adding a second row enables the first row's control, adding a third leaves
     * it as it was, and removing down to one row disables it again. Counts above two change
     * nothing, and only the row at index 0 is touched.
     */
    private void togglePhoneNumberRemoveIcon() {
        final int childCount = vCoordinatorNumbersContainer.getChildCount();
        final PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) vCoordinatorNumbersContainer.getChildAt(0);
        if (childCount == 1) {
            // Only one number. Not to remove it.
            phoneNumberEditText.toggleRemoveButton(false);
        } else if (childCount == 2) {
            //more than one number. all children can be removed.
            phoneNumberEditText.toggleRemoveButton(true);
        }
    }

    /**
     * Callbacks to whatever hosts the cards; spocIndex is the card's Integer tag.
     */
    public interface CoordinatorViewInteractionListener {
        void onRemoveView(@NonNull CoordinatorCardView coordinatorCardView);

        void onContactActionIconClicked(int spocIndex);
    }
}
