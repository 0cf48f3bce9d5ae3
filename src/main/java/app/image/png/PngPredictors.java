/*
 * Undoes PDF/PNG-style row prediction on bytes as they are written, so the stream underneath
 * receives reconstructed sample rows. createPredictorStream reads the predictor settings from a
 * COSDictionary. It either returns the target stream unchanged or wraps it in
 * PredictorOutputStream. That wrapper collects incoming bytes into currentRow until a full row is
 * in. filterRow then adds back the left, upper or Paeth neighbour, writes the row and swaps it
 * into priorRow so the next row can refer to it. In PNG mode each row is preceded by one
 * filter-type byte, and flush pads and emits any partial row.
 */
package app.image.png;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;

public final class PngPredictors {

    public static OutputStream createPredictorStream(OutputStream output,
            COSDictionary optionSource) {
        int predictor;
        // A missing predictor reads as -1, so -1, 0 and 1 all mean no prediction, and the caller
        // gets the original stream back rather than a wrapper.
        if ((predictor = optionSource.getInt(COSName.PREDICTOR,
                null, -1)) <= 1) {
            return output;
        }
        // Colors is capped at 32 before it reaches rowLength; colors or columns below 1 still pass
        // through here and are rejected when the constructor calls rowLength.
        int colors = Math.min(optionSource.getInt(COSName.COLORS,
                null, 1), 32);
        int bitsPerComponent = optionSource.getInt(
                COSName.BITS_PER_COMPONENT, null, 8);
        int columns = optionSource.getInt(COSName.COLUMNS, null, 1);
        return new PredictorOutputStream(output, predictor, colors,
                bitsPerComponent, columns);
    }

    /**
     * Buffers exactly one row at a time, with bufferPos counting the row bytes already copied. The
     * public mutable fields are the whole state shared between write, filterRow and flush.
     */
    public static final class PredictorOutputStream extends FilterOutputStream {
        public final int colors;
        public final int bitsPerComponent;
        public final int columns;
        public final int bytesPerRow;
        /**
         * Not final because in PNG mode write replaces it with each row's filter byte plus 10,
         * while pngMode keeps the constructor's decision.
         */
        public int predictor;
        public final boolean pngMode;

        /**
         * Starts as all zeros, so the first row's Up, Average and Paeth steps see an upper row of
         * zeros.
         */
        public byte[] priorRow;
        public byte[] currentRow;
        public int bufferPos = 0;
        /**
         * Records that the current row's filter byte was already consumed, so a write call that
         * ends right after that byte does not make the next call's first byte another filter byte.
         */
        public boolean sawPredictorByte = false;

        public PredictorOutputStream(OutputStream outputStream, int predictor, int colors,
                int bitsPerComponent, int columns) {
            super(outputStream);
            this.predictor = predictor;
            this.colors = colors;
            this.bitsPerComponent = bitsPerComponent;
            this.columns = columns;
            this.bytesPerRow = rowLength(this.colors, this.bitsPerComponent, this.columns);
            this.pngMode = this.predictor >= 10;
            this.currentRow = new byte[this.bytesPerRow];
            this.priorRow = new byte[this.bytesPerRow];
        }

        /**
         * Computes bytes per row as ceil(colors * bitsPerComponent * columns / 8). For example, 3
         * colours at 8 bits and 100 columns give 2400 bits and 300 bytes, and 1 colour at 1 bit
         * and 10 columns give 10 bits rounded up to 2 bytes. Bit depths other than 1, 2, 4, 8 and
         * 16 throw IllegalArgumentException, as do products that overflow long or exceed
         * Integer.MAX_VALUE - 8.
         */
        private static int rowLength(int colors, int bitsPerComponent, int columns) {
            if (colors < 1 || columns < 1) {
                throw new IllegalArgumentException("Invalid predictor colors or columns");
            }
            switch (bitsPerComponent) {
                case 1:
                case 2:
                case 4:
                case 8:
                case 16:
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Invalid predictor bits per component: " + bitsPerComponent);
            }
            long bytes;
            try {
                long bits = Math.multiplyExact(
                        Math.multiplyExact((long) colors, (long) bitsPerComponent),
                        (long) columns);
                bytes = (bits + 7) / 8;
            } catch (ArithmeticException e) {
                throw new IllegalArgumentException("Predictor row length too large", e);
            }
            if (bytes > Integer.MAX_VALUE - 8) {
                throw new IllegalArgumentException("Predictor row length too large");
            }
            return (int) bytes;
        }

