/*
 * Holds every setting of one note as plain mutable fields: an int id, padding and horizontal and
 * vertical cell counts, the text, its font, size, style, alignment and color, a border color, and
 * background values for a color, an optional image with its file name, transparency and scale
 * type, plus an on/off flag. Each field has one getter and one setter that read or assign it
 * directly. There is no validation, conversion or side effect, so the object is only as consistent
 * as the values its callers set.
 */
package net.talrozo.colorandphotonotes.model;

import android.graphics.Bitmap;

public class NoteModel{

	/**
	 * A new instance holds 0 here until setWidgetId is called, and nothing in this class enforces
	 * uniqueness.
	 */
	private int widgetId;
	private int widgetPadding;
	/**
	 * Cell counts are not checked, so zero or negative values pass through unchanged.
	 */
	private int widgetHorizontalCells;
	private int widgetVerticalCells;

	/**
	 * Null until set, so the getter can return null rather than an empty string.
	 */
	private String text;

	private String fontName;
	private int textSize;
	private int textStyle;
	private int textHAlign;
	private int textVAlign;
	/**
	 * Color and transparency are kept as two unchecked ints rather than one packed value.
	 * ColorUtils.addAlpha takes exactly such a pair and merges them.
	 */
	private int textBaseColor;
	private int textColorTransparency;

	private int borderBaseColor;
	private int borderColorTransparency;

	private int backgroundBaseColor;
	private int backgroundColorTransparency;
	/**
	 * The file name and the Bitmap are independent fields: setting one never updates or clears the
	 * other.
	 */
	private String backgroundImageFileName;
	private int backgroundImageTransparency;
	/**
	 * Holds a reference, not a copy. The getter returns the very Bitmap object passed to the
	 * setter, so changes made to it elsewhere show here too.
	 */
	private Bitmap backgroundImage;
	/**
	 * A free-form String rather than an enum, so any value is accepted.
	 */
	private String backgroundImageScaleType;

	private boolean isBackgroundEnabled;

	/**
	 * Leaves all fields at Java defaults: ints 0, references null, the flag false.
	 */
	public NoteModel() {
	}

	public int getWidgetId(){
		return widgetId;
	}
	public void setWidgetId(int widgetId){
		this.widgetId = widgetId;
	}
	public int getWidgetPadding(){
		return widgetPadding;
	}
	public void setWidgetPadding(int widgetPadding){
		this.widgetPadding = widgetPadding;
	}
	public int getWidgetHorizontalCells(){
		return widgetHorizontalCells;
	}
	public void setWidgetHorizontalCells(int widgetHorizontalCells){
		this.widgetHorizontalCells = widgetHorizontalCells;
	}
	public int getWidgetVerticalCells(){
		return widgetVerticalCells;
	}
	public void setWidgetVerticalCells(int widgetVerticalCells){
		this.widgetVerticalCells = widgetVerticalCells;
	}
	public String getText(){
		return text;
	}
	public void setText(String text){
		this.text = text;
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
	/**
	 * The boolean accessor pair follows bean style: the getter carries the is prefix and the
	 * setter drops it.
	 */
	public boolean isBackgroundEnabled(){
		return isBackgroundEnabled;
	}
	public void setBackgroundEnabled(boolean isBackgroundEnabled){
		this.isBackgroundEnabled = isBackgroundEnabled;
	}
	
}
