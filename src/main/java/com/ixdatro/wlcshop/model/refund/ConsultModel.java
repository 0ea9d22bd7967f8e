/*
 * One refund message record; pic_url is typed Object, so it accepts any value.
 */
package com.ixdatro.wlcshop.model.refund;

public class ConsultModel {

    public String refund_id;
    public String rm_id;
    public String owner_role;
    public String content;
    public Object pic_url;
    public String created;
    public String owner_id;

}
