/*
 * Builds a name-keyed index over one class element's methods, functions and fields, keeping only
 * members the caller's predicate accepts. The constructor fills three LinkedHashMaps eagerly, in
 * the source's iteration order. Methods are grouped into per-name lists so overloads survive,
 * while functions and fields keep one entry per name. Methods must also pass
 * MethodVisibilityFilter, which drops interface declarations of parameterless toString and
 * hashCode and of equals(Object). getClassNames and getFunctionNames re-run the filtering on every
 * call, whereas the lookups and getFieldNames read the prebuilt maps.
 */
package app.reflect.members;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import collections.EmptyIterator;
import collections.EmptyList;
import collections.IterableSupport;
import collections.MapSupport;
import collections.SizeSupport;

import functions.Function1;

import internal.Function1Base;
import internal.ParamChecksKt;

import names.Identifier;
import names.QualifiedName;

import sequences.FilteredSequence;
import sequences.FilteredSequenceIterator;
import sequences.SequenceSupport;

import structure.ClassElement;
import structure.ClassifierElement;
import structure.ClassifierTypeElement;
import structure.FieldElement;
import structure.FunctionElement;
import structure.MemberElement;
import structure.MethodElement;
import structure.NamedElement;
import structure.ParameterElement;

import types.TypeInfo;

/**
 * A {@link ClassElement} wrapper that filters its members given the filtering predicate
 */
public final class DeclaredMemberIndex implements MemberIndex {

    public final ClassElement jClass;
    /**
     * Applied to methods (through methodFilter), functions and fields alike; each call must return
     * a non-null Boolean, since the result is unboxed.
     */
    public final Function1<MemberElement, Boolean> memberFilter;
    /**
     * Wraps memberFilter with the interface-method checks; it is created before the method loop,
     * which depends on it.
     */
    public final MethodVisibilityFilter methodFilter;

    /**
     * Each list keeps overloads in iteration order.
     */
    public final LinkedHashMap<Identifier, List<MethodElement>> methodsByName;
    /**
     * One field per name; a later duplicate replaces an earlier one.
     */
    public final LinkedHashMap<Identifier, FieldElement> fieldsByName;
    public final LinkedHashMap<Identifier, FunctionElement> functionsByName;

