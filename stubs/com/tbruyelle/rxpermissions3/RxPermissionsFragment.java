// Stand-in for RxPermissions 3's headless fragment (com.tbruyelle.rxpermissions3, not served here): it asks
// Android for the permissions and hands back one Permission per name, in the order asked.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's RxPermissionsFragment, which calls setRetainInstance(true) in onCreate,
 * this stub does not retain itself across a configuration change, so a recreated fragment starts
 * with an empty pending map and onRequestPermissionsResult returns without calling any listener.
 */
public class RxPermissionsFragment extends Fragment {
    interface ResultListener {
        void onResult(List<Permission> permissions);
    }

    private static final class Pending {
        final Map<String, Permission> results;
        final ResultListener listener;

        Pending(Map<String, Permission> results, ResultListener listener) {
            this.results = results;
            this.listener = listener;
        }
    }

    private final SparseArray<Pending> pending = new SparseArray<>();
    private int nextRequestCode = 42;

    public RxPermissionsFragment() {
    }

    /** Already granted permissions are answered at once; the rest go to the system dialog. */
    @SuppressWarnings("deprecation")
    void request(String[] permissions, ResultListener listener) {
        Map<String, Permission> results = new LinkedHashMap<>();
        List<String> toAsk = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                results.put(name, new Permission(name, true, false));
            } else {
                results.put(name, null);
                toAsk.add(name);
            }
        }
        if (toAsk.isEmpty()) {
            listener.onResult(new ArrayList<>(results.values()));
            return;
        }
        int requestCode = nextRequestCode++ & 0xff;
        pending.put(requestCode, new Pending(results, listener));
        requestPermissions(toAsk.toArray(new String[0]), requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Pending p = pending.get(requestCode);
        if (p == null) {
            return;
        }
        pending.remove(requestCode);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            p.results.put(permissions[i], new Permission(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED,
                    shouldShowRequestPermissionRationale(permissions[i])));
        }
        List<Permission> out = new ArrayList<>();
        for (Map.Entry<String, Permission> e : p.results.entrySet()) {
            // A permission missing from the answer (request interrupted) counts as denied.
            out.add(e.getValue() != null ? e.getValue()
                    : new Permission(e.getKey(), false, shouldShowRequestPermissionRationale(e.getKey())));
        }
        p.listener.onResult(out);
    }
}
