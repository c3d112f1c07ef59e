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
    /**
     * This method currently does nothing.
     */
    public static void getPermissAll(Activity context){
    }
    public static final int CODE_ACCESS_COARSE_LOCATION = 2;
    /**
     * The shift gives 4, keeping the two request codes distinct.
     */
    public static final int CODE_ACCESS_FINE_LOCATION = CODE_ACCESS_COARSE_LOCATION << 1;
    @SuppressLint("NewApi")
    public static void checkPermission(Activity context) {
        if (context == null) {
            return;
        }
        // Runtime permissions exist only from API 23. Below that, everything is granted at
        // install, so nothing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
            // Most of these checks are only logged. Only i4, i5 and i12 drive the requests below.
            int i1 = ContextCompat.checkSelfPermission(context, permissionGET_ACCOUNTS);
            int i2 = ContextCompat.checkSelfPermission(context, permissionREAD_CONTACTS);
            int i3 = ContextCompat.checkSelfPermission(context, permissionINTERNET);
            int i4 = ContextCompat.checkSelfPermission(context, permissionACCESS_COARSE_LOCATION);
            int i5 = ContextCompat.checkSelfPermission(context, permissionACCESS_FINE_LOCATION);
            int i6 = ContextCompat.checkSelfPermission(context, permissionACCESS_WIFI_STATE);
            int i7 = ContextCompat.checkSelfPermission(context, permissionACCESS_NETWORK_STATE);
            int i8 = ContextCompat.checkSelfPermission(context, permissionCHANGE_WIFI_STATE);
            int i9 = ContextCompat.checkSelfPermission(context, permissionBLUETOOTH);
            int i10 = ContextCompat.checkSelfPermission(context, permissionBLUETOOTH_ADMIN);
            int i11 = ContextCompat.checkSelfPermission(context, permissionREAD_PHONE_STATE);
            int i12 = ContextCompat.checkSelfPermission(context, permissionWRITE_EXTERNAL_STORAGE);
            int i13 = ContextCompat.checkSelfPermission(context, permissionMOUNT_UNMOUNT_FILESYSTEMS);
            int i14 = ContextCompat.checkSelfPermission(context, permissionREAD_LOGS);
            int i15 = ContextCompat.checkSelfPermission(context, permissionVIBRATE);
            int i16 = ContextCompat.checkSelfPermission(context, permissionWAKE_LOCK);
            int i17 = ContextCompat.checkSelfPermission(context, permissionWRITE_SETTINGS);
            Log.d("PermissionUtils","i1:"+i1);
            Log.d("PermissionUtils","i2:"+i2);
            Log.d("PermissionUtils","i3:"+i3);
            Log.d("PermissionUtils","i4:"+i4);
            Log.d("PermissionUtils","i5:"+i5);
            Log.d("PermissionUtils","i6:"+i6);
            Log.d("PermissionUtils","i7:"+i7);
            Log.d("PermissionUtils","i8:"+i8);
            Log.d("PermissionUtils","i9:"+i9);
            Log.d("PermissionUtils","i10:"+i10);
            Log.d("PermissionUtils","i11:"+i11);
            Log.d("PermissionUtils","i12:"+i12);
            Log.d("PermissionUtils","i13:"+i13);
            Log.d("PermissionUtils","i14:"+i14);
            Log.d("PermissionUtils","i15:"+i15);
            Log.d("PermissionUtils","i16:"+i16);
            Log.d("PermissionUtils","i17:"+i17);

            // All denied permissions go in one request: only one request can be active at a time.
            List<String> denied = new ArrayList<>();
            if (i4 == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionACCESS_COARSE_LOCATION);
            }
            if (i5 == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionACCESS_FINE_LOCATION);
            }
            if (i12 == PackageManager.PERMISSION_DENIED) {
                denied.add(permissionWRITE_EXTERNAL_STORAGE);
            }
            if (!denied.isEmpty()) {
                context.requestPermissions(denied.toArray(new String[0]), CODE_ACCESS_COARSE_LOCATION);
            }
            Log.d("PermissionUtils","i+++++++++++++112:"+i12);
            Log.d("PermissionUtils","i+++++++++++++4:"+i4);
            Log.d("PermissionUtils","i+++++++++++++5:"+i5);
        }
    }


}
