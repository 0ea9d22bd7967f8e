/*
 * Carries a NearbyStoreModel through an Android Parcel: writeToParcel and the CREATOR each start a
 * fresh IdentityCollection, then the static write and read move an identity int followed by six
 * strings. The string order store_id, praise_rate, address, store_logo, store_name, juli is shared
 * by both sides and must stay identical. The static methods take the collection as a parameter, so
 * a caller handling several objects can reuse one map and keep repeated instances deduplicated.
 */
package com.ixdatro.wlcshop.model.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class NearbyStoreModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.nearby.NearbyStoreModel>
{

    private com.ixdatro.wlcshop.model.nearby.NearbyStoreModel nearbyStoreModel;

    public NearbyStoreModel$$Parcelable(com.ixdatro.wlcshop.model.nearby.NearbyStoreModel nearbyStoreModel$$2) {
        nearbyStoreModel = nearbyStoreModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(nearbyStoreModel, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ixdatro.wlcshop.model.nearby.NearbyStoreModel nearbyStoreModel$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the store has not been written to this parcel yet; otherwise only its earlier
        // key is written, and read returns the instance it already built.
        int identity = identityMap.getKey(nearbyStoreModel$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Example: the first write of a store gets a new key k and six strings follow; writing
            // the same object again emits only k.
            parcel.writeInt(identityMap.put(nearbyStoreModel$$2));
            parcel.writeString(nearbyStoreModel$$2.store_id);
            parcel.writeString(nearbyStoreModel$$2.praise_rate);
            parcel.writeString(nearbyStoreModel$$2.address);
            parcel.writeString(nearbyStoreModel$$2.store_logo);
            parcel.writeString(nearbyStoreModel$$2.store_name);
            parcel.writeString(nearbyStoreModel$$2.juli);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public com.ixdatro.wlcshop.model.nearby.NearbyStoreModel getParcel() {
        return nearbyStoreModel;
    }

    public static final Parcelable.Creator<com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable> CREATOR = new Creator<com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable>() {


        @Override
        public com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty map, so keys from another parcel never
            // match.
            return new com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable[] newArray(int size) {
            return new com.ixdatro.wlcshop.model.nearby.NearbyStoreModel$$Parcelable[size];
        }
    };

    public static com.ixdatro.wlcshop.model.nearby.NearbyStoreModel read(Parcel parcel, IdentityCollection identityMap) {
        com.ixdatro.wlcshop.model.nearby.NearbyStoreModel nearbyStoreModel$$1;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means that object is still mid-read, so this is reported as an
            // instance loop rather than returning a half-filled store.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            nearbyStoreModel$$1 = ((com.ixdatro.wlcshop.model.nearby.NearbyStoreModel) identityMap.get(identity));
        } else {
            // The new object is stored under a reserved key before its six strings are read, and
            // under the stream identity afterwards, so a later occurrence of that identity
            // resolves to this same instance.
            int key = identityMap.reserve();
            nearbyStoreModel$$1 = new com.ixdatro.wlcshop.model.nearby.NearbyStoreModel();
            identityMap.put(key, nearbyStoreModel$$1);
            nearbyStoreModel$$1.store_id = parcel.readString();
            nearbyStoreModel$$1.praise_rate = parcel.readString();
            nearbyStoreModel$$1.address = parcel.readString();
            nearbyStoreModel$$1.store_logo = parcel.readString();
            nearbyStoreModel$$1.store_name = parcel.readString();
            nearbyStoreModel$$1.juli = parcel.readString();
            identityMap.put(identity, nearbyStoreModel$$1);
        }
        return nearbyStoreModel$$1;
    }
}
