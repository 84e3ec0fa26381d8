/* Stand-in for CameraActivity of CWAC-Cam2 (com.commonsware.cwac:cam2, not served by any registry):
   the builder hands the capture to the device's camera app through ACTION_IMAGE_CAPTURE. */
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public class CameraActivity extends Activity {

    public static class IntentBuilder {

        private final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        /**
         * The context is ignored here; the library's builder uses it to aim the intent at its own
         * CameraActivity, not ACTION_IMAGE_CAPTURE.
         */
        public IntentBuilder(Context context) {
        }

        public IntentBuilder skipConfirm() {
            intent.putExtra("cwac_cam2_skip_confirm", true);
            return this;
        }

        public IntentBuilder to(File file) {
            intent.putExtra("cwac_cam2_output_path", file.getAbsolutePath());
            return this;
        }

        public IntentBuilder updateMediaStore() {
            intent.putExtra("cwac_cam2_update_media_store", true);
            return this;
        }

        public IntentBuilder requestPermissions() {
            intent.putExtra("cwac_cam2_request_permissions", true);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
