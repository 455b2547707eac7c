/*
 * Configures one home-screen note widget: it loads the widget's stored style and text, lets the
 * user edit them on a live preview, then saves them through DatabaseHelper and pushes a
 * RemoteViews layout to the widget. onCreate first fills the static DefaultValue snapshot from the
 * saved instance state, from the stored note, or from app defaults, and reset() copies that
 * snapshot into the instance fields that every listener edits. The change methods repaint the
 * EditText and ImageView preview from those fields, and showValues() brings every control back in
 * line with them. Views must be bound and the color grids given adapters before reset() runs. OK
 * must save before drawing, since drawWidget() reads the image back from internal storage.
 */
package net.talrozo.colorandphotonotes;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.talrozo.colorandphotonotes.colorpicker.ColorPickerAdapter;
import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;
import net.talrozo.colorandphotonotes.model.PresetModel;
import net.talrozo.colorandphotonotes.utils.ColorUtils;
import net.talrozo.colorandphotonotes.utils.Constant;
import net.talrozo.colorandphotonotes.utils.WidgetUtils;

/**
 * The configuration screen for the note AppWidget.
 */
public class NoteActivity extends Activity {
    /**
     * Request code handed to startActivityForResult by the choose-image button and matched in
     * onActivityResult, so only the image picker's reply is handled there.
     */
    protected static int RESULT_LOAD_IMAGE = 1717;
    /**
     * State bundle passed to onCreate
     */
    Bundle savedInstanceState;

    // Check if it is First loading
    protected boolean isFirstLoad;

    /**
     * Widget's id
     */
    protected int mAppWidgetId;

    /**
     * Default values of the widget
     */
    protected static class DefaultValue {
        /**
         * These static fields are the snapshot that reset() copies into the instance fields. Being
         * static, they are shared by every instance of the activity in the process. onCreate
         * overwrites the text, style and file-name fields on each start, before reset() reads
         * them. saveData() also takes the padding from here, not from the instance field.
         */
        public static int widgetPadding;
        public static String text;
        public static int textSize;
        public static int textHAlign;
        public static int textVAlign;
        public static int textBaseColor;
        public static int textTransparency;
        public static boolean isBackgroundEnabled;
        public static int backgroundBaseColor;
        public static int backgroundTransparency;
        /**
         * Compared by identity in reset() and in the clear-image handler, so neither of them
         * recycles the restored bitmap while this field still points to it.
         */
        public static Bitmap backgroundImage;
        /**
         * Holds only the name after the last slash of the picked path. In showValues(), saveData()
         * and drawWidget(), a non-empty name, not a non-null bitmap, is what counts as having a
         * background image.
         */
        public static String backgroundImageFileName;
        public static int backgroundImageTransparency;
        public static String fontName;
    }

    /**
     * Widget padding
     */
    protected int widgetPadding;

    /**
     * Database helper
     */
    protected DatabaseHelper db;

    /**
     * Controls
     */
    protected TextView btnCancel;
    /**
     * Each control is null until bindViews() runs. onCreate calls it before wiring listeners or
     * calling reset(), and any new code that touches a control must come after it.
     */
    protected TextView btnReset;
    protected TextView btnOk;
    protected ImageView btnTextClear;
    protected EditText edtNote;
    protected ImageView imgNote;
    protected TextView menuText;
    protected TextView menuBackground;
    protected LinearLayout sectionText;
    protected LinearLayout sectionBackground;
    protected TextView txtTextSizeSp;
    protected SeekBar sbTextSize;
    protected ImageView btnTextAlignLeft;
    protected ImageView btnTextAlignHCenter;
    protected ImageView btnTextAlignRight;
    protected ImageView btnTextAlignTop;
    protected ImageView btnTextAlignVCenter;
    protected ImageView btnTextAlignBottom;
    /**
     * Checked means the background is enabled: showValues() sets it from isBackgroundEnabled, and
     * its listener passes isChecked straight to enableBackgroundSetting().
     */
    protected Switch tbNoBackground;
    /**
     * Its adapter is the ColorPickerAdapter set in drawColorPicker(). showValues() casts
     * getAdapter() to that type, so drawColorPicker() must run before the first showValues().
     */
    protected GridView gvTextColorPicker;
    protected SeekBar sbTextTransparency;
    protected TextView txtTextTransparencyPercentage;
    protected GridView gvBackgroundColorPicker;
    protected SeekBar sbBackgroundTransparency;
    protected TextView txtBackgroundTransparencyPercentage;
    protected TextView btnChooseImage;
    protected TextView btnBackgroundImageClear;
    protected SeekBar sbBackgroundImageTransparency;
    /**
     * Shown and hidden together with btnBackgroundImageClear and sbBackgroundImageTransparency,
     * and always in the opposite state to btnChooseImage.
     */
    protected LinearLayout sectionTxtBackgroundImageTransparency;
    protected TextView txtBackgroundImageTransparencyPercentage;
    protected TextView btnSaveAsPreset;
    protected TextView btnLoadPreset;

    /**
     * Menu
     */
    protected class Menu {
        /**
         * Stored in selectedMenu and compared in changeDecorationMenu(). A value other than these
         * two leaves both sections hidden.
         */
        public static final int TEXT = 0;
        public static final int BACKGROUND = 1;
    }

    /**
     * Holds Menu.TEXT or Menu.BACKGROUND. showValues() always returns to TEXT.
     */
    protected int selectedMenu;

    /**
     * Text property
     */
    protected int textSize;
    /**
     * Holds Gravity.LEFT, CENTER_HORIZONTAL or RIGHT as set by the align buttons, or the stored
     * value. changeTextAlign() ORs it with textVAlign, and drawWidget() uses the pair to pick one
     * of nine widget TextViews.
     */
    protected int textHAlign;
    /**
     * Holds Gravity.TOP, CENTER_VERTICAL or BOTTOM. A stored value matching none of these is drawn
     * and highlighted as TOP.
     */
    protected int textVAlign;
    /**
     * The picked color without transparency. The alpha from textTransparency is added only when
     * the preview or the widget is drawn, so changing one value never loses the other.
     */
    protected int textBaseColor;
    /**
     * Seek bar progress, shown with a percent sign. A value of 0 makes changeTextColor() and
     * drawWidget() use the base color unchanged.
     */
    protected int textTransparency;

