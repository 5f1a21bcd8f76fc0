/*
 * Turns the text of a PLS playlist into StreamingData entries. Each FileN, TitleN or LengthN line
 * is routed by its number N to one entry, which is created the first time N appears. The entries
 * come back in HashMap iteration order, not sorted by N.
 */
package com.lanletro.amyhopefm434.parser;

import android.util.Log;

import com.lanletro.amyhopefm434.data.StreamingData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PLS_Parser {

	private static final String TAG = "PLS_Parser";
	
	/**
	 * Parse the data from PLS on-line playlist format 
	 * @param data
	 * @return ArrayList<StreamingData> dataList
	 */
	public static ArrayList<StreamingData> parse(String data) {
		
		Map<Integer, StreamingData> mapping = new HashMap<Integer, StreamingData>();
		ArrayList<StreamingData> dataList = new ArrayList<StreamingData>();
		
		// The trim below also strips the carriage return left on CRLF lines.
		String[] values = data.split("\n");

		for (int i = 0; i < values.length; i++) {
			
			// Lowercasing makes keyword matching case-insensitive; values are taken from the
			// original line so URLs and titles keep their case.
			String line = values[i].trim();
			String currLine = line.toLowerCase();
			
			if(currLine.length() > 0) {
				Log.d(TAG, "#" + i + " " + currLine);
				
				if(currLine.contains("file") || currLine.contains("title") || currLine.contains("length")) {
					
					String[] line_values = line.split("=");
					
					// Only lines that split into exactly two parts on '=' are used; all other
					// lines are skipped.
					if(line_values.length == 2) {
						String keyword = line_values[0].toLowerCase();
						String value = line_values[1];
						int key = -1;

						Log.d(TAG, "Keyword=" + keyword + ", value=" + value);						
						
						// The key runs from the keyword's first digit to its end, e.g. file12
						// gives 12; a keyword without digits leaves -1, and the check below
						// rejects that and zero.
						for(int j = 0; j < keyword.length(); j++) {
							if(keyword.charAt(j) >= '0' && keyword.charAt(j) <= '9') {
								key = Integer.parseInt(keyword.substring(j));
								break;
							}
						}
						
						if(key > 0) {
							StreamingData streamingData = mapping.get(key);
							
							if(streamingData == null) {
								streamingData = new StreamingData();
								mapping.put(key, streamingData);
							}

							if(keyword.contains("file")) {
								streamingData.mURL = value;
							} else if(keyword.contains("title")) {
								streamingData.mTitle = value;
							} else if(keyword.contains("length")) {
								// A non-numeric length throws NumberFormatException out of parse.
								streamingData.mLength = Long.parseLong(value);
							}
						}
					}
				}
			}
		}
		
		Iterator it = mapping.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry<Integer, StreamingData> pairs = (Map.Entry<Integer, StreamingData>)it.next();
	        dataList.add(pairs.getValue());
	    }
	    
	    return dataList;
	}
}
