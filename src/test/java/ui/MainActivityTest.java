/*
 * Drives MainActivity under Robolectric with a small JPEG and checks, per Saveques mode, what
 * lands in Pictures, what the media scanner saw, whether a share chooser started and which toast
 * showed. start returns the started activity, so null means nothing was shared.
 */
package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final File pictures =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /**
     * Writes an 8x6 JPEG to a temp file and launches MainActivity on it with the given mode.
     */
    private Intent start(int saveques) throws Exception {
        File in = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(in)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Runs the task's background work inline, and idling the main looper then runs its posted
        // results, so all is done when start returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent intent = new Intent(null, Uri.fromFile(in)).putExtra("Saveques", saveques);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savesEachPictureToANewScannedJpegWithAToast() throws Exception {
        assertNull(start(0));
        assertNull(start(0));
        // Expecting two files assumes Pictures held nothing else; each launch gets a new temp
        // name, so neither overwrites the other.
        File[] saved = pictures.listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertEquals(6, BitmapFactory.decodeFile(file.getPath()).getHeight());
            assertTrue(getSavedPaths().contains(file.getPath()));
        }
        assertEquals("Imagen Guardada", getTextOfLatestToast());
    }

    @Test
    public void sharesTheScannedJpegInModeOneAndOnlyScansInModeTwo() throws Exception {
        // The started activity is the chooser, with the send intent inside it.
        Intent send = start(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Collections.singleton(stream.getPath()), getSavedPaths());
        // Mode 2 scans a second file but starts nothing, and neither mode shows a toast.
        assertNull(start(2));
        assertEquals(2, getSavedPaths().size());
        assertNull(getTextOfLatestToast());
    }

    @Test
    public void failsWhenThePicturesFolderCannotBeMade() throws Exception {
        // With a plain file in the folder's place, getOutputMediaFile throws.
        assertTrue(pictures.delete() && pictures.createNewFile());
        assertNull(start(1));
        assertNull(getTextOfLatestToast());
        // Only mode 0 reports the failure with a toast; neither mode scans anything.
        start(0);
        assertEquals("Imagen No Guardada", getTextOfLatestToast());
        assertTrue(getSavedPaths().isEmpty());
    }
}
