/* Stand-in for NetworkState of belretec's UPI intent SDK (no public registry): the network type seen at
   start and whether the app settings were opened. */
package com.belretec.intent.common;

public final class NetworkState {
    public static int networkType = -1;
    public static boolean settingsOpened;

    private NetworkState() {}
}
