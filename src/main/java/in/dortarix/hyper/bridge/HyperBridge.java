package in.dortarix.hyper.bridge;

import android.content.Intent;

import androidx.annotation.NonNull;

import in.dortarix.hyper.core.BridgeComponents;

/**
 * Default behaviour: the name is the subclass's simple name, and both result hooks report the
 * result as not handled.
 */
public abstract class HyperBridge implements HBridge {

  public BridgeComponents bridgeComponents;

  public HyperBridge(BridgeComponents bridgeComponents) {
    this.bridgeComponents = bridgeComponents;
  }


  @Override
  @NonNull
  public String getInterfaceName() {
    // Renaming a subclass changes the interface name it reports.
    return this.getClass().getSimpleName();
  }

  /**
   * Allows {@link HBridge} to receive the result of activity access to client side
   * @return Returns true if the response is handled.
   */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Returning false marks the result as not handled here.
    return false;
  }

  /**
   * Allows {@link HBridge} to receive the result of permission request to client side
   * @return Returns true if the response is handled.
   */
  public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    return false;
  }

  /**
   * Allows {@link HBridge} to reset all internal fields and states to 'base' / 'no' state
   */
  public abstract void reset();
}
