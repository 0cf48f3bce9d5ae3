/*
 * Holds three menu settings, display_, filter_ and sort_, each stored as its wire number and
 * exposed as its own enum through an instance getter and a static setter. The field numbers 1 to 3
 * match the order of the names handed to a1_2 in the l dispatch. Instances come from the single
 * default instance made in the static block, from Builder, from parseFrom or from l. l also
 * creates the parser on first request and caches it in PARSER.
 */
package app.settings.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.y_2;

import java.io.FileInputStream;

public final class MyBooksMenuTypes extends v_2<MyBooksMenuTypes, MyBooksMenuTypes.Builder> implements p0_2 {

    private static final MyBooksMenuTypes DEFAULT_INSTANCE;
    public static final int DISPLAY_FIELD_NUMBER = 1;
    public static final int FILTER_FIELD_NUMBER = 2;
    private static volatile w0_2<MyBooksMenuTypes> PARSER;
    public static final int SORT_FIELD_NUMBER = 3;
    /**
     * All three fields start at 0, so a fresh or default instance reads BOOKSHELF, ALL and DATE.
     */
    private int display_ = 0;
    private int filter_ = 0;
    private int sort_ = 0;

    /**
     * Each of the three enums maps a stored number to a constant, and UNRECOGNIZED, at -1, stands
     * for any stored value with no matching constant.
     */
    public enum DisplayState implements x_2.a_2 {
        BOOKSHELF(0),
        LIST(1),
        UNRECOGNIZED(-1);

        public final int number;

        DisplayState(int value) {
            this.number = value;
        }

        @Override
        public final int d() {
            // Throws because -1 is not a value the setters may store.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    public enum FilterState implements x_2.a_2 {
        ALL(0),
        ORIGINAL_PDF(1),
        TURNING_PDF(2),
        UNRECOGNIZED(-1);

        public final int number;

        FilterState(int value) {
            this.number = value;
        }

        @Override
        public final int d() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    public enum SortState implements x_2.a_2 {
        DATE(0),
        DESC(1),
        ASC(2),
        UNRECOGNIZED(-1);

        public final int number;

        SortState(int value) {
            this.number = value;
        }

        @Override
        public final int d() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    public static MyBooksMenuTypes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MyBooksMenuTypes defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MyBooksMenuTypes parseFrom(FileInputStream fileInputStream) throws y_2 {
        return (MyBooksMenuTypes) v_2.o(
                DEFAULT_INSTANCE, fileInputStream);
    }

    public static final class Builder extends v_2.a_2<MyBooksMenuTypes, Builder> implements p0_2 {

        public Builder() {
            super(MyBooksMenuTypes.getDefaultInstance());
        }
    }

    @Override
    public final Object l(v_2.f_2 methodToInvoke) {
        // Per ordinal, in order: byte 1, null, an a1_2 over the three field names in field-number
        // order, a new message, a new Builder, the default instance, then the parser. Other
        // ordinals throw UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"display_", "filter_", "sort_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new MyBooksMenuTypes();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                w0_2<MyBooksMenuTypes> parser = PARSER;
                // Double-checked locking on the class; because PARSER is volatile, the unlocked
                // first read sees a parser stored by another thread.
                if (parser == null) {
                    synchronized (MyBooksMenuTypes.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2.b_2<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        MyBooksMenuTypes defaultInstance = new MyBooksMenuTypes();
        DEFAULT_INSTANCE = defaultInstance;
        q(MyBooksMenuTypes.class, defaultInstance);
    }

    public static void setDisplay(MyBooksMenuTypes menuTypes, DisplayState displayState) {
        // A null menuTypes or displayState throws NullPointerException, and UNRECOGNIZED throws in
        // d(), so display_ only becomes 0 or 1.
        menuTypes.getClass();
        menuTypes.display_ = displayState.d();
    }

    public final DisplayState getDisplay() {
        DisplayState displayState;
        int value = this.display_;
        // 0 is BOOKSHELF and 1 is LIST; anything else, such as 2, is UNRECOGNIZED.
        if (value == 0) {
            displayState = DisplayState.BOOKSHELF;
        } else if (value != 1) {
            displayState = null;
        } else {
            displayState = DisplayState.LIST;
        }
        return displayState == null ? DisplayState.UNRECOGNIZED : displayState;
    }

    public static void setFilter(MyBooksMenuTypes menuTypes, FilterState filterState) {
        // The same null and UNRECOGNIZED checks as setDisplay apply, so filter_ only ever receives
        // 0, 1 or 2 here.
        menuTypes.getClass();
        menuTypes.filter_ = filterState.d();
    }

    public final FilterState getFilter() {
        FilterState filterState;
        int value = this.filter_;
        // 0 is ALL, 1 is ORIGINAL_PDF and 2 is TURNING_PDF; any other number is UNRECOGNIZED.
        if (value == 0) {
            filterState = FilterState.ALL;
        } else if (value != 1) {
            filterState = value != 2 ? null : FilterState.TURNING_PDF;
        } else {
            filterState = FilterState.ORIGINAL_PDF;
        }
        return filterState == null ? FilterState.UNRECOGNIZED : filterState;
    }

    public static void setSort(MyBooksMenuTypes menuTypes, SortState sortState) {
        menuTypes.getClass();
        menuTypes.sort_ = sortState.d();
    }

    public final SortState getSort() {
        SortState sortState;
        int value = this.sort_;
        // The numbers follow the enum: 0 is DATE, 1 is DESC and 2 is ASC, and 3, for example,
        // falls to UNRECOGNIZED.
        if (value == 0) {
            sortState = SortState.DATE;
        } else if (value != 1) {
            sortState = value != 2 ? null : SortState.ASC;
        } else {
            sortState = SortState.DESC;
        }
        return sortState == null ? SortState.UNRECOGNIZED : sortState;
    }
}
