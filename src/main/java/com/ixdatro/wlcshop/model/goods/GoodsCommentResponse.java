/*
 * Response on top of CommonModel carrying a list of product comments.
 */
package com.ixdatro.wlcshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class GoodsCommentResponse extends CommonModel {

    public List<GoodsCommentModel> comments;

}
