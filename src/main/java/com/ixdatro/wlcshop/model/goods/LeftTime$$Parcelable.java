/*
 * Writes a LeftTime into a Parcel as four bare ints, s, d, h and m, and rebuilds it from them. An
 * identity id comes first, so a LeftTime shared within one parcel comes back as one instance.
 * GoodsModel$$Parcelable calls the static write and read at its lefttime position with its own
 * IdentityCollection, while writeToParcel and CREATOR each start a fresh one. The order s, d, h, m
 * in write must match read: swapping two lines would silently exchange their values.
 */
package com.ixdatro.wlcshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LeftTime$$Parcelable implements Parcelable, ParcelWrapper<LeftTime> {

  private LeftTime leftTime$$0;

  public LeftTime$$Parcelable(LeftTime leftTime$$2) {
    leftTime$$0 = leftTime$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(leftTime$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(LeftTime leftTime$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(leftTime$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(leftTime$$1));
      parcel$$1.writeInt(leftTime$$1.s);
      parcel$$1.writeInt(leftTime$$1.d);
      parcel$$1.writeInt(leftTime$$1.h);
      parcel$$1.writeInt(leftTime$$1.m);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public LeftTime getParcel() {
    return leftTime$$0;
  }

  public static LeftTime read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
    LeftTime leftTime;
    int identity$$1 = parcel$$3.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      // A slot that is only reserved has no finished object to return, so reading fails with an
      // exception.
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        leftTime = (LeftTime) identitySet$$1.get(identity$$1);
      }
    } else {
      int index$$1 = identitySet$$1.reserve();
      leftTime = new LeftTime();
      // The instance fills its reserved slot before the four ints are read.
      identitySet$$1.put(index$$1, leftTime);
      leftTime.s = parcel$$3.readInt();
      leftTime.d = parcel$$3.readInt();
      leftTime.h = parcel$$3.readInt();
      leftTime.m = parcel$$3.readInt();
      // Registered again under the id read from the stream, which is the key later back-references
      // use.
      identitySet$$1.put(identity$$1, leftTime);
    }
    return leftTime;
  }

  public static final Parcelable.Creator<LeftTime$$Parcelable> CREATOR = new Parcelable.Creator<LeftTime$$Parcelable>() {
    @Override
    public LeftTime$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new LeftTime$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public LeftTime$$Parcelable[] newArray(int size) {
      return new LeftTime$$Parcelable[size];
    }
  };
}