    /**
     * Background property
     */
    protected boolean isBackgroundEnabled;
    protected int backgroundBaseColor;
    /**
     * Set to the seek bar maximum by clearBackgroundTransparency() when an image is picked. A
     * value of 0 skips ColorUtils.addAlpha, as for the text color.
     */
    protected int backgroundTransparency;
    /**
     * Bitmap used for the preview only. saveData(), reset() and the clear-image handler may
     * recycle it, so the code here checks it for null, and mostly for isRecycled(), before use.
     */
    protected Bitmap backgroundImage;
    protected String backgroundImageFileName;
    /**
     * drawWidget() turns it into a 0 to 255 alpha and changeBackgroundImageTransparency() into a 0
     * to 1 view alpha; both treat it as a percentage.
     */
    protected int backgroundImageTransparency;
    protected String fontName;

    /**
     * Color Picker
     */
    protected List<Integer> colorList;
    /**
     * Index into colorList, or -1 when a color is not in it. Both are still 0 when
     * drawColorPicker() builds the adapters, because reset() runs later. showValues() then moves
     * each adapter's selection only when it finds a match.
     */
    protected int textColorPickerPosition;
    protected int backgroundColorPickerPosition;

    /**
     * Picks one of three sources for DefaultValue: the saved bundle after a re-creation, the
     * stored note for the widget on first load, or app defaults when there is no such note. The
     * widget id comes from the intent only on first load and from the bundle otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Create Activity for First Loading
        this.savedInstanceState = savedInstanceState;
        // A null bundle is a fresh start. A bundle written by onSaveInstanceState() carries
        // firstLoad false, and getBoolean returns false when the key is absent, so any non-null
        // bundle without the key also counts as a re-creation.
        if(savedInstanceState == null || savedInstanceState.getBoolean("firstLoad"))
            isFirstLoad = true;
        else
            isFirstLoad = false;

        // setContentView has to come before any findViewById, including the ad view just below and
        // bindViews().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_layout);

        // Lock screen orientation to portrait
        if(!getResources().getBoolean(R.bool.is_landscape_enabled))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Init Ads
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // The ad view is looked up in config_layout and given a request built with no extra
        // parameters.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = adBuilder.build();
        mAdView.loadAd(adRequest);

        // Find the widget id from the intent.
        if(isFirstLoad) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Without extras, mAppWidgetId keeps its field default of 0, the same value as
            // AppWidgetManager.INVALID_APPWIDGET_ID, and the lookup below runs with that id. Both
            // the host's configure intent and the PendingIntent built in drawWidget() put the id
            // under EXTRA_APPWIDGET_ID.
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            // Load configuration from DB
            db = new DatabaseHelper(this);
            NoteModel noteModel = db.getNote(mAppWidgetId);
            // A note counts as found only when it is non-null and has a positive widget id. The
            // bitmap is not loaded here; reset() loads it from internal storage by widget id when
            // a file name was stored.
            if(noteModel != null && noteModel.getWidgetId() > 0) {
                DefaultValue.widgetPadding = noteModel.getWidgetPadding();
                DefaultValue.text = noteModel.getText();
                DefaultValue.textSize = noteModel.getTextSize();
                DefaultValue.textHAlign = noteModel.getTextHAlign();
                DefaultValue.textVAlign = noteModel.getTextVAlign();
                DefaultValue.textBaseColor = noteModel.getTextBaseColor();
                DefaultValue.textTransparency = noteModel.getTextColorTransparency();
                DefaultValue.isBackgroundEnabled = noteModel.isBackgroundEnabled();
                DefaultValue.backgroundBaseColor = noteModel.getBackgroundBaseColor();
                DefaultValue.backgroundTransparency = noteModel.getBackgroundColorTransparency();
                DefaultValue.backgroundImageFileName = noteModel.getBackgroundImageFileName();
                DefaultValue.backgroundImageTransparency = noteModel.getBackgroundImageTransparency();
            } else {
                // Set app default value
                setAppDefaultValues();
            }
        } else {
            // Restore user data
            mAppWidgetId = savedInstanceState.getInt("mAppWidgetId");
            // On this path DefaultValue receives the user's unsaved edits from before the
            // re-creation, not the stored note. Pressing Reset afterwards therefore returns to
            // those edits rather than to what was saved.
            DefaultValue.widgetPadding = savedInstanceState.getInt("widgetPadding");
            DefaultValue.text = savedInstanceState.getString("text");
            DefaultValue.textSize = savedInstanceState.getInt("textSize");
            DefaultValue.textHAlign = savedInstanceState.getInt("textHAlign");
            DefaultValue.textVAlign = savedInstanceState.getInt("textVAlign");
            DefaultValue.textBaseColor = savedInstanceState.getInt("textBaseColor");
            DefaultValue.textTransparency = savedInstanceState.getInt("textTransparency");
            DefaultValue.isBackgroundEnabled = savedInstanceState.getBoolean("isBackgroundEnabled");
            DefaultValue.backgroundBaseColor = savedInstanceState.getInt("backgroundBaseColor");
            DefaultValue.backgroundTransparency = savedInstanceState.getInt("backgroundTransparency");
            // Only this path fills DefaultValue.backgroundImage, from the file onSaveInstanceState
            // wrote, or null when it wrote none. reset() takes it only when not on first load.
            DefaultValue.backgroundImage = BitmapFactory.decodeFile(new File(getCacheDir(), "backgroundImage.png").getPath());
            DefaultValue.backgroundImageFileName = savedInstanceState.getString("backgroundImageFileName");
            DefaultValue.backgroundImageTransparency = savedInstanceState.getInt("backgroundImageTransparency");
        }

        // The order matters. bindViews() must precede everything that touches a control, and
        // drawColorPicker() must precede reset() because showValues() casts the grids' adapters.
        // reset() comes last, so the fields are filled and shown once the listeners are in place.
        bindViews();
        setAppBackgroundImage();
        addClickListener();
        drawColorPicker();
        addSeekBarChangeListener();
        reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() is false when the activity is destroyed for a configuration change, so the
        // bundle reference is cleared only when the screen closes for good.
        if(isFinishing() && savedInstanceState != null)
            savedInstanceState.clear();
    }

    /**
     * Writes the instance fields, which hold the current edits, plus the live EditText text. They
     * go under the same keys that the re-creation branch of onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save user data before create new activity
        outState.putBoolean("firstLoad", false);
        outState.putInt("mAppWidgetId", this.mAppWidgetId);
        outState.putString("text",  edtNote.getText().toString());

        outState.putInt("widgetPadding", this.widgetPadding);
        outState.putInt("textSize", this.textSize);
        outState.putInt("textHAlign", this.textHAlign);
        outState.putInt("textVAlign", this.textVAlign);
        outState.putInt("textBaseColor", this.textBaseColor);
        outState.putInt("textTransparency", this.textTransparency);

        outState.putInt("backgroundBaseColor", this.backgroundBaseColor);
        outState.putInt("backgroundTransparency", this.backgroundTransparency);
        outState.putBoolean("isBackgroundEnabled", this.isBackgroundEnabled);
        outState.putString("backgroundImageFileName", this.backgroundImageFileName);
        outState.putInt("backgroundImageTransparency", this.backgroundImageTransparency);

        // The bitmap is kept because, on a re-created activity, reset() does not reload it from
        // storage. It goes to a cache file, not the bundle: the saved state crosses the binder,
        // whose 1 MB buffer a screen-sized bitmap overflows.
        File imageFile = new File(getCacheDir(), "backgroundImage.png");
        // Deleting first means a file left from an earlier save cannot come back when there is no
        // bitmap now. decodeFile on the missing file then yields null, so
        // DefaultValue.backgroundImage becomes null on restore.
        imageFile.delete();
        // A recycled bitmap cannot be compressed, so it is skipped like a null one.
        if(this.backgroundImage != null && !this.backgroundImage.isRecycled()) {
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                this.backgroundImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // On a write error the file may be missing or partial. The restore decodes
                // whatever is there, and an unreadable file gives a null bitmap.
                e.printStackTrace();
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, a cancelled pick or a missing result intent is ignored.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            // Get picture path
            Uri selectedImage = data.getData();

            // MediaStore.Images.Media.DATA asks the provider for the image's file path, which
            // BitmapFactory.decodeFile needs below.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // No cursor, no row or no path in it leaves the note as it is.
            if (cursor == null)
                return;

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // moveToFirst() is false on an empty cursor. That yields a null path and an early
            // return, after the cursor has been closed.
            final String imagePath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (imagePath == null)
                return;

            // Re-sized image
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // Read image bounds only
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the call only fills outWidth and outHeight and returns
            // null, so backgroundImage is null until the second decode.
            backgroundImage = BitmapFactory.decodeFile(imagePath, options);

            // The display size in pixels follows the orientation at the time of the pick, so the
            // size limit swaps between portrait and landscape.
            Display display = getWindowManager().getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();
            // Each ratio is rounded up, so dividing a side by it brings that side within the
            // screen. For a 4000 by 3000 image on a 1080 by 1920 screen, heightRatio =
            // ceil(3000/1920) = ceil(1.56) = 2 and widthRatio = ceil(4000/1080) = ceil(3.70) = 4.
            int heightRatio = (int)Math.ceil(options.outHeight/(float)h);
            int widthRatio = (int)Math.ceil(options.outWidth/(float)w);

            // If either ratio is greater than 1, one of the sides of the image is greater than the screen
            if (heightRatio > 1 || widthRatio > 1)     {
                // The larger ratio wins so that both sides fit: in the example, inSampleSize is 4,
                // giving about 1000 by 750. When both ratios are 1 or less, inSampleSize keeps its
                // default and the image decodes at full size. The decoder uses a power of two and
                // rounds other values down, so a ratio of 3 acts as 2.
                if (heightRatio > widthRatio)  {
                    // Height ratio is larger, scale according to it
                    options.inSampleSize = heightRatio;
                } else {
                    // Width ratio is larger, scale according to it
                    options.inSampleSize = widthRatio;
                }
            }

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // Returns null for a file it cannot decode. The file name is still recorded below, and
            // changeBackgroundImage() then shows nothing.
            backgroundImage = BitmapFactory.decodeFile(imagePath, options);
            // lastIndexOf returns -1 for a path without a slash, so the +1 keeps the whole string.
            backgroundImageFileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);

            // Show image clear button, transparency bar and background image
            this.btnBackgroundImageClear.setVisibility(View.VISIBLE);
            this.sectionTxtBackgroundImageTransparency.setVisibility(View.VISIBLE);
            this.sbBackgroundImageTransparency.setVisibility(View.VISIBLE);
            this.btnChooseImage.setVisibility(View.GONE);
            changeBackgroundImage();

            // Reset background transparency to fully transparency
            clearBackgroundTransparency();
        }
    }

    /**
     * Set app default configurations
     */
    protected void setAppDefaultValues() {
        // Fills only DefaultValue; nothing on screen changes until reset() copies these values
        // into the fields. backgroundImage is left untouched, and the empty file name makes
        // reset() and showValues() treat the note as having no image.
        DefaultValue.widgetPadding = 2;
        DefaultValue.text = "";
        DefaultValue.textSize = 12;
        DefaultValue.textHAlign = Gravity.LEFT;
        DefaultValue.textVAlign = Gravity.TOP;
        DefaultValue.textBaseColor = Color.parseColor("#000000");
        // A transparency of 0 makes changeTextColor() and drawWidget() use the base color as is.
        DefaultValue.textTransparency = 0;
        DefaultValue.isBackgroundEnabled = true;
        DefaultValue.backgroundBaseColor = Color.parseColor("#ffee58");
        DefaultValue.backgroundTransparency = 0;
        DefaultValue.backgroundImageFileName = "";
        DefaultValue.backgroundImageTransparency = 0;
    }

