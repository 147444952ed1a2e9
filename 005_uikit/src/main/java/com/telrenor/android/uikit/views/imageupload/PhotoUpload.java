package com.telrenor.android.uikit.views.imageupload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * A process-wide singleton. The application context of the first getInstance call is kept, and
 * contexts passed later are ignored.
 */
public class PhotoUpload {
  private final Context mContext;
  private static PhotoUpload photoUpload = null;

  private PhotoUpload(Context context) {
    mContext = context;
    new FileProvider();
  }

  @NonNull public static PhotoUpload getInstance(Context context) {
    if (photoUpload == null) {
      photoUpload = new PhotoUpload(context.getApplicationContext());
    }
    return photoUpload;
  }

  /*
  * This function return uri with android 7 support
  * */
  @Nullable public Uri getPhotoUriForN() {
    Uri outPutfileUri = null;
    File file = getFileForStorage();
    if (file.exists()) {
      outPutfileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
    }
    return outPutfileUri;
  }

  /*
  * This function returns the uri for below android version 7 support
  * */
  @Nullable public Uri getPhotoUriBelowN() {
    Uri outPutfileUri = null;
    File file = getFileForStorage();
    if (file.exists()) {
      outPutfileUri = Uri.fromFile(file);
    }
    return outPutfileUri;
  }

  /*
  * This block creates and return file refrence from the current application
  * */
  @NonNull private File getFileForStorage() {
    File file;
    // The File location where we want to save photo
    final String dir;
    ApplicationInfo applicationInfo = mContext.getApplicationInfo();
    final int stringId = applicationInfo.labelRes;
    // The folder is named after the app label: labelRes when set, else nonLocalizedLabel. Example:
    // <external storage>/<app label>/<millis>.jpg.
    dir = Environment.getExternalStorageDirectory() + "/" + (stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : mContext.getString(stringId));

    // Check our file location exists or not if not then create new one one
    final File newdir = new File(dir);
    if (!newdir.exists()) {
      newdir.mkdirs();
    }
    // Two calls in the same millisecond get the same name, and then the existing file is reused.
    String fileName = System.currentTimeMillis() + ".jpg";
    file = new File(dir, fileName);
    if (!file.exists()) {
      try {
        // An IOException is only logged, and callers detect the failure through file.exists().
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }

  public static byte[] getFileDataFromDrawable(Context context, @NonNull Bitmap bitmap) {

    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      // JPEG at quality 80. After an OutOfMemoryError, whatever bytes were written so far are
      // returned, possibly none.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
    } catch (OutOfMemoryError ex) {
    }
    return byteArrayOutputStream.toByteArray();
  }
}
