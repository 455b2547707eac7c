package net.talrozo.colorandphotonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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

    private void broadcast(String action, String extra, Object ids) {
        Intent intent = new Intent(action).setClass(context, NoteWidgetProviderSmall.class);
        if (ids instanceof int[]) intent.putExtra(extra, (int[]) ids);
        else intent.putExtra(extra, (Integer) ids);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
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
        WidgetUtils.saveBitmapToInternalSorage(context, withPhoto, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{withPhoto, withoutPhoto});

        ImageView photo = (ImageView) widgetView(withPhoto, R.id.bg_note);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertNotNull(photo.getDrawable());
        assertEquals(View.INVISIBLE, widgetView(withoutPhoto, R.id.bg_note).getVisibility());
    }
}
