/*
 * Checks the kit's simple controls as a host uses them. SubmitButton, NetworkLoadingView,
 * TitleTextToolbar, the two empty-state views, EditTextWithPrefix used as a heading, and
 * LowMediumHighBar are each either taken from the example activity's inflated layout or built in
 * code, sometimes with a Robolectric attribute set. Each test then drives a control through its
 * public calls and asserts on the text, text sizes, background colors, visibility and callbacks
 * that result. A new activity is built before each test, and background colors are read through
 * the color helper.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.utils.NetworkUtils.NetworkStatus;
import com.telrenor.android.uikit.views.customviews.EditTextWithPrefix;
import com.telrenor.android.uikit.views.customviews.LowMediumHighBar;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;
import com.telrenor.android.uikit.views.recyclerviews.NoResultsFoundView;
import com.telrenor.android.uikit.views.recyclerviews.NoSearchResultsFoundView;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;
import com.telrenor.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The kit's simple controls as a host uses them: inflated from XML with attributes (the example
 * screen's layout) or made in code, then driven through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class KitControlsTest {

    private ExampleActivity activity;

    @Before
    public void setUp() {
        // A new activity per test keeps one test's changes to a shared view from leaking into the
        // next test.
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    private static int color(Drawable background) {
        // Reads a GradientDrawable's solid color. Any other background type throws
        // ClassCastException, and a drawable with no solid color set gives a null ColorStateList
        // here.
        return ((GradientDrawable) background).getColor().getDefaultColor();
    }

    @Test
    public void submitButtonShowsItsXmlTextSpinnerAndDisabledState() {
        SubmitButton send = activity.findViewById(R.id.example_send);
        TextView label = send.findViewById(R.id.save_text);
        assertEquals("Send load", label.getText().toString());
        // Text size is returned in pixels, which is sp times scaledDensity; for example, at a
        // scaledDensity of 2.0 the XML's 16sp becomes 32 px. The tolerance of half a pixel absorbs
        // rounding.
        assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.5f);
        TextView codeLabel = new SubmitButton(activity).findViewById(R.id.save_text);
        // A button built in code, with no attributes, gets a 14sp label.
        assertEquals(14 * activity.getResources().getDisplayMetrics().scaledDensity, codeLabel.getTextSize(), 0.5f);
        int[] clicks = {0};
        send.setOnClickListener(v -> clicks[0]++);
        send.performClick();
        assertEquals(1, clicks[0]);

        // Loading hides the label, shows the spinner and disables the view, but leaves the submit
        // state set by enableSubmitButton unchanged.
        send.showLoadingStatus(true);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, send.findViewById(R.id.loading_progress).getVisibility());
        assertFalse(send.isEnabled());
        assertTrue("loading leaves the container enabled", send.isSubmitEnabled());
        send.showLoadingStatus(false);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(send.isEnabled());

        View container = send.findViewById(R.id.submit_container);
        // The enabled background color is saved here so the test can check it comes back after the
        // button is disabled and enabled again.
        int primary = color(container.getBackground());
        send.enableSubmitButton(false);
        assertFalse(send.isSubmitEnabled());
        // A disabled submit button's container turns gray.
        assertEquals(ContextCompat.getColor(activity, R.color.ui_kit_gray), color(container.getBackground()));
        send.enableSubmitButton(true);
        assertTrue(send.isSubmitEnabled());
        assertEquals(primary, color(container.getBackground()));
        send.setText("Again");
        assertEquals("Again", label.getText().toString());
    }

    @Test
    public void secondarySubmitButtonFromAttributesUsesTheOutlineLook() {
        // Attribute values are given as raw strings, as they would appear in XML: the type by its
        // name, and the margin flag as "false".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.submit_button_type, "secondary")
                .addAttribute(R.attr.submit_button_enable_margin, "false").build();
        SubmitButton button = new SubmitButton(activity, attrs);
        TextView label = button.findViewById(R.id.save_text);
        // With no text attribute, the label falls back to "Submit".
        assertEquals("Submit", label.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccentRivigo), label.getCurrentTextColor());
        View container = button.findViewById(R.id.submit_container);
        assertEquals(ContextCompat.getColor(activity, R.color.ui_kit_white), color(container.getBackground()));
        // Turning off the margin attribute leaves the container with a left margin of 0.
        assertEquals(0, ((FrameLayout.LayoutParams) container.getLayoutParams()).leftMargin);
    }

    @Test
    public void networkLoadingViewShowsOneOverlayPerStateAndRetries() {
        NetworkLoadingView view = new NetworkLoadingView(activity);
        // Overlays are taken by child index, so this test depends on the order loading, no
        // internet, error.
        View loading = view.getChildAt(0), noInternet = view.getChildAt(1), error = view.getChildAt(2);
        int[] retries = {0};
        view.setRetryCallback(() -> retries[0]++);
        // Each row gives a status, then the expected visibility of the loading, no-internet and
        // error overlays; IDLE and COMPLETED hide all three.
        Object[][] states = {
                {NetworkStatus.IDLE, View.GONE, View.GONE, View.GONE},
                {NetworkStatus.LOADING, View.VISIBLE, View.GONE, View.GONE},
                {NetworkStatus.FAILED_NO_INTERNET, View.GONE, View.VISIBLE, View.GONE},
                {NetworkStatus.FAILED, View.GONE, View.GONE, View.VISIBLE},
                {NetworkStatus.COMPLETED, View.GONE, View.GONE, View.GONE},
        };
        for (Object[] s : states) {
            view.setNetworkStatus((NetworkStatus) s[0]);
            // Each message starts with the status name, so a failure shows which row of the table
            // broke.
            assertEquals(s[0] + " loading", s[1], loading.getVisibility());
            assertEquals(s[0] + " no internet", s[2], noInternet.getVisibility());
            assertEquals(s[0] + " error", s[3], error.getVisibility());
        }
        view.findViewById(R.id.retry_button).performClick();
        view.findViewById(R.id.error_retry_button).performClick();
        // Both retry buttons call the same callback, so one click on each gives 2.
        assertEquals(2, retries[0]);
    }

    @Test
    public void networkLoadingViewTakesItsLayoutsFromAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loading_layout, "@layout/layout_low_medium_high_bar").build();
        NetworkLoadingView view = new NetworkLoadingView(activity, attrs);
        view.setNetworkStatus(NetworkStatus.LOADING);
        assertEquals(View.VISIBLE, view.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void toolbarShowsTitleRightViewOverlayAndGoesBack() {
        TitleTextToolbar toolbar = new TitleTextToolbar(activity, "Trips", true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        assertEquals("Trips", title.getText().toString());
        // setTitle also accepts a string resource id.
        toolbar.setTitle(R.string.example_title);
        assertEquals("Example host", title.getText().toString());
        toolbar.setTitleVisibility(false);
        assertEquals(View.GONE, title.getVisibility());

        ViewGroup right = toolbar.findViewById(R.id.right_view);
        // setRightView adds the view into the right_view container, and removeRightView empties
        // that container again.
        toolbar.setRightView(new TextView(activity));
        assertEquals(1, right.getChildCount());
        toolbar.removeRightView();
        assertEquals(0, right.getChildCount());
        toolbar.showTranslucentOverlay(true);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.toolbar_translucent_overlay).getVisibility());

        int[] backs = {0};
        toolbar.setBackPressListener(() -> backs[0]++);
        // Turning off back press hides the back button, and a click on the hidden button does not
        // reach the listener.
        toolbar.allowBackPress(false);
        View back = toolbar.findViewById(R.id.toolbar_back_button);
        assertEquals(View.GONE, back.getVisibility());
        back.performClick();
        assertEquals(0, backs[0]);
        toolbar.allowBackPress(true);
        back.performClick();
        assertEquals(1, backs[0]);
        // An allowed back press both calls the listener and leaves the host activity finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyStatesShowTheirAttributesIconOrImage() {
        // This view comes from the example layout, so its text and subtext come from XML
        // attributes.
        NoResultsFoundView noLoads = activity.findViewById(R.id.example_no_loads);
        TextView text = noLoads.findViewById(R.id.layout_no_result_found_type_text);
        TextView icon = noLoads.findViewById(R.id.layout_no_result_found_type_icon);
        View image = noLoads.findViewById(R.id.layout_no_result_found_type_image);
        assertEquals("No loads yet", text.getText().toString());
        assertEquals("Send one below", ((TextView) noLoads.findViewById(R.id.layout_no_result_found_type_subtext)).getText().toString());
        assertEquals(activity.getString(R.string.ic_search), icon.getText().toString());
        // setImageIcon shows the image and hides the text icon; setIcon does the reverse.
        noLoads.setImageIcon(R.drawable.ui_kit_status_success);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
        noLoads.setIcon(R.string.ic_ui_kit_cross);
        assertEquals(View.GONE, image.getVisibility());
        assertEquals("\u2715", icon.getText().toString());

        NoSearchResultsFoundView noSearch = new NoSearchResultsFoundView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.no_search_result_text, "Nothing found").build());
        assertEquals("Nothing found", ((TextView) noSearch.findViewById(R.id.layout_no_search_result_found_type_text)).getText().toString());
        // The drawable resource must inflate to a GradientDrawable for the check below to pass.
        noSearch.setIconBackground(R.drawable.gray_rounded_corner);
        assertTrue(noSearch.findViewById(R.id.layout_no_search_result_found_type_icon).getBackground() instanceof GradientDrawable);
        int[] clicks = {0};
        noSearch.getClickableTextView().setOnClickListener(v -> clicks[0]++);
        // getClickableTextView returns the subtext view, so a click on the subtext reaches the
        // listener set here.
        noSearch.findViewById(R.id.layout_no_search_result_found_type_subtext).performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void sectionHeaderAndRateBarShowWhatTheyAreGiven() {
        EditTextWithPrefix heading = activity.findViewById(R.id.example_heading);
        assertEquals("Today's rate", ((TextView) heading.findViewById(R.id.heading_text)).getText().toString());
        assertEquals("\u2714", ((TextView) heading.findViewById(R.id.icon)).getText().toString());
        // An empty attribute set gives the default icon text.
        EditTextWithPrefix plain = new EditTextWithPrefix(activity, Robolectric.buildAttributeSet().build());
        assertEquals("\u25CF", ((TextView) plain.findViewById(R.id.icon)).getText().toString());

        LowMediumHighBar bar = new LowMediumHighBar(activity);
        View barView = bar.findViewById(R.id.bar);
        // Expected colors are indexed by ordinal, so Bar values must be declared as low, medium,
        // high.
        int[] expected = {R.color.ui_kit_low, R.color.ui_kit_medium, R.color.ui_kit_high};
        for (LowMediumHighBar.Bar level : LowMediumHighBar.Bar.values()) {
            bar.setBar(level);
            assertEquals(level.name(), ContextCompat.getColor(activity, expected[level.ordinal()]), color(barView.getBackground()));
        }
        // A null level falls back to gray.
        bar.setBar(null);
        assertEquals(ContextCompat.getColor(activity, R.color.ui_kit_gray), color(barView.getBackground()));
    }
}
