/*
 * Copies a CashModel into an Android Parcel and rebuilds it. Most fields are strings; key and
 * integer go as ints, check as an int flag, and the two fee fields as doubles. wrapList is passed
 * element by element to LevelModel$$Parcelable, sharing one IdentityCollection so repeated
 * instances are written only once. read must consume values in exactly the order write produces
 * them, because Parcel keeps no field names. Seven CashModel fields are never written, so they
 * always come back with the values a new CashModel starts with.
 */
package com.ixdatro.ystxshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.level.LevelModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CashModel$$Parcelable implements Parcelable, ParcelWrapper<CashModel> {

    private CashModel cashModel;

    public CashModel$$Parcelable(CashModel cashModel) {
        this.cashModel = cashModel;
    }

    @Override
    public CashModel getParcel() {
        return cashModel;
    }

    /**
     * Android finds this static field by the name CREATOR. Each createFromParcel call starts its
     * own IdentityCollection, so shared references are kept only within one parcelled value.
     */
    public static final Creator<CashModel$$Parcelable> CREATOR = new Creator<CashModel$$Parcelable>() {
        @Override
        public CashModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CashModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CashModel$$Parcelable[] newArray(int size) {
            return new CashModel$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means a wrapper that is written twice produces two
        // independent copies.
        write(cashModel, parcel, flags, new IdentityCollection());
    }

    /**
     * cash_list, level_list, minb_list, eoo_equivalence, user_attribute, total_money and
     * total_integral are not written. After a round trip the three lists are null and the four
     * strings are the empty strings set by CashModel's initializers.
     */
    public static void write(CashModel cashModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 marks an instance that has not yet been written through this collection. A repeat
        // writes only its key and skips every field.
        int identity = identityCollection.getKey(cashModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key that put returns is written first, so the reader can tell whether it is
            // meeting this object for the first time.
            parcel.writeInt(identityCollection.put(cashModel));
            parcel.writeString(cashModel.phone_mob);
            parcel.writeString(cashModel.type_name);
            parcel.writeString(cashModel.data_rate);
            parcel.writeString(cashModel.ugrade);
            parcel.writeString(cashModel.is_expire);
            // integer is a primitive int, so it uses writeInt and must be met by readInt at the
            // same position in read. Writing a string here instead would misalign every later
            // value.
            parcel.writeInt(cashModel.integer);
            parcel.writeString(cashModel.type);
            parcel.writeString(cashModel.send_year);
            parcel.writeString(cashModel.point_usable);
            // Null is written as -1 and an empty list as 0. For example, two entries write 2
            // followed by two LevelModel records.
            if (cashModel.wrapList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cashModel.wrapList.size());
                for (LevelModel levelModel : cashModel.wrapList) {
                    // Passing the same collection lets the nested LevelModel records share the
                    // identity bookkeeping of this write.
                    LevelModel$$Parcelable.write(levelModel, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(cashModel.points);
            parcel.writeString(cashModel.des);
            parcel.writeString(cashModel.commission_expect);
            parcel.writeString(cashModel.price);
            parcel.writeString(cashModel.order_amount);
            parcel.writeString(cashModel.total_cs);
            parcel.writeString(cashModel.cash);
            parcel.writeString(cashModel.money_flow);
            parcel.writeString(cashModel.toAddr);
            parcel.writeString(cashModel.commission_tx);
            parcel.writeString(cashModel.commission_withdraw);
            parcel.writeString(cashModel.point_principal);
            parcel.writeString(cashModel.create_time);
            parcel.writeString(cashModel.cash_in);
            parcel.writeString(cashModel.financial_current_dayin);
            parcel.writeString(cashModel.integral_seller);
            parcel.writeString(cashModel.txid);
            parcel.writeString(cashModel.expire_time);
            // The boolean goes out as 1 for true and 0 for false, because only primitive ints are
            // used for it here.
            parcel.writeInt(cashModel.check ? 1 : 0);
            parcel.writeString(cashModel.eoo_type);
            parcel.writeString(cashModel.deals);
            parcel.writeString(cashModel.financial_regular_dayin);
            parcel.writeString(cashModel.name);
            parcel.writeString(cashModel.commission_withdrawing);
            parcel.writeString(cashModel.exchange_get_integral);
            parcel.writeString(cashModel.commission_shopping);
            parcel.writeString(cashModel.status);
            parcel.writeString(cashModel.today_out);
            parcel.writeString(cashModel.order_no);
            parcel.writeString(cashModel.contractAddr);
            parcel.writeString(cashModel.exchange_get_rate);
            parcel.writeString(cashModel.user_name);
            parcel.writeString(cashModel.icon);
            parcel.writeString(cashModel.remark);
            parcel.writeString(cashModel.prize);
            // This double takes a readDouble at the same point in read. The two fee doubles sit
            // far apart in the order, and both positions must be kept when fields are added.
            parcel.writeDouble(cashModel.shopping_withdraw_fee2);
            parcel.writeString(cashModel.point);
            parcel.writeString(cashModel.log_text);
            parcel.writeString(cashModel.data_name);
            parcel.writeString(cashModel.integral);
            parcel.writeString(cashModel.data_desc);
            parcel.writeString(cashModel.red_name);
            parcel.writeString(cashModel.benefit_money);
            parcel.writeString(cashModel.commission);
            parcel.writeString(cashModel.value);
            parcel.writeString(cashModel.profit);
            parcel.writeString(cashModel.from_money);
            // key is the second primitive int in the sequence, and it is paired with a readInt in
            // read.
            parcel.writeInt(cashModel.key);
            parcel.writeString(cashModel.amount);
            parcel.writeString(cashModel.data_sign);
            parcel.writeString(cashModel.limit_day);
            parcel.writeString(cashModel.integral_id);
            parcel.writeDouble(cashModel.shopping_withdraw_fee);
            parcel.writeString(cashModel.portrait);
            parcel.writeString(cashModel.today_in);
            parcel.writeString(cashModel.url);
            parcel.writeString(cashModel.prize_name);
            parcel.writeString(cashModel.cny);
            parcel.writeString(cashModel.past_days);
            parcel.writeString(cashModel.point_zd);
            parcel.writeString(cashModel.money);
            parcel.writeString(cashModel.data_text);
            parcel.writeString(cashModel.send_month);
            parcel.writeString(cashModel.data_type);
            parcel.writeString(cashModel.market_quotation);
            parcel.writeString(cashModel.transfer_type);
            parcel.writeString(cashModel.complete);
            parcel.writeString(cashModel.fromAddr);
            parcel.writeString(cashModel.add_time);
            // order_sn is the last value. A new field has to be appended at matching points in
            // both write and read.
            parcel.writeString(cashModel.order_sn);
        }
    }

    /**
     * Every read call here mirrors one write call in position and type. A single mismatch corrupts
     * all values that follow it.
     */
    public static CashModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already in the collection returns the shared instance rather than building a copy.
        // If that key is only reserved, the object is still being built, and an exception is
        // thrown instead of returning a half-made model.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CashModel) identityCollection.get(identity);
        } else {
            // A key is reserved and the empty model stored under it before nested LevelModel reads
            // run, so they read against a collection that already holds this model.
            int identity2 = identityCollection.reserve();
            CashModel cashModel;
            cashModel = new CashModel();
            identityCollection.put(identity2, cashModel);
            cashModel.phone_mob = parcel.readString();
            cashModel.type_name = parcel.readString();
            cashModel.data_rate = parcel.readString();
            cashModel.ugrade = parcel.readString();
            cashModel.is_expire = parcel.readString();
            cashModel.integer = parcel.readInt();
            cashModel.type = parcel.readString();
            cashModel.send_year = parcel.readString();
            cashModel.point_usable = parcel.readString();
            int size = parcel.readInt();
            // A negative size restores null; a size of 0 gives an empty ArrayList, not null.
            ArrayList<LevelModel> list = size < 0 ? null : new ArrayList<LevelModel>(size);
            if (list != null) {
                for (int i = 0; i < size; i++) {
                    list.add(LevelModel$$Parcelable.read(parcel, identityCollection));
                }
            }
            cashModel.wrapList = list;
            cashModel.points = parcel.readString();
            cashModel.des = parcel.readString();
            cashModel.commission_expect = parcel.readString();
            cashModel.price = parcel.readString();
            cashModel.order_amount = parcel.readString();
            cashModel.total_cs = parcel.readString();
            cashModel.cash = parcel.readString();
            cashModel.money_flow = parcel.readString();
            cashModel.toAddr = parcel.readString();
            cashModel.commission_tx = parcel.readString();
            cashModel.commission_withdraw = parcel.readString();
            cashModel.point_principal = parcel.readString();
            cashModel.create_time = parcel.readString();
            cashModel.cash_in = parcel.readString();
            cashModel.financial_current_dayin = parcel.readString();
            cashModel.integral_seller = parcel.readString();
            cashModel.txid = parcel.readString();
            cashModel.expire_time = parcel.readString();
            // Any value other than 1 reads as false.
            cashModel.check = parcel.readInt() == 1;
            cashModel.eoo_type = parcel.readString();
            cashModel.deals = parcel.readString();
            cashModel.financial_regular_dayin = parcel.readString();
            cashModel.name = parcel.readString();
            cashModel.commission_withdrawing = parcel.readString();
            cashModel.exchange_get_integral = parcel.readString();
            cashModel.commission_shopping = parcel.readString();
            cashModel.status = parcel.readString();
            cashModel.today_out = parcel.readString();
            cashModel.order_no = parcel.readString();
            cashModel.contractAddr = parcel.readString();
            cashModel.exchange_get_rate = parcel.readString();
            cashModel.user_name = parcel.readString();
            cashModel.icon = parcel.readString();
            cashModel.remark = parcel.readString();
            cashModel.prize = parcel.readString();
            cashModel.shopping_withdraw_fee2 = parcel.readDouble();
            cashModel.point = parcel.readString();
            cashModel.log_text = parcel.readString();
            cashModel.data_name = parcel.readString();
            cashModel.integral = parcel.readString();
            cashModel.data_desc = parcel.readString();
            cashModel.red_name = parcel.readString();
            cashModel.benefit_money = parcel.readString();
            cashModel.commission = parcel.readString();
            cashModel.value = parcel.readString();
            cashModel.profit = parcel.readString();
            cashModel.from_money = parcel.readString();
            cashModel.key = parcel.readInt();
            cashModel.amount = parcel.readString();
            cashModel.data_sign = parcel.readString();
            cashModel.limit_day = parcel.readString();
            cashModel.integral_id = parcel.readString();
            cashModel.shopping_withdraw_fee = parcel.readDouble();
            cashModel.portrait = parcel.readString();
            cashModel.today_in = parcel.readString();
            cashModel.url = parcel.readString();
            cashModel.prize_name = parcel.readString();
            cashModel.cny = parcel.readString();
            cashModel.past_days = parcel.readString();
            cashModel.point_zd = parcel.readString();
            cashModel.money = parcel.readString();
            cashModel.data_text = parcel.readString();
            cashModel.send_month = parcel.readString();
            cashModel.data_type = parcel.readString();
            cashModel.market_quotation = parcel.readString();
            cashModel.transfer_type = parcel.readString();
            cashModel.complete = parcel.readString();
            cashModel.fromAddr = parcel.readString();
            cashModel.add_time = parcel.readString();
            cashModel.order_sn = parcel.readString();
            // The finished model is stored under the parcel's own key, so later back-references in
            // the same read can resolve to it.
            identityCollection.put(identity, cashModel);
            return cashModel;
        }
    }
}
