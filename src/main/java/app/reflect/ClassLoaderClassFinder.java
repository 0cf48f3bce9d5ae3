/*
 * Answers class and package lookups by loading classes through one class loader. A package is
 * wrapped straight from its name with no check that it exists. A class request is turned into a
 * binary name and loaded, then wrapped, and it gives null when the loader returns no class.
 */
package app.reflect;

import androidx.emoji2.text.Emoji2Config;

import classfinder.JavaClassLookup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import structure.ReflectClass;
import structure.ReflectPackage;

import text.Strings;

public final class ClassLoaderClassFinder implements JavaClassLookup {
    public final ClassLoader classLoader;

    public ClassLoaderClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final ReflectPackage findPackage(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return new ReflectPackage(fqName);
    }

    @Override
    public final void onPackageRequested(FqName packageFqName) {
        // Package requests need no bookkeeping here, so only the argument is checked.
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
    }

    @Override
    public final ReflectClass findClass(JavaClassLookup.Request request) {
        ClassId classId = request.classId;
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        // Nested classes are loaded by their binary name.
        String className = Strings.replace(classId.getRelativeClassName().asString(), '.', '$');
        // Example: package a.b and relative name Outer.Inner give a.b.Outer$Inner; in the root
        // package the prefix and dot are left out.
        String fullName = !packageFqName.isRoot() ? packageFqName.asString() + "." + className : className;
        Class kotlinClass = Emoji2Config.tryLoadClass(this.classLoader, fullName);
        if (kotlinClass != null) {
            return new ReflectClass(kotlinClass);
        }
        return null;
    }
}
