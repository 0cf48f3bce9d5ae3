package app.di;

import androidx.lifecycle.f0_2;

import core.ViewModelModule;
import java.util.Collections;
import java.util.Map;
import app.util.MapFactory;

public final class ViewModelComponent
        extends BaseActivity {

    public static final class Defaults {

        public static final int DEFAULT_ID = 0;
    }

    public final ApplicationComponent component;
    public final AppComponent module;
    public final ViewModelComponent self = this;

    public ViewModelComponent(AppComponent module, ApplicationComponent component) {

        this.module = module;
        this.component = component;
    }


    @Override
    public final ViewModelModule.Config createFactory() {
        f0_2 mapBuilder = new f0_2();
        Boolean value = Boolean.TRUE;
        Map map = mapBuilder.a;
        // Every key maps to TRUE; only the presence of a class name as a key carries meaning.
        map.put("ib.i", value);
        map.put("jb.g", value);
        map.put("ob.d", value);
        map.put("qb.k", value);
        map.put("sb.e", value);
        map.put("ub.s", value);
        map.put("ub.v", value);
        map.put("vb.j", value);
        map.put("wb.f0", value);
        map.put("yb.l", value);
        map.put("yb.w", value);
        map.put("wb.q0", value);
        map.put("wb.g1", value);
        map.put("tc.j", value);
        map.put("wb.m1", value);
        map.put("ac.e", value);
        map.put("jp.co.talvaza.activity.ui.pdf_blank_cut.c", value);
        map.put("dc.k", value);
        map.put("dc.m", value);
        map.put("fc.i", value);
        map.put("hc.s", value);
        map.put("jc.f", value);
        map.put("jp.co.talvaza.activity.ui.pdf_setting.d", value);
        map.put("qc.j", value);
        map.put("oc.n", value);
        map.put("tc.q", value);
        map.put("nc.f", value);
        map.put("qc.b0", value);
        map.put("rc.e", value);
        map.put("tc.t", value);
        map.put("sc.l", value);
        map.put("tc.a0", value);
        // An empty map becomes the shared empty map, otherwise a read-only view over the builder's
        // map.
        Map keys = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        MapFactory mapFactory = new MapFactory<>(keys);
        // The builder gets the same module and component this object holds, so both share one
        // graph.
        ViewModelBuilder builder = new ViewModelBuilder(this.module, this.component);
        return new ViewModelModule.Config(mapFactory, builder);
    }

    @Override
    public final SubcomponentHolder newSubcomponent() {
        // The holder receives this instance as its parent component.
        return new SubcomponentHolder(this.module, this.component, this.self);
    }

    /**
     * Empty overrides; these hooks do nothing for this component.
     */
    @Override
    public final void inject() {
    }

    @Override
    public final void inject2() {
    }

    @Override
    public final void onStop() {
    }

}
