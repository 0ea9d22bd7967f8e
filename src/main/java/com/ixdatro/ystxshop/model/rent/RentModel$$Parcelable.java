/*
 * Carries a RentModel through an Android Parcel by writing and reading its fields in one fixed
 * order. write puts an identity key first. An object already seen in the same IdentityCollection
 * is written as only its key, so a shared or repeated reference is sent once and read back as the
 * same instance. read mirrors write field for field, and both hand the goods list and data_bean to
 * the GoodsModel and TransModel wrappers with the same collection. The two field orders must stay
 * identical, or every later field is read into the wrong slot.
 */
package com.ixdatro.ystxshop.model.rent;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;
import com.ixdatro.ystxshop.model.wallet.TransModel$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RentModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.rent.RentModel>
{

    /**
     * The wrapped model, either the one passed in for writing or the one rebuilt by CREATOR on the
     * reading side.
     */
    private com.ixdatro.ystxshop.model.rent.RentModel rentModel$$0;

    public RentModel$$Parcelable(com.ixdatro.ystxshop.model.rent.RentModel model) {
        rentModel$$0 = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, and createFromParcel does the
        // same, so keys on both sides count from the same start.
        write(rentModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the model's key, then, on first sight only, all its fields; a later sight writes only
     * the key.
     */
    public static void write(com.ixdatro.ystxshop.model.rent.RentModel model, Parcel parcel, int flags, IdentityCollection collection) {
        // -1 means this exact instance has not been written in this pass yet.
        int key = collection.getKey(model);
        if (key == -1) {
            // The new key is written before the fields so the reader can register the instance
            // under a matching slot before reading nested objects.
            key = collection.put(model);
            parcel.writeInt(key);
            parcel.writeString(model.business_integral_refund);
            parcel.writeString(model.extract_time);
            parcel.writeString(model.data_rate);
            parcel.writeString(model.is_expire);
            parcel.writeString(model.integral_exchange_recommend);
            // A null list is written as length -1, which keeps null distinct from empty: an empty
            // list writes 0 and reads back as an empty ArrayList.
            if (model.goods == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.goods.size());
                Iterator<GoodsModel> iterator = model.goods.iterator();
                while (iterator.hasNext()) {
                    // Each element shares the collection, so a GoodsModel already written
                    // elsewhere in this parcel becomes just its key.
                    GoodsModel$$Parcelable.write(iterator.next(), parcel, flags, collection);
                }
            }
            parcel.writeString(model.buyer_name);
            parcel.writeString(model.type);
            parcel.writeString(model.point_usable);
            parcel.writeString(model.relation);
            parcel.writeString(model.integral_dj);
            parcel.writeString(model.integral_exchange_month_in);
            parcel.writeString(model.data_mark);
            parcel.writeString(model.is_release);
            parcel.writeString(model.integral_exchange_today_in);
            parcel.writeString(model.goods_name);
            parcel.writeString(model.refer_count);
            parcel.writeString(model.integral_seller);
            parcel.writeString(model.integral_today_in);
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(model.check ? 1 : 0);
            parcel.writeString(model.integral_exchange_recommend_today_in);
            parcel.writeLong(model.remaining_time);
            parcel.writeString(model.integral_dj_month_in);
            parcel.writeString(model.exchange_get_integral);
            parcel.writeString(model.exchange_get_rate);
            parcel.writeString(model.user_name);
            parcel.writeString(model.integral_dj_rate);
            parcel.writeString(model.integral_exchange_recommend_rate);
            parcel.writeString(model.gain_month);
            parcel.writeString(model.data_name);
            parcel.writeString(model.integral);
            parcel.writeString(model.integral_total);
            parcel.writeString(model.profit);
            parcel.writeString(model.integral_exchange_rate);
            parcel.writeString(model.integral_dj_today_in);
            parcel.writeString(model.business_integral_dj);
            parcel.writeString(model.integral_yq);
            parcel.writeString(model.integral_get_release);
            parcel.writeString(model.data_sign);
            parcel.writeString(model.data_cash);
            // data_bean goes through the TransModel wrapper with the same collection, so identity
            // is kept across both model types.
            TransModel$$Parcelable.write(model.data_bean, parcel, flags, collection);
            parcel.writeString(model.portrait);
            parcel.writeString(model.integral_exchange);
            parcel.writeString(model.cny);
            parcel.writeString(model.integral_today_out);
            parcel.writeString(model.point_zd);
            parcel.writeString(model.gain_total);
            parcel.writeString(model.money);
            parcel.writeString(model.integral_zd);
            parcel.writeString(model.data_text);
            parcel.writeString(model.gain_today);
            parcel.writeString(model.refer_direct);
            parcel.writeString(model.data_type);
            parcel.writeString(model.data_rent);
            parcel.writeString(model.add_time);
            parcel.writeString(model.business_integral);
            parcel.writeString(model.integral_exchange_recommend_month_in);
            parcel.writeString(model.total_point);
            parcel.writeString(model.total_money);
            parcel.writeString(model.use_point);
            parcel.writeString(model.integral_rate);
        } else {
            // Back-reference: only the key is written, and read returns the instance it already
            // built for that key.
            parcel.writeInt(key);
        }
    }

    @Override
    public com.ixdatro.ystxshop.model.rent.RentModel getParcel() {
        return rentModel$$0;
    }

    /**
     * Rebuilds a model, or returns an earlier one when the leading key is already known; it
     * consumes exactly what write produced.
     */
    public static com.ixdatro.ystxshop.model.rent.RentModel read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        if ( collection.containsKey(key)) {
            // A key that is known but still reserved means an instance is being built from within
            // its own construction, which this reader cannot resolve.
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixdatro.ystxshop.model.rent.RentModel) collection.get(key));
        }
        // The new instance is registered as soon as it exists, before the nested goods and
        // data_bean are read, so a nested reference back to this model resolves to this same
        // object.
        int reserved = collection.reserve();
        com.ixdatro.ystxshop.model.rent.RentModel rentModel;
        rentModel = new com.ixdatro.ystxshop.model.rent.RentModel();
        collection.put(reserved, rentModel);
        rentModel.business_integral_refund = parcel.readString();
        rentModel.extract_time = parcel.readString();
        rentModel.data_rate = parcel.readString();
        rentModel.is_expire = parcel.readString();
        rentModel.integral_exchange_recommend = parcel.readString();
        // Mirrors write: -1 gives a null list, and 0 or more gives a list of that many elements
        // read in order.
        int size = parcel.readInt();
        ArrayList<GoodsModel> list;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int i =  0; i < size; i++) {
                list.add(GoodsModel$$Parcelable.read(parcel, collection));
            }
        }
        rentModel.goods = list;
        rentModel.buyer_name = parcel.readString();
        rentModel.type = parcel.readString();
        rentModel.point_usable = parcel.readString();
        rentModel.relation = parcel.readString();
        rentModel.integral_dj = parcel.readString();
        rentModel.integral_exchange_month_in = parcel.readString();
        rentModel.data_mark = parcel.readString();
        rentModel.is_release = parcel.readString();
        rentModel.integral_exchange_today_in = parcel.readString();
        rentModel.goods_name = parcel.readString();
        rentModel.refer_count = parcel.readString();
        rentModel.integral_seller = parcel.readString();
        rentModel.integral_today_in = parcel.readString();
        // Any value other than 1 reads as false.
        rentModel.check = parcel.readInt()==1;
        rentModel.integral_exchange_recommend_today_in = parcel.readString();
        rentModel.remaining_time = parcel.readLong();
        rentModel.integral_dj_month_in = parcel.readString();
        rentModel.exchange_get_integral = parcel.readString();
        rentModel.exchange_get_rate = parcel.readString();
        rentModel.user_name = parcel.readString();
        rentModel.integral_dj_rate = parcel.readString();
        rentModel.integral_exchange_recommend_rate = parcel.readString();
        rentModel.gain_month = parcel.readString();
        rentModel.data_name = parcel.readString();
        rentModel.integral = parcel.readString();
        rentModel.integral_total = parcel.readString();
        rentModel.profit = parcel.readString();
        rentModel.integral_exchange_rate = parcel.readString();
        rentModel.integral_dj_today_in = parcel.readString();
        rentModel.business_integral_dj = parcel.readString();
        rentModel.integral_yq = parcel.readString();
        rentModel.integral_get_release = parcel.readString();
        rentModel.data_sign = parcel.readString();
        rentModel.data_cash = parcel.readString();
        rentModel.data_bean = TransModel$$Parcelable.read(parcel, collection);
        rentModel.portrait = parcel.readString();
        rentModel.integral_exchange = parcel.readString();
        rentModel.cny = parcel.readString();
        rentModel.integral_today_out = parcel.readString();
        rentModel.point_zd = parcel.readString();
        rentModel.gain_total = parcel.readString();
        rentModel.money = parcel.readString();
        rentModel.integral_zd = parcel.readString();
        rentModel.data_text = parcel.readString();
        rentModel.gain_today = parcel.readString();
        rentModel.refer_direct = parcel.readString();
        rentModel.data_type = parcel.readString();
        rentModel.data_rent = parcel.readString();
        rentModel.add_time = parcel.readString();
        rentModel.business_integral = parcel.readString();
        rentModel.integral_exchange_recommend_month_in = parcel.readString();
        rentModel.total_point = parcel.readString();
        rentModel.total_money = parcel.readString();
        rentModel.use_point = parcel.readString();
        rentModel.integral_rate = parcel.readString();
        // Registers the finished model under the key read from the parcel, so later
        // back-references carrying that key return this instance.
        collection.put(key, rentModel);
        return rentModel;
    }

    /**
     * Android calls this to rebuild the wrapper, and each top-level read gets its own fresh
     * IdentityCollection.
     */
    public static final Parcelable.Creator<RentModel$$Parcelable> CREATOR = new Parcelable.Creator<RentModel$$Parcelable>() {


        public RentModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RentModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Returns an array whose slots are all null.
        public RentModel$$Parcelable[] newArray(int size) {
            return new RentModel$$Parcelable[size];
        }

    }
    ;
}
