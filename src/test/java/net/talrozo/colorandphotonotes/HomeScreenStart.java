/*
 * Acts as the home screen in a single run: it places a Small note widget, starts the configuration
 * screen for that widget's id, types the note from the system property note and presses OK. It
 * then prints the result code the screen set. For each visible text view of the widget other than
 * txt_loading, it also prints the text, the view's resource name, its size in sp and its text and
 * background colours. Nothing is asserted, so the run only reports what the widget ends up
 * showing.
 */
package net.talrozo.colorandphotonotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays the home screen's part. It places a Small note widget, opens its configuration
 * screen, types the note given as -Dnote=..., presses OK and prints what the placed widget shows.
 * Run it with: mvn -q test -Dtest=HomeScreenStart -Dnote="Buy milk"
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {

    @Test
    public void placeConfigureAndShow() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // createWidget returns a fresh id whose view is inflated from layout_widget for the Small
        // provider; that id ties the screen's work to the widget read back below.
        int widgetId = shadowOf(appWidgetManager).createWidget(NoteWidgetProviderSmall.class, R.layout.layout_widget);

        // This is the configure intent a home screen sends for a newly placed widget, carrying its
        // id.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(context, NoteActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup takes the activity through create, start and resume, so its views exist before the
        // text is typed.
        ActivityController<NoteActivity> controller = Robolectric.buildActivity(NoteActivity.class, intent).setup();
        NoteActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_note)).setText(System.getProperty("note", "Buy milk"));
        activity.findViewById(R.id.btn_ok).performClick();

        // A screen that never set a result shows up here as a plain number rather than RESULT_OK.
        int resultCode = shadowOf(activity).getResultCode();
        System.out.println("Result: " + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : String.valueOf(resultCode)));
        ViewGroup widget = (ViewGroup) shadowOf(appWidgetManager).getViewFor(widgetId);
        for (int i = 0; i < widget.getChildCount(); i++) {
            View child = widget.getChildAt(i);
            // txt_loading is skipped so that a widget still in its loading state prints nothing,
            // and hidden text views are skipped so only the view for the note's alignment is
            // printed.
            if (child.getId() != R.id.txt_loading && child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                TextView note = (TextView) child;
                // Text size is held in pixels, and dividing by scaledDensity gives sp; for
                // example, 24 px at a scaledDensity of 2 prints 12 sp.
                float sp = note.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
                System.out.println("Widget " + widgetId + " shows: \"" + note.getText() + "\" at "
                        + context.getResources().getResourceEntryName(note.getId()));
                // The background is cast to ColorDrawable, so this line needs the text view's
                // background to be a plain colour.
                System.out.printf("Text size: %.0f sp, text colour: #%08x, background colour: #%08x%n",
                        sp, note.getCurrentTextColor(), ((ColorDrawable) note.getBackground()).getColor());
            }
        }
    }
}
