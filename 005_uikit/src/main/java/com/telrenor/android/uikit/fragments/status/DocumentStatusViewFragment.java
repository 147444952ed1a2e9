/*
 * Shows the status of one document or a front/back pair. A caller picks a PendingStatusBuilder,
 * FailureStatusBuilder or CompletedStatusBuilder, sets toolbar and document content, and calls
 * build(), which stores the builder itself as a Serializable argument of a new fragment.
 * beforeInit reads that builder into mBuilder, and initLayout, initListeners and getToolbar all
 * read mBuilder, which stays null until beforeInit has run. initLayout shows either the single
 * image or the multi-page layout, then picks the status section by the builder's subclass: a title
 * and description under a pending or failure icon, or a list of completed detail rows. Clicks on
 * the single image and on the toolbar button go to the DocumentStatusViewInteractionListener.
 */
package com.telrenor.android.uikit.fragments.status;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.adapter.CompletedStatusDetailAdapter;
import com.telrenor.android.uikit.base.BaseFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.fragment.BackPressHandler;
import com.telrenor.android.uikit.base.fragment.SoftInputModeProvider;
import com.telrenor.android.uikit.data.Document;
import com.telrenor.android.uikit.data.DocumentDetail;
import com.telrenor.android.uikit.data.DocumentStatus;
import com.telrenor.android.uikit.utils.VerticalSpaceItemDecoration;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.imagecontainer.MultipleDocsImageLayout;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;
import com.telrenor.androidutils.utils.ImageUtils;
import com.telrenor.androidutils.utils.ViewUtils;
import com.telrenor.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/*
 * A reusable fragment for all types of document status.
 * */
