/*
 * Runs RoomActivity's startPreview and doRequestMai only after the camera, audio and storage
 * permissions are granted. Each check method calls the target at once when all four permissions
 * are held; otherwise it asks for them with its own request code. RoomActivity must pass its
 * permission results to onRequestPermissionsResult, which matches the code and calls the target
 * only when all permissions are granted.
 */
package com.bririnia.doctorsapp.netmeeting;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RoomActivityPermissionsDispatcher {
  private static final int REQUEST_DOREQUESTMAI = 1;
  private static final int REQUEST_STARTPREVIEW = 2;

  /**
   * Both actions ask for the same four permissions; they differ only in request code, and that
   * code decides which action runs after the user answers.
   */
  private static final String[] PERMISSION_DOREQUESTMAI = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_STARTPREVIEW = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private RoomActivityPermissionsDispatcher() {
  }

  static void startPreviewWithPermissionCheck(RoomActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPREVIEW)) {
      target.startPreview();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
    }
  }

  static void doRequestMaiWithPermissionCheck(RoomActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOREQUESTMAI)) {
      target.doRequestMai();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
    }
  }

  /**
   * Request codes this class did not issue are ignored. A denial means the target method is not
   * called.
   */
  static void onRequestPermissionsResult(RoomActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOREQUESTMAI:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doRequestMai();
        }
        break;
      case REQUEST_STARTPREVIEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPreview();
        }
        break;
      default:
        break;
    }
  }
}
