/*
 * Walks the app from its launcher entry through the agreement dialog to each of MainActivity's
 * four tabs, under native graphics and against the server that StubServerProcess starts. At each
 * stop, show prints the texts visible in the dialog or activity and writes a PNG of the screen
 * into target/tour. The shot counter numbers the files in visiting order. The fixed screen
 * qualifiers keep every run's screenshots the same size.
 */
package com.welnotro.mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A tour of the app as a user starts it: the launcher activity (the manifest's MAIN/LAUNCHER), the
 * agreement, MainActivity and its four tabs, against the stand-in server on 127.0.0.1. Prints the
 * texts each screen shows and saves a PNG of each into target/tour/. Run it with
 * {@code mvn -q test -Dtest=Tour} (surefire's default pattern leaves it out of {@code mvn test}).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h760dp-xhdpi")
public class Tour extends AppTest {

    private static final File OUT = new File("target/tour");
    /**
     * Incremented by each show call, so the agreement is 01 and the four tabs are 02 to 05.
     */
    private int shot;

    @Test
    public void tour() throws IOException {
        System.out.println("Stand-in server: " + StubServerProcess.start());
        OUT.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Exactly one activity in the package may answer MAIN/LAUNCHER. Its package and class
        // become the intent's explicit component, so the tour follows the manifest instead of
        // naming SplashActivity.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        show("agreement", splash, agreement);
        agreement.findViewById(R.id.agreement).performClick();

        // The click may start the next screen later, so poll until a started intent is recorded,
        // then take it off the queue.
        Ui.waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cast requires the screen after the agreement to be MainActivity; anything else fails
        // with a ClassCastException.
        MainActivity main = (MainActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();

        // Tab ids and names are paired by index, so both arrays must keep the same length and
        // order.
        int[] tabs = {R.id.m_create_ll, R.id.m_template_ll, R.id.m_topic_ll, R.id.m_mine_ll};
        String[] names = {"creator", "templates", "tutorials", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Gives the tab's server requests time to reply and fill their views before the texts
            // and pixels are captured.
            Ui.settle(2500); // replies from the server arrive, the views they fill settle
            show("tab-" + names[i], main, null);
        }
    }

    /**
     * Turns a started intent's component into a class for buildActivity. An unknown name fails the
     * test as an AssertionError, not a checked exception.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Texts come from the dialog when one is given, otherwise from the activity. The screenshot
     * always shows the activity, with any dialog drawn on top.
     */
    private void show(String name, Activity activity, Dialog dialog) throws IOException {
        // For example, the second call, with "tab-creator", gives the title 02-tab-creator, which
        // also names the PNG.
        String title = String.format("%02d-%s", ++shot, name);
        System.out.println();
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        View top = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(top, texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a decor view that has not been laid out
        // still gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // A translucent dark layer dims the activity before the dialog is drawn over it, like
            // the dim behind a shown dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog. A 720-pixel-wide bitmap and a 600-pixel dialog shift it right by
            // 60. Save and restore keep the translation from affecting later drawing.
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File file = new File(OUT, title + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [screenshot " + file.getPath() + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    /** The texts of the views that are on screen (pages of a pager beside the current one are not). */
    private static void collectTexts(View view, List<String> out) {
        // Prunes the whole subtree when the view is not shown or has no visible rectangle.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped. Kept ones are trimmed and made one line, so each prints on
            // its own indented line.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
