/*
 * A final PDXObject subclass whose only constructor passes its PDStream and COSName arguments
 * straight to PDXObject.
 */
package app.bookshelf.base;

import com.tom_roush.pdfbox.cos.COSName;

import com.tom_roush.pdfbox.pdmodel.common.PDStream;

import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;

public final class BookShelfDatabaseBase extends PDXObject {
   public BookShelfDatabaseBase(PDStream config, COSName shelfDao) {
      super(config, shelfDao);
   }
}
