/*
 * Walks the publish flow under Robolectric against a local Backend: camera screen, album, editor,
 * the publish screen with its people picker, and the upload service. picturesOnTheDevice writes
 * three JPEGs and registers a media-store provider that answers image queries with rows for them.
 * openAlbum and editThreePictures build on one another, and RecordTest reuses them. Setup seeds
 * the camera presets because openAlbum waits for them before tapping the album button. Teardown
 * clears the floating upload view and the editor wrapper's parameters, both singletons that
 * outlive any activity. lastCamera is static state that every openAlbum call overwrites.
 */
package com.elrenix.elrenix.home.circle;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.wanneng.FloatingView;
import com.elrenix.elrenix.wanneng.IntentUpFileService;
import com.idlefish.flutterboost.FlutterBoost;
import com.taobao.idlefish.flutterboostexample.PageRouter;
import com.taobao.idlefish.flutterboostexample.PigeonDetailFlutterAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.circle.CircleScreens.request;
import static com.elrenix.elrenix.home.circle.CircleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post, from the camera's album through editing to the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Started fresh for each test in start and stopped in teardown, so seeded answers and recorded
     * requests never leak between tests.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        Screens.freshStart();
        CircleScreens.signIn();
        backend = Backend.start();
        // The camera's init answer; openAlbum waits until its "60秒" entry is shown before tapping
        // the album button.
        backend.seed("/v6/Article/init", RecordTest.PRESETS);
    }

    @After
    public void stopBackend() throws Exception {
        // The upload refused by the stand-in leaves its floating view up (the code removes it only
        // once the upload ends), and a training post leaves its entry: neither outlives the test.
        if (FloatingView.get().isUp()) {
            FloatingView.get().remove();
            // Drains whatever the removal posted to the main looper, so none of it runs inside the
            // next test.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clears the editor wrapper singleton, including the training map the Flutter test fills,
        // before the next test reads it.
        TCVideoEditerWrapper.getInstance().releaseParam();
        backend.stop();
    }

    /** Three pictures in the device's media store, as the album reads them. */
    private static void picturesOnTheDevice() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        // The mkdirs result is ignored; it is false when the folder already exists, which is
        // harmless here.
        dir.mkdirs();
        final java.util.List<Object[]> rows = new java.util.ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File file = new File(dir, "loft" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The files are 72 by 128, but the rows below report 720 by 1280, so the album
                // sees the row sizes, not the decoded ones.
                Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Row values follow the order of the known column list: path, MIME type, width,
            // height, and a date added of 1001 to 1003.
            rows.add(new Object[]{file.getPath(), "image/jpeg", 720, 1280, 1000L + i});
        }
        // Registering under MediaStore.AUTHORITY makes every media-store query from the app reach
        // this provider instead of the shadow resolver's default.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // Only the external images URI is answered; any other media query gets null.
                if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return null;
                // The columns asked for, those the pictures have filled in.
                java.util.List<String> known = java.util.Arrays.asList(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED);
                // A null projection means every known column, in the known order.
                String[] columns = projection != null ? projection : known.toArray(new String[0]);
                MatrixCursor cursor = new MatrixCursor(columns);
                for (Object[] row : rows) {
                    Object[] values = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        // Columns not in the known list come back as null; a projection of _id and
                        // _data gives null and the path for each picture.
                        int k = known.indexOf(columns[c]);
                        values[c] = k >= 0 ? row[k] : null;
                    }
                    cursor.addRow(values);
                }
                return cursor;
            }

            // The write and type operations are never used by the album; they answer nothing.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Granted on the application so a check for storage-read permission passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The album (CameraGalleryAty), as the camera screen's album button opens it. */
    static CameraGalleryAty openAlbum() throws IOException {
        // The default camera intent is the one the circle's publish pop-up starts.
        return openAlbum(RecordTest.fromPublishPopup());
    }

    /** The camera screen the album was opened from. */
    static CameraAty4 lastCamera;

    static CameraGalleryAty openAlbum(Intent camera) throws IOException {
        // Pictures are registered before the camera is built, so the album's first query already
        // finds all three.
        picturesOnTheDevice();
        CameraAty4 cameraAty = Robolectric.buildActivity(CameraAty4.class, camera).setup().get();
        // Kept so a caller can inspect the camera after moving on to the album.
        lastCamera = cameraAty;
        // The presets load from the backend asynchronously; tapping before they show would act on
        // a half-built screen.
        waitFor("the presets", () -> shownText(cameraAty, "60秒") != null);
        tap(cameraAty, R.id.ll_gallery_bt);
        Intent intent = nextStarted();
        assertEquals(CameraGalleryAty.class.getName(), intent.getComponent().getClassName());
        CameraGalleryAty album = Robolectric.buildActivity(CameraGalleryAty.class, intent).setup().get();
        // The grid may still be null before layout, hence the null check; three children means one
        // cell per picture.
        waitFor("the pictures", () -> grid(album) != null && grid(album).getChildCount() == 3);
        return album;
    }

    private static RecyclerView grid(Activity album) {
        return album.findViewById(R.id.picture_library_picture_recycler);
    }

    /** Ticks the check mark of the picture in this cell. */
    private static void pick(Activity album, int index) {
        // getChildAt counts laid-out children, so index is a visible position, and 0 to 2 cover
        // all three pictures.
        ViewGroup cell = (ViewGroup) grid(album).getChildAt(index);
        for (int i = 0; i < cell.getChildCount(); i++) {
            // The check mark is taken to be the first TextView in the cell that has a click
            // listener.
            if (cell.getChildAt(i) instanceof TextView && cell.getChildAt(i).hasOnClickListeners()) {
                tap(cell.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no check mark in cell " + index);
    }

    /** The editor, opened from the album with three pictures picked. */
    static CameraVideoEditAty editThreePictures() throws IOException {
        return editThreePictures(openAlbum());
    }

    static CameraVideoEditAty editThreePictures(CameraGalleryAty album) {
        // Cells are ticked in order 0, 1, 2, then the album's confirm button opens the editor.
        for (int i = 0; i < 3; i++) pick(album, i);
        tap(album, R.id.picture_library_picture_right);
        Intent editIntent = nextStarted();
        assertEquals(CameraVideoEditAty.class.getName(), editIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraVideoEditAty.class, editIntent).setup().get();
    }

    @Test
    public void picturesArePickedEditedAndPublishedWithTheTextAndThePeopleNamed() throws IOException {
        // Two fans, with ids 12 and 34, which the upload intent later joins as "12,34".
        backend.seed("/v6/Member/findFans", "{\"code\":200,\"data\":[{\"user_id\":\"12\",\"nickname\":\"Cai\",\"pic_url\":\"\","
                + "\"identify\":0,\"is_super\":\"0\",\"is_friend\":2},{\"user_id\":\"34\",\"nickname\":\"Dee\",\"pic_url\":\"\","
                + "\"identify\":0,\"is_super\":\"0\",\"is_friend\":2}]}");
        CameraVideoEditAty edit = editThreePictures();
        tap(edit, R.id.iv_next);
        Intent pushIntent = nextStarted();
        assertEquals(PushCircleAty.class.getName(), pushIntent.getComponent().getClassName());

        PushCircleAty push = Robolectric.buildActivity(PushCircleAty.class, pushIntent).setup().get();
        assertEquals("发布社区", ((TextView) push.findViewById(R.id.tv_title)).getText().toString());
        // @ people: the picker lists the user's fans; all are chosen.
        tap(push, R.id.rl_at);
        Intent atIntent = nextStarted();
        assertEquals(ATPeopleAty.class.getName(), atIntent.getComponent().getClassName());
        ATPeopleAty at = Robolectric.buildActivity(ATPeopleAty.class, atIntent).setup().get();
        waitFor("the fans", () -> shownText(at, "Cai") != null);
        tap(at, R.id.rl_check_all);
        tap(at, R.id.tv_right);
        // The picker finishes with result code 104; Robolectric does not deliver it, so it is
        // handed to the publish screen by hand.
        assertEquals(104, shadowOf(at).getResultCode());
        shadowOf(push).receiveResult(atIntent, 104, shadowOf(at).getResultIntent());
        // Each chosen name is prefixed with a tab and an @.
        assertEquals("\t@Cai\t@Dee", ((TextView) push.findViewById(R.id.tv_at)).getText().toString());

        ((EditText) push.findViewById(R.id.et_content)).setText("Three lofts");
        // The counter shows the text's character count: "Three lofts" has 11 characters.
        assertEquals("11", ((TextView) push.findViewById(R.id.tv_content_lenths)).getText().toString());
        tap(push, R.id.tv_right);
        // Publishing starts a service, not an activity, so it is read from the started services.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IntentUpFileService.class.getName(), upload.getComponent().getClassName());
        assertEquals("Three lofts", upload.getStringExtra("publish_msg"));
        assertEquals("12,34", upload.getStringExtra("toUser"));
        // With no music chosen, the background-music id is sent as an empty string.
        assertEquals("", upload.getStringExtra("bgm_id"));

        // The upload service makes the video first; the short-video stand-in has no licence, so
        // nothing is published.
        Robolectric.buildService(IntentUpFileService.class, upload).create().startCommand(0, 1);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("licence"));
        // The upload window stands on the screen last started (the @ picker, never stopped here).
        assertEquals(at.findViewById(android.R.id.content), FloatingView.get().getView().getParent());
        // The refusal happens before any request, so the publish endpoint was never called.
        assertNull(CircleScreens.last(backend, "/v6/Article/publish"));
    }

    @Test
    public void theAlbumRefusesNoPickAndFewerThanThreePictures() throws IOException {
        CameraGalleryAty album = openAlbum();
        // First with nothing picked, then with two, one short of the three the album requires.
        tap(album, R.id.picture_library_picture_right);
        assertTrue(ShadowToast.showedToast("请选择视频或图片"));
        pick(album, 0);
        pick(album, 1);
        tap(album, R.id.picture_library_picture_right);
        assertTrue(ShadowToast.showedToast("最少选择三张图片"));
        // Neither refusal started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void aTrainingPostFromAFlutterPageHasNoLiveTabAndAsksToShareToTheUsersPage() throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("id", "88");
        // The training page is opened as in PlayerTest; its result is not checked here.
        PageRouter.openPageByUrl(RuntimeEnvironment.getApplication(), PageRouter.train_pigeon_detail, params);
        Robolectric.buildActivity(PigeonDetailFlutterAty.class, nextStarted()).setup();
        Map<String, String> train = new HashMap<>();
        train.put("pigeon_id", "5");
        train.put("house_id", "9");
        // trainPublish carries the pigeon and house ids; the camera it leads to is started later,
        // so it is polled for.
        FlutterBoost.instance().engineProvider().getDartExecutor().invokeFromDart(PlatformUtil.CHANNEL_MESSAGE, "trainPublish", train, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda keep the intent it read, since locals it captures
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor("the camera", () -> (started[0] = nextStarted()) != null);
        Intent camera = started[0];
        assertEquals(CameraAty4.class.getName(), camera.getComponent().getClassName());

        CameraGalleryAty album = openAlbum(camera);
        // On a camera started for a training post, the rl_04 row is hidden.
        assertEquals(View.GONE, lastCamera.findViewById(R.id.rl_04).getVisibility());
        // The publish intent comes from the editor that works on the three pictures picked in this
        // album.
        PushCircleAty push = Robolectric.buildActivity(PushCircleAty.class, nextStartedAfter(editThreePictures(album))).setup().get();
        tap(push, R.id.tv_right);
        // A training post asks whether to share it to the user's page too; yes marks it.
        waitFor("the question", () -> shownText(push, "是否同步到个人社区主页？") != null);
        tap(shownText(push, "确认"));
        // Confirming sets isSync to "2" in the wrapper's training map before the upload starts.
        assertEquals("2", TCVideoEditerWrapper.getInstance().getTrainMap().get("isSync"));
        assertEquals(IntentUpFileService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Back to the pigeon's training page instead of home.
        Intent back = nextStarted();
        assertEquals(PigeonDetailFlutterAty.class.getName(), back.getComponent().getClassName());
    }

    /** The publish screen the editor opens on "next". */
    private static Intent nextStartedAfter(CameraVideoEditAty edit) {
        // Tapping next is what starts the publish screen; its intent is returned unchecked.
        tap(edit, R.id.iv_next);
        return nextStarted();
    }
}
