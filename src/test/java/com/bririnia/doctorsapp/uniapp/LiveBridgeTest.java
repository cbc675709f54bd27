/*
 * Drives LiveBridge's JS-callable methods through reflection, as the uni-app host would, and
 * checks their JSON answers, the screens they start and the room and player state left in the SDK
 * singletons. setUp binds a fresh bridge to a fresh page. call then captures whatever the method
 * hands its callback, and nextScreen takes the started intent off that page's shadow. Screens are
 * built from that intent. assertRespondLogged then feeds a screen's result back through
 * onActivityResult, the way the host does after the screen closes.
 */
package com.bririnia.doctorsapp.uniapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bririnia.doctorsapp.common.data.ZxUserInfo;
import com.bririnia.doctorsapp.liveguest.activity.LivePlayActivity;
import com.bririnia.doctorsapp.netmeeting.RoomActivity;
import com.bririnia.doctorsapp.netmeeting.scan.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveBridgeTest {
    /**
     * A talker link carrying both roomid and userid. The error test shows that dropping roomid, or
     * using a viewer path, is answered with code 100.
     */
    private static final String TALKER_URL = "https://meeting.test/talker?roomid=r1&userid=u1";
    private Activity mPage;
    /**
     * One bridge per test, since JUnit creates a new test instance for each test method.
     */
    private LiveBridge mBridge = new LiveBridge();
    /**
     * Holds the last object handed to the callback. It stays null when the method never calls
     * back, as startHostActivity does for complete input.
     */
    private JSONObject mAnswer;

    @Before
    public void setUp() {
        mPage = Robolectric.buildActivity(Activity.class).setup().get();
        mBridge.mUniSDKInstance = new UniSDKInstance(mPage);
    }

    /**
     * Reads the answer right after invoke returns, so it only sees answers given synchronously; a
     * later answer would read as null. The cast makes any non-JSONObject answer fail inside the
     * callback.
     */
    private JSONObject call(String method, String options) throws Exception {
        mAnswer = null;
        UniJSCallback callback = data -> mAnswer = (JSONObject) data;
        LiveBridge.class.getMethod(method, JSONObject.class, UniJSCallback.class).invoke(mBridge, JSON.parseObject(options), callback);
        return mAnswer;
    }

    /**
     * If the call started nothing, next is null and getComponent throws NullPointerException
     * instead of giving a clear assertion message.
     */
    private Intent nextScreen(Class<?> screen) {
        Intent next = shadowOf(mPage).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Passes the screen's setResult intent to the bridge with the bridge's own request code and
     * RESULT_OK. It then expects a log line under tag doctorsapp made of the fixed prefix plus the
     * returned text, for example 直播结束 from the play screen.
     */
    private void assertRespondLogged(Activity screen, String respond) {
        mBridge.onActivityResult(LiveBridge.REQUEST_CODE, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("doctorsapp").stream().anyMatch(l -> l.msg.equals("原生页面返回----" + respond)));
    }

    @Test
    public void appStartSetsUpEngineAndClassroom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class declared in the manifest, so this shows the
        // app's own Application ran at start and set up the live engine.
        assertTrue(app instanceof DoctorsAppApplication);
        assertNotNull(DWLiveEngine.getInstance());
        // A 200 here relies on the classroom client already having a Context, since
        // CCAtlasClient.join fails until init has been called.
        assertEquals("200", call("startMeetingActivity", "{meetingUrl:'" + TALKER_URL + "'}").getString("code"));
        // Terminating the app is expected to release the room that the meeting call just filled.
        app.onTerminate();
        assertTrue(CCAtlasClient.getInstance().getUserList().isEmpty());
    }

    @Test
    public void hostActivityOnlyChecksParameters() throws Exception {
        assertEquals("{\"msg\":\"直播参数错误\",\"code\":\"100\"}", call("startHostActivity", "{liveuid:'u1'}").toJSONString());
        // Complete parameters produce no callback at all, so the answer is null.
        assertNull(call("startHostActivity", "{liveuid:'u1',liveroomid:'r1',livepassword:'p',username:'n'}"));
    }

    @Test
    public void guestPlayScreenShowsUserNameAndHandsBackRespond() throws Exception {
        call("startGuestActivity", "{liveuid:'u1',liveroomid:'r1',livepassword:'secret',username:'王医生'}");
        ActivityController<LivePlayActivity> play = Robolectric.buildActivity(LivePlayActivity.class, nextScreen(LivePlayActivity.class)).setup();
        // The marquee shows the username given to startGuestActivity, carried through login into
        // the play screen.
        assertEquals("王医生", ((TextView) play.get().findViewById(R.id.live_marquee_tv)).getText().toString());
        assertTrue(DWLive.getInstance().isPlaying());
        play.get().finish();
        // Playback starts with the screen's setup and stops with its destroy, so the player's life
        // follows the screen's.
        play.destroy();
        assertFalse(DWLive.getInstance().isPlaying());
        assertRespondLogged(play.get(), "直播结束");
    }

    @Test
    public void guestChecksRoomAndDefaultsViewerName() throws Exception {
        assertEquals("直播参数错误", call("startGuestActivity", "{liveuid:'u1'}").getString("msg"));
        // An absent liveroomid and a blank one get different messages, so the two cases must stay
        // distinct.
        assertEquals("{\"msg\":\"直播房间异常\",\"code\":\"100\"}", call("startGuestActivity", "{liveuid:'u1',liveroomid:'  '}").toJSONString());
        call("startGuestActivity", "{liveuid:'u1',liveroomid:'r1',livepassword:'secret'}");
        LivePlayActivity play = Robolectric.buildActivity(LivePlayActivity.class, nextScreen(LivePlayActivity.class)).setup().get();
        // Without username the viewer name falls back to 访客.
        assertEquals("访客", ((TextView) play.findViewById(R.id.live_marquee_tv)).getText().toString());
    }

    @Test
    public void meetingJoinsRoomAndOpensRoomScreen() throws Exception {
        // Success answers with code 200 and no msg key.
        assertEquals("{\"code\":\"200\"}", call("startMeetingActivity", "{meetingUrl:'" + TALKER_URL + "',username:'张医生'}").toJSONString());
        nextScreen(RoomActivity.class);
        assertEquals("张医生", CCAtlasClient.getInstance().getUserList().get(0).getUserName());
        // The talker link leaves login role 1 in ZxUserInfo.
        assertEquals(1, ZxUserInfo.getUserLoginRole());
    }

    @Test
    public void meetingErrorsAnswerCodesAndKeepValues() throws Exception {
        // Without meetingUrl the answer code is error, yet shareGuestUrl is still stored first.
        assertEquals("error", call("startMeetingActivity", "{shareGuestUrl:'g'}").getString("code"));
        assertEquals("g", ZxUserInfo.getShareGusetUrl());
        assertEquals("100", call("startMeetingActivity", "{meetingUrl:'https://meeting.test/talker?userid=u1'}").getString("code"));
        assertEquals("100", call("startMeetingActivity", "{meetingUrl:'https://meeting.test/viewer?roomid=r1&userid=u1'}").getString("code"));
        // None of the three failing calls starts a screen.
        assertNull(shadowOf(mPage).getNextStartedActivity());
    }

    @Test
    public void qrCodeScanJoinsMeetingFromMeetingUrlOnly() throws Exception {
        // Answers 200 straight away, before anything is scanned. The password and username given
        // here only come into use once a valid link has been scanned.
        assertEquals("200", call("startMeetingActivityFromQRCode", "{livepassword:'p',username:'扫码用户'}").getString("code"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class, nextScreen(QrCodeActivity.class)).setup().get();
        // Robolectric never creates the surface itself, so every registered holder callback is
        // fired by hand to make the scan screen open its camera.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera is read by reflection from the screen's private field mCamera.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        // Emptying the room here shows that the user checked at the end comes from the scan's own
        // join, not from an earlier call.
        CCAtlasClient.getInstance().release();
        // A QR text that is not a meeting link only shows a toast, and the screen keeps scanning.
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, "hello"));
        assertEquals("会议链接错误", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, TALKER_URL));
        assertTrue(scan.isFinishing());
        assertEquals("扫码用户", CCAtlasClient.getInstance().getUserList().get(0).getUserName());
        assertRespondLogged(scan, TALKER_URL);
    }

    /**
     * Builds a preview frame of width*height luma bytes followed by half as many chroma bytes,
     * which are left at zero. Luma is filled row by row with x = i % width and y = i / width, 0
     * for a set QR module and 255 otherwise. For a 4x2 preview that gives 12 bytes: 8 luma, then 4
     * zeros.
     */
    private static byte[] qrFrame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (matrix.get(i % size.width, i / size.width) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void fileProviderServesAppFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "病历".getBytes("UTF-8"));
        // The text is written and read as UTF-8 so the Chinese round-trips. The authority and the
        // files directory must match the provider declared in the manifest, or getUriForFile
        // fails.
        assertEquals("病历", new Scanner(app.getContentResolver().openInputStream(
                FileProvider.getUriForFile(app, "com.bririnia.doctorsapp.uniapp.fileprovider", file)), "UTF-8").nextLine());
    }
}
