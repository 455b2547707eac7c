/*
 * Sends the provider the broadcasts a home screen sends: an update for a list of widget ids, and a
 * delete for one. The tests then check the widget views Robolectric keeps for each id, the notes
 * in DatabaseHelper and the photo files WidgetUtils writes. Notes and photos are stored directly
 * before each broadcast, so only the provider decides what each widget shows. broadcast runs the
 * main looper until it is idle, so the provider has finished before any assert runs.
 */
package net.talrozo.colorandphotonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;
import net.talrozo.colorandphotonotes.utils.WidgetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The widget provider as the home screen drives it: update and delete broadcasts for placed
 * widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteWidgetProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    private int placeWidget() {
        return shadowOf(appWidgetManager).createWidget(NoteWidgetProviderSmall.class, R.layout.layout_widget);
    }

    /**
     * Builds a base note with 12 sp text on an enabled Color.YELLOW background. imageFileName only
     * names a photo; the file itself has to be written separately with WidgetUtils.
     */
    private static NoteModel note(int widgetId, String text, String imageFileName) {
        NoteModel note = new NoteModel();
        note.setWidgetId(widgetId);
        note.setText(text);
        note.setTextSize(12);
        note.setBackgroundEnabled(true);
        note.setBackgroundBaseColor(Color.YELLOW);
        note.setBackgroundImageFileName(imageFileName);
        return note;
    }

    /** What the home screen sends the provider. */
    private void broadcast(Intent intent) {
        // setClass makes the intent explicit, so only NoteWidgetProviderSmall receives it.
        context.sendBroadcast(intent.setClass(context, NoteWidgetProviderSmall.class));
        // Sent broadcasts wait on the main looper; idling it runs the provider's onReceive before
        // the caller reads any results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void update(int... widgetIds) {
        // EXTRA_APPWIDGET_IDS carries every id in one intent, so a single update has to draw each
        // of them.
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds));
    }

    private View widgetView(int widgetId, int viewId) {
        return shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(viewId);
    }

    @Test
    public void anUpdateOfTwoWidgetsShowsThePhotoOnlyOnTheOneThatHasIt() {
        int withPhoto = placeWidget();
        int withoutPhoto = placeWidget();
        DatabaseHelper db = new DatabaseHelper(context);
        db.insertNote(note(withPhoto, "photo", "beach.jpg"));
        db.insertNote(note(withoutPhoto, "plain", null));
        // Both notes name a photo or not, but only withPhoto gets a bitmap file, so bg_note is
        // visible only where a file exists.
        WidgetUtils.saveBitmapToInternalSorage(context, withPhoto, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        update(withPhoto, withoutPhoto);

        ImageView photo = (ImageView) widgetView(withPhoto, R.id.bg_note);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertNotNull(photo.getDrawable());
        assertEquals(View.INVISIBLE, widgetView(withoutPhoto, R.id.bg_note).getVisibility());
    }

    @Test
    public void anUpdateDrawsEveryWidgetThatHasAStoredNote() {
        int shown = placeWidget();
        int noBackground = placeWidget();
        int noNote = placeWidget();
        int noText = placeWidget();
        DatabaseHelper db = new DatabaseHelper(context);
        NoteModel note = note(shown, "Buy milk", null);
        note.setTextSize(20);
        note.setTextBaseColor(Color.BLUE);
        // 50% transparency on Color.YELLOW (0xffffff00) halves the alpha to 0x80, giving
        // 0x80ffff00.
        note.setBackgroundColorTransparency(50);
        db.insertNote(note);
        // This note names an image but has no file and its background is disabled. Its text
        // background comes out TRANSPARENT and its photo view is hidden.
        NoteModel plain = note(noBackground, "See through", "beach.jpg");
        plain.setBackgroundEnabled(false);
        db.insertNote(plain);
        // Empty text is still stored, so this widget is drawn rather than left loading.
        db.insertNote(note(noText, "", null));

        update(shown, noBackground, noNote, noText);

        TextView text = (TextView) widgetView(shown, R.id.txt_note_left_top);
        assertEquals("Buy milk", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(20f, text.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(0x80ffff00, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(View.INVISIBLE, widgetView(shown, R.id.txt_loading).getVisibility());
        // The container's click starts the configuration screen with the action
        // ACTION_WIDGET_CONFIGURE and this widget's id.
        widgetView(shown, R.id.widget_container).performClick();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ACTION_WIDGET_CONFIGURE", tap.getAction());
        assertEquals(shown, tap.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        TextView seeThrough = (TextView) widgetView(noBackground, R.id.txt_note_left_top);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) seeThrough.getBackground()).getColor());
        assertEquals(View.INVISIBLE, widgetView(noBackground, R.id.bg_note).getVisibility());

        // noNote has no stored note, so the update leaves its loading view visible.
        assertEquals(View.VISIBLE, widgetView(noNote, R.id.txt_loading).getVisibility());

        TextView blank = (TextView) widgetView(noText, R.id.txt_note_left_top);
        assertEquals(View.VISIBLE, blank.getVisibility());
        // An empty note is still visible, with its own background colour.
        assertEquals(Color.YELLOW, ((ColorDrawable) blank.getBackground()).getColor());
    }

    @Test
    public void theTextTakesOneOfNinePositionsByItsAlignment() {
        int[] hAligns = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        int[] vAligns = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
        int[][] views = {
                {R.id.txt_note_left_top, R.id.txt_note_left_vcenter, R.id.txt_note_left_bottom},
                {R.id.txt_note_hcenter_top, R.id.txt_note_hcenter_vcenter, R.id.txt_note_hcenter_bottom},
                {R.id.txt_note_right_top, R.id.txt_note_right_vcenter, R.id.txt_note_right_bottom}};
        DatabaseHelper db = new DatabaseHelper(context);
        // Each of the nine alignment pairs gets its own widget and update. Each pass checks that,
        // of the nine text views, only the one at views[h][v] is visible.
        for (int h = 0; h < 3; h++) {
            for (int v = 0; v < 3; v++) {
                int widgetId = placeWidget();
                NoteModel note = note(widgetId, "Here", null);
                note.setTextHAlign(hAligns[h]);
                note.setTextVAlign(vAligns[v]);
                db.insertNote(note);
                update(widgetId);
                for (int[] row : views) {
                    for (int viewId : row) {
                        assertEquals(viewId == views[h][v] ? View.VISIBLE : View.INVISIBLE, widgetView(widgetId, viewId).getVisibility());
                    }
                }
            }
        }
    }

    @Test
    public void removingAWidgetDeletesItsNoteAndPhoto() {
        int removed = placeWidget();
        int kept = placeWidget();
        DatabaseHelper db = new DatabaseHelper(context);
        db.insertNote(note(removed, "Gone", "beach.jpg"));
        db.insertNote(note(kept, "Stays", null));
        WidgetUtils.saveBitmapToInternalSorage(context, removed, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        // ACTION_APPWIDGET_DELETED here carries a single id in EXTRA_APPWIDGET_ID.
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, removed));

        assertNull(db.getNote(removed));
        // A false return is read as no photo file being left for the removed id.
        assertFalse(WidgetUtils.deleteImageFromInternalStorage(context, removed));
        // The other widget's note is left as it was.
        assertEquals("Stays", db.getNote(kept).getText());
    }
}
