package com.ixdatro.ystxshop.model.mine;

/**
 * Counters are ints that start at 0, so an unset block shows zero for each state.
 */
public class MineOrder
{
  public int pending = 0;   //待付款
  public int shipped = 0;   //待发货
  public int accepted = 0;  //待收货
  public int finished = 0;  //已完成
  public int refunded = 0;  //退款/售后
}
