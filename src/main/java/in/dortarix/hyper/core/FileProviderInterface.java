package in.dortarix.hyper.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The context is marked non-null. filePath has no nullness annotation.
 */
public interface FileProviderInterface {

    /**
     * Reads raw contents of the file from client side to webview
     */
    String readFromFile(@NonNull Context context, String filePath);

}
