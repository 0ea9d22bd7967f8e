/*
 * Copies a CardModel into an Android Parcel and back. Its ten string fields are written and read
 * in one fixed order. As with the other wrappers, each top-level write or read starts a fresh
 * IdentityCollection. An instance already seen in that collection is written, and read back, as
 * its key alone.
 */
package com.ixdatro.ystxshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardModel$$Parcelable implements Parcelable, ParcelWrapper<CardModel> {

    private CardModel cardModel;

    public CardModel$$Parcelable(CardModel cardModel) {
        this.cardModel = cardModel;
    }

    @Override
    public CardModel getParcel() {
        return cardModel;
    }

    /**
     * Android finds this static field by the name CREATOR. Each rebuild uses a new
     * IdentityCollection, so object sharing never reaches across separate parcels.
     */
    public static final Parcelable.Creator<CardModel$$Parcelable> CREATOR = new Parcelable.Creator<CardModel$$Parcelable>() {
        @Override
        public CardModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CardModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CardModel$$Parcelable[] newArray(int size) {
            return new CardModel$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cardModel, parcel, flags, new IdentityCollection());
    }

    public static void write(CardModel cardModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not yet been written through this collection. Otherwise only
        // its existing key is written and the fields are skipped.
        int identity = identityCollection.getKey(cardModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(cardModel));
            // Every CardModel field is copied. Because those fields have no initializers, a field
            // that was never set is written as null and read back as null.
            parcel.writeString(cardModel.pay_limit);
            parcel.writeString(cardModel.bank_code);
            parcel.writeString(cardModel.bank_type);
            parcel.writeString(cardModel.bank_id);
            parcel.writeString(cardModel.bank_num);
            parcel.writeString(cardModel.day_limit);
            parcel.writeString(cardModel.account_name);
            parcel.writeString(cardModel.bank_name);
            parcel.writeString(cardModel.bank_logo);
            parcel.writeString(cardModel.bankname_id);
        }
    }

    public static CardModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key seen before returns the instance already built. A key that is reserved but not yet
        // filled means a loop during construction, and reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardModel) identityCollection.get(identity);
        } else {
            int identity2 = identityCollection.reserve();
            CardModel cardModel;
            cardModel = new CardModel();
            // The instance is registered before its fields are read, then stored under the
            // parcel's key once every field is set.
            identityCollection.put(identity2, cardModel);
            cardModel.pay_limit = parcel.readString();
            cardModel.bank_code = parcel.readString();
            cardModel.bank_type = parcel.readString();
            cardModel.bank_id = parcel.readString();
            cardModel.bank_num = parcel.readString();
            cardModel.day_limit = parcel.readString();
            cardModel.account_name = parcel.readString();
            cardModel.bank_name = parcel.readString();
            cardModel.bank_logo = parcel.readString();
            cardModel.bankname_id = parcel.readString();
            identityCollection.put(identity, cardModel);
            return cardModel;
        }
    }
}
