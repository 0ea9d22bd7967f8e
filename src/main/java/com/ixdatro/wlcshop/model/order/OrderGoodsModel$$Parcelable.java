/*
 * Serializes an OrderGoodsModel as a flat run of twelve strings and one int, and rebuilds it field
 * by field. write and read share an IdentityCollection with the caller. A goods line referenced
 * twice in the same pass, for example from OrderDetailModel's goods list, is therefore written
 * once, and later occurrences carry only its key. The position of each value in the parcel is its
 * only link to a field, so write and read must list the fields in the same order.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderGoodsModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.OrderGoodsModel> {

private com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$0;

public OrderGoodsModel$$Parcelable(com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$2) {
  orderGoodsModel$$0 = orderGoodsModel$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  write(orderGoodsModel$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
  int identity$$0 = identityMap$$0.getKey(orderGoodsModel$$1);
  // When the instance was already written in this pass, only its key goes out, and read returns
  // the earlier instance for it.
  if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
  } else {
parcel$$1.writeInt(identityMap$$0.put(orderGoodsModel$$1));
// writeString accepts null, so null string fields come back as null from readString.
parcel$$1.writeString(orderGoodsModel$$1.goods_name);
parcel$$1.writeString(orderGoodsModel$$1.quantity);
parcel$$1.writeString(orderGoodsModel$$1.refund_status);
parcel$$1.writeString(orderGoodsModel$$1.goods_id);
parcel$$1.writeString(orderGoodsModel$$1.rec_id);
// refund_id is the only int field; it must be read with readInt at the same sixth position, or
// every later string would be misread.
parcel$$1.writeInt(orderGoodsModel$$1.refund_id);
parcel$$1.writeString(orderGoodsModel$$1.refund_name);
parcel$$1.writeString(orderGoodsModel$$1.goods_old_price);
parcel$$1.writeString(orderGoodsModel$$1.goods_image);
parcel$$1.writeString(orderGoodsModel$$1.price);
parcel$$1.writeString(orderGoodsModel$$1.spec_id);
parcel$$1.writeString(orderGoodsModel$$1.goods_type);
parcel$$1.writeString(orderGoodsModel$$1.order_id);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.ixdatro.wlcshop.model.order.OrderGoodsModel getParcel() {
  return orderGoodsModel$$0;
}

public static com.ixdatro.wlcshop.model.order.OrderGoodsModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
  int identity$$1 = parcel$$2.readInt();
  if (identityMap$$1.containsKey(identity$$1)) {
    // A reserved key belongs to an object still being filled in, so meeting it again is treated as
    // a loop and aborts with an exception.
    if (identityMap$$1.isReserved(identity$$1)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.ixdatro.wlcshop.model.order.OrderGoodsModel) identityMap$$1.get(identity$$1);
  } else {
com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$3 = new com.ixdatro.wlcshop.model.order.OrderGoodsModel();
int key$$4 = identityMap$$1.reserve();
// The instance is registered before its fields are read, following the same pattern as the other
// wrappers.
identityMap$$1.put(key$$4, orderGoodsModel$$3);
orderGoodsModel$$3.goods_name = parcel$$2.readString();
orderGoodsModel$$3.quantity = parcel$$2.readString();
orderGoodsModel$$3.refund_status = parcel$$2.readString();
orderGoodsModel$$3.goods_id = parcel$$2.readString();
orderGoodsModel$$3.rec_id = parcel$$2.readString();
orderGoodsModel$$3.refund_id = parcel$$2.readInt();
orderGoodsModel$$3.refund_name = parcel$$2.readString();
orderGoodsModel$$3.goods_old_price = parcel$$2.readString();
orderGoodsModel$$3.goods_image = parcel$$2.readString();
orderGoodsModel$$3.price = parcel$$2.readString();
orderGoodsModel$$3.spec_id = parcel$$2.readString();
orderGoodsModel$$3.goods_type = parcel$$2.readString();
orderGoodsModel$$3.order_id = parcel$$2.readString();
com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$2 = orderGoodsModel$$3;
// Maps the key read at the start to the finished object so later references resolve to it.
identityMap$$1.put(identity$$1, orderGoodsModel$$2);
return orderGoodsModel$$2;
  }
}

public static final Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable> CREATOR = new Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable>() {
    @Override
    public com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new collection per top-level unparcel keeps keys from carrying over between parcels.
      return new com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable[] newArray(int size) {
      return new com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable[size];
    }
  };
}
