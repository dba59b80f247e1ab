/*
 * Loads three bundled typefaces from the app's assets and applies them to text views. getInstance
 * keeps one shared object in a static field, building it with the first Context passed; later
 * calls ignore their Context. Each setter applies its font only when that font loaded and the view
 * is a TextView.
 */
package com.garviren.hangmanrabbit.handler;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FontHandler{
	
	Typeface arial, arialBold, segoepr;
	/**
	 * Static, so the shared instance and its typefaces live as long as the class stays loaded.
	 */
	public static FontHandler fontHandler = null;

	
	
	public FontHandler(Context context) {

		arial = Typeface
				.createFromAsset(context.getAssets(), "fonts/arial.ttf");
		arialBold = Typeface.createFromAsset(context.getAssets(),
				"fonts/arial_bold.ttf");
		segoepr = Typeface.createFromAsset(context.getAssets(),
				"fonts/segoepr.ttf");
	}

	public static FontHandler getInstance(Context context) {
		if (fontHandler == null) {
		      fontHandler = new FontHandler(context);
		}
		return fontHandler;
	}

	public void setarial(View view) {
		// Views of any other type are left unchanged, with no error.
		if (arial != null) {
			if (view instanceof TextView) {

				TextView text = (TextView) view;
				text.setTypeface(arial);
			} else if (view instanceof Button) {
				Button text = (Button) view;
				text.setTypeface(arial);
			}
		}
	}

	public void setSegoepr(View view) {
		if (segoepr != null) {
			if (view instanceof TextView) {

				TextView text = (TextView) view;
				text.setTypeface(segoepr);
			} else if (view instanceof Button) {
				Button text = (Button) view;
				text.setTypeface(segoepr);
			}
		}
	}

	public void setArialBold(View view) {
		if (arialBold != null) {
			if (view instanceof TextView) {

				TextView text = (TextView) view;
				text.setTypeface(arialBold);
			} else if (view instanceof Button) {
				Button text = (Button) view;
				text.setTypeface(arialBold);
			}
		}
	}
	
}
