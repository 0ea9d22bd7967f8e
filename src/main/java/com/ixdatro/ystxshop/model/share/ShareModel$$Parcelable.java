/*
 * Lets a ShareModel travel in an Android Parcel through Parceler. The wrapper holds one model;
 * writeToParcel calls the static write with a fresh IdentityCollection, and CREATOR calls the
 * static read the same way. write and read must handle the fields in the same order. Both pass
 * their IdentityCollection on to GoodsModel$$Parcelable, so an object that appears twice in one
 * graph is stored once and restored as one instance.
 */
package com.ixdatro.ystxshop.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.GoodsModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.share.ShareModel>
{

  private com.ixdatro.ystxshop.model.share.ShareModel shareModel$$0;

  public ShareModel$$Parcelable(com.ixdatro.ystxshop.model.share.ShareModel shareModel$$2) {
    shareModel$$0 = shareModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(shareModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ixdatro.ystxshop.model.share.ShareModel shareModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // An object already seen is written only as its key; the reader then returns the instance it
    // already built for that key.
    int identity$$0 = identityCollection$$0.getKey(shareModel$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      identity$$0 = identityCollection$$0.put(shareModel$$1);
      parcel$$1.writeInt(identity$$0);
      // This field order must match read below, because the parcel stores no field names.
      parcel$$1.writeString(shareModel$$1.share_id);
      parcel$$1.writeString(shareModel$$1.rate_cash);
      parcel$$1.writeString(shareModel$$1.goods_id);
      GoodsModel$$Parcelable.write(shareModel$$1.goods, parcel$$1, flags$$0, identityCollection$$0);
      parcel$$1.writeString(shareModel$$1.share_uid);
      parcel$$1.writeString(shareModel$$1.goods_num);
      parcel$$1.writeString(shareModel$$1.add_time);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public com.ixdatro.ystxshop.model.share.ShareModel getParcel() {
    return shareModel$$0;
  }

  public static final Parcelable.Creator<ShareModel$$Parcelable> CREATOR = new Creator<ShareModel$$Parcelable>() {

    @Override
    public com.ixdatro.ystxshop.model.share.ShareModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts a new IdentityCollection, matching the fresh one that
      // writeToParcel starts.
      return new com.ixdatro.ystxshop.model.share.ShareModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
    @Override
    public com.ixdatro.ystxshop.model.share.ShareModel$$Parcelable[] newArray(int size) {
      return new com.ixdatro.ystxshop.model.share.ShareModel$$Parcelable[size];
    }
  };

  public static com.ixdatro.ystxshop.model.share.ShareModel read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved key marks an instance still being built; reaching it again here means the graph
      // loops, so reading stops.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ixdatro.ystxshop.model.share.ShareModel) identityCollection$$1.get(identity$$1);
    }
    // The empty model is reserved and stored before its fields are read, so a nested reference
    // back to it resolves to this same instance.
    int key$$0 = identityCollection$$1.reserve();
    com.ixdatro.ystxshop.model.share.ShareModel shareModel$$3 = new com.ixdatro.ystxshop.model.share.ShareModel();
    identityCollection$$1.put(key$$0, shareModel$$3);
    shareModel$$3.share_id = parcel$$4.readString();
    shareModel$$3.rate_cash = parcel$$4.readString();
    shareModel$$3.goods_id = parcel$$4.readString();
    shareModel$$3.goods = GoodsModel$$Parcelable.read(parcel$$4, identityCollection$$1);
    shareModel$$3.share_uid = parcel$$4.readString();
    shareModel$$3.goods_num = parcel$$4.readString();
    shareModel$$3.add_time = parcel$$4.readString();
    com.ixdatro.ystxshop.model.share.ShareModel share$$1 = shareModel$$3;
    // Also recorded under the key read from the parcel, so later references carrying that key
    // return this object.
    identityCollection$$1.put(identity$$1, share$$1);
    return share$$1;
  }

}
