package lib.support;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * Answers PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app.
     */
    public static int checkSelf(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
