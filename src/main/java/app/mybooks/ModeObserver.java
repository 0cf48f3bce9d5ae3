/*
 * Observer for MyBooksMenuFragment settings: kind 0 receives FilterState values and any other kind
 * receives DisplayState values. Each branch ignores its first value and only sets the fragment's
 * initialized flag. It hands each later value to the menu view model's save, wrapped in the
 * matching update coroutine.
 */
package app.mybooks;

import app.settings.proto.MyBooksMenuTypes;

public final class ModeObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MyBooksMenuFragment owner;

    public ModeObserver(MyBooksMenuFragment myBooksMenuFragment, int kind) {
        this.kind = kind;
        this.owner = myBooksMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        MyBooksMenuFragment myBooksMenuFragment = this.owner;
        switch (i) {
            case 0:
                MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) obj;
                int i2 = MyBooksMenuFragment.DEFAULT_INT;
                // The first emission only marks the observer as initialized.
                if (myBooksMenuFragment.filterInitialized) {
                    MyBooksMenuViewModelImpl myBooksMenuViewModelImpl = myBooksMenuFragment.getMenuViewModel();
                    myBooksMenuViewModelImpl.save(new UpdateFilterCoroutine(myBooksMenuViewModelImpl, filterState, null));
                } else {
                    myBooksMenuFragment.filterInitialized = true;
                }
                break;
            default:
                MyBooksMenuTypes.DisplayState displayState = (MyBooksMenuTypes.DisplayState) obj;
                int i3 = MyBooksMenuFragment.DEFAULT_INT;
                // Same skip-first rule as the filter branch, using displayInitialized and
                // UpdateDisplayCoroutine.
                if (myBooksMenuFragment.displayInitialized) {
                    MyBooksMenuViewModelImpl myBooksMenuViewModelImpl2 = myBooksMenuFragment.getMenuViewModel();
                    myBooksMenuViewModelImpl2.save(new UpdateDisplayCoroutine(myBooksMenuViewModelImpl2, displayState, null));
                } else {
                    myBooksMenuFragment.displayInitialized = true;
                }
                break;
        }
    }
}
