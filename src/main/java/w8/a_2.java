package w8;

import j8.d_2;
import j8.j_2;
import j8.p_2;

import java.io.InputStream;

import n8.f_2;

import o8.g_2;

import t8.c_2;

public class a_2 extends c_2 implements g8.a_2 {

    public final n8.a_2 s;

    public a_2(p_2 container, n8.a_2 source) {
        super(container, j_2.r1);
        this.s = source;
    }

    @Override
    public final d9.b_2 a() {
        return d9.b_2.d(J().O0(j_2.Z1));
    }

    @Override
    public final InputStream b() {
        return J().f1();
    }

    @Override
    public final f_2 c() {
        // Three outcomes: a wrapper around the dictionary when one is stored, an empty f_2 when
        // the key exists without a dictionary, and null when the key is absent.
        d_2 toc = J().M0(j_2.N2);
        f_2 bookToc = null;
        if (toc != null) {
            bookToc = new f_2(toc, s);
        } else if (J().r.containsKey(j_2.N2)) {
            // the key is present but holds no dictionary
            bookToc = new f_2();
        }
        return bookToc;
    }

    @Override
    public final g_2 d() {
        // The cast throws ClassCastException if the value stored under this key is not a j8.a_2.
        j8.a_2 spine = (j8.a_2) J().O0(j_2.O);
        g_2 spineBook = null;
        // Returns null when no value is stored under the key.
        if (spine != null) {
            spineBook = new g_2(spine);
        }
        return spineBook;
    }
}
