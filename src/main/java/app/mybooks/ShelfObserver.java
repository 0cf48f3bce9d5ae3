/*
 * Observer for MyBooksMenuFragment. Kind 0 receives SortState values: it ignores the first one by
 * setting sortInitialized on the fragment and saves each later one through the menu view model
 * with UpdateSortCoroutine. Any other kind ignores the Boolean it receives and calls refreshMenu
 * on each change.
 */
package app.mybooks;

import app.settings.proto.MyBooksMenuTypes;

public final class ShelfObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MyBooksMenuFragment owner;

    public ShelfObserver(MyBooksMenuFragment myBooksMenuFragment, int kind) {
        this.kind = kind;
        this.owner = myBooksMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        MyBooksMenuFragment myBooksMenuFragment = this.owner;
        switch (i) {
            case 0:
                MyBooksMenuTypes.SortState sortState = (MyBooksMenuTypes.SortState) obj;
                int i2 = MyBooksMenuFragment.DEFAULT_INT;
                // The first emission only marks the observer as initialized.
                if (myBooksMenuFragment.sortInitialized) {
                    MyBooksMenuViewModelImpl myBooksMenuViewModelImpl = myBooksMenuFragment.getMenuViewModel();
                    myBooksMenuViewModelImpl.save(new UpdateSortCoroutine(myBooksMenuViewModelImpl, sortState, null));
                } else {
                    myBooksMenuFragment.sortInitialized = true;
                }
                break;
            default:
                Boolean bool = (Boolean) obj;
                int i3 = MyBooksMenuFragment.DEFAULT_INT;
                // The Boolean value is not read; any emission, true or false, triggers
                // refreshMenu.
                myBooksMenuFragment.refreshMenu();
                break;
        }
    }
}
