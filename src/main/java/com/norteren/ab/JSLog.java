/*
 * Captures the device log by running logcat -d, which prints the current buffer and exits, and
 * returns the text with or without a newline after each line.
 */
package com.norteren.ab;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's own log, read from the device's logcat.
 */
public class JSLog {

    /**
     * The log as `logcat -d` prints it; with lineBreaks, each line ends in a line break.
     */
    public static StringBuilder getLog(boolean lineBreaks) {
        StringBuilder log = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"logcat", "-d"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                // Without lineBreaks the lines run together with nothing between them, so line
                // boundaries are lost.
                log.append(line);
                if (lineBreaks) {
                    log.append('\n');
                }
            }
            reader.close();
        } catch (IOException e) {
            Log.e("JSLog", "logcat", e);
        }
        return log;
    }
}
