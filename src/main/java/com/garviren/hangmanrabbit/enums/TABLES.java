/*
 * Names the question tables and builds each table's column names by adding a suffix to the
 * constant's name.
 */
package com.garviren.hangmanrabbit.enums;

/**
 * Question tables. The first seven are the categories of the bundled database, in the order of
 * CategoryActivity's categoryImages; random is the mixed table of the dynamic database. Each table
 * names its columns after itself, e.g. random_id, random_word, random_category, random_hints.
 */
public enum TABLES {
	/**
	 * The constant names are used as written for table names and column prefixes, e.g. kids gives
	 * kids_word. Renaming a constant therefore changes the columns it looks up.
	 */
	personalities, sports, kids, dictionary, justfun, palces, business, random;

	public String getId() {
		return name() + "_id";
	}

	public String getWord() {
		return name() + "_word";
	}

	public String getCategory() {
		return name() + "_category";
	}

	public String getHints() {
		return name() + "_hints";
	}
}
