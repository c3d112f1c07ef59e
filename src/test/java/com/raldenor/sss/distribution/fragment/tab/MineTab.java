package com.raldenor.sss.distribution.fragment.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenor.sss.distribution.Backend;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** Steps the mine tab's tests share. */
public final class MineTab {

    private MineTab() {}

    /** Logs in, starts home and opens the mine tab once its summary has loaded. */
    public static ActivityController<HomeActivity> show(String mobile) {
        Backend.logIn(mobile);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // starting home and opening the tab each ask for the summary: wait for every answer
        home.get().findViewById(R.id.tab_mine).performClick();
        Backend.settle();
        return home;
    }

    /** The screen the click on view id of the given activity starts, set up. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> screen) {
        click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the camera or picker the activity started last with a red picture: the camera writes
     * it to the file it was given, a picker hands back its file.
     */
    public static Intent answer(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Intent data = new Intent().setData(Uri.fromFile(picture));
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            // the file behind the app's FileProvider uri (external-path "external" is the storage root)
            String path = request.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath().substring("/external".length());
            try {
                Files.copy(picture.toPath(), new File(Environment.getExternalStorageDirectory(), path).toPath());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            data = null;
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /** Whether the image view shows red (that picture) in its middle. */
    public static boolean showsRed(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(shown) > 200 && Color.green(shown) < 60 && Color.blue(shown) < 60;
    }

    /** Answers the permission request the activity made last as the person does in the system's dialog. */
    public static void answerPermissions(Activity activity, boolean grant) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
