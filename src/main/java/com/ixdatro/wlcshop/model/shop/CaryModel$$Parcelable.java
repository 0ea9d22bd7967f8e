/*
 * Wraps a CaryModel so it can travel in an Android Parcel as an identity handle followed by its
 * four strings, which are read back in the same order. The static write and read share an
 * IdentityCollection, so an object seen twice in one parcel is stored once and then only as its
 * handle.
 */
package com.ixdatro.wlcshop.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CaryModel$$Parcelable implements Parcelable, ParcelWrapper<CaryModel> {

  private CaryModel caryModel$$2;

  public CaryModel$$Parcelable(CaryModel caryModel$$3) {
    caryModel$$2 = caryModel$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection for each top-level write means handles are shared only within this
    // one parcel.
    write(caryModel$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CaryModel caryModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    int handle$$1 = identityMap$$1.getKey(caryModel$$1);
    // This object was already written, so only its handle goes out and the reader returns the
    // instance it built earlier.
    if (handle$$1 != -1) {
      parcel$$1.writeInt(handle$$1);
    } else {
      parcel$$1.writeInt(identityMap$$1.put(caryModel$$1));
      // The strings carry no tags, so this order must match read exactly; reordering one side
      // shifts every value.
      parcel$$1.writeString(caryModel$$1.parent_id);
      parcel$$1.writeString(caryModel$$1.cate_name);
      parcel$$1.writeString(caryModel$$1.cate_id);
      parcel$$1.writeString(caryModel$$1.sort_order);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CaryModel getParcel() {
    return caryModel$$2;
  }

  public static final Parcelable.Creator<CaryModel$$Parcelable> CREATOR = new Creator<CaryModel$$Parcelable>() {
    @Override
    public CaryModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each rebuild starts its own IdentityCollection, mirroring writeToParcel.
      return new CaryModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CaryModel$$Parcelable[] newArray(int size) {
      return new CaryModel$$Parcelable[size];
    }
  };

  public static CaryModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    CaryModel caryModel$$0;
    int handle$$2 = parcel$$3.readInt();
    // A handle already in the collection returns the stored instance instead of reading fields; a
    // handle still marked reserved throws instead.
    if (identityMap$$2.containsKey(handle$$2)) {
      if (identityMap$$2.isReserved(handle$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      caryModel$$0 = (CaryModel) identityMap$$2.get(handle$$2);
    } else {
      // The empty instance is registered under a reserved id before its fields are read, and under
      // the parcel's handle once they are set.
      int id$$1 = identityMap$$2.reserve();
      CaryModel caryModel$$4 = new CaryModel();
      identityMap$$2.put(id$$1, caryModel$$4);
      caryModel$$4.parent_id = parcel$$3.readString();
      caryModel$$4.cate_name = parcel$$3.readString();
      caryModel$$4.cate_id = parcel$$3.readString();
      caryModel$$4.sort_order = parcel$$3.readString();
      caryModel$$0 = caryModel$$4;
      identityMap$$2.put(handle$$2, caryModel$$4);
    }
    return caryModel$$0;
  }
}
