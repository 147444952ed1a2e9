/*
 * Serializable value object for one document: an id, a required title, optional document and
 * thumbnail URLs, and which page side it shows. The constructor fixes the id, title and document
 * URL, while the thumbnail and page side are set afterwards through setters.
 */
package com.telrenor.android.uikit.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Document implements Serializable {

  public enum DocumentPageSide {
    FRONT, BACK, NONE
  }

  private int documentId;

  @NonNull private String documentTitle;

  @Nullable private String documentUrl;

  @Nullable private String thumbnailUrl;

  /**
   * Null until setDocumentPageSide is called; the constructor does not default it to NONE.
   */
  private DocumentPageSide documentPageSide;

  public Document(int documentId, @Nullable String documentUrl, @NonNull String documentTitle) {
    this.documentId = documentId;
    this.documentUrl = documentUrl;
    this.documentTitle = documentTitle;
  }

  public int getDocumentId() {
    return documentId;
  }

  @NonNull public String getDocumentTitle() {
    return documentTitle;
  }

  @Nullable public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public void setThumbnailUrl(@Nullable String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  @Nullable public String getDocumentUrl() {
    return documentUrl;
  }

  public DocumentPageSide getDocumentPageSide() {
    return documentPageSide;
  }

  public void setDocumentPageSide(DocumentPageSide documentPageSide) {
    this.documentPageSide = documentPageSide;
  }
}
