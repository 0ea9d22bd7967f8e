/*
 * Lets a CustomModel, one recent chat contact, cross an Android Parcel via the Parceler runtime.
 * The CREATOR and writeToParcel open a new IdentityCollection per call and defer to the static
 * write and read, so an instance met twice under one map goes out once and comes back as one
 * object.
 */
package com.ixdatro.wlcshop.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomModel$$Parcelable implements Parcelable, ParcelWrapper<CustomModel>
{

  private CustomModel customModel$$0;

  public CustomModel$$Parcelable(CustomModel customModel$$2)
  {
    customModel$$0 = customModel$$2;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(customModel$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the instance's key, then, only the first time this map sees it, its seven string
   * fields.
   */
  public static void write(CustomModel customModel$$1, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(customModel$$1);
    if(identity != -1)
    {
      parcel.writeInt(identity);
    } else
    {
      parcel.writeInt(identityMap.put(customModel$$1));
      // Read consumes these strings in this exact order, senderid to contact_id; since all are
      // strings, a mismatch swaps values silently instead of failing.
      parcel.writeString(customModel$$1.senderid);
      parcel.writeString(customModel$$1.contact_name);
      parcel.writeString(customModel$$1.receiverid);
      parcel.writeString(customModel$$1.contact_portrait);
      parcel.writeString(customModel$$1.sendcontent);
      parcel.writeString(customModel$$1.sendtime);
      parcel.writeString(customModel$$1.contact_id);
    }
  }

  /**
   * Zero: the parcel holds no file descriptors, only ints and strings.
   */
  public int describeContents()
  {
    return 0;
  }

  public static final Parcelable.Creator<CustomModel$$Parcelable> CREATOR = new Parcelable.Creator<CustomModel$$Parcelable>() {

    public CustomModel$$Parcelable createFromParcel(Parcel parcel)
    {
      return new CustomModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public CustomModel$$Parcelable[] newArray(int size)
    {
      return new CustomModel$$Parcelable[size];
    }

  }
;


  public CustomModel getParcel()
  {
    return customModel$$0;
  }

  /**
   * Returns the instance already bound to the key read first, or builds one, registers it under a
   * reserved slot before filling its fields, and binds it to that key for later lookups.
   */
  public static CustomModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    CustomModel customModel$$3;
    if(identityMap.containsKey(identity))
    {
      if(identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      customModel$$3 = (CustomModel)identityMap.get(identity);
    } else
    {
      int reservation = identityMap.reserve();
      CustomModel customModel$$4 = new CustomModel();
      identityMap.put(reservation, customModel$$4);
      customModel$$4.senderid = parcel.readString();
      customModel$$4.contact_name = parcel.readString();
      customModel$$4.receiverid = parcel.readString();
      customModel$$4.contact_portrait = parcel.readString();
      customModel$$4.sendcontent = parcel.readString();
      customModel$$4.sendtime = parcel.readString();
      customModel$$4.contact_id = parcel.readString();
      customModel$$3 = customModel$$4;
      identityMap.put(identity, customModel$$3);
    }
    return customModel$$3;
  }

}
