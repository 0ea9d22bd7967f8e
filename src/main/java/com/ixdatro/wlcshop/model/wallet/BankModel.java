/*
 * Plain holder for eight bank-related strings. The @Parcel annotation links it to
 * BankModel$$Parcelable, which writes and reads them in a fixed order.
 */
package com.ixdatro.wlcshop.model.wallet;

import org.parceler.Parcel;

@Parcel
public class BankModel {

    public String bank_type;
    public String user_id;
    public String bank_id;
    public String bank_num;
    public String account_name;
    public String bank_name;
    public String bankname_id;
    public String card_type;
}
