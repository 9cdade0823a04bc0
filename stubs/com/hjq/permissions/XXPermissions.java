// Stand-in for XXPermissions (library not served here): permissions the app already holds are answered at once;
// the others are asked of Android (the system prompt) through a headless fragment, and the callback gets the
// answer: granted ones to onGranted, the rest to onDenied (permanently when Android will not ask again).
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * This stub checks the asked permissions against the device only. In debug builds the real
     * XXPermissions also checks that each one is declared in the manifest and throws when one is
     * not; this stub never does.
     */
    public void request(OnPermissionCallback callback) {
        if (!(context instanceof FragmentActivity) || missing(context, permissions).isEmpty()) {
            answer(context, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    private static List<String> missing(Context context, List<String> asked) {
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    private static void answer(Context context, List<String> asked, OnPermissionCallback callback) {
        List<String> denied = missing(context, asked);
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (denied.isEmpty()) return;
        boolean never = false;
        if (context instanceof FragmentActivity) {
            for (String p : denied) {
                never |= !((FragmentActivity) context).shouldShowRequestPermissionRationale(p);
            }
        }
        callback.onDenied(denied, never);
    }

    /** Asks Android for the missing permissions and answers the callback once, then leaves. */
    public static final class RequestFragment extends Fragment {
        private List<String> permissions;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing(requireContext(), permissions).toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            FragmentActivity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer(activity, permissions, callback);
        }
    }
}
