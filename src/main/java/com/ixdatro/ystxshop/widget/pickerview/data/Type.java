/*
 * Constants naming which date and time fields a picker displays.
 */
package com.ixdatro.ystxshop.widget.pickerview.data;

/**
 * 要显示的时间类型
 *
 */
public enum Type {
    
    ALL,
    
    YEAR_MONTH_DAY,
    
    HOURS_MINS,
    
    MONTH_DAY_HOUR_MIN,
    
    YEAR_MONTH
}
