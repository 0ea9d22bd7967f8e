package com.ixdatro.ystxshop.model.zero;

/**
 * Every field starts as an empty string rather than null.
 */
public class ZeroModel {

    public String id = "";

    public String goods_id = "";

    public String description = "";

    public String default_image = "";

    public String go_name = "";

    /** The winner; null until one is drawn. */
    public ZersModel winner;
}
