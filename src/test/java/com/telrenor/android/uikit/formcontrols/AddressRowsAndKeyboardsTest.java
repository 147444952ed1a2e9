/*
 * Attaches address rows and on-screen number keyboards to a plain AppCompat activity through
 * FormControlsHost and drives them as a user would. The address rows are filled from an inline
 * AddressDetail and checked for which fields, placeholders and icons show when gstin and
 * coordinator are present or null. The loading-address row shows its use and edit buttons only
 * while its radio is checked. The single keyboard types into one field, and the multiple keyboard
 * steps through four code boxes, reporting each keystroke, backspace, fill and tick to a recording
 * listener; each tap runs the main looper afterwards.
 */
package com.telrenor.android.uikit.formcontrols;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.loadingaddress.AddressDetail;
import com.telrenor.android.uikit.shippingpoint.LoadingAddressItemView;
import com.telrenor.android.uikit.shippingpoint.ShippingPointItemView;
import com.telrenor.android.uikit.shippingpoint.ShippingPointView;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.keyboards.MultipleConnectableKeyboard;
import com.telrenor.android.uikit.views.keyboards.SingleConnectableKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telrenor.android.uikit.formcontrols.FormControlsHost.show;
import static com.telrenor.android.uikit.formcontrols.FormControlsHost.tap;
import static com.telrenor.android.uikit.formcontrols.FormControlsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J37 address rows and J40 keyboards. */
@RunWith(RobolectricTestRunner.class)
public class AddressRowsAndKeyboardsTest {

  private AppCompatActivity activity;

  @Before
  public void setUp() {
    activity = FormControlsHost.activity();
  }

  /**
   * Every row gets the same id, title and address; only gstin and coordinator vary, and the bottom
   * description is always null.
   */
  private static AddressDetail address(String gstin, String coordinator) {
    return new AddressDetail() {
      @Override public Integer id() { return 7; }
      @Override public String title() { return "Shree Cement Ltd"; }
      @Override public String gstin() { return gstin; }
      @Override public String address() { return "Plot 4, Beawar, Rajasthan"; }
      @Override public String coordinator() { return coordinator; }
      @Override public String bottomViewDescription() { return null; }
    };
  }

  @Test
  public void shippingPointRowShowsTheAddressFields() {
    ShippingPointItemView row = show(activity, new ShippingPointItemView(activity));
    row.setValues(address("08AAACS1234F1Z2", "Mahesh"));
    assertEquals("Shree Cement Ltd", text(row, R.id.address_item_company_name));
    assertEquals("Plot 4, Beawar, Rajasthan", text(row, R.id.address_item_company_address));
    assertEquals("08AAACS1234F1Z2", text(row, R.id.address_item_company_gstin));
    assertEquals("Mahesh", text(row, R.id.address_item_company_coordinator));
    assertEquals(activity.getString(R.string.ic_ui_kit_profile_placeholder), text(row, R.id.ic_address_item));

    // With both fields null, the GSTIN line hides, the coordinator line becomes the
    // add-coordinator prompt, and the icon switches to the plus glyph.
    row.setValues(address(null, null));
    assertEquals(View.GONE, row.findViewById(R.id.address_item_company_gstin).getVisibility());
    assertEquals(activity.getString(R.string.ui_kit_add_coordinator), text(row, R.id.address_item_company_coordinator));
    assertEquals(activity.getString(R.string.ic_ui_kit_plus), text(row, R.id.ic_address_item));
  }

  @Test
  public void olderShippingPointViewShowsGstinAndCoordinator() {
    ShippingPointView row = show(activity, new ShippingPointView(activity));
    row.setValues(address("08AAACS1234F1Z2", "Mahesh"));
    assertEquals("Shree Cement Ltd", text(row, R.id.address_item_company_name));
    assertEquals("08AAACS1234F1Z2", text(row, R.id.address_item_tv_gstin));
    assertEquals(View.VISIBLE, row.findViewById(R.id.address_item_tv_gstin).getVisibility());
    assertEquals("Mahesh", text(row, R.id.address_item_tv_coordinator_detail));
  }

