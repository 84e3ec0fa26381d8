/*
 * A second singleton EngineCapability<Unit> marker, a different instance from WebSocketCapability;
 * toString returns its name as a fixed string.
 */
package app.websocket;

import app.lang.Unit;

import app.engine.EngineCapability;

public final class WebSocketExtensionsCapability implements EngineCapability<Unit> {
    public static final WebSocketExtensionsCapability instance = new WebSocketExtensionsCapability();


    public String toString() {
        return "WebSocketExtensionsCapability";
    }
}
