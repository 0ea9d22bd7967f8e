/*
 * Orders BrandSort objects by getNum(), ascending when isTrue is set and descending otherwise; the
 * no-argument constructor leaves isTrue false, so it sorts descending.
 */
package com.ixdatro.ystxshop.entity;

import java.util.Comparator;

public class SortComparator implements Comparator{
	private boolean isTrue;
	public SortComparator() {
		
	}
	public SortComparator(boolean isTrue) {
		super();
		this.isTrue = isTrue;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		BrandSort brandSort1 = (BrandSort)lhs;
		BrandSort brandSort2 = (BrandSort)rhs;
		return isTrue ? brandSort1.getNum() - brandSort2.getNum():brandSort2.getNum()-brandSort1.getNum();
	}
}
