/*
 * Moves a ShopModel through an Android Parcel as a handle followed by an int, seventeen strings
 * and a nullable string array, in one fixed order that read repeats exactly. write and read share
 * an IdentityCollection, so a ShopModel already written appears again only as its handle and is
 * read back as the same object. writeToParcel and the CREATOR each start a new collection, and
 * getParcel returns the wrapped instance.
 */
package com.ixdatro.wlcshop.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShopModel$$Parcelable implements Parcelable, ParcelWrapper<ShopModel> {

  private ShopModel shopModel$$2;

  public ShopModel$$Parcelable(ShopModel shopModel$$3) {
    shopModel$$2 = shopModel$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(shopModel$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ShopModel shopModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // getKey gives -1 for an object not yet in the collection; any other value is the handle it
    // was first written under.
    int handle$$1 = identityMap$$1.getKey(shopModel$$1);
    if (handle$$1 != -1) {
      parcel$$1.writeInt(handle$$1);
    } else {
      // put registers the object and returns the handle that leads its record.
      parcel$$1.writeInt(identityMap$$1.put(shopModel$$1));
      parcel$$1.writeInt(shopModel$$1.which);
      parcel$$1.writeString(shopModel$$1.charge);
      parcel$$1.writeString(shopModel$$1.functions);
      parcel$$1.writeString(shopModel$$1.description);
      // A null array is marked by a length of -1; otherwise the length comes before the elements.
      // Example: {"x", "y"} writes 2, "x", "y", and read rebuilds a two-element array.
      if (shopModel$$1.shopsStr == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(shopModel$$1.shopsStr.length);
        for (String string$$0 : shopModel$$1.shopsStr) {
          parcel$$1.writeString(string$$0);
        }
      }
      // The strings after the array must stay in this order to line up with read.
      parcel$$1.writeString(shopModel$$1.skins);
      parcel$$1.writeString(shopModel$$1.need_confirm);
      parcel$$1.writeString(shopModel$$1.des);
      parcel$$1.writeString(shopModel$$1.seller_name);
      parcel$$1.writeString(shopModel$$1.grade_id);
      parcel$$1.writeString(shopModel$$1.space_limit);
      parcel$$1.writeString(shopModel$$1.name);
      parcel$$1.writeString(shopModel$$1.skin_limit);
      parcel$$1.writeString(shopModel$$1.wapskin_limit);
      parcel$$1.writeString(shopModel$$1.goods_limit);
      parcel$$1.writeString(shopModel$$1.wapskins);
      parcel$$1.writeString(shopModel$$1.add_time);
      parcel$$1.writeString(shopModel$$1.sort_order);
      parcel$$1.writeString(shopModel$$1.grade_name);
    }
  }

  @Override
  public int describeContents() {
    // Returning 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public ShopModel getParcel() {
    return shopModel$$2;
  }

  /**
   * Android rebuilds the wrapper through this static CREATOR; each call reads with its own new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<ShopModel$$Parcelable> CREATOR = new Creator<ShopModel$$Parcelable>() {
    @Override
    public ShopModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ShopModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ShopModel$$Parcelable[] newArray(int size) {
      return new ShopModel$$Parcelable[size];
    }
  };

  public static ShopModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    ShopModel shopModel$$0;
    int handle$$2 = parcel$$3.readInt();
    // A handle already in the collection returns the stored object without reading any fields; a
    // reserved handle throws.
    if (identityMap$$2.containsKey(handle$$2)) {
      if (identityMap$$2.isReserved(handle$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      shopModel$$0 = (ShopModel) identityMap$$2.get(handle$$2);
    } else {
      // The empty instance is registered under a reserved id before any field is read, and under
      // the parcel's handle once all fields are set.
      int id$$1 = identityMap$$2.reserve();
      ShopModel shopModel$$4 = new ShopModel();
      identityMap$$2.put(id$$1, shopModel$$4);
      shopModel$$4.which = parcel$$3.readInt();
      shopModel$$4.charge = parcel$$3.readString();
      shopModel$$4.functions = parcel$$3.readString();
      shopModel$$4.description = parcel$$3.readString();
      String[] strings$$0;
      // A negative length is read as null, matching the -1 that write uses for a null array; zero
      // gives an empty array.
      int int$$0 = parcel$$3.readInt();
      if (int$$0 < 0) {
        strings$$0 = null;
      } else {
        strings$$0 = new String[int$$0];
        for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
          strings$$0[i$$0] = parcel$$3.readString();
        }
      }
      shopModel$$4.shopsStr = strings$$0;
      shopModel$$4.skins = parcel$$3.readString();
      shopModel$$4.need_confirm = parcel$$3.readString();
      shopModel$$4.des = parcel$$3.readString();
      shopModel$$4.seller_name = parcel$$3.readString();
      shopModel$$4.grade_id = parcel$$3.readString();
      shopModel$$4.space_limit = parcel$$3.readString();
      shopModel$$4.name = parcel$$3.readString();
      shopModel$$4.skin_limit = parcel$$3.readString();
      shopModel$$4.wapskin_limit = parcel$$3.readString();
      shopModel$$4.goods_limit = parcel$$3.readString();
      shopModel$$4.wapskins = parcel$$3.readString();
      shopModel$$4.add_time = parcel$$3.readString();
      shopModel$$4.sort_order = parcel$$3.readString();
      shopModel$$4.grade_name = parcel$$3.readString();
      shopModel$$0 = shopModel$$4;
      identityMap$$2.put(handle$$2, shopModel$$4);
    }
    return shopModel$$0;
  }
}
