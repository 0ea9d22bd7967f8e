/*
 * Converts a LoginModel to and from an Android Parcel for Parceler: an identity int followed by
 * eight strings. They are read back in the same order they are written, so both sequences must
 * change together. There are no nested objects, so the IdentityCollection matters only when the
 * same LoginModel is written twice through one collection. In that case the second write is its
 * identity alone.
 */
package com.ixdatro.ystxshop.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginModel$$Parcelable
implements Parcelable, ParcelWrapper<LoginModel>
{
  /**
   * Rebuilds the wrapper from a parcel with a fresh IdentityCollection.
   */
  public static final Parcelable.Creator<LoginModel$$Parcelable> CREATOR = new Parcelable.Creator<LoginModel$$Parcelable>()
  {
    public LoginModel$$Parcelable createFromParcel(Parcel parcel)
    {
      return new LoginModel$$Parcelable(LoginModel$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public LoginModel$$Parcelable[] newArray(int size)
    {
      return new LoginModel$$Parcelable[size];
    }
  };
  private LoginModel loginModel$$0;
  
  public LoginModel$$Parcelable(LoginModel loginModel)
  {
    this.loginModel$$0 = loginModel;
  }
  
  /**
   * Returns the already rebuilt instance for a known identity and throws if that entry is still
   * reserved. Otherwise it reads the eight strings into a new model.
   */
  public static LoginModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoginModel)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    LoginModel loginModel = new LoginModel();
    identityMap.put(reservation, loginModel);
    loginModel.phone_mob = parcel.readString();
    loginModel.ugrade = parcel.readString();
    loginModel.user_id = parcel.readString();
    loginModel.user_name = parcel.readString();
    loginModel.last_login = parcel.readString();
    loginModel.app_logins = parcel.readString();
    loginModel.real_name = parcel.readString();
    loginModel.token = parcel.readString();
    identityMap.put(identity, loginModel);
    return loginModel;
  }
  
  public static void write(LoginModel loginModel, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A getKey result of -1 marks an unseen model. A known model is written as its identity int
    // and nothing else.
    int identity = identityMap.getKey(loginModel);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(loginModel));
    // This order must match the readString calls in read one for one: phone_mob, ugrade, user_id,
    // user_name, last_login, app_logins, real_name, token.
    parcel.writeString(loginModel.phone_mob);
    parcel.writeString(loginModel.ugrade);
    parcel.writeString(loginModel.user_id);
    parcel.writeString(loginModel.user_name);
    parcel.writeString(loginModel.last_login);
    parcel.writeString(loginModel.app_logins);
    parcel.writeString(loginModel.real_name);
    parcel.writeString(loginModel.token);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public LoginModel getParcel()
  {
    return this.loginModel$$0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.loginModel$$0, parcel, flags, new IdentityCollection());
  }
}
