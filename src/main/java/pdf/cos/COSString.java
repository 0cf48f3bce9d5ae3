package pdf.cos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.ICOSVisitor;

import com.tom_roush.pdfbox.util.Charsets;

/**
 * This class represents a String object in a PDF document.
 */
public final class COSString extends COSBase
{
    /**
     * True only when the system property is set to "true", ignoring case; read once when the class
     * loads.
     */
    public static final boolean forceParsing = Boolean.getBoolean("com.example.pdfbox.forceParsing");

    public byte[] bytes;

    /**
     * Constructor for use when parsing an existing document.
     *
     * @param bytesValue string as bytes
     */
    public COSString(byte[] bytesValue)
    {
        // Copies the array, so later changes to the caller's array do not reach this string.
        bytes = bytesValue.clone();
    }

    /**
     * Constructor for use when creating a new document.
     *
     * @param value string as String
     */
    public COSString(String value)
    {
        // Single-byte PDFDocEncoding is used only when every char is in the table; one char
        // outside it switches the whole string to UTF-16BE. For example "€" becomes the one byte
        // 0xA0, while "Ā" becomes FE FF 01 00.
        char[] codeUnits = value.toCharArray();
        boolean isAscii = true;
        for (char codeUnit : codeUnits)
        {
            if (!PDFDocEncoding.charToCode.containsKey(codeUnit))
            {
                // use Unicode instead
                isAscii = false;
                break;
            }
        }
        if (isAscii)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (char charindex : value.toCharArray())
            {
                Integer byteindex = PDFDocEncoding.charToCode.get(charindex);
                if (byteindex == null)
                {
                    bos.write(0);
                }
                else
                {
                    bos.write(byteindex);
                }
            }
            bytes = bos.toByteArray();
            return;
        }

        byte[] data = value.getBytes(Charsets.UTF_16BE);
        bytes = new byte[data.length + 2];
        // This FE FF byte order mark is what getString checks to decode the rest as UTF-16BE.
        bytes[0] = (byte) 0xfe;
        bytes[1] = (byte) 0xff;
        System.arraycopy(data, 0, bytes, 2, data.length);
    }

    /**
     * Returns the string, decoded by its byte order mark or else by the PDFDocEncoding.
     */
    public String getString()
    {
        // Fewer than two bytes cannot hold a byte order mark; an empty array yields "".
        if (bytes.length >= 2)
        {
            // Any bytes starting FE FF or FF FE are read as UTF-16, even if written as
            // PDFDocEncoding.
            if ((bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff)
            {
                return new String(bytes, 2, bytes.length - 2, Charsets.UTF_16BE);
    		}
            else if ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe)
            {
                return new String(bytes, 2, bytes.length - 2, Charsets.UTF_16LE);
    		}
    	}
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes)
        {
            int code = b & 0xff;
            if (code >= 256)
            {
                builder.append('?');
            }
            else
            {
                // Codes with no mapping, such as 173, decode to char 0.
                builder.append((char) PDFDocEncoding.codeToChar[code]);
            }
        }
        return builder.toString();
    }

    /**
     * Visitors know the library's string class, so they are handed one holding the same bytes.
     */
    @Override
    public Object accept(ICOSVisitor visitor) throws IOException
    {
        return visitor.visitFromString(new com.tom_roush.pdfbox.cos.COSString(bytes));
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof COSString)
        {
            COSString cosString = (COSString) o;
            // Compares decoded text, so 0x41 and FE FF 00 41 are equal because both read "A".
            return getString().equals(cosString.getString());
    	}
    	return false;
    }

    @Override
    public int hashCode()
    {
        return getString().hashCode();
    }

    @Override
    public String toString()
    {
        return "COSString{" + getString() + "}";
    }
}
