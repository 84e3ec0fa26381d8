/*
 * Pairs an ExtendedWebSocketSession with a ClientCall and presents the pair as both
 * WebSocketSession and ExtendedWebSocketSession. Each method forwards to delegate unchanged.
 * Channels, frame size and extension start all act on the delegate's own state, so the adapter
 * holds no session state that could drift from it.
 */
package app.websocket;

import app.lang.Unit;

import app.coroutines.CoroutineContext;
import app.coroutines.Continuation;

import app.client.ClientCall;

import io.ktor.http.cio.websocket.Frame;

import java.util.List;

import app.ws.ExtendedWebSocketSession;
import app.ws.WebSocketExtension;
import app.ws.WebSocketSession;

import app.channels.SendChannel;
import app.channels.ReceiveChannel;

public final class WebSocketSessionAdapter implements WebSocketSession, ExtendedWebSocketSession {
    public final ClientCall session;
    public final ExtendedWebSocketSession delegate;

    public WebSocketSessionAdapter(ClientCall session, ExtendedWebSocketSession delegate) {
        this.session = session;
        this.delegate = delegate;
    }

    @Override
    public ReceiveChannel<Frame> getIncoming() {
        return delegate.getIncoming();
    }

    @Override
    public void start(List<? extends WebSocketExtension<?>> list) {
        // start runs on the delegate; the adapter keeps no extension list of its own.
        delegate.start(list);
    }

    @Override
    public Object send(Frame frame, Continuation<? super Unit> continuation) {
        // The caller's continuation passes straight through, so whatever the delegate returns, a
        // suspension included, reaches the caller unchanged.
        return delegate.send(frame, continuation);
    }

    @Override
    public Object flush(Continuation<? super Unit> continuation) {
        return delegate.flush(continuation);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return delegate.getCoroutineContext();
    }

    @Override
    public void setMaxFrameSize(long j) {
        delegate.setMaxFrameSize(j);
    }

    @Override
    public SendChannel<Frame> getOutgoing() {
        return delegate.getOutgoing();
    }

    @Override
    public long getMaxFrameSize() {
        return delegate.getMaxFrameSize();
    }
}