        @Override
        public final void write(byte[] b) throws IOException {
            write(b, 0, b.length);
        }

        @Override
        public final void write(byte[] b, int off, int len) throws IOException {
            int max = off + len;
            // i advances either by one filter byte or by a copied chunk, so a buffer may end
            // mid-row and the next call resumes at bufferPos.
            for (int i = off; i < max; ) {
                if (pngMode && bufferPos == 0 && !sawPredictorByte) {
                    // in PNG mode the first byte of each row selects that row's filter type
                    predictor = b[i++] + 10;
                    sawPredictorByte = true;
                } else {
                    int remaining = max - i;
                    int capacity = bytesPerRow - bufferPos;
                    // Copies only up to the end of the current row, so bytes for the next row stay
                    // in b for a later loop pass, after that row's filter byte has been read.
                    int copyLength = Math.min(capacity, remaining);
                    System.arraycopy(b, i, currentRow, bufferPos, copyLength);
                    bufferPos += copyLength;
                    i += copyLength;
                    if (bufferPos == currentRow.length) {
                        filterRow();
                    }
                }
            }
        }

        /**
         * Single-byte writes are rejected; callers must use the array forms.
         */
        @Override
        public final void write(int b) {
            throw new UnsupportedOperationException("Not supported");
        }

        /**
         * Reverses the prediction in place on currentRow using the decoded priorRow and writes the
         * row. It then swaps the two arrays and clears bufferPos and sawPredictorByte so the next
         * row starts fresh. Predictor 1 and unknown values pass the row through unchanged.
         */
        public final void filterRow() throws IOException {
            int filter = predictor;
            byte[] curr = currentRow;
            byte[] prev = priorRow;

            if (filter != 1) {
                // Bytes per pixel, rounded up so sub-byte depths give 1; for example, 3 colours at
                // 16 bits give 6, and 1 colour at 4 bits gives 1.
                int bpp = (colors * bitsPerComponent + 7) / 8;
                int length = curr.length;
                switch (filter) {
                    case 2:
                        // For predictor 2, each sample gets the sample one pixel to its left
                        // added, modulo the sample size; first-column pixels have no left
                        // neighbour and stay as they are.
                        if (bitsPerComponent == 8) {
                            for (int i = bpp; i < length; i++) {
                                int sub = curr[i] & 0xff;
                                int left = curr[i - bpp] & 0xff;
                                curr[i] = (byte) ((sub + left) & 0xff);
                            }
                        } else if (bitsPerComponent == 16) {
                            // Samples are big-endian byte pairs. For example, 0xFF10 plus a left
                            // sample of 0x0120 gives 0x10030, and only the low 16 bits, 0x0030,
                            // are stored.
                            for (int i = bpp; i < length-1; i += 2) {
                                int sub = (curr[i] & 0xff) << 8
                                        | (curr[i+1] & 0xff);
                                int left = (curr[i-bpp] & 0xff) << 8
                                        | (curr[i-bpp+1] & 0xff);
                                int total = sub + left;
                                curr[i] = (byte) ((total >> 8) & 0xff);
                                curr[i+1] = (byte) (total & 0xff);
                            }
                        } else if (bitsPerComponent == 1 && colors == 1) {
                            // At one bit per pixel, adding modulo 2 is XOR with the previous bit.
                            // At a byte boundary that bit is the lowest bit of the prior byte, and
                            // it is 0 for the very first pixel.
                            for (int i = 0; i < length; i++) {
                                for (int b = 7; b >= 0; b--) {
                                    int sub = (curr[i] >> b) & 0x1;
                                    int left = i == 0 && b == 7 ? 0 : b == 7
                                            ? curr[i-1] & 0x1 : (curr[i] >> (b+1)) & 0x1;
                                    int sum = sub + left;
                                    if ((sum & 0x1) == 0) {
                                        curr[i] &= ~(1 << b);
                                    } else {
                                        curr[i] |= 1 << b;
                                    }
                                }
                            }
                        } else {
                            // Covers the other sub-byte cases (2 or 4 bits, or 1 bit with several
                            // colours). i walks sample indexes from the second pixel and finds
                            // each sample and its left neighbour by bit offset. For example, at 4
                            // bits and 1 colour, i = 1 gives startBit 4, index 0 and shift 0, and
                            // its left sample sits at shift 4 of the same byte.
                            int max = columns * colors;
                            for (int i = colors; i < max; i++) {
                                int startBit = i * bitsPerComponent;
                                int index = startBit / 8;
                                int startBitSub = startBit % 8;
                                int currentShift = 8 - startBitSub - bitsPerComponent;

                                int leftStartBit = (i-colors)*bitsPerComponent;
                                int indexLeft = leftStartBit / 8;
                                int leftStartBitSub = leftStartBit % 8;
                                int leftShift = 8 - leftStartBitSub - bitsPerComponent;

                                int mask = (1 << bitsPerComponent) - 1;

                                int sub = (curr[index] >>> currentShift) & mask;
                                int left = (curr[indexLeft] >>> leftShift) & mask;
                                int sum = (sub + left) & mask;

                                // Clears only this sample's bits and ORs in the new sum, leaving
                                // neighbouring samples packed in the same byte untouched.
                                int inverseMask = (~(mask << currentShift)) & 0xff;
                                int r = (sum << currentShift) & 0xff;
                                curr[index] = (byte) (inverseMask & curr[index] | r);
                            }
                        }
                        break;
                    case 11:
                        // PNG Sub: the first bpp bytes have no left neighbour and stay unchanged,
                        // and the cast truncates the sum back to a byte.
                        for (int i = bpp; i < length; i++) {
                            int sub = curr[i] & 0xff;
                            sub += curr[i - bpp] & 0xff;
                            curr[i] = (byte) sub;
                        }
                        break;
                    case 12:
                        // PNG Up: adds the byte at the same position in the previous decoded row.
                        for (int i = 0; i < length; i++) {
                            int sub = curr[i] & 0xff;
                            int up = prev[i] & 0xff;
                            curr[i] = (byte) ((sub + up) & 0xff);
                        }
                        break;
                    case 13:
                        // PNG Average: adds the floor of the mean of the left and upper bytes,
                        // with left taken as 0 in the first pixel.
                        for (int i = 0; i < length; i++) {
                            int sub = curr[i] & 0xff;
                            int left = i - bpp >= 0 ? curr[i - bpp] & 0xff : 0;
                            int up = prev[i] & 0xff;
                            curr[i] = (byte) (sub + ((left + up) / 2) & 0xff);
                        }
                        break;
                    case 14:
                        // PNG Paeth estimates a + b - c and picks whichever of left (a), up (b) or
                        // upper-left (c) is closest. Ties go to a, then b, and c is reused to hold
                        // the winner. For example, a = 10, b = 20 and c = 15 give an estimate of
                        // 15 and distances 5, 5 and 0, so 15 is added.
                        for (int i = 0; i < length; i++) {
                            int x = curr[i] & 0xff;
                            int a = i - bpp >= 0 ? curr[i - bpp] & 0xff : 0;
                            int b = prev[i] & 0xff;
                            int c = i - bpp >= 0 ? prev[i - bpp] & 0xff : 0;
                            int paeth = a + b - c;
                            int pPR = Math.abs(paeth - a);
                            int pPRY = Math.abs(paeth - b);
                            int pPRXY = Math.abs(paeth - c);
                            if (pPR <= pPRY && pPR <= pPRXY) {
                                c = a;
                            } else if (pPRY <= pPRXY) {
                                c = b;
                            }
                            curr[i] = (byte) ((x + c) & 0xff);
                        }
                        break;
                    default :
                        break;
                }
            }
            // The decoded row is written before the swap; after the swap it becomes priorRow,
            // which the Up, Average and Paeth steps on the next row depend on.
            out.write(currentRow);
            byte[] temp = priorRow;
            priorRow = currentRow;
            currentRow = temp;
            bufferPos = 0;
            sawPredictorByte = false;
        }

        @Override
        public final void flush() throws IOException {
            // A trailing partial row is zero-filled to full width and decoded so the bytes already
            // received still reach the underlying stream; an empty buffer emits nothing.
            if (bufferPos > 0) {
                Arrays.fill(currentRow, bufferPos, bytesPerRow, (byte) 0);
                filterRow();
            }
            super.flush();
        }
    }
}
