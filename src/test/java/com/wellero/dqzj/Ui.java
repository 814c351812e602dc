package com.wellero.dqzj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.dqzj.ui.widget.ImageCodeDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screen steps shared by the tests: open, type, tap, find, wait. */
public final class Ui {

    /** screens opened since the test began; Backend.start() forgets those of earlier tests */
    static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Stops every screen a test opened, so that none stays subscribed to the EventBus. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Taps a view. ButterKnife's debounce is static and reopens through a posted runnable:
     * open it first and run the looper after, so no test leaves it shut for the next one.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last, checked to open the given screen. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static Intent waitStarted(Activity a, Class<?> cls) {
        Backend.waitFor(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    public static void waitToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the list out tall enough for its rows and returns the row at pos. */
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view showing this text in the tree, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the given type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Button dialogButton(String label) {
        return (Button) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Taps the time button, answers the image code that the dialog shows; returns the SMS code sent. */
    public static String requestSms(Activity a, int timeButton, String phone) {
        click(a, timeButton);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_code)).getDrawable() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_img_code)).setText(Backend.server().getImageCode());
        dialog.findViewById(R.id.btn_img_code_confirm).performClick();
        Backend.waitFor(() -> !a.findViewById(timeButton).isEnabled());
        return Backend.server().getSmsCode(phone);
    }
}
