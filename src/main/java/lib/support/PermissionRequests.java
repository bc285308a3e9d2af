package lib.support;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequests {

    /**
     * Asks the system for the permissions; the answer reaches the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
