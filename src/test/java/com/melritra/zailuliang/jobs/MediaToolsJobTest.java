package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.AppHost;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.service.UploadImgService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/** J20 media tools, run from the start: pictures picked from the gallery, cropped, uploaded through UploadImgService. */
public class MediaToolsJobTest extends AppJob {
    @Before
    public void gallery() throws Exception {
        Gallery.install();
    }

    /** The gallery app hands back the picture the user chose, to the screen that asked for one. */
    static void choose(AppHost host, File picture) throws Exception {
        Activity top = host.top();
        Intent asked = shadowOf(top).peekNextStartedActivityForResult() != null
                ? shadowOf(top).getNextStartedActivityForResult().intent : null;
        Intent pick = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        shadowOf(top).receiveResult(asked != null ? asked : pick, Activity.RESULT_OK, new Intent().setData(Gallery.uri(picture)));
        host.runUntilRest();
    }

    static void drag(android.view.View view, float fromX, float fromY, float toX, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Android runs the services the app started (the picture upload). */
    static void runServices(AppHost host) throws Exception {
        Intent started;
        while ((started = shadowOf(host.app).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(UploadImgService.class.getName())) {
                Robolectric.buildService(UploadImgService.class, started).create().startCommand(0, 1);
            }
        }
        host.runUntilRest();
    }

    /**
     * A forum post with two pictures picked in the app's picker: the picked picture opens large; on 发表 both are
     * uploaded through UploadImgService and the post keeps their addresses.
     */
    @Test
    public void aPostWithTwoPicturesUploadsThem() throws Exception {
        Gallery.add("street.png", 400, 300, Color.RED);
        Gallery.add("park.png", 300, 400, Color.GREEN);
        host.logIn("13900003333", "abc12345");
        host.tapText("论坛");
        host.tap(R.id.forum_index_top_publish_iv);
        for (int i = 0; i < 6 && host.top().getClass().getSimpleName().endsWith("GuideActivity"); i++) {
            host.tap(R.id.post_guide_layout);
        }
        host.type(R.id.forum_publish_post_title, "老街的早晨");
        host.type(R.id.forum_publish_post_content, "拍了两张照片");
        host.report("publish");
        host.picture("post-publish");
        android.widget.GridView grid = (android.widget.GridView) host.view(R.id.forum_publish_post_img_templete_gv);
        host.click(grid.getChildAt(grid.getChildCount() - 1));
        host.tapText("从相册选择");
        android.widget.GridView photos = (android.widget.GridView) host.view(R.id.photos_gv);
        host.click(photos.getChildAt(0).findViewById(R.id.checkbox));
        host.click(photos.getChildAt(1).findViewById(R.id.checkbox));
        host.picture("post-picker");
        host.tapText("完成");
        Thread.sleep(500);
        host.runUntilRest();
        grid = (android.widget.GridView) host.view(R.id.forum_publish_post_img_templete_gv);
        host.click(grid.getChildAt(0));
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.ShowImageActivity);
        host.picture("post-large");
        host.back();
        host.tapText("发表");
        runServices(host);
        List<JsonObject> uploads = store().items("upload");
        assertEquals(2, uploads.size());
        List<JsonObject> posts = store().items("forumpost");
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("老街的早晨", Store.str(post, "title"));
        for (JsonObject upload : uploads) {
            assertTrue(Store.str(post, "images"), Store.str(post, "images").contains(Store.str(upload, "name")));
        }
        // the forum's newest posts show it with its pictures
        host.tapText("热点帖子");
        host.tapText("最新发帖");
        host.picture("post-in-list");
        assertTrue(host.texts().toString(), host.shows("老街的早晨"));
        host.assertNoCrash();
    }

    /** A garden secret with a picture: chosen in the gallery, cropped (really cut), uploaded, the secret published. */
    @Test
    public void pictureSecretIsCroppedAndUploaded() throws Exception {
        File photo = Gallery.add("photo1.png", 400, 300, Color.BLUE);
        host.logIn("13900002222", "abc12345");
        host.tapText("首页");
        host.tapText("秘密花园");
        host.tap(R.id.put_secret_layout);
        host.tapText("相册");
        choose(host, photo);
        assertTrue(host.top() instanceof CropImgActivity);
        // the user drags the frame's bottom-right corner to the picture's middle: the left-top quarter stays
        android.view.View crop = host.view(R.id.cropview);
        float scale = Math.min(crop.getWidth() / 400f, crop.getHeight() / 300f);
        float left = (crop.getWidth() - 400 * scale) / 2;
        float top = (crop.getHeight() - 300 * scale) / 2;
        drag(crop, left + 400 * scale, top + 300 * scale, left + 200 * scale, top + 150 * scale);
        host.picture("crop");
        host.tapText("保存");
        Thread.sleep(500);
        host.runUntilRest();
        host.picture("put-pics");
        host.tapText("发表");
        assertEquals("请选择要发表的秘密标签!", host.toast());
        host.tapText("职场");
        host.type(R.id.garden_put_secrent_edit, "楼下的猫今天对我笑了");
        host.tapText("发表");
        runServices(host);
        host.report("published");
        JsonObject secret = null;
        for (JsonObject item : store().items("secret")) {
            if (Store.str(item, "msg").equals("楼下的猫今天对我笑了")) {
                secret = item;
            }
        }
        assertNotNull("the secret is kept", secret);
        assertEquals("1", Store.str(secret, "status"));
        assertEquals("3", Store.str(secret, "type_id"));
        List<JsonObject> uploads = store().items("upload");
        assertEquals(1, uploads.size());
        String name = Store.str(uploads.get(0), "name");
        assertTrue(Store.str(secret, "pics"), Store.str(secret, "pics").contains(name));
        // the kept picture is the cut one: its name holds its size, the quarter of the 400 x 300 photo
        assertTrue(name, name.endsWith("_200_150.png"));
        host.assertNoCrash();
    }

    /** The home's scan button: a QR code picture chosen in the gallery is decoded and the link it holds opens. */
    @Test
    public void scanQrCodeFromAPicture() throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("https://www.example.org/hello", com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        android.graphics.Bitmap code = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Gallery.add("code.png", code);
        // the phone plays the scanner's beep (a short sound)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        Gallery.add("other.png", 200, 200, Color.GREEN);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // the home title bar's scan button (left)
        host.tap(R.id.rl_left);
        // the phone's back camera; Android creates the camera preview's surface
        android.view.SurfaceView preview = host.top().findViewById(R.id.preview_view);
        for (android.view.SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        host.runUntilRest();
        host.report("scan");
        host.picture("scan");
        host.tap(R.id.iv_picture);
        host.tap(R.id.checkbox);
        host.tapText("完成");
        Thread.sleep(500);
        host.runUntilRest();
        host.report("scanned");
        // the code's link is not one of the app's pages: the app opens it as a web page
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.WebViewActivity);
        String link = host.top().getIntent().getStringExtra(com.melritra.zailuliang.activity.WebViewActivity.INTENT_KEY);
        assertTrue(link, link.contains("https://www.example.org/hello"));
        assertTrue(host.server.getOperates().contains("urlmapping"));
        host.assertNoCrash();
    }
}
