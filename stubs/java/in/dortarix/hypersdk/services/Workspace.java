// Stand-in for the Hyper SDK's workspace (no registry serves it): a directory root under the app's
// files, with a cache area; a derived workspace starts from another's root. Called members only.
package in.dortarix.hypersdk.services;

import android.content.Context;

import java.io.File;

public class Workspace {
    private final Context context;
    private File root;

    public Workspace(Context context) {
        this.context = context;
        this.root = context.getFilesDir();
    }

    public Workspace(Workspace other) {
        this.context = other.context;
        this.root = other.root;
    }

    public File openInCache(String name) {
        return new File(context.getCacheDir(), name);
    }

    public void setRoot(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }
}
