package bead;

import pdf.BaseObject;
import pdf.DictionaryObject;
import pdf.NameObject;

import pdfmodel.BaseObjectHolder;

/**
 * Exposes the wrapped bead dictionary as this object's base object.
 */
public final class BeadItem implements BaseObjectHolder {

    public final DictionaryObject node;

    // A new bead links to itself as both next ("N") and previous ("V") bead.
    public BeadItem() {
        this.node = new DictionaryObject();
        this.node.setString(NameObject.of("Type"), "Bead");
        this.node.setItem(NameObject.of("N"), this);
        this.node.setItem(NameObject.of("V"), this);
    }

    /**
     * Wraps an existing bead dictionary as is, without setting Type or the N and V links.
     */
    public BeadItem(DictionaryObject node) {
        this.node = node;
    }

    @Override
    public final BaseObject getBaseObject() {
        return this.node;
    }
}
