package app.mybooks;

import menu.MyBooksMenuTypes;

/**
 * Observer for filter (kind 0) and display (other kinds) changes from the menu.
 */
public final class ModeObserver implements androidx.lifecycle.h0_2 {
    public final int kind;
    public final MyBooksMenuFragment owner;

    public ModeObserver(MyBooksMenuFragment myBooksMenuFragment, int kind) {
        this.kind = kind;
        this.owner = myBooksMenuFragment;
    }

    @Override
    public final void d(Object obj) {
        int i = this.kind;
        MyBooksMenuFragment myBooksMenuFragment = this.owner;
        switch (i) {
            case 0:
                MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) obj;
                int i2 = MyBooksMenuFragment.DEFAULT_INT;
                // The first emission only marks the observer as initialized.
                if (myBooksMenuFragment.filterInitialized) {
                    MyBooksMenuViewModelImpl myBooksMenuViewModelImpl = myBooksMenuFragment.getMenuViewModel();
                    myBooksMenuViewModelImpl.launch(new UpdateFilterCoroutine(myBooksMenuViewModelImpl, filterState, null));
                } else {
                    myBooksMenuFragment.filterInitialized = true;
                }
                break;
            default:
                MyBooksMenuTypes.DisplayState displayState = (MyBooksMenuTypes.DisplayState) obj;
                int i3 = MyBooksMenuFragment.DEFAULT_INT;
                // Same skip-first rule as the filter: the value delivered on subscription is the
                // stored state, so only later emissions are saved.
                if (myBooksMenuFragment.displayInitialized) {
                    MyBooksMenuViewModelImpl myBooksMenuViewModelImpl2 = myBooksMenuFragment.getMenuViewModel();
                    myBooksMenuViewModelImpl2.launch(new UpdateDisplayCoroutine(myBooksMenuViewModelImpl2, displayState, null));
                } else {
                    myBooksMenuFragment.displayInitialized = true;
                }
                break;
        }
    }
}
