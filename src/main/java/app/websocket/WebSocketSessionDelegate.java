/*
 * Pairs a plain WebSocketSession with a ClientCall and forwards each WebSocketSession method to it
 * unchanged. Unlike WebSocketSessionAdapter it takes no ExtendedWebSocketSession and has no
 * start(list) method.
 */
package app.websocket;

import app.lang.Unit;

import app.coroutines.CoroutineContext;
import app.coroutines.Continuation;

import app.client.ClientCall;

import io.ktor.http.cio.websocket.Frame;

import app.ws.WebSocketSession;

import app.channels.SendChannel;
import app.channels.ReceiveChannel;

public final class WebSocketSessionDelegate implements WebSocketSession {
    public final ClientCall session;
    public final WebSocketSession delegate;

    public WebSocketSessionDelegate(ClientCall session, WebSocketSession delegate) {
        this.session = session;
        this.delegate = delegate;
    }

    @Override
    public ReceiveChannel<Frame> getIncoming() {
        return delegate.getIncoming();
    }


    @Override
    public Object send(Frame frame, Continuation<? super Unit> continuation) {
        // send and flush hand the caller's continuation to the delegate, so suspension and
        // completion happen there.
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
        // The adapter keeps no copy of the frame size; this setter and getMaxFrameSize both go to
        // the delegate.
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