  @Test
  public void loadingAddressRadioRevealsUseAndEdit() {
    LoadingAddressItemView row = show(activity, new LoadingAddressItemView(activity));
    final List<String> clicks = new ArrayList<>();
    row.setLoadingAddressInteractionListener(new LoadingAddressItemView.LoadingAddressItemInteractionListener() {
      @Override public void onUseAddressButtonClicked() { clicks.add("use"); }
      @Override public void onEditButtonClicked() { clicks.add("edit"); }
    });
    row.setValues(address("08AAACS1234F1Z2", "Mahesh"));
    assertEquals("Shree Cement Ltd", text(row, R.id.address_item_company_name));
    View buttons = row.findViewById(R.id.loading_address_item_bottom_container);
    assertEquals(View.GONE, buttons.getVisibility());

    ((RadioButton) row.findViewById(R.id.address_item_radio_button)).setChecked(true);
    assertEquals(View.VISIBLE, buttons.getVisibility());
    tap(row.findViewById(R.id.loading_address_bottom_button_use_address));
    tap(row.findViewById(R.id.loading_address_bottom_button_edit));
    assertEquals(Arrays.asList("use", "edit"), clicks);

    // While its loader shows, the use button stops accepting submits, and unchecking the radio
    // hides the buttons again.
    row.showUseAddressLoader(true);
    assertFalse(((SubmitButton) row.findViewById(R.id.loading_address_bottom_button_use_address)).isSubmitEnabled());
    ((RadioButton) row.findViewById(R.id.address_item_radio_button)).setChecked(false);
    assertEquals(View.GONE, buttons.getVisibility());
  }

  /**
   * Keeps every ticked text in order and the text after the latest change.
   */
  private static class TypedListener implements SingleConnectableKeyboard.ClickListener {
    final List<String> ticks = new ArrayList<>();
    String lastText;

    @Override public void onTickClicked(String enteredText) { ticks.add(enteredText); }
    @Override public void afterTextChanged(String enteredText) { lastText = enteredText; }
  }

  /**
   * The field and keyboard share one vertical layout attached to the window, and the listener is
   * set before the field is connected.
   */
  private SingleConnectableKeyboard singleKeyboard(EditText field, TypedListener listener) {
    SingleConnectableKeyboard keyboard = new SingleConnectableKeyboard(activity);
    LinearLayout screen = new LinearLayout(activity);
    screen.setOrientation(LinearLayout.VERTICAL);
    screen.addView(field);
    screen.addView(keyboard);
    show(activity, screen);
    keyboard.setConnectableKeyboardClickListener(listener);
    keyboard.connectEditText(field, activity, 6);
    return keyboard;
  }

  @Test
  public void singleKeyboardTypesIntoItsField() {
    EditText field = new EditText(activity);
    TypedListener listener = new TypedListener();
    SingleConnectableKeyboard keyboard = singleKeyboard(field, listener);

    // Digits append in tap order, so four, two, zero gives "420", and the listener's latest text
    // matches the field.
    tap(keyboard.findViewById(R.id.keyboard_key_four));
    tap(keyboard.findViewById(R.id.keyboard_key_two));
    tap(keyboard.findViewById(R.id.keyboard_key_zero));
    assertEquals("420", field.getText().toString());
    assertEquals("420", listener.lastText);

    // Backspace drops the last character, and tick reports the text as it stands, "42".
    tap(keyboard.findViewById(R.id.keyboard_key_backspace));
    assertEquals("42", field.getText().toString());
    tap(keyboard.findViewById(R.id.keyboard_key_tick));
    assertEquals(Arrays.asList("42"), listener.ticks);

    // A long press on backspace clears the whole field.
    keyboard.findViewById(R.id.keyboard_key_backspace).performLongClick();
    assertEquals("", field.getText().toString());
  }

  @Test
  public void singleKeyboardBackspaceOnAnEmptyFieldDoesNothing() {
    EditText field = new EditText(activity);
    TypedListener listener = new TypedListener();
    SingleConnectableKeyboard keyboard = singleKeyboard(field, listener);
    // Backspace on an empty field changes nothing, and tick still reports the empty string.
    tap(keyboard.findViewById(R.id.keyboard_key_backspace));
    assertEquals("", field.getText().toString());
    tap(keyboard.findViewById(R.id.keyboard_key_tick));
    assertEquals(Arrays.asList(""), listener.ticks);
  }

