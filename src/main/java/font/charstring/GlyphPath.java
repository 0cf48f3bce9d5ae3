/*
 * Builds a glyph outline as one flat operations list, in which each PathOperation is preceded by
 * its numeric arguments. The constructor stores the parsed charstring values, a default width and
 * a side bearing, then runs CharStringInterpreter on itself with those values. The helpers here
 * write the width operator once at the start and expand shorthand runs into explicit single lines
 * and six-argument curves. They can also close the path with operator 9.
 */
package font.charstring;

import font.FontProgram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GlyphPath extends GlyphBase {
    public final List<Object> values;
    public final float defaultWidth;
    public final float sideBearing;

    public int opCount = 0;

    public GlyphPath(FontProgram font, String code, String name, List values, int index, int i) {
        super(font, code, name);
        this.values = values;
        this.defaultWidth = index;
        this.sideBearing = i;
        this.operations = new ArrayList<>();
        this.opCount = 0;
        // Interpretation runs inside the constructor, so operations is filled by the time
        // construction returns.
        new CharStringInterpreter(this).interpret(values);
    }

    /**
     * Splits list into consecutive sublist views of size i, dropping any shorter remainder; for
     * example, 5 items split by 2 give two chunks. The views stay backed by list.
     */
    public static ArrayList chunk(int i, List list) {
        // chunk([1, 2, 3, 4], 2) -> [[1, 2], [3, 4]]
        int n_chunks = list.size() / i;

        ArrayList chunks = new ArrayList(n_chunks);

        for (int j = 0; j < n_chunks; j++) {
            int start = j * i;
            int end = (j + 1) * i;
            chunks.add(list.subList(start, end));
        }

        return chunks;
    }

    /**
     * Appends the arguments and then the operator, keeping the arguments-before-operator layout
     * that every helper relies on.
     */
    public final void addOperation(List<Number> args, PathOperation ope) {
        this.operations.addAll(args);
        this.operations.add(ope);
    }

    public final void addOperations(List<List<Number>> args, PathOperation ope) {
        for (List<Number> arg : args) {
            this.addOperation(arg, ope);
        }
    }

    /**
     * Emits operator 13 only while operations is still empty, and otherwise returns values
     * untouched. With a width argument, the first value plus sideBearing becomes the width and the
     * remaining values are returned: [20, 100, 50] with sideBearing 500 emits [0, 520] and returns
     * [100, 50].
     */
    public final List ensureMoveTo(ArrayList<Number> values, boolean hasWidthArg) {
        if (operations.size() > 0) {
            return values;
        }
        if (hasWidthArg) {
            addOperation(Arrays.<Number>asList(0.0F, values.get(0).floatValue() + this.sideBearing), new PathOperation(13));
            return values.subList(1, values.size());
        }
        addOperation(Arrays.<Number>asList(0.0F, this.defaultWidth), new PathOperation(13));
        return values;
    }

    public final void closeIfOpen() {
        // The last entry is checked only when opCount is positive; while opCount is 0, nothing is
        // appended.
        PathOperation lastOp = (opCount > 0) ? (PathOperation) operations.get(operations.size() - 1) : null;

        PathOperation closePath = new PathOperation(9);
        // Skips the append when the last entry already equals a close operation, so calling this
        // twice adds only one close.
        if (lastOp != null && !closePath.equals(lastOp)) {
            addOperation(Collections.emptyList(), closePath);
        }
    }

    /**
     * Consumes values four at a time, or five when exactly five remain, and writes six-argument
     * curves with zeros on the fixed axes; the direction flips after each curve. Starting
     * vertical, [1,2,3,4,5,6,7,8] gives [1,0,2,3,0,4] and then [0,5,6,7,8,0].
     */
    public final void addCurves(ArrayList<Number> values, boolean isVertical) {
        // every curve segment is emitted as operator 8
        while (values.size() >= 4) {
            boolean isFifeArgs = values.size() == 5;
            if (isVertical) {
                addOperation(
                        Arrays.asList(
                                values.get(0),
                                0,
                                values.get(1),
                                values.get(2),
                                isFifeArgs ? values.get(4) : 0,
                                values.get(3)
                        ),
                        new PathOperation(8)
                );
            } else {
                addOperation(
                        Arrays.asList(
                                0,
                                values.get(0),
                                values.get(1),
                                values.get(2),
                                values.get(3),
                                isFifeArgs ? values.get(4) : 0
                        ),
                        new PathOperation(8)
                );
            }
            // Copies the remainder so the next round indexes from zero. Fewer than four leftover
            // values end the loop and are not used.
            values = new ArrayList<>(values.subList(isFifeArgs ? 5 : 4, values.size()));
            isVertical = !isVertical;
        }
    }

    /**
     * Each value becomes one single-argument line, and the operator alternates between 6 (when
     * isVertical) and 7. Starting vertical, [10, 20, 30] gives operators 6, 7, 6.
     */
    public final void addAlternatingLines(ArrayList<Number> values, boolean isVertical) {
        for (Number value : values) {
            PathOperation i = isVertical ? new PathOperation(6) : new PathOperation(7);
            addOperation(Collections.singletonList(value), i);
            isVertical = !isVertical;
        }
    }

    /**
     * Like addCurves, but a count with remainder 1 when divided by 4 puts the extra value at the
     * front, where it fills the otherwise-zero slot of the first curve only. The direction never
     * alternates here. Vertical [9,1,2,3,4] gives [1,9,2,3,4,0], and horizontal gives
     * [9,1,2,3,0,4].
     */
    public final void addAlternatingCurves(ArrayList<Number> values, boolean isVertical) {
        while (values.size() >= 4) {
            boolean isFifeArgs = values.size() % 4 == 1;
            int offset = isFifeArgs ? 1 : 0;

            if (isVertical) {
                this.addOperation(
                        Arrays.asList(
                                values.get(offset),
                                offset != 0 ? values.get(0) : 0,
                                values.get(offset + 1),
                                values.get(offset + 2),
                                values.get(offset + 3),
                                0
                        ),
                        new PathOperation(8)
                );
            } else {
                this.addOperation(
                        Arrays.asList(
                                offset != 0 ? values.get(0) : 0,
                                values.get(offset),
                                values.get(offset + 1),
                                values.get(offset + 2),
                                0,
                                values.get(offset + 3)
                        ),
                        new PathOperation(8)
                );
            }
            values = new ArrayList<>(values.subList(isFifeArgs ? 5 : 4, values.size()));
        }
    }
}
