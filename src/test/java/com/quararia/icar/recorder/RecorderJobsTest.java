/*
 * Drives the app's recorder screens end to end under Robolectric through a Host helper: log in,
 * tap views by id or text, let queued work settle, then check the top activity, toasts, view state
 * and the requests the backend server recorded. The servers are started once per JVM, so their
 * tables (such as the recorder album) keep changes made by earlier tests. Each test keeps its Host
 * in a shared field that is closed after it. Before an action, a test takes the size of the
 * backend's request list; since() then returns only the requests that came after that point. The
 * Wi-Fi tests call Host.joinWifi before opening the recorder.
 */
package com.quararia.icar.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.TextureMapView;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.adapter.DevicePhotoAlbumAdapter;
import com.quararia.icar.adapter.RecorderCloudFileAdapter;
import com.quararia.icar.model.RecorderPhotoAlbum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quararia.icar.ui.ImageBrowserActivity;
import com.quararia.icar.ui.home.CarMapFragment;
import com.quararia.icar.ui.home.GuideRecorderActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The cloud recorder (13800000051's default device, 868120300000002: online, two cameras), the
 * BeidouTianShi recorder (13800000052's, 868120300000004: offline, one camera), their snapshots, and
 * the recorder over its own Wi-Fi (192.168.43.1:36666 reached through icar.server).
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {
    /**
     * IMEI of the cloud recorder; it filters the album table in frontFiles and forms the Wi-Fi
     * name "BS_" + IMEI that the Wi-Fi tests join.
     */
    private static final String RECORDER = "868120300000002";
    /**
     * Set by login() and closed in close(); it stays null when a test fails before logging in.
     */
    private Host host;

    /**
     * StandIns.start returns at once after its first call, so every test in the JVM shares the
     * same servers and their state.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void close() {
        // The null check covers tests that failed before login assigned host.
        if (host != null) host.close();
    }

    /** Logs in as the given account and waits for the home tab to show its car. */
    private Host login(String phone, String carNum) throws Exception {
        host = new Host().login(phone, "123456");
        // waitFor polls up to the given bound until the car number is among the screen's texts; a
        // false result fails the login here rather than in a later step.
        assertTrue(host.waitFor(carNum, 10));
        return host;
    }

    /** Logs in as 13800000051 and opens RecorderActivity from the home tab's 记录仪. */
    private Host openRecorder() throws Exception {
        login("13800000051", "粤B20002");
        // The storage grant comes before the tap on tv_record, and the next line expects
        // RecorderActivity on top straight away.
        host.step("grant WRITE_EXTERNAL_STORAGE");
        host.step("tap tv_record");
        assertEquals(RecorderActivity.class, host.top().getClass());
        return host;
    }

    /** The requests the backend stand-in received since the given count, whose path contains part. */
    private static List<String> since(int from, String part) {
        // received() is in arrival order, so subList(from, size) keeps only what came after the
        // count. For example, with 40 requests recorded when from was taken and 3 more since, from
        // = 40 yields those 3, then the substring filter narrows them.
        List<String> all = StandIns.backend.received();
        return all.subList(from, all.size()).stream().filter(r -> r.contains(part)).collect(Collectors.toList());
    }

    private static int icon(View v) {
        // Reads, through Robolectric's shadow, the resource id the drawable was created from, so
        // an icon can be compared with an R.mipmap id; the cast fails for a view that is not an
        // ImageView.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * What Android does when the phone joins a Wi-Fi network: a connection with a network id and the
     * sticky NETWORK_STATE_CHANGED broadcast (the Host's "wifi" step sets only the SSID).
     */
    /** The recorder's files of its front camera (channel 0) in the stand-in's state. */
    private static int frontFiles() {
        // Counts the album table's rows for RECORDER on channel 0 as it stands now, so after a
        // delete the result drops by one.
        int n = 0;
        for (JsonElement e : StandIns.backend.table("recorderAlbum")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("imei").getAsString().equals(RECORDER) && r.get("channel").getAsInt() == 0) n++;
        }
        return n;
    }

    @Test
    public void cloudRecorderPlaysSwitchesMutesInFullScreenSavesAndSnaps() throws Exception {
        openRecorder();
        // The count is taken after the recorder opens, so login and opening requests are excluded
        // from since(from, ...).
        int from = StandIns.backend.received().size();
        assertTrue(host.waitFor("在线", 5));
        // byId returns null for an absent view; the switch only appears for a two-camera recorder.
        assertTrue("two cameras: the switch shows", host.byId("iv_switch") != null);
        RecorderActivity screen = (RecorderActivity) host.top();
        IjkVideoView player = screen.findViewById(R.id.ijkvideoview);

        // Playback starts from iv_pause; after the camera switch it must still be playing, and
        // exactly one live-address request names channel 1.
        host.step("tap iv_pause");
        assertTrue(player.isPlaying());
        host.step("tap iv_switch");
        assertTrue(player.isPlaying());
        assertEquals(1, since(from, "getdeviceliveaddr").stream().filter(r -> r.contains("channel=1")).count());

        // In full screen, iv_volume1 and iv_cut1 are the controls used; two taps on the volume
        // toggle mute on and then off, and the icon follows each state.
        host.step("tap iv_full");
        host.step("tap iv_volume1");
        assertTrue(player.getIsMute());
        assertEquals(R.mipmap.volume_off_fs, icon(host.byId("iv_volume1")));
        host.step("tap iv_volume1");
        assertEquals(R.mipmap.volume_on_fs, icon(host.byId("iv_volume1")));
        host.step("tap iv_cut1");
        assertEquals("保存至相册", host.lastToast());
        // The screenshot lands in the public Pictures folder; listFiles returns null when that
        // folder is missing, hence the null check.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length > 0);
        // Leaving full screen brings iv_full back into the view tree.
        host.step("tap iv_back");
        assertTrue(host.byId("iv_full") != null);

        host.step("tap iv_pic_catch");
        assertEquals("发送成功", host.lastToast());
        host.step("tap iv_video_catch");
        // The snap requests arrive in tap order: the photo first (channel 1, as the camera was
        // switched earlier, type 0, count 1), then the video (type 1, duration 15).
        List<String> snaps = since(from, "open/v1/snap");
        assertEquals(2, snaps.size());
        assertTrue(snaps.get(0).contains("channel=1") && snaps.get(0).contains("type=0") && snaps.get(0).contains("\"count\":1"));
        assertTrue(snaps.get(1).contains("type=1") && snaps.get(1).contains("\"duration\":15"));

        // without the recorder's Wi-Fi the album shows the hint instead
        host.step("tap photo_album");
        // No Wi-Fi was joined in this test, so the album button shows a dialog instead of opening
        // the list.
        assertTrue(host.texts().contains("知道了"));
    }

    @Test
    public void beidouTianShiFromTheCarTabGuideAfterTheGrantIsOffline() throws Exception {
        // This account's default recorder is offline and has one camera, and it is reached from
        // the car tab rather than the home tab.
        login("13800000052", "粤B40004");
        host.step("tap rl_car");
        host.settle(2000);
        host.step("tap iv_recorder");
        // the user grants the storage permission the tap asked for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CarMapFragment) {
                f.onRequestPermissionsResult(11005, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        host.settle(1500);
        // After the granted result, the guide screen is on top and shows its connect prompt.
        assertEquals(GuideRecorderActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("连接设备"));

        host.step("tap 进入记录仪");
        assertEquals(RecorderActivity.class, host.top().getClass());
        // Offline: no switch view, the photo-snap button is not clickable, and pressing play only
        // toasts.
        assertTrue(host.waitFor("离线", 5));
        assertTrue("one camera: no switch", host.byId("iv_switch") == null);
        assertFalse(host.byId("iv_pic_catch").isClickable());
        host.step("tap iv_pause");
        assertEquals("设备不在线", host.lastToast());
    }

    @Test
    public void snapshotsByDayOpenThePhotosAndTheVideoOnTheMap() throws Exception {
        openRecorder();
        host.step("tap iv_my_photo");
        assertEquals(RecorderCloudFileActivity.class, host.top().getClass());
        RecyclerView rv = host.top().findViewById(R.id.rv);
        RecorderCloudFileAdapter files = (RecorderCloudFileAdapter) rv.getAdapter();
        // Three snapshot rows for this recorder; header ids group rows by day, equal within a day
        // and larger for newer days.
        assertEquals(3, files.getItemCount());
        // newest day first; the two snaps of today share one day header
        assertEquals(files.getHeaderId(0), files.getHeaderId(1));
        assertTrue(files.getHeaderId(1) > files.getHeaderId(2));

        // Finds which of the first two rows is the photo: type 0 at row 0 gives 0, otherwise 1;
        // the video is then at 1 - photo. For example, types [1, 0] give photo = 1 and video at 0.
        int photo = files.getDatas().get(0).getType() == 0 ? 0 : 1;
        rv.findViewHolderForAdapterPosition(photo).itemView.performClick();
        host.settle(1500);
        assertEquals(ImageBrowserActivity.class, host.top().getClass());
        // "1/3" shows the image browser opened on the first of three images.
        assertTrue(host.texts().contains("1/3"));
        host.step("back");

        // The list is looked up again from the activity on top after going back.
        rv = host.top().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(1 - photo).itemView.performClick();
        host.settle(1500);
        assertEquals(VideoMapActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("抓拍详情"));
        TextureMapView map = host.top().findViewById(R.id.mapView);
        // The video map is centred on the snapshot's recorded latitude, within 1e-6.
        assertEquals(22.5532, map.getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void wifiAlbumPagesByChannelDownloadsAndDeletes() throws Exception {
        // Joining the recorder's Wi-Fi first makes the album open its file list instead of the
        // hint.
        Host.joinWifi("BS_" + RECORDER);
        openRecorder();
        int from = StandIns.backend.received().size();
        host.step("tap photo_album");
        assertEquals(PhotoAlbumActivity.class, host.top().getClass());
        host.settle(2000);
        RecyclerView rv = host.top().findViewById(R.id.rv);
        int files = frontFiles();
        // More than 15 seeded files are needed so that a second page exists; the first page shows
        // 15 rows.
        assertTrue("more than one page seeded", files > 15);
        assertEquals(15, rv.getAdapter().getItemCount());
        assertTrue("a one-minute file", host.texts().contains("01:00"));
        // Each playable row shows a "▶" mark; playing one hides its mark, so the count drops by
        // exactly one.
        int marks = Collections.frequency(host.texts(), "▶");
        host.step("tap ▶");
        assertEquals("the played file's mark hides", marks - 1, Collections.frequency(host.texts(), "▶"));
        assertFalse(host.texts().contains("无法播放"));

        // the finger drags the list to its end: the next page is loaded and its rows are shown
        rv.scrollBy(0, 100000);
        host.settle(2000);
        rv.scrollBy(0, 100000);
        host.settle(500);
        assertEquals(files, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(files - 1);
        assertNotNull("the last appended row is laid out", last);
        assertTrue(since(from, "localfile/getindex").stream().anyMatch(r -> r.contains("pageNum=2") && r.contains("channel=0")));

        // The long settle gives the album's heartbeat time to be sent while the screen stays open.
        host.settle(8000);
        assertFalse("heartbeats while the album is open", since(from, "localfile/heartmsg").isEmpty());

        // download: the file is handed to Android's DownloadManager, saved in the app's public folder
        RecorderPhotoAlbum.DeviceFile lastFile = ((DevicePhotoAlbumAdapter) rv.getAdapter()).getDatas().get(files - 1);
        last.itemView.findViewById(R.id.iv_download).performClick();
        host.settle(1000);
        assertEquals("开始下载,在通知栏查看下载进度", host.lastToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.top().getSystemService(Context.DOWNLOAD_SERVICE));
        // The click enqueues exactly one request in Robolectric's DownloadManager, for the file's
        // live URL, with a destination of digits plus ".mp4" under the app's download folder.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(lastFile.getLiveUrl(), request.getUri().toString());
        assertTrue(request.getDestination().getPath().matches(".*/com\\.quararia\\.icar/download/\\d+\\.mp4"));
        // Completion is simulated by marking the request successful and sending the broadcast that
        // DownloadManager sends when a download ends, with id 0.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.top().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        host.settle(500);
        assertTrue(host.lastToast().startsWith("下载完成："));

        String lastPath = lastFile.getLocalFilePath();
        last.itemView.findViewById(R.id.iv_delete).performClick();
        host.settle(2000);
        assertEquals("删除成功", host.lastToast());
        // The delete request names the file's local path, and the album table loses that row.
        assertTrue(since(from, "localfile/modify").stream().anyMatch(r -> r.contains("localFilePath=" + lastPath)));
        assertEquals(files - 1, frontFiles());
        // the list reloads from page 1; dragging it to its end again brings back the rest
        assertEquals(15, rv.getAdapter().getItemCount());
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        host.settle(2000);
        assertEquals(files - 1, rv.getAdapter().getItemCount());

        // Tapping the second camera's tab by its text makes the album request the index for
        // channel 1.
        host.step("tap 车内/后摄像头");
        host.settle(1500);
        assertTrue(since(from, "localfile/getindex").stream().anyMatch(r -> r.contains("channel=1")));
    }

    @Test
    public void wifiLiveBeatsPlaysSwitchesOnceAndStopsBeatingWhenClosed() throws Exception {
        Host.joinWifi("BS_" + RECORDER);
        openRecorder();
        int from = StandIns.backend.received().size();
        host.step("tap iv_wifi_live");
        Activity live = host.top();
        assertEquals(WifiLivingActivity.class, live.getClass());
        host.settle(8000);
        // Within the settle the live screen fetches the live info, sends player operation 1 and
        // starts type-1 heartbeats, and the player is playing.
        assertTrue(since(from, "wifilive/getliveinfo").size() >= 1);
        assertTrue(since(from, "player/operator").stream().anyMatch(r -> r.contains("optFlag=1")));
        assertTrue(since(from, "localfile/heartmsg").stream().anyMatch(r -> r.contains("type=1")));
        IjkVideoView player = live.findViewById(R.id.ijkvideoview);
        assertTrue(player.isPlaying());

        // The count is taken just before the tap, so only switch requests count; exactly one, with
        // camera index 1.
        int beforeSwitch = StandIns.backend.received().size();
        host.step("tap iv_switch");
        host.settle(1000);
        List<String> switches = since(beforeSwitch, "wifilive/switchcamera");
        assertEquals(1, switches.size());
        assertTrue(switches.get(0).contains("cameraindex=1"));

        // Going back sends player operation 2; after a short settle a fresh count is taken, and
        // ten more seconds must bring no type-1 heartbeat.
        host.step("back");
        assertEquals(RecorderActivity.class, host.top().getClass());
        assertTrue(since(from, "player/operator").stream().anyMatch(r -> r.contains("optFlag=2")));
        host.settle(1000);
        int closed = StandIns.backend.received().size();
        host.settle(10000);
        assertTrue("no heartbeat of the closed live screen", since(closed, "type=1").isEmpty());
    }

    @Test
    public void wifiLiveSwitchWhileNotPlayingSendsNothing() throws Exception {
        // WifiLivingActivity is started directly, with no Wi-Fi joined, so it has no live address;
        // the switch only toasts and sends no switch request.
        login("13800000051", "粤B20002");
        // the live screen as RecorderActivity starts it; no live address has come (no Wi-Fi event yet)
        host.start(new Intent(RuntimeEnvironment.getApplication(), WifiLivingActivity.class));
        int from = StandIns.backend.received().size();
        host.step("tap iv_switch");
        assertEquals("直播未开启", host.lastToast());
        assertTrue(since(from, "switchcamera").isEmpty());
    }
}
