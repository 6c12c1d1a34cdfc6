/*
 * Exercises MyVideoActivity and MyVideoDetailActivity against the local API server. Each work is
 * made with one face-swap request using a bundled image, so every test controls how many works
 * exist. laidOutGrid forces a full-window layout so the grid binds view holders and can scroll.
 * The tests cover paging with a load-more footer, select mode, deletion checked against the
 * server, playback, the member-only save into the external media folder, a failing save and the
 * signed-out redirect. setUp starts the server and registers external storage before every test,
 * and tearDown stops the app after it.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.activities;

import static com.fenrotia.c8l8k8j.AppDriver.call;
import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.login;
import static com.fenrotia.c8l8k8j.AppDriver.start;
import static com.fenrotia.c8l8k8j.AppDriver.startServer;
import static com.fenrotia.c8l8k8j.AppDriver.stopApp;
import static com.fenrotia.c8l8k8j.AppDriver.texts;
import static com.fenrotia.c8l8k8j.AppDriver.toast;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static com.fenrotia.c8l8k8j.ui.fragment.tab3.MineTabJobsTest.makeMember;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.LoginActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokView;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class MyVideoJobsTest {
    /**
     * This Application is the context for intents and for the external media directory that the
     * save test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        stopApp();
    }

    @Before
    public void setUp() throws Exception {
        startServer();
        // The device's external storage, where the media folder lives.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Works made through the server's face swap, as MakeLoadingActivity makes them; newest last. */
    private static List<JSONObject> makeWorks(int count) throws Exception {
        // The image is read from the stub media folder, relative to the working directory, and
        // sent Base64 encoded.
        String face = Base64.encodeToString(Files.readAllBytes(Paths.get("stubs/apiserver/media/cover1.png")), Base64.DEFAULT);
        List<JSONObject> works = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each request must answer code 0. Its data object carries id_, video_url and img_url,
            // which the tests read later.
            JSONObject reply = new JSONObject(MHttp.faceSwap(face, "101"));
            assertEquals(0, reply.getInt("code"));
            works.add(reply.getJSONObject("data"));
        }
        return works;
    }

    private static RecyclerView laidOutGrid(Activity activity) {
        // Lays out the whole window at 1080 by 1920. Without a real size the grid has no height
        // and binds no holders, so this is called again after scrolling or after a mode change.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.recycler_video);
    }

    /** Job 4: two columns, 30 a page with load-more, select mode and deleting exactly the checked. */
    @Test
    public void myVideosPageSelectAndDelete() throws Exception {
        // A member with 31 works, one more than a page holds. The first page gives 30 works plus
        // the footer, 31 items.
        String token = login("13900000031").getString("token");
        makeMember(token);
        List<JSONObject> works = makeWorks(31);
        MyVideoActivity videos = start(new Intent(app, MyVideoActivity.class));
        RecyclerView grid = videos.findViewById(R.id.recycler_video);
        // 30 works and the load-more footer
        waitUntil(() -> grid.getAdapter().getItemCount() == 31);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Scrolling far past the end reaches the footer and triggers the next page, and idling
        // lets the scroll's delayed work run. Page two adds the 31st work, giving 31 works plus
        // the footer, 32 items.
        laidOutGrid(videos).scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> grid.getAdapter().getItemCount() == 32);

        // In select mode each cover shows a check box, and clicking a cover toggles its check
        // instead of opening the detail.
        videos.findViewById(R.id.tv_select).performClick();
        laidOutGrid(videos).scrollToPosition(0);
        laidOutGrid(videos);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_check).getVisibility());
        // The grid lists the newest first, so position 0 holds works[30] and position 3 holds
        // works[27].
        first.findViewById(R.id.iv_cover).performClick();
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_cover).performClick();
        videos.findViewById(R.id.tv_del).performClick();
        dialog().findViewById(R.id.tv_del).performClick();
        // Confirming in the dialog deletes both checked works: 32 items minus 2 leaves 30.
        waitUntil(() -> grid.getAdapter().getItemCount() == 30);

        // A page size of 40 returns every remaining work in one page: 31 minus 2 leaves 29, and
        // neither deleted id may appear.
        JSONArray left = call("works", new MParam("token", token), new MParam("page", "1"),
                new MParam("page_size", "40")).getJSONObject("data").getJSONArray("list");
        assertEquals(29, left.length());
        for (int i = 0; i < left.length(); i++) {
            String id = left.getJSONObject(i).getString("id_");
            assertFalse(id.equals(works.get(30).getString("id_")) || id.equals(works.get(27).getString("id_")));
        }
        // After the delete, select mode ends and the select button shows again.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.tv_select).getVisibility());
    }

    /** Deleting before the next page loads skips none of the videos after it. */
    @Test
    public void deleteThenNextPageSkipsNone() throws Exception {
        // With 32 works the first page shows 30. Deleting 2 leaves 28 plus the footer, 29 items.
        // The next page must start after the 28 still shown; otherwise the two works that moved up
        // on the server would be skipped. All 30 remaining works plus the footer gives 31 items.
        makeMember(login("13900000035").getString("token"));
        makeWorks(32);
        MyVideoActivity videos = start(new Intent(app, MyVideoActivity.class));
        RecyclerView grid = videos.findViewById(R.id.recycler_video);
        waitUntil(() -> grid.getAdapter().getItemCount() == 31);
        videos.findViewById(R.id.tv_select).performClick();
        laidOutGrid(videos).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cover).performClick();
        videos.findViewById(R.id.tv_del).performClick();
        dialog().findViewById(R.id.tv_del).performClick();
        waitUntil(() -> grid.getAdapter().getItemCount() == 29);
        laidOutGrid(videos).scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The count is taken only once no dialog is showing.
        waitUntil(() -> dialog() == null);
        assertEquals(31, grid.getAdapter().getItemCount());
    }

    /** Job 5: the detail plays the work over its cover; saving is for members and lands in the media folder. */
    @Test
    public void videoDetailPlaysAndSavesForMembers() throws Exception {
        // A non-member with a single work, so the grid holds that work plus the footer, 2 items.
        String token = login("13900000032").getString("token");
        JSONObject work = makeWorks(1).get(0);
        // Robolectric's media player needs media info registered for the URL, here 1000 ms long
        // with no preparation delay, before it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work.getString("video_url")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyVideoActivity videos = start(new Intent(app, MyVideoActivity.class));
        waitUntil(() -> videos.findViewById(R.id.recycler_video) instanceof RecyclerView
                && ((RecyclerView) videos.findViewById(R.id.recycler_video)).getAdapter().getItemCount() == 2);
        // Outside select mode, tapping a cover opens the detail screen.
        laidOutGrid(videos).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        MyVideoDetailActivity detail = start(shadowOf(app).getNextStartedActivity());

        // The container holds the player first and a TikTokView second; playback and the cover
        // image both arrive asynchronously.
        FrameLayout container = detail.findViewById(R.id.container);
        VideoView player = (VideoView) container.getChildAt(0);
        assertTrue(container.getChildAt(1) instanceof TikTokView);
        waitUntil(() -> player.isPlaying());
        ImageView cover = detail.findViewById(R.id.iv_thumb);
        waitUntil(() -> cover.getDrawable() != null);

        // For a non-member, download offers membership, and the open button starts MemberActivity
        // with pay_source set to 1.
        detail.findViewById(R.id.fl_download).performClick();
        dialog().findViewById(R.id.tv_open).performClick();
        Intent member = shadowOf(detail).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("1", member.getStringExtra("pay_source"));

        // After paying, the user info is saved locally again so that the detail sees the
        // membership on the next download.
        makeMember(token);
        Util.saveInfo(call("user_info", new MParam("token", token)).getJSONObject("data"));
        detail.findViewById(R.id.fl_download).performClick();
        Dialog download = dialog();
        ProgressBar progress = download.findViewById(R.id.progressbar2);
        // The save is complete when the file exists under the stub video's name and the progress
        // bar reaches 100.
        File saved = new File(app.getExternalMediaDirs()[0], "video2.mp4");
        waitUntil(() -> saved.exists() && progress.getProgress() == 100);
        // Five seconds of main-looper time lets the progress dialog close and the success dialog
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(download.isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("保存成功"));
        // The saved file must match the server's video byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/apiserver/media/video2.mp4")), Files.readAllBytes(saved.toPath()));
    }

    /** A save that fails closes its progress dialog and says so. */
    @Test
    public void failedSaveClosesItsDialog() throws Exception {
        String token = login("13900000034").getString("token");
        makeMember(token);
        Util.saveInfo(call("user_info", new MParam("token", token)).getJSONObject("data"));
        JSONObject work = makeWorks(1).get(0);
        // Replacing the last path segment points at a file the server lacks, so the download fails
        // while playback still has media info.
        String url = work.getString("video_url").replaceAll("[^/]*$", "gone.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The detail is started directly with the video and cover extras it reads.
        MyVideoDetailActivity detail = start(new Intent(app, MyVideoDetailActivity.class)
                .putExtra("video_url", url).putExtra("cover_url", work.getString("img_url")));
        detail.findViewById(R.id.fl_download).performClick();
        Dialog download = dialog();
        waitUntil(() -> toast().contains("下载失败"));
        assertFalse(download.isShowing());
    }

    /** A signed-out user is sent to log in; deleting with nothing checked asks nothing. */
    @Test
    public void signedOutOpensLoginAndEmptySelectionDeletesNothing() throws Exception {
        // Without a login, the screen starts LoginActivity.
        MyVideoActivity videos = start(new Intent(app, MyVideoActivity.class));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login("13900000033");
        makeWorks(1);
        MyVideoActivity mine = start(new Intent(app, MyVideoActivity.class));
        waitUntil(() -> ((RecyclerView) mine.findViewById(R.id.recycler_video)).getAdapter().getItemCount() == 2);
        // Deleting in select mode with nothing checked must open no confirmation dialog.
        mine.findViewById(R.id.tv_select).performClick();
        mine.findViewById(R.id.tv_del).performClick();
        assertNull(dialog());
    }
}
