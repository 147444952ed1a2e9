/*
 * Robolectric tests for how UIKit's font setup reaches its views. UIKit.init takes a supplier of a
 * font file path that icon views read, a fontFilePath XML attribute can override that path, and
 * each fixed-font text and edit widget carries one FontUtils typeface. Typefaces are compared with
 * assertSame, so the tests rely on FontUtils returning the same object for a given font on every
 * call. restore puts the icon font back after each test because several tests change the init
 * path.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.init.UIKit;
import com.telrenor.android.uikit.utils.FontUtils;
import com.telrenor.android.uikit.views.CustomizableIconView;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;
import com.telrenor.android.uikit.views.edittexts.EditTextBold;
import com.telrenor.android.uikit.views.edittexts.EdittextBoldWithIcon;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewLight;
import com.telrenor.android.uikit.views.textviews.TextViewMedium;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIKitFontsTest {

    /**
     * Application context; every view here is built straight from it, with no activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        // Runs after every test, since tests here call init with BOLD or null and that setting is
        // read by later views.
        UIKit.init(() -> FontUtils.ICONS);
    }

    @Test
    public void iconViewsDrawWithTheFontPathGivenToInitOrInXml() throws Exception {
        // The lambda is what getFontFilePath hands back.
        UIKit.init(() -> FontUtils.BOLD);
        assertEquals(FontUtils.BOLD, UIKit.getInitialisationParams().getFontFilePath());
        Typeface bold = FontUtils.getBoldFontTypeFace(context);
        // Confirms the bold font really loaded rather than falling back to the default, so the
        // identity checks below compare real fonts.
        assertNotSame(Typeface.DEFAULT, bold);
        CustomizableIconView fromInit = new CustomizableIconView(context, null);
        assertSame(bold, fromInit.getTypeface());

        // The fontFilePath attribute wins over the path from init, which is still BOLD here.
        CustomizableIconView fromXml = new CustomizableIconView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontFilePath, FontUtils.LIGHT).build());
        assertSame(FontUtils.getLightFontTypeFace(context), fromXml.getTypeface());
        // changeFont replaces the typeface after construction.
        fromXml.changeFont(FontUtils.REGULAR);
        assertSame(FontUtils.getRegularFontTypeFace(context), fromXml.getTypeface());

        // IconViewUIKit ignores the init path and always shows the kit's icon font.
        assertSame(FontUtils.getUIKitconsTypeFace(context), new IconViewUIKit(context).getTypeface());
    }

    @Test
    public void iconViewBeforeInitThrows() {
        // With init given null, reading the params throws with this exact message, and so does
        // building an icon view that has no fontFilePath attribute.
        UIKit.init(null);
        RuntimeException e = assertThrows(RuntimeException.class, UIKit::getInitialisationParams);
        assertEquals("Please init ui kit before using it", e.getMessage());
        assertThrows(RuntimeException.class, () -> new CustomizableIconView(context, null));
    }

    @Test
    public void fontWidgetsTakeTheirTypefaces() {
        assertSame(FontUtils.getRegularFontTypeFace(context), new TextViewRegular(context).getTypeface());
        assertSame(FontUtils.getMediumFontTypeFace(context), new TextViewMedium(context).getTypeface());
        assertSame(FontUtils.getLightFontTypeFace(context), new TextViewLight(context).getTypeface());
        assertSame(FontUtils.getBoldFontTypeFace(context), new EditTextBold(context).getTypeface());
        // Unlike EditTextBold, the icon variant takes the kit's icon typeface.
        assertSame(FontUtils.getUIKitconsTypeFace(context), new EdittextBoldWithIcon(context).getTypeface());
    }

    @Test
    public void roundedButtonShowsTextAndIconInTheHostOrKitFont() {
        // The host font is BOLD, which the button's custom icon uses until disableCustomIcon is
        // called.
        UIKit.init(() -> FontUtils.BOLD);
        RoundedButtonWithIcon button = new RoundedButtonWithIcon(context);
        TextView text = button.findViewById(R.id.rounded_button_text);
        TextView icon = button.findViewById(R.id.rounded_button_icon);
        // Text and icon both start hidden and appear only once set.
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
        button.setText(R.string.ui_kit_retry);
        button.setIcon(R.string.ic_search);
        assertEquals("Retry", text.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // By default the icon takes the host font from init; disableCustomIcon switches it to the
        // kit's icon font.
        assertSame(FontUtils.getBoldFontTypeFace(context), icon.getTypeface());
        button.disableCustomIcon();
        assertSame(FontUtils.getUIKitconsTypeFace(context), icon.getTypeface());
        // A null text hides the text view again.
        button.setText((String) null);
        assertEquals(View.GONE, text.getVisibility());
    }
}
