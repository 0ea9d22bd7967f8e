/*
 * Lets a PacketModel travel through an Android Parcel by writing its twelve String fields in one
 * fixed order and reading them back in the same order with the Parceler runtime. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection. An instance already seen in that pass is
 * sent or resolved as its identity number alone.
 */
package com.ixdatro.ystxshop.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel Data Transfer Object.  This is a generated class,
 * and should not be modified.
 */
public class PacketModel$$Parcelable
    implements Parcelable, ParcelWrapper<PacketModel> {

  private PacketModel packetModel$$0;

  public PacketModel$$Parcelable(PacketModel packetModel$$2) {
    packetModel$$0 = packetModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A new identity table per top-level write scopes identity numbers to this parcel.
    write(packetModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(PacketModel packetModel$$1, Parcel parcel$$3, int flags$$0,
      IdentityCollection identityCollection$$0) {
    // The code treats -1 as "not yet written in this pass".
    int identity$$3 = identityCollection$$0.getKey(packetModel$$1);
    if (identity$$3 != -1) {
      // A repeated instance is written only as its number, and read returns the earlier object for
      // it.
      parcel$$3.writeInt(identity$$3);
      return;
    }
    // The number is written ahead of the fields so read can register the rebuilt object under it.
    parcel$$3.writeInt(identityCollection$$0.put(packetModel$$1));
    // Field order here must match read exactly, because a shift would put each string into the
    // wrong field.
    parcel$$3.writeString(packetModel$$1.receive_type);
    parcel$$3.writeString(packetModel$$1.user_id);
    parcel$$3.writeString(packetModel$$1.user_name);
    parcel$$3.writeString(packetModel$$1.name);
    parcel$$3.writeString(packetModel$$1.description);
    parcel$$3.writeString(packetModel$$1.remark);
    parcel$$3.writeString(packetModel$$1.id);
    parcel$$3.writeString(packetModel$$1.state);
    parcel$$3.writeString(packetModel$$1.type);
    parcel$$3.writeString(packetModel$$1.add_time);
    parcel$$3.writeString(packetModel$$1.point);
    parcel$$3.writeString(packetModel$$1.red_id);
  }

  @Override
  public PacketModel getParcel() {
    return packetModel$$0;
  }

  public static final Parcelable.Creator<PacketModel$$Parcelable> CREATOR = new Parcelable.Creator<PacketModel$$Parcelable>() {
    @Override
    public PacketModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new PacketModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public PacketModel$$Parcelable[] newArray(int size) {
      return new PacketModel$$Parcelable[size];
    }
  };

  public static PacketModel read(Parcel parcel$$5, IdentityCollection identityCollection$$1) {
    // The leading int is the identity number that write put out.
    int identity$$2 = parcel$$5.readInt();
    // A known number returns the already rebuilt object. A slot that is still only reserved means
    // a reference loop, which throws.
    if (identityCollection$$1.containsKey(identity$$2)) {
      if (identityCollection$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PacketModel) identityCollection$$1.get(identity$$2);
    }
    // The empty model is placed in a reserved slot before any field is read.
    int reservation$$2 = identityCollection$$1.reserve();
    PacketModel packetModel$$3;
    // Fields the constructor sets, such as remark and point, are overwritten below, and become
    // null where a null was written.
    packetModel$$3 = new PacketModel();
    identityCollection$$1.put(reservation$$2, packetModel$$3);
    packetModel$$3.receive_type = parcel$$5.readString();
    packetModel$$3.user_id = parcel$$5.readString();
    packetModel$$3.user_name = parcel$$5.readString();
    packetModel$$3.name = parcel$$5.readString();
    packetModel$$3.description = parcel$$5.readString();
    packetModel$$3.remark = parcel$$5.readString();
    packetModel$$3.id = parcel$$5.readString();
    packetModel$$3.state = parcel$$5.readString();
    packetModel$$3.type = parcel$$5.readString();
    packetModel$$3.add_time = parcel$$5.readString();
    packetModel$$3.point = parcel$$5.readString();
    packetModel$$3.red_id = parcel$$5.readString();
    // Registering the object under the parcel's number lets later back-references return this same
    // object.
    identityCollection$$1.put(identity$$2, packetModel$$3);
    return packetModel$$3;
  }
}
