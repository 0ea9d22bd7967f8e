/*
 * Writes a GoodsSpecs into a Parcel and rebuilds it with the same identity scheme as the other
 * wrappers. An int id goes first, followed by nothing more for an instance already written in this
 * pass, or by all twelve fields otherwise. write and read must list the fields in the same order,
 * and the two primitives keep their typed calls: pro_price as a double and is_pro as an int.
 * GoodsModel$$Parcelable calls the static methods for each entry of _specs and passes its own
 * IdentityCollection.
 */
package com.ixdatro.wlcshop.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoodsSpecs$$Parcelable implements Parcelable, ParcelWrapper<GoodsSpecs> {

  private GoodsSpecs goodsSpecs$$0;

  public GoodsSpecs$$Parcelable(GoodsSpecs goodsSpecs$$2) {
    goodsSpecs$$0 = goodsSpecs$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A top-level write starts its own identity collection, so ids here are independent of any
    // other parcel.
    write(goodsSpecs$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GoodsSpecs goodsSpecs$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(goodsSpecs$$1);
    if (identity$$0 != -1) {
      // Back-reference: the instance was written earlier in this pass, so read returns that same
      // object.
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identitySet$$0.put(goodsSpecs$$1));
      parcel$$1.writeDouble(goodsSpecs$$1.pro_price);
      parcel$$1.writeString(goodsSpecs$$1.spec_id);
      parcel$$1.writeString(goodsSpecs$$1.color_rgb);
      parcel$$1.writeString(goodsSpecs$$1.price);
      parcel$$1.writeInt(goodsSpecs$$1.is_pro);
      parcel$$1.writeString(goodsSpecs$$1.spec_4);
      parcel$$1.writeString(goodsSpecs$$1.spec_3);
      parcel$$1.writeString(goodsSpecs$$1.goods_id);
      parcel$$1.writeString(goodsSpecs$$1.spec_2);
      parcel$$1.writeString(goodsSpecs$$1.spec_1);
      parcel$$1.writeString(goodsSpecs$$1.stock);
      parcel$$1.writeString(goodsSpecs$$1.sku);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GoodsSpecs getParcel() {
    return goodsSpecs$$0;
  }

  public static GoodsSpecs read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
    GoodsSpecs goodsSpecs;
    int identity$$1 = parcel$$3.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      // A slot that is only reserved cannot be resolved to a finished object, so reading stops
      // with an exception.
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        goodsSpecs = (GoodsSpecs) identitySet$$1.get(identity$$1);
      }
    } else {
      int index$$1 = identitySet$$1.reserve();
      goodsSpecs = new GoodsSpecs();
      // The new instance takes its reserved slot before its fields are read, so a reference back
      // to it finds the object rather than an empty reservation.
      identitySet$$1.put(index$$1, goodsSpecs);
      goodsSpecs.pro_price = parcel$$3.readDouble();
      goodsSpecs.spec_id = parcel$$3.readString();
      goodsSpecs.color_rgb = parcel$$3.readString();
      goodsSpecs.price = parcel$$3.readString();
      goodsSpecs.is_pro = parcel$$3.readInt();
      goodsSpecs.spec_4 = parcel$$3.readString();
      goodsSpecs.spec_3 = parcel$$3.readString();
      goodsSpecs.goods_id = parcel$$3.readString();
      goodsSpecs.spec_2 = parcel$$3.readString();
      goodsSpecs.spec_1 = parcel$$3.readString();
      goodsSpecs.stock = parcel$$3.readString();
      goodsSpecs.sku = parcel$$3.readString();
      // Registered under the id from the stream so that later back-references in this parcel find
      // it.
      identitySet$$1.put(identity$$1, goodsSpecs);
    }
    return goodsSpecs;
  }

  public static final Parcelable.Creator<GoodsSpecs$$Parcelable> CREATOR = new Parcelable.Creator<GoodsSpecs$$Parcelable>() {
    @Override
    public GoodsSpecs$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each unmarshalled top-level record gets a fresh identity collection.
      return new GoodsSpecs$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public GoodsSpecs$$Parcelable[] newArray(int size) {
      return new GoodsSpecs$$Parcelable[size];
    }
  };
}