    /**
     * Reset to default configuration
     */
    protected void reset() {
        // Recycle bitmap, unless it is the restored one that is taken back below
        if(!isBackgroundEnabled && backgroundImage != null && backgroundImage != DefaultValue.backgroundImage) {
            // Only a disabled background recycles here. With the background enabled, the current
            // bitmap is left for the assignment below to replace or keep.
            backgroundImage.recycle();
            backgroundImage = null;
        }

        // Set default values
        this.widgetPadding = DefaultValue.widgetPadding;
        this.textSize = DefaultValue.textSize;
        this.textHAlign = DefaultValue.textHAlign;
        this.textVAlign = DefaultValue.textVAlign;
        this.textBaseColor = DefaultValue.textBaseColor;
        this.textTransparency = DefaultValue.textTransparency;
        this.isBackgroundEnabled = DefaultValue.isBackgroundEnabled;
        this.backgroundBaseColor = DefaultValue.backgroundBaseColor;
        this.backgroundTransparency = DefaultValue.backgroundTransparency;
        this.backgroundImageFileName = DefaultValue.backgroundImageFileName;
        this.backgroundImageTransparency = DefaultValue.backgroundImageTransparency;

        // On re-creation, the bitmap restored from the cache file is reused by reference. On first
        // load, the image is read again from internal storage by widget id, but only when a file
        // name is set; otherwise the field keeps its current bitmap.
        if(!isFirstLoad)
            this.backgroundImage = DefaultValue.backgroundImage;
        else if(backgroundImageFileName != null && backgroundImageFileName.length() > 0)
            backgroundImage = WidgetUtils.loadImageFromInternalStorage(getApplicationContext(), mAppWidgetId);

        // Empty default text is not applied, so with empty loaded text Reset leaves whatever is
        // typed in the note.
        if(DefaultValue.text != null && DefaultValue.text.length() > 0)
            edtNote.setText(DefaultValue.text);

        showValues();
    }

