package ui.fragment.custom.camera;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Finds where LongTask writes each picture.
 */
public class Util {

    /**
     * Returns a new JPEG file in the public Pictures folder, making the folder when it is missing.
     */
    public static File getOutputMediaFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If a plain file holds this path, mkdirs fails and the save aborts.
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        // The random suffix gives each call a distinct name, so nothing is overwritten.
        return File.createTempFile("IMG_", ".jpg", dir);
    }
}
