/*
 * Moves a ShippingModel through an Android Parcel by wrapping it and copying its eleven fields in
 * a fixed order. writeToParcel and CREATOR each open a fresh IdentityCollection and call the
 * static write or read. Within one pass, a repeated instance travels as an id, and booleans travel
 * as ints.
 */
package com.ixdatro.wlcshop.model.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShippingModel$$Parcelable implements Parcelable,ParcelWrapper<ShippingModel > {

	private ShippingModel shippingModel$$0;

	/**
	 * Each createFromParcel starts a new identity map, so ids from one parcel never resolve
	 * against another.
	 */
	public static final Creator<ShippingModel$$Parcelable> CREATOR = new Creator<ShippingModel$$Parcelable>() {
		@Override
		public com.ixdatro.wlcshop.model.shipping.ShippingModel$$Parcelable createFromParcel(Parcel parcel) {
			return new com.ixdatro.wlcshop.model.shipping.ShippingModel$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.ixdatro.wlcshop.model.shipping.ShippingModel$$Parcelable[] newArray(int size) {
			return new com.ixdatro.wlcshop.model.shipping.ShippingModel$$Parcelable[size];
		}
	};

	public ShippingModel$$Parcelable(ShippingModel shippingModel$$2) {
		shippingModel$$0 = shippingModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(shippingModel$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(ShippingModel shippingModel$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
		// Known instances are written as their id only; for example, id 2 becomes the single int 2
		// and nothing else.
		int identity$$0 = identityMap$$0.getKey(shippingModel$$1);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
			return;
		}
		// The fresh id goes first; read consumes it before any field.
		parcel$$0.writeInt(identityMap$$0.put(shippingModel$$1));
		parcel$$0.writeString(shippingModel$$1.store_id);
		parcel$$0.writeString(shippingModel$$1.shipping_id);
		// Written as a raw double, so read must call readDouble at this same position.
		parcel$$0.writeDouble(shippingModel$$1.shipping_total_price);
		parcel$$0.writeString(shippingModel$$1.first_price);
		// Booleans become 1 or 0, and read maps only 1 back to true: true writes 1 and reads back
		// true, while any other int reads as false.
		parcel$$0.writeInt(shippingModel$$1.cod_regions ? 1 : 0);
		parcel$$0.writeInt(shippingModel$$1.cod_regions_price ? 1 : 0);
		parcel$$0.writeString(shippingModel$$1.step_price);
		parcel$$0.writeString(shippingModel$$1.shipping_name);
		parcel$$0.writeString(shippingModel$$1.sort_order);
		parcel$$0.writeString(shippingModel$$1.enabled);
		parcel$$0.writeString(shippingModel$$1.shipping_desc);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ShippingModel getParcel() {
		return shippingModel$$0;
	}

	public static ShippingModel read(Parcel parcel$$1, IdentityCollection identityMap$$3) {
		int identity$$3 = parcel$$1.readInt();
		if (identityMap$$3.containsKey(identity$$3)) {
			if (identityMap$$3.isReserved(identity$$3)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (ShippingModel) identityMap$$3.get(identity$$3);
		}
		// The instance is registered under a reserved key before its fields are read; finding an
		// id still reserved above means a loop, which throws.
		int key$$10 = identityMap$$3.reserve();
		ShippingModel shippingModel$$4 = new ShippingModel();
		identityMap$$3.put(key$$10, shippingModel$$4);
		shippingModel$$4.store_id = parcel$$1.readString();
		shippingModel$$4.shipping_id = parcel$$1.readString();
		shippingModel$$4.shipping_total_price = parcel$$1.readDouble();
		shippingModel$$4.first_price = parcel$$1.readString();
		shippingModel$$4.cod_regions = parcel$$1.readInt() == 1;
		shippingModel$$4.cod_regions_price = parcel$$1.readInt() == 1;
		shippingModel$$4.step_price = parcel$$1.readString();
		shippingModel$$4.shipping_name = parcel$$1.readString();
		shippingModel$$4.sort_order = parcel$$1.readString();
		shippingModel$$4.enabled = parcel$$1.readString();
		shippingModel$$4.shipping_desc = parcel$$1.readString();
		ShippingModel shippingModel$$3;
		shippingModel$$3 = shippingModel$$4;
		// Stored under the wire id so a later repeat of that id returns this same object.
		identityMap$$3.put(identity$$3, shippingModel$$3);
		return shippingModel$$3;
	}

}
