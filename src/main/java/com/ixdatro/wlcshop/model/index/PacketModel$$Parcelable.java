/*
 * Wraps a PacketModel for passing through an Android Parcel under Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each begin with a new IdentityCollection and call the static
 * write and read. These store an identity key followed by the eleven string fields. An instance
 * already written in the same pass is stored as its key only, and read returns the object already
 * built for that key.
 */
package com.ixdatro.wlcshop.model.index;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PacketModel$$Parcelable implements Parcelable, ParcelWrapper<PacketModel> {

    private PacketModel packetModel;

    public PacketModel$$Parcelable(PacketModel packetModel) {
        this.packetModel = packetModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(packetModel, parcel, flags, new IdentityCollection());
    }


    /**
     * Fields go out in this order, which differs from the declaration order in PacketModel. read
     * must consume them in the same sequence, or values land in the wrong fields.
     */
    public static void write(PacketModel packetModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(packetModel);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(packetModel));
            parcel.writeString(packetModel.receive_type);
            parcel.writeString(packetModel.user_id);
            parcel.writeString(packetModel.user_name);
            parcel.writeString(packetModel.name);
            parcel.writeString(packetModel.description);
            parcel.writeString(packetModel.id);
            parcel.writeString(packetModel.state);
            parcel.writeString(packetModel.type);
            parcel.writeString(packetModel.prize);
            parcel.writeString(packetModel.add_time);
            parcel.writeString(packetModel.red_id);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds no file descriptors.
        return 0;
    }

    @Override
    public PacketModel getParcel() {
        return packetModel;
    }

    public static final Parcelable.Creator<PacketModel$$Parcelable> CREATOR = new Parcelable.Creator<PacketModel$$Parcelable>() {
        @Override
        public PacketModel$$Parcelable createFromParcel(Parcel parcel) {
            return new PacketModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PacketModel$$Parcelable[] newArray(int size) {
            return new PacketModel$$Parcelable[size];
        }
    };

    /**
     * A key seen before returns the stored object. A key that is still reserved means that object
     * is still being built, so an exception is thrown. A new object is registered under a reserved
     * key before its fields are read.
     */
    public static PacketModel read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PacketModel) identityMap.get(key);
        }
        int key0 = identityMap.reserve();
        PacketModel packetModel = new PacketModel();
        identityMap.put(key0, packetModel);
        packetModel.receive_type = parcel.readString();
        packetModel.user_id = parcel.readString();
        packetModel.user_name = parcel.readString();
        packetModel.name = parcel.readString();
        packetModel.description = parcel.readString();
        packetModel.id = parcel.readString();
        packetModel.state = parcel.readString();
        packetModel.type = parcel.readString();
        packetModel.prize = parcel.readString();
        packetModel.add_time = parcel.readString();
        packetModel.red_id = parcel.readString();
        identityMap.put(key, packetModel);
        return packetModel;
    }
}
