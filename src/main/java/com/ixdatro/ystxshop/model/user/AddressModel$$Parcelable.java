/*
 * Carries an AddressModel through an Android Parcel as sixteen strings in a fixed order, with the
 * static write and read doing the work behind writeToParcel and CREATOR. Each top-level call
 * starts a fresh Parceler IdentityCollection that numbers every instance. An address already
 * written in the same pass is therefore sent as its number alone, and read hands back the instance
 * stored under that number. Null strings survive the round trip, since Parcel's writeString and
 * readString carry null.
 */
package com.ixdatro.ystxshop.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddressModel$$Parcelable implements Parcelable, ParcelWrapper<AddressModel> {

    public static final Creator<AddressModel$$Parcelable> CREATOR = new Creator<AddressModel$$Parcelable>() {
        @Override
        public AddressModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AddressModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddressModel$$Parcelable[] newArray(int size) {
            return new AddressModel$$Parcelable[size];
        }
    };
    private AddressModel addressModel$$0;

    public AddressModel$$Parcelable(AddressModel addressModel$$2) {
        addressModel$$0 = addressModel$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(addressModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AddressModel addressModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this address is not yet written in this pass; any other number is a
        // back-reference and ends the write.
        int identity = identityMap.getKey(addressModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        int identity2 = identityMap.put(addressModel);
        parcel.writeInt(identity2);
        // The write order differs from the field declaration order, with addr_id last; read
        // mirrors this order exactly, so both must change together.
        parcel.writeString(addressModel.phone_mob);
        parcel.writeString(addressModel.address);
        parcel.writeString(addressModel.consignee);
        parcel.writeString(addressModel.phone_tel);
        parcel.writeString(addressModel.cityCode);
        parcel.writeString(addressModel.provinceCode);
        parcel.writeString(addressModel.region_id);
        parcel.writeString(addressModel.is_default);
        parcel.writeString(addressModel.zipcode);
        parcel.writeString(addressModel.shipping_fee);
        parcel.writeString(addressModel.cityName);
        parcel.writeString(addressModel.user_id);
        parcel.writeString(addressModel.region_name);
        parcel.writeString(addressModel.provinceName);
        parcel.writeString(addressModel.shipping_name);
        parcel.writeString(addressModel.addr_id);
    }

    public int describeContents() {
        return 0;
    }

    public AddressModel getParcel() {
        return addressModel$$0;
    }

    public static AddressModel read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is either a back-reference to an address already read or the number under
        // which to file this new one.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AddressModel) identityMap.get(identity);
        }
        // Reserving first marks the number as in progress, so a reference back to this address
        // before it is finished throws rather than returning a half-filled object.
        int reserve = identityMap.reserve();
        AddressModel addressModel = new AddressModel();
        identityMap.put(reserve, addressModel);
        addressModel.phone_mob = parcel.readString();
        addressModel.address = parcel.readString();
        addressModel.consignee = parcel.readString();
        addressModel.phone_tel = parcel.readString();
        addressModel.cityCode = parcel.readString();
        addressModel.provinceCode = parcel.readString();
        addressModel.region_id = parcel.readString();
        addressModel.is_default = parcel.readString();
        addressModel.zipcode = parcel.readString();
        addressModel.shipping_fee = parcel.readString();
        addressModel.cityName = parcel.readString();
        addressModel.user_id = parcel.readString();
        addressModel.region_name = parcel.readString();
        addressModel.provinceName = parcel.readString();
        addressModel.shipping_name = parcel.readString();
        addressModel.addr_id = parcel.readString();
        // Filing the finished instance under the parcel's number lets later back-references in
        // this parcel return it.
        identityMap.put(identity, addressModel);
        return addressModel;
    }
}
