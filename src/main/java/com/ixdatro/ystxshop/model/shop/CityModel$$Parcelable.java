/*
 * Wraps a CityModel so it can travel through an Android Parcel. writeToParcel and CREATOR each
 * start a fresh Parceler IdentityCollection and hand off to the static write and read. Those two
 * recurse into the children list, so a whole region tree is flattened depth-first. An instance met
 * again is written as just its identity number, so shared nodes come back shared, and read must
 * take values in exactly the order write produced them.
 */
package com.ixdatro.ystxshop.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CityModel$$Parcelable implements Parcelable, ParcelWrapper<CityModel> {

    public static final Creator<CityModel$$Parcelable> CREATOR = new Creator<CityModel$$Parcelable>() {
        @Override
        public CityModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CityModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CityModel$$Parcelable[] newArray(int size) {
            return new CityModel$$Parcelable[size];
        }
    };
    private CityModel cityModel$$0;

    public CityModel$$Parcelable(CityModel cityModel$$2) {
        cityModel$$0 = cityModel$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(cityModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CityModel cityModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass; any other value means only
        // the back-reference number is needed.
        int identity = identityMap.getKey(cityModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        int identity2 = identityMap.put(cityModel);
        parcel.writeInt(identity2);
        // The boolean travels as an int, and read treats only 1 as true, so 0 or any other value
        // comes back false.
        parcel.writeInt(cityModel.no_children ? 1 : 0);
        // A null list is marked with -1 so read restores null, while size 0 still restores an
        // empty list.
        if (cityModel.children == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(cityModel.children.size());
            for (CityModel CityModel : cityModel.children) {
                write(CityModel, parcel, flags, identityMap);
            }
        }
        parcel.writeString(cityModel.id);
        parcel.writeString(cityModel.value);
    }

    public int describeContents() {
        return 0;
    }

    public CityModel getParcel() {
        return cityModel$$0;
    }

    public static CityModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CityModel) identityMap.get(identity);
        }
        // Reserving a slot before reading fields lets isReserved catch a reference back to a node
        // still being built.
        int reserve = identityMap.reserve();
        CityModel cityModel = new CityModel();
        identityMap.put(reserve, cityModel);
        cityModel.no_children = parcel.readInt() == 1;
        ArrayList<CityModel> arrayList;
        int readInt = parcel.readInt();
        if (readInt < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>(readInt);
            for (int i = 0; i < readInt; i++) {
                arrayList.add(read(parcel, identityMap));
            }
        }
        cityModel.children = arrayList;
        cityModel.id = parcel.readString();
        cityModel.value = parcel.readString();
        identityMap.put(identity, cityModel);
        return cityModel;
    }
}