    /**
     * Show the current values on the screen
     */
    protected void showValues() {
        // Refreshes every control and the preview from the fields without changing any style
        // value. It sets only selectedMenu and the two picker positions.
        changeTextSize();
        changeTextAlign();
        changeTextColor();

        // All three icons go back to unselected first, then one is highlighted. A value matching
        // neither CENTER_HORIZONTAL nor RIGHT highlights left.
        btnTextAlignLeft.setImageResource(R.drawable.ic_text_align_left);
        btnTextAlignHCenter.setImageResource(R.drawable.ic_text_align_hcenter);
        btnTextAlignRight.setImageResource(R.drawable.ic_text_align_right);

        if(textHAlign == Gravity.CENTER_HORIZONTAL)
            btnTextAlignHCenter.setImageResource(R.drawable.ic_text_align_hcenter_selected);
        else if(textHAlign == Gravity.RIGHT)
            btnTextAlignRight.setImageResource(R.drawable.ic_text_align_right_selected);
        else
            btnTextAlignLeft.setImageResource(R.drawable.ic_text_align_left_selected);

        btnTextAlignTop.setImageResource(R.drawable.ic_text_align_top);
        btnTextAlignVCenter.setImageResource(R.drawable.ic_text_align_vcenter);
        btnTextAlignBottom.setImageResource(R.drawable.ic_text_align_bottom);

        if(textVAlign == Gravity.CENTER_VERTICAL)
            btnTextAlignVCenter.setImageResource(R.drawable.ic_text_align_vcenter_selected);
        else if(textVAlign == Gravity.BOTTOM)
            btnTextAlignBottom.setImageResource(R.drawable.ic_text_align_bottom_selected);
        else
            btnTextAlignTop.setImageResource(R.drawable.ic_text_align_top_selected);

        changeBackgroundColor();
        sbTextSize.setProgress(this.textSize - Constant.TEXTSIZE_MINIMUM);
        txtTextSizeSp.setText(String.valueOf(this.textSize));

        sbTextTransparency.setProgress(this.textTransparency);
        txtTextTransparencyPercentage.setText(String.valueOf(this.textTransparency) + "%");

        sbBackgroundTransparency.setProgress(this.backgroundTransparency);
        txtBackgroundTransparencyPercentage.setText(String.valueOf(this.backgroundTransparency) + "%");

        sbBackgroundImageTransparency.setProgress(this.backgroundImageTransparency);
        txtBackgroundImageTransparencyPercentage.setText(String.valueOf(this.backgroundImageTransparency) + "%");

        // setChecked runs the check-change listener when the state differs, so
        // enableBackgroundSetting() may run here. The visibility lines after it then decide
        // imgNote's final state.
        tbNoBackground.setChecked(this.isBackgroundEnabled);

        // changeDecorationMenu() below sets the visibility of both sections again anyway.
        sectionBackground.setVisibility(View.GONE);

        // Everything related to the image is hidden first, then shown according to the file name
        // alone, even when the bitmap itself is null.
        btnBackgroundImageClear.setVisibility(View.GONE);
        sectionTxtBackgroundImageTransparency.setVisibility(View.GONE);
        sbBackgroundImageTransparency.setVisibility(View.GONE);
        btnChooseImage.setVisibility(View.GONE);

        if(backgroundImageFileName != null && backgroundImageFileName.length() > 0) {
            btnBackgroundImageClear.setVisibility(View.VISIBLE);
            sectionTxtBackgroundImageTransparency.setVisibility(View.VISIBLE);
            sbBackgroundImageTransparency.setVisibility(View.VISIBLE);

            // Draws the bitmap only if the background is enabled and the bitmap is usable;
            // otherwise imgNote keeps the visibility it already has.
            changeBackgroundImage();
        } else {
            btnChooseImage.setVisibility(View.VISIBLE);
            // With no file name, the preview image is emptied and hidden.
            imgNote.setImageBitmap(null);
            imgNote.setVisibility(View.INVISIBLE);
        }

        // Each call, including Reset and loading a preset, returns the editor to the text tab.
        selectedMenu = Menu.TEXT;
        changeDecorationMenu();

        // Set selected text and background colors
        textColorPickerPosition = findColorPickerPositionByColor(textBaseColor);
        backgroundColorPickerPosition = findColorPickerPositionByColor(backgroundBaseColor);

        if(textColorPickerPosition >= 0) {
            ColorPickerAdapter textPickerAdapter = (ColorPickerAdapter) gvTextColorPicker.getAdapter();
            textPickerAdapter.setSelectedItemPosition(textColorPickerPosition);
            textPickerAdapter.notifyDataSetChanged();
        }
        if(backgroundColorPickerPosition >= 0) {
            ColorPickerAdapter backgroundPickerAdapter = (ColorPickerAdapter) gvBackgroundColorPicker.getAdapter();
            backgroundPickerAdapter.setSelectedItemPosition(backgroundColorPickerPosition);
            backgroundPickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Find view by id
     */
    protected void bindViews() {
        // The casts must match the view types in config_layout, or a ClassCastException is thrown
        // while onCreate runs.
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnOk = (TextView) findViewById(R.id.btn_ok);
        btnTextClear = (ImageView) findViewById(R.id.btn_text_clear);
        edtNote = (EditText) findViewById(R.id.edt_note);
        imgNote = (ImageView) findViewById(R.id.img_note);
        menuText = (TextView) findViewById(R.id.menu_text);
        menuBackground = (TextView) findViewById(R.id.menu_background);
        sectionText = (LinearLayout) findViewById(R.id.section_text);
        sectionBackground = (LinearLayout) findViewById(R.id.section_background);
        txtTextSizeSp = (TextView) findViewById(R.id.txt_text_size_sp);
        sbTextSize = (SeekBar) findViewById(R.id.sb_text_size);
        btnTextAlignLeft = (ImageView) findViewById(R.id.btn_text_align_left);
        btnTextAlignHCenter = (ImageView) findViewById(R.id.btn_text_align_hcenter);
        btnTextAlignRight = (ImageView) findViewById(R.id.btn_text_align_right);
        btnTextAlignTop= (ImageView) findViewById(R.id.btn_text_align_top);
        btnTextAlignVCenter = (ImageView) findViewById(R.id.btn_text_align_vcenter);
        btnTextAlignBottom = (ImageView) findViewById(R.id.btn_text_align_bottom);
        tbNoBackground = (Switch) findViewById(R.id.tb_no_background);
        gvTextColorPicker = (GridView) findViewById(R.id.gv_text_colorpicker);
        sbTextTransparency = (SeekBar) findViewById(R.id.sb_text_transparency);
        txtTextTransparencyPercentage = (TextView) findViewById(R.id.txt_text_transparency_percentage);
        gvBackgroundColorPicker = (GridView) findViewById(R.id.gv_background_colorpicker);
        sbBackgroundTransparency = (SeekBar) findViewById(R.id.sb_background_transparency);
        txtBackgroundTransparencyPercentage = (TextView) findViewById(R.id.txt_background_transparency_percentage);
        btnChooseImage = (TextView) findViewById(R.id.btn_choose_image);
        btnBackgroundImageClear = (TextView) findViewById(R.id.btn_background_image_clear);
        sectionTxtBackgroundImageTransparency = (LinearLayout) findViewById(R.id.section_txt_background_image_transparency);
        sbBackgroundImageTransparency = (SeekBar) findViewById(R.id.sb_background_image_transparency);
        txtBackgroundImageTransparencyPercentage = (TextView) findViewById(R.id.txt_background_image_transparency_percentage);
        btnReset = (TextView) findViewById(R.id.btn_reset);
        btnSaveAsPreset = (TextView) findViewById(R.id.btn_save_as_preset);
        btnLoadPreset = (TextView) findViewById(R.id.btn_load_preset);
    }

    /**
     * Draw color picker
     */
    protected void drawColorPicker() {
        // Both grids share one list, and both click handlers index it by the clicked position, so
        // the adapters must show the colors in list order.
        this.colorList = ColorUtils.getColorList();

        // textColorPickerPosition is still 0 here; showValues() corrects the highlight later.
        ColorPickerAdapter textPickerAdapter = new ColorPickerAdapter(this, colorList, textColorPickerPosition);
        gvTextColorPicker.setAdapter(textPickerAdapter);

        gvTextColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The color is stored, the highlight moved and the preview repainted.
                // textColorPickerPosition itself is not updated, as nothing reads it after
                // showValues().
                textBaseColor = colorList.get(position);

                ColorPickerAdapter adapter = (ColorPickerAdapter) parent.getAdapter();
                adapter.setSelectedItemPosition(position);
                adapter.notifyDataSetChanged();

                changeTextColor();
            }
        });

