/*
 * Drives the photo shortcuts on the home screen's first tab end to end under Robolectric. Each
 * test opens a tool, answers the image picker with a generated or broken file, lets AppDriver
 * follow the app to the next activity, and then checks the server's copy, a dialog, a toast or the
 * screen that opened. Every test starts the server in setUp and stops the app in tearDown. All
 * helpers share the one Application field. Tests that read drawn pixels run with native graphics
 * so that view.draw produces real colours.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.activities.LoginActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.MineTabJobsTest;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.widgets.SplitView;
import com.fenrotia.c8l8k8j.widgets.cropper.CropImageView;
import com.fenrotia.c8l8k8j.widgets.photo.ImageSelectorActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;


/**
 * The photo tools from the home screen's shortcuts against the API server stand-in: a photo picked
 * through the picker is uploaded and the result screen opens with the server's copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoToolsJobsTest {
    /**
     * Taken again in each setUp. The helpers use it for resources, the cache directory and the
     * intents that start screens.
     */
    private Application app;

    @After
    public void tearDown() {
        // Pairs with startServer in setUp, so each test starts the server and ends by stopping the
        // app.
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.startServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cartoonStylesSwitchSampleAndMakeAsksLogin() throws Exception {
        // The generic open() casts to whatever type the caller assigns. If the shortcut started
        // another class, the cast fails here.
        PhotoCartonActivity carton = open(R.id.iv_cartoon);
        SplitView split = carton.findViewById(R.id.effect_view);
        // Every probe samples the split view's middle row, so both the before and after images lie
        // under it.
        int y = split.getHeight() / 2;
        // Each reference colour is the centre pixel of the sample resource, compared with the
        // colour the split view draws at the probe points.
        int before = pixel(R.mipmap.carton_before1);
        int after = pixel(R.mipmap.carton_after1);
        // Before left of the divider, after right of it; dragging the divider right shows more before.
        Bitmap shown = draw(split);
        assertEquals(before, shown.getPixel(split.getWidth() / 4, y));
        assertEquals(after, shown.getPixel(split.getWidth() * 3 / 4, y));
        // A single ACTION_DOWN at 7/8 of the width moves the divider there. With an 800 px width
        // the divider moves to 700, so the 3/4 probe at 600 now falls on the before side.
        split.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, split.getWidth() * 7 / 8f, y, 0));
        assertEquals(before, draw(split).getPixel(split.getWidth() * 3 / 4, y));

        // Picking the third style moves the highlight from the first card's border to the third
        // card's. It also sets the private curType, read by reflection, to "0".
        carton.findViewById(R.id.fl3).performClick();
        assertNull(carton.findViewById(R.id.v_border1).getBackground());
        assertNotNull(carton.findViewById(R.id.v_border3).getBackground());
        assertEquals("0", ReflectionHelpers.getField(carton, "curType"));
        // The probe at 15/16 of the width still lies right of the divider at 7/8 (750 against 700
        // on an 800 px view), so it shows the after image.
        assertEquals(after, draw(split).getPixel(split.getWidth() * 15 / 16, y));

        // No one is logged in yet, so Make starts LoginActivity instead of the picker.
        carton.findViewById(R.id.tv_make).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(carton).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartoonMakesPictureUntilLimitThenAsksToJoin() throws Exception {
        // Logged in, Make opens the picker, and the daily count starts from this account's uses.
        AppDriver.login("13800000002");
        // Both free makings follow the same path: picker, upload, an ad dialog, then the result
        // screen, with the cartoon screen finishing behind it.
        for (int i = 0; i < 2; i++) {
            PhotoCartonActivity carton = open(R.id.iv_cartoon);
            carton.findViewById(R.id.tv_make).performClick();
            pick(carton, photo(40, 30, Color.BLUE));
            assertNotNull(AppDriver.dialog().findViewById(R.id.ad_container));
            Activity result = AppDriver.follow(carton);
            assertEquals(ImageCompleteActivity.class, result.getClass());
            // A width of 40 shows that the result URL serves the photo just uploaded, not a sample
            // image.
            assertEquals(40, download(result.getIntent().getStringExtra("image_url")).getWidth());
            assertTrue(carton.isFinishing());
        }
        // This third making goes past the two free uses.
        PhotoCartonActivity carton = open(R.id.iv_cartoon);
        carton.findViewById(R.id.tv_make).performClick();
        pick(carton, photo(40, 30, Color.RED));
        // The wait passes only once a dialog with tv_open is up, so an earlier dialog without that
        // view does not end it.
        AppDriver.waitUntil(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.tv_open) != null);
        Dialog noVip = AppDriver.dialog();
        assertEquals("非会员每天可免费使用两次，开通会员不限次数并可保存图片", ((TextView) noVip.findViewById(R.id.tv_tips)).getText().toString());
        noVip.findViewById(R.id.tv_open).performClick();
        Intent member = shadowOf(carton).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // From the cartoon tool, the member screen receives pay_source "3". The result screen
        // passes "5" and face swap passes "1".
        assertEquals("3", member.getStringExtra("pay_source"));
    }

    @Test
    public void repairMakesPictureShownFittedToScreen() throws Exception {
        AppDriver.login("13800000003");
        PhotoRepairActivity repair = open(R.id.iv_repair);
        // Choosing the second repair mode gives its border a background.
        repair.findViewById(R.id.fl_2).performClick();
        assertNotNull(repair.findViewById(R.id.v_border2).getBackground());
        repair.findViewById(R.id.tv_repair).performClick();
        // The photo is 960x480, a 2:1 ratio that later fixes the displayed height at half the
        // screen width.
        String picked = photo(960, 480, Color.GREEN); // under Luban's 100 KB
        pick(repair, picked);
        assertNotNull(AppDriver.dialog().findViewById(R.id.ad_container));
        ImageCompleteActivity result = AppDriver.follow(repair);
        // The repair screen deletes what Luban handed it, never the user's own photo.
        assertTrue(new File(picked).exists());
        // The compressor's cache directory must exist and be empty afterwards. list() returns null
        // for a missing directory, and that null would also fail against the empty array.
        assertArrayEquals(new String[0], new File(app.getCacheDir(), "luban_disk_cache").list());
        View photo = result.findViewById(R.id.iv_photo);
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // The result screen sizes the photo view once the image arrives, so the test waits for the
        // width to equal the screen width.
        AppDriver.waitUntil(() -> photo.getLayoutParams().width == screenWidth);
        // A 2:1 image shown at full width gets half the width as height. For example, a 1080 px
        // screen gives 540.
        assertEquals(screenWidth / 2, photo.getLayoutParams().height);
        // By now the progress dialog has closed.
        assertNull(AppDriver.dialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cartoonAndRepairCloseProgressWhenPhotoCannotBeRead() throws Exception {
        AppDriver.login("13800000006");
        // A three-byte file with a .jpg name. It exists but holds no image.
        File corrupt = File.createTempFile("photo", ".jpg", app.getCacheDir());
        Files.write(corrupt.toPath(), new byte[] {1, 2, 3});
        // Luban fails on a missing file; a small corrupt one it copies, and that copy does not decode.
        for (String path : new String[] {corrupt.getPath() + ".gone", corrupt.getPath()}) {
            PhotoCartonActivity carton = open(R.id.iv_cartoon);
            carton.findViewById(R.id.tv_make).performClick();
            pick(carton, path);
            // Each tool must close its progress dialog on failure. The wait ends only when no
            // dialog is showing.
            AppDriver.waitUntil(() -> AppDriver.dialog() == null);
            // The cartoon and repair screens report the failure with different messages.
            assertEquals("头像上传失败\n", AppDriver.toast());
            PhotoRepairActivity repair = open(R.id.iv_repair);
            repair.findViewById(R.id.tv_repair).performClick();
            pick(repair, path);
            AppDriver.waitUntil(() -> AppDriver.dialog() == null);
            assertEquals("图片上传失败\n", AppDriver.toast());
        }
    }

    @Test
    public void cutCropsAtChosenRatioAndUploadsCrop() throws Exception {
        AppDriver.login("13800000004");
        // The cut shortcut opens the picker straight from the home screen, so the photo is picked
        // from there.
        HomeActivity home = AppDriver.start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.iv_cut).performClick();
        pick(home, photo(600, 400, Color.YELLOW));
        PhotoCutPreviewActivity cut = AppDriver.follow(home);
        CropImageView crop = cut.findViewById(R.id.crop_image_view);
        // The crop view loads the picked bitmap later, so getCroppedImage stays null until then.
        AppDriver.waitUntil(() -> crop.getCroppedImage() != null);
        // iv2 sets a 1:1 frame and iv6 a 16:9 frame on the 600x400 photo. assertRatio allows 0.03
        // either way, so 16/9 ≈ 1.778 accepts 1.748 to 1.808.
        cut.findViewById(R.id.iv2).performClick();
        assertRatio(1f, crop.getCroppedImage());
        cut.findViewById(R.id.iv6).performClick();
        assertRatio(16f / 9f, crop.getCroppedImage());

        // Go shows a progress dialog while the crop uploads. The result screen is started only
        // after delayed main-looper work comes due, hence the clock-advancing wait.
        cut.findViewById(R.id.bt_go).performClick();
        assertNotNull(AppDriver.dialog());
        waitAdvancingClock(() -> shadowOf(cut).peekNextStartedActivity() != null);
        Activity result = AppDriver.follow(cut);
        assertEquals(ImageCompleteActivity.class, result.getClass());
        // The copy the server returns keeps the 16:9 crop.
        assertRatio(16f / 9f, download(result.getIntent().getStringExtra("image_url")));
    }

    @Test
    public void resultSaveAsksToJoinThenSavesForMemberOnce() throws Exception {
        // Gives the device an external storage directory under the app's files directory, so the
        // save has somewhere to write.
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getPath());
        AppDriver.login("13800000005");
        PhotoRepairActivity repair = open(R.id.iv_repair);
        repair.findViewById(R.id.tv_repair).performClick();
        pick(repair, photo(40, 30, Color.GREEN));
        ImageCompleteActivity result = AppDriver.follow(repair);
        String url = result.getIntent().getStringExtra("image_url");
        // The private field tips is an empty string until the result screen's data arrives. Save
        // is only pressed after it changes.
        AppDriver.waitUntil(() -> !"".equals(ReflectionHelpers.getField(result, "tips")));

        // A non-member pressing save gets the join dialog instead of a saved file.
        result.findViewById(R.id.fl_download).performClick();
        Dialog noVip = AppDriver.dialog();
        assertEquals("非会员每天可免费使用两次，开通会员不限次数并可保存图片",
                ((TextView) noVip.findViewById(R.id.tv_tips)).getText().toString());
        noVip.findViewById(R.id.tv_open).performClick();
        MemberActivity member = AppDriver.follow(result);
        // The result screen opens the member screen with pay_source "5".
        assertEquals("5", member.getIntent().getStringExtra("pay_source"));
        // Membership only through the billing path (MemberJobsTest pays through this screen).
        MineTabJobsTest.makeMember(SharePreferenceUtils.getString("key.token"));
        // Logs the same account in again after its membership changed on the server.
        AppDriver.login("13800000005");

        // The saved file is expected in the first external media directory, named after the URL's
        // last path segment. For example, ".../a/b.jpg" gives "b.jpg".
        File saved = new File(app.getExternalMediaDirs()[0], url.substring(url.lastIndexOf('/') + 1));
        result.findViewById(R.id.fl_download).performClick();
        AppDriver.waitUntil(() -> AppDriver.dialog() != null && shows(AppDriver.dialog(), "保存成功"));
        // The saved bytes must match the server's file exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        AppDriver.dialog().dismiss();

        // Saved already: the next save says so without fetching it again.
        assertTrue(saved.setLastModified(1000L));
        // A new result screen from the same intent. If lastModified is still 1000 ms after the
        // second save, the file was not written again.
        ImageCompleteActivity again = AppDriver.start(result.getIntent());
        again.findViewById(R.id.fl_download).performClick();
        AppDriver.waitUntil(() -> AppDriver.dialog() != null && shows(AppDriver.dialog(), "保存成功"));
        assertEquals(1000L, saved.lastModified());
    }

    @Test
    public void singShowsCategoriesAsTabsOfTemplates() throws Exception {
        // The sing tool opens without logging in.
        PhotoSingActivity sing = open(R.id.iv_sing);
        TabLayout tabs = sing.findViewById(R.id.tab_type);
        // The one category in the catalog becomes a single tab, and its custom view holds the
        // category name.
        AppDriver.waitUntil(() -> tabs.getTabCount() == 1);
        assertEquals("唱歌\n", AppDriver.texts(tabs.getTabAt(0).getCustomView()));
        RecyclerView grid = sing.findViewById(R.id.recycler_cover);
        assertNotNull(grid);
        // The template grid fills after delayed steps, so the wait advances the clock until three
        // items are present.
        waitAdvancingClock(() -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void singClosesLoadingOnMalformedCategories() throws Exception {
        JSONArray categories = AppDriver.catalog().getJSONArray("categories");
        categories.getJSONObject(3).remove("classify_name"); // the sing screen's one category
        // Pushes the edited list back, so the server sends the category without classify_name.
        ApiServer.setCatalog("categories", categories);
        AppDriver.start(new Intent(app, PhotoSingActivity.class));
        // A category that cannot be read must still close the loading dialog and show the failure
        // toast.
        AppDriver.waitUntil(() -> AppDriver.dialog() == null);
        assertEquals("加载失败,请稍后重试\n", AppDriver.toast());
    }

    /** Opens the tool behind a shortcut of the home screen's first tab. */
    private <T extends Activity> T open(int shortcut) {
        // Each call starts a new home screen, so one test can open several tools. The shortcut
        // click must start exactly the activity that follow() returns.
        HomeActivity home = AppDriver.start(new Intent(app, HomeActivity.class));
        home.findViewById(shortcut).performClick();
        return AppDriver.follow(home);
    }

    /** Answers the picker the screen opened the way ImageSelectorActivity does. */
    private static void pick(Activity screen, String path) {
        // The screen must have started the picker for a result. The same intent is also the next
        // plain start, and reading it removes it so later getNextStartedActivity calls see only
        // what comes after.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(picker.intent, shadowOf(screen).getNextStartedActivity());
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        // Returns RESULT_OK with select_result holding the single path. idle() then runs the work
        // the result sets off, such as the upload.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        AppDriver.idle();
    }

    /**
     * Writes a solid-colour JPEG at quality 90 into the cache directory and returns its path. A
     * single colour keeps the file small and its pixels predictable after compression.
     */
    private String photo(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".jpg", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Waits while letting the app's delayed steps (animations, postDelayed) come due. */
    private static void waitAdvancingClock(BooleanSupplier condition) {
        AppDriver.waitUntil(() -> {
            // Each poll moves the main looper's clock on by 200 ms before testing the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static boolean shows(Dialog dialog, String text) {
        // Matches when the text appears anywhere in the texts AppDriver collects from the dialog
        // window's view tree.
        return AppDriver.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static Bitmap draw(View view) {
        // Draws the view at its laid-out size. A view not yet measured has width or height 0, and
        // createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int pixel(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), resId);
        // Takes the centre pixel; a 400x300 bitmap gives (200, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null for data that is not an image. Callers then fail on
            // getWidth.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void assertRatio(float expected, Bitmap bitmap) {
        // Compares width divided by height as floats within 0.03. A 600x400 bitmap gives 1.5, and
        // a 1:1 crop must fall between 0.97 and 1.03.
        assertEquals(expected, (float) bitmap.getWidth() / bitmap.getHeight(), 0.03f);
    }
}