    public DeclaredMemberIndex(ClassElement jClass, Function1<? super MemberElement, Boolean> memberFilter) {
        ParamChecksKt.checkNotNullParameter(jClass, "jClass");
        ParamChecksKt.checkNotNullParameter(memberFilter, "memberFilter");
        this.jClass = jClass;
        this.memberFilter = (Function1<MemberElement, Boolean>) memberFilter;
        this.methodFilter = new MethodVisibilityFilter();

        FilteredSequence methods = SequenceSupport.filter(IterableSupport.asSequence(jClass.getMethods()), methodFilter);
        LinkedHashMap<Identifier, List<MethodElement>> methodGroups = new LinkedHashMap<>();
        FilteredSequenceIterator methodIterator = new FilteredSequenceIterator(methods);
        while (methodIterator.hasNext()) {
            MethodElement method = (MethodElement) methodIterator.next();
            Identifier name = method.getName();
            List<MethodElement> group = methodGroups.get(name);
            // The first method seen with a name creates its list. For example, methods get, get,
            // set give {get=[first, second], set=[third]}.
            if (group == null) {
                group = new ArrayList<>();
                methodGroups.put(name, group);
            }
            group.add(method);
        }
        this.methodsByName = methodGroups;

        FilteredSequence functions = SequenceSupport.filter(IterableSupport.asSequence(this.jClass.getFunctions()), this.memberFilter);
        LinkedHashMap<Identifier, FunctionElement> functionMap = new LinkedHashMap<>();
        FilteredSequenceIterator functionIterator = new FilteredSequenceIterator(functions);
        while (functionIterator.hasNext()) {
            FunctionElement function = (FunctionElement) functionIterator.next();
            // A later function with the same name overwrites the earlier entry.
            functionMap.put(function.getName(), function);
        }
        this.functionsByName = functionMap;

        // The field list is requested, and its entries are read through the member filter.
        this.jClass.getFields();
        Function1<MemberElement, Boolean> filter = this.memberFilter;
        List<Object> acceptedFields = new ArrayList<>();
        Iterator<?> it = this.jClass.getFields().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Unboxing the predicate's result throws if it returns null.
            if ((Boolean) ((Function1) filter).invoke(next)) {
                acceptedFields.add(next);
            }
        }
        // The map is sized from the accepted-field count through mapCapacity, and any result under
        // 16 is raised to 16.
        int capacity = MapSupport.mapCapacity(SizeSupport.collectionSizeOrDefault(acceptedFields, 10));
        LinkedHashMap<Identifier, FieldElement> fieldMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object field : acceptedFields) {
            // Entries go in in the filtered order, so the last field with a given name wins.
            fieldMap.put(((FieldElement) field).getName(), (FieldElement) field);
        }
        this.fieldsByName = fieldMap;
    }

    @Override
    public Set<Identifier> getClassNames() {
        // Recomputed on every call from the method source, not from methodsByName, and returned as
        // a new mutable set of the filtered methods' names.
        FilteredSequence methods = SequenceSupport.filter(IterableSupport.asSequence(jClass.getMethods()), methodFilter);
        LinkedHashSet<Identifier> classNames = new LinkedHashSet<>();
        FilteredSequenceIterator iterator = new FilteredSequenceIterator(methods);
        while (iterator.hasNext()) {
            classNames.add(((NamedElement) iterator.next()).getName());
        }
        return classNames;
    }

    @Override
    public Collection<MethodElement> getMethods(Identifier name) {
        ParamChecksKt.checkNotNullParameter(name, "name");
        List list = methodsByName.get(name);
        // An unknown name yields the shared empty list, never null.
        return list != null ? list : EmptyList.INSTANCE;
    }

    @Override
    public FieldElement getField(Identifier name) {
        ParamChecksKt.checkNotNullParameter(name, "name");
        // Null when no accepted field has this name.
        return fieldsByName.get(name);
    }

    @Override
    public FunctionElement getFunction(Identifier name) {
        ParamChecksKt.checkNotNullParameter(name, "name");
        return functionsByName.get(name);
    }

    @Override
    public Set<Identifier> getFieldNames() {
        // Returns the map's live key set rather than a copy, so removing a name from it also
        // removes that field from the index.
        return fieldsByName.keySet();
    }

    @Override
    public Set<Identifier> getFunctionNames() {
        // Recomputed per call from the function source with the same predicate the constructor
        // used.
        FilteredSequence functions = SequenceSupport.filter(IterableSupport.asSequence(jClass.getFunctions()), memberFilter);
        LinkedHashSet<Identifier> functionNames = new LinkedHashSet<>();
        FilteredSequenceIterator iterator = new FilteredSequenceIterator(functions);
        while (iterator.hasNext()) {
            functionNames.add(((NamedElement) iterator.next()).getName());
        }
        return functionNames;
    }

    /**
     * Inner class, so each instance reads the enclosing index's memberFilter.
     */
    final class MethodVisibilityFilter extends Function1Base implements Function1 {
        public MethodVisibilityFilter() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            MethodElement member = (MethodElement) obj;
            ParamChecksKt.checkNotNullParameter(member, "m");
            // memberFilter runs first; a rejection returns FALSE at the end without any name
            // checks.
            boolean acceptedByMemberFilter = ((Boolean) ((Function1) DeclaredMemberIndex.this.memberFilter).invoke(member)).booleanValue();
            if (acceptedByMemberFilter) {
                // Only members whose owner is an interface get the name checks; class members are
                // accepted once memberFilter passes.
                if (member.getOwner().clazz.isInterface()) {
                    String memberName = member.getName().asString();
                    // The hash picks a case and equals confirms the name, because different
                    // strings can share a hash. On a mismatch, break falls through to accepting
                    // the member.
                    switch (memberName.hashCode()) {
                        case -1776922004:
                            if (!memberName.equals("toString")) {
                                break;
                            }
                            // A parameterless toString is dropped, while toString with any
                            // parameters is kept.
                            return Boolean.valueOf(!member.getParameters().isEmpty());
                        case -1295482945:
                            if (!memberName.equals("equals")) {
                                break;
                            }
                            // singleOrNull gives null for zero or several parameters, and such an
                            // equals ends up accepted.
                            ParameterElement parameter = IterableSupport.singleOrNull(member.getParameters());
                            ClassifierTypeElement classifierType = null;
                            TypeInfo type = parameter != null ? parameter.getType() : null;
                            if (type instanceof ClassifierTypeElement) {
                                classifierType = (ClassifierTypeElement) type;
                            }
                            ClassifierTypeElement parameterType = classifierType;
                            if (parameterType != null) {
                                ClassifierElement classifier = parameterType.getClassifier();
                                ClassElement classElement = classifier instanceof ClassElement ? (ClassElement) classifier : null;
                                if (classElement != null) {
                                    QualifiedName qualifiedName = classElement.getQualifiedName();
                                    QualifiedName objectName = qualifiedName;
                                    // Only an equals whose single parameter's classifier is a
                                    // class named java.lang.Object is dropped. For example,
                                    // equals(String) is kept and equals(Object) is removed.
                                    if (qualifiedName != null && ParamChecksKt.areEqual(objectName.asString(), "java.lang.Object")) {
                                        return Boolean.FALSE;
                                    }
                                }
                            }
                            return Boolean.TRUE;
                        case 147696667:
                            if (!memberName.equals("hashCode")) {
                                break;
                            }
                            // A parameterless hashCode is dropped, while overloads with parameters
                            // are kept.
                            return Boolean.valueOf(!member.getParameters().isEmpty());
                    }
                }
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
    }
}
