// Stand-in for Play services' Google +1 button: a FrameLayout with a plain "+1" label; it keeps the
// values it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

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
		TextView label = new TextView(context);
		label.setText("+1");
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(Color.rgb(200, 60, 40));
		label.setPadding(12, 4, 12, 4);
		addView(label);
	}

	public void setAnnotation(int annotation)
	{
		this.annotation = annotation;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	/**
	 * Unlike the Play services button, which uses these to start the +1 flow on a click, this stub
	 * only stores them.
	 */
	public void initialize(String url, int activityRequestCode)
	{
		this.url = url;
		this.activityRequestCode = activityRequestCode;
	}
}
