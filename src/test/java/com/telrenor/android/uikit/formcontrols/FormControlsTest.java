/*
 * Builds each of the kit's form controls in code, with attributes from FormControlsHost.attrs, and
 * attaches it to an AppCompat activity. The tests cover the titled text field (attributes,
 * trimming, length cap, numeric and caps modes, error, loader and info popup), the titled spinner,
 * the currency field's formatting and range check, and the phone-number row's validation and
 * remove callback. They also cover the coordinator card, which holds a name field plus phone rows
 * and gathers them back into a CoordinatorDetail after validation.
 */
package com.telrenor.android.uikit.formcontrols;

import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.data.CoordinatorDetail;
import com.telrenor.android.uikit.data.PhoneNumberItem;
import com.telrenor.android.uikit.views.customviews.CoordinatorCardView;
import com.telrenor.android.uikit.views.edittexts.CurrencyEditText;
import com.telrenor.android.uikit.views.edittexts.PhoneNumberEditText;
import com.telrenor.android.uikit.views.edittexts.TitleEditText;
import com.telrenor.android.uikit.views.spinner.TitleSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telrenor.android.uikit.formcontrols.FormControlsHost.attrs;
import static com.telrenor.android.uikit.formcontrols.FormControlsHost.show;
import static com.telrenor.android.uikit.formcontrols.FormControlsHost.tap;
import static com.telrenor.android.uikit.formcontrols.FormControlsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J27-J31: titled field, titled spinner, amount field, phone row, coordinator card. */
@RunWith(RobolectricTestRunner.class)
public class FormControlsTest {

  private AppCompatActivity activity;

  @Before
  public void setUp() {
    activity = FormControlsHost.activity();
  }

  private static int visibility(View parent, int id) {
    return parent.findViewById(id).getVisibility();
  }

  /**
   * Every field starts with title, subtitle, error, placeholder and compulsory attributes, and
   * extras are appended. attrs reads the array in pairs, so the list must alternate attribute id
   * and string value.
   */
  private TitleEditText titleEditText(Object... moreAttrs) {
    List<Object> all = new ArrayList<>(Arrays.asList(R.attr.title_text, "GSTIN", R.attr.sub_title_text, "As on the certificate",
        R.attr.error_text, "Enter a GSTIN", R.attr.edittext_placeholder, "15 characters", R.attr.edittext_compulsory, "true"));
    all.addAll(Arrays.asList(moreAttrs));
    return show(activity, new TitleEditText(activity, attrs(all.toArray())));
  }

