/*
 * Tokenizes a CFF Type 2 charstring into one flat list of Number operands and PathOperation
 * operators, inlining local and global subroutine calls into that same list. A glyph is parsed
 * with primary true, which resets the stem counts, the nesting depth and the stack. Recursive
 * subroutine parses pass false, so they append to the caller's list and keep its stem counts.
 * readOperator counts stems from the numbers before stem operators. Hint mask operators carry one
 * bit per stem, and that count sets how many mask bytes to read.
 */
package font.charstring;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public final class CharStringParser {
    /**
     * Stems declared so far in the current glyph, including those declared inside subroutines.
     * Only a primary parse resets them.
     */
    public int hstemCount;
    public int vstemCount;
    /**
     * Output list shared across subroutine recursion. A primary parse replaces it with a new list
     * rather than clearing it, so a list returned earlier is left as it was.
     */
    public ArrayList stack;

    // Type 2 charstring subroutine nesting limit
    private static final int MAX_SUBR_DEPTH = 10;
    /**
     * Current subroutine nesting. A call made at depth 10 is skipped, but its index operand has
     * already been popped.
     */
    private int subrDepth;

    /**
     * Decodes one Type 2 operand from its first byte b0, reading any further bytes from reader.
     * Byte 139 gives 0. Byte 247 followed by 0 gives 108. Byte 251 followed by 10 gives -118.
     * Operator bytes (0 to 27 and 29 to 31) throw IllegalArgumentException here.
     */
    public static Number readNumber(int b0, CharStringReader reader) throws EOFException {
        Number v;
        if (b0 == 28) {
            // The short cast sign-extends the 16-bit value, so the result ranges from -32768 to
            // 32767.
            v = (int) (short) reader.readShort();
        } else if (b0 >= 32 && b0 <= 246) {
            v = b0 - 139;
        } else if (b0 >= 247 && b0 <= 250) {
            int b1 = reader.readUnsignedByte();
            v = (b0 - 247) * 256 + b1 + 108;
        } else if (b0 >= 251 && b0 <= 254) {
            int b1 = reader.readUnsignedByte();
            v = -(b0 - 251) * 256 - b1 - 108;
        } else if (b0 == 255) {
            v = (short) reader.readShort() + reader.readShort() / 65535.; // a 16.16 number (2 bytes of integer part and 2 bytes of fractional part)
        } else
            throw new IllegalArgumentException();
        return v;
    }

    public final List<Object> parseCharString(byte[] code, byte[][] globalSubrs, byte[][] localSubrs, boolean primary) throws EOFException {
        if (primary) {
            hstemCount = 0;
            vstemCount = 0;
            this.stack = new ArrayList<>();
            subrDepth = 0;
        }

        CharStringReader reader = new CharStringReader(code);
        // Without subroutines, codes 10 and 29 are not treated as calls and reach readOperator as
        // plain operators.
        boolean hasSubrs = (localSubrs != null && localSubrs.length > 0);
        boolean hasGSubrs = (globalSubrs != null && globalSubrs.length > 0);
        while (reader.position < ((byte[]) reader.data).length) {
            int term = reader.readUnsignedByte();

            if (term == 10 && hasSubrs) {
                // Pops the index pushed before the call and adds the standard bias: 107 below 1240
                // subroutines, 1131 below 33900, and 32768 otherwise. With 10 local subroutines,
                // an operand of -107 selects entry 0.
                int subrIndex = (int) stack.remove(stack.size() - 1) +
                        (localSubrs.length < 1240 ? 107 : localSubrs.length < 33900 ? 1131 : 32768);
                // An out-of-range index, or a call past the depth limit, is ignored and emits
                // nothing.
                if (subrIndex >= 0 && subrIndex < localSubrs.length && subrDepth < MAX_SUBR_DEPTH) {
                    subrDepth++;
                    try {
                        parseCharString(localSubrs[subrIndex], globalSubrs, localSubrs, false);
                    } finally {
                        subrDepth--;
                    }

                    // ensure endchar removed
                    Object e = stack.get(stack.size() - 1);
                    if (e instanceof PathOperation && ((PathOperation) e).operands.codes[0] == 11)
                        stack.remove(stack.size() - 1);
                }
            } else if (term == 29 && hasGSubrs) {
                // Same bias rule as the local call, sized by the global subroutine count.
                int subrIndex = (int) stack.remove(stack.size() - 1) +
                        (globalSubrs.length < 1240 ? 107 : globalSubrs.length < 33900 ? 1131 : 32768);
                if (subrIndex >= 0 && subrIndex < globalSubrs.length && subrDepth < MAX_SUBR_DEPTH) {
                    subrDepth++;
                    try {
                        parseCharString(globalSubrs[subrIndex], globalSubrs, localSubrs, false);
                    } finally {
                        subrDepth--;
                    }

                    // ensure endchar removed
                    Object e = stack.get(stack.size() - 1);
                    if (e instanceof PathOperation && ((PathOperation) e).operands.codes[0] == 11)
                        stack.remove(stack.size() - 1);
                }
            } else if (term >= 0 && term <= 27) {
                stack.add(readOperator(term, reader));
            } else if (term == 28) {
                stack.add(readNumber(term, reader));
            } else if (term >= 29 && term <= 31) {
                stack.add(readOperator(term, reader));
            } else if (term >= 32 && term <= 255) {
                stack.add(readNumber(term, reader));
            } else {
                throw new IllegalArgumentException();
            }
        }

        return stack;
    }

    /**
     * Returns the run of numbers at the top of the stack back to the latest operator, in pushed
     * order. For example, [op, 1, 2, 3] gives [1, 2, 3], and a stack ending in an operator gives
     * an empty list.
     */
    public final ArrayList stackNumbers() {
        ArrayList r = new ArrayList();
        for (int i = stack.size() - 1; i > -1; i--) {
            Object e = stack.get(i);
            if (e instanceof Number)
                r.add(0, e);
            else
                break;
        }
        return r;
    }

    public final PathOperation readOperator(int term, CharStringReader reader) throws EOFException {
        // Each pair of pending numbers declares one stem. An odd leading width is dropped by the
        // integer division, so 5 numbers count as 2 stems. The mask operators 19 and 20 also count
        // pending pairs as vertical stems.
        if (term == 1 || term == 18) { // hstem
            this.hstemCount += (stackNumbers().size() / 2);
        } else if (term == 3 || term == 19 || term == 20 || term == 23) {
            this.vstemCount += (stackNumbers().size() / 2);
        }

        // Escape byte 12 combines with the following byte to form a two-byte operator.
        if (term == 12) {
            int term2 = reader.readUnsignedByte();
            return new PathOperation(term, term2);
        } else if (term == 19 || term == 20) { // hint mask bytes, one bit per stem
            // One mask bit per stem, rounded up to whole bytes. With 3 horizontal and 6 vertical
            // stems there are 9 bits, so 2 bytes are read and codes holds 3 entries.
            int count = (hstemCount + vstemCount) / 8;
            if ((hstemCount + vstemCount) % 8 > 0)
                count++;
            int[] codes = new int[count + 1];
            codes[0] = term;
            for (int i = 1; i < codes.length; i++)
                codes[i] = reader.readUnsignedByte();
            PathOperation po = new PathOperation();
            PathOperation.Operands os = new PathOperation.Operands();
            os.codes = codes;
            po.operands = os;
            return po;
        } else {
            return new PathOperation(term);
        }
    }
}
