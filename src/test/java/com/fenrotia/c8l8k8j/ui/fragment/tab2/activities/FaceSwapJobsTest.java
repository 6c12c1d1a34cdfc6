/*
 * Covers the face swap flow that starts from a template cover. It tests MakeActivity's vertical
 * pager of template videos, the strip of face photos added by camera or picker, the create
 * button's face check and daily limit, VerifyAvatarActivity's comparison, and
 * MakeLoadingActivity's result, which then lists in the user's videos. openMake reaches the screen
 * through TemplateTabJobsTest.templateTab and a tap on the first cover. started() drains the
 * application's queue of started activities to find one class, so clearStarted empties that queue
 * whenever only later starts should count. setUp prepares the media player, camera permission,
 * external storage and FileProvider's cached roots before each test.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.activities;

import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.ui.fragment.tab2.TemplateTabJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.LoginActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.TemplateTabJobsTest;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.adapter.Tiktok2Adapter;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MyVideoActivity;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;
import com.fenrotia.c8l8k8j.widgets.photo.ImageSelectorActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FaceSwapJobsTest {

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // A new channel config each test, so none is left over in AppLoader's static field.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
        // Robolectric's MediaPlayer plays any source: 5 s long, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // With the camera granted, takePhoto reaches the capture intent without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // A device with its shared storage; FileProvider keeps the roots of an earlier test's one.
        ShadowEnvironment.addExternalDir("external");
        // Reads FileProvider's private static sCache by reflection and empties it. The next URI
        // lookup then builds its roots against this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** From the app's start: the template tab, then the first cover of the first category. */
    private static MakeActivity openMake(boolean loggedIn) throws Exception {
        // Empties the queue before the launch, so starts from the splash and login screens are not
        // mistaken for later ones.
        clearStarted();
        ViewPager tab = TemplateTabJobsTest.templateTab(loggedIn);
        RecyclerView grid = ((FragmentPagerAdapter) tab.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_cover);
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Emptied again once the grid is up, so started(MakeActivity) sees only what the cover tap
        // started.
        clearStarted();
        AppDriver.resetTapGuard(); // a second start in one test can come within the guard's 1 s
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        // started() waits for the cover tap's intent, and AppDriver.start then brings that
        // activity up.
        return AppDriver.start(started(MakeActivity.class));
    }

    private static Tiktok2Adapter.ViewHolder page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager child carries its Tiktok2Adapter.ViewHolder as its tag. The holder's
            // mPosition picks the one for the asked position, and the method returns null when
            // that page has no child.
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    private static void swipeUp(View view) {
        // All events share one down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves every 10 ms, each 6% of the height further up. On a 1000 px view the touch
            // goes from 800 to 200.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() * 0.06f, 0));
        }
        // Lifts at 60% of the height above the start after 110 ms: a fast, long upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - view.getHeight() * 0.6f, 0));
    }

    /** Add, the hint dialog when it shows, camera; the camera app writes the image to the uri's file. */
    private static void takePhoto(MakeActivity make, String image) throws Exception {
        make.findViewById(R.id.iv_add).performClick();
        // tv_got is clicked only if the dialog now up has it. Otherwise the choice dialog is
        // already showing.
        if (dialog().findViewById(R.id.tv_got) != null) {
            dialog().findViewById(R.id.tv_got).performClick();
        }
        dialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture is requested with code 1002 and an output URI from the app's FileProvider
        // authority.
        assertEquals(1002, capture.requestCode);
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenrotia.face.fileProvider", out.getAuthority());
        // Writes the sample image to output_image.jpg in external storage, then returns RESULT_OK
        // with no data intent. The app must read the file, not the result.
        Files.copy(Paths.get("stubs/apiserver/media", image),
                new File(Environment.getExternalStorageDirectory(), "output_image.jpg").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(make).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    private static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Waits for the app to start an activity of the class, passing over the others it started. */
    private static Intent started(Class<?> cls) {
        // A one-element array lets the lambda hand the match back out.
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(() -> {
            // Each poll drains every queued start and keeps the last match. Starts of other
            // classes are dropped and cannot be found later.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void pagerPlaysEachTemplateSkipsAdsAndLoadsTheNextPage() throws Exception {
        // Turns on the ad slot with id 946001, so ad items appear among the templates.
        ApiServer.setCatalog("switch_config.ad.on", 1);
        ApiServer.setCatalog("switch_config.ad.ip.on", 1);
        ApiServer.setCatalog("switch_config.ad.ip.id", new JSONArray().put("946001"));
        MakeActivity make = openMake(true);
        ViewPager pager = make.findViewById(R.id.vvp);
        // The first template plays once prepared, and the global cur_matterId names it "101".
        await(() -> make.mVideoView.isPlaying());
        assertEquals("101", Constant.cur_matterId);
        // The one video view sits in the current page's player container, and that page's
        // thumbnail is hidden.
        assertSame(page(pager, 0).mPlayerContainer, make.mVideoView.getParent());
        assertEquals(View.GONE, page(pager, 0).mThumb.getVisibility());

        swipeUp(pager);
        // After the swipe, the pager is on position 1 and the video view has moved into that
        // page's container.
        await(() -> "102".equals(Constant.cur_matterId) && make.mVideoView.isPlaying());
        assertEquals(1, pager.getCurrentItem());
        assertSame(page(pager, 1).mPlayerContainer, make.mVideoView.getParent());

        // Position 5 is an ad slot: the template after it plays.
        pager.setCurrentItem(5);
        // Positions 0 to 4 are templates 101 to 105 and 5 is the ad, so playback lands on position
        // 6, template 106.
        await(() -> "106".equals(Constant.cur_matterId) && make.mVideoView.isPlaying());
        // The last one (30 covers and 7 ads) loads page 2.
        pager.setCurrentItem(36);
        // Page 2's five templates are appended, giving 37 + 5 = 42 items.
        await(() -> pager.getAdapter().getCount() == 42);
        // Position 36, the 30th template (130), stays current after the append.
        assertEquals("130", Constant.cur_matterId);
    }

    @Test
    public void unreadableNextPageLeavesThePagerAsItWas() throws Exception {
        JSONArray templates = AppDriver.catalog().getJSONObject("templates").getJSONArray("1");
        templates.getJSONObject(31).remove("img_width"); // the second one of page 2
        // Category "1" is served with one page-2 entry that cannot be read.
        ApiServer.setCatalog("templates.1", templates);
        MakeActivity make = openMake(true);
        ViewPager pager = make.findViewById(R.id.vvp);
        // With no ads here, position 29 is the last of 30 and asks for page 2 under a progress
        // dialog.
        pager.setCurrentItem(29);
        assertNotNull(dialog());
        // The failed page must still close the dialog.
        await(() -> dialog() == null);
        pager.setCurrentItem(0);
        // The count stays 30, so not even page 2's readable first entry was added.
        assertEquals(30, pager.getAdapter().getCount());
    }

    @Test
    public void facesStripAddsByCameraAndPickerAndDeletesOnLongPress() throws Exception {
        // Not logged in, add and create open the login screen.
        MakeActivity guest = openMake(false);
        // As a guest, only the login starts after this point are of interest.
        clearStarted();
        guest.findViewById(R.id.iv_add).performClick();
        started(LoginActivity.class);
        guest.findViewById(R.id.tv_create).performClick();
        started(LoginActivity.class);
        // Neither tap opens a dialog for a guest.
        assertNull(dialog());

        MakeActivity make = openMake(true);
        RecyclerView strip = make.findViewById(R.id.recycler_head);
        // holderTv shows while the strip is empty.
        assertEquals(View.VISIBLE, make.holderTv.getVisibility());
        takePhoto(make, "cover1.png");
        // The first camera photo also starts MakeLoadingActivity, and started() consumes that
        // start.
        started(MakeLoadingActivity.class);
        await(() -> strip.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, make.holderTv.getVisibility());
        takePhoto(make, "miniprogram.png");
        // The wait also covers the second item binding, because its view is inspected next.
        await(() -> strip.getAdapter().getItemCount() == 2 && strip.findViewHolderForAdapterPosition(1) != null);
        // Newest first, and selected.
        View first = strip.findViewHolderForAdapterPosition(0).itemView;
        // The newest face sits at index 0 and is drawn from a bitmap 200 px high.
        assertEquals(200, ((BitmapDrawable) ((ImageView) first.findViewById(R.id.iv_head)).getDrawable()).getBitmap().getHeight());
        // Only the selected face has a border background.
        assertNotNull(first.findViewById(R.id.v_border).getBackground());
        assertNull(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_border).getBackground());

        // The picker (105): with switch_config's face at 1 the photo goes to the face check first.
        make.findViewById(R.id.iv_add).performClick();
        dialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(make).getNextStartedActivityForResult();
        // The picker is asked with code 105, which differs from VerifyAvatarActivity's 106.
        assertEquals(105, pick.requestCode);
        assertSame(ImageSelectorActivity.class, classOf(pick.intent));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(new File("stubs/apiserver/media/cover2.png").getAbsolutePath());
        shadowOf(make).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        Intent verify = started(VerifyAvatarActivity.class);
        // The picked path reaches the face check as upload_avatar.
        assertEquals(chosen.get(0), verify.getStringExtra("upload_avatar"));

        // A long press deletes after DelHeadDialog; the face the user chose stays the one selected.
        takePhoto(make, "cover3.png");
        await(() -> strip.getAdapter().getItemCount() == 3 && strip.findViewHolderForAdapterPosition(2) != null);
        // Selects the oldest face at index 2. Deleting index 1 then moves it to index 1 with its
        // border kept.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_head).performClick();
        await(() -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_head).performLongClick();
        dialog().findViewById(R.id.tv_del).performClick();
        await(() -> strip.getAdapter().getItemCount() == 2 && strip.findViewHolderForAdapterPosition(1) != null);
        assertNull(strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_border).getBackground());
        assertNotNull(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_border).getBackground());
        // Deleting the selected face leaves one entry.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_head).performLongClick();
        dialog().findViewById(R.id.tv_del).performClick();
        await(() -> strip.getAdapter().getItemCount() == 1);
        // The stored heads match the strip, one row.
        assertEquals(1, new UsedHeadDao(make).getAll().size());
    }

    @Test
    public void refusedCameraOpensNoCapture() throws Exception {
        MakeActivity make = openMake(true);
        // All-files access held, the camera refused (not for good): a toast and no capture.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        // With a rationale due, the refusal is not permanent, and the app asks again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        make.findViewById(R.id.iv_add).performClick();
        dialog().findViewById(R.id.tv_got).performClick();
        dialog().findViewById(R.id.tv_camera).performClick();
        AppDriver.idle();
        // Robolectric records the permission request as a started activity with this action.
        Intent ask = shadowOf(make).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // Answers with the names that were asked and one DENIED result.
        shadowOf(make).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        AppDriver.idle();
        // After the refusal, no capture intent was started.
        assertNull(shadowOf(make).getNextStartedActivity());
        assertTrue(AppDriver.toast().contains("相机权限获取失败"));
    }

    @Test
    public void createChecksTheSelectedHead() throws Exception {
        MakeActivity make = openMake(true);
        takePhoto(make, "cover1.png");
        // Consumes the making start that the first photo causes, so later started() calls find
        // only new ones.
        started(MakeLoadingActivity.class);

        // 10001 "验证失败": the images are illegal.
        ApiServer.setCatalog("face_check", 0);
        make.findViewById(R.id.tv_create).performClick();
        // A failed check shows a dialog with tv_again, and clicking it closes the dialog.
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_again) != null);
        dialog().findViewById(R.id.tv_again).performClick();
        assertNull(dialog());
        // Checks pass again from here on.
        ApiServer.setCatalog("face_check", 1);

        // Code 0 opens the making screen; two makings use up the day's free uses.
        for (int i = 0; i < 2; i++) {
            make.findViewById(R.id.tv_create).performClick();
            // Each making ends in a dialog with tv1. Back in that dialog finishes the making
            // screen.
            MakeLoadingActivity making = AppDriver.start(started(MakeLoadingActivity.class));
            await(() -> dialog() != null && dialog().findViewById(R.id.tv1) != null);
            dialog().findViewById(R.id.tv_back).performClick();
            assertTrue(making.isFinishing());
        }

        // 10007 "非会员每天只能用两次": NoVipDialog with the guide text; its button opens MemberActivity.
        make.findViewById(R.id.tv_create).performClick();
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_open) != null);
        assertEquals("非会员每天可免费换脸两次，开通会员不限次数",
                ((TextView) dialog().findViewById(R.id.tv_tips)).getText().toString());
        dialog().findViewById(R.id.tv_open).performClick();
        Intent member = started(MemberActivity.class);
        // Face swap opens the member screen with pay_source "1".
        assertEquals("1", member.getStringExtra("pay_source"));
    }

    @Test
    public void faceCheckComparesTheCaptureWithTheChosenPhoto() throws Exception {
        MakeActivity make = openMake(true);
        String avatar = new File("stubs/apiserver/media/cover2.png").getAbsolutePath();
        // All-files access not given yet: the screen asks for it, and CameraX (no camera here) is not bound.
        Context app = RuntimeEnvironment.getApplication();
        // Marks all-files access as not granted, so the screen asks for it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The static open starts the screen for the avatar path, and started() picks up that
        // start.
        VerifyAvatarActivity.open(make, avatar);
        VerifyAvatarActivity verify = AppDriver.start(started(VerifyAvatarActivity.class));
        // The preview view is laid out even though no camera is bound.
        assertNotNull(verify.findViewById(R.id.texture_view));

        // Another photo chosen before any capture: the screen waits for the capture.
        verify.findViewById(R.id.fl_change).performClick();
        ShadowActivity.IntentForResult early = shadowOf(verify).getNextStartedActivityForResult();
        // Before any capture, the picked photo only replaces the avatar, so no check or dialog
        // follows.
        shadowOf(verify).receiveResult(early.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(avatar))));
        AppDriver.idle();
        assertTrue(verify.findViewById(R.id.fl_bottom).isShown());
        assertNull(dialog());

        // CameraX can't deliver a frame here: the capture step gets its file as CameraX would.
        File shot = new File(verify.getExternalMediaDirs()[0], "shot.jpg");
        // Copies a sample into the first external media directory, where verifyFace reads it.
        Files.copy(Paths.get("stubs/apiserver/media/cover1.png"), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // With the check failing, the screen switches to its fail state.
        ApiServer.setCatalog("face_check", 0);
        verify.verifyFace(shot.getPath());
        TextView state = verify.findViewById(R.id.tv_state);
        await(() -> verify.findViewById(R.id.ll_state_fail).isShown());
        assertEquals("人脸验证不通过", state.getText().toString());
        // Retry brings the verify state back.
        verify.findViewById(R.id.tv_retry).performClick();
        assertTrue(verify.findViewById(R.id.ll_state_verify).isShown());
        verify.findViewById(R.id.fl_change).performClick();
        ShadowActivity.IntentForResult change = shadowOf(verify).getNextStartedActivityForResult();
        // Changing the photo from this screen uses request code 106.
        assertEquals(106, change.requestCode);

        ApiServer.setCatalog("face_check", 1);
        // A passing check starts the making screen and finishes this one. It also records one used
        // head and sets Constant.cur_bytes.
        verify.verifyFace(shot.getPath());
        started(MakeLoadingActivity.class);
        assertTrue(verify.isFinishing());
        assertEquals(1, new UsedHeadDao(verify).getAll().size());
        assertNotNull(Constant.cur_bytes);
    }

    @Test
    public void makingShowsCoverAndAdThenTheResultWhichListsInMyVideos() throws Exception {
        ApiServer.setCatalog("switch_config.ad.on", 1);
        // Turns on the ad slot with id 946002 for the making screen.
        ApiServer.setCatalog("switch_config.ad.wp.on", 1);
        ApiServer.setCatalog("switch_config.ad.wp.id", new JSONArray().put("946002"));
        MakeActivity make = openMake(true);
        takePhoto(make, "cover1.png");
        MakeLoadingActivity making = AppDriver.start(started(MakeLoadingActivity.class));
        // cur_cover points at the template's cover file.
        assertTrue(Constant.cur_cover.endsWith("media/cover2.png"));
        await(() -> dialog() != null && dialog().findViewById(R.id.tv1) != null);
        // The ad container received a view while the making ran.
        assertTrue(((ViewGroup) making.findViewById(R.id.ad_container)).getChildCount() > 0);
        dialog().findViewById(R.id.tv_back).performClick();

        MyVideoActivity videos = AppDriver.start(new Intent(make, MyVideoActivity.class));
        RecyclerView list = videos.findViewById(R.id.recycler_video);
        // The user's videos list two entries.
        await(() -> list.getAdapter().getItemCount() == 2);

        // Two makings a day without membership: the third fails.
        AppDriver.start(new Intent(make, MakeLoadingActivity.class));
        await(() -> dialog() != null && dialog().findViewById(R.id.tv1) != null);
        MakeLoadingActivity third = AppDriver.start(new Intent(make, MakeLoadingActivity.class));
        // The third making gets the tv_again dialog, and clicking it finishes that making screen.
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_again) != null);
        dialog().findViewById(R.id.tv_again).performClick();
        assertTrue(third.isFinishing());
    }
}
