/*
 * Holds the SQL that creates and drops the note and preset tables. Each statement is built by
 * concatenating the names in DatabaseSchema, so it matches the column names DatabaseHelper reads
 * and writes. DatabaseHelper.onCreate runs both CREATE statements. Each note row is keyed by
 * widget id, while preset rows share the styling columns but have no key, text or cell counts.
 */
package net.talrozo.colorandphotonotes.data;

import net.talrozo.colorandphotonotes.data.DatabaseSchema.Note;
import net.talrozo.colorandphotonotes.data.DatabaseSchema.Preset;

public class DDLCommand {
    /**
     * u_widget_id is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so a
     * note's widget id is also its row id and a second row with the same id is rejected. Flags are
     * INTEGER columns holding 1 or 0.
     */
    public static final String SQL_CREATE_TABLE_NOTE = "CREATE TABLE "
            + Note.TABLE_NAME
            + " ("
            + Note.COLUMN_WIDGET_ID + " INTEGER PRIMARY KEY,"
            + Note.COLUMN_WIDGET_PADDING + " INTEGER,"
            + Note.COLUMN_WIDGET_HORIZONTAL_CELLS + " INTEGER,"
            + Note.COLUMN_WIDGET_VERTICAL_CELLS + " INTEGER,"
            + Note.COLUMN_TEXT + " TEXT,"
            + Note.COLUMN_FONT_NAME + " TEXT,"
            + Note.COLUMN_TEXT_SIZE + " INTEGER,"
            + Note.COLUMN_TEXT_STYLE + " INTEGER,"
            + Note.COLUMN_TEXT_HALIGN + " INTEGER,"
            + Note.COLUMN_TEXT_VALIGN + " INTEGER,"
            + Note.COLUMN_TEXT_BASE_COLOR + " INTEGER,"
            + Note.COLUMN_TEXT_COLOR_TRANSPARENCY + " INTEGER,"
            + Note.COLUMN_BORDER_BASE_COLOR + " INTEGER,"
            + Note.COLUMN_BORDER_COLOR_TRANSPARENCY + " INTEGER,"
            + Note.COLUMN_IS_BACKGROUND_ENABLED + " INTEGER,"
            + Note.COLUMN_BACKGROUND_BASE_COLOR + " INTEGER,"
            + Note.COLUMN_BACKGROUND_COLOR_TRANSPARENCY + " INTEGER,"
            + Note.COLUMN_BACKGROUND_IMAGE_FILE_NAME + " TEXT,"
            + Note.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY + " INTEGER,"
            + Note.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE + " TEXT "
            + ");";

    /**
     * IF EXISTS makes this a no-op when the table is absent.
     */
    public static final String SQL_DROP_TABLE_NOTE = "DROP TABLE IF EXISTS " + Note.TABLE_NAME;

    /**
     * Without a declared key, each row still gets SQLite's implicit rowid, which getPreset sorts
     * by.
     */
    public static final String SQL_CREATE_TABLE_PRESET = "CREATE TABLE "
            + Preset.TABLE_NAME
            + " ("
            + Preset.COLUMN_WIDGET_PADDING + " INTEGER,"
            + Preset.COLUMN_FONT_NAME + " TEXT,"
            + Preset.COLUMN_TEXT_SIZE + " INTEGER,"
            + Preset.COLUMN_TEXT_STYLE + " INTEGER,"
            + Preset.COLUMN_TEXT_HALIGN + " INTEGER,"
            + Preset.COLUMN_TEXT_VALIGN + " INTEGER,"
            + Preset.COLUMN_TEXT_BASE_COLOR + " INTEGER,"
            + Preset.COLUMN_TEXT_COLOR_TRANSPARENCY + " INTEGER,"
            + Preset.COLUMN_BORDER_BASE_COLOR + " INTEGER,"
            + Preset.COLUMN_BORDER_COLOR_TRANSPARENCY + " INTEGER,"
            + Preset.COLUMN_IS_BACKGROUND_ENABLED + " INTEGER,"
            + Preset.COLUMN_BACKGROUND_BASE_COLOR + " INTEGER,"
            + Preset.COLUMN_BACKGROUND_COLOR_TRANSPARENCY + " INTEGER,"
            + Preset.COLUMN_BACKGROUND_IMAGE_FILE_NAME + " TEXT,"
            + Preset.COLUMN_BACKGROUND_IMAGE_TRANSPARENCY + " INTEGER,"
            + Preset.COLUMN_BACKGROUND_IMAGE_SCALE_TYPE + " TEXT "
            + ");";

    public static final String SQL_DROP_TABLE_PRESET = "DROP TABLE IF EXISTS " + Preset.TABLE_NAME;
}
