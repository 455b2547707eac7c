/*
 * Drives the note configuration activity the way a home screen does. Each test places a Small
 * widget, opens the activity with that widget's id and works its views through clicks, bar slides,
 * palette picks and gallery results. It then checks the activity, the NoteModel stored through
 * DatabaseHelper, or the widget view Robolectric keeps for the id. The helpers share the test's
 * context and AppWidgetManager, and open keeps the controller so a test can save and recreate the
 * same activity. Photos come from the Gallery provider, which returns whatever path a test put in
 * its static field before the pick.
 */
package net.talrozo.colorandphotonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;
import net.talrozo.colorandphotonotes.utils.WidgetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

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
        /**
         * Set by choose before each pick; it is static so the provider instance Robolectric
         * creates reads the value the test set. Null is allowed and comes back as a null _data
         * value.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and order and returns one row holding path.
         * MatrixCursor.addRow needs as many values as there are columns, so this answers only a
         * projection of one column, such as _data.
         */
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

    /** The device's wallpaper: what WallpaperManager.setBitmap set, as a drawable. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            // Wraps the bitmap last given to setBitmap for the system wallpaper, so the screen's
            // wallpaper image takes that bitmap's size.
            return new BitmapDrawable(getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    /**
     * Replaced by every call to open; reCreationKeepsWhatWasEdited uses it to save and recreate
     * the activity opened last.
     */
    private ActivityController<NoteActivity> controller;

    /**
     * Each call adds a new widget with its own id, so several widgets in one test never share a
     * note.
     */
    private int placeWidget() {
        return shadowOf(appWidgetManager).createWidget(NoteWidgetProviderSmall.class, R.layout.layout_widget);
    }

    /**
     * The action is passed as given: ACTION_APPWIDGET_CONFIGURE for a newly placed widget, or the
     * string ACTION_WIDGET_CONFIGURE, which NoteWidgetProviderTest shows the widget's own tap
     * sends.
     */
    private NoteActivity open(String action, int widgetId) {
        Intent intent = new Intent(action).setClass(context, NoteActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        controller = Robolectric.buildActivity(NoteActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Reads the widget's view as last applied through AppWidgetManager, so it shows what OK or a
     * provider update drew.
     */
    private <T extends View> T widgetView(int widgetId, int viewId) {
        return shadowOf(appWidgetManager).getViewFor(widgetId).findViewById(viewId);
    }

    /** A note stored by an earlier OK: white text at right/bottom, 18 sp, a 40x30 photo. */
    private void storeNote(int widgetId) {
        // Every value differs from a new widget's defaults (12 sp, left and top, black text,
        // 0xffffee58 background, switch checked), so the asserts can tell stored values from
        // defaults.
        NoteModel note = new NoteModel();
        note.setWidgetId(widgetId);
        note.setText("Stored");
        note.setTextSize(18);
        note.setTextHAlign(Gravity.RIGHT);
        note.setTextVAlign(Gravity.BOTTOM);
        note.setTextBaseColor(Color.WHITE);
        note.setBackgroundEnabled(true);
        note.setBackgroundBaseColor(0xff1b5e20);
        note.setBackgroundImageFileName("p.jpg");
        note.setBackgroundImageTransparency(30);
        new DatabaseHelper(context).insertNote(note);
        // The photo file is written next to the note so the screen can load it; its width of 40 is
        // what the stored-note tests read back.
        WidgetUtils.saveBitmapToInternalSorage(context, widgetId, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static int visibility(Activity activity, int viewId) {
        return activity.findViewById(viewId).getVisibility();
    }

    private static int icon(Activity activity, int viewId) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, which tells
        // the selected and plain alignment icons apart.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The cast to ColorDrawable means this serves only views whose background is a plain colour.
     */
    private static int backgroundColor(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static Bitmap photo(Activity activity) {
        // Needs img_note to hold a BitmapDrawable, which is the case once a photo has been loaded.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_note)).getDrawable()).getBitmap();
    }

    private float sp(TextView view) {
        // Pixels divided by scaledDensity give sp; for example, 40 px at a scaledDensity of 2
        // reads as 20 sp.
        return view.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Moves a bar to progress as a user's drag does. */
    private static void slide(Activity activity, int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        bar.setProgress(progress);
        // setProgress on its own reports the change with fromUser false. Calling the listener
        // again with true lets code that reacts only to user changes run as well.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static void pickColor(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // The clicked item view is passed as null and the id as 0, so the listener has only the
        // position to go by.
        grid.performItemClick(null, position, 0);
    }

    /** Chooses a width x height photo from the gallery, as the Choose image button does. */
    private void pickPhoto(NoteActivity activity, int width, int height, int resultCode) throws IOException {
        // Writes a real PNG of the given size into the cache directory for the activity to decode.
        // Its name, photo.png, is what a later OK stores as the background image name.
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The uri's authority, gallery, is the one Gallery is registered under in choose.
        choose(activity, file.getPath(), "content://gallery/images/1", resultCode);
    }

    /** Chooses the item at uri, whose _data column, where a gallery serves it, holds path. */
    private static void choose(NoteActivity activity, String path, String uri, int resultCode) {
        Gallery.path = path;
        // Registers Gallery under the authority gallery on each call; a uri with any other
        // authority finds no provider.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        click(activity, R.id.btn_choose_image);
        // The click must already have started an activity for result with ACTION_PICK.
        // receiveResult then hands the result code and the uri back to the activity as the
        // gallery's answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, resultCode, new Intent().setData(Uri.parse(uri)));
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void aNewWidgetOpensWithTheAppDefaultsOverTheWallpaper() throws IOException {
        // A 30x20 wallpaper, so a width of 30 read from img_background can only have come from
        // this bitmap.
        WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // A new widget has no stored note, so every value below is the screen's default.
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        EditText note = activity.findViewById(R.id.edt_note);

        assertEquals("", note.getText().toString());
        assertEquals("12", text(activity, R.id.txt_text_size_sp));
        assertEquals(12f, sp(note), 0.01);
        assertEquals(Gravity.LEFT | Gravity.TOP, note.getGravity());
        assertEquals(R.drawable.ic_text_align_left_selected, icon(activity, R.id.btn_text_align_left));
        assertEquals(R.drawable.ic_text_align_top_selected, icon(activity, R.id.btn_text_align_top));
        assertEquals(Color.BLACK, note.getCurrentTextColor());
        // The switch starts checked, with the default background shown; one click turns the
        // background off, as theBackgroundSwitch test shows.
        assertTrue(((Switch) activity.findViewById(R.id.tb_no_background)).isChecked());
        assertEquals(0xffffee58, backgroundColor(note));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_choose_image));
        // With no photo, img_note is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.img_note));
        Drawable wallpaper = ((ImageView) activity.findViewById(R.id.img_background)).getDrawable();
        assertEquals(30, wallpaper.getIntrinsicWidth());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void aPlacedWidgetOpensWithItsStoredNoteAndPhoto() {
        int widgetId = placeWidget();
        storeNote(widgetId);
        // Opened with the tap action for a widget that already has a note, so the screen loads
        // that note instead of the defaults.
        NoteActivity activity = open("ACTION_WIDGET_CONFIGURE", widgetId);
        EditText note = activity.findViewById(R.id.edt_note);

        assertEquals("Stored", note.getText().toString());
        assertEquals("18", text(activity, R.id.txt_text_size_sp));
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, note.getGravity());
        assertEquals(Color.WHITE, note.getCurrentTextColor());
        assertEquals(0xff1b5e20, backgroundColor(note));
        assertEquals(40, photo(activity).getWidth());
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_note));
        // An image transparency of 30 shows as alpha 1 - 30/100 = 0.7.
        assertEquals(0.7f, activity.findViewById(R.id.img_note).getAlpha(), 0.001);
        assertEquals("30%", text(activity, R.id.txt_background_image_transparency_percentage));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_background_image_clear));
        // With a photo loaded, the choose button is GONE and the clear button shows in its place.
        assertEquals(View.GONE, visibility(activity, R.id.btn_choose_image));
    }

    @Test
    public void theClearButtonEmptiesTheTypedNote() {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Call mum");
        click(activity, R.id.btn_text_clear);
        assertEquals("", note.getText().toString());
    }

    @Test
    public void theTabsSwitchTheSettingsSection() {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // The text section is the one shown when the screen opens.
        assertEquals(View.VISIBLE, visibility(activity, R.id.section_text));
        assertEquals(View.GONE, visibility(activity, R.id.section_background));

        click(activity, R.id.menu_background);
        assertEquals(View.GONE, visibility(activity, R.id.section_text));
        assertEquals(View.VISIBLE, visibility(activity, R.id.section_background));
        // The active tab's label takes the view_background colour.
        int selected = context.getResources().getColor(R.color.view_background);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.menu_background)).getCurrentTextColor());

        // Switching back restores the text section, so the tabs toggle both ways.
        click(activity, R.id.menu_text);
        assertEquals(View.VISIBLE, visibility(activity, R.id.section_text));
        assertEquals(View.GONE, visibility(activity, R.id.section_background));
    }

    @Test
    public void theTextSizeIs12SpPlusTheBarsProgress() {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // Progress 8 plus the 12 sp base gives 20, both in the label and in the note's own text
        // size.
        slide(activity, R.id.sb_text_size, 8);
        assertEquals("20", text(activity, R.id.txt_text_size_sp));
        assertEquals(20f, sp(activity.findViewById(R.id.edt_note)), 0.01);
    }

    @Test
    public void theAlignmentButtonsSetTheGravityShowTheChosenIconAndPlaceTheWidgetText() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Middle");
        click(activity, R.id.btn_text_align_hcenter);
        click(activity, R.id.btn_text_align_bottom);

        // Each axis keeps one choice: the chosen buttons get the _selected icon and the earlier
        // defaults, left and top, fall back to the plain icon.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, note.getGravity());
        assertEquals(R.drawable.ic_text_align_hcenter_selected, icon(activity, R.id.btn_text_align_hcenter));
        assertEquals(R.drawable.ic_text_align_left, icon(activity, R.id.btn_text_align_left));
        assertEquals(R.drawable.ic_text_align_bottom_selected, icon(activity, R.id.btn_text_align_bottom));
        assertEquals(R.drawable.ic_text_align_top, icon(activity, R.id.btn_text_align_top));
        click(activity, R.id.btn_ok);
        // The widget has nine text views, one for each alignment; after OK only the hcenter and
        // bottom one is visible and the default left and top one is hidden.
        assertEquals(View.VISIBLE, widgetView(widgetId, R.id.txt_note_hcenter_bottom).getVisibility());
        assertEquals(View.INVISIBLE, widgetView(widgetId, R.id.txt_note_left_top).getVisibility());
    }

    @Test
    public void theTextColourComesFromThePaletteWithItsTransparency() {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        GridView grid = activity.findViewById(R.id.gv_text_colorpicker);
        ListAdapter palette = grid.getAdapter();
        // 190 is the number of items the text palette adapter reports.
        assertEquals(190, palette.getCount());

        pickColor(activity, R.id.gv_text_colorpicker, 20);
        EditText note = activity.findViewById(R.id.edt_note);
        // A picked colour is used at full opacity until the transparency bar moves.
        assertEquals(0xffad1457, note.getCurrentTextColor());
        // Only the picked item shows the selected mark, even when item views are built fresh with
        // no view to reuse.
        assertEquals(View.VISIBLE, palette.getView(20, null, grid).findViewById(R.id.colorpicker_item_selected).getVisibility());
        assertEquals(View.GONE, palette.getView(0, null, grid).findViewById(R.id.colorpicker_item_selected).getVisibility());
        // Passing item 20's view as the view to reuse checks that it is repainted with item 5's
        // colour rather than keeping item 20's.
        View reused = palette.getView(5, palette.getView(20, null, grid), grid);
        assertEquals(0xff0d47a1, backgroundColor(reused.findViewById(R.id.colorpicker_item)));

        // 50% transparency keeps the RGB and sets alpha from 255 × 0.5 = 127.5, which comes out as
        // 0x80 (128), giving 0x80ad1457.
        slide(activity, R.id.sb_text_transparency, 50);
        assertEquals("50%", text(activity, R.id.txt_text_transparency_percentage));
        assertEquals(0x80ad1457, note.getCurrentTextColor());
    }

    @Test
    public void theBackgroundSwitchShowsOrHidesTheBackgroundUpToTheWidget() throws IOException {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Plain");
        // Picking a photo first makes the note's background colour fully transparent, which is why
        // switching back on gives 0x00ffee58 rather than the opaque default.
        pickPhoto(activity, 40, 30, Activity.RESULT_OK);

        // Turning the switch off sets the colour to TRANSPARENT and hides the photo; turning it on
        // brings back both the colour and the photo.
        click(activity, R.id.tb_no_background);
        assertEquals(Color.TRANSPARENT, backgroundColor(note));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.img_note));
        click(activity, R.id.tb_no_background);
        assertEquals(0x00ffee58, backgroundColor(note));
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_note));

        // Off again before OK, so the stored note has the background disabled and no image name,
        // even though a photo was picked earlier.
        click(activity, R.id.tb_no_background);
        click(activity, R.id.btn_ok);
        NoteModel stored = new DatabaseHelper(context).getNote(widgetId);
        assertFalse(stored.isBackgroundEnabled());
        assertNull(stored.getBackgroundImageFileName());
        // On the widget, the text has no background colour and the photo view is hidden.
        assertEquals(Color.TRANSPARENT, backgroundColor(widgetView(widgetId, R.id.txt_note_left_top)));
        assertEquals(View.INVISIBLE, widgetView(widgetId, R.id.bg_note).getVisibility());
    }

    @Test
    public void theBackgroundColourComesFromThePaletteWithItsTransparency() {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // The background palette sits in the background tab, so that tab is opened first.
        click(activity, R.id.menu_background);
        pickColor(activity, R.id.gv_background_colorpicker, 0);
        EditText note = activity.findViewById(R.id.edt_note);
        assertEquals(0xffb71c1c, backgroundColor(note));

        // 30% transparency leaves 70% of 255, which is 178.5 and is stored as alpha 0xb3 (179),
        // giving 0xb3b71c1c.
        slide(activity, R.id.sb_background_transparency, 30);
        assertEquals("30%", text(activity, R.id.txt_background_transparency_percentage));
        assertEquals(0xb3b71c1c, backgroundColor(note));
    }

    @Test
    public void aChosenPhotoIsScaledDownToTheScreenAndClearsTheBackgroundColour() throws IOException {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // The screen is 320x470: 1000x600 gives ratios 4 and 2, so every 4th pixel is kept.
        pickPhoto(activity, 1000, 600, Activity.RESULT_OK);

        // 1000 / 4 = 250 and 600 / 4 = 150.
        assertEquals(250, photo(activity).getWidth());
        assertEquals(150, photo(activity).getHeight());
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_note));
        assertEquals(View.VISIBLE, visibility(activity, R.id.sb_background_image_transparency));
        assertEquals(View.GONE, visibility(activity, R.id.btn_choose_image));
        // Loading a photo sets the background colour's transparency to 100%, so the colour keeps
        // its RGB with alpha 0.
        assertEquals("100%", text(activity, R.id.txt_background_transparency_percentage));
        assertEquals(0x00ffee58, backgroundColor(activity.findViewById(R.id.edt_note)));
        slide(activity, R.id.sb_background_image_transparency, 30);
        // The image transparency bar only shows once a photo is loaded; 30 on it gives alpha 0.7.
        assertEquals(0.7f, activity.findViewById(R.id.img_note).getAlpha(), 0.001);

        // Clearing hides the photo and brings the choose button back.
        click(activity, R.id.btn_background_image_clear);
        assertEquals(View.INVISIBLE, visibility(activity, R.id.img_note));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_choose_image));
    }

    @Test
    public void aCancelledPickChangesNothingAndASmallPhotoKeepsItsSize() throws IOException {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // A cancelled result leaves the screen as it was, with no photo and the choose button
        // still showing.
        pickPhoto(activity, 100, 80, Activity.RESULT_CANCELED);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_choose_image));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.img_note));

        // 100x80 fits inside the 320x470 screen, so it loads at its own size with no pixels
        // dropped.
        pickPhoto(activity, 100, 80, Activity.RESULT_OK);
        assertEquals(100, photo(activity).getWidth());
        assertEquals(80, photo(activity).getHeight());
    }

    @Test
    public void aPickWithoutADecodablePhotoLeavesTheNoteWorking() throws IOException {
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, placeWidget());
        // The first pick names an authority no provider serves and the second gets a null path.
        // Neither loads a photo, and the screen must keep running.
        choose(activity, "/gone.jpg", "content://no.provider/images/1", Activity.RESULT_OK);
        choose(activity, null, "content://gallery/images/1", Activity.RESULT_OK);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_choose_image));

        // A file that is not an image: decoding it yields no photo, and clearing afterwards must
        // still leave the choose button visible.
        File text = new File(context.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a photo".getBytes());
        }
        choose(activity, text.getPath(), "content://gallery/images/1", Activity.RESULT_OK);
        click(activity, R.id.btn_background_image_clear);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_choose_image));
    }

    @Test
    public void resetReturnsToTheValuesLoadedWhenTheScreenOpened() throws IOException {
        int widgetId = placeWidget();
        storeNote(widgetId);
        NoteActivity activity = open("ACTION_WIDGET_CONFIGURE", widgetId);
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Edited");
        // Every setting, from text to background, is changed before reset, so each assert below
        // checks that reset brought it back.
        slide(activity, R.id.sb_text_size, 0);
        click(activity, R.id.btn_text_align_left);
        pickColor(activity, R.id.gv_text_colorpicker, 0);
        pickPhoto(activity, 100, 80, Activity.RESULT_OK);
        click(activity, R.id.tb_no_background);

        // Reset returns to the stored note. That includes the 40-pixel photo, which the 100x80
        // pick had replaced, and the switch, which had been turned off.
        click(activity, R.id.btn_reset);
        assertEquals("Stored", note.getText().toString());
        assertEquals("18", text(activity, R.id.txt_text_size_sp));
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, note.getGravity());
        assertEquals(Color.WHITE, note.getCurrentTextColor());
        assertTrue(((Switch) activity.findViewById(R.id.tb_no_background)).isChecked());
        assertEquals(0xff1b5e20, backgroundColor(note));
        assertEquals(40, photo(activity).getWidth());
    }

    @Test
    public void okSavesTheNoteAndDrawsTheWidget() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        ((EditText) activity.findViewById(R.id.edt_note)).setText("Buy milk");
        click(activity, R.id.btn_ok);

        NoteModel stored = new DatabaseHelper(context).getNote(widgetId);
        // OK writes the typed text to the database under the widget's id.
        assertEquals("Buy milk", stored.getText());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries RESULT_OK and the widget id in EXTRA_APPWIDGET_ID, which Android's
        // widget configuration contract requires for the widget to be kept.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        TextView note = widgetView(widgetId, R.id.txt_note_left_top);
        assertEquals("Buy milk", note.getText().toString());
        assertEquals(View.VISIBLE, note.getVisibility());
        // After OK the widget shows the text in its left and top view, and the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removingThePhotoAndPressingOkLeavesTheWidgetWithoutOne() throws IOException {
        int widgetId = placeWidget();
        NoteActivity first = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        // The first session saves a 40x30 photo, and the widget's bg_note shows it.
        pickPhoto(first, 40, 30, Activity.RESULT_OK);
        click(first, R.id.btn_ok);
        assertEquals(View.VISIBLE, widgetView(widgetId, R.id.bg_note).getVisibility());

        // Reopened through the tap action, the screen starts with the stored photo, which clear
        // then removes.
        NoteActivity again = open("ACTION_WIDGET_CONFIGURE", widgetId);
        click(again, R.id.btn_background_image_clear);
        click(again, R.id.btn_ok);

        assertEquals(View.INVISIBLE, widgetView(widgetId, R.id.bg_note).getVisibility());
        assertNull(new DatabaseHelper(context).getNote(widgetId).getBackgroundImageFileName());
        // Photo files live in the app's private Image directory, named BG plus the widget id plus
        // .jpg, e.g. BG7.jpg for widget 7; OK after a clear deletes that file.
        assertFalse(new File(context.getDir("Image", Context.MODE_PRIVATE), "BG" + widgetId + ".jpg").exists());
    }

    @Test
    public void aSavedPresetIsLoadedBackAndReachesTheWidget() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        EditText note = activity.findViewById(R.id.edt_note);
        note.setText("Keep me");

        click(activity, R.id.btn_text_align_right);
        click(activity, R.id.btn_load_preset);
        // Loading before any preset has been saved leaves the current right alignment in place.
        assertEquals(Gravity.RIGHT | Gravity.TOP, note.getGravity());

        click(activity, R.id.btn_text_align_vcenter);
        slide(activity, R.id.sb_text_size, 8);
        pickColor(activity, R.id.gv_text_colorpicker, 5);
        // The preset saved here holds right and vcenter alignment, 20 sp (12 + 8) and palette item
        // 5, 0xff0d47a1.
        click(activity, R.id.btn_save_as_preset);

        click(activity, R.id.btn_reset);
        // Reset on a new widget returns to the defaults, so the preset values below can only come
        // from the load.
        assertEquals(Gravity.LEFT | Gravity.TOP, note.getGravity());
        click(activity, R.id.btn_load_preset);

        int blue = 0xff0d47a1;
        // Loading the preset restores the styling but keeps the typed text.
        assertEquals("Keep me", note.getText().toString());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, note.getGravity());
        assertEquals("20", ((TextView) activity.findViewById(R.id.txt_text_size_sp)).getText().toString());
        assertEquals(blue, note.getCurrentTextColor());
        click(activity, R.id.btn_ok);
        // The right and vcenter view of the widget carries the preset's text, colour and size.
        TextView shown = widgetView(widgetId, R.id.txt_note_right_vcenter);
        assertEquals("Keep me", shown.getText().toString());
        assertEquals(blue, shown.getCurrentTextColor());
        assertEquals(20f, shown.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void cancelReturnsTheWidgetIdAndSavesNothing() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        ((EditText) activity.findViewById(R.id.edt_note)).setText("Never mind");
        // Cancel returns RESULT_CANCELED, still with the widget id.
        click(activity, R.id.btn_cancel);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Nothing is stored, so the widget keeps showing its loading view.
        assertNull(new DatabaseHelper(context).getNote(widgetId));
        assertEquals(View.VISIBLE, widgetView(widgetId, R.id.txt_loading).getVisibility());
    }

    @Test
    public void anEmptyNoteIsSavedAndDrawnWithoutText() {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        click(activity, R.id.btn_ok);

        // An empty note is stored with null text, yet it is still drawn.
        assertNull(new DatabaseHelper(context).getNote(widgetId).getText());
        TextView shown = widgetView(widgetId, R.id.txt_note_left_top);
        assertEquals("", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The widget shows a visible, empty left and top view on the default background, and the
        // loading view is hidden.
        assertEquals(0xffffee58, backgroundColor(shown));
        assertEquals(View.INVISIBLE, widgetView(widgetId, R.id.txt_loading).getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void reCreationKeepsWhatWasEdited() throws IOException {
        int widgetId = placeWidget();
        NoteActivity activity = open(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, widgetId);
        ((EditText) activity.findViewById(R.id.edt_note)).setText("Draft");
        // Progress 4 plus the 12 sp base gives 16.
        slide(activity, R.id.sb_text_size, 4);
        click(activity, R.id.btn_text_align_right);
        pickColor(activity, R.id.gv_text_colorpicker, 5);
        pickPhoto(activity, 960, 1410, Activity.RESULT_OK);

        // The saved state crosses the binder, whose buffer holds 1 MB; the screen-sized photo is 5 MB.
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing the bundle to a Parcel measures what would cross the binder; staying under 1 MB
        // shows the photo's pixels are not carried in the saved state.
        assertTrue(parcel.dataSize() < 1024 * 1024);

        // recreate runs the save and restore cycle on a new activity instance, so every value
        // below must survive it.
        NoteActivity again = controller.recreate().get();
        EditText note = again.findViewById(R.id.edt_note);
        assertEquals("Draft", note.getText().toString());
        assertEquals("16", text(again, R.id.txt_text_size_sp));
        assertEquals(Gravity.RIGHT | Gravity.TOP, note.getGravity());
        assertEquals(0xff0d47a1, note.getCurrentTextColor());
        // The photo still comes back 960 pixels wide after recreation.
        assertEquals(960, photo(again).getWidth());

        click(again, R.id.btn_ok);
        // The stored image name is the picked file's name, photo.png, while the copy written for
        // the widget is BG plus the id plus .jpg.
        assertEquals("photo.png", new DatabaseHelper(context).getNote(widgetId).getBackgroundImageFileName());
        assertTrue(new File(context.getDir("Image", Context.MODE_PRIVATE), "BG" + widgetId + ".jpg").exists());
    }}
