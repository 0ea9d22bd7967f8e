package com.ixdatro.ystxshop.model.order;

/**
 * Review button state for an order, carried by OrderModel.button; evaluate_status "show" means a
 * review is due.
 */
public class ButtonModel {

    // 待评价按钮
    public String evaluate_status;//是否可以显示或点击  ：不需要评价  show:需要评价

}
