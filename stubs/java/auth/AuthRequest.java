// Stand-in for the Amazon Pay SDK's sign-in request (no registry serves it): the state AuthActivity keeps
// across its restarts; Parcelable, as the screen saves it in its instance state.
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AuthRequest implements Parcelable {
    public String stitchingId;
    public String codeChallenge;
    public List<String> scopes = new ArrayList<>();
    public boolean cancelled;
    public boolean backPressed;
    public boolean authInitiated;
    public boolean stopped;
    public Boolean cctRedirected = false;
    public int stopCount;

    public AuthRequest() {
    }

    protected AuthRequest(Parcel in) {
        stitchingId = in.readString();
        codeChallenge = in.readString();
        in.readStringList(scopes);
        cancelled = in.readInt() != 0;
        backPressed = in.readInt() != 0;
        authInitiated = in.readInt() != 0;
        stopped = in.readInt() != 0;
        cctRedirected = in.readInt() != 0;
        stopCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stitchingId);
        dest.writeString(codeChallenge);
        dest.writeStringList(scopes);
        dest.writeInt(cancelled ? 1 : 0);
        dest.writeInt(backPressed ? 1 : 0);
        dest.writeInt(authInitiated ? 1 : 0);
        dest.writeInt(stopped ? 1 : 0);
        dest.writeInt(Boolean.TRUE.equals(cctRedirected) ? 1 : 0);
        dest.writeInt(stopCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthRequest> CREATOR = new Creator<AuthRequest>() {
        @Override
        public AuthRequest createFromParcel(Parcel in) {
            return new AuthRequest(in);
        }

        @Override
        public AuthRequest[] newArray(int size) {
            return new AuthRequest[size];
        }
    };
}
