/*
 * Draws a server-side ad and turns touches into a close or a click-through. Drawing works in game
 * coordinates: onDraw scales the canvas by screen size over game size, centers the image, places
 * the text at the center or under the image, and puts the yes button at the bottom right and the
 * no button at the bottom left. Touch positions are divided by the same ratios before hit-testing,
 * so drawing and input share one coordinate space. The first onDraw reports the ad as shown, and
 * close reports its return once and finishes the host activity. A drawing or click error also
 * closes the ad.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.util.Logger;

import java.io.InputStream;

final class ServerSideAdView extends View implements View.OnTouchListener 
{
	/**
	 * Must be the host Activity, because close casts it in order to finish it.
	 */
	Context context;
	
	Bitmap image;
	
	String text;
	String clickUrl;
	
	Bitmap yesButton;
	Bitmap noButton;
	
	Matrix matrix = new Matrix();
	
	/**
	 * Guards notifyAdShown so it fires on the first draw only, not on every redraw.
	 */
	boolean reported = false;
	
	/**
	 * Set by the first close, so later touches neither report the return again nor finish twice.
	 */
	boolean closed = false;
	

	
	public ServerSideAdView(Context context, String text, String clickUrl, Bitmap image)
	{
		super(context);
		this.context = context;
		
		this.text = text;
		this.clickUrl = clickUrl;
		
		this.image = image;
		
		this.setOnTouchListener(this);
		
		// loadAsset strips the leading slash. A missing file leaves the field null, which onDraw
		// skips; in handleClick a null noButton throws, and the catch there closes the ad.
		yesButton = loadAsset("/donotdelete/yes.png");
		noButton = loadAsset("/donotdelete/no.png");
	}
	
	protected final void onDraw(Canvas canvas) 
	{
		try
		{
			if (!reported)
			{
				reported = true;
				AdManager.notifyAdShown();
			}
			
			matrix.reset();
			// Example: with a 1080-wide screen and a 540-wide game area the x scale is 2, so a
			// 100-pixel-wide image is drawn 200 pixels wide.
			matrix.preScale(((float)com.taltavik.util.WebUtils.getScreenWidth() / (float)com.taltavik.util.WebUtils.getGameScreenWidth()), 
							((float)com.taltavik.util.WebUtils.getScreenHeight() / (float)com.taltavik.util.WebUtils.getGameScreenHeight()));
			
			canvas.setMatrix(matrix);
			
			// Clears the frame to black before drawing.
			canvas.drawRGB(0, 0, 0);
		
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			
			if (image != null)
			{
				// Centered in game coordinates: on a 540 by 960 game area, a 200 by 100 image is
				// drawn at (170, 430).
				canvas.drawBitmap(image, com.taltavik.util.WebUtils.getGameScreenWidth() / 2 - image.getWidth() / 2, 
										 com.taltavik.util.WebUtils.getGameScreenHeight() / 2 - image.getHeight() / 2, paint);
			}
			
			if (text != null)
			{
				Paint textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
				textPaint.setColor(Color.WHITE);
				textPaint.setTypeface(Typeface.DEFAULT_BOLD);
				// The size is taken from the larger game dimension, since it is drawn under the
				// scale matrix, which brings it to screen pixels.
				textPaint.setTextSize(Math.max(com.taltavik.util.WebUtils.getGameScreenWidth(), 
											com.taltavik.util.WebUtils.getGameScreenHeight()) / 32);
				
				// With no image, the text baseline sits half a text size above the center. With an
				// image it sits one text size below the image's bottom edge: on a 960-high game
				// area the size is 960/32 = 30, so under a 100-high image y = 480 + 50 + 30 = 560.
				if (image == null)
					canvas.drawText(text, com.taltavik.util.WebUtils.getGameScreenWidth() / 2 - textPaint.measureText(text) / 2, com.taltavik.util.WebUtils.getGameScreenHeight() / 2 - textPaint.getTextSize() / 2, textPaint);
				else
					canvas.drawText(text, com.taltavik.util.WebUtils.getGameScreenWidth() / 2 - textPaint.measureText(text) / 2, com.taltavik.util.WebUtils.getGameScreenHeight() / 2 + image.getHeight() / 2 + textPaint.getTextSize(), textPaint);
			}
			
			if (yesButton != null)
			{
				// Bottom-right corner, flush with the game area's edges.
				canvas.drawBitmap(yesButton, com.taltavik.util.WebUtils.getGameScreenWidth() - yesButton.getWidth(), 
						com.taltavik.util.WebUtils.getGameScreenHeight() - yesButton.getHeight(), paint);
			}
			
			if (noButton != null)
			{
				canvas.drawBitmap(noButton, 0, 
						com.taltavik.util.WebUtils.getGameScreenHeight() - noButton.getHeight(), paint);
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			this.close();
		}
	}
    
    /**
     * Takes game coordinates. A press inside the no button's bottom-left area closes; a press
     * anywhere else, the yes button included, opens clickUrl with ACTION_VIEW and then closes.
     * Example: a 100 by 80 no button on a 960-high game area closes for x below 100 and y above
     * 880.
     */
    private void handleClick(int x, int y)
    {
    	try
    	{
			if (x < noButton.getWidth() && y > com.taltavik.util.WebUtils.getGameScreenHeight() - noButton.getHeight())
				this.close();
			else
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
					((Context) AppLifecycle.appContext).startActivity(intent);
				}
				catch(ActivityNotFoundException e)
				{
					e.printStackTrace();
				}
					
				this.close();
			}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		this.close();
    	}
    }
    
    public final void close()
    {
    	if (closed) return;
    	closed = true;
    	// Drops the static reference so the bitmap is not held after the ad ends; the image and
    	// button bitmaps are released for the same reason.
    	ServerSideAd.pendingImage = null;
		
		image = null;
		
    	noButton = null;
    	yesButton = null;
    	
    	// The return is reported before the host activity is finished.
    	AdManager.notifyAdReturned();
    	
    	((Activity) context).finish();
    }
    
    public final boolean onTouch(View v, MotionEvent motionEvent)
	{
    	// getActionMasked strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
    	// reach their own cases.
    	switch (motionEvent.getActionMasked()) 
    	{
			case MotionEvent.ACTION_DOWN:
				// Every pointer is tested on down, so a multi-finger press can trigger
				// handleClick more than once; close() acts only the first time.
				for (int index = 0; index < motionEvent.getPointerCount(); index++)
				{
					int x = (int) motionEvent.getX(index);
					int y = (int) motionEvent.getY(index);
					int p = motionEvent.getPointerId(index);
					
					// Converts screen to game coordinates by dividing by the scale onDraw uses:
					// with a scale of 2, a touch at (400, 1800) becomes (200, 900).
					handleClick((int) (x / ((float) com.taltavik.util.WebUtils.getScreenWidth() / com.taltavik.util.WebUtils.getGameScreenWidth())), 
							(int) (y / ((float) com.taltavik.util.WebUtils.getScreenHeight() / com.taltavik.util.WebUtils.getGameScreenHeight())));
				}
				
				break;
				
			// Only presses react; move and up events change no state.
			case MotionEvent.ACTION_MOVE:
				for (int index = 0; index < motionEvent.getPointerCount(); index++)
				{
					int x = (int) motionEvent.getX(index);
					int y = (int) motionEvent.getY(index);
					int p = motionEvent.getPointerId(index);
				
					float scaledX = x / ((float) com.taltavik.util.WebUtils.getScreenWidth() / com.taltavik.util.WebUtils.getGameScreenWidth());
					float scaledY = y / ((float) com.taltavik.util.WebUtils.getScreenHeight() / com.taltavik.util.WebUtils.getGameScreenHeight());
				}
				
				break;
				
			case MotionEvent.ACTION_UP:
				for (int index = 0; index < motionEvent.getPointerCount(); index++)
				{
					int x = (int) motionEvent.getX(index);
					int y = (int) motionEvent.getY(index);
					int p = motionEvent.getPointerId(index);
				
					float scaledX = x / ((float) com.taltavik.util.WebUtils.getScreenWidth() / com.taltavik.util.WebUtils.getGameScreenWidth());
					float scaledY = y / ((float) com.taltavik.util.WebUtils.getScreenHeight() / com.taltavik.util.WebUtils.getGameScreenHeight());
				}
				
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// The index of the pointer that went down is packed into the action bits; masking
				// and shifting extracts it, so only that new finger is hit-tested.
				int index = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				
				int x = (int) motionEvent.getX(index);
				int y = (int) motionEvent.getY(index);
				
				handleClick((int) (x / ((float) com.taltavik.util.WebUtils.getScreenWidth() / com.taltavik.util.WebUtils.getGameScreenWidth())), 
						(int) (y / ((float) com.taltavik.util.WebUtils.getScreenHeight() / com.taltavik.util.WebUtils.getGameScreenHeight())));
			}
			
			break;
				
			case MotionEvent.ACTION_POINTER_UP:
			{
				int index = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				
				int x = (int) motionEvent.getX(index);
				int y = (int) motionEvent.getY(index);
			
				float scaledX = x / ((float) com.taltavik.util.WebUtils.getScreenWidth() / com.taltavik.util.WebUtils.getGameScreenWidth());
				float scaledY = y / ((float) com.taltavik.util.WebUtils.getScreenHeight() / com.taltavik.util.WebUtils.getGameScreenHeight());
			}
			
			break;
        }
	
		// Returning true consumes every event, so the view keeps receiving the rest of each
		// gesture.
		return true;
	}

    private Bitmap loadAsset(String fileName)
    {
    	Bitmap bitmap = null;

        Logger.log("Loding..." + fileName);
        
        // Adds a missing .png suffix and strips a leading slash, because AssetManager paths are
        // relative to the assets root.
        if(!fileName.endsWith(".png"))
        	fileName += ".png";
        
        if(fileName.startsWith("/"))
        	fileName = fileName.substring(1,fileName.length());
        
        InputStream is = null;

        try
        {
        	AssetManager manager = context.getAssets();
            is = manager.open(fileName);
            // decodeStream returns null for data it cannot decode; an open failure is printed and
            // also leaves the result null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        return bitmap;
	}
}
