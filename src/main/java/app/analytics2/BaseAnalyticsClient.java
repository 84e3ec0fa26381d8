/*
 * Shared base for analytics clients. It holds the API key and config, and hands event JSON strings
 * to an AnalyticsDataManager built with this client. Events come in as ready JSON text through
 * send, or as maps through sendMap, which converts them with toJsonObject first. Subclasses must
 * supply parseResponse and may override configureRequest.
 */
package app.analytics2;

import analytics.AnalyticsDataManager;

import analyticsclient.AnalyticsClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.payu.payuanalytics.analytics.model.AnalyticsConfig;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * Base abstract class for analytics clients.
 */
public abstract class BaseAnalyticsClient implements AnalyticsClient {

	public long timeoutMillis;
	public String tag;
	public AnalyticsDataManager sender;
	public final String apiKey;
	public final AnalyticsConfig config;

	public BaseAnalyticsClient(String apiKey, AnalyticsConfig config) {
		// Uses the base class, not the runtime class, so every subclass gets the same tag unless
		// it calls setTag.
		this.tag = Reflection.getOrCreateKotlinClass(BaseAnalyticsClient.class).getSimpleName();
		// Default of 5000 ms, read through getTimeoutMillis.
		this.timeoutMillis = 5000L;
		this.apiKey = apiKey;
		this.config = config;
		// The manager receives this before any subclass constructor body has run.
		this.sender = new AnalyticsDataManager(this);
	}

	public void flush() {
		// Only cancels the manager's timer; this method sends nothing itself.
		sender.cancelTimer();
	}


	/**
	 * Recurses into nested maps; every other value is stored as its toString text, so numbers and
	 * booleans become JSON strings. Example: {"a":1,"b":{"c":true}} becomes
	 * {"a":"1","b":{"c":"true"}}. A null value throws NullPointerException, and nested maps are
	 * cast unchecked to String keys.
	 */
	public final JsonObject toJsonObject(Map<String, ?> map) {

		JsonObjectBuilder builder = new JsonObjectBuilder();
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map) {
				builder.put(entry.getKey(), toJsonObject((Map<String, Object>) entry.getValue()));
			} else {
				JsonElementBuildersKt.put(builder, entry.getKey(), entry.getValue().toString());
			}
		}

		return builder.build();
	}


	/**
	 * Hook for subclasses to configure the request; by default the builder is returned unchanged.
	 */
	public HttpRequestBuilder configureRequest(HttpRequestBuilder builder, String idemKey) throws IllegalAccessException, InvocationTargetException{
		return builder;
	}

	public abstract Object parseResponse(HttpResponse response, Continuation<? super Unit> continuation) throws IllegalAccessException, InvocationTargetException;

	public void send(String jsonEvent) {
		sender.queueEvent(jsonEvent);
	}

	public void sendMap(Map<String, ?> jsonEvent) {
		sender.queueEvent(toJsonObject(jsonEvent).toString());
	}


	public final AnalyticsConfig getConfig() {
		return this.config;
	}

	public final AnalyticsDataManager getSender() {
		return sender;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final long getTimeoutMillis() {
		return timeoutMillis;
	}

	public final String getApiKey() {
		return this.apiKey;
	}
}
