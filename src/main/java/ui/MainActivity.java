package ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import ui.fragment.custom.camera.CameraReviewFragment;
import ui.fragment.custom.camera.LongTask;

/**
 * Saves the picture named by the intent's data through LongTask, in the mode given by the int
 * extra "Saveques".
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraReviewFragment fragment = new CameraReviewFragment();
        // commitNow attaches the fragment before LongTask starts, since scan needs getActivity()
        // and shareImage needs startActivity from an attached fragment.
        getFragmentManager().beginTransaction().add(fragment, "review").commitNow();
        // decodeFile gives null for an unreadable file, and a missing data Uri throws here.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
        // Without the extra the mode is 0, the save-with-toast mode.
        new LongTask(bitmap, fragment, fragment, getIntent().getIntExtra("Saveques", 0)).execute();
    }
}
