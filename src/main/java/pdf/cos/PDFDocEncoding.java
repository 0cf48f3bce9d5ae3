/*
 * Builds two lookup tables for the PDFDocEncoding when the class loads: codeToChar from byte code
 * to character, and charToCode back. The static block first maps most codes to the same character
 * value, then fills the skipped ranges with explicit characters.
 */
package pdf.cos;

import java.util.HashMap;

/**
 * Mapping between characters and codes of the PDFDocEncoding.
 */
public final class PDFDocEncoding
{

    public static final HashMap<Character, Integer> charToCode = new HashMap<Character, Integer>(256);

    public static void addMapping(char c, int i)
    {
        codeToChar[i] = c;
        charToCode.put(c, i);
    }

    public static final int[] codeToChar = new int[256];
    /**
     * Runs after both field initializers above, since static initialization follows source order;
     * placed earlier, it would write into null tables.
     */
    static
    {
        for (int i = 0; i < 256; i++)
        {
            // Codes 24–31 and 127–160 are skipped here and set below; 173 is never mapped, so
            // codeToChar[173] stays 0 and no character encodes to it.
            if ((i > 23 && i < 32) || (i > 126 && i < 161) || i == 173)
            {
                continue;
            }
            addMapping((char) i, i);
        }
        addMapping((char) 0x02D8, 24);
        addMapping((char) 0x02C7, 25);
        addMapping((char) 0x02C6, 26);
        addMapping((char) 0x02D9, 27);
        addMapping((char) 0x02DD, 28);
        addMapping((char) 0x02DB, 29);
        addMapping((char) 0x02DA, 30);
        addMapping((char) 0x02DC, 31);
        addMapping((char) 0xFFFD, 127);
        addMapping((char) 0x2022, 128);
        addMapping((char) 0x2020, 129);
        addMapping((char) 0x2021, 130);
        addMapping((char) 0x2026, 131);
        addMapping((char) 0x2014, 132);
        addMapping((char) 0x2013, 133);
        addMapping((char) 0x0192, 134);
        addMapping((char) 0x2044, 135);
        addMapping((char) 0x2039, 136);
        addMapping((char) 0x203A, 137);
        addMapping((char) 0x2212, 138);
        addMapping((char) 0x2030, 139);
        addMapping((char) 0x201E, 140);
        addMapping((char) 0x201C, 141);
        addMapping((char) 0x201D, 142);
        addMapping((char) 0x2018, 143);
        addMapping((char) 0x2019, 144);
        addMapping((char) 0x201A, 145);
        addMapping((char) 0x2122, 146);
        addMapping((char) 0xFB01, 147);
        addMapping((char) 0xFB02, 148);
        addMapping((char) 0x0141, 149);
        addMapping((char) 0x0152, 150);
        addMapping((char) 0x0160, 151);
        addMapping((char) 0x0178, 152);
        addMapping((char) 0x017D, 153);
        addMapping((char) 0x0131, 154);
        addMapping((char) 0x0142, 155);
        addMapping((char) 0x0153, 156);
        addMapping((char) 0x0161, 157);
        addMapping((char) 0x017E, 158);
        // Code 127 above maps to the same character, so this later put makes charToCode return 159
        // for it, while codeToChar keeps both entries.
        addMapping((char) 0xFFFD, 159);
        addMapping((char) 0x20AC, 160);
    }

}
