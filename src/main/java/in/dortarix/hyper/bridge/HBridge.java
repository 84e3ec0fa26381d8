package in.dortarix.hyper.bridge;

import androidx.annotation.NonNull;

/**
 * Implementations identify themselves only through a name that must never be null.
 */
public interface HBridge {

    /**
     * Gets name of the {@link HBridge} interface
     * @return Name of the interface
     */
    @NonNull
    String getInterfaceName();


}
