/*
 * Wraps a ButtonModel so Android can pass it through a Parcel, writing and reading its five
 * integer status fields in a fixed order. The static write and read methods carry an
 * IdentityCollection that maps each instance to an integer key. An instance already seen in the
 * same pass is written as its key alone and read back as the same object. writeToParcel and the
 * CREATOR each start a new collection, while other wrappers call write and read directly so that
 * they share theirs.
 */
package com.ixdatro.wlcshop.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ButtonModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.order.ButtonModel> {

private com.ixdatro.wlcshop.model.order.ButtonModel buttonModel$$0;

public ButtonModel$$Parcelable(com.ixdatro.wlcshop.model.order.ButtonModel buttonModel$$2) {
  buttonModel$$0 = buttonModel$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  // A fresh collection per top-level write means keys only match repeated references within this
  // one parcel.
  write(buttonModel$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.ixdatro.wlcshop.model.order.ButtonModel buttonModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
  // A result of -1 means this instance has not been written yet in this pass.
  int identity$$0 = identityMap$$0.getKey(buttonModel$$1);
  if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
  } else {
// For a new instance, put assigns its key, which is written before the fields so read can tell a
// first occurrence from a back-reference.
parcel$$1.writeInt(identityMap$$0.put(buttonModel$$1));
// The five ints must stay in the same order as the assignments in read, since the parcel holds no
// field names.
parcel$$1.writeInt(buttonModel$$1.pay_status);
parcel$$1.writeInt(buttonModel$$1.cancel_status);
parcel$$1.writeInt(buttonModel$$1.delay_status);
parcel$$1.writeInt(buttonModel$$1.evaluate_status);
parcel$$1.writeInt(buttonModel$$1.confirm_status);
  }
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.ixdatro.wlcshop.model.order.ButtonModel getParcel() {
  return buttonModel$$0;
}

public static com.ixdatro.wlcshop.model.order.ButtonModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
  int identity$$1 = parcel$$2.readInt();
  if (identityMap$$1.containsKey(identity$$1)) {
    // A reserved key belongs to an object that is still being built, so reaching it again means
    // the instance refers back to itself before it is finished.
    if (identityMap$$1.isReserved(identity$$1)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.ixdatro.wlcshop.model.order.ButtonModel) identityMap$$1.get(identity$$1);
  } else {
com.ixdatro.wlcshop.model.order.ButtonModel buttonModel$$3 = new com.ixdatro.wlcshop.model.order.ButtonModel();
int key$$4 = identityMap$$1.reserve();
// The empty instance is registered before its fields are read, so nested reads can find it.
identityMap$$1.put(key$$4, buttonModel$$3);
buttonModel$$3.pay_status = parcel$$2.readInt();
buttonModel$$3.cancel_status = parcel$$2.readInt();
buttonModel$$3.delay_status = parcel$$2.readInt();
buttonModel$$3.evaluate_status = parcel$$2.readInt();
buttonModel$$3.confirm_status = parcel$$2.readInt();
com.ixdatro.wlcshop.model.order.ButtonModel buttonModel$$2 = buttonModel$$3;
// Stores the finished instance under the key read from the parcel, so later back-references with
// that key return this object.
identityMap$$1.put(identity$$1, buttonModel$$2);
return buttonModel$$2;
  }
}

public static final Parcelable.Creator<com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable> CREATOR = new Parcelable.Creator<com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable>() {
    @Override
    public com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable[] newArray(int size) {
      return new com.ixdatro.wlcshop.model.order.ButtonModel$$Parcelable[size];
    }
  };
}
