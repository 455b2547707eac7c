package net.talrozo.colorandphotonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The configuration screen as the home screen starts it: a placed widget, the screen opened for
 * its id, its own views clicked, the widget read back.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    private int placeWidget() {
        return shadowOf(appWidgetManager).createWidget(NoteWidgetProviderSmall.class, R.layout.layout_widget);
    }

    private NoteActivity open(String action, int widgetId) {
        Intent intent = new Intent(action).setClass(context, NoteActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
    }

    private TextView widgetView(int widgetId, int viewId) {
        return (TextView) shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(viewId);
    }

    @Test
    public void okSavesTheNoteAndDrawsTheWidget() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        ((EditText) activity.findViewById(R.id.edt_note)).setText("Buy milk");
        activity.findViewById(R.id.btn_ok).performClick();

        NoteModel stored = new DatabaseHelper(context).getNote(widgetId);
        assertEquals("Buy milk", stored.getText());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        TextView note = widgetView(widgetId, R.id.txt_note_left_top);
        assertEquals("Buy milk", note.getText().toString());
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(activity.isFinishing());
    }
}
