package com.ixdatro.ystxshop.model.common;

import java.util.List;

/**
 * 功能:空数据占位Model, a list row that tells the holder there is nothing to show
 */
public class NullModel {

    /** 提示文字, empty for the plain empty state */
    public String data_name;

    /** 提示文字 */
    public List<String> data_arrs;
}
