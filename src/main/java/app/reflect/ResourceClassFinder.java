/*
 * Finds Kotlin class headers and built-ins metadata streams for one class loader. Both
 * findKotlinClass overloads build a class name, load that class through the held loader and wrap
 * the header read from it. A class that does not load, or has no header, gives null.
 * findBuiltInsData returns a resource stream only for packages under the built-ins package and
 * null for all others.
 */
package app.reflect;

import androidx.emoji2.text.Emoji2Config;

import builtins.BuiltInNames;

import java.io.InputStream;

import javamodel.JavaClassModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlinfinder.KotlinClassLookup;

import serialization.BuiltInsProtocol;
import serialization.BuiltInsResourceLoader;

import text.Strings;

public final class ResourceClassFinder implements KotlinClassLookup {
    public final ClassLoader classLoader;
    public final BuiltInsResourceLoader resourceLoader;

    public ResourceClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.resourceLoader = new BuiltInsResourceLoader();
    }

    @Override
    public final KotlinClassLookup.Result.KotlinClass findKotlinClass(JavaClassModel javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        // The name comes from the model's fully qualified name; a model without one gives null
        // before any loading is tried.
        String name = null;
        FqName packageFqName = javaClass.getFqName();
        if(packageFqName != null) {
            name = packageFqName.asString();
        }
        if(name == null) {
            return null;
        }
        Class kotlinClass = Emoji2Config.tryLoadClass(this.classLoader, name);
        if(kotlinClass != null) {
            // A null header from Factory.create also gives null instead of an empty result.
            ReflectedKotlinClass header = ReflectedKotlinClass.Factory.create(kotlinClass);
            if(header != null) {
                return new KotlinClassLookup.Result.KotlinClass(header);
            }
        }
        return null;
    }

    // Built-ins metadata is read from class path resources, falling back to the system class loader.
    @Override
    public final InputStream findBuiltInsData(FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        // Packages outside the built-ins package have no metadata resource here, so they fall
        // through to null.
        if(packageFqName.startsWith(BuiltInNames.BUILT_INS_PACKAGE)) {
            BuiltInsProtocol.INSTANCE.getClass();
            String path = BuiltInsProtocol.getBuiltInsFilePath(packageFqName);
            this.resourceLoader.getClass();
            Intrinsics.checkNotNullParameter(path, "path");
            // The resource is looked up through the loader that loaded BuiltInsResourceLoader, not
            // through this finder's classLoader field; a null loader, as for bootstrap classes,
            // goes straight to the system lookup.
            ClassLoader classLoader = BuiltInsResourceLoader.class.getClassLoader();
            InputStream stream = classLoader == null ? null : classLoader.getResourceAsStream(path);
            // The system class loader is tried only when the first lookup found nothing, and its
            // result, which may be null, is returned as is.
            return stream == null ? ClassLoader.getSystemResourceAsStream(path) : stream;
        }
        return null;
    }

    @Override
    public final KotlinClassLookup.Result.KotlinClass findKotlinClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        String className = Strings.replace(classId.getRelativeClassName().asString(), '.', '$');
        // Same binary-name rule as the Java class finder: dots in the relative name become $, and
        // the package prefix is added unless it is the root package, so package p with Outer.Inner
        // gives p.Outer$Inner.
        String fullName = !classId.getPackageFqName().isRoot() ? classId.getPackageFqName() + "." + className : className;
        Class kotlinClass = Emoji2Config.tryLoadClass(this.classLoader, fullName);
        if(kotlinClass != null) {
            ReflectedKotlinClass header = ReflectedKotlinClass.Factory.create(kotlinClass);
            if(header != null) {
                return new KotlinClassLookup.Result.KotlinClass(header);
            }
        }
        return null;
    }
}
