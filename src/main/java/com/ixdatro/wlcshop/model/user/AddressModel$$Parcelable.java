/*
 * Carries an AddressModel through an Android Parcel. It wraps the model and writes its eleven
 * string fields in one fixed order, which read consumes in exactly the same order. Both directions
 * share an IdentityCollection, so an instance already written in this parcel is sent as just its
 * integer key and rebuilt as the same object, not a copy. CREATOR rebuilds the wrapper through
 * read, writeToParcel delegates to write, and getParcel hands back the wrapped model.
 */
package com.ixdatro.wlcshop.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddressModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.user.AddressModel> {

    /**
     * The wrapped model. writeToParcel serialises it and getParcel returns this same reference.
     */
    private com.ixdatro.wlcshop.model.user.AddressModel addressModel;
    /**
     * Android locates this static field by name to recreate wrappers. Each createFromParcel starts
     * a fresh IdentityCollection, so keys never carry over from one parcel to the next.
     */
    public static final Parcelable.Creator<AddressModel$$Parcelable> CREATOR = new Parcelable.Creator<AddressModel$$Parcelable>() {
        @Override
        public AddressModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AddressModel$$Parcelable(AddressModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AddressModel$$Parcelable[] newArray(int size) {
            return new AddressModel$$Parcelable[size];
        }
    };

    public AddressModel$$Parcelable(com.ixdatro.wlcshop.model.user.AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new identity table, which matches the new table
        // createFromParcel makes when reading.
        write(addressModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int first, then the fields. If reference already knows this model, only
     * its key is written, so read returns the earlier instance.
     */
    public static void write(com.ixdatro.wlcshop.model.user.AddressModel addressModel, Parcel parcel, int flags, IdentityCollection reference) {
        int identity = reference.getKey(addressModel);
        // A result of -1 means not yet seen. Any other value is the key of an earlier occurrence,
        // and that key alone stands in for the whole object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the model and returns its new key. The key goes out ahead of the fields so
        // read can file the rebuilt object under it.
        parcel.writeInt(reference.put(addressModel));
        // Field order must exactly mirror the reads in read. Swapping two lines here would, for
        // example, land the zipcode in phone_mob on the receiving side.
        parcel.writeString(addressModel.zipcode);
        parcel.writeString(addressModel.phone_mob);
        parcel.writeString(addressModel.shipping_fee);
        parcel.writeString(addressModel.address);
        parcel.writeString(addressModel.consignee);
        parcel.writeString(addressModel.user_id);
        parcel.writeString(addressModel.phone_tel);
        parcel.writeString(addressModel.region_id);
        parcel.writeString(addressModel.region_name);
        parcel.writeString(addressModel.is_default);
        parcel.writeString(addressModel.addr_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.ixdatro.wlcshop.model.user.AddressModel getParcel() {
        return addressModel;
    }

    public static com.ixdatro.wlcshop.model.user.AddressModel read(Parcel parcel, IdentityCollection reference) {
        // The leading int is the key that write emitted. If reference already holds it, this
        // object was decoded earlier in the same parcel.
        int identity = parcel.readInt();
        if (reference.containsKey(identity)) {
            // A reserved key marks an object that is still being filled. Meeting it again means a
            // reference points back into an unfinished instance, so decoding stops with an
            // exception.
            if (reference.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixdatro.wlcshop.model.user.AddressModel) reference.get(identity);
        }
        // Reserves a slot and stores the empty instance there before any field is read, so the
        // object is registered while it is being built.
        int identity2 = reference.reserve();
        com.ixdatro.wlcshop.model.user.AddressModel answer = new com.ixdatro.wlcshop.model.user.AddressModel();
        reference.put(identity2, answer);
        answer.zipcode = parcel.readString();
        answer.phone_mob = parcel.readString();
        answer.shipping_fee = parcel.readString();
        answer.address = parcel.readString();
        answer.consignee = parcel.readString();
        answer.user_id = parcel.readString();
        answer.phone_tel = parcel.readString();
        answer.region_id = parcel.readString();
        answer.region_name = parcel.readString();
        answer.is_default = parcel.readString();
        answer.addr_id = parcel.readString();
        // Files the finished object under the key read from the parcel, so any later occurrence of
        // that key returns this same instance.
        reference.put(identity, answer);
        return answer;
    }
}
