/*
 * Extends CommonModel with a PacketModel list and a prize string.
 */
package com.ixdatro.wlcshop.model.index;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class PacketResponse extends CommonModel {

    public List<PacketModel> reds;

    public String prize;
}
