/*
 * Robolectric tests that drive the image selector from the repair screen and check what comes back
 * to it. Before each test, a SQLite-backed MediaProvider is registered for the MediaStore
 * authority, and addImage writes real 8x8 JPEGs under external storage with one row per file, so
 * the selector loads actual files. AppDriver.startServer runs before each test and
 * AppDriver.stopApp after it. openSelector logs in, opens PhotoRepairActivity, taps tv_repair and
 * returns the selector it started, keeping the repair screen in caller. returnTo hands a finished
 * activity's result back by hand, and assertUploaded then waits for the repair screen to open
 * ImageCompleteActivity.
 */
package com.fenrotia.c8l8k8j.widgets.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.ImageCompleteActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoRepairActivity;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.ImageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The photo picker as the repair screen opens it (PhotoSelector, request 103): the device's images
 * are MediaStore rows over real files, the camera is a result handed back for the capture intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerJobsTest {
    private Application app;
    /**
     * Set only by openSelector and read by assertUploaded, so assertUploaded works only after the
     * test opened the selector through openSelector; the preselected-paths test starts the
     * selector directly and leaves this unset.
     */
    private PhotoRepairActivity caller;

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.startServer();
        // Registering the provider under MediaStore's authority routes both addImage's inserts and
        // the selector's image queries to the in-memory table below.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // As on a device: a shared storage volume, and all-files access that follows the permission
        // until the user changes the app-op.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    @Test
    public void pickPhotoReturnsPathToCaller() throws Exception {
        // Granted before openSelector; without it the selector starts the all-files settings page
        // instead of loading images, as refusedStorageShowsMessageAfterSettings shows.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        String older = addImage("a.jpg", 100);
        addImage("b.jpg", 200);
        ImageSelectorActivity selector = openSelector();
        RecyclerView grid = selector.findViewById(R.id.recycler_photo);
        // The wait is for the image load. Three items means the camera tile at position 0 and both
        // images after it, newest first: b.jpg (date 200) at position 1 and a.jpg (date 100) at
        // position 2.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(item(grid, 0).findViewById(R.id.iv_camera) != null);
        TextView ok = selector.findViewById(R.id.tv_ok);
        // With nothing selected the confirm button starts disabled.
        assertFalse(ok.isEnabled());
        // Tapping the same tick twice selects and then unselects b.jpg, so tv_ok follows whether
        // anything is selected.
        item(grid, 1).findViewById(R.id.iv_select).performClick();
        assertTrue(ok.isEnabled());
        item(grid, 1).findViewById(R.id.iv_select).performClick();
        assertFalse(ok.isEnabled());
        item(grid, 2).findViewById(R.id.iv_select).performClick();
        ok.performClick();
        // Only a.jpg's path comes back, because b.jpg's second tap removed it from the selection.
        assertEquals(new ArrayList<>(Collections.singletonList(older)),
                shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
        // Feeding the selector's result to the repair screen is what starts its upload;
        // assertUploaded then waits for the screen that follows.
        returnTo(caller, selector);
        assertUploaded();
    }

    @Test
    public void previewUnselectsAndConfirms() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        String older = addImage("a.jpg", 100);
        addImage("b.jpg", 200);
        ImageSelectorActivity selector = openSelector();
        RecyclerView grid = selector.findViewById(R.id.recycler_photo);
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        item(grid, 1).findViewById(R.id.iv_select).performClick();
        TextView ok = selector.findViewById(R.id.tv_ok);

        selector.findViewById(R.id.tv_preview).performClick();
        PreviewActivity preview = AppDriver.follow(selector);
        TextView select = preview.findViewById(R.id.tv_select);
        // The preview opened from tv_preview shows the ticked b.jpg, so its select toggle starts
        // on.
        assertTrue(select.isSelected());
        select.performClick();
        assertFalse(select.isSelected());
        preview.findViewById(R.id.tv_back).performClick();
        // Back from the preview starts nothing new in the selector, and the unselect made there
        // reaches the selector through the result, so tv_ok turns off.
        assertEquals(null, returnTo(selector, preview));
        assertFalse(ok.isEnabled());

        // Tapping the tile itself rather than its tick opens a preview of a.jpg.
        item(grid, 2).performClick();
        preview = AppDriver.follow(selector);
        // Opened from a tile, the preview finishes as soon as tv_select is tapped; handing that
        // result back makes the selector finish with a.jpg as its only result, without a tv_ok
        // tap.
        preview.findViewById(R.id.tv_select).performClick();
        returnTo(selector, preview);
        assertTrue(selector.isFinishing());
        assertEquals(new ArrayList<>(Collections.singletonList(older)),
                shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void takePhotoAsksCameraAndReturnsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        addImage("a.jpg", 100);
        ImageSelectorActivity selector = openSelector();
        RecyclerView grid = selector.findViewById(R.id.recycler_photo);
        // Two items here: the camera tile and the single gallery image.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // Refused without a rationale to show: for good, so the app's settings page opens.
        answerCamera(selector, grid, false);
        assertEquals("被永久拒绝授权，请手动授予相机权限", toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(selector).getNextStartedActivity().getAction());
        // The second tap on the camera tile asks again, and this time the permission is granted,
        // so the capture intent follows.
        answerCamera(selector, grid, true);

        Intent capture = shadowOf(selector).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenrotia.face.fileProvider", output.getAuthority());
        // Plays the camera. The output URI's path after its /external/ root names a file under
        // external storage (a path /external/p.jpg would mean p.jpg in the external storage
        // directory), and an 8x8 JPEG is written there.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null, as from a camera that wrote to EXTRA_OUTPUT, so the selector
        // must take the photo from the file it asked for.
        shadowOf(selector).receiveResult(capture, Activity.RESULT_OK, null);
        AppDriver.idle();
        assertTrue(selector.isFinishing());
        assertEquals(null, shadowOf(selector).getNextStartedActivity()); // crop is off: no crop screen
        // The new photo is the one chosen: the older one in the gallery is not selected.
        assertTrue(((ImageAdapter) grid.getAdapter()).getSelectImages().isEmpty());
        assertUploaded();
    }

    @Test
    public void preselectedPathsCountOnlyOnceTheGalleryHasThem() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        String photo = addImage("a.jpg", 100);
        // The first pass preselects a path that no MediaStore row has, the second the real a.jpg.
        // tv_ok turns on only in the second pass, so a preselection counts only once the loaded
        // gallery contains it.
        for (String path : new String[]{photo + ".gone", photo}) {
            ImageSelectorActivity selector = AppDriver.start(new Intent(app, ImageSelectorActivity.class)
                    .putExtra("is_crop", false)
                    .putStringArrayListExtra("selected_images", new ArrayList<>(Collections.singletonList(path))));
            RecyclerView grid = selector.findViewById(R.id.recycler_photo);
            // Waiting for both items ensures the gallery has loaded before tv_ok is read.
            AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
            assertEquals(path.equals(photo), selector.findViewById(R.id.tv_ok).isEnabled());
        }
    }

    @Test
    public void refusedStorageShowsMessageAfterSettings() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        addImage("a.jpg", 100);
        ImageSelectorActivity selector = openSelector();
        // With the permission denied, opening the selector sends the user straight to the
        // all-files access page for this package.
        Intent settings = shadowOf(selector).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        // Returning from settings with the permission still denied makes the selector show the
        // storage-failure toast and load nothing; the grid stays empty, without even the camera
        // tile.
        shadowOf(selector).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertEquals("存储权限获取失败", toast());
        RecyclerView grid = selector.findViewById(R.id.recycler_photo);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** Taps the camera tile and answers the system's permission dialog. */
    private void answerCamera(ImageSelectorActivity selector, RecyclerView grid, boolean grant) {
        item(grid, 0).performClick();
        AppDriver.idle();
        // The runtime permission request shows up as a started activity, so its intent is taken
        // here and answered below.
        Intent ask = shadowOf(selector).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), Arrays.asList(names));
        if (grant) {
            // Granting on the application before the result arrives keeps any later permission
            // check in the selector in step with the answer given.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // Handing the request's result back with the names and a grant or deny code is what makes
        // the selector's permission callback run, as after the system dialog on a device.
        shadowOf(selector).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        AppDriver.idle();
    }

    private static String toast() {
        // The text is gathered from the toast's view by AppDriver.texts and trimmed before
        // comparing.
        return AppDriver.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** The repair screen took the photo: it uploads it and opens the result. */
    private void assertUploaded() {
        // peek leaves the started intent in place for the check below; the wait covers the time
        // the upload takes before the repair screen starts anything.
        AppDriver.waitUntil(() -> shadowOf(caller).peekNextStartedActivity() != null);
        assertEquals(ImageCompleteActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    private ImageSelectorActivity openSelector() throws Exception {
        AppDriver.login("13800000008");
        caller = AppDriver.start(new Intent(app, PhotoRepairActivity.class));
        caller.findViewById(R.id.tv_repair).performClick();
        // The repair screen's tap starts the selector for a result, and follow hands back that
        // started activity.
        return AppDriver.follow(caller);
    }

    /** Hands the finished activity's result to the one that started it; answers what that starts next. */
    private static Intent returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished activity's own start intent identifies the caller's request, so the result
        // reaches the caller's onActivityResult under that request's code.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppDriver.idle();
        // This consumes the next started intent; null means the caller started nothing.
        return shadowOf(caller).getNextStartedActivity();
    }

    private static View item(RecyclerView grid, int position) {
        // Measuring and laying out as a 1080x1920 screen makes the grid create and bind its
        // visible holders; a position outside that area has no holder, and the lookup below would
        // fail on it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String addImage(String name, long dateAdded) throws Exception {
        // Real JPEG files are written, not just rows, so the selector and the later upload read
        // actual image bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // date_added sets the grid order, larger first, which is how the tests know a.jpg (100)
        // sits after b.jpg (200).
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The file path is also the string the selector reports in select_result.
        return file.getPath();
    }

    /** The device's media database: one table of images. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A fresh in-memory database per provider instance, so every test starts with an empty
            // image table.
            db = SQLiteDatabase.create(null);
            // The column names match MediaStore's DATA and DATE_ADDED columns, so addImage's
            // values and the selector's queries use them unchanged.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The URI is not looked at: every query reads the images table, with the app's
            // projection, selection and sort handed straight to SQLite.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The answer is the given URI with the new row id appended; the first row of
            // EXTERNAL_CONTENT_URI gives .../images/media/1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is ever removed or changed: delete and update only report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
