// Stand-in for the permission library (com.yanzhenjie.permission): checks and asks Android for runtime permissions.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AndPermission {

    private static final AtomicInteger sRequests = new AtomicInteger();

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the library's request, this one has no rationale step, so no Rationale is ever handed
     * out and a denied permission is never explained before being asked for again.
     */
    public static Request with(Context context) {
        return new Request(context);
    }

    /** One request: what to ask for, under which code, and whom to tell the answer. */
    public static class Request {

        private final Context mContext;
        private int mRequestCode;
        private String[] mPermissions = new String[0];
        private PermissionListener mListener;

        Request(Context context) {
            mContext = context;
        }

        public Request requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public Request callback(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Answers at once when everything is held; otherwise asks the system through the activity the
         * context belongs to and answers when the user has chosen. Without an activity nothing can
         * be asked, and the missing permissions are reported as denied.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            ComponentActivity activity = findActivity(mContext);
            if (missing.isEmpty() || activity == null) {
                report(null);
                return;
            }
            final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register(
                    "AndPermission#" + sRequests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            launcher.get().unregister();
                            report(result);
                        }
                    }));
            launcher.get().launch(missing.toArray(new String[0]));
        }

        /** Tells the listener what is held, taking the user's answers where given. */
        private void report(Map<String, Boolean> answers) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                boolean held = answers != null && answers.containsKey(permission)
                        ? Boolean.TRUE.equals(answers.get(permission))
                        : ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
                if (held) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (mListener == null) {
                return;
            }
            if (denied.isEmpty()) {
                mListener.onSucceed(mRequestCode, granted);
            } else {
                mListener.onFailed(mRequestCode, denied);
            }
        }

        private static ComponentActivity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof ComponentActivity) {
                    return (ComponentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
