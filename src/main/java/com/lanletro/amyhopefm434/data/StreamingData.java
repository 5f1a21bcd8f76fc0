/*
 * One playlist entry; mLength stays -1 when no length was parsed.
 */
package com.lanletro.amyhopefm434.data;

public class StreamingData {
	public String mTitle = "";
	public String mURL = "";
	public long mLength = -1L;

	@Override
	public String toString() {
		return "Title=" + this.mTitle + ", url=" + this.mURL + ", length="
				+ this.mLength;
	}
}
