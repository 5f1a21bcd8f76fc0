/*
 * Unit tests for the PLS playlist parser and for the settings loader, each fed literal strings.
 */
package com.lanletro.amyhopefm434;

import static org.junit.Assert.assertEquals;

import com.lanletro.amyhopefm434.data.StationSettings;
import com.lanletro.amyhopefm434.data.StreamingData;
import com.lanletro.amyhopefm434.parser.PLS_Parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	@Test
	public void plsEntriesAreGroupedByNumberAndOddLinesSkipped() {
		// The input mixes CRLF and LF endings, gives keys out of order, and adds an entry 0, an
		// unnumbered File, an entry 3 and a blank line.
		ArrayList<StreamingData> list = PLS_Parser.parse("[playlist]\r\n"
				+ "Title2=Second\nFile2=http://host/Two\n"
				+ "File1=http://host/one\nTitle1=First\nLength1=120\n"
				+ "File0=http://host/zero\nFile=http://host/none\nFile3=http://host/a=b\n"
				+ "NumberOfEntries=2\n\n");
		// Only entries 1 and 2 are kept; File0, the unnumbered File and File3 are dropped.
		assertEquals(2, list.size());
		assertEquals("http://host/one", list.get(0).mURL);
		assertEquals("First", list.get(0).mTitle);
		assertEquals(120, list.get(0).mLength);
		// Entries come out ordered by their number, even though Title2 came first, and the URL
		// keeps its case.
		assertEquals("http://host/Two", list.get(1).mURL);
		assertEquals("Second", list.get(1).mTitle);
		// Entry 2 has no Length key, so its length is -1.
		assertEquals(-1, list.get(1).mLength);
	}

	@Test
	public void settingsFieldsAreReadByPosition() {
		StationSettings settings = new StationSettings();
		// Fields are split on "|*|" and read by position. The padded " 2 " still gives
		// SHOW_MOBCLIX_ADS, and the extra eighth field is ignored.
		settings.loadData("Title|*| 2 |*|Creator|*|About|*|http://about|*|http://stream|*|Description|*|extra");
		assertEquals("Title", settings.mAppTitle);
		assertEquals(StationSettings.SHOW_MOBCLIX_ADS, settings.mShowAdRule);
		assertEquals("Creator", settings.mAboutPageCreatorName);
		assertEquals("About", settings.mAboutPageDescription);
		assertEquals("http://about", settings.mAboutPageURL);
		assertEquals("http://stream", settings.mStreamURL);
		assertEquals("Description", settings.mStationDescription);

		settings = new StationSettings();
		settings.loadData("Only|*|0");
		assertEquals("Only", settings.mAppTitle);
		// With only two fields, the stream URL is empty rather than null.
		assertEquals("", settings.mStreamURL);
	}
}
