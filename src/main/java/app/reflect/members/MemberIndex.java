/*
 * Lookup contract for a class's members by name: sets of class, field and function names, all
 * methods sharing a name, and the single field or function with a name. EmptyMemberIndex answers
 * every query with an empty set, an empty list or null, yet still rejects a null name.
 */
package app.reflect.members;

import java.util.Collection;
import java.util.Set;

import collections.EmptyList;
import collections.EmptySet;

import internal.ParamChecksKt;

import names.Identifier;

import structure.FieldElement;
import structure.FunctionElement;
import structure.MethodElement;

public interface MemberIndex {

    Set<Identifier> getClassNames();

    Set<Identifier> getFieldNames();

    Set<Identifier> getFunctionNames();

    /**
     * Implementations here return an empty collection for an unknown name, not null.
     */
    Collection<MethodElement> getMethods(Identifier name);

    /**
     * Null when no function has this name.
     */
    FunctionElement getFunction(Identifier name);

    FieldElement getField(Identifier name);

    final class EmptyMemberIndex implements MemberIndex {
        /**
         * One shared instance is enough, since it holds no state.
         */
        public static final EmptyMemberIndex INSTANCE = new EmptyMemberIndex();

        public Set<Identifier> getClassNames() {
            return EmptySet.INSTANCE;
        }

        public FieldElement getField(Identifier name) {
            ParamChecksKt.checkNotNullParameter(name, "name");
            return null;
        }

        public Set<Identifier> getFieldNames() {
            return EmptySet.INSTANCE;
        }

        public FunctionElement getFunction(Identifier name) {
            ParamChecksKt.checkNotNullParameter(name, "name");
            return null;
        }

        public Set<Identifier> getFunctionNames() {
            return EmptySet.INSTANCE;
        }

        public Collection getMethods(Identifier name) {
            ParamChecksKt.checkNotNullParameter(name, "name");
            return EmptyList.INSTANCE;
        }
    }
}
