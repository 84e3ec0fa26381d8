/*
 * Serializable reply model with a status string, a processed count and a JSON array of unprocessed
 * entries, compared and hashed by value over all three.
 */
package app.analytics2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class ClevertapResponse {

	public static final Companion Companion = new Companion(null);


	public String status;

	public Integer processed;

	public kotlinx.serialization.json.JsonArray unprocessed;


	public final String getStatus() {
		return this.status;
	}

	
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) return true;
		
		if ( !(obj instanceof ClevertapResponse) ) return false;
		ClevertapResponse other = (ClevertapResponse) obj;
		
		// Each field is compared null-safely; JsonArray is a List, so it compares element by
		// element.
		if ( !Intrinsics.areEqual(this.status, other.status) ) return false;
		if ( !Intrinsics.areEqual(this.processed, other.processed) ) return false;
		if ( !Intrinsics.areEqual(this.unprocessed, other.unprocessed) ) return false;
		return true;
		
	}

	@Override
	public int hashCode() {

		int i = 0;

		// Same 31-multiplier fold as the other response model. Example: status null, processed 2
		// and unprocessed null give ((0*31+0)*31+2)*31+0 = 62.
		i = (i * 31) + (status == null ? 0 : status.hashCode());

		i = (i * 31) + (processed == null ? 0 : processed.hashCode());
		i = (i * 31) + (unprocessed == null ? 0 : unprocessed.hashCode());
		return i;
	}

	@Override
	public String toString() {

		return "ClevertapResponse" + "(status=" + status + ", " +
				"processed=" + processed + ", " +
				"unprocessed=" + unprocessed +
				")";
	}

	public static final class Companion {
		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
