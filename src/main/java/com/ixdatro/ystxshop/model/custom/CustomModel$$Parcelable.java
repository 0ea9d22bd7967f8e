/*
 * Wraps a CustomModel as an Android Parcelable and converts it to and from a Parcel. writeToParcel
 * and CREATOR each start a fresh IdentityCollection for the static write and read. The layout is
 * an identity int and then, the first time the instance appears, contact_name and receiverid in
 * that order, which read must follow exactly.
 */
package com.ixdatro.ystxshop.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.ystxshop.model.custom.CustomModel>
{

    public CustomModel$$Parcelable(com.ixdatro.ystxshop.model.custom.CustomModel custommodel)
    {
        customModel$$0 = custommodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.ixdatro.ystxshop.model.custom.CustomModel getParcel()
    {
        return customModel$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh collection per top-level write, mirroring createFromParcel, keeps keys from
        // separate parcels apart.
        write(customModel$$0, parcel, i, new IdentityCollection());
    }


    private com.ixdatro.ystxshop.model.custom.CustomModel customModel$$0;
    public static final android.os.Parcelable.Creator<CustomModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CustomModel$$Parcelable>() {

        public com.ixdatro.ystxshop.model.custom.CustomModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.ixdatro.ystxshop.model.custom.CustomModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.ixdatro.ystxshop.model.custom.CustomModel$$Parcelable[] newArray(int i)
        {
            return new com.ixdatro.ystxshop.model.custom.CustomModel$$Parcelable[i];
        }

    }
;

    public static void write(com.ixdatro.ystxshop.model.custom.CustomModel custommodel, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // -1 means this collection has not written the instance; any other value is the key to
        // write instead of the fields.
        int key = identitycollection.getKey(custommodel);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(custommodel));
            // Fields follow the key; swapping these two lines without swapping the reads in read
            // would exchange the two values.
            parcel.writeString(custommodel.contact_name);
            parcel.writeString(custommodel.receiverid);
        }
    }

    public static com.ixdatro.ystxshop.model.custom.CustomModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean contained = identitycollection.containsKey(identity);
        com.ixdatro.ystxshop.model.custom.CustomModel result;
        if (contained)
        {
            // Reserved means the instance for that key is still being filled, so the read stops
            // with an exception rather than return it.
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.ixdatro.ystxshop.model.custom.CustomModel)identitycollection.get(identity);
            }
        } else
        {
            // The slot is reserved and then filled with the new empty instance before its fields
            // are read.
            int reserved = identitycollection.reserve();
            com.ixdatro.ystxshop.model.custom.CustomModel custommodel = new com.ixdatro.ystxshop.model.custom.CustomModel();
            identitycollection.put(reserved, custommodel);
            custommodel.contact_name = parcel.readString();
            custommodel.receiverid = parcel.readString();
            result = custommodel;
            // Stored under the parcel's key so a repeated key later in the same read returns this
            // object.
            identitycollection.put(identity, result);
            return result;
        }
    }
}
