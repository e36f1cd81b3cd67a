package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens the Mine tab after login; finds views of the screen shown in it; answers dialogs. */
abstract class MineScreens extends AppTestBase {

    protected MainActivity main;

    protected void openMine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.SEND_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = loginToMain();
        click(main, R.id.rb_mine);
    }

    protected Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_mine);
    }

    protected View view(int id) {
        return shown().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a settings row from the Mine tab. */
    protected void openSetting(int row) {
        click(view(R.id.titlebar_right_text));
        click(view(row));
    }

    /** Presses a button of the latest dialog: an id, or a text such as the picker's 确定. */
    protected static void press(Object button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(button instanceof Integer ? root.findViewById((Integer) button) : find(root, TextView.class, button).get(0));
    }

    /** The views of the type under root, with the given text when text is not null. */
    static <T extends View> List<T> find(View root, Class<T> type, Object text) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
            }
        }
        return found;
    }

    /** Hands an activity's result back to the main activity that started it for a result. */
    protected void handBack(Intent request, Activity done) {
        shadowOf(main).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    protected static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