  @Test
  public void titleEditTextShowsItsAttributesAndWhatWasTyped() {
    TitleEditText field = titleEditText(R.attr.max_length, "20", R.attr.sub_title_gravity, "center");
    final List<TitleEditText.PopUpWindowState> popupStates = new ArrayList<>();
    field.setOnPopUpWindowStateChangeCallBack(popupStates::add);

    assertEquals("GSTIN", text(field, R.id.title));
    assertEquals("As on the certificate", text(field, R.id.sub_title));
    assertEquals(View.VISIBLE, visibility(field, R.id.sub_title));
    // Masking to the horizontal bits shows that the "center" gravity value centres the subtitle
    // horizontally.
    assertEquals(Gravity.CENTER_HORIZONTAL,
        ((TextView) field.findViewById(R.id.sub_title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    assertEquals(View.VISIBLE, visibility(field, R.id.compulsory_marker));
    assertEquals("15 characters", field.getEditText().getHint().toString());
    assertEquals("Enter a GSTIN", text(field, R.id.error_text));

    // The four-argument constructor, with both style arguments 0, still reads the title attribute.
    TitleEditText styled = new TitleEditText(activity, attrs(R.attr.title_text, "PAN"), 0, 0);
    assertEquals("PAN", text(styled, R.id.title));

    field.getEditText().setText("  29ABCDE1234F1Z5 ");
    // getText trims the leading and trailing spaces of what was typed.
    assertEquals("29ABCDE1234F1Z5", field.getText());

    // The error text is set from the start, but its layout stays hidden until it is asked to show.
    assertEquals(View.GONE, field.getErrorVisibility());
    field.setErrorLayoutVisibility(View.VISIBLE);
    assertEquals(View.VISIBLE, field.getErrorVisibility());
    field.setErrorLayoutVisibility(View.GONE);
    assertEquals(View.GONE, field.getErrorVisibility());

    field.showLoader();
    assertEquals(View.VISIBLE, visibility(field, R.id.loader));
    field.hideLoader();
    assertEquals(View.GONE, visibility(field, R.id.loader));

    field.setPopInfo("Printed on the registration");
    // The info icon opens a popup holding the text given to setPopInfo; showing it and dismissing
    // it each reach the callback, in that order.
    tap(field.findViewById(R.id.info_icon));
    PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    assertEquals("Printed on the registration", text(popup.getContentView(), R.id.popuptext));
    popup.dismiss();
    assertEquals(Arrays.asList(TitleEditText.PopUpWindowState.POP_UP_VISIBLE,
        TitleEditText.PopUpWindowState.POP_UP_DISMISSED), popupStates);
  }

  @Test
  public void titleEditTextCutsTextAtItsMaxLength() {
    TitleEditText field = titleEditText(R.attr.max_length, "5");
    field.getEditText().setText("ABCDEFGH");
    // max_length 5 cuts "ABCDEFGH" to "ABCDE", and after setMaxLength(3) the field's own setText
    // also keeps only "WXY".
    assertEquals("ABCDE", field.getText());

    field.setMaxLength(3);
    field.setText("WXYZ");
    assertEquals("WXY", field.getText());
  }

  @Test
  public void titleEditTextNumericModeTakesOnlyDigitsAndPlus() {
    TitleEditText field = titleEditText(R.attr.keyboard_numeric, "true");
    EditText editText = field.getEditText();
    // Each key goes down and then up; of 9, A, + and 1, the letter is dropped, leaving "9+1".
    for (int key : new int[] {KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_1}) {
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
    assertEquals("9+1", field.getText());
  }

  @Test
  public void titleEditTextCapsModeUppercasesTypedText() {
    TitleEditText field = titleEditText(R.attr.all_caps, "true");
    assertTrue((field.getEditText().getInputType() & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) != 0);
    final int[] changes = {0};
    field.setTextChangedListener(() -> changes[0]++);
    field.getEditText().setText("ka01ab");
    assertEquals("KA01AB", field.getText());
    // Text set in code is uppercased too, and the listener fires once, so the uppercasing does not
    // report a second change.
    assertEquals(1, changes[0]);
  }

  @Test
  public void titleSpinnerExposesItsSpinnerAndCompulsoryMark() {
    TitleSpinner field = show(activity, new TitleSpinner(activity, attrs(R.attr.title_spinner_title_text, "Material",
        R.attr.title_spinner_sub_title_text, "What the truck carries", R.attr.title_spinner_error_text, "Pick one",
        R.attr.title_spinner_compulsory, "true")));
    assertEquals("Material", text(field, R.id.title));
    assertEquals("What the truck carries", text(field, R.id.sub_title));
    assertEquals("Pick one", text(field, R.id.error_text));
    assertEquals(View.VISIBLE, visibility(field, R.id.compulsory_marker));

    field.getSpinner().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
        new String[] {"Steel", "Cement"}));
    field.getSpinner().setSelection(1);
    assertEquals("Cement", field.getSpinner().getSelectedItem());
    // Turning compulsory off hides the marker that the attribute had shown.
    field.makeCompulsory(false);
    assertEquals(View.GONE, visibility(field, R.id.compulsory_marker));
  }

  private CurrencyEditText amountField() {
    CurrencyEditText field = show(activity, new CurrencyEditText(activity, attrs(R.attr.currency_edit_text_title_text, "Freight",
        R.attr.currency_edit_text_sub_title_text, "Per truck", R.attr.currency_edit_text_placeholder, "Amount")));
    // Sets the allowed range to 1000 through 50000 and names the error message shown outside it.
    field.initialize(1000, 50000, R.string.ui_kit_amount_out_of_range);
    return field;
  }

  @Test
  public void currencyEditTextFormatsTheAmountWithinItsBounds() {
    CurrencyEditText field = amountField();
    assertEquals("Freight", text(field, R.id.currency_edit_text_title));
    assertEquals("Per truck", text(field, R.id.currency_edit_text_sub_title));
    EditText editText = field.findViewById(R.id.currency_edittext);
    assertEquals("Amount", editText.getHint().toString());

    editText.setText("12500");
    // Typed digits are regrouped with commas, and getAmount parses them back to the number; 12500
    // is in range, so the error stays hidden.
    assertEquals("12,500", editText.getText().toString());
    assertEquals(12500, field.getAmount());
    assertTrue(field.isValidAmount());
    assertEquals(View.GONE, visibility(field, R.id.currency_error_layout));

    // 62000 is above 50000, so it is formatted but flagged invalid, and the message quotes both
    // bounds.
    field.setAmount(62000);
    assertEquals("62,000", editText.getText().toString());
    assertFalse(field.isValidAmount());
    assertEquals(View.VISIBLE, visibility(field, R.id.currency_error_layout));
    assertEquals("Enter an amount between ₹1000 and ₹50000", text(field, R.id.error_text));
  }

  @Test
  public void currencyEditTextRejectsAnAmountBelowTheMinimum() {
    CurrencyEditText field = amountField();
    EditText editText = field.findViewById(R.id.currency_edittext);
    // 999 is one below the minimum, so it is invalid and the error shows.
    editText.setText("999");
    assertEquals(999, field.getAmount());
    assertFalse(field.isValidAmount());
    assertEquals(View.VISIBLE, visibility(field, R.id.currency_error_layout));

    editText.setText("");
    // Clearing the text puts "0" back in the field, which is below the minimum and so invalid.
    assertEquals("0", editText.getText().toString());
    assertFalse(field.isValidAmount());

    editText.setText("12345678901"); // beyond int range: no amount, and the error shows
    assertFalse(field.isValidAmount());
    assertEquals(View.VISIBLE, visibility(field, R.id.currency_error_layout));
  }

  @Test
  public void phoneNumberEditTextValidatesAndItsCrossReachesTheListener() {
    final List<PhoneNumberEditText> removed = new ArrayList<>();
    PhoneNumberEditText row = show(activity, new PhoneNumberEditText(activity, removed::add));
    // A ten-digit number counts as valid; the error view already holds the kit's invalid-number
    // message even while valid.
    row.setData(new PhoneNumberItem(4, "9876543210"));
    assertEquals("9876543210", row.getPhoneNumber());
    assertTrue(row.hasValidPhoneNumber());
    assertEquals(activity.getString(R.string.ui_kit_invalid_phone_number), text(row, R.id.error_text));

    tap(row.findViewById(R.id.ui_kit_phone_number_cross));
    assertEquals(1, removed.size());
    assertSame(row, removed.get(0));

    PhoneNumberEditText inflated = show(activity, new PhoneNumberEditText(activity, (AttributeSet) null));
    // The AttributeSet constructor has no removal listener, so the count stays at 1.
    tap(inflated.findViewById(R.id.ui_kit_phone_number_cross)); // inflated from XML: no listener to tell
    assertEquals(1, removed.size());
  }

  @Test
  public void phoneNumberEditTextRejectsAnInvalidNumber() {
    PhoneNumberEditText row = show(activity, new PhoneNumberEditText(activity, view -> { }));
    // A five-digit number is non-empty but invalid, and an empty string counts as empty.
    row.setData(new PhoneNumberItem(null, "12345"));
    assertTrue(row.isPhoneNumberNonEmpty());
    assertFalse(row.hasValidPhoneNumber());
    row.setData(new PhoneNumberItem(null, ""));
    assertFalse(row.isPhoneNumberNonEmpty());
  }

  private static class CardListener implements CoordinatorCardView.CoordinatorViewInteractionListener {
    final List<Object> events = new ArrayList<>();

    @Override
    public void onRemoveView(CoordinatorCardView coordinatorCardView) {
      events.add(coordinatorCardView);
    }

    @Override
    public void onContactActionIconClicked(int spocIndex) {
      events.add(spocIndex);
    }
  }

  private static CoordinatorDetail coordinator(String name, PhoneNumberItem... numbers) {
    CoordinatorDetail detail = new CoordinatorDetail();
    detail.setName(name);
    detail.setPhoneNumbers(new ArrayList<>(Arrays.asList(numbers)));
    return detail;
  }

  /**
   * Phone rows are the children of the numbers container, in the order they were added.
   */
  private static PhoneNumberEditText phoneRow(CoordinatorCardView card, int index) {
    return (PhoneNumberEditText) ((LinearLayout) card.findViewById(R.id.ui_kit_coordinator_item_phone_numbers_container))
        .getChildAt(index);
  }

  @Test
  public void coordinatorCardViewCollectsNameAndPhoneNumbers() {
    CardListener listener = new CardListener();
    CoordinatorCardView card = show(activity, new CoordinatorCardView(activity, listener));
    // The tag 2 is what the name field's action icon later reports as the index.
    card.setTag(2);
    card.addCoordinatorItem(coordinator("Ravi Kumar", new PhoneNumberItem(11, "9876543210")));

    TitleEditText name = card.findViewById(R.id.ui_kit_coordinator_item_et_name);
    assertEquals("Coordinator name", text(name, R.id.title));
    assertEquals("Ravi Kumar", name.getText());
    // The add button appends a second, empty phone row at index 1, which is then filled with a +91
    // number.
    tap(card.findViewById(R.id.ui_kit_coordinator_item_btn_add_alternate_number));
    EditText second = phoneRow(card, 1).findViewById(R.id.ui_kit_phone_number_et);
    second.setText("+919123456780");

    assertTrue(card.validateCoordinator());
    // The gathered detail keeps id 11 for the existing number and a null id for the new one.
    CoordinatorDetail detail = card.getCoordinatorDetail();
    assertEquals("Ravi Kumar", detail.getName());
    assertEquals(2, detail.getPhoneNumbers().size());
    assertEquals(Integer.valueOf(11), detail.getPhoneNumbers().get(0).getId());
    assertEquals("9876543210", detail.getPhoneNumbers().get(0).getPhone());
    assertNull(detail.getPhoneNumbers().get(1).getId());
    assertEquals("+919123456780", detail.getPhoneNumbers().get(1).getPhone());

    tap(name.findViewById(R.id.actionIcon));
    tap(card.findViewById(R.id.ui_kit_coordinator_item_btn_remove));
    // The action icon reports the tag 2, then the remove button reports the card itself.
    assertEquals(Arrays.asList(2, card), listener.events);
  }

  @Test
  public void coordinatorCardViewFlagsABadPhoneNumber() {
    CoordinatorCardView card = show(activity, new CoordinatorCardView(activity, new CardListener()));
    card.addCoordinatorItem(coordinator("Ravi Kumar", new PhoneNumberItem(1, "9876543210"), new PhoneNumberItem(2, "555")));

    // "555" fails validation: only its row shows an error, and the gathered detail leaves it out,
    // keeping one number.
    assertFalse(card.validateCoordinator());
    assertEquals(View.GONE, phoneRow(card, 0).getErrorVisibility());
    assertEquals(View.VISIBLE, phoneRow(card, 1).getErrorVisibility());
    assertEquals(1, card.getCoordinatorDetail().getPhoneNumbers().size());

    // Removing the bad row with its cross leaves only valid numbers, so the card validates.
    tap(phoneRow(card, 1).findViewById(R.id.ui_kit_phone_number_cross));
    assertTrue(card.validateCoordinator());
  }

  @Test
  public void coordinatorCardViewWantsANameForItsNumbers() {
    CoordinatorCardView card = show(activity, new CoordinatorCardView(activity, new CardListener()));
    card.addCoordinatorItem(coordinator("", new PhoneNumberItem(1, "9876543210")));
    TitleEditText name = card.findViewById(R.id.ui_kit_coordinator_item_et_name);

    // An empty name fails validation and shows the name error; typing a name hides the error, and
    // the card then passes.
    assertFalse(card.validateCoordinator());
    assertEquals(View.VISIBLE, name.getErrorVisibility());
    name.getEditText().setText("Asha");
    assertEquals(View.GONE, name.getErrorVisibility());
    assertTrue(card.validateCoordinator());
  }
}
