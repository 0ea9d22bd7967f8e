/*
 * Flattens a FriendModel into an Android Parcel and rebuilds it, so it can pass between components
 * as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to
 * the static write or read. VisitorModel values go through VisitorModel$$Parcelable with that same
 * collection, so an instance reachable twice is written once and read back as one shared object.
 * read must consume fields in exactly the order write emits them.
 */
package com.ixdatro.wlcshop.model.friend;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FriendModel$$Parcelable implements Parcelable, ParcelWrapper<com.ixdatro.wlcshop.model.friend.FriendModel> {

	/**
	 * The wrapped model, set by the constructor and returned as is by getParcel.
	 */
	private com.ixdatro.wlcshop.model.friend.FriendModel friendModel$$0;

	public FriendModel$$Parcelable(com.ixdatro.wlcshop.model.friend.FriendModel parcel$$2) {
		friendModel$$0 = parcel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(friendModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes an int identity first. An instance already in identityMap$$0 gets only that int,
	 * which stops recursion on repeats and cycles; otherwise the new key from put is written, then
	 * each field in read's order.
	 */
	public static void write(FriendModel friendModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(friendModel$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(friendModel$$1));
			parcel$$1.writeString(friendModel$$1.phone_mob);
			// A null list is written as size -1 so read can restore null; an empty list writes 0
			// and no elements.
			if (friendModel$$1.share_rank == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(friendModel$$1.share_rank.size());
				java.util.Iterator<com.ixdatro.wlcshop.model.friend.VisitorModel> iterator$$0 = friendModel$$1.share_rank.iterator();
				while (iterator$$0.hasNext()) {
					com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$0 = iterator$$0.next();
					// Because identityMap$$0 is shared, a visitor listed twice, or also used as
					// share_model, is written in full only once.
					com.ixdatro.wlcshop.model.friend.VisitorModel$$Parcelable.write(visitorModel$$0, parcel$$1, flags, identityMap$$0);
				}
			}
			parcel$$1.writeString(friendModel$$1.friend_id);
			com.ixdatro.wlcshop.model.friend.VisitorModel$$Parcelable.write(friendModel$$1.share_model, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(friendModel$$1.owner_id);
			parcel$$1.writeString(friendModel$$1.user_name);
			parcel$$1.writeString(friendModel$$1.description);
			parcel$$1.writeString(friendModel$$1.portrait);
			parcel$$1.writeString(friendModel$$1.title);
			parcel$$1.writeString(friendModel$$1.add_time);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.ixdatro.wlcshop.model.friend.FriendModel getParcel() {
		return friendModel$$0;
	}

	/**
	 * An identity already in identityMap$$2 returns the earlier instance; anything else builds a
	 * new FriendModel from the fields that follow.
	 */
	public static com.ixdatro.wlcshop.model.friend.FriendModel read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$2.containsKey(identity$$1)) {
			if (identityMap$$2.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.ixdatro.wlcshop.model.friend.FriendModel) identityMap$$2.get(identity$$1);
		} else {
			// The empty instance is registered before its fields are read, so a nested record that
			// points back to it resolves to this object instead of looping.
			int key$$1 = identityMap$$2.reserve();
			com.ixdatro.wlcshop.model.friend.FriendModel friendModel$$2 = new com.ixdatro.wlcshop.model.friend.FriendModel();
			identityMap$$2.put(key$$1, friendModel$$2);
			friendModel$$2.phone_mob = parcel$$3.readString();
			java.util.ArrayList<com.ixdatro.wlcshop.model.friend.VisitorModel> list$$0;
			int int$$0 = parcel$$3.readInt();
			// Mirrors write's marker: a stored 2 reads two VisitorModel records into a list of
			// capacity 2, while -1 leaves share_rank null.
			if (int$$0 < 0) {
				list$$0 = null;
			} else {
				list$$0 = new java.util.ArrayList<com.ixdatro.wlcshop.model.friend.VisitorModel>(int$$0);
				for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
					com.ixdatro.wlcshop.model.friend.VisitorModel object$$0 = com.ixdatro.wlcshop.model.friend.VisitorModel$$Parcelable.read(parcel$$3, identityMap$$2);
					list$$0.add(object$$0);
				}
			}
			friendModel$$2.share_rank = list$$0;
			friendModel$$2.friend_id = parcel$$3.readString();
			com.ixdatro.wlcshop.model.friend.VisitorModel visitorModel$$1 = com.ixdatro.wlcshop.model.friend.VisitorModel$$Parcelable.read(parcel$$3, identityMap$$2);
			friendModel$$2.share_model = visitorModel$$1;
			friendModel$$2.owner_id = parcel$$3.readString();
			friendModel$$2.user_name = parcel$$3.readString();
			friendModel$$2.description = parcel$$3.readString();
			friendModel$$2.portrait = parcel$$3.readString();
			friendModel$$2.title = parcel$$3.readString();
			friendModel$$2.add_time = parcel$$3.readString();
			com.ixdatro.wlcshop.model.friend.FriendModel friendModel$$3 = friendModel$$2;
			identityMap$$2.put(identity$$1, friendModel$$3);
			return friendModel$$3;
		}
	}

	/**
	 * Each createFromParcel starts a new IdentityCollection, so identities are shared only within
	 * one parcel.
	 */
	public static final Parcelable.Creator<FriendModel$$Parcelable> CREATOR = new Parcelable.Creator<FriendModel$$Parcelable>() {
		@Override
		public FriendModel$$Parcelable[] newArray(int size) {
			return new FriendModel$$Parcelable[size];
		}

		@Override
		public FriendModel$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new FriendModel$$Parcelable(FriendModel$$Parcelable.read(parcel$$4, new IdentityCollection()));
		}
	};
}
