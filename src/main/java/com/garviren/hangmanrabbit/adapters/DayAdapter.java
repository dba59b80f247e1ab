/*
 * Shows a list of strings as day-name rows, one TextView per row, reusing recycled rows through a
 * ViewHolder kept in the view's tag.
 */
package com.garviren.hangmanrabbit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;

import java.util.List;

public class DayAdapter extends ArrayAdapter<String> {

	int mResource;
	Context mContext;
	List<String> data;
	LayoutInflater inflater;
	public DayAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		mResource = resource;
		data       = objects;
		mContext   = context;
		inflater   = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v  = convertView;
		ViewHolder viewHolder;

		if(v == null)
		{
			viewHolder = new ViewHolder();
			// Every row uses layout_day_row, whatever resource the constructor received.
			v = inflater.inflate(R.layout.layout_day_row, parent, false);
			viewHolder.tvDayName = (TextView)v.findViewById(R.id.tvDayName);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)v.getTag();
		}

		// Calling toString on the element throws if the list holds null at this position.
		viewHolder.tvDayName.setText(data.get(position).toString());
		return v;
	}

	public static class ViewHolder
	{
		TextView tvDayName;
	}
}
