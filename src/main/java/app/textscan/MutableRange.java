/*
 * Holds a mutable start/end index pair that RangeScanner reads and advances in place, so a single
 * range can be consumed token by token.
 */
package app.textscan;

public final class MutableRange {
	public int start;
	public int end;

	public MutableRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public final int getStart() {
		return start;
	}

	public final int getEnd() {
		return end;
	}

	public final void setStart(int start) {
		this.start = start;
	}

	public final void setEnd(int end) {
		this.end = end;
	}

	@Override
	public String toString() {
		return "MutableRange(start=" + start + ", end=" + end + ")";
	}
}
