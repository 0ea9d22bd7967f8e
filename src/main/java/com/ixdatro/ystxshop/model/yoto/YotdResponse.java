/*
 * Extends CommonModel with a single YotoModel payload held in info.
 */
package com.ixdatro.ystxshop.model.yoto;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class YotdResponse extends CommonModel {

    public YotoModel info;
}
