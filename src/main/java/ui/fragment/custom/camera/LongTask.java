/*
 * Saves a bitmap as a full-quality JPEG on a background thread while a non-cancelable spinner
 * dialog blocks the screen. It then passes the file to the review fragment's scan, and to
 * shareImage when Saveques is 1. In mode 0 it also shows a saved or not-saved toast.
 */
package ui.fragment.custom.camera;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LongTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Static, so one path is shared by every instance; each run of doInBackground replaces it, and
     * getPictureFile returns the latest one.
     */
    static File pictureFile;
    private String TAG = "LongTask.java";
    private Context context;
    private ProgressDialog progressDialog;
    private Bitmap bitmap;
    private String filename;
    CameraReviewFragment reviewFragment;
    /**
     * Mode read in onPreExecute and onPostExecute: 0 toasts the outcome, 1 shares after scanning,
     * and any other value only scans.
     */
    public int Saveques;

    private ImageView imageView;

    public LongTask(Bitmap resultBmp, CameraReviewFragment cameraSurfaceFragment,
                    CameraReviewFragment reviewFragment,int Saveques) {
        this.bitmap = resultBmp;
        Log.v(TAG, "Url Passed");
        this.context = cameraSurfaceFragment.getActivity();
        this.progressDialog = new ProgressDialog(cameraSurfaceFragment.getContext());
        this.reviewFragment=reviewFragment;
        this.Saveques=Saveques;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

            if (Saveques == 1)
                progressDialog.setMessage("Por favor espere...");
            else
                progressDialog.setMessage("Por favor espere...");

        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays false unless compression finishes and the stream closes without an exception, so
        // any I/O failure yields false.
        Boolean flag = false;

        try {
            InputStream is = null;

            //Compression and Flush Image to File Created Above
            pictureFile = Util.getOutputMediaFile();

            FileOutputStream out = null;
            try {

                out = new FileOutputStream(pictureFile);
                // Quality 100 is the JPEG maximum; compress returns false when the bitmap could
                // not be written.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                flag = compressed;

            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (out != null)
                        out.close();
                } catch (Exception e) {
                    // Close failures go to the outer catch, which logs them and returns the flag
                    // as it stood.
                    throw e;
                }
            }


        } catch (Exception e) {
            Log.e(TAG, "Image download error->" + e.toString());
        }
        return flag;
    }

    public File getPictureFile() {
        return pictureFile;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        progressDialog.dismiss();

        // A failure gives feedback only in mode 0; other modes finish silently once the dialog is
        // gone.
        if (result) {
            if (Saveques == 0) {
                reviewFragment.scan(pictureFile);
                Toast.makeText(context, "Imagen Guardada", Toast.LENGTH_SHORT).show();
            }
            else{
                reviewFragment.scan(pictureFile);
                if (Saveques == 1) {
                    reviewFragment.shareImage(pictureFile);
                }
            }

        } else {
            if (Saveques == 0) {
                Toast.makeText(context, "Imagen No Guardada", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
