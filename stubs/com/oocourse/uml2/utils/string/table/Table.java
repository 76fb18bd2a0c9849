/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.string.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A text table: the header, a rule, then the rows, each column as wide as its widest cell.
 */
public class Table {
    private final List<Object[]> rows = new ArrayList<>();

    public Table(Object... header) {
        rows.add(header);
    }

    public void addRow(Object... cells) {
        rows.add(cells);
    }

    @Override
    public String toString() {
        List<String[]> texts = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        for (Object[] row : rows) {
            String[] text = Arrays.stream(row).map(String::valueOf).toArray(String[]::new);
            for (int i = 0; i < text.length; i++) {
                if (i == widths.size()) {
                    widths.add(0);
                }
                widths.set(i, Math.max(widths.get(i), text[i].length()));
            }
            texts.add(text);
        }
        StringBuilder builder = new StringBuilder();
        for (int r = 0; r < texts.size(); r++) {
            appendLine(builder, texts.get(r), widths, ' ', " | ");
            if (r == 0) {
                appendLine(builder, new String[0], widths, '-', "-+-");
            }
        }
        return builder.substring(0, builder.length() - 1);
    }

    private static void appendLine(StringBuilder builder, String[] cells, List<Integer> widths,
                                   char pad, String separator) {
        for (int i = 0; i < widths.size(); i++) {
            String cell = i < cells.length ? cells[i] : "";
            builder.append(i == 0 ? "" : separator).append(cell);
            for (int n = cell.length(); n < widths.get(i); n++) {
                builder.append(pad);
            }
        }
        builder.append('\n');
    }
}
