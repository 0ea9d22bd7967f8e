/*
 * Serializes an OrderDetailModel into a Parcel and rebuilds it, handing its nested address,
 * order-log list, goods list and order to their own wrappers. All nested writes and reads share
 * the caller's IdentityCollection, so an object reachable twice is written once and restored as
 * one shared instance. The record holds the identity key, then the address, the log list, the
 * goods list and the order, and read must consume them in exactly that order. Each list is
 * prefixed with its length, or with -1 when the field is null.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.wlcshop.model.user.AddressModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderDetailModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.OrderDetailModel> {

private com.ixdatro.wlcshop.model.order.OrderDetailModel orderDetailModel$$0;

public OrderDetailModel$$Parcelable(com.ixdatro.wlcshop.model.order.OrderDetailModel orderDetailModel$$2) {
  orderDetailModel$$0 = orderDetailModel$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  write(orderDetailModel$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.ixdatro.wlcshop.model.order.OrderDetailModel orderDetailModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
  int identity$$0 = identityMap$$0.getKey(orderDetailModel$$1);
  if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
  } else {
parcel$$1.writeInt(identityMap$$0.put(orderDetailModel$$1));
// The address goes first, and read calls AddressModel$$Parcelable.read at the matching point.
AddressModel$$Parcelable.write(orderDetailModel$$1.order_extm, parcel$$1, flags, identityMap$$0);
java.util.List<com.ixdatro.wlcshop.model.order.OrderLogModel> list$$1$$1 = orderDetailModel$$1.order_logs;
if (list$$1$$1 == null) {
// -1 marks a null list so read can restore null rather than an empty list; an empty list writes 0
// and reads back empty.
parcel$$1.writeInt(-1);
} else {
// For two log entries the parcel gets 2, followed by two OrderLogModel records, each either a full
// record or a back-reference key.
parcel$$1.writeInt(list$$1$$1.size());
for (com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$0 : orderDetailModel$$1.order_logs) {
com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable.write(orderLogModel$$0, parcel$$1, flags, identityMap$$0);
}
}
java.util.List<com.ixdatro.wlcshop.model.order.OrderGoodsModel> list$$3$$1 = orderDetailModel$$1.goods_list;
if (list$$3$$1 == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(list$$3$$1.size());
for (com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel$$0 : orderDetailModel$$1.goods_list) {
com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable.write(orderGoodsModel$$0, parcel$$1, flags, identityMap$$0);
}
}
// The order is written last, after the goods list, and read takes it from the same final position.
OrderModel$$Parcelable.write(orderDetailModel$$1.orderModel, parcel$$1, flags, identityMap$$0);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.ixdatro.wlcshop.model.order.OrderDetailModel getParcel() {
  return orderDetailModel$$0;
}

public static com.ixdatro.wlcshop.model.order.OrderDetailModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
  int identity$$1 = parcel$$2.readInt();
  // A known key means this detail object was already rebuilt earlier in the same read, so the
  // existing instance is returned without consuming any fields.
  if (identityMap$$1.containsKey(identity$$1)) {
    if (identityMap$$1.isReserved(identity$$1)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.ixdatro.wlcshop.model.order.OrderDetailModel) identityMap$$1.get(identity$$1);
  } else {
com.ixdatro.wlcshop.model.order.OrderDetailModel orderDetailModel$$3 = new com.ixdatro.wlcshop.model.order.OrderDetailModel();
int key$$4 = identityMap$$1.reserve();
// The instance is registered before its nested objects are read, which lets them resolve a
// reference back to this detail.
identityMap$$1.put(key$$4, orderDetailModel$$3);
orderDetailModel$$3.order_extm = AddressModel$$Parcelable.read(parcel$$2, identityMap$$1);
int int$$1 = parcel$$2.readInt();
int $_begin_index_$$2 = 0;
java.util.List<com.ixdatro.wlcshop.model.order.OrderLogModel> list$$1$$1;
// Any negative count, not only -1, yields a null list.
if (int$$1 < 0) {
list$$1$$1 = null;
} else {
// The count sizes the ArrayList up front, and the loop then reads exactly that many log records.
list$$1$$1 = new ArrayList<com.ixdatro.wlcshop.model.order.OrderLogModel>(int$$1);
for ($_begin_index_$$2 = 0; $_begin_index_$$2 < int$$1; $_begin_index_$$2++) {
com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel;
orderLogModel = com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable.read(parcel$$2, identityMap$$1);
list$$1$$1.add(orderLogModel);
}
}
orderDetailModel$$3.order_logs = list$$1$$1;
int int$$3 = parcel$$2.readInt();
int $_begin_index_$$4 = 0;
java.util.List<com.ixdatro.wlcshop.model.order.OrderGoodsModel> list$$3$$1;
if (int$$3 < 0) {
list$$3$$1 = null;
} else {
// Same scheme as the log list: the count read here decides how many goods records follow.
list$$3$$1 = new ArrayList<com.ixdatro.wlcshop.model.order.OrderGoodsModel>(int$$3);
for ($_begin_index_$$4 = 0; $_begin_index_$$4 < int$$3; $_begin_index_$$4++) {
com.ixdatro.wlcshop.model.order.OrderGoodsModel orderGoodsModel;
orderGoodsModel = com.ixdatro.wlcshop.model.order.OrderGoodsModel$$Parcelable.read(parcel$$2, identityMap$$1);
list$$3$$1.add(orderGoodsModel);
}
}
orderDetailModel$$3.goods_list = list$$3$$1;
orderDetailModel$$3.orderModel = OrderModel$$Parcelable.read(parcel$$2, identityMap$$1);
com.ixdatro.wlcshop.model.order.OrderDetailModel orderDetailModel$$2 = orderDetailModel$$3;
// Maps the parcel's key to the finished object so later back-references resolve to it.
identityMap$$1.put(identity$$1, orderDetailModel$$2);
return orderDetailModel$$2;
  }
}

public static final Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable> CREATOR = new Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable>() {
    @Override
    public com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level unparcel uses a new collection, so keys from another parcel never match.
      return new com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable[] newArray(int size) {
      return new com.ixdatro.wlcshop.model.order.OrderDetailModel$$Parcelable[size];
    }
  };
}
