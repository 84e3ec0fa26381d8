// Stand-in for the Dortarix Hyper SDK (billing service, no public registry): the handler the SDK
// passes with each event so the app can answer it. Called members only.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
    void onResponse(String response);
}
