/*
 * Moves a BankModel through an Android Parcel by writing its eight string fields in a set order
 * that read replays exactly. A shared IdentityCollection assigns each instance an integer key, so
 * a model seen twice in one parcel is written once and read back as a single shared object.
 * CREATOR rebuilds the wrapper via read with a fresh collection, while writeToParcel calls write
 * with its own fresh collection.
 */
package com.ixdatro.wlcshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.wallet.BankModel> {

    /**
     * The model being carried. getParcel returns this exact reference, and writeToParcel
     * serialises it.
     */
    private com.ixdatro.wlcshop.model.wallet.BankModel bankModel;
    /**
     * Android looks up this static CREATOR to rebuild wrappers. newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<BankModel$$Parcelable> CREATOR = new Parcelable.Creator<BankModel$$Parcelable>() {
        @Override
        public BankModel$$Parcelable createFromParcel(Parcel parcel) {
            return new BankModel$$Parcelable(BankModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BankModel$$Parcelable[] newArray(int size) {
            return new BankModel$$Parcelable[size];
        }
    };

    public BankModel$$Parcelable(com.ixdatro.wlcshop.model.wallet.BankModel bankModel) {
        this.bankModel = bankModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bankModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits the identity key first. If the model is already known, that key is the whole output
     * and no fields follow.
     */
    public static void write(com.ixdatro.wlcshop.model.wallet.BankModel bankModel, Parcel parcel, int flags, IdentityCollection reference) {
        int identity = reference.getKey(bankModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // Registering here returns a new key. read later stores the rebuilt object under that key,
        // so repeat references resolve to it.
        parcel.writeInt(reference.put(bankModel));
        // These eight writes must stay in the same order as the eight reads below. Reordering
        // bank_id and bank_num, say, would swap their values after a round trip.
        parcel.writeString(bankModel.bank_type);
        parcel.writeString(bankModel.user_id);
        parcel.writeString(bankModel.bank_id);
        parcel.writeString(bankModel.bank_num);
        parcel.writeString(bankModel.account_name);
        parcel.writeString(bankModel.bank_name);
        parcel.writeString(bankModel.bankname_id);
        parcel.writeString(bankModel.card_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.ixdatro.wlcshop.model.wallet.BankModel getParcel() {
        return bankModel;
    }

    public static com.ixdatro.wlcshop.model.wallet.BankModel read(Parcel parcel, IdentityCollection reference) {
        // Reads the key that write emitted. A key already in reference means this model was
        // rebuilt earlier in the same parcel.
        int identity = parcel.readInt();
        if (reference.containsKey(identity)) {
            // The key is reserved but not yet filled, so the stream refers back to an object still
            // being built. The method throws rather than return a half-read model.
            if (reference.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ixdatro.wlcshop.model.wallet.BankModel) reference.get(identity);
        }
        // Reserves a slot and registers the empty instance first, so the object is known before
        // its fields arrive.
        int identity2 = reference.reserve();
        com.ixdatro.wlcshop.model.wallet.BankModel answer = new com.ixdatro.wlcshop.model.wallet.BankModel();
        reference.put(identity2, answer);
        answer.bank_type = parcel.readString();
        answer.user_id = parcel.readString();
        answer.bank_id = parcel.readString();
        answer.bank_num = parcel.readString();
        answer.account_name = parcel.readString();
        answer.bank_name = parcel.readString();
        answer.bankname_id = parcel.readString();
        answer.card_type = parcel.readString();
        // Stores the completed model under the incoming key so later references with that key
        // return this instance.
        reference.put(identity, answer);
        return answer;
    }
}
