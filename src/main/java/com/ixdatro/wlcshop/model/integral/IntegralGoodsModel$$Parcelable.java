/*
 * Wraps an IntegralGoodsModel so Android can pass it through a Parcel. The CREATOR rebuilds the
 * model with read, and writeToParcel stores it with write. Both methods share an
 * IdentityCollection that maps integer keys to instances. write emits the key, followed by the ten
 * string fields only the first time an instance is seen. read follows the same sequence, so the
 * two field lists must keep the same order or each later string lands in the wrong field.
 */
package com.ixdatro.wlcshop.model.integral;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IntegralGoodsModel$$Parcelable
    implements Parcelable, ParcelWrapper<IntegralGoodsModel>
{

    /**
     * Each unparcel starts a fresh IdentityCollection, so shared-instance detection only spans one
     * read pass.
     */
    public static final android.os.Parcelable.Creator<IntegralGoodsModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<IntegralGoodsModel$$Parcelable>() {

        public IntegralGoodsModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new IntegralGoodsModel$$Parcelable(IntegralGoodsModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public IntegralGoodsModel$$Parcelable[] newArray(int size)
        {
            return new IntegralGoodsModel$$Parcelable[size];
        }

    }
;
    private IntegralGoodsModel integralGoodsModel$$0;

    public IntegralGoodsModel$$Parcelable(IntegralGoodsModel integralgoodsmodel)
    {
        integralGoodsModel$$0 = integralgoodsmodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public IntegralGoodsModel getParcel()
    {
        return integralGoodsModel$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(integralGoodsModel$$0, parcel, flags, new IdentityCollection());
    }

    public static IntegralGoodsModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is reserved but not yet filled means the stream points back to an object
            // still being built, so deserialization stops with an exception.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (IntegralGoodsModel)identitycollection.get(identity);
        } else
        {
            // The placeholder is registered before any field is read so that a nested reference to
            // this object can be recognized. The final put under the streamed key makes later
            // occurrences of that key resolve to this same instance.
            int reservation = identitycollection.reserve();
            IntegralGoodsModel integralgoodsmodel = new IntegralGoodsModel();
            identitycollection.put(reservation, integralgoodsmodel);
            // The read order must match the write order below field for field, and null strings
            // come back as null.
            integralgoodsmodel.goods_stock_exchange = parcel.readString();
            integralgoodsmodel.goods_logo = parcel.readString();
            integralgoodsmodel.goods_name = parcel.readString();
            integralgoodsmodel.quantity = parcel.readString();
            integralgoodsmodel.goods_point = parcel.readString();
            integralgoodsmodel.integral = parcel.readString();
            integralgoodsmodel.goods_price = parcel.readString();
            integralgoodsmodel.goods_id = parcel.readString();
            integralgoodsmodel.store_name = parcel.readString();
            integralgoodsmodel.goods_stock = parcel.readString();
            identitycollection.put(identity, integralgoodsmodel);
            return integralgoodsmodel;
        }
    }

    public static void write(IntegralGoodsModel integralgoodsmodel, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(integralgoodsmodel);
        // Example: writing the same model twice with one collection writes its key plus ten
        // strings the first time, then only the key, which read turns back into the same object.
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identitycollection.put(integralgoodsmodel));
            parcel.writeString(integralgoodsmodel.goods_stock_exchange);
            parcel.writeString(integralgoodsmodel.goods_logo);
            parcel.writeString(integralgoodsmodel.goods_name);
            parcel.writeString(integralgoodsmodel.quantity);
            parcel.writeString(integralgoodsmodel.goods_point);
            parcel.writeString(integralgoodsmodel.integral);
            parcel.writeString(integralgoodsmodel.goods_price);
            parcel.writeString(integralgoodsmodel.goods_id);
            parcel.writeString(integralgoodsmodel.store_name);
            parcel.writeString(integralgoodsmodel.goods_stock);
        }
    }
}
