/*
 * Opens a socket channel from the selector manager's provider, applies the TCP client options,
 * switches it to non-blocking mode, wraps it in SocketImpl and connects it, closing the channel if
 * any step throws.
 */
package net

import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.SocketOptions
import java.net.SocketAddress

suspend fun connect(
  selectorManager: SelectorManager,
  remoteAddress: SocketAddress,
  options: SocketOptions.TCPClientSocketOptions
): Socket {
  val channel = selectorManager.provider.openSocketChannel()
  try {
    channel.assignOptions(options)
    channel.nonBlocking()

    val result = SocketImpl(
      channel,
      channel.socket(),
      selectorManager,
      options
    )

    result.connect(remoteAddress)
    return result
  } catch (configurationFailure: Throwable) {
    // The channel is closed whenever setup or connecting fails.
    channel.close()
    // The original failure is rethrown after closing, so callers see what broke setup or
    // connecting.
    throw configurationFailure
  }
}
