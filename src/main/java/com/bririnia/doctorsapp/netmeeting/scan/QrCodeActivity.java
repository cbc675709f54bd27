/*
 * Scans a meeting QR code from the camera preview and joins that meeting. The camera opens only
 * when a surface exists, camera permission is granted and no camera is open yet. For that reason
 * openCamera is called from both surfaceCreated and the permission result, and whichever comes
 * last completes the open. Each preview frame is decoded with ZXing. The first readable code goes
 * to ParseMsgUtil along with the room password from the intent, and mParsing skips later frames
 * until that join fails. On success the URL is returned under "respond" and the page closes.
 */
package com.bririnia.doctorsapp.netmeeting.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bririnia.doctorsapp.netmeeting.util.ParseMsgUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描会议二维码并加入会议，成功后以"respond"返回会议链接
 */
public class QrCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code for the camera permission dialog. The result handler does not check it and
     * simply retries openCamera.
     */
    private static final int REQUEST_CAMERA = 1;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private String mRoomPwd;
    // 正在加入会议时不再解析新的画面
    private boolean mParsing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole page is a bare SurfaceView built in code, and its holder callbacks drive the
        // camera life cycle.
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        mRoomPwd = getIntent().getStringExtra("room_pwd");
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private boolean hasCameraPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        // Any missing piece makes this a no-op, and the later of the two callers finishes the job.
        // The mCamera check stops a second open when both callers fire.
        if (mHolder == null || mCamera != null || !hasCameraPermission()) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries whatever the grant result was, because openCamera rechecks the permission
        // itself.
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared first, so a late permission result cannot open the camera onto a
        // surface that is gone.
        mHolder = null;
        if (mCamera != null) {
            // The frame callback is detached before stopping and releasing, so no frame arrives
            // for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mParsing) {
            return;
        }
        // The frame is read as its luminance plane: the full width-by-height region from offset
        // 0,0, not mirrored, which matches the luminance-first layout of the default NV21 preview
        // format.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final String url;
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            url = result.getText();
        } catch (Exception e) {
            return;//这一帧没有二维码
        }
        // Set before the asynchronous join so frames arriving meanwhile are skipped. Only
        // onFailure clears it again; on success the page finishes.
        mParsing = true;
        ParseMsgUtil.parseUrl(this, url, mRoomPwd, new ParseMsgUtil.ParseCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                setResult(RESULT_OK, new Intent().putExtra("respond", url));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(QrCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                mParsing = false;
            }
        });
    }
}
