/*
 * Request manager that hands out GlideRequestBuilder instances and makes sure any options it
 * stores are GlideRequestOptions.
 */
package app.pdf2;

import android.content.Context;

import com.bumptech.glide.m_2;
import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.n_2;

import request.LoadOptions;

public final class GlideRequestManager extends n_2 {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, g_2 lifecycle, l_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final m_2 l(Class resourceClass) {
        return new GlideRequestBuilder<>(this.b, this, resourceClass, this.c);
    }

    @Override
    public final void p(LoadOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.p(options);
            return;
        }
        // Any other option type is copied into a fresh GlideRequestOptions through applyOptions,
        // so the superclass always receives the subclass.
        super.p(new GlideRequestOptions().applyOptions(options));
    }

    @Override
    public final m_2 m() {
        return (GlideRequestBuilder) super.m();
    }
}
