/*
 * Wraps a PDF bead dictionary so PDFBox can treat it as a COS object; the bead's state lives
 * entirely in the node dictionary.
 */
package bead;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public final class BeadItem implements COSObjectable {

    public final COSDictionary node;

    // A new bead links to itself as both next ("N") and previous ("V") bead.
    public BeadItem() {
        this.node = new COSDictionary();
        this.node.setString(COSName.getPDFName("Type"), "Bead");
        this.node.setItem(COSName.getPDFName("N"), this);
        this.node.setItem(COSName.getPDFName("V"), this);
    }

    /**
     * Wraps an existing dictionary as is, with no Type or N/V links added, so beads read from a
     * document keep their own values.
     */
    public BeadItem(COSDictionary node) {
        this.node = node;
    }

    @Override
    public final COSBase getCOSObject() {
        return this.node;
    }
}
