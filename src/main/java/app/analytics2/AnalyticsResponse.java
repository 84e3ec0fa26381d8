/*
 * Serializable holder for an analytics reply, with a nullable status code and message, compared
 * and hashed by value over both fields. The nested Companion carries no state of its own.
 */
package app.analytics2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class AnalyticsResponse {

	public static final Companion Companion = new Companion(null);

	public Integer status;

	public String message;

	public final Integer getStatus() {
		return this.status;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) return true;
		
		if ( !(obj instanceof AnalyticsResponse) ) return false;
		AnalyticsResponse other = (AnalyticsResponse) obj;
		
		// Intrinsics.areEqual is null-safe, so two responses that both have a null status compare
		// equal on that field.
		if ( !Intrinsics.areEqual(this.status, other.status) ) return false;
		if ( !Intrinsics.areEqual(this.message, other.message) ) return false;
		return true;
		
	}

	@Override
	public int hashCode() {

		int i = 0;
		// Folds with multiplier 31; null fields add 0, so a response with both fields null hashes
		// to 0.
		i = (i * 31) + (status == null ? 0 : status.hashCode());
		i = (i * 31) + (message == null ? 0 : message.hashCode());
		return i;
	}

	@Override
	public String toString() {

		// The message field is printed under the label msg.
		return "AnalyticsResponse" + "(status=" + status + ", " + "msg=" + message + ")";
	}

	public static final class Companion {
		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
