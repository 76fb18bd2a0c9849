/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.string;

/**
 * Pads text with spaces to a width.
 */
public class AlignedString {
    public enum AlignMode {
        MIDDLE
    }

    /**
     * The text centred in the width (MIDDLE, the one mode); text as wide or wider is kept whole.
     */
    public static String getAlignedString(String text, int width, AlignMode mode) {
        int pad = Math.max(0, width - text.length());
        return spaces(pad / 2) + text + spaces(pad - pad / 2);
    }

    private static String spaces(int count) {
        return new String(new char[count]).replace('\0', ' ');
    }
}
