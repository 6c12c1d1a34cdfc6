// Part of the XXPermissions stand-in (com.hjq.permissions): a headless fragment that asks for
// the permissions of one request, reports to its OnPermissionCallback and removes itself.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PermissionFragment extends Fragment {
    private List<String> permissions;
    private OnPermissionCallback callback;
    private ActivityResultLauncher<String[]> runtimeLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runtimeLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> finish(result));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> requestRuntime());
        if (permissions == null) {
            // Recreated by the system without a request: nothing to ask.
            remove();
            return;
        }
        // The all-files access page comes first; the runtime dialog follows when it returns.
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", requireContext().getPackageName(), null)));
                return;
            }
        }
        requestRuntime();
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission)) {
                continue;
            }
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                runtime.addAll(XXPermissions.storagePermissions());
            } else {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            finish(null);
        } else {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void finish(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            // Asked but refused without a rationale to show: the user chose "don't ask again".
            if (!XXPermissions.isSpecial(permission)) {
                List<String> asked = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        ? XXPermissions.storagePermissions() : Collections.singletonList(permission);
                for (String name : asked) {
                    if (result != null && result.containsKey(name)
                            && !XXPermissions.isGranted(requireContext(), name)
                            && !shouldShowRequestPermissionRationale(name)) {
                        never = true;
                    }
                }
            }
        }
        OnPermissionCallback callback = this.callback;
        remove();
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
