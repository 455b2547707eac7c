/*
 * Renders each home-screen note widget from its stored note and cleans up when widgets are
 * removed. onUpdate passes the widget ids to drawWidget. drawWidget reads each note from
 * DatabaseHelper by widget id, builds a RemoteViews from layout_widget and pushes it through
 * AppWidgetManager. onDeleted removes the same database records and the background image file kept
 * under each id. The db field is shared by both paths, but each call creates a fresh
 * DatabaseHelper before using it.
 */
package net.talrozo.colorandphotonotes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import net.talrozo.colorandphotonotes.data.DatabaseHelper;
import net.talrozo.colorandphotonotes.model.NoteModel;
import net.talrozo.colorandphotonotes.utils.ColorUtils;
import net.talrozo.colorandphotonotes.utils.WidgetUtils;

public class NoteWidgetProvider extends AppWidgetProvider {
    private DatabaseHelper db;

    @Override
    public void onEnabled(Context context) {

        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Redraws every requested widget from its stored note; drawWidget sends no update for ids
        // that have no note.
        drawWidget(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * Only delegates to the base class, so a resize or options change does not call drawWidget.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        db = new DatabaseHelper(context);
        // Each id is cleaned up on its own, both the database record and the image file; an empty
        // array does nothing.
        if(appWidgetIds.length > 0){
            for(int i = 0; i < appWidgetIds.length; i++){
                // remove the stored note and its background image
                db.deleteNote(appWidgetIds[i]);
                WidgetUtils.deleteImageFromInternalStorage(context, appWidgetIds[i]);
            }

        }
    }

    /**
     * Draws each widget id that has a stored note, and sends no update for ids without one. The
     * whole loop sits inside one try, so an exception for one widget stops the widgets after it
     * from being drawn in this call.
     */
    protected void drawWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // load previous settings...
        if(appWidgetIds != null && appWidgetIds.length > 0){
            try {
                db = new DatabaseHelper(context);
                for(int i = 0; i < appWidgetIds.length; i++){
                    NoteModel note = db.getNote(appWidgetIds[i]);
                    if(note != null){
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                        // All nine positioned text views start hidden, so at most the one chosen
                        // below ends up visible with text.
                        remoteViews.setViewVisibility(R.id.txt_note_left_top, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_left_vcenter, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_left_bottom, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_hcenter_top, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_hcenter_vcenter, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_hcenter_bottom, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_right_top, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_right_vcenter, View.INVISIBLE);
                        remoteViews.setViewVisibility(R.id.txt_note_right_bottom, View.INVISIBLE);

                        // Left-top is the fallback target. It stays the target when the text is
                        // empty, and the background colour set below is then applied to this view.
                        int textViewId = R.id.txt_note_left_top;
                        if(note.getText() != null && note.getText().length() > 0){
                            // Alignments are compared with ==, so only exactly CENTER_HORIZONTAL
                            // or RIGHT select those columns, and any other value falls to the left
                            // column. Vertically, CENTER_VERTICAL and BOTTOM are matched and
                            // anything else means top. For example, RIGHT with BOTTOM selects
                            // txt_note_right_bottom.
                            if(note.getTextHAlign() == Gravity.CENTER_HORIZONTAL){
                                if(note.getTextVAlign() == Gravity.CENTER_VERTICAL){
                                    textViewId = R.id.txt_note_hcenter_vcenter;
                                }
                                else if(note.getTextVAlign() == Gravity.BOTTOM){
                                    textViewId = R.id.txt_note_hcenter_bottom;
                                }
                                else{
                                    textViewId = R.id.txt_note_hcenter_top;
                                }
                            }
                            else if(note.getTextHAlign() == Gravity.RIGHT){
                                if(note.getTextVAlign() == Gravity.CENTER_VERTICAL){
                                    textViewId = R.id.txt_note_right_vcenter;
                                }
                                else if(note.getTextVAlign() == Gravity.BOTTOM){
                                    textViewId = R.id.txt_note_right_bottom;
                                }
                                else{
                                    textViewId = R.id.txt_note_right_top;
                                }
                            }
                            else{
                                if(note.getTextVAlign() == Gravity.CENTER_VERTICAL){
                                    textViewId = R.id.txt_note_left_vcenter;
                                }
                                else if(note.getTextVAlign() == Gravity.BOTTOM){
                                    textViewId = R.id.txt_note_left_bottom;
                                }
                                else{
                                    textViewId = R.id.txt_note_left_top;
                                }
                            }

                            remoteViews.setTextViewText(textViewId, note.getText());
                            int textColor = note.getTextBaseColor();
                            // A transparency of 0 keeps the stored base colour unchanged; only
                            // positive values go through ColorUtils.addAlpha.
                            if(note.getTextColorTransparency() > 0){
                                textColor = ColorUtils.addAlpha(textColor, note.getTextColorTransparency());
                            }
                            remoteViews.setTextColor(textViewId, textColor);
                            // setTextSize is invoked by name on the remote TextView with the
                            // stored size.
                            remoteViews.setFloat(textViewId, "setTextSize", note.getTextSize());
                            remoteViews.setViewVisibility(textViewId, View.VISIBLE);
                        }

                        if(note.isBackgroundEnabled()){
                            int backgroundColor = note.getBackgroundBaseColor();
                            if(note.getBackgroundColorTransparency() > 0){
                                backgroundColor = ColorUtils.addAlpha(backgroundColor, note.getBackgroundColorTransparency());
                            }
                            // The colour fills the chosen text view, not the image view. That view
                            // is made visible even when it holds no text.
                            remoteViews.setInt(textViewId, "setBackgroundColor", backgroundColor);
                            remoteViews.setViewVisibility(textViewId, View.VISIBLE);

                            if(note.getBackgroundImageFileName() != null && note.getBackgroundImageFileName().length() > 0){
                                try {
                                    // The bitmap is loaded by widget id; the stored file name only
                                    // decides whether an image is expected. If loading throws, the
                                    // alpha and visibility steps are skipped and drawing
                                    // continues.
                                    remoteViews.setImageViewBitmap(R.id.bg_note, WidgetUtils.loadImageFromInternalStorage(context, note.getWidgetId()));

                                    // Converts image transparency from a percentage to a view
                                    // alpha. 0 gives 255, 50 gives 255 - 12750/100 = 128, and 100 gives 0.
                                    remoteViews.setInt(R.id.bg_note, "setAlpha", 255 - note.getBackgroundImageTransparency() * 255 / 100);

                                    remoteViews.setViewVisibility(R.id.bg_note, View.VISIBLE);
                                } catch (Exception ex)
                                {}
                            }
                            else{
                                remoteViews.setViewVisibility(R.id.bg_note, View.INVISIBLE);
                            }

                        }
                        else{
                            // With the background off, the text view is set to transparent and the
                            // image view is hidden, so neither colour nor image is shown.
                            remoteViews.setInt(textViewId, "setBackgroundColor", context.getResources().getColor(android.R.color.transparent));
                            remoteViews.setViewVisibility(R.id.bg_note, View.INVISIBLE);
                        }

                        // Hides the loading placeholder once the note content has been set.
                        remoteViews.setViewVisibility(R.id.txt_loading, View.INVISIBLE);

                        // Register an onClickListener
                        Intent myIntent = new Intent(context, NoteActivity.class);
                        // A tap anywhere on widget_container opens NoteActivity with this action
                        // and the widget id as EXTRA_APPWIDGET_ID.
                        myIntent.setAction("ACTION_WIDGET_CONFIGURE");
                        myIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, note.getWidgetId());
                        // Using the widget id as the request code keeps each widget's
                        // PendingIntent distinct. Intents that differ only in extras would
                        // otherwise match and share one PendingIntent.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, note.getWidgetId(), myIntent, 0);
                        remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);

                        // Sends the finished views to the host for this widget id.
                        appWidgetManager.updateAppWidget(note.getWidgetId(), remoteViews);
                    }
                }
            }
            catch(Exception ex){}
        }
    }
}
