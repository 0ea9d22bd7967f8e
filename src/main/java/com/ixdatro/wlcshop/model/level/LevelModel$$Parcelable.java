/*
 * Lets a LevelModel travel through an Android Parcel. writeToParcel and the CREATOR each start a
 * new IdentityCollection and delegate to the static write and read methods. These methods key
 * every instance by an integer, so a model repeated within one pass is stored once and restored as
 * one shared object. The nineteen strings are streamed in a fixed sequence that both methods must
 * agree on, since a Parcel carries no field names.
 */
package com.ixdatro.wlcshop.model.level;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LevelModel$$Parcelable
    implements Parcelable, ParcelWrapper<LevelModel>
{

    /**
     * A new IdentityCollection per call means keys from one parcel are never mixed with another.
     */
    public static final android.os.Parcelable.Creator<LevelModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<LevelModel$$Parcelable>() {

        public LevelModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new LevelModel$$Parcelable(LevelModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LevelModel$$Parcelable[] newArray(int size)
        {
            return new LevelModel$$Parcelable[size];
        }

    }
;
    private LevelModel levelModel$$0;

    public LevelModel$$Parcelable(LevelModel levelmodel)
    {
        levelModel$$0 = levelmodel;
    }

    public int describeContents()
    {
        return 0;
    }

    public LevelModel getParcel()
    {
        return levelModel$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(levelModel$$0, parcel, flags, new IdentityCollection());
    }

    public static LevelModel read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means the data refers back to an object still being built, and that
            // cycle cannot be resolved, so reading is aborted.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LevelModel)identitycollection.get(identity);
        } else
        {
            // The placeholder goes into the collection before the fields are read so a back
            // reference can be detected. After the fields are filled, the object is also stored
            // under the key read from the stream so that repeats of that key return it.
            int reservation = identitycollection.reserve();
            LevelModel levelmodel = new LevelModel();
            identitycollection.put(reservation, levelmodel);
            // This sequence must stay identical to the writeString order in write. Swapping two
            // lines here silently moves values into the wrong fields.
            levelmodel.phone_mob = parcel.readString();
            levelmodel.floor_growth = parcel.readString();
            levelmodel.is_store = parcel.readString();
            levelmodel.ugrade = parcel.readString();
            levelmodel.description = parcel.readString();
            levelmodel.real_name = parcel.readString();
            levelmodel.cash_open = parcel.readString();
            levelmodel.needed_cash = parcel.readString();
            levelmodel.portrait = parcel.readString();
            levelmodel.grade_icon = parcel.readString();
            levelmodel.growth_needed = parcel.readString();
            levelmodel.cash_rate = parcel.readString();
            levelmodel.score_open = parcel.readString();
            levelmodel.grade_id = parcel.readString();
            levelmodel.top_growth = parcel.readString();
            levelmodel.grade = parcel.readString();
            levelmodel.add_time = parcel.readString();
            levelmodel.grade_name = parcel.readString();
            levelmodel.upgrade_cash = parcel.readString();
            identitycollection.put(identity, levelmodel);
            return levelmodel;
        }
    }

    public static void write(LevelModel levelmodel, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey returns -1 for a model not yet written in this pass. Any other value means its
        // fields are already in the parcel, so only the key is written.
        int identity = identitycollection.getKey(levelmodel);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            // The key written here is what read checks with containsKey, and the nineteen
            // writeString calls that follow must keep the order used by read.
            parcel.writeInt(identitycollection.put(levelmodel));
            parcel.writeString(levelmodel.phone_mob);
            parcel.writeString(levelmodel.floor_growth);
            parcel.writeString(levelmodel.is_store);
            parcel.writeString(levelmodel.ugrade);
            parcel.writeString(levelmodel.description);
            parcel.writeString(levelmodel.real_name);
            parcel.writeString(levelmodel.cash_open);
            parcel.writeString(levelmodel.needed_cash);
            parcel.writeString(levelmodel.portrait);
            parcel.writeString(levelmodel.grade_icon);
            parcel.writeString(levelmodel.growth_needed);
            parcel.writeString(levelmodel.cash_rate);
            parcel.writeString(levelmodel.score_open);
            parcel.writeString(levelmodel.grade_id);
            parcel.writeString(levelmodel.top_growth);
            parcel.writeString(levelmodel.grade);
            parcel.writeString(levelmodel.add_time);
            parcel.writeString(levelmodel.grade_name);
            parcel.writeString(levelmodel.upgrade_cash);
        }
    }
}
