/*
 * Names the two tables and their columns as constants, one nested class per table. DDLCommand's
 * CREATE statements and DatabaseHelper's queries, ContentValues and cursor lookups all use them.
 * Preset repeats Note's strings for the columns both tables have, so a style field has the same
 * column name in either table; Note adds widget id, cell counts and text. Renaming a constant
 * changes the SQL everywhere it is built, but tables already created by onCreate keep their old
 * columns.
 */
package net.talrozo.colorandphotonotes.data;

/**
 * All table columns have prefix of "u_".
 */

public class DatabaseSchema {

    /**
     * Columns of the note table, one row per widget id.
     */
    public static final class Note {

        public static final String TABLE_NAME = "u_note";

        /**
         * Primary key; getNote, updateNote and deleteNote all select rows by it.
         */
        public static final String COLUMN_WIDGET_ID = "u_widget_id";
        public static final String COLUMN_WIDGET_PADDING = "u_widget_padding";
        public static final String COLUMN_WIDGET_HORIZONTAL_CELLS = "u_widget_horizontal_cells";
        public static final String COLUMN_WIDGET_VERTICAL_CELLS = "u_widget_vertical_cells";

        public static final String COLUMN_TEXT = "u_text";
        public static final String COLUMN_FONT_NAME = "u_font_name";
        public static final String COLUMN_TEXT_SIZE = "u_text_size";
        public static final String COLUMN_TEXT_STYLE = "u_text_style";
        public static final String COLUMN_TEXT_HALIGN = "u_text_halign";
        public static final String COLUMN_TEXT_VALIGN = "u_text_valign";

        /**
         * Base colors and transparencies are stored as separate INTEGER columns, one pair each for
         * text, border and background.
         */
        public static final String COLUMN_TEXT_BASE_COLOR = "u_text_base_color";
        public static final String COLUMN_TEXT_COLOR_TRANSPARENCY = "u_text_color_transparency";
        public static final String COLUMN_BORDER_BASE_COLOR = "u_border_base_color";
        public static final String COLUMN_BORDER_COLOR_TRANSPARENCY = "u_border_color_transparency";

        /**
         * Holds 1 or 0; DatabaseHelper reads only 1 as enabled.
         */
        public static final String COLUMN_IS_BACKGROUND_ENABLED = "u_is_background_enabled";
        public static final String COLUMN_BACKGROUND_BASE_COLOR = "u_background_base_color";
        public static final String COLUMN_BACKGROUND_COLOR_TRANSPARENCY = "u_background_color_transparency";
        public static final String COLUMN_BACKGROUND_IMAGE_FILE_NAME = "u_background_image_file_name";          // file name not file path here
        public static final String COLUMN_BACKGROUND_IMAGE_TRANSPARENCY = "u_background_image_transparency";
        public static final String COLUMN_BACKGROUND_IMAGE_SCALE_TYPE = "u_background_image_scale_type";

    }

    /**
     * Columns of the preset table. It has no widget id, so a preset isn't tied to any widget, and
     * getPreset takes the newest row.
     */
    public static final class Preset {

        public static final String TABLE_NAME = "u_preset";

        public static final String COLUMN_WIDGET_PADDING = "u_widget_padding";

        public static final String COLUMN_FONT_NAME = "u_font_name";
        public static final String COLUMN_TEXT_SIZE = "u_text_size";
        public static final String COLUMN_TEXT_STYLE = "u_text_style";
        public static final String COLUMN_TEXT_HALIGN = "u_text_halign";
        public static final String COLUMN_TEXT_VALIGN = "u_text_valign";

        public static final String COLUMN_TEXT_BASE_COLOR = "u_text_base_color";
        public static final String COLUMN_TEXT_COLOR_TRANSPARENCY = "u_text_color_transparency";
        public static final String COLUMN_BORDER_BASE_COLOR = "u_border_base_color";
        public static final String COLUMN_BORDER_COLOR_TRANSPARENCY = "u_border_color_transparency";

        /**
         * Same 1-or-0 flag encoding as in Note.
         */
        public static final String COLUMN_IS_BACKGROUND_ENABLED = "u_is_background_enabled";
        public static final String COLUMN_BACKGROUND_BASE_COLOR = "u_background_base_color";
        public static final String COLUMN_BACKGROUND_COLOR_TRANSPARENCY = "u_background_color_transparency";
        public static final String COLUMN_BACKGROUND_IMAGE_FILE_NAME = "u_background_image_file_name";          // file name not file path here
        public static final String COLUMN_BACKGROUND_IMAGE_TRANSPARENCY = "u_background_image_transparency";
        public static final String COLUMN_BACKGROUND_IMAGE_SCALE_TYPE = "u_background_image_scale_type";

    }
}
