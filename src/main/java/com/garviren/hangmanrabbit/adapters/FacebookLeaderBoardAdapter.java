/*
 * Shows leaderboard rows of user name, score and profile picture from a list of
 * ParseIntegration.ScoreLoad entries. Count, items and row content all come from LeaderBoard by
 * position, and item ids are simply positions. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.garviren.hangmanrabbit.adapters;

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

public class FacebookLeaderBoardAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	private List<ParseIntegration.ScoreLoad> LeaderBoard =null;
    private ArrayList<Object> arraylist;
	public FacebookLeaderBoardAdapter(Context contex, List<ParseIntegration.ScoreLoad> objects) {
         this.context = contex;
         this.LeaderBoard = objects;
         inflater = LayoutInflater.from(context);
         // arraylist holds a copy of the entries taken at construction, so later changes to
         // LeaderBoard do not reach it; a null list throws at addAll.
         this.arraylist =  new ArrayList<Object>();
         this.arraylist.addAll(LeaderBoard);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView  == null)
		{
		  holder = new ViewHolder();
		  // With a null parent the row is not attached here; the list attaches the returned view
		  // itself.
		  convertView = inflater.inflate(R.layout.layout_facebook_leaderboard_row, null);
		  holder.tvUserName = (TextView)convertView.findViewById(R.id.tvUserName);
		  holder.tvScores = (TextView)convertView.findViewById(R.id.tvScores);
		  holder.ivUser = (ProfilePictureView)convertView.findViewById(R.id.ivUserImage);
		  
		  convertView.setTag(holder);
		}
        
		else
			holder = (ViewHolder)convertView.getTag();
		// Each field is read from the entry at position on every call, so a recycled row shows the
		// new entry's name, score and picture.
		holder.tvUserName.setText(LeaderBoard.get(position).getUsername());
		holder.tvScores.setText(LeaderBoard.get(position).getScores());
		holder.ivUser.setProfileId(LeaderBoard.get(position).getImg_Id());
		
		return convertView;
	}
    public class ViewHolder
    {
    	TextView tvUserName, tvScores;
    	ProfilePictureView ivUser;
    }
}
