/*
 * Fills list rows of daily results, each showing a word and its hints, plus a right or wrong icon
 * and, for correct answers, a score. getView reuses recycled rows through a ViewHolder stored as
 * the view's tag. View lookups and font setup happen once per inflated row, and only the text and
 * icon are rebound for each position.
 */
package com.garviren.hangmanrabbit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.handler.FontHandler;

import java.util.List;

public class DailyAdapter extends ArrayAdapter<DailyGetterSetters> {

	int mResource;
	Context mContext;
	List<DailyGetterSetters> data;
	LayoutInflater inflater;
	FontHandler fontHandler;
	public DailyAdapter(Context context, int resource, List<DailyGetterSetters> objects) {
		super(context, resource, objects);
		mResource = resource;
		// data is the same list instance handed to the superclass, so ArrayAdapter's count and
		// data.get(position) stay in step.
		data       = objects;
		mContext   = context;
		inflater   = LayoutInflater.from(mContext);
		fontHandler = FontHandler.getInstance(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v  = convertView;
		ViewHolder viewHolder;

		if(v == null)
		{
			viewHolder = new ViewHolder();
			v = inflater.inflate(mResource, parent, false);
			viewHolder.tvWord = (TextView)v.findViewById(R.id.tvWord);
			viewHolder.tvHints = (TextView)v.findViewById(R.id.tvHints);
			viewHolder.tvScore = (TextView)v.findViewById(R.id.tvScore);
			// Fonts are set only when a row is first inflated; a recycled row keeps them.
			fontHandler.setArialBold(viewHolder.tvWord);
			fontHandler.setarial(viewHolder.tvHints);
			fontHandler.setarial(viewHolder.tvScore);
			viewHolder.ivAnswerIndicator = (ImageView)v.findViewById(R.id.ivAnswerIndicator);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)v.getTag();
		}

		DailyGetterSetters daily = data.get(position);
		viewHolder.tvWord.setText(daily.getWord());
		viewHolder.tvHints.setText(daily.getHints());
		// A null getIsCorrect throws here. Only "1" shows a score; "0" clears it. Values other than
		// "1" and "0" change neither the icon nor the score.
		if(daily.getIsCorrect().equals("1"))
		{
			viewHolder.ivAnswerIndicator.setImageResource(R.drawable.ic_correct);
			viewHolder.tvScore.setText(daily.getScore());
		}else if(daily.getIsCorrect().equals("0")){
			viewHolder.ivAnswerIndicator.setImageResource(R.drawable.ic_wrong);
			viewHolder.tvScore.setText("");
		}
		return v;
	}

	public static class ViewHolder
	{
		TextView tvWord;
		TextView tvHints;
		TextView tvScore;
		ImageView ivAnswerIndicator;	
	}
}
