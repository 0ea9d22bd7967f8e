/*
 * Parcels CityModel trees. Each node writes a handle, its no_children flag as 1 or 0, its child
 * count, every child recursively, and then its id and value. read follows the same order and
 * rebuilds the children depth first with one shared IdentityCollection, so a node referenced twice
 * comes back as one instance. writeToParcel and createFromParcel each make a fresh collection.
 */
package com.ixdatro.wlcshop.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CityModel$$Parcelable implements Parcelable, ParcelWrapper<CityModel> {

  private CityModel cityModel$$2;

  public CityModel$$Parcelable(CityModel cityModel$$3) {
    cityModel$$2 = cityModel$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(cityModel$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CityModel cityModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    int handle$$1 = identityMap$$1.getKey(cityModel$$1);
    if (handle$$1 != -1) {
      parcel$$1.writeInt(handle$$1);
    } else {
      parcel$$1.writeInt(identityMap$$1.put(cityModel$$1));
      // The flag is written as an int; read treats only 1 as true, so any other value comes back
      // false.
      parcel$$1.writeInt(cityModel$$1.no_children ? 1 : 0);
      // A null list is written as -1 and an empty one as 0, so read can tell them apart: -1 gives
      // null and 0 gives an empty ArrayList.
      if (cityModel$$1.children == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(cityModel$$1.children.size());
        // Each child's full record, including its own children, comes before this node's id and
        // value. Example: a node with two leaf children writes handle, flag, 2, the first child,
        // the second child, then id and value.
        for (CityModel cityModel$$2 : cityModel$$1.children) {
          write(cityModel$$2, parcel$$1, flags, identityMap$$1);
        }
      }
      parcel$$1.writeString(cityModel$$1.id);
      parcel$$1.writeString(cityModel$$1.value);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CityModel getParcel() {
    return cityModel$$2;
  }

  public static final Parcelable.Creator<CityModel$$Parcelable> CREATOR = new Creator<CityModel$$Parcelable>() {
    @Override
    public CityModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new CityModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CityModel$$Parcelable[] newArray(int size) {
      return new CityModel$$Parcelable[size];
    }
  };

  public static CityModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    CityModel cityModel$$0;
    int handle$$2 = parcel$$3.readInt();
    if (identityMap$$2.containsKey(handle$$2)) {
      if (identityMap$$2.isReserved(handle$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      cityModel$$0 = (CityModel) identityMap$$2.get(handle$$2);
    } else {
      int id$$1 = identityMap$$2.reserve();
      CityModel cityModel$$4 = new CityModel();
      // The node is registered before any child is read, so it already has an entry while its
      // subtree is being rebuilt.
      identityMap$$2.put(id$$1, cityModel$$4);
      cityModel$$4.no_children = parcel$$3.readInt() == 1;
      List<CityModel> list$$0;
      int size$$0 = parcel$$3.readInt();
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<CityModel>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          // The recursion passes the same identityMap$$2, so every handle in the subtree resolves
          // against the whole parcel.
          CityModel cityModel$$5 = read(parcel$$3, identityMap$$2);
          list$$0.add(cityModel$$5);
        }
      }
      cityModel$$4.children = list$$0;
      cityModel$$4.id = parcel$$3.readString();
      cityModel$$4.value = parcel$$3.readString();
      cityModel$$0 = cityModel$$4;
      identityMap$$2.put(handle$$2, cityModel$$4);
    }
    return cityModel$$0;
  }
}
