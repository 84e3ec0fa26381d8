/*
 * Holds one shared AttributeKey named "Websocket extensions" and typed for a list of
 * WebSocketExtension values; the getter returns it with a raw type.
 */
package app.websocket;

import app.attributes.AttributeKey;

import java.util.List;

import app.ws.WebSocketExtension;

public final class WebSocketExtensionsAttributes {

    public static final AttributeKey<List<WebSocketExtension<?>>> extensionsKey = new AttributeKey<>("Websocket extensions");


    public static final AttributeKey getExtensionsKey() {
        return extensionsKey;
    }
}
