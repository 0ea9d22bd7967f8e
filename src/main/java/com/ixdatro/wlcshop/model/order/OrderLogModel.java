/*
 * One order log entry with every value, including time and ids, held as a string;
 * OrderLogModel$$Parcelable copies all eight fields and uses the empty constructor to rebuild it.
 */
package com.ixdatro.wlcshop.model.order;

import org.parceler.Parcel;

@Parcel
public class OrderLogModel {
    /**
     * 操作时间
     */
    public String log_time;
    /**
     * 操作语
     */
    public String remark;
    /**
     * 操作人
     */
    public String operator;
    /**
     * 订单状态描述
     */
    public String order_log_status;
    /**
     * 操作人类型
     */
    public String operator_type;
    /**
     * 变化后状态
     */
    public String changed_status;
    /**
     * 订单id
     */
    public String order_id;
    /**
     * 订单日志id
     */
    public String log_id;

    public OrderLogModel() {
    }


}
