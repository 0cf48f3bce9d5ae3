package app.reflect;

import java.lang.annotation.Annotation;

import source.ElementSource;

public final class AnnotationWrapper implements ElementSource {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    /**
     * Nothing to resolve; the wrapper only holds the annotation.
     */
    @Override
    public final void resolve() {
    }
}
