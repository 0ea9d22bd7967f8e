/*
 * Groups the ad slots of the index response. Each slot is a list of IndexModel entries, except the
 * single background entry.
 */
package com.ixdatro.ystxshop.model.index;

import java.util.List;

public class IndexTaModel {


    public List<IndexModel> index_top_button;// 顶部功能按钮

    public IndexModel index_top_button_bgimg;// 顶部按钮背景图片

    public List<IndexModel> index_middle_nav1;// 中间导航广告

    public List<IndexModel> index_top_nav;// 头部广告

    public List<IndexModel> index_new_banner;// 首屏广告
}
