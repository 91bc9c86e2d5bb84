/*
 * Replaces the library's own image grid with the platform's content chooser, with a camera capture
 * offered when asked. Each picked picture is copied into the cache's "picked" folder, and those
 * copies' paths are returned, where the library returns the pictures' own paths. A failed copy or
 * an empty pick ends with RESULT_CANCELED.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Part of the MultiImageSelector stand-in: opens the platform's picker (with the camera offered
 * when asked), copies each picked picture into the app's cache and answers with their file paths
 * under "select_result"; nothing picked answers RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";

    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && i < count; i++) {
                        paths.add(copy(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    File file = newFile("jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    paths.add(file.getPath());
                }
            }
        } catch (IOException e) {
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        }
        finish();
    }

    private String copy(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File file = newFile(ext == null || ext.isEmpty() ? "jpg" : ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return file.getPath();
    }

    private File newFile(String ext) {
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + ext);
    }
}
