/*
 * Response carrying a title and two lists of YotdModel entries, one for app start and one for
 * payment ads.
 */
package com.ixdatro.ystxshop.model.other;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.yoto.YotdModel;

import java.util.List;

public class ArticleResponse extends CommonModel {

    public String title = "";//拼团时间

    public List<YotdModel> app_starts;

    // 支付广告
    public List<YotdModel> pay_ads;

}
