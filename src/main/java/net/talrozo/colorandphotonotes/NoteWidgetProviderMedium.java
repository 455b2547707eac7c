/*
 * Declares no members, so the medium widget draws and deletes exactly like NoteWidgetProvider.
 */
package net.talrozo.colorandphotonotes;

public class NoteWidgetProviderMedium extends NoteWidgetProvider {
}