        ColorPickerAdapter backgroundPickerAdapter = new ColorPickerAdapter(this, colorList, backgroundColorPickerPosition);
        gvBackgroundColorPicker.setAdapter(backgroundPickerAdapter);

        gvBackgroundColorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as the text grid, for the background color. The change shows only
                // while the background is enabled.
                backgroundBaseColor = colorList.get(position);

                ColorPickerAdapter adapter = (ColorPickerAdapter) parent.getAdapter();
                adapter.setSelectedItemPosition(position);
                adapter.notifyDataSetChanged();

                changeBackgroundColor();
            }
        });
    }

    /**
     * Find Color Picker position by color
     * @param color Color
     * @return Position of the color. or -1 if can not found.
     */
    protected int findColorPickerPositionByColor(int color) {
        // A linear search returns the first index whose color equals the given int exactly, alpha
        // included. A null or empty list, or a color not in the palette, gives -1.
        int pos = -1;

        if(colorList != null && colorList.size() > 0) {
            for (int i = 0; i < colorList.size(); i++) {
                if (color == colorList.get(i)) {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }

    /**
     * Set current system background image to app background
     */
    protected void setAppBackgroundImage() {
        // Puts the current system wallpaper into img_background, behind the preview.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();

        ImageView bg = (ImageView) findViewById(R.id.img_background);
        bg.setImageDrawable(wallpaperDrawable);
    }

    /**
     * Click listener
     */
    protected void addClickListener() {
        // Cancel button
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel saves nothing and returns RESULT_CANCELED with the widget id.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_CANCELED, resultValue);
                finish();
            }
        });

        // OK button
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData() must run before drawWidget(). It writes the bitmap to internal
                // storage and recycles it, and drawWidget() reads the image back from that file,
                // not from the field.
                saveData();
                drawWidget();

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                // RESULT_OK with the widget id tells the widget host that the configuration is
                // complete.
                setResult(RESULT_OK, resultValue);
                finish();
            }
        });

        // Text Clear button
        btnTextClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty note is cleared.
                if(edtNote.getText() != null && edtNote.getText().length() > 0)
                    edtNote.setText("");
            }
        });

        // Show Text Section when Text Menu clicked
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visible section changes; no style value is touched.
                selectedMenu = Menu.TEXT;
                changeDecorationMenu();
            }
        });

        // Show Background Section when Background Menu clicked
        menuBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMenu = Menu.BACKGROUND;
                changeDecorationMenu();
            }
        });

        // Text Align Left clicked
        btnTextAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each alignment button sets its field, shows its own icon as selected and the
                // other two in its row as not, then applies the gravity again. The vertical
                // buttons below do the same for textVAlign.
                textHAlign = Gravity.LEFT;
                btnTextAlignLeft.setImageResource(R.drawable.ic_text_align_left_selected);
                btnTextAlignHCenter.setImageResource(R.drawable.ic_text_align_hcenter);
                btnTextAlignRight.setImageResource(R.drawable.ic_text_align_right);
                changeTextAlign();
            }
        });

        // Text Align Horizontal Center clicked
        btnTextAlignHCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textHAlign = Gravity.CENTER_HORIZONTAL;
                btnTextAlignLeft.setImageResource(R.drawable.ic_text_align_left);
                btnTextAlignHCenter.setImageResource(R.drawable.ic_text_align_hcenter_selected);
                btnTextAlignRight.setImageResource(R.drawable.ic_text_align_right);
                changeTextAlign();
            }
        });

        // Text Align Right clicked
        btnTextAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textHAlign = Gravity.RIGHT;
                btnTextAlignLeft.setImageResource(R.drawable.ic_text_align_left);
                btnTextAlignHCenter.setImageResource(R.drawable.ic_text_align_hcenter);
                btnTextAlignRight.setImageResource(R.drawable.ic_text_align_right_selected);
                changeTextAlign();
            }
        });

        // Text Align Top clicked
        btnTextAlignTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textVAlign = Gravity.TOP;
                btnTextAlignTop.setImageResource(R.drawable.ic_text_align_top_selected);
                btnTextAlignVCenter.setImageResource(R.drawable.ic_text_align_vcenter);
                btnTextAlignBottom.setImageResource(R.drawable.ic_text_align_bottom);
                changeTextAlign();
            }
        });

        // Text Align Vertical Center clicked
        btnTextAlignVCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textVAlign = Gravity.CENTER_VERTICAL;
                btnTextAlignTop.setImageResource(R.drawable.ic_text_align_top);
                btnTextAlignVCenter.setImageResource(R.drawable.ic_text_align_vcenter_selected);
                btnTextAlignBottom.setImageResource(R.drawable.ic_text_align_bottom);
                changeTextAlign();
            }
        });

        // Text Align Bottom clicked
        btnTextAlignBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textVAlign = Gravity.BOTTOM;
                btnTextAlignTop.setImageResource(R.drawable.ic_text_align_top);
                btnTextAlignVCenter.setImageResource(R.drawable.ic_text_align_vcenter);
                btnTextAlignBottom.setImageResource(R.drawable.ic_text_align_bottom_selected);
                changeTextAlign();
            }
        });

        // Choose image button clicked
        btnChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system image picker on external images. The reply comes to
                // onActivityResult with RESULT_LOAD_IMAGE.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        // Background Image Clear clicked
        btnBackgroundImageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty file name is what makes saveData() skip the image, drawWidget() hide
                // bg_note and showValues() offer the choose button again.
                backgroundImageFileName = "";
                btnBackgroundImageClear.setVisibility(View.GONE);
                sectionTxtBackgroundImageTransparency.setVisibility(View.GONE);
                sbBackgroundImageTransparency.setVisibility(View.GONE);
                btnChooseImage.setVisibility(View.VISIBLE);
                imgNote.setImageBitmap(null);
                imgNote.setVisibility(View.INVISIBLE);
                // There is none when the picked file could not be decoded. The restored one stays
                // for Reset.
                if(backgroundImage != null && backgroundImage != DefaultValue.backgroundImage)
                    backgroundImage.recycle();
                // After this the field is null in every case. A later Reset on first load reads
                // the stored image again when DefaultValue still holds a file name.
                backgroundImage = null;
            }
        });

        // Reset button clicked
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset discards the unsaved edits to the style fields.
                reset();
            }
        });

        // Save as preset button clicked
        btnSaveAsPreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset holds style values only; the note's text and image are not part of it.
                saveAsPreset();
            }
        });

        // Load preset button clicked
        btnLoadPreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPreset();
            }
        });

        // No background toggle button clicked
        tbNoBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on user toggles, and also when showValues() changes the checked state in
                // code.
                enableBackgroundSetting(isChecked);
            }
        });
    }

    /**
     * Add SeekBar Change listener for Text Size and Transparency SeekBar
     */
    protected void addSeekBarChangeListener() {
        // Each of the four handlers updates its field from the bar and repaints only its own part
        // of the preview.
        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check keeps programmatic setProgress calls in showValues() and
                // clearBackgroundTransparency() from re-running these handlers.
                if(fromUser) {
                    // This is the inverse of the offset used in showValues(): a progress of 0 gives 12
                    // sp.
                    textSize = sbTextSize.getProgress() + Constant.TEXTSIZE_MINIMUM;
                    // changeTextSize() also updates the sp label, so unlike the transparency
                    // handlers no label is set here.
                    changeTextSize();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbTextTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // Reads the bar itself rather than the progress argument; both give the same
                    // value here.
                    textTransparency = sbTextTransparency.getProgress();
                    txtTextTransparencyPercentage.setText(String.valueOf(textTransparency) + "%");
                    changeTextColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbBackgroundTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    backgroundTransparency = sbBackgroundTransparency.getProgress();
                    txtBackgroundTransparencyPercentage.setText(String.valueOf(backgroundTransparency) + "%");
                    changeBackgroundColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbBackgroundImageTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // Changes only imgNote's alpha; the bitmap is left as it is.
                    backgroundImageTransparency = sbBackgroundImageTransparency.getProgress();
                    txtBackgroundImageTransparencyPercentage.setText(String.valueOf(backgroundImageTransparency) + "%");
                    changeBackgroundImageTransparency();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Change Decoration Menu Section to selected menu
     */
    protected void changeDecorationMenu() {
        // Both tabs get the unselected look and both sections are hidden first, then only the
        // selected tab is restyled and its section shown.
        menuText.setTextColor(getResources().getColor(R.color.view_border));
        menuBackground.setTextColor(getResources().getColor(R.color.view_border));

        menuText.setBackground(getResources().getDrawable(R.drawable.box_menu_text));
        menuBackground.setBackground(getResources().getDrawable(R.drawable.box_menu_background));

        sectionText.setVisibility(View.GONE);
        sectionBackground.setVisibility(View.GONE);

        if(selectedMenu == Menu.TEXT) {
            menuText.setTextColor(getResources().getColor(R.color.view_background));
            menuText.setBackground(getResources().getDrawable(R.drawable.box_menu_text_selected));
            sectionText.setVisibility(View.VISIBLE);
        }
        else if(selectedMenu == Menu.BACKGROUND) {
            menuBackground.setTextColor(getResources().getColor(R.color.view_background));
            menuBackground.setBackground(getResources().getDrawable(R.drawable.box_menu_background_selected));
            sectionBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Change EditText text size
     */
    protected void changeTextSize() {
        // Uses sp units, matching drawWidget(), where RemoteViews calls
        // TextView.setTextSize(float), which also takes sp.
        edtNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        txtTextSizeSp.setText(String.valueOf(textSize));
    }

    /**
     * Change EditText align
     */
    protected void changeTextAlign() {
        // Horizontal and vertical gravity flags occupy separate bits, so OR merges them; for
        // example, RIGHT | BOTTOM puts the text in the lower right corner.
        edtNote.setGravity(textHAlign | textVAlign);
    }

    /**
     * Change Text Color
     */
    protected void changeTextColor() {
        int textColor = textBaseColor;

        // A value of 0 skips addAlpha, so the base color is used exactly as picked.
        if(textTransparency > 0)
            textColor = ColorUtils.addAlpha(textBaseColor, textTransparency);

        edtNote.setTextColor(textColor);
    }

    /**
     * Change EditText Background color
     */
    protected void changeBackgroundColor() {
        int backgroundColor = backgroundBaseColor;

        // With the background disabled, the color is replaced by transparent, whatever
        // backgroundBaseColor holds.
        if(isBackgroundEnabled) {
            if(backgroundTransparency > 0)
                backgroundColor = ColorUtils.addAlpha(backgroundBaseColor, backgroundTransparency);

            edtNote.setBackgroundColor(backgroundColor);
        } else
            edtNote.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Change Background Image
     */
    protected void changeBackgroundImage() {
        // When the background is disabled or there is no usable bitmap, nothing changes, so
        // callers set imgNote's visibility themselves.
        if (isBackgroundEnabled && backgroundImage != null && !backgroundImage.isRecycled()) {
            imgNote.setImageBitmap(backgroundImage);
            changeBackgroundImageTransparency();
            imgNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clear background color transparency
     */
    protected void clearBackgroundTransparency() {
        if (isBackgroundEnabled && backgroundImage != null && !backgroundImage.isRecycled()) {
            // The maximum comes from the seek bar, so the value follows the range the layout gives
            // it.
            this.backgroundTransparency = sbBackgroundTransparency.getMax();
            sbBackgroundTransparency.setProgress(this.backgroundTransparency);
            txtBackgroundTransparencyPercentage.setText(String.valueOf(this.backgroundTransparency) + "%");
            changeBackgroundColor();
        }
    }

    /**
     * Change background image transparency
     */
    protected void changeBackgroundImageTransparency() {
        // Maps the percentage to a view alpha: 30 gives (100 - 30) / 100 = 0.7, 100 gives 0, and 0
        // gives a fully opaque 1.
        if (backgroundImageTransparency > 0) {
            if(backgroundImageTransparency == 100)
                imgNote.setAlpha(0f);
            else
                imgNote.setAlpha((100-backgroundImageTransparency)/100f);
        } else
            imgNote.setAlpha(1f);
    }

    /**
     * Enable or disable background setting
     * @param isEnabled True = Enable, False = disable.
     */
    protected void enableBackgroundSetting(boolean isEnabled) {
        // Enabling repaints the background color and shows imgNote even when no bitmap is set, in
        // which case it shows nothing. Disabling makes the note transparent and hides the image
        // without touching the stored color or file name.
        isBackgroundEnabled = isEnabled;

        if(isEnabled) {
            changeBackgroundColor();
            imgNote.setVisibility(View.VISIBLE);
        } else {
            edtNote.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            imgNote.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Load preset
     */
    protected void loadPreset() {
        // Copies the preset's style fields, the same ones saveAsPreset() writes. showValues() then
        // brings every control and picker highlight back in line with them.
        db = new DatabaseHelper(this);
        PresetModel presetModel = db.getPreset();

        // With no preset saved, nothing changes. The note's text and photo stay as they are.
        if(presetModel == null)
            return;

        this.widgetPadding = presetModel.getWidgetPadding();
        this.textSize = presetModel.getTextSize();
        this.textHAlign = presetModel.getTextHAlign();
        this.textVAlign = presetModel.getTextVAlign();
        this.textBaseColor = presetModel.getTextBaseColor();
        this.textTransparency = presetModel.getTextColorTransparency();
        this.isBackgroundEnabled = presetModel.isBackgroundEnabled();
        this.backgroundBaseColor = presetModel.getBackgroundBaseColor();
        this.backgroundTransparency = presetModel.getBackgroundColorTransparency();
        this.backgroundImageTransparency = presetModel.getBackgroundImageTransparency();

        showValues();
    }

    /**
     * Save as preset
     */
    protected void saveAsPreset() {
        // Saves the current style fields, the same set that loadPreset() reads back.
        db = new DatabaseHelper(this);
        PresetModel presetModel = new PresetModel();

        presetModel.setWidgetPadding(widgetPadding);
        presetModel.setTextSize(textSize);
        presetModel.setTextHAlign(textHAlign);
        presetModel.setTextVAlign(textVAlign);
        presetModel.setTextBaseColor(textBaseColor);
        presetModel.setTextColorTransparency(textTransparency);
        presetModel.setBackgroundEnabled(isBackgroundEnabled);
        presetModel.setBackgroundBaseColor(backgroundBaseColor);
        presetModel.setBackgroundColorTransparency(backgroundTransparency);
        presetModel.setBackgroundImageTransparency(backgroundImageTransparency);

        db.insertPreset(presetModel);
    }

    /**
     * Save data to SQLite
     */
    protected void saveData() {
        // Builds the note from the current fields, handles the image file and writes the note.
        // Only the OK button calls it.
        db = new DatabaseHelper(this);
        NoteModel noteModel = new NoteModel();

        noteModel.setWidgetId(mAppWidgetId);
        // Both cell counts come from helpers that return 1.
        noteModel.setWidgetHorizontalCells(getNumberOfHorizontalCells());
        noteModel.setWidgetVerticalCells(getNumberOfVerticalCells());
        // The padding comes from DefaultValue, which holds the stored or default value loaded in
        // onCreate, not from the instance field that a preset may have changed.
        noteModel.setWidgetPadding(DefaultValue.widgetPadding); // Use default padding

        // Empty text leaves the model's text unset.
        if(edtNote.getText() != null && edtNote.getText().length() > 0)
            noteModel.setText(edtNote.getText().toString());

        noteModel.setTextSize(textSize);
        noteModel.setTextHAlign(textHAlign);
        noteModel.setTextVAlign(textVAlign);
        noteModel.setTextBaseColor(textBaseColor);
        noteModel.setTextColorTransparency(textTransparency);
        noteModel.setBackgroundEnabled(isBackgroundEnabled);

        // Delete old Background image
        WidgetUtils.deleteImageFromInternalStorage(getApplicationContext(), mAppWidgetId);

        noteModel.setBackgroundBaseColor(backgroundBaseColor);
        noteModel.setBackgroundColorTransparency(backgroundTransparency);

        // The image is kept only when the background is enabled and a file name is set; otherwise
        // the image transparency is stored as 0 and the file name is left unset. Once written, the
        // bitmap is recycled and dropped, and drawWidget() reads the file instead.
        if(isBackgroundEnabled && backgroundImageFileName != null && backgroundImageFileName.length() > 0) {
            noteModel.setBackgroundImageFileName(backgroundImageFileName);
            noteModel.setBackgroundImageTransparency(backgroundImageTransparency);

            if(backgroundImage != null && !backgroundImage.isRecycled()) {
                WidgetUtils.saveBitmapToInternalSorage(getApplicationContext(), mAppWidgetId, backgroundImage);
                backgroundImage.recycle();
                backgroundImage = null;
            }
        } else
            noteModel.setBackgroundImageTransparency(0);

        // A result of 0 or less from updateNote is treated as no stored note for this widget yet,
        // and the note is inserted instead.
        if(db.updateNote(noteModel) <= 0L)
            db.insertNote(noteModel);
    }

    /**
     * Draw widget on screen
     */
    protected void drawWidget() {
        // Builds the whole widget layout from the fields and the saved image file, then hands it
        // to AppWidgetManager under this widget id.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_widget);

        // Reset old properties
        remoteViews.setViewVisibility(R.id.txt_note_left_top, View.INVISIBLE);
        // All nine text views start hidden, so that only the view chosen below can be shown.
        remoteViews.setViewVisibility(R.id.txt_note_left_vcenter, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_left_bottom, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_hcenter_top, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_hcenter_vcenter, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_hcenter_bottom, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_right_top, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_right_vcenter, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.txt_note_right_bottom, View.INVISIBLE);

        // Set configuration
        int textViewId;

        // RemoteViews text placement is done by choosing one of nine fixed TextViews, one for each
        // horizontal and vertical alignment pair. Any alignment not matched here falls back to
        // left or top, the same fallback showValues() uses for the icons.
        if(this.textHAlign == Gravity.CENTER_HORIZONTAL) {
            // For example, CENTER_HORIZONTAL with BOTTOM picks txt_note_hcenter_bottom.
            if(this.textVAlign == Gravity.CENTER_VERTICAL)
                textViewId = R.id.txt_note_hcenter_vcenter;
            else if(textVAlign == Gravity.BOTTOM)
                textViewId = R.id.txt_note_hcenter_bottom;
            else
                textViewId = R.id.txt_note_hcenter_top;
        }
        else if(textHAlign == Gravity.RIGHT) {
            if(textVAlign == Gravity.CENTER_VERTICAL)
                textViewId = R.id.txt_note_right_vcenter;
            else if(textVAlign == Gravity.BOTTOM)
                textViewId = R.id.txt_note_right_bottom;
            else
                textViewId = R.id.txt_note_right_top;
        }
        else {
            if(textVAlign == Gravity.CENTER_VERTICAL)
                textViewId = R.id.txt_note_left_vcenter;
            else if(textVAlign == Gravity.BOTTOM)
                textViewId = R.id.txt_note_left_bottom;
            else
                textViewId = R.id.txt_note_left_top;
        }

        // With empty text the chosen view shows only when it gets the background color below.
        if(edtNote.getText() != null && edtNote.getText().length() > 0) {
            // Text, color, size and visibility are set on the chosen view only.
            remoteViews.setTextViewText(textViewId, edtNote.getText().toString());

            int textColor = textBaseColor;

            if(textTransparency > 0)
                textColor = ColorUtils.addAlpha(textBaseColor, textTransparency);

            remoteViews.setTextColor(textViewId, textColor);
            // setFloat invokes TextView.setTextSize(float), which is in sp, matching the preview.
            remoteViews.setFloat(textViewId, "setTextSize", textSize);
            remoteViews.setViewVisibility(textViewId, View.VISIBLE);
        }

        if(isBackgroundEnabled) { // Show background
            int backgroundColor = backgroundBaseColor;

            if(backgroundTransparency > 0)
                backgroundColor = ColorUtils.addAlpha(backgroundBaseColor, backgroundTransparency);

            // The background color goes on the chosen text view, so the colored area is that
            // view's bounds. The view is made visible even when the text is empty.
            remoteViews.setInt(textViewId, "setBackgroundColor", backgroundColor);
            remoteViews.setViewVisibility(textViewId, View.VISIBLE);

            if(backgroundImageFileName != null && backgroundImageFileName.length() > 0) {
                try {
                    // The bitmap comes from the file saveData() just wrote for this widget id. Any
                    // exception skips the alpha and visibility calls, leaving bg_note as the
                    // layout defines it.
                    remoteViews.setImageViewBitmap(R.id.bg_note, WidgetUtils.loadImageFromInternalStorage(getApplicationContext(), mAppWidgetId));
                    // Converts the 0 to 100 percent transparency into a 0 to 255 alpha. For
                    // example, 30 gives 255 - 7650/100 = 255 - 76 = 179, 0 gives 255 (opaque) and
                    // 100 gives 0.
                    remoteViews.setInt(R.id.bg_note, "setAlpha", 255-backgroundImageTransparency*255/100);
                    remoteViews.setViewVisibility(R.id.bg_note, View.VISIBLE);
                } catch (Exception e) {}
            } else
                remoteViews.setViewVisibility(R.id.bg_note, View.INVISIBLE);
        } else {
            // Hide background color
            remoteViews.setInt(textViewId, "setBackgroundColor", getResources().getColor(android.R.color.transparent));

            // Hide background image
            remoteViews.setViewVisibility(R.id.bg_note, View.INVISIBLE);
        }

        // Hides txt_loading once the note content has been set.
        remoteViews.setViewVisibility(R.id.txt_loading, View.INVISIBLE);

        // Tapping the widget reopens this screen with the widget id. It takes the first-load
        // branch, because the new instance has no saved state.
        Intent intent = new Intent(this, NoteActivity.class);
        intent.setAction("ACTION_WIDGET_CONFIGURE");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

        // Using the widget id as the request code keeps one PendingIntent per widget. Intents that
        // differ only in their extras would otherwise match and share a single PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mAppWidgetId, intent, 0);

        remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
    }

    /**
     * Calculate numbers of horizontal cells
     * @return Numbers of horizontal cells
     */
    protected int getNumberOfHorizontalCells() {
        // Fixed at 1, so every saved note records one horizontal cell, whatever the widget's size.
        return 1;
    }

    /**
     * Calculate numbers of vertical cells
     * @return Numbers of vertical cells
     */
    protected int getNumberOfVerticalCells() {
        // Fixed at 1 as well, so every saved note records one vertical cell.
        return 1;
    }
}
