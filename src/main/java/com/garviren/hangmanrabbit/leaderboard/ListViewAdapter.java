/*
 * Feeds leaderboard entries to a ListView, one row per ScoreLoad, showing the username, score and
 * profile picture. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a row is first inflated. getCount and getItem read the list that was
 * passed in.
 */
package com.garviren.hangmanrabbit.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garviren.hangmanrabbit.R;
import com.garviren.hangmanrabbit.facebook_parse.ParseIntegration;
import com.garviren.hangmanrabbit.facebook_parse.ProfilePictureView;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {


	// Declare Variables
	Context context;
	LayoutInflater inflater;
	private List<ParseIntegration.ScoreLoad> LeaderBoard = null;
	private ArrayList<Object> arraylist;

	/**
	 * Keeps the caller's list by reference; a null list throws in addAll.
	 */
	public ListViewAdapter(Context context, List<ParseIntegration.ScoreLoad> leaderBoard) {
		this.context = context;
		this.LeaderBoard = leaderBoard;
		inflater = LayoutInflater.from(context);
		this.arraylist = new ArrayList<Object>();
		this.arraylist.addAll(leaderBoard);
	}

	public class ViewHolder {
		ProfilePictureView image;
		TextView username;
		TextView scores;
	}

	@Override
	public int getCount() {
		return LeaderBoard.size();
	}

	@Override
	public Object getItem(int position) {
		return LeaderBoard.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the entry.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// view is null when the ListView has no recycled row to offer; otherwise its tag already
		// holds the holder set below.
		if (view == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row root's layout params are not resolved
			// against the list.
			view = inflater.inflate(R.layout.activity_leaderboard_row, null);
            view.setBackgroundResource(R.drawable.drawable_list);
			// Layout ids rank, country and flag hold the username, the score and the picture.
			holder.username = (TextView) view.findViewById(R.id.rank);
			holder.scores = (TextView) view.findViewById(R.id.country);
			holder.image = (ProfilePictureView) view.findViewById(R.id.flag);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.username.setText(LeaderBoard.get(position).getUsername());
		holder.scores.setText(LeaderBoard.get(position).getScores());
		// Set the profile picture
		holder.image.setProfileId(LeaderBoard.get(position).getImg_Id());
		return view;
	}

	
	
}
