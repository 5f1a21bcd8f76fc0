/*
 * Declares an empty class with no fields or methods.
 */
package com.lanletro.amyhopefm434.data;

public class PlayListData {}
