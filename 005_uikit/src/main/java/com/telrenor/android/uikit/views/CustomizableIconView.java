/*
 * Text view whose typeface is loaded from a font file. The fontFilePath XML attribute is used when
 * present; otherwise the path from UIKit's initialisation parameters is used. changeFont replaces
 * the typeface later with one loaded from any given path.
 */
package com.telrenor.android.uikit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.init.UIKit;
import com.telrenor.android.uikit.utils.FontUtils;

import java.io.IOException;

public class CustomizableIconView extends AppCompatTextView {

    public CustomizableIconView(@NonNull Context context) throws Exception {
        super(context);
        init(context, null);
    }

    public CustomizableIconView(@NonNull Context context, AttributeSet attr) throws IOException {
        super(context, attr);
        init(context, attr);
    }


    public CustomizableIconView(@NonNull Context context, AttributeSet attr, int defStyleAttr) throws IOException {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attrs) {
        // This is read on every construction, even when the attribute overrides it, so UIKit's
        // initialisation parameters must be available before any instance is created.
        String defaultFontPath = UIKit.getInitialisationParams().getFontFilePath();

        String fontPath = null;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomizableIconView);
            String fontPathFromAttribute = attributes.getString(R.styleable.CustomizableIconView_fontFilePath);
            if (fontPathFromAttribute != null) {
                fontPath = fontPathFromAttribute;
            }
            // The TypedArray is recycled once the attribute has been read, as the framework
            // requires.
            attributes.recycle();
        }
        // For example, with no attrs, as in the one-argument constructor, fontPath stays null and
        // the default path is used.
        setTypeface(FontUtils.getTypeface(context, fontPath == null ? defaultFontPath : fontPath));
    }

    public void changeFont(@NonNull String fontFilePath){
        setTypeface(FontUtils.getTypeface(getContext(),fontFilePath));
    }
}
