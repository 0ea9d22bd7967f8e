/*
 * Lets a CouponModel cross an Android Parcel through the Parceler runtime. writeToParcel and the
 * CREATOR each open a fresh IdentityCollection and call the static write and read, which record
 * each instance under an int key so repeats become references. All sixteen fields travel as
 * strings in one fixed order shared by write and read.
 */
package com.ixdatro.wlcshop.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CouponModel$$Parcelable implements Parcelable, ParcelWrapper<CouponModel>
{

  /**
   * The wrapped model; getParcel returns it and writeToParcel serializes it.
   */
  private CouponModel couponModel$$0;

  public CouponModel$$Parcelable(CouponModel couponModel$$2)
  {
    couponModel$$0 = couponModel$$2;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(couponModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(CouponModel couponModel$$1, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(couponModel$$1);
    // getKey gives -1 for an object not yet in this map; for one already written only its key goes
    // out, so writing the same coupon twice with one map costs a single int the second time.
    if(identity != -1)
    {
      parcel.writeInt(identity);
    } else
    {
      parcel.writeInt(identityMap.put(couponModel$$1));
      // This sequence, store_id through coupon_bg, must match read exactly; a field added to
      // CouponModel needs a write here and a read at the same position.
      parcel.writeString(couponModel$$1.store_id);
      parcel.writeString(couponModel$$1.if_issue);
      parcel.writeString(couponModel$$1.min_amount);
      parcel.writeString(couponModel$$1.mall_recommended);
      parcel.writeString(couponModel$$1.count);
      parcel.writeString(couponModel$$1.end_time);
      parcel.writeString(couponModel$$1.coupon_name);
      parcel.writeString(couponModel$$1.coupon_value);
      parcel.writeString(couponModel$$1.start_time);
      parcel.writeString(couponModel$$1.remain_times);
      parcel.writeString(couponModel$$1.coupon_sn);
      parcel.writeString(couponModel$$1.coupon_id);
      parcel.writeString(couponModel$$1.user_id);
      parcel.writeString(couponModel$$1.coupon_use);
      parcel.writeString(couponModel$$1.store_name);
      parcel.writeString(couponModel$$1.coupon_bg);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Android finds this static field by name to rebuild the wrapper; newArray only sizes an empty
   * array.
   */
  public static final Parcelable.Creator<CouponModel$$Parcelable> CREATOR = new Parcelable.Creator<CouponModel$$Parcelable>() {

    public CouponModel$$Parcelable createFromParcel(Parcel parcel)
    {
      return new CouponModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public CouponModel$$Parcelable[] newArray(int size)
    {
      return new CouponModel$$Parcelable[size];
    }

  }
;


  public CouponModel getParcel()
  {
    return couponModel$$0;
  }

  public static CouponModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    CouponModel couponModel$$3;
    if(identityMap.containsKey(identity))
    {
      // A key that is present but still only reserved means an object refers back to one still
      // being built, which cannot be resolved here.
      if(identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      couponModel$$3 = (CouponModel)identityMap.get(identity);
    } else
    {
      int reservation = identityMap.reserve();
      CouponModel couponModel$$4 = new CouponModel();
      // The empty coupon is stored before its fields are read, then stored again under the key
      // from the parcel so later references to that key return this instance.
      identityMap.put(reservation, couponModel$$4);
      couponModel$$4.store_id = parcel.readString();
      couponModel$$4.if_issue = parcel.readString();
      couponModel$$4.min_amount = parcel.readString();
      couponModel$$4.mall_recommended = parcel.readString();
      couponModel$$4.count = parcel.readString();
      couponModel$$4.end_time = parcel.readString();
      couponModel$$4.coupon_name = parcel.readString();
      couponModel$$4.coupon_value = parcel.readString();
      couponModel$$4.start_time = parcel.readString();
      couponModel$$4.remain_times = parcel.readString();
      couponModel$$4.coupon_sn = parcel.readString();
      couponModel$$4.coupon_id = parcel.readString();
      couponModel$$4.user_id = parcel.readString();
      couponModel$$4.coupon_use = parcel.readString();
      couponModel$$4.store_name = parcel.readString();
      couponModel$$4.coupon_bg = parcel.readString();
      couponModel$$3 = couponModel$$4;
      identityMap.put(identity, couponModel$$3);
    }
    return couponModel$$3;
  }

}
