// Stand-in for Play services' Google +1 button: an empty FrameLayout that keeps the values it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.FrameLayout;

public final class PlusOneButton extends FrameLayout
{
	public static final int ANNOTATION_BUBBLE = 1;
	public static final int SIZE_STANDARD = 3;

	public int annotation;
	public int size;
	public String url;
	public int activityRequestCode;

	public PlusOneButton(Context context)
	{
		super(context);
	}

	public void setAnnotation(int annotation)
	{
		this.annotation = annotation;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void initialize(String url, int activityRequestCode)
	{
		this.url = url;
		this.activityRequestCode = activityRequestCode;
	}
}
