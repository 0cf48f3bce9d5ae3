/*
 * A single shared function object that maps a DesignSetting to its design: q casts its argument,
 * passes it to de.j_2.f with the label "it", and returns getDesign().
 */
package app.alrivia;

import app.model.DesignSetting;

public final class ModelUnwrapFunction extends de.l_2 implements ce.l_2 {
    public static final ModelUnwrapFunction INSTANCE;

    static {
        ModelUnwrapFunction func = new ModelUnwrapFunction(1);
        INSTANCE = func;
    }

    public ModelUnwrapFunction(int i) {
        super(i);
    }

    @Override
    public final Object q(Object o) {
        DesignSetting setting = (DesignSetting) o;
        de.j_2.f(setting, "it");
        return setting.getDesign();
    }
}
