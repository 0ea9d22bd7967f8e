/*
 * Copies a BankModel into an Android Parcel and rebuilds it, so the model can go anywhere Android
 * expects a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read. Those two are public, so other wrappers can pass in their own
 * shared collection. Parcel stores values by position, not by name, so read must take fields in
 * exactly the order write puts them. The carys list is passed element by element to
 * CategoryModel$$Parcelable, using the same collection.
 */
package com.ixdatro.ystxshop.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.goods.CategoryModel;
import com.ixdatro.ystxshop.model.goods.CategoryModel$$Parcelable;

import java.io.File;
import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankModel$$Parcelable implements Parcelable, ParcelWrapper<BankModel> {

    private BankModel bankModel;

    public BankModel$$Parcelable(BankModel bankModel) {
        this.bankModel = bankModel;
    }

    @Override
    public BankModel getParcel() {
        return bankModel;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the wrapper. Each
     * createFromParcel call uses its own IdentityCollection, so shared references are kept only
     * within one parcelled value.
     */
    public static final Creator<BankModel$$Parcelable> CREATOR = new Creator<BankModel$$Parcelable>() {
        @Override
        public BankModel$$Parcelable createFromParcel(Parcel parcel) {
            return new BankModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BankModel$$Parcelable[] newArray(int size) {
            return new BankModel$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is written as a file descriptor; data_file goes through
        // writeSerializable as a File object, not as an open descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bankModel, parcel, flags, new IdentityCollection());
    }

    public static void write(BankModel bankModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // The shown code treats -1 as "not yet seen in this collection". When the same instance
        // comes up again in one write pass, only its key is written, so the reader can return that
        // same object instead of a copy.
        int identity = identityCollection.getKey(bankModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(bankModel));
            parcel.writeString(bankModel.bank_code);
            parcel.writeSerializable(bankModel.data_file);
            parcel.writeString(bankModel.bank_type);
            parcel.writeString(bankModel.data_sign);
            parcel.writeString(bankModel.day_limit);
            parcel.writeString(bankModel.data_cash);
            // A null list is written as -1 and an empty one as 0, so read can restore each case
            // exactly. For example, a list of three entries writes 3 followed by three nested
            // records.
            if (bankModel.carys == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bankModel.carys.size());
                for (CategoryModel categoryModel : bankModel.carys) {
                    CategoryModel$$Parcelable.write(categoryModel, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(bankModel.pay_limit);
            parcel.writeString(bankModel.data_name);
            parcel.writeString(bankModel.bank_id);
            parcel.writeString(bankModel.bank_num);
            parcel.writeString(bankModel.bank_name);
            parcel.writeString(bankModel.is_payment);
            parcel.writeString(bankModel.data_type);
            parcel.writeString(bankModel.bank_logo);
            parcel.writeString(bankModel.bankname_id);
            parcel.writeString(bankModel.account_name);
        }
    }

    /**
     * Reads must follow the order of write field by field. Adding, removing or reordering a field
     * in one method but not the other shifts every value after it.
     */
    public static BankModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means this instance was already rebuilt from this collection, so the shared
        // object is returned. A key that is still only reserved means that object's construction
        // has not finished, and reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BankModel) identityCollection.get(identity);
        } else {
            // The new instance is stored under a newly reserved key before any of its fields are
            // read. Once complete, it is stored again under the key taken from the parcel.
            int identity2 = identityCollection.reserve();
            BankModel bankModel;
            bankModel = new BankModel();
            identityCollection.put(identity2, bankModel);
            bankModel.bank_code = parcel.readString();
            bankModel.data_file = (File) parcel.readSerializable();
            bankModel.bank_type = parcel.readString();
            bankModel.data_sign = parcel.readString();
            bankModel.day_limit = parcel.readString();
            bankModel.data_cash = parcel.readString();
            int size = parcel.readInt();
            // A negative size gives null; a size of 0 gives an empty ArrayList, not null.
            ArrayList<CategoryModel> list = size < 0 ? null : new ArrayList<CategoryModel>(size);
            if (list != null) {
                for (int i = 0; i < size; i++) {
                    list.add(CategoryModel$$Parcelable.read(parcel, identityCollection));
                }
            }
            bankModel.carys = list;
            bankModel.pay_limit = parcel.readString();
            bankModel.data_name = parcel.readString();
            bankModel.bank_id = parcel.readString();
            bankModel.bank_num = parcel.readString();
            bankModel.bank_name = parcel.readString();
            bankModel.is_payment = parcel.readString();
            bankModel.data_type = parcel.readString();
            bankModel.bank_logo = parcel.readString();
            bankModel.bankname_id = parcel.readString();
            bankModel.account_name = parcel.readString();
            identityCollection.put(identity, bankModel);
            return bankModel;
        }
    }
}
