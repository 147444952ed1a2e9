/*
 * A variant of the empty-state view with only a font icon, a text and a subtext, plus control over
 * the icon background. Every constructor runs initView, which inflates, binds, forces MATCH_PARENT
 * params and reads optional XML attributes. There is no image here, so setIcon only changes the
 * icon text. getClickableTextView gives callers the subtext view so that they can attach their own
 * behaviour to it.
 */
package com.telrenor.android.uikit.views.recyclerviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class NoSearchResultsFoundView extends FrameLayout {

  @BindView(R2.id.layout_no_search_result_found_type_icon) CustomizableIconView vIcon;

  @BindView(R2.id.layout_no_search_result_found_type_text) TextView vText;

  @BindView(R2.id.layout_no_search_result_found_type_subtext) TextView vSubText;

  public NoSearchResultsFoundView(@NonNull Context context) {
    super(context);
    initView(null);
  }

  public NoSearchResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public NoSearchResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public NoSearchResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(attrs);
  }

  private void initView(@Nullable AttributeSet attrs) {
    // Inflating first is required, because bind looks up children that exist only after inflation.
    LayoutInflater.from(getContext()).inflate(R.layout.layout_no_search_result_found, this);
    ButterKnife.bind(this);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    if(attrs != null) {
      TypedArray typedArray =
          getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NoSearchResultsFoundView, 0, 0);
      // A missing icon attribute falls back to ic_search. Missing text attributes read as null,
      // which leaves the text views empty.
      setIcon(typedArray.getResourceId(R.styleable.NoSearchResultsFoundView_no_search_result_icon, R.string.ic_search));
      setText(typedArray.getString(R.styleable.NoSearchResultsFoundView_no_search_result_text));
      setSubText(typedArray.getString(R.styleable.NoSearchResultsFoundView_no_search_result_sub_text));
      typedArray.recycle();
    }
  }

  public void setText(@Nullable String text) {
    vText.setText(text);
  }

  public void setSubText(@Nullable String text) {
    vSubText.setText(text);
  }

  public void setIcon(@StringRes int iconRes) {
    vIcon.setText(iconRes);
  }

  /**
   * setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable, which
   * sets the same drawable. An id that cannot be resolved makes ContextCompat.getDrawable throw
   * Resources.NotFoundException.
   */
  public void setIconBackground(@DrawableRes int drawable) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      vIcon.setBackground(ContextCompat.getDrawable(getContext(), drawable));
    } else {
      vIcon.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }
  }

  /**
   * Returns the same view that setSubText writes to, so the caller's listeners and the text set
   * there act on one view.
   */
  public TextView getClickableTextView() {
    return vSubText;
  }
}
