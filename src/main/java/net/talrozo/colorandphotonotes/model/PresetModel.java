/*
 * Holds the same styling settings as NoteModel, namely padding, font, text size, style, alignment
 * and color, border color, and the background color, image, transparency, scale type and flag. It
 * has no id, cell counts or text, so one instance describes a look without being tied to a single
 * note. Fields are plain and mutable, each reached through a direct getter and setter with no
 * checks or side effects.
 */
package net.talrozo.colorandphotonotes.model;

import android.graphics.Bitmap;

/**
 * This class shares no supertype or interface with NoteModel. Moving settings between the two
 * means calling each matching getter and setter pair one by one, and a field added to one class
 * has to be added to the other by hand.
 */
public class PresetModel{

	private int widgetPadding;

	private String fontName;
	private int textSize;
	private int textStyle;
	private int textHAlign;
	private int textVAlign;
	private int textBaseColor;
	/**
	 * Transparency is kept apart from its base color, as in NoteModel, and stored without a range
	 * check.
	 */
	private int textColorTransparency;

	private int borderBaseColor;
	private int borderColorTransparency;

	private int backgroundBaseColor;
	private int backgroundColorTransparency;
	/**
	 * The file name and the Bitmap are separate fields, and neither setter touches the other.
	 */
	private String backgroundImageFileName;
	private int backgroundImageTransparency;
	/**
	 * Stored by reference: the getter returns the same Bitmap object that was passed to the
	 * setter.
	 */
	private Bitmap backgroundImage;
	private String backgroundImageScaleType;

	private boolean isBackgroundEnabled;
	
	
	/**
	 * All fields start at Java defaults (0, null, false) until set.
	 */
	public PresetModel() {
	}

	public int getWidgetPadding(){
		return widgetPadding;
	}
	public void setWidgetPadding(int widgetPadding){
		this.widgetPadding = widgetPadding;
	}
	public String getFontName(){
		return fontName;
	}
	public void setFontName(String fontName){
		this.fontName = fontName;
	}
	public int getTextSize(){
		return textSize;
	}
	public void setTextSize(int textSize){
		this.textSize = textSize;
	}
	public int getTextStyle(){
		return textStyle;
	}
	public void setTextStyle(int textStyle){
		this.textStyle = textStyle;
	}
	public int getTextHAlign(){
		return textHAlign;
	}
	public void setTextHAlign(int textHAlign){
		this.textHAlign = textHAlign;
	}
	public int getTextVAlign(){
		return textVAlign;
	}
	public void setTextVAlign(int textVAlign){
		this.textVAlign = textVAlign;
	}
	public int getTextBaseColor(){
		return textBaseColor;
	}
	public void setTextBaseColor(int textBaseColor){
		this.textBaseColor = textBaseColor;
	}
	public int getTextColorTransparency(){
		return textColorTransparency;
	}
	public void setTextColorTransparency(int textColorTransparency){
		this.textColorTransparency = textColorTransparency;
	}
	public int getBorderBaseColor(){
		return borderBaseColor;
	}
	public void setBorderBaseColor(int borderBaseColor){
		this.borderBaseColor = borderBaseColor;
	}
	public int getBorderColorTransparency(){
		return borderColorTransparency;
	}
	public void setBorderColorTransparency(int borderColorTransparency){
		this.borderColorTransparency = borderColorTransparency;
	}
	public int getBackgroundBaseColor(){
		return backgroundBaseColor;
	}
	public void setBackgroundBaseColor(int backgroundBaseColor){
		this.backgroundBaseColor = backgroundBaseColor;
	}
	public int getBackgroundColorTransparency(){
		return backgroundColorTransparency;
	}
	public void setBackgroundColorTransparency(int backgroundColorTransparency){
		this.backgroundColorTransparency = backgroundColorTransparency;
	}
	public String getBackgroundImageFileName(){
		return backgroundImageFileName;
	}
	public void setBackgroundImageFileName(String backgroundImageFileName){
		this.backgroundImageFileName = backgroundImageFileName;
	}
	public int getBackgroundImageTransparency(){
		return backgroundImageTransparency;
	}
	public void setBackgroundImageTransparency(int backgroundImageTransparency){
		this.backgroundImageTransparency = backgroundImageTransparency;
	}
	public Bitmap getBackgroundImage(){
		return backgroundImage;
	}
	public void setBackgroundImage(Bitmap backgroundImage){
		this.backgroundImage = backgroundImage;
	}
	public String getBackgroundImageScaleType(){
		return backgroundImageScaleType;
	}
	public void setBackgroundImageScaleType(String backgroundImageScaleType){
		this.backgroundImageScaleType = backgroundImageScaleType;
	}
	public boolean isBackgroundEnabled(){
		return isBackgroundEnabled;
	}
	public void setBackgroundEnabled(boolean isBackgroundEnabled){
		this.isBackgroundEnabled = isBackgroundEnabled;
	}
	
}
