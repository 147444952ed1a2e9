/*
 * Supplies the rows of a material type grid: each row shows a type's icon text and title. The row
 * whose title equals the currently selected type is drawn highlighted, and that selection is fixed
 * at construction. Row views are recycled, and the adapter's own view fields are rebound to
 * whichever row getView is filling. MaterialTypeInfo is the serializable item holding an id, an
 * icon string and a title.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.CustomizableIconView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

public class MaterialTypeSelectionAdapter extends ArrayAdapter<MaterialTypeSelectionAdapter.MaterialTypeInfo> {

    /**
     * These fields point at the views of the row most recently passed to getView, not at any one
     * row.
     */
    @BindView(R2.id.select_material_container)
    View materialTypeContainer;

    @BindView(R2.id.select_material_type_icon)
    CustomizableIconView materialTypeIconView;

    @BindView(R2.id.select_material_type_text)
    TextView materialTypeText;

    /**
     * May be null, in which case no row is highlighted.
     */
    @Nullable
    private final MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType;

    @Inject
    public MaterialTypeSelectionAdapter(
            @NonNull Context context,
            @Named("uikit:selectMaterial:materialTypes") ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> supportedMaterialTypes,
            @Named("uikit:selectMaterial:currentlySelectedMaterialType") @Nullable MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType
    ) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, supportedMaterialTypes);
        this.currentlySelectedMaterialType = currentlySelectedMaterialType;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ui_kit_material_type_item, parent, false);

        // Binding on every call retargets the shared fields to this row, recycled or new, before
        // they are written.
        ButterKnife.bind(this, convertView);
        // The icon view's text is the imageUrl string parsed as HTML.
        materialTypeIconView.setText(Html.fromHtml(Objects.requireNonNull(getItem(position)).getImageUrl()));
        materialTypeText.setText(Objects.requireNonNull(getItem(position)).getTitle());

        // Matching is by title, not by id.
        if(currentlySelectedMaterialType != null && currentlySelectedMaterialType.getTitle().equals(Objects.requireNonNull(Objects.requireNonNull(getItem(position)).getTitle()))) {
            materialTypeContainer.setBackgroundResource(R.color.colorPrimaryDark);
            materialTypeText.setTextColor(getContext().getResources().getColor(R.color.white));
            materialTypeIconView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            // Both branches set all three styles, so a recycled row that was highlighted gets
            // reset.
            materialTypeContainer.setBackgroundResource(R.color.white);
            materialTypeText.setTextColor(getContext().getResources().getColor(R.color.text_color_secondary));
            materialTypeIconView.setTextColor(getContext().getResources().getColor(R.color.text_color_secondary));
        }
        return convertView;
    }

    /**
     * Serializable so that a list of these, or a single one, can be put in a Bundle, as the
     * dialog's newInstance does.
     */
    public static class MaterialTypeInfo implements Serializable {

        @NonNull
        private final String imageUrl;

        public int getId() {
            return id;
        }

        @NonNull
        private final int id;

        @NonNull
        private final String title;

        public MaterialTypeInfo(int id, @NonNull String imageUrl, @NonNull String title) {
            this.id=id;
            this.imageUrl=imageUrl;
            this.title=title;
        }

        @NonNull
        public String getImageUrl() {
            return imageUrl;
        }

        @NonNull
        public String getTitle() {
            return title;
        }
    }
}
