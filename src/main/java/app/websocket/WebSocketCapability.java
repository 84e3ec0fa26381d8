/*
 * A single shared EngineCapability<Unit> marker; with no equals override it compares by identity,
 * and toString returns its name.
 */
package app.websocket;

import app.lang.Unit;

import app.engine.EngineCapability;

public final class WebSocketCapability implements EngineCapability<Unit> {
    public static final WebSocketCapability instance = new WebSocketCapability();

    public String toString() {
        return "WebSocketCapability";
    }
}
