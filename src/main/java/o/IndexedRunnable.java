package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralio.yunyubizhiapp.ui.main.tab.HomeFragment;

public final class IndexedRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * Kind 1 (posted by CategoryTabClickListener): the target is the HomeFragment whose tab at
     * index was selected.
     */
    public IndexedRunnable(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            HomeFragment homeFragment = (HomeFragment) this.target;
            String name = homeFragment.wallpaperTypes.get(this.index).getName();
            ViewGroup tabs = homeFragment.layoutCategoryTabs;
            // Scrolls the tab strip so the selected tab is fully in view.
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View child = tabs.getChildAt(i);
                if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) {
                    child.requestRectangleOnScreen(new Rect(0, 0, child.getWidth(), child.getHeight()));
                    return;
                }
            }
        }
    }
}
