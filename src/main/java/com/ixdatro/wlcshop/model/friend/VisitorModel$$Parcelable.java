/*
 * Flattens a VisitorModel and its sub_user tree into an Android Parcel and rebuilds it.
 * writeToParcel and CREATOR each open a new IdentityCollection; write and read then recurse into
 * themselves for every sub_user entry, passing that collection down. An instance met a second time
 * is stored as its identity int alone, so shared nodes and cycles survive the round trip. read
 * must follow write's field order exactly.
 */
package com.ixdatro.wlcshop.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VisitorModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.friend.VisitorModel> {

	/**
	 * The wrapped model, set by the constructor and returned by getParcel.
	 */
	private com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$0;

	public VisitorModel$$Parcelable(com.ixdatro.wlcshop.model.friend.VisitorModel parcel$$2) {
		visitorModel$$0 = parcel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(visitorModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes the identity int, then, on first sight only, the fields. Example: A whose sub_user is
	 * [B, A] writes A's new key, A's strings, size 2, B in full, then only A's key, so the cycle
	 * ends.
	 */
	public static void write(VisitorModel visitorModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(visitorModel$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(visitorModel$$1));
			parcel$$1.writeString(visitorModel$$1.user_id);
			parcel$$1.writeString(visitorModel$$1.user_name);
			// Size -1 stands for a null sub_user, keeping null apart from an empty list, which
			// writes 0.
			if (visitorModel$$1.sub_user == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(visitorModel$$1.sub_user.size());
				java.util.Iterator<com.ixdatro.wlcshop.model.friend.VisitorModel> iterator$$0 = visitorModel$$1.sub_user.iterator();
				while (iterator$$0.hasNext()) {
					com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$0 = iterator$$0.next();
					// Recursive call with the same identityMap$$0, so identities stay unique
					// across the whole tree.
					write(visitorModel$$0, parcel$$1, flags, identityMap$$0);
				}
			}
			parcel$$1.writeString(visitorModel$$1.count);
			parcel$$1.writeString(visitorModel$$1.description);
			parcel$$1.writeString(visitorModel$$1.real_name);
			parcel$$1.writeString(visitorModel$$1.visit);
			parcel$$1.writeString(visitorModel$$1.portrait);
			parcel$$1.writeString(visitorModel$$1.type);
			parcel$$1.writeString(visitorModel$$1.title);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.ixdatro.wlcshop.model.friend.VisitorModel getParcel() {
		return visitorModel$$0;
	}

	/**
	 * A known identity returns the instance built earlier; a new one creates a VisitorModel and
	 * reads its fields, recursing for sub_user.
	 */
	public static com.ixdatro.wlcshop.model.friend.VisitorModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$2.containsKey(identity$$1)) {
			if (identityMap$$2.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.ixdatro.wlcshop.model.friend.VisitorModel) identityMap$$2.get(identity$$1);
		} else {
			// The instance is registered before sub_user is read, so in the A containing A case
			// above the inner reference returns this same partly filled object.
			int key$$1 = identityMap$$2.reserve();
			com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$2 = new com.ixdatro.wlcshop.model.friend.VisitorModel();
			identityMap$$2.put(key$$1, visitorModel$$2);
			visitorModel$$2.user_id = parcel$$3.readString();
			visitorModel$$2.user_name = parcel$$3.readString();
			java.util.ArrayList<com.ixdatro.wlcshop.model.friend.VisitorModel> list$$0;
			int int$$0 = parcel$$3.readInt();
			// A negative count restores null; otherwise exactly that many nested records are read.
			if (int$$0 < 0) {
				list$$0 = null;
			} else {
				list$$0 = new java.util.ArrayList<com.ixdatro.wlcshop.model.friend.VisitorModel>(int$$0);
				for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
					com.ixdatro.wlcshop.model.friend.VisitorModel object$$0 = read(parcel$$3, identityMap$$2);
					list$$0.add(object$$0);
				}
			}
			visitorModel$$2.sub_user = list$$0;
			visitorModel$$2.count = parcel$$3.readString();
			visitorModel$$2.description = parcel$$3.readString();
			visitorModel$$2.real_name = parcel$$3.readString();
			visitorModel$$2.visit = parcel$$3.readString();
			visitorModel$$2.portrait = parcel$$3.readString();
			visitorModel$$2.type = parcel$$3.readString();
			visitorModel$$2.title = parcel$$3.readString();
			com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$3 = visitorModel$$2;
			identityMap$$2.put(identity$$1, visitorModel$$3);
			return visitorModel$$3;
		}
	}

	/**
	 * The hook Android calls to unparcel; identities are scoped to one createFromParcel call.
	 */
	public static final Parcelable.Creator<VisitorModel$$Parcelable> CREATOR = new Parcelable.Creator<VisitorModel$$Parcelable>() {
		@Override
		public VisitorModel$$Parcelable[] newArray(int size) {
			return new VisitorModel$$Parcelable[size];
		}

		@Override
		public VisitorModel$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new VisitorModel$$Parcelable(VisitorModel$$Parcelable.read(parcel$$4, new IdentityCollection()));
		}
	};
}
