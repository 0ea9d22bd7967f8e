/*
 * Converts a CouponModel to and from an Android Parcel and wraps it so it can travel as a
 * Parcelable. writeToParcel and CREATOR each create a fresh IdentityCollection and pass it to the
 * static write and read, which do the actual work. One coupon is stored as an identity int
 * followed, the first time it appears, by seventeen strings, and read must consume them in exactly
 * the order write emits them.
 */
package com.ixdatro.ystxshop.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.coupon.CouponModel>
{

    public CouponModel$$Parcelable(com.ixdatro.ystxshop.model.coupon.CouponModel couponmodel)
    {
        couponModel$$0 = couponmodel;
    }

    /**
     * Returns 0, meaning the written data carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the wrapped instance itself, the same reference passed to the constructor or built
     * by createFromParcel.
     */
    public com.ixdatro.ystxshop.model.coupon.CouponModel getParcel()
    {
        return couponModel$$0;
    }

    /**
     * A new collection per call means identity keys restart for every top-level write, matching
     * the fresh collection createFromParcel uses.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(couponModel$$0, parcel, i, new IdentityCollection());
    }


    private com.ixdatro.ystxshop.model.coupon.CouponModel couponModel$$0;
    /**
     * Android finds this public static field by name to rebuild the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<CouponModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CouponModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.coupon.CouponModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.coupon.CouponModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.coupon.CouponModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.coupon.CouponModel$$Parcelable[i];
        }

    }
;

    public static void write(com.ixdatro.ystxshop.model.coupon.CouponModel couponmodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey yields -1 when this collection has not seen the instance yet, which selects the
        // full write below.
        int key = identitycollection.getKey(couponmodel);
        if (key != -1)
        {
            // If the instance was seen before, only its key is written, so read hands back the
            // object it already built rather than a second copy.
            parcel.writeInt(key);
        } else
        {
            // put registers the instance and returns its new key; writing the key before the
            // fields lets read register the object under that same key.
            parcel.writeInt(identitycollection.put(couponmodel));
            // This string order is the wire format; changing it here without the same change in
            // read shifts every later field. Null strings are written and read back as null.
            parcel.writeString(couponmodel.store_id);
            parcel.writeString(couponmodel.amount);
            parcel.writeString(couponmodel.if_issue);
            parcel.writeString(couponmodel.min_amount);
            parcel.writeString(couponmodel.mall_recommended);
            parcel.writeString(couponmodel.count);
            parcel.writeString(couponmodel.end_time);
            parcel.writeString(couponmodel.coupon_name);
            parcel.writeString(couponmodel.coupon_value);
            parcel.writeString(couponmodel.start_time);
            parcel.writeString(couponmodel.remain_times);
            parcel.writeString(couponmodel.coupon_sn);
            parcel.writeString(couponmodel.coupon_id);
            parcel.writeString(couponmodel.user_id);
            parcel.writeString(couponmodel.have);
            parcel.writeString(couponmodel.store_name);
            parcel.writeString(couponmodel.coupon_bg);
        }
    }

    public static com.ixdatro.ystxshop.model.coupon.CouponModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean contained = identitycollection.containsKey(identity);
        com.ixdatro.ystxshop.model.coupon.CouponModel result;
        if (contained)
        {
            // A key that is still only reserved points at an object whose fields are not yet read,
            // so the code throws rather than return a half-built instance.
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.ixdatro.ystxshop.model.coupon.CouponModel)identitycollection.get(identity);
            }
        } else
        {
            // The slot is reserved and then filled with the new empty instance before any field is
            // read.
            int reserved = identitycollection.reserve();
            com.ixdatro.ystxshop.model.coupon.CouponModel couponmodel = new com.ixdatro.ystxshop.model.coupon.CouponModel();
            identitycollection.put(reserved, couponmodel);
            couponmodel.store_id = parcel.readString();
            couponmodel.amount = parcel.readString();
            couponmodel.if_issue = parcel.readString();
            couponmodel.min_amount = parcel.readString();
            couponmodel.mall_recommended = parcel.readString();
            couponmodel.count = parcel.readString();
            couponmodel.end_time = parcel.readString();
            couponmodel.coupon_name = parcel.readString();
            couponmodel.coupon_value = parcel.readString();
            couponmodel.start_time = parcel.readString();
            couponmodel.remain_times = parcel.readString();
            couponmodel.coupon_sn = parcel.readString();
            couponmodel.coupon_id = parcel.readString();
            couponmodel.user_id = parcel.readString();
            couponmodel.have = parcel.readString();
            couponmodel.store_name = parcel.readString();
            couponmodel.coupon_bg = parcel.readString();
            result = couponmodel;
            // Registering under the key read from the parcel lets a later occurrence of that key
            // in the same read resolve to this object.
            identitycollection.put(identity, result);
            return result;
        }
    }
}
