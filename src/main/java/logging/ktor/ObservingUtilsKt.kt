/*
 * Tees outgoing request bodies so that a copy can be logged. Byte-array bodies are written
 * straight to the given channel, which is then closed. Channel-based bodies are copied both to
 * that channel and to a new log channel, then wrapped in LoggingOutgoingContent. Any other content
 * kind only closes the channel and is returned unchanged.
 */
package logging.ktor

import io.ktor.http.content.OutgoingContent
import io.ktor.util.copyToBoth
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

suspend fun OutgoingContent.observe(channel: ByteWriteChannel): OutgoingContent =
    when (this) {
        is OutgoingContent.ByteArrayContent -> {
            channel.writeFully(bytes())
            channel.close()
            this
        }
        is OutgoingContent.ReadChannelContent -> {
            val log = ByteChannel()
            readFrom().copyToBoth(channel, log)
            LoggingOutgoingContent(this, log)
        }
        is OutgoingContent.WriteChannelContent -> {
            val log = ByteChannel()
            this.toReadChannel().copyToBoth(channel, log)
            LoggingOutgoingContent(this, log)
        }
        else -> {
            channel.close()
            this
        }
    }

/**
 * Runs writeTo inside a GlobalScope writer on the Unconfined dispatcher, which turns push-style
 * content into a channel that can be read.
 */
fun OutgoingContent.WriteChannelContent.toReadChannel(): ByteReadChannel = GlobalScope.writer(
    Dispatchers.Unconfined
) {
    writeTo(this.channel)
}.channel
