/*
 * Exercises the note store end to end on one helper instance: notes keyed by widget id are
 * inserted, updated, read back field by field and deleted. Each step's return value is checked
 * against the state the earlier steps left. Robolectric supplies the application context, so the
 * run starts on an empty database.
 */
package net.talrozo.colorandphotonotes.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import net.talrozo.colorandphotonotes.model.NoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Builds a note with right alignment and an enabled background, so a read-back can show which
     * fields an update changed and which it kept.
     */
    private static NoteModel note(int widgetId, String text) {
        NoteModel note = new NoteModel();
        note.setWidgetId(widgetId);
        note.setText(text);
        note.setTextHAlign(Gravity.RIGHT);
        note.setBackgroundEnabled(true);
        note.setBackgroundBaseColor(0xffffee58);
        return note;
    }

    @Test
    public void oneHelperOnAFreshDatabaseInsertsUpdatesReadsAndDeletes() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(7, db.insertNote(note(7, "first")));
        assertEquals(9, db.insertNote(note(9, "second")));
        // A second insert under an existing widget id is expected to be refused with -1 rather
        // than replace the row.
        assertEquals(-1, db.insertNote(note(9, "again")));

        NoteModel changed = note(9, "changed");
        changed.setBackgroundEnabled(false);
        assertEquals(1, db.updateNote(changed));
        // Update reports the rows it changed, so an id that was never inserted gives 0.
        assertEquals(0, db.updateNote(note(5, "none")));

        NoteModel read = db.getNote(9);
        assertEquals("changed", read.getText());
        assertEquals(Gravity.RIGHT, read.getTextHAlign());
        assertFalse(read.isBackgroundEnabled());
        assertTrue(db.getNote(7).isBackgroundEnabled());
        assertNull(db.getNote(5));
        assertEquals(2, db.getAllNote().size());
        assertEquals(Arrays.asList(7, 9), db.getAllNoteIds());

        assertEquals(1, db.deleteNote(7));
        // Deleting the same id again finds no row, so the count is 0.
        assertEquals(0, db.deleteNote(7));
        assertEquals(Arrays.asList(9), db.getAllNoteIds());
    }
}
