/*
 * Adds no fields; it is CommonModel under its own type.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class STOrderResponse extends CommonModel {
}
