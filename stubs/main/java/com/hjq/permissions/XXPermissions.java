// Stand-in for XXPermissions 6.x (com.hjq.permissions) written for this project.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Requests runtime permissions through a headless fragment added to the activity. Permissions
 * already held are reported at once. With constantRequest, denied permissions are asked again
 * until they are granted or denied for good.
 */
public final class XXPermissions {
    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private boolean mConstant;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission call) {
        List<String> denied = denied(mActivity, mPermissions);
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(mActivity, mPermissions, denied, call);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCall = call;
        fragment.mConstant = mConstant;
        mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Every permission is checked with checkSelfPermission here, SYSTEM_ALERT_WINDOW and
            // REQUEST_INSTALL_PACKAGES included; XXPermissions checks those through their own
            // settings APIs instead.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** True if any of these was denied with "don't ask again". */
    static boolean deniedForGood(Activity activity, List<String> denied) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    static void report(Activity activity, List<String> all, List<String> denied, OnPermission call) {
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty() || denied.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            call.noPermission(denied, deniedForGood(activity, denied));
        }
    }

    /** Headless fragment that receives the request's result. */
    public static final class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5a5a;
        List<String> mPermissions = Collections.emptyList();
        OnPermission mCall;
        boolean mConstant;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCall == null) {
                // Recreated after a configuration change without its caller.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            ask();
        }

        private void ask() {
            List<String> denied = denied(getActivity(), mPermissions);
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCall == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> denied = denied(activity, mPermissions);
            if (mConstant && !denied.isEmpty() && !deniedForGood(activity, denied)) {
                ask();
                return;
            }
            report(activity, mPermissions, denied, mCall);
            mCall = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
