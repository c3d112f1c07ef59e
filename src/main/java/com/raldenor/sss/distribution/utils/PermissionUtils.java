/*
 * On Android 6.0 and later, checks the grant state of a fixed list of permissions for an Activity
 * and logs every result. It then sends one runtime request for whichever of coarse location, fine
 * location and external-storage write are denied. That request uses CODE_ACCESS_COARSE_LOCATION,
 * so the Activity's onRequestPermissionsResult receives code 2 for the combined request. Below
 * Android 6.0, or with a null Activity, nothing is checked or requested.
 */
package com.raldenor.sss.distribution.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static void getPermissAll(Activity context){
    }
    /**
     * Request code sent with the combined permission request. The Activity matches it in its
     * result callback.
     */
    public static final int CODE_ACCESS_COARSE_LOCATION = 2;
    /**
     * 2 << 1 = 4, a code distinct from the coarse-location one.
     */
    public static final int CODE_ACCESS_FINE_LOCATION = CODE_ACCESS_COARSE_LOCATION << 1;
    /**
     * Suppresses the API-level lint warning for Activity.requestPermissions, which exists only
     * from API 23. The SDK_INT check below keeps that call from running on older releases.
     */
    @SuppressLint("NewApi")
    public static void checkPermission(Activity context) {
        // A null Activity returns at once, with no checks and no logging.
        if (context == null) {
            return;
        }
        // Runtime permission checks begin at Android 6.0 (M). On older releases the whole body is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Seventeen manifest permission names. Each is checked once below, in this same order.
            String permissionGET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
            String permissionREAD_CONTACTS = Manifest.permission.READ_CONTACTS;
            String permissionINTERNET = Manifest.permission.INTERNET;
            String permissionACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
            String permissionACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
            String permissionACCESS_WIFI_STATE = Manifest.permission.ACCESS_WIFI_STATE;
            String permissionACCESS_NETWORK_STATE = Manifest.permission.ACCESS_NETWORK_STATE;
            String permissionCHANGE_WIFI_STATE = Manifest.permission.CHANGE_WIFI_STATE;
            String permissionBLUETOOTH = Manifest.permission.BLUETOOTH;
            String permissionBLUETOOTH_ADMIN = Manifest.permission.BLUETOOTH_ADMIN;
            String permissionREAD_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
            String permissionWRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String permissionMOUNT_UNMOUNT_FILESYSTEMS = Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS;
            String permissionREAD_LOGS = Manifest.permission.READ_LOGS;
            String permissionVIBRATE = Manifest.permission.VIBRATE;
            String permissionWAKE_LOCK = Manifest.permission.WAKE_LOCK;
            String permissionWRITE_SETTINGS = Manifest.permission.WRITE_SETTINGS;
            // Most of these checks are only logged. Only the location and storage results drive the requests below.
            int getAccountsResult = ContextCompat.checkSelfPermission(context, permissionGET_ACCOUNTS);
            int readContactsResult = ContextCompat.checkSelfPermission(context, permissionREAD_CONTACTS);
            int internetResult = ContextCompat.checkSelfPermission(context, permissionINTERNET);
            int coarseLocationResult = ContextCompat.checkSelfPermission(context, permissionACCESS_COARSE_LOCATION);
            int fineLocationResult = ContextCompat.checkSelfPermission(context, permissionACCESS_FINE_LOCATION);
            int wifiStateResult = ContextCompat.checkSelfPermission(context, permissionACCESS_WIFI_STATE);
            int networkStateResult = ContextCompat.checkSelfPermission(context, permissionACCESS_NETWORK_STATE);
            int changeWifiStateResult = ContextCompat.checkSelfPermission(context, permissionCHANGE_WIFI_STATE);
            int bluetoothResult = ContextCompat.checkSelfPermission(context, permissionBLUETOOTH);
            int bluetoothAdminResult = ContextCompat.checkSelfPermission(context, permissionBLUETOOTH_ADMIN);
            int phoneStateResult = ContextCompat.checkSelfPermission(context, permissionREAD_PHONE_STATE);
            int writeStorageResult = ContextCompat.checkSelfPermission(context, permissionWRITE_EXTERNAL_STORAGE);
            int mountFilesystemsResult = ContextCompat.checkSelfPermission(context, permissionMOUNT_UNMOUNT_FILESYSTEMS);
            int readLogsResult = ContextCompat.checkSelfPermission(context, permissionREAD_LOGS);
            int vibrateResult = ContextCompat.checkSelfPermission(context, permissionVIBRATE);
            int wakeLockResult = ContextCompat.checkSelfPermission(context, permissionWAKE_LOCK);
            int writeSettingsResult = ContextCompat.checkSelfPermission(context, permissionWRITE_SETTINGS);
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so
            // each line logs 0 or -1. The tags i1 to i17 follow the order of the checks above.
            Log.d("PermissionUtils","i1:"+getAccountsResult);
            Log.d("PermissionUtils","i2:"+readContactsResult);
            Log.d("PermissionUtils","i3:"+internetResult);
            Log.d("PermissionUtils","i4:"+coarseLocationResult);
            Log.d("PermissionUtils","i5:"+fineLocationResult);
            Log.d("PermissionUtils","i6:"+wifiStateResult);
            Log.d("PermissionUtils","i7:"+networkStateResult);
            Log.d("PermissionUtils","i8:"+changeWifiStateResult);
            Log.d("PermissionUtils","i9:"+bluetoothResult);
            Log.d("PermissionUtils","i10:"+bluetoothAdminResult);
            Log.d("PermissionUtils","i11:"+phoneStateResult);
            Log.d("PermissionUtils","i12:"+writeStorageResult);
            Log.d("PermissionUtils","i13:"+mountFilesystemsResult);
            Log.d("PermissionUtils","i14:"+readLogsResult);
            Log.d("PermissionUtils","i15:"+vibrateResult);
            Log.d("PermissionUtils","i16:"+wakeLockResult);
            Log.d("PermissionUtils","i17:"+writeSettingsResult);

            // All denied permissions go in one request: only one request can be active at a time.
            List<String> denied = new ArrayList<>();
            // Denied permissions are added in the order coarse, fine, storage. With only storage
            // denied, the request carries that single permission.
            if (coarseLocationResult == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionACCESS_COARSE_LOCATION);
            }
            if (fineLocationResult == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionACCESS_FINE_LOCATION);
            }
            if (writeStorageResult == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionWRITE_EXTERNAL_STORAGE);
            }
            // Skips the request when nothing is denied, so a fully granted app gets no dialog and
            // no callback.
            if (!denied.isEmpty()) {
                // requestPermissions returns at once. The user's answers arrive later in the
                // Activity's onRequestPermissionsResult with request code 2.
                context.requestPermissions(denied.toArray(new String[0]), CODE_ACCESS_COARSE_LOCATION);
            }
            // These values were read before the request, so they never reflect the user's answer
            // to it.
            Log.d("PermissionUtils","i+++++++++++++112:"+writeStorageResult);
            Log.d("PermissionUtils","i+++++++++++++4:"+coarseLocationResult);
            Log.d("PermissionUtils","i+++++++++++++5:"+fineLocationResult);
        }
    }


}
