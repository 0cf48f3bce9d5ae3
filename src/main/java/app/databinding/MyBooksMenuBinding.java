/*
 * Binds the eight rows of the My books menu to a MyBooksMenuState in three groups, display (rows
 * 0–1), filter (2–4) and sort (5–7), each tracking one MutableLiveData. Setting the view model, or
 * a change in any observed LiveData, raises dirty bits and requests a rebind; executeBindings then
 * re-registers the five LiveData, gives each row its menu and selects the row whose value is its
 * group's current value. Row taps run the other way, writing the row's value into its group's
 * LiveData, whose change triggers the rebind that moves the selection.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.mybooks.AttrChangedClickListener;
import app.mybooks.MyBooksMenuRowView;
import app.mybooks.MyBooksMenuState;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.model.MyBooksMenu;

/**
 * Binding of fragment_my_books_menu, the My books menu sheet (hand-expanded, as the data-binding
 * compiler writes it). Variable menuViewModel; each row shows its menu, is selected when its value
 * is the group's LiveData value, and a tap writes its value back (two-way, through the row's
 * attribute-changed listener). The filter rows show the counts.
 */
public class MyBooksMenuBinding extends ViewDataBinding {
    /**
     * Maps each row's view id to its slot in the array mapBindings returns; rows take slots 1–8,
     * so the array needs 9 entries and the constructor reads row i from bindings[i + 1].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.menu_display_bookshelf, 1);
        sViewsWithIds.put(R.id.menu_display_list, 2);
        sViewsWithIds.put(R.id.menu_filter_all, 3);
        sViewsWithIds.put(R.id.menu_filter_original, 4);
        sViewsWithIds.put(R.id.menu_filter_turning, 5);
        sViewsWithIds.put(R.id.menu_sort_date, 6);
        sViewsWithIds.put(R.id.menu_sort_desc, 7);
        sViewsWithIds.put(R.id.menu_sort_asc, 8);
    }

    @NonNull
    public final MyBooksMenuRowView[] rows = new MyBooksMenuRowView[8];
    @Nullable
    public MyBooksMenuState menuViewModel;
    // dirty bits: 0x1 display, 0x2 filter, 0x4 sort, 0x8 original count, 0x10 turning count,
    // 0x20 menuViewModel
    private long dirtyFlags = -1L;

    public MyBooksMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MyBooksMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields: the three group LiveData and the two count labels,
        // registered as ids 0–4 in executeBindings.
        super(bindingComponent, root, 5);
        for (int i = 0; i < 8; i++) {
            rows[i] = (MyBooksMenuRowView) bindings[i + 1];
            // A tap on a row sets its group's LiveData to the row's value.
            final MyBooksMenuRowView row = rows[i];
            // Example: i = 1 gives group 0 (display), i = 3 gives group 1 (filter), i = 6 gives
            // group 2 (sort).
            final int group = i < 2 ? 0 : i < 5 ? 1 : 2;
            InverseBindingListener attrChanged = new InverseBindingListener() {
                @Override
                public void onChange() {
                    MyBooksMenuState vm = menuViewModel;
                    MyBooksMenu menu = row.getMyBooksMenu();
                    // A tap before the view model or the row's menu is set changes nothing.
                    if (vm == null || menu == null) {
                        return;
                    }
                    if (group == 0) {
                        // The cast holds only while the group's rows hold menus of the matching
                        // subtype, which executeBindings assigns by the same index order.
                        vm.getDisplay().setValue(((MyBooksMenu.DisplayMenu) menu).getDisplay());
                    } else if (group == 1) {
                        vm.getFilter().setValue(((MyBooksMenu.FilterMenu) menu).getFilter());
                    } else {
                        vm.getSort().setValue(((MyBooksMenu.SortMenu) menu).getSort());
                    }
                }
            };
            row.setOnClickListener(new AttrChangedClickListener(attrChanged, group));
        }
        root.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data-binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets all six bits so the first frame binds every row.
        invalidateAll();
    }

    public void setMenuViewModel(@Nullable MyBooksMenuState menuViewModel) {
        this.menuViewModel = menuViewModel;
        synchronized (this) {
            // Only whether any bit is set matters: executeBindings rebinds every row regardless of
            // which bits are raised.
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here; the view model is set only through setMenuViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the registration id 0–4, so its bit is 1 << id: a change in the
            // original count (id 3) sets 0x8. Returning true asks for a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3F is all six bits, 0x1 through 0x20.
            dirtyFlags = 0x3FL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the view model is read, so a change arriving during the
            // bind raises them again and schedules another pass.
            dirtyFlags = 0;
        }
        MyBooksMenuState vm = menuViewModel;
        if (vm == null) {
            // With no view model nothing is bound and the rows keep what they last showed.
            return;
        }
        MutableLiveData display = vm.getDisplay();
        MutableLiveData filter = vm.getFilter();
        MutableLiveData sort = vm.getSort();
        // Registration ids match the dirty bits, so a display change reaches onFieldChange as id 0
        // and sets 0x1; registering on every pass moves the observer to a LiveData the view model
        // has replaced.
        updateLiveDataRegistration(0, display);
        updateLiveDataRegistration(1, filter);
        updateLiveDataRegistration(2, sort);
        updateLiveDataRegistration(3, vm.getOriginalPdfLabel());
        updateLiveDataRegistration(4, vm.getTurningPdfLabel());
        MyBooksMenu[] menus = {vm.getBookshelfMenu(), vm.getListMenu(), vm.getAll(), vm.getOriginalPdfMenu(),
                vm.getTurningPdfMenu(), vm.getDateSortMenu(), vm.getDescSortMenu(), vm.getAscSortMenu()};
        // Parallel to menus: each row is compared with its own group's current value.
        Object[] values = {display.getValue(), display.getValue(), filter.getValue(), filter.getValue(),
                filter.getValue(), sort.getValue(), sort.getValue(), sort.getValue()};
        for (int i = 0; i < 8; i++) {
            rows[i].setMyBooksMenu(menus[i]);
            Object value = menus[i] instanceof MyBooksMenu.DisplayMenu ? ((MyBooksMenu.DisplayMenu) menus[i]).getDisplay()
                    : menus[i] instanceof MyBooksMenu.FilterMenu ? ((MyBooksMenu.FilterMenu) menus[i]).getFilter()
                    : ((MyBooksMenu.SortMenu) menus[i]).getSort();
            // Selection compares references with ==, so a row is selected only when its value is
            // the very object held by the LiveData; a null LiveData value selects no row unless
            // the row's own value is null too.
            rows[i].setSelected(value == values[i]);
        }
        // Rows 3 and 4 are the original and turning filter rows in the slot map, so each shows its
        // own label's current value.
        rows[3].setCount(vm.getOriginalPdfLabel().getValue());
        rows[4].setCount(vm.getTurningPdfLabel().getValue());
    }
}
