/*
 * Holds grade name, icon, level and next-grade name as empty-default strings, with distant_growth
 * starting at zero.
 */
package com.ixdatro.wlcshop.model.mine;

/**
 * 等级
 */
public class Ugrade {

    /**
     * 等级
     */
    public String grade_name = "";

    /**
     * 图标
     */
    public String grade_icon = "";
    /**
     * 等级
     */
    public String grade_level = "";
    public int distant_growth = 0;
    /**
     * 下一等级
     */
    public String higher_grade_name = "";

}
