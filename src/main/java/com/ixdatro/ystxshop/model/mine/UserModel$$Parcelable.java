/*
 * Converts a UserModel to and from an Android Parcel for Parceler. write sends an identity int and
 * then the fields in a fixed order, and read takes them back in exactly that order, so the two
 * sequences must change together. level_list entries are handed to LevelModel$$Parcelable with the
 * same IdentityCollection. As a result, a LevelModel shared between entries is written once and
 * rebuilt as a single instance.
 */
package com.ixdatro.ystxshop.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.level.LevelModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserModel$$Parcelable
        implements Parcelable, ParcelWrapper<UserModel> {
    /**
     * Each createFromParcel uses a new IdentityCollection, matching writeToParcel, which also
     * starts fresh per call.
     */
    public static final Creator<UserModel$$Parcelable> CREATOR = new Creator<UserModel$$Parcelable>() {
        public UserModel$$Parcelable createFromParcel(Parcel parcel) {
            return new UserModel$$Parcelable(UserModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserModel$$Parcelable[] newArray(int size) {
            return new UserModel$$Parcelable[size];
        }
    };
    private UserModel userModel$$0;

    public UserModel$$Parcelable(UserModel userModel) {
        this.userModel$$0 = userModel;
    }

    /**
     * Returns the cached instance for a known identity and throws when that entry is still
     * reserved. Otherwise it builds a new model from the fields that follow.
     */
    public static UserModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserModel) identityMap.get(identity);
        }
        // The blank model sits in a reserved slot while its fields and nested levels are read.
        // Only at the end is it bound to the parcel's identity.
        int reservation = identityMap.reserve();
        UserModel userModel = new UserModel();
        identityMap.put(reservation, userModel);
        userModel.phone_mob = parcel.readString();
        userModel.benefit_name = parcel.readString();
        userModel.create_time = parcel.readString();
        userModel.data_sign = parcel.readString();
        userModel.ugrade = parcel.readString();
        userModel.user_name = parcel.readString();
        userModel.data_cash = parcel.readString();
        userModel.real_name = parcel.readString();
        // check is stored as 1 or 0, and any value other than 1 reads as false.
        userModel.check = parcel.readInt() == 1;
        userModel.portrait = parcel.readString();
        // A count of -1 means level_list was null and restores null, and 0 gives an empty list. A
        // count n reads n LevelModel records, each of which may be just an identity int.
        int levelSize = parcel.readInt();
        ArrayList<LevelModel> levelList;
        if (levelSize < 0) {
            levelList = null;
        } else {
            levelList = new ArrayList<>(levelSize);
            for (int k = 0; k < levelSize; k++) {
                levelList.add(LevelModel$$Parcelable.read(parcel, identityMap));
            }
        }
        userModel.level_list = levelList;
        userModel.point = parcel.readString();
        userModel.relation = parcel.readString();
        userModel.refer_user_name = parcel.readString();
        userModel.data_name = parcel.readString();
        userModel.user_id = parcel.readString();
        userModel.reg_time = parcel.readString();
        userModel.benefit_money = parcel.readString();
        userModel.is_release = parcel.readString();
        userModel.add_time = parcel.readString();
        userModel.grade_name = parcel.readString();
        // Registering under the identity read from the parcel lets later references to the same
        // int resolve to this object.
        identityMap.put(identity, userModel);
        return userModel;
    }

    /**
     * Writes only the identity int when identityMap already knows the model (getKey is not -1).
     * Otherwise it assigns a new identity and writes all fields.
     */
    public static void write(UserModel userModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(userModel));
        parcel.writeString(userModel.phone_mob);
        parcel.writeString(userModel.benefit_name);
        parcel.writeString(userModel.create_time);
        parcel.writeString(userModel.data_sign);
        parcel.writeString(userModel.ugrade);
        parcel.writeString(userModel.user_name);
        parcel.writeString(userModel.data_cash);
        parcel.writeString(userModel.real_name);
        parcel.writeInt(userModel.check ? 1 : 0);
        parcel.writeString(userModel.portrait);
        // Null is encoded as -1 so read restores null rather than an empty list.
        if (userModel.level_list == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(userModel.level_list.size());
            for (LevelModel levelModel : userModel.level_list) {
                LevelModel$$Parcelable.write(levelModel, parcel, flags, identityMap);
            }
        }
        parcel.writeString(userModel.point);
        parcel.writeString(userModel.relation);
        parcel.writeString(userModel.refer_user_name);
        parcel.writeString(userModel.data_name);
        parcel.writeString(userModel.user_id);
        parcel.writeString(userModel.reg_time);
        parcel.writeString(userModel.benefit_money);
        parcel.writeString(userModel.is_release);
        parcel.writeString(userModel.add_time);
        parcel.writeString(userModel.grade_name);
    }

    public int describeContents() {
        return 0;
    }

    public UserModel getParcel() {
        return this.userModel$$0;
    }

    /**
     * flags reach every nested LevelModel write unchanged.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.userModel$$0, parcel, flags, new IdentityCollection());
    }
}
