/*
 * Declares shared sample values of several Android and Lottie types. As interface fields they are
 * public, static and final, created once when the interface is first initialised, which also
 * builds a bitmap.
 */
package lottie;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

// Shared sample values, one or more per property type.
public interface SampleValues
{
	Integer sampleInt1=1;
	Integer sampleInt2=2;
	Integer sampleInt3=3;
	Integer sampleInt4=4;
	Integer sampleInt5=5;

	/**
	 * A new PointF starts at (0, 0); PointF is mutable, so every user shares and can change this
	 * same object.
	 */
	PointF samplePointA=new PointF();
	PointF samplePointB=new PointF();
	Float sampleFloat15=15f;
	Float sampleFloat16=16f;
	Float sampleFloat17=17f;

	PointF samplePointC=new PointF();
	PointF samplePointD=new PointF();

	Float sampleFloatZero=0f;
	PointF samplePointE=new PointF();
	ScaleXY sampleScaleXY=new ScaleXY();

	Float sampleFloatOne=1f;
	/**
	 * Same Float object as sampleFloatZero; it must be declared after it, since a field may not
	 * read a later one in its initialiser.
	 */
	Float sampleFloatAlias1=sampleFloatZero;
	Float sampleFloatAlias2=sampleFloatAlias1;
	Float sampleFloat2=2f;
	Float sampleFloat3=3f;
	Float sampleFloat4=4f;
	Float sampleFloat5=5f;
	Float sampleFloat6=6f;
	Float sampleFloat7=7f;
	Float sampleFloat8=8f;
	Float sampleFloat9=9f;
	Float sampleFloat10=10f;
	Float sampleFloat11=11f;
	Float sampleFloat12=12f;
	Float sampleFloat12Point1=12.1f;
	Float sampleFloat13=13f;
	Float sampleFloat14=14f;
	Float sampleFloatAlias15=sampleFloat15;
	Float sampleFloatAlias16=sampleFloat16;
	Float sampleFloatAlias17=sampleFloat17;
	Float sampleFloat18=18f;

	ColorFilter sampleColorFilter=new ColorFilter();
	Integer[] sampleIntegerArray=new Integer[0];

	Typeface sampleTypeface=Typeface.DEFAULT;

	/**
	 * ALPHA_8 stores one byte per pixel, so this 1×1 bitmap holds one byte of data.
	 */
	Bitmap sampleBitmap=Bitmap.createBitmap(1,1, Bitmap.Config.ALPHA_8);
	CharSequence sampleText=sampleTextValue();

	static CharSequence sampleTextValue()
	{
		return"dynamic_text";
	}
}
