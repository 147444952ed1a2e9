/*
 * Shows an empty state as a FrameLayout. It inflates its layout into itself, binds four child
 * views and shows either a font icon or an image above a text and a subtext. Every constructor
 * runs initView, which also forces MATCH_PARENT layout params. When XML attributes are present,
 * initView applies the icon, text and subtext from them. setIcon and setImageIcon switch between
 * the two icon forms, so only one is visible at a time.
 */
package com.telrenor.android.uikit.views.recyclerviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class NoResultsFoundView extends FrameLayout {

  @BindView(R2.id.layout_no_result_found_type_icon) CustomizableIconView vIcon;

  @BindView(R2.id.layout_no_result_found_type_text) TextView vText;

  @BindView(R2.id.layout_no_result_found_type_subtext) TextView vSubText;

  @BindView(R2.id.layout_no_result_found_type_image) ImageView vTypeImage;

  public NoResultsFoundView(@NonNull Context context) {
    super(context);
    initView(null);
  }

  public NoResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public NoResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public NoResultsFoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(attrs);
  }

  private void initView(@Nullable AttributeSet attrs) {
    // Inflation must come before ButterKnife.bind, because binding looks up children that exist
    // only after inflate attaches them to this view.
    LayoutInflater.from(getContext()).inflate(R.layout.layout_no_result_found, this);
    ButterKnife.bind(this);
    // Sets full width and height on the view itself. A parent that adds this view with its own
    // params replaces these.
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    if(attrs != null) {
      TypedArray typedArray =
          getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NoResultsFoundView, 0, 0);
      // A missing icon attribute falls back to ic_search, and setIcon also makes the font icon the
      // visible one. Missing text attributes read as null, which leaves the text views empty.
      setIcon(typedArray.getResourceId(R.styleable.NoResultsFoundView_no_result_icon, R.string.ic_search));
      setText(typedArray.getString(R.styleable.NoResultsFoundView_no_result_text));
      setSubText(typedArray.getString(R.styleable.NoResultsFoundView_no_result_sub_text));
      typedArray.recycle();
    }
  }

  public void setText(@Nullable String text) {
    vText.setText(text);
  }

  public void setSubText(@Nullable String text) {
    vSubText.setText(text);
  }

  /**
   * iconRes is a string resource that the icon view shows as text. The image is hidden so that the
   * two icon forms never show together.
   */
  public void setIcon(@StringRes int iconRes) {
    vIcon.setText(iconRes);
    vTypeImage.setVisibility(GONE);
    vIcon.setVisibility(VISIBLE);
  }

  /**
   * The reverse of setIcon: the image is shown and the font icon is hidden.
   */
  public void setImageIcon(@DrawableRes int imageRes) {
    vTypeImage.setImageResource(imageRes);
    vTypeImage.setVisibility(VISIBLE);
    vIcon.setVisibility(GONE);
  }
}