  private static class OtpListener implements MultipleConnectableKeyboard.ClickListener {
    final List<String> events = new ArrayList<>();

    /**
     * Each event is flattened into a string: "type 07false" means box 0, digit 7, not all boxes
     * filled.
     */
    @Override public void onEditTextType(int index, String typed, boolean allFilled) { events.add("type " + index + typed + allFilled); }
    @Override public void onBackSpacePressed(int currentIndex, int newIndex) { events.add("back " + currentIndex + ">" + newIndex); }
    @Override public void onAllEditTextsFilled(String typedOtp) { events.add("filled " + typedOtp); }
    @Override public void onTickPressed(String typedOtp) { events.add("tick " + typedOtp); }
  }

  /**
   * Four empty boxes are stacked above the keyboard and attached before the keyboard is connected
   * to them.
   */
  private EditText[] otpBoxes(MultipleConnectableKeyboard keyboard) {
    LinearLayout screen = new LinearLayout(activity);
    screen.setOrientation(LinearLayout.VERTICAL);
    EditText[] boxes = new EditText[4];
    for (int i = 0; i < boxes.length; i++) {
      boxes[i] = new EditText(activity);
      screen.addView(boxes[i]);
    }
    screen.addView(keyboard);
    show(activity, screen);
    return boxes;
  }

  /**
   * Appends a bar after every box, so "4||||" means only the first box holds a digit.
   */
  private static String otp(EditText[] boxes) {
    StringBuilder typed = new StringBuilder();
    for (EditText box : boxes) {
      typed.append(box.getText()).append('|');
    }
    return typed.toString();
  }

  @Test
  public void multipleKeyboardFillsTheOtpBoxesInTurn() {
    MultipleConnectableKeyboard keyboard = new MultipleConnectableKeyboard(activity);
    EditText[] boxes = otpBoxes(keyboard);
    OtpListener listener = new OtpListener();
    keyboard.connectMultipleEditTexts(activity, listener, boxes);

    for (int key : new int[] {R.id.keyboard_key_seven, R.id.keyboard_key_three, R.id.keyboard_key_one, R.id.keyboard_key_nine}) {
      tap(keyboard.findViewById(key));
    }
    assertEquals("7|3|1|9|", otp(boxes));
    // The fourth digit reports allFilled as true and also fires the filled event with the joined
    // code "7319".
    assertEquals(Arrays.asList("type 07false", "type 13false", "type 21false", "type 39true", "filled 7319"), listener.events);

    listener.events.clear();
    // From the full state, backspace reports index 4 moving to 3 and clears box 3. Typing 5
    // refills it, fires filled again with "7315", and tick reports that same code.
    tap(keyboard.findViewById(R.id.keyboard_key_backspace));
    assertEquals("7|3|1||", otp(boxes));
    tap(keyboard.findViewById(R.id.keyboard_key_five));
    tap(keyboard.findViewById(R.id.keyboard_key_tick));
    assertEquals(Arrays.asList("back 4>3", "type 35true", "filled 7315", "tick 7315"), listener.events);

    keyboard.resetEditTextState(boxes); // as after a rejected code: typing starts again at the first box
    // After the reset, every box is empty and the next digit goes to box 0.
    tap(keyboard.findViewById(R.id.keyboard_key_four));
    assertEquals("4||||", otp(boxes));
  }

  @Test
  public void multipleKeyboardBackspaceOnTheEmptyFirstBoxStaysThere() {
    MultipleConnectableKeyboard keyboard = new MultipleConnectableKeyboard(activity);
    EditText[] boxes = otpBoxes(keyboard);
    OtpListener listener = new OtpListener();
    keyboard.connectMultipleEditTexts(activity, listener, boxes);

    // On the empty first box, backspace reports 0 moving to 0 and stays put; the next digit lands
    // in box 0 and focus moves on to box 1.
    tap(keyboard.findViewById(R.id.keyboard_key_backspace));
    tap(keyboard.findViewById(R.id.keyboard_key_two));
    assertEquals("2||||", otp(boxes));
    assertTrue(boxes[1].isFocused());
    assertEquals(Arrays.asList("back 0>0", "type 02false"), listener.events);
  }
}
