/*
 * Response listing PacketModel log entries together with a total kept as a string.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class PacketResponse extends CommonModel {

    public String total = "";
    public List<PacketModel> logs;

}
