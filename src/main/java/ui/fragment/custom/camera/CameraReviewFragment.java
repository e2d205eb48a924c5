package ui.fragment.custom.camera;

import android.app.Fragment;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Hands a picture that LongTask wrote to the gallery and to the share sheet.
 */
public class CameraReviewFragment extends Fragment {

    /** Adds the written JPEG to the device's media store. */
    public void scan(File file) {
        // The callback is null, so nothing learns when scanning ends. getActivity() is null unless
        // attached.
        MediaScannerConnection.scanFile(getActivity(), new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
    }

    /** Opens the share sheet for the written JPEG. */
    public void shareImage(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser wraps the send intent under EXTRA_INTENT and appears even when one app could
        // handle it.
        startActivity(Intent.createChooser(share, "Compartir imagen"));
    }
}
