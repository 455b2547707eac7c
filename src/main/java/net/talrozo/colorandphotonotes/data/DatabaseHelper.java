/*
 * Stores notes and presets in a SQLite database and converts them to and from NoteModel and
 * PresetModel. Each note and preset method takes a handle from getReadableDatabase or
 * getWritableDatabase. It then builds ContentValues or reads a cursor through the matching
 * populate helper, and closes the handle before returning, so the next call opens it again. Notes
 * are addressed by widget id, which is also the table's key; presets are only appended, and
 * getPreset reads the last one added. getWritableDatabase is overridden so that the handle
 * SQLiteOpenHelper passes to onCreate is reused while it stays open.
 */
package net.talrozo.colorandphotonotes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.talrozo.colorandphotonotes.data.DatabaseSchema.Note;
import net.talrozo.colorandphotonotes.data.DatabaseSchema.Preset;
import net.talrozo.colorandphotonotes.model.NoteModel;
import net.talrozo.colorandphotonotes.model.PresetModel;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "colorfulnotesdb";
    /**
     * SQLiteOpenHelper calls onCreate when the database file doesn't exist yet, and calls
     * onUpgrade only when this number is higher than the one stored in the file.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Null until onCreate runs; afterwards it keeps pointing at that handle even once it is
     * closed, which is why getWritableDatabase also checks isOpen.
     */
    private SQLiteDatabase mDefaultWritableDatabase = null;

    public DatabaseHelper(Context context) {
        // A null cursor factory gives the default cursors; the database file is opened on the
        // first getReadableDatabase or getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the handle passed to onCreate while it is still open, otherwise the one from the
     * superclass.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database;
        if (mDefaultWritableDatabase != null && mDefaultWritableDatabase.isOpen()) {
            database = mDefaultWritableDatabase;
        } else {
            database = super.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getWritableDatabase returns this handle for as long as it stays open, so onCreate's own
        // calls get it; once a public call has closed it, the superclass opens a new one.
        mDefaultWritableDatabase = db;
        // SQLiteOpenHelper runs onCreate inside a transaction, so if either statement throws,
        // neither table is kept and onCreate runs again on the next open.
        db.execSQL(DDLCommand.SQL_CREATE_TABLE_NOTE);
        db.execSQL(DDLCommand.SQL_CREATE_TABLE_PRESET);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The widget id is part of the values, so the returned row id equals it: for example, a note
     * for widget 42 returns 42. insert returns -1 instead when a row with that id already exists
     * or the write fails.
     */
    public long insertNote(NoteModel note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = populateNoteContent(note);
        long id = db.insert(Note.TABLE_NAME, null, values);
        // Closed before returning; the next call gets a fresh handle.
        db.close();
        return id;
    }

    /**
     * Rewrites every column of the row whose key equals the note's widget id and returns the
     * number of rows changed: 1 if the note exists, 0 if not, since the id is unique.
     */
    public long updateNote(NoteModel note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = populateNoteContent(note);
        // The id is passed as a bound argument, in its String form.
        long rowCount = db.update(Note.TABLE_NAME, values, Note.COLUMN_WIDGET_ID + " = ?",
                new String[]{String.valueOf(note.getWidgetId())});
        db.close();
        return rowCount;
    }

    /**
     * Returns null when no row has this widget id.
     */
    public NoteModel getNote(int widgetId) {
        NoteModel note = null;
        // Reads use getReadableDatabase, which the override above doesn't change.
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + Note.TABLE_NAME + " WHERE " + Note.COLUMN_WIDGET_ID + " = " + widgetId;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // A new cursor sits before the first row, so moveToNext lands on the first and only match.
        if (cursor.moveToNext()) {
            note = populateNoteModel(cursor);
        }
        // The cursor is closed before the database it reads from.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return note;
    }

    /**
     * Returns an empty list, never null, for an empty table: moveToFirst fails, isAfterLast is
     * true on a cursor with no rows, and the loop body never runs. Without ORDER BY the rows come
     * in whatever order SQLite yields.
     */
    public List<NoteModel> getAllNote() {
        List<NoteModel> noteList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + Note.TABLE_NAME + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst runs once; isAfterLast ends the loop after moveToNext passes the last row.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            NoteModel note = populateNoteModel(cursor);
            noteList.add(note);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return noteList;
    }

    /**
     * Same loop as getAllNote, but selects only the key column, so no other columns are read or
     * converted.
     */
    public List<Integer> getAllNoteIds() {
        List<Integer> ids = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " + Note.COLUMN_WIDGET_ID + " FROM " + Note.TABLE_NAME + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Ids in the list are unique because the column is the primary key.
            ids.add(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_WIDGET_ID)));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return ids;
    }

    /**
     * Returns the number of rows removed, 0 or 1, because widget id is the key.
     */
    public int deleteNote(int widgetId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = Note.COLUMN_WIDGET_ID + "= " + widgetId;
        int rowCount = db.delete(Note.TABLE_NAME, whereClause, null);
        db.close();
        return rowCount;
    }

    /**
     * The preset table has no key, so every call adds a row. getPreset reads the newest one.
     */
    public long insertPreset(PresetModel preset) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = populatePresetContent(preset);
        // Returns the new row's implicit rowid, or -1 if the insert fails.
        long id = db.insert(Preset.TABLE_NAME, null, values);
        db.close();
        return id;
    }

    /**
     * Returns the newest preset, the one inserted last, or null when none was saved.
     */
    public PresetModel getPreset() {
        PresetModel preset = null;
        SQLiteDatabase db = this.getReadableDatabase();

        // SQLite normally gives a new row a rowid one above the largest in the table, so sorting
        // by rowid descending and keeping one row yields the last insert.
        String selectQuery = "SELECT * FROM " + Preset.TABLE_NAME + " ORDER BY rowid DESC LIMIT 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToNext()) {
            preset = populatePresetModel(cursor);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return preset;
    }

    /**
     * Converts the row the cursor currently points at, so the caller must position the cursor
     * first. Each column is found by name with getColumnIndex, so the order of columns in SELECT *
     * doesn't matter.
     */
    private NoteModel populateNoteModel(Cursor cursor) {
        NoteModel note = new NoteModel();
        note.setWidgetId(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_WIDGET_ID)));
        note.setWidgetPadding(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_WIDGET_PADDING)));
        note.setWidgetHorizontalCells(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_WIDGET_HORIZONTAL_CELLS)));
        note.setWidgetVerticalCells(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_WIDGET_VERTICAL_CELLS)));
        note.setText(cursor.getString(cursor.getColumnIndex(Note.COLUMN_TEXT)));
        note.setFontName(cursor.getString(cursor.getColumnIndex(Note.COLUMN_FONT_NAME)));
        note.setTextSize(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_SIZE)));
        note.setTextStyle(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_STYLE)));
        note.setTextHAlign(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_HALIGN)));
        note.setTextVAlign(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_VALIGN)));
        note.setTextBaseColor(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_BASE_COLOR)));
        note.setTextColorTransparency(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_TEXT_COLOR_TRANSPARENCY)));
        note.setBorderBaseColor(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_BORDER_BASE_COLOR)));
        note.setBorderColorTransparency(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_BORDER_COLOR_TRANSPARENCY)));
        // Only a stored 1 means enabled; 0 or any other number gives false, matching the 1 or 0
        // written by populateNoteContent.
        int is_bg = cursor.getInt(cursor.getColumnIndex(Note.COLUMN_IS_BACKGROUND_ENABLED));
        if (is_bg == 1) {
            note.setBackgroundEnabled(true);
        } else {
            note.setBackgroundEnabled(false);
        }
        note.setBackgroundBaseColor(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_BACKGROUND_BASE_COLOR)));
        note.setBackgroundColorTransparency(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_BACKGROUND_COLOR_TRANSPARENCY)));
        note.setBackgroundImageFileName(cursor.getString(cursor.getColumnIndex(Note.COLUMN_BACKGROUND_IMAGE_FILE_NAME)));
        note.setBackgroundImageTransparency(cursor.getInt(cursor.getColumnIndex(Note.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY)));
        note.setBackgroundImageScaleType(cursor.getString(cursor.getColumnIndex(Note.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE)));
        return note;
    }

    /**
     * Includes the widget id, so insertNote stores the caller's id as the key and updateNote
     * writes the same id back. A null string from the model goes in as SQL NULL.
     */
    private ContentValues populateNoteContent(NoteModel note) {
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_WIDGET_ID, note.getWidgetId());
        values.put(Note.COLUMN_WIDGET_PADDING, note.getWidgetPadding());
        values.put(Note.COLUMN_WIDGET_HORIZONTAL_CELLS, note.getWidgetHorizontalCells());
        values.put(Note.COLUMN_WIDGET_VERTICAL_CELLS, note.getWidgetVerticalCells());
        values.put(Note.COLUMN_TEXT, note.getText());
        values.put(Note.COLUMN_FONT_NAME, note.getFontName());
        values.put(Note.COLUMN_TEXT_SIZE, note.getTextSize());
        values.put(Note.COLUMN_TEXT_STYLE, note.getTextStyle());
        values.put(Note.COLUMN_TEXT_HALIGN, note.getTextHAlign());
        values.put(Note.COLUMN_TEXT_VALIGN, note.getTextVAlign());
        values.put(Note.COLUMN_TEXT_BASE_COLOR, note.getTextBaseColor());
        values.put(Note.COLUMN_TEXT_COLOR_TRANSPARENCY, note.getTextColorTransparency());
        values.put(Note.COLUMN_BORDER_BASE_COLOR, note.getBorderBaseColor());
        values.put(Note.COLUMN_BORDER_COLOR_TRANSPARENCY, note.getBorderColorTransparency());
        if (note.isBackgroundEnabled()) {
            values.put(Note.COLUMN_IS_BACKGROUND_ENABLED, 1);
        } else {
            values.put(Note.COLUMN_IS_BACKGROUND_ENABLED, 0);
        }
        values.put(Note.COLUMN_BACKGROUND_BASE_COLOR, note.getBackgroundBaseColor());
        values.put(Note.COLUMN_BACKGROUND_COLOR_TRANSPARENCY, note.getBackgroundColorTransparency());
        values.put(Note.COLUMN_BACKGROUND_IMAGE_FILE_NAME, note.getBackgroundImageFileName());
        values.put(Note.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY, note.getBackgroundImageTransparency());
        values.put(Note.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE, note.getBackgroundImageScaleType());
        return values;
    }

    /**
     * Reads the current preset row by column name, like populateNoteModel.
     */
    private PresetModel populatePresetModel(Cursor cursor) {
        PresetModel preset = new PresetModel();
        preset.setWidgetPadding(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_WIDGET_PADDING)));
        preset.setFontName(cursor.getString(cursor.getColumnIndex(Preset.COLUMN_FONT_NAME)));
        preset.setTextSize(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_SIZE)));
        preset.setTextStyle(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_STYLE)));
        preset.setTextHAlign(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_HALIGN)));
        preset.setTextVAlign(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_VALIGN)));
        preset.setTextBaseColor(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_BASE_COLOR)));
        preset.setTextColorTransparency(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_TEXT_COLOR_TRANSPARENCY)));
        preset.setBorderBaseColor(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_BORDER_BASE_COLOR)));
        preset.setBorderColorTransparency(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_BORDER_COLOR_TRANSPARENCY)));
        // As in populateNoteModel, only a stored 1 reads as true.
        preset.setBackgroundEnabled(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_IS_BACKGROUND_ENABLED)) == 1);
        preset.setBackgroundBaseColor(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_BACKGROUND_BASE_COLOR)));
        preset.setBackgroundColorTransparency(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_BACKGROUND_COLOR_TRANSPARENCY)));
        preset.setBackgroundImageFileName(cursor.getString(cursor.getColumnIndex(Preset.COLUMN_BACKGROUND_IMAGE_FILE_NAME)));
        preset.setBackgroundImageTransparency(cursor.getInt(cursor.getColumnIndex(Preset.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY)));
        preset.setBackgroundImageScaleType(cursor.getString(cursor.getColumnIndex(Preset.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE)));
        return preset;
    }

    /**
     * Fills every preset column, the flag as 1 or 0, like populateNoteContent.
     */
    private ContentValues populatePresetContent(PresetModel preset) {
        ContentValues values = new ContentValues();
        values.put(Preset.COLUMN_WIDGET_PADDING, preset.getWidgetPadding());
        values.put(Preset.COLUMN_FONT_NAME, preset.getFontName());
        values.put(Preset.COLUMN_TEXT_SIZE, preset.getTextSize());
        values.put(Preset.COLUMN_TEXT_STYLE, preset.getTextStyle());
        values.put(Preset.COLUMN_TEXT_HALIGN, preset.getTextHAlign());
        values.put(Preset.COLUMN_TEXT_VALIGN, preset.getTextVAlign());
        values.put(Preset.COLUMN_TEXT_BASE_COLOR, preset.getTextBaseColor());
        values.put(Preset.COLUMN_TEXT_COLOR_TRANSPARENCY, preset.getTextColorTransparency());
        values.put(Preset.COLUMN_BORDER_BASE_COLOR, preset.getBorderBaseColor());
        values.put(Preset.COLUMN_BORDER_COLOR_TRANSPARENCY, preset.getBorderColorTransparency());
        values.put(Preset.COLUMN_IS_BACKGROUND_ENABLED, preset.isBackgroundEnabled() ? 1 : 0);
        values.put(Preset.COLUMN_BACKGROUND_BASE_COLOR, preset.getBackgroundBaseColor());
        values.put(Preset.COLUMN_BACKGROUND_COLOR_TRANSPARENCY, preset.getBackgroundColorTransparency());
        values.put(Preset.COLUMN_BACKGROUND_IMAGE_FILE_NAME, preset.getBackgroundImageFileName());
        values.put(Preset.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY, preset.getBackgroundImageTransparency());
        values.put(Preset.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE, preset.getBackgroundImageScaleType());
        return values;
    }
}
