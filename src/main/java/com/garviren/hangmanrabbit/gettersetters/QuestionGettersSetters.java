/*
 * Holds one word question as strings (id, word, category, hints and a main category) and makes it
 * an Android Parcelable so it can pass between components. writeToParcel writes the five strings
 * in a fixed order. The Parcel constructor, which CREATOR calls, fills them back through
 * readFromParcel in that same order.
 */
package com.garviren.hangmanrabbit.gettersetters;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionGettersSetters implements Parcelable {
	private String mId, mCategory, mWord, mHints, mMainCategory;
	/**
	 * mMainCategory stays null here; only setMainCategory or a parcel read fills it.
	 */
	public QuestionGettersSetters(String id, String word, String category,
			String hints) {
		
		this.mId = id;
		this.mWord = word;
		this.mCategory = category;
		this.mHints = hints;
		
	}
	public void setId(String id) {
		
		this.mId = id;
	}	
	
	public String getId() {
		return this.mId;
	}
	
	public void setWord(String word) {
		
		this.mWord = word;
	}	
	
	public String getWord() {
		return this.mWord;
	}
	
	public void setCategory(String category) {
		
		this.mCategory = category;
	}	
	
	public String getCategory() {
		return this.mCategory;
	}
	public void setHints(String hints) {
		
		this.mHints = hints;
	}	
	
	public String getHints() {
		return this.mHints;
	}
	
	public void setMainCategory(String category) {
		
		this.mMainCategory = category;
	}	
	
	public String getMainCategory() {
		return this.mMainCategory;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public QuestionGettersSetters(Parcel in) {

		readFromParcel(in);
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match readFromParcel field for field; if a field is added at a
		// different position in the two methods, every later field reads shifted.
		dest.writeString(this.mId);
		dest.writeString(this.mWord);
		dest.writeString(this.mCategory);
		dest.writeString(this.mHints);
		dest.writeString(this.mMainCategory);
	}
	
	// Reads the fields in the same order as writeToParcel writes them
	public void readFromParcel(Parcel in) {

		this.mId = in.readString();
		this.mWord = in.readString();
		this.mCategory = in.readString();
		this.mHints = in.readString();
		this.mMainCategory = in.readString();

	    }
	
	
	/**
	 * Android looks up this static CREATOR field to rebuild instances; it always builds the base
	 * type, even for a subclass that was written.
	 */
	public static final Parcelable.Creator<QuestionGettersSetters> CREATOR = new Creator<QuestionGettersSetters>() {

		@Override
		public QuestionGettersSetters createFromParcel(Parcel source) {
			return new QuestionGettersSetters(source);
		}

		@Override
		public QuestionGettersSetters[] newArray(int size) {
			return new QuestionGettersSetters[size];
		}
	};
	
}
