package app.analytics2;

import mj.i;
import mj.p_2;

/**
 * Value type with null-tolerant equality over status, processed and unprocessed; the Companion
 * exists only as a static instance.
 */
@fk.g
public final class ClevertapResponse {

	public static final Companion Companion = new Companion(null);


	public String status;

	public Integer processed;

	public kk.b_2 unprocessed;


	public final String getStatus() {
		return this.status;
	}

	
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) return true;
		
		if ( !(obj instanceof ClevertapResponse) ) return false;
		ClevertapResponse other = (ClevertapResponse) obj;
		
		if ( !p_2.a(this.status, other.status) ) return false;
		if ( !p_2.a(this.processed, other.processed) ) return false;
		if ( !p_2.a(this.unprocessed, other.unprocessed) ) return false;
		return true;
		
	}

	@Override
	public int hashCode() {

		int i = 0;

		// Uses the same three fields as equals, with null hashing to 0, so the equals/hashCode
		// contract holds.
		i = (i * 31) + (status == null ? 0 : status.hashCode());

		i = (i * 31) + (processed == null ? 0 : processed.hashCode());
		i = (i * 31) + (unprocessed == null ? 0 : unprocessed.hashCode());
		return i;
	}

	@Override
	public String toString() {

		// Prints all three fields, including null ones as "null".
		return "ClevertapResponse" + "(status=" + status + ", " +
				"processed=" + processed + ", " +
				"unprocessed=" + unprocessed +
				")";
	}

	public static final class Companion {
		public Companion() {}

		public Companion(i marker) {
			this();
		}
	}
}
