/*
 * Groupie item for the drawer header. Bind wires the header view model into the data binding,
 * makes the close button shut the enclosing drawer, and rebuilds a rotating status-icon animator
 * whose start and pause follow the view model's refreshing LiveData through
 * RefreshAnimationHandler.
 */
package drawer;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.ItemRowBinding;

import com.xwray.groupie.viewbinding.BindableItem;
import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;

import drawer.menu.DrawerViewModel;

public final class DrawerHeaderItem extends BindableItem<ItemRowBinding> {

    /**
     * Replaced on every bind. It is read through getObjectAnimator, which throws until the first
     * bind has assigned it.
     */
    public ObjectAnimator objectAnimator;
    public final HeaderViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;

    public DrawerHeaderItem(DrawerViewModel viewModel, LifecycleOwner lifecycleOwner) {
        super();
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_drawer_header;
    }

    @Override
    public final void bind(ItemRowBinding viewBinding, int position) {
        HeaderViewModel headerViewModel = this.viewModel;
        viewBinding.setItemModel(headerViewModel);
        LifecycleOwner owner = this.lifecycleOwner;
        viewBinding.setLifecycleOwner(owner);
        viewBinding.executePendingBindings();
        // The close (x) button closes the drawer that holds this header.
        viewBinding.getRoot().findViewById(R.id.closeButton).setOnClickListener(view -> {
            // Walks up from the clicked view to the nearest DrawerLayout ancestor; if there is
            // none, the click does nothing.
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof DrawerLayout) {
                    ((DrawerLayout) parent).closeDrawers();
                    return;
                }
            }
        });

        // Cancelling first stops the animator from the previous bind before a new one replaces it.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                viewBinding.statusIconView,
                "rotation",
                new float[]{0.0F, 360.0F}
        );
        // Linear timing over 3000 ms gives a constant 360 / 3 = 120 degrees per second, repeating
        // without end.
        animator.setDuration(3000L);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        objectAnimator = animator;

        LiveData<Boolean> isRefreshing = headerViewModel.isRefreshing();
        RefreshAnimationHandler handler = new RefreshAnimationHandler(this);
        // Observed with the lifecycle owner, so updates stop once the owner is destroyed. The
        // handler is created only after the new animator has been assigned.
        isRefreshing.observe(owner, handler::invoke);
    }

    @Override
    public final ItemRowBinding initializeViewBinding(View view) {
        ItemRowBinding viewBinding = ItemRowBinding.bind(view);
        return viewBinding;
    }

    /**
     * A null animator throws UninitializedPropertyAccessException naming objectAnimator.
     */
    public final ObjectAnimator getObjectAnimator() {
        ObjectAnimator animator = this.objectAnimator;
        if (animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("objectAnimator");
            throw null;
        }
        return animator;
    }

    public interface HeaderViewModel {
        LiveData<String> getUserName();

        LiveData<String> getUserEmail();

        LiveData<Boolean> isRefreshing();

        void onSyncClick();

        void onAccountClick();
    }
}
