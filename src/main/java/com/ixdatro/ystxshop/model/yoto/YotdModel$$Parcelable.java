/*
 * Wraps a YotdModel so it can be sent through an Android Parcel, and also serves
 * YotoModel$$Parcelable for its lists and referrer fields. writeToParcel and createFromParcel each
 * start a fresh Parceler IdentityCollection; the static write and read methods take a shared one
 * from callers. Every value is written and read in the same fixed order, so the two methods must
 * change together.
 */
package com.ixdatro.ystxshop.model.yoto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YotdModel$$Parcelable implements Parcelable, ParcelWrapper<YotdModel> {
  private YotdModel yotdModel$$0;
  /**
   * Rebuilds a wrapper with a new identity collection for each top-level read.
   */
  public static final Parcelable.Creator<YotdModel$$Parcelable> CREATOR = new Parcelable.Creator<YotdModel$$Parcelable>() {
    public YotdModel$$Parcelable createFromParcel(Parcel parcel) {
      return new YotdModel$$Parcelable(YotdModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public YotdModel$$Parcelable[] newArray(int size) {
      return new YotdModel$$Parcelable[size];
    }
  };

  public YotdModel$$Parcelable(YotdModel model) {
    yotdModel$$0 = model;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(yotdModel$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the instance identity first. A model already in the collection gets only its key, so
   * repeated references inside one parcel cost a single int and read back as one shared object.
   */
  public static void write(YotdModel model, Parcel parcel, int flags, IdentityCollection collection) {
    int key = collection.getKey(model);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // Registers the model and writes its new identity, then all fifteen strings and the
      // data_ress int follow in a fixed order.
      parcel.writeInt(collection.put(model));
      parcel.writeString(model.phone_mob);
      parcel.writeString(model.amount);
      parcel.writeString(model.type_name);
      parcel.writeString(model.ugrade);
      parcel.writeString(model.real_name);
      parcel.writeString(model.mcc);
      parcel.writeString(model.type);
      parcel.writeString(model.portrait);
      parcel.writeString(model.jump_url);
      parcel.writeString(model.reg_time);
      parcel.writeString(model.ad_pic);
      parcel.writeString(model.state);
      parcel.writeString(model.add_time);
      parcel.writeString(model.grade_name);
      parcel.writeString(model.request_id);
      parcel.writeInt(model.data_ress);
    }
  }

  public YotdModel getParcel() {
    return yotdModel$$0;
  }

  /**
   * A known identity returns the already built model. A still-reserved identity means the object
   * refers back to itself mid-read, so reading stops with an exception.
   */
  public static YotdModel read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (YotdModel) collection.get(identity);
    }
    // Stores the empty model under a reserved id before its fields are read, matching the pattern
    // the other wrappers use for nesting.
    int reserved = collection.reserve();
    YotdModel model = new YotdModel();
    collection.put(reserved, model);
    model.phone_mob = parcel.readString();
    model.amount = parcel.readString();
    model.type_name = parcel.readString();
    model.ugrade = parcel.readString();
    model.real_name = parcel.readString();
    model.mcc = parcel.readString();
    model.type = parcel.readString();
    model.portrait = parcel.readString();
    model.jump_url = parcel.readString();
    model.reg_time = parcel.readString();
    model.ad_pic = parcel.readString();
    model.state = parcel.readString();
    model.add_time = parcel.readString();
    model.grade_name = parcel.readString();
    model.request_id = parcel.readString();
    model.data_ress = parcel.readInt();
    // Binds the finished model to the identity from the stream so later references in the same
    // parcel return it.
    collection.put(identity, model);
    return model;
  }

  public int describeContents() {
    return 0;
  }
}
