/*
 * Message record carrying goods, order, sender and chat fields, marked @Parcel so its generated
 * wrapper writes and reads each public field directly. Strings start empty, check starts false and
 * is_my 0.
 */
package com.ixdatro.ystxshop.model.custom;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MessageModel {
    public String title = "";
    public String user_name = "";  //联系人
    public String count = "";   //数量
    public String order_id = "";
    public String content = "";
    public String goods_id = "";
    public String ship_time = "";
    public boolean check;
    public String goods_name = "";
    public String user_id = "";
    public int is_my;
    public String senderportrait = "";
    public String sendcontent = "";
    public String sendtime = ""; //发送者时间
    public String pre_pic = "";   //消息图片
    public String add_time = "";
    public String goods_image = "";
    public String portrait = "";
    public String status = "";
    /**
     * Starts null; the wrapper keeps null and empty lists distinct by writing -1 for null.
     */
    public List<GoodsModel> order_goods;
}
