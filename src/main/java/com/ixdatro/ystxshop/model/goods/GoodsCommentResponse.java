/*
 * Adds a list of comments to CommonModel; the list is null until set.
 */
package com.ixdatro.ystxshop.model.goods;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class GoodsCommentResponse extends CommonModel {

    public List<GoodsCommentModel> comments;
}
