/*
 * Carries an IntegralGoodsModel through an Android Parcel as a fixed sequence of String fields.
 * write puts an integer identity first and then the fields. read takes the identity and, if a new
 * object follows, reads the fields in the same order. Both share one IdentityCollection per
 * top-level call, so an instance that appears twice in one parcel is written once and read back as
 * a single shared object. The model has no nested lists, so there is no recursion here.
 */
package com.ixdatro.ystxshop.model.integral;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IntegralGoodsModel$$Parcelable
        implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.integral.IntegralGoodsModel> {
  /**
   * The wrapped model: set by the constructor and returned by getParcel.
   */
  private com.ixdatro.ystxshop.model.integral.IntegralGoodsModel integralGoodsModel$$0;

  public IntegralGoodsModel$$Parcelable(com.ixdatro.ystxshop.model.integral.IntegralGoodsModel integralGoodsModel) {
    integralGoodsModel$$0 = integralGoodsModel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(integralGoodsModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.ixdatro.ystxshop.model.integral.IntegralGoodsModel integralGoodsModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // Here -1 means the instance has not yet been written in this parcel.
    int key = identityMap.getKey(integralGoodsModel);
    if (key != -1) {
      // Repeat instance: only its identity is written and no fields follow.
      parcel.writeInt(key);
    } else {
      // The identity comes first, then the ten strings, in the order that read must follow.
      parcel.writeInt(identityMap.put(integralGoodsModel));
      parcel.writeString(integralGoodsModel.goods_stock_exchange);
      parcel.writeString(integralGoodsModel.goods_logo);
      parcel.writeString(integralGoodsModel.goods_name);
      parcel.writeString(integralGoodsModel.quantity);
      parcel.writeString(integralGoodsModel.goods_point);
      parcel.writeString(integralGoodsModel.integral);
      parcel.writeString(integralGoodsModel.goods_price);
      parcel.writeString(integralGoodsModel.goods_id);
      parcel.writeString(integralGoodsModel.store_name);
      parcel.writeString(integralGoodsModel.goods_stock);
    }
  }

  @Override
  public com.ixdatro.ystxshop.model.integral.IntegralGoodsModel getParcel() {
    return integralGoodsModel$$0;
  }

  public static final Parcelable.Creator<IntegralGoodsModel$$Parcelable> CREATOR = new Parcelable.Creator<IntegralGoodsModel$$Parcelable>() {
    @Override
    public IntegralGoodsModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel is read with its own IdentityCollection.
      return new IntegralGoodsModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public IntegralGoodsModel$$Parcelable[] newArray(int size) {
      return new IntegralGoodsModel$$Parcelable[size];
    }
  };

  public static com.ixdatro.ystxshop.model.integral.IntegralGoodsModel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is present but still reserved stops reading with ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ixdatro.ystxshop.model.integral.IntegralGoodsModel) identityMap.get(identity);
    }
    // The new instance is stored under a reserved slot before its fields are read.
    int reservation = identityMap.reserve();
    com.ixdatro.ystxshop.model.integral.IntegralGoodsModel integralGoodsModel = new com.ixdatro.ystxshop.model.integral.IntegralGoodsModel();
    identityMap.put(reservation, integralGoodsModel);
    // The reads mirror write one for one. Changing the order on one side only would put, for
    // example, a goods_logo value into goods_stock_exchange.
    integralGoodsModel.goods_stock_exchange = parcel.readString();
    integralGoodsModel.goods_logo = parcel.readString();
    integralGoodsModel.goods_name = parcel.readString();
    integralGoodsModel.quantity = parcel.readString();
    integralGoodsModel.goods_point = parcel.readString();
    integralGoodsModel.integral = parcel.readString();
    integralGoodsModel.goods_price = parcel.readString();
    integralGoodsModel.goods_id = parcel.readString();
    integralGoodsModel.store_name = parcel.readString();
    integralGoodsModel.goods_stock = parcel.readString();
    // The finished object is then stored under the identity read from the parcel.
    identityMap.put(identity, integralGoodsModel);
    return integralGoodsModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
