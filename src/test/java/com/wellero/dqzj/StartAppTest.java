/*
 * Launches the app the way the system launcher would. First it checks that the manifest's launch
 * intent points at LoginActivity. It then builds that screen and asserts that the account field,
 * password field and login button exist. Next it draws the window into a bitmap and writes it as a
 * PNG. Native graphics mode is needed so that drawing produces real pixels. Finally it compares
 * two pixels so that an all-blank render fails.
 */
package com.wellero.dqzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellero.dqzj.ui.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the manifest's launcher against the backend stand-in and writes a
 * PNG of the screen to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // Resets the server and the Session before the screen starts, so the login screen meets a
        // fresh backend.
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // A condition that is already true idles the main looper once, so posted work runs before
        // views are checked and drawn.
        Backend.waitFor(() -> true);
        assertTrue(activity.findViewById(R.id.edt_account) instanceof EditText);
        assertTrue(activity.findViewById(R.id.edt_password) instanceof EditText);
        assertTrue(activity.findViewById(R.id.btn_login) instanceof Button);

        View root = activity.getWindow().getDecorView();
        // setup() has laid the window out, so the decor view has a real width and height to size
        // the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the target/screenshots default.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        // The result is not checked; an existing folder is fine.
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote image data.
        assertTrue(png.length() > 0);
        // not blank: the button's fill differs from the window's background below the form
        View button = activity.findViewById(R.id.btn_login);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Compares a pixel just inside the bottom-left corner with one a quarter across and
        // halfway down the button. Equal colours would mean nothing was drawn.
        assertNotEquals(bitmap.getPixel(1, root.getHeight() - 2),
                bitmap.getPixel(at[0] + button.getWidth() / 4, at[1] + button.getHeight() / 2));
    }
}
