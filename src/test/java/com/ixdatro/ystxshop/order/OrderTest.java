package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.ShopTest;
import com.ixdatro.ystxshop.model.common.Constant;
import com.kevin.crop.UCrop;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Base of the cart, checkout, order, refund and address tests: the member 13800000001 (balance
 * 1280.50, pay password 666666, 520 points, two addresses, orders 1 to 5: to pay, paid, shipped,
 * finished, paid with a refund asked) is logged in, on a tall screen so that lists show all their
 * rows; helpers that let the clock run, read the screen and press what the user presses.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class OrderTest extends ShopTest {

    @Before
    public void logIn() {
        login("13800000001");
    }

    /** The visible texts of the activity's window. */
    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity's window shows all the texts. */
    protected static void shows(Activity activity, String... wanted) {
        try {
            settle(() -> screen(activity).containsAll(java.util.Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + java.util.Arrays.asList(wanted) + " on " + screen(activity), e);
        }
    }

    /** Taps the visible view that shows text (the first one, in layout order). */
    protected static void press(Activity activity, String text) {
        frame(activity);
        View view = find(activity.getWindow().getDecorView(), text, false);
        assertNotNull("nothing shows " + text + " in " + screen(activity), view);
        tap(view);
        tick(100);
    }

    /**
     * From a photo slot's dialog: 从相册选择, then the album answers a copy of the stand-in's
     * picture (saved under name in the app's picture folder) and the crop answers it unchanged.
     */
    protected static void pickPhoto(Activity activity, String name) throws Exception {
        new File(Constant.APP_PATH).mkdirs(); // the main screen makes it when the app starts
        press(activity, "从相册选择");
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = new File(Constant.PIC_PATH, name);
        Files.copy(Paths.get("stubs/shopserver/picture.png"), photo.toPath());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
    }

    /** Presses the view id nearest to the view that shows text (in its row). */
    protected static void pressNear(Activity activity, String text, int id) {
        tap(near(activity, text, id));
        tick(100);
    }

    /** The view id nearest to the view that shows text (in its row). */
    protected static View near(Activity activity, String text, int id) {
        frame(activity);
        View view = find(activity.getWindow().getDecorView(), text, false);
        assertNotNull("nothing shows " + text + " in " + screen(activity), view);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /** Lays the window out as the next frame would, so that lists show what they were told. */
    protected static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.isLayoutRequested()) {
            android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    /** Presses the view id of the dialog shown last (ConfirmDialog's btn_bb confirms). */
    protected static void pressInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(id));
        tick(100);
    }

    /** Presses the positive button of the alert shown last. */
    protected static void confirmAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            tap(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            tap(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        tick(100);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast text. */
    protected static void toasts(String text) {
        try {
            settle(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast wanted: " + text + ", shown last: " + toast(), e);
        }
    }

    /** Waits until the activity starts another one, and returns its intent. */
    protected static Intent awaitStarted(Activity activity) {
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Puts a row into the member's cart. */
    protected void cartRow(String recId, String goodsId, String specId, String quantity) {
        JsonObject row = new JsonObject();
        row.addProperty("rec_id", recId);
        row.addProperty("user_id", "1");
        row.addProperty("goods_id", goodsId);
        row.addProperty("spec_id", specId);
        row.addProperty("quantity", quantity);
        server.state().array("carts").add(row);
    }

    /** The activity the given one started last (null when none). */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts what the intent names, with its extras, as the app started it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent.getExtras());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Bundle keys(int which, String title, String key3) {
        Bundle bundle = keys(which, title);
        bundle.putString("KEY_3", key3);
        return bundle;
    }

    protected JsonObject order(String orderId) {
        return server.state().find("orders", "order_id", orderId);
    }

    protected JsonObject member() {
        return server.state().member("1");
    }
}