public class DocumentStatusViewFragment extends
        BaseFragment<DocumentStatusViewFragment.DocumentStatusViewInteractionListener>
        implements BackPressHandler, SoftInputModeProvider {

    /**
     * Bundle key under which build() stores the builder and beforeInit reads it back.
     */
    static final String STATUS_BUILDER = "status_builder";

    @BindView(R2.id.single_image_container)
    ViewGroup singleDocImageContainer;

    @BindView(R2.id.multiple_image_container)
    ViewGroup multiDocImageContainer;

    @BindView(R2.id.multiple_doc_image)
    MultipleDocsImageLayout multipleDocsImageLayout;

    @BindView(R2.id.toolbar_container)
    ViewGroup toolbarContainer;

    @BindView(R2.id.document_status_view_container)
    ViewGroup documentStatusPendingContainer;

    @BindView(R2.id.document_image)
    ImageView documentImage;

    @BindView(R2.id.document_status_view_title)
    TextView documentStatusTvPendingTitle;

    @BindView(R2.id.document_status_view_message)
    TextView documentStatusTvPendingDescription;

    @BindView(R2.id.document_status_view_icon)
    IconViewUIKit statusViewIcon;

    @BindView(R2.id.document_status_view_rv_detail)
    RecyclerView documentStatusRvDetailCompleted;

    /**
     * Set only in beforeInit. It is null when the fragment was created without arguments; then
     * initLayout returns at once and getToolbar returns a toolbar with no title set.
     */
    @Nullable
    private Builder mBuilder;

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_document_status_view;
    }

    @Override
    @NonNull
    protected Class<DocumentStatusViewInteractionListener> getListenerClass() {
        return DocumentStatusViewInteractionListener.class;
    }

    @Override
    public void beforeInit(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The cast expects the object that build() put under this key; any other Serializable
            // stored there would throw ClassCastException.
            mBuilder = (Builder) getArguments().getSerializable(STATUS_BUILDER);
        }
    }

    @Override
    public void initLayout() {
        if (mBuilder == null) {
            return;
        }

        // Image loading needs the activity, so without one neither image container is made
        // visible, though the status section below still runs.
        if (getActivity() != null) {
            // hasMultiDocs follows whichever of setSingleDocument or setMultiPageDocument was
            // called last.
            if (mBuilder.hasMultiDocs) {
                multiDocImageContainer.setVisibility(View.VISIBLE);
                if (mBuilder.multiPageDocumentTitle != null) {
                    multipleDocsImageLayout.setDocumentTitle(mBuilder.multiPageDocumentTitle);
                }

                // build() fills this map with only the non-null pages, so a front page alone gives
                // one entry keyed FRONT. The listener is passed along for the layout's own
                // document clicks.
                if (mBuilder.mapDocumentContents != null) {
                    multipleDocsImageLayout.setData(mBuilder.mapDocumentContents, getActivityCommunicator());
                }
            } else {
                singleDocImageContainer.setVisibility(View.VISIBLE);
                if (mBuilder.singleDocument != null) {
                    ImageUtils.loadImage(getActivity(), documentImage,
                            mBuilder.singleDocument.getDocumentUrl());
                }
            }
        }

        // The status section is chosen by the builder's runtime subclass; a builder of none of the
        // three subclasses leaves the status views as they are.
        if (mBuilder instanceof PendingStatusBuilder) {
            documentStatusPendingContainer.setVisibility(View.VISIBLE);
            statusViewIcon.setText(R.string.ic_ui_kit_status_pending);
            statusViewIcon.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.text_color_secondary));
            documentStatusTvPendingTitle.setText(((PendingStatusBuilder) mBuilder).statusTitle);
            // The description view is made visible only when isValidString accepts the text, so a
            // null description, as left by setDefaultFailedStatus, is never shown.
            if(CommonUtils.isValidString(((PendingStatusBuilder) mBuilder).statusDescription)) {
                documentStatusTvPendingDescription.setVisibility(View.VISIBLE);
                documentStatusTvPendingDescription.setText(((PendingStatusBuilder) mBuilder).statusDescription);
            }
        } else if (mBuilder instanceof FailureStatusBuilder) {
            documentStatusPendingContainer.setVisibility(View.VISIBLE);
            statusViewIcon.setText(R.string.ic_ui_kit_status_failure);
            statusViewIcon.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.rivigo_red));
            documentStatusTvPendingTitle.setText(((FailureStatusBuilder) mBuilder).statusTitle);
            if(CommonUtils.isValidString(((FailureStatusBuilder) mBuilder).statusDescription)) {
                documentStatusTvPendingDescription.setVisibility(View.VISIBLE);
                documentStatusTvPendingDescription.setText(((FailureStatusBuilder) mBuilder).statusDescription);
            }
        } else if (mBuilder instanceof CompletedStatusBuilder) {
            // Completed status shows detail rows instead of the title, description and icon
            // container.
            setupCompletedData();
        }
    }

    @Override
    public void initListeners() {
        // Clicks are forwarded only when a single document was set. In multi-page mode
        // singleDocument is usually null, so the click does nothing.
        addClickListener(documentImage,"singleDocumentImageView", v -> {
            if (mBuilder != null && mBuilder.singleDocument != null) {
                getActivityCommunicator().onSingleDocumentImageClicked(mBuilder.singleDocument);
            }
        });
    }

    /**
     * The hosting listener also receives MultiDocumentClickListener callbacks, because it is
     * passed to multipleDocsImageLayout.setData.
     */
    public interface DocumentStatusViewInteractionListener extends InteractionListener,
            MultipleDocsImageLayout.MultiDocumentClickListener {
        void onToolbarButtonClicked();

        void onSingleDocumentImageClicked(@NonNull Document document);
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        // A new toolbar is built on every call, from the builder's current values.
        TitleTextToolbar toolbar = new TitleTextToolbar(getActivity());
        if (mBuilder != null) {
            toolbar.setTitle(mBuilder.toolbarTitle);
            // The button is added only after setToolbarButtonIcon or one of the
            // setToolbarButtonText overloads has been called, and only while an activity is
            // present.
            if (getActivity() != null && mBuilder.isToolbarButtonEnabled) {
                RoundedButtonWithIcon roundedButtonWithIcon =
                        new RoundedButtonWithIcon(getActivity());
                roundedButtonWithIcon.setText(mBuilder.toolbarButtonText);
                // 0 is the int default and means no icon was set, so calling only
                // setToolbarButtonText gives a button with text and no icon.
                if (mBuilder.toolbarButtonIcon != 0) {
                    roundedButtonWithIcon.setIcon(mBuilder.toolbarButtonIcon);
                }
                roundedButtonWithIcon.setOnClickListener(v ->
                        getActivityCommunicator().onToolbarButtonClicked());
                toolbar.setRightView(roundedButtonWithIcon);
            }
        }
        return toolbar;
    }

    private void setupCompletedData() {
        documentStatusRvDetailCompleted.setVisibility(View.VISIBLE);

        List<DocumentDetail> arrDocumentDetail = new ArrayList<>();
        // The cast depends on initLayout having already matched CompletedStatusBuilder. Keys are
        // read in LinkedHashMap insertion order, so put("A","1") then put("B","2") yields rows A/1
        // then B/2. An empty map gives an empty list.
        for (String key : ((CompletedStatusBuilder) Objects.requireNonNull(mBuilder)).arrDocumentDetails.keySet()) {
            arrDocumentDetail.add(new DocumentDetail(key,
                    ((CompletedStatusBuilder) mBuilder).arrDocumentDetails.get(key)));
        }

        documentStatusRvDetailCompleted.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(getActivity() != null) {
            // A vertical space of 9 dp, converted to pixels for the current display, is added
            // between rows.
            documentStatusRvDetailCompleted.addItemDecoration(
                    new VerticalSpaceItemDecoration((int) ViewUtils.getDpValue(getActivity(),
                            9)));
        }
        documentStatusRvDetailCompleted.setNestedScrollingEnabled(false);
        documentStatusRvDetailCompleted.setAdapter(new CompletedStatusDetailAdapter(arrDocumentDetail));
    }

    /**
     * Base of the three status builders. The constructor is private, so only the subclasses nested
     * in this fragment can create one. The whole builder is serialized into the fragment
     * arguments, so each non-transient field must be serializable.
     */
    public static class Builder implements Serializable {

        /**
         * Transient, so serialization skips it. It is used only by setters that read resources,
         * which must therefore be called before build().
         */
        transient Context mContext;
        private DocumentStatus documentStatus;

        @Nullable
        private Document singleDocument;

        @Nullable
        private String multiPageDocumentTitle;

        /**
         * The two pages are kept apart until build() copies the non-null ones into
         * mapDocumentContents.
         */
        @Nullable
        private Document documentFrontPage, documentBackPage;

        @Nullable
        private Map<Document.DocumentPageSide, Document> mapDocumentContents;

        /**
         * Defaults to an empty string, so a toolbar built without setToolbarTitle still gets a
         * non-null title.
         */
        @NonNull
        private String toolbarTitle = "";

        private boolean isToolbarButtonEnabled = false;
        private int toolbarButtonIcon;
        private String toolbarButtonText;
        private boolean hasMultiDocs = false;

        private Builder(@NonNull Context context, @NonNull DocumentStatus documentStatus) {
            this.mContext = context;
            this.documentStatus = documentStatus;
        }

        /*
         * @Param toolbarTitle - title shown in toolbar
         * */
        public Builder setToolbarTitle(@NonNull String toolbarTitle) {
            this.toolbarTitle = toolbarTitle;
            return this;
        }

        /*
         * @Param buttonIcon - Icon res id shown at toolbar corner
         * */
        public Builder setToolbarButtonIcon(@StringRes int buttonIcon) {
            // Setting either the icon or the text turns the toolbar button on; there is no setter
            // that turns it off again.
            isToolbarButtonEnabled = true;
            this.toolbarButtonIcon = buttonIcon;
            return this;
        }

        /*
         * @Param buttonText - Text res id shown in the button at toolbar corner (optional)
         * If you want to show the button with Text in Toolbar, this method has to be used.
         * */
        public Builder setToolbarButtonText(@StringRes int buttonText) {
            isToolbarButtonEnabled = true;
            // The resource is resolved at once through mContext, so only the resolved string is
            // kept.
            toolbarButtonText = mContext.getResources().getString(buttonText);
            return this;
        }

        public Builder setToolbarButtonText(String buttonText) {
            isToolbarButtonEnabled = true;
            this.toolbarButtonText = buttonText;
            return this;
        }

        /*
         * @Param document - Single Document Content to be shown in the image view
         * */
        public Builder setSingleDocument(@Nullable Document document) {
            // Switches to single-document mode. Pages set earlier by setMultiPageDocument still go
            // into the map in build(), but initLayout ignores them.
            hasMultiDocs = false;
            this.singleDocument = document;
            return this;
        }

        /*
         * @Param documentTitle -  Document title of multipage document
         * @Param documentFrontPage - Front Page document content
         * @Param documentBackPage - Back Page document content
         * */
        public Builder setMultiPageDocument(@Nullable String documentTitle, @Nullable Document documentFrontPage,
                                            @Nullable Document documentBackPage) {
            hasMultiDocs = true;
            multiPageDocumentTitle = documentTitle;
            // Sets the page side on the caller's own Document object, so the caller sees the
            // change too.
            if (documentFrontPage != null) {
                documentFrontPage.setDocumentPageSide(Document.DocumentPageSide.FRONT);
            }
            this.documentFrontPage = documentFrontPage;
            if (documentBackPage != null) {
                documentBackPage.setDocumentPageSide(Document.DocumentPageSide.BACK);
            }
            this.documentBackPage = documentBackPage;

            return this;
        }

        @NonNull
        public DocumentStatusViewFragment build() {
            // The map is rebuilt on each call from the front and back pages, which fill at most
            // two entries.
            mapDocumentContents = new HashMap<>(2);
            if (documentFrontPage != null) {
                mapDocumentContents.put(Document.DocumentPageSide.FRONT, documentFrontPage);
            }
            if (documentBackPage != null) {
                mapDocumentContents.put(Document.DocumentPageSide.BACK, documentBackPage);
            }
            Bundle args = new Bundle();
            // The builder itself, with all its fields except mContext, becomes the fragment's
            // argument.
            args.putSerializable(STATUS_BUILDER, this);
            DocumentStatusViewFragment fragment = new DocumentStatusViewFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private void checkToolbarEnabled() {
            if (!isToolbarButtonEnabled) {
                throw new IllegalStateException("Either toolbar button icon or text must be set.");
            }
        }
    }

    /**
     * Builds a pending-status screen. Its title defaults to an empty string and its description to
     * null, so unless one of the setters is called, initLayout sets an empty title and leaves the
     * description hidden.
     */
    public static class PendingStatusBuilder extends Builder {

        @NonNull
        private String statusTitle = "";

        @Nullable
        private String statusDescription;

        public PendingStatusBuilder(Context context) {
            super(context, DocumentStatus.STATUS_PENDING);
        }

        public Builder setDefaultPendingStatus(@NonNull String documentName) {
            // Both texts are formatted with documentName through mContext, so this must run before
            // the builder is serialized.
            statusTitle = mContext.getString(R.string.ui_kit_document_status_pending_title, documentName);
            statusDescription = mContext.getString(R.string.ui_kit_document_status_pending_description, documentName);
            return this;
        }

        public Builder setCustomPendingStatus(@NonNull String statusTitle,
                                              @Nullable String statusDescription) {

            this.statusTitle = statusTitle;
            this.statusDescription = statusDescription;
            return this;
        }
    }

    public static class FailureStatusBuilder extends Builder {

        @NonNull
        private String statusTitle = "";

        @Nullable
        private String statusDescription;

        public FailureStatusBuilder(Context context) {
            super(context, DocumentStatus.STATUS_FAILURE);
        }

        /**
         * Only the title is set; any description set earlier is kept, and a null description keeps
         * the message view hidden.
         */
        public Builder setDefaultFailedStatus(@NonNull String documentName) {
            statusTitle = mContext.getString(R.string.ui_kit_document_status_failure_title, documentName);
            return this;
        }

        public Builder setCustomFailedStatus(@NonNull String statusTitle,
                                             @Nullable String statusDescription) {

            this.statusTitle = statusTitle;
            this.statusDescription = statusDescription;
            return this;
        }
    }

    public static class CompletedStatusBuilder extends Builder {

        /**
         * Defaults to an empty map, so a completed status built without data shows no detail rows.
         */
        @NonNull
        private LinkedHashMap<String, String> arrDocumentDetails = new LinkedHashMap<>();

        public CompletedStatusBuilder(Context context) {
            super(context, DocumentStatus.STATUS_COMPLETED);
        }

        public Builder setCompletedStatusData(@NonNull LinkedHashMap<String, String> statusData) {
            // The caller's map is kept by reference, so changes the caller makes to it before
            // initLayout runs show up in the rows.
            this.arrDocumentDetails = statusData;
            return this;
        }
    }
}
