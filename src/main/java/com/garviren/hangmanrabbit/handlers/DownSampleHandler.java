/*
 * Decodes drawable resources at reduced size to save memory. downSampleDrawableBitmap first reads
 * only the image bounds. It then picks a power-of-two sample size so the longer side fits within
 * maxSize scaled by screen density, and decodes again with that size. The other methods wrap the
 * bitmap as a Drawable or set it as a layout background sized to the screen height.
 */
package com.garviren.hangmanrabbit.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import com.garviren.hangmanrabbit.utils.CommonFunctions;

public class DownSampleHandler {
	
	Context mContext;
	
	public DownSampleHandler(Context context){
	
		this.mContext = context;
	}
	
	public Bitmap downSampleDrawableBitmap(int Id, int maxSize) {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options o = new BitmapFactory.Options();
	    o.inJustDecodeBounds = true;
	    // Calculate inSampleSize
	    int scale = 1;
	    int IMAGE_MAX_SIZE = (int) (maxSize * CommonFunctions.getScreeenDensity(mContext));
	    // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
	    // no pixels.
	    BitmapFactory.decodeResource(mContext.getResources(), Id, o);
	    // Example: a 2000 px tall image with a limit of 600 gives 600/2000 = 0.3, log base 0.5 of
	    // 0.3 is about 1.74, rounded up to 2, so scale is 4 and the result is 500 px tall.
	    if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
	      scale = (int) Math.pow(2, (int) Math.ceil(Math.log(IMAGE_MAX_SIZE /
	         (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
	    }
	    Log.e("Scale size is " + maxSize, scale + " scaled down");
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inSampleSize = scale;
	    return BitmapFactory.decodeResource(mContext.getResources(), Id, options);
	}
	
	public Bitmap getDownSampleBitmap(int ID, int maxSize) {
		return downSampleDrawableBitmap(ID, maxSize);
	}
	
	public Drawable getDownSampleDrawables(int ID, int maxSize) {
		return new BitmapDrawable(getDownSampleBitmap(ID, maxSize));
	}
	
	public Drawable setScreenBackgroundDrawable(ViewGroup layout, int ID) {
		// Element 1 is used as the screen height, which downSampleDrawableBitmap then multiplies
		// by density.
		int height = CommonFunctions.getScreeenWidthHeight(mContext)[1];
		Drawable d = getDownSampleDrawables(ID, height);
		layout.setBackgroundDrawable(d);
		return d;
	}
	
}
