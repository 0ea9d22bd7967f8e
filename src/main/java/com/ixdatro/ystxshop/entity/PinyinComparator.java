/*
 * Sorts SortModel entries by their sort-letter string and places "#" entries after all others;
 * sort letters must not be null.
 */
package com.ixdatro.ystxshop.entity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// If o2 is "#", o1 comes first unless it is also "#", which counts as equal.
		if (o2.getSortLetters().equals("#")) {
			return o1.getSortLetters().equals("#") ? 0 : -1;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		}else{
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
	
}
