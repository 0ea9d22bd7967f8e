/*
 * Lets a Receive travel through an Android Parcel by way of the Parceler runtime. writeToParcel
 * and the CREATOR each start a new IdentityCollection and hand off to the static write and read,
 * which can also be called with a map shared across a larger object graph. The two fields go as
 * strings, and both methods must keep the same order.
 */
package com.ixdatro.wlcshop.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Receive$$Parcelable implements Parcelable, ParcelWrapper<Receive>
{

  private Receive receive$$0;

  public Receive$$Parcelable(Receive receive$$2)
  {
    receive$$0 = receive$$2;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(receive$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Receive receive$$1, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(receive$$1);
    // An object this map already holds is written as its key alone, so repeated references cost
    // one int and read hands back the same instance.
    if(identity != -1)
    {
      parcel.writeInt(identity);
    } else
    {
      parcel.writeInt(identityMap.put(receive$$1));
      // Read takes receive_city first, then receive_id; changing the order on one side only swaps
      // the two values.
      parcel.writeString(receive$$1.receive_city);
      parcel.writeString(receive$$1.receive_id);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public static final Parcelable.Creator<Receive$$Parcelable> CREATOR = new Parcelable.Creator<Receive$$Parcelable>() {

    public Receive$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Receive$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Receive$$Parcelable[] newArray(int size)
    {
      return new Receive$$Parcelable[size];
    }

  }
;


  public Receive getParcel()
  {
    return receive$$0;
  }

  public static Receive read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    Receive receive$$3;
    if(identityMap.containsKey(identity))
    {
      if(identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      receive$$3 = (Receive)identityMap.get(identity);
    } else
    {
      int reservation = identityMap.reserve();
      Receive receive$$4 = new Receive();
      identityMap.put(reservation, receive$$4);
      receive$$4.receive_city = parcel.readString();
      receive$$4.receive_id = parcel.readString();
      receive$$3 = receive$$4;
      identityMap.put(identity, receive$$3);
    }
    return receive$$3;
  }

}
