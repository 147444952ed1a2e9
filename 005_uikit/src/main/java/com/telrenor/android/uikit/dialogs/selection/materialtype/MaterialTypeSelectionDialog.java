/*
 * Shows material types in a grid and reports the tapped one to the parent through
 * MaterialTypeSelectionInterationListener. newInstance stores the type list and the current
 * selection as serializable arguments. The injected adapter fills the grid in initLayout, and
 * initListeners forwards each item click together with its position.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import android.os.Bundle;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class MaterialTypeSelectionDialog extends BaseDialogFragment<MaterialTypeSelectionDialog.MaterialTypeSelectionInterationListener> {

    @BindView(R2.id.select_material_type_list)
    GridView selectMaterialTypeList;

    @Inject
    MaterialTypeSelectionAdapter materialTypeAdapter;

    @NonNull
    public static MaterialTypeSelectionDialog newInstance(@NonNull ArrayList<MaterialTypeSelectionAdapter.MaterialTypeInfo> materialTypes, @Nullable MaterialTypeSelectionAdapter.MaterialTypeInfo currentlySelectedMaterialType) {
        final MaterialTypeSelectionDialog dialog = new MaterialTypeSelectionDialog();
        final Bundle bundle = new Bundle();
        // The list and the selection are stored under these two keys; the selection may be null.
        bundle.putSerializable("INTENT_MATERIAL_TYPES", materialTypes);
        bundle.putSerializable("INTENT_CURRENTLY_SELECTED_MATERIAL_TYPES", currentlySelectedMaterialType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_add_load_dialog_material_type;
    }

    @Override
    public void initLayout() {
        selectMaterialTypeList.setAdapter(materialTypeAdapter);
    }

    @Override
    public void initListeners() {
        // The item is taken from the adapter at the clicked position; requireNonNull throws rather
        // than pass a null type on.
        selectMaterialTypeList.setOnItemClickListener(((parent, view, position, id)
                -> getParentCommunicator().onMaterialTypeSelected(Objects.requireNonNull(materialTypeAdapter.getItem(position)), position)));
    }

    @Nullable
    @Override
    protected Class<MaterialTypeSelectionInterationListener> getListenerClass() {
        // Names the interface whose onMaterialTypeSelected receives clicks through
        // getParentCommunicator.
        return MaterialTypeSelectionInterationListener.class;
    }

    /**
     * Callback for a chosen type, given together with its grid position.
     */
    public interface MaterialTypeSelectionInterationListener extends InteractionListener {
        void onMaterialTypeSelected(@NonNull MaterialTypeSelectionAdapter.MaterialTypeInfo materialType, int position);
    }
}
