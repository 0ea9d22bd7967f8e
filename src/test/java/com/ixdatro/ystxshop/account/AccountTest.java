package com.ixdatro.ystxshop.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;
import com.ixdatro.ystxshop.model.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers of the account tests: type into and tap the views of the screen shown, follow the
 * screen it opened, read the last toast and the kept login.
 */
abstract class AccountTest extends ShopTest {

    /** The content of the screen: the fragment a host shows, else the activity's own. */
    static View screen(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) return f.getView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) screen(activity).findViewById(id)).setText(text);
    }

    /** Taps the view of the screen as a user does (ShopTest.tap) and runs what the tap posted. */
    static void tap(Activity activity, int id) {
        waitFor(() -> true);
        tap(screen(activity).findViewById(id));
        waitFor(() -> true);
    }

    /** Starts the screen activity opened last, with its intent, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity activity) {
        Intent intent = nextStarted(activity);
        try {
            Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T next = Robolectric.buildActivity(clazz, intent).setup().get();
            waitFor(() -> true);
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String kept(String key) {
        return SPUtil.getString(RuntimeEnvironment.getApplication(), key);
    }

    static boolean finishing(Activity activity) {
        return activity.isFinishing();
    }

    /** The main screen as the splash opens it. */
    static IndexActivity main() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        return start(IndexActivity.class, bundle);
    }

    /** The mine tab of the member with this phone, once its figures have come. */
    IndexActivity mine(String phone) {
        login(phone);
        IndexActivity index = main();
        tap(index.findViewById(R.id.lay_lh));
        settle(() -> index.mMineResponse != null && texts(decor(index)).contains("我的余额"));
        return index;
    }

    /** The login screen, as the mine tab of a user not logged in opens it. */
    static LoginActivity loginScreen() {
        IndexActivity index = main();
        tap(index.findViewById(R.id.lay_lh));
        return follow(index);
    }

    /** The settings screen, from the mine tab's title bar. */
    ManageUserActivity settings(String phone) {
        return open(mine(phone), "设置");
    }

    /** Taps the view labelled text on the screen and returns the screen the tap opened. */
    static <T extends Activity> T open(Activity from, String text) {
        waitFor(() -> true);
        View view = find(decor(from), text, false);
        assertNotNull(text + " is not shown", view);
        tap(view);
        return follow(from);
    }

    /** The last code the server mailed, as the member reads it. */
    String mailedCode() {
        JsonArray codes = server.state().array("email_codes");
        return codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /**
     * Picks a picture in the album the screen opened (request code 1) and confirms the crop
     * screen it opens in turn; returns the crop screen.
     */
    static Activity pickPhoto(Activity screen) throws IOException {
        File picture = File.createTempFile("album", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = nextStarted(screen);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> true);
        Intent cropIntent = shadowOf(screen).peekNextStartedActivity();
        Activity crop = follow(screen);
        tap(crop, R.id.btn_ba);
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> true);
        return crop;
    }
}
