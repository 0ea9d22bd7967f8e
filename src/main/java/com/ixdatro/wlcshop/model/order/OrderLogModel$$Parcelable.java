/*
 * Serializes an OrderLogModel as eight strings in a fixed order and rebuilds it from them.
 * Instances are tracked in an IdentityCollection shared with the caller. A log entry that appears
 * twice in one pass, for example inside OrderDetailModel's log list, is written in full once and
 * referenced by key afterwards. writeToParcel and the CREATOR start new collections when an entry
 * is parcelled on its own.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderLogModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.OrderLogModel> {

private com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$0;

public OrderLogModel$$Parcelable(com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$2) {
  orderLogModel$$0 = orderLogModel$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  write(orderLogModel$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
  // getKey gives -1 for an instance not yet written in this pass.
  int identity$$0 = identityMap$$0.getKey(orderLogModel$$1);
  if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
  } else {
// The key is written ahead of the strings, so the reader always sees an int before deciding
// whether fields follow.
parcel$$1.writeInt(identityMap$$0.put(orderLogModel$$1));
// The order is log_id, remark, order_id, log_time, operator, changed_status, operator_type,
// order_log_status, and read assigns them in the same sequence.
parcel$$1.writeString(orderLogModel$$1.log_id);
parcel$$1.writeString(orderLogModel$$1.remark);
parcel$$1.writeString(orderLogModel$$1.order_id);
parcel$$1.writeString(orderLogModel$$1.log_time);
parcel$$1.writeString(orderLogModel$$1.operator);
parcel$$1.writeString(orderLogModel$$1.changed_status);
parcel$$1.writeString(orderLogModel$$1.operator_type);
parcel$$1.writeString(orderLogModel$$1.order_log_status);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.ixdatro.wlcshop.model.order.OrderLogModel getParcel() {
  return orderLogModel$$0;
}

public static com.ixdatro.wlcshop.model.order.OrderLogModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
  int identity$$1 = parcel$$2.readInt();
  // A key seen before returns the earlier instance; if that key is still reserved, the entry would
  // contain itself, so reading stops with an exception.
  if (identityMap$$1.containsKey(identity$$1)) {
    if (identityMap$$1.isReserved(identity$$1)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.ixdatro.wlcshop.model.order.OrderLogModel) identityMap$$1.get(identity$$1);
  } else {
com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$3 = new com.ixdatro.wlcshop.model.order.OrderLogModel();
int key$$4 = identityMap$$1.reserve();
// The blank entry is registered before any string is read.
identityMap$$1.put(key$$4, orderLogModel$$3);
orderLogModel$$3.log_id = parcel$$2.readString();
orderLogModel$$3.remark = parcel$$2.readString();
orderLogModel$$3.order_id = parcel$$2.readString();
orderLogModel$$3.log_time = parcel$$2.readString();
orderLogModel$$3.operator = parcel$$2.readString();
orderLogModel$$3.changed_status = parcel$$2.readString();
orderLogModel$$3.operator_type = parcel$$2.readString();
orderLogModel$$3.order_log_status = parcel$$2.readString();
com.ixdatro.wlcshop.model.order.OrderLogModel orderLogModel$$2 = orderLogModel$$3;
// Records the finished entry under the parcel's key for later back-references.
identityMap$$1.put(identity$$1, orderLogModel$$2);
return orderLogModel$$2;
  }
}

public static final Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable> CREATOR = new Parcelable.Creator<com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable>() {
    @Override
    public com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Starts a fresh collection, so this top-level read shares no keys with any other parcel.
      return new com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable[] newArray(int size) {
      return new com.ixdatro.wlcshop.model.order.OrderLogModel$$Parcelable[size];
    }
  };
}
