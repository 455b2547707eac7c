package net.talrozo.colorandphotonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The configuration screen as the home screen starts it: a placed widget, the screen opened for
 * its id, its own views clicked, the widget read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteActivityTest {

    /** The gallery: its cursor gives the _data path of the image file a test wrote. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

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

    private <T extends View> T widgetView(int widgetId, int viewId) {
        return shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(viewId);
    }

    /** Moves a bar to progress as a user's drag does. */
    private static void slide(Activity activity, int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static void pickColor(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(null, position, 0);
    }

    /** Chooses a width x height photo from the gallery, as the Choose image button does. */
    private void pickPhoto(NoteActivity activity, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        activity.findViewById(R.id.btn_choose_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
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

    @Test
    public void removingThePhotoAndPressingOkLeavesTheWidgetWithoutOne() throws IOException {
        int widgetId = placeWidget();
        NoteActivity first = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        pickPhoto(first, 40, 30);
        first.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, widgetView(widgetId, R.id.bg_note).getVisibility());

        NoteActivity again = open("ACTION_WIDGET_CONFIGURE", widgetId);
        again.findViewById(R.id.btn_background_image_clear).performClick();
        again.findViewById(R.id.btn_ok).performClick();

        assertEquals(View.INVISIBLE, widgetView(widgetId, R.id.bg_note).getVisibility());
        assertNull(new DatabaseHelper(context).getNote(widgetId).getBackgroundImageFileName());
        assertFalse(new File(context.getDir("Image", Context.MODE_PRIVATE), "BG" + widgetId + ".jpg").exists());
    }

    @Test
    public void aSavedPresetIsLoadedBackAndReachesTheWidget() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Keep me");

        activity.findViewById(R.id.btn_text_align_right).performClick();
        activity.findViewById(R.id.btn_load_preset).performClick();
        assertEquals(Gravity.RIGHT | Gravity.TOP, note.getGravity());

        activity.findViewById(R.id.btn_text_align_vcenter).performClick();
        slide(activity, R.id.sb_text_size, 8);
        pickColor(activity, R.id.gv_text_colorpicker, 5);
        activity.findViewById(R.id.btn_save_as_preset).performClick();

        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(Gravity.LEFT | Gravity.TOP, note.getGravity());
        activity.findViewById(R.id.btn_load_preset).performClick();

        int blue = 0xff0d47a1;
        assertEquals("Keep me", note.getText().toString());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, note.getGravity());
        assertEquals("20", ((TextView) activity.findViewById(R.id.txt_text_size_sp)).getText().toString());
        assertEquals(blue, note.getCurrentTextColor());
        activity.findViewById(R.id.btn_ok).performClick();
        TextView shown = widgetView(widgetId, R.id.txt_note_right_vcenter);
        assertEquals("Keep me", shown.getText().toString());
        assertEquals(blue, shown.getCurrentTextColor());
        assertEquals(20f, shown.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
