/*
 * Checks, requests and reports Android runtime permissions for an Activity.
 * requestPermissionsIfNeed uses checkPermissions to pick the permissions still to ask for, and
 * hands only those to ActivityCompat.requestPermissions. The outcome arrives later in the
 * Activity's onRequestPermissionsResult, where a reportPermissionsIfLack overload scans
 * grantResults and can open showMissingPermissionDialog. That dialog's positive button calls
 * jumpSettings, which opens this app's system details screen so permissions can be granted by
 * hand. The public arrays group permissions for callers to pass as the varargs.
 */
package com.fenvilio.dongke.autils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * 外部存储权限
     */
    public static String[] PERMISSIONS_WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 定位权限
     */
    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 相机权限
     */
    public static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 相册权限
     */
    public static String[] PERMISSIONS_ALBUM = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 检查权限申请，将需要请求的权限都放至needRequestPermissonList里
     * @param activity
     * @param permissions
     * @return
     */
    public static List<String> checkPermissions(Activity activity, String... permissions){

        List<String> needRequestPermissonList = new ArrayList<>();
        // A permission is kept when checkSelfPermission does not report it granted, or when
        // shouldShowRequestPermissionRationale returns true for it. The list keeps the input
        // order, and duplicates in the input stay duplicated.
        for(String permission : permissions){
            //当前状态为失败，放入请求数组里面
            if(ContextCompat.checkSelfPermission(activity,
                    permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                needRequestPermissonList.add(permission);
            }
        }

        return needRequestPermissonList;
    }

    /**
     * @description 检查是否需要请求权限, 权限调起接口：ActivityCompat.requestPermissions，申请结果需重写Activity的public void onRequestPermissionsResult(...)进行判断
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean requestPermissionsIfNeed(Activity activity, int requestCode, String... permissions){
        boolean isAllGranted = true;
        List<String> needRequestPermissonList = checkPermissions(activity, permissions);
        // Example: with CAMERA granted and both storage permissions denied, PERMISSIONS_CAMERA
        // yields the two storage entries. Only those are requested, and false is returned. An
        // empty list skips the request and returns true.
        if(needRequestPermissonList.size() > 0){
            isAllGranted = false;
            // The call is asynchronous: the answer comes back to the Activity's
            // onRequestPermissionsResult under requestCode, not to this method.
            ActivityCompat.requestPermissions(activity,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), requestCode);
        }
        return isAllGranted;
    }



    /**
     * @description 从申请结果查找是否有失败的，若有，是否显示提示
     * @param activity
     * @param grantResults
     * @param reportPermissionsIfLack
     * @return
     */
    public static boolean reportPermissionsIfLack(Activity activity, boolean reportPermissionsIfLack, int whatPermissionRes, int[] grantResults){
        boolean isAllGranted = true;
        // The loop stops at the first value that is not PERMISSION_GRANTED, so at most one dialog
        // is shown. An empty grantResults array returns true.
        for (int grantResult : grantResults) {
            if(grantResult != PackageManager.PERMISSION_GRANTED){
                //申请失败
                isAllGranted = false;
                // With the flag false this only reports the result and leaves any prompt to the
                // caller.
                if (reportPermissionsIfLack){
                    showMissingPermissionDialog(activity, whatPermissionRes);
                }
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * @description 从申请结果查找是否有失败的
     * @param activity
     * @param grantResults
     * @return
     */
    public static boolean reportPermissionsIfLack(Activity activity, int whatPermissionRes, int[] grantResults){
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if(grantResult != PackageManager.PERMISSION_GRANTED){
                //申请失败
                isAllGranted = false;
                // Unlike the overload above, a denial here always shows the dialog.
                showMissingPermissionDialog(activity, whatPermissionRes);
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * @description 提示权限缺失对话框
     * @param context 上下文
     * @param whatPermissionRes 哪项权限
     */
    public static void showMissingPermissionDialog(final Context context, int whatPermissionRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131230777);

        // The message string is a format template whose argument is the text of whatPermissionRes,
        // so that id must name a string resource.
        builder.setMessage(String.format(context.getString(2131230921), context.getString(whatPermissionRes)));

        // 拒绝
        builder.setNegativeButton(2131230738,
                null);

        // The negative button has no listener and just closes the dialog; the positive one leaves
        // for the app's settings screen.
        builder.setPositiveButton(2131230940,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpSettings(context);
                    }
                });

        // Back presses and outside taps don't close it, so the user has to pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 跳转到权限设置界面
     */
    public static void jumpSettings(Context instance) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the details screen which app to show, here this app's own
        // package.
        Uri uri = Uri.parse("package:" + instance.getPackageName());
        intent.setData(uri);
        instance.startActivity(intent);
    }
}
