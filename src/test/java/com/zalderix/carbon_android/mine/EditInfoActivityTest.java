/*
 * Tests EditInfoActivity, where the user renames themself through a text dialog and picks an image
 * that is uploaded as the avatar. The rename test first opens HomeActivity's Mine tab so it can
 * check that the new name reaches that tab after home is paused and resumed. The avatar test
 * answers the permission request and the gallery pick by hand, then reads the user back from the
 * StubServer to check the stored photo URL.
 */
package com.zalderix.carbon_android.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.common.network.HttpMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit name and avatar. */
public class EditInfoActivityTest extends AppTestBase {

    private Activity edit;

    private void start() {
        edit = Robolectric.buildActivity(EditInfoActivity.class, new Intent()).setup().get();
    }

    /**
     * Opens the name dialog from ll_name, types name and taps ok, returning the dialog so a caller
     * can check whether it stayed open after a refused name.
     */
    private Dialog rename(String name) {
        tap(edit.findViewById(R.id.ll_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText(name);
        tap(dialog.findViewById(R.id.tv_ok));
        return dialog;
    }

    @Test
    public void newNameIsSavedAndShownOnMineTabEmptyNameRefused() throws Exception {
        loginAs("13700000911");
        DataManager.setAgree(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TabHost host = home.get().findViewById(android.R.id.tabhost);
        // Child 3 of the tab widget is the Mine tab; running pending transactions makes its
        // fragment's view exist before it is found by the current tab tag.
        host.getTabWidget().getChildTabViewAt(3).performClick();
        home.get().getSupportFragmentManager().executePendingTransactions();
        TextView mineName = home.get().getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag())
                .getView().findViewById(R.id.user_name);
        waitFor(() -> "用户0911".equals(mineName.getText().toString()));

        start();
        TextView name = edit.findViewById(R.id.tv_name);
        assertEquals("用户0911", name.getText().toString());
        // A name of spaces only counts as empty: the toast refuses it and the dialog stays open.
        Dialog dialog = rename("   ");
        assertEquals("昵称不能为空", toastText());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Surrounding spaces are trimmed before saving, so the shown name is 碳友.
        rename(" 碳友 ");
        waitFor(() -> "碳友".equals(name.getText().toString()));
        // Pausing and resuming home makes the Mine tab show the changed name.
        home.pause().resume();
        waitFor(() -> "碳友".equals(mineName.getText().toString()));
    }

    @Test
    public void pickedImageIsUploadedAsAvatarRefusedPermissionToasts() throws Exception {
        loginAs("13700000912");
        start();
        tap(edit.findViewById(R.id.ll_portrait));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        // Answers the last permission request with a denial, which must raise the toast asking for
        // storage permission and start no pick.
        edit.onRequestPermissionsResult(shadowOf(edit).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(edit.getString(R.string.notice_please_permit_sd_permission_then_op), ShadowToast.getTextOfLatestToast());
        shadowOf(edit).getNextStartedActivityForResult(); // the permission request
        assertNull(shadowOf(edit).getNextStartedActivityForResult()); // no pick

        // With the permission granted, the gallery tap goes straight to an ACTION_GET_CONTENT
        // pick.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.ll_portrait));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Four bytes in face.png give the pick result a file to upload; their content is not
        // checked.
        File image = new File(edit.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waits until DataManager flags the user as modified before reading the user back.
        waitFor(DataManager::isModifyUser);
        // Reads the user through the app's own API; the photo URL must lie under the server's
        // files/head/ path, begin with the phone and an underscore, and end in .png.
        String photo = JsonParser.parseString(HttpMethods.getInstance().mApi.postBody("api/auth/getUser", "{}").blockingFirst())
                .getAsJsonObject().getAsJsonObject("data").get("photo").getAsString();
        assertTrue(photo, photo.startsWith(server.baseUrl() + "files/head/13700000912_") && photo.endsWith(".png"));
    }
}
