/*
 * Keeps one JPEG background per widget in the app's private Image directory and renders a line of
 * text onto a widget-sized bitmap. The save, load and delete methods each rebuild the same
 * BG<widgetId>.jpg path, so a change to the prefix, suffix or directory must reach all three, and
 * a null widgetId becomes part of the name as the text null.
 */
package net.talrozo.colorandphotonotes.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WidgetUtils {
	public static final String IMAGE_DIRECTORY_NAME="Image";
	
	public static final int IMAGE_QUANTY=70;
	
	public static final String BACKGROUND_IMAGE_PREFIX="BG";
	public static final String BACKGROUND_IMAGE_SUFFIX=".jpg";
	
	
	/**
	 * Overwrites any earlier image for this widget. Returns false when the image was not written,
	 * after printing any exception.
	 */
	public static boolean saveBitmapToInternalSorage(Context context, Integer widgetId, Bitmap bitmapImage)
	{
    	boolean status=false;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(IMAGE_DIRECTORY_NAME, Context.MODE_PRIVATE);
        File mypath=new File(directory,BACKGROUND_IMAGE_PREFIX+widgetId+BACKGROUND_IMAGE_SUFFIX);

        FileOutputStream fos = null;
        try {           
            fos = new FileOutputStream(mypath);
            // Quality 70 out of 100; JPEG keeps no alpha channel, so any transparency in the
            // bitmap is lost, and compress's own success flag becomes the result.
            status=bitmapImage.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUANTY, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            status=false;
        }
        return status;
    }
	/**
	 * Returns null when the file is missing, since that open failure is an IOException caught
	 * below, or when BitmapFactory cannot decode the bytes.
	 */
	public static Bitmap loadImageFromInternalStorage(Context context, Integer widgetId)
	{
		Bitmap bitmap=null;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(IMAGE_DIRECTORY_NAME, Context.MODE_PRIVATE);

		try {
			File mypath=new File(directory, BACKGROUND_IMAGE_PREFIX+widgetId+BACKGROUND_IMAGE_SUFFIX);
			FileInputStream fis = new FileInputStream(mypath);
			bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return bitmap;

	}
	public static boolean deleteImageFromInternalStorage(Context context, Integer widgetId)
	{
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(IMAGE_DIRECTORY_NAME, Context.MODE_PRIVATE);
        File myFile=new File(directory,BACKGROUND_IMAGE_PREFIX+widgetId+BACKGROUND_IMAGE_SUFFIX);
		// Returns false when no image exists for this widget as well as when removal fails.
		return myFile.delete();
	}
	// Render the text onto a bitmap of the widget's size, using the given font, colors and alignment
	public static Bitmap buildUpdate(Context context, String text, int widgetWidthInPixel, int widgetHeightInPixel, int paddingInPixels, String fontName, int textSizeInPixel, int textHAlign, int textVAlign, int textColor, int backgroundColor) {

	    // The size arguments must be positive for createBitmap to succeed; ARGB_4444 stores 4 bits
	    // per channel.
	    Bitmap myBitmap = Bitmap.createBitmap(widgetWidthInPixel, widgetHeightInPixel, Bitmap.Config.ARGB_4444);
	    Canvas pictureCanvas = new Canvas(myBitmap);
	    Paint pictPaint = new Paint();
	    pictPaint.setColor(backgroundColor);
	    pictPaint.setStyle(Style.FILL);

	    //fill bitmap with the background color
	    pictureCanvas.drawPaint(pictPaint);
	    // Without a font name the paint keeps its default typeface with antialiasing off;
	    // otherwise the name is a path inside the app's assets.
	    if(fontName!=null&&fontName.length()>0)
	    {
	    	Typeface font= Typeface.createFromAsset(context.getAssets(), fontName);  
	    	pictPaint.setAntiAlias(true);
	    	pictPaint.setSubpixelText(true);
	    	pictPaint.setTypeface(font);
	    }

	    pictPaint.setTextSize(textSizeInPixel);
	    
	    Rect bounds = new Rect();
	    // These bounds drive all alignment below; the text is drawn as one line with no wrapping,
	    // so text wider than the widget is clipped at its edge.
	    pictPaint.getTextBounds(text, 0, text.length(), bounds);

	    

	    // y is the text baseline, not its top, so adding the text height keeps the glyphs below
	    // the top padding; an alignment value not matched below keeps this left and top placement.
	    int x=paddingInPixels;
	    int y=paddingInPixels+bounds.height();
	    
	    if(textHAlign==Gravity.LEFT)
	    {
	    	x=paddingInPixels;
	    }else if(textHAlign==Gravity.CENTER_HORIZONTAL)
	    {
	    	// For example, with width 200, padding 10 and text 60 wide: x = 10 + 90 - 30 = 70.
	    	x=paddingInPixels+((widgetWidthInPixel-paddingInPixels*2)/2)-(bounds.width()/2);
	    }else if(textHAlign==Gravity.RIGHT)
	    {
	    	// With width 200, padding 10 and text 60 wide, x = 200 - 70 = 130, so the text ends at
	    	// the right padding.
	    	x=widgetWidthInPixel-(bounds.width()+paddingInPixels);
	    }
	    
	    if(textVAlign==Gravity.TOP)
	    {
	    	y=paddingInPixels+bounds.height();
	    }else if(textVAlign==Gravity.CENTER_VERTICAL)
	    {
	    	// With height 100, padding 10 and text 20 tall, y = 10 + 40 + 10 = 60, a baseline half
	    	// the text height below the middle.
	    	y=paddingInPixels+((widgetHeightInPixel-paddingInPixels*2)/2)+(bounds.height()/2);
	    }else if(textVAlign==Gravity.BOTTOM)
	    {
	    	y=widgetHeightInPixel-(paddingInPixels);
	    }
	    pictPaint.setColor(textColor);
	    
	    //draw text at the aligned position
	    pictureCanvas.drawText(text, x, y, pictPaint); 

	    return myBitmap;
	}	
}
