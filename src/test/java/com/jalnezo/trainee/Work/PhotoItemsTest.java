/*
 * Robolectric tests of the Work tab's photo-based items. Each test opens an item from
 * gv_trainee_data by id, fills its form, feeds picker results back to MainActivity, submits to the
 * server and checks the detail screen and the stored item. Before each test, photos gets two local
 * images, one from cameraPhoto and one small PNG from photo. WorkItemApi.review sets approved or
 * rejected states directly, so tests reach resubmit and withdraw paths. Shown photos are
 * downloaded from their urls and compared byte for byte, or by size when the picked file is over
 * 100 KB.
 */
package com.jalnezo.trainee.Work;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Work.New.EmploymentAgreementFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationDetailFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationFragment;
import com.jalnezo.trainee.Work.New.IndependentAccommodationDetailFragment;
import com.jalnezo.trainee.Work.New.InternshipAgreementFragment;
import com.jalnezo.trainee.Work.New.SampleOneDetailFragment;
import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.PhotoPreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import static com.jalnezo.trainee.Work.WorkHomeTest.clickItem;
import static com.jalnezo.trainee.Work.WorkHomeTest.openWork;
import static com.jalnezo.trainee.Work.WorkHomeTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoItemsTest extends AppTestBase {

    /**
     * Base of the file urls the tests expect for download links and sample pictures.
     */
    static final String FILES = "http://api.internship.example:8080/files/";
    MainActivity main;
    File[] photos;

    @Before
    public void device() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Made fresh before each test: one camera-style photo and one solid-colour PNG.
        photos = new File[]{cameraPhoto("a.jpg"), photo("b.png", 0xFFCC6633)};
        main = openWork(loginToMain());
    }

    /** A picture in the app's files dir, as the camera or gallery leaves one. */
    static File photo(String name, int color) throws Exception {
        // A 64 by 48 ARGB bitmap is at most 12,288 raw bytes, so the PNG stays far below the 100
        // KB compression limit checked later.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    View view(int id) {
        // Reads from whichever fragment main shows now, so after navigation it finds the new
        // screen's views.
        return shown(main).getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void clickIn(int id) {
        click(view(id));
    }

    /** Taps the grid's add tile and hands the picker's choice back; waits until the photos are uploaded. */
    void pick(int gridId, File... files) throws Exception {
        final GridView grid = (GridView) view(gridId);
        // The add tile is the grid's last position.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        // Idling lets the tap start the picker before its intent is taken.
        ShadowLooper.idleMainLooper();
        Intent picker = nextStarted(main);
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        // All paths come back in one result under select_result.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> { // the grid shows the uploaded photos (over 100 KB: their compressed copies) besides the add tile
            int shown = 0;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Counts every item except the add marker string.
                shown += "add".equals(grid.getAdapter().getItem(i)) ? 0 : 1;
            }
            // Compares with files.length rather than adding to the earlier count, so a second pick
            // replaces the first, as the accommodation test expects.
            return shown == files.length;
        });
    }

    /** Submits, and opens the new item from the grid once the form is gone. */
    void submitAndOpen(int type, int index) throws Exception {
        clickIn(R.id.bt_submit);
        waitForToast("提交成功");
        // On success the form closes back to NewWorkFragment.
        assertTrue(shown(main) instanceof NewWorkFragment);
        // index is the grid position and type the item id; a non-zero itmId shows the item now
        // links to the submitted one.
        assertTrue(WorkHomeTest.item(main, R.id.gv_trainee_data, index).itmId != 0);
        clickItem(main, R.id.gv_trainee_data, type);
    }

    /** A first pick asks for the camera and storage; the home screen hands the answer on, and the picker opens. */
    @Test
    public void pickerOpensOnceThePermissionIsGranted() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Denying camera and storage makes the first pick ask for them.
        app.denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN); // the check-in tab asks for none
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_data, 100010);
        GridView grid = (GridView) view(R.id.edit_list_view);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        // The request main made is captured so it can be answered.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction()); // no picker yet
        app.grantPermissions(asked.requestedPermissions);
        // The answer goes to main, not the fragment; the all-zero array is PERMISSION_GRANTED for
        // each permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the picker is the next started screen.
        assertEquals(PhotoPickerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The detail's photo grid shows the uploaded photos, served back as they were picked (over 100 KB: compressed). */
    void assertPhotosShown(File... files) throws Exception {
        final GridView grid = (GridView) view(R.id.grid_view);
        // Waits until the grid holds exactly one item per file.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == files.length);
        ArrayList<byte[]> served = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // Each grid item is a url string, and opening it downloads the stored image.
            try (InputStream in = new URL((String) grid.getAdapter().getItem(i)).openStream()) {
                served.add(readAll(in));
            }
        }
        for (File f : files) { // the server stores them in any order
            byte[] picked = Files.readAllBytes(f.toPath());
            // A served image matches if identical, or, for a picked file over 102,400 bytes, if it
            // is smaller and has the same width and height, as a compressed copy would.
            assertTrue(served.stream().anyMatch(b -> Arrays.equals(b, picked)
                    || picked.length > 100 * 1024 && b.length < picked.length && bounds(b).equals(bounds(picked))));
        }
    }

    static String bounds(byte[] image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixels are allocated; the result reads like 64x48.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, options);
        return options.outWidth + "x" + options.outHeight;
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns 0 only for an empty buffer, so with 4096 bytes the loop ends at end of
        // stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Picks the option at index in the latest picker dialog. */
    void choose(int id, int index) {
        // The tapped field opens a dialog holding a NumberPicker; its value is set directly, not
        // scrolled.
        clickIn(id);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class)).setValue(index);
        // Confirms with the button whose text is 确定.
        click(find(root, "确定"));
    }

    static View find(View v, Object what) {
        // what is either a Class, matched by isInstance, or a string, matched against a TextView's
        // text; the search is depth-first and returns the first match in child order, or null.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v) : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        View found = null;
        // Stops as soon as a child's subtree gives a match.
        for (int i = 0; found == null && v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            found = find(((android.view.ViewGroup) v).getChildAt(i), what);
        }
        return found;
    }

    JSONObject lastItem() throws Exception {
        // The newest item is the last one in the store's list.
        return server.store.list("items").getJSONObject(server.store.list("items").length() - 1);
    }

    @Test
    public void feeOrInsurancePhotosSubmittedAndShown() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100008);
        assertEquals("实习保险", text(R.id.titlebar_title));
        // Submitting with no photos is refused with a toast.
        clickIn(R.id.bt_submit);
        assertEquals("请选择图片！", latestToast());

        pick(R.id.grid_view, photos);
        // Item 100008 sits at grid position 1.
        submitAndOpen(100008, 1);
        assertEquals(100008, lastItem().getInt("type"));
        assertTrue(shown(main) instanceof SubmitWorkDetailFragment);
        assertPhotosShown(photos);

        stubserver.WorkItemApi.review(lastItem().getLong("id"), 1, null); // insurance is a once-only type
        clickIn(R.id.titlebar_left);
        clickItem(main, R.id.gv_trainee_data, 100008);
        // A filled date shows the detail has loaded.
        waitFor(() -> !text(R.id.tv_date).isEmpty());
        // Once approved, this type offers no resubmit.
        assertEquals(View.GONE, view(R.id.bt_resubmit).getVisibility());
    }

    /** A photo removed in the preview leaves the grid and is not submitted. */
    @Test
    public void photoRemovedInPreviewIsNotSubmitted() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100008);
        pick(R.id.grid_view, photos);
        GridView grid = (GridView) view(R.id.grid_view);
        // Tapping a photo opens the preview with every photo in EXTRA_PHOTOS.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent preview = nextStarted(main);
        ArrayList<String> kept = new ArrayList<>(preview.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS));
        // Removing the first path acts as deleting that photo in the preview; the rest returns
        // under preview_result.
        kept.remove(0);
        shadowOf(main).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra("preview_result", kept));
        assertEquals(2, grid.getAdapter().getCount()); // the kept photo and the add tile
        submitAndOpen(100008, 1);
        // One url in the comma-separated urls field: only the kept photo went with the item.
        assertEquals(1, lastItem().getString("urls").split(",").length);
    }

    @Test
    public void approvedFeeOfAManyTimesTypeIsSubmittedAgain() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100007);
        pick(R.id.grid_view, photos[0]);
        submitAndOpen(100007, 0);
        long first = lastItem().getLong("id");
        // Status 1 approves the first item; unlike 100008, this type then shows resubmit.
        stubserver.WorkItemApi.review(first, 1, null);
        clickIn(R.id.titlebar_left);
        clickItem(main, R.id.gv_trainee_data, 100007);
        waitFor(() -> view(R.id.bt_resubmit).getVisibility() == View.VISIBLE);

        // Resubmit opens a new form whose submit makes a second item with a different id.
        clickIn(R.id.bt_resubmit);
        pick(R.id.grid_view, photos[1]);
        clickIn(R.id.bt_submit);
        // Waits for the form to close back to the Work tab.
        waitFor(() -> shown(main) instanceof NewWorkFragment);
        assertEquals(100007, lastItem().getInt("type"));
        assertTrue(lastItem().getLong("id") != first);
        clickItem(main, R.id.gv_trainee_data, 100007);
        // The detail now shows only the second photo.
        assertPhotosShown(photos[1]);
    }

    @Test
    public void sampleFormLinkCopiedThenSignedFormSubmitted() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100010);
        assertEquals("自主实习", text(R.id.titlebar_title));
        String link = FILES + "internship-apply.html";
        // The download link is filled in after loading.
        waitFor(() -> link.equals(text(R.id.tv_download_url)));
        // The item comes with two sample pictures.
        assertEquals(2, ((com.jalnezo.trainee.CustomerViews.HorizontalListView) view(R.id.show_list_view)).getAdapter().getCount());
        clickIn(R.id.bt_copy);
        assertEquals("下载链接已复制到粘贴板", latestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the link.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clickIn(R.id.tv_download_url);
        Intent open = nextStarted(main);
        // Tapping the link itself starts an ACTION_VIEW intent for it.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());

        clickIn(R.id.bt_submit);
        assertEquals("请选择图片！", latestToast());
        pick(R.id.edit_list_view, photos);
        // Item 100010 sits at grid position 3.
        submitAndOpen(100010, 3);
        assertTrue(shown(main) instanceof SampleOneDetailFragment);
        assertEquals("实习申请表审批单", text(R.id.tv_hint));
        assertPhotosShown(photos);
        GridView grid = (GridView) view(R.id.grid_view);
        // Tapping photo 1 opens the preview with the grid's urls in the same order.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent preview = nextStarted(main);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(1), preview.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS).get(1));
    }

    @Test
    public void agreementTemplatesLinkAndSamples() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100012);
        assertTrue(shown(main) instanceof InternshipAgreementFragment);
        waitFor(() -> (FILES + "internship-agreement.html").equals(text(R.id.tv_download_url)));
        clickIn(R.id.bt_copy);
        assertEquals("下载链接已复制到粘贴板", latestToast());

        // Back to the Work tab before opening the next item.
        clickIn(R.id.titlebar_left);
        clickItem(main, R.id.gv_trainee_data, 100018);
        assertTrue(shown(main) instanceof EmploymentAgreementFragment);
        assertEquals("就业协议", text(R.id.titlebar_title));
        waitFor(() -> (FILES + "employment-agreement.html").equals(text(R.id.tv_download_url)));
        com.jalnezo.trainee.CustomerViews.HorizontalListView samples = (com.jalnezo.trainee.CustomerViews.HorizontalListView) view(R.id.show_list_view);
        // Tapping sample 1 starts the preview with both sample urls and EXTRA_CURRENT_ITEM set to
        // 1.
        samples.performItemClick(samples.getAdapter().getView(1, null, samples), 1, 1);
        Intent preview = nextStarted(main);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(FILES + "sample-100018-1.png", FILES + "sample-100018-2.png"),
                preview.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS));
        assertEquals(1, preview.getIntExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, 0));
        try (InputStream in = new URL(FILES + "sample-100018-2.png").openStream()) {
            // 0x89 is the first byte of the PNG signature.
            assertEquals(0x89, readAll(in)[0] & 0xFF); // the server serves the sample picture
        }
    }

    @Test
    public void enterpriseQualificationChecksCodeAndLicence() throws Exception {
        clickItem(main, R.id.gv_trainee_data, 100011);
        ((EditText) view(R.id.et_company_name)).setText("无锡数码科技有限公司");
        // Picker indexes 2, 1 and 1 come back on the detail as the labels checked below.
        choose(R.id.tv_industry, 2);
        choose(R.id.tv_company_type, 1);
        choose(R.id.tv_company_number, 1);
        ((EditText) view(R.id.et_company_code)).setText("91320200MA1234567");
        // A 17-character code is refused; the 18-character one below passes.
        clickIn(R.id.bt_submit);
        assertEquals("请填写正确统一社会信用代码", latestToast());
        ((EditText) view(R.id.et_company_code)).setText("91320200MA12345678");
        clickIn(R.id.bt_submit);
        // With the code accepted, the missing licence photo is reported next.
        assertEquals("请上传企业营业执照照片", latestToast());

        pick(R.id.grid_view, photos[0]);
        // Item 100011 sits at grid position 4.
        submitAndOpen(100011, 4);
        assertTrue(shown(main) instanceof EnterpriseQualificationDetailFragment);
        assertPhotosShown(photos[0]);
        assertEquals("无锡数码科技有限公司", text(R.id.tv_company_name));
        assertEquals("金融", text(R.id.tv_industry));
        assertEquals("民营企业", text(R.id.tv_company_type));
        assertEquals("20-99人", text(R.id.tv_company_scale));
        assertEquals("91320200MA12345678", text(R.id.tv_company_code));

        stubserver.WorkItemApi.review(lastItem().getLong("id"), -1, "照片不清晰"); // the teacher rejects it
        clickIn(R.id.titlebar_left);
        clickItem(main, R.id.gv_trainee_data, 100011);
        waitFor(() -> view(R.id.bt_resubmit).getVisibility() == View.VISIBLE);
        // A rejected item cannot be withdrawn: cancel is hidden while resubmit shows.
        assertEquals(View.GONE, view(R.id.bt_cancel_audit).getVisibility());
        clickIn(R.id.bt_resubmit);
        // Resubmit reopens the form.
        assertTrue(shown(main) instanceof EnterpriseQualificationFragment);
    }

    @Test
    public void independentAccommodationLocatedAndSubmitted() throws Exception {
        // @Before grants only camera and storage, so the location permissions are added here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        clickItem(main, R.id.gv_trainee_data, 100013);
        clickIn(R.id.bt_submit);
        // Submitting before a location fix is refused.
        assertEquals("请打开定位并获取当前所在位置", latestToast());

        clickIn(R.id.switch_view);
        assertEquals(View.VISIBLE, view(R.id.rl_location).getVisibility());
        // Reflection reaches the Geocoder in the shown fragment's mGeocodeSearch so its
        // reverse-geocode answer can be stubbed.
        Field search = shown(main).getClass().getDeclaredField("mGeocodeSearch");
        search.setAccessible(true);
        Object geocodeSearch = search.get(shown(main));
        Field g = geocodeSearch.getClass().getDeclaredField("mGeocoder");
        g.setAccessible(true);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "江苏省无锡市滨湖区蠡湖大道1号");
        shadowOf((Geocoder) g.get(geocodeSearch)).setFromLocation(Collections.singletonList(place));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> "江苏省无锡市滨湖区蠡湖大道1号".equals(text(R.id.tv_location)));

        ((EditText) view(R.id.et_address_detail)).setText("3号楼201室");
        // Index 1 shows as 自主住宿 on the detail and is stored as type 2.
        choose(R.id.tv_accommodation_type, 1);
        clickIn(R.id.bt_submit);
        assertEquals("请添加住宿地点照片！", latestToast());
        pick(R.id.grid_view, photos);
        pick(R.id.grid_view, photos[1]); // the camera photo is left out in the picker
        // Item 100013 sits at grid position 6.
        submitAndOpen(100013, 6);
        assertTrue(shown(main) instanceof IndependentAccommodationDetailFragment);
        assertPhotosShown(photos[1]);
        // The detail joins the geocoded address and the typed detail with no separator.
        assertEquals("江苏省无锡市滨湖区蠡湖大道1号3号楼201室", text(R.id.tv_location));
        assertEquals("自主住宿", text(R.id.tv_accommodation_type));
        JSONObject lodging = lastItem().getJSONObject("selflodging");
        assertEquals(2, lodging.getInt("type"));
        // The stored latitude is the fix's 31.5.
        assertEquals(31.5, lodging.getDouble("lat"), 1e-6);

        long id = lastItem().getLong("id");
        clickIn(R.id.bt_cancel_audit); // withdrawn while pending
        waitForToast("撤回成功");
        assertTrue(shown(main) instanceof NewWorkFragment);
        // Withdrawing removes the item from the store, so find returns null.
        assertEquals(null, server.store.find("items", "id", id));
    }
}
