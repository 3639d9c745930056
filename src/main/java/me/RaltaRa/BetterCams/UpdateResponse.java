/*
 * Outcome of downloadLatest: success, I/O failure, or a jar-location URI error.
 */
package me.RaltaRa.BetterCams;

public enum UpdateResponse {
	SUCCES, FAIL, OUT_OF_BOUNDS;
}
