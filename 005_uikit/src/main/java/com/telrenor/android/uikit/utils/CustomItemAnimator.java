/*
 * Item animator that, once a newly added row finishes its add animation, focuses the destination
 * text field in that row and opens the soft keyboard for it.
 */
package com.telrenor.android.uikit.utils;

import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.android.uikit.R;
import com.telrenor.androidutils.utils.KeyboardUtils;

public class CustomItemAnimator extends DefaultItemAnimator {

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        super.onAddFinished(item);
        // Every row added through this animator needs a view with this id, because the lookup
        // result is used without a null check.
        EditText et = item.itemView.findViewById(R.id.fragment_google_autoc_et_destination);
        et.requestFocus();
        KeyboardUtils.showSoftKeyboard(item.itemView.getContext(),et);
    }
}
