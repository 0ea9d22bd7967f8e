/*
 * Sends a TransModel through an Android Parcel by writing its four strings (phone_mob, site_url,
 * user_name, portrait) in that order, and read takes them back in the same order. An
 * IdentityCollection shared across one write or one read maps each instance to an integer key, so
 * a repeated model costs one int and is restored as the same object. createFromParcel and
 * writeToParcel each begin with a new collection.
 */
package com.ixdatro.wlcshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.wallet.TransModel> {

    /**
     * The carried model. getParcel returns it unchanged, and writeToParcel serialises it.
     */
    private com.ixdatro.wlcshop.model.wallet.TransModel transModel;
    /**
     * Static CREATOR that Android uses to rebuild the wrapper. Each rebuild uses a fresh identity
     * table.
     */
    public static final Parcelable.Creator<TransModel$$Parcelable> CREATOR = new Parcelable.Creator<TransModel$$Parcelable>() {
        @Override
        public TransModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TransModel$$Parcelable(TransModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TransModel$$Parcelable[] newArray(int size) {
            return new TransModel$$Parcelable[size];
        }
    };

    public TransModel$$Parcelable(com.ixdatro.wlcshop.model.wallet.TransModel transModel) {
        this.transModel = transModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(transModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int, then the four fields. A model already in reference writes only its
     * existing key.
     */
    public static void write(com.ixdatro.wlcshop.model.wallet.TransModel transModel, Parcel parcel, int flags, IdentityCollection reference) {
        int identity = reference.getKey(transModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put hands back a new key for this model. Writing it first lets read register the rebuilt
        // object under the same key.
        parcel.writeInt(reference.put(transModel));
        // The order phone_mob, site_url, user_name, portrait must match read exactly. A mismatch
        // silently swaps values, for example user_name into site_url.
        parcel.writeString(transModel.phone_mob);
        parcel.writeString(transModel.site_url);
        parcel.writeString(transModel.user_name);
        parcel.writeString(transModel.portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.ixdatro.wlcshop.model.wallet.TransModel getParcel() {
        return transModel;
    }

    public static com.ixdatro.wlcshop.model.wallet.TransModel read(Parcel parcel, IdentityCollection reference) {
        // The key written by write. If it is already in reference, the object was decoded earlier
        // in this parcel and is returned directly.
        int identity = parcel.readInt();
        if (reference.containsKey(identity)) {
            // A reserved but unfilled key means the stream loops back into an object still under
            // construction, so reading aborts with an exception.
            if (reference.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixdatro.wlcshop.model.wallet.TransModel) reference.get(identity);
        }
        // Reserves a slot and registers the empty model before reading fields, so it is known
        // while being filled.
        int identity2 = reference.reserve();
        com.ixdatro.wlcshop.model.wallet.TransModel answer = new com.ixdatro.wlcshop.model.wallet.TransModel();
        reference.put(identity2, answer);
        answer.phone_mob = parcel.readString();
        answer.site_url = parcel.readString();
        answer.user_name = parcel.readString();
        answer.portrait = parcel.readString();
        // Files the completed model under the key taken from the parcel.
        reference.put(identity, answer);
        return answer;
    }
}
